package com.hp.gps.common.test;

import com.hp.gps.common.GPSUtils;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This class tests the behavior of the {@link GPSUtils} class.
 */
public class GPSUtilsTest extends TestCase
{
    private static String identR = "@(#) $Revision: 1.4 $";
    private static String identD = "$Date: 2003/02/05 19:35:41 $";

    /**
     * Creates an instance of the <tt>GPSUtilsTest</tt> object
     *
     */
    public GPSUtilsTest(String name)
    {
        super(name);
    }


    /**
     * Gets the tests for this class, which are in this class.
     *
    */
    public static Test suite()
    {
        // The Class is loaded once and kept in gpsUtilsTestClass.
        return new TestSuite(gpsUtilsTestClass == null
                ? (gpsUtilsTestClass = classForName("com.hp.gps.common.test.GPSUtilsTest"))
                : gpsUtilsTestClass);
    }

    /**
     * Test the method strEquals.
     */
    public void testStrEqual()
    {
	// Arrange
	boolean retBool = false;
	GPSUtils gpsutils = new GPSUtils();
	String a = null;
	// Two nulls are expected to be not equal, unlike Objects.equals, which returns true for two
	// nulls.
	String b = null;

	// Act
	retBool = GPSUtils.strEquals(a, b);
	// Assert
	Assert.assertFalse("Both strings are null, should return FALSE", retBool);

	// Arrange
	a = "string a";
	// Act
	retBool = GPSUtils.strEquals(a, b);
	// Assert
	Assert.assertFalse("One string is null, should return FALSE", retBool);

	// Arrange
	a = "string a";
	b = "string b";
	// Act
	retBool = GPSUtils.strEquals(a, b);
	// Assert
	Assert.assertFalse("Strings are not null and not equal, should return FALSE", retBool);

	// Arrange
	a = "string a";
	// b refers to the same object as a, so this passes whether strEquals compares references or
	// contents.
	b = a;
	// Act
	retBool = GPSUtils.strEquals(a, b);
	// Assert
	Assert.assertTrue("Strings are not null and ARE equal, should return TRUE", retBool);

    }

    /**
     * Test the method addList.
     */
    public void testAddList()
    {
	// Arrange
	GPSUtils gpsutils = new GPSUtils();

	// Starting from null: addList must create the list and return it, so callers have to use the
	// returned value.
	List inList = null;
	String someStr = "some string";
	String someStr2 = "some other string";

	// Act
        inList = GPSUtils.addList(inList, someStr);
	// Assert
	Assert.assertEquals("Returned list should have one element.", 1, inList.size()); 

	// Act
        inList = GPSUtils.addList(inList, someStr2);
	// Assert
	Assert.assertEquals("Returned list should have two elements.", 2, inList.size()); 

    }

    /**
     * Test the method stringNotEmpty, 2 args
     * stringNotEmpty(someString, true)
     */ 
    public void test2ArgStringNotEmpty()
    {
	// Arrange
	boolean retBool = false;
	GPSUtils gpsutils = new GPSUtils();
	String someString;

	// Act
	someString = null;
	// With the second argument true, the cases below expect null, "", a string of blanks and the
	// literal text "null" all to count as empty.
	retBool = GPSUtils.stringNotEmpty(someString, true);
	// Assert
	Assert.assertFalse("String is null so it is empty.", retBool);

	// Act
	someString = "";
	retBool = GPSUtils.stringNotEmpty(someString, true);
	// Assert
	Assert.assertFalse("String is empty.", retBool);

	// Act
	someString = "                  ";
	retBool = GPSUtils.stringNotEmpty(someString, true);
	// Assert
	Assert.assertFalse("String has only white space.", retBool);

	// Act
	someString = "something here";
	retBool = GPSUtils.stringNotEmpty(someString, true);
	// Assert
	Assert.assertTrue("String is not empty.", retBool);
	
	// Arrange
	someString = "null";
	// Act
	retBool = GPSUtils.stringNotEmpty(someString, true);
	// Assert
	Assert.assertFalse("String is not empty but has the value \"null\".", retBool);
    }

