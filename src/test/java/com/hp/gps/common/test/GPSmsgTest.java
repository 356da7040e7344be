/*
 * Tests GPSmsg in two ways: looking up strings and characters from a message bundle on the
 * classpath, and printing line-wrapped text whose layout is checked by comparing a captured output
 * file with an expected one. setUp puts GPSmsg's static indent, line-length and new-line settings
 * back to their defaults before each test, because the printing test changes those settings and
 * they persist between calls. The printing test swaps System.out for a file stream and writes
 * blocks of text under each setting. It then restores the real stdout while writing to that stream
 * directly, and finally hands both file paths to FileCompare. suite and main both get the class
 * object by name through classForName and cache it in a static field.
 */
package com.hp.gps.common.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSmsg;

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
 *  Test case for class GPSmsg.
 */
public class GPSmsgTest extends TestCase {

  private static String identR = "@(#) $Revision: 1.11 $";
  private static String identD = "$Date: 2003/02/05 18:58:52 $";

  public GPSmsgTest(String name) {
    super(name);
  }

  protected void setUp() {
    // The new instance is discarded, so only what the no-argument constructor does matters here;
    // it runs before the resets.
    new GPSmsg();
    // The indent, line-length and new-line settings are static, so without these resets the values
    // left by one test would change the layout of the next.
    GPSmsg.resetIndentAmount();
    GPSmsg.resetLineLengthLimit();
    GPSmsg.setInsertNewLines(true);
  }

  /**
   * JUnit builds the suite by reflection from this class's public test methods. The ternary stores
   * the looked-up class in gpsmsgTestClass on the first call and reuses it afterwards.
   */
  public static Test suite() {
		return new TestSuite(gpsmsgTestClass == null ? (gpsmsgTestClass = classForName("com.hp.gps.common.test.GPSmsgTest")) : gpsmsgTestClass);
  }

  public void testPlainGetString() {
		// The bundle is named by a slash-separated resource path; all lookup tests use the same
		// bundle.
		GPSmsg msg = new GPSmsg("com/hp/gps/common/test/GPSmsgTestMessages");

    // The expected value keeps its double quotes, so the bundle entry must contain the quote
    // characters themselves and not just the digits.
    String exp_str = "\"1.3\"";
    String str = msg.getString("neededJVM");

		assertEquals(exp_str, str);
  }

  public void testGetChar() {
    char exp_char;
    char ch;

		GPSmsg msg = new GPSmsg("com/hp/gps/common/test/GPSmsgTestMessages");

    exp_char = 'T';
    // The single-argument form must return 'T'. The indexed call below reads the same entry with
    // index 3 and must return 's'.
    ch = msg.getChar("GPSmsgTest1");
    assertEquals("Expected \"T\"", exp_char, ch);

    exp_char = 's';
    ch = msg.getChar("GPSmsgTest1", 3);
    assertEquals("Expected \"s\"", exp_char, ch);

  }

  public void testEmbeddedGetString() {
		GPSmsg msg = new GPSmsg("com/hp/gps/common/test/GPSmsgTestMessages");

    String neededJVM = "\"1.3\"";
    String javaVer = "9.0";
    // The two values fill the message's two argument slots in order.
    Object [] msgArgs = { neededJVM, javaVer };
    // The first argument appears twice in the expected text and the second once, so the bundle
    // pattern must refer to the first slot at both places.
    String exp_str = "Java Virtual Machine (JVM) version " +  neededJVM +
         " is required for correct operation.  The version found on your system is " + javaVer + 
         ". If a " + neededJVM + " JVM exists on your system, add it to your PATH environment variable and re-run this command.";
    
    String str = msg.getString("GPSJVMless", msgArgs);
	
		assertEquals(exp_str, str);
  }
  
