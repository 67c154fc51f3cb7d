/*
 * Records the graph's zoom and a copy of its centre, and sets both back in one graph action. The
 * copy keeps later changes to the graph's point object out of the record.
 */
package com.intellij.diagram.state

import com.intellij.diagram.DiagramBuilder
import java.awt.geom.Point2D
import java.util.concurrent.CompletableFuture

class DiagramViewPointSnapshot private constructor(private val zoom: Double, private val center: Point2D?) : DiagramSnapshot {

  object Factory : DiagramSnapshotFactory<DiagramViewPointSnapshot> {
    @JvmStatic
    fun getInstance() = Factory

    /**
     * Since makeSnapshot always copies a centre, this is the only snapshot whose restore leaves
     * the view alone.
     */
    val emptySnapshot = DiagramViewPointSnapshot(1.0, null)

    override fun makeSnapshot(builder: DiagramBuilder) =
      DiagramViewPointSnapshot(builder.graphBuilder.zoom, builder.graphBuilder.center.clone() as Point2D)
  }

  override fun restoreAsync(builder: DiagramBuilder): CompletableFuture<Void?> {
    val graph = builder.graphBuilder
    // The empty snapshot has no centre and restores nothing.
    return if (center == null) CompletableFuture.completedFuture(null)
    else graph.actionExecutor.runGraphActionAsync {
      graph.zoom = zoom
      graph.center = center
    }
  }
}
