/*
 * A class with no state whose one member is a shared zero-length array.
 */
package com.intellij.diagram.settings;

public class DiagramConfigGroup {
  public static final DiagramConfigGroup[] EMPTY = new DiagramConfigGroup[0];
}
