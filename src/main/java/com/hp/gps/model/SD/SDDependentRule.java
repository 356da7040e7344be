/*
 * Implements a conditional check: an attribute value is tested against enumeration rules and
 * pattern rules only when a related object's attribute has an expected value. The constructor
 * stores the dependent object type, attribute name and value, the case flag and the two rule
 * lists, and builds a display description once. The two-argument matches collects candidate
 * objects, either the attribute's own object or its relatives of the named type, and tests each
 * one's dependent attribute. On a hit it runs the enumeration rules first and the pattern rules
 * second. As a side effect it rewrites useDefaultRules, which callers can read afterwards through
 * getUseDefaultRules.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwRule;
import com.hp.gps.model.SwThingy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances carry state that matches changes (useDefaultRules and ruleString), so an instance
 * reused across checks keeps the outcome of the previous call.
 */
public class SDDependentRule implements SwRule {
    
	private static String identR = "@(#) $Revision: 1.18 $";
	private static String identD = "$Date: 2004/03/08 20:55:36 $";

    /**
     * Starts true and is rewritten by matches: false after a candidate's dependent attribute
     * equals depAttrValue, true after one differs, and unchanged when no candidate has the
     * attribute at all.
     */
    private boolean               useDefaultRules   = true;
            /* boolean indicating to use the default rules if match fails */
    
            /* dependent object type */
    private String                depObjectType;
            /* string representing dependent attribute name e.g. os_revision  */
    private String                depAttrName;
            /* value the dependent attribute must have for the rules to apply */
    private String				  depAttrValue;
    
    /**
     * Built once in the constructor from the message catalog; nothing shown recomputes it.
     */
    private String                descriptionText;
            /* string representing description for the rule display */
    private boolean               depIgnoreCase;
            /*  boolean flag indicating comparison should ignore case */

    private String                ruleString;
            /* string of the pattern rule currently being checked */
    
    private List			      enumRules;	
            /*  enumeration rules applied when the dependent attr 
            value matches */
    
    private List				  patternRules;
    		/*  pattern rules applied when the dependent attr 
    	        value matches */            


    private static final String   EMPTY = GPSUtils.EMPTY;
    private static final String   BLANK = GPSUtils.BLANK;
    
    /**
     * Debug output prints only when this is at least 1, with detailed traces at 2 or more; it
     * starts at 0.
     */
    private int debugLevel = 0;

    // used for printing messages
    private static final GPSmsg message = new GPSmsg();

	/*
	 * constructor
	 */
	public SDDependentRule(String thisDepObjectType, 
                           String      thisDepAttrName,
                           String      thisDepAttrValue,
                           String       thisDepIgnoreCase,
                           List    thisEnumRuleList,
                           List    thisPatternRuleList) {
        // A null object type becomes EMPTY, so matches treats a null type and a blank type alike
        // as "depend on my own object".
        this.depObjectType = (thisDepObjectType==null) ? EMPTY :thisDepObjectType;
        this.depAttrName = thisDepAttrName;
        this.depAttrValue = thisDepAttrValue;
        // Boolean.valueOf yields true only for the text "true" in any letter case; null or any
        // other text gives false, so a missing flag means a case-sensitive comparison.
        this.depIgnoreCase = Boolean.valueOf(thisDepIgnoreCase).booleanValue();
        // Both lists are kept by reference. matches iterates them without a null check and casts
        // enumRules entries to SwRule and patternRules entries to String, so callers must pass
        // non-null lists of those kinds.
        this.enumRules			= thisEnumRuleList;
        this.patternRules		= thisPatternRuleList;

        // description text
        Object[] msgArgs = new Object[] { (thisDepObjectType ==null ? EMPTY : thisDepObjectType ),
                                          (thisDepObjectType == null ? thisDepAttrName : "."+thisDepAttrName)};
        // The message arguments depend on whether a type was given: type "product" and name
        // "os_revision" give "product" and ".os_revision", while no type gives EMPTY and
        // "os_revision", so the dot appears only with a type.
        this.descriptionText = BLANK + 
            message.getString("SDDependentRule.description", msgArgs);

        if (debugLevel >= 1) {
            System.out.println("In SDDependentRule constructor");
            if (thisDepObjectType == null)
                System.out.println("I depend on an attribute of my own object");
            else
                System.out.println("I depend on an attribute of " +
                    thisDepObjectType);
            System.out.println("The attribute I depend upon is " +
                thisDepAttrName);
            System.out.println("If " + thisDepAttrName + "'s value is " +
                thisDepAttrValue + " I must match the rules.");
            System.out.println("Should I do the above comparison ignoring case? "
                + thisDepIgnoreCase);
            System.out.println("Enumeration rules "+
                thisEnumRuleList);
            System.out.println("Pattern rules     "+
                thisPatternRuleList);
        }
	}
 
	
	/* 
	 * returns a string representing the object entry
	 */
	public String toString() {
		// Returns null instead of text when no dependent value was given; getValue passes that
		// null on to its caller.
		if( depAttrValue != null )
            return "type = " + depObjectType + "\n" +
                   "name = " + depAttrName   + "\n" +
                   "value = " + depAttrValue;
        else 
            return null;
	}
	
