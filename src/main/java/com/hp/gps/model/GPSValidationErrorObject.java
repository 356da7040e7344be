package com.hp.gps.model;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;

import java.io.PrintStream;
import java.util.List;

/**
 * Container to hold data about validation errors dealing with the ability to
 * specify tuple values and the resources that contain them with correct syntax.
 * Specifically, this object deals with encapsulating:
 *   <LI>objects and their attributes with incorrect values per enum lists
 *   <LI>objects and their attributes with incorrect values per pattern matches
 *   <LI>objects with references to grandparent objects using missing parents
 *   <LI>fileset objects not using "*" as the value of the Location tuple
 *   <LI>fileset objects automatically given a file collection control
 *       attribute value of "all" (also called include_all_files=true in lower level terms)
 * <P>
 * This class has two basic uses.  First, if you don't create a subclass, it
 * gets some of its strings from the GPSmsg message resources.
 * A more flexible option is to subclass it for use with other parts of
 * GPS packages.
 */
public class GPSValidationErrorObject extends Throwable {
  static String identR =
    "@(#) $Revision: 1.25 $";
  static String identD =
    "$Date: 2003/05/22 22:20:43 $";

  private final static String EMPTY = GPScommonConstants.EMPTY;
  private final static String BLANK = GPScommonConstants.BLANK;

  // Error levels (set the type of message)
  private final static int NOTE = 0;
  /**
   * Levels double as switch keys. Any other value gets no intro text and an empty prefix.
   */
  private final static int WARNING = 1;
  private final static int ERROR = 2;

  /**
   * Never reassigned and private, so getObjectType always returns this constant, even for
   * subclasses.
   */
  private String objectType = GPScommonConstants.GPSVALIDATIONERROROBJECT;
  private String baseText = EMPTY;
  private String introText = EMPTY;
  private String introLine = EMPTY;
  private String rulesText = EMPTY;
  private SwAttribute badAttr = null;    // Object with attribute that doesn't match a rule
  private SwThingy badObject = null;    // Object that doesn't match a rule
  private SwThingy containingObject = null;  // the object in which the problem occurred
  /**
   * Must be assigned before buildIntroText runs, since that switch decides whether any intro text
   * is built.
   */
  private int errorLevel = ERROR;
  private static final GPSmsg message = new GPSmsg();

  /**
   * The base class has a single string-based constructor, which is used
   * if users want to subclass this class to provide instance-specific
   * strings in constructing validation messages.
   *
   * @param   text  the message string as supplied by a subclass
   * @param   bad   the bad value in the attribute tuple (may be null)
   * @param   container the object in which the error occurred
   */
  public GPSValidationErrorObject(String text, SwAttribute bad, SwThingy container) {
    // setup assigns the level first for the same reason. Intro text is fixed here; a later
    // setErrorLevel does not rebuild it.
    setup(text, bad, container, ERROR);
  }

  /**
   * This constructor allows the error level to be specified explicitly.
   * </p><p>
   * @param   text  the message string as supplied by a subclass
   * @param   bad   the bad value in the attribute tuple (may be null)
   * @param   container the object in which the error occurred
   * @param   errorLevel one of the constants defining error level
   */
  public GPSValidationErrorObject(String text, SwAttribute bad, SwThingy container, int errorLevel) {
    setup(text, bad, container, errorLevel);
  }

  /**
   * This constructor for use where a validation object (rather than an
   * attribute) has the error.
   * </p><p>
   * @param   text  the message string as supplied by a subclass
   * @param   bad   the bad object
   * @param   container the object in which the error occurred
   */
  public GPSValidationErrorObject(String text, SwThingy bad, SwThingy container) {
    // The static type SwThingy selects the object-based four-argument constructor, not setup.
    this(text, bad, container, ERROR);
  }

  /**
   * This constructor for use where a validation object (rather than an
   * attribute) has the error.  It allows error level to be set explicitly.
   * </p><p>
   * @param   text  the message string as supplied by a subclass
   * @param   bad   the bad object
   * @param   container the object in which the error occurred
   * @param   errorLevel one of the constants defining error level
   */
  public GPSValidationErrorObject(String text, SwThingy bad, SwThingy container, int errorLevel) {
	  // Set before buildIntroText, which reads errorLevel. For example, a NOTE built here gets an
	  // empty intro.
	  this.errorLevel = errorLevel;
   	  buildIntroText(bad, container);
	  baseText = text;
      badObject = bad;
      containingObject = container;
  }

