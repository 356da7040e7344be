package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
<pre>

   This class supports the PRODUCT Software Distributor object type.

   Methods are provided for accessing and manipulating the various
   fields and sub-objects associated with a product.


    SDProduct (A contains allowed group)
        \____ SDFileset  [1 or More]
        \____ SDSubproduct  [0 or More]
        \____ SDVendor
        \____ Attributes [0 or More]



</pre>
**/
public class SDProduct extends SDContains {

	private static final String  identR  = "@(#) $Revision: 1.80 $";
	private static final String  identD  = "$Date: 2004/04/12 19:50:02 $";

// Class variables - Message object

  private static GPSmsg msg = new GPSmsg();

// list of child object types that may be pasted into this object type

  private static List validPasteList = null;

	/**
	 * Constructor
	 * @param name is the software object name
	 */
	public SDProduct(String name)
	{
		super(name);
		// object specified Software Distributor object types
		addValidChildren(SDObject.FILESET);
		addValidChildren(SDObject.SUBPRODUCT);
		addValidChildren(SDObject.VENDOR);
		setStructure(SDObject.PRODUCT, name, true);
	}

	/**
	 *   Constructor
	 *
	 *   @param  name    is the software object name
	 *   @param  parent  is the parent (root) of the model tree
	 */
	 public SDProduct(String name, SwThingy parent)
	 {
	   super(name);
	   setParent(parent);
     // object specified Software Distributor object types
	   addValidChildren(SDObject.FILESET);
	   addValidChildren(SDObject.SUBPRODUCT);
	   addValidChildren(SDObject.VENDOR);
	   setStructure(SDObject.PRODUCT, name, true);
	  }

	/**
	 *  Constructor used when parsing a model.
	 *  Creates a new SD product object loading all the product
	 *  attributes and sub-objects associated with it.  If there are
	 *  errors in the product specification an exception is raised.
	 *  @param scan is the GPSScanner being used to process a model
	 *  @param parent is the parent of this product object
	 *  @exception GPSStructureException is raised when a contraint violation occurs
	 */
	public SDProduct(GPSScanner scan, SwThingy parent)
		throws GPSStructureException
	{
		// The product name is the value on the scanner's current line, read before any further
		// line is consumed.
		super(scan.getValue());
		boolean assumeWellFormed = scan.getAssumeWellFormed();
		// Only used when assumeWellFormed
		boolean foundFirstKeyword = false;
	  int instanceID = 0;
	  String keyword;

	  setParent(parent);
		setHeaderComment(getUnclaimedComment());

		// Set on object specified Software Distributor object types
		addValidChildren(SDObject.FILESET);
		addValidChildren(SDObject.SUBPRODUCT);
		addValidChildren(SDObject.VENDOR);
		setStructure(SDObject.PRODUCT);
		try {
			// Reading stops at end of input (-1), at this product's END, or at a keyword that
			// belongs to an enclosing object.
			while(scan.next()  != -1)
			{
				if (scan.hasKeyword()) {
				  firstObjFound = true;
				  if (scan.hasComment()) {
					  setUnclaimedLineComment(new SDComment(scan.getComment()));
				  }
					// With assumeWellFormed, only the very first keyword is tested against this
					// object's own type keyword, and it is skipped only if it matches; later
					// repeats of that keyword are handled as usual.
					if (!foundFirstKeyword && assumeWellFormed) {
						foundFirstKeyword = true;
						// Skip the first keyword if it is this object's
							// own type keyword.
						if (scan.getKeyword().equals(getObjectType())) continue;
					}

				  // Interned so the == tests below match the SDObject constants; without intern()
				  // an equal but distinct string would match none of them and fall through to
				  // handleVDA.
				  keyword = scan.getKeyword().intern();

					// check for control-files (Hyphen)
					if (keyword == SDObject.CONTROL_FILE)
				  {
						// processControlFile returns the instance counter to use next, so the
						// count carries across every control-file line in this product.
						instanceID = processControlFile(scan, instanceID);
						continue;
					}
					else if (setAttr(keyword, scan.getValue(), scan.getLineNum(), this) != null) {
						continue;
					}
					else if (keyword == SDObject.FILESET)
				  {
							// The child constructor keeps reading the same scanner until its own
							// END or an out-of-sequence keyword, then control returns here.
							SwThingy swt = addChild(new SDFileset(scan, this));
							swt.setInLineComment();
							continue;
					}
					else if (keyword == SDObject.VENDOR)
				  {
							addChild(new SDVendor(scan, this));
							continue;
					}
				  else if (keyword == SDObject.SUBPRODUCT)
					{
							addChild(new SDSubproduct(scan, this));
							continue;
					}
					else if (keyword == SDObject.END)
					{
						// A comment left unclaimed just before END becomes this product's trailer
						// comment.
						setTrailerComment(getUnclaimedComment());
						return;
					}
					// Deal with out of sequence statements.
					else if (
			       (!assumeWellFormed) &&
				     ((keyword == SDObject.BUNDLE) ||
				      ((keyword == SDObject.CATEGORY) && (!scan.getBitmap().get(1))) ||
				      (keyword == SDObject.PRODUCT)
				    ))
					{
						// The line is pushed back so the enclosing object sees it again; this
						// product ends without an END line. CATEGORY does so only when bit 1 of
						// the scanner bitmap is clear. With assumeWellFormed these keywords go to
						// handleVDA instead.
						scan.prev();
						return;
					}
					else {
						// Any keyword not matched above ends up here.
						handleVDA(keyword, scan.getValue());
					}
				}
				// Comment and blank lines are held as unclaimed comments until a following object
				// or END claims them.
				if (scan.isComment() || scan.isBlank())
				{ comment = new SDComment(scan);
					setUnclaimedComment(comment);
				}
			}
		} catch (IOException ioe)
		   { throw new GPSStructureException(ioe.toString()); }
		catch (GPSswSpecSyntaxErr se)
		   { throw new GPSStructureException(se.getMessage()); }
	}

