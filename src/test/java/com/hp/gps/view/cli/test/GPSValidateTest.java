package com.hp.gps.view.cli.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.cli.GPSValidate;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Runs GPSValidate on sample PSF files, captures everything it writes to stderr in a file, and
 * compares that file with a stored expected output.
 */
public class GPSValidateTest extends TestCase {
    static String identR = "@(#) $Revision: 1.10 $";
    static String identD = "$Date: 2003/09/17 16:28:21 $";

    private static FileOutputStream origFl_FOS = null;
    private static PrintStream origFl_PS = null;
    private static boolean stdErrStored = false;
    private static FileCompare fc = null;
    private static String expectedpath;
    private static String outpath;
    private static GPSProperties props;
    private static GPSmsg message = new GPSmsg();

    public GPSValidateTest(String name) {
        super(name);
    }

    /**
     * Set up any required variables before the test.
     */
    protected void setUp() {
        // Message formatting is reset before each test, so indentation and line wrapping match
        // those used when the expected files were made.
        GPSmsg.resetIndentAmount();
        GPSmsg.resetLineLengthLimit();
        GPSmsg.setInsertNewLines(true);
    }

    /*
	  Stores the original system stderr, only the first time it is called.
    */
    private static void storeERRfd() {
        // The wrapper for the process's stderr descriptor is built only once and reused, however
        // many tests redirect stderr.
        if (!stdErrStored) {
            origFl_FOS = new FileOutputStream(FileDescriptor.err);
            origFl_PS = new PrintStream(origFl_FOS, true);
            stdErrStored = true;
        }
    } // end: storeERRfd()

    private static void restoreFD() {
        if (stdErrStored) {
            // System.err is restored to the stream wrapping the stderr descriptor, not to the
            // PrintStream object the JVM started with.
            System.setErr(origFl_PS);
        }
    } // end: restoreFD()

