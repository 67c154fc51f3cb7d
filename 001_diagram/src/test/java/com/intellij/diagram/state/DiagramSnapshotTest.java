/*
 * Round-trip tests of snapshots on one builder. The full-snapshot test compares a text dump of
 * realizers, notes, removed elements, grid setting and categories taken before and after restore.
 * It expects zoom to come back only from the snapshot made with the flag set. The other tests
 * expect restore onto a builder with another provider to throw, and a removed-nodes snapshot to
 * remove re-added elements again.
 */
package com.intellij.diagram.state;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.settings.GraphSettings;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DiagramSnapshotTest {
  private final DiagramDataModel<String> myDataModel = new DiagramDataModel<>();
  private final DiagramBuilder myBuilder = new DiagramBuilder(new DiagramProvider<>(), myDataModel);
  private final GraphBuilder<DiagramNode<?>> myGraph = myBuilder.getGraphBuilder();
  private final GraphSettings mySettings = myBuilder.getPresentationModel().getSettings();

  @Test
  void fullSnapshotBringsBackTheDiagram() {
    myDataModel.setOriginalElement("A");
    List.of("A", "B", "C").forEach(myDataModel::addElement);
    myDataModel.removeNode(node("A"));
    myDataModel.addNote(node("B"), "on B");
    // The refresh keeps B's note because B is still a node, and the graph then gets realizers for
    // B and C only.
    update();
    realizer("B").setLocation(10, 20);
    realizer("B").setSelected(true);
    mySettings.setGridVisible(true);
    myBuilder.setEnabledCategories(List.of("fields"));
    // Here the dump reads: B 10.0 20.0 true, C 0.0 0.0 false, B: on B, removed [A], true,
    // [fields].
    String before = state();
    DiagramFullSnapshot snapshot = DiagramFullSnapshot.Factory.getInstance().makeSnapshot(myBuilder);
    DiagramFullSnapshot withViewPoint = DiagramFullSnapshot.Factory.getInstance().makeSnapshot(myBuilder, true);

    // A returns and leaves the removed set, while B leaves and its note goes at the next refresh,
    // so the graph then holds C and a fresh A.
    myDataModel.addElement("A");
    myDataModel.removeNode(node("B"));
    update();
    mySettings.setGridVisible(false);
    myBuilder.setEnabledCategories(List.of());
    myGraph.setZoom(3);

    snapshot.restoreAsync(myBuilder).join();
    assertEquals(before, state());
    assertEquals(3, myGraph.getZoom());
    withViewPoint.restoreAsync(myBuilder).join();
    assertEquals(1, myGraph.getZoom());
  }

  @Test
  void fullSnapshotRefusesBuilderOfAnotherProvider() {
    DiagramFullSnapshot snapshot = DiagramFullSnapshot.Factory.getInstance().makeSnapshot(myBuilder);
    // A new DiagramProvider, which declares no equals, differs from the first builder's one even
    // though both are empty.
    DiagramBuilder otherBuilder = new DiagramBuilder(new DiagramProvider<>(), new DiagramDataModel<>());
    assertThrows(IllegalArgumentException.class, () -> snapshot.restoreAsync(otherBuilder));
  }

  @Test
  void removedNodesSnapshotRemovesRecordedNodesAgain() {
    List.of("A", "B").forEach(myDataModel::addElement);
    myDataModel.removeNode(node("B"));
    DiagramRemovedNodesSnapshot snapshot = DiagramRemovedNodesSnapshot.Factory.getFactory().makeSnapshot(myBuilder);
    // Re-adding B after capture also drops it from the removed set, so the expected [A] can only
    // come from the restore.
    myDataModel.addElement("B");

    snapshot.restoreAsync(myBuilder).join();
    assertEquals(List.of("A"), myDataModel.getNodes().stream().map(DiagramNode::getIdentifyingElement).toList());
  }

  private DiagramNode<String> node(String element) {
    // An element that is not among the model's nodes throws NoSuchElementException, e.g. A right
    // after its removal.
    return myDataModel.getNodes().stream().filter(node -> node.getIdentifyingElement().equals(element)).findFirst().orElseThrow();
  }

  private NodeRealizer realizer(String element) {
    // Map.get gives null for a node the graph has not been given yet, so call this only after
    // update.
    return myGraph.getNodeRealizers().get(node(element));
  }

  private void update() {
    myBuilder.queryUpdate().withDataReload().withPresentationUpdate().runAsync().join();
  }

  private String state() {
    StringBuilder state = new StringBuilder();
    myGraph.getNodeRealizers().forEach((node, realizer) -> state.append(
      node.getIdentifyingElement() + " " + realizer.getX() + " " + realizer.getY() + " " + realizer.isSelected() + ", "));
    myDataModel.getNotes().forEach((element, note) -> state.append(element + ": " + note.getText() + ", "));
    return state + "removed " + myDataModel.getRemovedElements() + ", " + mySettings.isGridVisible() + ", " + myBuilder.getEnabledCategories();
  }
}
