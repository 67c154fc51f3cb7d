/*
 * An empty generic class; DiagramBuilder keeps an instance and returns it.
 */
package com.intellij.diagram;

public class DiagramProvider<T> {
}
