// Stand-in for the host platform.
package com.intellij.openapi.application;

import java.util.function.Supplier;

public final class ReadAction {
  public static <T> T compute(Supplier<T> computable) {
    return computable.get();
  }
}
