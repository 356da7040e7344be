package com.hp.gps.common;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public final class GPSUtils extends GPScommonConstants {
   private static final String identR = "@(#) $Revision: 1.15 $";
   private static final String identD = "$Date: 2004/10/28 19:56:57 $";
   /**
    * Constructed once when this class is initialized. The methods below use GPSProperties
    * statically.
    */
   private static GPSProperties props = new GPSProperties();


   /**
    * This method returns the path and filename for the default rules file
    *  for spb.  The rulesDir property will be updated if it is part of the 
    *  defaultRules property.
    *
    * @return String  -  The spb rules directory path and filename
    */
   public static String getRulesPath() {
      // If defaultRules holds a path, its last part becomes the file name and the rest becomes the
      // directory. Both are written back, so later calls skip that block and return the same path.
      // Example with "/": defaultRules "rules/SPBdefaults" and user.dir "/home/u" give
      // "/home/u/rules/SPBdefaults".
      String ruleDirectory = GPSProperties.getProperty("rulesDir");
      String ruleFilename = GPSProperties.getProperty("defaultRules");
      String fileSep = GPSProperties.getProperty("file.separator");
      int firstFileSepLoc = ruleFilename.indexOf(fileSep);

      if (firstFileSepLoc > -1) {            
         // split takes a regular expression, so a backslash separator must be escaped. Other
         // separators are passed as they are.
         String [] ruleFilenameAry = ruleFilename.split(fileSep.equals("\\")?"\\\\":fileSep);
         int pathElemCnt = ruleFilenameAry.length;
         ruleFilename = ruleFilenameAry[pathElemCnt-1];

         String dirname = GPScommonConstants.EMPTY;
         for (int i = 0; i < (pathElemCnt-1); i++) {
            // Each part is prefixed with the separator, so dirname always starts with one.
            dirname = dirname + fileSep + ruleFilenameAry[i];
         }
         // A separator at index 0 means defaultRules was absolute. Otherwise the directory is
         // taken relative to user.dir.
         if (firstFileSepLoc == 0) 
            ruleDirectory = dirname;
         else
            ruleDirectory = GPSProperties.getProperty("user.dir") + dirname;  

         // Update the properties with the values we figured out
         GPSProperties.setProperty("rulesDir", ruleDirectory);
         GPSProperties.setProperty("defaultRules", ruleFilename);
      }
      ruleFilename = ruleDirectory + fileSep + ruleFilename;
      return ruleFilename;
   }


   /**
    * Compares two strings to check for equality.  Both cannot be null.
    *
    * @param  str       String value to be compared 
    * @param  compStr   String value to be compared against
    * @return boolean   true if the strings are the same, false otherwise
    */
   public static boolean strEquals(String str, String compStr) {
      // Two nulls compare as not equal.
      if (str != null && compStr != null && str.equals(compStr))
         return true;
      else
         return false;
   }

   /**
    * Tells whether or not a string is not empty (does not equal "", and is not null object).
    * If the string is null, or equal to ""  or if the length of the trim'ed string is 0, then
    * return false.
    *
    * @param  str   String to check for empty.
    * @return boolean   true if the string is GOOD! ;)
    */
   public static boolean stringNotEmpty(String str) {
      return stringNotEmpty(str, false);
   }


   /**
    * Tells whether or not a string is empty (equals "", or is null object).
    * If the string is null, or equal to ""  or if the length of the trim'ed string is 0, then
    * return true.
    *
    * @param  str   String to check for empty.
    * @return boolean   true if the string is BAD!! ;)
    */
   public static boolean stringIsEmpty(String str) {
      return !stringNotEmpty(str, false);
   }


   /**
    * Tells whether or not a string is empty (equals "", or is null object).
    * If the string is null, or equal to ""  or if the length of the trim'ed string is 0, then
    * return true.
    * Check for literal "null" as well if the chkNullLiteral flag is set to true.
    *
    * @param  str  -  String to check for empty.
    * @param  chkNullLiteral - Check for literal "null"
    * @return boolean   -   true if the string is BAD!? ;)
    */
   public static boolean stringIsEmpty(String str, boolean chkNullLiteral) {
      return !stringNotEmpty(str, chkNullLiteral);
   }


   /**
    * Tells whether or not a string is not empty (not equal "", and not null object).
    * If the string is null, or equal to ""  or if the length of the trim'ed string is 0, then
    * return false.
    * Check for literal "null" as well if the chkNullLiteral flag is set to true.
    *
    * @param  str   - String to check for not empty.
    * @param  chkNullLiteral - Check for literal "null"
    * @return boolean -  true if the string is GOOD!
    */
   public static boolean stringNotEmpty(String str, boolean chkNullLiteral) {
      // Whitespace-only strings count as empty. The "null" check is case-sensitive and untrimmed,
      // so " null" or "NULL" still count as not empty.
      if (str == null)
         return false;
   
      if (str.trim().length() <= 0)
         return false;
   
      if (chkNullLiteral && str.equals("null"))  // Literal null check
         return false;
           
      return true;
   }

   /**
    * Tells whether or not a list is not empty (not null, and not empty).
    * If the list is null, or if the list is empty, then return false.
    *
    * @param  list   - List object to check for empty.
    * @return  boolean   - true if the list is GOOD!
    */
   public static boolean listNotEmpty(List list) {
      if (list == null) {
         return false;
      }
      return list.isEmpty() ? false : true;
   }

   /**
    * Tells whether or not a list is empty (null, or empty).
    * If the list is null, or if the list is empty, then return true.
    *
    * @param  list   - List object to check for empty.
    * @return  boolean   - true if the list is BAD!
    */
   public static boolean listIsEmpty(List list) {
      return !listNotEmpty(list);
   }

   
   /**
    * Add the object to the list if the list is not null, or create the list if is
    * is null, then add the object.
    *
    * @param  l   - The List object
    * @param  o   - The Object to add to the list
    * @return  List The list that the object was added to
    */
   public static List addList(List l, Object o) {
      // When l is null a new list is created, so callers must keep the returned list.
      if (l == null) {
         l = new ArrayList();
      }
      l.add(o);
      return l;
   }

   
   /**
    * Check to see if the mode is valid 
    *
    * @param mode  -  String mode to check 
    * @return boolean  -  true if mode is ok, false otherwise 
    */
   public static boolean isModeValid(String mode) {
      GPSModes modeObj = new GPSModes();
      return modeObj.isModeValid(mode);
   }

   
   /**
    * Check to see if the mode is valid and has required middle digit!
    *
    * @param mode  -  String mode to check 
    * @return boolean  -  true if mode is ok, false otherwise 
    */
   public static boolean isFullModeValid(String mode) {
      GPSModes modeObj = new GPSModes();
      return modeObj.isFullModeValid(mode);
   }

   
   /**
    * Split a string on the first location of a specific char.  This method
    * will do similar functionality to the split method on the String class,
    * but some functions have been added (like the returning of the split 
    * char back to the right-side).
    *
    * @param  toSplit   String to split
    * @param  splitChar char to split on
    * @param  returnSplitChar boolean to decide whether or not to return the
    *                   split char back to the right-side string
    * @return String[]  Array of strings that have been split
    */
   public static String [] splitString(String toSplit, char splitChar, boolean returnSplitChar)   {
      // Returns null, not an array, for null, empty or whitespace-only input.
      if (GPSUtils.stringIsEmpty(toSplit)) 
         return null;
   
      int index = toSplit.indexOf(splitChar);   // Search for the first value 
      String str0 = GPScommonConstants.EMPTY, str1 = GPScommonConstants.EMPTY; 
   
      // Found what we're looking for 
      if (index > -1) { 
         // A match at index 0 gives the split char itself as the left part, not an empty string.
         // Examples: ("a=b", '=', false) gives {"a","b"}; with true it gives {"a","=b"}; ("=b",
         // '=', false) gives {"=","b"}; no match gives {toSplit, ""}.
         if (index == 0) 
            str0 = String.valueOf(splitChar);    // Return the desired char to the str0 string            
         else
            str0 = toSplit.substring(0, index);  // Up to but not including the match 
   
         str1 = toSplit.substring(returnSplitChar?index:(index+1)); // From the match to the end
      }
   
      else  // No match found
         str0 = toSplit; 
      String [] retArray = { str0, str1 };
      return retArray;
   }

   
   /**
    * Split a string on the last location of a specific char.  This method
    * will do similar functionality to the split method on the String class,
    * but some functions have been added (like the returning of the split 
    * char back to the right-side).
    *
    * @param  toSplit   String to split
    * @param  splitChar char to split on
    * @param  returnSplitChar boolean to decide whether or not to return the
    *                   split char back to the right-side string
    * @return String[]  Array of strings that have been split
    */
   public static String [] tailSplitString(String toSplit, char splitChar, boolean returnSplitChar)   {
      if (GPSUtils.stringIsEmpty(toSplit)) 
         return null;
   
      // Same rules as splitString, but at the last match: ("a.b.c", '.', false) gives {"a.b","c"}.
      int index = toSplit.lastIndexOf(splitChar);   // Search for the last value 
      String str0 = GPScommonConstants.EMPTY, str1 = GPScommonConstants.EMPTY; 
   
      // Found what we're looking for 
      if (index > -1) { 
         if (index == 0) 
            str0 = String.valueOf(splitChar);    // Return the desired char to the str0 string            
         else
            str0 = toSplit.substring(0, index);  // Up to but not including the match 
   
         // When the split char is last, the right part is "", or just the split char if
         // returnSplitChar is set.
         if ((index+1) >= toSplit.length()) {
            if (returnSplitChar)
               str1 = toSplit.substring(index);   // Second str is just the splitChar
         }
         else 
            str1 = toSplit.substring(returnSplitChar?index:(index+1)); // From the match to the end
      }
   
      else  // No match found
         str0 = toSplit; 
      String [] retArray = { str0, str1 };
      return retArray;
   }

   
   /**
    * Parse string form of an integer to an actual numeric int value.  If the
    * conversion fails, the defaultInt will be used instead.
    *
    * @param   intStr  String to turn into an int
    * @param   defaultInt int to use if a failure happens during the conversion
    * @return  int      The int that was encoded in the intStr
    */
   public static int parseInt(String intStr, int defaultInt) {
      Integer i;
      try {
         // A null, blank, space-padded or out-of-int-range string throws NumberFormatException
         // here, and the method returns defaultInt.
         i = new Integer(intStr);
      } catch (NumberFormatException nfe) {
         return defaultInt;
      }
      return i.intValue();
   }

   
   /**
    * For debugging, print the contents of an array.
    *
    * @param   array  The array to print
    */
   public static void printArray(Object [] array) {
      if (array == null) {
         return;
      }
      int len = array.length;
      for (int i = 0; i < len; i++) {
         // Null elements print as "null".
         System.out.println(array[i]);  // Invoke toString() for evaluation
      }
   }

   
   /**
    * For debugging, print the contents of a stack trace to the stdout stream.
    *
    */
   public static void printStackTrace() {
      GPSUtils.printStackTrace(System.out);
   }

   
   /**
    * For debugging, print the contents of a stack trace to the specified PrintStream
    *
    * @param   output - the PrintStream (System.out | System.err) for the output stream
    */
   public static void printStackTrace(PrintStream output) {
      // The trace starts at this method and lists its callers. Nothing is thrown.
      Exception e = new Exception();
      e.printStackTrace(output);
   }
   
}
