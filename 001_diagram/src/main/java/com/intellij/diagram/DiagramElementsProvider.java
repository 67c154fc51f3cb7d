/*
 * A generic interface with no methods, holding one shared empty array.
 */
package com.intellij.diagram;

public interface DiagramElementsProvider<T> {
  DiagramElementsProvider[] EMPTY_ARRAY = new DiagramElementsProvider[0];
}
