/*
 * Exercises behaviour inherited from the SD model base classes by building small object trees and
 * checking lookups, string forms and removals. testSDObject chains a PSF, a product and a fileset
 * with addChild, then resolves them by name through getSDObject. testSDRefers links step-children
 * to a refers node and counts them. The base types are reached through private inner subclasses
 * that only forward a constructor or wrap an inherited method, and each failure in this class is
 * reported through Assert.fail.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDAtomic;
import com.hp.gps.model.SD.SDContains;
import com.hp.gps.model.SD.SDFileSystemNode;
import com.hp.gps.model.SD.SDFileset;
import com.hp.gps.model.SD.SDObject;
import com.hp.gps.model.SD.SDProduct;
import com.hp.gps.model.SD.SDPsf;
import com.hp.gps.model.SD.SDRefers;
import com.hp.gps.model.SwAttribute;

import java.util.List;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This tests the model.SDAbstract class
 */
public class SDAbstractTest extends TestCase{
    /**
     * String identifying the RCS revision
     */
    static String identR = "@(#) $Revision: 1.13 $" ;

    /**
     * String identifying the last RCS checkin date.
     */
    static String identD = "$Date: 2004/06/14 21:34:39 $" ;

    /**
     * Construct the test case.
     */
    public SDAbstractTest( String text) {
        super( text);
    }



    public static Test suite ( ) 
    {
         // JUnit builds the suite by reflection from this class's public test methods, so
         // AllSDTests can nest it as one child.
         return new TestSuite( SDAbstractTest.class ) ;
    }
    
    public void testSDObject()
    {
		SDObjectSub	obj	=	new SDObjectSub();
		
		SDPsf   c0   =   null;

		try {
        	// SDPsf construction can throw GPSStructureException, so c0 starts as null and a
        	// failure ends the test at this point.
        	c0   =   new SDPsf( "myPsf" );    
        }
        catch( GPSStructureException gpse ) {
        	Assert.fail( "Unable to construct PSF : " + gpse.getMessage() );
        }
        SDProduct	c1	=	new SDProduct( "top" );
		c1.setObjectName( "top" );

        SDFileset   c2  =   new SDFileset( "middle" );
		c2.setObjectName( "middle" );

		//	check functionality added from abstract superclass
		obj.handleVDATest( "vdaName", "vdaValue" );

		// handleVDA on a fresh object must leave exactly one attribute, whose name and value are
		// the two strings passed in.
		List attrList = obj.getAttrList();
		
		if( attrList.size() != 1 )
		{
			Assert.fail( "incorrect number of attributes returned" );
		}

		SwAttribute	swa	=	(SwAttribute)attrList.get(0);
		
		String name = swa.getName();
		String value = swa.getValue();
		
		if( !name.equals("vdaName") )
		{
			Assert.fail( "incorrect vda name returned : " + name );
		}
		
		
		if( !value.equals("vdaValue" ) )
		{
			Assert.fail( "incorrect vda value returned : " + value );
		}

        // Links the objects as psf, then product "top", then fileset "middle", which is the path
        // the lookups below walk by name.
        c1.addChild( c2 );
        c0.addChild( c1 );

        SDObject        ret  =    null;
        
        try {
        	ret =   c0.getSDObject( "top", "middle" );
        }
        catch( GPSStructureException gpse )
        {
        	Assert.fail( "could not find existing object with getSDObject(String, String) :" 
        		  + gpse.getMessage() );
        }
        
        
        SDFileSystemNode	c3	=	new SDFileSystemNode( "newnode" );
        
        c2.addChild( c3 );
        
        String	str	=	ret.toString();
        // A fileset's toString is expected to be its kind label followed by its name.
        String	expStr	=	"fileset: middle";

		if( !str.equals(expStr) )
		{
			Assert.fail( "expected string: " + expStr + " actual string: " + str );
		}
		
        try {
        	ret		=	c0.getSDObject( "top", "middle", "/" );
        }
        catch( GPSStructureException gpse )
        {
        	Assert.fail( "could not find existing object with getSDObject(String, String, String) :" +
        		   gpse.getMessage() );
        }
        
       	str			=	ret.toString();
        expStr	=	"/";

		if( !str.equals(expStr) )
		{
			Assert.fail( "expected string: " + expStr + " actual string: " + str );
		}
       
        try {
        	// Removing middle from top makes every path through middle unresolvable, and the final
        	// lookup relies on this.
        	c1.destroyChild( c2 );    
        }
        catch( GPSStructureException gpse )
        {
        	Assert.fail( "Exception trying to delete known child : " + gpse.getMessage() );
        }
        
        // thrown stays false if the lookup returns normally, and the test then fails; only a
        // GPSStructureException counts as success.
        boolean thrown	=	false;
        try {
        	ret		=	c0.getSDObject( "top", "middle", "bottom" );
        }
        catch( GPSStructureException gpse )
        {
			thrown	=	true;
        }
        
        if( !thrown )
        {
			Assert.fail( "Did not throw exception when trying to retrieve nonexistant object" );
        }
    }
    
	public void testSDRefers()
	{
		SDRefers		r1	=	new SDRefersSub( "ref1" );
		SDRefers		r2	=	new SDRefersSub( "ref2" );

		SDAtomic		a1	=	new SDAtomicSub( "directory" );
		
		SDContains		c1	=	new SDContainsSub( "con1" );
		
		// Each link is made from both sides, adoptChild on the parent and addStepParent on the
		// child. The list is expected to hold one entry per adoptChild call, three here.
		r1.adoptChild( r2 );
		r2.addStepParent( r1 );
		
		r1.adoptChild( c1 );
		c1.addStepParent( r1 );
		
		r1.adoptChild( a1 );
		a1.addStepParent( r1 );
		
		List	refList	=	r1.getStepChildList();
		
		if( refList.size() != 3 )
		{
			Assert.fail( "getStepChildList() returned incorrect number of elements.  Expected 3, got " + refList.size() );
		}

		try {
			// Removing one of three step-children should leave two.
			r1.destroyStepChild( c1 );
		}
		catch( GPSStructureException gpse )
		{
			Assert.fail( "Unable to delete existing stepchild object" );
		}
		
		refList	=	r1.getStepChildList();

		if( refList.size() != 2 )
		{
			Assert.fail( "getStepChildList() returned incorrect number of elements.  Expected 2, got " + refList.size() );
		}
	}

    public static void main(String[] args) {
        TestRunner.run( SDAbstractTest.class);
    }
    
	/**
	 * Gives the test a callable route to handleVDA and turns a GPSStructureException into a test
	 * failure.
	 */
	private class SDObjectSub extends SDObject
	{
		protected void handleVDATest( String newVDAName, String newVDAValue )
		{
			try {
				handleVDA( newVDAName, newVDAValue );
			}
			catch( GPSStructureException gpse ) {
				Assert.fail( "handleVDA() threw exception : " + gpse );
			}
		}
		
	}

	/**
	 * This subclass and the two below add nothing beyond a constructor that passes the name to the
	 * superclass.
	 */
	private class SDRefersSub extends SDRefers
	{

		private SDRefersSub( String newName )
		{
			super( newName );
		}
		
	}
	
	private class SDContainsSub extends SDContains
	{

		private SDContainsSub( String newName )
		{
			super( newName );
		}
		
	}


	private class SDAtomicSub extends SDAtomic
	{

		private SDAtomicSub( String newName )
		{
			super( newName );
		}
		
	}
	
}
