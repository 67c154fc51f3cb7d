/*
 * Wraps one element, set once in the constructor and returned by getIdentifyingElement.
 */
package com.intellij.diagram;

import org.jetbrains.annotations.NotNull;

public class DiagramNode<T> {
  private final T myElement;

  public DiagramNode(@NotNull T element) {
    myElement = element;
  }

  @NotNull
  public T getIdentifyingElement() {
    return myElement;
  }
}
