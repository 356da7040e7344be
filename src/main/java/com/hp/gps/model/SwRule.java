/*
 * Contract for a rule that checks attributes through a description, a value, enumerations and a
 * flag for default rules. The three matches overloads test an attribute, a bare value, or an
 * attribute together with a value.
 */
package com.hp.gps.model;

import java.util.List;

public interface SwRule {
    public static final String identR = "@(#) $Revision: 1.11 $";
    public static final String identD = "$Date: 2004/03/08 20:55:36 $";

    public void setUseDefaultRules( boolean useDefaultRules );

    public List getEnumerations();
    public boolean getUseDefaultRules();
    public String getDescription();
    public String getValue();

    // For two object comparison
    public boolean matches(SwAttribute attribute);
    public boolean matches(String value);
    public boolean matches(SwAttribute attribute, String value);
}
