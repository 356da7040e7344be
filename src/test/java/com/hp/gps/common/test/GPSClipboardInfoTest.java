/*
 * Runs JUnit tests against GPSClipboardInfo through GPSClipboardInfoExtend, whose package-private
 * constructor this package can reach. Before each test, setUp builds an instance around a new
 * SDPsf made from an empty string, with sequence number zero, and tearDown clears it. main
 * resolves this class by name, caches it in a static field and runs it with the text runner.
 */
package com.hp.gps.common.test;

import com.hp.gps.common.GPSClipboardInfo;
import com.hp.gps.model.SD.SDPsf;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <B>Title GPSClipboardInfo JUnit Test Class </B>
 * <pre>
 *
 * <p>
 * The SwThingies and swt-hierarchies copied from GPS.
 * </p>
 *
 * </pre>
 */

public class GPSClipboardInfoTest extends TestCase {
    GPSClipboardInfo gpsclipboardinfo = null;

    public GPSClipboardInfoTest(String name) {
        super(name);
    }

    /**
     * Returns the subclass, but setUp stores it in a GPSClipboardInfo field, so tests see only the
     * base type.
     */
    public GPSClipboardInfoExtend createInstance() throws Exception {
        return new GPSClipboardInfoExtend(new SDPsf(""), 0);
    }

    protected void setUp() throws Exception {
        super.setUp();
        gpsclipboardinfo = createInstance();
    }

    protected void tearDown() throws Exception {
        gpsclipboardinfo = null;
        super.tearDown();
    }

    public void testToString() throws Exception {
    }
    public void testVault() throws Exception {
    }

    public static void main(String[] args) {
        TestRunner.run(gpsClipboardInfoTestClass == null ? (gpsClipboardInfoTestClass = classForName("com.hp.gps.common.test.GPSClipboardInfoTest")) : gpsClipboardInfoTestClass);
    }

    static Class gpsClipboardInfoTestClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
