/*
 * Takes the source directory as the first argument and resolves each later argument, adding the
 * found elements and reporting the rest as not found. The full snapshot is taken before any change
 * and the removed-nodes snapshot after the removal, and they are restored in that order.
 */
package example;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.state.DiagramFullSnapshot;
import com.intellij.diagram.state.DiagramRemovedNodesSnapshot;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.uml.java.JavaUmlVfsResolver;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

// The host's part: opens a diagram of the qualified names given after a source directory, snapshots it,
// changes it and restores the snapshots, printing the diagram after each step.
public final class DiagramExample {
  public static void main(String[] args) {
    // With no arguments, args[0] throws ArrayIndexOutOfBoundsException.
    Project project = new Project(args[0]);
    DiagramDataModel<PsiElement> dataModel = new DiagramDataModel<>();
    DiagramBuilder builder = new DiagramBuilder(new DiagramProvider<>(), dataModel);
    JavaUmlVfsResolver resolver = new JavaUmlVfsResolver();
    // With only the directory given, the range is empty, no nodes are added, and main returns
    // before printing a diagram.
    for (String name : Arrays.copyOfRange(args, 1, args.length)) {
      PsiElement element = resolver.resolveInitElementByFQN(name, project);
      System.out.println(name + ": " + (element == null ? "not found" : element));
      if (element != null) {
        dataModel.addElement(element);
      }
    }
    // A fixed list in insertion order, so the first and last nodes stay the same while the model
    // changes.
    List<DiagramNode<PsiElement>> nodes = List.copyOf(dataModel.getNodes());
    if (nodes.isEmpty()) {
      return;
    }
    show(builder, "Opened");
    // The show call above gave the graph its realizers; without that update, this lookup would
    // give null.
    NodeRealizer realizer = builder.getGraphBuilder().getNodeRealizers().get(nodes.get(0));
    JComponent component = new DiagramExtras<PsiElement>().createNodeComponent(nodes.get(0), builder, realizer, new JPanel());
    System.out.println("Node component: " + ((JLabel)component.getComponent(0)).getText() + " at " + component.getLocation());
    // Taken before any change, with the flag set as in the snapshot test that expects zoom to come
    // back.
    DiagramFullSnapshot fullSnapshot = DiagramFullSnapshot.Factory.getInstance().makeSnapshot(builder, true);

    realizer.setLocation(50, 300);
    realizer.setSelected(true);
    dataModel.addNote(nodes.get(0), "see here");
    builder.getGraphBuilder().setZoom(2);
    // With a single node, first and last coincide, so the noted node itself goes and its note is
    // dropped at the next refresh.
    dataModel.removeNode(nodes.get(nodes.size() - 1));
    show(builder, "Moved, selected, noted first, zoomed, removed last");
    // Taken after the removal, while the model lists the last node among its removed elements.
    DiagramRemovedNodesSnapshot removedNodesSnapshot = DiagramRemovedNodesSnapshot.Factory.getFactory().makeSnapshot(builder);
    fullSnapshot.restoreAsync(builder).join();
    show(builder, "Full snapshot restored");
    removedNodesSnapshot.restoreAsync(builder).join();
    show(builder, "Removed nodes restored");
  }

  private static void show(DiagramBuilder builder, String step) {
    // Both steps run so that the model refresh drops notes on departed nodes before the graph gets
    // the nodes that are printed.
    builder.queryUpdate().withDataReload().withPresentationUpdate().runAsync().join();
    System.out.println(step + ": zoom " + builder.getGraphBuilder().getZoom() + ", notes on " + builder.getDataModel().getNotes().keySet());
    builder.getGraphBuilder().getNodeRealizers().forEach(
      (node, realizer) -> System.out.println("  " + node.getIdentifyingElement() + " at " + realizer.getX() + ", " + realizer.getY() +
                                             (realizer.isSelected() ? ", selected" : "")));
  }
}
