// Stand-in for the host platform.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
}
