/*
 * Snapshots the nodes a diagram's data model has removed, and on restore removes every current
 * node whose identity is in that set, inside an asynchronous graph action.
 */
package com.intellij.diagram.state

import com.intellij.diagram.DiagramBuilder
import com.intellij.diagram.DiagramDataModel
import java.util.LinkedHashSet
import java.util.concurrent.CompletableFuture

class DiagramRemovedNodesSnapshot(private val removedNodes: Set<DiagramNodeIdentity<*>>) : DiagramSnapshot {

  companion object Factory {
    /**
     * Identities keep the model's order of removed elements, and the set drops duplicates.
     */
    val factory = DiagramSnapshotFactory { builder ->
      DiagramRemovedNodesSnapshot(builder.dataModel.removedElements
                                    .mapTo(LinkedHashSet()) { DiagramNodeIdentity.of(it, false) })
    }
  }

  override fun restoreAsync(builder: DiagramBuilder): CompletableFuture<Void?> {
    return builder.graphBuilder.actionExecutor.runGraphActionAsync {
      // The cast lets removeNode accept nodes of the model's unknown element type.
      @Suppress("UNCHECKED_CAST")
      val dataModel = builder.dataModel as DiagramDataModel<Any>
      dataModel.nodes.forEach {
        if (DiagramNodeIdentity.of(it) in removedNodes) {
          dataModel.removeNode(it)
        }
      }
    }
  }
}
