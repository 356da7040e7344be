package com.hp.gps.model.SD.test;

import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SD.SDEnumerationRule;
import com.hp.gps.model.SD.SDSimple;

import java.util.LinkedList;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * TITLE	
 *		SD_is_locatableTest
 * DESCRIPTION	
 * 		This is the test program for SDSimple when dealing with the is_locatable
 *              attribute.  

 * REQUIREMENTS
 * 		belows are the list of items that need testing.  
 *			- getName()
 *			- getValue()
 *			- isValid()
 */
public class SD_is_locatableTest extends TestCase
{
    static String identR = "@(#) $Revision: 1.6 $";   
    static String identD = "$Date: 2002/06/25 22:25:35 $";   

    private SDSimple tst;
    private String className = "is_locatable";

    public SD_is_locatableTest(String str)
    {
	super(str);
    }

    protected void setUp(){ }

    /**
     * Grab all test methods of this class.
     */
    public static Test suite()
    {
	return new TestSuite(SD_is_locatableTest.class);
    }

    /**
     * This is the test for the getName() method.
     */
    public void testgetName()
    {
	tst = new SDSimple(className,"true");
	assertEquals("is_locatable",tst.getName());

	tst = new SDSimple(className,"false");
	assertEquals("is_locatable",tst.getName());
    }

    /**
     * This is the test for the getValue() method.
     */
    public void testgetValue()
    {
	tst = new SDSimple(className,"true");
	assertEquals("true",tst.getValue());
    }

    /* 
     * This is a test for isValid().  At the moment this attribute uses the
     * Enumeration rule for validation.
     */
    public void testisValid()
    {
	// Only "false" and "true" are listed, both with the flag false.
	LinkedList ruleList = new java.util.LinkedList();
	ruleList.add(new SDEnumerationRule("false", false));
	ruleList.add(new SDEnumerationRule("true", false));
	// With no rule list, "maybe" must still validate.
	SDSimple is =new SDSimple(className, "maybe");
	SDSimple ist =new SDSimple(className, "true", ruleList);
	SDSimple ism =new SDSimple(className, "maybe", ruleList);
	SDSimple isf =new SDSimple(className, "false", ruleList);
	// Both listed values must pass without throwing. An exception here fails the test at once.
	try {
	    assertEquals(is.isValid(),true);
	    assertEquals(ist.isValid(),true);
	    assertEquals(isf.isValid(),true);
	} catch (GPSValidationErrorObject gpe) {
	    fail(gpe.toString());
	}
	boolean expectedFailure=false;
	try {
	    // "maybe" is not listed, so isValid must throw. Returning false would leave
	    // expectedFailure false and trigger the fail below.
	    assertEquals(ism.isValid(),false);
	} catch (GPSValidationErrorObject gpe) {
	    expectedFailure = true;
	}
	if (expectedFailure==false) {
	    fail("Expected a validation failure that did not occur");
	}    
    }    

    public static void main(String arg[])
    {
	TestRunner.run(SD_is_locatableTest.class);
    }

}
