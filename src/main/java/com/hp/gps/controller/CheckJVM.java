package com.hp.gps.controller;

/**
 * Holds only RCS identification strings and declares no behaviour of its own.
 */
public class CheckJVM extends GPSCommand
{
	/** RCS version identification information */
	static String identR = "@(#) $Revision: 1.3 $";

	/** RCS last change date */
	static String identD = "$Date: 2003/01/23 18:53:31 $";

}
