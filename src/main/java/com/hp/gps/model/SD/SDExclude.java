/*
 * Models an exclude entry in a file-system spec, keeping the exclude specification and exposing it
 * through an SDExcludeAttr added at construction. Other attributes set by name are stored as
 * SDSimple values that this node observes. generateSpecInfo writes the header comment and then the
 * exclude line at the requested indentation.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;

import java.io.PrintStream;

public class 
SDExclude
extends SDFileSystemNode
  {


private static final String 
  identR =
  "@(#) $Revision: 1.14 $";

private static final String 
  identD =
  "$Date: 2004/04/16 19:05:30 $";


  
/**
   the exclude specification.
   */
private String 
  exclude = EMPTY;




private SDFileSystemPerms
  perms =  null;


private static GPSmsg 
  msg = new GPSmsg ();


public 
SDExclude (String excludeSpec, SwThingy parent)
  {
  super (EXCLUDE);
  
  setParent (parent);
  // Claims any pending comment as this node's header, which generateSpecInfo prints ahead of the
  // exclude line.
  setHeaderComment(getUnclaimedComment());
  
  setObjectType (EXCLUDE);

  exclude = excludeSpec;
  
  addAttr (new SDExcludeAttr (this, exclude));
  }


public boolean 
swEquals (SwThingy otherObject)
    {
    return false;
    }
  

  /**
   * sets the named attribute, creating it if it does not exist yet.
   */
public SwAttribute 
setAttr (String name, String val)
  {
  SwAttribute sa = null;

  sa = getAttr (name);
  // An existing attribute is updated in place, so repeated calls with one name do not add a second
  // attribute; only a missing name creates a new SDSimple.
  if (sa == null)
    {
    sa = new SDSimple (name, val);
    sa.addObserver (this);
    addAttr (sa);

    return sa;
    }

  sa.setValue (val);
  return sa;
  }


public String 
toString ()
    {
    return EXCLUDE + BLANK + exclude;
    }


public void
  generateSpecInfo (PrintStream gpsOut, int indent)
  {
  SDComment 
    header = (SDComment) getHeaderComment ();

  int      
    oldindent = msg.getIndentAmount ();

  if (header != null)
    header.generateSpecInfo (gpsOut, indent);

  // The shared msg indent is swapped in for this line and restored afterwards, so later output
  // keeps its own indentation.
  msg.setIndentAmount (indent);
  GPSmsg.printString (EXCLUDE + BLANK + exclude, gpsOut);
  msg.setIndentAmount (oldindent);
  }




public SDFileSystemPerms 
getPerms ()
  {
  return perms;
  }







/**
  * the attribute holding the exclude specification.
  */
static class 
  SDExcludeAttr
  extends SwAttribute
  {

  private final SDExclude 
    owner;


  SDExcludeAttr (SDExclude owner, String excludeSpec)
    {
      super (false, SDObject.EXCLUDE, excludeSpec);
    this.owner = owner;
    }

  }

} // SDExclude
