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
    Checks.require(myProvider.equals(builder.getProvider()));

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
    DiagramDataModel<Object> dataModel = (DiagramDataModel<Object>)builder.getDataModel();

    return builder.getGraphBuilder().getActionExecutor().runWriteActionAsync(() -> {
        dataModel.setOriginalElement(myOriginalElement);
        if (myOriginalElement != null) {
          dataModel.rebuild(myOriginalElement);
        }
        else {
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
      return makeSnapshot(builder, false);
    }

    /**
     * @param doIncludeViewPoint does snapshot restore view point (e.g. currently shown part of diagram and zoom level) if restored
     * @return complete snapshot which can restore everything in the diagram, depending on value of {@code doIncludeViewPoint} flag, it can also
     * or cannot restore view point.
     */
    @NotNull
    public DiagramFullSnapshot makeSnapshot(@NotNull DiagramBuilder builder, boolean doIncludeViewPoint) {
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
