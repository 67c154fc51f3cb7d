/*
 * Converts between Java PSI elements and fully qualified name strings for diagrams. Names come
 * from UmlJavaUtils, and resolving a name searches all project scopes for a class first, then
 * falls back to a package.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.uml.utils.UmlJavaUtils;

import org.jetbrains.annotations.Nullable;

public class JavaUmlVfsResolver implements DiagramVfsResolver<PsiElement> {
  @Override
  public String getQualifiedName(final PsiElement element) {
    return UmlJavaUtils.getFQN(element);
  }

  @Override
  public PsiElement resolveElementByFQN(final String fqn, final Project project) {
    // PSI lookups must run under a read lock, so the search is wrapped in a read action.
    return ReadAction.compute(() -> {
      final JavaPsiFacade facade = JavaPsiFacade.getInstance(project);
      PsiClass psiClass = facade.findClass(fqn, GlobalSearchScope.allScope(project));
      // A class wins over a same-named package; null when neither exists.
      return (psiClass == null) ? facade.findPackage(fqn) : psiClass;
    });
  }

  @Override
  @Nullable
  public PsiElement resolveInitElementByFQN(final String fqn, final Project project) {
    // A null or empty name returns null without any lookup.
    return StringUtil.isEmpty(fqn) ? null : resolveElementByFQN(fqn, project);
  }
}
