package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.GPSmodelSDconstants;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class GPSmodelSDconstantsTest extends TestCase{

    GPSmodelSDconstants gpsmodelsdconstants = null;

    /**
     * Construct the test case.
     */
    public GPSmodelSDconstantsTest( String text) {
        super( text);
    }
    
    /**
     * Method create an instance of GPSmodelSDconstants.
     */
    public GPSmodelSDconstants createInstance() throws Exception {

        return new GPSmodelSDconstants();
    }

    /**
     * Initialize the test case.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // A fresh GPSmodelSDconstants is built before every test method, so no state carries over
        // between tests.
        this.gpsmodelsdconstants = (GPSmodelSDconstants)createInstance();
    }

    /**
     * Clean up after running the test case.
     */
    protected void tearDown() throws Exception {
        // JUnit 3 keeps each TestCase object for the whole run, so clearing the field lets the
        // instance be collected.
        this.gpsmodelsdconstants = null;
        super.tearDown();
    }

    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run( GPSmodelSDconstantsTest.class);
    }

}
