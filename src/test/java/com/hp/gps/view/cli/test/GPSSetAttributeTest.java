/*
 * Drives GPSSetAttribute.main on one sample PSF from the sandbox with different argument lists.
 * Each list ends in an o: option, so the edited spec is printed to a file under outPath. That file
 * is then compared with a stored reference file of matching name. Before each test, setUp sets
 * GPSPRINTDATE to false and builds the input and output paths from the sandbox root.
 */
package com.hp.gps.view.cli.test;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.view.cli.GPSSetAttribute;

import java.io.File;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import junitx.framework.FileAssert;

/**
 * Test the GPSSetAttribute
 */

public class GPSSetAttributeTest extends TestCase {
  GPSSetAttribute gpssetattribute = null;
  String sandBox,inFileName,outPath,outFileName,refFileName;

    public GPSSetAttributeTest(String name) {
        super(name);
    }

    public GPSSetAttribute createInstance() throws Exception {
      GPSSetAttribute setAttr = new GPSSetAttribute();
      return setAttr;
    }

    protected void setUp() throws Exception {
    super.setUp();
    GPSProperties gpsProperties = new GPSProperties();
    gpsProperties.setProperty("GPSPRINTDATE","false");
    sandBox = CommonTstUtils.getSandBox();
    // Every test reads this same PSF, and outputs sit beside their references; outPath ends in a
    // slash because file names are appended to it directly.
    inFileName = sandBox + "/gps/data/psf/psf.txt";
    outPath = sandBox + "/gps/com/hp/gps/view/cli/test/";
    gpssetattribute = createInstance();
    }

    protected void tearDown() throws Exception {
    gpssetattribute=null;
    super.tearDown();
    }

  /**
   * Method under test: void main(String[])
   */

  public void testMain5() throws Exception {
    // FileOutputStream truncates an existing file, so each run overwrites the output left by the
    // previous run.
    outFileName = outPath + "GPSSetAttrTestmain5out.txt";
    refFileName = outPath + "GPSSetAttrTestmain5outRef.txt";
      // Five arguments: setOutput strips the o: prefix from the last one, opens that file and
      // returns 4, so setAttribute sees pathName, target, key and newValue. If the PSF fails to
      // open, main returns before writing, and the test fails at the file comparison.
      com.hp.gps.view.cli.GPSSetAttribute.main(
        new String[] {
          inFileName,
          "MeasureWare",
          "revision",
          "newRevision",
          "o:"+outFileName });

      // Verify result:

      FileAssert.assertEquals(
        "\nInput PSF: "+inFileName+
        "\ncomaprison of "+outFileName+" and"+
        "\n"+refFileName+" failed.\n",
        new File(refFileName), new File ( outFileName));

    }

  /**
   * Method under test: void main(String[])
   */

  public void testMain6() throws Exception {

    outFileName = outPath + "GPSSetAttrTestmain6out.txt";
    refFileName = outPath + "GPSSetAttrTestmain6outRef.txt";
      // Six arguments reduce to a count of 5 for the search-index form; "new title" is passed as
      // one array element, so its space never splits it.
      com.hp.gps.view.cli.GPSSetAttribute.main(
        new String[] {
          inFileName,
          "MeasureWare",
          "Runtime",
          "title",
          "new title",
          "o:"+outFileName });

      // Verify result:

      FileAssert.assertEquals(
        "\nInput PSF: "+inFileName+
        "\ncomaprison of "+outFileName+" and"+
        "\n"+refFileName+" failed.\n",
        new File(refFileName), new File ( outFileName));

    }

  /**
   * Method under test: void main(String[])
   */

  public void testMain7() throws Exception {

    outFileName = outPath + "GPSSetAttrTestmain7out.txt";
    refFileName = outPath + "GPSSetAttrTestmain7outRef.txt";
    // Same six-argument shape as testMain6, but with a different container, target and key.
    com.hp.gps.view.cli.GPSSetAttribute.main(
        new String[] {
          inFileName,
          "MeasurementInt",
          "Runtime",
          "tag",
          "newSubPName",
          "o:"+outFileName });

      // Verify result:

      FileAssert.assertEquals(
        "\nInput PSF: "+inFileName+
        "\ncomaprison of "+outFileName+" and"+
        "\n"+refFileName+" failed.\n",
        new File(refFileName), new File ( outFileName));

    }

  public void testVault() throws Exception {
    }

  public static void main(String[] args) {
    // Runs this class's test methods directly by class, without CliSuite.
    junit.textui.TestRunner.run(com.hp.gps.view.cli.test.GPSSetAttributeTest.class);
    }

}
