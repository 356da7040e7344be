/*
 * Exercises GPSmsg output by hand: the command-line arguments are joined into one string, or a
 * long default sentence is used, and printed through the printString overloads with System.err and
 * a PrintStream on gpsmsg.out. Between rounds it changes the static indent, line-length limit and
 * newline-insertion settings, which stay in force for every later call until reset. It then prints
 * message keys from the default bundle and from a named bundle, with and without arguments.
 */
package com.hp.gps.common.test;

import com.hp.gps.common.GPSmsg;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * This is a class to test the use of the commons GPSmsg.java class.
 */
public class GPSmsgDrvr {
    private static String identR = "@(#) $Revision: 1.5 $";
    private static String identD = "$Date: 2002/05/13 23:21:16 $";

    public static void main(String[] args)
                   throws Exception {
        String str = new String();

        GPSmsg msg = new GPSmsg();

        // Creates gpsmsg.out in the working directory, truncating any existing file.
        FileOutputStream fout = new FileOutputStream("gpsmsg.out");
        PrintStream ps_fout = new PrintStream(fout);

        // concat the parameters to create a string to use for the testcases
        for (int i=0; i<args.length; i++) {
            // Each argument gets a leading space, so arguments a and b give " a b"; a single empty
            // argument gives " ", which is not empty and skips the default text.
            str += " " + args[i];
        }

        // If str is empty, give it a value
        if (str.length() == 0)
        {
            str = "Some string that is suitable for testing but can be overridden in this";
            str += " test class by providing something on the command line for it to parse.";
        }

        /*Test the functionality of printString */
        GPSmsg.printString(str);
        // Prefixes of 5, 9, 10 and 11 characters vary the prefix length around ten characters; the
        // same set repeats for each output target.
        GPSmsg.printString("NOTE:",str);
        GPSmsg.printString("123456789",str);
        GPSmsg.printString("1234567890",str);
        GPSmsg.printString("12345678901",str);
        GPSmsg.printString(str,System.err);
        GPSmsg.printString("NOTE:",str,System.err);
        GPSmsg.printString("123456789",str,System.err);
        GPSmsg.printString("1234567890",str,System.err);
        GPSmsg.printString("12345678901",str,System.err);
        GPSmsg.printString(str,System.err,ps_fout);
        GPSmsg.printString("NOTE:",str,System.err, ps_fout);
        GPSmsg.printString("12345678",str,System.err,ps_fout);
        GPSmsg.printString("123456789",str,System.err,ps_fout);
        GPSmsg.printString("1234567890",str,System.err,ps_fout);
        GPSmsg.printString("12345678901",str,System.err,ps_fout);

        GPSmsg.printString("change indentation to 3");
        // Indentation of 3 applies to the next four calls, until resetIndentAmount below.
        GPSmsg.setIndentAmount(3);
        GPSmsg.printString(str,System.err,ps_fout);
        GPSmsg.printString("NOTE:",str,System.err, ps_fout);
        GPSmsg.printString("12345678",str,System.err,ps_fout);
        GPSmsg.printString("123456789",str,System.err,ps_fout);
        GPSmsg.printString("reset indentation to default");
        GPSmsg.resetIndentAmount();
        GPSmsg.printString("1234567890",str,System.err,ps_fout);
        GPSmsg.printString("12345678901",str,System.err,ps_fout);

        GPSmsg.printString("change line limit to 53");
        // The limit of 53 holds for the next four calls, until resetLineLengthLimit.
        GPSmsg.setLineLengthLimit(53);
        GPSmsg.printString(str,System.err,ps_fout);
        GPSmsg.printString("NOTE:",str,System.err, ps_fout);
        GPSmsg.printString("12345678",str,System.err,ps_fout);
        GPSmsg.printString("123456789",str,System.err,ps_fout);
        GPSmsg.printString("reset lineLengthLimit to default");
        GPSmsg.resetLineLengthLimit();
        GPSmsg.printString("1234567890",str,System.err,ps_fout);
        GPSmsg.printString("12345678901",str,System.err,ps_fout);

        GPSmsg.printString("Don't do newlines");
        // Newline insertion is turned back on after these five calls, but the limit of 53 set next
        // is never reset and stays for the bundle output below.
        GPSmsg.setInsertNewLines(false);
        GPSmsg.setLineLengthLimit(53);
        GPSmsg.printString(str);
        GPSmsg.printString("NOTE:",str);
        GPSmsg.printString("123456789",str);
        GPSmsg.printString("1234567890",str);
        GPSmsg.printString("12345678901",str);
        GPSmsg.setInsertNewLines(true);

        //Test using ResourceBundle

        //Test the default ResourceBundle name
        GPSmsg.printString("\nUSING RESOURCE BUNDLES");

        String javaVer = System.getProperty( "java.specification.version");
        String neededJVM = "1.3";

        // Needed version first, running version second, passed as the message arguments.
        Object[] msgArgs = {neededJVM,javaVer};

        msg.printString("GPSCommand.GPSJVMless",msgArgs);
        msg.printString("GPSCommand.GPSJVMmore",msgArgs);
        // An empty argument array shows how the same keys print when no arguments are given.
        Object[] mesgArgs = new Object[0];

        msg.printString("GPSCommand.GPSJVMless",mesgArgs);
        msg.printString("GPSCommand.GPSJVMmore",mesgArgs);

        //Test using a specific ResourceBundle
        msg = new GPSmsg("GPSexceptionMessages");

        // The keys drop the GPSCommand. prefix used with the default bundle above.
        msg.printString("GPSJVMless",msgArgs);
        msg.printString("GPSJVMmore",msgArgs);
        msg.printString("GPSJVMless",mesgArgs);
        msg.printString("GPSJVMmore",mesgArgs);
    }

}
