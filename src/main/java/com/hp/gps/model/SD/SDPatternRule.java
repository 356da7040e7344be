/*
 * Wraps a regular-expression string as an SwRule whose only real test is matches(String). The
 * attribute-based matches overloads always return false, getEnumerations returns null and
 * getDescription returns the shared empty string; useDefaultRules is only stored and returned
 * here.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwRule;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 *  A basic class for a pattern, dependant on implementation based on
 *  the discovery engine.
 */

public class SDPatternRule implements SwRule {

    private static final String identR = "@(#) $Revision: 1.10 $";
    private static final String identD = "$Date: 2004/03/08 20:55:36 $";

    
    private static final String EMPTY = GPSUtils.EMPTY;

    private String fullPattern = null;
    private boolean useDefaultRules;

    public SDPatternRule(String pattern) {
        fullPattern = pattern;
    }

    public void setUseDefaultRules(boolean useDefaultRules) {
        this.useDefaultRules = useDefaultRules;
    }

    public boolean getUseDefaultRules() {
        return useDefaultRules;
    }

   public String getDescription() {
       return EMPTY;
   }
    
    public String getValue() {
        return fullPattern;
    }

    public List getEnumerations() {
        return null;
    }

    public boolean matches(SwAttribute a) {
        return false;
    }
    
    public boolean matches(SwAttribute a, String s){
        return false;
    }
    
    public boolean matches(String input) {
        
        // match based on the value of the pattern and return the boolean
        
        Pattern p = Pattern.compile(fullPattern);
        
        Matcher m = p.matcher(input);
       
        // matches() needs the whole input to fit, so the pattern "a.c" accepts "abc" but rejects
        // "xabc".
        return m.matches();
    }
}
