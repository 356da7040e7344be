package com.hp.gps.model.SD.test;

import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SD.SDEnumerationRule;
import com.hp.gps.model.SD.SDSimple;

import java.util.LinkedList;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/** 
 * JUnit test for the SD Object 
 */
public class SD_is_patchTest extends TestCase {
   	
	/** 
     * Revision
     */
	static String identR = "@(#) $Revision: 1.8 $";
	/** 
     * Date of last checkin
     */
	static String identD = "$Date: 2002/06/25 22:25:35 $";
	
	/** 
     * Object to be tested
     */
	private SDSimple tst;
	/** 
     * Name of the object to be tested
     */
	private String className = "is_patch";
		
	/** 
     * constructor
     */
	public SD_is_patchTest(String name) { 
		super(name); 
	}

	/** 
     * Prepare the test fixture
     */
	protected void setUp() {
	}
	/** 
     * Suite of tests to be run by JUnit
     */
	public static Test suite() { 
		// Building the suite from the class object picks up every public method whose name starts
		// with "test", so a new case needs only that prefix.
		return new TestSuite(loadClass("com.hp.gps.model.SD.test.SD_is_patchTest")); 
	}
	/**
     * Test the getName() method of the SDsimple class.
     */
	public void testgetName(){
		tst = new SDSimple(className,"true");
		// The name stays "is_patch" whatever value is passed.
		Assert.assertEquals("is_patch",tst.getName());
		tst = new SDSimple(className,"false");
		Assert.assertEquals("is_patch",tst.getName());
	}
	/**
     * Test the getValue() method of the SDsimple class.
     */
	public void testgetValue(){
		tst = new SDSimple(className,"true");
		Assert.assertEquals("true",tst.getValue());
	}
	/**
     * Test the isValid() method of the class.
     */
	public void testisValid(){
		LinkedList ruleList = new LinkedList();
		ruleList.add(new SDEnumerationRule("false",false));
		ruleList.add(new SDEnumerationRule("true",false));
		// Without a rule list any value is accepted, so "maybe" is valid here. With the two
		// enumeration rules only "true" and "false" pass.
		SDSimple is = new SDSimple(className,"maybe");
		SDSimple ist = new SDSimple(className,"true",ruleList);
		SDSimple ism = new SDSimple(className,"maybe",ruleList);
		SDSimple isf = new SDSimple(className,"false",ruleList);
		try{
			Assert.assertEquals(is.isValid(),true);
			Assert.assertEquals(ist.isValid(),true);
			Assert.assertEquals(isf.isValid(),true);
		}catch (GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());
		}
		// The rejection must come as a thrown GPSValidationErrorObject. If isValid merely returned
		// false, this flag would stay unset and the test would fail.
		boolean expectedFailure = false;
		try{
			Assert.assertEquals(ism.isValid(),false);
		}catch (GPSValidationErrorObject gpe){
			expectedFailure = true;
		}
		if (!expectedFailure)
			Assert.fail("Expected a validation failure that did not occur");
	}

	public static void main(String[] args) {
    	TestRunner.run(loadClass("com.hp.gps.model.SD.test.SD_is_patchTest"));
	}

    /**
    * Dynamically load a class.
    */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			// The checked ClassNotFoundException is rethrown as the unchecked
			// NoClassDefFoundError, so suite() and main need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());

		}
	}
}
