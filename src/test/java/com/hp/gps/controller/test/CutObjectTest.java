package com.hp.gps.controller.test;

import com.hp.gps.controller.CutObject;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test the CutObject class.<br>
 * 
 */
public class CutObjectTest extends TestCase {

	//Class to be tested instance variable (accessable to all tests)
	CutObject cutobject = null;
	
	//constructor
	public CutObjectTest(String name) {
		super(name);
	}

    //creates the instance under test
    public CutObject createInstance() throws Exception{
    	// Both constructor arguments are null. Since setUp calls this, every test in the class
    	// errors if construction with two nulls throws.
    	CutObject cutobj = new CutObject(null, null);
        return cutobj;
    }

	protected void setUp() throws Exception {
		super.setUp();
		//instantiation code
		cutobject = createInstance();
	}

	protected void tearDown() throws Exception {
		cutobject = null;
		super.tearDown();
	}

	//incomplete test
	public void testExecute() throws Exception {
	}

	//incomplete test
	public void testVault() throws Exception {
	}

	//test runner
	public static void main(String[] args)	{
		// This is the same lazy lookup as the other runners: the class is loaded by name once and
		// then reused from testClass.
		TestRunner.run(testClass == null ?
				   (testClass = classForName("com.hp.gps.controller.test.CutObjectTest")) :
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
