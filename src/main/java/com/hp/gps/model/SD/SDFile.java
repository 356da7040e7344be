/*
 * Validates files in a spec and splits slash-separated paths. The static localValidate checks the
 * mode permission and, when CDFS checking is enabled on the object, enforces limits on the
 * resolved destination path. The instance method feeds it this file's absolute destination path
 * and parent fileset. Each problem becomes a GPSValidationErrorObject appended to a list that
 * stays null when nothing is wrong. dirname and basename split a path at its last slash.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwAttribute;

import java.util.List;
import java.util.StringTokenizer;

/**
  Corresponds to a single file.
  */
public class 
SDFile
extends SDAtomic
  {

private static final String 
  identR =
  "@(#) $Revision: 1.101 $";

private static final String 
  identD =
  "$Date: 2003/10/09 19:43:20 $";


private static final GPSmsg 
  message = new GPSmsg ();  



  /**
   validates the mode and, when CDFS checking is on, the length and
   depth of the resolved destination path.
   @param resDest the resolved destination path
   */
protected static List 
localValidate (SDObject objectBeingValidated, String resDest,
               SDFileset parent)
  {
  // as side effect, set that this fileset has a file
  if (parent != null)
    parent.setHasValidChildren(true);
  String 
    mode = objectBeingValidated.getPerm ("mode");
  if (mode != null)
  {
    // Mode (permission) is form "-m pppppp"
    // Pattern for replace: caret means first, \\p{Blank} means
    //   whitespace
    mode = mode.trim ();
    // Strips a leading -m and any blanks, so "-m 0644" becomes "0644" before the validity check.
    mode = mode.replaceFirst ("^-m[\\p{Blank}]*", EMPTY);
  }
    
  boolean 
    checkCDFS = objectBeingValidated.getCheckCDFS ();
  String 
    myToString = objectBeingValidated.toString ();

  List
    retList = null;


  if (! GPSUtils.isFullModeValid (mode) && GPSUtils.stringNotEmpty (mode))
    {
    Object []
      modeMsgArgs = {mode};
    retList = GPSUtils.addList (retList,
                       new GPSValidationErrorObject 
                       (message.getString ("SDFile.invalidMode",
                                           modeMsgArgs),
                        objectBeingValidated,
                        objectBeingValidated));
    }
  
  // Without CDFS checking, only the mode error can be reported.
  if (! checkCDFS)
    return retList;

  String 
    resolvedFilenamePath = resDest;

  // Paths longer than 256 characters fail; a path of exactly 256 passes.
  if (resolvedFilenamePath.length () > 256)
    {
    Object []
      msgArgs = {resolvedFilenamePath,
                 Integer.toString (256)};
    retList = GPSUtils.addList (retList,
                       new GPSValidationErrorObject 
                       (message.getString ("SDFile.pathToLong", msgArgs),
                        objectBeingValidated,
                        objectBeingValidated));
    }

  StringTokenizer 
    st = new StringTokenizer (resolvedFilenamePath, "/");


  // Counts only the non-empty components between slashes, so /a//b counts as two.
  if (st.countTokens  () > 26)
    {
    Object []
      msgArgs = {resolvedFilenamePath,
                 Integer.toString (25)};
    retList = GPSUtils.addList (retList,
                       new GPSValidationErrorObject 
                       (message.getString ("SDFile.pathTooDeep", msgArgs),
                        objectBeingValidated,
                        objectBeingValidated));

    }

  while  ( st.hasMoreTokens  ())
    {
    String 
      thisToken = st.nextToken  ();
    // Every component longer than 37 characters adds its own error, naming the path, this object
    // and the component.
    if (thisToken.length () > 37)
      {
      Object []
        msgArgs = {resolvedFilenamePath,
                   myToString,
                   thisToken,
                   Integer.toString (37)};
      retList = GPSUtils.addList (retList,
                         new GPSValidationErrorObject 
                         (message.getString ("SDFile.nameTooLong", msgArgs),
                          objectBeingValidated,
                          objectBeingValidated));
      }
    }

  return retList;

  }


/**
  validates this file against its absolute destination path.
  */
public List
localValidate ()
  {
  List
    retList = null;

  SwAttribute
    destAttr = null;

  destAttr = getAttr (ABSOLUTE_DESTINATION_PATH);
  // Without an absolute destination path nothing is validated and null is returned; the parent
  // must be an SDFileset for the cast to succeed.
  if (destAttr != null)
    retList = 
      localValidate (this, destAttr.getValue (), (SDFileset) getParent ());
  
  return retList;
  }


/**
  * return the directory portion of 'path'.
  */
public static String 
dirname (String path)
  {
  final char DIRSEP = '/';

  if (GPSUtils.stringIsEmpty (path))
    return ".";

  int
    lastDirSep = path.lastIndexOf (DIRSEP);

  // A single leading slash, as in /usr, gives the root directory.
  if (lastDirSep == 0)
    return "/";

  // Example: /usr/bin/ls gives /usr/bin. A path with no slash, such as ls, or one ending in a
  // slash, such as /usr/bin/, comes back unchanged.
  if (lastDirSep > -1 &&
      lastDirSep < (path.length () - 1))
    {
    return path.substring (0, lastDirSep);
    }
  else
    {
    return path;
    }
  }


/**
  * return file name portion of 'path'.
  */
public static String 
basename (String path)
  {
  final char DIRSEP = '/';

  if (GPSUtils.stringIsEmpty (path))
    return EMPTY;

  int
    lastDirSep = path.lastIndexOf (DIRSEP); 

  // Example: /usr/bin/ls gives ls. A path with no slash, or one with a trailing slash such as
  // /usr/bin/, is returned whole.
  if (lastDirSep > -1 &&
      lastDirSep < (path.length () - 1))
    {
    return path.substring (lastDirSep + 1);
    }
  else
    return path;
  }


  } // SDFile
