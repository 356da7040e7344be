/*
 * Builds one JUnit 3 suite that gathers every SD model test class, so the whole package can run in
 * one pass; main runs it with the text runner. Tests run in the order they are added, first the
 * classes that supply their own suite, then the classes added by reflection.
 */
package com.hp.gps.model.SD.test;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This is the test suite for SD.
 */
public class SDSuite {

    /**
     * JUnit 3 runners look for a public static suite() method by this name, so this class can be
     * handed straight to a runner.
     */
    public static TestSuite suite() 
    {
	TestSuite suite = new TestSuite("com.hp.gps.model.SD.test");
	// Classes that supply their own static suite() are added through it; the shown ones for
	// is_kernel and is_locatable wrap every test method of their class.
	suite.addTest(SDAbstractTest.suite());
	suite.addTest(SD_layout_versionTest.suite());
	suite.addTest(SD_is_kernelTest.suite());
	suite.addTest(SD_is_locatableTest.suite());
	suite.addTest(SD_is_patchTest.suite());
	suite.addTest(SD_is_rebootTest.suite());
	suite.addTest(SD_is_sparseTest.suite());
	suite.addTest(SDPsfModelModifiedTest.suite());

	// addTestSuite builds a suite from each test method of the class by reflection; a new test
	// class runs here only if it is added to one of these two blocks.
	suite.addTestSuite(com.hp.gps.model.SD.test.SDExcludeTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDCommentTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDDirectoryKeyTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDAssocBundleTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDFilePermissionsTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDVendorTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDPsfTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDFilesetTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDCategoryTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDDirectoryTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDDirAttributeTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.GPSmodelSDconstantsTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDDepotQueryTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDEnumerationRuleTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDFileAttributeTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDSubproductTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDSoftwareSpecTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDPatternRuleTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDBundleTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDvdaTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDProductTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDDependentRuleTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDContentsTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDSimpleTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDControlFileTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDFileSystemNodeTest.class);
	suite.addTestSuite(com.hp.gps.model.SD.test.SDSwSpecContainerTest.class);
	
	return suite;
    }

    public static void main(String[] args) 
    {    
	// Results and failures are printed to standard output.
	TestRunner.run(suite()); 
    }
}
