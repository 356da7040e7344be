package com.hp.gps.controller.test;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * automated test for CheckJVM command
 */
public class CheckJVMTest extends TestCase {

    /**
     * This field holds com.hp.gps.controller.CheckJVM, not the CheckJVM in this test package.
     */
    com.hp.gps.controller.CheckJVM checkjvm = null;
    
    public CheckJVMTest(String name) {
        super(name);
    }
    
    /**
     * create a default instance of the class to test
     */
    public com.hp.gps.controller.CheckJVM createInstance() throws Exception {
        return (new com.hp.gps.controller.CheckJVM());
    }
    
    /**
     * Each test method gets a fresh instance, so setter calls in one test do not carry into
     * another.
     */
    protected void setUp() throws Exception {
        super.setUp();
        checkjvm = createInstance();
    }

    protected void tearDown() throws Exception {
        checkjvm = null;
        super.tearDown();
    }

    /**
     * Test method for 'com.hp.gps.controller.CheckJVM.CheckJVM()'
     */
    public void testExecute() throws Exception {
        
    }

    /**
     * Test method for 'com.hp.gps.controller.CheckJVM.undo()'
     */
    public void testUndo() throws Exception {
    
    }

    /**
     * Test method for 'com.hp.gps.controller.CheckJVM.isAllowed()'
     */
    public void testIsAllowed() throws Exception {
    
    }

    /**
     * Test method for 'com.hp.gps.controller.CheckJVM.getObjectType(), .setObjectType(String)'
     */
    public void testSetGetObjectType() throws Exception {
        // create a set of Strings
        String[] tests = {"",
            " ",
            "a",
            "A",
            "ä",
            "ß",
            "0123456789",
            "012345678901234567890",
            "\n",
            null
        };
        // set and confirm each value
        for (int i=0; i<tests.length; i++) {
            // Every value, including empty, whitespace, non-ASCII, newline and null, must come
            // back from the getter unchanged. assertEquals treats two nulls as equal.
            checkjvm.setObjectType(tests[i]);
            assertEquals(tests[i], checkjvm.getObjectType());
        }
    }

    /**
     * Test method for 'com.hp.gps.controller.CheckJVM.getName(), .setName(String)'
     */
    public void testSetGetName() throws Exception {
        // create a set of Strings
        String[] tests = {"",
            " ",
            "a",
            "A",
            "ä",
            "ß",
            "0123456789",
            "012345678901234567890",
            "\n",
            null
        };
        // set and confirm each value
        for (int i=0; i<tests.length; i++) {
            // Same round-trip rule for the name, null included.
            checkjvm.setName(tests[i]);
            assertEquals(tests[i], checkjvm.getName());
        }
    }

    /**
     * Test method for 'com.hp.gps.controller.CheckJVM.vault()'
     */
    public void testVault() throws Exception {
    
    }

    static Class checkJVMTestClass;
    public static void main(String[] args) {
        // The Class is looked up once and cached in checkJVMTestClass.
        TestRunner.run((checkJVMTestClass == null ? (checkJVMTestClass = classForName("com.hp.gps.controller.test.CheckJVMTest")) : checkJVMTestClass));
    }

    // loads a class by name, turning a missing class into an error
    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so a
        // missing test class aborts the run rather than being caught as an Exception.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
