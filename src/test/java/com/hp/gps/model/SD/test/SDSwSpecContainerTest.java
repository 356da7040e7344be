package com.hp.gps.model.SD.test;

import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDSoftwareSpec;
import com.hp.gps.model.SD.SDSwSpecContainer;
import com.hp.gps.model.SwThingy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * This is the test program for SDSwSpecContainer.
 */
public class SDSwSpecContainerTest extends TestCase {

    SDSwSpecContainer sdswspeccontainer = null;
    private static final String PSF     = GPSmodelSDconstants.PSF;
    private static final String SUBPRODUCT = GPSmodelSDconstants.SUBPRODUCT;

    //
    // data files
    //
    private String filename             = null;

    /**
     * This
     * constructor creates an instance of the test class.
     */
    public SDSwSpecContainerTest(String name)
    {
	super(name);
	// The sandBox system property sets the root of the data files. Without it the path falls back
	// to /rsd/rsd_src.
	String sandBox = System.getProperty("sandBox");
	if (sandBox == null)
	{
	    sandBox = "/rsd/rsd_src";
	}
	this.filename    = sandBox + "/gps/data/psf/bundletest.psf";
    }

    /**
     * This method creates an instance of the SDSwSpecContainer class, reading
     * from the file 'bundletest.psf'.
     */
    public SDSwSpecContainer createInstance() throws Exception
    {
	SDSwSpecContainer specCont = null;

	// Opens the spec file again on every setUp. The cast assumes openSpec returns a SwThingy.
	SwThingy myPsf = (SwThingy) ModelManager.getInstance().openSpec(filename);

	List contentsList = myPsf.getDescendentList("contents", false);

	// Takes the first "contents" descendant. If the file has none, this throws
	// IndexOutOfBoundsException and every test errors.
	return (SDSwSpecContainer) contentsList.get(0);
    }

    /**
     * This sets up the environment for the tests by creating a 
     * SDSwSpecContainer class.
     */
    protected void setUp() throws Exception
    {
	super.setUp();
	sdswspeccontainer = createInstance();
    }

    /**
     * This completes the testcase.
     */
    protected void tearDown() throws Exception
    {
	sdswspeccontainer = null;
	super.tearDown();
    }

    /**
     * This is the test for the getSoftwareSpec() method.
     */
    public void testGetSoftwareSpec() throws Exception
    {
	SDSoftwareSpec spec = (SDSoftwareSpec) sdswspeccontainer.getSoftwareSpec();
	assertEquals("SDSoftwareSpec.toString() did not return expected result",
		     "p1.f1,r=1,a=a1,v=HP", spec.toString());
    }

    /**
     * This is the test for the getSoftwareSpecString() method.
     */
    public void testGetSoftwareSpecString() throws Exception
    {
	assertEquals("getSoftwareSpecString() did not return expected result",
		     "p1.f1,r=1,a=a1,v=HP",
		     sdswspeccontainer.getSoftwareSpecString());
    }

    /**
     * This is the test for the getTag() method.
     */
    public void testGetTag() throws Exception
    {
	assertEquals("getTag() did not return expected result",
		     "p1.f1", sdswspeccontainer.getTag());
    }


    /**
     * This is the test for the getVersion() method.
     */
    public void testGetVersion() throws Exception
    {
	// The version is the spec string minus the tag and keeps its leading comma. Tag "p1.f1" plus
	// ",r=1,a=a1,v=HP" rebuilds "p1.f1,r=1,a=a1,v=HP".
	assertEquals("getVersion() did not return expected result",
		     ",r=1,a=a1,v=HP", sdswspeccontainer.getVersion());
    }


    /**
     * This is the test for the getAttrList() method.
     */
    public void testGetAttrList() throws Exception
    {
	List attrList = sdswspeccontainer.getAttrList();  // should be ignored
	// The count comes from a second call, so repeated calls must still return 3 and not add
	// entries.
	assertEquals("did not get correct number of attributes from getAttrList()",
		     3, sdswspeccontainer.getAttrList().size());
    }

    /**
     * This is the test for the generateSpecInfo() method.
     */
    public void testGenerateSpecInfo() throws Exception
    {
	ByteArrayOutputStream buff = new ByteArrayOutputStream();
	PrintStream byteStream = new PrintStream(buff);
	// Indent level 0. The output is trimmed, so surrounding whitespace and the trailing newline do
	// not affect the match.
	sdswspeccontainer.generateSpecInfo(byteStream, 0);
	assertEquals("generateSpecInfo() did not return expected result",
		     "contents p1.f1,r=1,a=a1,v=HP", buff.toString().trim());
    }

    /**
     * This is the test for the gatherStepChildren() method.
     */
    public void testGatherStepChildren() throws Exception
    {
	SwThingy parent = sdswspeccontainer.getParent();
	assertEquals("should not have any stepchild matches yet",
		    0, sdswspeccontainer.getStepChildList().size());
	// The spec is changed before the parent gathers again, since matching uses the spec's current
	// fields. Blanking r and v and setting a to "A" is expected to give exactly one match, up from
	// zero.
	SDSoftwareSpec spec = (SDSoftwareSpec) sdswspeccontainer.getSoftwareSpec();
	spec.setVersionField("r", "=", "");
	spec.setVersionField("a", "=", "A");
	spec.setVersionField("v", "=", "");
	parent.gatherStepChildren();
	assertEquals("should now have one stepchild",
		    1, sdswspeccontainer.getStepChildList().size());

	// change the subproduct, so we get a different number
	// of matches

	List ancestorList = sdswspeccontainer.getAncestorList(PSF, false);
	// Assumes bundletest.psf has a psf ancestor whose first subproduct holds a spec container as
	// its first child.
	SwThingy myPsf = (SwThingy) ancestorList.get(0);
	List descList = myPsf.getDescendentList(SUBPRODUCT, false);
	SwThingy sp = (SwThingy) descList.get(0);
	SDSwSpecContainer subpspeccontainer = (SDSwSpecContainer) sp.getChildList().get(0);
	assertEquals("initially, subproduct should have 2 stepchildren",
		    2, subpspeccontainer.getStepChildList().size());
	SDSoftwareSpec subpSpec = (SDSoftwareSpec) subpspeccontainer.getSoftwareSpec();
	// Setting the subproduct's value to "f2" should cut its matches from 2 to 1. The list only
	// changes after sp gathers again.
	subpSpec.setValue("f2");
	sp.gatherStepChildren();
	assertEquals("now subproduct should have 1 stepchild",
		    1, subpspeccontainer.getStepChildList().size());

    }

    /**
     * This is the test for the toString() method.
     */
    public void testToString() throws Exception
    {
	assertEquals("toString() did not match expected value",
		     "contents: p1.f1", sdswspeccontainer.toString());
    }

    /**
     * This is the test for the amUnique() method.
     */
    public void testAmUnique() throws Exception
    {
	// Expects true for this container regardless of the data file.
	assertEquals("amUnique should always return true",
		     true, sdswspeccontainer.amUnique());
    }

    /**
     * This is the test for the vault() method.
     */
    public void testVault() throws Exception
    {
    }


    /**
     * This is used to run the test from the command line.
     */
    public static void main(String[] args)
    {
	TestRunner.run(SDSwSpecContainerTest.class);
    }
}