  /**
   * The syntax constructor builds the validation text automatically for the
   * specified type of rules, which leads to much more readable and consistent
   * messages.
   * </p><p>
   * This constructor is for enum/pattern syntax errors.
   * </p><p>
   * @param   badAttr   the bad value in the attribute tuple
   * @param   useDefaultRules use true if you want basic enum or pattern rules in the string
   */
  public GPSValidationErrorObject(SwAttribute badAttr, boolean useDefaultRules) {
    this(badAttr, useDefaultRules, ERROR);
  }

  /**
   * This constructor is also for enum/pattern syntax errors, but a different
   * one than the syntax error constructor above because it allows specification
   * of the error level.
   * </p><p>
   * @param   badAttr   the bad value in the attribute tuple
   * @param   useDefaultRules use true if you want basic enum or pattern rules in the string
   * @param   errorLevel one of the constants defining error level
   */
  public GPSValidationErrorObject(SwAttribute badAttr, boolean useDefaultRules, int errorLevel) {
	  // badAttr must be non-null; its rule lists and corresponding object are read before anything
	  // else.
	  this.errorLevel = errorLevel;
	  List enumRules = badAttr.getEnumerationRules();
      List patternRules = badAttr.getPatternRules();
      List dependentRules = badAttr.getDependentRules();
      // One array serves every rules message. Enum rules sit at index 0 and pattern rules at index
      // 1, so the pattern text can also refer to the enum list.
      Object[] msgArgs = new Object[3];

      // save bad attribute token
	  this.badAttr = badAttr;

	  // save containing object
	  containingObject = badAttr.getCorrespondingObject();

	  // build the intro text
  	  buildIntroText(badAttr, containingObject);

  	  // build the rules text (either all rules, or only dependent rules)
      if (useDefaultRules) {
   	     // Null or empty rule lists add nothing. With both empty, rulesText stays empty and only
   	     // ruleDescription follows baseText.
   	     if (enumRules != null && enumRules.size() > 0) {
             msgArgs[0] = enumRules;
		     // Enum text is appended before pattern text, so verbose output always lists them in
		     // that order.
		     rulesText += message.getString(
			 "GPSValidationErrorObject.enumNoMatch", msgArgs);
	     }
	     if (patternRules != null && patternRules.size() > 0) {
	      	msgArgs[1] = patternRules;
		    rulesText += message.getString(
			 "GPSValidationErrorObject.patternNoMatch", msgArgs);
	     }
      }
      else {
    	 // With default rules off, only the dependent-rule message can be added, never the enum or
    	 // pattern ones.
    	 if (dependentRules != null && dependentRules.size() > 0) {
			  rulesText += message.getString(
				 "GPSValidationErrorObject.dependentNoMatch", msgArgs);
      	 }
      }

  }

  /**
   * Common method for setup
   *
   * @param   text  the message string as supplied by a subclass
   * @param   bad   the bad value in the attribute tuple (may be null)
   * @param   container the object in which the error occurred
   * @param   errorLevel one of the constants defining error level
   */
  private void setup(String text, SwAttribute bad, SwThingy container, int errorLevel) {
	  // Assigned first because buildIntroText switches on errorLevel.
	  this.errorLevel = errorLevel;
	  baseText = text;
      buildIntroText(bad, container);

	  // Save bad attribute token
	  badAttr = bad;
	  // Save the containing object
	  containingObject = container;
  }

