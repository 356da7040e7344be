package com.hp.gps.model.parse.test;

import com.hp.gps.model.parse.GPSToken;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * JUnit test for GPSToken.
 * @see GPSToken
 */
public class GPSTokenTest extends TestCase 
{

    /**
     * Recreated in setUp before every test method, so values set by one test never reach another.
     */
    GPSToken gpstoken = null;

    public GPSTokenTest(String name) 
    {
        super(name);
    }
    
    /**
     * setUp gets the token through this method, so overriding it runs every test against a
     * different instance.
     */
    public GPSToken createInstance() throws Exception 
    {
        return new GPSToken();
    }

    protected void setUp() throws Exception 
    {
        super.setUp();
        gpstoken = createInstance();
    }

    protected void tearDown() throws Exception 
    {
        // Dropping the reference lets the token be collected once the test method ends.
        gpstoken = null;
        super.tearDown();
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#isNull}
     */
    public void testIsNull() throws Exception 
    {
        // not tested
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#setFilename}
     * 2. {@link GPSToken#getFilename}
     */
    public void testSetGetFilename() throws Exception { 
        // Covers empty, whitespace-only, both letter cases, two non-ASCII letters, digits, a
        // 21-character string, a newline and null; each must come back unchanged.
        String[] tests = { "", " ", "a", "A", "\u00e4", "\u00df", "0123456789", 
                           "012345678901234567890", "\n", null };
        
        for (int i = 0; i < tests.length; i++) 
        {
            gpstoken.setFilename(tests[i]);
            // JUnit's assertEquals passes when both sides are null, so the null entry checks that
            // null is stored as is.
            assertEquals(tests[i], gpstoken.getFilename());
        }
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#setLineNum}
     * 2. {@link GPSToken#getLineNum}
     */
    public void testSetGetLineNum() throws Exception 
    {
        // Includes both int extremes and a negative, so the setter must not clamp or reject any
        // value.
        int[] tests = {Integer.MIN_VALUE, -1, 0, 1, Integer.MAX_VALUE };
        
        for (int i = 0; i < tests.length; i++) 
        {
            gpstoken.setLineNum(tests[i]);
            assertEquals(tests[i], gpstoken.getLineNum());
        }
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#setKeyword}
     * 2. {@link GPSToken#getKeyword}
     */
    public void testSetGetKeyword() throws Exception 
    {
        // Same inputs as the filename test, with the same expectation.
        String[] tests = { "", " ", "a", "A", "\u00e4", "\u00df", "0123456789", 
                           "012345678901234567890", "\n", null };
        
        for (int i = 0; i < tests.length; i++) 
        {
            gpstoken.setKeyword(tests[i]);
            assertEquals(tests[i], gpstoken.getKeyword());
        }
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#setIndent}
     * 2. {@link GPSToken#getIndent}
     */
    public void testSetGetIndent() throws Exception 
    {
        String[] tests = { "", " ", "a", "A", "\u00e4", "\u00df", "0123456789", 
                           "012345678901234567890", "\n", null };
        
        for (int i = 0; i < tests.length; i++) 
        {
            gpstoken.setIndent(tests[i]);
            assertEquals(tests[i], gpstoken.getIndent());
        }
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#setValue}
     * 2. {@link GPSToken#getValue}
     */
    public void testSetGetValue() throws Exception 
    {
        String[] tests = { "", " ", "a", "A", "\u00e4", "\u00df", "0123456789", 
                           "012345678901234567890", "\n", null };
        
        for (int i = 0; i < tests.length; i++) 
        {
            gpstoken.setValue(tests[i]);
            assertEquals(tests[i], gpstoken.getValue());
        }
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#setComment}
     * 2. {@link GPSToken#getComment}
     */
    public void testSetGetComment() throws Exception 
    {
        String[] tests = { "", " ", "a", "A", "\u00e4", "\u00df", "0123456789", 
                           "012345678901234567890", "\n", null };
        
        for (int i = 0; i < tests.length; i++) 
        {
            gpstoken.setComment(tests[i]);
            assertEquals(tests[i], gpstoken.getComment());
        }
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#setBlank}
     * 2. {@link GPSToken#isBlank}
     */
    public void testSetIsBlank() throws Exception 
    {
        // false follows true, so the second pass proves the flag can be cleared again.
        boolean[] tests = { true, false };
        for (int i = 0; i < tests.length; i++) 
        {
            gpstoken.setBlank(tests[i]);
            assertEquals(tests[i], gpstoken.isBlank());
        }
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#getBitmap}
     */
    public void testGetBitmap() throws Exception 
    {
        // not tested
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#getBitmapValue}
     */
    public void testGetBitmapValue() throws Exception 
    {
        // not tested
    }

    /**
     * Tests the following methods:
     * 1. {@link GPSToken#vault}
     */
    public void testVault() throws Exception 
    {
        // not tested
    }

    /**
     * calls the text ui to test class GPSTokenTest
     * @param argv
     */
     public static void main(String argv[]) 
     {
        // Runs this test case on its own with the text runner.
        TestRunner.run(GPSTokenTest.class);
     }
}
