package com.hp.gps.controller;

/**
 * Declares only RCS identification strings and has no methods.
 */
public class ModelFactory
{
	/** RCS version identification information */
	private static final String	identR	= "@(#) $Revision: 1.2 $";

	/** RCS last change date */
	private static final String	identD	= "$Date: 2004/02/05 20:41:17 $";
}
