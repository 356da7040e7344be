package com.hp.gps.model;

/**
 * GPSStructureException is an extension of Exception thrown when
 * something has gone wrong with the model structure when altering it.
 *
 * @see Exception
 */
public class GPSStructureException extends java.lang.Exception {
  private static String identR =
    "@(#) $Revision: 1.5 $";
  private static String identD =
    "$Date: 2003/05/15 14:11:52 $";

  /**
   * Call Exception with a message string.
   *
   * @param  s   Message string for Exception.
   */
  public GPSStructureException(String s) {
    // The message becomes the detail text; ModelManager.setAttribute prints it through getMessage
    // before exiting.
    super(s);
  }
}
