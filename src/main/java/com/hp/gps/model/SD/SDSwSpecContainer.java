package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one SDSoftwareSpec child and resolves it into step children: nodes adopted here, with this
 * container added to each one as a step parent. The spec object is owned by this container, so its
 * parent is always set to this.
 */
public class SDSwSpecContainer extends SDRefers{

    private static String identR =
            "@(#) $Revision: 1.36 $";
    private static String identD =
            "$Date: 2004/04/08 18:28:16 $";

    /**
     * Software specification object.
     */
    private SDSoftwareSpec swSpec = null;

    private String contentsValue = SDObject.BLANK;

    private String parentType = SDObject.EMPTY;

    private String parentName = SDObject.EMPTY;

    private String softwareSpec = null;

    private int commaIndex;

    private int dotIndex;

    private String subType = SDObject.EMPTY;

    private static GPSmsg message = new GPSmsg();

    /**
     * Constructor.
     * @param type the object type
     * @param spec the softwareSpec
     */
    public SDSwSpecContainer(String type,String spec){
        // Call setup()
        setup(type, spec);

    }
    /**
     * Constructor.
     * @param type object type
     * @param scan GPSScanner that is active
     * @param parent the parent object
     * @throws GPSStructureException if the scanner fails to read or parse the input
     */
	public SDSwSpecContainer(String type,
			GPSScanner scan,
			SwThingy parent)
	throws GPSStructureException {
		boolean foundFirstKeyword   = false;
		boolean hasUnclaimedLineComment = true;
		// assumeWellFormed is fixed to true here, so the first keyword read always goes through
		// the header-comment check below.
		boolean assumeWellFormed    = true;

		// The type is interned because getObjectType() is compared by identity elsewhere, for
		// example against SDObject.ANCESTOR in localValidate.
		setObjectType(type.intern());
		setParent(parent);
		// With a null parent, parentType and parentName keep their EMPTY defaults.
		if (parent != null) {
			parentType = parent.getObjectType();
			parentName = parent.getObjectName();
		}
		try {
			String initialKeyword = scan.getKeyword();
			// If the scanner's current line already carries a keyword, that line is this
			// container. Its value is parsed without advancing the scanner.
			if(GPSUtils.stringNotEmpty(initialKeyword)) {

				setup(initialKeyword.intern(), scan.getValue());

			   if(((GPSScanner)scan).hasComment()) {
				   // Set line comment
			       this.setInLineComment(new SDComment(scan.getComment()));

			   }
			   return;
			}

			// next() returns -1 at end of input. If no keyword identical to type is found before
			// then, swSpec stays null and getTag, getVersion and toString throw
			// NullPointerException.
			while (scan.next() != -1) {
				if(scan.hasKeyword()) {
					// We've found a node, set this
					firstObjFound = true;

	                // if we have built up a comment before we saw the
	                // the first sub-object, make it apply to this one
	                if(scan.hasComment()) {
	                	hasUnclaimedLineComment = true;
	                	setUnclaimedLineComment(new SDComment(scan.getComment()));
	                }else {
	                	hasUnclaimedLineComment = false;
	                }

	                /*
	                 *  Check to see if this is the correct container type
	                 */
	                String keyword = scan.getKeyword().intern();
	                /*
	                 * First keyword must match object type.
	                 */
	                 if(!(foundFirstKeyword) && assumeWellFormed) {
	                     // This is the first keyword, and we are told
	                     // to assume the file is well formed
	                     foundFirstKeyword = true;
	                     // Pending comments become this object's header and in-line comments only
	                     // when the first keyword equals the object type.
	                     if(keyword.equals(this.getObjectType())) {
	                         // This is a well formed HPNS file, and the
	                         // comments we have built up precede this keyword
	                         this.setHeaderComment(getUnclaimedComment());
	                         this.setInLineComment(getUnclaimedLineComment());
	                     }
	                 }

					// This compares by identity. keyword is interned, so it matches only when type
					// is the interned instance of the same text.
					if ((keyword == type)) {
						// We found the element we want
						setup(keyword , scan.getValue());
						return;
					}
				}
				// Need to save comments until we find an object to put them in
				if ((scan.isComment()) || (scan.isBlank())) {
					// Comment and blank lines pile up as an unclaimed comment until a later
					// keyword claims them.
					comment = new SDComment(scan);
					setUnclaimedComment(comment);
				}
			}
		} catch (IOException ioe){
			// Both failures are rewrapped so callers only handle GPSStructureException. The
			// IOException text comes from toString() and so includes its class name.
			throw new GPSStructureException(ioe.toString());
		} catch (GPSswSpecSyntaxErr se){
			throw new GPSStructureException(se.getMessage());
		}

	}

