package com.hp.gps.controller.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.controller.GPSCommand;
import com.hp.gps.controller.OpenSpec;
import com.hp.gps.controller.SaveSpec;
import com.hp.gps.model.SD.SDPsf;
import com.hp.gps.model.SwThingy;

import java.io.FileNotFoundException;
import java.io.IOException;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * <p><strong>Class:</strong><br>
 * 		GPSVolatileTest<br>
 * <p><strong>Description:</strong><br>
 * 		JUnit test case for volatile.
 * <p><strong>Method Resume:</strong><br>
 * 		<ol>
 * 			<li>suite();
 * 			<li>testVolatile();
 * 		</ol>
 */
public class GPSVolatileTest extends TestCase {

	/**
	 * Method ID for Revision control software.
	 */
	static String identR = "@(#) $Revision: 1.1 $";

	/**
	 * Method ID for Revision control software.
	 */
	static String identD = "$Date: 2003/09/23 19:16:59 $";

	/**
	 * Because this field is static, the last comparer stays referenced across test instances;
	 * testVolatile assigns it before each use.
	 */
	private static FileCompare fc = null;

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Constructs a new GPSVolatileTest object.
	 * @param name The name of this test case.
	 */
	public GPSVolatileTest(String name) {
		super(name);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Run the test case reporting success or failure.
	 * @return Test The Test object.
	 */
	public static Test suite() {
		Class testClass = GPSVolatileTest.class;

		return new TestSuite(testClass);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Opens the volatile test spec, saves it again and compares
	 *  the output with the reference file.
	 */
	public void testVolatile() {

		String baseDir = System.getProperty("psftestpath");
		// These paths are joined with a literal slash rather than the file.separator property.
		String inputPsf = baseDir + "/volatileTest.psf";
		String outputPsf = baseDir + "/test/volatileTestOut.psf";
		String referencePsf = baseDir + "/test/volatileTestRef.psf";
		GPSCommand openCmd = null;
		SwThingy psf = null;

		/*
		 * create an OpenSpec command with the inputPsf parameter
		 */
		openCmd = new OpenSpec(inputPsf);
		try {
			psf = (SwThingy)openCmd.execute();

			// This gets around the date issue, where we can't predict the date the test case will run.
			((SDPsf)psf).setPrintDate(false);

			GPSCommand saveCmd = new SaveSpec(psf, outputPsf);
			// psf is reassigned to whatever the save returns, and the null check below depends on
			// that value, not on the opened spec.
			psf = (SwThingy)saveCmd.execute();
		} catch (Exception e) {
			// Assert.fail throws, so a failed open or save stops the test here.
			Assert.fail("\nUnable to execute command, Exception text is "+e);
		}

		// Did the save return a psf?
		if (psf == null){
		    Assert.fail("\nUnable to save psf output to file " + outputPsf);
		}

		try{
			// Here the output is the first argument and the reference the second, the reverse of
			// the order in the other comparison tests.
			fc = new FileCompare(outputPsf, referencePsf);
		}
		catch (FileNotFoundException fnfe) {
			Assert.fail("\nCannot compares files '" + outputPsf +
			            "'\nand '" + referencePsf + "':\n" + fnfe);
		}
		try {
			// The message names all three files so that a failure shows which pair to diff.
			Assert.assertTrue("\nInput PSF:"+ inputPsf +
			                  "\noutput file '" + outputPsf +
			                  "'\nand reference file '" + referencePsf +
			                  "'\nare not equal",
			                  fc.areEqual()
			                  );
		}catch (IOException ioe) {}
	} //end testVolatile

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Main function for the test runner.
	 * @param argv String arguments passed in from the command line.
	 */
	public static void main(String[] argv) {
		TestRunner.run(suite());
	}

} //end GPSVolatileTest class
