/*
 * Contents entry: each constructor passes the CONTENTS type to SDSwSpecContainer, along with
 * either a spec, a name plus its owning bundle or subproduct, or a scanner, and SDSwSpecContainer
 * builds the object.
 */
package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

public class SDContents
extends SDSwSpecContainer {

	private static String identR = "@(#) $Revision: 1.35 $";
	private static String identD = "$Date: 2003/06/06 00:08:21 $";

	public SDContents(String spec)
	{
		super(SDObject.CONTENTS, spec);
	}
	public SDContents(SwThingy swt, SDBundle b)
	{
		super(SDObject.CONTENTS, swt, b);
	}
	public SDContents(String name, SDBundle bundle)
	{
		super(SDObject.CONTENTS, name, bundle);
	}
	public SDContents(String name, SDSubproduct subproduct)
	{
		super(SDObject.CONTENTS, name, subproduct);
	}
	public SDContents(GPSScanner scan, SwThingy parent)
	throws GPSStructureException
	{
		super(SDObject.CONTENTS, scan, parent);
		// Once this entry has been parsed from the scanner, the parent's step children are
		// gathered again.
		parent.gatherStepChildren();
	}
}
