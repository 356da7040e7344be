/*
 * Exercises SwAttribute through a private subclass, SwAttributeSub, whose constructors forward to
 * SwAttribute's constructors so the tests can build plain, rule-backed and rules-file-backed
 * attributes. Before every test method, setUp rebuilds three fixtures. One is a non-complex
 * attribute. The other two are complex attributes that share one list of enumeration rules
 * (value1, value2, value3): one holds a value outside that list and one holds a value inside it.
 * Tests may change the fixtures freely because JUnit calls setUp again for each test method, while
 * testgetHelpList alone loads test-specific properties and parses a rules file found under a
 * sandbox root.
 */
package com.hp.gps.model.test;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SD.SDComment;
import com.hp.gps.model.SD.SDEnumerationRule;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SwAttributeTest extends TestCase {
	/**
	 * Test the SwAttribute class
	 */

	static String identR = "@(#) $Revision: 1.21 $";
	static String identD = "$Date: 2003/06/20 20:44:06 $";

	private static GPSProperties defProps;
	/**
	 * Filled in setUp from the GPSProperties keys rulesDir and defaultRules.
	 */
	private static String defRuleDirectory;
	private static String defRuleFilename;
	/**
	 * Non-complex attribute with no rules, so any value it holds should validate.
	 */
	private SwAttributeSub tst;
	/**
	 * Rule-backed attribute whose starting value is not in the enumeration, so it should fail
	 * validation until it is given an allowed value.
	 */
	private SwAttributeSub tstr;
	/**
	 * Rule-backed attribute whose starting value is in the enumeration, so it should validate.
	 */
	private SwAttributeSub tstr2;
	/**
	 * Set only by testgetHelpList from the rules file it parses.
	 */
	private GPSStructureAndRulesDef rulesDef = null;
	/**
	 * Built in the constructor rather than in setUp, so both rule-backed fixtures of a test
	 * instance are given this same list.
	 */
	private ArrayList rules = new ArrayList();

	/**
	 * Cached Class reference that main and suite fill lazily on first use, so the class is loaded
	 * by name at most once.
	 */
	static Class testClassRef;

    public SwAttributeTest(String name) {
    	super(name);
    	
		// Allowed values for the rule-backed fixtures; any value outside these three should fail
		// isValid.
		rules.add(new SDEnumerationRule("value1",false));
		rules.add(new SDEnumerationRule("value2",false));
		rules.add(new SDEnumerationRule("value3",false));
	}

	public static void main (String[] args){
		// Runs the whole suite with the text runner, reusing the cached class reference if it is
		// already set.
		TestRunner.run(testClassRef==null?(testClassRef=loadClass("com.hp.gps.model.test.SwAttributeTest")):testClassRef);
	}
	
	public static Test suite() {

		// TestSuite collects every public method whose name starts with test.
		return new TestSuite(testClassRef==null?(testClassRef=loadClass("com.hp.gps.model.test.SwAttributeTest")):testClassRef);
	}

	/**
	 * Creates a GPSProperties instance before reading rulesDir and defaultRules through its static
	 * getProperty, then builds fresh fixtures.
	 */
	protected void setUp() {
		defProps = new GPSProperties();
		defRuleDirectory = GPSProperties.getProperty("rulesDir");
		defRuleFilename  = GPSProperties.getProperty("defaultRules");
		tst = new SwAttributeSub(this, false, "TestSwAttribute", "TestValue");
		tstr = new SwAttributeSub(this, true, "TestSwAttributeWithRules","TestInvalidValue",rules);
		tstr2 = new SwAttributeSub(this, true, "TestSwAttributeWithRules2","value3",rules);
	}

	protected void tearDown() {
		tst = null;
		tstr = null;
		tstr2 = null;
	}
	
	public void testToString(){
		// Expected format is the name, one space, then the value.
		Assert.assertEquals("TestSwAttribute TestValue",tst.toString());
	}

	public void testisComplex(){
		// isComplex reports the flag passed to the constructor.
		Assert.assertEquals(tst.isComplex(),false);
		Assert.assertEquals(tstr.isComplex(), true);
	}
	
	public void testgetName(){
		Assert.assertEquals("TestSwAttribute",tst.getName());
		Assert.assertEquals("TestSwAttributeWithRules",tstr.getName());
		Assert.assertEquals("TestSwAttributeWithRules2",tstr2.getName());
	}
	
	public void testgetValue(){
		Assert.assertEquals("TestValue",tst.getValue());
		Assert.assertEquals("TestInvalidValue",tstr.getValue());
		Assert.assertEquals("value3",tstr2.getValue());
	}
	
	public void testisValid(){
		boolean retval = false;
		
		//normal SwAttribute - should be valid
		try{
			// The plain attribute must validate without throwing; retval is not checked here.
			retval = tst.isValid();
		}catch(GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());	
		}
		
		//Rule based SwAttribute - should fail b/c value is not in the enumeration
		try{			
			// A failed validation may either throw or return false; both count as the expected
			// failure because the catch also sets retval to false.
			retval = tstr.isValid();
		}catch (GPSValidationErrorObject gpe){
			retval = false;
		}
		if(retval) Assert.fail("Expected a validation failure that did not occur");
		
		//Rule based SwAttribute w/ a value from the enumeration - should be valid
		try{
			retval = tstr2.isValid();		
		}catch(GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());	
		}
			
		
		// Changing the value of an attribute with no rules keeps it valid.
		tst.setValue("newValue");
		try{
			Assert.assertEquals(tst.isValid(),true);
		}catch(GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());	
		}
			
		
		// Once tstr holds value1, it passes, so isValid checks the current value and not the value
		// given to the constructor.
		tstr.setValue("value1");
		try{
			Assert.assertEquals(tstr.isValid(),true);
		}catch(GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());	
		}	
			
		
		try{
			tstr2.setValue("value2");
			Assert.assertEquals(tstr2.isValid(),true);
		}catch(GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());	
		}
					
		
		try{
			// The wrong value is accepted as failing whether isValid throws or returns false.
			tstr.setValue("wrong value");
			retval = tstr.isValid();
			Assert.assertEquals(retval,false);
		}catch (GPSValidationErrorObject gpe){
			retval = false;
		}
		if(retval) Assert.fail("Expected a validation failure that did not occur");
			
		// each value of a multiple value is checked
		try{
			// The value is split on "|" and each part is checked: value1 and value2 are both in
			// the list, so this passes.
			tstr2.setValue("value1|value2");
			Assert.assertEquals(tstr2.isValid(),true);
		}catch(GPSValidationErrorObject gpe){
			Assert.fail(gpe.toString());	
		}
		try{
			// Only an exception counts as the failure here: "wrong value" is not in the list, and
			// if isValid returned normally the Assert.fail below would run.
			tstr2.setValue("value1|wrong value");
			tstr2.isValid();
			Assert.fail("Expected a validation failure that did not occur");
		}catch (GPSValidationErrorObject gpe){
		}
	}
	
	/**
	 * setValue stores values outside the enumeration without complaint; rules are only applied by
	 * isValid.
	 */
	public void testsetValue(){
		tst.setValue("green");
		Assert.assertEquals(tst.getValue(),"green");
		tstr.setValue("white");
		Assert.assertEquals(tstr.getValue(),"white");
		tstr2.setValue("blue");
		Assert.assertEquals(tstr2.getValue(),"blue");
	}

	public void testgetHelpList() {
		// The sandbox root comes from the sandBox system property.
		String sandBox = System.getProperty("sandBox");
		// Fall back to a default sandbox root when -DsandBox is not given.
		if (sandBox == null) sandBox = "/rsd/rsd_src";
		String modelTestPkgPath = "com/hp/gps/model/test"; 
		// Loads the properties for this test's package and name, and the static getProperty calls
		// below then read rulesFile and expectedHelp.
		new GPSProperties(modelTestPkgPath, "SwAttributeTest");
		// The rulesFile value is joined to the sandbox root with no separator added.
		String rulesFilePath = sandBox+GPSProperties.getProperty("rulesFile");
		String expectedHelpString = GPSProperties.getProperty("expectedHelp");
		try {
			rulesDef = new GPSStructureAndRulesDef(rulesFilePath);
		} catch (GPSStructureException gpse) {
			Assert.fail("Unable to open rules definition file "+rulesFilePath+" "+gpse);
		}
		// Builds an attribute named tag with object type fileset from the parsed rules definition.
		SwAttributeSub tstGetHelp = new SwAttributeSub(this, "tag","fileset",rulesDef);
		List helpList = tstGetHelp.getHelpList();
		if (helpList == null) Assert.fail("helpList is null");
		// Only the first help entry is compared, so an empty list would throw here instead of
		// failing an assertion.
		String helpString = (String)helpList.get(0);
		Assert.assertEquals("\n====\nHelpString from rules file path\n"+rulesFilePath+"\ndid not match expected result from properties in\n"+modelTestPkgPath+"/SwAttributeTest.properties",
		                    expectedHelpString, helpString);
	}
	
	public void testMarkSetUnSet() {
		SwAttributeSub tstSet = new SwAttributeSub(this, false,"testSet", "testType");
		// An attribute counts as set right after construction.
		if (!tstSet.isSet()) Assert.fail("Attribute isSet() default value is incorrectly false.");
		tstSet.markUnSet();
		if (tstSet.isSet()) Assert.fail("Attribute isSet() has been set to false, but isSet() claims it to be true.");
		tstSet.markSet();
		if (!tstSet.isSet()) Assert.fail("Attribute isSet() has been set to true, but isSet() claims it to be false.");
	}
	
	public void testVDA() {
		tst = new SwAttributeSub(this, false, "testVDA", "testType");
		// The expected default VDA behavior code is 1.
		if (tst.getVDABehavior() != 1) Assert.fail("default VDA behavior does not equal VDANOTEINT");
		if (tst.isVDA()) Assert.fail("default value of getVDA() was true");
		tst.setVDA();
		if (!tst.isVDA()) Assert.fail("setVDA(true) was called, but isVDA() returned false");
	}
	
	public void testMaxSize() {
		tst = new SwAttributeSub(this, false, "testSize", "testType");
		// The default maximum size is -1, and setMaxSize replaces it.
		if (tst.getMaxSize() != -1) Assert.fail("Default getMaxSize() should have been -1, was "+tst.getMaxSize());
		tst.setMaxSize(100);
		if (tst.getMaxSize() != 100) Assert.fail("set maxSize to 100, but now its value is "+tst.getMaxSize());
	}
	
	public void testMultiplicity() {
		tst = new SwAttributeSub(this, false, "testSize", "testType");
		// The default multiplicity is at most 1 and at least 0 occurrences.
		if (tst.getMaxOccurs() != 1) Assert.fail("Default getMaxOccurs() should have been 1, was "+tst.getMaxOccurs());
		if (tst.getMinOccurs() != 0) Assert.fail("Default getMinOccurs() should have been 0, was "+tst.getMinOccurs());
		tst.setMaxOccurs(2);
		tst.setMinOccurs(1);
		if (tst.getMaxOccurs() != 2) Assert.fail("getMaxOccurs() should have been 2, was "+tst.getMaxOccurs());
		if (tst.getMinOccurs() != 1) Assert.fail("getMinOccurs() should have been 1, was "+tst.getMinOccurs());		
	}
	
	public void testSetDebugLevel() {
		tst = new SwAttributeSub(this, false, "testDebug", "testType");
		// Passes as long as setting the debug level does not throw.
		tst.setDebugLevel(1);
	}

	public void testUnassociatedDelete() {
		tst = new SwAttributeSub(this, false, "testDebug", "testType");
		try {
			// Deleting an attribute with no corresponding SwThingy must throw
			// GPSStructureException; returning from the catch is the passing path.
			tst.delete();
		} catch (GPSStructureException gpse) {
			return;
		}
		Assert.fail("delete() on a SwAttribute not associated with a SwThingy did not throw an exception");
	}
	
	public void testAssociatedDelete() {
		tst = new SwAttributeSub(this, false, "testDebug", "testType");
		SwThingySub tstSwT = new SwThingySub(); 
		// Attaching a corresponding object lets delete succeed, after which the attribute must
		// report itself unset.
		tst.setCorrespondingObject(tstSwT);
		try {
			tst.delete();
		} catch (GPSStructureException gpse) {
			Assert.fail("Unexpected GPSStructureException "+gpse.getMessage());
		}
		if (tst.isSet()) Assert.fail("after deleting itself, the attribute is still set.");
	}
	
	public void testGetDefaultValue() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		// The default value is the value passed to the constructor.
		if (!tst.getDefaultValue().equals("testValue")) Assert.fail("getDefaultValue() returned incorrect result "+tst.getDefaultValue());
	}
	
	public void testSetGetOperator() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		tst.setOperator(">=");
		// The test expects getOperator to stay null even after setOperator.
		Assert.assertNull("Should return null",tst.getOperator());
	}
	
	public void testIsSwspecAttr() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		Assert.assertFalse("By default this should be false.",tst.isSwspecAttr());
		tst.setSwspecAttr(true);
		Assert.assertTrue("Should now be true.",tst.isSwspecAttr());
	}
	
	public void testSetGetInLineComment() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		SDComment myComment = new SDComment("#test comment text");
		tst.setInLineComment(myComment);
		Assert.assertEquals(myComment, tst.getInLineComment());			
	}
	
	public void testGetTypeList() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		Assert.assertEquals("default getTypeList() should return empty list", 0, tst.getTypeList().size());
	}
	
	public void testCloneAttr() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		// cloneAttr returns null by default.
		Assert.assertEquals("default cloneAttr() should return null", null, tst.cloneAttr());
	}
	
	public void testSetGetIsVisible() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		Assert.assertEquals("default isVisible() should be true", true, tst.isVisible());
		tst.setIsVisible(false);
		Assert.assertEquals("isVisible() should be true", false, tst.isVisible());
	}
	
	public void testGetSetName() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		Assert.assertEquals("initial name incorrect", "testDefault", tst.getName());
		tst.setName("newName");
		Assert.assertEquals("set name incorrect", "newName", tst.getName());
	}

	public void testGetTypeString() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		Assert.assertEquals("default type string should be null", null, tst.getTypeString());
	}
	
	public void testGetObjectType() {
		tst = new SwAttributeSub(this, false, "testDefault", "testValue");
		// The object type falls back to the attribute name.
		Assert.assertEquals("default object type should be attr name", "testDefault", tst.getObjectType());
	}

	// 
    // define a stub class to test SwAttribute
	//
	private class SwThingySub extends SwThingy {
	}
	
	/**
	 * Forwards each constructor to SwAttribute and re-exposes setName as public for
	 * testGetSetName.
	 */
	private static class SwAttributeSub extends SwAttribute {
		private SwAttributeSub(SwAttributeTest outer, boolean attrComplex, String name, String value){
			super(attrComplex, name, value);
		}
		private SwAttributeSub(SwAttributeTest outer, boolean attrComplex, String name, String value,ArrayList newRules){
			super(attrComplex, name, value, newRules);
		}
		/**
		 * Builds the attribute from a name, an object type and a parsed rules definition, as
		 * testgetHelpList needs.
		 */
		public SwAttributeSub(SwAttributeTest outer, String name, String objType, GPSStructureAndRulesDef swDef) {
			super(name, objType, swDef);
		}
		public void setName(String newName) {
			super.setName(newName);
		}
	}
	
	 /**
     *  Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(java.lang.ClassNotFoundException e) {
            // NoClassDefFoundError is unchecked, so main and suite need no throws clause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
};
