/*
 * Checks that DiagramExtras node components show the node's element in their first child, a label,
 * and stand at the given place, either a realizer's coordinates or a Point.
 */
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DiagramExtrasTest {
  @Test
  @SuppressWarnings("deprecation")
  void nodeComponentShowsTheElementWhereTheNodeStands() {
    DiagramDataModel<String> dataModel = new DiagramDataModel<>();
    DiagramBuilder builder = new DiagramBuilder(new DiagramProvider<>(), dataModel);
    DiagramNode<String> node = dataModel.addElement("A");
    // The realizer is built on its own, not taken from the graph, so no update is needed first.
    NodeRealizer realizer = new NodeRealizer();
    realizer.setLocation(30, 40);

    DiagramExtras<String> extras = new DiagramExtras<>();

    JComponent component = extras.createNodeComponent(node, builder, realizer, new JPanel());
    assertEquals(new Point(30, 40), component.getLocation());
    assertEquals("A", ((JLabel)component.getComponent(0)).getText());
    // The Point overload needs no realizer; the location is expected to equal the argument.
    assertEquals(new Point(7, 8), extras.createNodeComponent(node, builder, new Point(7, 8), new JPanel()).getLocation());
  }
}
