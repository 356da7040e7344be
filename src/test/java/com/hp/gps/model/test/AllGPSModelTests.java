/*
 * Combines the SwAttribute, SwThingy and GPSValidationErrorObject test suites into one suite,
 * which main runs with JUnit's text runner.
 */
package com.hp.gps.model.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllGPSModelTests extends TestCase
{
    static String identR = "@(#) $Revision: 1.1 $";
    static String identD = "$Date: 2002/08/09 15:56:23 $";

    public AllGPSModelTests(String name) 
    {
        super(name);
    }

    public static Test suite() 
    {
        // The child suites run in the order they are added.
        TestSuite suite = new TestSuite();
        suite.addTest(SwAttributeTest.suite());
        suite.addTest(SwThingyTest.suite());
        suite.addTest(GPSValidationErrorObjectTest.suite());
        return suite;
    }

    public static void main(String[] args) 
    {
        TestRunner.run(suite());
    }

}
