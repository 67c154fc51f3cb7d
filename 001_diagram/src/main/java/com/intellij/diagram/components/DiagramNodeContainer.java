/*
 * A Swing panel that shows a node's element as a label and stands at a base point, which is given
 * directly or taken from a realizer.
 */
package com.intellij.diagram.components;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class DiagramNodeContainer<T> extends JPanel {
  public DiagramNodeContainer(@NotNull DiagramNode<T> node, @NotNull DiagramBuilder builder, @NotNull NodeRealizer realizer) {
    // The int casts truncate toward zero, e.g. x 30.9 becomes 30 and y -0.5 becomes 0.
    this(node, builder, new Point((int)realizer.getX(), (int)realizer.getY()));
  }

  public DiagramNodeContainer(@NotNull DiagramNode<T> node, @NotNull DiagramBuilder builder, @NotNull Point basePoint) {
    super(new BorderLayout());
    add(new JLabel(String.valueOf(node.getIdentifyingElement())));
    setLocation(basePoint);
  }
}
