package com.hp.gps.common.test;

import com.hp.gps.common.GPSStringBuffer;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * This class tests the behavior of the {@link GPSStringBuffer} class.
 */
public class GPSStringBufferTest extends TestCase {
    // Object under test, created anew before each test.
    GPSStringBuffer gpsstringbuffer = null;
    
    /**
    * Creates an instance of the <tt>GPSStringBufferTest</tt> object
    *
    */
    public GPSStringBufferTest(String name) {
        super(name);
    }

    /**
     * Implementation of createInstance
     */
    public GPSStringBuffer createInstance() throws Exception{
        // Called from setUp, so every test starts from a buffer made by the default constructor.
        return new GPSStringBuffer();
    }
    
    /**
    * Sets up the test.
    * Need to make the object being tested to the local member object.
    * Note that this will be invoked before every single test invoked in
    * the test.
    *
    */
    protected void setUp() throws Exception {
        // The superclass setup runs before the fixture is built.
        super.setUp();
        // Create the object before each test runs.
        gpsstringbuffer = createInstance();
    }
    
    /**
    * Tears down the fixture.
    * This method is called after a test is executed.
    */
    protected void tearDown() throws Exception {
        // The suite keeps every TestCase instance until the run ends; clearing the field lets the
        // buffer be collected after each test.
        gpsstringbuffer = null;
        super.tearDown();
    }

    /**
     * Test the length method of GPSStringBuffer class.
     * 
     * The length method returns the length of the sequence
     * NOT the length of storage for the sequence, which is the
     * capacity.
     */
    public void testLength() throws Exception {

    }
    
    /**
     * Test the capacity method of GPSStringBuffer class.
     * 
     * Check to make sure the initial value is 16.
     * 
     */
    public void testCapacity() throws Exception {
        // New String Buffer
        Assert.assertEquals(gpsstringbuffer.capacity(), 16);
    }
    
    /**
     * Test the ensureCapacity method of GPSStringBuffer
     * class.
     * 
     * Checks the default capacity of 16, then ensures a capacity
     * of 100 and checks that it was applied.
     */
    public void testEnsureCapacity() throws Exception {
        // Checks the default first, so the 100 below can only come from ensureCapacity.
        Assert.assertEquals(gpsstringbuffer.capacity(), 16);
        gpsstringbuffer.ensureCapacity(100);
        // An exact match, not "at least 100": with doubling growth 16*2+2 = 34 falls short, so the
        // requested 100 must be used as is.
        Assert.assertEquals(gpsstringbuffer.capacity(), 100);
        
    }    

    /**
     * Test the setLength method of GPSStringBuffer class.
     */
    public void testSetLength() throws Exception {

    }

    /**
     * Test the reset method of GPSStringBuffer class.
     */
    public void testReset() throws Exception {

    }
    
    /**
     * Test retrieve a char a position from GPSStringBuffer
     */
    public void testCharAt() throws Exception {

    }
    
    /**
     * Test the getCharAry method of GPSStringBuffer class.
     */
    public void testGetCharAry() throws Exception {

    }

    /**
     * Test the getChars method of GPSStringBuffer class.
     */
    public void testGetChars() throws Exception {

    }
    
    /**
     * Test the append method of GPSStringBuffer class.
     */
    public void testAppend() throws Exception {

    }

    /**
     * Test the delete method of GPSStringBuffer class.
     */
    public void testDelete() throws Exception {

    }
    
    
    /**
     * Test the replace method of GPSStringBuffer class.
     */
    public void testReplace() throws Exception {

    }
    
    /**
     * Test the toString method of GPSStringBuffer class.
     */
    public void testToString() throws Exception {

    }
    
    /**
     * Test of the vault behavior of GPSStringBuffer class.
     */
    public void testVault() throws Exception {

    }    
    
    /**
     * Runs the tests of this class with the text runner.
     */
    public static void main( String[] args ) {
    // Loads and caches the Class on first use, as in the other tests.
    TestRunner.run(gpsStringBufferTestClass == null
            ? (gpsStringBufferTestClass = classForName("com.hp.gps.common.test.GPSStringBufferTest"))
            : gpsStringBufferTestClass);
    }

    /**
    * Loads a class by name.
    *
    */
    static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // An Error, so main needs no throws clause.
        throw new NoClassDefFoundError(e.getMessage());
    }
    }

    /**
    * Cached class object of this test class.
    *
    */
    static Class gpsStringBufferTestClass;    
}
