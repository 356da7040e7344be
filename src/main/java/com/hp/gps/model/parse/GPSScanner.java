package com.hp.gps.model.parse;

import com.hp.gps.common.GPSStringBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.BitSet;

/**
 * Reads a line-oriented spec one entry per next() call. An entry has an optional indent, a
 * keyword, a plain or double-quoted value and a '#' comment. prev() steps back one entry.
 */
public abstract class GPSScanner {
    private static String identR =
        "@(#) $Revision: 1.41 $";
    private static String identD =
        "$Date: 2004/04/09 20:59:22 $";
    
      private static final int FAILURE = -2;
      private static final int SUCCESS = 0;

      public static final int KEYWORD = 0;
      public static final int VALUE = 1;
      public static final int BLANK = 2;
      public static final int COMMENT = 3;
      public static final int INDENT = 4;

      /**
       * Char code 10 is '\n' and 35 is '#'. A carriage return (13) is skipped as whitespace or
       * dropped from values; it never ends a line.
       */
      private static int eos = 10; // Documented end of line chars are: \n
      private static int cmnt = 35; // Comment character
      /**
       * lineno is the line the current entry starts on. nextlineno is the line the reader is on
       * now; it grows by one for each consumed '\n', including those inside quoted values.
       */
      private int lineno;
      private int plineno;
      private int nextlineno;
      private int pnextlineno;

      private int setsize;
      private boolean assumeWellFormed = false;

      private boolean blankLine = false;
      private boolean pblankLine = blankLine;
      private boolean nextCalled = false;

      private String path;
      private GPSStringBuffer pkeyword, pvalue,
                                     pcomment, pindent;
      private GPSStringBuffer keyword, value,
                                     comment, indent;
      private BufferedReader in;

      /**
       * Bit indexes below: keyword 0, value 1, blank 2, comment 3, indent 4. bs describes the
       * current entry and pbs the previous one.
       */
      private BitSet bs, pbs;
      private static int haskeyword = 0;
      private static int hasvalue= 1;
      private static int hasblank = 2;
      private static int hascomment = 3;
      private static int hasindent = 4;

      /**
       * Reads the first entry at once, so the getters work without a prior next(). Syntax errors
       * from this form always name "SPB clipboard".
       */
      public GPSScanner(String specString) throws IOException, GPSswSpecSyntaxErr {
        Reader myStringReader = new StringReader(specString);
        setup(myStringReader , "SPB clipboard");
        next();  // Needed since we want getKeyword() to work first time around.
      }

      /**
       * Unlike the string form, this reads nothing yet, so call next() before using the getters.
       */
      public GPSScanner(Reader reader, String filename) throws IOException {
        setup(reader , filename);
      }

      private void setup(Reader reader, String filename) throws IOException {
        path = filename;

        in = new BufferedReader(reader);
        keyword = new GPSStringBuffer(40);
        indent = new GPSStringBuffer(80);
        value = new GPSStringBuffer(1024);
        comment = new GPSStringBuffer(4096);

        pkeyword = new GPSStringBuffer(40);
        pindent = new GPSStringBuffer(80);
        pvalue = new GPSStringBuffer(1024);
        pcomment = new GPSStringBuffer(4096);

        lineno = 0;
        plineno = lineno;
        nextlineno = 1;
        pnextlineno = nextlineno;

        setsize = 5;
        bs = new BitSet(setsize);
        // Snapshots the empty start state, so prev() before the first next() rewinds to the start
        // of input with empty fields.
        setPrev(); // Initialize previous pointer.
      }

      /**
       * Saves the current entry and marks the stream before the following entry is read.
       * BufferedReader.reset only works if no more than 1024 chars are read after this mark.
       */
      private void setPrev() throws IOException {
        in.mark(1024);
        nextCalled = true;

        plineno = lineno;
        pnextlineno = nextlineno;
        pkeyword.reset();
        pvalue.reset();
        pcomment.reset();
        pindent.reset();
        pkeyword.replace(0, pkeyword.length(), keyword.toString() );
        pvalue.replace(0, pvalue.length(), value.toString());
        pcomment.replace(0, pcomment.length(), comment.toString());
        pindent.replace(0, pindent.length(), indent.toString());
        pbs = (BitSet) bs.clone();
        pblankLine = blankLine;
      }

      /**
       * Returns the first char that is not a space, tab or carriage return, or -1 at end of input.
       */
      private static int skipSpace(BufferedReader in) throws IOException {
         int c = in.read();
         while ( c == 32 || c == 9 || c == 13 ) { // TODO:  Change for constant.
           c = in.read();
         }
         return c;
      }

