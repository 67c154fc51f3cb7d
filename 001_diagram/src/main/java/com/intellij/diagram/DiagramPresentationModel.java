/*
 * Holds one GraphSettings instance, created with the model, handed out by reference and never
 * replaced.
 */
package com.intellij.diagram;

import com.intellij.openapi.graph.settings.GraphSettings;

import org.jetbrains.annotations.NotNull;

public class DiagramPresentationModel {
  private final GraphSettings mySettings = new GraphSettings();

  @NotNull
  public GraphSettings getSettings() {
    return mySettings;
  }
}
