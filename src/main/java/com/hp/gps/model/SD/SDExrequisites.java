/*
 * Requisite container typed as EXREQUISITES; each constructor passes that type to
 * SDSwSpecContainer together with its own name, label, parent fileset or scanner.
 */
package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

public class SDExrequisites
  extends SDSwSpecContainer
{

  public SDExrequisites(String name)
  {
    super(SDObject.EXREQUISITES, name);
  }
  
  public SDExrequisites(SwThingy parent, SDFileset parentFileset)
  {
    super(SDObject.EXREQUISITES, parent, parentFileset);
  }
  
  public SDExrequisites(String label, SDFileset parentFileset)
  {
    super(SDObject.EXREQUISITES, label, parentFileset);
  }
  
  public SDExrequisites(GPSScanner scan, SwThingy parent)
    throws GPSStructureException {
    super(SDObject.EXREQUISITES, scan, parent);
    // Runs after the parent-class constructor has parsed the entry from the scanner, and asks the
    // parent to gather its step children.
    parent.gatherStepChildren();
  }

private static String 
identR =
  "@(#) $Revision: 1.3 $";

private static String 
identD =
  "$Date: 2003/06/06 00:08:21 $";

}
