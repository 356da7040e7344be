package com.hp.gps.controller.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.controller.GPSCommand;
import com.hp.gps.controller.OpenSpec;
import com.hp.gps.controller.SaveSpec;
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
 * 		FileCommentTest<br>
 * <p><strong>Description:</strong><br>
 * 		JUnit test case for file comments.
 * <p><strong>Method Resume:</strong><br>
 * 		<ol>
 * 			<li>setUp();
 * 			<li>suite();
 * 			<li>testFileComments();
 * 		</ol>
 */
public class FileCommentTest extends TestCase {

	/**
	 * Method ID for Revision control software.
	 */
	static String identR = "@(#) $Revision: 1.2 $";

	/**
	 * Method ID for Revision control software.
	 */
	static String identD = "$Date: 2003/10/10 19:07:21 $";

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Constructs a new FileCommentTest object.
	 * @param name The name of this test case.
	 */
	public FileCommentTest(String name) {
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
		// The suite is built from every public test method declared on this class.
		Class testClass = FileCommentTest.class;

		return new TestSuite(testClass);
	}

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Opens a spec file with comments, saves it again and compares
	 * 		the output with the reference file.
	 */
	public void testFileComments() {
		
		String fileSep = System.getProperty("file.separator");
		// All three paths hang off the psftestpath system property; if it is unset, string
		// concatenation makes them begin with "null".
		String specFilename1 = System.getProperty("psftestpath") + fileSep + "fileComments.psf";
		// The reference and output files sit in a test subdirectory, joined with a literal slash
		// rather than fileSep.
		String commentRef   = System.getProperty("psftestpath") + fileSep + "test/fileCommentsRef.psf";
		String commentOut = System.getProperty("psftestpath") + fileSep + "test/fileCommentsOut.psf";
		GPSCommand cmd = new OpenSpec(specFilename1);
		SwThingy myPSF = null;
		try {
			myPSF = (SwThingy)cmd.execute();
			
                        // This gets around the date issue, where we can't predict the date the test case will run.
                        myPSF.setPrintDate(false);
			
			cmd= new SaveSpec(myPSF, commentOut);
			cmd.execute();
			// The reference is the first argument and the output the second; on a mismatch the
			// comparer's fail message becomes the assertion text.
			FileCompare fc = new FileCompare(commentRef, commentOut);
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
	} //end testFileComments

	/**
	 * <p><strong>Description:</strong><br>
	 * 		Main function for the test runner.
	 * @param argv String arguments passed in from the command line.
	 */
	public static void main(String[] argv) {
		TestRunner.run(suite());
	}

} //end FileCommentTest class
