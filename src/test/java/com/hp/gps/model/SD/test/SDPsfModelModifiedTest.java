package com.hp.gps.model.SD.test;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDPsf;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.test.GPSScannerSub;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * 
 * SDPsfModelModifiedTest is designed to test the model created when an SDPsf parses
 * a psf.
 * 
 * 
 */
public class SDPsfModelModifiedTest extends TestCase {
  /** revision information string */
  static String identR = "@(#) $Revision: 1.6 $";
  /** date information string */
  static String identD = "$Date: 2004/04/09 20:59:23 $";

  /**
   * Constructor for SDPsfModelModifiedTest.
   * 
   * @param name
   *          name of test case.
   */
  public SDPsfModelModifiedTest(String name) {
    super(name);
  }

  protected void setUp() {
  }

  public static Test suite() {
    // The suite built from the class runs every public method whose name starts with "test".
    return new TestSuite(SDPsfModelModifiedTest.class);
  }

  public void testModelModified() {
    SDPsf myNewPSF = null;
    SDPsf myOldPSF = null;
    String filename = "c:/rsd_src/gps/data/psf/psf.txt";

    try {
      // The first SDPsf is built empty from a name, and the second by parsing the file at
      // filename.
      myNewPSF = new SDPsf("testPSF");
      // The null parent is cast to SwThingy so the compiler picks the constructor overload that
      // takes a SwThingy.
      myOldPSF = new SDPsf(new GPSScannerSub(new FileReader(filename), filename), (SwThingy) null);
    } catch (GPSStructureException gpse) {
    } catch (FileNotFoundException fnfe) {
    } catch (IOException ioe) {
    }

  }

  public static void main(String[] args) {
    TestRunner.run(SDPsfModelModifiedTest.class);
  }
}
