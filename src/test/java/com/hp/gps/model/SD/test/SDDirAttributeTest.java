/*
 * Checks what getValue returns for an SDDirAttribute built with only a name, and for one built
 * with a name and an explicit value. setUp makes a fresh pair before each test through the two
 * createInstance overloads. tearDown clears both fields so that no test sees another test's
 * objects.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDDirAttribute;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

public class SDDirAttributeTest extends TestCase{

    SDDirAttribute sddirattributeS = null;

    SDDirAttribute sddirattributeSS = null;

    /**
     * Construct the test case.
     */
    public SDDirAttributeTest( String text) {
        super( text);
    }

    /**
     * Method create an instance of SDDirAttribute.
     */
    public SDDirAttribute createInstance(String name) throws Exception {

        return new SDDirAttribute(name);
    }

    /**
     * Method create an instance of SDDirAttribute.
     */
    public SDDirAttribute createInstance(String name, String valueO) throws Exception {

        return new SDDirAttribute(name, valueO);
    }

    /**
     * Initialize the test case.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Both attributes get the same name path, so any difference in getValue comes only from
        // the second constructor argument.
        String pathS = "/test/directory/source/name";
        String pathSS = "/test/directory/source/name";
        String valueO = "/opt/bin/sddirectoryattributetest/lib";
        sddirattributeS = (SDDirAttribute)createInstance(pathS);
        sddirattributeSS = (SDDirAttribute)createInstance(pathSS, valueO);
    }

    /**
     * Clean up after running the test case.
     */
    protected void tearDown() throws Exception {
        this.sddirattributeS = null;
        this.sddirattributeSS = null;
        super.tearDown();
    }

    /**
     * Test method String sddirattributeS.getValue().
     */
    public void testGetValue() throws Exception {
        // With only a name, the value is expected to be the empty string rather than null; with a
        // value given, getValue must return that string unchanged.
        Assert.assertEquals("", sddirattributeS.getValue() );
        Assert.assertEquals( "/opt/bin/sddirectoryattributetest/lib", sddirattributeSS.getValue() );
    }

    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run( SDDirAttributeTest.class);
    }

}
