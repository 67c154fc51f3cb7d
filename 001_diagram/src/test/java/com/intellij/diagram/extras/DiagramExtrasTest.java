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
  void nodeComponentShowsTheElementWhereTheNodeStands() {
    DiagramDataModel<String> dataModel = new DiagramDataModel<>();
    DiagramBuilder builder = new DiagramBuilder(new DiagramProvider<>(), dataModel);
    DiagramNode<String> node = dataModel.addElement("A");
    NodeRealizer realizer = new NodeRealizer();
    realizer.setLocation(30, 40);

    JComponent component = new DiagramExtras<String>().createNodeComponent(node, builder, realizer, new JPanel());
    assertEquals(new Point(30, 40), component.getLocation());
    assertEquals("A", ((JLabel)component.getComponent(0)).getText());
  }
}
