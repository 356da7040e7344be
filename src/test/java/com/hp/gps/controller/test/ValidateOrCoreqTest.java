package com.hp.gps.controller.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.controller.GPSCommand;
import com.hp.gps.controller.OpenSpec;
import com.hp.gps.controller.ValidateSpec;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwThingy;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * <p><strong>Class:</strong><br>
 * 		ValidateOrCoreqTest<br>
 * <p><strong>Description:</strong><br>
 * 		JUnit test case for coreqs and ors.
 * <p><strong>Method Resume:</strong><br>
 * 		<ol>
 * 			<li>setUp();
 * 			<li>suite();
 * 			<li>testValidateOrCoreq();
 * 		</ol>
 */
public class ValidateOrCoreqTest extends TestCase {

	/**
	 * Method ID for Revision control software.
	 */
	static String identR = "@(#) $Revision: 1.1 $";

	/**
	 * Method ID for Revision control software.
	 */
	static String identD = "$Date: 2003/10/16 17:09:13 $";

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Constructs a new ValidateOrCoreqTest object.
	 * @param name The name of this test case.
	 */
	public ValidateOrCoreqTest(String name) {
		super(name);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Set up before each test is executed.
	 */
	protected void setUp() {
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Run the test case reporting success or failure.
	 * @return Test The Test object.
	 */
	public static Test suite() {
		Class testClass = ValidateOrCoreqTest.class;

		return new TestSuite(testClass);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Test the validate with corequisites and or file. The validation
	 *  messages are written to a file and compared with the reference file.
	 */
	public void testValidateOrCoreq() {
		String fileSep = System.getProperty("file.separator");
		// The first join uses fileSep, but the test subdirectory in the other two paths uses a
		// literal slash.
		String specFilename1 = System.getProperty("psftestpath") + fileSep + "coreq.psf";
		String validateRef     = System.getProperty("psftestpath") + fileSep + "test/coreq.psf.validateRef";
		String validateOut = System.getProperty("psftestpath") + fileSep + "test/coreq.psf.validateOut";
		
		GPSCommand cmd = new OpenSpec(specFilename1);
		SwThingy myPSF = null;
		try {
			myPSF = (SwThingy)cmd.execute();
			ValidateSpec vCmd = new ValidateSpec();
			// When validation passes, this test writes no output, and the comparison below reads
			// validateOut as it already stands on disk.
			boolean valid = vCmd.execute(myPSF);
			if(valid == false) {
				// print all of the messages to a file.
				PrintStream outStream = new PrintStream(new FileOutputStream(validateOut));
				// Messages are written in the order the error list's iterator returns them, so the
				// reference file must list them in that same order.
				Iterator i = myPSF.getValidationErrorList().iterator();
				while(i.hasNext() == true) {
					GPSValidationErrorObject task = (GPSValidationErrorObject)i.next();
					// The reference holds the verbose form, so switching to another message format
					// would need a new reference file.
					task.printVerboseMessage(outStream);
				}
			}
			// The reference comes first and the output second, the same order as in
			// FileCommentTest.
			FileCompare fc = new FileCompare(validateRef, validateOut);
			if( fc.areEqual() == false ) {
				Assert.fail(fc.getFailMessage());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
	} //end testValidateOrCoreq

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Main function for the test runner.
	 * @param argv String arguments passed in from the command line.
	 */
	public static void main(String[] argv) {
		TestRunner.run(suite());
	}

} //end ValidateOrCoreqTest class