	/**
	* Constructor
	* @param type = type of the container object.
	* @param specString = ASCII contents value
	* @param parent = the parent of this node.
	*
	* This constructor assigns a value to the container, as
	* well as its child, and the child's child.
	*/
	public SDSwSpecContainer(String type,String specString, SwThingy parent) {

		// Header comment is taken from any unclaimed comment only when none is already set.
		setObjectType(type);
		setParent(parent);
		contentsValue = specString;

		// see if we have set any comment, if so, see if we need to use it
		if(this.getHeaderComment() == null)
			setHeaderComment(this.getUnclaimedComment());

		swSpec = new SDSoftwareSpec(specString, parent, this);
        // parent must be non-null: it is dereferenced here, after the spec has already been built.
        parentType = parent.getObjectType();
        parentName = parent.getObjectName();
	}

	/**
	 * Alternate constructor
	 * @param type
	 * @param object
	 * @param parent
	 *
	 * This constructor is used to adopt a software specification
	 * object from a child of another container.
	 * The parameter 'object' needs to be the existing child of the
	 * other object.
	 */
	public SDSwSpecContainer(String type, SwThingy object, SwThingy parent){
		setObjectType(type);
		setParent(parent);
		// The spec is taken from the other object and reparented to this container. The cast
		// requires it to be an SDSoftwareSpec, and parent must be non-null.
		swSpec = (SDSoftwareSpec)object.getSoftwareSpec(parent);
		swSpec.setParent(this);
		parentType = parent.getObjectType();
        parentName = parent.getObjectName();
	}

	/**
	 * Sub-product Constructor.
	 *
	 * @param type = type of the container object.
	 * @param str = ASCII contents value
	 * @param parent  = the parent of this node.
	 *
	 * This constructor is used when the parent of this object is
	 * a Subproduct.
	 *
	 */
	public SDSwSpecContainer(String type, String str, SDSubproduct parent) {

		// Java picks this overload at compile time when the parent's static type is SDSubproduct.
		setObjectType (type);
		setParent (parent);
		contentsValue = str;
		//see if we have set any comment, if so, see if we need to use it
        if(this.getHeaderComment() == null)
            setHeaderComment(this.getUnclaimedComment());

		swSpec = new SDSoftwareSpec(str, parent, this);
		parentType = parent.getObjectType();
		parentName = parent.getObjectName();
	}

	/**
	 * Setup method
	 */
	private void setup(String objectType, String objectValue) {

		setObjectType (objectType);
		// Each call replaces swSpec with a new spec owned by this container.
		swSpec = new SDSoftwareSpec(objectValue);
		swSpec.setParent(this);
	}

	/**
	 * Setter method for software spec string.
	 *
	 * @param val string.
	 */
	public void setObjectValue(String val)
	throws GPSStructureException {

	    // The stored value and the spec stay in step. If there is no spec yet, one is created from
	    // the same string.
	    super.setObjectValue(val);
		if(swSpec != null)
			swSpec.setObjectValue(val);
		else{
			swSpec = new SDSoftwareSpec(val);
			swSpec.setParent(this);
		}
	}

	/**
	 * Sets the parent and takes the parent's type as sub type.
	 */
	public void setParent(SwThingy parent) {
		super.setParent(parent);
		if (parent != null) {
			// subType follows the parent's type, but parentType does not: it is fixed at
			// construction. A null parent leaves subType unchanged.
			this.setSubType(parent.getObjectType());
		}
	}

	/**
	 * Get the child object
	 *
	 * @return SDSoftwareSpec Software specification object.
	 */
	public SwThingy getSoftwareSpec() {
		return swSpec;
	}

	/**
	 * Get the tag and version string from SoftwareSpec object
	 */
	public String getSoftwareSpecString() {
		return swSpec.toString();
	}

	/**
	 * Get the tag string from stored software specification.
	 * @return String tag.
	 */
	public String getTag(){
		return swSpec.getTag(); // Delegate to software spec object.
	}

	/**
	 * Get the version string from stored software specification.
	 * @return String version.
	 */
	public String getVersion(){
		return swSpec.getVersion();
	}

	public List getAttrList() {
	    // A CONTENTS statement under a SUBPRODUCT has no attributes. A new empty list is returned
	    // on each call, so edits to it are not kept.
	    if( getObjectType().equals(SDObject.CONTENTS)
	    		&& parentType.equals(SDObject.SUBPRODUCT)) {
	        // Wow, the real live SDContentsStmt!  No attributes here, move on.
	        return(new ArrayList());
	    } else {
	        // Delegate getAttrList() to getSoftwareSpec().
	        return(getSoftwareSpec().getAttrList());
	    }
	}

