package com.hp.gps.controller.test;

import com.hp.gps.controller.GPSCommand;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * <p><strong>Class:</strong><br>
 * 		GPSCommandTest<br>
 * <p><strong>Description:</strong><br>
 * 		JUnit test case for GPSCommand.
 * <p><strong>Method Resume:</strong><br>
 * 		<ol>
 * 			<li>setUp();
 * 			<li>tearDown();
 * 			<li>suite();
 * 			<li>testExecute();
 * 			<li>testUndo();
 * 		</ol>
 */
public class GPSCommandTest extends TestCase {
	
	/**
	 * Method ID for Revision control software.
	 */
	static String identR = "@(#) $Revision: 1.1 $";

	/**
	 * Method ID for Revision control software.
	 */
	static String identD = "$Date: 2003/02/12 15:30:58 $";

	/**
	 * GPSCommandSub the object to perform the test on.
	 */
	private GPSCommandSub tst;

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Constructs a new GPSCommandTest object.
	 * @param name The name of this test case.
	 */
	public GPSCommandTest(String name) {
		super(name);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Run the test case reporting success or failure.
	 * @return Test The Test object.
	 */
	public static Test suite() {
		Class testClass = GPSCommandTest.class;

		return new TestSuite(testClass);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Create the GPSCommandSub object before each test is executed.
	 */
	protected void setUp() {
		// GPSCommandSub adds nothing, so every call below reaches GPSCommand's own implementation.
		tst = new GPSCommandSub();
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Release the GPSCommandSub object after each test is executed.
	 */
	protected void tearDown() {
		tst = null;
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Tests the execute() method call.
	 */
	public void testExecute() {
		Object ret = null;

		try{
			// Any exception is stored as the result, so the assertion below fails with the
			// exception as its actual value instead of erroring the test.
			ret = tst.execute();
		} catch (Exception e) {
			ret = e;
		}
		// This checks that the inherited execute() returns null without throwing.
		Assert.assertEquals(null, ret);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Tests the undo() method call.
	 */
	public void testUndo() {
		Object ret = null;

		try{
			ret = tst.undo();
		} catch (Exception e) {
			ret = e;
		}
		// This is the same check for undo(): the inherited default must return null and must not
		// throw.
		Assert.assertEquals(null, ret);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Main function for the test runner.
	 * @param args String arguments passed in from the command line.
	 */
	public static void main(String[] args) {
		TestRunner.run(suite());
	}

	/**
         *  This is an inner class used to subclass GPSCommand.
         *  This class is created so the GPSCommand class can be tested.
         */  
        private class GPSCommandSub extends GPSCommand
        {
        }
} //end GPSCommandTest class
