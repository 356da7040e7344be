package com.hp.gps.controller;

import com.hp.gps.model.SwThingy;

/**
 * This class is to validate the spec
 * 
 */
public class ValidateSpec extends GPSCommand {
	/** RCS version identification information */
	static String identR = "@(#) $Revision: 1.7 $";

	/** RCS last change date */
	static String identD = "$Date: 2004/03/11 20:44:33 $";

	/**
	 * Creates the validate command.
	 */
	public ValidateSpec() {
		this.setObjectType("Command");
		this.setName("ValidateSpec");
	}

	/**
	 * Validates the spec i.e SPBPsf object.
	 * 
	 * @param psf
	 *            SwThingy object to be validated.
	 * @return false if the spec is invalid, true if spec is valid.
	 */
	public boolean execute(SwThingy psf) {
		// Clear validation error list, and populate it.
		psf.clearValidationErrorList();
		// This overload takes the spec and does not override execute(). The error list is cleared
		// first so isValid fills it afresh.
		return(psf.isValid());
	}
}
