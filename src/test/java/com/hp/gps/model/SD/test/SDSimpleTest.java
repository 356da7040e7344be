/*
 * Tests an SDSimple built in setUp with name "testAttrName" and value "testAttrValue", so each
 * test gets a fresh instance that tearDown drops. The operator test expects a single space and
 * null to read back as an empty string and every other operator to come back unchanged. It also
 * expects toString to join name and value with one space.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDSimple;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

public class SDSimpleTest extends TestCase {

	SDSimple sdsimple = null;	
	
	public SDSimpleTest(String name) {
		super(name);
	}
	
	/**
	 * Creates the SDSimple instance under test.
	 * @return a new SDSimple with a test attribute name and value
	 */
	public SDSimple createInstance() throws Exception{
		SDSimple simple = null;
		simple = new SDSimple("testAttrName","testAttrValue");	
		return simple;
	}
	


	protected void setUp() throws Exception {
		super.setUp();
		sdsimple = createInstance();
	}

	protected void tearDown() throws Exception {
		sdsimple = null;
		super.tearDown();
	}

	/*
	 * Test for setOperator(String)
	 * Test for getOperator()
	 */
	public void testSetGetOperator() throws Exception{
		// The two arrays pair by index: " " maps to "" and the final null maps to "", while every
		// other entry must come back exactly as set.
		String[] testOps = {"", " ", "=", "!=", "<>", "<", ">", "ä", "ß", "0123456789" , "012345678901234567890",null};
		String[] expected = {"", "", "=", "!=", "<>", "<", ">", "ä", "ß", "0123456789" , "012345678901234567890",""};
		
		for (int i=0; i<testOps.length; i++) {
			sdsimple.setOperator(testOps[i]);
			Assert.assertEquals(expected[i],sdsimple.getOperator()); 
		}
		
	}

	/*
	 * Test for addToAttrList
	 */
	public void testAddToAttrList() throws Exception{
	}

	public void testToString() throws Exception{
		Assert.assertEquals("testAttrName testAttrValue", sdsimple.toString());
	}

	public void testVault() throws Exception{
	}

	
	public static void main(String[] args) {
		TestRunner.run(SDSimpleTest.class);
	}

}
