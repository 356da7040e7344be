/*
 * Holds shared constants for the SD model: keyword strings, indent counts, slot positions in a
 * file-property array, option strings and length limits. The keyword strings are interned, so code
 * can compare them with ==, as SelectionCache.getHashKey does when it tests an object's type
 * against FILESET and SUBPRODUCT. SDAtomic copies many of these values into protected constants
 * with shorter names for its subclasses.
 */
package com.hp.gps.model.SD;

public final class GPSmodelSDconstants {
    public static final String SWLISTCMD = "/usr/sbin/swlist";
    public static final String SWSPECARGS = "-lfileset -lproduct -asoftware_spec";

    // Some string constants are re-used, so keep them in one place
    public static final String HP = "HP".intern();
    public static final String SPBCOMMENT = "#&##".intern();

    /**
     * SelectionCache keys FILESET and SUBPRODUCT objects by parent name, a dot and their own name,
     * so a fileset "RUN" under a parent "X" gets the key "X.RUN"; every other type is keyed by its
     * bare name.
     */
    public static final String TAG = "tag".intern();
    public static final String BUNDLE = "bundle".intern();
    public static final String PRODUCT = "product".intern();
    public static final String SUBPRODUCT = "subproduct".intern();
    public static final String SOFTWARESPEC = "software_spec".intern();
    public static final String FILESET = "fileset".intern();
    public static final String FILE = "file".intern();
    public static final String SDFILESYSTEMNODE = "SDFileSystemNode".intern();
    public static final String SDDEPENDENCYSET = "SDDependencySet".intern();
    public static final String DIRECTORY = "directory".intern();
    public static final String FILEPERMISSIONS = "file_permissions".intern();
    public static final String END = "end".intern();
    public static final String CONTENTS = "contents".intern();
    public static final String CONTROL_FILE = "control_file".intern();
    public static final String COREQUISITES = "corequisites".intern();
    public static final String PREREQUISITES = "prerequisites".intern();
    public static final String EXREQUISITES = "exrequisites".intern();
    public static final String COREQUISITE = "corequisite".intern();
    public static final String PREREQUISITE = "prerequisite".intern();
    public static final String EXREQUISITE = "exrequisite".intern();
    public static final String ANCESTOR = "ancestor".intern();
    public static final String ASSOCBUNDLE = "associated_bundles".intern();
    public static final String VENDOR = "vendor".intern();
    public static final String VENDORTAG = "vendor_tag".intern();
    public static final String CATEGORY = "category".intern();
    public static final String CATEGORY_TAG = "category_tag".intern();
    public static final String DEPOT = "depot".intern();
    public static final String DISTRIBUTION = "distribution".intern();
    public static final String PSF = "psf".intern();
    public static final String STAR = "*".intern();

    public static final String REVISION = "revision".intern();
    public static final String ARCHITECTURE = "architecture".intern();
    public static final String SPEC_A = "a".intern();
    public static final String SPEC_R = "r".intern();
    public static final String SPEC_V = "v".intern();
    public static final String SPEC_FA = "fa".intern();
    public static final String SPEC_FR = "fr".intern();

    /**
     * Bundles, products, vendors and categories have an indent of 0, while filesets and
     * subproducts have an indent of 4.
     */
    public static final int BUNDLE_INDENT = 0;
    public static final int PRODUCT_INDENT = 0;
    public static final int FILESET_INDENT = 4;
    public static final int SUBPRODUCT_INDENT = 4;
    public static final int VENDOR_INDENT = 0;
    public static final int CATEGORY_INDENT = 0;

    // Be sure to allow for objects beyond these numbers!
    public static final String[] preDefFSArray = { "RUN".intern(),
                                                          "LIB".intern(),
                                                          "CORE".intern(),
                                                          "HELP".intern(),
                                                          "MAN".intern(),
                                                          "KERN".intern(),
                                                          "RUNTIME".intern(),
                                                          "SDK".intern(),
                                                          "GUI".intern() };

    public static final int KEY_PREFIX_LEN = 5;
    /**
     * The case differs: EXCLUDE is lowercase and INCLUDE is uppercase, so comparisons against them
     * are case-sensitive.
     */
    public static final String EXCLUDE = "exclude".intern();
    public static final String INCLUDE = "INCLUDE".intern();

    /**
     * These are getopt-style option strings: a letter followed by a colon takes an argument, so in
     * FILE_OPTSTRING every letter except the final v expects a value.
     */
    public static final String FP_OPTSTRING="m:t:u:o:g:";
    public static final String FILE_OPTSTRING="m:o:g:t:v";

    /**
     * Recognized CDFS Constants
     */
    public static final int MAX_CDFS_DIR_DEPTH = 25;
    /**
     * This holds the same limit of 25 as MAX_CDFS_DIR_DEPTH, and SDAtomic copies each name into
     * its own constant, so the two must be changed together to stay equal.
     */
    public static final int CDFS_MAX_DIR_DEPTH = 25;
    public static final int CDFS_MAX_FILENAME_LENGTH = 37;
    public static final int CDFS_MAX_FILE_PATH_LENGTH = 256;

    public static final char DIR_SEP = '/';

    /**
     * These are positions 0 through 7 in a file-property array, so any array read with them needs
     * at least 8 entries.
     */
    public static final int MODE_INDEX = 0;
    public static final int TYPE_INDEX = 1;
    public static final int UMASK_INDEX = 2;
    public static final int OWNER_INDEX = 3;
    public static final int GROUP_INDEX = 4;
    public static final int ABSOLUTE_SOURCE_PATH_INDEX = 5;
    public static final int ABSOLUTE_DESTINATION_PATH_INDEX = 6;
    /**
     * VOLATILE_INDEX and EXCLUDE_INDEX both name slot 7, so that one position holds whichever of
     * the two values was written last.
     */
    public static final int VOLATILE_INDEX = 7;
    public static final int EXCLUDE_INDEX = 7;
}
