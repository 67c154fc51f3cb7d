// Stand-in for the host's Java code model.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

public record GlobalSearchScope(Project project) {
  public static GlobalSearchScope allScope(Project project) {
    return new GlobalSearchScope(project);
  }
}
