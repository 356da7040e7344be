package com.hp.gps.model.SD;

import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwAttribute;

/**
   implements file-system attributes.

   The value is read with getFilePerm of the corresponding
   SDFileSystemNode and changes are passed on with setFilePerm.
   Attributes not meant for display are hidden with setIsVisible(false).
  */
public final class SDFileAttribute
  extends SwAttribute
  {

private static final String 
  identR =
  "@(#) $Revision: 1.28 $";

private static final String 
  identD =
  "$Date: 2004/01/22 23:45:22 $";

/**
  If value is not null, use it; otherwise get the corresponding 
  object's file perm.
  Note that we still call setFilePerm to process changes.
  */
private String 
  value = null;


public SDFileAttribute (String name)
    {
    // No cached value here, so getValue reads from the corresponding object until setValue is
    // called.
    super (false, name, SwAttribute.EMPTY);
    }


public SDFileAttribute (String name,
                        String val)
    {
    super (false, name, val);

    setValue (val);
    }


public SDFileAttribute (String name, 
                        String val,
                        SDFileSystemNode co,
                        boolean legalForGuiDisplay)
    {
    super (GPSmodelSDconstants.SDFILESYSTEMNODE, name, val,
           SDFileSystemNode.gpsDef);

    // The corresponding object is set only after this call, so the value is just cached and the
    // node's file perm is left alone.
    setValue (val);

    if (! legalForGuiDisplay)
      setIsVisible (false);

    setCorrespondingObject (co);
    }


  /**
   * the cached value, or else the corresponding object's file perm.
   */
public String
  getValue ()
    {
    // An empty string counts as a cached value; only null defers to the corresponding object.
    if (value != null)
      return value;
    else
      {
      SDFileSystemNode 
        co = (SDFileSystemNode)getCorrespondingObject();
      if (co == null)
        return SwAttribute.EMPTY;
      return co.getFilePerm(getName());
      }
    }

   
/**
  * Override SwAttribute.setValue.
  */
public void
setValue (String newValue)
  {
  SDFileSystemNode
    co = (SDFileSystemNode)getCorrespondingObject ();

  // Cached even when there is no corresponding object; setting null makes getValue read from the
  // node again.
  value = newValue;

  if (co == null)
    {
    return;
    }

  co.setFilePerm (getName (), newValue);
  }


public boolean
isValid ()
    throws GPSValidationErrorObject
  {
  return true;
  }

public String
  toString ()
  {
  return "SDFileAttribute " + getName () + ":" + getValue ();
  }

  
  } // SDFileAttribute
