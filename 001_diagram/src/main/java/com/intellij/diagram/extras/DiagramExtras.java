package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramToolbarActionsProvider;
import com.intellij.diagram.components.DiagramNodeContainer;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.diagram.settings.DiagramConfigGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.settings.GraphSettings;
import com.intellij.openapi.graph.threading.GraphThreadingType;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.project.Project;

import java.awt.Point;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @param <T> element class type
 */
public class DiagramExtras<T> {

  /**
   * Default threading type; subclasses override this to pick another mode.
   */
  @NotNull
  public GraphThreadingType getThreadingType() {
    return GraphThreadingType.OLD_EDT_BASED;
  }

  /**
   * Elements Provider collection used to gather data for diagram items and rel items
   *
   * @return elements providers array
   */
  public DiagramElementsProvider<T> @NotNull [] getElementsProviders() {
    return DiagramElementsProvider.EMPTY_ARRAY;
  }


  /**
   * returns DND provider used for supporting drop
   *
   * @return DND provider
   */
  @Nullable
  public DiagramDnDProvider<T> getDnDProvider() {
    return null;
  }

  /**
   * Toolbar actions provider. Used to gather custom actions for diagram toolbar
   *
   * @return toolbar actions provider
   * @see DiagramToolbarActionsProvider for more info
   */
  @NotNull
  public DiagramToolbarActionsProvider getToolbarActionsProvider() {
    return DiagramToolbarActionsProvider.getDefaultInstance();
  }

  /**
   * Method executed during caching nodes in ui thread.
   *
   * @param nodes caching data
   */
  public void uiDataSnapshot(@NotNull DataSink sink, @NotNull List<DiagramNode<T>> nodes, @NotNull DiagramBuilder builder) {
  }

  /**
   * Handler used to handle editing Nodes
   *
   * @return handler with editing methods
   */
  @Nullable
  public EditNodeHandler<T> getEditNodeHandler() {
    return null;
  }

  /**
   * Handler used to handle editing Edges
   *
   * @return handler with editing methods
   */
  @Nullable
  public EditEdgeHandler<T> getEditEdgeHandler() {
    return null;
  }


  /**
   * Get your own layouter. In case of custom diagram layouter creation
   */
  @Nullable
  public Layouter getCustomLayouter(GraphSettings settings, Project project) {
    return null;
  }

  /**
   * Is Default Layouter (labelled in UI as "Auto") used for this diagram.
   *
   * @return whether or not default layouter is used. False by default.
   */
  public boolean useDefaultLayouter() {
    return false;
  }

  /**
   * Show edge labels (true by default)
   *
   * @return whether or not do edge labels.
   */
  public boolean doEdgeLabeling() {
    return true;
  }


  /**
   * Node Highlighter. Used for specification of elements in diagram with which it goes "underline"
   *
   * @return node highlighter
   */
  @Nullable
  public UmlNodeHighlighter<T> getNodeHighlighter() {
    return null;
  }

  /**
   * Actions to show in diagram toolbar
   *
   * @return actions list
   */
  @NotNull
  public List<AnAction> getExtraActions() {
    // The default list is immutable, so callers must not add to it; override to supply actions.
    return Collections.emptyList();
  }

  /**
   * Additional diagram settings
   *
   * @return list of additional settings
   */
  public DiagramConfigGroup @NotNull [] getAdditionalDiagramSettings() {
    return DiagramConfigGroup.EMPTY;
  }


  @Nullable
  public AnAction getAddElementHandler() {
    return null;
  }

  /**
   * Off by default, unlike source and delete actions, which default to true.
   */
  public boolean isExpandCollapseActionsImplemented() {
    return false;
  }

  /**
   * Can Rel Element (Node or Edge) be used as an initial element to show the whole diagram around it
   */
  public boolean isSourceActionsImplemented() {
    return true;
  }

  public boolean isDeleteActionImplemented() {
    return true;
  }

  public boolean isZoomAnimationsEnabled() {
    return false;
  }

  /**
   * information string used for diagram file name generation
   *
   * @param element element
   * @return diagramm file name, null if no file generation needed
   */
  @Nullable
  public String suggestDiagramFileName(T element) {
    return null;
  }

  /**
   * The default implementation ignores the wrapper and builds the container from the node, builder
   * and realizer only.
   */
  @NotNull
  public JComponent createNodeComponent(@NotNull DiagramNode<T> node, @NotNull DiagramBuilder builder, @NotNull NodeRealizer nodeRealizer, @NotNull JPanel wrapper) {
    return new DiagramNodeContainer<>(node, builder, nodeRealizer);
  }

  /**
   * @deprecated use method with NodeRealizer param instead
   */
  @Deprecated
  @NotNull
  public JComponent createNodeComponent(@NotNull DiagramNode<T> node, @NotNull DiagramBuilder builder, @NotNull Point basePoint, @NotNull JPanel wrapper) {
    return new DiagramNodeContainer<>(node, builder, basePoint);
  }
}
