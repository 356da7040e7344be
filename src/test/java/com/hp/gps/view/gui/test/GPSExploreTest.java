/*
 * JUnit test case for GPSExplore. setUp builds a new window object through createInstance before
 * each test method, and tearDown drops it afterwards. main hands the class, loaded by name once
 * and then cached, to the text runner.
 */
package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.GPSExplore;

import junit.framework.TestCase;

public class GPSExploreTest extends TestCase {
  GPSExplore gpsexplore = null;

  public GPSExploreTest(String name) {
    super(name);
  }

  public GPSExplore createInstance() throws Exception {
    return new GPSExplore();
  }

  protected void setUp() throws Exception {
    super.setUp();
    gpsexplore = this.createInstance();
  }

  protected void tearDown() throws Exception {
    // JUnit holds every TestCase instance until the whole run ends, so clearing the field lets the
    // window object be collected.
    gpsexplore = null;
    super.tearDown();
  }

  public void testExitMenuItem_actionPerformed() throws Exception {
  }

  public void testVault() throws Exception {
  }

  public static void main(String[] args) {
    junit.textui.TestRunner.run (
        gpsExploreTestClass == null ?
        gpsExploreTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSExploreTest") : gpsExploreTestClass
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

  static Class gpsExploreTestClass;

}
