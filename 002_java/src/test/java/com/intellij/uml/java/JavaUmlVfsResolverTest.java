/*
 * Builds a small source tree in a temporary directory. It checks that the resolver finds a class
 * from its .java file and a package from its directory, maps both back to their names, and gives
 * null for an absent class.
 */
package com.intellij.uml.java;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPackage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class JavaUmlVfsResolverTest {
  @Test
  void resolvesClassesAndPackagesByQualifiedName(@TempDir Path dir) throws IOException {
    // A directory beside the class file: the class wins.
    Files.createDirectories(dir.resolve("a/b/C"));
    Files.writeString(dir.resolve("a/b/C.java"), "package a.b; class C {}");
    // The project's base path is the temporary directory, so names resolve under it.
    Project project = new Project(dir.toString());
    JavaUmlVfsResolver resolver = new JavaUmlVfsResolver();

    PsiElement psiClass = resolver.resolveInitElementByFQN("a.b.C", project);
    assertInstanceOf(PsiClass.class, psiClass);
    assertEquals("a.b.C", resolver.getQualifiedName(psiClass));
    // a.b is found as a package because creating a/b/C also made the directory a/b.
    assertEquals("a.b", resolver.getQualifiedName(assertInstanceOf(PsiPackage.class, resolver.resolveInitElementByFQN("a.b", project))));
    assertNull(resolver.resolveElementByFQN("a.b.D", project));
    // The empty name, the default package, is not searched for.
    assertNull(resolver.resolveInitElementByFQN("", project));
  }
}
