/*
 * Parses software specification strings of the form dotted tag, then comma-separated version
 * fields such as "pos2k,r=2.7,a=HP-UX_B.11.00", and decides whether candidate software objects
 * match them. parseSoftwareSpec splits the tag into up to eight dot-separated segments in
 * tagArray. The parse* helpers read each keyed field into an operator/value field pair, and
 * setVersionField stores the field text in a fixed slot of versionArray, from which getTag and
 * getVersion rebuild the canonical string. The r, a and v fields are also mirrored as observed
 * attributes, so a change to an attribute calls update(), which re-parses every attribute in
 * version-only mode. matches() compares tag, revision, architecture and vendor against a
 * candidate's own spec and records each successful candidate in matchList.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSStringBuffer;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.StringTokenizer;

/*
 * Holds Software Distributor-style software
 * specfication strings.
 * For example: "pos2k,r=2.7,a=HP-UX_B.11.00"
 */

public class SDSoftwareSpec extends SDObject
{
	private static final String identR =
		"@(#) $Revision: 1.55 $";
	private static final String identD =
		"$Date: 2004/03/11 20:44:37 $";

	/**
	 * Cache rebuilt on every getTag call by joining the non-empty tagArray segments with dots.
	 */
	private String tag = EMPTY;
	private String version = EMPTY;
	private int tagCnt = 0;
	private String firstTagValue;
	private String secondTagValue;
	private String softwareSpec = null;
	private String locationOperator;
	private String locationValue;
	private String revisionOperator;
	private String revisionValue;
	private String architectureOperator;
	private String architectureValue;
	private String vendorOperator;
	private String vendorValue;
	private String categoryOperator;
	private String categoryValue;
	private String qualifierOperator;
	private String qualifierValue;
	private String filesetRevOperator;
	private String filesetRevValue;
	private String filesetArchOperator;
	private String filesetArchValue;

	/**
	 * Object whose step children are regathered after setValue or update; its type also prefixes
	 * this spec's object type.
	 */
	private SwThingy	containingObject = null;
	private int commaIndex;
	private int dotIndex;

	/**
	 * True only while a version-only parse (state 2) from update() runs; it stops that parse from
	 * writing back into the attributes being read.
	 */
	private boolean inUpdate = false;
	/**
	 * Set once a parent is assigned; from then on initializeAttrs keeps the model's modified flag
	 * as it was before resetting the default attributes.
	 */
	private boolean checkModelModified = false;

	/**
	 * Dot-separated tag segments, eight slots, filled with empty strings by each full parse; the
	 * first empty slot marks the end of the tag.
	 */
	private ArrayList tagArray = new ArrayList(8);
	/**
	 * Eight slots holding "type+operator+value" text, indexed by field: l=0, r=1, a=2, v=3, c=4,
	 * q=5, fr=6, fa=7.
	 */
	private ArrayList versionArray = new ArrayList(8);
	/**
	 * Specs of candidates that matches() accepted; update() empties it before the containing
	 * object regathers its children.
	 */
	private ArrayList matchList = new ArrayList(2);

	private static GPSmsg msg = new GPSmsg();

	public SDSoftwareSpec()
	{
		super();
	}

	/**
	 * A null spec leaves both arrays empty, so the tag and version getters must not be called
	 * before a later parse.
	 */
	public SDSoftwareSpec(String softwareSpec)
	{
		super();

		if (softwareSpec == null)
		{
			return;
		}

		parseSoftwareSpec(softwareSpec);
	}

	/**
	 * The flag must be set before the parent is attached so that a later parse in the same
	 * constructor preserves the model-modified state.
	 */
	public void setParent(SwThingy parent)
	{
		checkModelModified = true;
		super.setParent(parent);
	}

	/**
	 * The parent is set before parsing so that initializeAttrs sees checkModelModified; an empty
	 * spec skips parsing entirely.
	 */
	public SDSoftwareSpec(String softwareSpec, SwThingy containingObject, SwThingy swSpecContainer)
	{
		this.containingObject = containingObject;

		setObjectType(containingObject);

		setParent(swSpecContainer);

		if (GPSUtils.stringIsEmpty(softwareSpec))
		{
			return;
		}

		parseSoftwareSpec(softwareSpec);
	}

	/**
	 * Builds the spec text from the object's own name and attributes and then parses it like any
	 * other spec string.
	 */
	public SDSoftwareSpec(SwThingy referredObject)
	{
		super();

		if (referredObject == null)
		{
			return;
		}

		parseSoftwareSpec(buildSoftwareSpecString(referredObject));
	}

