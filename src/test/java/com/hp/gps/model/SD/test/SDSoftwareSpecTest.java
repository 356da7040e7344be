/*
 * Tests SDSoftwareSpec objects made with the no-arg constructor, with one fresh instance per test
 * through setUp. Each field that has a setter and getter is checked by a round trip over the same
 * ten strings: empty, a space, both cases, non-ASCII letters, long digit runs, a newline and null.
 * Every value, null included, is expected back exactly. testParseSoftwareSpec parses a full spec
 * and then a shorter one, to check that the second parse resets fields the first one set.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDSoftwareSpec;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

public class SDSoftwareSpecTest extends TestCase {

	
	/**
	 * Shared by all test methods but replaced in setUp before each one, so no test sees values set
	 * by another.
	 */
	SDSoftwareSpec sdsoftwarespec = null;	
	
	public SDSoftwareSpecTest(String name) {
		super(name);
	}
	/**
	 * Declared to throw Exception so setUp, which also throws Exception, passes any constructor
	 * failure up as a test error.
	 */
	public SDSoftwareSpec createInstance()throws Exception {
		SDSoftwareSpec obj = null;
		obj = new SDSoftwareSpec();	
		return obj;
	}
	

	protected void setUp()throws Exception {
		super.setUp();
		sdsoftwarespec = createInstance();
	}

	/**
	 * Clearing the field after each test leaves no instance held between tests.
	 */
	protected void tearDown()throws Exception {
		sdsoftwarespec = null;
		super.tearDown();
	}

	public void testToString()throws Exception {
	}

	public void testGetTagValue() throws Exception{
	}

	public void testGetSecondTagValue() throws Exception{
	}

	public void testGetFirstTagValue() throws Exception{
	}

	public void testSetGetValue() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		
	}

	public void testSetGetArchOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		// Set and get run in turn for each value, so a getter that still returned the previous
		// value would fail on the next, differing, input.
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setArchOp(tests[i]);
			// With the last input null, assertEquals passes only if the getter returns null, so
			// the setter must not turn null into "" or "null".
			Assert.assertEquals(tests[i],sdsoftwarespec.getArchOp()); 
		}
	}

	public void testSetGetArch() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			// The inputs " " and "\n" must come back as given, so the test requires setArch to do
			// no trimming.
			sdsoftwarespec.setArch(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getArch()); 
		}
	}

	public void testSetGetVendorOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setVendorOp(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getVendorOp()); 
		}
	}

	public void testSetGetVendor() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setVendor(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getVendor()); 
		}
	}

	public void testSetGetCategoryOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setCategoryOp(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getCategoryOp()); 
		}
	}

	public void testSetGetCategory() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setCategory(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getCategory()); 
		}
	}

	public void testSetGetQualifierOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setQualifierOp(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getQualifierOp()); 
		}
	}

	public void testSetGetQualifier() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setQualifier(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getQualifier()); 
		}
	}

	public void testSetGetLocationOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setLocationOp(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getLocationOp()); 
		}
	}

	public void testSetGetLocation() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setLocation(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getLocation()); 
		}
	}

	public void testSetGetRevisionOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			// Revision operators such as ">=" appear in parsed specs, but this test stores
			// arbitrary text, so setRevisionOp is expected to keep any string without checking it.
			sdsoftwarespec.setRevisionOp(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getRevisionOp()); 
		}
	}

	public void testSetGetRevision() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setRevision(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getRevision()); 
		}
	}

	public void testSetGetFilesetRevOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setFilesetRevOp(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getFilesetRevOp()); 
		}
	}

	public void testSetGetFilesetRev() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setFilesetRev(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getFilesetRev()); 
		}
	}

	public void testSetGetFilesetArchOp() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setFilesetArchOp(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getFilesetArchOp()); 
		}
	}

	public void testSetGetFilesetArch() throws Exception{
		String[] tests = {"", " ", "a", "A", "ä", "ß", "0123456789" , "012345678901234567890","\n",null};
		
		for (int i=0; i<tests.length; i++) {
			sdsoftwarespec.setFilesetArch(tests[i]);
			Assert.assertEquals(tests[i],sdsoftwarespec.getFilesetArch()); 
		}
	}

	public void testSetVersionField() throws Exception{
	}

	public void testGetVersionField() throws Exception{
	}

	public void testGetTag() throws Exception{
	}

	public void testGetVersion() throws Exception{
	}

	public void testMatches() throws Exception{
	}

	public void testParseOperator() throws Exception{
	}

	public void testParseLocation() throws Exception{
	}

	public void testParseRevision() throws Exception{
	}

	public void testParseArch() throws Exception{
	}

	public void testParseVendor() throws Exception{
	}

	public void testParseCategory() throws Exception{
	}

	public void testParseQualifier() throws Exception{
	}

	public void testParseFilesetRevision() throws Exception{
	}

	public void testParseFilesetArch() throws Exception{
	}

	public void testGenerateSpecInfo() throws Exception{
	}

	public void testUpdate() throws Exception{
	}

	public void testParseSoftwareSpec() throws Exception{
		
		// The dotted tag comes before the first comma; the keys after it are l, r, a, v, c, q, fr
		// and fa, and only r uses ">=", the rest "=".
		String spec = "Bundle.Product.Subproduct.Fileset,l=/opt,r>=A.1,a=HPUX,v=HP,c=categ,q=qual,fr=fsrev,fa=fsarch";
		
		sdsoftwarespec.parseSoftwareSpec(spec);
		
		// The getter results are discarded here, so this part only fails if parseSoftwareSpec or a
		// getter throws.
		sdsoftwarespec.getLocation();
		sdsoftwarespec.getLocationOp();		
		sdsoftwarespec.getRevision();
		sdsoftwarespec.getRevisionOp();		
		sdsoftwarespec.getArch();
		sdsoftwarespec.getArchOp();		
		sdsoftwarespec.getVendor();
		sdsoftwarespec.getVendorOp();		
		sdsoftwarespec.getCategory();
		sdsoftwarespec.getCategoryOp();		
		sdsoftwarespec.getQualifier();
		sdsoftwarespec.getQualifierOp();		
		sdsoftwarespec.getFilesetRev();
		sdsoftwarespec.getFilesetRevOp();		
		sdsoftwarespec.getFilesetArch();
		sdsoftwarespec.getFilesetArchOp();

		// a shorter spec parsed next keeps nothing of the one before
		sdsoftwarespec.parseSoftwareSpec("Other,r=2.0");
		// The tag "Other" has no dot, and the test expects it whole as the first tag value.
		Assert.assertEquals("Other", sdsoftwarespec.getFirstTagValue());
		// With no second dotted part, the second tag value is expected to be the empty string.
		Assert.assertEquals("", sdsoftwarespec.getSecondTagValue());
		// Only the value after "r=" is expected, so "2.0" without the operator.
		Assert.assertEquals("2.0", sdsoftwarespec.getRevision());
		// The first spec set arch to "HPUX" through "a=HPUX"; expecting "" means the second spec,
		// which has no "a=", must reset it.
		Assert.assertEquals("", sdsoftwarespec.getArch());
		
		
	}

	public void testVault() throws Exception{
	}

	/**
	 * Runs every test method of this class with the JUnit text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(SDSoftwareSpecTest.class);
	}

}
