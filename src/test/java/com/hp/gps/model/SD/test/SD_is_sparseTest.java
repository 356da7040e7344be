/*
 * Checks with JUnit 3 that an SDSimple named "is_sparse" returns the name and value it was built
 * with, and how it validates. Once an enumeration rule list of "false" and "true" is attached, a
 * value outside that list must raise GPSValidationErrorObject. The same value is accepted when no
 * rules are given. Tests run through suite() or main(), both of which resolve this class via
 * loadClass.
 */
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
 * JUnit test Suite for the SD known as SD_is_sparseTest
 */
public class SD_is_sparseTest extends TestCase {
   	
	static String identR = "@(#) $Revision: 1.6 $";
	static String identD = "$Date: 2002/06/25 22:25:35 $";
	
	private SDSimple tst;
	private String className = "is_sparse";
		
	/** 
     * constructor
     */
	public SD_is_sparseTest(String name) { 
		super(name); 
	}

	/** 
     * Prepare the test fixture
     */
	protected void setUp() {
	}
	/**
	 * Passing the class to TestSuite makes every public "test" method a separate test case.
	 */
	public static Test suite() { 
		return new TestSuite(loadClass("com.hp.gps.model.SD.test.SD_is_sparseTest")); 
	}
	public void testgetName(){
		tst = new SDSimple(className,"true");
		Assert.assertEquals("is_sparse",tst.getName());
		tst = new SDSimple(className,"false");
		Assert.assertEquals("is_sparse",tst.getName());
	}
	public void testgetValue(){
		tst = new SDSimple(className,"true");
		Assert.assertEquals("true",tst.getValue());
	}
	public void testisValid(){
		LinkedList ruleList = new LinkedList();
		ruleList.add(new SDEnumerationRule("false",false));
		ruleList.add(new SDEnumerationRule("true",false));
		SDSimple is = new SDSimple(className,"maybe");
		SDSimple ist = new SDSimple(className,"true",ruleList);
		// Same value as the unruled object above, so any difference in outcome comes from the two
		// enumeration rules.
		SDSimple ism = new SDSimple(className,"maybe",ruleList);
		SDSimple isf = new SDSimple(className,"false",ruleList);
		try{
			Assert.assertEquals(is.isValid(),true);
			Assert.assertEquals(ist.isValid(),true);
			Assert.assertEquals(isf.isValid(),true);
		}catch (GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());
		}
		boolean expectedFailure = false;
		try{
			// The assertion's result is not what is checked: the test passes only if isValid()
			// throws, which sets expectedFailure.
			Assert.assertEquals(ism.isValid(),false);
		}catch (GPSValidationErrorObject gpe){
			expectedFailure = true;
		}
		if (!expectedFailure)
			Assert.fail("Expected a validation failure that did not occur");
	}

	public static void main(String[] args) {
    	TestRunner.run(loadClass("com.hp.gps.model.SD.test.SD_is_sparseTest"));
	}

    /**
    * Dynamically load a class.
    */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			// A ClassNotFoundException becomes an Error here, so a wrong class name stops the run
			// instead of returning null.
			throw new NoClassDefFoundError(e.getMessage());

		}
	}
}
