/*
 * A generic interface declaring nothing, so any class may implement it.
 */
package com.intellij.diagram.extras.providers;

public interface DiagramDnDProvider<T> {
}
