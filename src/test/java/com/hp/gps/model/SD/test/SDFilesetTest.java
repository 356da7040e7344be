package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDFileset;

import junit.framework.TestCase;

/**
 * Test the SDFileset class
 */

public class SDFilesetTest extends TestCase
{
/**
 * setUp never assigns this field, so it is null in every test.
 */
SDFileset sdfileset = null;

/**
 * Constructor for SDFilesetTest.
 * 
 * @param name the test name
 */
public SDFilesetTest (String name)
  {
  super (name);
  }
  /**
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp() throws Exception
    {
    super.setUp();
    }
  /**
   * @see junit.framework.TestCase#tearDown()
   */
  protected void tearDown() throws Exception
    {
    super.tearDown();
    }


/**
 * Method testRestructure_PROTO.
 * 
 * @throws Exception
 */
public void testRestructure_PROTO ()
   throws Exception
  {

  }

/**
 * Method testCreateChild.
 * 
 * @throws Exception
 */
public void testCreateChild ()
   throws Exception
  {

  }

/**
 * Method testPrintSpecHeader.
 * 
 * @throws Exception
 */
public void testPrintSpecHeader ()
   throws Exception
  {

  }

/**
 * Method testPrintSpecTrailer.
 * 
 * @throws Exception
 */
public void testPrintSpecTrailer ()
   throws Exception
  {

  }

/**
 * Method testGenerateRefersInfo.
 * 
 * @throws Exception
 */
public void testGenerateRefersInfo ()
   throws Exception
  {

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
 */
public static void main(String[] args)
  {
  // Runs the tests in the text runner, loading this class by name on the first call only.
  junit.textui.TestRunner.run(testClass == null ? (testClass = loadClass("com.hp.gps.model.SD.test.SDFilesetTest")) : testClass);
  }
  static Class testClass;
  static Class loadClass(String className)
    {
    try
      {
      // Class.forName uses the fully qualified name, so a package rename must update the string in
      // main.
      Class retval = Class.forName(className);
      return retval;
      }
    catch (ClassNotFoundException e)
      {
      // A missing class surfaces as an Error, so callers need not handle ClassNotFoundException.
      throw new NoClassDefFoundError(e.getMessage());
      }
    }

}
