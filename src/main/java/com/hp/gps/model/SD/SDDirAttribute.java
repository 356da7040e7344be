package com.hp.gps.model.SD;

import com.hp.gps.model.SwAttribute;

/**
 * @see SwAttribute
 * Represents the attributes associated with an instance of
 * SDDirectory.
 */
public final class SDDirAttribute extends SwAttribute {

    /* revisionId and dateId */
    private static final String identR ="@(#) $Revision: 1.7 $";
    private static final String identD = "$Date: 2003/09/10 17:05:02 $";

    /**
     * creates an attribute with an empty value
     */
    public SDDirAttribute(String name) {
        // Every constructor here passes false as the first SwAttribute argument.
        super(false, name, SwAttribute.EMPTY);
    }

    public SDDirAttribute(String name, String value) {
        super(false, name, value);
    }

    public SDDirAttribute(String name, String value, SDDirectory parent) {
        super(false, name, value);

        // Only this form links the attribute to its directory.
        setCorrespondingObject(parent);
    }

}
