package com.intellij.diagram.state;

import com.intellij.concurrency.ThreadContext;
import com.intellij.diagnostic.Checks;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNoteNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.graph.settings.GraphSettings;
import com.intellij.openapi.progress.EmptyProgressIndicator;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class holds all information that is required to restore the whole state of the diagram to the
 * position in the past.
 * All snapshot parts are co-dependent because we e.g. don't know the presentation of the nodes before know which nodes are in the diagram, in an
 * analogous way don't know presentation of the note elements before we know which notes were restored.
 * <p>
 * if restoring of some of the state pieces has unpredictable result, the results of restoring of other snapshots is unpredictable as well.
 */
public class DiagramFullSnapshot implements DiagramSnapshot {
  @NotNull
  private final DiagramProvider<?> myProvider;
  @Nullable
  private final Object myOriginalElement;
  @NotNull
  private final DiagramContentSettingsSnapshot myContentSettingsSnapshot;
  @NotNull
  private final DiagramNotesSnapshot myNotesSnapshot;
  @NotNull
  private final DiagramViewPointSnapshot myViewPointSnapshot;
  @NotNull
  private final GraphSettings myViewSettings;
  @NotNull
  private final DiagramSelectionSnapshot mySelectionSnapshot;
  @NotNull
  private final DiagramLayoutSnapshot myLayoutSnapshot;
  @NotNull
  private final DiagramRemovedNodesSnapshot myRemovedNodesSnapshot;


  private DiagramFullSnapshot(@NotNull DiagramProvider<?> provider,
                              @Nullable Object element,
                              @NotNull DiagramContentSettingsSnapshot snapshot,
                              @NotNull DiagramNotesSnapshot notesSnapshot,
                              @NotNull DiagramViewPointSnapshot pointSnapshot,
                              @NotNull GraphSettings settings,
                              @NotNull DiagramSelectionSnapshot selectionSnapshot,
                              @NotNull DiagramLayoutSnapshot layoutSnapshot,
                              @NotNull DiagramRemovedNodesSnapshot removedNodesSnapshot
  ) {
    myProvider = provider;
    myOriginalElement = element;
    myContentSettingsSnapshot = snapshot;
    myNotesSnapshot = notesSnapshot;
    myViewPointSnapshot = pointSnapshot;
    myViewSettings = settings;
    mySelectionSnapshot = selectionSnapshot;
    myLayoutSnapshot = layoutSnapshot;
    myRemovedNodesSnapshot = removedNodesSnapshot;
  }

