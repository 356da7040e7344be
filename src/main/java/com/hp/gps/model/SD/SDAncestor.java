/*
 * Represents an ancestor entry: every constructor passes SDObject.ANCESTOR as the type to
 * SDSwSpecContainer, which does the rest of the work.
 */
package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

public class SDAncestor extends SDSwSpecContainer {
    private static String identR = "@(#) $Revision: 1.3 $";
    private static String identD = "$Date: 2003/06/06 00:08:21 $";

    public SDAncestor(String spec) {
        super(SDObject.ANCESTOR, spec);
    }

    public SDAncestor(SwThingy swt, SDFileset f) {
        super(SDObject.ANCESTOR, swt, f);
    }

    public SDAncestor(String s, SDFileset f) {
        super(SDObject.ANCESTOR, s, f);
    }

    public SDAncestor(GPSScanner scan, SwThingy parent) throws GPSStructureException {
        super(SDObject.ANCESTOR, scan, parent);
        // Only the scanner constructor asks the parent to gather its step children, and it does so
        // after super has read the entry.
        parent.gatherStepChildren();
    }
}
