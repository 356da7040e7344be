package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDPatternRule;

import junit.framework.TestCase;

/**
 * Test the SDPatternRule class
 */

public class SDPatternRuleTest extends TestCase
{
/**
 * setUp never assigns this field, so it is null in every test.
 */
SDPatternRule sdpatternrule = null;

/**
 * Constructor for SDPatternRuleTest.
 * 
 * @param name the test name
 */
public SDPatternRuleTest (String name)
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
 * Method testSetGetUseDefaultRules.
 * 
 * @throws Exception
 */
public void testSetGetUseDefaultRules ()
   throws Exception
  {
  final boolean[] tests =
    {
    true,
    false
    };

  }

/**
 * Method testGetDescription.
 * 
 * @throws Exception
 */
public void testGetDescription ()
   throws Exception
  {
  }

/**
 * Method testGetValue.
 * 
 * @throws Exception
 */
public void testGetValue ()
   throws Exception
  {
  }

/**
 * Method testMatches.
 * 
 * @throws Exception
 */
public void testMatches ()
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
  junit.textui.TestRunner.run(testClass == null ? (testClass = loadClass("com.hp.gps.model.SD.test.SDPatternRuleTest")) : testClass);
  }
  static Class testClass;
  static Class loadClass(String className)
    {
    try
      {
      // The fully qualified name in main must follow this class if its package changes.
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
