package com.intellij.diagram.state;

import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramNoteNode;

import org.jetbrains.annotations.NotNull;

// What a node is known by across rebuilds of the diagram: its element, and whether it is a note on it.
public record DiagramNodeIdentity<T>(@NotNull T getIdentifyingElement, boolean isNote) {
  @NotNull
  public static <T> DiagramNodeIdentity<T> of(@NotNull DiagramNode<T> node) {
    return of(node.getIdentifyingElement(), node instanceof DiagramNoteNode);
  }

  @NotNull
  public static <T> DiagramNodeIdentity<T> of(@NotNull T element, boolean isNote) {
    return new DiagramNodeIdentity<>(element, isNote);
  }
}
