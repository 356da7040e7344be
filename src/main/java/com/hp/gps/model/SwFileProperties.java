/*
 * Contract for objects that carry a file mode, owner and group. Each property has a plain getter
 * and setter plus overloads keyed by a permission character. Every setter may throw
 * GPSStructureException, so callers must handle a rejected value, and hasFileProperties lets them
 * test first.
 */
package com.hp.gps.model;

public interface SwFileProperties {
    public static final String identR = "@(#) $Revision: 1.2 $";
    public static final String identD = "$Date: 2002/10/07 21:39:42 $";

    public boolean hasFileProperties ();

    public void setMode( String mode ) throws GPSStructureException;
    public void setMode( String mode, char permission )
            throws GPSStructureException;
    public String getMode();
    public String getMode( char permission );

    public void setOwner( String owner ) throws GPSStructureException;
    public void setOwner( String owner, char permission )
            throws GPSStructureException;
    public String getOwner();
    public String getOwner( char permission );

    public void setGroup( String group ) throws GPSStructureException;
    public void setGroup( String group, char permission )
            throws GPSStructureException;
    public String getGroup();
    public String getGroup( char permission );
}
