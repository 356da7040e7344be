/*
 * Control-file attribute that can appear more than once. Its visible name is the tagged name plus
 * the instance number when one is given. A value set on it that has no equals sign gets a " =
 * name" suffix.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

/**
 * In the SD structure if the control_file object appears as more than one it is
 * internally tagged and passed into this class
 */

public final class SDControlFile  extends SDMultiple {

	private final static String identR = "@(#) $Revision: 1.4 $";
	private final static String identD = "$Date: 2004/02/21 00:16:10 $";

	private String externalName;

	int instanceID = -1;

	public SDControlFile(String baseName, String value, int lineNum,
			SwThingy correspondingObject, GPSStructureAndRulesDef gpsDef,
			String taggedName, int instanceID) {
		super(baseName, value, lineNum, correspondingObject, gpsDef,
				taggedName, instanceID);
		this.instanceID = instanceID;
		// An instance ID of -1 marks an untagged entry. For example, tagged name "control_file"
		// with ID 2 gives "control_file2".
		if (instanceID > -1) {
			externalName = taggedName + instanceID;
		} else {
			externalName = taggedName;
		}
	}

	public String getName() {
		return externalName;
	}

	/**
	 * Returns the trimmed text after the last space, equals sign or slash. For example, "a = /x/y"
	 * gives "y". With none of these, the value comes back unchanged.
	 */
	public static String getTokenName(String value) {
		if (value == null)
			return null;
		int ispace = value.lastIndexOf(" ");
		int iequals = value.lastIndexOf("=");
		int islash = value.lastIndexOf("/");
		int imax = ispace;
		if (iequals > imax)
			imax = iequals;
		if (islash > imax) {
			imax = islash;
		}
		if (imax == -1) {
			return value; // Assume the delimit is in fact the value
		}
		return value.substring(imax + 1).trim();
	}

	public void setValue(String newValue) {
		super.setValue(processNewValue(newValue));
	}

	public void setValue(String newValue, boolean flag) {
		super.setValue(processNewValue(newValue), flag);
	}

	private String processNewValue(String newValue) {
		String name = getName();
		if (newValue == null || name == null) {
			return newValue;
		}
		if (GPSUtils.stringIsEmpty(newValue)) {
			return newValue;
		}
		getTokenName(newValue);
		// A value without an equals sign is paired with this object's name, so "file" becomes
		// "file = control_file2". Values that already contain one pass through unchanged.
		if (newValue.indexOf("=") == -1) {
			StringBuffer buf = new StringBuffer();
			buf.append(newValue);
			buf.append(" = ");
			buf.append(name);
			return buf.toString();
		}

		return newValue;
	}

}