	/**
	 * Produces "parent.name" for filesets and subproducts and then ",key=value" for each non-empty
	 * attribute; for example, fileset "fs" under "prod" with revision 1.0 gives "prod.fs,r=1.0".
	 */
	private String buildSoftwareSpecString(SwThingy referredObject)
	{
		String[] specAttrNames = { "location", "revision", "architecture", "vendor_tag" };

		String[] specAttrKeys = { "l", "r", "a", "v" };

		SwAttribute attr = null;

		GPSStringBuffer specB = new GPSStringBuffer(25);

		String delim = EMPTY;
		String objectType = referredObject.getObjectType();
		String objectName = referredObject.getObjectName();
		SwThingy queryObj = null;

		// Object types are compared by reference, which works only because type strings are shared
		// constants or interned.
		if ((objectType == FILESET) || (objectType == SUBPRODUCT))
		{
			SwThingy parent = referredObject.getParent();

			specB.append(parent.getObjectName() + ".");
		}

		specB.append(objectName);

		for (int i = 0; i < specAttrNames.length; i++)
		{
			// A subproduct has its location, revision, architecture and vendor read from its
			// parent, not from itself.
			if (objectType == SUBPRODUCT)
			{
				queryObj = referredObject.getParent();
			}
			else
			{
				queryObj = referredObject;
			}

			attr = queryObj.getAttr(specAttrNames[i]);

			// Empty attributes add nothing, so the keys always appear in l, r, a, v order without
			// any empty fields.
			if ((attr != null) && (GPSUtils.stringNotEmpty(attr.getValue())))
			{
				delim = ",";

				specB.append(delim + specAttrKeys[i] + "=" + attr.getValue());
			}

			attr = null;
		}

		return (specB.toString());
	}

	/**
	 * Only sets the object type; no spec is parsed, so the tag and version arrays stay empty until
	 * parseSoftwareSpec is called.
	 */
	public SDSoftwareSpec(SwThingy referredObject, SwThingy containingObject)
	{
		this.containingObject = containingObject;

		setObjectType(containingObject);

		if (referredObject == null)
		{
			return;
		}
	}

	/**
	 * Combines the container's type with SOFTWARESPEC and interns the result so that the == type
	 * checks elsewhere still hold.
	 */
	private void setObjectType(SwThingy containingobject)
	{
		if (containingObject != null)
		{
			super.setObjectType((containingObject.getObjectType() + SOFTWARESPEC).intern());
		}
		else
		{
			setObjectType(SOFTWARESPEC);
		}
	}

	/**
	 * The canonical text is the dotted tag followed by the version fields in slot order, whatever
	 * order the input used.
	 */
	public String toString()
	{
		return (getTag() + getVersion());
	}

	private void setTagCnt(int i)
	{
		tagCnt = i;
	}

	/**
	 * Throws for an index outside 0..7 or before any parse has filled the list.
	 */
	public String getTagValue(int idx)
	{
		return (String) tagArray.get(idx);
	}
	public String getSecondTagValue()
	{
		return getTagValue(1);
	}

	public String getFirstTagValue()
	{
		return getTagValue(0);
	}
	/**
	 * Re-parses from scratch, which resets all fields, and then lets the containing object rebuild
	 * its children from the new spec.
	 */
	public void setValue(String val)
	{
		parseSoftwareSpec(val);

		if (containingObject != null)
		{
			containingObject.gatherStepChildren();
		}
	}

	public String getArchOp()
	{
		return architectureOperator;
	}
	public void setArchOp(String v)
	{
		architectureOperator = v;
	}
	public String getArch()
	{
		return architectureValue;
	}
	public void setArch(String v)
	{
		architectureValue = v;
	}
	public String getVendorOp()
	{
		return vendorOperator;
	}
	public void setVendorOp(String v)
	{
		vendorOperator = v;
	}
	public String getVendor()
	{
		return vendorValue;
	}
	public void setVendor(String v)
	{
		vendorValue = v;
	}
	public String getCategoryOp()
	{
		return categoryOperator;
	}
	public void setCategoryOp(String v)
	{
		categoryOperator = v;
	}
	public String getCategory()
	{
		return categoryValue;
	}
	public void setCategory(String v)
	{
		categoryValue = v;
	}
	public String getQualifierOp()
	{
		return qualifierOperator;
	}
	public void setQualifierOp(String v)
	{
		qualifierOperator = v;
	}
	public String getQualifier()
	{
		return qualifierValue;
	}
	public void setQualifier(String v)
	{
		qualifierValue = v;
	}
	public String getLocationOp()
	{
		return locationOperator;
	}
	public void setLocationOp(String v)
	{
		locationOperator = v;
	}
	public String getLocation()
	{
		return locationValue;
	}
	public void setLocation(String v)
	{
		locationValue = v;
	}
	public String getRevisionOp()
	{
		return revisionOperator;
	}
	public void setRevisionOp(String v)
	{
		revisionOperator = v;
	}
	public String getRevision()
	{
		return revisionValue;
	}
	public void setRevision(String v)
	{
		revisionValue = v;
	}
	public String getFilesetRevOp()
	{
		return filesetRevOperator;
	}
	public void setFilesetRevOp(String v)
	{
		filesetRevOperator = v;
	}
	public String getFilesetRev()
	{
		return filesetRevValue;
	}
	public void setFilesetRev(String v)
	{
		filesetRevValue = v;
	}
	public String getFilesetArchOp()
	{
		return filesetArchOperator;
	}
	public void setFilesetArchOp(String v)
	{
		filesetArchOperator = v;
	}
	public String getFilesetArch()
	{
		return filesetArchValue;
	}
	public void setFilesetArch(String v)
	{
		filesetArchValue = v;
	}

