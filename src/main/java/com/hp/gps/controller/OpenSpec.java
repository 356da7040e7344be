package com.hp.gps.controller;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelState;
import com.hp.gps.model.SD.SDPsf;
import com.hp.gps.model.parse.SD.SDScanner;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * This command opens the SPB files and parses the file and creates the Model
 * tree Objects.
 * 
 */
public class OpenSpec extends GPSCommand
{
	/** RCS version identification information */
	static String	identR	= "@(#) $Revision: 1.16 $";

	/** RCS last change date */
	static String	identD	= "$Date: 2004/04/09 20:59:23 $";

	private String	 filename	= ""; // The name of a file to open
	private ModelState	modelState	= null; // The model state passed to the new spec

	/**
	 * This form leaves filename empty and sets neither name nor object type.
	 */
	public OpenSpec() {}

	public OpenSpec(String fname)
	{
		this.filename = fname;
		this.setObjectType("Command");
		this.setName("OpenSpec");
	}

	/**
	 * Parses the file and creates a new spec i.e SDPsf object.
	 * 
	 * @return SwThingy object that represents a spec.
	 * @exception GPSStructureException
	 *                if an error in structure is encountered.
	 */
	public Object execute() throws IOException, FileNotFoundException, GPSStructureException
	{
		SDScanner scan = null;
		// FileReader throws FileNotFoundException for a missing file before any parsing starts.
		scan = new SDScanner(new FileReader(filename), filename);
		SDPsf newPsf = new SDPsf(scan, modelState);
		return newPsf;
	}
}
