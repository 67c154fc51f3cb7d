// Stand-in for the host platform.
package com.intellij.openapi.project;

public class Project {
  private final String myBasePath;

  public Project(String basePath) {
    myBasePath = basePath;
  }

  public String getBasePath() {
    return myBasePath;
  }
}
