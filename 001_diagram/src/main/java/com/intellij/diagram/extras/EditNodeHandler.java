/*
 * Declares no methods; its type parameter is the only thing it carries.
 */
package com.intellij.diagram.extras;

public interface EditNodeHandler<T> {
}
