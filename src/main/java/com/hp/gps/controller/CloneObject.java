package com.hp.gps.controller;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;

/**
 * This command clones the passed in thingy and returns a deep clone of the
 * thingy.
 * 
 */
public class CloneObject extends GPSCommand
{
	/** RCS version identification information */
	static String identR = "@(#) $Revision: 1.3 $";

	/** RCS last change date */
	static String identD = "$Date: 2003/03/14 18:04:52 $";

	/**
	 * Source of the clone. It is only read, through a copy onto a private clipboard.
	 */
	private SwThingy	objectToClone;

	/**
	 * Constructor to init the object to clone
	 * 
	 * @param objectToClone
	 *            SwThingy to be cloned.
	 */
	public CloneObject(SwThingy objectToClone)
	{
		this.objectToClone = objectToClone;
		this.setObjectType("Command");
		this.setName("CloneObject");
	}

	/**
	 * Execute the command to clone the object
	 * 
	 * @return Object the cloned object.
	 * @throws GPSStructureException
	 *             when an error in structure is found.
	 */
	public Object execute() throws GPSStructureException
	{
		// A fresh clipboard on each call, so cloning never touches a clipboard held elsewhere.
		GPSClipboard clipboard = new GPSClipboard();

		// Copy to the clipboard
		CopyObject copyCmd = new CopyObject(objectToClone, clipboard);

		SwThingy myClone = null;
		// Execute the copy command
		copyCmd.execute();
		// Get a clone of the object
		myClone = clipboard.getActiveObject(null);
		return myClone;
	}
}
