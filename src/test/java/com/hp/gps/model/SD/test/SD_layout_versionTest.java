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
 *  JUnit methods used to test layout_version
 */
public class SD_layout_versionTest extends TestCase {
   	
	/** 
     * Revision number
     */
	static String identR = "@(#) $Revision: 1.8 $";
	/** 
     * Date of check in
     */
	static String identD = "$Date: 2002/06/19 13:43:21 $";
	
	/** 
     * Object to be tested
     */
	private SDSimple tst;
	/** 
     * name of the object
     */
	private String className = "layout_version";
		
	/** 
     * constructor
     */
	public SD_layout_versionTest(String name) { 
		super(name); 
	}

	/** 
     * Prepare the test fixture
     */
	protected void setUp() {
	}

	/** 
     * Define those tests that are to be part of this suite
     */
	public static Test suite() { 
		// Reflection over the public "test" methods of this class fills the suite.
		return new TestSuite(loadClass("com.hp.gps.model.SD.test.SD_layout_versionTest")); 
	}

	/**
     * Test the getName method of SDSimple.
     */
	public void testgetName(){
		tst = new SDSimple(className,"1.0");
		Assert.assertEquals(className,tst.getName());
	}

	/**
     * Test the getValue method of SDSimple.
     */
	public void testgetValue(){
		tst = new SDSimple(className,"1.0");
		Assert.assertEquals("1.0",tst.getValue());
	}

	/**
     * Test the isValid method of SDSimple.
     *
     * @see SDSimple
     */
	public void testisValid(){
		LinkedList ruleList = new LinkedList();
		ruleList.add(new SDEnumerationRule("0.8",false));
		ruleList.add(new SDEnumerationRule("1.0",false));
		// With no rule list, any version string is accepted.
		SDSimple lv = new SDSimple(className,"0.8");
		SDSimple lv08 = new SDSimple(className,"0.8",ruleList);
		// "0.9" lies between the two listed versions but must still be rejected: the rules match
		// listed strings, not a numeric range.
		SDSimple lv09 = new SDSimple(className,"0.9",ruleList);
		SDSimple lv10 = new SDSimple(className,"1.0",ruleList);
		try{
			Assert.assertEquals(lv.isValid(),true);
			Assert.assertEquals(lv08.isValid(),true);
			Assert.assertEquals(lv10.isValid(),true);
		}catch (GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());
		}
		// Only a thrown GPSValidationErrorObject satisfies this check. A false return would leave
		// the flag unset and fail the test.
		boolean expectedFailure = false;
		try{
			Assert.assertEquals(lv09.isValid(),false);
		}catch (GPSValidationErrorObject gpe){
			expectedFailure = true;
		}
		if (!expectedFailure)
			Assert.fail("Expected a validation failure that did not occur");
	}

	/**
     * This operation invokes the main routine when run at the command line.
     */
	public static void main(String[] args) {
    	TestRunner.run(loadClass("com.hp.gps.model.SD.test.SD_layout_versionTest"));
	}

    /**
    * Dynamically load a class.
    */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			// Rethrowing as NoClassDefFoundError keeps the exception unchecked for suite() and
			// main.
			throw new NoClassDefFoundError(e.getMessage());

		}
	}
}
