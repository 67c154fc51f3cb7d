/*
 * Text attached to a node; it takes over that node's element, so note and node share one
 * identifying element.
 */
package com.intellij.diagram;

import org.jetbrains.annotations.NotNull;

public class DiagramNoteNode extends DiagramNode<Object> {
  private final String myText;

  public DiagramNoteNode(@NotNull DiagramNode<?> annotatedNode, @NotNull String text) {
    super(annotatedNode.getIdentifyingElement());
    myText = text;
  }

  @NotNull
  public String getText() {
    return myText;
  }
}
