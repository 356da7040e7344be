/*
 * Exercises GPSScanner through a concrete subclass. The file-driven tests scan an input named in a
 * properties bundle, write the scanned result of each line into a file beside the input, and
 * compare that file with an expected one. Smaller tests check the string constructor on quoted
 * values, the syntax-error message format, a flag's setter and getter, and two private helpers
 * reached through reflection. Each file-driven test opens the reader, builds the scanner, then
 * opens the output stream, and reads input paths from a sandbox root plus a property key. The
 * Class used by suite() and main is cached in a static field.
 */
package com.hp.gps.model.parse.test;

import com.hp.gps.common.FileCompare;
import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSStringBuffer;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import junitx.framework.FileAssert;
import junitx.util.PrivateAccessor;

/**
 * Run as a JUnit 3 TestCase: each public void method whose name starts with test is run on its own
 * instance, built through the String constructor.
 */
public class GPSScannerTest extends TestCase {
  static private String identR = "@(#) $Revision: 1.19 $";
  static private String identD = "$Date: 2004/04/09 20:59:22 $";
  //
  public GPSScannerTest(String name) {
    // The name picks which test method this instance runs.
    super(name);
  }

  protected void setup() {}

  public static Test suite() {
    // Loads this class lazily through loadClass and keeps it in testClass, so later suite() or
    // main calls reuse it; a TestSuite built from a Class collects all of its test methods.
    return new TestSuite(testClass != null ? testClass : (testClass = loadClass("com.hp.gps.model.parse.test.GPSScannerTest")));
  }
  //
/** Concrete scanner used by these tests. */
  public class GPSScannerSub extends GPSScanner {
    //
/** Constructs an instance taking input from a spec string. */
    public GPSScannerSub(String specString) throws IOException, GPSswSpecSyntaxErr {
      // Hands the spec text straight to GPSScanner; being a member class, this type, not the
      // package-level GPSScannerSub, is what that name means everywhere inside GPSScannerTest.
      super(specString);
    }
    //
    public GPSScannerSub(Reader reader, String filename) throws IOException {
      super(reader, filename);
    }
    //
  }
  //
  public void testScanner() {
    //1. test input setup
    String sandBox = CommonTstUtils.getSandBox();
    //
    GPSProperties current = new GPSProperties("com/hp/gps/model/parse/test","GPSScannerTest");
    //
    String inpath   = sandBox + current.getProperty("sourcePsf");
    //
    String expectedpath = sandBox + current.getProperty("expectedOut");
    // Output is written beside the input file, at the input path with _Out appended.
    String outpath = inpath + "_Out";
    //
//
    GPSScannerSub scan = null;    // scanner
    //
    boolean skiped = false;
    GPSmsg msgObj = new GPSmsg();
    FileCompare fc;
    // open input Scanner
    FileReader in = null;
    // A missing input fails the test at once, before any scanner is built.
    try  {
      in = new FileReader(inpath);
    } catch (FileNotFoundException fnfe) {
      fail("Cannot open file '" + inpath + "':" + fnfe);
    }
    //
    try  {
      // The scanner pulls every line through this reader; inpath goes along as the file name.
      scan = new GPSScannerSub(in, inpath);
    } catch(IOException ioe) {
    }
//
    // open outpath of scanner
    FileOutputStream outFl_FOS  = null;
    File outFl = new File(outpath);
    try{
      outFl_FOS = new FileOutputStream(outFl);
    }catch(FileNotFoundException fnfe) {
      fail("Cannot open file '" + outFl + "':" + fnfe);
    } 
    // The true argument turns on auto-flushing, so printed text reaches the file before it is
    // compared even though this stream is never closed.
    PrintStream outFl_PS  = new PrintStream(outFl_FOS, true);
//
//
    //
    GPSmsg.setInsertNewLines(false);
//
    try {
      // next() returns -1 at end of input; any other result means one more line was scanned, and
      // that line's number is written before its content.
      while(scan.next()!=-1) {
        int ival = 0;
        GPSmsg.printString(new Integer(scan.getLineNum()).toString(), outFl_PS);
        // The case labels read as bit sums, going by their comments: keyword 1, value 2, empty 4,
        // comment 8, indent 16; for example an indented line with keyword, value and comment gives
        // 16+8+2+1 = 27.
        ival = scan.getBitmapValue();
        switch (ival) {
          case 1   : // keyword only
            GPSmsg.printString(scan.getKeyword(), outFl_PS);
            break;
          case 3   : // keyword and value
            GPSmsg.printString(scan.getKeyword() + " " + scan.getValue(), outFl_PS);
            break;
          // Without the indent bit, 4 marks an empty line; with it, 16+4 = 20 marks a line holding
          // only whitespace, handled further down.
          case 4   : // empty line
            GPSmsg.printString("", outFl_PS);
            break;
          case 8   : // comment only
            GPSmsg.printString(scan.getComment(), outFl_PS);
            break;
          case 9   : // keyword and comment
            GPSmsg.printString(scan.getKeyword() + " " +  scan.getComment(),outFl_PS);
            break;
          case 11  : // keyword, value and comment
            GPSmsg.printString(scan.getKeyword() + " " +  scan.getValue() + " " + scan.getComment(),outFl_PS);
            break;
          case 17  : // indented keyword only
            // The indent's length is set before printing and set back to 0 after, so it applies
            // only to this one printString call.
            GPSmsg.setIndentAmount(scan.getIndent().length());
            GPSmsg.printString(scan.getKeyword(),outFl_PS);
            // On the first indented keyword-only line, prev() is called twice and the line number
            // and keyword printed after each; skiped then stays true, so the expected file holds
            // these two extra lines just once, and the following next() calls start from whatever
            // state prev() left.
            if (!skiped){
              scan.prev();
              GPSmsg.printString(new Integer(scan.getLineNum()).toString()+
                scan.getKeyword(),outFl_PS);
              scan.prev();
              GPSmsg.printString(new Integer(scan.getLineNum()).toString()+
                scan.getKeyword(),outFl_PS);
              skiped=true;
            }

            GPSmsg.setIndentAmount(0);
            break;
          case 19  : // indented keyword and value
            GPSmsg.setIndentAmount(scan.getIndent().length());
            GPSmsg.printString(scan.getKeyword() + " " + scan.getValue(), outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          case 24  : // indented comment only
            GPSmsg.setIndentAmount(scan.getIndent().length());
            GPSmsg.printString(scan.getComment(), outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          case 25  : // indented keyword and comment
            GPSmsg.setIndentAmount(scan.getIndent().length());
            GPSmsg.printString(scan.getKeyword()+" "+scan.getComment(),outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          case 27  : // indented keyword, value and comment
            GPSmsg.setIndentAmount(scan.getIndent().length());
            GPSmsg.printString(scan.getKeyword() + " " + scan.getValue() + " " +
              scan.getComment(),outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          case 20   : // blank line
            GPSmsg.printString("",outFl_PS);
            // Only here is the bitmap checked against the scanner's own test: a 20 must also
            // report isBlank().
            boolean blnk = scan.isBlank();
            assertTrue( blnk);
            break;
          // An unknown combination is written into the output rather than failing here, so it
          // surfaces as a mismatch in the file comparison.
          default:
            GPSmsg.printString("Internal ERROR: invalid combination " +
              new Integer(ival).toString(), outFl_PS);
        }
      }
    } catch (IOException ioe){
    } catch (GPSswSpecSyntaxErr gpse){
    };
    // next() loop
    //
    // compare outpath file to expected file
    fc = null;
    try {
      // Only the reader is closed before comparing; the output stream stays open and relies on the
      // auto-flush set above.
      in.close();
    } catch (IOException ioe) {
    }
    try{
      try {
        
        // A FileNotFoundException while building the comparer turns into a failure that names both
        // paths.
        fc = new FileCompare(outpath, expectedpath);
        
      } catch (FileNotFoundException fnfe) {
        fail("Cannot compares files '" + outpath + "' and '" + expectedpath +
          "':" + fnfe);
      }
      // Passes only when FileCompare finds the written output equal to the expected file.
      assertTrue( "Files '" + outpath  + "' and '" + expectedpath +  " are not equal",
        fc.areEqual());
    } catch (IOException ioe) {
    }
  }
  /**
   * Same flow as testScanner on the second input and expected pair, except that the sandbox root
   * comes from the sandBox system property and a blank line (20) is written without checking
   * isBlank().
   */
  public void testScanner2() {
    //1. test input setup
    String sandBox = System.getProperty("sandBox");
    // With no sandBox property set, paths resolve under this fixed root.
    if (sandBox==null) sandBox = "/rsd/rsd_src";
    //
    GPSProperties current = new GPSProperties("com/hp/gps/model/parse/test","GPSScannerTest");
    //
    String inpath   = sandBox + current.getProperty("sourcePsf2");
    //
    String expectedpath = sandBox + current.getProperty("expectedOut2");
    // Shares the input-plus-_Out naming, so each test's output lands beside its own input.
    String outpath = inpath + "_Out";
    //
    GPSScannerSub scan2 = null;    // scanner
    FileReader in2= null;
    //
    boolean skiped = false;
    GPSmsg msgObj = new GPSmsg();
    FileCompare fc2;
    // open input Scanner
    try  {
      in2 = new FileReader(inpath);
    } catch (FileNotFoundException fnfe) {
      fail("Cannot open file '" + inpath + "':" + fnfe);
    }
    //
    try  {
      scan2 = new GPSScannerSub(in2, inpath);
    } catch(IOException ioe) {
    }
//
    // open outpath of scanner
    FileOutputStream outFl_FOS  = null;
    File outFl = new File(outpath);
    try{
      outFl_FOS = new FileOutputStream(outFl);
    }catch(FileNotFoundException fnfe) {
      fail("Cannot open file '" + outFl + "':" + fnfe);
    }
    PrintStream outFl_PS  = new PrintStream(outFl_FOS, true);
//
    try {
      // Writes the line number, then the content picked by the bitmap, exactly as in testScanner,
      // so the second expected file follows the same layout.
      while(scan2.next()!=-1) {
        int ival = 0;
        GPSmsg.printString(new Integer(scan2.getLineNum()).toString(), outFl_PS);
        ival = scan2.getBitmapValue();
        switch (ival) {
          case 1:
            GPSmsg.printString(scan2.getKeyword(), outFl_PS);
            break;
          case 3:
            GPSmsg.printString(scan2.getKeyword() + " " + scan2.getValue(), outFl_PS);
            break;
          case 4             : // empty line
            GPSmsg.printString("", outFl_PS);
            break;
          case 8             : // comment only
            GPSmsg.printString(scan2.getComment(), outFl_PS);
            break;
          case 9              : // keyword and comment
            GPSmsg.printString(scan2.getKeyword() + " " +  scan2.getComment(),outFl_PS);
            break;
          case 11:
            GPSmsg.printString(scan2.getKeyword() + " " + scan2.getValue() + " " + scan2.getComment(),outFl_PS);
            break;
          case 17   : // indented keyword only
            GPSmsg.setIndentAmount(scan2.getIndent().length());
            GPSmsg.printString(scan2.getKeyword(),outFl_PS);
            // skiped is local to this test, so the two prev() steps also happen once here,
            // independent of testScanner.
            if (!skiped){
              scan2.prev();
              GPSmsg.printString(new Integer(scan2.getLineNum()).toString()+
                scan2.getKeyword(),outFl_PS);
              scan2.prev();
              GPSmsg.printString(new Integer(scan2.getLineNum()).toString()+
                scan2.getKeyword(),outFl_PS);
              skiped=true;
            }
            GPSmsg.setIndentAmount(0);
            break;
          case 19   : // indented keyword and value
            GPSmsg.setIndentAmount(scan2.getIndent().length());
            GPSmsg.printString(scan2.getKeyword() + " " + scan2.getValue(), outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          case 24        : // indented comment only
            GPSmsg.setIndentAmount(scan2.getIndent().length());
            GPSmsg.printString(scan2.getComment(), outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          case 25   : // indented keyword and comment
            GPSmsg.setIndentAmount(scan2.getIndent().length());
            GPSmsg.printString(scan2.getKeyword()+" "+scan2.getComment(),outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          case 27   : // indented keyword, value and comment
            GPSmsg.setIndentAmount(scan2.getIndent().length());
            GPSmsg.printString(scan2.getKeyword() + " " + scan2.getValue() + " " +
              scan2.getComment(),outFl_PS);
            GPSmsg.setIndentAmount(0);
            break;
          // Unlike testScanner, the blank-line case here only writes an empty string and asserts
          // nothing.
          case 20   : //Blank Line
            GPSmsg.printString("",outFl_PS);
            break;
          default:
            GPSmsg.printString("Internal ERROR: invalid combination " +
              new Integer(ival).toString(), outFl_PS);
        }
      }
    } catch (IOException ioe){
    } catch (GPSswSpecSyntaxErr gpse){
    };
    // next() loop
    //
    // compare outpath file to expected file
    fc2 = null;
    try {
      in2.close();
    } catch (IOException ioe) {
    }
    try{
      try {
        
        fc2 = new FileCompare(outpath, expectedpath);
        
      } catch (FileNotFoundException fnfe) {
        fail("Cannot compares files '" + outpath + "' and '" + expectedpath +
          "':" + fnfe);
      }
      boolean ans=fc2.areEqual();
      assertTrue( "files '" + outpath  + "' and '" + expectedpath +  " are not equal",
      ans);
    } catch (IOException ioex) {
    }
  }

/**
 * Writes the in-line comments of the scanned file and compares them
 * against the expected output.
 */
  public void testScanner3() throws IOException{
    //1. test input setup
    String sandBox = System.getProperty("sandBox");
    // Same fallback root as testScanner2 when the sandBox property is unset.
    if (sandBox==null) sandBox = "/rsd/rsd_src";
    //
    GPSProperties current = new GPSProperties("com/hp/gps/model/parse/test","GPSScannerTest");
    //
    String inpath   = sandBox + current.getProperty("sourcePsf3");
    //
    String expectedpath = sandBox + current.getProperty("expectedOut3");
    // The third input's output is compared with FileAssert below instead of FileCompare.
    String outpath = inpath + "_Out";
//
    GPSScannerSub scan3 = null;    // scanner
    FileReader in3= null;
    //
    boolean skiped = false;
    GPSmsg msgObj = new GPSmsg();
    // open input Scanner
    try  {
      in3 = new FileReader(inpath);
    } catch (FileNotFoundException fnfe) {
      fail("Cannot open file '" + inpath + "':" + fnfe);
    }
    //
    try  {
      scan3 = new GPSScannerSub(in3, inpath);
    } catch(IOException ioe) {
    }
//
    // open outpath of scanner
    FileOutputStream outFl_FOS  = null;
    File outFl = new File(outpath);
    try{
      outFl_FOS = new FileOutputStream(outFl);
    }catch(FileNotFoundException fnfe) {
      fail("Cannot open file '" + outFl + "':" + fnfe);
    }
    PrintStream outFl_PS  = new PrintStream(outFl_FOS, true);
    //
//
    try {
      // Only lines for which hasInLineComment() is true produce output, and then only their
      // comment, with no line number, so the expected file holds comments alone.
      while(scan3.next()!=-1) {
        if (scan3.hasInLineComment()){
          GPSmsg.printString(scan3.getComment(), outFl_PS);
        }
      }
    } catch (IOException ioe){
    } catch (GPSswSpecSyntaxErr gpse){
    };
    // next() loop
    //
    // compare outpath file to expected file
    FileAssert.assertEquals(
      "\n" + "comaprison of " + outpath + " and " +
      expectedpath + " failed.", new File(expectedpath),
      new File(outpath));
  }
  //
  /** A quoted value ends at its closing quote: an in-line comment after it
   *  is read as a comment, and the last line needs no end of line. */
  public void testQuotedValue() throws Exception {
    // The string constructor already scans the first line: its value and comment are checked
    // before any next() call.
    GPSScannerSub scan = new GPSScannerSub("title \"A # B\" # the title\ndescription \"last\"");
    // The value keeps its quotes, and the # inside them does not start a comment.
    assertEquals("\"A # B\"", scan.getValue());
    // The comment text begins with its # sign.
    assertEquals("# the title", scan.getComment());
    // next() returns 0 for the second line even though the input ends without a line break.
    assertEquals(0, scan.next());
    // A quoted value on the last line is read up to its closing quote.
    assertEquals("\"last\"", scan.getValue());
  }
  //
  public void testGPSswSpecSyntaxErr() {
    //1.  Test GPSswSpecSyntaxErr
    String path = "/some/path";
    int lineno = 10;
    String emsg = "syntax exception";
    String exp_str = path + " line " + lineno + ": " + emsg;
    GPSswSpecSyntaxErr gpsse = new GPSswSpecSyntaxErr(path, lineno,
      emsg);
    assertEquals("tests getMessage()", exp_str, gpsse.getMessage());
  }
  //
  public void testSetGetWellFormed() {
    // The file is opened only so that a scanner exists for the flag to be set on.
    String sandBox = System.getProperty("sandBox");
    if (sandBox==null) sandBox = "/rsd/rsd_src";
    //
    GPSProperties current = new GPSProperties("com/hp/gps/model/parse/test","GPSScannerTest");
    String inpath   = sandBox + current.getProperty("sourcePsf3");
    // open input Scanner
    FileReader in3= null;
    GPSScannerSub scan3 = null;    // scanner
    boolean skiped = false;
    GPSmsg msgObj = new GPSmsg();
    try  {
      in3 = new FileReader(inpath);
    } catch (FileNotFoundException fnfe) {
      fail("Cannot open file '" + inpath + "':" + fnfe);
    }
    //
    try  {
      scan3 = new GPSScannerSub(in3, inpath);
    } catch(IOException ioe) {
    }
    // Round trip: the getter must report the value just passed to the setter.
    scan3.setAssumeWellFormed(true);
    assertTrue("WellFormed flag should be true.",scan3.getAssumeWellFormed());
  }

  public void testFibEqOrGT() throws Throwable {
    String sandBox = System.getProperty("sandBox");
    if (sandBox==null) sandBox = "/rsd/rsd_src";
    GPSProperties current = new GPSProperties("com/hp/gps/model/parse/test","GPSScannerTest");
    String inpath   = sandBox + current.getProperty("sourcePsf3");
    // open input Scanner
    FileReader in= null;
    GPSScannerSub scan = null;    // scanner
    boolean skiped = false;
    GPSmsg msgObj = new GPSmsg();
    try  {
      in = new FileReader(inpath);
    } catch (FileNotFoundException fnfe) {
      fail("Cannot open file '" + inpath + "':" + fnfe);
    }
    //
    try  {
      scan = new GPSScannerSub(in, inpath);
    } catch(IOException ioe) {
    }
    try{
        // PrivateAccessor finds the private method by name and the parameter types in the Class
        // array, so int.class must match a primitive int parameter; the Integer argument is
        // unboxed on the call and the result comes back boxed, hence the cast.
        Integer retInt = (Integer)PrivateAccessor.invoke(scan, "fibEqOrGT", new Class[]
          {int.class},new Object[]{new Integer(105)});
        // For an argument of 105 the method must return 158.
        int expectedInt = 158;
        int retint = retInt.intValue();
        assertEquals("The expected value is 158", expectedInt, retint);
    }
    catch (NoSuchMethodException e) {
        fail("ERROR: " + e.getMessage());
    }
  }

  public void testGrowString() throws Throwable {
    String sandBox = System.getProperty("sandBox");
    if (sandBox==null) sandBox = "/rsd/rsd_src";
    //
    GPSProperties current = new GPSProperties("com/hp/gps/model/parse/test","GPSScannerTest");
    //
    String inpath   = sandBox + current.getProperty("sourcePsf3");
    // open input Scanner
    FileReader in= null;
    GPSScannerSub scan = null;    // scanner
    boolean skiped = false;
    GPSmsg msgObj = new GPSmsg();
    try  {
      in = new FileReader(inpath);
    } catch (FileNotFoundException fnfe) {
      fail("Cannot open file '" + inpath + "':" + fnfe);
    }
    //
    try  {
      scan = new GPSScannerSub(in, inpath);
    } catch(IOException ioe) {
    }
    GPSStringBuffer strArg = new GPSStringBuffer(104);
    try{
        // The Class array must name GPSStringBuffer exactly for the private method to be found; it
        // gets a fresh buffer built with 104.
        Integer retInt = (Integer)PrivateAccessor.invoke(scan, "growString", new Class[]
          {GPSStringBuffer.class},new Object[]{new GPSStringBuffer(104)});
        // For that buffer the method must return 114.
        int expectedInt = 114;
        int retint = retInt.intValue();
        assertEquals("The expected value is 114", expectedInt, retint);
    }
    catch (NoSuchMethodException e) {
        fail("ERROR: " + e.getMessage());
    }
  }
  
  /**
   * Runs every test of this class through the JUnit text runner, sharing the cached Class with
   * suite().
   */
  public static void main(String[] args) throws Exception {
    TestRunner.run(testClass != null ? testClass : (testClass = loadClass("com.hp.gps.model.parse.test.GPSScannerTest")));
  }
  /**
   * Stays null until suite() or main first calls loadClass, then holds the loaded Class.
   */
  static Class testClass;
  /**
   * Loads a class by name, rethrowing a missing class as an error.
   */
  static Class loadClass(String className) {
    // Turns the checked ClassNotFoundException into a NoClassDefFoundError, so suite() and main
    // need not declare it.
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
