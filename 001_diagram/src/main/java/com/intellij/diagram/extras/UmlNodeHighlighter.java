/*
 * An empty generic interface; implementers take on no obligations from it.
 */
package com.intellij.diagram.extras;

public interface UmlNodeHighlighter<T> {
}
