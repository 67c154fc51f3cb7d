/*
 * Records each graph node's realizer position and, on restore inside a graph action, moves the
 * realizers of current nodes back there; a node without a record keeps its place, and records for
 * absent nodes are ignored.
 */
package com.intellij.diagram.state

import com.intellij.diagram.DiagramBuilder
import java.awt.geom.Point2D
import java.util.concurrent.CompletableFuture

class DiagramLayoutSnapshot private constructor(private val positions: Map<DiagramNodeIdentity<*>, Point2D>) : DiagramSnapshot {

  object Factory : DiagramSnapshotFactory<DiagramLayoutSnapshot> {
    @JvmStatic
    fun getInstance() = Factory

    /**
     * Keyed by identity, not by node, since DiagramNode declares no equals, so a node rebuilt for
     * the same element still matches.
     */
    override fun makeSnapshot(builder: DiagramBuilder) = DiagramLayoutSnapshot(
      builder.graphBuilder.nodeRealizers.entries.associate { (node, realizer) -> DiagramNodeIdentity.of(node) to Point2D.Double(realizer.x, realizer.y) })
  }

  val recordedNodeElements: Set<DiagramNodeIdentity<*>>
    get() = positions.keys

  override fun restoreAsync(builder: DiagramBuilder): CompletableFuture<Void?> {
    return builder.graphBuilder.actionExecutor.runGraphActionAsync {
      for ((node, realizer) in builder.graphBuilder.nodeRealizers) {
        positions[DiagramNodeIdentity.of(node)]?.let { realizer.setLocation(it.x, it.y) }
      }
    }
  }
}
