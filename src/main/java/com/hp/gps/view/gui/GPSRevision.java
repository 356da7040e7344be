/*
 * Reads the revision from the GPSversion properties through GPSProperties when constructed and
 * keeps it in the static REVISION that getRevision returns.
 */
package com.hp.gps.view.gui;

import com.hp.gps.common.GPSProperties;

public class GPSRevision {
    private static String identR = "@(#) $Revision: 1.6 $";
    private static String identD = "$Date: 2002/05/14 21:24:11 $";

    private String versionFile = "GPSversion";
    private String versionString = "gpsversion";
    private static String REVISION;


    public GPSRevision() {
        new GPSProperties(versionFile);
        REVISION = GPSProperties.getProperty(versionString);
    }

    /**
     * Returns the current GPS revision number.
     *
     * @return String revision number
     */
    public static String getRevision() {
        // Returns null until a GPSRevision has been constructed.
        return REVISION;
    }

} // end: GPSRevision