	public String getValue()
	{
		return toString();
	}
	/**
	 * Maps a field key to its slot and typed setter; the two-letter fileset keys "fa" and "fr"
	 * become 'A' and 'R' so that they do not collide with the plain 'a' and 'r'.
	 */
	public void setVersionField(String fieldType, String fieldOper, String newFieldValue)
	{
		int idx = 0;
		char type;

		if (fieldType.equals("fa"))
		{
			type = 'A';
		}
		else if (fieldType.equals("fr"))
		{
			type = 'R';
		}
		else
		{
			type = fieldType.charAt(0);
		}

		switch (type)
		{
			case 'r' :
			{
				idx = 1;
				setRevision(newFieldValue);
				setRevisionOp(fieldOper);
				break;
			}
			case 'l' :
			{
				idx = 0;
				setLocation(newFieldValue);
				setLocationOp(fieldOper);
				break;
			}
			case 'a' :
			{
				idx = 2;
				setArch(newFieldValue);
				setArchOp(fieldOper);
				break;
			}
			case 'v' :
			{
				idx = 3;
				setVendor(newFieldValue);
				setVendorOp(fieldOper);
				break;
			}
			case 'c' :
			{
				idx = 4;
				setCategory(newFieldValue);
				setCategoryOp(fieldOper);
				break;
			}
			case 'q' :
			{
				idx = 5;
				setQualifier(newFieldValue);
				setQualifierOp(fieldOper);
				break;
			}
			case 'R' :
			{
				idx = 6;
				setFilesetRev(newFieldValue);
				setFilesetRevOp(fieldOper);
				break;
			}
			case 'A' :
			{
				idx = 7;
				setFilesetArch(newFieldValue);
				setFilesetArchOp(fieldOper);
				break;
			}
			default :
			{
			}
		}

		// The slot keeps the raw key, so "fr" with "=" and "1.0" is stored as "fr=1.0" in slot 6.
		versionArray.set(idx, fieldType + fieldOper + newFieldValue);
	}

	/**
	 * Joins segments until the first empty one; for example, ["prod","fs","",...] gives "prod.fs".
	 */
	public String getTag()
	{
		tag = EMPTY;
		String delim = EMPTY;

		for (int i = 0; ((GPSUtils.stringNotEmpty(getTagValue(i)))) && (i <= 7); i++)
		{
			if (i > 0)
			{
				delim = ".";
			}

			tag = tag + delim + getTagValue(i);
		}

		return tag;
	}

	/**
	 * Each non-empty slot adds a leading comma; for example, input "p,a=X,r=1" yields ",r=1,a=X"
	 * because revision (slot 1) comes before architecture (slot 2).
	 */
	public String getVersion()
	{
		String retStr = EMPTY;
		String vfStr = EMPTY;

		for (int i = 0; i <= 7; i++)
		{
			vfStr = (String) versionArray.get(i);

			if (GPSUtils.stringNotEmpty(vfStr))
			{
				retStr += "," + vfStr;
			}
		}

		return retStr;
	}

