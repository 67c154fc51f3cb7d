// Stand-in for the host's Java code model: a class is a .java file, a package a directory, under the project.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import java.nio.file.Files;
import java.nio.file.Path;

public final class JavaPsiFacade {
  private final Project myProject;

  private JavaPsiFacade(Project project) {
    myProject = project;
  }

  public static JavaPsiFacade getInstance(Project project) {
    return new JavaPsiFacade(project);
  }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    Path file = Path.of(scope.project().getBasePath(), qualifiedName.replace('.', '/') + ".java");
    return Files.isRegularFile(file) ? new PsiClass(qualifiedName) : null;
  }

  public PsiPackage findPackage(String qualifiedName) {
    Path directory = Path.of(myProject.getBasePath(), qualifiedName.replace('.', '/'));
    return Files.isDirectory(directory) ? new PsiPackage(qualifiedName) : null;
  }
}