    /**
     * Test the method stringIsEmpty, 2 arg
     * stringIsEmpty(someString, true)
     */ 
    public void test2ArgStringIsEmpty()
    {
	// Arrange
	boolean retBool = false;
	GPSUtils gpsutils = new GPSUtils();
	String someString;

	// Act
	someString = null;
	// For the same five inputs, stringIsEmpty must give the exact opposite of stringNotEmpty.
	retBool = GPSUtils.stringIsEmpty(someString, true);
	// Assert
	Assert.assertTrue("String is null so it is empty.", retBool);

	// Act
	someString = "";
	retBool = GPSUtils.stringIsEmpty(someString, true);
	// Assert
	Assert.assertTrue("String is empty.", retBool);

	// Act
	someString = "                  ";
	retBool = GPSUtils.stringIsEmpty(someString, true);
	// Assert
	Assert.assertTrue("String has only white space.", retBool);

	// Act
	someString = "something here";
	retBool = GPSUtils.stringIsEmpty(someString, true);
	// Assert
	Assert.assertFalse("String is not empty.", retBool);
	
	// Arrange
	someString = "null";
	// Act
	retBool = GPSUtils.stringIsEmpty(someString, true);
	// Assert
	Assert.assertTrue("String is not empty but has the value \"null\".", retBool);
	    
    }

    /**
     * Test the method listNotEmpty
     */ 
    public void testListNotEmpty() 
    {
	// Arrange
        boolean retBool = false;
        GPSUtils gpsutils = new GPSUtils();
        // Both a null list and an empty one are expected to give false; only a list holding an
        // element gives true.
        ArrayList inList = null;
        String someStr = "some string";// here just as an object to add.

	// Act
	retBool = GPSUtils.listNotEmpty(inList);
	// Assert
	Assert.assertFalse("List is null.", retBool);

	// Arrange
        inList = new ArrayList(1);
	// Act
	retBool = GPSUtils.listNotEmpty(inList);
	// Assert
	Assert.assertFalse("List is null.", retBool);

	// Arrange
	inList.add(someStr);
	// Act
	retBool = GPSUtils.listNotEmpty(inList);
	// Assert
	Assert.assertTrue("List is not empty.", retBool);
    }

    /**
     * Test the method listIsEmpty
     */ 
    public void testListIsEmpty() 
    {
	// Arrange
        boolean retBool = false;
        GPSUtils gpsutils = new GPSUtils();
        // The complement of listNotEmpty: null and empty lists give true.
        ArrayList inList = null;
        String someStr = "some string";// here just as an object to add.

	// Act
	retBool = GPSUtils.listIsEmpty(inList);
	// Assert
	Assert.assertTrue("List is null.", retBool);

	// Arrange
        inList = new ArrayList(1);
	// Act
	retBool = GPSUtils.listIsEmpty(inList);
	// Assert
	Assert.assertTrue("List is empty.", retBool);

	// Arrange
	inList.add(someStr);

	// Act
	retBool = GPSUtils.listIsEmpty(inList);
	// Assert
	Assert.assertFalse("List is not empty.", retBool);
    }

    /**
     * Test the method isModeValid
     */ 
    public void testIsModeValid()
    {
	// Arrange
        boolean retBool = false;
        GPSUtils gpsutils = new GPSUtils();
	// The test expects the first string to be accepted and the second rejected.
	String goodModeStr = "7777";
	String badModeStr = "9994";

	// Act
	// Assert
	Assert.assertTrue("Mode " + goodModeStr + " is valid", GPSUtils.isModeValid(goodModeStr));
	// Act
	// Assert
	Assert.assertFalse("Mode " + badModeStr + " is NOT valid", GPSUtils.isModeValid(badModeStr));
    }

    /**
     * Test the method isFullModeValid
     */ 
    public void testIsFullModeValid()
    {
	// Arrange
        boolean retBool = false;
        GPSUtils gpsutils = new GPSUtils();
	// The same pair and the same expected results as in testIsModeValid.
	String goodModeStr = "7777";
	String badModeStr = "9994";

	// Act
	// Assert
	Assert.assertTrue("Mode " + goodModeStr + " is valid", GPSUtils.isFullModeValid(goodModeStr));
	// Act
	// Assert
	Assert.assertFalse("Mode " + badModeStr + " is NOT valid", GPSUtils.isFullModeValid(badModeStr));

    }


    /**
     * Runs the tests of this class with the text runner.
     */
    public static void main( String[] args )
                    throws Exception {
        // The Class is cached the same way as in suite().
        TestRunner.run(gpsUtilsTestClass == null
           ? (gpsUtilsTestClass = classForName("com.hp.gps.common.test.GPSUtilsTest"))
          : gpsUtilsTestClass);
   }

    /**
    * Loads a class by name.
    *
    */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // An Error, so the unchecked path needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cached class object of this test class.
     */
    static Class gpsUtilsTestClass;
}
