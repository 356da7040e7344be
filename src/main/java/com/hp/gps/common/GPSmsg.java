package com.hp.gps.common;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This is a utility class to provide localizable messages in GPS.
 * GPSmsg is a wrapper class for ResourceBundle and gets
 * the locale sensitive messages from a resource bundle for the
 * default locale of the Java runtime environment.
 * @version $Revision: 1.25 $
 */
public class GPSmsg {

    private static String identR="@(#) $Revision: 1.25 $";
    private static String identD="$Date: 2003/11/21 20:23:57 $";

    /**
     * Formatting settings are static, so every GPSmsg instance and every print call shares them; a
     * change made through one instance affects all others.
     */
    private static int defLineLengthLimit = 73;
    private static int defIndentAmount = 9;
    private static int lineLengthLimit = defLineLengthLimit;
    private static int indentAmount = defIndentAmount;
    private static boolean customIndent = false;
    /**
     * Set by the prefixed print calls and cleared by formatString once it has taken the prefix
     * token.
     */
    private static boolean isPrefix = false;
    private static boolean insertNewLines = true;
    private static boolean noFormat = false;
    /**
     * Holds as many blanks as indentAmount; setIndentAmount and resetIndentAmount rebuild it
     * whenever the amount changes.
     */
    private static String indent = "         ";

    private static String resourceBundleName;
    private static String defaultResourceBundleName = "messages.GPSmessages";
    private static final String EMPTY = GPScommonConstants.EMPTY;
    private static final String BLANK = GPScommonConstants.BLANK;

    private ResourceBundle messages;

    /**
     * Shared by all instances; each constructor call replaces it with a new formatter set to the
     * current default locale.
     */
    private static MessageFormat formatter;


    private static String LINESEP = System.getProperty("line.separator");


    /**
     * GPSmsg constructor.  This will set the resource bundle to the
     * default bundle.
     */
    public GPSmsg() {
        resourceBundleName = defaultResourceBundleName;
        initializeGPSmsg();
    }


    /**
     * GPSmsg constructor.  This will set the resource bundle to the
     * bundle name passed in.
     */
    public GPSmsg(String resourceBundle) {
        resourceBundleName = resourceBundle;
        initializeGPSmsg();
    }


    /**
     * Initialize GPSmsg.  This will get the default locale for the Java RTE.
     * It will also get the resource bundle and formatter.
     */
    private void initializeGPSmsg() {

        Locale currentLocale = new Locale("en", "US");
        currentLocale = Locale.getDefault();

        // Looked up for the JVM default locale; ResourceBundle.getBundle throws
        // MissingResourceException if no bundle of this name exists, so construction fails then.
        messages = ResourceBundle.getBundle(resourceBundleName, currentLocale);
        // Created with an empty pattern; setupMessageFormat applies the real pattern for each
        // message.
        formatter = new MessageFormat(EMPTY);
        formatter.setLocale(currentLocale);
    }

    /**
     * This will do the run-time string formatting.  The GPSmsg function to
     * insert new lines, enable formatting, the length limit, indent amounts,
     * etc are set and processed here.
     * @param str   String to be formatted.
     * @return  String    Formatted string.
     */
    private static String formatString(String str) {
        int currentLength = 0;
        // Splits on whitespace, so runs of blanks, tabs and line breaks in str come out as single
        // blanks.
        StringTokenizer strTok = new StringTokenizer(str);
        String token;
        String pstr = EMPTY;       // string to be returned
        String preFix;

        // With noFormat set the string is returned as given, line breaks included.
        if (noFormat) { return(str); }

        if (isPrefix) {
            // gotta calculate how much blank space is needed to line up
            // the output
            if (!customIndent) {
                // Without a custom indent the prefix column is the default width of 9.
                resetIndentAmount();
            }

            // The first token is the prefix, so a prefix with blanks in it has only its first word
            // padded. An all-blank prefix and string leave no token, and nextToken throws
            // NoSuchElementException.
            preFix = strTok.nextToken();
            if (preFix.length() < indentAmount) {
                // Pads the prefix out to the indent column: with indentAmount 9 and prefix
                // "ERROR:" (6 chars), substring(1, 4) adds 3 blanks and the text starts at column
                // 9.
                pstr = preFix + indent.substring(1, (indentAmount + 1) -
                                                 preFix.length());
            } else {
                // A prefix as wide as the indent or wider gets a single blank, so the first line
                // runs past the indent column.
                pstr = preFix + BLANK;
            }

            isPrefix = false; // reset so it isn't true for the next call
        } else {
            // Without a custom indent, unprefixed text has no indent at all; this also sets the
            // shared indentAmount to 0 until the next reset.
            if (customIndent) {
                pstr = pstr + indent;
                currentLength = indentAmount;
            } else {
                indentAmount = 0;
                indent = EMPTY;
            }
        }
        currentLength = indentAmount;
        while (strTok.hasMoreTokens()) {
            token = strTok.nextToken();
            // Every token but the last gets a trailing blank, so the result never ends in a blank.
            if (strTok.hasMoreTokens()) {
                token = token + BLANK;
            }

            int tokenSize = token.length();

            // A token that would pass the limit starts a new indented line. With limit 73 and
            // indent 9, at column 70 a 5-char token wraps and the column becomes 14. A single
            // token longer than the limit is never split.
            if (((tokenSize) + currentLength) > lineLengthLimit &&
                insertNewLines == true) {
                pstr = pstr + LINESEP + indent + token;
                currentLength = indentAmount;
            } else {
                pstr = pstr + token;
            }
            currentLength+= tokenSize;
        }
        return(pstr);
    }

