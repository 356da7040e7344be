/*
 * Shared constants with no methods and no state: int codes grouped by purpose, string keys for
 * properties and attributes, resource names and relative image paths. GPSUtils extends this class
 * and also reads values by qualified name, such as GPScommonConstants.EMPTY. Several int groups
 * reuse the same small numbers, so a value only has meaning within its own group. The interned
 * strings are the same objects as equal string literals, because Java interns literals, so
 * comparing them with == against a literal holds.
 */
package com.hp.gps.common;

public class GPScommonConstants {
  // Message Types.
  public static final int ERROR = 2;
  /**
   * With ERROR above, the three message types run 2, 1, 0, so they can be compared numerically as
   * well as tested for equality.
   */
  public static final int WARNING = 1;
  public static final int NOTE = 0;

  // VDA Behaviors.
  public static final int ALL = 0;
  /**
   * With ALL above, the behavior codes run from 0 to 21 with no gaps and no repeats, so one range
   * check covers every code in this group.
   */
  public static final int LEGAL_OR_SET = 1;
  public static final int FORBIDDEN_OR_NOT_SET = 2;
  public static final int FORBIDDEN = 3;
  public static final int NOT_SET = 4;
  public static final int FORBIDDEN_AND_NOT_SET = 5;
  public static final int LEGAL_AND_NOT_SET = 6;
  public static final int LEGAL = 7;
  public static final int REQUIRED = 8;
  public static final int SET = 9;
  public static final int OPTIONAL = 10;
  public static final int CONTROL_SCRIPT = 11;
  public static final int REQUIRED_OR_CONTROL_SCRIPT = 12;
  public static final int REQUIRED_OR_SET = 13;
  public static final int REQUIRED_OR_OPTIONAL = 14;
  public static final int SET_OR_CONTROL_SCRIPT = 15;
  public static final int OPTIONAL_OR_CONTROL_SCRIPT = 16;
  public static final int OPTIONAL_OR_SET = 17;
  public static final int REQUIRED_OR_CONTROL_SCRIPT_OR_SET = 18;
  public static final int REQUIRED_OR_CONTROL_SCRIPT_OR_OPTIONAL = 19;
  public static final int REQUIRED_OR_SET_OR_OPTIONAL = 20;
  public static final int CONTROL_SCRIPT_OR_SET_OR_OPTIONAL = 21;

  // Useful constants.
  public static final char cDOT = '.';
  /**
   * Each of dot, comma and slash comes as a char and String pair with the same text. The char form
   * suits calls such as GPSUtils.splitString, which take a char, and the String form suits
   * concatenation.
   */
  public static final String DOT = ".";
  public static final char cCOMMA = ',';
  public static final String COMMA = ",";
  public static final char cSLASH = '/';
  public static final String SLASH = "/";
  /**
   * TRUE and FALSE are reused below as flag values, so ENVFLAGVAL, USERPROPFLAGVALUE and
   * USERFORMATFLAGVALUE are these same objects.
   */
  public static final String TRUE = "true".intern();
  public static final String FALSE = "false".intern();

  public static final String COMMENT = "COMMENT".intern();
  public static final String SWTHINGY = "SwThingy".intern();
  public static final String GPSVALIDATIONERROROBJECT = "GPSValidationErrorObject".intern();


  // Requests that product attributes be added in the predefined order
  public static final String ADD_IN_PREDEF_ORDER = "ADD_IN_PREDEF_ORDER".intern();

  // Property keys for processing options
  public static final String SPBNORESOLVEDEPS = "SPBNORESOLVEDEPS".intern();
  /**
   * These four are property key names, not values; the text of each key is identical to its
   * constant name.
   */
  public static final String SPBNOVALIDATE = "SPBNOVALIDATE".intern();
  public static final String SPBSHOWTIMESTAMPS = "SPBSHOWTIMESTAMPS".intern();
  public static final String SPBNOPARSEFILES = "SPBNOPARSEFILES".intern();

  // Transfer mode values
  public static final int COPY   = 0;
  /**
   * The transfer codes run 0 to 3. INSERT, APPEND and the tab indices reuse 0 and 1, so a bare int
   * cannot tell these groups apart.
   */
  public static final int CUT    = 1;
  public static final int PASTE  = 2;
  public static final int DELETE = 3;

