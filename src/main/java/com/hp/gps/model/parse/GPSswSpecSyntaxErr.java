package com.hp.gps.model.parse;

public class GPSswSpecSyntaxErr extends Exception {
  private static String identR =
      "@(#) $Revision: 1.4 $";
  private static String identD =
      "$Date: 2004/04/08 18:28:15 $";

  private String  pathname;
  private int lineno ;
  private String error;

  public GPSswSpecSyntaxErr(String path, int line, String msg){
  pathname = path;
  lineno = line;
  error=msg;
  }

  public String getMessage(){
  return pathname + " line " + lineno +": " + error ;
  }
}
