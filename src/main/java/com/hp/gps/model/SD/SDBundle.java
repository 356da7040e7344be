package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Basic bundle structure:
 *
 * bundle
 * tag = <bundle tag>
 * ...
 * attributes
 * ...
 * associated_bundles
 *
 *
 * end
 */
public class SDBundle extends SDRefers {
    private static String identR = "@(#) $Revision: 1.88 $";
    private static String identD = "$Date: 2004/04/08 18:28:15 $";

    private static GPSmsg msg = new GPSmsg();

    /**
     * Holds {stepChild, swSpec} pairs added by addSwSpecList. Lookups match the step child by
     * identity.
     */
    private List swSpecList = new ArrayList();

    // Valid for bundles only
    private static List validPasteList = null;


    /**
     * This constructor is not for internally instantiated objects
     * (such as software specs).
     *
     * @param s a String representing a bundle "tag"
     */
    public SDBundle(String s) {
        super(s);
        addValidChildren(SDObject.VENDOR);
        addValidChildren(SDObject.CONTENTS);
        addValidChildren(SDObject.ASSOCBUNDLE);
        setStructure(SDObject.BUNDLE, s, true);
    }

    /**
     * This constructor is not for internally instantiated objects
     * (such as software specs).
     *
     * @param s a String representing a bundle "tag"
     * @param parent a reference to the parent <code>SwThingy</code>
     */
    public SDBundle(String s, SwThingy parent) {
        super(s);
        setParent(parent);
        addValidChildren(SDObject.VENDOR);
        addValidChildren(SDObject.CONTENTS);
        addValidChildren(SDObject.ASSOCBUNDLE);
        setStructure(SDObject.BUNDLE, s, true);
    }

