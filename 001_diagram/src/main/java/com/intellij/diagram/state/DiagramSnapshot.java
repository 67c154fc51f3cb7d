/*
 * Captured diagram state that restores onto a builder, done when the returned future completes.
 */
package com.intellij.diagram.state;

import com.intellij.diagram.DiagramBuilder;

import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;

public interface DiagramSnapshot {
  @NotNull
  CompletableFuture<Void> restoreAsync(@NotNull DiagramBuilder builder);
}
