/*
 * JUnit test case that builds SDEnumerationRule objects from one fixed rule text and checks their
 * flag accessors, string form, description, value and matching against a simple attribute. Each
 * test creates its own local rule, so setUp and tearDown only delegate to TestCase. The main
 * method runs the class in the JUnit text runner, loading it by name once and caching it in
 * testClass.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDEnumerationRule;
import com.hp.gps.model.SD.SDSimple;
import com.hp.gps.model.SwAttribute;

import junit.framework.TestCase;

/**
 * Test the SDEnumerationRule class
 */

public class SDEnumerationRuleTest extends TestCase
{
/**
 * No method here assigns this field; each test works on a local rule instead.
 */
SDEnumerationRule sdenumerationrule = null;

/**
 * Constructor for SDEnumerationRuleTest.
 * 
 * @param name the test name
 */
public SDEnumerationRuleTest (String name)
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
  // Both boolean values go through the setter, so a getter that always returned the same value
  // would fail on one of them.
  final boolean[] tests =
    {
    true,
    false
    };
  SDEnumerationRule rule = new SDEnumerationRule ("test rule text");

  // Setting true and then false means the second pass also checks that the setter overwrites a
  // value stored earlier.
  for (int i = 0; i < tests.length ; i ++ )
    {
    rule.setUseDefaultRules (tests[i]);
    assertEquals (tests[i], rule.getUseDefaultRules());
    }
  }

/**
 * Method testToString.
 * 
 * @throws Exception
 */
public void testToString ()
   throws Exception
  {
  String ruleRefString;
  String ruleString;
  SDEnumerationRule rule = new SDEnumerationRule ("test rule text");

  ruleString      = rule.toString ();

  // The expected form is the rule text in double quotes followed by " (case-sensitive) " with a
  // trailing space, so a newly built rule must report case-sensitive matching.
  ruleRefString   = "\"test rule text\" (case-sensitive) ";
  assertEquals (ruleString, ruleRefString);
  }

/**
 * Method testGetDescription.
 * 
 * @throws Exception
 */
public void testGetDescription ()
   throws Exception
  {
  String ruleDescription;
  String ruleDescRefString;
  SDEnumerationRule rule = new SDEnumerationRule ("test rule text");

  ruleDescription   = rule.getDescription ();

  // A rule built only from text must give an empty description, not null.
  ruleDescRefString = "";
  assertEquals (ruleDescription, ruleDescRefString);
  }

/**
 * Method testGetValue.
 * 
 * @throws Exception
 */
public void testGetValue ()
   throws Exception
  {
  String initValue = "test rule text";
  SDEnumerationRule rule = new SDEnumerationRule (initValue);
  String valueString;

  valueString = rule.getValue ();
  // getValue must return exactly the text passed to the constructor.
  assertEquals (valueString, initValue);
  }

/**
 * Method testMatches.
 * 
 * @throws Exception
 */
public void testMatches ()
   throws Exception
  {
  String initValue = "test rule text";
  SDEnumerationRule rule = new SDEnumerationRule (initValue);
  // An SDSimple serves as the SwAttribute to match; its name and value differ from the rule text.
  SwAttribute mySwAttr = new SDSimple ("testSwAttr", "testSwAttrValue");
  // Neither the one-argument nor the two-argument matches overload may report a match for this
  // attribute.
  assertEquals (false, rule.matches (mySwAttr));
  assertEquals (false, rule.matches (mySwAttr, "testString"));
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
  // testClass is filled through loadClass on the first call and reused after that; the runner then
  // runs every public test method of the class.
  junit.textui.TestRunner.run(testClass == null ? (testClass = loadClass("com.hp.gps.model.SD.test.SDEnumerationRuleTest")) : testClass);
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
      // The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError with
      // the same message, so main needs no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
