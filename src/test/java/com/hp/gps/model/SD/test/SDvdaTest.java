/*
 * Tests SDvda, whose constructor can throw the checked GPSStructureException, by building one
 * named "testName" with a value in each test. A constructor failure is turned into a test failure
 * through Assert.fail. The tests cover getName(), getValue(), getHelpList(), toString() and
 * isValid(). They also check that delete() on an object with no parent throws
 * GPSStructureException.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SD.SDvda;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/** 
 * JUnit test Suite for the vda
 */
public class SDvdaTest extends TestCase {
   	
	static String identR = "@(#) $Revision: 1.4 $";
	static String identD = "$Date: 2004/06/14 21:34:39 $";
	
	private SDvda tst;
	private String className = "testName";
		
	/** 
     * constructor
     */
	public SDvdaTest(String name) { 
		super(name); 
	}

	/** 
     * Prepare the test fixture
     */
	protected void setUp() {
	}
	public static Test suite() { 
		return new TestSuite(loadClass("com.hp.gps.model.SD.test.SDvdaTest")); 
	}
	public void testgetName(){
		try{
			// Assert.fail throws, so no later line runs with tst still unset after a constructor
			// failure.
			tst = new SDvda(className,"1.0");
		}catch (GPSStructureException gpse ){
			Assert.fail("SDvda constructor threw exception : "+gpse);
		}
		Assert.assertEquals(className,tst.getName());
	}
	public void testgetValue(){
		try{
			tst = new SDvda(className,"1.0");
		}catch (GPSStructureException gpse ){
			Assert.fail("SDvda constructor threw exception : "+gpse);
		}
		Assert.assertEquals("1.0",tst.getValue());
	}
	public void testGetHelpList(){
		try{
			tst = new SDvda(className,"1.0");
		}catch (GPSStructureException gpse ){
			Assert.fail("SDvda constructor threw exception : "+gpse);
		}
		// The result is not checked; the test passes as long as getHelpList() completes without
		// throwing.
		tst.getHelpList();
	}
	public void testDelete(){
		boolean gpseThrown = false;
		try{
			tst = new SDvda(className,"1.0");
		}catch (GPSStructureException gpse ){
			Assert.fail("SDvda constructor threw exception : "+gpse);
		}
		try{
			// A freshly built SDvda has no parent, so delete() is expected to throw; completing
			// normally fails the test below.
			tst.delete();
		}catch (GPSStructureException gpse){
			gpseThrown = true;
		}
		if (!gpseThrown)
			Assert.fail("we should have thrown an exception because we don't hava a parent");
	}
	public void testToString(){
		try{
			tst = new SDvda(className,"1.0");
		}catch (GPSStructureException gpse ){
			Assert.fail("SDvda constructor threw exception : "+gpse);
		}
		// The expected text is the object's Class string, then the name, then the value, each
		// separated by a single space.
		Assert.assertEquals("class com.hp.gps.model.SD.SDvda testName 1.0",tst.toString());
	}
	public void testisValid(){
		// The local starts as null because it is assigned inside a try, and Java requires definite
		// assignment before the isValid() call.
		SDvda vda = null;
		try{
			vda = new SDvda(className,"0.8");
		}catch (GPSStructureException gpse ){
			Assert.fail("SDvda constructor threw exception : "+gpse);
		}
		try{
			Assert.assertEquals(vda.isValid(),true);
		}catch (GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());
		}
	}

	public static void main(String[] args) {
    	TestRunner.run(loadClass("com.hp.gps.model.SD.test.SDvdaTest"));
	}

    /**
    * Dynamically load a class.
    */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			throw new NoClassDefFoundError(e.getMessage());

		}
	}
}
