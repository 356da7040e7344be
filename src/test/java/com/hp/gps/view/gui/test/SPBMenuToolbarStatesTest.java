/*
 * JUnit test case for SPBMenuToolbarStates, with one test method for each state named in the
 * class: closed, new or open, content changed, structure changed and selected node changed. setUp
 * and tearDown only defer to TestCase. main runs the class, loaded by name once and cached,
 * through the text runner.
 */
package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.actions.SPBMenuToolbarStates;

import junit.framework.TestCase;

public class SPBMenuToolbarStatesTest extends TestCase {
  SPBMenuToolbarStates spbmenutoolbarstates = null;

  public SPBMenuToolbarStatesTest(String name) {
    super(name);
  }

  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {

    super.tearDown();
  }

  public void testClosedState() throws Exception {
  }

  public void testNewOpenState() throws Exception {
  }

  public void testContentChangedState() throws Exception {
  }

  public void testStructureChangedState() throws Exception {
  }

  public void testSelectedNodeChangedState() throws Exception {
  }

  public void testVault() throws Exception {
  }

  public static void main(String[] args) {
    junit.textui.TestRunner.run (
        spbMenuToolbarStatesTestClass == null ?
        spbMenuToolbarStatesTestClass =
        loadClass("com.hp.gps.view.gui.test.SPBMenuToolbarStatesTest") : spbMenuToolbarStatesTestClass
        );
  }

  /**
   * Wraps the checked lookup failure in NoClassDefFoundError so main can call this inside the
   * conditional expression.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  static Class spbMenuToolbarStatesTestClass;

}
