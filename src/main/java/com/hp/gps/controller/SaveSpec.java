package com.hp.gps.controller;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;

import java.io.FileNotFoundException;

/**
 * This class is used to save the SPB Parse tree structure on to a file given a
 * name, and an PSF object.
 * 
 */
public class SaveSpec extends GPSCommand
{
	/** RCS version identification information */
	static String	identR	= "@(#) $Revision: 1.9 $";

	/** RCS last change date */
	static String	identD	= "$Date: 2003/01/23 18:53:31 $";

	private SwThingy	psf;
	private String		filename;

	/**
	 * The init constructor intialises the global parameters
	 * 
	 * @param p
	 *            used to set the psf parameter
	 * @param f
	 *            used to set the filename parameter
	 */
	public SaveSpec(SwThingy p, String f)
	{
		psf = p;
		filename = f;
		this.setObjectType("Command");
		this.setName("SaveSpec");
	}

	/**
	 * executes the operation of saving the spec based on the previous two
	 * parameters.
	 * 
	 * @return SwThingy The psf that is saved or null to indicate that the spec
	 *         was not saved.
	 */
	public Object execute() throws FileNotFoundException, GPSStructureException
	{
		// At this point, if the filename is, null or emtpy, quit.
		if (filename == null || filename.trim().length() == 0)
			return null;

		// Reached only with a non-blank name. The modified flag is cleared only if
		// generateSpecInfo returns without throwing.
		psf.generateSpecInfo(filename);
		psf.unsetModelModified();
		return psf;
	}
}
