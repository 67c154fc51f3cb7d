// Stand-in for the host platform.
package com.intellij.concurrency;

import java.util.function.Function;

public final class ThreadContext {
  public static <T, U> Function<T, U> captureThreadContext(Function<T, U> function) {
    return function;
  }
}
