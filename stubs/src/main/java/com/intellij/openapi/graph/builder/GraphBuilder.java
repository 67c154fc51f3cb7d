// Stand-in for the host's graph library: a graph that draws nothing.
package com.intellij.openapi.graph.builder;

import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GraphBuilder<N> {
  private final GraphActionExecutor myActionExecutor = new GraphActionExecutor();
  private Map<N, NodeRealizer> myRealizers = new LinkedHashMap<>();
  private double myZoom = 1;
  private Point2D myCenter = new Point2D.Double();

  public GraphActionExecutor getActionExecutor() {
    return myActionExecutor;
  }

  // Nodes the graph had keep their realizers, new ones get fresh ones.
  public void setNodes(Collection<? extends N> nodes) {
    Map<N, NodeRealizer> realizers = new LinkedHashMap<>();
    for (N node : nodes) {
      realizers.put(node, myRealizers.getOrDefault(node, new NodeRealizer()));
    }
    myRealizers = realizers;
  }

  public Map<N, NodeRealizer> getNodeRealizers() {
    return Collections.unmodifiableMap(myRealizers);
  }

  public double getZoom() {
    return myZoom;
  }

  public void setZoom(double zoom) {
    myZoom = zoom;
  }

  public Point2D getCenter() {
    return myCenter;
  }

  public void setCenter(Point2D center) {
    myCenter = center;
  }
}