	/**
	 * Decides whether candidate revision candRev satisfies this spec's revision operator against
	 * thisRev; it returns true for =, ==, <= or >= with equal strings, for != with different
	 * strings, and otherwise by comparing dot-separated components.
	 */
	private boolean compareRevisions(String thisRev, String candRev)
	{
		boolean retVal = false;
		boolean exactOnly = false;
		boolean notEqual = false;
		boolean lessEqual = false;
		boolean greaterEqual = false;
		boolean less = false;
		boolean greater = false;

		// find out what the revision operator is and set flags accordingly

		String revOp = getRevisionOp();

		if (revOp.equals("=") || revOp.equals("=="))
		{
			exactOnly = true;
		}

		if (revOp.equals("!="))
		{
			notEqual = true;
		}

		if (revOp.equals("<="))
		{
			lessEqual = true;
		}

		if (revOp.equals(">="))
		{
			greaterEqual = true;
		}

		if (revOp.equals("<"))
		{
			less = true;
		}

		if (revOp.equals(">"))
		{
			greater = true;
		}

		// if they are the same return true

		if (candRev.equals(thisRev))
		{
			// Equal strings satisfy only the inclusive operators; with < or > they fall through,
			// every component compares equal, and the result is false.
			if ((exactOnly) || (lessEqual) || (greaterEqual))
			{
				return true;
			}
		}

		// if they are exact and not equal return false

		if (exactOnly)
		{
			// With an exact operator, any text difference means no match, even for revisions that
			// differ only in padding, such as "2.7" and "2.7.0".
			return false;
		}

		// if they differ and notEqual return true

		if (!candRev.equals(thisRev))
		{
			if (notEqual)
			{
				return true;
			}
		}

		boolean isLess = false;
		boolean isGreater = false;

		// need to parse revs by dots and compare each
		// component for a more or less match

		StringTokenizer thisRevTok = new StringTokenizer(thisRev, ".");
		// Both revisions are split on dots so that they can be compared component by component.
		StringTokenizer candRevTok = new StringTokenizer(candRev, ".");

		int thisRevTokCnt = thisRevTok.countTokens();
		int candRevTokCnt = candRevTok.countTokens();
		// The shorter revision gets ".0" components appended so that both tokenizers yield the
		// same count; for example, "2.7" against "2.7.1" pads this side to "2.7.0".
		int diff = thisRevTokCnt - candRevTokCnt;
		int iflag = 0;

		if (diff != 0)
		{
			// Integer division of diff by its absolute value gives only the sign, -1 or 1.
			iflag = new Double(diff / Math.abs(diff)).intValue();
		}

		diff = Math.abs(diff);

		switch (iflag)
		{
			case -1 :
			{
				thisRevTok = reTokenizeWithPad(thisRevTok, diff);
				thisRevTokCnt = thisRevTok.countTokens();
				break;
			}
			case 1 :
			{
				candRevTok = reTokenizeWithPad(candRevTok, diff);
				candRevTokCnt = candRevTok.countTokens();
				break;
			}
			default :
			{
				break;
			}
		}

		String thisTok = EMPTY;
		String candTok = EMPTY;
		int intThisTok = 0;
		int intCandTok = 0;
		boolean cont = true;
		boolean isString = true;
		boolean isNumeric = false;
		// Only tokens starting with 1-9 count as numbers, so "0" and tokens with leading zeros are
		// compared as strings.
		String digitExpression = "^[1-9][0-9]*";
		// Tokens shorter than the digit count of Integer.MAX_VALUE (under 10 digits) fit in an
		// int, so the subtraction below cannot overflow.
		int maxIntLen = String.valueOf(Integer.MAX_VALUE).length();

		// these should be identical sets of tokens...now compare them
		while (thisRevTok.hasMoreTokens() && (cont))
		{
			// Stops at the first differing component; later components do not matter.
			thisTok = thisRevTok.nextToken();
			candTok = candRevTok.nextToken();

			isString = true;
			isNumeric = false;

			// if both tokens are digit strings shorter than MAX_INT
			// they are compared as integers, otherwise as strings

			if ((thisTok.matches(digitExpression)) && (candTok.matches(digitExpression)))
			{
				if ((thisTok.length() < maxIntLen) && (candTok.length() < maxIntLen))
				{
					isNumeric = true;
				}
			}

			if (isNumeric)
			{
				// Numeric comparison ranks "10" above "9"; for example, this "2.10" against
				// candidate "2.9" sets isLess, so the spec r<2.10 matches candidate 2.9.
				intThisTok = (new Integer(thisTok)).intValue();
				intCandTok = (new Integer(candTok)).intValue();

				diff = intThisTok - intCandTok;
			}
			else
			{
				diff = thisTok.compareTo(candTok);
			}

			iflag = 0;

			if (diff != 0)
			{
				iflag = new Double(diff / Math.abs(diff)).intValue();
			}

			// isGreater means the candidate's component is higher and isLess means it is lower, so
			// the flags describe the candidate relative to this spec.
			switch (iflag)
			{
				case -1 :
				{
					// this rev is less than cand rev
					isGreater = true;
					cont = false;
					break;
				}
				case 1 :
				{
					// this rev is greater than cand rev
					isLess = true;
					cont = false;
					break;
				}
				default :
				{
					break;
				}
			}
		}

		// The strict and inclusive forms share this test; the inclusive equal case has already
		// returned true above.
		if (lessEqual || less)
		{
			if (isLess)
			{
				return true;
			}
		}

		if (greaterEqual || greater)
		{
			if (isGreater)
			{
				return true;
			}
		}

		// An operator that is none of the listed forms also ends up here with false.
		return false;
	}

	/**
	 * Drains the tokenizer, rejoins its tokens with dots and appends diff ".0" components; for
	 * example, tokens 2,7 with diff 1 give "2.7.0", re-split.
	 */
	private StringTokenizer reTokenizeWithPad(StringTokenizer tok, int diff)
	{
		StringTokenizer reTok = null;
		String revStr = EMPTY;
		String delim = EMPTY;

		while (tok.hasMoreTokens())
		{
			revStr = revStr + delim + tok.nextToken();
			delim = ".";
		}

		for (int i = 1; i <= diff; i++)
		{
			revStr = revStr + ".0";
		}

		reTok = new StringTokenizer(revStr, ".");

		return reTok;
	}

