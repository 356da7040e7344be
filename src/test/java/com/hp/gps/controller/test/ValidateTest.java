package com.hp.gps.controller.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.controller.ValidateSpec;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests the user-accessible Validate object in the controller package
 * by reading in a PSF, validating it, and comparing the list of errors output
 * programmatically to a reference file.
 */
public class ValidateTest extends TestCase {

	static String identR =
		"@(#) $Revision: 1.4 $";
	static String identD =
		"$Date: 2004/03/11 20:44:38 $";

  /**
   * Constructor for ValidateTest
   *
   * @param name Name of this test
   */
  public ValidateTest(String name) {
    super(name);

  }

  protected void setUp() {
  }

  /**
   * This static method is used by the testing framework to actually call
   * each test that the class knows about.
   */
  public static Test suite() {
    return new TestSuite(ValidateTest.class);
  }

  /****************************************************************
   * TEST METHODS BELOW
   ****************************************************************/

  /**
   * Read in a PSF file,
   * Compare the verbose messages of its validation errors to a master file
   *
   */
  public void testReadWrite() {
    String fileSep = System.getProperty("file.separator");
    // Requires the psftestpath system property. Without it every path begins with the text "null".
    String specFilename1 = System.getProperty("psftestpath") + fileSep + "gryphon.psf";
    // The reference and output files sit in a test subdirectory; "/" is used there alongside the
    // platform separator.
    String validateRef = System.getProperty("psftestpath") + fileSep + "test/gryphon.psf.validateRef";
    String validateOut = System.getProperty("psftestpath") + fileSep + "test/gryphon.psf.validateOut";
	SwThingy myPSF = null;
    try {
    	// Goes through ModelManager so the spec gets its own model state before validation.
    	myPSF = (SwThingy) ModelManager.getInstance().openSpec(specFilename1);

    	ValidateSpec vCmd = new ValidateSpec();
    	boolean valid = vCmd.execute(myPSF);

		// The output file is written only when validation reports errors.
		if(!valid) {
			PrintStream outStream = new PrintStream(new FileOutputStream(validateOut));
			Iterator i = myPSF.getValidationErrorList().iterator();
			while(i.hasNext()) {
				((GPSValidationErrorObject)i.next()).printVerboseMessage(outStream);
			}
		}
		// Byte-level output must match the reference, so message texts and ordering changes
		// require updating the reference file.
		FileCompare fc = new FileCompare( validateRef, validateOut );
		if(!fc.areEqual()) {
			fail(fc.getFailMessage());
		}
	}
    catch (FileNotFoundException e) {
    	e.printStackTrace();
		fail(e.getMessage());
	}
	catch (IOException e) {
		e.printStackTrace();
		fail(e.getMessage());
	}
    catch (Exception e) {
    	// Any other exception is also turned into a test failure rather than an error.
    	e.printStackTrace();
		fail(e.getMessage());
	}
  }


  public static void main(String[] args) {
    TestRunner.run(ValidateTest.class);
  }
}
