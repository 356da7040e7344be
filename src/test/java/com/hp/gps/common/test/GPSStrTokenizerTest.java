/*
 * Prints how GPSStrTokenizer and java.util.StringTokenizer split the same strings, first all
 * GPSStrTokenizer cases and then the same cases with StringTokenizer. main runs each case as a
 * hasMoreTokens/nextToken loop and makes no assertions, so the two halves of the console output
 * are compared by eye. suite(), classForName and the cached class field together build the JUnit
 * suite from this class.
 */
package com.hp.gps.common.test;

import com.hp.gps.common.GPSStrTokenizer;

import java.util.StringTokenizer;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * This class tests the behavior of the {@link GPSStrTokenizer} class.
 */
public class GPSStrTokenizerTest extends TestCase
{
    private static String identR = "@(#) $Revision: 1.1 $";
    private static String identD = "$Date: 2002/08/28 04:29:45 $";


    /**
     * Creates an instance of the <tt>GPSStrTokenizerTest</tt> object
     *
     */
    public GPSStrTokenizerTest(String name)
    {
        super(name);
    }

    /**
     * Sets up the test. Does nothing at this time.
     *
     */
    protected void setup()
    {
    }

    /**
     * Gets the tests for this class, which are in this class.
     *
     */
    public static Test suite()
    {
        // The class is loaded by name once and kept in gpsStrTokenizerTestClass, so later calls
        // reuse the cached Class object.
        return new TestSuite(gpsStrTokenizerTestClass == null
                ? (gpsStrTokenizerTestClass = classForName("com.hp.gps.common.test.GPSStrTokenizerTest"))
                : gpsStrTokenizerTestClass);
    }


    /**
     * Prints the tokens of several test strings, first with
     * GPSStrTokenizer and then with java.util.StringTokenizer.
     *
     */
    public static void main(String[] args)
    {
        // Base case with no leading, trailing or doubled delimiter; the cases that follow add one
        // such edge at a time.
        String testString = "one:two:three";
        GPSStrTokenizer tok = new GPSStrTokenizer(testString, ':');

        while (tok.hasMoreTokens())
        {
            System.out.println(tok.nextToken());
        }

        // A trailing delimiter shows whether an empty last token is returned.
        testString = "one:two:three:";
        tok = new GPSStrTokenizer(testString, ':');

        while (tok.hasMoreTokens())
        {
            System.out.println(tok.nextToken());
        }

        testString = ":one:two:three:";
        tok = new GPSStrTokenizer(testString, ':');

        while (tok.hasMoreTokens())
        {
            System.out.println(tok.nextToken());
        }

        // Two leading delimiters show whether adjacent delimiters yield empty tokens.
        testString = "::one:two:three:";
        tok = new GPSStrTokenizer(testString, ':');

        while (tok.hasMoreTokens())
        {
            System.out.println(tok.nextToken());
        }

        testString = "::one::two:three:";
        tok = new GPSStrTokenizer(testString, ':');

        while (tok.hasMoreTokens())
        {
            System.out.println(tok.nextToken());
        }

        // Combines doubled leading, inner and trailing delimiters in one string.
        testString = "::one::two:three::";
        tok = new GPSStrTokenizer(testString, ':');

        while (tok.hasMoreTokens())
        {
            System.out.println(tok.nextToken());
        }

	testString = " one two three";
	// The one-argument constructor is used here, with no delimiter given, on a string that starts
	// with a space.
	tok = new GPSStrTokenizer(testString);

        while (tok.hasMoreTokens())
        {
            System.out.println(tok.nextToken());
        }


        // Marks where the StringTokenizer output begins.
        System.out.println("start java version");
        testString = "one:two:three";
        // StringTokenizer treats runs of delimiters as one and skips leading and trailing ones, so
        // every colon case below prints just one, two, three.
        StringTokenizer stok = new StringTokenizer(testString, ":");

        while (stok.hasMoreTokens())
        {
            System.out.println(stok.nextToken());
        }

        testString = "one:two:three:";
        stok = new StringTokenizer(testString, ":");

        while (stok.hasMoreTokens())
        {
            System.out.println(stok.nextToken());
        }

        testString = ":one:two:three:";
        stok = new StringTokenizer(testString, ":");

        while (stok.hasMoreTokens())
        {
            System.out.println(stok.nextToken());
        }

        testString = "::one:two:three:";
        stok = new StringTokenizer(testString, ":");

        while (stok.hasMoreTokens())
        {
            System.out.println(stok.nextToken());
        }

        testString = "::one::two:three:";
        stok = new StringTokenizer(testString, ":");

        while (stok.hasMoreTokens())
        {
            System.out.println(stok.nextToken());
        }

        testString = "::one::two:three::";
        stok = new StringTokenizer(testString, ":");

        while (stok.hasMoreTokens())
        {
            System.out.println(stok.nextToken());
        }

	testString = " one two three";
	// With no delimiter argument StringTokenizer splits on space, tab, newline, carriage return
	// and form feed, so the leading space gives no empty token.
	stok = new StringTokenizer(testString);

        while (stok.hasMoreTokens())
        {
            System.out.println(stok.nextToken());
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so suite() needs no
     * throws clause.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Null until suite() first fills it.
     */
    static Class gpsStrTokenizerTestClass;



}