	public List getAttrList(int filter) {
	    if( getObjectType().equals(SDObject.CONTENTS)
	    		&& parentType.equals(SDObject.SUBPRODUCT))  {
	        // Ditto here ...
	        return(new ArrayList());
	    } else {
	        // ... and here.
	        return(getSoftwareSpec().getAttrList(filter));
	    }
	}

	public List getAttrList(String name) {
	    if( getObjectType().equals(SDObject.CONTENTS)
	    		&& parentType.equals(SDObject.SUBPRODUCT))  {
	        // And yet again.
	        return(new ArrayList());
	    } else {
	        return(getSoftwareSpec().getAttrList(name));
	    }
	}
	/**
	 * Call generator for child - 1 indent level over this container.
	 *
	 */
	public void generateSpecInfo(PrintStream gpsOut, int indent){

	    // Get reference to the parent.
	    SwThingy parent = getParent();
		// Set up the GPS message object
		SDObject.gsiSetupMessageObject(message);
		// Set the indent to reflect this object
		GPSmsg.setIndentAmount(indent);

		SDComment header = (SDComment)this.getHeaderComment();
		SDComment inLineComment  = (SDComment)this.getInLineComment();
		String           lineCommentStr = GPSUtils.EMPTY;
		String           outStr    =  SDObject.EMPTY;

		if (header != null) {
			// Let the comment write out its self
			header.generateSpecInfo(gpsOut, indent);
		}

		if(inLineComment != null) {
			lineCommentStr = SDObject.BLANK + inLineComment.toString();
		}

		// Output line is the object type, BLANK, the spec string, then BLANK and the in-line
		// comment if there is one.
		outStr =  getObjectType() + SDObject.BLANK + swSpec.toString();
		if (GPSUtils.stringNotEmpty(lineCommentStr)) {
			outStr = outStr + lineCommentStr;
		}

		// The indent is static on GPSmsg, so it is reset after printing to keep later output from
		// being shifted.
		GPSmsg.printString(outStr, gpsOut);


		// Reset the indent
		GPSmsg.resetIndentAmount();
	}

	/**
	 * Getter method.
	 * @return String representation of contents of SDSwSpecContainer.
	 */
	public String getObjectValue(){
		// The spec's string form takes precedence over the value stored by the superclass.
		if (swSpec != null) {
			return swSpec.toString();
		}
		else {
			return super.getObjectValue();
		}
	}

	/**
	 * Method to gather Bundles, Filesets, Products and Subproducts as PSF children
	 * whose tag and version attributes match that of this spec.
	 */
	private void gatherBundleFilesetStepChildren() {
		// Get our own software spec object
		SDSoftwareSpec mySpec = (SDSoftwareSpec)getSoftwareSpec();
		// Get the candidate step children we already have adopted
		List stepChildList = getStepChildList();
		// Clear the list
		stepChildList.clear();
		// Get our ancestor PSF list
		List ancestorPSFList = getAncestorList(SDObject.PSF,false);
		// Walk the list of PSF ancestors and concatenate descendents of correct type
		// to form valid candidate list
		SDObject parent = null;
		boolean parentISaDepSet = false;

		// A dependency set does not hold the candidate cache; its own parent does. The identity
		// check relies on parentType being the interned constant.
		if(parentType == SDObject.SDDEPENDENCYSET){
			parent = (SDObject)getParent();
			 // Use the dependency set's parent instead
			parent = (SDObject)parent.getParent();
		}
		else
			parent = (SDObject)getParent();

		// No parent to cache the candidates on
		if(parent == null)
			return;

		List candidateList; // Gather all PSF nodes and nodes they contain into one list

		/*
		 * Gather all the Filesets, etc. from each PSF node from which this
		 * may descend.
		 */
		if(parent.getCachedCandidateList() == null ||
				parent.getCandidateCacheCount() != getModificationCount()){
			// The cache is rebuilt when it is absent or when its recorded count differs from the
			// current modification count.
			List typeList = new ArrayList(4);
			candidateList = new ArrayList(20);
			typeList.add(SDObject.BUNDLE);
			typeList.add(SDObject.PRODUCT);
			typeList.add(SDObject.SUBPRODUCT);
			typeList.add(SDObject.FILESET);

			for (Iterator i = ancestorPSFList.iterator(); i.hasNext();) {
				SwThingy psfNode = (SwThingy) i.next();
				candidateList.addAll(psfNode.getDescendentList(typeList, false));
			}

		  // The cache lives on the parent, so sibling containers under the same parent share one
		  // candidate list.
		  parent.setCachedCandidateList(candidateList);
		  parent.setCandidateCacheCount(getModificationCount());
		}
		else
			candidateList = parent.getCachedCandidateList();

		// Process each candidate
		// This process should resolve any Filesets in IFTs and
		// any Bundles in Products
		for (Iterator i = candidateList.iterator(); i.hasNext();) {
			SwThingy candidateNode = (SwThingy) i.next();
			// A match is linked both ways: adopted as a step child, with this container recorded
			// as its step parent.
			if (mySpec.matches(candidateNode)) {
				adoptChild(candidateNode);
				candidateNode.addStepParent(this);
			}
		}
	}

