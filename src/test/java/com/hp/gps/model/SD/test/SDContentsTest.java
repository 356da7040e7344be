package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDContents;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class SDContentsTest extends TestCase{

    /**
     * setUp creates no SDContents, so this field stays null in every test method.
     */
    SDContents sdcontents = null;

    /**
     * Construct the test case.
     */
    public SDContentsTest( String text) {
        super( text);
    }

    /**
     * Initialize the test case.
     */
    protected void setUp() throws Exception {
        super.setUp();
        
    }

    /**
     * Clean up after running the test case.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test method void sdcontents.setValue(String).
     */
    public void testSetGetValue() throws Exception {
    	// Inputs range from empty and blank through both letter cases and non-ASCII letters to
    	// digit runs of 10 and 21 characters, a newline and null. Null comes last so a failure on
    	// it cannot hide results for the others.
    	String[] tests = new String[] { "", " ", "a", "A", "\u00e4", "\u00df", "0123456789", "012345678901234567890", "\n", null };
    }

    /**
     * Test method SoftwareSpec sdcontents.getSoftwareSpec().
     */
    public void testGetSoftwareSpec() throws Exception {
    }

    /**
     * Test method String sdcontents.getSoftwareSpecString().
     */
    public void testGetSoftwareSpecString() throws Exception {
    }

    /**
     * Test method String sdcontents.getFilesetValue().
     */
    public void testGetFilesetValue() throws Exception {
    }

    /**
     * Test method String sdcontents.getProductValue().
     */
    public void testGetProductValue() throws Exception {
    }

    /**
     * Test method String sdcontents.getProductFilesetValue().
     */
    public void testGetProductFilesetValue() throws Exception {
    }

    /**
     * Test method String sdcontents.getTag().
     */
    public void testGetTag() throws Exception {
    }

    /**
     * Test method String sdcontents.getVersion().
     */
    public void testGetVersion() throws Exception {
    }

    /**
     * Test method MxStringBuffer sdcontents.generateSpecInfo(boolean).
     */
    public void testGenerateSpecInfo() throws Exception {
    }

    /**
     * Test method boolean sdcontents.isValid(boolean).
     */
    public void testIsValid() throws Exception {
    }

    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run( SDContentsTest.class);
    }

}
