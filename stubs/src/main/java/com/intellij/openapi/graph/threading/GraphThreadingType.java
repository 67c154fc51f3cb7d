// Stand-in for the host's graph library.
package com.intellij.openapi.graph.threading;

public enum GraphThreadingType {
  OLD_EDT_BASED
}
