/*
 * Maps elements to qualified names and resolves names back to elements in a project; every method
 * may return null.
 */
package com.intellij.diagram;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.Nullable;

public interface DiagramVfsResolver<T> {
  @Nullable
  String getQualifiedName(T element);

  @Nullable
  T resolveElementByFQN(String fqn, Project project);

  @Nullable
  T resolveInitElementByFQN(String fqn, Project project);
}