    /**
     * This sets up the print routines to print prefixes and format strings.
     * @param prefix    Prefix for the formatted string
     * @param str       String to be formatted
     */
    private static String prefixFormat(String prefix, String str) {
        // formatString takes the first token as the prefix while this flag is set.
        isPrefix = true;
        return(formatString(prefix + BLANK + str));
    }


    /**
     * This will call the MessageFormat conversion process and return
     * the formatted string.
     * @param formatTag     Tag to be used for lookup in resource bundle
     * @param messageArgs   Arguments to be plugged into message
     * @return String       Formatted string to be returned
     */
    private String setupMessageFormat(String formatTag, Object[] messageArgs) {

        String retStr=EMPTY;
        // messageArgs must not be null; pass an empty array for no arguments. Without arguments
        // the bundle text is returned without MessageFormat, so its quotes and braces stay
        // literal.
        if (messageArgs.length<=0) {
            try {
                retStr = messages.getString(formatTag);
            } catch (MissingResourceException mre) {
                // A missing key yields the tag itself, so callers always get a string back.
                retStr = formatTag;
            }
        } else {
            try {
                // applyPattern throws IllegalArgumentException on a malformed pattern; only
                // MissingResourceException is caught here.
                formatter.applyPattern(messages.getString(formatTag));
                retStr = formatter.format(messageArgs);
            } catch (MissingResourceException mre) {
                retStr = formatTag;
            }
        }
        return(retStr);
    }


    /**
     * This will write the string to the output stream(s)
     * @param str   String to be output
     */
    private static void printStreamOut(String str, PrintStream[] outary) {
        // Every stream gets the same text, in array order.
        int numberStreams = outary.length;
        for (int i = 0;i < numberStreams;i++) {
            outary[i].println(str);
        }
    }


    /**
     * This will retrieve the requested message from the resource bundle and do the
     * message argument substitutions then return the formatted string to the caller.
     * @param formatTag - string to be looked up in the resource bundle
     * @param messageArgs - string to be inserted in the retrieved message
     * @return String - the formatted message requested
     */
    public String getString(String formatTag, Object[] messageArgs) {
        return(setupMessageFormat(formatTag, messageArgs));

    }


    /**
     * This will retrieve the requested string from the resource bundle and return it.
     * @param formatTag - string to be looked up in the resource bundle
     * @return String - String to be returned to the caller
     */
    public String getString(String formatTag) {
        // An empty array makes the bundle text come back without MessageFormat processing.
        Object[] messageArgs = new Object[0];
        return(setupMessageFormat(formatTag, messageArgs));
    }

    /**
     * This will retrieve the requested char from the resource bundle and return it.
     * This calls the char at index 0 of the retrieved string.
     * @param formatTag - string to be looked up in the resource bundle
     * @return char - the char for the tag
     */
    public char getChar(String formatTag) {
        return(getChar(formatTag, 0));
    }


    /**
     * This will retrieve the requested char from the resource bundle and return it.
     * @param formatTag - string to be looked up in the resource bundle
     * @return char - the char for the tag
     */
    public char getChar(String formatTag, int index) {
        char retChar = ' ';
        boolean badIndex = false;

        Object[] messageArgs = new Object[0];
        try {

            // charAt throws for a negative index or one at or past the end, an empty message
            // included; the blank default is then returned.
            retChar = setupMessageFormat(formatTag, messageArgs).charAt(index);
        } catch (IndexOutOfBoundsException iobe) {
            badIndex = true; // if this is set, we use ' ' as the char
        }
        return(retChar);
    }


