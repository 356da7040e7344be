package com.hp.gps.controller;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDSwSpecContainer;
import com.hp.gps.model.SwThingy;

/**
 * This class represents a command to paste an object from clipboard ( paste
 * object) or an another object (copy object). This command places a new object (
 * peer (or brother of a Node) or Child of a Node)
 * 
 */
public class PasteObject extends GPSCommand
{
	/** RCS version identification information */
	static String	identR	= "@(#) $Revision: 1.11 $";

	/** RCS last change date */
	static String	identD	= "$Date: 2004/10/29 18:01:59 $";

	private static GPSmsg msg = new GPSmsg();

	private int							COPY	= 0;
	private SwThingy					targetObject;
	private GPSClipboard				clipboard;
	private int pasteType = -1;
	public static final int	 PEER						= 1;
	public static final int	 CHILD					    = 2;
	
	public static String EMPTY=GPScommonConstants.EMPTY;
	/**
	 * Interned so that the == comparisons below match type names only when they are the same
	 * interned instance.
	 */
	public static String SDDEPENDENCYSET="SDDependencySet".intern();
	
	/**
	 * This constructor initializes the object to be pasted on and the clipboard
	 * to be used.
	 * 
	 * @param targetObject
	 *            SwThingy to pasted on.
	 * @param clipboard
	 *            GPSClipboard which has the object to be pasted.
	 */
	public PasteObject(SwThingy targetObject, GPSClipboard clipboard)
	{
		this.clipboard = clipboard;
		this.targetObject = targetObject;
		this.setObjectType("Command");
		this.setName("PasteObject");
	}

	/**
	 * This method pastes the object from the clipboard on the Target object. The
	 * object is added as a Peer if it has the same type as the target, otherwise
	 * as a Child.
	 * 
	 * @throws GPSStructureException
	 *             exception thrown if the paste is not valid.
	 */
	public Object execute() throws GPSStructureException
	{
		String			targetType=EMPTY;
		String			sourceObjectType=EMPTY;
		if (targetObject == null)
		{
			throw new GPSStructureException(msg.getString("PasteObject.nullTarget"));
		}

		// A refused paste does not return early. The else branch builds a readable error from both
		// types.
		if (clipboard.inquireValidPaste(targetObject))
		{
			SwThingy newObject = clipboard.getActiveObject(targetObject);
			if (newObject == null)
			{
				Object[] msgArgs = { targetObject.getObjectType(), clipboard.toString() };
				throw new GPSStructureException(msg.getString("PasteObject.noActiveObj", msgArgs));
			}
			// Same type as the target means a sibling, so the new object joins the target's
			// parent.
			if (newObject.getObjectType().equals(targetObject.getObjectType()))
			{
				SwThingy parent = targetObject.getParent();
				// A target with no parent, such as the root, cannot take a same-type paste.
				if (parent == null)
					throw new GPSStructureException(msg.getString("PasteObject.nullParent"));
				parent.addChild(newObject);
				newObject.setParent(parent);
				pasteType = PEER;
			} else
			{
				// A null from addChild means the target refused this child type, and that becomes
				// an invalidPaste error.
				if (targetObject.addChild(newObject) == null)
				{
					targetType = targetObject.getObjectType();
					// For dependency sets, the message shows the set type instead of the object
					// type.
					if (targetType==SDDEPENDENCYSET) {
						targetType=targetObject.getSetType();
					}
					Object[] msgArgs = { clipboard.getActiveObjectType(), targetType };
					throw new GPSStructureException(msg.getString("PasteObject.invalidPaste",
							msgArgs));
				}
				newObject.setParent(targetObject);
				pasteType = CHILD;
			}
			// Root can get stepchildren
			SwThingy rootObject = newObject.getRoot();
			// After every successful paste, stepchildren are gathered again from the root.
			if (rootObject != null)
			{
				rootObject.gatherStepChildren();
			}
			return newObject;

		} else
		{
			targetType = targetObject.getObjectType();
			sourceObjectType = clipboard.getActiveObjectType();
			if (targetType==SDDEPENDENCYSET) {
				targetType=targetObject.getSetType();
			}
			// A dependency set on the clipboard is named "corequisites or prerequisites" in the
			// message.
			if (sourceObjectType==SDDEPENDENCYSET) {
				sourceObjectType="corequisites or prerequisites";
			}
			
			String sourceObjectSubType=clipboard.getSubType();
			if (GPSUtils.stringNotEmpty(sourceObjectSubType)) {
				sourceObjectType=sourceObjectSubType+" "+sourceObjectType;
			}
			String targetSubType=EMPTY;
			String CONTENTS=GPSmodelSDconstants.CONTENTS;
			// Only a CONTENTS target is cast to SDSwSpecContainer. A non-empty subtype is put
			// before the type with a space between.
			if (targetType==CONTENTS) 
			{
				targetSubType=((SDSwSpecContainer)targetObject).getSubType();
			}
			if (GPSUtils.stringNotEmpty(targetSubType)) 
			{
				targetType=targetSubType+" "+targetType;
			}

			Object[] msgArgs = { sourceObjectType, targetType };
			throw new GPSStructureException(msg.getString("PasteObject.invalidPaste", msgArgs));
		}
	}

	/**
	 * PEER or CHILD after a successful paste, and -1 before one or after a failure.
	 */
	public int getPasteType() {
		return(pasteType);
	}
}
