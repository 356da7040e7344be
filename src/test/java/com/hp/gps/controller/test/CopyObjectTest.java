package com.hp.gps.controller.test;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.controller.CopyObject;
import com.hp.gps.model.SD.SDFileset;
import com.hp.gps.model.SD.SDProduct;
import com.hp.gps.model.SD.SDPsf;
import com.hp.gps.model.SwThingy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test the CopyObject class.<br>
 *
 */
public class CopyObjectTest extends TestCase {

	//Class to be tested instance variable (accessable to all tests)
	CopyObject copyobject=null;
	
	//constructor
	public CopyObjectTest(String name) {
		super(name);
	} 

	//creates the instance under test
	public CopyObject createInstance(SwThingy swt, GPSClipboard clip) throws Exception {
		// The clipboard comes from the caller, so each test can pass a fresh GPSClipboard and
		// nothing carries over between tests.
		CopyObject copyobj = new CopyObject(swt, clip);
		return copyobj;
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		copyobject = null;
		super.tearDown();	 
	}

	/**
	 * Method testExecuteToString.
	 * Create a 3 level deep composition hierarchy and perform a copy.
	 * Strings describing both the source object and the object contained
	 * that the clipboard must be the same.
	 * @throws Exception
	 */
	public void testExecuteToString() throws Exception {
		SDPsf myPsf;
		SDProduct myProduct;
		SDFileset myFileset;

		//create and connect objects into a small composition hierarchy 
		myPsf = new SDPsf("myPsf");
		myProduct = new SDProduct("myProduct");
		myFileset = new SDFileset("myFileset");
		// This nests the fileset two levels below the Psf, so the object being copied has both a
		// parent and a grandparent.
		myPsf.addChild(myProduct);
		myProduct.addChild(myFileset);

		//create a ByteArrayOutputStream for capture of fileset description string
		ByteArrayOutputStream buff = new ByteArrayOutputStream();
		PrintStream byteStream = new PrintStream(buff);
		//generate object description string
		myFileset.generateSpecInfo(byteStream, 0);
		// This is captured before the copy, so the expected text describes the fileset as it stood
		// in the hierarchy.
		String myFilesetString = buff.toString();

		//copy selected file set to clipboard
		copyobject = createInstance(myFileset, new GPSClipboard());
		// execute() must run before toString(), because the comparison below expects toString() to
		// describe the copied object.
		copyobject.execute();
		//ensure that fileset copied
		String copiedString = copyobject.toString();

		//Compare strings
		Assert.assertEquals("CopyObject.toString() did not return identical description.",myFilesetString,copiedString);
	}
	
	//incomplete test
	public void testVault() throws Exception {
	}
	
	//test runner
	public static void main(String[] args)	{
		// The class is looked up by name on the first call and cached in testClass; a wrong name
		// surfaces as NoClassDefFoundError.
		TestRunner.run(testClass == null ?
				   (testClass = classForName("com.hp.gps.controller.test.CopyObjectTest")) :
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
