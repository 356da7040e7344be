/*
 * Tests SDFilePermissions, which is parsed from an option string of -m, -o, -g and -u flags, each
 * followed by a value. testConstructor checks that the bad string makes the constructor throw
 * GPSStructureException while the good one is accepted. The other tests read back mode, owner,
 * group and the toString form, and change one value through setFileProperty. suite builds a
 * TestSuite from the class for outside runners, and main runs the same class in the text runner.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDFilePermissions;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test the SDFilePermissions class
 */

public class SDFilePermissionsTest extends TestCase
{
  static String identR = "@(#) $Revision: 1.1 $";
  static String identD = "$Date: 2002/08/16 11:10:52 $";

  /**
   * Accepted input: mode 555, owner root, group sys and a -u value of 222.
   */
  static String filePermGood = "-m 555 -o root -g sys -u 222";
  /**
   * Differs from filePermGood by a leading -v and by having no -u option; the constructor is
   * expected to reject it.
   */
  static String filePermBad = "-v -m 555 -o root -g sys";

/**
 * Constructor for SDFilePermissionsTest.
 * 
 * @param name the test name
 */
public SDFilePermissionsTest (String name)
  {
  super (name);
  }
  /**
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp ()
    {

    }
/**
 * Method suite.
 * 
 * @return Test
 */
public static Test suite () {
  // suite and main share the cached testClass, and whichever runs first loads it.
  return new TestSuite(testClass == null ? (testClass =loadClass("com.hp.gps.model.SD.test.SDFilePermissionsTest")) : testClass);

}

public void testConstructor ()
  {

  SDFilePermissions myFP = null;
  // Records whether the bad string raised GPSStructureException; any other exception type
  // propagates and errors the test.
  boolean thrown = false;
  try
    {
    myFP = new SDFilePermissions (filePermBad);
    }
  catch (GPSStructureException gpse)
    {
    thrown = true;
    }

  if (! thrown)
    {
    fail ("SDFilePermissions constructor failed to throw exception with bad input : " + filePermBad );
    }

  try
    {
    // Construction with the good string must succeed, and a failure reports the exception message.
    myFP = new SDFilePermissions (filePermGood );
    }
  catch (GPSStructureException gpse)
    {
    fail ("unable to create valid SDFilePermissions object :" + gpse.getMessage() );
    }

  }


public void testPerms ()
  {

  SDFilePermissions myFP = null;
  try
    {
    myFP = new SDFilePermissions (filePermGood );
    }
  catch (GPSStructureException gpse)

    {
    fail ("unable to create valid SDFilePermissions object :" + gpse.getMessage() );
    }

  String fps = myFP.toString();
  // toString must give "file_permissions " followed by the exact option string, for example
  // "file_permissions -m 555 -o root -g sys -u 222", so option order and spacing must be kept.
  if ( ! fps.equals ( "file_permissions " + filePermGood) )
    {
    fail ("Got invalid value from toString() " + fps );
    }

  // getGroup, getOwner and getMode are expected to return the values that followed -g, -o and -m,
  // as strings.
  if ( ! myFP.getGroup().equals ("sys") )
    {
    fail ("Got invalid group : " + myFP.getGroup() );
    }

  if ( ! myFP.getOwner ().equals ("root") )
    {
    fail ("Got invalid owner : " + myFP.getOwner()  );
    }

  if ( ! myFP.getMode().equals ("555") )
    {
    fail ("Got invalid mode : " + myFP.getMode()  );
    }

  }


public void testSet ()
  {

  SDFilePermissions myFP = null;
  try
    {
    myFP = new SDFilePermissions (filePermGood );
    }
  catch (GPSStructureException gpse)

    {
    fail ("unable to create valid SDFilePermissions object :" + gpse.getMessage() );
    }


  try
    {
    // setFileProperty takes the option letter without its dash; here 'u' replaces the 222 given to
    // the constructor with 333.
    myFP.setFileProperty ('u',"333");
    }
  catch (GPSStructureException gpse)

    {
    fail ("unable to set umask" );
    }

  // getPerm reads a value back by the same letter used with setFileProperty.
  if ( ! myFP.getPerm ('u').equals ("333") )
    {
    fail ("Got invalid umask from getPerm('u') : " + myFP.getPerm ('u') );
    }

  }

/**
 * Method main.
 * 
 * @param args
 */
public static void main(String[] args)
  {
  junit.textui.TestRunner.run(testClass == null ? (testClass = loadClass("com.hp.gps.model.SD.test.SDFilePermissionsTest")) : testClass);
  }
  static Class testClass;
  static Class loadClass(String className)
    {
    try
      {
      Class retval = Class.forName(className);
      return retval;
      }
    catch (ClassNotFoundException e)
      {
      // The checked exception becomes an unchecked NoClassDefFoundError with the same message.
      throw new NoClassDefFoundError(e.getMessage());
      }
    }

  }
