// Stand-in for the host's Java code model.
package com.intellij.psi;

public record PsiPackage(String getQualifiedName) implements PsiElement {
}
