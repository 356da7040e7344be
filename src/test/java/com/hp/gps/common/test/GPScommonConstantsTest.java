package com.hp.gps.common.test;

import com.hp.gps.common.GPScommonConstants;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * This class tests the behavior of the {@link GPScommonConstants} class.
 */
public class GPScommonConstantsTest extends TestCase {
    // Object under test, created anew before each test.
    GPScommonConstants gpscommonconstants = null;
    
    /**
    * Creates an instance of the <tt>GPScommonConstantsTest</tt> object
    *
    */
    public GPScommonConstantsTest(String name) {
        super(name);
    }

    /**
     * Implementation of createInstance
     */
    public GPScommonConstants createInstance() throws Exception{
        // Called from setUp, so a constructor that throws fails every test in the class before its
        // body runs.
        return new GPScommonConstants();
    }
    
    /**
    * Sets up the test.
    * Need to make the object being tested to the local member object.
    *
    */
    protected void setUp() throws Exception {
        // The superclass setup runs before the fixture is built.
        super.setUp();
        // Create the object before each test runs.
        gpscommonconstants = createInstance();
    }
    
    /**
    * Tears down the fixture.
    * This method is called after a test is executed.
    */
    protected void tearDown() throws Exception {
        // The suite keeps each TestCase instance, so the field is cleared to release the object
        // after each test.
        gpscommonconstants = null;
        super.tearDown();
    }

    /**
     * Test of the vault behavior of GPScommonConstants.
     */
    public void testVault() throws Exception {

    }
    
    /**
     * Runs the tests of this class with the text runner.
     */
    public static void main( String[] args ) {
    // Loads and caches the Class on first use.
    TestRunner.run(gpsCommonConstantsTestClass == null
            ? (gpsCommonConstantsTestClass = classForName("com.hp.gps.common.test.GPScommonConstantsTest"))
            : gpsCommonConstantsTestClass);
    }

    /**
    * Loads a class by name.
    *
    */
    static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // An Error, so main needs no throws clause.
        throw new NoClassDefFoundError(e.getMessage());
    }
    }
    
    /**
    * Cached class object of this test class.
    *
    */
    static Class gpsCommonConstantsTestClass;    
}
