/*
 * Wraps only the validation command-line test in its own JUnit 3 suite so it can be run alone
 * through main; GPSSystemTests adds CliSuite rather than this class.
 */
package com.hp.gps.view.cli.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * SPB CLI tests
 */

public class AllSPBcliTests extends TestCase {
  static String identR="@(#) $Revision: 1.2 $";
  static String identD="$Date: 2003/02/04 22:06:23 $";

    public AllSPBcliTests(String name) {
        super(name);
    }

    public static Test suite() {
	TestSuite suite = new TestSuite("com.hp.gps.view.cli.AllSPBcliTests.java");

    suite.addTest(com.hp.gps.view.cli.test.GPSValidateTest.suite());

    return suite;
    }

    public static void main(String[] args) {
    TestRunner.run(suite());
    }

}
