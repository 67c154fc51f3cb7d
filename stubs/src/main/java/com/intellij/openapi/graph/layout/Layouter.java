// Stand-in for the host's graph library.
package com.intellij.openapi.graph.layout;

public interface Layouter {
}
