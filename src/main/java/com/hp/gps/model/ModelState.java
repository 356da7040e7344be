package com.hp.gps.model;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.model.SD.SDObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The <code>ModelState</code> is a container of useful information that
 * belongs to a model.
 */
public class ModelState {
    private static final String identR = "@(#) $Revision: 1.4 $";
    private static final String identD = "$Date: 2004/06/14 21:34:39 $";

    // Number of instances created; each instance keeps its own ordinal.
    private static int count=0;
    protected int myCount;

    /**
     * Reference to the <code>SelectionCache</code> for this model.
     */
    private SelectionCache selectionCache = null;

    /**
     * In order to prevent infinite loops during descendant visits
     * (as when building or expanding dependency lists
     * or applying default attributes), a collection of already
     * visited objects is necessary.
     */
    private Collection descendentVisitedList = null;

    /**
     * In order to prevent infinite loops during ancestor visits
     * (as when building or expanding dependency lists
     * or applying default attributes), a collection of already
     * visited objects is necessary.
     */
    private Collection ancestorVisitedList = null;

    /**
     * This class contains a collection of all "keywords" and "builtins".
     * Shells can also be added.  When validating object name representations
     * this must be consulted
     */
    private Collection reservedKeywords = null;

    private boolean modelModified = false;

    /**
     * An indicator of where actions are in the scale of "parsed"
     * to "resolved".
     */
    private int executionPhase = -1;

    /**
     * Keeps a count of modifications of the model
     * since object instantiation.
     */
    private int modificationCount = 0;

    /**
     * Objects not associated with any building block
     * are simply kept track of here (file starts with a comment, e.g.)
     */
    private SwComment unclaimedComment = null;

    /**
     * Contains the reference to the root object of the model.
     */
    private SwThingy root = null;

    /**
     * Container that stores validation errors.
     */
    private Collection validationErrorList = null;

    private String filename = GPScommonConstants.EMPTY;

    /**
     * This is a negative integer when undefined.
     */
    private int packageFormat = -1;

    /**
     * Constructor that increments the internal object count, and populates
     * a list of "reserved" keywords.
     */
    public ModelState() {
        // The counter is shared by every instance, so myCount is this instance's ordinal: the
        // first ModelState gets 1. toString prints it to tell models apart.
        count++;
        myCount = count;
        // The field is still null here, so SDObject.populateReservedKeywords is given null and
        // whatever collection it returns becomes the keyword list.
        reservedKeywords = populateReservedKeywords( reservedKeywords );
    }

    /**
     * Populates a set of strings that will be used to validate object names.
     * @return the collection of reserved keywords
     */
    private Collection populateReservedKeywords(Collection reservedKeywords) {
	    return SDObject.populateReservedKeywords(reservedKeywords);
    }

    //**********************************************************
    // Getter and Setter methods.
    //**********************************************************
    public SelectionCache getSelectionCache() { return selectionCache; }
    public void setSelectionCache( SelectionCache selectionCache ) {
        this.selectionCache = selectionCache;
    }

    /**
     * Created on first request and then always returned as the same mutable list, so visited
     * entries stay until a caller removes them.
     */
    public Collection getDescendentVisitedList() {
        if (descendentVisitedList == null) {
            descendentVisitedList = new ArrayList();
        }
        return descendentVisitedList;
    }
    /**
     * Same lazy creation as the descendant list. The two lists are separate, so ancestor and
     * descendant visits do not mark each other's objects.
     */
    public Collection getAncestorVisitedList() {
        if (ancestorVisitedList == null) {
            ancestorVisitedList = new ArrayList();
        }
        return ancestorVisitedList;
    }
    public Collection getReservedKeywords() { return reservedKeywords; }

    /**
     * All keywords stored in the list will be lowercased for purposes of
     * easy, cleanly-coded comparison operations.
     *
     * @param keyword a String indicating a "bad" object name
     */
    public void addReservedKeyword( String keyword ) {
        if ( keyword == null ) { return; }

        if ( reservedKeywords == null ) {
            reservedKeywords = new ArrayList();
        }
        // Keywords are stored lowercased, so entries that differ only in case are kept once. Names
        // must be lowercased before they are checked against this list.
        String keywordLower = keyword.toLowerCase().intern();

        if ( !reservedKeywords.contains( keywordLower) ) {
            reservedKeywords.add( keywordLower );
        }
    }

    /**
     * All keywords stored in the list will be lowercased for purposes of
     * easy, cleanly-coded comparison operations.
     *
     * @param kwdList a collection of keywords (Strings)
     */
    public void addReservedKeywords( Collection kwdList ) {
        if (kwdList == null) return;
	
    	if (reservedKeywords == null) {
	    	reservedKeywords = new ArrayList();
    	}
    	Iterator i = kwdList.iterator();
	    while (i.hasNext()) {
	    	// Unlike addReservedKeyword, the value is not interned. A null element throws
	    	// NullPointerException and a non-String element throws ClassCastException.
	    	String newKwd = ((String)i.next()).toLowerCase();
    		if (!reservedKeywords.contains(newKwd)) {
		        reservedKeywords.add(newKwd);
    	    }	
    	}
    }

    public boolean getModelModified() { return modelModified; }
    public void setModelModified( boolean modelModified ) {
        this.modelModified = modelModified;
    }

    /**
     * Returns true or false, depending on whether the <code>unclaimedComment</code>
     * container is non-null.
     *
     * @return true if there is an unclaimed comment; false otherwise
     */
    public boolean hasUnclaimedComment() {
        return unclaimedComment != null;
    }

    public int getExecutionPhase() { return executionPhase; }
    public void setExecutionPhase( int executionPhase ) {
        this.executionPhase = executionPhase;
    }

    public int getModificationCount() { return modificationCount; }
    /**
     * Overwrites the count outright, whereas incrementModificationCount adds one.
     */
    public void setModificationCount( int modificationCout ) {
        this.modificationCount = modificationCout;
    }
    public void incrementModificationCount() {
        modificationCount++;
    }

    /**
     * This is a negative integer when undefined.
     */
    public void setPackageFormat(int packageFormat) {
        this.packageFormat=packageFormat;
    }
    /**
     * This is a negative integer when undefined.
     */
    public int getPackageFormat() { return packageFormat; }

    /**
     * Reading consumes the comment: it is returned once, and a second call returns null until
     * another comment is set.
     */
    public SwComment getUnclaimedComment() {
        SwComment retval = unclaimedComment;
        setUnclaimedComment(null);                  // Empty the container.
        return retval;
    }

    /**
     * Objects not associated with any building block
     * are simply kept track of here (file starts with a comment, e.g.)
     */
    public void setUnclaimedComment(SwComment comment) {
        // A second non-null comment is appended to the pending one instead of replacing it.
        // Passing null always clears the container.
        if ( unclaimedComment != null && comment != null ) {
            unclaimedComment.appendComment( comment );
        }
        else { unclaimedComment = comment; }
    }
    public SwThingy getRoot() { return root; }
    public void setRoot(SwThingy root) { this.root = root; }
    public Collection getValidationErrorList() {
        if ( validationErrorList == null ) {
            validationErrorList = new ArrayList();
        }
        return validationErrorList;
    }
    public void setFilename(String filename) { this.filename = filename; }
    public String getFilename() { return filename; }

    public String toString() {
        String retStr = "modelState # "+myCount+"\n";
        retStr = retStr + "root: " + root + "\n";
        retStr = retStr + "modificationCount:\n"+modificationCount+"\n";
        retStr = retStr + "selectionCache:\n"+selectionCache;
        return retStr;
    }
}
