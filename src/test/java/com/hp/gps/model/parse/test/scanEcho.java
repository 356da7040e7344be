/*
 * Reads the input file named by the "sourcePsf" property of the GPSScannerTest properties under a
 * sandbox root, steps through its tokens with a GPSScanner, and writes each token back out to a
 * file at the same path with "_Out" appended. Each token's bitmap value picks which of keyword,
 * value, comment or blank is printed. For indented tokens, GPSmsg's indent is set to the indent
 * length just for that line and then reset to zero. The first indented keyword also steps back
 * with prev() and prints line numbers from getLineNum().
 */
package com.hp.gps.model.parse.test;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

public class scanEcho {
  private static String identR = "@(#) $Revision: 1.2 $";
  private static String identD = "$Date: 2004/04/09 20:59:22 $";

  public static void testScanner()
  {
    // The sandbox root comes from the "sandBox" system property and falls back to a fixed path
    // when it is unset.
    String sandBox = System.getProperty("sandBox");
    if (sandBox == null) {
        sandBox = "/rsd/rsd_src";
    }

    GPSProperties propsFile = 
      new GPSProperties ("com/hp/gps/model/parse/test",
                         "GPSScannerTest");
    // No separator is inserted, so each property value must begin with its own leading separator
    // to land under the sandbox root.
    String inpath = sandBox + 
                    propsFile.getProperty ("sourcePsf");
    String inpathExp = sandBox +
                       propsFile.getProperty ("expectedOut");
    // The output file sits beside the input, e.g. "/rsd/rsd_src/a/b" gives "/rsd/rsd_src/a/b_Out".
    String outpath = inpath + "_Out";

    // Set after the first indent-plus-keyword token, so the prev() check runs at most once per
    // scan.
    boolean skiped = false;

    GPSmsg out = new GPSmsg ();
    GPSScanner scan = null;
    FileReader in = null;
    // Without a readable input there is nothing to scan, so both open failures end the process
    // with status 1.
    try {
      in = new FileReader (inpath);
    } //try
    catch (FileNotFoundException fnfe) {
      GPSmsg.printString (inpath + "not found");
      System.exit(1);
    } //catch FileNotFoundException

    try {
      scan = new GPSScannerSub (in, inpath);
    } //try
    catch (IOException ioe) {
      GPSmsg.printString (inpath + "io exception");
      System.exit (1);
    } //catch IOException

    FileOutputStream outFl_FOS = null;
    File outFl = new File (outpath);
    try {
      outFl_FOS = new FileOutputStream (outFl);
    } //try
    catch (FileNotFoundException fnfe) {
    } //catch FileNotFoundException

    // Autoflush is on, so each printed line reaches the file as it is written.
    PrintStream outFl_PS = new PrintStream (outFl_FOS, true);

    GPSmsg.setInsertNewLines (false);

    int ival = 0;
    try {
      // Each pass reads the current token through the getters; the loop stops when next() returns
      // -1.
      while (scan.next() != -1) {
        ival = 0;
        ival = scan.getBitmapValue ();
        // Per the case notes, bits are keyword 1, value 2, blank 4, comment 8 and indent 16, so 27
        // is 16+8+2+1; any other sum falls to default.
        switch (ival) {
          case 1:                 // keyword
            GPSmsg.printString (scan.getKeyword(), outFl_PS);
            break;
          case 3:                 // keyword, value
            GPSmsg.printString (
              scan.getKeyword() + " " + scan.getValue(), outFl_PS);
            break;
          case 4:                 // blank
            GPSmsg.printString ("", outFl_PS);
            break;
          case 8:                 // comment
            GPSmsg.printString (scan.getComment(), outFl_PS);
            break;          
          case 9:                 // keyword, comment
            GPSmsg.printString (
              scan.getKeyword() + " " + scan.getComment(), outFl_PS);
            break;                 
          case 11:                // keyword, value, comment
            GPSmsg.printString (
              scan.getKeyword() + " " + scan.getValue() + " " +
              scan.getComment(), outFl_PS);
            break;
// *** indents turned on ******************* 
          case 17:	            // indent, keyword
            // The indent amount is the indent string's character count, e.g. four spaces give 4.
            GPSmsg.setIndentAmount (scan.getIndent().length());
            GPSmsg.printString (scan.getKeyword(), outFl_PS);
// *** test for getLineNum() and prev() of
// *** keyword ***************************
            if (!skiped) {
              scan.prev();
              GPSmsg.printString (
                (new Integer(scan.getLineNum())).toString() + scan.getKeyword(), 
                outFl_PS);
              scan.prev();            
              GPSmsg.printString (
                (new Integer(scan.getLineNum())).toString() + scan.getKeyword(), 
                outFl_PS);
              skiped = true;
            }
// *** end of prev() test
            GPSmsg.setIndentAmount (0);
            break;          
          case 19:                // indent, keyword, value
            GPSmsg.setIndentAmount (scan.getIndent().length());
            GPSmsg.printString (
              scan.getKeyword() + " " + scan.getValue(), outFl_PS);
            GPSmsg.setIndentAmount (0);
            break;
          case 20:                // indent, blank
// *** test for isBlank() ***************
          {
              // A blank line prints an empty string with no indent set, through the instance
              // rather than the static call.
              out.printString ("", outFl_PS);
              boolean isblank = scan.isBlank();
              }
              break;
          case 24:                // indent, comment
            GPSmsg.setIndentAmount (scan.getIndent().length());
            GPSmsg.printString (scan.getComment(), outFl_PS);
            GPSmsg.setIndentAmount (0);
            break;
          case 25:                // indent, keyword, comment
            GPSmsg.setIndentAmount (scan.getIndent().length());
            GPSmsg.printString (
              scan.getKeyword() + " " + scan.getComment(), outFl_PS);
            GPSmsg.setIndentAmount (0);
            break;
          case 27:                // indent, keyword, value, comment
            GPSmsg.setIndentAmount (scan.getIndent().length());
            GPSmsg.printString (
              scan.getKeyword() + " " + scan.getValue() + " " + 
              scan.getComment(), outFl_PS);
            GPSmsg.setIndentAmount (0);
            break;
// *** end of indents turned on ******************* 
          default:
            // Any unlisted combination writes an error line with the number, e.g. "Internal ERROR:
            // invalid combination 5".
            out.printString
              ("Internal ERROR: invalid combination " 
                + (new Integer (ival)).toString(), 
                outFl_PS);
            break;
        } //switch
      } //while
    } //try
    catch (IOException ioe) {
    } //catch IOException    
    catch (GPSswSpecSyntaxErr gpse) {
    } //catch GPSswSpecSyntaxErr

    // Scan exceptions are caught inside the loop's try, so this close is reached even after a
    // failed scan.
    try {
      in.close();
    } //try
    catch (IOException ioe) {
    } //catch IOException
  }           

  public static void main (String args[]) throws Exception 
  {

    testScanner();

  } //main
} //public class scanEcho
