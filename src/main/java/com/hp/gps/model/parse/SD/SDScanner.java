package com.hp.gps.model.parse.SD;

import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.io.Reader;

/** An SDScanner provides an analyzed tokenization ability for
 *    Structure Definition strucures.
 *  <p>   The SD is assumed to have an <i>attr value # comment</i> syntax.
 *        An attribute can be one of the following:</p>
 *  <ul>
 *    <li>A keyword with or without a comment <i>(keyword [# comment])</i></li>
 *    <li>A keyword/value pair with or without a comment
 *        <i>(keyword value [# comment])</i></li>
 *    <li>A comment only <i>(# comment)</i></li>
 *  </ul>
 */
public class SDScanner extends GPSScanner {
  static private String identR = "@(#) $Revision: 1.3 $";
  static private String identD = "$Date: 2004/04/12 15:41:52 $";
  //
  /** Constructs an instance taking input from a spec string. */
  public SDScanner(String specString) throws IOException, GPSswSpecSyntaxErr {
    super(specString);
  }
  //
  public SDScanner(Reader reader, String filename) throws IOException {
    super(reader, filename);
  }
  //
  /** Returns the indicator token for comments in the scanned file.
   * In case of SD scanner, returns '#' token.
   */
  private int getCmnt(){return '#' ;}
  //
  /** Overriding method. The <code>readValue</code> is intended to
   *    access the io stream and read a value field that is delimited
   *    by either EOL or the <i>comment</i> token (a '#' preceded by a
   *    blank or tab). It allows returning a field that may contain
   *    embedded blanks/spaces.
   * @param c the char last read from io stream.
   * @return next char read from io stream. This operation is sensitive to
   *    syntax, hence the returned char is <i>not</i> necessarily the next
   *    char in the io stream.
   */
  protected int readValue(int c) throws IOException {
    // The buffer's current capacity seeds the length limit, and appendValue hands back the updated
    // limit for the next call.
    int maxLen = getValueRef().capacity();
    boolean atEndOfWord = false;
    do {
      // Control characters other than tab are dropped, so they never reach the value; the char
      // passed in by the caller is the first one kept.
      if (' ' <= c || c == '\t' || c == getEos()) {
        maxLen = appendValue(c, maxLen);
      }
      int prevC = c;
      c = getIn().read();
      // A '#' ends the value only after a blank or tab, so "a#b" stays one value; end of stream
      // (-1) also ends it.
      if (c == getEos() || c==-1 || (c == getCmnt() && 
          (prevC == ' ' || prevC == '\t'))) atEndOfWord = true;
    } while (!atEndOfWord);
    // trim trailing blanks and tabs
    int len = getValueRef().length();
    int i;
    int d;
    // Walk back over trailing blanks and tabs; i stops on the last other char, or at -1 if there
    // is none.
    for (i = len-1 ; i >= 0 && ((d = getValueRef().charAt(i)) == ' ' || d == '\t'); i--) {}
    // For "abc  " (length 5) i stops at 2, and ++i gives a new length of 3.
    if (++i < len) getValueRef().setLength(i);
    return c;
  }
//
}
