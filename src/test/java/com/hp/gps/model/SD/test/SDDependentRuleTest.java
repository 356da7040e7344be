/*
 * Checks that an SDDependentRule built from four empty strings and two empty lists matches an
 * SDSimple attribute under neither matches overload. setUp and tearDown only defer to TestCase,
 * and main runs every test through the JUnit text runner.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDDependentRule;
import com.hp.gps.model.SD.SDSimple;
import com.hp.gps.model.SwAttribute;

import java.util.ArrayList;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

public class SDDependentRuleTest extends TestCase{

    SDDependentRule sddependentrule = null;

    /**
     * Construct the test case.
     */
    public SDDependentRuleTest( String text) {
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
     * Test method String sddependentrule.toString().
     */
    public void testToString() throws Exception {
    }

    /**
     * Test method void sddependentrule.setUseDefaultRules(boolean).
     */
    public void testSetGetUseDefaultRules() throws Exception {
    	boolean[] tests = new boolean[] { true, false};
    }

    public void testGetDescription() throws Exception {
    }

    /**
     * Test method String sddependentrule.getValue().
     */
    public void testGetValue() throws Exception {
    }

    /**
     * Test methods boolean sddependentrule.matches(SwAttribute) and matches(SwAttribute, String).
     */
    public void testMatches() throws Exception {
        // All four string arguments are empty and both lists are new and empty, which is the case
        // the assertions expect to match nothing.
        SDDependentRule rule = new SDDependentRule( "", "", "", "", new ArrayList() , new ArrayList() );
        // SDSimple serves as a concrete SwAttribute with a name and a value for the rule to be
        // matched against.
        SwAttribute mySwAttr = new SDSimple( "testSwAttr", "testSwAttrValue" );

        // Both overloads must return false: the one-argument form, and the form that takes an
        // extra string, here "testString".
        Assert.assertEquals( false, rule.matches( mySwAttr ) );
        Assert.assertEquals( false, rule.matches( mySwAttr, "testString" ) );
    }

    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run( SDDependentRuleTest.class);
    }

}
