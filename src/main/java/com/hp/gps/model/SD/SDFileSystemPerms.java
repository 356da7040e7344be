/*
 * Holds the permission settings of one file or directory entry, parsed lazily from a spec string.
 * The constructors and setObjectValue store the spec, the source and destination base directories,
 * and the mode, owner, group and umask of an enclosing SDFilePermissions. The first accessor that
 * needs the parsed array runs parsePerms, which splits the spec with SDFilePermissions.parse,
 * joins relative paths onto the base directories and fills an empty mode, owner or group from the
 * enclosing values. Setters then edit the parsed array in place and set the spec to null, while
 * setFilePermSpec and setObjectValue null the array so the next access parses again.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwComment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * SDFileSystemPerms.java
 *
 * Description: A class for parsing and containing File system perms, as specified in dir or file objects.
 *
 * @(#) $Revision: 1.25 $
 */
public class SDFileSystemPerms {

    /*===========================================================================
     * Private (static) Data Members:
     *===========================================================================*/

    private static final String identR = "@(#) $Revision: 1.25 $";
    private static final String identD = "$Date: 2004/04/13 15:05:24 $";

    private static final String EMPTY = GPSUtils.EMPTY;

    private static final String MODE = GPSUtils.MODE;
    private static final String TYPE = GPSUtils.TYPE;
    private static final String UMASK = GPSUtils.UMASK;
    private static final String OWNER = GPSUtils.OWNER;
    private static final String GROUP = GPSUtils.GROUP;
    private static final String VOLATILE = GPSUtils.VOLATILE;
    private static final String EXCLUDE = GPSmodelSDconstants.EXCLUDE;
    private static final String INCLUDE = GPSmodelSDconstants.INCLUDE;
    private static final String STAR = GPSmodelSDconstants.STAR;
    /**
     * Option string handed to SDFilePermissions.parse; the index constants below pick values out
     * of the array that parse returns.
     */
    private static final String FILE_OPTSTRING = "m:o:g:t:v";
    private static final int MODE_INDEX = 0;
    private static final int TYPE_INDEX = 1;
    private static final int UMASK_INDEX = 2;
    private static final int OWNER_INDEX = 3;
    private static final int GROUP_INDEX = 4;
    private static final int VOLATILE_INDEX = 7;
    private static final int EXCLUDE_INDEX = 7;

    private static final String ABSOLUTE_SOURCE_PATH = GPSUtils.ABSOLUTE_SOURCE_PATH;
    private static final String ABSOLUTE_DESTINATION_PATH = GPSUtils.ABSOLUTE_DESTINATION_PATH;
    /**
     * Slots 5 and 6 of the parsed array hold the source and destination paths, which parsePerms
     * rewrites when they do not start with "/".
     */
    private static final int ABSOLUTE_SOURCE_PATH_INDEX = 5;
    private static final int ABSOLUTE_DESTINATION_PATH_INDEX = 6;


    /*===========================================================================
     * Private Data Members:
     *===========================================================================*/
    private String[] permArray = null;
    /**
     * Spec text read by parsePerms; each setter that edits the parsed array sets it to null, so
     * after such an edit the array is the only copy of the values.
     */
    private String filePermSpec = null;
    private String exclude = null;
    private String include = null;
    /**
     * Kept as a string and changed only through setFileStar or setPerm with STAR; it never touches
     * the parsed array.
     */
    private String isFileStar = GPSUtils.FALSE;
    /**
     * Base directories put in front of relative source and destination paths during parsing; null
     * leaves the parsed path unchanged.
     */
    private String myDirSource = null;
    private String myDirDest = null;
    /**
     * Fallback values from the enclosing SDFilePermissions, used when the spec leaves mode, owner
     * or group empty; the umask is returned directly by getUmask instead.
     */
    private String myFPmode = null;
    private String myFPowner = null;
    private String myFPgroup = null;
    private String myFPumask = null;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean singleLineFileDef = true;

    private SwComment headerComment = null;
    private SwComment inLineComment = null;
    private SwComment trailerComment = null;

