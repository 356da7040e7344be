/*
 * Holds one scanned specification line as plain strings (file name, line number, keyword, indent,
 * value, comment, blank flag) and derives from them a five-bit bitmap marking which parts are
 * present. A token counts as null until a setter runs, and the copy constructor fills every field
 * from another token's getters. The bitmap is built lazily, on the first call to getBitmap or
 * getBitmapValue.
 */
package com.hp.gps.model.parse;

import java.util.BitSet;

public class GPSToken  {
  private static String identR =
      "@(#) $Revision: 1.1 $";

  private static String identD =
      "$Date: 2002/08/23 16:38:17 $";
  
  /**
   * Stays true until setLineNum, setKeyword, setIndent, setValue or setComment runs; setFilename
   * does not clear it.
   */
  private boolean nullToken = true;
  private boolean bitMapSet = false;
  /**
   * Static, so one file name is shared by all tokens and setFilename on any token changes what
   * every token returns.
   */
  private static String path;
  private int lineno;
  private String keyword;
  private String value;
  private String comment;
  private String indent;
  private BitSet bs;
  private boolean blankLine = false;

  public GPSToken(){
    nullToken = true;
    bitMapSet = false;
  }

  public GPSToken(GPSToken token){
    nullToken = false;
    bitMapSet = false;
    setFilename(token.getFilename());
    setLineNum(token.getLineNum());
    setKeyword(token.getKeyword());
    setIndent(token.getIndent());
    setValue(token.getValue());
    setComment(token.getComment());
    setBlank(token.isBlank());
  }

  private void setNotNull() { nullToken = false; }
  public boolean isNull() { return nullToken; }
 
  public void setFilename(String path) { GPSToken.path = path; }
  public String getFilename() { return path; }

  public void setLineNum(int lineno) {
    setNotNull();
    this.lineno = lineno;
  }
  public int getLineNum() { return lineno; }

  public void setKeyword(String keyword) {
    setNotNull();
    this.keyword = keyword;
  }
  public String getKeyword() { return keyword; }

  public void setIndent(String indent) {
    setNotNull();
    this.indent = indent;
  }
  public String getIndent() { return indent; }

  public void setValue(String value) {
    setNotNull();
    this.value = value;
  }
  public String getValue() { return value; }

  public void setComment(String comment) {
    setNotNull();
    this.comment = comment;
  }
  public String getComment() { return comment; }

  public void setBlank(boolean blankLine) {
    setNotNull();
    this.blankLine = blankLine;
  }
  public boolean isBlank() { return blankLine; }

  /**
   * Bit 0 is keyword, 1 value, 2 blank, 3 comment and 4 indent; null and empty strings leave their
   * bit clear.
   */
  private void setBitmap() {
    int setsize = 5;
    bs = new BitSet(setsize);
    bitMapSet = true;
 
    int haskeyword = 0;
    int hasvalue= 1;
    int hasblank = 2;
    int hascomment = 3;
    int hasindent = 4;

    if (keyword != null && !keyword.equals("") ) {
      bs.set(haskeyword);
    }
    if (value != null && !value.equals("") ) {
      bs.set(hasvalue);
    }
    if (comment != null && !comment.equals("") ) {
      bs.set(hascomment);
    }
    if (indent != null && !indent.equals("") ) {
      bs.set(hasindent);
    }
    if (blankLine) {
      bs.set(hasblank);
    }
  }
           

  public BitSet getBitmap() {
    // bitMapSet is never reset, so setters called after the first request leave the bitmap as it
    // was; the BitSet itself is returned.
    if (!bitMapSet) {setBitmap();}
    return bs;
  }

  public int getBitmapValue() {
    if (!bitMapSet) {setBitmap();}
    double val = 0;
    // length()-1 is the highest set bit, or -1 when none is set, which returns 0; comment plus
    // indent gives 8 + 16 = 24.
    int len = bs.length()-1;
    for (int idx = len; idx >= 0 ; idx-- ) {
      if ( bs.get(idx) ) {
        val += Math.pow( 2, (double) (idx));
      }
    }
    int ival = (new Double(val)).intValue();
    return ival;
  }
}
