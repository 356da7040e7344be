/*
 * Parses a file-permissions entry such as "-m 644 -o root -g sys" into mode, owner, group and
 * umask fields, using a Getopt parser shared by all instances. The constructor keeps the raw
 * string and copies the fields from parse. setFileProperty reparses a single option, updates the
 * matching field and rebuilds the stored string through generateNewValue, which toString and
 * generateSpecInfo then print. parse returns a fixed eight-slot array: m, t, u, o and g at slots 0
 * to 4, two trailing non-option arguments at 5 and 6, and a verbose flag at 7.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

import gnu.getopt.Getopt;

import java.io.PrintStream;
import java.util.StringTokenizer;

/**
   implements file permissions -- mode, owner, group and umask.

   @see SDFileSystemPerms
 */
public class 
SDFilePermissions
extends SDAtomic
  {

private static final String 
  identR =
  "@(#) $Revision: 1.45 $";

private static final String 
  identD =
  "$Date: 2004/04/15 19:42:58 $";


private static final GPSmsg 
  message = new GPSmsg ();


  /**
   * the permission string as given or as regenerated.
   */
private String 
  file_permissions = null;


private String
  // the file mode (permission) like 554  
  mode = EMPTY,
  // the file type, not written out
  type = EMPTY,
  // the umask
  umask = EMPTY,
  // file owner
  owner = EMPTY,
  // file group
  group = EMPTY;


/**
 * initial argument vector for the shared Getopt handle.
 */
private static String [] 
  argsInit = {SDObject.EMPTY};


/**
 * shared option parser.
 */
private static Getopt 
  getOptHandle = new Getopt (EMPTY, argsInit, "m:t:u:o:g:");


public 
SDFilePermissions (String permString)
    throws GPSStructureException
  {
  super (SDObject.FILEPERMISSIONS);
  setObjectType (FILEPERMISSIONS);
  file_permissions = permString;
  
  getOptHandle.setOpterr (false);
  
  // Slot 1, the type, is not copied here, so type stays empty after construction.
  String    
    perms[] = parse (permString);
  
  mode = perms[0];
  owner = perms[3];
  group = perms[4];
  umask = perms[2];
  }


public
SDFilePermissions (GPSScanner scan, SwThingy parent)
    throws GPSStructureException
  {
  this (scan.getValue  ());
  setParent (parent);
  }


/**
  * implements parse for file permissions.
  * 
  * @param optString an option string in the form accepted by
  * gnu.getopt.Getopt.
  * @param optArgs option arguments.
  */
public static String []
  parse (String optString, String optArgs)
  throws GPSStructureException
  {
  String [] 
    retArray = 
    {EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
     EMPTY, EMPTY, EMPTY};
  
  // Defaults
  retArray [7] = GPSUtils.FALSE;
  
  // Empty or missing arguments return all-empty slots, with slot 7 set to FALSE.
  if (GPSUtils.stringNotEmpty (optArgs) == false)
    return retArray;
  
  optArgs = optArgs.trim ();

  String
    args[] = makeArray (optArgs);

  getOptHandle.setOpterr (false);
  // The handle is shared, so its index and argument vector are reset on every call before parsing.
  getOptHandle.setOptind (0);
  
  getOptHandle.setArgv (args);
  getOptHandle.setOptstring (optString);
  
  // first the option character, then the index into retArray
  int
    r = -1;

  // Options are parsed only when the string begins with a dash; otherwise every token is treated
  // as a non-option argument.
  if (optArgs.charAt(0) == '-')
    {
    while ((r = getOptHandle.getopt()) != -1)
      {
      switch (r)
	{
      case 'm':
	r = 0;
	break;
      case 't':
	r = 1;
	break;
      case 'u':
	r = 2;
	break;
      case 'o':
	r = 3;
	break;
      case 'g':
	r = 4;
	break;
      case 'v':
	// Reached only when the caller's option string includes v. The flag takes no argument, so
	// continue skips the getOptarg copy below.
	r = 7;
	retArray[r] = GPSUtils.TRUE;
	continue;
      // Any other value returned by getopt, such as for an unknown option, ends parsing with a
      // GPSStructureException naming the option character and the full argument string.
      default:
	GPSmsg
	  message = new GPSmsg ();
	char []
	  opt = {(char)getOptHandle.getOptopt ()};
	Object []
	  msgArgs = {new String (opt), optArgs};
	throw new GPSStructureException 
	  (message.getString ("SDFilePermissions.illegalArg", msgArgs));
	}
      retArray[r] = getOptHandle.getOptarg();
      if (retArray[r] == null)
	retArray[r] = EMPTY;
      }
    }

  // remaining non-option arguments
  r = getOptHandle.getOptind ();
  // Example: -m 644 -o root src dest puts 644 in slot 0, root in slot 3, src in slot 5 and dest in
  // slot 6. With only src given, slot 6 copies slot 5.
  if (r < args.length)
    {
    retArray[5] = args[r];
    ++r;
    }
  if (r < args.length)
    {
    retArray[6] = args[r];
    ++r;
    }
  else retArray[6] = retArray[5];
  
  return retArray; 
  }
  
  
/** 
   parses file permission options with the option string m:t:u:o:g:.
*/
public static String []
  parse (String optArgs)
  throws GPSStructureException
  {
  return parse("m:t:u:o:g:", optArgs);
  }


public boolean
  swEquals (SwThingy otherObject)
    {
    return false;
    }

  
  private static  
    String []
    makeArray (String input)
{
    StringTokenizer
	tokenizer = new StringTokenizer (input);
    int
    arraySize = tokenizer.countTokens ();
    String
	result[] = new String [arraySize];
    int
	counter = 0;

    // Tokens are split on whitespace, so a quoted value containing blanks becomes several
    // arguments.
    while (tokenizer.hasMoreTokens () && counter < arraySize)
    {
	result[counter] = tokenizer.nextToken ();
	counter++;
    }
    return result;
}

  
public String 
getPerm (char  property)
  {
  switch (property)
    {
  case 'm':
    return mode;
    
  case 't':
    return type;
    
  case 'u':
    return umask;
    
  case 'o':
    return owner;
    
  case 'g':
    return group;
    
  default:
    return EMPTY;
    }
  }
public String 
getMode  ()
  {
  return mode;
  }
  
public String 
getOwner ()
  {
  return owner;
  }
  
public String 
getGroup ()
  {
  return group;
  }
  
  
public String 
getUmask ()
  {
  return umask;
  }
  
  
/** 
  * Sets the m, u, o or g property; any other property is rejected.
*/
public void 
setFileProperty (char property, String newValue)
  throws GPSStructureException
  {
  switch (property)
    {
  case 'm' :
  case 'u' :
  case 'o' :
  case 'g' :
    // Example: property m with value 0755 is parsed as "-m 0755", which fills only slot 0.
    newValue = "-" + property + BLANK + newValue;
    String 
      newPerms[] = parse (newValue);
    
    int 
      ii, nn = newPerms.length;
    for  (ii = 0; ii < nn; ++ii)
      {
      // Only non-empty slots overwrite fields, and the stored string is rebuilt after each one.
      if  (newPerms[ii].equals  (EMPTY) == false)
        {
        switch  (ii)
          {
      case 0:
	mode = newPerms[0];
	break;
      case 1:
	type = newPerms[1];
	break;
      case 2:
	umask = newPerms[2];
	break;
      case 3:
	owner = newPerms[3];
	break;
      case 4:
	group = newPerms[4];
	break;
      default:
        break;
	  
          }
        generateNewValue ();
        }
      }
    return;
    
  default:
    
    char []
      data = {property};
    Object []
      msgArgs = {new String (data), getObjectType (), getObjectName ()};
    throw new GPSStructureException 
      (message.getString ("SwThingy.invalidFileProp", msgArgs));
    }
  
  }
  
  
  private void 
  generateNewValue ()
  {
  // Rebuilt in the order mode, owner, group, umask, each part with a leading blank: mode 644 and
  // owner root give " -m 644 -o root".
  file_permissions = EMPTY;
  if  (! mode.trim  ().equals  (EMPTY))
    file_permissions = file_permissions + " -m " + mode;
  // types are ignored
  if  (! owner.trim  ().equals  (EMPTY))
    file_permissions = file_permissions + " -o " + owner;
  if  (! group.trim  ().equals  (EMPTY))
    file_permissions = file_permissions + " -g " + group;
  if  (! umask.trim  ().equals  (EMPTY))
    file_permissions = file_permissions + " -u " + umask;
  }
  
  
public String 
toString ()
{
return FILEPERMISSIONS + " " + file_permissions;
}

  
public void
  generateSpecInfo (PrintStream gpsOut, int indent)
  {
  SDComment 
    header = (SDComment) getHeaderComment ();

  gsiSetupMessageObject (message);

  if (header != null)
    header.generateSpecInfo (gpsOut, indent);

  gpsOut.print ("        " + FILEPERMISSIONS + " ");
  gpsOut.println (file_permissions);
  }


}
