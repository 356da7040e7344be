package com.hp.gps.model.test;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test suite of all package tests in com.hp.gps.model
 */
public class ModelSuite {
    public static TestSuite suite() 
    {
        // The name labels the suite in runner output; it holds the same three suites as
        // AllGPSModelTests.
        TestSuite suite = new TestSuite("com.hp.gps.model.test");
        // add all of the TestCases below
        suite.addTest(GPSValidationErrorObjectTest.suite());
        suite.addTest(SwAttributeTest.suite());
        suite.addTest(SwThingyTest.suite());
	return suite;
    }
    /**
     * call text ui to run this test suite
     * @param args
     */
    public static void main (String[] args) {
	    TestRunner.run (suite ());
    }
}