	/**
	 * Architecture strings are equal, or are split on "_" and compared part by part; a differing
	 * part may hold "/"-separated alternatives.
	 */
	private boolean compareArchitectures(String thisArch, String candArch)
	{
		boolean retVal = false;

		// Are they the same? If so return true

		if (candArch.equals(thisArch))
		{
			return true;
		}

		retVal = false;

		// NOT the same, perhaps we need to tokenize them
		// on the underscore

		StringTokenizer thisArchTok = new StringTokenizer(thisArch, "_");
		// Architectures with different numbers of "_" parts never match, because retVal stays
		// false.
		StringTokenizer candArchTok = new StringTokenizer(candArch, "_");

		int thisArchTokCnt = thisArchTok.countTokens();
		int candArchTokCnt = candArchTok.countTokens();
		String thisTok = EMPTY;
		String candTok = EMPTY;
		int thisSubTokCnt = 0;
		int candSubTokCnt = 0;
		String thisSTok = EMPTY;
		String candSTok = EMPTY;
		String[] thisSTary = null;
		String[] candSTary = null;

		if (thisArchTokCnt == candArchTokCnt)
		{
			for (int i = 1; i <= thisArchTokCnt; i++)
			{
				thisTok = thisArchTok.nextToken();
				candTok = candArchTok.nextToken();

				// For example, "HP-UX_B.11.00" against "HP-UX_B.11.11": "HP-UX" matches, but
				// "B.11.00" differs and has no "/", so the result is false.
				if (!(thisTok.equals(candTok)))
				{
					// A part such as "B.11.00/B.11.11" lists alternatives; against "B.11.11" the
					// counts are 2 and 1, and the shared "B.11.11" returns true at once without
					// checking later parts.
					if ((thisTok.indexOf("/") > -1) || (candTok.indexOf("/") > -1))
					{
						// they are NOT the same. Perhaps this token
						// is a list...-> HP-UX_B.10.20/R_licenses

						retVal = false;
						StringTokenizer thisSubTok =
							new StringTokenizer(thisTok, "/");
						StringTokenizer candSubTok =
							new StringTokenizer(candTok, "/");
						thisSubTokCnt = thisSubTok.countTokens();
						candSubTokCnt = candSubTok.countTokens();

						if (thisSubTokCnt == candSubTokCnt)
						{
							return false;
						}

						thisSTary = new String[thisSubTokCnt];
						candSTary = new String[candSubTokCnt];

						for (int k = 0; k < thisSubTokCnt; k++)
						{
							thisSTary[k] = thisSubTok.nextToken();
						}

						for (int k = 0; k < candSubTokCnt; k++)
						{
							candSTary[k] = candSubTok.nextToken();
						}

						// The pairs are checked in full cross product: any one shared alternative
						// is enough.
						for (int k = 0; k < thisSubTokCnt; k++)
						{
							for (int j = 0; j < candSubTokCnt; j++)
							{
								if (candSTary[j].equals(thisSTary[k]))
								{
									return true;
								}
							}
						}
					}
					else
					{
						// they are not the same and they are not
						// a list of compatibles => they can't match
						return false;
					}
				}
				else
				{
					retVal = true;
				}
			}
		}

		return retVal;
	}

	/**
	 * Requires the candidate's name to appear among this spec's tag segments and then checks the
	 * tag, revision, architecture and vendor in turn, stopping at the first failure.
	 */
	public boolean matches(SwThingy candidate)
	{
		if (candidate == null)
		{
			return false;
		}

		String thisRev = EMPTY;
		String thisArch = EMPTY;
		String thisVend = EMPTY;
		String candRev = EMPTY;
		String candArch = EMPTY;
		String candVend = EMPTY;

		boolean retVal = false;
		boolean useSpecCache = false;

		String candidateObjectType = candidate.getObjectType();
		String candidateObjectName = candidate.getObjectName();

		boolean cont = false;

		// Any segment may match, so a fileset named "fs" passes this check against the spec
		// "prod.fs".
		for (int j = 0; j <= 7; j++)
		{
			if (candidateObjectName.equals(getTagValue(j)))
			{
				cont = true;
			}
		}

		if (!(cont))
		{
			return false;
		}

		// The candidate is compared through its own parsed spec, not through its raw attributes.
		SDSoftwareSpec candSpec = (SDSoftwareSpec) (candidate.getSoftwareSpec());

		// Bundles and products must have the whole dotted tag equal; types other than these four
		// leave retVal false and never match.
		if ((candidateObjectType == BUNDLE) ||
			(candidateObjectType == PRODUCT))
		{
			if (!(candSpec.getTag().equals(getTag())))
			{
				return false;	// trivial won't match
			}

			retVal = true;
		}

		// Filesets and subproducts compare only the first two segments, the parent name and their
		// own name.
		if ((candidateObjectType == FILESET) ||
			(candidateObjectType == SUBPRODUCT))
		{
			if (!(candSpec.getFirstTagValue().equals(getFirstTagValue())) ||
				(!(candSpec.getSecondTagValue().equals(getSecondTagValue()))))
			{
				return false;
			}

			retVal = true;
		}

		// A revision on this spec needs one on the candidate: if the candidate has none, retVal
		// becomes false here, the architecture check is skipped and the vendor block returns
		// false.
		if (retVal)	// check revision
		{
			thisRev = getRevision();

			if (GPSUtils.stringNotEmpty(thisRev))
			{
				retVal = false;
				candRev = candSpec.getRevision();

				if (GPSUtils.stringNotEmpty(candRev))
				{
					retVal = compareRevisions(thisRev, candRev);
					if (!(retVal))
					{
						return false;
					}
				}
			}
		}

		// An empty architecture on this spec skips the check; a non-empty one needs the candidate
		// to have one that compareArchitectures accepts.
		if (retVal)	// check architecture
		{
			thisArch = getArch();

			if (GPSUtils.stringNotEmpty(thisArch))
			{
				retVal = false;
				candArch = candSpec.getArch();

				if (GPSUtils.stringNotEmpty(candArch))
				{
					retVal = compareArchitectures(thisArch, candArch);
					if (!(retVal))
					{
						return false;
					}
				}
			}
		}

		// A vendor on this spec matches an equal candidate vendor; unlike revision and
		// architecture, a candidate with no vendor is still accepted.
		if (retVal)	// check vendor
		{
			thisVend = getVendor();

			if (GPSUtils.stringNotEmpty(thisVend))
			{
				retVal = false;
				candVend = candSpec.getVendor();

				if (GPSUtils.stringNotEmpty(candVend))
				{
					if (candVend.equals(thisVend))
					{
						retVal = true;	// specs match so create
						// list entry (out below)
					}
				}
				else
				{
					retVal = true;
				}
			}
		}
		else
		{
			retVal = false;
		}

		// Each accepted candidate's spec is kept, so calling matches twice with the same candidate
		// adds it twice.
		if (retVal)
		{
			matchList.add(candSpec);
		}

		return retVal;
	}

