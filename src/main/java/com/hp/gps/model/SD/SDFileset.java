/*
 * Builds a fileset node of the software spec model, either empty by name or read from a
 * GPSScanner. Parsing turns ancestor, exrequisite and dependency values into child objects,
 * CATEGORY_TAG and control-file lines into numbered attributes, and FILE, EXCLUDE, DIRECTORY and
 * FILEPERMISSIONS lines into nodes under one root file-system node. Each constructor path runs
 * setup, which creates that root and adds it as a child. The addChild override re-sorts the child
 * list so file-system nodes follow all other children. localValidate reports a fileset with no
 * FILE child, unless the package format is 2 or setHasValidChildren(true) was called since the
 * last validation.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDFileset extends SDContains 
{
    private static final String identR = "@(#) $Revision: 1.131 $";
    private static final String identD = "$Date: 2004/04/08 18:28:16 $";

    static private GPSmsg message = new GPSmsg();

    /**
     * Consumed by localValidate: when true it counts as having found a file and is reset to false,
     * so one call to setHasValidChildren(true) covers only the next validation.
     */
    private boolean hasValidChildren = false;

    /**
     * Root of the file tree. setup creates it, and replaceChildList re-points it to the last
     * SDFILESYSTEMNODE child of a replaced list.
     */
    private SDFileSystemNode rootNode = null;
    /**
     * False when the system property GPSUtils.SPBNOPARSEFILES is set. In that case FILE, EXCLUDE,
     * DIRECTORY and FILEPERMISSIONS lines are read from the scanner but build no nodes.
     */
    private boolean parseFiles = true;
    /**
     * Line number of the scanner record being handled, exposed through getScannerLineNum while
     * children are built.
     */
    private int currentLineNum = 0;
    private static final int coreq = 0;
    private static final int prereq = 1;
    /**
     * Holds coreq or prereq and is reset for each COREQUISITE(S) or PREREQUISITE(S) line, so it
     * picks which child class that line's tokens produce.
     */
    private int dependencyType = coreq;
    /**
     * Latest DIRECTORY and FILEPERMISSIONS objects, exposed through the protected getters below.
     * Both stay null until such a line is parsed with parseFiles on.
     */
    private SDDirectory activeDirectory = null;
    private SDFilePermissions activeFilePermissions = null;

    /**
     * Matches one '|' together with the whitespace around it. Replacing each match with a bare '|'
     * turns "a | b" into "a|b".
     */
    private static final String orPatternString = "[\\s]*[|]{1}[\\s]*"; // optional spaces before/after |
    private static Pattern orPattern = Pattern.compile(orPatternString);

    /*=========================================================================
      Housekeeping routines
      =========================================================================*/

    private void setup(String name, SwThingy parent, boolean setAttrDefaults) 
    {
        setParent(parent);       
        // Child types are registered before setStructure runs.
        addValidChildren(SDFILESYSTEMNODE);           
        addValidChildren(ANCESTOR);           
        addValidChildren(COREQUISITES);           
        addValidChildren(PREREQUISITES);           
        addValidChildren(EXREQUISITES);
        addValidChildren(SDDEPENDENCYSET);
        // The name constructors pass true; parse passes false, so parsed attributes come only from
        // the spec text.
        setStructure(FILESET, name, setAttrDefaults);           // default attributes, if applicable         
        // Every call to setup creates a fresh root node.
        rootNode = new SDFileSystemNode(this);
        //
        // All paths in the file tree are relative to the root.  Currently,
        // the root is represented as the current directory.  The destination
        // path is root ('/') because the destination of the first file is
        // at the root.  So a file like /usr/opt/my_app/my_file will have a
        // destination path of /usr/opt/my_app.
        //
        rootNode.setFilePerm(ABSOLUTE_SOURCE_PATH, ".");
        rootNode.setFilePerm(ABSOLUTE_DESTINATION_PATH, "/");
        // Goes through the addChild override, so the root ends up after any other children.
        addChild(rootNode);
        parseFiles = (System.getProperty(GPSUtils.SPBNOPARSEFILES) == null);
    }

    public SDFileset(String name) 
    {
        // Creates a fileset with no parent and default attribute values.
        super(name);
        setup(name, null, true);
    }

    public SDFileset(String name, SwThingy parent) 
    {
        super(name);
        setup(name, parent, true);
    }

    public SDFileset(GPSScanner scan, SwThingy parent) 
        throws GPSStructureException 
    {
        // The scanner's current value is the fileset name. parse then consumes records up to the
        // fileset's end.
        super(scan.getValue());
        parse(scan, parent);
    }

    /*=========================================================================
      Implementation specific methods from SwThingy
      =========================================================================*/

    protected SDDirectory getActiveDirectory() {
        return activeDirectory;
    }

    protected SDFilePermissions getActiveFilePermissions() {
        return activeFilePermissions;
    }

    /**
     * Reads records until END or end of input. When assumeWellFormed is false, it also stops at a
     * following top-level keyword, which it pushes back so the caller parses that object next.
     */
    private void parse(GPSScanner scan, SwThingy parent) 
        throws GPSStructureException 
    {
        // Set before setup so that anything built during setup sees the header line.
        currentLineNum = scan.getLineNum();
        // A comment gathered before the fileset keyword becomes its header.
        setHeaderComment(getUnclaimedComment()); // may be null
        setup(scan.getValue(), parent, false);

        // When true, the first keyword matching this object's type is the fileset's own header
        // line and is skipped. It also disables the early return for sibling keywords further
        // down.
        boolean assumeWellFormed = scan.getAssumeWellFormed();
        boolean foundFirstKeyword = false;
        // A line comment attaches only to the first object built from its line; the flag is
        // cleared once it is used.
        boolean hasUnclaimedLineComment = false;

        // Counter shared by CATEGORY_TAG lines and processControlFile, so every numbered attribute
        // gets a distinct suffix.
        int instanceID = 0;
        String cwd = EMPTY;

        SDFileSystemNode mostRecentNode = null; // For tagging Exclude objects

        String scanVal;                         // leaf object scanner data
        Matcher orMatcher = null;

        try 
        {
            // next() returns -1 at end of input. The loop also ends through the return statements
            // for END and sibling keywords.
            while (scan.next() != -1) 
            {
                currentLineNum = scan.getLineNum();

                if (scan.hasKeyword()) 
                {
                    firstObjFound = true;
                    if (scan.hasComment()) 
                    {
                        hasUnclaimedLineComment = true;
                        setUnclaimedLineComment(new SDComment(scan.getComment()));
                    } 
                    else
                        hasUnclaimedLineComment = false;
 
                    // Interning lets the keyword be compared with == against the keyword constants
                    // below.
                    String keyword = scan.getKeyword().intern();

                    if (!foundFirstKeyword && assumeWellFormed) 
                    {
                        foundFirstKeyword = true;
                        if (keyword.equals(getObjectType())) 
                        {
                            setHeaderComment(getUnclaimedComment());
                            setInLineComment(getUnclaimedLineComment());
                            continue;  // Don't parse SDFileset object keyword
                        }
                    }
                    StringTokenizer st;
                    String token;
                    SwThingy c;         // New child

                    if (keyword == ANCESTOR) 
                    {
                        // The value is split on whitespace, giving one SDAncestor per token. For
                        // example, "a b" gives two children, and only the first gets the line
                        // comment.
                        st = new StringTokenizer(scan.getValue());
                        while (st.hasMoreTokens()) 
                        {
                            token = st.nextToken();
                            c = addChild(new SDAncestor(token, this));
                            if (hasUnclaimedLineComment)
                            {
                                c.setInLineComment(getUnclaimedLineComment()); 
                                hasUnclaimedLineComment = false;
                            }
                        }
                        continue;      // keyword
                    } 
                    else if (keyword == COREQUISITES        ||
                             keyword == COREQUISITE         ||
                             keyword == PREREQUISITES       ||
                             keyword == PREREQUISITE) 
                    {
                        // The singular and plural spellings are treated the same.
                        if (keyword == COREQUISITES || keyword == COREQUISITE) 
                            dependencyType = coreq;
                        else
                            dependencyType = prereq;
                        scanVal = scan.getValue();

                        // Remove blanks around '|' so each alternative set stays one token
                        if (scanVal.indexOf('|') !=  -1) 
                        {
                            // Example: "x | y z" becomes "x|y z", which the tokenizer splits into
                            // "x|y" and "z".
                            orMatcher = orPattern.matcher(scanVal);
                            scanVal = orMatcher.replaceAll("|"); 
                        }
                        st = new StringTokenizer(scanVal);

                        while (st.hasMoreTokens()) 
                        {
                        token = st.nextToken();
                        // A token holding '|' is a set of alternatives and becomes one
                        // SDDependencySet tagged COREQUISITES or PREREQUISITES. A plain token
                        // becomes a single corequisite or prerequisite object.
                        if (token.indexOf('|') !=  -1) 
                        {
                            if (dependencyType == coreq) 
                                c = addChild(new SDDependencySet(COREQUISITES,
                                                                  token, 
                                                                  this));
                            else
                                c = addChild(new SDDependencySet(PREREQUISITES,
                                                                  token, 
                                                                  this));
                        } 
                        else 
                        {
                            if (dependencyType == coreq) 
                                c = addChild(new SDCorequisites(token, 
                                                                 this));
                            else
                                c = addChild(new SDPrerequisites(token, 
                                                                  this));
                        }
                        if (hasUnclaimedLineComment)
                        {
                            c.setInLineComment(getUnclaimedLineComment()); 
                            hasUnclaimedLineComment = false;
                        }
                        }
                        continue;
                    } 
                    else if (keyword == EXREQUISITES || 
                           keyword == EXREQUISITE) 
                    {
                        // Same whitespace splitting as ANCESTOR. Exrequisites have no '|'
                        // alternative handling.
                        st = new StringTokenizer(scan.getValue());
                        while (st.hasMoreTokens()) 
                        {
                            token = st.nextToken();
                            c = addChild(new SDExrequisites(token, this));
                            if (hasUnclaimedLineComment)
                            {
                                c.setInLineComment(getUnclaimedLineComment());
                                hasUnclaimedLineComment = false;
                            }
                        }
                        continue;      // keyword
                    } 
                    else if (keyword == CATEGORY_TAG) 
                    {
                        // Incremented before use, so the first tag gets ID 1. SDMultiple appends
                        // that ID to the keyword to form the attribute name, giving the keyword
                        // plus "1", then "2", and so on.
                        instanceID++;
                        SDMultiple newAttr = 
                            new SDMultiple(keyword, scan.getValue(), 
                                           scan.getLineNum(),
                                           this, gpsDef, keyword, 
                                           instanceID);
                        addAttr(newAttr);
                        continue;
                    } 
                    else if (keyword == CONTROL_FILE) 
                    {
                        // processControlFile shares the same counter; its return value is where
                        // numbering continues.
                        instanceID = processControlFile(scan, instanceID);
                        continue;
                    } 
                    else 
                    {
                        // setAttr returns null when the keyword is not an attribute of this
                        // object. Control then falls through to the structural keywords below.
                        SwAttribute a = 
                            setAttr(keyword, scan.getValue(), scan.getLineNum(), 
                                    this);
                        if (a != null)
                        { 
                            if (hasUnclaimedLineComment)
                            {
                                a.setInLineComment(getUnclaimedLineComment()); 
                                hasUnclaimedLineComment = false;
                            }
                            continue;
                        } 
                        else if (keyword == FILE) 
                        {
                            if (parseFiles) 
                            {
                                // The node reads its line from the scanner and places itself
                                // relative to rootNode. It is remembered so that following EXCLUDE
                                // lines attach to it.
                                SDFileSystemNode f =
                                    new SDFileSystemNode(scan, this, rootNode);
                                mostRecentNode = f;
                                cwd = f.getPerm(ABSOLUTE_DESTINATION_PATH);
                            }
                            continue;
                        } 
                        else if (keyword == EXCLUDE) 
                        {
                            if (parseFiles) 
                            {
                                SDExclude f = new SDExclude(scan.getValue(), this);
                                // An EXCLUDE seen before any FILE line is parsed is discarded.
                                if (mostRecentNode != null)
                                    mostRecentNode.addNode(f, this);
                            }
                            continue;
                        }
                        else if (keyword == DIRECTORY) 
                        {
                            if (parseFiles) 
                            {
                                // The directory hangs under the root and becomes the active
                                // directory returned by getActiveDirectory.
                                SDDirectory d = new SDDirectory(scan.getValue());
                                cwd = d.getAttrValue(ABSOLUTE_DESTINATION_PATH);
                                activeDirectory = d;
                                rootNode.addNode(d, this);
                            }
                            continue;
                        }
                        else if (keyword == FILEPERMISSIONS) 
                        {
                            if (parseFiles) 
                            {
                                // Becomes the active permissions returned by
                                // getActiveFilePermissions and is added under the root.
                                SDFilePermissions f =
                                    new SDFilePermissions(scan.getValue());
                                activeFilePermissions = f;
                                rootNode.addNode(f, this);
                            }
                            continue;
                        }
                        else if (keyword == END) 
                        {
                            // Comments collected since the last object become the trailer.
                            setTrailerComment(getUnclaimedComment());
                            return;
                        } 
                        else if (!assumeWellFormed && 
                            (keyword == FILESET         ||  
                             keyword == PRODUCT             ||
                             keyword == SUBPRODUCT          ||
                             keyword == BUNDLE              ||
                             (keyword == CATEGORY           &&
                              !(scan.getBitmap().get(1))) ||
                             keyword == VENDOR)) 
                        {
                            // Pushes the keyword back so the caller's loop reads it again.
                            scan.prev();   // Put the keyword back on the stack
                            return;
                        } 
                        else  // Unknown keyword
                            handleVDA(keyword, scan.getValue());
                    }
                }
                // End of keyword scan
                if (scan.isComment() || scan.isBlank())
                {
                    comment = new SDComment(scan);
                    setUnclaimedComment(comment);
                }
            }
       }
       catch (IOException ioe) 
       {
            // Both I/O and syntax errors reach the caller as GPSStructureException, carrying only
            // the message text.
            throw new GPSStructureException(ioe.toString());
       } 
       catch (GPSswSpecSyntaxErr se) 
       {
           throw new GPSStructureException(se.getMessage());
       }
    }


    /*
     * Override SwThingy::addChild to keep the file system nodes
     * at the end of the child list.
     */
    public SwThingy addChild(SwThingy child) {
        SwThingy retChild = super.addChild(child);
        // Each addition re-sorts the whole list, so adding n children costs work proportional to n
        // squared.
        sortChildList(); 
        return retChild;
    }

    /**
     * A stable partition of the list returned by getChildList: file-system nodes move to the end
     * and both groups keep their order. For example, [root, A, B] becomes [A, B, root].
     */
    private void sortChildList() {
        List childList = super.getChildList();
        List sdfsnList = new ArrayList(2);
        SwThingy child;

        Iterator i = childList.iterator();
        while (i.hasNext()) {
            child = (SwThingy)i.next();
            if (child.getObjectType().equals(SDFILESYSTEMNODE))
                sdfsnList.add(child);
        }
        childList.removeAll(sdfsnList);
        childList.addAll(sdfsnList);
    }

    /**
     * Links the root file system node back to this fileset.
     */
    public void updateChildNodes() {
        if (rootNode != null)
            rootNode.setParent(this);
    }
            
    /*=========================================================================
      Implementation specific sdequals method for SDFileset
      =========================================================================*/

    public boolean swEquals(SwThingy otherObject) 
    {
        // Equality is delegated entirely to sdEquals.
        return sdEquals(otherObject);
    }
 
    /*=========================================================================
      Implementation specific method overrides for SwThingy
      =========================================================================*/

    public boolean isSelectable() {
        return true;
    }

    public void replaceChildList(List newChildList) 
    {
        // Outside execution phase 1, step children are gathered again for the new list.
        replaceChildList(newChildList, true);
        if (getExecutionPhase() != 1)
            gatherStepChildren();
        List chList = getChildList();
        Iterator i = chList.iterator();
        SwThingy firstNode;
        // rootNode ends up as the last SDFILESYSTEMNODE in the list. If there is none, it keeps
        // its previous value.
        while (i.hasNext()) {
            firstNode = (SwThingy)i.next();
            if (firstNode.getObjectType() != SDFILESYSTEMNODE) 
                continue;
            rootNode = (SDFileSystemNode)firstNode;
        }
        if (rootNode != null)
            rootNode.setParent(this);
    }

    /* 
     * Marks the fileset as having valid children; the flag is consumed
     * by the next validation.
     */
    public void setHasValidChildren(boolean foundFile) {
        this.hasValidChildren = foundFile;
    }
    /*=========================================================================
      Implementation specific methods from SDFileset 
      =========================================================================*/

    public SwThingy getSoftwareSpec(SwThingy refObj) 
    {
        // A SUBPRODUCT reference gets a new SDSoftwareSpec named after this fileset. Other types
        // use the superclass lookup.
        String refType = refObj.getObjectType();
        if (refType != SUBPRODUCT)
            return super.getSoftwareSpec(refObj);
        return new SDSoftwareSpec(getObjectName());
    }

    /**
     * validate a fileset.
     * 
     * @return A List of GPSValidationErrorObjects, one for each error found.
     */
    protected List localValidate() {
        // Returns null when there is no error, otherwise a list holding one error object.
        List retList = null;
        String childType = EMPTY;
        List childList = this.getChildList();
        SwThingy child = null;

        boolean foundFile = false;

        /*
         * Package format 2 allows empty Filesets
         */
        ModelManager mm = ModelManager.getInstance();
        // This return comes before the flag check, so under format 2 hasValidChildren is not
        // reset.
        if (mm.getCurrentModelState().getPackageFormat() == 2) 
            return null;

        if (hasValidChildren)
        {
           foundFile = true;
           setHasValidChildren(false);
        }
        else 
        {
            if (childList != null) 
            {
                Iterator i = childList.iterator();
                // Checks only direct children and stops at the first whose type is FILE.
                outer: while (i.hasNext()) 
                {
                    child = (SwThingy)i.next();
                    childType = child.getObjectType();
                    switch (1) 
                    {
                    case 1:    
                        if (childType == FILE) 
                        {
                            foundFile = true;
                            break outer;
                        }
                    }
                }
            }
        }

        if (!foundFile) 
        {
            retList = new ArrayList();
            Object[] msgArgs = {this.getFullName()};
            // The error uses message key SDFileset.noFiles with the fileset's full name as its
            // argument, and attaches to no attribute.
            retList.add(new GPSValidationErrorObject(message.getString(
                            "SDFileset.noFiles", msgArgs),
                            (SwAttribute)null,
                            this,
                            2));
        }

        return retList;
    }

    public int getScannerLineNum() {
        return currentLineNum;
    }
}
