package com.hp.gps.controller;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;

/**
 * This class represents a command to copy an object. The object is put on the
 * clipboard and stays in the spec.
 * 
 */
public class CopyObject extends GPSCommand
{
	/** RCS version identification information */
	static String identR = "@(#) $Revision: 1.5 $";

	/** RCS last change date */
	static String identD = "$Date: 2004/03/17 18:34:26 $";

	/**
	 * Mode passed to the clipboard: 0 marks a copy, while CutObject passes 1 for a cut.
	 */
	private int							COPY	= 0;

	private final String				EMPTY = GPScommonConstants.EMPTY;

	private SwThingy					objectToCopy;
	private GPSClipboard				clipboard;

	/**
	 * Constructor to copy an object onto a clipboard which is passed in
	 * 
	 * @param objectToCopy
	 *            SwThingy to be copied.
	 * @param clipboard
	 *            GPSClipBoard where the object will be copied into.
	 */
	public CopyObject(SwThingy objectToCopy, GPSClipboard clipboard)
	{
		this.clipboard = clipboard;
		this.objectToCopy = objectToCopy;
		this.setObjectType("Command");
		this.setName("CopyObject");
	}

	/**
	 * Execute the copy object.
	 * 
	 * @throws GPSStructureException
	 *             when an error in structure is encountered.
	 */
	public Object execute() throws GPSStructureException
	{
		// The object is only placed on the clipboard and stays in the spec. The command returns
		// null.
		clipboard.add(objectToCopy, COPY);
		return null;
	}

	/**
	 * Returns the String contents of the clipboard
	 * 
	 * @return String the String representation of the contents of the ClipBoard
	 */
	public String toString()
	{
		// Describes the clipboard contents, not the command itself.
		return clipboard.toString();
	}

}
