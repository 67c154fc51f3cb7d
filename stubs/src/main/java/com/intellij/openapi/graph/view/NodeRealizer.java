// Stand-in for the host's graph library.
package com.intellij.openapi.graph.view;

public class NodeRealizer {
  private double myX;
  private double myY;
  private boolean mySelected;

  public double getX() {
    return myX;
  }

  public double getY() {
    return myY;
  }

  public void setLocation(double x, double y) {
    myX = x;
    myY = y;
  }

  public boolean isSelected() {
    return mySelected;
  }

  public void setSelected(boolean selected) {
    mySelected = selected;
  }
}
