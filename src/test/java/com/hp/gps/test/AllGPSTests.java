/*
 * Builds one JUnit 3 suite that runs the unit suite and then the system suite, so a single run
 * covers both levels; main runs it with the text runner.
 */
package com.hp.gps.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The one test to rule them all...
 */

public class AllGPSTests extends TestCase {
  static String identR="@(#) $Revision: 1.13 $";
  static String identD="$Date: 2003/02/04 22:06:24 $";

    public AllGPSTests(String name) {
        super(name);
    }

    public static Test suite() {
    TestSuite suite = new TestSuite("com.hp.gps.test.AllGPSTests");
        // Suites run in the order they are added, so unit tests finish before any system test
        // starts.
        suite.addTest(GPSUnitTests.suite());
        suite.addTest(GPSSystemTests.suite());
    return suite;
    }

    public static void main(String[] args) {
    TestRunner.run(suite());
    }

}
