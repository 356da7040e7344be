package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.GPSMain;

import junit.framework.TestCase;

public class GPSMainTest extends TestCase {
  GPSMain gpsmain = null;

  public GPSMainTest(String name) {
    super(name);
  }

  /**
   * Creates a new instance of GPSMain.
   */
  public GPSMain createInstance() throws Exception {
    return new GPSMain();
  }

  protected void setUp() throws Exception {
    super.setUp();
    this.gpsmain = this.createInstance();
  }

  protected void tearDown() throws Exception {
    this.gpsmain = null;
    super.tearDown();
  }

  public void testMain() throws Exception {
  }

  public void testVault() throws Exception {
  }

  public static void main(String[] args) {
    junit.textui.TestRunner.run (
        gpsMainTestClass == null ?
        gpsMainTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSMainTest") : gpsMainTestClass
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

  static Class gpsMainTestClass;

}
