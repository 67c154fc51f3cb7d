/*
 * Records the builder's enabled categories and sets them back inside a graph action. The builder
 * replaces its immutable set rather than mutating it, so the captured set stays as it was at
 * capture.
 */
package com.intellij.diagram.state

import com.intellij.diagram.DiagramBuilder
import java.util.concurrent.CompletableFuture

class DiagramContentSettingsSnapshot private constructor(private val enabledCategories: Set<String>) : DiagramSnapshot {

  object Factory : DiagramSnapshotFactory<DiagramContentSettingsSnapshot> {
    @JvmStatic
    fun getInstance() = Factory

    override fun makeSnapshot(builder: DiagramBuilder) = DiagramContentSettingsSnapshot(builder.enabledCategories)
  }

  override fun restoreAsync(builder: DiagramBuilder): CompletableFuture<Void?> {
    return builder.graphBuilder.actionExecutor.runGraphActionAsync { builder.setEnabledCategories(enabledCategories) }
  }
}