	/**
	 * Ensures that r, a and v attributes exist with operator "=" and an empty value, creating
	 * missing ones as observed attributes so that their later changes reach update().
	 */
	private void initializeAttrs()
	{
		String[] attrKeys =
		{
			"r", "a", "v"
		};

		String defaultOper = "=";

		SwAttribute attr = null;

		boolean modelIsModified = false;

		// The flag is read before the reset so that the reset alone cannot leave the model marked
		// as modified.
		if (checkModelModified)
		{
			modelIsModified = getModelModified();
		}

		// The bound 2 covers exactly the three keys in attrKeys.
		for (int i = 0; i <= 2; i++)
		{
			attr = getAttr(attrKeys[i]);

			if (attr == null)
			{
				attr =
					new SDSimple(attrKeys[i], defaultOper, EMPTY, SOFTWARESPEC,
								 SwThingy.getSwDef());
				attr.addObserver(this);
				addAttr(attr);
			}
			else
			{
				attr.setOperator(defaultOper);
				attr.setValue(EMPTY);
			}
		}

		// Clears the flag only if it was clear before, so a change made before the reset still
		// shows as modified.
		if ((!(modelIsModified)) && (checkModelModified))
		{
			unsetModelModified();
		}
	}

	/**
	 * State 1 starts in tag mode and performs a full reset; state 2, used by update(), parses
	 * version fields only and keeps the current tag.
	 */
	public void parseSoftwareSpec(String spec)
	{
		parseSoftwareSpec(1, spec);
	}
	public void parseSoftwareSpec(int state, String spec)
	{
		// A full parse resets both arrays to eight empty slots, empties the field values and
		// resets the default attributes before reading.
		if (state != 2)
		{
			tagArray.clear();
			versionArray.clear();

			for (int i = 0; i <= 7; i++)
			{
				tagArray.add(EMPTY);
				versionArray.add(EMPTY);
			}

			clearVersion();

			initializeAttrs();
		}
		else
		{
			// A version-only parse skips the reset, so fields already set stay in place and the
			// new text only adds or replaces fields.
			inUpdate = true;
		}

		int strlen = spec.length();
		GPSStringBuffer tagStrBuf = new GPSStringBuffer();
		GPSStringBuffer strb = new GPSStringBuffer(spec);
		char c;
		int tagArrayIdx = 0;

		setTagCnt(tagArrayIdx);

		int Tag = 1;
		int Version = 2;
		char fieldType = ' ';
		char location = 'l';
		char revision = 'r';
		char architecture = 'a';
		char vendor = 'v';
		char category = 'c';
		char qualifier = 'q';
		char filesetField = 'f';
		char fsRev = 'R';
		char fsArch = 'A';
		int i;
		boolean tagFound = false;
		boolean tagRecorded = false;

		// Version handlers move i to the comma that ends their value, and the loop's i++ then
		// steps past it.
		for (i = 0; i < strlen; i++)
		{
			c = strb.charAt(i);

			if (state == Tag)
			{
				tagFound = true;
				tagRecorded = false;
				// In tag mode a dot starts the next segment and a comma ends the tag; for
				// "prod.fs,r=1", "prod" goes to slot 0, "fs" to slot 1, and version mode begins.
				switch (c)
				{
					case ',' :
					{
						tagRecorded = true;
						tagArray.set(tagArrayIdx, tagStrBuf.toString());
						tagStrBuf.reset();
						state = Version;
						break;
					}
					case '.' :
					{
						tagRecorded = true;
						tagArray.set(tagArrayIdx, tagStrBuf.toString());
						tagStrBuf.reset();
						tagArrayIdx++;
						break;
					}
					default :
					{
						tagStrBuf.append(c);
						break;
					}
				}

				setTagCnt(tagArrayIdx);
			}
			else
			{
				if (state == Version)
				{
					switch (c)
					{
						// In version mode, each key letter advances i to the operator; characters
						// that are not keys are skipped.
						case 'l' :
						{
							i++;
							i = parseLocation(i, strb);
							// Attributes are written only during a full parse; during update()
							// they are the source being read.
							if (!(inUpdate))
							{
								setVersionFieldAttr(String.valueOf(c), getLocationOp(),
													getLocation());
							}

							// Saves the parsed field in its fixed versionArray slot so that
							// getVersion can rebuild it in canonical order.
							setVersionField(String.valueOf(c), getLocationOp(),
											getLocation());

							break;
						}
						case 'r' :
						{
							i++;
							i = parseRevision(i, strb);

							if (!(inUpdate))
							{
								setVersionFieldAttr(String.valueOf(c), getRevisionOp(),
													getRevision());
							}

							setVersionField(String.valueOf(c), getRevisionOp(),
											getRevision());

							break;
						}
						case 'a' :
						{
							i++;
							i = parseArch(i, strb);
							if (!(inUpdate))
							{
								setVersionFieldAttr(String.valueOf(c), getArchOp(),
													getArch());
							}

							setVersionField(String.valueOf(c), getArchOp(),
											getArch());

							break;
						}
						case 'v' :
						{
							i++;
							i = parseVendor(i, strb);
							if (!(inUpdate))
							{
								setVersionFieldAttr(String.valueOf(c), getVendorOp(),
													getVendor());
							}

							setVersionField(String.valueOf(c), getVendorOp(),
											getVendor());

							break;
						}
						case 'c' :
						{
							i++;
							i = parseCategory(i, strb);
							if (!(inUpdate))
							{
								setVersionFieldAttr(String.valueOf(c), getCategoryOp(),
													getCategory());
							}

							setVersionField(String.valueOf(c), getCategoryOp(),
											getCategory());

							break;
						}
						case 'q' :
						{
							i++;
							i = parseQualifier(i, strb);
							if (!(inUpdate))
							{
								setVersionFieldAttr(String.valueOf(c), getQualifierOp(),
													getQualifier());
							}

							setVersionField(String.valueOf(c), getQualifierOp(),
											getQualifier());

							break;
						}
						// "f" keys take two letters: "fr" is the fileset revision and any other
						// second letter is stored as a fileset architecture under "f" plus that
						// letter.
						case 'f' :
						{
							i++;
							c = strb.charAt(i);
							if (c == 'r')
							{
								i++;
								i = parseFilesetRevision(i, strb);
								if (!(inUpdate))
								{
									setVersionFieldAttr("f" + String.valueOf(c),
														getFilesetRevOp(), getFilesetRev());
								}

								setVersionField("f" + String.valueOf(c),
												getFilesetRevOp(), getFilesetRev());
							}
							else
							{
								// Steps past the second key letter, as in the "fr" branch, before
								// reading the operator.
								i++;
								i = parseFilesetArch(i, strb);
								if (!(inUpdate))
								{
									setVersionFieldAttr("f" + String.valueOf(c),
														getFilesetArchOp(), getFilesetArch());
								}

								setVersionField("f" + String.valueOf(c),
												getFilesetArchOp(), getFilesetArch());
							}

							break;
						}
						default :
						{
						}
					}
				}
			}
		}

		// A tag with no comma after it, such as "prod.fs", is still pending in the buffer at the
		// end and is stored here.
		if ((tagFound) && (!(tagRecorded)))
		{
			tagRecorded = true;
			tagArray.set(tagArrayIdx, tagStrBuf.toString());
			tagStrBuf.reset();
			setTagCnt(tagArrayIdx);
		}

		// Reset here so that the next full parse writes attributes again.
		inUpdate = false;

		return;
	}

