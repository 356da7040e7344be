/*
 * Corequisite entry: each constructor passes the COREQUISITES type to SDSwSpecContainer, along
 * with either a spec, a name plus its fileset or dependency set, or a scanner, and
 * SDSwSpecContainer builds the object.
 */
package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

public class SDCorequisites
        extends SDSwSpecContainer {

    
    private static String identR = "@(#) $Revision: 1.4 $";
    private static String identD = "$Date: 2003/09/05 20:13:35 $";

    public SDCorequisites(String spec)
    {
        super(SDObject.COREQUISITES, spec);
    }
    public SDCorequisites(SwThingy swt, SDFileset fileset)
    {
        super(SDObject.COREQUISITES, swt, fileset);
    }
    public SDCorequisites(String name, SDFileset fileset)
    {
        super(SDObject.COREQUISITES, name, fileset);
    }
	public SDCorequisites(String name, SDDependencySet dependencySet)
	{
		super(SDObject.COREQUISITES, name, dependencySet);
	}
    public SDCorequisites(GPSScanner scan, SwThingy parent)
            throws GPSStructureException
    {
        super(SDObject.COREQUISITES, scan, parent);
        // Once parsing from the scanner is done, the parent's step children are gathered again.
        parent.gatherStepChildren();
    }
}
