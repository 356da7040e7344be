/*
 * JUnit test case for GPSRevision. setUp creates a new GPSRevision through createInstance before
 * each test method, and tearDown clears it. main passes the class, loaded by name once and cached
 * in gpsRevisionTestClass, to the text runner.
 */
package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.GPSRevision;

import junit.framework.TestCase;

public class GPSRevisionTest extends TestCase {
  GPSRevision gpsrevision = null;

  public GPSRevisionTest(String name) {
    super(name);
  }

  public GPSRevision createInstance() throws Exception {
   return new GPSRevision();
  }

  protected void setUp() throws Exception {
    super.setUp();
    this.gpsrevision = this.createInstance();

  }

  protected void tearDown() throws Exception {
    this.gpsrevision = null;
    super.tearDown();
  }

  public void testGetRevision() throws Exception {
  }

  public void testVault() throws Exception {
  }

  public static void main(String[] args) {
    junit.textui.TestRunner.run (
        gpsRevisionTestClass == null ?
        gpsRevisionTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSRevisionTest") : gpsRevisionTestClass
        );
  }

  /**
   * Converting the checked ClassNotFoundException into NoClassDefFoundError lets callers use this
   * inside an expression without catching or declaring it.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  static Class gpsRevisionTestClass;

}
