package com.intellij.diagram;

import com.intellij.openapi.progress.ProgressIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DiagramDataModel<T> {
  private T myOriginalElement;
  private final Map<T, DiagramNode<T>> myNodes = new LinkedHashMap<>();
  private final Set<T> myRemovedElements = new LinkedHashSet<>();
  // Notes by the element of the node they are on.
  private final Map<T, DiagramNoteNode> myNotes = new LinkedHashMap<>();

  @Nullable
  public T getOriginalElement() {
    return myOriginalElement;
  }

  public void setOriginalElement(@Nullable T element) {
    myOriginalElement = element;
  }

  public void rebuild(@NotNull T element) {
    removeAll();
    addElement(element);
  }

  // Unlike removeNode, records nothing as removed; the notes go at the next refresh.
  public void removeAll() {
    myNodes.clear();
  }

  @NotNull
  public DiagramNode<T> addElement(@NotNull T element) {
    myRemovedElements.remove(element);
    return myNodes.computeIfAbsent(element, DiagramNode::new);
  }

  // A copy, so that the caller may remove nodes while it walks them.
  @NotNull
  public Collection<DiagramNode<T>> getNodes() {
    return new ArrayList<>(myNodes.values());
  }

  public void removeNode(@NotNull DiagramNode<T> node) {
    myNodes.remove(node.getIdentifyingElement());
    myRemovedElements.add(node.getIdentifyingElement());
  }

  @NotNull
  public Collection<T> getRemovedElements() {
    return Collections.unmodifiableSet(myRemovedElements);
  }

  @NotNull
  public Map<T, DiagramNoteNode> getNotes() {
    return Collections.unmodifiableMap(myNotes);
  }

  public void addNote(@NotNull DiagramNode<T> node, @NotNull String text) {
    myNotes.put(node.getIdentifyingElement(), new DiagramNoteNode(node, text));
  }

  public void removeNote(@NotNull DiagramNoteNode note) {
    myNotes.values().remove(note);
  }

  // Drops the notes whose node has left the diagram.
  @NotNull
  public CompletableFuture<Void> refreshDataModelAsync(@NotNull ProgressIndicator indicator) {
    myNotes.keySet().retainAll(myNodes.keySet());
    return CompletableFuture.completedFuture(null);
  }
}
