package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Class to model the behavior of Software Distribution Subproduct objects
 */
public class SDSubproduct extends SDRefers {

  private static String  identR  = "@(#) $Revision: 1.71 $";
  private static String  identD  = "$Date: 2004/04/08 18:28:16 $";

  // static message object

  private static GPSmsg msg = new GPSmsg();

/**
  * Constructor
  *
  * Constructs an object by name only.
  *
  * @param  name    is the object name
  *
  */
  public SDSubproduct(String name)
{
  super(name);
  // object specified Software Distributor object types
  addValidChildren(SDObject.CONTENTS);
  setStructure(SDObject.SUBPRODUCT, name, true);
}


  /**
   *  Constructor
   *
   *  @param  name    is the object name
   *  @param  parent  is the parent (root) of the model tree
   *
   */

  public SDSubproduct(String name, SwThingy parent)
  {
    super(name);
    setParent(parent);
    // object specified Software Distributor object types
    addValidChildren(SDObject.CONTENTS);
    setStructure(SDObject.SUBPRODUCT, name, true);
  }

  /**
   *  Constructor used when parsing a model.
   *  Creates a new SD subproduct object loading all the
         *  contents attributes and sub-objects associated with it.  If there are
   *  errors in the subproduct specification an exception is raised.
   *
   *  @param scan is the GPSScanner being used to process a model
   *  @param parent is the parent of this subproduct object
   *  @exception GPSStructureException is raised when a contraint violation occurs
   */

  public SDSubproduct(GPSScanner scan, SwThingy parent)
     throws GPSStructureException
  {
       // Must put a dummy value in the super class
       super(SDObject.EMPTY);
       // The subproduct starts with the placeholder name SDObject.EMPTY; this constructor never
       // sets the name directly.
       addValidChildren(SDObject.CONTENTS);
       boolean assumeWellFormed = scan.getAssumeWellFormed();
       // Only used when assumeWellFormed
       boolean foundFirstKeyword = false;
       boolean setContentComment = false;
       setParent(parent);
       setHeaderComment(getUnclaimedComment());

       setStructure(SDObject.SUBPRODUCT);
       try {
      // Reading stops at end of input, at this subproduct's END, or at a keyword that belongs to
      // an enclosing object.
      while(scan.next()  != -1)
      {
        if (scan.hasKeyword()) {
          if (scan.hasComment()) {
          setUnclaimedLineComment(new SDComment(scan.getComment()));
          }

          if (!foundFirstKeyword && assumeWellFormed) {
            foundFirstKeyword = true;
            // Skip the first keyword if it is this object's
                // own type keyword.
            if (scan.getKeyword().equals(getObjectType())) continue;
          }

          String keyword = scan.getKeyword().intern();

          // Each whitespace-separated token becomes its own SDContents child. For example, "a b c"
          // gives three children, and the line's comment goes only to "a". An empty value adds no
          // children.
          if (keyword == SDObject.CONTENTS)
          {
        // The contents value may list several objects separated by whitespace.
        StringTokenizer st = new StringTokenizer(scan.getValue());
        // If this content line has a comment, assign it to the first content
                if (scan.hasComment())
          setContentComment = true;
        else
          setContentComment = false;

        while (st.hasMoreTokens()) {
          String token = st.nextToken();
          SwThingy c = addChild(new SDContents(token, this));
          if (setContentComment) {
            c.setInLineComment(new SDComment(scan.getComment()));
            setContentComment =false;
          }
        }
        continue;
          }
          else if (keyword == SDObject.END)
          {
        setTrailerComment(getUnclaimedComment());
        return;
          }
          // Deal with out of sequence statements
          else if (
                  (!assumeWellFormed) &&
                  ((keyword == SDObject.BUNDLE) ||
                       (keyword == SDObject.SUBPRODUCT) ||
                       (keyword == SDObject.PRODUCT) ||
                       ((keyword == SDObject.CATEGORY) && (!scan.getBitmap().get(1))) ||
                       (keyword == SDObject.VENDOR) ||
                       (keyword == SDObject.FILESET)
                       )
                  )
          {
        // Besides BUNDLE, PRODUCT and CATEGORY, a sibling SUBPRODUCT, FILESET or VENDOR also ends
        // this subproduct, because a subproduct can hold only contents. With assumeWellFormed,
        // these keywords fall through to setAttr or handleVDA instead.
        scan.prev();  // Backup, we need to see this again in our parent.
        return;
          }

      // Attempt to assign this attribute normally.
          else if (setAttr(keyword, scan.getValue(), scan.getLineNum(), this) != null) {
        // Here the out-of-sequence test comes before setAttr, the reverse of the order in
        // SDProduct.
        ; // do nothing
          }

      // Otherwise hand the line to VDA handling.
          else {
        // Unlike SDProduct, the value is interned before it is passed to handleVDA.
        handleVDA(keyword, scan.getValue().intern());
          }
      }
      if (scan.isComment() || scan.isBlank())
      {
        comment = new SDComment(scan);
        setUnclaimedComment(comment);
      }
       }
   } catch (IOException ioe)
   { throw new GPSStructureException(ioe.toString()); }
   catch (GPSswSpecSyntaxErr se)
         { throw new GPSStructureException(se.getMessage()); }
  }

  /**
   * Determine if this object is selectable.
   * @return true if object is selectable.
   */
  public boolean isSelectable() { return true; }

}
