/*
 * An attribute that may appear several times on one object. Each instance's name carries its
 * instance ID so the copies can coexist, while toString and the spec output use the shared base
 * name.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

import java.io.PrintStream;

public class SDMultiple extends SDSimple 
{
    private static String identR = "@(#) $Revision: 1.5 $";
    private static String identD = "$Date: 2004/02/20 21:54:58 $";

    private String baseName = GPSUtils.EMPTY;

    public SDMultiple(String baseName, String value, 
                      int lineNum, SwThingy correspondingObject,
                      GPSStructureAndRulesDef gpsDef,
                      String instanceName, int instanceID) {

        // Defaults are turned off. The attribute's owner type comes from the corresponding object.
        super(instanceName, correspondingObject.getObjectType(), 
              gpsDef, false);  // Mainly, we don't want defaults
        this.baseName = baseName;
        // Each instance gets its own name so several can coexist
        String taggedName = (instanceID < 0) ? instanceName : instanceName + instanceID;
        setName(taggedName);
        setValue(value);
    }

    public SDMultiple(String baseName, String value, 
                      int lineNum, SwThingy correspondingObject,
                      GPSStructureAndRulesDef gpsDef,
                      String instanceName) {
        this(baseName, value, lineNum, correspondingObject,
                gpsDef, instanceName, -1);
    }

    public String toString() 
    {
        // With no operator, a blank separates the base name from the value.
        String operator = getOperator();
        String sepString;
        if (operator == null)
            sepString = SwAttribute.BLANK;
        else
            sepString = operator;
        return baseName + sepString + getValue();
    }

    public void generateSpecInfo(PrintStream gpsOut, int indent) 
    {
        SDObject.gsiSetupMessageObject(SwAttribute.message);
        String myValue = getValue();
        // Prints only when the value is non-null and set, as base name, blank, value and line
        // comment; the operator is not used here.
        if (myValue != null && isSet()) 
        {
            String lineComment = printCommentGetLineComment(gpsOut, indent);
            GPSmsg.setIndentAmount(indent);
            GPSmsg.printString(baseName + SwAttribute.BLANK + myValue + lineComment,
                        gpsOut); 
            GPSmsg.resetIndentAmount();
        }
    }
}
