/*
 * Checks SDPsf objects made with the name-only constructor: toString gives "psf", and the first
 * help entry matches a property file value. Children are allowed but step children are not, three
 * createChild calls give three children, and adopting an SDBundle returns null. Each test builds
 * its own SDPsf, and a GPSStructureException from that constructor fails the test at once.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDBundle;
import com.hp.gps.model.SD.SDPsf;
import com.hp.gps.model.SwThingy;

import java.util.List;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SDPsfTest extends TestCase {
	static String identR = "@(#) $Revision: 1.5 $";
	static String identD = "$Date: 2003/03/06 17:17:21 $";  
	/**
	 * Constructor for SDPsfTest.
	 * @param name name of test case.
	 */
	public SDPsfTest(String name) {
		super(name);
	}

	protected void setUp() {
	}

	public static Test suite() {
		return new TestSuite(SDPsfTest.class);
	}

	public void testToString(){
		SDPsf myPsf = null;
		
		try {
			myPsf = new SDPsf("myPsf");
		}
		catch (GPSStructureException gpse) {
			// Assert.fail throws, so the later use of myPsf is never reached with a null value.
			Assert.fail("failed to make new SDPsf : " + gpse.getMessage());				
		}
		
		String str = myPsf.toString();
		
		if (!str.equals("psf")) {
			Assert.fail("SDPsf.toString() expected value 'psf', got '" + str + "'");
		}
		
	}
	
	public void testGetHelpList() {
		String modelTestPkgPath = "com/hp/gps/model/SD/test";
		// The new GPSProperties object is not kept; it is built before the static getProperty call
		// below, which reads the expected help text for this package path and test name.
		new GPSProperties(modelTestPkgPath,"SDPsfTest");
		SDPsf myPsf = null;
		String expectedHelpString = GPSProperties.getProperty("expectedPSFHelp");
		try {
			myPsf = new SDPsf("myPsf");
		}
		catch (GPSStructureException gpse) {
			Assert.fail("failed to make new SDPsf : " + gpse.getMessage());				
		}
		List helpList = myPsf.getHelpList();
		// The list must hold at least one entry and that entry must be a String, or get or the
		// cast throws and the test errors rather than fails.
		String helpString = (String)helpList.get(0); 
		Assert.assertEquals(helpString, expectedHelpString );
	}
	
	public void testAllows() {
		SDPsf myPsf = null;
		
		try {
			myPsf = new SDPsf("myPsf");
		}
		catch (GPSStructureException gpse) {
			Assert.fail("failed to make new SDPsf : " + gpse.getMessage());				
		}
		
		if (!myPsf.getAllowsChildren()) {
			Assert.fail("SDPsf.getAllowsChildren() returned false");
		}
		
		if (myPsf.getAllowsStepChildren()) {
			Assert.fail("SDPsf.getAllowsStepChildren() returned true");
		}
		
	}
	
	public void testCreateChildren() {
		SDPsf myPsf = null;
		
		try {
			myPsf = new SDPsf("myPsf");
		}
		catch (GPSStructureException gpse) {
			Assert.fail("failed to make new SDPsf : " + gpse.getMessage());				
		}
		
		// The psf passes itself as the third argument, and each of the three distinct names is
		// expected to add one child.
		myPsf.createChild("product","testName1",myPsf);
		myPsf.createChild("product","testName2",myPsf);
		myPsf.createChild("product","testName3",myPsf);
		
		List childList = myPsf.getChildList();
		if (childList.size() != 3) {
			Assert.fail("Incorrect number of objects in SDPsf.getChildList(), expected 3, got " + childList.size());
		}
	}
	
	public void testAdoptChild() {
		SDPsf myPsf = null;
		SDBundle testbundle = new SDBundle("test");
		try {
			myPsf = new SDPsf("myPsf");
		}
		catch (GPSStructureException gpse) {
			Assert.fail("failed to make new SDPsf : " + gpse.getMessage());				
		}
		
		SwThingy ret = myPsf.adoptChild(testbundle);
		
		if (ret != null) {
			Assert.fail("myPsf.adoptChild() should have returned null");
		}
		
	}
	public static void main(String[] args) {
		TestRunner.run(SDPsfTest.class);
	}
}
