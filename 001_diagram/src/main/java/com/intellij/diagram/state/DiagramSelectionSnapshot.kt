/*
 * Records which graph nodes are selected, by identity, and on restore sets each current realizer's
 * selection to whether its node was recorded. Unlike the layout snapshot, restore also clears
 * nodes missing from the record, so a node selected after capture ends up unselected.
 */
package com.intellij.diagram.state

import com.intellij.diagram.DiagramBuilder
import java.util.concurrent.CompletableFuture

class DiagramSelectionSnapshot private constructor(private val selectedNodes: Set<DiagramNodeIdentity<*>>) : DiagramSnapshot {

  object Factory : DiagramSnapshotFactory<DiagramSelectionSnapshot> {
    @JvmStatic
    fun getInstance() = Factory

    override fun makeSnapshot(builder: DiagramBuilder) = DiagramSelectionSnapshot(
      builder.graphBuilder.nodeRealizers.filterValues { it.isSelected }.keys.mapTo(HashSet()) { DiagramNodeIdentity.of(it) })
  }

  override fun restoreAsync(builder: DiagramBuilder): CompletableFuture<Void?> {
    return builder.graphBuilder.actionExecutor.runGraphActionAsync {
      for ((node, realizer) in builder.graphBuilder.nodeRealizers) {
        realizer.isSelected = DiagramNodeIdentity.of(node) in selectedNodes
      }
    }
  }
}
