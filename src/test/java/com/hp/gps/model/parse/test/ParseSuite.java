package com.hp.gps.model.parse.test;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test suite which runs all the com.hp.gps.model.parse junit tests.
 */
public class ParseSuite  {
    /**
     * Only these two test classes are added; GPSTokenTest is not part of this suite.
     */
    public static TestSuite suite () {
       // The name labels the suite in runner output.
       TestSuite suite = new TestSuite("com.hp.gps.model.parse.test");
       suite.addTestSuite (GPSStructureAndRulesDefTest.class);
       suite.addTestSuite (GPSScannerTest.class);
       return suite;
    }
    /**
     * runs the test suite
     * @param args
     */
    public static void main (String[] args) {
	    TestRunner.run (suite ());
    }
}
