/*
 * JUnit test case for FileNode. For each public no-argument method whose name starts with "test",
 * JUnit builds a fresh instance, calls setUp, runs the method and then calls tearDown. main runs
 * the same class through the console text runner.
 */
package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.trees.FileNode;

import junit.framework.TestCase;

public class FileNodeTest extends TestCase {
  FileNode filenode = null;

  public FileNodeTest(String name) {
    super(name);
  }

  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  public void testGetAllowsChildren() throws Exception {
  }

  public void testIsLeaf() throws Exception {
  }

  public void testGetFile() throws Exception {
  }

  public void testIsExplored() throws Exception {
  }

  public void testIsDirectory() throws Exception {
  }

  public void testToString() throws Exception {
  }

  public void testExplore() throws Exception {
  }

  public void testVault() throws Exception {
  }

  /**
   * The class is loaded by name only on the first call and kept in fileNodeTestClass; later calls
   * reuse the stored Class.
   */
  public static void main(String[] args) {
    junit.textui.TestRunner.run (
        fileNodeTestClass == null ?
        fileNodeTestClass =
        loadClass("com.hp.gps.view.gui.test.FileNodeTest") : fileNodeTestClass
        );
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  static Class fileNodeTestClass;

}
