package com.hp.gps.controller;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;

/**
 * This Command class copies the object on the to a clipBoard and then calls the
 * Delete object command which removes the object from the spec. This Command is
 * executed when one wants to cut and paste an object. The object is placed on a
 * clipboard.
 * 
 */
public class CutObject extends GPSCommand
{
	/** RCS version identification information */
	static String identR = "@(#) $Revision: 1.6 $";

	/** RCS last change date */
	static String identD = "$Date: 2003/04/28 22:04:17 $";

	/**
	 * When true, the deletion removes every reference along the parent path, not only the object.
	 */
	private boolean	deleteType	= false;
	private int		CUT			= 1;
	private SwThingy		objectToCut;
	private GPSClipboard	clipboard;

	/**
	 * This constructor is used to initialize the object to be cut.
	 * 
	 * @param objectToCut
	 *            SwThingy to be cut.
	 * @param clipboard
	 *            GPSClipboard that the object will be placed.
	 */
	public CutObject(SwThingy objectToCut, GPSClipboard clipboard)
	{
		this.setup(objectToCut, clipboard, false);
	}

	/**
	 * This constructor is used to initialize the object to be cut.
	 * 
	 * @param objectToCut
	 *            SwThingy object to be cut.
	 * @param clipboard
	 *            GPSClipboard to hold the information from the cut.
	 * @param deleteType
	 *            if true deletes all references in everything in the
	 *            parent path.
	 */
	public CutObject(SwThingy objectToCut, GPSClipboard clipboard, boolean deleteType)
	{
		this.setup(objectToCut, clipboard, deleteType);
	}

	/**
	 * Shared by both constructors so that the two-argument form gets deleteType false.
	 */
	private void setup(SwThingy objectToCut, GPSClipboard clipboard, boolean deleteType)
	{
		this.clipboard = clipboard;
		this.objectToCut = objectToCut;
		this.deleteType = deleteType;
		this.setObjectType("Command");
		this.setName("CopyObject");
	}

	/**
	 * Sets the mode in which the object is deleted.
	 * 
	 * @param deleteType
	 *            boolean if true deletes all references in everything in the
	 *            parent path.
	 */
	public void setDeleteType(boolean deleteType)
	{
		// Takes effect only if called before execute, because the DeleteObject is built there.
		this.deleteType = deleteType;
	}

	/**
	 * Executes the process to cut the object. First it places the object on the
	 * clipboard and then deletes the object from the spec.
	 * 
	 * @throws GPSStructureException
	 *             when an error in structure is encountered.
	 */
	public Object execute() throws GPSStructureException
	{
		// The object goes on the clipboard before the delete runs, so the clipboard receives it
		// while it is still in the spec.
		clipboard.add(objectToCut, CUT);
		DeleteObject delCmd = new DeleteObject(objectToCut, deleteType);
		// Returns whatever the deletion returns, which is the list from SwThingy.delete.
		return delCmd.execute();
	}
}