  /**
   * Build appropriate introduction text for an object-based validation error,
   * depending on its level.  Uses automatic getters.
   *
   * @param   bad      bad object
   * @param   container   object containing the bad object
   */
  private void buildIntroText(SwThingy bad, SwThingy container) {
        // Default behavior for member text is to be empty...
    	switch(errorLevel) {
    	  // NOTE and WARNING leave introText and introLine empty, so getIntroText returns an empty
    	  // string and adds no trailing dot.
    	  case NOTE:
    	    //TODO:  write me
    	    break;
    	  case WARNING:
    	    //TODO:  write me also
    	    break;
    	  case ERROR:
           // Five slots are shared by texts A, B and C. Each later template can also refer to the
           // earlier arguments, e.g. B sees value and name at 0 and 1.
           Object[] msgArgs = new Object[5];
           msgArgs[0] = bad.getObjectValue();
    	   msgArgs[1] = bad.getObjectName();
           // Both value and name are required. If either is null, the whole intro is left empty,
           // including the container and line parts.
           if (msgArgs[0] != null && msgArgs[1] != null) {
        	  // retrieve the main text
	          introText = message.getString("GPSValidationErrorObject.introTextA",
				    msgArgs);

	          // if there's a container, append that text
	          if (container != null) {
                msgArgs[2] = container.getObjectType();
                msgArgs[3] = container.getFullName();

                introText = introText + BLANK +
                message.getString("GPSValidationErrorObject.introTextB", msgArgs);
	          }

	          // if there's a line number, append that text
	          if (bad != null && bad.getLineNum() > -1) {
                // Stored as a String rather than a number. Any value from 0 up counts; -1 means no
                // line is known.
                msgArgs[4] = (new Integer(bad.getLineNum())).toString();
                // Kept apart from introText so that only verbose output carries the line
                // reference.
                introLine = BLANK +
			      message.getString("GPSValidationErrorObject.introTextC", msgArgs);
	          }
           }
           else {
        	 // XXX if tokens are somehow empty, we need at least some text, be we don't yet know what we'd
        	 // actually want to output for that case.
             introText = EMPTY;
           }
           break;
    	  default:
    	    break;
    	}
  }

  /**
   * Build appropriate introduction text for an attribute-based validation error,
   * depending on its level.  Uses automatic getters.
   *
   * @param   bad   the bad attribute (value and desc. name)
   * @param   container   object containing the bad attribute
   */
  private void buildIntroText(SwAttribute bad, SwThingy container) {
        // Default behavior for member text is to be empty...
    	if(bad == null) {
    		// A null attribute leaves introText and introLine empty at every level.
    		return;
    	}

    	switch(errorLevel) {
    	  case NOTE:
    	    //TODO:  write me
    	    break;
    	  case WARNING:
    	    //TODO:  write me also
    	    break;
    	  case ERROR:
           // Unlike the object variant, the container part is appended even when value or name is
           // null.
           Object[] msgArgs = new Object[5];

           // retrieve the main text
           if (bad != null) {
        	  msgArgs[0] = bad.getValue();
              msgArgs[1] = bad.getName();
	          introText = message.getString("GPSValidationErrorObject.introTextA",
				    msgArgs);
           }

	       // if there's a container, append that text
	       if (container != null) {
              msgArgs[2] = container.getObjectType();
              msgArgs[3] = container.getFullName();

              // If introText was empty, this still begins with the blank separator.
              introText = introText + BLANK +
              message.getString("GPSValidationErrorObject.introTextB", msgArgs);
	       }

	       // if there's a line number, append that text
	       if (bad != null && bad.getLineNum() > -1) {
              msgArgs[4] = (new Integer(bad.getLineNum())).toString();
              introLine = BLANK +
			    message.getString("GPSValidationErrorObject.introTextC", msgArgs);
	       }
           break;
    	  default:
    	    break;
    	}
    }

  /**
   * Used to get a simple message string of a validation error with a
   * label prefix.  This might be printed directly to a terminal or in a popup
   * listbox.
   *
   * @return  string text for this object
   */
  public String toString() {
    // Abbreviated prefixes end with a blank so they can be joined straight to the message.
    String prefix = null;
    switch(errorLevel) {
      case NOTE:
        prefix = message.getString(
          "GPSValidationErrorObject.abbrevNotePrefix") +
          BLANK;
        break;
      case WARNING:
        prefix = message.getString(
          "GPSValidationErrorObject.abbrevWarningPrefix") +
          BLANK;
        break;
      case ERROR:
        prefix = message.getString(
          "GPSValidationErrorObject.abbrevErrorPrefix") +
          BLANK;
        break;
      default:
        // Levels outside the three constants print with no prefix.
        prefix = EMPTY;
        break;
    }
    return prefix + getValidationText();
  }

