/*
 * Represents one enumeration value as a rule: it stores a string and a case flag, and
 * matches(String) tests a candidate against the whole string, either exactly or ignoring case. The
 * two matches overloads that take an SwAttribute always return false, so only the string form does
 * any matching. getEnumerations wraps the rule itself in a one-element list, and getValue hands
 * back the stored string.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwRule;

import java.util.ArrayList;
import java.util.List;

/**
 * a rule that matches a single string, either case-sensitive or
 * case-insensitive.
 */

public class SDEnumerationRule
        implements SwRule {


    private static final String identR =
            "@(#) $Revision: 1.7 $";
    private static final String identD =
            "$Date: 2004/03/08 20:55:36 $";

    private static final String EMPTY = GPSUtils.EMPTY;

    /*
     *  the string to match
     */
    private String ruleString = EMPTY;
    /**
     * Only stored and read back through setUseDefaultRules and getUseDefaultRules; no matching in
     * this class consults it.
     */
    private boolean useDefaultRules;
    private boolean ignoreCase = false;

    //DEBUG
    private int debugLevel = 0;

    public SDEnumerationRule(String ruleString) {
        this.ruleString = ruleString;
    }

    public SDEnumerationRule(String ruleString, boolean ignoreCase) {
        this.ruleString = ruleString;
        this.ignoreCase = ignoreCase;
        if (debugLevel >= 1) {
            System.out.println("in SDEnumerationRule (String, boolean) constructor " + this.ruleString + ":" + this.ignoreCase);
        }

    }

    public SDEnumerationRule(String ruleString, String ignoreCase) {
        this.ruleString = ruleString;
        // Boolean.valueOf yields true only for "true" in any letter case; "yes", "1", an empty
        // string or null all give a case-sensitive rule.
        this.ignoreCase = Boolean.valueOf(ignoreCase).booleanValue();
        if (debugLevel >= 1) {
            System.out.println("in SDEnumerationRule (String, String) constructor " + this.ruleString + ":" + ignoreCase + ":" + this.ignoreCase);
        }

    }


    public void setUseDefaultRules(boolean useDefaultRules) {
        this.useDefaultRules = useDefaultRules;
    }

    /**
     * returns this rule as the only element of a list.
     */
    public List
    getEnumerations() {
        List retList = new ArrayList(1);
        retList.add(this);
        return retList;
    }

    public boolean
    getUseDefaultRules() {
        return useDefaultRules;
    }

    public String
    getDescription() {
        return EMPTY;
    }

    public String
    toString() {
        // For rule abc with ignoreCase set, this gives "abc" (case-insensitive) with a trailing
        // blank.
        String retString = "\"" + ruleString + "\"";
        retString += (ignoreCase ? " (case-insensitive) " : " (case-sensitive) ");
        return retString;
    }

    public String
    getValue() {
        return ruleString;
    }


    public boolean
    matches(SwAttribute attribute) {
        // An SDEnumerationRule does not test attributes, only plain strings.
        return false;
    }


    public boolean
    matches(SwAttribute attribute,
            String value) {
        return false;
    }

    /**
     * @param compareString the string to match with the rule.
     */
    public boolean
    matches(String compareString) {
        if (ignoreCase) {
            if (debugLevel >= 1) {
                System.out.println("comparing case-insensitive " + ruleString + " to " + compareString);
            }
            // compareToIgnoreCase throws NullPointerException for a null argument, while the
            // case-sensitive branch below returns false for null.
            int retval = ruleString.compareToIgnoreCase(compareString);
            if (retval == 0)
                return true;
            else
                return false;

        } else {
            if (debugLevel >= 1) {
                System.out.println("comparing case-sensitive " + ruleString + " to " + compareString);
            }
            return ruleString.equals(compareString);
        }

    }

}
