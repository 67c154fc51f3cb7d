package com.intellij.diagram;

// A kind of diagram; a snapshot is restored only into a diagram of the provider it was made from.
public class DiagramProvider<T> {
}
