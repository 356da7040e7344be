package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.trees.DestinationTree;

import junit.framework.TestCase;

/** Contains the unit tests for the DestinationTree class. */
public class DestinationTreeTest extends TestCase {
  /** The object that is being tested. */
  DestinationTree destinationtree = null;

  /**
   * Contructs a DestinationTree test case with the given name.
   * @param name The given name.
   */
  public DestinationTreeTest(String name) {
    // JUnit 3 stores this name and, when the case runs, calls the public method with the same
    // name, so the name must match a test method.
    super(name);
  }

  /**
   * Sets up the fixture. This method is called before a test is executed.
   * @throws Exception Unspecified.
   */
  protected void setUp() throws Exception {
    super.setUp();
  }

  /**
   * Tears down the fixture. This method is called after a test is executed.
   * @throws Exception Unspecified.
   */
  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * Tests the DestinationTree.expandTree() method.
   * @throws Exception Unspecified.
   */
  public void testExpandTree() throws Exception {
  }

  /**
   * Tests the DestinationTree.collapseTree() method.
   * @throws Exception Unspecified.
   */
  public void testCollapseTree() throws Exception {
  }

  /**
   * Tests the DestinationTree.getRootNode() method.
   * @throws Exception Unspecified.
   */
  public void testGetRootNode() throws Exception {
  }

  /**
   * Tests the DestinationTree.returnCurrentObjectName() method.
   * @throws Exception Unspecified.
   */
  public void testReturnCurrentObjectName() throws Exception {
  }

  /**
   * Tests the DestinationTree.getToolTipLocation() method.
   * @throws Exception Unspecified.
   */
  public void testGetToolTipLocation() throws Exception {
  }

  /**
   * Tests the DestinationTree.addPaths() method.
   * @throws Exception Unspecified.
   */
  public void testAddPaths() throws Exception {
  }

  /**
   * Tests the DestinationTree.addObject() method.
   * @throws Exception Unspecified.
   */
  public void testAddObject() throws Exception {
  }

  /**
   * Tests the DestinationTree.removeCurrentNode() method.
   * @throws Exception Unspecified.
   */
  public void testRemoveCurrentNode() throws Exception {
  }

  /**
   * Tests the DestinationTree.reloadModel() method.
   * @throws Exception Unspecified.
   */
  public void testReloadModel() throws Exception {
  }

  public void testVault() throws Exception {
  }

  /**
   * Starts tests using the textui.TestRunner.
   * @param args Not used.
   */
  public static void main(String[] args) {
    // The class is looked up by name only on the first call and then kept in the static field
    // below. The string must match this class's package and name; a rename that misses it fails
    // when main runs, not when compiling.
    junit.textui.TestRunner.run (
        destinationTreeTestClass == null ? destinationTreeTestClass =
            loadClass("com.hp.gps.view.gui.test.DestinationTreeTest") :
            destinationTreeTestClass
        );
  }

  /**
   * Used by main()
   * @param className The class to be run.
   * @return The class to be run.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      // The checked exception is turned into an Error so loadClass can sit inside the expression
      // in main without a throws clause.
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  /** The class to be run. */
  static Class destinationTreeTestClass;

}
