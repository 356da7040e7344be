/*
 * Gathers the attribute-related SD test suites into one JUnit TestSuite, built in suite() and run
 * from the command line by main() through the text runner. Each child comes from that test class's
 * own static suite() method, and the order of the addTest calls is the order in which the tests
 * run.
 */
package com.hp.gps.model.SD.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllSDAttrTests extends TestCase
{
	/**
	 * String identifying the RCS revision
	 */
	static String identR = "@(#) $Revision: 1.6 $";
	/**
	 * String identifying the last RCS checkin date.
	 */
	static String identD = "$Date: 2003/09/10 17:01:46 $";

	public AllSDAttrTests( String name )
	{
		super( name );	
	}

	public static Test suite( )
	{
		TestSuite	suite	=	new TestSuite();
		
		suite.addTest( SD_layout_versionTest.suite() );
	
		suite.addTest( SD_is_kernelTest.suite() );

		suite.addTest( SD_is_locatableTest.suite() );

		suite.addTest( SD_is_patchTest.suite() );

		suite.addTest( SD_is_rebootTest.suite() );

		suite.addTest( SD_is_sparseTest.suite() );

		suite.addTest( SDvdaTest.suite() );

		suite.addTest( SDPsfModelModifiedTest.suite() );

		return suite;
	}

	
	public static void main( String[ ] args )
	{
		TestRunner.run( suite() );
	}
	
}
