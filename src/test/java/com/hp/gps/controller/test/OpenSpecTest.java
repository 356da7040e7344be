package com.hp.gps.controller.test;

import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.controller.OpenSpec;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDPsf;

import java.io.FileNotFoundException;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test the OpenSpec class.<br>
 * 
 */
public class OpenSpecTest extends TestCase {

	//Class to be tested instance variable (accessable to all tests)
	OpenSpec openspec = null;
	OpenSpec openspec2 = null;
	/**
	 * createInstance fills this from getTestOuts. Index 2 is the path OpenSpec opens, and
	 * testExecute expects getSpecName() to return that same path.
	 */
	String [] paths = {"","",""};
	
	//constructor
	public OpenSpecTest(String name) {
		super(name);
	} 

	//creates the instance under test
	public OpenSpec createInstance() throws Exception{
		// get the test paths
		String[] retAry = CommonTstUtils.getTestOuts(
			"com/hp/gps/controller/test",
			"ControllerTest",
			"OpenSpecTest" );
		// Only the first three entries of the returned array are used.
		paths[0] = retAry[0];
		paths[1] = retAry[1];
		paths[2] = retAry[2];
		OpenSpec openspec = new OpenSpec(paths[2]);
		return openspec;
	}

	//creates the instance under test for the given tag
	public OpenSpec createInstance(String outputname) throws Exception{
		// get the test paths
		String[] retAry = CommonTstUtils.getTestOuts(
			"com/hp/gps/controller/test",
			"ControllerTest",
			outputname );
		paths[0] = retAry[0];
		paths[1] = retAry[1];
		paths[2] = retAry[2];
		OpenSpec openspec = new OpenSpec(paths[2]);
		return openspec;
	}

	protected void setUp() throws Exception {
		super.setUp();
		//instantiation code
		openspec = createInstance();
	}

	protected void tearDown() throws Exception {
		openspec = null;
		// Clearing paths here is harmless, because JUnit builds a new test instance for each test
		// method and the field initializer runs again.
		paths = null;
		super.tearDown();
	}

	/**
	 * Method testExecute.
	 * Open a real file of known name and ensure that returned object has
	 * correct name.
	 * @throws Exception
	 */
	public void testExecute() throws Exception {
	    //execute method using definition from superclass
		SDPsf spec = (SDPsf)openspec.execute();

		//ensure that method returned an object whose name matches the open fileset
		Assert.assertEquals("Path from scanner should match path used to create openspec",paths[2],spec.getSpecName());
	}

	/**
	 * Method testExecute2.
	 * Try to open a real file that does not exist.
	 * Ensure that file not found exception is thrown.
	 * @throws Exception
	 */
	public void testExecute2() throws Exception {
		boolean fnfeFound = false;

		// The argument is a tag passed to getTestOuts, not the file path itself; the file opened
		// is whatever path comes back at index 2.
		openspec2 = createInstance("/data/psf/nosuchfile");
		try {
			SDPsf spec = (SDPsf)openspec2.execute();
		} catch (FileNotFoundException fnfe) {
			fnfeFound = true;
		}
		// Any exception other than FileNotFoundException propagates and errors the test instead of
		// failing it.
		if (!fnfeFound) Assert.fail("Expected fileNotFound exception");
	}

	/**
	 * Method testExecute3.
	 * Try to open a file with bad syntax.
	 * @throws Exception
	 */
	public void testExecute3() throws Exception {
		boolean gpsseFound = false;

		openspec2 = createInstance("OpenSpecTestBad");

		SDPsf spec = null;

		try {
			spec = (SDPsf)openspec2.execute();
		} catch (GPSStructureException gpsse) {
			gpsseFound = true;
		}
	}

	//incomplete test
	public void testUndo() throws Exception {
	}

	/**
	 * Method testSetGetObjectType
	 * Ensure that the get method for object type returns the value
	 * set by the set method.
	 * @throws Exception
	 */
	public void testSetGetObjectType() throws Exception {
		//test string inputs
    	String [] tests = { "", " ", "a", "A", "\u00e4", "\u00DF","0123456789","012345678901234567890", "\n", null};

		//test each of the test inputs
    	for(int disp = 0; disp < tests.length; disp++){
			// The inputs cover empty, whitespace, non-ASCII, digit runs, newline and null, and
			// each must come back unchanged. assertEquals accepts two nulls, so setting null must
			// round-trip rather than throw.
			openspec.setObjectType(tests[disp]);
			Assert.assertEquals(tests[disp],openspec.getObjectType());
    	}
	}

	/**
	 * Method testSetGetName
	 * Ensure that the get method for name returns the value
	 * set by the set method.
	 * @throws Exception
	 */
	public void testSetGetName() throws Exception {
		//test string inputs
    	String [] tests = { "", " ", "a", "A", "\u00e4", "\u00DF","0123456789","012345678901234567890", "\n", null};

		//test each of the test inputs
    	for(int disp = 0; disp < tests.length; disp++){
			// This is the same round trip for the name, including the null entry.
			openspec.setName(tests[disp]);
			Assert.assertEquals(tests[disp],openspec.getName());
    	}
	}

	//incomplete test
	public void testVault() throws Exception {
	}

	//test runner
	public static void main(String[] args)	{
		// The test class is resolved by name on the first run and cached in testClass.
		TestRunner.run(testClass == null ?
				   (testClass = classForName("com.hp.gps.controller.test.OpenSpecTest")) :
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
