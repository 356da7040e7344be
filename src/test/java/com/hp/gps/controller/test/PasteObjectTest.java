package com.hp.gps.controller.test;

import com.hp.gps.controller.PasteObject;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test the PasteObject class.<br>
 * 
 */
public class PasteObjectTest extends TestCase {

	//Class to be tested instance variable (accessable to all tests)
	PasteObject pasteobject = null;
	
	//constructor
	public PasteObjectTest(String name) {
		super(name);
	}
    //creates the instance under test
    public PasteObject createInstance() throws Exception{
        // This is constructed with two nulls. Since setUp calls it, every test errors if that
        // construction throws.
        PasteObject pasteobj = new PasteObject(null, null);
        return pasteobj;
    }

	protected void setUp() throws Exception {
		super.setUp();
		//instantiation code
		pasteobject = createInstance();
	}

	protected void tearDown() throws Exception {
		pasteobject = null;
		super.tearDown();
	}

	//incomplete test
	public void testExecute() throws Exception {
	}

	//incomplete test
	public void testGetPasteType() throws Exception {
	}

	//incomplete test
	public void testVault() throws Exception {
	}

	//test runner
	public static void main(String[] args)	{
		// The test class is looked up by name once and kept in testClass for later calls; a wrong
		// name becomes NoClassDefFoundError.
		TestRunner.run(testClass == null ?
				   (testClass = classForName("com.hp.gps.controller.test.PasteObjectTest")) :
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