	/**
	 * Test for equality of Software Objects.
	 *
	 * @param otherObject is an 'other' thingy (potentially) to match.
	 *
 	*/
	public boolean swEquals(SwThingy otherObject) {
			return sdEquals(otherObject);
	}

  /**
   * Determine if this object is selectable.
   * @return true if object is selectable.
   */
	public boolean isSelectable() { return true; }

  /**
   *
   * Create an empty child object, parented to current object, to be added
   * to this object.
   *
   * @param childType is the type of child to create
   * @param pasteText is any text being passed into the object
   * @param parent is the parent of the child that will be attached
   * @return a child if successful, null if not
   * @exception GPSStructureException is thrown if there is a failure creating the
   * child.
   */
  public SwThingy createChild(String childType, String pasteText, SwThingy parent)
    throws GPSStructureException {

    // childType is compared by identity, so callers must pass the SDObject constant itself, not an
    // equal string.
    if (childType == SDObject.FILESET) {
       SDFileset f = new SDFileset(pasteText, parent);
       return addChild(f);
    }
    else if (childType == SDObject.SUBPRODUCT) {

      // Don't allow subproducts with the same name as another subproduct
      // Filesets are allowed to have the same names as other filesets.
      if (!subProductExists(pasteText))
        return addChild(new SDSubproduct(pasteText, parent));
      else {
        // A duplicate subproduct name throws, whereas an unknown child type returns null.
        Object [] msgArgs = { pasteText };
        throw new GPSStructureException(msg.getString("SDProduct.dupSubproductName",
                                                      msgArgs));
      }
    }

    else return(null);
  }


  /**
   * Determine if a subproduct with 'name' is already
   * contained in this product.
   * @param name is the subproduct name we are looking for.
   * @return true if one exists, false if not.
   */
  private boolean subProductExists( String name ) {

    // Names must match exactly (case-sensitive) to count as duplicates.
    List subPList = getContainedTypeList(SDObject.SUBPRODUCT);
    Iterator i = subPList.iterator();
    SDSubproduct sp;

    while (i.hasNext()) {
      sp = (SDSubproduct) i.next();
      if (sp.getObjectName().equals(name))
        return true;
    }
    return false;
  }

 /**
 * Get list of software objects that are valid to be parented underneath
 * this kind of software object.
 * This method needs to be overridden if the object you are creating
 * can paste objects of different kind.  SDProduct is such a case.
 * @return a list of objects
 */
  public List getValidPasteList() {

    // The list is static: it is built on the first call from that instance's valid children and
    // then shared by every product.
    if (validPasteList == null) {
      validPasteList = new ArrayList(4);
      validPasteList.addAll(getValidChildren());
      // Vendor cannot be pasted.
      validPasteList.remove(SDObject.VENDOR);
    }
    return(validPasteList);
  }

  /**
   * Perform any validation checks that we can perform on this
   * object after containment and parentage have been resolved.
   *
   * Verify the following =>
   * 1. Bundle and product can't have the same name
   * 3. There must be at least one fileset.
   * 4. Subproduct names cannot be the name of any fileset.
   *
   * @return a List  of rule violations, if any, objects must be 
   * of the type GPSValidationErrorObject.
   *
   */
  protected List localValidate() {

	// Check #1
	SwThingy parent = getParent();
  // Stays null when no rule is broken, so callers get null rather than an empty list.
  List retList = null;
	if (parent != null) { 	
    // Only bundles with the same parent as this product are compared.
    List bundleList = parent.getChildList(SDObject.BUNDLE);
			Iterator bi = bundleList.iterator();
			while (bi.hasNext()) {
				SDBundle b = (SDBundle) bi.next();
				if (this.getObjectName().equals(b.getObjectName())) {
					if (retList == null) retList = new ArrayList(2);
					Object [] msgArgs = {b.getObjectName(), this.getObjectName() };
					retList.add(new GPSValidationErrorObject(msg.getString("SDProduct.bundleSameName", msgArgs), (SwAttribute) null, this, 1));
				}
			}
	}
	// Checks #3 & #4 use fileset & subproduct references. 
	List subPList = this.getChildList(SDObject.SUBPRODUCT);
	List fsList = this.getChildList(SDObject.FILESET);
	Iterator spi = subPList.iterator();

	// With no filesets, the error is returned at once and the subproduct/fileset name check is
	// skipped, since there is nothing for it to collide with. The "1" is the minimum count shown
	// in the message.
	if (fsList.size() == 0) {
	  // #3
	  if (retList == null) retList = new ArrayList(1);
      Object [] msgArgs = {SDObject.FILESET,this.toString(), "1"};
	  retList.add(new GPSValidationErrorObject(msg.getString("SwThingy.tooFewObjects", msgArgs), (SwAttribute) null, this, 2));
	  return retList;
	} 
	
	// Every subproduct is compared with every fileset; each matching pair adds its own error.
	while(spi.hasNext()) {
		// #4
		SDSubproduct sp = (SDSubproduct) spi.next();
		String spName = sp.getObjectName();
		Iterator fsi = fsList.iterator();
		while (fsi.hasNext()) {
			SDFileset fs = (SDFileset) fsi.next();
			if (spName.equals(fs.getObjectName())) {
				if (retList == null) retList = new ArrayList(2);
					Object [] msgArgs = {this.getObjectName(), spName};
					retList.add(new GPSValidationErrorObject(msg.getString("SDProduct.subPNameAlsoFilesetName", msgArgs), (SwAttribute) null, this, 2));
			}
		}
	}
	return retList;
  }
}