      ////////////////////////////////////////////////////////
      /// Method: readIndent
      /// Description: reads indents, stops at first char !space
      private int readIndent(BufferedReader in) throws IOException {
         // Allocate space for first chunk of data then iterate through
         //  the input picking up another chunk of space each time we
         //  overrun our allocated space.

         int empty = indent.capacity();

         // The entry's line number is fixed here, before any '\n' of this entry is consumed.
         lineno = nextlineno;
         int c = in.read();
         while ( c == 32 || c == 9 || c == 13 ) { // TODO:  Change for constant.
           if (empty == 0) {
             empty = growString(indent);
           }
           indent.append( (char) c );
           empty--;
           c = in.read() ;
         }
         return c;
      }

      ///////////////////////////////////////////////////////////////
      /// Method: readComment
      /// Description: reads comments, stops at end of line.
      // TODO:  Consider the case where the eos char is escaped.
      //        An example might be:  # comment1 \<eos> next line of comment"
      private int readComment(int c) throws IOException {
         // Allocate space for first chunk of data then iterate through
         //  the input picking up another chunk of space each time we
         //  overrun our allocated space.

         int empty = comment.capacity();

         // The leading '#' arrives in c and is stored as part of the comment. The stopping '\n' is
         // not stored but is returned, so next() can count the line.
         lineno = nextlineno;
         for (; ;) {
           // Append to this String
           if (empty == 0) {
             empty = growString(comment);
           }
           comment.append( (char) c );
           empty--;
           if ((c = in.read()) == eos){
             break;
           }
           if (c == -1)
             break;
         } // end for (; ;)
         return c;
      } //  end readComment()...


      /**
       * Returns prev plus half of prev plus one: 41 gives 41 + 21 = 62.
       */
      private static int fibEqOrGT(int prev) {
        int half = prev / 2 + 1;
        return prev + half;
      }

      /**
       * Asks for about 1.5 times the capacity (40 asks for at least 62). Returns the real gain,
       * which the read methods use as their count of free slots before the next grow.
       */
      private static int growString(GPSStringBuffer str) {
        // Grow by roughly half of the current capacity
        int old = str.capacity();
        str.ensureCapacity(fibEqOrGT(old + 1));
        return str.capacity() - old; // return how much bigger.
      } //  end growString(...)

      
    /////////////////////////////////////////////////////////
    /// Method: readKeyword
    /// Description: reads keyword, stops at the word delimited by blank
    private int readKeyword(int c) throws IOException {
        // Allocate space for first chunk of data then iterate through
        //  the input picking up another chunk of space each time we
        //  overrun our allocated space.

        int empty = keyword.capacity();

        // Takes the passed char plus everything up to whitespace, '\n', '#' or end of input, so
        // "key#x" gives keyword "key" and comment "#x".
        lineno = nextlineno;
        for (; ;) {
            if (empty == 0) {
                empty = growString(keyword);
            }
            keyword.append( (char) c );

            empty--;
            c = in.read();
            if (c == 32 || c == 9 || c == 13 || c == eos || c == cmnt || c == -1){
               break; // TODO:  Change this for the constants.
            } // if
        } // for
        return c;
      } //  end readKeyword()...
      
      /**
       * Keeps printable chars, tabs and line ends and drops other control chars. Stops before
       * '\n', '#' or end of input, so an unquoted value cannot hold '#'. Returns the stop char.
       */
      protected int readValue(int c) throws IOException {

          int empty = value.capacity();
          int len;
  
  
          for (; ;) {
            if ( c >= 32 || c == 9 || c == eos) { // acceptable chars: printable, tab, eos
              empty = appendValue(c, empty);
            }
            if ((c = in.read()) == eos || c == cmnt || c == -1){
                break;  // TODO:  Change this for the constants.
            } // if
          } // for
          // Strips trailing spaces and tabs: "abc  \t" becomes "abc". Leading ones were already
          // skipped by skipSpace.
          len = value.length();
          int i = len - 1;
          int d;
          while ((d = value.charAt(i) ) == 32 || d == 9  ){
              i--;
          }
          if (++i < len){
              value.setLength(i);
          }
          return c;
      } //  end readValue()...

    protected int appendValue(int c, int empty)
    {
        if (empty == 0) {
          empty = growString(value);
        }
        value.append( (char) c );
        empty--;
        return empty;
    }