     // toggles value of UseDefaultRules
    public void setUseDefaultRules(boolean bValue) {
        // Also called from matches, so an explicit setting lasts only until the next matches call
        // finds the dependent attribute.
        useDefaultRules = bValue;
    }

    // returns value of useDefaultRules
    public boolean getUseDefaultRules() {
        // Reflects the last candidate tested by the most recent matches call, as described for the
        // field.
        return useDefaultRules;
    }
    
    public String getDescription() {
        // The text begins with BLANK and stays as set at construction.
        return descriptionText;
    }

    public String getValue() {
        // The value is therefore the three-line type/name/value text, or null.
        return toString();
    }

    // this is to satisfy SwRule interface requirements
    public boolean matches(SwAttribute myAttr) {
        // Always false; a real check needs the containing attribute and goes through
        // matches(SwAttribute, String).
        return false;
    }

    // this is to satisfy SwRule interface requirements
    public boolean matches(String myAttrValue) {
        // Always false for the same reason as the single-attribute overload.
        return false;
    }

    /*
     *  parameters: containingAttr -- the attribute this rule belongs to
     *              myAttrValue -- my attribute value string
     *    return: boolean -- true if the value matches the rules
     *
     *  The dependent attribute is looked up either in the object
     *  containing this attribute or, when a dependent object type is
     *  given, in that object or its descendents and ancestors of that type.
     *  When the dependent attribute has the expected value, the value is
     *  checked against the enumeration rules and then the pattern rules.
     */
    public boolean matches(SwAttribute containingAttr, String myAttrValue) {

    	// This level-2 trace calls methods on the attribute's object, so it assumes that object is
    	// non-null.
    	if ( debugLevel >= 2 ) {
    		
	    		SwAttribute                   ca  = containingAttr;
	            SwThingy           			  co     = ca.getCorrespondingObject();
	        	
	    		System.out.println("&*&*&*&*&*&* in SDDependentRule.matches(" +
	                    myAttrValue +")");
		        System.out.println("I am " +
		                         co.getObjectType() + ":" + co.getObjectName() +
		                         BLANK + ca.getName() + ":" +
		            			 ca.getValue());
		        System.out.println("  Depends upon objectType    " + depObjectType +
		                           BLANK + depAttrName + BLANK + depAttrValue);
		        System.out.println("  depIgnoreCase " + depIgnoreCase);
		        System.out.println("  enumRules     " + enumRules);
		        System.out.println("  patternRules  " + patternRules); 
    	
    		}
    		        
    	//
    	// initializations & calculations
    	//
        SwAttribute dependentAttr = null;
        // dependentAttr and dependentValue are set only in the own-object branch; after the early
        // return below they serve only the level-2 trace.
        String dependentValue = null;
        // Candidate objects whose depAttrName attribute is tested. The list may hold a null entry,
        // which the search loop skips.
        ArrayList depObjectList = new ArrayList();
        String parentObjectType;
        
        // May be null when the attribute is not attached to an object; each branch below handles
        // that case.
        SwThingy           			  correspondingObject  = containingAttr.getCorrespondingObject();

        // No dependent type means the dependent attribute lives on the same object as the
        // attribute being checked.
        if (depObjectType == null || 
            depObjectType.trim().length() == 0) {
            if (debugLevel >= 1) {
                System.out.println("I depend upon an attribute of my own object");
            }
            depObjectList.add(correspondingObject);
            if (correspondingObject != null) {
                dependentAttr  = correspondingObject.getAttr(depAttrName);
                // If the own object lacks the dependent attribute the method returns false at once
                // and leaves useDefaultRules at its previous value.
                if (dependentAttr == null)
                    return false;  // short circuit the rest of this method
                dependentValue = dependentAttr.getValue();
            } else {
                // With no own object the list holds only null, so the search loop finds nothing
                // and the method returns false.
                dependentAttr = null;
                dependentValue = EMPTY;
            }
        } else {  // there is a defined depObjectType -- so lets find it!
            if (correspondingObject != null) {
                // With no own object, parentObjectType is EMPTY and cannot equal the non-blank
                // depObjectType. The relative search then has no object to start from and leaves
                // the list empty.
                parentObjectType = correspondingObject.getObjectType();
            } else
                parentObjectType = EMPTY;
            
            // If the own object already has the dependent type, only that object is searched, not
            // its relatives.
            if (parentObjectType.equals(depObjectType)) {
                depObjectList.add(correspondingObject);
            } else {
                if (debugLevel >= 2) {
                    System.out.println("***** Looking through relative list");
                }
                if (correspondingObject != null) {
                    // Descendants are added before ancestors and are tested first. This order
                    // matters because the first candidate whose rules accept the value ends the
                    // search, and the last candidate tested decides useDefaultRules.
                    depObjectList.addAll(correspondingObject.getDescendentList(depObjectType,true));
                    depObjectList.addAll(correspondingObject.getAncestorList(depObjectType,true));
                    
                    if (debugLevel >= 1) {
                        System.out.println(correspondingObject);
                        System.out.println("dep object type = " + depObjectType);
                        System.out.println("relative list   = " + depObjectList);
                    }

                    if (debugLevel >= 2) {
                        SwThingy relative;
                        Iterator ii = depObjectList.iterator();
                        while (ii.hasNext()) {
                            relative = (SwThingy )ii.next();
                            System.out.print("Found relative ");
                            if (relative.getParent()!=null) {
                                System.out.print(relative.getParent().getObjectType()+"."+
                                                 relative.getParent().getObjectName() + BLANK);
                            }
                            System.out.println(relative.getObjectType() + ":" +
                                               relative.getObjectName());
                        }
                    }
                }
            }
        }
        
        if (debugLevel >= 2) {
            System.out.println("I am a " + containingAttr.getName() +
                               " attribute");
            System.out.println("My value is " + containingAttr.getValue());
            if (correspondingObject != null)
                System.out.println("My correspondingObject is " + 
                                   correspondingObject.getObjectType() +
                                   BLANK + 
                                   correspondingObject.getObjectName());
            else
                System.out.println("My correspondingObject is null");
            System.out.println("My dependent object list is " + depObjectList);
            System.out.println("My enumeration rules are " + enumRules);
            System.out.println("My pattern rules are " + patternRules);
            if (dependentAttr != null) {
                System.out.println("My dependent attribute is " +
                                   dependentAttr.getName());
                System.out.println("My dependent attribute's value is "+
                                   dependentValue);
            } else {
                System.out.println("my dependent attribute is null");
            }        
            Iterator i2 = depObjectList.iterator();
            SwThingy st;
            while (i2.hasNext()) {
                st = (SwThingy )i2.next();
                System.out.println(st);
                System.out.println(containingAttr);
                System.out.println("My rule says that if " + st.getObjectType() +
                                   ":" + st.getObjectName() +
                                   BLANK +                                    
                                   depAttrName + " equals " +
                                   depAttrValue + " then my value \""+
                                   containingAttr.getValue() + "\" must match the rules above");

            }
        }
        
        //
        // now see if the dependent rules match
        //   this means check for depAttrName, depAttrValue, etc,
        //      and if a match, then check the enumRules or patternRules
        //
        if (debugLevel >= 2) {
            System.out.println("Searching through the depObjectList " +
                               depObjectList);
        }
        // Tests each candidate in list order. A null candidate, or one without the dependent
        // attribute, is skipped and does not change useDefaultRules.
        Iterator i = depObjectList.iterator();
        SwThingy st;
        while (i.hasNext()) {
            st = (SwThingy )i.next();
            if (debugLevel >= 2) {
                System.out.println("Looking at SwThingy " + st);
            }
            
            if (st == null)
                continue;
            else {
                SwAttribute sa = st.getAttr(depAttrName);
                if (sa == null) {
                    continue;
                } else {
                    if (debugLevel >= 2) {
                        System.out.println("My dependent attribute is " + 
                                           sa.getName() + BLANK +
                                           sa.getValue());
                    }
                    // Both comparisons below are called on depAttrValue, so it must be non-null
                    // here. Example: with depIgnoreCase true, expected "B.11.00" and actual
                    // "b.11.00" match; with it false they do not.
                    String actualDepAttrValue = sa.getValue();
                    boolean depMatches;
                    
                    if (depIgnoreCase) {
                        depMatches = depAttrValue.compareToIgnoreCase(actualDepAttrValue) == 0;
                    } else {
                        depMatches = depAttrValue.equals(actualDepAttrValue);
                    }
                    if (debugLevel >= 2) {
                        System.out.println(sa.getName() + " depMatches : " +
                                           depMatches + BLANK + 
                                           depAttrValue + BLANK + 
                                           actualDepAttrValue + BLANK + 
                                           depIgnoreCase);
                    }

                    // A matching candidate whose rule lists reject the value does not end the
                    // loop. A later candidate can still succeed, or can set useDefaultRules back
                    // to true if its value differs.
                    if (depMatches) {
                        if (debugLevel >= 2)
                            System.out.println("Found dependent rule match");
                        // we found a dependent attribute matching depAttrValue
                        // so turn off default rule matching attempts
                        setUseDefaultRules(false);
                        
                        SwRule ruleElem;
                        if ( debugLevel >= 1 ) {
                            System.out.println("checking enumeration and pattern rules");
                            System.out.println("dependent attribute " + depAttrName +
                                " is " +
                                actualDepAttrValue);
                            System.out.println("I am a " + containingAttr.getName());
                            System.out.println("I need to check " + myAttrValue +" against the enumeration rules " + enumRules);
                        }
                    
                    //
                    // try matching rule in enumeration rule list first
                        Iterator ruleIt = enumRules.iterator();
                        // Enumeration rules are tried before any pattern rule; the first SwRule
                        // whose single-argument matches accepts the value returns true.
                        while (ruleIt.hasNext()) {
                            ruleElem = (SwRule )ruleIt.next();
                            if (ruleElem.matches(myAttrValue)) {
                                if ( debugLevel >= 1 )
                                             System.out.println(myAttrValue + " SUCCESS on enumeration Rule");
                                return true;
                            }
                        }

                    // try matching rule in pattern rule list
                        ruleIt = patternRules.iterator();
                        // Each pattern string is turned into a new SDPatternRule on every call. A
                        // blank string leaves patternRuleObject null and is passed over.
                        while (ruleIt.hasNext()) {
                            SDPatternRule patternRuleObject = null;
                            // The current string is also stored in the ruleString field, so after
                            // the call that field holds the last pattern examined.
                            ruleString = (String ) ruleIt.next();
                            if (ruleString.trim().length() > 0)
                                patternRuleObject = new SDPatternRule(ruleString);
                            if (ruleString != null && 
                                patternRuleObject != null &&
                                patternRuleObject .matches(myAttrValue)) {
                                if ( debugLevel >= 1 ) 
                                  System.out.println(myAttrValue + " SUCCESS on pattern Rule");
                                return true;
                            }
                        }
                    } else
                        // we found a dependent attribute that does not match depAttrValue
                        // so turn on default rule matching attempts
                        setUseDefaultRules(true);
                }
            }
        }
        // by now either we have done all the dependent rules matching -- or
        // didn't find dependent attribute
        if (debugLevel >= 1) 
             System.out.println(myAttrValue + " FAILURE -- could not find a rule match");
        // Reached when no candidate had both the expected dependent value and a rule accepting
        // myAttrValue, including when the candidate list is empty.
        return false;
    }

	
	/*
	 *  return enumeration rule list
	 */
	public List getEnumerations() {
		// Returns the same list given to the constructor, so changes made to it affect later
		// matches calls.
		return enumRules;
	}
	
}
