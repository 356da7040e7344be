/*
 * Models the PREREQUISITES attribute as an SDSwSpecContainer, with each constructor passing the
 * PREREQUISITES tag to the matching superclass constructor along with a spec string, parent,
 * fileset or dependency set.
 */
package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

/**
 * Used to model the PREREQUISITES attribute.
 */

public class SDPrerequisites extends SDSwSpecContainer
{
    private static String identR = "@(#) $Revision: 1.4 $";
    private static String identD = "$Date: 2003/09/05 20:13:36 $";

    public SDPrerequisites(String spec) {
        super(SDObject.PREREQUISITES, spec);
    }

    public SDPrerequisites(SwThingy parent, SDFileset fileset) {
        super(SDObject.PREREQUISITES, parent, fileset);
    }
    
    public SDPrerequisites(String spec, SDFileset fileset) {
        super(SDObject.PREREQUISITES, spec, fileset);
    }
    
    public SDPrerequisites(String spec, SDDependencySet dependencySet) {
        super(SDObject.PREREQUISITES, spec, dependencySet);
    }

    /**
     * The superclass reads from the scanner first, and only then is parent told to gather its step
     * children; parent must be non-null because it is dereferenced after super returns.
     */
    public SDPrerequisites(GPSScanner scan, SwThingy parent)
        throws GPSStructureException {
        super(SDObject.PREREQUISITES, scan, parent);

        // let the parent collect its step children
        parent.gatherStepChildren();
    }
}
