/*
 * Captures an object's spec text at copy time and later rebuilds a fresh object of the same
 * runtime class from that text. The constructor has the object write its spec into an in-memory
 * byte buffer while the "clipaction" system property holds the action code. create parses that
 * buffer with an SDScanner and reflectively calls the class's (GPSScanner, SwThingy) constructor
 * with the scanner and the given parent. The held type and the buffer text are exposed so callers
 * can check paste targets and show the entry.
 */
package com.hp.gps.common;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;
import com.hp.gps.model.parse.SD.SDScanner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class GPSClipboardInfo
{
    static String identR = "@(#) $Revision: 1.12 $";
    static String identD = "$Date: 2004/04/09 20:59:22 $";

	private 	String   name = null;
	private 	String   objectType = "common";
	private static GPSmsg message = new GPSmsg();
     
	private      ByteArrayOutputStream   buff = null;
	private      int                     action;
	private      Class 					 myClass;
	private      String                  heldObjectType;

    /**
      * construct
      *
      * Store the spec text of the given object in a buffer
      * @param    objectToAdd   the object placed on the clipboard
      * @param    action        the clipboard action
      */
	protected GPSClipboardInfo( SwThingy objectToAdd, int action )
	{
		// A null object leaves buff, myClass and heldObjectType null, so create returns null and
		// toString returns the empty string.
		if ( objectToAdd == null )
		{
			return;
		}

		this.action = action;
		this.myClass = objectToAdd.getClass();
		heldObjectType = objectToAdd.getObjectType();
		// The action is visible as a JVM-wide system property only while generateSpecInfo runs,
		// and is reset to EMPTY right after it.
		System.setProperty( "clipaction", String.valueOf( action ) );

		buff = new ByteArrayOutputStream(); 
		PrintStream byteStream = new PrintStream( buff );
		// The spec text is kept as bytes in the default charset; buff.toString later decodes it
		// with that same default charset.
		objectToAdd.generateSpecInfo( byteStream, objectToAdd.getObjectIndent() );

		System.setProperty( "clipaction", GPScommonConstants.EMPTY );

	}

    /**
      * create
      *
      * Generate a new SwThingy from the contents of the buffer
	  * Pre: The buffer is non-empty
	  * @return the created object or null if there is an error
      */
	protected SwThingy create( SwThingy parentContainer ) throws GPSStructureException
	{
		if ( buff == null )
		{
			return null;
		}

		SDScanner scan = null;
		try
		{
			scan = new SDScanner( buff.toString() );
			scan.setAssumeWellFormed( true );
		} 
		catch ( IOException ioe )
		{
			throw new GPSStructureException( message.getString( "GPSClipboardInfo.noScanner" ) );
		}
		catch( GPSswSpecSyntaxErr gse )
		{
			throw new GPSStructureException( gse.getMessage() );
		}

		Constructor myConst;
		Class[] parmClassArray = null;
		Object[] parmArray = { scan, parentContainer };
        SwThingy newObject = null;
		try
		{
			// getConstructor needs a public constructor declared with exactly these two parameter
			// types, and the SDScanner passed in must be assignable to GPSScanner.
			Class[] tmp = { Class.forName( "com.hp.gps.model.parse.GPSScanner" ), 
							Class.forName( "com.hp.gps.model.SwThingy" ) };
			parmClassArray = tmp;
			myConst = null;
		}
		catch ( ClassNotFoundException cnfe )
		{
			throw new GPSStructureException( "ClassNotFoundException: " + cnfe.getMessage() );
		}
		try
		{
			myConst = myClass.getConstructor( parmClassArray );
		}
		catch ( NoSuchMethodException nsme )
		{
			Object[] msgArgs = { nsme.getMessage() };
			String messageString = message.getString( "GPSClipboardInfo.noSuchMethodException", msgArgs );
			throw new GPSStructureException( messageString );
		}
		try
		{
			// Reflection failures below are only printed to standard output, leaving newObject
			// null, so the caller gets null rather than an exception.
			newObject = (SwThingy) myConst.newInstance( parmArray );
		}
		catch ( InstantiationException ee )
		{
			System.out.println( ee );
		}
		catch ( IllegalAccessException ee )
		{
			System.out.println( ee );
		}
		catch ( IllegalArgumentException ee )
		{
			System.out.println( ee );
		}
		catch ( InvocationTargetException ee )
		{
			System.out.println( ee );
			Throwable ex = ee.getTargetException();
			ex.printStackTrace();
		}
		return newObject;
	}

    /**
      * getHeldObjectType
      *
	  */
	protected String getHeldObjectType( )
	{
		return heldObjectType;
	}

    /**
      * Return the contents of the contained buffer as a String.
      */
	public String toString()
	{
		if ( buff == null )
		{
			return GPSUtils.EMPTY;
		}
		else
		{
			return buff.toString(); 
		}
	}
}
