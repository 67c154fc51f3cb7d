// Stand-in for the host platform.
package com.intellij.openapi.progress;

public class EmptyProgressIndicator implements ProgressIndicator {
}
