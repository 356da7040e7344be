/*
 * Collects the unit-level suites for the common, model, parse and SD packages into one JUnit 3
 * suite, which AllGPSTests runs before the system tests; main runs it alone in the text runner.
 */
package com.hp.gps.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * GPS unit tests
 */

public class GPSUnitTests extends TestCase {
  static String identR="@(#) $Revision: 1.1 $";
  static String identD="$Date: 2003/02/04 23:58:18 $";

    public GPSUnitTests(String name) {
        super(name);
    }

    public static Test suite() {
    TestSuite suite = new TestSuite("com.hp.gps.test.GPSUnitTests");

    // Four single test classes are added ahead of the package-wide suites, and every test runs in
    // the order its suite was added.
    suite.addTest(com.hp.gps.common.test.GPSPropertiesTest.suite());
    suite.addTest(com.hp.gps.common.test.GPSmsgTest.suite());
    suite.addTest(com.hp.gps.model.parse.test.GPSScannerTest.suite());
	 suite.addTest(com.hp.gps.common.test.GPSUtilsTest.suite());

    suite.addTest(com.hp.gps.common.test.CommonSuite.suite());
    suite.addTest(com.hp.gps.model.test.ModelSuite.suite());

    suite.addTest(com.hp.gps.model.SD.test.SDSuite.suite());
    suite.addTest(com.hp.gps.model.parse.test.ParseSuite.suite());

    return suite;
    }

    public static void main(String[] args) {
    TestRunner.run(suite());
    }

}
