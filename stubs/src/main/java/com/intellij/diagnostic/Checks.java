// Stand-in for the host platform.
package com.intellij.diagnostic;

public final class Checks {
  public static void require(boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException("Failed requirement");
    }
  }
}
