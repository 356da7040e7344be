package com.hp.gps.controller;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SwThingy;

import java.util.List;

/**
 * This class represents a command to delete a object.
 * 
 */
public class DeleteObject extends GPSCommand
{
	/** RCS version identification information */
	static String identR = "@(#) $Revision: 1.3 $";

	/** RCS last change date */
	static String identD = "$Date: 2004/03/11 20:44:33 $";

	private SwThingy		objectToDelete		=	null;
	private boolean	deleteType;

	private final static String	BUNDLE			=	GPSmodelSDconstants.BUNDLE;
	private final static String	SUBPRODUCT		=	GPSmodelSDconstants.SUBPRODUCT;
	private final static int		DELETE_ALL_REF	=	0;

	/**
	 * This constructor takes a SwThingy( Node) to initialize the object to be
	 * deleted.
	 * 
	 * @param objectToDelete
	 *            SwThingy object to be deleted.
	 */
	public DeleteObject(SwThingy objectToDelete, boolean deleteType)
	{
		initialize(objectToDelete, deleteType);
	}

	private void initialize(SwThingy objectToDelete, boolean deleteType)
	{
		this.objectToDelete = objectToDelete;
		this.deleteType = deleteType;
		this.setObjectType("Command");
		this.setName("DeleteObject");
	}

	/**
	 * Set the delete type of the object. If true, delete type DELETE_ALL,deletes
	 * all pointers to that object in the parent path. If false the deletes only
	 * the object.
	 * 
	 * @param deleteType
	 *            boolean flag to set the delete type.
	 */
	public void setDeleteType(boolean deleteType)
	{
		// Must be set before execute to change how the deletion is done.
		this.deleteType = deleteType;
	}

	/**
	 * Verify if the object is valid and delete the object. Throws a
	 * GPSStructureException if the Object is null.
	 */
	public Object execute() throws GPSStructureException
	{
		List nodeList = null;
		// A null target fails as a GPSStructureException before any delete is attempted.
		if (objectToDelete == null)
			throw new GPSStructureException("DeleteObject.objectIsNull");
		// The list from delete is handed back unchanged, and CutObject passes it on as its own
		// result.
		nodeList = objectToDelete.delete(deleteType);
		return nodeList;
	}
}