    /**
     * This sets the flag specifing if the formatting is used.
     * @param noFormat True - do not do run-time formatting
     * False - do run-time formatting
     */
    public void setNoFormat(boolean noFormat) {
        // The field is static, so this switches formatting for all instances.
        GPSmsg.noFormat = noFormat;
    }


    /**
     * This gets the flag specifing if the formatting is done.
     * @return booolean  True - no run-time formatting
     * False - do run-time formatting
     */
    public boolean getNoFormat() {
        return(noFormat);
    }


    /**
     * This option sets whether new lines are inserted.
     * The default is that new lines are inserted.
     * @param flag True or False depending if new lines need to be inserted
     * or not.
     */
    public static void setInsertNewLines(boolean flag) {
        insertNewLines = flag;
    }


    /**
     * This sets the limit for the number of characters to be displayed in
     * each output line.
     * @param limit   Integer - limit for characters in line
     * if the limit is set to less than or equal to 0, then the value is ignored.
     */
    public static void setLineLengthLimit(int limit) {
        if (limit > 0) {
            // The stored limit is one more than asked: setLineLengthLimit(72) stores 73, the same
            // as the default. Zero or below keeps the current limit.
            lineLengthLimit  = limit+1;
        }
    }

    /**
     * This sets the number of spaces to be indented
     * @param amount    Integer amount for the number of spaces to be indented.
     * Amount less than 0 is ignored.
     */
    public static void setIndentAmount(int amount) {
        if (amount >= 0) {
            // customIndent stops formatString from replacing this amount with the default
            // (prefixed) or zero (unprefixed).
            customIndent = true;
            indentAmount = amount;

            indent=EMPTY;
            // formatString pads and wraps with this string, so its length must equal indentAmount.
            for (int i=0;i<amount;i++) {
                indent=indent + BLANK;
            }
        }
    }


    /**
     * Resets the LineLengthLimit to the default.
     */
    public static void resetLineLengthLimit() {
        lineLengthLimit = defLineLengthLimit;
    }


    /**
     * Resets the indent amount to the default.
     */
    public static void resetIndentAmount() {
        // With customIndent cleared, unprefixed output goes back to no indent.
        customIndent = false;
        indentAmount = defIndentAmount;

        indent=EMPTY;
        for (int i=0;i<indentAmount;i++) {
            indent=indent + BLANK;
        }
    }


    /**
     * Get the indent amount value currently set.
     * @return indentAmount     indent amount value set.
     */
    public int getIndentAmount() {
        return(indentAmount);
    }


    /**
     * Get the limit for the line length.
     * @return defLineLengthLimit     the default line length limit.
     */
    public int getLineLengthLimit() {
        return(defLineLengthLimit);
    }


    /**
     * Print a string to System.out at runtime and do the formatting.
     * @param  str  String to be printed
     */
    public static void printString(String str) {
        // Cleared so the first word of str is never taken as a prefix, even when an earlier call
        // left the flag set.
        isPrefix = false;
        PrintStream[] outary = new PrintStream[1];
        outary[0] = System.out;
        printStreamOut(formatString(str), outary);
    }


    /**
     * Print a string to the output stream passed in at runtime and do the
     * formatting.
     * @param str       String to be printed
     * @param out       Output Stream for the output
     */
    public static void printString(String str, PrintStream out) {
        isPrefix = false;
        PrintStream[] outary = new PrintStream[1];
        outary[0] = out;
        printStreamOut(formatString(str), outary);
    }


    /**
     * Print a string to the output streams passed in at runtime and do the
     * formatting.
     * @param str       String to be printed
     * @param out       Output Stream for the output
     * @param out2      Output Stream for the output
     */
    public static void printString(String str, PrintStream out, PrintStream out2) {
        isPrefix = false;
        PrintStream[] outary = new PrintStream[2];
        outary[0] = out;
        outary[1] = out2;
        printStreamOut(formatString(str), outary);
    }


    /**
     * Print a string with a prefix to System.out at runtime and do the
     * formatting.
     * @param prefix    Prefix for the output
     * @param str       String to be printed
     */
    public static void printString(String prefix, String str) {
        isPrefix = true;
        PrintStream[] outary = new PrintStream[1];
        outary[0] = System.out;
        printStreamOut(prefixFormat(prefix, str), outary);
    }


    /**
     * Print a string with a prefix to the output stream passed in at runtime
     * and do the formatting.
     * @param prefix    Prefix for the output
     * @param str       String to be printed
     * @param out       Output Stream for the output
     */
    public static void printString(String prefix, String str, PrintStream out) {
        isPrefix = true;
        PrintStream[] outary = new PrintStream[1];
        outary[0] = out;
        printStreamOut(prefixFormat(prefix, str), outary);
    }


