/*
 * Holds one static string field that one() sets to "one" and returns.
 */
package com.hp.gps.common;

public class GPStempl {

static String identR = "@(#) $Revision: 1.3 $";
static String identD = "$Date: 2002/02/15 00:25:14 $";
static  String thestr=null;

public static String one(){ 
    thestr = "one";
    return(thestr);
}

} // end of class
