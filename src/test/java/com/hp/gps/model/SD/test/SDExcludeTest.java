/*
 * Tests SDExclude, built from a path string and checked for its string form and for the spec text
 * it writes to a stream. setUp builds a fresh instance from excludeString before every test and
 * tearDown drops it, so no state passes between tests. testGenerateSpecInfo writes into a file
 * named by CommonTstUtils.getTestOuts and compares it with a reference file through FileCompare.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDExclude;

import java.io.FileNotFoundException;
import java.io.IOException;

import junit.framework.TestCase;

/**
 * Test the SDExclude Class.
 */

public class SDExcludeTest extends TestCase
{
SDExclude sdexclude = null;

/**
 * Path passed to every SDExclude built here; testToString derives its expected text from it too,
 * so the two stay in step.
 */
private String excludeString = "/some/path";

/**
 * Constructor for SDExcludeTest.
 * 
 * @param name
 *          String
 */
public SDExcludeTest (String name)
  {
  super (name);
  }

/**
 * Method createInstance.
 * 
 * @return SDExclude
 * @throws Exception
 */
public SDExclude createInstance ()
   throws Exception
  {
  // The second constructor argument is passed as null.
  SDExclude sdexclude = new SDExclude (excludeString,null);

  return sdexclude;
  }

/**
 * @see junit.framework.TestCase#setUp()
 */
protected void setUp () throws Exception
  {
  super.setUp ();
  sdexclude = createInstance ();
  }

/**
 * @see junit.framework.TestCase#tearDown()
 */
protected void tearDown () throws Exception
  {
  sdexclude = null;
  super.tearDown ();
  }


/**
 * Method testToString.
 * 
 * @throws Exception
 */
public void testToString ()
   throws Exception
  {
  String outString = "";
  // Expected text is the EXCLUDE constant, a blank, then the path, so for this test the path part
  // is "/some/path".
  String expectedString = GPSmodelSDconstants.EXCLUDE + GPSUtils.BLANK +
                          excludeString;

  outString = sdexclude.toString();
  assertEquals("Theses strings should be the same.", expectedString, outString);
  }

/**
 * Method testGenerateSpecInfo.
 * 
 * @throws Exception
 */
public void testGenerateSpecInfo ()
   throws Exception
  {
  // getTestOuts returns a pair: index 0 is used as the reference file and index 1 as the file to
  // write.
  String[] outs = CommonTstUtils.getTestOuts ("com/hp/gps/model/SD/test", "SDTest", "SDExcludeTest");
  String expectedOut  = outs[0];
  String out          = outs[1];

  // Output goes to the file named by outs[1]; the comparison below reads that file back.
  sdexclude.generateSpecInfo (CommonTstUtils.getPrintStream (out), 9);

  // We expect that the two files (in and out) to be equal;
  FileCompare fc = null; 
  // If either file cannot be opened the test fails here with both paths in the message, so fc is
  // set whenever areEqual is reached.
  try { fc = new FileCompare (out, expectedOut); }
  catch (FileNotFoundException fnfe)
    {
    fail ("Cannot compares files '" + out + "' and '" + expectedOut + "':" + fnfe);
    }
  
  // areEqual compares the written output with the reference file, and a false result fails the
  // test.
  try
    { assertTrue ( "Expected output file '" + expectedOut + "' and reference file '" + out + "' are not equal", fc.areEqual());	  }
  catch (IOException ioe) {}
  }

	/**
	 * Method testVault.
	 * 
	 * @throws Exception
	 */
	public void testVault() throws Exception
	  {
	  }

  /**
   * Method main.
   * 
   * @param args
   *           String[]
   */
  public static void main (String[] args)
    {
    // testClass is loaded by name on the first call and reused afterwards.
    junit.textui.TestRunner.run (testClass == null ? (testClass =loadClass("com.hp.gps.model.SD.test.SDExcludeTest")) : testClass);
    }

  static Class testClass;
	static Class loadClass(String className)
		{
		try
			{
			Class retval = Class.forName(className);
			return retval;
			}
		catch (ClassNotFoundException e)
			{
			// The checked exception becomes an unchecked NoClassDefFoundError carrying the same
			// message.
			throw new NoClassDefFoundError(e.getMessage());
			}
		}

}
