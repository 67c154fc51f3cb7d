// Stand-in for the host's Java code model.
package com.intellij.psi;

public record PsiClass(String getQualifiedName) implements PsiElement {
}
