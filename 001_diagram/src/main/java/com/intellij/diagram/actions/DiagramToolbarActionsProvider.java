/*
 * One shared instance, made when the class loads, is what getDefaultInstance always returns;
 * nothing else is declared.
 */
package com.intellij.diagram.actions;

import org.jetbrains.annotations.NotNull;

public class DiagramToolbarActionsProvider {
  private static final DiagramToolbarActionsProvider DEFAULT_INSTANCE = new DiagramToolbarActionsProvider();

  @NotNull
  public static DiagramToolbarActionsProvider getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