	/**
	 * Creates the attribute keyed by the field letter(s) if it is missing and registers this spec
	 * as its observer; otherwise it updates the existing attribute's operator and value.
	 */
	private void setVersionFieldAttr(String versionSpecifier, String operator, String versionValue)
	{
		SwAttribute attr = null;

		attr = getAttr(versionSpecifier);

		if (attr == null)
		{
			attr = new SDSimple(versionSpecifier, operator, versionValue);
			attr.addObserver(this);
			addAttr(attr);
		}
		else
		{
			attr.setOperator(operator);
			attr.setValue(versionValue);
		}
	}

	/**
	 * Returns a three-element list: the index just after the operator as a string, the operator's
	 * first character, and "=" if the next character is "=", otherwise empty.
	 */
	public ArrayList parseOperator(int idx, GPSStringBuffer strb)
	{
		char c = strb.charAt(idx);
		ArrayList retAry = new ArrayList(3);

		for (int i = 0; i < 3; i++)
		{
			retAry.add(EMPTY);
		}

		// The character at idx is always taken as the operator, so for "r<=2.7" with idx on '<'
		// the result is ["4", "<", "="] when 'r' is at index 1.
		retAry.set(1, Character.toString(c));
		idx++;
		c = strb.charAt(idx);

		if (c == '=')
		{
			retAry.set(2, Character.toString(c));
			idx++;
		}
		else
		{
			retAry.set(2, EMPTY);
		}

		c = strb.charAt(idx);
		String idxstr = String.valueOf(idx);

		// The index is passed back as text, and callers turn it back into an int with
		// Integer.parseInt.
		retAry.set(0, idxstr);

		return retAry;
	}