  /**
   * Restores the internal state of the diagram to the state in the moment when the snapshot was created (see {@link Factory#makeSnapshot})
   *
   * @return future which can be awaited until restore will finish
   */
  @Override
  @NotNull
  public CompletableFuture<Void> restoreAsync(@NotNull DiagramBuilder builder) {
    // A snapshot can only be restored into a diagram of the same provider; any other builder fails
    // this check before anything is changed.
    Checks.require(myProvider.equals(builder.getProvider()));

    // The steps run strictly in sequence because the parts depend on each other. Settings and view
    // point come first, then content settings, then the data model. Selection and layout come last
    // because they refer to nodes that must already be back in the model. Each stage captures the
    // thread context so the async continuation runs with the caller's context.
    return builder.getGraphBuilder().getActionExecutor().runGraphActionAsync(() -> builder.getPresentationModel().getSettings().setFrom(myViewSettings))
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> myViewPointSnapshot.restoreAsync(builder)))
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> myContentSettingsSnapshot.restoreAsync(builder)))
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> restoreDataModelStateAsync(builder)))
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> mySelectionSnapshot.restoreAsync(builder)))
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> myLayoutSnapshot.restoreAsync(builder)));
  }

  @SuppressWarnings("unchecked")
  @NotNull
  private CompletableFuture<Void> restoreDataModelStateAsync(@NotNull DiagramBuilder builder) {
    // The unchecked cast lets the untyped recorded elements be passed to the model.
    DiagramDataModel<Object> dataModel = (DiagramDataModel<Object>)builder.getDataModel();

    // In one write action, set the original element and rebuild from it, or clear the model if
    // there is none. Then add back every node the layout snapshot recorded, so nodes beyond the
    // rebuilt set return as well. The later stages follow in order: notes are restored, the model
    // is refreshed, and the removed-nodes state is applied. Unrecorded notes are then dropped on
    // the write executor, followed by a second refresh and a full data and presentation update.
    return builder.getGraphBuilder().getActionExecutor().runWriteActionAsync(() -> {
        dataModel.setOriginalElement(myOriginalElement);
        if (myOriginalElement != null) {
          dataModel.rebuild(myOriginalElement);
        }
        else {
          // With no original element the model is emptied, so only the recorded nodes come back.
          dataModel.removeAll();
        }
        for (DiagramNodeIdentity<?> nodeElement : myLayoutSnapshot.getRecordedNodeElements()) {
          dataModel.addElement(nodeElement.getIdentifyingElement());
        }
      })
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> myNotesSnapshot.restoreAsync(builder)))
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> dataModel.refreshDataModelAsync(new EmptyProgressIndicator())))
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> myRemovedNodesSnapshot.restoreAsync(builder)))
      .thenRunAsync(() -> this.removeNotesNotPresentInThisState(dataModel), builder.getGraphBuilder().getActionExecutor()
        .getWriteExecutor())
      .thenComposeAsync(ThreadContext.captureThreadContext(__ -> dataModel.refreshDataModelAsync(new EmptyProgressIndicator())))
      .thenComposeAsync(ThreadContext.captureThreadContext(
        __ -> builder.queryUpdate().withDataReload().withPresentationUpdate().runAsync()));
  }

  private void removeNotesNotPresentInThisState(@NotNull DiagramDataModel<Object> dataModel) {
    Set<DiagramNodeIdentity<Object>> allowedNotes = myNotesSnapshot.getRecordedNoteElements();
    // Iterate over a copy because removeNote changes the notes map during the loop.
    for (DiagramNoteNode note : new ArrayList<>(dataModel.getNotes().values())) {
      // Notes are matched by identity, so a note survives only if the notes snapshot recorded an
      // equal identity.
      if (!allowedNotes.contains(DiagramNodeIdentity.of(note))) {
        dataModel.removeNote(note);
      }
    }
  }

  /**
   * Stateless factory shared through a single instance.
   */
  public static final class Factory implements DiagramSnapshotFactory<DiagramFullSnapshot> {
    @NotNull
    private static final Factory INSTANCE = new Factory();

    @NotNull
    public static Factory getInstance() {
      return INSTANCE;
    }

    /**
     * Creates a snapshot which can restore the entire state for this diagram, except the ViewPoint (zoom level and area)
     */
    @Override
    @NotNull
    public DiagramFullSnapshot makeSnapshot(@NotNull DiagramBuilder builder) {
      // The default snapshot excludes the view point, so restoring it keeps the current zoom and
      // visible area.
      return makeSnapshot(builder, false);
    }

    /**
     * @param doIncludeViewPoint does snapshot restore view point (e.g. currently shown part of diagram and zoom level) if restored
     * @return complete snapshot which can restore everything in the diagram, depending on value of {@code doIncludeViewPoint} flag, it can also
     * or cannot restore view point.
     */
    @NotNull
    public DiagramFullSnapshot makeSnapshot(@NotNull DiagramBuilder builder, boolean doIncludeViewPoint) {
      // When the view point is excluded, an empty view point snapshot is stored, so restoreAsync
      // always has a non-null step to run.
      return new DiagramFullSnapshot(builder.getProvider(),
                                     builder.getDataModel().getOriginalElement(),
                                     DiagramContentSettingsSnapshot.Factory.getInstance().makeSnapshot(builder),
                                     DiagramNotesSnapshot.Factory.getInstance().makeSnapshot(builder),
                                     doIncludeViewPoint ? DiagramViewPointSnapshot.Factory.getInstance().makeSnapshot(builder)
                                                        : DiagramViewPointSnapshot.Factory.getInstance().getEmptySnapshot(),
                                     builder.getPresentationModel().getSettings().copy(),
                                     DiagramSelectionSnapshot.Factory.getInstance().makeSnapshot(builder),
                                     DiagramLayoutSnapshot.Factory.getInstance().makeSnapshot(builder),
                                     DiagramRemovedNodesSnapshot.Factory.getFactory().makeSnapshot(builder));
    }
  }
}