    private Collection excludeList = null;	// An optional list of files/dirs to be excluded from the current dir
    private List vdaList = null;	// A list of VDAs protected by the current Object


    /*===========================================================================
     * Constructors:
     *===========================================================================*/

    /** SDFileSystemPerms() is the default constructor, taking no parameters.
     */
    public SDFileSystemPerms() {
    }



    /** SDFileSystemPerms(String filePermSpec, String sourcePath, String destinationPath) is a constructor,
     * taking 3 parms, the perms spec string, a source path and a destination path.
     */
    public SDFileSystemPerms(String filePermSpec, String sourcePath, String destinationPath) {
        // Only stores the values, so a bad spec is not seen until an accessor parses it and gets a
        // RuntimeException.
        this.filePermSpec = filePermSpec;
        this.myDirSource = sourcePath;
        this.myDirDest = destinationPath;
    }


    /** SDFileSystemPerms(String filePermSpec, SDDirectory activeDir, SDFilePermissions activeFP) is a constructor,
     * taking 3 parms, the perms spec string, a containing directory object, and a containing file permissions object.
     */
    public SDFileSystemPerms(String filePermSpec, SDDirectory activeDir, SDFilePermissions activeFP)
            throws GPSStructureException {
        // The array stays null here too, so parsing is deferred to the first accessor.
        setSpec(filePermSpec, activeDir, activeFP);
    }



    private void setSpec(String filePermSpec, SDDirectory activeDir, SDFilePermissions activeFP)
            throws GPSStructureException {
        this.filePermSpec = filePermSpec;

        // With no directory the defaults give a spec path "lib" the source "./lib" and the
        // destination "/lib", because "/" already ends with a slash.
        if (activeDir != null) {
            this.myDirSource = activeDir.getDir('s');
            this.myDirDest = activeDir.getDir('d');
        } else {
            this.myDirSource = ".";
            this.myDirDest = "/";
        }

        // When activeFP is null the myFP fields keep whatever they held before, which matters when
        // setObjectValue reuses an object.
        if (activeFP != null) {
            this.myFPmode = activeFP.getMode();
            this.myFPowner = activeFP.getOwner();
            this.myFPgroup = activeFP.getGroup();
            this.myFPumask = activeFP.getUmask();
        }
    }



    /**
     * Builds permArray from filePermSpec and the stored base directories; callers run it only
     * while permArray is null, so a parsed array is never parsed over.
     */
    private void parsePerms() {
        try {
            this.permArray = SDFilePermissions.parse(FILE_OPTSTRING, filePermSpec);
        } catch (GPSStructureException gpse) {
            // The array is left null, so a later access tries to parse again; the checked
            // exception reaches callers as an unchecked RuntimeException.
            this.permArray = null;
            gpse.printStackTrace();
            throw new RuntimeException(gpse.getMessage());
        }

        // Example: base "/opt/app" and path "bin" give "/opt/app/bin"; base "/opt/" gives
        // "/opt/bin"; a path "/usr/bin" is left as it is.
        String dirPath = permArray[ABSOLUTE_SOURCE_PATH_INDEX];
        if ((myDirSource != null) && (!dirPath.startsWith("/"))) {
            if (myDirSource.endsWith("/")) {
                dirPath = myDirSource + dirPath;
            } else {
                dirPath = myDirSource + "/" + dirPath;
            }

            permArray[ABSOLUTE_SOURCE_PATH_INDEX] = dirPath;
        }


        // Same joining for the destination, so base "/" and path "etc" give "/etc".
        dirPath = permArray[ABSOLUTE_DESTINATION_PATH_INDEX];
        if ((myDirDest != null) && (!dirPath.startsWith("/"))) {
            if (myDirDest.endsWith("/")) {
                dirPath = myDirDest + dirPath;
            } else {
                dirPath = myDirDest + "/" + dirPath;
            }

            permArray[ABSOLUTE_DESTINATION_PATH_INDEX] = dirPath;
        }

        // The enclosing value is used only when the spec's own value is empty and the enclosing
        // one is not, so a spec "m:755" keeps 755 whatever activeFP held.
        if (GPSUtils.stringIsEmpty(permArray[MODE_INDEX]) // should use setMode()
                && (GPSUtils.stringNotEmpty(myFPmode)))
            permArray[MODE_INDEX] = myFPmode;

        if (GPSUtils.stringIsEmpty(permArray[OWNER_INDEX]) // should use setOwner()
                && (GPSUtils.stringNotEmpty(myFPowner)))
            permArray[OWNER_INDEX] = myFPowner;

        if (GPSUtils.stringIsEmpty(permArray[GROUP_INDEX]) // should use setGroup()
                && (GPSUtils.stringNotEmpty(myFPgroup)))
            permArray[GROUP_INDEX] = myFPgroup;
    }