      /**
       * Quote parity decides whether the value is closed; an even count means every quote is
       * matched. While the count is odd, '#' and '\n' stay in the value and it may span lines.
       * Once even, '#' or '\n' ends it, and that '\n' is appended.
       */
      private int readQuotedValue(int c) throws IOException, GPSswSpecSyntaxErr {
          /* Reads the rest of the quoted value (first quote already read)  */
          
          int quoteCnt = 1;  // number of quotes encountered 
          int empty = value.capacity();
          empty = appendValue(c, empty);
          
          while ( (c = in.read()) != -1)  {
              if ( c == cmnt && (quoteCnt % 2) == 0 ) {
                  return c;
              }
              if ( c == eos  && (quoteCnt % 2) == 0 ) {
                  // if there is an even number of quotes read then double quotes were matched
                  appendValue(c, empty);
                  return c;
              }
              if ( !( c < 32 && c != 9 && c != eos ) ) { // Append only accepatable chars.
                  
                  if (c == '"'){ 
                      // previously escaped quotes should not affect quote count
                      int vindex = value.length()-1;
                      if ( value.charAt(vindex) != '\\'   ){ 
                          quoteCnt++;
                      }
                      empty = appendValue(c, empty);   
                  } else {
                      if ( c == eos) {
                          // Keeps the line counter in step when a quoted value spans lines.
                          nextlineno++;
                      }
                      empty = appendValue(c, empty);
                  }
              }
          } 
          
          // End of input is allowed only once the quotes balance. The error reports lineno, the
          // line where the entry started.
          if ( (quoteCnt % 2) == 0 ) {
              return c;
          }
          throw new GPSswSpecSyntaxErr(
              path, lineno, "Missing closing double-quote character.");
          
      } // end readQuotedValue()


      /**
       * Only sets bits, never clears them, so clearValues() must run first.
       */
      private void setBitmap() {
        if ( keyword.length()  != 0 ) {
          bs.set(haskeyword);
        }
        if (value.length() != 0 ) {
          bs.set(hasvalue);
        }
        if (comment.length() != 0 ) {
          bs.set(hascomment);
        }
        if (indent.length() != 0) {
          bs.set(hasindent);
        }
        if (blankLine) {
          bs.set(hasblank);
        }
      }

      private void clearValues() {
        keyword.reset();
        value.reset();
        comment.reset();
        indent.reset();
        blankLine = false;
        for (int j = 0; j <= setsize - 1; j++) {
          bs.clear(j);
        }
      }

      /**
       * Restores the entry saved by setPrev() and rewinds the reader to where that entry ended, so
       * the following next() returns the same entry again. Clearing nextCalled makes a second
       * prev() in a row do nothing.
       */
      private void getPrev() throws IOException, GPSswSpecSyntaxErr {
        in.reset();
        nextCalled = false;
        clearValues();
        lineno = plineno;
        nextlineno = pnextlineno;
        keyword.replace(0, keyword.length(), pkeyword.toString() );
        value.replace(0, value.length(), pvalue.toString() );
        comment.replace(0, comment.length(), pcomment.toString() );
        indent.replace(0, indent.length(), pindent.toString() );
        blankLine = pblankLine;
        bs = (BitSet) pbs.clone();
      }

      public String getFilename() {
        return path;
      }

      public int getLineNum() {
        return lineno;
      }

      public String getKeyword() {
        return keyword.toString();
      }

      public boolean hasKeyword() {
        return bs.get(haskeyword);
      }

      public String getIndent() { return indent.toString(); }

      public String getValue() {
          return getValue(true); 
      }
      
      public String getValue(boolean doTrim) {
          if (doTrim) {return value.toString().trim(); } // Trim off front and back whitespace.
          else { return value.toString(); }
      }

      public String getComment() {
        return comment.toString();
      }

      public boolean hasComment() {
        return bs.get(hascomment);
      }

      /**
       * True when there is a comment plus anything other than an indent. For example, "key val #
       * note" gives 1 + 2 + 8 = 11.
       */
      public boolean hasInLineComment() {
        boolean ret = false;
        int bitvalue = getBitmapValue();
        if(hasComment() && bitvalue != 8 && bitvalue != 24){
          ret = true;
        }
        return ret;
      }
      
      /**
       * True for a line holding only a comment: 8 is the comment bit alone and 24 adds the indent
       * bit (8 + 16).
       */
      public boolean isComment() {
        boolean ret = false;
        int bitvalue = getBitmapValue();
        if(bitvalue==8 || bitvalue==24){
          ret = true;
        }
        return ret;
      }
      
      public boolean isBlank() {
        return blankLine;
      }

      /**
       * Returns the live set. next() clears it in place, but prev() swaps in a copy, so a held
       * reference stops tracking after prev().
       */
      public BitSet getBitmap() {
        return bs;
      }

