package com.hp.gps.controller.test;

import com.hp.gps.controller.ValidateSpec;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test ValidateSpec class.
 */
public class ValidateSpecTest extends TestCase {
  ValidateSpec validateSpec = null;

  public ValidateSpecTest(String name) {
    super(name);
  }

  public ValidateSpec createInstance() throws Exception {
    // TODO: Modify this to provide arguments to the constructor.
    return new ValidateSpec();
  }

  protected void setUp() throws Exception {
    super.setUp();
    validateSpec = createInstance();
  }

  protected void tearDown() throws Exception {
    validateSpec = null;
    super.tearDown();
  }

  public void testExecute() throws Exception {
    // TODO: implement this method (you should start with a test for
    // boundary conditions.)
  }

  public void testUndo() throws Exception {
    // TODO: implement this method (you should start with a test for
    // boundary conditions.)
  }

  public void testIsAllowed() throws Exception {
    // TODO: implement this method (you should start with a test for
    // boundary conditions.)
  }

  /**
   * Sets and reads back the object type for a range of string values.
   */
  public void testSetGetObjectType() throws Exception {
    // Covers empty, whitespace, non-ASCII, long, newline and null values. assertEquals accepts two
    // nulls as equal.
    String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789",
      "012345678901234567890", "\n", null};
    for (int i = 0; i < tests.length; i++) {
      validateSpec.setObjectType(tests[i]);
      assertEquals(tests[i], validateSpec.getObjectType());
    }
  }

  /**
   * Sets and reads back the name for a range of string values.
   */
  public void testSetGetName() throws Exception {
    String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789",
      "012345678901234567890", "\n", null};
    for (int i = 0; i < tests.length; i++) {
      validateSpec.setName(tests[i]);
      assertEquals(tests[i], validateSpec.getName());
    }
  }

  public void testVault() throws Exception {
    // TODO: implement this method (you should start with a test for
    // boundary conditions.)
  }

  public static void main(String[] args) {
    // The class object is looked up once and cached in testClass for later calls.
    TestRunner.run((testClass == null)
                                ? (testClass =
                                   classForName(
                                     "com.hp.gps.controller.test.ValidateSpecTest"))
                                : testClass);
  }

  static java.lang.Class testClass;

  static java.lang.Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // Rethrown as an unchecked error so main and the ternary need no throws clause.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
