/*
 * Wraps a View as a list entry that carries a checked flag, a shared icon and a status icon. The
 * constructor derives the label from the view's spec file path and picks the status icon from the
 * model's validity and the view's validation icon type. After that, only the flag and the main
 * icon change, through their setters.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.View;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class CheckableItem {
	private static String identR =
		"@(#) $Revision: 1.5 $";
	private static String identD =
		"$Date: 2004/01/05 23:42:33 $";

	private String displayName;
	private boolean isSelected;
	private Icon icon;
	private Icon errorIcon;
	private Object userObject;

	/**
	 * obj must be a View whose getModel() is non-null. The label keeps only the last path element,
	 * so "/work/specs/app.psf" shows as "app.psf". A null path leaves the label, and so
	 * toString(), null.
	 */
	public CheckableItem(Object obj, Icon ico) {
		userObject	= obj;
		displayName	= ((View)obj).getSpecFilePath();
		if (displayName!=null) {
			File f = new File(displayName);
			displayName	= f.getName();
		}
		icon		= ico;

		SwThingy model = ((View)obj).getModel();
		// A valid model gets the empty image. An invalid one maps icon type 2 to errors, 1 to
		// warnings, 0 to info, and any other value to empty.
		if ( model.isValid() == false ) {
			int status = ((View)obj).getValidationIconType();
			if(status == 2) {
		
				// errors
				errorIcon = new ImageIcon((gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass)
							.getResource("images/errors.gif"));
			
			} else if(status == 1) {
		
				// warnings
				errorIcon = new ImageIcon((gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass)
							.getResource("images/warning.gif"));
			
			} else if(status == 0) {
		
				// information
				errorIcon = new ImageIcon((gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass)
					.getResource("images/info.gif"));
			}
			else {
				errorIcon = new ImageIcon((gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass)
					.getResource("images/empty.gif"));
			}
		} else { // model is valid
			errorIcon = new ImageIcon((gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass)
					.getResource("images/empty.gif"));
		}
		isSelected = false;
	}

	public void setSelected(boolean newValue) { isSelected = newValue; }

	public boolean isSelected() {return isSelected; }

	public String toString() { return displayName; }

	public Object getUserObject() { return userObject; }

	public void setIcon(Icon icon) { this.icon= icon; }

	public Icon getIcon() { return icon; }
	
	public Icon getErrorIcon() { return errorIcon; }

	/**
	 * Filled on first use by the icon lookups and reused afterwards. loadClass turns a missing
	 * class into a NoClassDefFoundError, so a failed lookup surfaces as an Error.
	 */
	static Class gpsExploreClass;
		static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
