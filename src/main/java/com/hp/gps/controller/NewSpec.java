package com.hp.gps.controller;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDPsf;

/**
 * This command is responsible for creating new Spec.
 * 
 */
public class NewSpec extends GPSCommand
{
	/** RCS version identification information */
	static String	identR	= "@(#) $Revision: 1.2 $";

	/** RCS last change date */
	static String	identD	= "$Date: 2003/08/19 16:19:02 $";

	private String	filename	= ""; // The name of the new spec file

	public NewSpec(String fname)
	{
		this.filename = fname;
		this.setObjectType("Command");
		this.setName("OpenSpec");
	}

	/**
	 * Creates a new spec i.e SDPsf object.
	 * 
	 * @return SwThingy object that represents a spec.
	 * @exception GPSStructureException
	 *                if an error in structure is encountered.
	 */
	public Object execute() throws GPSStructureException
	{
		// Unlike OpenSpec, no file is opened here; the name goes straight to SDPsf.
		return new SDPsf(filename);
	}
}