    /**
     *  Redirects stderr to an output file, so it can be compared to a reference file
     *  when the test case is done.  Also, extract the required parameters from the
     *  properties file.
     */
    private static void redirectFD() {

        // The stderr wrapper must exist before System.err is replaced, or restoreFD() would have
        // nothing to go back to.
        storeERRfd(); // Store the original file descriptor

        props = new GPSProperties("com/hp/gps/view/cli/test", "GPSValidateTest");

        String sandBox = System.getProperty("sandBox");
        // Without a "sandBox" system property, the paths are built under "/rsd/rsd_src".
        if (sandBox == null)
            sandBox = "/rsd/rsd_src";

        // The two property values are appended directly to the sandbox root, so they must start
        // with a separator.
        expectedpath = sandBox + GPSProperties.getProperty("gpsvalidatetestexpectedout"); // expected output
        outpath = sandBox + GPSProperties.getProperty("gpsvalidatetestout"); // test output

        // Create an output stream for the subsequent println() commands
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(outpath);
        } catch (java.io.FileNotFoundException fnfe) {
            // Assert.fail throws, so the stream below is never built from a null output.
            Assert.fail("Unable to create new FileOutputStream '" + outpath + "':" + fnfe);
        }
        PrintStream ps_fout = new PrintStream(fout);
        // From here until restoreFD(), all System.err output, including GPSValidate's, lands in
        // outpath.
        System.setErr(ps_fout); // Now all System.err.println() outputs go to fout
    } // end: redirectFD()

    /**
     * The test class object is looked up once and cached in testClass.
     */
    public static Test suite() {
        return new TestSuite(testClass == null ? (testClass = classForName("com.hp.gps.view.cli.test.GPSValidateTest")) : testClass);
    }

    /**
     * Validates a PSF that is expected to pass every check. The property names must be set before
     * redirectFD(), which builds both file paths from them.
     */
    public void testValidate1() {
        // Set expected and output redirect file names 
        String baseDir = "/gps/com/hp/gps/view/cli/test/";
        GPSProperties.setProperty("gpsvalidatetestexpectedout",
                baseDir + "GPSValidateTestExpected_Out");

        GPSProperties.setProperty("gpsvalidatetestout", baseDir + "GPSValidateTest_Out");
        redirectFD();

        // If "psftestpath" is unset, string concatenation turns the directory into "null", so the
        // input path starts with "null".
        String fileSep = System.getProperty("file.separator");
        String tstPsf = "issec-isprot-allpass.psf";
        String psfDir = System.getProperty("psftestpath");
        String inputFilename = psfDir + fileSep + tstPsf;

        GPSValidate validate = new GPSValidate();
        String[] tstArgs = new String[1];
        tstArgs[0] = inputFilename;
        // Call GPSValidate
        validate.main(tstArgs);

        // Restore stderr
        restoreFD();

        // Check the expected output against the actual output
        try {
            // Compare the two files for equal contents
            fc = new FileCompare(outpath, expectedpath);
        }
        catch (FileNotFoundException fnfe) {
            Assert.fail("Cannot compares files '" + outpath + "' and '" + expectedpath + "':" + fnfe);
        }
        try {
            Assert.assertTrue("\nInput PSF:" + tstPsf + "\nExpected output file '" + expectedpath + "'\nand reference file '" + outpath + "'\nare not equal",
                    fc.areEqual());
        } catch (IOException ioe) {
        }
    }    // end: testValidate1()

    /**
     * Same flow as testValidate1, with a PSF whose expected output mixes passing and failing
     * checks.
     */
    public void testValidate2() {
        // Set expected and output redirect file names 
        String baseDir = "/gps/com/hp/gps/view/cli/test/";
        GPSProperties.setProperty("gpsvalidatetestexpectedout",
                baseDir + "GPSValidateTest2Expected_Out");

        GPSProperties.setProperty("gpsvalidatetestout", baseDir + "GPSValidateTest2_Out");
        redirectFD();

        String fileSep = System.getProperty("file.separator");
        String tstPsf = "issec-isprot-passandfail.psf";
        String psfDir = System.getProperty("psftestpath");
        String inputFilename = psfDir + fileSep + tstPsf;

        GPSValidate validate = new GPSValidate();
        String[] tstArgs = new String[1];
        tstArgs[0] = inputFilename;
        // Call GPSValidate
        validate.main(tstArgs);

        // Restore stderr
        restoreFD();

        // Check the expected output against the actual output
        try {
            // Compare the two files for equal contents
            fc = new FileCompare(outpath, expectedpath);
        }
        catch (FileNotFoundException fnfe) {
            Assert.fail("Cannot compares files '" + outpath + "' and '" + expectedpath + "':" + fnfe);
        }
        try {
            Assert.assertTrue("\nInput PSF:" + tstPsf + "\nExpected output file '" + expectedpath + "'\nand reference file '" + outpath + "'\nare not equal",
                    fc.areEqual());
        } catch (IOException ioe) {
        }
    }    // end: testValidate2()

    /**
     * Same flow as testValidate1, for a PSF that uses exclude and include entries.
     */
    public void testValidate3() {
        // Set expected and output redirect file names 
        String baseDir = "/gps/com/hp/gps/view/cli/test/";
        GPSProperties.setProperty("gpsvalidatetestexpectedout",
                baseDir + "GPSValidateTest3Expected_Out");

        GPSProperties.setProperty("gpsvalidatetestout", baseDir + "GPSValidateTest3_Out");
        redirectFD();

        String fileSep = System.getProperty("file.separator");
        String tstPsf = "exclude_include.psf";
        String psfDir = System.getProperty("psftestpath");
        String inputFilename = psfDir + fileSep + tstPsf;

        GPSValidate validate = new GPSValidate();
        String[] tstArgs = new String[1];
        tstArgs[0] = inputFilename;
        // Call GPSValidate
        validate.main(tstArgs);

        // Restore stderr
        restoreFD();

        // Check the expected output against the actual output
        try {
            // Compare the two files for equal contents
            fc = new FileCompare(outpath, expectedpath);
        }
        catch (FileNotFoundException fnfe) {
            Assert.fail("Cannot compares files '" + outpath + "' and '" + expectedpath + "':" + fnfe);
        }
        try {
            Assert.assertTrue("\nInput PSF:" + tstPsf + "\nExpected output file '" + expectedpath + "'\nand reference file '" + outpath + "'\nare not equal",
                    fc.areEqual());
        } catch (IOException ioe) {
        }
    }    // end: testValidate3()

    /**
     * Same flow as testValidate1, for the "IUX_11.22_IA.psf" input and its own expected output
     * file.
     */
    public void testValidate4() {
        // Set expected and output redirect file names 
        String baseDir = "/gps/com/hp/gps/view/cli/test/";
        GPSProperties.setProperty("gpsvalidatetestexpectedout",
                baseDir + "GPSValidateTest4Expected_Out");

        GPSProperties.setProperty("gpsvalidatetestout", baseDir + "GPSValidateTest4_Out");
        redirectFD();

        String fileSep = System.getProperty("file.separator");
        String tstPsf = "IUX_11.22_IA.psf";
        String psfDir = System.getProperty("psftestpath");
        String inputFilename = psfDir + fileSep + tstPsf;

        GPSValidate validate = new GPSValidate();
        String[] tstArgs = new String[1];
        tstArgs[0] = inputFilename;
        // Call GPSValidate
        validate.main(tstArgs);

        // Restore stderr
        restoreFD();

        // Check the expected output against the actual output
        try {
            // Compare the two files for equal contents
            fc = new FileCompare(outpath, expectedpath);
        }
        catch (FileNotFoundException fnfe) {
            Assert.fail("Cannot compares files '" + outpath + "' and '" + expectedpath + "':" + fnfe);
        }
        try {
            Assert.assertTrue("\nInput PSF:" + tstPsf + "\nExpected output file '" + expectedpath + "'\nand reference file '" + outpath + "'\nare not equal",
                    fc.areEqual());
        } catch (IOException ioe) {
        }
    }    // end: testValidate4()

    /**
     * Same flow as testValidate1, for a PSF with a secure SPB setting.
     */
    public void testValidate5() {
        // Set expected and output redirect file names 
        String baseDir = "/gps/com/hp/gps/view/cli/test/";
        GPSProperties.setProperty("gpsvalidatetestexpectedout",
                baseDir + "GPSValidateTest5Expected_Out");

        GPSProperties.setProperty("gpsvalidatetestout", baseDir + "GPSValidateTest5_Out");
        redirectFD();

        String fileSep = System.getProperty("file.separator");
        String tstPsf = "is_secure_spb.psf";
        String psfDir = System.getProperty("psftestpath");
        String inputFilename = psfDir + fileSep + tstPsf;

        GPSValidate validate = new GPSValidate();
        String[] tstArgs = new String[1];
        tstArgs[0] = inputFilename;
        // Call GPSValidate
        validate.main(tstArgs);

        // Restore stderr
        restoreFD();

        // Check the expected output against the actual output
        try {
            // Compare the two files for equal contents
            fc = new FileCompare(outpath, expectedpath);
        }
        catch (FileNotFoundException fnfe) {
            Assert.fail("Cannot compares files '" + outpath + "' and '" + expectedpath + "':" + fnfe);
        }
        try {
            Assert.assertTrue("\nInput PSF:" + tstPsf + "\nExpected output file '" + expectedpath + "'\nand reference file '" + outpath + "'\nare not equal",
                    fc.areEqual());
        } catch (IOException ioe) {
        }
    }    // end: testValidate5()

    /**
     * Same flow as testValidate1, for the "VDAs.psf" input.
     */
    public void testValidate6() {
        // Set expected and output redirect file names 
        String baseDir = "/gps/com/hp/gps/view/cli/test/";
        GPSProperties.setProperty("gpsvalidatetestexpectedout",
                baseDir + "GPSValidateTest6Expected_Out");

        GPSProperties.setProperty("gpsvalidatetestout", baseDir + "GPSValidateTest6_Out");
        redirectFD();

        String fileSep = System.getProperty("file.separator");
        String tstPsf = "VDAs.psf";
        String psfDir = System.getProperty("psftestpath");
        String inputFilename = psfDir + fileSep + tstPsf;

        GPSValidate validate = new GPSValidate();
        String[] tstArgs = new String[1];
        tstArgs[0] = inputFilename;
        // Call GPSValidate
        validate.main(tstArgs);

        // Restore stderr
        restoreFD();

        // Check the expected output against the actual output
        try {
            // Compare the two files for equal contents
            fc = new FileCompare(outpath, expectedpath);
        }
        catch (FileNotFoundException fnfe) {
            Assert.fail("Cannot compares files '" + outpath + "' and '" + expectedpath + "':" + fnfe);
        }
        try {
            Assert.assertTrue("\nInput PSF:" + tstPsf + "\nExpected output file '" + expectedpath + "'\nand reference file '" + outpath + "'\nare not equal",
                    fc.areEqual());
        } catch (IOException ioe) {
        }
    }    // end: testValidate6()

    /**
     * Runs this suite from the command line with the text runner.
     */
    public static void main(String args[]) {
        TestRunner.run(testClass == null ? (testClass = classForName("com.hp.gps.view.cli.test.GPSValidateTest")) : testClass);
    }

    static Class testClass;

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so suite() and main()
     * need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // end: GPSValidateTest
