package com.hp.gps.common;

/**
 * Splits a string on single-character delimiters. A run of delimiters counts as one separator, and
 * leading or trailing delimiters are dropped, so no empty token is counted.
 */
public class GPSStrTokenizer {
  private static String identR = "@(#) $Revision: 1.4 $";

  private static String identD = "$Date: 2002/08/28 17:00:52 $";

  private int count = 0;                // Number of elements in the stringtokenizer.

  private int retCount = 0;             // Return count used by nextToken().

  private int start = 0;                // Start of the next token.

  private int dlen = 0;                 // Length of the delimiteres array.

  private int begOffset = 0;            // Offset to the beginning of the string (LTRIM).

  private int endOffset = 0;            // offset to the end of the string (RTRIM).

  private int length = 0;               // Length of the string.

  private char [] whspc = {' ','\t','\n','\r','\f'};     // WhiteSpace.

  private char [] delim;                // Delimiteres to check for during nextToken.

  private char [] charAry;              // Array of chars from inputStr.

  private char [] tokAry;               // Internal char array of chars for an element of the stringtok.

  
  // Constructor.  Take default set of delimiteres 
  public GPSStrTokenizer(String str) {
    // Order matters here. length sizes the arrays, the delimiters are needed for trimming, and the
    // count needs the trimmed offsets. A null string throws NullPointerException here.
    setLength(str.length());
    setDelim(whspc);
    setCharAry(str);
    setCount();
  }

  // Constructor.  Take set of delimiteres
  public GPSStrTokenizer(String str, String sdelim) {
    setLength(str.length()); 
    setDelim(sdelim.toCharArray());
    setCharAry(str);
    setCount();
  }

  // Constructor.  Take a single delimiter char
  public GPSStrTokenizer(String str, char delim) {
    char [] d = {delim};
    setLength(str.length()); 
    setDelim(d);
    setCharAry(str);
    setCount();
  }

  // Move the string to an char array.  Inc begOffset to the first non-delim.
  //  Dec endOffset to the last non-delim.
  private void setCharAry(String str) {
    // tokAry is as long as the whole string, so any token fits in it. The same array is reused for
    // every token.
    charAry = new char [length];
    tokAry = new char [length];
    int strEnd = length - 1;
    begOffset = 0;
    endOffset = strEnd;
    int j = 0;
    // For an all-delimiter string, begOffset ends at length and endOffset at -1, which setCount
    // treats as empty.
    str.getChars(0,length,charAry,0);

    // Set beginning offset.
    while (begOffset < length && isDelim(charAry[begOffset])) begOffset++;

    // Set ending offset.
    while (endOffset >= 0 && isDelim(charAry[endOffset])) endOffset--;

    // Set the first token while I'm here.
    start = begOffset;
  }

  // Check to see if c is a delim.
  private boolean isDelim(char c) {
    for (int i=0; i < dlen; i++)
      if (c == delim[i])
        return true;
    return false;
  }

  // set length.
  private void setLength(int len) {
    length = len;
  }

  // Set delimiteres array.
  private void setDelim(char [] d) {
    dlen = d.length;
    delim = d;
  }

  // Set count.  Increment for each element of stringtokenizer.
  //  Only set count for good string not bad ones.
  private int setCount() {
    // Bad String, return 0 for count.
    if (length == 0 || begOffset > endOffset) {
      retCount = 0;
      count = 0;
      endOffset = 0;    // Set back to 0 and get out, bad string.
      start = 0;
      return count;
    }

    count = 0;
    // Counts each switch from a non-delimiter to a delimiter, plus one for the last token, because
    // endOffset never points at a delimiter. At i == begOffset the char is not a delimiter, so
    // charAry[i-1] is never read there. Example: "  a  b c" with space gives switches after a and
    // b, so count 3.
    for (int i=begOffset; i < endOffset; i++) {
      if (isDelim(charAry[i]) && !isDelim(charAry[i-1]))
        count++;
    }
    count++;
    return count;
  }

  // Check to see if there are more tokens.
  public boolean hasMoreTokens() {
    boolean b = retCount < count && start <= endOffset;
    return b;
  }

  // Retrieve next token in string.
  public String nextToken() {
    // There is no bounds check here: past the last token this returns an empty string. The loop
    // skips delimiters before the token and leaves start one past the delimiter that ended it.
    retCount++;
    boolean cont = true;
    int i = start;
    int j = 0;
    char c;
    for (; cont && i < length; i++) {
      c = charAry[i];
      if (! isDelim(c)) 
        tokAry[j++] = c;
      else
        if (j > 0) cont = false;
    }
    start = i;
    return new String(tokAry, 0, j);
  }

  // Count the number of tokens in the GPSStrTokenizer.
  public int countTokens() {
    return count;
  }
}
