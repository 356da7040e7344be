package com.hp.gps.controller.test;

import com.hp.gps.controller.SetAttribute;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test the SetAttribute class.<br>
 * 
 */
public class SetAttributeTest extends TestCase {

	//Class to be tested instance variable (accessable to all tests)
	SetAttribute setattribute = null;
	
	//constructor
	public SetAttributeTest(String name) {
		super(name);
	} 

	protected void setUp() throws Exception {
		// No SetAttribute is built here, so setattribute remains null in every test.
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	//incomplete test
	public void testExecute() throws Exception {
	}

	//incomplete test
	public void testUndo() throws Exception {
	}

	//incomplete test
	public void testIsAllowed() throws Exception {
	}

	//incomplete test
	public void testGetObjectType() throws Exception {
	}

	/**
	 * Method testSetGetName
	 * Incomplete test; only declares the test inputs.
	 * @throws Exception
	 */
	public void testSetGetName() throws Exception {
		//test string inputs
    	String [] tests = { "", " ", "a", "A", "\u00e4", "\u00DF","0123456789","012345678901234567890", "\n", null};
	}

	//incomplete test
	public void testVault() throws Exception {
	}

	//test runner
	public static void main(String[] args)	{
		// The runner resolves this class by name once and reuses the cached testClass afterwards.
		TestRunner.run(testClass == null ?
				   (testClass = classForName("com.hp.gps.controller.test.SetAttributeTest")) :
				   testClass);
	}
	static Class testClass;
	static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
