/*
 * Tests SDFileAttribute: a round trip of values through setValue and getValue, and the toString
 * output for the one- and two-argument constructors. setUp and tearDown only delegate to TestCase,
 * and testSetGetValue assigns the shared sdfileattribute field itself.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDFileAttribute;

import junit.framework.TestCase;

/**
 * Test the SDFileAttribute class
 */

public class SDFileAttributeTest extends TestCase
{
SDFileAttribute sdfileattribute = null;

/**
 * Constructor for SDFileAttributeTest.
 * 
 * @param name the test name
 */
public SDFileAttributeTest (String name)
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
 * Method testSetGetValue.
 * 
 * @throws Exception
 */
public void testSetGetValue ()
   throws Exception
  {
  // Inputs cover the empty string, one ASCII letter in each case, two non-ASCII Latin letters
  // given as Unicode escapes, and digit strings of 10 and 21 characters.
  final String[] tests =
    {
    "",
    "a",
    "A",
    "\u00e4",
    "\u00df",
    "0123456789",
    "012345678901234567890"
    };

  // Starting from a non-empty value means the empty-string case checks that setValue really
  // replaces what was stored.
  sdfileattribute = new SDFileAttribute ("initial value");
  for (int i = 0; i < tests.length ; i ++ )
    {
    sdfileattribute.setValue (tests[i]);
    assertEquals (tests[i], sdfileattribute.getValue());
    }
  }
/**
 * Method testToString.
 */
public void testToString() {
    SDFileAttribute sdfa1 = new SDFileAttribute("initial name");
    SDFileAttribute sdfa2 = new SDFileAttribute("initial name", "initial  value");
    
    // toString is expected as "SDFileAttribute", a space, the name, a colon, then the value; with
    // the one-argument constructor nothing follows the colon.
    assertEquals("SDFileAttribute initial name:", sdfa1.toString());
    // The double space inside the value must come back unchanged, so toString must neither trim
    // nor collapse whitespace.
    assertEquals("SDFileAttribute initial name:initial  value", sdfa2.toString());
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
  // The class is loaded by name on the first call and cached in testClass.
  junit.textui.TestRunner.run(testClass == null ? (testClass = loadClass("com.hp.gps.model.SD.test.SDFileAttributeTest")) : testClass);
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
      throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
