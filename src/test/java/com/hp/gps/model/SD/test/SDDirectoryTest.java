package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDDirectory;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test methods follow SDDirectory's methods: update, getDir, setFileProperty, toString and
 * generateSpecInfo.
 */
public class SDDirectoryTest extends TestCase{

    /**
     * setUp creates no SDDirectory, so this field stays null in every test method.
     */
    SDDirectory sddirectory = null;

    /**
     * Construct the test case.
     */
    public SDDirectoryTest( String text) {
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

    public void testUpdate() throws Exception {
    }

    /**
     * Test method File sddirectory.getDir().
     */
    public void testGetDir() throws Exception {
    }

    /**
     * Test method void sddirectory.setFileProperty(FilePropertyV1).
     */
    public void testSetFileProperty() throws Exception {
    }

    public void testToString() throws Exception {
    }

    /**
     * Test method sddirectory.generateSpecInfo(boolean).
     */
    public void testGenerateSpecInfo() throws Exception {
    }

    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run( SDDirectoryTest.class);
    }

}