      /**
       * Sums 2 to the power of each set bit index: keyword and value give 1 + 2 = 3, and an
       * indented blank line gives 4 + 16 = 20.
       */
      public int getBitmapValue() {
        double val = 0;
        int len = bs.length()-1;
        for (int idx = len; idx >= 0 ; idx-- ) {
          if ( bs.get(idx) ) {
            val += Math.pow( 2, (double) (idx));
          }
        }
        int ival = (new Double(val)).intValue();
        return ival;
      }

      public void prev() throws IOException, GPSswSpecSyntaxErr {
        if (nextCalled) {
          getPrev();
        }
      }

      /**
       * Moves to the next valid specification entry.<br>
       *
       * @return -1 if there is no further entry in the specification,
       *         otherwise 0 (SUCCESS).
       * @exception IOException if reading the input fails.
       * @exception GPSswSpecSyntaxErr if a quoted value is not closed.
       */
      public int next() throws IOException, GPSswSpecSyntaxErr {
        // state2 reads the keyword, state3 skips the gap before the value, state4 reads the value,
        // state5 the comment, and state6 finishes. Each read returns its stop char, and each '\n'
        // bumps nextlineno once.
        final int state0 = 0, state2 = 2, state3 = 3;
        final int state4 = 4, state5 = 5, state6 = 6;

        // Outside delimiters
        final int DLM_eof = -1;
        final int DLM_nxtline = 10;
        final int DLM_comment = 35;

        int state = state0;

        // The snapshot must be taken before clearValues(), or prev() would restore an empty entry.
        setPrev();
        lineno = nextlineno;
        clearValues();
        // End of input, a bare line end (blank line) or '#' as the first non-indent char skips the
        // keyword.
        int c = readIndent(in); // Reads indents or one of the delimiters
        state = state2;
        // Cover special cases at the beginning of the line. Allows us
        //  to return the correct space.
        switch (c) {
          case DLM_eof:
            state = state6;
            break;
          case DLM_nxtline:
            nextlineno++;
            blankLine = true;
            state = state6;
            break;
          case DLM_comment:
            state = state5;
            break;
          default:
            // All other cases notthing special to be done now.
            break;
        }

        for (; ; ) {
          if (state == state6) {
            setBitmap();
            // Returns -1 when nothing was read and the line is not blank. An indent alone at end
            // of input also counts as the end.
            if (keyword.length() == 0 && comment.length() == 0 && !blankLine) {
              return DLM_eof;
            }
            else {
              return SUCCESS;
            }
            // end if (state == state6)
          }
          switch (state) {
            case state2:
              c = readKeyword(c);
              switch (c) {
                case DLM_eof:
                  state = state6;
                  break;
                case DLM_nxtline:
                  nextlineno++;
                  state = state6;
                  break;
                case DLM_comment:
                  state = state5;
                  break;
                default:
                  state = state3;
                  break;
              } // end switch(c)
              break;
            case state3:
              c = skipSpace(in);
              switch (c) {
                case DLM_eof:
                  state = state6;
                  break;
                case DLM_nxtline:
                  nextlineno++;
                  state = state6;
                  break;
                case DLM_comment:
                  state = state5;
                  break;
                default:
                  state = state4;
                  break;
              } // end switch(c)
              break;
            case state4:
              // A value starting with '"' is read up to its matching quote and keeps the quotes.
              if ( c != '"'  ){               //  A quote or otherwise ...
                  c = readValue(c);           //  An unquoted string.
              } else {                        //  A Quoted string.
                  c = readQuotedValue(c);     //  Read all till closing quote.
              }
              switch (c) {
                case DLM_eof:
                  state = state6;
                  break;
                case DLM_nxtline:
                  nextlineno++;
                  state = state6;
                  break;
                case DLM_comment:
                  state = state5;
                  break;
                default:
                  break;
              } // end switch(c)
              break;
            case state5:
              c = readComment(c);
              switch (c) {
                case DLM_eof:
                  state = state6;
                  break;
                case DLM_nxtline:
                  nextlineno++;
                  state = state6;
                  break;
                default:
                  break;
              } // end switch(c)
              break;
          } // end switch(state)
        } // end for(; ;)
        // end next()...
      }
      
      
      // EXTENSIONS 
      
      protected BufferedReader getIn(){
          return in;
      }
      
      /**
       * Exposes the live value buffer, so subclass appends through appendValue() show up in
       * getValue().
       */
      protected GPSStringBuffer getValueRef() {
          return value;
      }
      
      protected int getEos() {
          return eos;
      }
      
      public void setAssumeWellFormed(boolean flag){
          assumeWellFormed = flag;
      }
      
      public boolean getAssumeWellFormed() {
          return assumeWellFormed;
      }
      
      public String toString() { 
          return "keyword : " + getKeyword() + "\n" + 
              "value   : " + getValue() + "\n" +
              "comment : " + getComment();
      }
      
   }