  //  test plain message output
  public void testPlainPrintString() {
		GPSmsg msg = new GPSmsg("com/hp/gps/common/test/GPSmsgTestMessages");
    GPSProperties props = new GPSProperties("com/hp/gps/common/test", "GPSmsgTest");

    // set the sandbox
    String sandBox = System.getProperty("sandBox");
    // Without a sandBox system property the test falls back to a fixed directory, and both file
    // paths below are built from it.
    if (sandBox == null)
      sandBox = "/rsd/rsd_src";

    // The property value is appended to sandBox with no separator added, so each value has to
    // supply its own leading separator.
    String expectedpath = sandBox + GPSProperties.getProperty("gpsmsgtestexpectedout");
    String outpath = sandBox + GPSProperties.getProperty("gpsmsgtestout");
    FileCompare fc = null;

    // create new copy of original fileout (since we're going to change it)
    FileOutputStream origFl_FOS = new FileOutputStream(FileDescriptor.out);
    PrintStream origFl_PS = new PrintStream(origFl_FOS, true);

	  // open output file, so we can replace stdout below
    FileOutputStream fout = null;
	  try {
      fout = new FileOutputStream(outpath);
	  }
   	catch (FileNotFoundException fnfe) {
      // Assert.fail throws, so a null fout never reaches the PrintStream below.
      Assert.fail( "Unable to create new FileOutputStream '" + outpath + "':" + fnfe );
    }

    // ps_fout serves both as the replacement System.out and as the explicit target in later calls,
    // so all output lands in one file in call order.
    PrintStream ps_fout = new PrintStream(fout);

    // replace stdout with our fileoutputstream
    System.setOut(ps_fout);

    // plain messages longer than a line
    String str = "Some string that is suitable for testing but can be overridden in this";
    // The joined message is 141 characters, far longer than the 53-character limit used in later
    // blocks, so it has to wrap over several lines.
    str += " test class by providing something on the command line for it to parse.";

    // to stdout
    GPSmsg.printString("simple short string");
    GPSmsg.printString(str);
    // The prefixes are 5, 9, 10 and 11 characters long, so the expected file records the layout
    // for each prefix width under the current settings.
    GPSmsg.printString("NOTE:", str);
    GPSmsg.printString("123456789", str);
    GPSmsg.printString("1234567890", str);
    GPSmsg.printString("12345678901", str);

    // Each settings change is preceded by a label line, so every block in the output file can be
    // matched to the setting that produced it.
    GPSmsg.printString("SetIndent to 3");
    // The new indent stays in force for every later call until resetIndentAmount.
    GPSmsg.setIndentAmount(3);
    GPSmsg.printString(str);
    GPSmsg.printString("NOTE:", str);
    GPSmsg.printString("123456789", str);
    GPSmsg.printString("1234567890", str);
    GPSmsg.printString("12345678901", str);

    GPSmsg.printString("ReSetIndent");
    GPSmsg.resetIndentAmount();
    GPSmsg.printString(str);
    GPSmsg.printString("NOTE:", str);
    GPSmsg.printString("123456789", str);
    GPSmsg.printString("1234567890", str);
    GPSmsg.printString("12345678901", str);

    GPSmsg.printString("line length 53");
    GPSmsg.setLineLengthLimit(53);
    GPSmsg.printString(str);
    GPSmsg.printString("NOTE:", str);
    GPSmsg.printString("123456789", str);
    GPSmsg.printString("1234567890", str);
    GPSmsg.printString("12345678901", str);

    GPSmsg.printString("reset line length");
    GPSmsg.resetLineLengthLimit();
    GPSmsg.printString(str);
    GPSmsg.printString("NOTE:", str);
    GPSmsg.printString("123456789", str);
    GPSmsg.printString("1234567890", str);
    GPSmsg.printString("12345678901", str);

    GPSmsg.printString("InsertNewLines to false");
    // With new-line insertion off, the 53-character limit is set again so this block differs from
    // the earlier 53-character block only in that flag.
    GPSmsg.setInsertNewLines(false);
    GPSmsg.setLineLengthLimit(53);
    GPSmsg.printString(str);
    GPSmsg.printString("NOTE:", str);
    GPSmsg.printString("123456789", str);
    GPSmsg.printString("1234567890", str);
    GPSmsg.printString("12345678901", str);
    // Both settings go back to their defaults so the next section starts from the same state as
    // the first block.
    GPSmsg.setInsertNewLines(true);
    GPSmsg.resetLineLengthLimit();

    GPSmsg.printString("reset stdout and begin printstream tests");

    // reset stdout and write out to orig fileoutstream
    System.setOut(origFl_PS);


    // to printstream
    GPSmsg.printString("simple short string", ps_fout);
    GPSmsg.printString(str, ps_fout);
    // Passing the same stream for both stream arguments keeps whatever each one receives in the
    // single output file.
    GPSmsg.printString(str, ps_fout, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout, ps_fout);
    GPSmsg.printString("123456789", str, ps_fout);
    GPSmsg.printString("1234567890", str, ps_fout);
    GPSmsg.printString("12345678901", str, ps_fout);

    GPSmsg.printString("SetIndent to 3", ps_fout);
    GPSmsg.setIndentAmount(3);
    GPSmsg.printString(str, ps_fout);
    GPSmsg.printString(str, ps_fout, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout, ps_fout);
    GPSmsg.printString("123456789", str, ps_fout);
    GPSmsg.printString("1234567890", str, ps_fout);
    GPSmsg.printString("12345678901", str, ps_fout);

    GPSmsg.printString("ReSetIndent", ps_fout);
    GPSmsg.resetIndentAmount();
    GPSmsg.printString(str, ps_fout);
    GPSmsg.printString(str, ps_fout, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout, ps_fout);
    GPSmsg.printString("123456789", str, ps_fout);
    GPSmsg.printString("1234567890", str, ps_fout);
    GPSmsg.printString("12345678901", str, ps_fout);

    GPSmsg.printString("line length 53", ps_fout);
    GPSmsg.setLineLengthLimit(53);
    GPSmsg.printString(str, ps_fout);
    GPSmsg.printString(str, ps_fout, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout, ps_fout);
    GPSmsg.printString("123456789", str, ps_fout);
    GPSmsg.printString("1234567890", str, ps_fout);
    GPSmsg.printString("12345678901", str, ps_fout);

    GPSmsg.printString("reset line length", ps_fout);
    GPSmsg.resetLineLengthLimit();
    GPSmsg.printString(str, ps_fout);
    GPSmsg.printString(str, ps_fout, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout, ps_fout);
    GPSmsg.printString("123456789", str, ps_fout);
    GPSmsg.printString("1234567890", str, ps_fout);
    GPSmsg.printString("12345678901", str, ps_fout);

    GPSmsg.printString("InsertNewLines to false", ps_fout);
    GPSmsg.setInsertNewLines(false);
    GPSmsg.setLineLengthLimit(53);
    GPSmsg.printString(str, ps_fout);
    GPSmsg.printString(str, ps_fout, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout);
    GPSmsg.printString("NOTE:", str, ps_fout, ps_fout);
    GPSmsg.printString("123456789", str, ps_fout);
    GPSmsg.printString("1234567890", str, ps_fout);
    GPSmsg.printString("12345678901", str, ps_fout);
    GPSmsg.setInsertNewLines(true);
    GPSmsg.resetLineLengthLimit();

    // messages from bundle with formatting

    GPSmsg.printString("USING RESOURCE BUNDLES", ps_fout);
	  // Both values are passed to the bundle entry used for the rest of the test.
	  Object [] msgArgs = {"one", "two"};

    // to stdout
    System.setOut(ps_fout);
 		// stdout was pointed back at the file just above, so output from these stream-less
 		// instance calls, which this section sends to stdout, joins the same file.
 		msg.printString("GPSmsgTest1", msgArgs);
 		msg.printString("NOTE:", "GPSmsgTest1", msgArgs);
 		msg.printString("123456789", "GPSmsgTest1", msgArgs);
 		msg.printString("1234567890", "GPSmsgTest1", msgArgs);
 		msg.printString("12345678901", "GPSmsgTest1", msgArgs);

    GPSmsg.printString("SetIndent to 3");
    GPSmsg.setIndentAmount(3);
    msg.printString("GPSmsgTest1", msgArgs);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs);
    msg.printString("123456789", "GPSmsgTest1", msgArgs);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs);

    GPSmsg.printString("ReSetIndent");
    GPSmsg.resetIndentAmount();
    msg.printString("GPSmsgTest1", msgArgs);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs);
    msg.printString("123456789", "GPSmsgTest1", msgArgs);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs);

    GPSmsg.printString("line length 53");
    GPSmsg.setLineLengthLimit(53);
    msg.printString("GPSmsgTest1", msgArgs);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs);
    msg.printString("123456789", "GPSmsgTest1", msgArgs);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs);

    GPSmsg.printString("reset line length");
    GPSmsg.resetLineLengthLimit();
    msg.printString("GPSmsgTest1", msgArgs);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs);
    msg.printString("123456789", "GPSmsgTest1", msgArgs);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs);

    GPSmsg.printString("InsertNewLines to false");
    GPSmsg.setInsertNewLines(false);
    GPSmsg.setLineLengthLimit(53);
    msg.printString("GPSmsgTest1", msgArgs);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs);
    msg.printString("123456789", "GPSmsgTest1", msgArgs);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs);
    GPSmsg.setInsertNewLines(true);
    GPSmsg.resetLineLengthLimit();

    GPSmsg.printString("reset stdout and begin printstream tests");

    // reset stdout and write out to orig fileoutstream
    System.setOut(origFl_PS);


    // to printstream
    GPSmsg.printString("simple short string", ps_fout);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout);
    // The instance overloads mirror the static ones: one stream, two streams, and a prefix with
    // either form.
    msg.printString("GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout);

    // The two-stream form is repeated with each prefix width so it is covered under every setting
    // block.
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);

    GPSmsg.printString("SetIndent to 3", ps_fout);
    GPSmsg.setIndentAmount(3);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout);

    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);    

    GPSmsg.printString("ReSetIndent", ps_fout);
    GPSmsg.resetIndentAmount();
    msg.printString("GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout);

    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);

    GPSmsg.printString("line length 53", ps_fout);
    GPSmsg.setLineLengthLimit(53);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout);

    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout, ps_fout);    

    GPSmsg.printString("reset line length", ps_fout);
    GPSmsg.resetLineLengthLimit();
    msg.printString("GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout);

    GPSmsg.printString("InsertNewLines to false", ps_fout);
    GPSmsg.setInsertNewLines(false);
    GPSmsg.setLineLengthLimit(53);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("GPSmsgTest1", msgArgs, ps_fout, ps_fout);
    msg.printString("NOTE:", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("123456789", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("1234567890", "GPSmsgTest1", msgArgs, ps_fout);
    msg.printString("12345678901", "GPSmsgTest1", msgArgs, ps_fout);
    // Resetting here leaves GPSmsg at its defaults for whatever runs next, alongside the resets in
    // setUp.
    GPSmsg.setInsertNewLines(true);
    GPSmsg.resetLineLengthLimit();

    // compare the produced output with the expected output
    boolean aresame = true;
	  try {
      // FileCompare is built from the expected path first and the produced path second. A missing
      // file on either side ends the test through Assert.fail before areEqual is reached.
      fc = new FileCompare(expectedpath, outpath);
    }
    catch (FileNotFoundException fnfe)  {
      Assert.fail( "Unable to compare files '" + expectedpath + 
                   "' and '" + outpath + "':" + fnfe );
    } 

    try {
      // aresame keeps its initial true only if areEqual is never reached, and in that case
      // Assert.fail has already thrown.
      aresame = fc.areEqual();
    }
    catch (IOException ioe) {
      Assert.fail( "IOException on fc.areEqual " + ioe );
    }

    // Any difference at all between the two files fails the test, including a single changed space
    // or line break in the wrapped layout.
    Assert.assertTrue( "files '" + expectedpath + "' and '" + outpath +
                     "' are not the same", aresame);

  }

  public static void main(String[] args) throws Exception {
    // Shares the cached class object with suite, so whichever of the two runs first performs the
    // lookup.
    TestRunner.run(gpsmsgTestClass == null ? (gpsmsgTestClass = classForName("com.hp.gps.common.test.GPSmsgTest")) : gpsmsgTestClass);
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
			// The name has to be fully qualified, as in both callers.
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			// Turning the checked exception into an Error lets suite and main call this without
			// declaring it. Only the message is carried over; the original exception is not
			// attached as a cause.
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}

  /**
   * The field is null until suite or main first fills it, and both read and write it without
   * locking.
   */
  static Class gpsmsgTestClass;
}
