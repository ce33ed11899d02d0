package com.zl.erp.host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side: on a device ARouter finds its route tables by reading the app's dex file. Robolectric has no dex,
 * so this shadow of dalvik.system.DexFile lists the classes of ARouter's table package that are on the class
 * path instead; ARouter's own discovery then runs unchanged.
 */
@Implements(className = "dalvik.system.DexFile")
public class ShadowDexFile {
  /**
   * This is in slash form, because both directory paths and jar entry names use it. add turns each
   * match into a dotted class name.
   */
  private static final String PACKAGE = "com/alibaba/android/arouter/routes/";
  /**
   * Filled on first use and kept for the rest of the run, so every DexFile lists the same classes.
   */
  private static List<String> classes;

  /**
   * The dex path is ignored: whatever file ARouter opens, entries lists the route classes found on
   * the class path.
   */
  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() {
    return Collections.enumeration(routeClasses());
  }

  @Implementation
  protected void close() {}

  private static synchronized List<String> routeClasses() {
    // Synchronized with this check, so concurrent first calls scan the class path only once.
    if (classes != null) return classes;
    List<String> found = new ArrayList<>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
      Path path = Paths.get(entry);
      try {
        // A compiled-classes directory holds the package as a folder. Only its direct files are
        // listed, not subfolders.
        if (Files.isDirectory(path.resolve(PACKAGE))) {
          try (Stream<Path> s = Files.list(path.resolve(PACKAGE))) {
            s.forEach(p -> add(found, PACKAGE + p.getFileName()));
          }
        } else if (entry.endsWith(".jar") && Files.isRegularFile(path)) {
          try (JarFile jar = new JarFile(path.toFile())) {
            // Jar entries are matched by prefix, so classes in subpackages of the routes package
            // are included too.
            jar.stream().filter(e -> e.getName().startsWith(PACKAGE)).forEach(e -> add(found, e.getName()));
          }
        }
      } catch (IOException e) {
        // An unreadable class path entry stops the run, rather than leaving ARouter with part of
        // its tables.
        throw new IllegalStateException(e);
      }
    }
    classes = found;
    return found;
  }

  private static void add(List<String> found, String name) {
    // Non-class entries are skipped, and 6 is the length of ".class":
    // "com/alibaba/android/arouter/routes/X.class" becomes "com.alibaba.android.arouter.routes.X".
    if (name.endsWith(".class")) found.add(name.substring(0, name.length() - 6).replace('/', '.'));
  }
}
