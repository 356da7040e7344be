/*
 * Represents one associated-bundle reference of type SDObject.ASSOCBUNDLE; SDBundle's parser
 * builds one of these for each whitespace-separated token of an associated_bundles value.
 */
package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

public class SDAssocBundle extends SDSwSpecContainer {
    private static String identR = "@(#) $Revision: 1.10 $";
    private static String identD = "$Date: 2003/06/06 00:08:21 $";

    public SDAssocBundle(String spec) {
        super(SDObject.ASSOCBUNDLE, spec);
    }

    public SDAssocBundle(SwThingy swt, SDBundle b) {
        super(SDObject.ASSOCBUNDLE, swt, b);
    }

    public SDAssocBundle(String s, SDBundle b) {
        super(SDObject.ASSOCBUNDLE, s, b);
    }

    public SDAssocBundle(String s, SDSubproduct sp) {
        super(SDObject.ASSOCBUNDLE, s, sp);
    }

    public SDAssocBundle(GPSScanner scan, SwThingy parent) throws GPSStructureException {
        super(SDObject.ASSOCBUNDLE, scan, parent);
        // As in SDAncestor, only the scanner-based constructor calls gatherStepChildren on the
        // parent, and only after super has consumed the scanned entry.
        parent.gatherStepChildren();
    }
}