    /*===========================================================================
     * update values of the current object
     *  filePermSpec used to identify this object
     *===========================================================================*/
    /** setObjectValue(String newValue, String sourcePath, String destinationPath) will accept 3 parameters, modify
     * the filePermSpec/sourcePath/destPath of the object.
     */
    public void setObjectValue(String newValue, String sourcePath, String destinationPath)
            throws GPSStructureException {
        // setFilePermSpec nulls the array, so the first setPerm parses the new spec against the
        // old base directories; the given paths then overwrite the joined ones as passed, and the
        // myDir fields are not updated.
        setFilePermSpec(newValue);
        setPerm(ABSOLUTE_SOURCE_PATH, sourcePath);
        setPerm(ABSOLUTE_DESTINATION_PATH, destinationPath);
    }


    /** setObjectValue(String newValue, SDDirectory activeDir, SDFilePermissions activeFP) will accept 3 parameters, modify
     * the filePermSpec object, MODE, OWNER, GROUP in the FileSystemPerms object.
     */
    public void setObjectValue(String newValue, SDDirectory activeDir, SDFilePermissions activeFP)
            throws GPSStructureException {
        // Nulling the array after setSpec makes the next accessor parse newValue with the new base
        // directories and fallbacks.
        setSpec(newValue, activeDir, activeFP);

        // Mark array as not yet parsed...
        permArray = null;
    }


    /**
     * Any values set through the setters since the last parse are dropped when the next accessor
     * parses this spec.
     */
    public void setFilePermSpec(String newFilePermSpec) {
        this.filePermSpec = newFilePermSpec;

        // Mark array as not yet parsed...
        permArray = null;
    }


    /**
     * Parsing first means the new mode lands in the array that later reads use, rather than being
     * lost when a lazy parse builds a fresh array; the result is always true.
     */
    public boolean setMode(String newMode) {
        if (permArray == null)
            parsePerms();
        permArray[MODE_INDEX] = newMode;
        filePermSpec = null;
        return true;	// Expand this.
    }


    public String getMode() {
        if (permArray == null)
            parsePerms();

        return permArray[MODE_INDEX];
    }


    public boolean setOwner(String newValue) {
        if (permArray == null)
            parsePerms();
        permArray[OWNER_INDEX] = newValue;
        filePermSpec = null;
        return true;	// Expand this.
    }


    public String getOwner() {
        if (permArray == null)
            parsePerms();
        return permArray[OWNER_INDEX];
    }


    public boolean setGroup(String newValue) {
        if (permArray == null)
            parsePerms();
        permArray[GROUP_INDEX] = newValue;
        filePermSpec = null;
        return true;	// Expand this.
    }


    public String getGroup() {
        if (permArray == null)
            parsePerms();
        return permArray[GROUP_INDEX];
    }


    /**
     * The umask lives in myFPumask, not the parsed array, so this neither parses nor clears the
     * spec.
     */
    public boolean setUmask(String newValue) {
        // Does not reset filePermSpec.
        myFPumask = newValue;
        return true;
    }


    public String getUmask() {
        return myFPumask;
    }