  // File creation modes
  public static final int CONSTRUCTION = 1;
  /**
   * This group starts at 1, so 0 matches neither creation mode.
   */
  public static final int EXECUTION    = 2;

  // swlist command
  public static final String SWLIST = "/usr/sbin/swlist ".intern();
  // swpackage command
  public static final String SWPACKAGE = "/usr/sbin/swpackage ".intern();
	
  //   Properties file information
  public static final String MESSAGES = "messages.GPSmessages";
  public static final String EXCEPTMESSAGES = "messages.GPSExceptionMessages";
  public static final String PROPDIR = "properties";
  public static final String PROPFILE = "GPSproperties";
  public static final String DEFRULEFILE = "SPBdefaults";
  /**
   * Unlike PROPDIR and PROPFILE, which are bare names, this is a full absolute path.
   */
  public static final String LICENSEFILE = "/opt/spb/license/license.txt";
  public static final String VERFILE = "GPSversion";
  public static final String VERSTRING = "gpsversion";
  public static final String ENVFLAG = "envread";
  public static final String ENVFLAGVAL = TRUE;
  public static final String USERPROPFLAG = "userfileread";
  public static final String USERPROPFLAGVALUE = TRUE;
  
  public static final String USERFORMATFLAG = "FORMATSPEC";
  /**
   * Unlike the two flag values above, which are TRUE, this flag value is FALSE.
   */
  public static final String USERFORMATFLAGVALUE = FALSE;
  
  public static final String GPSUSERDIR = ".spb";
  public static final String GPSUSERPROP = "spbrc.properties";
  
  //   Attribute and value keys and names
  public static final String ENUMERATION = "enumeration".intern();
  public static final String PATTERN = "pattern".intern();
  public static final String SIZE = "size".intern();
  public static final String RULE = "rule".intern();
  public static final String IGNORECASE = "ignorecase".intern();
  public static final String MINOCCURS = "minOccurs".intern();
  public static final String MAXOCCURS = "maxOccurs".intern();
  public static final String UNBOUNDED = "unbounded".intern();
  public static final String GENERIC = "generic".intern();
  public static final String REFERENCE = "reference".intern();
  public static final String SWSPEC = "swspec".intern();
  /**
   * ATTRTYPE and TYPE below both hold "type" and, being interned, are the same reference.
   */
  public static final String ATTRTYPE = "type".intern();
  public static final String VDABEHAVIOR = "vdabehavior".intern();
  public static final String VDAACCEPT = "accept".intern();
  /**
   * Each VDA word is followed by a matching int code, with accept, note and refuse mapping to 0, 1
   * and 2.
   */
  public static final int VDAACCEPTINT = 0;
  public static final String VDANOTE = "note".intern();
  public static final int VDANOTEINT = 1;
  public static final String VDAREFUSE = "refuse".intern();
  public static final int VDAREFUSEINT = 2;

  //   Image file names
  public static final String NEWFILEGIF = "images/newFile.gif";
  /**
   * Every image path is relative and uses forward slashes.
   */
  public static final String OPENFILEGIF = "images/openFile.gif";
  public static final String OPENDEPOTGIF = "images/openDepot.gif";
  public static final String SAVEFILEGIF = "images/saveFile.gif";
  public static final String PRINTFILEGIF = "images/print.gif";
  public static final String CUTFILEGIF = "images/cut.gif";
  public static final String COPYFILEGIF = "images/copy.gif";
  public static final String PASTEFILEGIF = "images/paste.gif";
  public static final String DELETEFILEGIF = "images/delete.gif";
  public static final String FINDFILEGIF = "images/find.gif";
  public static final String VALIDATEFILEGIF = "images/validate.gif";
  public static final String PSFCLOSEDGIF = "images/closedPSF.gif";
  public static final String PSFGIF = "images/psf.gif";
  public static final String DIRECTORYGIF = "images/directory.gif";
  public static final String VENDORGIF = "images/vendor_tag.gif";
  public static final String DEPOTGIF = "images/depot_tag.gif";
  public static final String CATEGORYGIF = "images/category_tag.gif";
  public static final String PRODUCTGIF = "images/product.gif";
  public static final String BUNDLEGIF = "images/bundle.gif";
  public static final String APPENDGIF = "images/append.gif";
  public static final String INSERTGIF = "images/insert.gif";
  public static final String FILESETGIF = "images/fileset.gif";
  public static final String FILEGIF = "images/file.gif";
  public static final String SUBPRODUCTGIF = "images/subproduct.gif";
  public static final String HELPGIF = "images/help.gif";
  public static final String SEPARATORGIF = "images/separator.gif";
  public static final String EMPTYGIF = "images/empty.gif";
  public static final String ARROWGIF = "images/arrow.gif";
  public static final String BROKENARROWGIF = "images/broken_arrow.gif";
  public static final String UPGIF = "images/upLevel.gif";
  public static final String STOPGIF = "images/stop.gif";
  public static final String PLAYGIF = "images/play.gif";
  public static final String YELLOWSQRGIF = "images/yellowSqr.gif";
  public static final String REFERENCEVIEWGIF = "images/refview.gif";
  public static final String ERRORGIF = "images/errors.gif";
  public static final String HOURGLASSGIF = "images/hourglass.gif";
  public static final String MINUSGIF = "images/minus.gif";
  public static final String PLUSGIF = "images/plus.gif";
  public static final String NOTEGIF = "images/info.gif";
  public static final String WARNINGGIF = "images/warning.gif";
  public static final String SORTGIF = "images/ascendSort.gif";
  public static final String SWPACKAGEGIF = "images/swpackage.gif";

