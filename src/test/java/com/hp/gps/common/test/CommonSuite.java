/*
 * Builds a JUnit suite from ten test classes in this package, resolving each one by its fully
 * qualified name at run time instead of by class literal. Each resolved class is kept in a static
 * field, and main runs the built suite with the text runner.
 */
package com.hp.gps.common.test;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class CommonSuite {

	/**
	 * Holds the resolved class; it stays null until suite() first looks the class up, and later
	 * calls reuse the stored value.
	 */
	static Class gpsStringBufferTestClass;
	static Class gpsClipboardTestClass;
	static Class gpsUtilsTestClass;
	static Class gpsPhoneHomeTestClass;
	static Class gpsCommonConstantsTestClass;
	static Class gpsHtmlGetTestClass;
	static Class getEnvTestClass;
	static Class gpsPropertiesTestClass;
	static Class gpsMsgTestClass;
	static Class gpsModesTestClass;



	public static TestSuite suite() {
		TestSuite suite = new TestSuite("com.hp.gps.common.test");
		// Each null check looks the class up only once and stores it, so a second suite() call
		// skips Class.forName; a class missing from the classpath aborts the whole suite build.
		suite.addTestSuite(gpsStringBufferTestClass == null ? (gpsStringBufferTestClass = classForName("com.hp.gps.common.test.GPSStringBufferTest"))
				: gpsStringBufferTestClass);
		suite.addTestSuite(gpsClipboardTestClass == null ? (gpsClipboardTestClass = classForName("com.hp.gps.common.test.GPSClipboardTest"))
				: gpsClipboardTestClass);
		suite.addTestSuite(gpsUtilsTestClass == null ? (gpsUtilsTestClass = classForName("com.hp.gps.common.test.GPSUtilsTest"))
				: gpsUtilsTestClass);
		suite.addTestSuite(gpsPhoneHomeTestClass == null ? (gpsPhoneHomeTestClass = classForName("com.hp.gps.common.test.GPSPhoneHomeTest"))
				: gpsPhoneHomeTestClass);
		suite.addTestSuite(gpsCommonConstantsTestClass == null ? (gpsCommonConstantsTestClass = classForName("com.hp.gps.common.test.GPScommonConstantsTest"))
				: gpsCommonConstantsTestClass);
		suite.addTestSuite(gpsHtmlGetTestClass == null ? (gpsHtmlGetTestClass = classForName("com.hp.gps.common.test.GPSHtmlGetTest"))
				: gpsHtmlGetTestClass);
		suite.addTestSuite(getEnvTestClass == null ? (getEnvTestClass = classForName("com.hp.gps.common.test.GetEnvTest"))
				: getEnvTestClass);
		suite.addTestSuite(gpsPropertiesTestClass == null ? (gpsPropertiesTestClass = classForName("com.hp.gps.common.test.GPSPropertiesTest"))
				: gpsPropertiesTestClass);
		suite.addTestSuite(gpsMsgTestClass == null ? (gpsMsgTestClass = classForName("com.hp.gps.common.test.GPSmsgTest"))
				: gpsMsgTestClass);
		suite.addTestSuite(gpsModesTestClass == null ? (gpsModesTestClass = classForName("com.hp.gps.common.test.GPSModesTest"))
				: gpsModesTestClass);
		return suite;
	}

	public static void main(String[] args) {
		TestRunner.run(suite());
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError
			// carrying the same message, so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
