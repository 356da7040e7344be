/*
 * Collects the package's GUI test classes into one JUnit suite. suite() loads each class by name,
 * adds it with addTestSuite so all its test methods join, and returns the result, which main runs
 * through the text runner. Each class is loaded once and cached in a static field of this class,
 * separate from the same-named fields inside the test classes.
 */
package com.hp.gps.view.gui.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class GuiSuite extends TestCase {

  public GuiSuite(String name) {
    super(name);
  }

  /**
   * JUnit's runners look for a static suite() method by reflection and use it when present, so
   * this method decides what runs instead of the methods declared here.
   */
  public static Test suite() {
    // The suite is named after the package, and its tests run in the order the classes are added
    // below.
    TestSuite suite =
        new TestSuite("com.hp.gps.view.gui.test");
    // If any name fails to load, loadClass throws NoClassDefFoundError and suite() ends before
    // returning, so no test in the suite runs.
    suite.addTestSuite(
        manageVDAsTestClass == null ?
        manageVDAsTestClass =
        loadClass("com.hp.gps.view.gui.test.ManageVDAsTest") : manageVDAsTestClass
        );
    suite.addTestSuite(
        spbMenuToolbarStatesTestClass == null ?
        spbMenuToolbarStatesTestClass =
        loadClass("com.hp.gps.view.gui.test.SPBMenuToolbarStatesTest") : spbMenuToolbarStatesTestClass
        );
    suite.addTestSuite(
        spbFileFilterTestClass == null ?
        spbFileFilterTestClass =
        loadClass("com.hp.gps.view.gui.test.SPBFileFilterTest") : spbFileFilterTestClass
        );
    suite.addTestSuite(
        customTableModelTestClass == null ?
        customTableModelTestClass =
        loadClass("com.hp.gps.view.gui.test.CustomTableModelTest") : customTableModelTestClass
        );
    suite.addTestSuite(
        destinationTreeTestClass == null ?
        destinationTreeTestClass =
        loadClass("com.hp.gps.view.gui.test.DestinationTreeTest") : destinationTreeTestClass
        );
    suite.addTestSuite(
        fileNodeTestClass == null ?
        fileNodeTestClass =
        loadClass("com.hp.gps.view.gui.test.FileNodeTest") : fileNodeTestClass
        );
    suite.addTestSuite(
        gpsMainTestClass == null ?
        gpsMainTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSMainTest") : gpsMainTestClass
        );
    suite.addTestSuite(
        filesetTableModelTestClass == null ?
        filesetTableModelTestClass =
        loadClass("com.hp.gps.view.gui.test.FilesetTableModelTest") : filesetTableModelTestClass
        );
    suite.addTestSuite(
        gpsRevisionTestClass == null ?
        gpsRevisionTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSRevisionTest") : gpsRevisionTestClass
        );
    suite.addTestSuite(
        subproductDialogTestClass == null ?
        subproductDialogTestClass =
        loadClass("com.hp.gps.view.gui.test.SubproductDialogTest") : subproductDialogTestClass
        );
    suite.addTestSuite(
        productDialogTestClass == null ?
        productDialogTestClass =
        loadClass("com.hp.gps.view.gui.test.ProductDialogTest") : productDialogTestClass
        );
    suite.addTestSuite(
        filesetListObjectTestClass == null ?
        filesetListObjectTestClass =
        loadClass("com.hp.gps.view.gui.test.FilesetListObjectTest") : filesetListObjectTestClass
        );
    suite.addTestSuite(
        bundleDialogTestClass == null ?
        bundleDialogTestClass =
        loadClass("com.hp.gps.view.gui.test.BundleDialogTest") : bundleDialogTestClass
        );
    suite.addTestSuite(
        gpsExploreTestClass == null ?
        gpsExploreTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSExploreTest") : gpsExploreTestClass
        );
    suite.addTestSuite(
        structureTreeTestClass == null ?
        structureTreeTestClass =
        loadClass("com.hp.gps.view.gui.test.StructureTreeTest") : structureTreeTestClass
        );
    suite.addTestSuite(
        gpsProjectTestClass == null ?
        gpsProjectTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSProjectTest") : gpsProjectTestClass
        );
    return suite;
  }

  public static void main(String[] args) {
    // Runs the assembled suite with the console runner, which prints progress and a summary of
    // failures and errors.
    junit.textui.TestRunner.run(GuiSuite.suite());
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
   * message, so the lookups can sit inside expressions in suite() without a throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  /**
   * Cache of loaded test classes, one per addTestSuite call. Each starts null and is set on the
   * first call to suite(), so later calls skip the lookup.
   */
  static Class manageVDAsTestClass;
  static Class spbMenuToolbarStatesTestClass;
  static Class spbFileFilterTestClass;
  static Class customTableModelTestClass;
  static Class destinationTreeTestClass;
  static Class fileNodeTestClass;
  static Class gpsMainTestClass;
  static Class filesetTableModelTestClass;
  static Class gpsRevisionTestClass;
  static Class subproductDialogTestClass;
  static Class productDialogTestClass;
  static Class filesetListObjectTestClass;
  static Class bundleDialogTestClass;
  static Class gpsExploreTestClass;
  static Class structureTreeTestClass;
  static Class gpsProjectTestClass;
}
