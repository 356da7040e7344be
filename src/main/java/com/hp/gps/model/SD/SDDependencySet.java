package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A set of alternative requisites from a spec delimited by "|". It keeps one child per alternative
 * and one attribute per child, rebuilt whenever children change.
 */
public class SDDependencySet
        extends SDRefers {

    
    private static String identR = "@(#) $Revision: 1.10 $";
    private static String identD = "$Date: 2004/04/08 18:28:16 $";

    private static GPSmsg message = new GPSmsg();

    private String childType = SDObject.EMPTY;
    private String spec = SDObject.EMPTY;
    private boolean hasUnclaimedLineComment = false;
    private boolean verboseToString = false;

	private SwThingy parentFileset = null;

	/**
	 * Constructor for the DependencySet object
	 *
	 * @param childType
	 *            Either Prerequisiste or Corequisite set
	 * @param spec
	 *            Spec of tokens delimited by |
	 * @param f
	 *            SwThingy of parent
	 */
	public SDDependencySet(String childType, String spec, SwThingy f)
	{
		setup(childType, spec, f);
	}

	/**
	 * Constructor for the DependencySet object
	 *
	 * @param scan
	 *            GPSScanner set to 1st position of multiple
	 * @param parent
	 *            SwThingy of parent
	 * @exception GPSStructureException
	 *                If the scanner fails or the spec has a syntax error
	 */
	public SDDependencySet(GPSScanner scan, SwThingy parent) throws GPSStructureException
	{
		String keyword;
		String initialKeyword;
		boolean assumeWellFormed = true;
		boolean foundFirstKeyword = false;
		boolean hasUnclaimedLineComment = true;

        setObjectType(SDObject.SDDEPENDENCYSET);

			try {
			// If the scanner already holds a keyword, the set is built from that single line
			// without advancing the scanner. This early return skips parent.gatherStepChildren.
			initialKeyword = scan.getKeyword();
			if(GPSUtils.stringNotEmpty(initialKeyword) ) {
				setup(initialKeyword.intern(), scan.getValue(), parent);
				if(scan.hasComment() ) {
					setInLineComment(new SDComment(scan.getComment() ) );
				}
				return;
			}

			for(;scan.next() != -1; ) {
				if(scan.hasKeyword()) {
					this.firstObjFound = true;
					if(scan.hasComment() ) {
						hasUnclaimedLineComment = true;
						setUnclaimedLineComment(new SDComment(scan.getComment() ) );
					}
					else {
						hasUnclaimedLineComment = false;
					}
					keyword = scan.getKeyword().intern();
					if(!foundFirstKeyword && assumeWellFormed) { // We already know it's a DependencySet...
							foundFirstKeyword = true;                             // Eat first Keyword
						if(keyword.equals(getObjectType())) {
							setHeaderComment(getUnclaimedComment() );
							setInLineComment(getUnclaimedLineComment() );
						}
					}

					// The first corequisites or prerequisites keyword completes the set and ends
					// the loop. Other keywords are passed over.
					if(keyword == SDObject.COREQUISITES || keyword == SDObject.PREREQUISITES) {
						setup(keyword, scan.getValue(), parent);
						break;
					}
				}
				if(scan.isComment() || scan.isBlank()) {
					comment = new SDComment(scan);
					setUnclaimedComment(comment);
				}

			}
		} catch(IOException ioe) {
            throw new GPSStructureException(ioe.toString());
        } catch(GPSswSpecSyntaxErr se) {
            throw new GPSStructureException(se.getMessage());
        }
        parent.gatherStepChildren();
	}

	/**
	 * Helper method called by constructors to create the DependencySet object
	 *
	 * @param childType
	 *            Either Prerequisiste or Corequisite set
	 * @param spec
	 *            Spec of tokens delimited by |
	 * @param f
	 *            SwThingy of parent
	 */
	private void setup(String childType, String spec, SwThingy f)
	{
		String token;    // Does NOT need to be kept as attribute of obj - Not needed again

		this.childType = childType;
		this.spec = spec;

		parentFileset = f;

		setObjectType(SDObject.SDDEPENDENCYSET);
		setParent(f);
		// childType is compared by reference, so it must be the interned constant. Any other text
		// is treated as prerequisites.
		if(childType == SDObject.COREQUISITES) {
			addValidChildren(SDObject.COREQUISITES);
		}
		else {
			addValidChildren(SDObject.PREREQUISITES);
		}

		// An empty spec leaves the set with no children or attributes. The valid child type is
		// still registered.
		if(GPSUtils.stringIsEmpty(spec) ) {
			return;
		}

		if(getHeaderComment() == null) {
			setHeaderComment(getUnclaimedComment() );
		}

		SwThingy c;
		// StringTokenizer skips empty tokens, so "a || b" gives the children "a" and "b" after
		// trimming.
		StringTokenizer st = new StringTokenizer(spec, "|");
		for(; st.hasMoreTokens(); ) {
			token = st.nextToken();
			token = token.trim(); // Just to be safe
			if(childType == SDObject.COREQUISITES) {
				c = addChild(new SDCorequisites(token, this) );
			}
			else {
				c = addChild(new SDPrerequisites(token, this) );
			}
			// Only the first child receives the pending line comment.
			if(hasUnclaimedLineComment) {
				c.setInLineComment(getUnclaimedLineComment());
				hasUnclaimedLineComment = false;
			}
		}
		// Each addChild has already rebuilt the attributes. This call also clears them when the
		// spec holds only delimiters.
		buildAttrs();
	}

	/**
	 * Remove Child specified by reference
	 *
	 * @param childRef
	 *            SwThingy of child to remove
	 * @exception GPSStructureException
	 *                If the child cannot be removed
	 */
	public void destroyChild(SwThingy childRef)
	throws GPSStructureException
	{
		// Attributes are rebuilt so they stay one per remaining child, renumbered from 1.
		super.destroyChild(childRef);
		buildAttrs();
	}

	/**
	 * Add the passed child to the end of this object
	 *
	 * @param child
	 *            SwThingy to add
	 * @return SwThingy of added child
	 */
	public SwThingy addChild(SwThingy child)
	{
		SwThingy c = super.addChild(child);
		// parentFileset must already be set by setup, because buildAttrs reads it.
		buildAttrs();
		return c;
	}

	/**
	 * return a list of step children specified by this DependencySet
	 *
	 * @return List of SwThingy of SDDependencySteps
	 */
	public List getDependencyStepChildList()
	{
		List retList = new ArrayList();
		List myChildren = getChildList();
		SwThingy d;
		for(Iterator i = myChildren.iterator(); i.hasNext(); ) {
			d = (SwThingy)i.next();
			retList.addAll(d.getStepChildList());
		}
		return retList;
	}

	/**
	 * Rebuild the attribute list with one attr of the set type per child spec.
	 */
	private void buildAttrs()
	{
		// Attributes are numbered from 1 in child order. For example, two children give instances
		// 1 and 2. The line number comes from the parent only when it is a fileset, otherwise -1.
		SDMultiple newAttr;
		clearAttrList();
		int setCnt = 0;
		String attrSpec;
		int scannerLineNum = -1;
		List myChildren = getChildList();
		Iterator i = myChildren.iterator();

		attrSpec = SDObject.EMPTY;
		SwThingy d;
		while(i.hasNext()) {
			d = (SwThingy)i.next();
			attrSpec = d.getObjectValue();
			setCnt++;
			if(parentFileset.getObjectType().equals(SDObject.FILESET)) {
				scannerLineNum = ((SDFileset)parentFileset).getScannerLineNum();
			}
			else {
				scannerLineNum = -1;
			}
			newAttr = new SDMultiple(
			        childType,
			        attrSpec,
			        scannerLineNum,
			        this,
			        SDObject.gpsDef,
			        childType,
			        setCnt);
			addAttr(newAttr);
		}
		//Process step children
		i = myChildren.iterator();
		// Step children are gathered only after all attributes have been rebuilt.
		while(i.hasNext()) {
			d = (SwThingy)i.next();
			d.gatherStepChildren();
		}
	}

	/**
	 * returns the GPS spec string without the set type
	 *
	 * @return String of spec
	 */
	public String getSoftwareSpecString()
	{
		return getMySpec(SDObject.EMPTY);
	}

	/**
	 * The method returns prerequisite or corequisite
	 *
	 * @return (String)
	 */
	public String getSetType()
	{
		return childType;
	}

	/**
	 * Builds the spec string of the children joined by " | ", prefixed by the
	 * given type
	 *
	 * @param mytype
	 *            prerequisites or corequisites
	 * @return String
	 */
	private String getMySpec(String mytype)
	{
		List myChildren = getChildList();
		Iterator i = myChildren.iterator();
		SwThingy d;
		String outstr = mytype + SDObject.BLANK;
		String orBarStr = " | ";
		String delimeter = SDObject.EMPTY;
		boolean firstChild = true;
		while (i.hasNext()) {
			d = (SwThingy) i.next();
			if (firstChild) {
				delimeter = SDObject.EMPTY;
				firstChild = false;
			} else {
				delimeter = orBarStr;
			}
			outstr += delimeter + d.getObjectValue();
		}
		return outstr;
	}

	/**
	 * This flag is used when comparing dependencysets object, we need to do
	 * more then just see if they were instantiated by the same spec.
	 * Two dependency set owned by different fileset may have different attrs,
	 * but may also share the same set, printName, spec etc etc
	 */
	public void setVerboseToString(boolean verbose)
	{
		verboseToString = verbose;
	}

	/**
	 * Returns the full spec when verbose, otherwise a short description of the
	 * set
	 */
	public String toString()
	{
		if(verboseToString) {
			return getMySpec(childType);
		}
		else {
			return "OR " + childType + " set";
		}
	}

	/**
	 * The set is unique unless a sibling dependency set has the same verbose spec, meaning the
	 * same type and the same children in order. Every child of that type is cast to
	 * SDDependencySet.
	 */
	public boolean amUnique()
	{
		if(getParent() == null) {
			return true;    // no parent, nothing to compare against
		}
		SwThingy myParent = getParent();
		boolean isUnique = true; // Innocent until proven guilty
		String mySpec = getMySpec(childType);
		String siblingSpec = SDObject.EMPTY;
		List parentSDDSlist = myParent.getChildList(SDObject.SDDEPENDENCYSET);
		if(GPSUtils.listNotEmpty(parentSDDSlist)) {
			if(parentSDDSlist.size() == 1) {
				return true; //By definition i'm unique if im only one here
			}
			SDDependencySet d;
			for(Iterator pi = parentSDDSlist.iterator(); pi.hasNext(); ) {
				d = (SDDependencySet)pi.next();
				if(this == d) {
					continue;        // DO NOT COMPARE TO OURSELVES
				}
				// The sibling's flag is reset to false, not to its earlier value.
				d.setVerboseToString(true);
				siblingSpec = d.toString();
				d.setVerboseToString(false);
				if(mySpec.equals(siblingSpec)) {
					isUnique = false;
					break;
				}
			}
		}
		return isUnique;
	}

    /**
     * Reports an error if this DependencySet has no requisites
     */
    protected List localValidate()
    {
        // Returns null when the set has any corequisites or prerequisites, otherwise a list with
        // one error.
        List retList = null;
        List contentsList;

        contentsList = getChildList(SDObject.COREQUISITES);
        contentsList.addAll(getChildList(SDObject.PREREQUISITES));
        if(contentsList.size() == 0) {
            retList = new ArrayList(1);
            Object[] msgArgs = {toString(), childType};

            retList.add(new GPSValidationErrorObject(
                    message.getString("SDDependencySet.noRequisites", msgArgs),
                    (SwAttribute)null,
                    (SwThingy)this,
                    2));
        }
        return retList;
    }

    /**
     * Generate spec info based on the passed in Print stream
     *
     * @param gpsOut
     *            PrintStream
     * @param indent
     *            Starting indent level
     */
    public void generateSpecInfo(PrintStream gpsOut, int indent)
    {
        SDComment header = null;
        SDComment inLineComment = null;
        String lineCommentStr = GPSUtils.EMPTY;

        String outStr = SDObject.EMPTY;
        SDObject.gsiSetupMessageObject(message);
        GPSmsg.setIndentAmount(indent);
        header = (SDComment) getHeaderComment();
        inLineComment = (SDComment) getInLineComment();

        if(null != header) {
            header.generateSpecInfo(gpsOut, indent);
        }
        if(null != inLineComment) {
            lineCommentStr = SDObject.BLANK + inLineComment.toString();
        }

        // The header comment is printed on its own lines first. The inline comment follows the
        // spec after a blank on the same line.
        outStr = this.getMySpec(this.childType);
        if(GPSUtils.stringNotEmpty(lineCommentStr)) {
            outStr += lineCommentStr;
        }
        GPSmsg.printString(outStr, gpsOut);
        // The indent is reset rather than restored to the value passed in.
        GPSmsg.resetIndentAmount();
    }

}
