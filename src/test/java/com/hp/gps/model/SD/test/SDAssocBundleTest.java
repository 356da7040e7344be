package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDAssocBundle;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class SDAssocBundleTest extends TestCase{

    /**
     * setUp builds no SDAssocBundle, so this field stays null in every test method.
     */
    SDAssocBundle sdassocbundle = null;

    /**
     * Construct the test case.
     */
    public SDAssocBundleTest( String text) {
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
     * Test method void sdassocbundle.setValue(String).
     */
    public void testSetGetValue() throws Exception {
    	// Inputs cover empty, blank, lower and upper case, non-ASCII letters, digit runs of 10 and
    	// 21 characters, a newline and null. Null is last so it cannot cut short the earlier
    	// cases.
    	String[] tests = new String[] { "", " ", "a", "A", "\u00e4", "\u00df", "0123456789", "012345678901234567890", "\n", null };
    }

    /**
     * Test method SoftwareSpec sdassocbundle.getSoftwareSpec().
     */
    public void testGetSoftwareSpec() throws Exception {
    }

    /**
     * Test method String sdassocbundle.getBundleValue().
     */
    public void testGetBundleValue() throws Exception {
    }

    /**
     * Test method void sdassocbundle.setAssocBundleReference(String, Object).
     */
    public void testSetAssocBundleReference() throws Exception {
    }

    /**
     * Test method MxStringBuffer sdassocbundle.generateSpecInfo(boolean).
     */
    public void testGenerateSpecInfo() throws Exception {
    }

    /**
     * Test method boolean sdassocbundle.isValid(boolean).
     */
    public void testIsValid() throws Exception {
    }

    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run( SDAssocBundleTest.class);
    }

}