	/**
	 * Reads the operator and then the value up to the next comma or end of string; it returns the
	 * comma's index, or the string length if none remains.
	 */
	public int parseLocation(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer locB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		// The operator is built from one or two characters, so "<=", ">=", "!=", "==" and the
		// single-character forms are all kept.
		idx = Integer.parseInt((String) operAry.get(0));
		locationOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			locationOperator = locationOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		// Dots and underscores inside the value are copied as-is; only a comma ends it.
		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			locB.append(c);
			idx++;
		}

		setLocation(locB.toString());

		return idx;
	}

	/**
	 * Same pattern as parseLocation, filling the revision operator and value; for "r=2.7,a=X" with
	 * idx on '=', the value is "2.7" and the returned index is that of the following comma.
	 */
	public int parseRevision(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer revB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		idx = Integer.parseInt((String) operAry.get(0));
		revisionOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			revisionOperator = revisionOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			revB.append(c);
			idx++;
		}

		setRevision(revB.toString());

		return idx;
	}

	/**
	 * Same pattern, filling the architecture operator and value.
	 */
	public int parseArch(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer archB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		idx = Integer.parseInt((String) operAry.get(0));
		architectureOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			architectureOperator = architectureOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			archB.append(c);
			idx++;
		}

		setArch(archB.toString());

		return idx;
	}

	/**
	 * Same pattern, filling the vendor operator and value.
	 */
	public int parseVendor(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer vendB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		idx = Integer.parseInt((String) operAry.get(0));
		vendorOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			vendorOperator = vendorOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			vendB.append(c);
			idx++;
		}

		setVendor(vendB.toString());

		return idx;
	}

	/**
	 * Same pattern, filling the category operator and value.
	 */
	public int parseCategory(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer categB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		idx = Integer.parseInt((String) operAry.get(0));
		categoryOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			categoryOperator = categoryOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			categB.append(c);
			idx++;
		}

		setCategory(categB.toString());

		return idx;
	}

	/**
	 * Same pattern, filling the qualifier operator and value.
	 */
	public int parseQualifier(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer qualifB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		idx = Integer.parseInt((String) operAry.get(0));
		qualifierOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			qualifierOperator = qualifierOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			qualifB.append(c);
			idx++;
		}

		setQualifier(qualifB.toString());

		return idx;
	}

	/**
	 * Same pattern for the value after "fr", filling the fileset revision fields.
	 */
	public int parseFilesetRevision(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer fsrevB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		idx = Integer.parseInt((String) operAry.get(0));
		filesetRevOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			filesetRevOperator = filesetRevOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			fsrevB.append(c);
			idx++;
		}

		setFilesetRev(fsrevB.toString());

		return idx;
	}

	/**
	 * Same pattern for the value after "fa" or another "f" key, filling the fileset architecture
	 * fields.
	 */
	public int parseFilesetArch(int idx, GPSStringBuffer strb)
	{
		char c;
		GPSStringBuffer fsarchB = new GPSStringBuffer();
		ArrayList operAry = null;

		operAry = parseOperator(idx, strb);

		idx = Integer.parseInt((String) operAry.get(0));
		filesetArchOperator = (String) operAry.get(1);

		if (GPSUtils.stringNotEmpty(((String) operAry.get(2))))
		{
			filesetArchOperator = filesetArchOperator + (String) operAry.get(2);
		}

		int strLen = strb.length();

		while (idx < strLen)
		{
			c = strb.charAt(idx);
			if (c == ',')
			{
				break;
			}

			fsarchB.append(c);
			idx++;
		}

		setFilesetArch(fsarchB.toString());

		return idx;
	}

	/**
	 * Writes the canonical spec text; the indent argument is not used.
	 */
	public void generateSpecInfo(PrintStream gpsOut, int indent)
	{
		gsiSetupMessageObject(msg);

		gpsOut.print(getValue());
	}

	/**
	 * Empties all eight version slots and field values but leaves the operators unchanged.
	 */
	private void clearVersion()
	{
		for (int i = 0; i <= 7; i++)
		{
			versionArray.set(i, EMPTY);
		}

		setLocation(EMPTY);
		setRevision(EMPTY);
		setArch(EMPTY);
		setVendor(EMPTY);
		setCategory(EMPTY);
		setQualifier(EMPTY);
		setFilesetRev(EMPTY);
		setFilesetArch(EMPTY);
	}

	/**
	 * Called when an observed attribute changes: it rebuilds every version field from the
	 * attributes and then triggers a rebuild of the containing object's children.
	 */
	public void update(Observable o, Object arg)
	{
		SwAttribute attr = null;

		clearVersion();

		for (Iterator i = getAttrList().iterator(); i.hasNext();)
		{
			attr = (SwAttribute) i.next();
			if (GPSUtils.stringNotEmpty(attr.getValue()))
			{
				// Each non-empty attribute's text is parsed in version-only mode, so the tag
				// segments survive while the fields come only from the attributes.
				parseSoftwareSpec(2, attr.toString());
			}
		}

		if (containingObject != null)
		{
			// The match list is cleared and the children regathered only when the execution phase
			// is not 1.
			if (getExecutionPhase() != 1)
			{
				matchList.clear();

				clearSoftwareSpec();

				containingObject.gatherStepChildren();
			}
		}
	}
}