    /**
     * Print a string with a prefix to the output streams passed in at runtime
     * and do the formatting.
     * @param prefix    Prefix for the output
     * @param str       String to be printed
     * @param out       Output Stream for the output
     * @param out2      Output Stream for the output
     */
    public static void printString(String prefix, String str, PrintStream out,
                                   PrintStream out2) {
        isPrefix = true;
        PrintStream[] outary = new PrintStream[2];
        outary[0] = out;
        outary[1] = out2;
        printStreamOut(prefixFormat(prefix, str), outary);
    }


    /**
     * Print a message to System.out at runtime and do the formatting.
     * @param formatTag - string to be looked up in the resource bundle
     * @param messageArgs - string to be inserted in the retrieved message
     */
    public void printString(String formatTag, Object[] messageArgs) {
        isPrefix = false;
        // The message is looked up and its arguments filled in before wrapping, so wrapping sees
        // the final text.
        String str = setupMessageFormat(formatTag, messageArgs);
        PrintStream[] outary = new PrintStream[1];
        outary[0] = System.out;
        printStreamOut(formatString(str), outary);
    }


    /**
     * Print a message to the output stream passed in at runtime and do the formatting.
     * @param formatTag - string to be looked up in the resource bundle
     * @param messageArgs - string to be inserted in the retrieved message
     * @param out   - the output stream to print the message to
     */
    public void printString(String formatTag, Object[] messageArgs, PrintStream out) {
        isPrefix = false;
        String str = setupMessageFormat(formatTag, messageArgs);
        PrintStream[] outary = new PrintStream[1];
        outary[0] = out;
        printStreamOut(formatString(str), outary);
    }


    /**
     * Print a message to the output stream passed in at runtime and do the formatting.
     * @param formatTag - string to be looked up in the resource bundle
     * @param messageArgs - string to be inserted in the retrieved message
     * @param out   - the output stream to print the message to
     * @param out2   - the output stream to print the message to
     */
    public void printString(String formatTag, Object[] messageArgs, PrintStream out,
                            PrintStream out2) {
        isPrefix = false;
        String str = setupMessageFormat(formatTag, messageArgs);
        PrintStream[] outary = new PrintStream[2];
        outary[0] = out;
        outary[1] = out2;
        printStreamOut(formatString(str), outary);
    }


    /**
     * Print a message to System.out at runtime and do the formatting.  This will
     * retrieve the requested message from the resource bundle and do the
     * message argument substitutions then print the formatted string
     * @param prefix    prefix that is printed with str
     * @param formatTag - string to be looked up in the resource bundle
     * @param messageArgs - string to be inserted in the retrieved message
     */
    public void printString(String prefix,
                            String formatTag, Object[] messageArgs) {
        isPrefix = true;
        // Only formatTag is looked up in the bundle; the prefix is printed as given.
        String str = setupMessageFormat(formatTag, messageArgs);
        PrintStream[] outary = new PrintStream[1];
        outary[0] = System.out;
        printStreamOut(prefixFormat(prefix, str), outary);
    }


    /**
     * Print a message to the output stream passed in at runtime and do the formatting.
     * @param prefix    prefix that is printed with str
     * @param formatTag - string to be looked up in the resource bundle
     * @param messageArgs - string to be inserted in the retrieved message
     * @param out   - the output stream to print the message to
     */
    public void printString(String prefix, String formatTag, Object[] messageArgs,
                            PrintStream out) {
        isPrefix = true;
        String str = setupMessageFormat(formatTag, messageArgs);
        PrintStream[] outary = new PrintStream[1];
        outary[0] = out;
        printStreamOut(prefixFormat(prefix, str), outary);
    }


    /**
     * Print a message to the output stream passed in at runtime and do the formatting.
     * @param prefix    prefix that is printed with str
     * @param formatTag - string to be looked up in the resource bundle
     * @param messageArgs - string to be inserted in the retrieved message
     * @param out   - the output stream to print the message to
     * @param out2   - the output stream to print the message to
     */
    public void printString(String prefix, String formatTag, Object[] messageArgs,
                            PrintStream out, PrintStream out2) {
        isPrefix = true;
        String str = setupMessageFormat(formatTag, messageArgs);
        PrintStream[] outary = new PrintStream[2];
        outary[0] = out;
        outary[1] = out2;
        printStreamOut(prefixFormat(prefix, str), outary);
    }


}
