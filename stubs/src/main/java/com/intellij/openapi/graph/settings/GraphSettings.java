// Stand-in for the host's graph library.
package com.intellij.openapi.graph.settings;

public class GraphSettings {
  private boolean myGridVisible;

  public boolean isGridVisible() {
    return myGridVisible;
  }

  public void setGridVisible(boolean gridVisible) {
    myGridVisible = gridVisible;
  }

  public void setFrom(GraphSettings settings) {
    myGridVisible = settings.myGridVisible;
  }

  public GraphSettings copy() {
    GraphSettings copy = new GraphSettings();
    copy.setFrom(this);
    return copy;
  }
}
