/*
 * Ties one diagram's provider, data model, presentation settings, graph and enabled content
 * categories together, and updates the graph from the model through UpdateQuery. A query may first
 * refresh the data model and then, as a graph action, hand the model's current nodes to the graph.
 * The graph step waits for the refresh to complete. Categories are kept as an immutable copy that
 * is replaced, never changed in place.
 */
package com.intellij.diagram;

import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.progress.EmptyProgressIndicator;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;

public class DiagramBuilder {
  private final DiagramProvider<?> myProvider;
  private final DiagramDataModel<?> myDataModel;
  private final DiagramPresentationModel myPresentationModel = new DiagramPresentationModel();
  private final GraphBuilder<DiagramNode<?>> myGraphBuilder = new GraphBuilder<>();
  // What the nodes show, e.g. fields or methods.
  private Set<String> myEnabledCategories = Set.of();

  /**
   * The shared type parameter makes provider and data model agree on the element type, while the
   * fields keep wildcards.
   */
  public <T> DiagramBuilder(@NotNull DiagramProvider<T> provider, @NotNull DiagramDataModel<T> dataModel) {
    myProvider = provider;
    myDataModel = dataModel;
  }

  @NotNull
  public DiagramProvider<?> getProvider() {
    return myProvider;
  }

  @NotNull
  public DiagramDataModel<?> getDataModel() {
    return myDataModel;
  }

  @NotNull
  public DiagramPresentationModel getPresentationModel() {
    return myPresentationModel;
  }

  @NotNull
  public GraphBuilder<DiagramNode<?>> getGraphBuilder() {
    return myGraphBuilder;
  }

  @NotNull
  public Set<String> getEnabledCategories() {
    return myEnabledCategories;
  }

  public void setEnabledCategories(@NotNull Collection<String> categories) {
    // Set.copyOf drops duplicates and throws NullPointerException on a null element.
    myEnabledCategories = Set.copyOf(categories);
  }

  @NotNull
  public UpdateQuery queryUpdate() {
    // Each call gives a fresh query with both steps off, so runAsync on it alone does nothing.
    return new UpdateQuery();
  }

  public final class UpdateQuery {
    private boolean myDataReload;
    private boolean myPresentationUpdate;

    @NotNull
    public UpdateQuery withDataReload() {
      myDataReload = true;
      return this;
    }

    @NotNull
    public UpdateQuery withPresentationUpdate() {
      myPresentationUpdate = true;
      return this;
    }

    @NotNull
    public CompletableFuture<Void> runAsync() {
      CompletableFuture<Void> future = myDataReload ? myDataModel.refreshDataModelAsync(new EmptyProgressIndicator())
                                                    : CompletableFuture.completedFuture(null);
      // For example, withPresentationUpdate alone skips the refresh, and the graph gets the nodes
      // at once.
      return !myPresentationUpdate ? future : future.thenCompose(
        __ -> myGraphBuilder.getActionExecutor().runGraphActionAsync(() -> myGraphBuilder.setNodes(myDataModel.getNodes())));
    }
  }
}
