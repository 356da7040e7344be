/*
 * Abstract base for SD objects that the model treats as dead ends, with no tags beneath them. It
 * gives subclasses short protected copies of the GPSmodelSDconstants limits, array indices and
 * option strings. It also keeps a flag recording whether a directory has handled the object.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.parse.GPSScanner;

// Atomic means the tag is to a "dead end"

public abstract class SDAtomic extends SDObject {
    private static String identR = "@(#) $Revision: 1.24 $";
    private static String identD = "$Date: 2003/09/08 18:43:18 $";

    private static final GPSmsg message = new GPSmsg();

    /**
     * This starts as false, and subclasses alone can set or read it through the protected
     * accessors.
     */
    private boolean handledByDirectory = false;

    protected static final int CDFS_MAX_DIR_DEPTH = GPSmodelSDconstants.CDFS_MAX_DIR_DEPTH;
    protected static final int CDFS_MAX_FILENAME_LENGTH = GPSmodelSDconstants.CDFS_MAX_FILENAME_LENGTH;
    protected static final int CDFS_MAX_FILE_PATH_LENGTH = GPSmodelSDconstants.CDFS_MAX_FILE_PATH_LENGTH;

    private static final int MAX_CDFS_DIR_DEPTH = GPSmodelSDconstants.MAX_CDFS_DIR_DEPTH;

    private static final char DIR_SEP = GPSmodelSDconstants.DIR_SEP;

    // Purely for convenience and brevity when extracting information
    // from directory information
    protected static final int MODE_INDEX = GPSmodelSDconstants.MODE_INDEX;
    protected static final int TYPE_INDEX = GPSmodelSDconstants.TYPE_INDEX;
    protected static final int UMASK_INDEX = GPSmodelSDconstants.UMASK_INDEX;
    protected static final int OWNER_INDEX = GPSmodelSDconstants.OWNER_INDEX;
    protected static final int GROUP_INDEX = GPSmodelSDconstants.GROUP_INDEX;
    protected static final int ABSOLUTE_SOURCE_PATH_INDEX =
            GPSmodelSDconstants.ABSOLUTE_SOURCE_PATH_INDEX;
    protected static final int ABSOLUTE_DESTINATION_PATH_INDEX =
            GPSmodelSDconstants.ABSOLUTE_DESTINATION_PATH_INDEX;
    protected static final int VOLATILE_INDEX =
            GPSmodelSDconstants.VOLATILE_INDEX;

    protected static final String FILE_OPTSTRING=
                            GPSmodelSDconstants.FILE_OPTSTRING;
    protected static final String FP_OPTSTRING=
                            GPSmodelSDconstants.FP_OPTSTRING;

    protected static final String STAR = GPSmodelSDconstants.STAR;
    protected static final String INCLUDE = GPSmodelSDconstants.INCLUDE;

    public SDAtomic() {}

    /**
     * The scanner is not read here; only the implicit no-argument superclass constructor runs.
     */
    public SDAtomic(GPSScanner scan) {}

    /**
     * This constructor is not for internally instantiated objects
     * (such as file permissions).
     *
     * @param newName a String indicating the contents of the tag
     */
    public SDAtomic(String newName) {
        super();
        // A null name returns at once, leaving the name, type and structure unset.
        if (newName == null) { return; }

        // The same text becomes both the name and the type, so "foo" sets both to "foo".
        setObjectName(newName);
        setObjectType(newName);

        // A name made only of spaces still sets the name and type but skips setStructure.
        if (newName != null && newName.trim().length() > 0) {
            setStructure(newName, newName, false);
        }
    }

    protected void setHandledByDirectory(boolean handledByDirectory) {
        this.handledByDirectory = handledByDirectory;
    }

    protected boolean getHandledByDirectory() { return handledByDirectory; }
}
