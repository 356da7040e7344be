/*
 * Runs JUnit tests against FileCompare: before each test, setUp builds a new instance from two
 * empty strings via createInstance, and tearDown clears the reference afterwards. main looks this
 * class up by name, stores it in a static field and hands it to the text runner.
 */
package com.hp.gps.common.test;

import com.hp.gps.common.FileCompare;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <B>Title FileCompare JUnit Test Class </B>
 * <pre>
 *
 * <p>
 * Used to compare two files to determine if they are equal.
 * </p>
 *
 * </pre>
 */

public class FileCompareTest extends TestCase {
    FileCompare filecompare = null;

    public FileCompareTest(String name) {
        super(name);
    }

    public FileCompare createInstance() throws Exception {
        return new FileCompare("", "");
    }

    protected void setUp() throws Exception {
        super.setUp();
        filecompare = createInstance();
    }

    protected void tearDown() throws Exception {
        filecompare = null;
        super.tearDown();
    }

    public void testAreEqual() throws Exception {
    }
    public void testGetFailMessage() throws Exception {
    }
    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run(fileCompareTestClass == null ? (fileCompareTestClass = classForName("com.hp.gps.common.test.FileCompareTest")) : fileCompareTestClass);
    }

    static Class fileCompareTestClass;

    /**
     * Wraps the checked lookup failure in NoClassDefFoundError so main needs no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
