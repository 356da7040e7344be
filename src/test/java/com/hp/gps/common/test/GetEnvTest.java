package com.hp.gps.common.test;

import com.hp.gps.common.GetEnv;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * A JUnit fixture for GetEnv. Each test gets a freshly constructed instance.
 */
public class GetEnvTest extends TestCase {
  GetEnv getenv = null;
	/**
	 * Constructs the new test case with the given name.
	 */
  public GetEnvTest(String name) {
    super(name);
  }

	/**
	 * Factory method for instances of the class to be tested.
	 */
	public GetEnv createInstance() throws Exception {
		return new GetEnv();
	}

	/**
	 * Sets up the fixture.
	 * This method is called before a test is executed.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// If the GetEnv constructor throws, every test in this class fails here.
		getenv = createInstance();
	}

	
	/**
	 * Tears down the fixture.
	 * This method is called after a test is executed.
	 */
	protected void tearDown() throws Exception {
		// The reference is dropped because JUnit keeps every TestCase instance of a suite alive
		// until the run ends.
		getenv = null;
		super.tearDown();
	}

	/**
	 * Empty. It passes whenever setUp can construct a GetEnv.
	 */
	public void testVault() throws Exception {
	}

	/**
	 * Method to run the test case as an application.
	 */
	public static void main(String[] args) {
		TestRunner.run (getEnvTestClass == null ? (getEnvTestClass = classForName ("com.hp.gps.common.test.GetEnvTest")) : getEnvTestClass);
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

	static Class getEnvTestClass;
}
