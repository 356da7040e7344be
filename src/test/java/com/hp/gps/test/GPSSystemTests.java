/*
 * Groups the system-level suites, controller first and then command line, into one JUnit 3 suite
 * that AllGPSTests adds after the unit tests; main runs just these with the text runner.
 */
package com.hp.gps.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * GPS system tests
 */

public class GPSSystemTests extends TestCase {
  static String identR="@(#) $Revision: 1.1 $";
  static String identD="$Date: 2003/02/04 23:58:18 $";

    public GPSSystemTests(String name) {
        super(name);
    }

    public static Test suite() {
    TestSuite suite = new TestSuite("com.hp.gps.test.GPSSystemTests");

    suite.addTest(com.hp.gps.controller.test.ControllerSuite.suite());
    suite.addTest(com.hp.gps.view.cli.test.CliSuite.suite());

    return suite;
    }

    public static void main(String[] args) {
    TestRunner.run(suite());
    }

}
