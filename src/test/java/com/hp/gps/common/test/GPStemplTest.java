package com.hp.gps.common.test;

import com.hp.gps.common.GPStempl;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * A JUnit fixture for GPStempl. Each test gets a freshly constructed instance.
 */
public class GPStemplTest extends TestCase {
  GPStempl gpstempl = null;
	/**
	 * Constructs the new test case with the given name.
	 */
  public GPStemplTest(String name) {
    super(name);
  }

	/**
	 * Factory method for instances of the class to be tested.
	 */
	public GPStempl createInstance() throws Exception {
		// setUp builds the fixture through this method, so an exception from the GPStempl
		// constructor fails every test.
		return new GPStempl();
	}

	/**
	 * Sets up the fixture.
	 * This method is called before a test is executed.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		gpstempl = createInstance();
	}

	
	/**
	 * Tears down the fixture.
	 * This method is called after a test is executed.
	 */
	protected void tearDown() throws Exception {
		// The reference is dropped because JUnit keeps every TestCase instance of a suite alive
		// until the run ends.
		gpstempl = null;
		super.tearDown();
	}

	/**
	 * Empty. It passes whenever setUp can construct a GPStempl.
	 */
	public void testOne() throws Exception {
	}

	public void testVault() throws Exception {
	}

	/**
	 * Method to run the test case as an application.
	 */
	public static void main(String[] args) {
		TestRunner.run (gpstemplTestClass == null ? (gpstemplTestClass = classForName ("com.hp.gps.common.test.GPStemplTest")) : gpstemplTestClass);
	}

	/**
	 * Returns the Class for the given class name.
	 * 
	 * @param className the name of the class to return
	 * @return the Class for the given class name
	 * @exception NoClassDefFoundError wraps a ClassNotFoundException 
	 */
	static Class classForName (String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}

	static Class gpstemplTestClass;
}