    /**
     * The <code>GPSScanner</code> has already returned the "tag" value,
     * so it is passed in.
     *
     * @param scan a reference to the <code>GPSScanner</code>
     * @param parent a reference to the parent <code>SwThingy</code>
     */
    public SDBundle(GPSScanner scan, SwThingy parent)
            throws GPSStructureException {
        // The scanner is already positioned on the bundle's tag line, so its value is the tag.
        super(scan.getValue());

        boolean assumeWellFormed = scan.getAssumeWellFormed();
        boolean foundFirstKeyword = false;

        setParent(parent);
        // Comments collected before this bundle become its header comment.
        setHeaderComment(getUnclaimedComment());
        addValidChildren(SDObject.VENDOR);
        addValidChildren(SDObject.CONTENTS);
        addValidChildren(SDObject.ASSOCBUNDLE);
        setStructure(SDObject.BUNDLE);

        boolean soloCategory = false;
        boolean setContentComment = false;
        String keyword;

        try {
            // If input runs out before "end", the loop exits normally and no error is raised.
            while (scan.next() != -1) {
                if (scan.hasKeyword()) {
                    keyword = scan.getKeyword().intern();
                    firstObjFound = true;

                    // NOTE:  split the comments BEFORE any setHeaderComment
                    // calls and any setAttr calls are made!!!
                    if (scan.hasComment()) {
                        setUnclaimedLineComment(new SDComment(scan.getComment()));
                    }

                    // In well-formed mode only the first keyword is checked. It is skipped if it
                    // repeats the object type, because the constructor already took the tag. Later
                    // matches fall through.
                    if (!foundFirstKeyword && assumeWellFormed) {
                        foundFirstKeyword = true;
                        // Already did setTag with the constructor
                        if (scan.getKeyword().equals(getObjectType())) {
                            continue;
                        }
                    }

                    // OK, so we aren't going to assume that we'll hit
                    // the upstream parent's definition ... force it to
                    // go into the bundle.
                    if (keyword == SDObject.CATEGORY && scan.getBitmap().get(1)) {
                        if ( setAttr( SDObject.CATEGORY,
                                      scan.getValue(),
                                      scan.getLineNum(), this ) == null ) {
                            // setAttr returns null for an attribute it does not accept, and
                            // handleVDA then takes the keyword.
                            handleVDA( keyword, scan.getValue() );
                        }
                        continue;
                    }
                    else if (keyword == SDObject.CONTENTS) {
                        String contentsValue = scan.getValue();
                        // The value is split on whitespace, and each token becomes its own
                        // SDContents child. For example, "A B" gives two children.
                        StringTokenizer st = new StringTokenizer(contentsValue);
                        String token;

                        // The line's in-line comment is attached only to the first child created
                        // from that line.
                        if (scan.hasComment()) { setContentComment = true; }
                        else { setContentComment = false; }

                        while (st.hasMoreTokens()) {
                            token = st.nextToken();
                            SwThingy c = addChild(new SDContents(token, this));
                            if (setContentComment) {
                                c.setInLineComment(
                                            new SDComment(scan.getComment()));
                                setContentComment = false;
                            }
                        }
                        continue;
                    }
                    else if (keyword == SDObject.ASSOCBUNDLE) {
                        String assocBundleValue = scan.getValue();
                        // Each whitespace-separated token becomes one associated bundle. Comments
                        // on this line are not attached to them.
                        StringTokenizer st = new StringTokenizer(assocBundleValue);
                        String token;
                        while (st.hasMoreTokens()) {
                            token = st.nextToken();
                            addChild(new SDAssocBundle(token, this));
                        }
                        continue;
                    }
                    else if (keyword == SDObject.VENDOR) {
                        // SDVendor reads its own block from the scanner.
                        addChild(new SDVendor(scan, this));
                        continue;
                    }
                    else if (keyword == SDObject.END) {
                        // "end" finishes the bundle, and the comments gathered since the last
                        // keyword become its trailer.
                        setTrailerComment(getUnclaimedComment());
                        return;
                    }
                    else if (!assumeWellFormed
                         && (keyword == SDObject.BUNDLE
                           || keyword == SDObject.PRODUCT
                           || ((keyword == SDObject.CATEGORY)
                             && !scan.getBitmap().get(1))
                           || keyword == SDObject.VENDOR) ){
                        // Without "end", a new top-level keyword closes the bundle. The line is
                        // pushed back so the caller reads it again as the next object.
                        scan.prev();
                        return;
                    }

                    if ( setAttr( keyword, scan.getValue(),
                                  scan.getLineNum(), this ) == null ) {
                        handleVDA( keyword, scan.getValue().intern() );
                    }
                }

                // Comment and blank lines collect as unclaimed comments for the next object, or
                // for the trailer.
                if (scan.isComment() || scan.isBlank()) {
                    comment = new SDComment(scan);
                    setUnclaimedComment( comment );
                }
            }
        }
        catch (IOException ioe) {
            // Only the message text is kept; the original exception is not chained.
            throw new GPSStructureException(ioe.toString());
        }
        catch (GPSswSpecSyntaxErr se) {
            throw new GPSStructureException(se.getMessage());
        }
    }

    /**
     * Simply passes through to the sdEquals() function.
     *
     * @param otherObject the object to be evaluated for equality.
     */
    public boolean swEquals(SwThingy otherObject) {
        return sdEquals(otherObject);
    }

    public boolean isSelectable() { return true; }

    /**
     * The swSpecList is a collection of "object pairs" (not "Object" pairs):
     *   {contentsObject, softwarespecObject}
     */
    private void addSwSpecList(SwThingy stepChild, SDSoftwareSpec swSpec) {
        Object[] o = {stepChild, swSpec};
        swSpecList.add(o);
    }

    /**
     * Returns the software spec paired with the given step child, or
     * null if there is none.
     */
    public SwThingy getSwSpec(SwThingy stepChild) {
        Object[] o = null;
        Iterator i = swSpecList.iterator();
        while (i.hasNext()) {
            Object[] pair = (Object[])i.next();
            SwThingy targetObject = (SwThingy)pair[0];
            // Pairs are compared by identity and the first match wins. Equal but distinct objects
            // do not match.
            if (targetObject == stepChild) { o = pair; break; }
        }
        if (o==null) { return null; }

        return (SwThingy)o[1];
    }

    public List getValidPasteList() {
        if (validPasteList==null) {
            // The paste list is the valid children minus vendor.
            validPasteList = new ArrayList(4);
            validPasteList.addAll(getValidChildren());
            validPasteList.remove(SDObject.VENDOR);
        }
        return validPasteList;
    }
}
