package com.hp.gps.model.SD;

/**
 * Base for contained objects. The only setup here is storing the given name.
 */
public abstract class SDContains
extends SDObject {

	private static String identR = "@(#) $Revision: 1.16 $";
	private static String identD = "$Date: 2003/04/25 17:29:03 $";

	/**
	 *  Constructor for the Contains object
	 *
	 *@param  newName
	 */
	public SDContains(String newName) {
		setObjectName(newName);
	}

}
