/*
 * Builds a GPSStructureAndRulesDef before each test from a path that CommonTstUtils.getTestOuts
 * returns, and drops it afterwards. JUnit 3 calls setUp and tearDown around every test method, so
 * each test's outcome rests on that construction succeeding.
 */
package com.hp.gps.model.parse.test;

import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class GPSStructureAndRulesDefTest extends TestCase {
  //
  /**  Instance under test. */
    GPSStructureAndRulesDef gpsstructureandrulesdef = null;
    /**
     * Three slots filled by createInstance; only the third is used as the definition path.
     */
    String[] paths = new String[]{"","",""};
    //
    public GPSStructureAndRulesDefTest(String name) {
        super(name);
    }
    /**  Builds the instance under test. */
    public GPSStructureAndRulesDef createInstance() throws Exception {
      // getTestOuts must return at least three entries, or the copies below throw
      // ArrayIndexOutOfBoundsException.
      String[] retAry = CommonTstUtils.getTestOuts("com/hp/gps/model/parse/test","ParseTest","GPSStructureAndRulesDefTest");
      paths[0] = retAry[0];
      paths[1] = retAry[1];
      paths[2] = retAry[2];
      return new GPSStructureAndRulesDef(paths[2]);
    }
    /**
     * Runs before each test, so every test gets a freshly built definition; an exception here
     * reports the test as an error.
     */
    protected void setUp() throws Exception {
      super.setUp();
      gpsstructureandrulesdef = createInstance();
    }
    protected void tearDown() throws Exception {
      // Drops the instance after each test, so no test sees one left by another.
      gpsstructureandrulesdef = null;
      super.tearDown();
    }
    public void testResetDocument_PROTO() throws Exception {
    }
    public void testGetAttrNameList() throws Exception {
    }
    public void testGetHelpList() throws Exception {
    }
    public void testGetRulesList() throws Exception {
    }
    public void testGetIntegerProperty() throws Exception {
    }
    public void testGetAttrProperty() throws Exception {
    }
    public void testGetDefaultValue() throws Exception {
    }
    public void testGetDependentRuleList() throws Exception {
    }
    public void testVault() throws Exception {
    }
    public static void main(String[] args) {
        // Loads the class through the same lazy cache pattern as GPSScannerTest and runs it with
        // the text runner.
        TestRunner.run(testClass != null ? testClass : (testClass = loadClass("com.hp.gps.model.parse.test.GPSStructureAndRulesDefTest")));
    }
    static Class testClass;
    /**
     * Loads a class by name, rethrowing a missing class as an error.
     */
    static Class loadClass(String className) {
        // Wraps ClassNotFoundException in an unchecked NoClassDefFoundError, so main need not
        // declare it.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
