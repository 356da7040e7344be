/*
 * Builds a JUnit suite for the bundle tests from this class's test methods. The suite is nested by
 * AllSDTests and can also run alone through main().
 */
package com.hp.gps.model.SD.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SDBundleTest extends TestCase
{
	static String identR = "@(#) $Revision: 1.1 $";
	static String identD = "$Date: 2002/11/26 15:30:38 $";

	static String	fileDefGood	=	"-m 555 -o root -g sys ./myfilesrc /tmp/outfile";
	/**
	 * Identical to fileDefGood except for an extra -x yyy option between the group and the source
	 * path.
	 */
	static String	fileDefBad	=	"-m 555 -o root -g sys -x yyy ./myfilesrc /tmp/outfile";

	public SDBundleTest( String name )
	{
		super( name );	
		
	}
	
	protected void setUp( )
	{
	}
	
	public static Test suite( )
	{
		return new TestSuite( SDBundleTest.class );
	}

	public void testConstructor()
	{
		
	}
	
	public static void main( String[ ] args )
	{
		TestRunner.run( SDBundleTest.class );
	}
}
