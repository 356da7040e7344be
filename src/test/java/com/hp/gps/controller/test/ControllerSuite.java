/*
 * Collects twelve controller test classes into one JUnit suite, which main runs with the text
 * runner. Each class is loaded by its fully qualified name through classForName and cached in its
 * own static field, so the lookup happens only while that field is still null. The tests run in
 * the order of the addTestSuite calls.
 */
package com.hp.gps.controller.test;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ControllerSuite {

    public static TestSuite suite() {
        TestSuite suite= new TestSuite("com.hp.gps.controller.test");
        // The class names are plain strings, so renaming or moving a test class is not caught at
        // compile time. A stale name raises NoClassDefFoundError here, and suite() fails as a
        // whole.
        suite.addTestSuite((validateTestClass == null ? (validateTestClass = classForName("com.hp.gps.controller.test.ValidateTest")) : validateTestClass));
        suite.addTestSuite((validateOrCoreqTestClass == null ? (validateOrCoreqTestClass = classForName("com.hp.gps.controller.test.ValidateOrCoreqTest")) : validateOrCoreqTestClass));
        suite.addTestSuite((validateSpecTestClass == null ? (validateSpecTestClass = classForName("com.hp.gps.controller.test.ValidateSpecTest")) : validateSpecTestClass));
        suite.addTestSuite((saveSpecTestClass == null ? (saveSpecTestClass = classForName("com.hp.gps.controller.test.SaveSpecTest")) : saveSpecTestClass));
        suite.addTestSuite((setAttributeTestClass == null ? (setAttributeTestClass = classForName("com.hp.gps.controller.test.SetAttributeTest")) : setAttributeTestClass));
        suite.addTestSuite((openSpecTestClass == null ? (openSpecTestClass = classForName("com.hp.gps.controller.test.OpenSpecTest")) : openSpecTestClass));
        suite.addTestSuite((fileCommentTestClass == null ? (fileCommentTestClass = classForName("com.hp.gps.controller.test.FileCommentTest")) : fileCommentTestClass));
        suite.addTestSuite((checkJVMTestClass == null ? (checkJVMTestClass = classForName("com.hp.gps.controller.test.CheckJVMTest")) : checkJVMTestClass));
        suite.addTestSuite((cloneObjectTestClass == null ? (cloneObjectTestClass = classForName("com.hp.gps.controller.test.CloneObjectTest")) : cloneObjectTestClass));
        suite.addTestSuite((copyObjectTestClass == null ? (copyObjectTestClass = classForName("com.hp.gps.controller.test.CopyObjectTest")) : copyObjectTestClass));
        suite.addTestSuite((gpsCommandTestClass == null ? (gpsCommandTestClass = classForName("com.hp.gps.controller.test.GPSCommandTest")) : gpsCommandTestClass));
        suite.addTestSuite((gpsVolatileTestClass == null ? (gpsVolatileTestClass = classForName("com.hp.gps.controller.test.GPSVolatileTest")) : gpsVolatileTestClass));
        return suite;
    }
    public static void main (String[] args) {
        // Builds a fresh TestSuite on every call, while the Class objects it holds are reused.
        TestRunner.run(suite());
    }
    
    // loads a class by name, turning a missing class into an error
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
    
    /**
     * These fields are null until first use, so declaring them after suite() makes no difference;
     * each is set once and reused by later suite() calls.
     */
    static Class validateTestClass;
    static Class validateOrCoreqTestClass;
    static Class validateSpecTestClass;
    static Class saveSpecTestClass;
    static Class setAttributeTestClass;
    static Class openSpecTestClass;
    static Class fileCommentTestClass;
    static Class checkJVMTestClass;
    static Class cloneObjectTestClass;
    static Class copyObjectTestClass;
    static Class gpsCommandTestClass;
    static Class gpsVolatileTestClass;
}