    public boolean setType(String newValue) {
        if (permArray == null)
            parsePerms();
        permArray[TYPE_INDEX] = newValue;
        filePermSpec = null;
        return true;	// Expand this.
    }


    public String getType() {
        if (permArray == null)
            parsePerms();
        return permArray[TYPE_INDEX];
    }


    /**
     * Parses before writing so a later lazy parse cannot replace the new path with the joined path
     * from the spec.
     */
    public boolean setAbsoluteSourcePath(String newValue) {
        if (permArray == null)
            parsePerms();
        filePermSpec = null;
        permArray[ABSOLUTE_SOURCE_PATH_INDEX] = newValue;
        return true;	// Expand this.
    }


    public String getAbsoluteSourcePath() {
        // Lazy initialization
        if (permArray == null)
            parsePerms();
        return permArray[ABSOLUTE_SOURCE_PATH_INDEX];
    }


    public boolean setAbsoluteDestinationPath(String newValue) {
        if (permArray == null)
            parsePerms();
        filePermSpec = null;
        permArray[ABSOLUTE_DESTINATION_PATH_INDEX] = newValue;
        return true;	// Expand this.
    }


    public String getAbsoluteDestinationPath() {
        // Lazy initialization
        if (permArray == null)
            parsePerms();

        return permArray[ABSOLUTE_DESTINATION_PATH_INDEX];
    }


    /** This is just one approach to dealing with Boolean perms.
     */
    public boolean setIsVolatile(String newValue) {
        if (permArray == null)
            parsePerms();
        // The Boolean(String) constructor yields true only for "true" in any letter case; "yes",
        // "1" or null all store GPSUtils.FALSE and return false.
        Boolean newBooleanValue = new Boolean(newValue);
        if (newBooleanValue.booleanValue())
            permArray[VOLATILE_INDEX] = GPSUtils.TRUE;
        else
            permArray[VOLATILE_INDEX] = GPSUtils.FALSE;

        filePermSpec = null;
        return newBooleanValue.booleanValue();
    }

    public String getIsVolatile() {
        if (permArray == null)
            parsePerms();
        return permArray[VOLATILE_INDEX];
    }


    /**
     * Stored in a field, not the parsed array, so no parse is needed before the write.
     */
    public boolean setExclude(String newValue) {
        this.exclude = newValue;
        filePermSpec = null;
        return true;	// Expand this.
    }


    /**
     * The parse runs only for its side effect, a RuntimeException on a bad spec; the value comes
     * from the field set by setExclude.
     */
    public String getExclude() {
        // Lazy initialization
        if (permArray == null)
            parsePerms();

        return exclude;
    }


    public boolean setInclude(String newValue) {
        include = newValue;
        filePermSpec = null;
        return true;	// Expand this.
    }



    /**
     * As with getExclude, the returned value comes from the field, not from the parsed spec.
     */
    public String getInclude() {
        if (permArray == null)
            parsePerms();

        return include;
    }


    /**
     * Neither parses nor clears filePermSpec, unlike the setters backed by the array.
     */
    public boolean setFileStar(String isFileStarStr) {
        isFileStar = isFileStarStr;
        return true;    // Expand this.
    }



    public String getFileStar() {
        return isFileStar;
    }


    public void setSingleLineFileDef(boolean singleLineFileDef) {
        this.singleLineFileDef = singleLineFileDef;
    }


    public boolean getSingleLineFileDef() {
        return singleLineFileDef;
    }



