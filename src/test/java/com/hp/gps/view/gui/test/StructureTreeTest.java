/*
 * JUnit test case for StructureTree, with test methods named after its operations: expanding and
 * collapsing, the root node, the current object name, tool tip location, adding and removing
 * nodes, reloading the model and building the hierarchy recursively. setUp and tearDown only defer
 * to TestCase.
 */
package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.trees.StructureTree;

import junit.framework.TestCase;

public class StructureTreeTest extends TestCase {
  StructureTree structuretree = null;

  public StructureTreeTest(String name) {
    super(name);
  }

  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  public void testExpandTree() throws Exception {
  }

  public void testCollapseTree() throws Exception {
  }

  public void testGetRootNode() throws Exception {
  }

  public void testReturnCurrentObjectName() throws Exception {
  }

  public void testGetToolTipLocation() throws Exception {
  }

  public void testAddObject() throws Exception {
  }

  public void testRemoveNodes() throws Exception {
  }

  public void testRemoveCurrentNode() throws Exception {
  }

  public void testRemoveChild() throws Exception {
  }

  public void testReloadModel() throws Exception {
  }

  public void testInitializeRecursiveAdd() throws Exception {
  }

  public void testProcessHierarchy() throws Exception {
  }

  public void testVault() throws Exception {
  }

  /**
   * The first call loads StructureTreeTest by name and stores it in structureTreeTestClass; later
   * calls reuse that Class, and the text runner then builds a suite from its test methods.
   */
  public static void main(String[] args) {
    junit.textui.TestRunner.run (
        structureTreeTestClass == null ?
        structureTreeTestClass =
        loadClass("com.hp.gps.view.gui.test.StructureTreeTest") : structureTreeTestClass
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

  static Class structureTreeTestClass;

}
