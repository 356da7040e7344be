package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;

import java.util.ArrayList;
import java.util.List;

/**
 * Vendor-defined attribute whose name must not be a reserved keyword.
 */
public final class SDvda extends SwAttribute {
    
    private static String identR =
            "@(#) $Revision: 1.13 $";
    private static String identD =
            "$Date: 2004/10/29 20:26:05 $";

    // Provide I18N capability
    private static GPSmsg message = new GPSmsg();

    /** 
	* Constructor 
	* @param name the name of this thingy
	* @param value the value we give it
	*
	* At this time, all we need is the name and value.
	*/
    public SDvda(String name, String value) throws GPSStructureException {
        super(false, name, value);
        
        // Check for reserved keywords
        if(ModelManager.getInstance().isReservedKeyword(name)) {

            Object extras[] = { name };

            throw new GPSStructureException(message.getString("SDVda.reservedKeyword", extras ));
        }

        // Check for invalid keyword
        if(!validKeywordSyntax(name)) {

            Object extras[] = { name };

            throw new GPSStructureException(message.getString("SDVda.invalidKeyword", extras ));

        }
        setVDA();

        setMinOccurs(1);
    }
    
    /**
     * Overriding this in SDvda is ok, we can decide what we consider invalid
     */
    public boolean validKeywordSyntax(String keyword) {
        // Every keyword is currently accepted
        return true;
    }

    /**
	* Delete an attribute
	*/
	public void delete() throws GPSStructureException {

	    // Get parent list
	    if(getCorrespondingObject() == null)
	        throw new GPSStructureException(message.getString("SwAttribute.deleteAttrNoParent"));

	    // Removal acts on the list returned by the owner's getAttrList. Failing to find this
	    // attribute there is reported as an error.
	    List attrList = getCorrespondingObject().getAttrList();
	    if(!attrList.remove(this)) {
	        throw new GPSStructureException(message.getString("SDvda.attrDeleteFailed"));
	    }
	}

	/*
	 * Sets the vda's value and marks it as set.
	 */
	public void setValue(String newValue){
	    super.setValue(newValue);
	    // Any assignment, even of an unchanged value, marks the attribute as set.
	    markSet();
	}

    /**
     * Method to get help for a specific keyword
     */
    public List getHelpList() {
        // Does the VDA have a parent
        SwThingy co = getCorrespondingObject();
        // We know the object that would have the keyword returns a list of help topics
        if(co == null) {
            // No help, so create a help message and put it in the list
            List helpList = new ArrayList();
            helpList.add(message.getString("GPSExplore.noTopicHelp"));
            return helpList;
        }
        // With an owner present, every VDA gets the same generic help. The owner is only checked
        // for null.
        return SwThingy.genericDef.getHelpList(); // Delegate to the keyword definition within SwThingy class
    }
    
    /*
	 * Get this concrete class, the name and the value.
	 */
	public String toString() {
	    // getClass() prints as "class com.hp.gps.model.SD.SDvda", so output starts with that text,
	    // followed by name and value separated by BLANK.
	    return(getClass() + BLANK + getName() + BLANK + getValue());
	}
}
