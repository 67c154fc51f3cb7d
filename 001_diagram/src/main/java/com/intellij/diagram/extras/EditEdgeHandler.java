/*
 * An empty generic interface, so implementing it requires no methods.
 */
package com.intellij.diagram.extras;

public interface EditEdgeHandler<T> {
}
