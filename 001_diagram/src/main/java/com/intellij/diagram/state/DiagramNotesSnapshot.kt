/*
 * Records each note's text by its element, flagged as a note. On restore, as a write action, it
 * puts the text back on each current data-model node that has a record. Recorded notes whose node
 * is gone are skipped, and an existing note on a recorded node is replaced.
 */
package com.intellij.diagram.state

import com.intellij.diagram.DiagramBuilder
import com.intellij.diagram.DiagramDataModel
import java.util.concurrent.CompletableFuture

class DiagramNotesSnapshot private constructor(private val noteTexts: Map<DiagramNodeIdentity<Any>, String>) : DiagramSnapshot {

  object Factory : DiagramSnapshotFactory<DiagramNotesSnapshot> {
    @JvmStatic
    fun getInstance() = Factory

    override fun makeSnapshot(builder: DiagramBuilder) =
      DiagramNotesSnapshot(builder.dataModel.notes.values.associate { DiagramNodeIdentity.of(it) to it.text })
  }

  val recordedNoteElements: Set<DiagramNodeIdentity<Any>>
    get() = noteTexts.keys

  override fun restoreAsync(builder: DiagramBuilder): CompletableFuture<Void?> {
    @Suppress("UNCHECKED_CAST")
    val dataModel = builder.dataModel as DiagramDataModel<Any>
    return builder.graphBuilder.actionExecutor.runWriteActionAsync {
      // Each recorded note goes back on its node, where that node is in the diagram.
      for (node in dataModel.nodes) {
        // The flag is true because capture keyed notes through of(note), which marks
        // DiagramNoteNode instances.
        noteTexts[DiagramNodeIdentity.of(node.identifyingElement, true)]?.let { dataModel.addNote(node, it) }
      }
    }
  }
}
