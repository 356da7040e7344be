package com.hp.gps.common;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDSwSpecContainer;
import com.hp.gps.model.SwThingy;

import java.util.ArrayList;
import java.util.List;

public class GPSClipboard
{
    static String identR = "@(#) $Revision: 1.14 $";
    static String identD = "$Date: 2004/03/17 18:34:26 $";

	private static final String	EMPTY = GPSUtils.EMPTY;
	private static GPSmsg message = new GPSmsg();

	private 	String	name = null;
	private 	String	objectType = "common";

	private 	String	subType = EMPTY;

	private 	List	clipList = null;
	/**
	 * Entries are only ever appended. The index stays -1 until the first add; get(-1) then throws
	 * IndexOutOfBoundsException, which the readers below turn into an error or EMPTY.
	 */
	private 	int			activeClipboardEntry = -1;
		
    /**
      * constructor
      *
	  */
	public GPSClipboard()
	{
		clipList = new ArrayList();
	}

    /**
      * add
      *
	  */
	public void add( SwThingy objectToAdd, int action )  throws GPSStructureException
	{
		GPSClipboardInfo clipboardEntry;

		clipboardEntry = new GPSClipboardInfo( objectToAdd, action ); 
		clipList.add( clipboardEntry );
		// GPSClipboardInfo keeps Object's identity equals, so indexOf finds the entry just
		// appended and the newest entry always becomes active.
		activeClipboardEntry =  clipList.indexOf( clipboardEntry );

		String objectTCSubType;

		String CONTENTS = GPSmodelSDconstants.CONTENTS;
		String objectToAddType = objectToAdd.getObjectType();
		// Only a contents object carries a sub-type. It is kept so inquireValidPaste can refuse a
		// bundle/sub-product pairing, and any other type clears it.
		if ( objectToAddType == CONTENTS )
		{
			objectTCSubType = ((SDSwSpecContainer)objectToAdd).getSubType();
			setSubType( objectTCSubType );
		}
		else
		{
			setSubType( EMPTY );
		}
	}

    /**
      * getActiveClipboardInfo
      *
	  */
	protected GPSClipboardInfo getActiveClipboardInfo( ) throws GPSStructureException 
	{
		try
		{
			return (GPSClipboardInfo) clipList.get( activeClipboardEntry );
		}
		catch ( IndexOutOfBoundsException ioobe )
		{
			throw new GPSStructureException( message.getString( "GPSClipboard.noActiveEntry" ) );
		}
	}

    /**
      * getActiveObject
      *
      * Create a new object from the active clipboard entry.
	  */
	public SwThingy getActiveObject( SwThingy parentObject ) throws GPSStructureException
	{
		GPSClipboardInfo clipboardEntry = getActiveClipboardInfo();

		if ( clipboardEntry != null )
		{
			// create returns null when the entry was built from a null object or when reflection
			// fails, so callers can still get null here.
			return clipboardEntry.create( parentObject );
		}
		else
		{
			throw new GPSStructureException( message.getString( "GPSClipboard.nullEntry" ) );
		}
	}


    /**
      * isEmpty
      *
	  */
	public boolean isEmpty()
	{
		if ( clipList != null && clipList.size() > 0 )
		{
			return false;
		}
		return true;
	}

    /**
      * active object type
      *
	  */
	public String getActiveObjectType()
	{
		GPSClipboardInfo clipboardEntry = null;
		try
		{
			clipboardEntry =  (GPSClipboardInfo) clipList.get( activeClipboardEntry );
		}
		catch( IndexOutOfBoundsException ioobe )
		{
			return EMPTY;
		}
		if ( clipboardEntry != null )
		{
			return clipboardEntry.getHeldObjectType( );
		}
		else
		{
			return EMPTY;
		}
	}

    /**
      * selective check for valid paste
      *
      * Check if the paste is valid at the selected target node.
	  * Pre:  A content can be pasted to a bundle or sub-product but not both in the parent-child
	  * 		relationship.
	  *
	  */
	public boolean inquireValidPaste( SwThingy targetObject )
	{
		// determine what is targeted
		String CONTENTS = GPSmodelSDconstants.CONTENTS;
		String BUNDLE = GPSmodelSDconstants.BUNDLE;
		String SUBPRODUCT = GPSmodelSDconstants.SUBPRODUCT;
		if ( targetObject == null )
		{
			return false;
		}
		String targetObjectType = targetObject.getObjectType();
		// With nothing on the clipboard this is EMPTY, and the paste is then valid only if the
		// paste list or the target type matches EMPTY.
		String heldObjectType = getActiveObjectType();
		List targetValidChildList = targetObject.getValidPasteList();

		//	if the targetted object can support the type of object on the clipboard
		if ( targetValidChildList.contains( heldObjectType ) )
		{
			// If it is a content, ensure bundle/sub product does not create an invalid parent-child relationship
			if ( heldObjectType == CONTENTS )
			{
				String heldSubType = getSubType();
				if ( ( targetObjectType == BUNDLE && heldSubType == SUBPRODUCT ) ||
					 ( targetObjectType == SUBPRODUCT && heldSubType== BUNDLE ) )
				{
					// Cannot create a parent-child of bundle and sub-product
					return false;
				}
			}

			//	It is valid
			return true;
		}
		else if ( targetObject.getObjectType().equals( heldObjectType ) )
		{
			// The held object has the same type as the target, so it lands as a sibling, and the
			// sub-type is checked against the target's parent instead of the target.
			if ( heldObjectType == CONTENTS )
			{
				String heldSubType = getSubType();
				SwThingy parent = targetObject.getParent();
				if ( parent != null )
				{
					String parentType = parent.getObjectType();
					if ( ( parentType == BUNDLE && heldSubType == SUBPRODUCT ) ||
						( parentType == SUBPRODUCT && heldSubType== BUNDLE ) )
					{
						// Cannot create a parent-child of bundle and sub-product
						return false;
					}
				}
			}
			// A target with no parent is the root, and no sibling can be created for it.
			if (  targetObject.getParent() == null )
			{
				//	A product cannot be put below a node.
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}

	}

    /**
      * toString()
      *
      * Returns the String representation of the active clipboard.
	  */
	public String toString()
	{
		GPSClipboardInfo myClipInfo = null;

		try 
		{
			// With no active entry, the error text itself is returned, not an empty string.
			myClipInfo = getActiveClipboardInfo(); 
		}
		catch ( GPSStructureException gpse )
		{
			return ( gpse.getMessage() );
		}

		if ( myClipInfo == null )
		{
			return GPSUtils.EMPTY;
		}
		else
		{
			return myClipInfo.toString(); 
		}
	} // END of public String toString()

	public void setSubType( String subType )
	{
		this.subType = subType;
	}

	public String getSubType()
	{
		return subType;
	}


}
