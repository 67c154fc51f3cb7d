/*
 * Gives the qualified name of a class or package element, and null for null or for any other kind
 * of element.
 */
package com.intellij.uml.utils;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPackage;

import org.jetbrains.annotations.Nullable;

public final class UmlJavaUtils {
  @Nullable
  public static String getFQN(@Nullable PsiElement element) {
    if (element instanceof PsiClass psiClass) {
      return psiClass.getQualifiedName();
    }
    return element instanceof PsiPackage psiPackage ? psiPackage.getQualifiedName() : null;
  }
}
