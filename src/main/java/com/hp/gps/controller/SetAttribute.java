package com.hp.gps.controller;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDObject;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;

/**
 * This class represents a command to set an Attribute value.
 * 
 */
public class SetAttribute extends GPSCommand
{
	/** RCS version identification information */
	static String	identR	= "@(#) $Revision: 1.6 $";

	/** RCS last change date */
	static String	identD	= "$Date: 2004/03/11 20:44:33 $";

	private String		newValue	= null;
	private String		oldValue	= null;
	private SwAttribute	attr;
	private SwThingy	psf;
	private SwThingy	sdObj;

	/**
	 * Set the desired attribute's value.
	 * 
	 * @param psf
	 *            a SwThingy object for the spec at the top of the tree.
	 * @param attrName
	 *            the name of the desired attribute.
	 * @param value
	 *            the value of the desired name.
	 */
	public SetAttribute(SwThingy psf, String attrName, String value)
			throws GPSStructureException
	{
		this.newValue = value;
		// The attribute is resolved at construction, so execute and undo act on this same
		// attribute later.
		this.attr = psf.getAttr(attrName);

	}

	/**
	 * Set the desired attribute's value.
	 * 
	 * @param psf
	 *            a SwThingy object for the spec at the top of the tree.
	 * @param name1
	 *            the first name for the object .
	 * @param attrName
	 *            the name of the desired attribute.
	 * @param value
	 *            the value of the desired name.
	 */
	public SetAttribute(SwThingy psf, String name1, String attrName, String value)
			throws GPSStructureException
	{
		this.newValue = value;
		// Lookup by name needs psf to be an SDObject, otherwise construction throws
		// ClassCastException.
		this.attr = ((SDObject)psf).getSDObject(name1).getAttr(attrName);

	}

	/**
	 * Set the desired attribute's value.
	 * 
	 * @param psf
	 *            a SwThingy object for the spec at the top of the tree.
	 * @param name1
	 *            the first name for the object .
	 * @param name2
	 *            the second name for the object.
	 * @param attrName
	 *            the name of the desired attribute.
	 * @param value
	 *            the value of the desired name.
	 */
	public SetAttribute(SwThingy psf, String name1, String name2, String attrName,
			String value) throws GPSStructureException
	{
		this.newValue = value;
		this.attr = ((SDObject)psf).getSDObject(name1, name2).getAttr(attrName);

	}

	/**
	 * Set the desired attribute's value.
	 * 
	 * @param psf
	 *            a SwThingy object for the spec at the top of the tree.
	 * @param name1
	 *            the first name for the object .
	 * @param name2
	 *            the second name for the object.
	 * @param name3
	 *            the third name for the object.
	 * @param attrName
	 *            the name of the desired attribute.
	 * @param value
	 *            the value of the desired name.
	 */
	public SetAttribute(SwThingy psf, String name1, String name2, String name3,
			String attrName, String value) throws GPSStructureException
	{
		this.newValue = value;
		this.attr = ((SDObject)psf).getSDObject(name1, name2, name3).getAttr(attrName);

	}

	/**
	 * executes the command to change the value of the attribute.
	 */
	public Object execute()
	{
		// The old value is taken at execute time, so undo restores what was there just before the
		// change.
		this.oldValue = attr.getValue();
		attr.setValue(newValue);
		return(null);
	}

	/**
	 * undo the command to change the value of the attribute.
	 */
	public Object undo()
	{
		// Undo before execute sets the value to null, the initial oldValue.
		attr.setValue(oldValue);
		return (attr);
	}

}
