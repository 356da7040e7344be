package com.hp.gps.common.test;

import com.hp.gps.common.GPSProperties;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import junit.framework.Assert;

/**
 * <B>Title CommonTstUtils - utilities for common test programs</B>
 * <pre>
 *
 * Utility class to provide test program methods that a multiple
 * test program might use.
 * </pre>
 */
public final class CommonTstUtils {

    /**
     * CommonTstUtils - fields
     */
    private static final String identR = "@(#) $Revision: 1.5 $";
    private static final String identD = "$Date: 2003/02/06 22:49:22 $";
    /**
     * These flags make storeDefFD capture each stream only once, so a later redirect cannot
     * replace the saved originals.
     */
    private static boolean stdErrStored = false;
    private static boolean stdOutStored = false;

    private static FileOutputStream origErrFl_FOS;
    private static PrintStream origErrFl_PS;
    private static FileOutputStream origOutFl_FOS;
    private static PrintStream origOutFl_PS;



    /** get the standard err or standard out file descriptor
     */
    private static void storeDefFD() {
        // Wraps the process's own descriptors rather than System.err and System.out, so the saved
        // streams are the originals even if those were already replaced.
        if (!stdErrStored) {
            origErrFl_FOS = new FileOutputStream(FileDescriptor.err);
            // Autoflush keeps restored output from sitting in a buffer.
            origErrFl_PS = new PrintStream(origErrFl_FOS, true);
            stdErrStored = true;
        }
        if (!stdOutStored) {
            origOutFl_FOS = new FileOutputStream(FileDescriptor.out);
            origOutFl_PS = new PrintStream(origOutFl_FOS, true);
            stdOutStored = true;
        }
    }

    /** restore the std... FileDescriptors POSSIBLY necessary if a test expects data on stderr or stdout
     */
    public static void restoreFD() {
        // Does nothing for a stream until redirectFD has stored its original.
        if (stdErrStored) {
            System.setErr(origErrFl_PS);
        }
        if (stdOutStored) {
            System.setOut(origOutFl_PS);
        }
    }

    /** get a PrintStream for FileOutputStream
     * @param fileName FileOutputStream name
     * @return PrintStream
     */
    public static PrintStream getPrintStream(String fileName) {
        FileOutputStream fout = null;
        try {
          fout = new FileOutputStream(fileName);
        } catch (FileNotFoundException fnfe) {
          // Assert.fail throws, so the PrintStream below is only built for a file that opened.
          Assert.fail("Unable to create new FileOutputStream '" +
                       fileName + "':" + fnfe);
        }
        // Not autoflushed; text reaches the file when the stream is flushed or closed.
        PrintStream ps_fout = new PrintStream(fout);
        return(ps_fout);
    }

    public static String getSandBox() {
        // The sandBox system property overrides this default root.
        String sandBox = System.getProperty("sandBox");
        if (sandBox == null) {
            sandBox = "/rsd/rsd_src";
        }
        return(sandBox);
    }


    /** getTestOuts - get all the correct and out file names..
     *  note it appends src name to gps name
     * this does not do the substitution for the input file name
     * must be done by the code at this point
     * @param pkgPath JUnit Test Suite package name (directory)
     * @param propFile Properties (test input parms) file name
     * @param testName prefix of the property keys for this test
     * @return String[3] { expected output, output, input }
     */
    public static String[] getTestOuts(String pkgPath,
                                        String propFile,
                                        String testName) {

        // Example: pkgPath "common/test" with sandBox "/rsd/rsd_src" puts expected and output
        // files under "/rsd/rsd_src/gps/common/test/". The input path only gets sandBox plus
        // "/gps", so its property value must carry the rest, starting with "/".
        String testDir = "/gps/"+pkgPath+"/";
        // The instance is discarded; the lookups below use static GPSProperties.getProperty.
        new GPSProperties(pkgPath, propFile);


        String sandBox = getSandBox();

        String expectedpath = sandBox + testDir +
          GPSProperties.getProperty(testName + "ExpectedOut");
        String outpath = sandBox + testDir +
          GPSProperties.getProperty(testName + "Out");
        String inpath = sandBox + "/gps"+
          GPSProperties.getProperty(testName + "In");

        String[] retStrAry = { expectedpath, outpath, inpath };
        return(retStrAry);
    }



    public void redirectFD( String testDir,
                            String propFile,
                            String testName,
                            char fdStream )
    { // redirectFD
        // Unlike getTestOuts, testDir already carries "/gps" when GPSProperties receives it.
        testDir = "/gps/" + testDir;
        // gets std err or std out FDs
        storeDefFD();

        new GPSProperties(testDir, propFile);

        // get src area ...
        String sandBox = System.getProperty("sandBox");
        if (sandBox == null) {
            sandBox = "/rsd/rsd_src";
        }
        String expectedpath = sandBox + testDir +
          GPSProperties.getProperty(testName + "ExpectedOut");
        String outpath = sandBox + testDir +
          GPSProperties.getProperty(testName + "Out");

        PrintStream ps_out = getPrintStream(outpath);
        // failure if return is null will have happened by here
        switch (fdStream) {
          case 'E' : System.setErr(ps_out);
                     break;
          case 'O' : System.setOut(ps_out);
                     break;
          default  : System.setErr(ps_out);
                     break;
        } // switch

    } // redirectFD()

}