    /**
     * Parses up front even for names stored in fields, so a bad spec throws here for every name;
     * names are matched with ==, so only a reference to the same constant object selects a setter,
     * and anything else returns false.
     */
    public boolean setPerm(String permName, String permValue) {
        if (permArray == null) {	// Lazy init
            parsePerms();
        }

        if (permName == MODE) {
            return setMode(permValue);
        } else if (permName == OWNER) {
            return setOwner(permValue);
        } else if (permName == GROUP) {
            return setGroup(permValue);
        } else if (permName == UMASK) {
            return setUmask(permValue);
        } else if (permName == TYPE) {
            return setType(permValue);
        } else if (permName == ABSOLUTE_DESTINATION_PATH) {
            return setAbsoluteDestinationPath(permValue);
        } else if (permName == ABSOLUTE_SOURCE_PATH) {
            return setAbsoluteSourcePath(permValue);
        } else if (permName == EXCLUDE) {
            return setExclude(permValue);
        } else if (permName == INCLUDE) {
            return setInclude(permValue);
        } else if (permName == STAR) {
            return setFileStar(permValue);
        } else if (permName == VOLATILE) {
            return setIsVolatile(permValue);
        }

        return false;
    }


    /**
     * Does not parse itself; each getter it calls parses when needed, and an unmatched name
     * returns EMPTY without parsing.
     */
    public String getPerm(String permName) {

        if (permName == MODE) {
            return getMode();
        } else if (permName == OWNER) {
            return getOwner();
        } else if (permName == GROUP) {
            return getGroup();
        } else if (permName == UMASK) {
            return getUmask();
        } else if (permName == TYPE) {
            return getType();
        } else if (permName == ABSOLUTE_DESTINATION_PATH) {
            return getAbsoluteDestinationPath();
        } else if (permName == ABSOLUTE_SOURCE_PATH) {
            return getAbsoluteSourcePath();
        } else if (permName == EXCLUDE) {
            return getExclude();
        } else if (permName == INCLUDE) {
            return getInclude();
        } else if (permName == STAR) {
            return getFileStar();
        } else if (permName == VOLATILE) {
            return getIsVolatile();
        }

        return EMPTY;
    }



    /**
     * Stores the given list reference as is; getVDAList returns that same reference.
     */
    public void setVDAList(List vdaList) {
        this.vdaList = vdaList;
    }



    public List getVDAList() {
        return vdaList;
    }

    public void setHeaderComment(SwComment comment) {
        this.headerComment = comment;
    }



    public SwComment getHeaderComment() {
        return headerComment;
    }



    public void setInLineComment(SwComment comment) {
        this.inLineComment = comment;
    }



    public SwComment getInLineComment() {
        return inLineComment;
    }



    public void setTrailerComment(SwComment comment) {
        this.trailerComment = comment;
    }



    public SwComment getTrailerComment() {
        return trailerComment;
    }



    /**
     * Parses first, so a bad spec throws a RuntimeException from toString; type and the exclude
     * field are not printed, and excludeList prints as "null" until addExclude has run.
     */
    public String toString() {
        String retStr = "perms.toString() :\n";

        // Lazy init
        if (permArray == null) {
            parsePerms();
        }

        retStr = retStr + "HC:" + ((headerComment == null) ? EMPTY : headerComment.toString()) + "\n";

        retStr = retStr + "m:" + getMode() + "\n";
        retStr = retStr + "o:" + getOwner() + "\n";
        retStr = retStr + "g:" + getGroup() + "\n";
        retStr = retStr + "v:" + getIsVolatile() + "\n";
        retStr = retStr + "u:" + getUmask() + "\n";
        retStr = retStr + "s:" + getAbsoluteSourcePath() + "\n";
        retStr = retStr + "d:" + getAbsoluteDestinationPath() + "\n";

        retStr = retStr + "LC:" + ((inLineComment == null) ? EMPTY : inLineComment.toString()) + "\n";
        retStr = retStr + "vdaList: " + vdaList +"\n";
        retStr = retStr + "include: " + include +"\n";
        retStr = retStr + "excludeList: " + excludeList;

        return retStr;
    }


    /**
     * Creates the list on first use, so getExcludeList returns null until at least one exclude has
     * been added.
     */
    protected void addExclude(SDExclude excl) {
        if (excludeList == null)
            excludeList = new ArrayList(1);

        excludeList.add(excl);
    }

    /**
     * Returns the internal collection itself, so callers that add to it change this object.
     */
    protected Collection getExcludeList() {
        return excludeList;
    }

}   // end class
