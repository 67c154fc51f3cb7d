// Stand-in for the host's graph library: runs graph and write actions in order on one thread.
package com.intellij.openapi.graph.builder;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GraphActionExecutor {
  private final ExecutorService myExecutor = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable);
    thread.setDaemon(true);
    return thread;
  });

  public CompletableFuture<Void> runGraphActionAsync(Runnable action) {
    return CompletableFuture.runAsync(action, myExecutor);
  }

  public CompletableFuture<Void> runWriteActionAsync(Runnable action) {
    return runGraphActionAsync(action);
  }

  public Executor getWriteExecutor() {
    return myExecutor;
  }
}