	/**
	 * Method to gather Subproducts as Top level Product children
	 * whose tag matches that of this spec.
	 */
	public void gatherSubproductStepChildren() {
		// Get our own software spec object
		SDSoftwareSpec mySpec = (SDSoftwareSpec)getSoftwareSpec();
		// Get the candidate step children we already have adopted
		List stepChildList = getStepChildList();
		// Clear the list
		stepChildList.clear();
		// Get our top level product list
		List ancestorList = getAncestorList(SDObject.PRODUCT,false);

		// Take the children of the first PRODUCT ancestor
		// as the candidate list
		SwThingy parent = (SwThingy) ancestorList.get(0);
		// get(0) throws IndexOutOfBoundsException when there is no PRODUCT ancestor. Only direct
		// children are candidates, matched by exact name equal to the tag.
		List candidateList = parent.getChildList();

		// Process each candidate
		for (Iterator i = candidateList.iterator(); i.hasNext();) {
			SwThingy candidateNode = (SwThingy) i.next();
			if (candidateNode.getObjectName().equals(swSpec.getTag())) {
				adoptChild(candidateNode);
				candidateNode.addStepParent(this);
			}
		}
	}

	/**
	 * This is the 'selector' step within the
	 * GPS software specification resolution process.
	 *
	 * It's job is to resolve 'references' from SDSoftwareSpec to all objects in the
	 * node map that would be chosen by the resolution process for the software
	 * specification string contained by the specific SDSoftwareSpec node.
	 *
	 * In a SDSwSpecContainer, this step only does something if the
	 * owning object is a Bundle, Fileset, dependency set or Subproduct.
	 *
	 */
	public void select(List targetList){
		// Get our parent
		SwThingy parent = getParent();
		// Get our candidate list
		List stepChildList = getStepChildList();

		// Earlier step children are discarded on every call, even when nothing is resolved
		// afterwards.
		stepChildList.clear();
		// Is it null(should never be null)?
		if(parent == null)
			return;
		// Get its type
		String parentType = parent.getObjectType();
		// If its a Bundle, Fileset or dependency set
		if(parentType == SDObject.BUNDLE ||
				parentType == SDObject.FILESET ||
				parentType == SDObject.SDDEPENDENCYSET){

			// If this doesn't exist, we will fail soon enough
			if(targetList == null)
				return;
			// Get an iterater
			for (Iterator i = targetList.iterator(); i.hasNext();) {
				// Only Bundle, Fileset and dependency-set owners match against targetList. A
				// Subproduct owner ignores it and searches its top product instead.
				SwThingy candidateNode = (SwThingy) i.next();
	            if (swSpec.matches(candidateNode)) {
					adoptChild(candidateNode);
					candidateNode.addStepParent(this);
				}
			}
		}
		else if(parentType == SDObject.SUBPRODUCT)
			gatherSubproductStepChildren();
	}

	/**
	 * Method to return the object type and tag of this container
	 */
	public String toString(){
		// For example, type "contents" with tag "X" gives "contents: X".
		return getObjectType() + ":" + " " + swSpec.getTag();
	}

	/**
	 * Local validate
	 */
	protected List localValidate(){
		List retList = new ArrayList(1);
		// Check step children
		if (GPSUtils.listIsEmpty(this.getStepChildList()) &&
		    getObjectType() != SDObject.ANCESTOR) {

			// parent is dereferenced below, so an unresolved container without a parent throws
			// NullPointerException.
			SwThingy parent = getParent();

			// Report the error.
			Object msgArgs[] = {
				toString(),
				parent.toString()
			};
			retList.add(new GPSValidationErrorObject(
					message.getString("GPSValidationErrorObject.contentsNotResolved"
							, msgArgs ),
					(SwThingy) null,
					this,
					0));
		}
		return retList;
	}
	/**
	 * Yes, I'm unique
	 */
	public boolean amUnique(){
		return true;
	}

	/**
	 * Yes, I'm a selector
	 */
	public boolean isSelector(){
		return true;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
	public String getSubType() {
		return this.subType;
	}
}
