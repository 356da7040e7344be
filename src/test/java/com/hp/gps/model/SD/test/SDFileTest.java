/*
 * Sets up a JUnit test case for SDFile with two option strings, one well formed and one carrying
 * an extra -x yyy option. The suite and main entry points both find the class by name through
 * loadClass.
 */
package com.hp.gps.model.SD.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test the SDFile class
 * 
 * @see junit.framework.TestCase
 */

public class SDFileTest extends TestCase
{
  static String identR = "@(#) $Revision: 1.12 $";
  static String identD = "$Date: 2003/09/05 19:23:00 $";

  /**
   * Options for mode, owner and group, followed by a source path and a target path.
   */
  static String fileDefGood = "-m 555 -o root -g sys ./myfilesrc /tmp/outfile";
  /**
   * Identical to fileDefGood except for the extra -x yyy option placed before the paths.
   */
  static String fileDefBad = "-m 555 -o root -g sys -x yyy ./myfilesrc /tmp/outfile";

/**
 * Constructor for SDFileTest.
 * 
 * @param name the test name
 */
public SDFileTest (String name)
  {
  super (name);
  }
  /**
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp ()
    {

    }
/**
 * Method suite.
 * 
 * @return Test
 */
public static Test suite () {
  // suite and main share the cached testClass, and whichever runs first loads it.
  return new TestSuite(testClass == null ? (testClass =loadClass("com.hp.gps.model.SD.test.SDFileTest")) : testClass);

}

/**
 * Method main.
 * 
 * @param args
 */
public static void main(String[] args)
  {
  junit.textui.TestRunner.run(testClass == null ? (testClass = loadClass("com.hp.gps.model.SD.test.SDFileTest")) : testClass);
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
      // The checked exception becomes an unchecked NoClassDefFoundError with the same message.
      throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