  /**
   * Fairly ugly method that prints out a long message about
   * a particular validation error, including such things as line number.
   * This might be output to a log file.
   *
   * @param   gpsOut is a stream to print to
   */
  public void printVerboseMessage(PrintStream gpsOut) {
    // The long prefixes are used here, with the verbose text that includes the line and the rules.
    String prefix = null;
    switch(errorLevel) {
      case NOTE:
        prefix = message.getString("GPSValidationErrorObject.notePrefix");
        break;
      case WARNING:
        prefix = message.getString("GPSValidationErrorObject.warningPrefix");
        break;
      case ERROR:
        prefix = message.getString("GPSValidationErrorObject.errorPrefix");
        break;
      default:
        prefix = EMPTY;
        break;
    }

    GPSmsg.printString(prefix, getValidationText(true), gpsOut);
    // The extra println separates consecutive messages in the stream.
    gpsOut.println();
 }


  /**
   * The error level, represented by a whole number, that correlates with
   * the defined constants expressing severity (note, warning, error) of
   * a validation message.
   *
   * @param   errorLevel whole number (may be one of constants above, or other app-specific ones)
   */
  public void setErrorLevel(int errorLevel) {
    this.errorLevel = errorLevel;
  }

  /**
   * The error level, represented by a whole number, that correlates with
   * the defined constants expressing severity (note, warning, error) of
   * a validation message.
   *
   * @return   whole number of error level (may be one of constants above, or other app-specific ones)
   */
  public int getErrorLevel() {
    return errorLevel;
  }

  /**
   * Retrieves object type for the object that holds this tuple.
   * For simple labeling or categorizing.
   *
   * @return String value for object
   */
  public String getObjectType() {
    return objectType;
  }

  /**
   * Introductory text is abbreviated at the beginning.  The amount of text
   * changes according to the verbosity requested.  For a short message (as
   * is output when an error occurs while parsing, for instance), the text
   * just deals with the attribute tuple and containing object.  For a
   * long message (as might be output to a log file after a run) then it
   * also includes line information.
   *
   * @param verbose (boolean) determines how much text is output
   */
  public String getIntroText(boolean verbose) {
      String txt = introText + ((verbose) ? introLine : EMPTY);
      // The dot is added only when some non-blank text exists, so an all-blank intro yields no
      // stray ".  ".
      if (txt.trim().length() > 0) {  //add a dot if the string isn't empty
        txt += ".  ";
      }
      return txt;
  }

  /**
   * Used to get a message string that deals with the problem as expressed
   * by the validation code.  For instance, this may be a communication that
   * an attribute has a bad value, or has bad syntax.  Note that the message
   * can dynamically be made either a regular validation text or "extra
   * verbose".
   * 
   * @return  string text for this object
   */
  public String getValidationText() {
      return getValidationText(false);
  }

  /**
   * Used to get a message string that deals with the problem as expressed
   * by the validation code.  For instance, this may be a communication that
   * an attribute has a bad value, or has bad syntax.  Note that the message
   * can dynamically be made either a regular validation text or "extra
   * verbose".
   * 
   * @param   verbose if true, will return a lot longer string than normal
   * @return  string text for this object
   */
  public String getValidationText(boolean verbose) {
    String ruleDescription = EMPTY;
    if (badAttr != null) {
       // Attribute-less errors contribute no rule description.
       ruleDescription = badAttr.getRuleDescription();
    }
    if (verbose) {
      // Only verbose output includes rulesText and the line reference. Short output gives intro,
      // baseText and the rule description.
      return getIntroText(verbose) + baseText + rulesText + ruleDescription;
    }
    else {
      return getIntroText(verbose) + baseText + ruleDescription;
    }
  }

  /**
   * Returns a reference to the bad attribute if there was one.
   *
   * @return bad attribute object if there was one associated with this message
   */
  public SwAttribute getBadAttr() {
	return badAttr;
  }

  /**
   * Returns a reference to the containing object if there was one.
   *
   * @return containing object for this attribute alone or the bad object itself
   */
  public SwThingy getContainingObject() {
	return containingObject;
  }
}
