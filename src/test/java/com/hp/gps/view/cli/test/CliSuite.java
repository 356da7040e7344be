/*
 * Gathers both command-line test classes, set-attribute and then validate, into one suite that
 * GPSSystemTests adds; addTestSuite builds a suite from each class's test methods.
 */
package com.hp.gps.view.cli.test;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class CliSuite {
    public static TestSuite suite () {
        TestSuite suite = new TestSuite("com.hp.gps.view.cli.test");

        suite.addTestSuite(com.hp.gps.view.cli.test.GPSSetAttributeTest.class);
        suite.addTestSuite(com.hp.gps.view.cli.test.GPSValidateTest.class);

        return suite;
    }

    /**
     * Runs the test suite using a TestRunner.
     */
    public static void main(String[] args) {
        TestRunner.run(suite());
    }
}