  // POSIX Attributes
  public static final String MODE = "mode".intern();
  public static final String OWNER = "owner".intern();
  public static final String GROUP = "group".intern();
  public static final String UMASK = "umask".intern();
  /**
   * Same interned value as ATTRTYPE above, so code that tests against either one gets the same
   * result.
   */
  public static final String TYPE = "type".intern();
  public static final String ABSOLUTE_SOURCE_PATH = "absolute_source_path".intern();
  public static final String ABSOLUTE_DESTINATION_PATH = "absolute_destination_path".intern();
  public static final String VOLATILE = "volatile".intern();
  /**
   * DIR_SEP has the same text as SLASH. The Windows separator is a single backslash.
   * GPSUtils.getRulesPath turns that separator into the regex "\\\\" before calling String.split,
   * because split reads its argument as a regular expression.
   */
  public static final String DIR_SEP = "/".intern();
  public static final String WINDOWS_DIR_SEP = "\\".intern();
  
  // Generic string constants
  public static final String BLANK = " ".intern();
  /**
   * GPSUtils.splitString and tailSplitString start both halves at this value. So when the split
   * char is missing, the second element of the returned pair is EMPTY and the first holds the
   * whole input.
   */
  public static final String EMPTY = "".intern();
  public static final String EQUALTO = "=".intern();
  public static final String GTEQUALTO = ">=".intern();
  public static final String LTEQUALTO = "<=".intern();
  public static final String GREATER = "<".intern();
  public static final String LESS = ">".intern();
  public static final String NOTEQUAL = "!=".intern();
  public static final String PSFEXT = "psf".intern();
  /**
   * QUOTE is a char, not a String, so appending it to a string adds a single double-quote
   * character.
   */
  public static final char   QUOTE = '\"';

  // Generic numeric constants
  public static final int MAX_FILESETNAME_LENGTH = 16;
  public static final int MAX_PRODUCTNAME_LENGTH = 16;
  public static final int NEW_ATTR_ROW_OFFSET = 16;   // Index at which a new attr row is added

  /**
   * These share 0 and 1 with COPY and CUT, so they only make sense where an insert or append
   * position is expected.
   */
  public static final int INSERT = 0;
  public static final int APPEND = 1;  

  /**
   * The tab indices run 0 to 3 with no gaps, so each one can serve directly as a position in a
   * four-entry sequence.
   */
  public static final int MESSAGE_TAB = 0;
  public static final int POLICY_TAB = 1;
  public static final int SPEC_TAB = 2;
  public static final int OUTPUT_TAB = 3;

  // Possible attribute type values 
  public static final String BOOLEAN = "boolean".intern();
  public static final String L_STRING = "l_string".intern();
  public static final String M_STRING = "m_string".intern();
  public static final String C_SCRIPT = "c_script".intern();
  public static final String PATH = "path".intern();

  // Node source types
  public static final int SD = 0;
  /**
   * With SD above, the node source types run 0 to 3 with no gaps.
   */
  public static final int SDSPECFILE = 1;
  public static final int SDDEPOT = 2;
  public static final int SDROOT = 3;



}
