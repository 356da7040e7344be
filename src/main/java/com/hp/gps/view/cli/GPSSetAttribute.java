package com.hp.gps.view.cli;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
Command Line Interface (CLI) to the GPS package.

Provides a command line interface
to set attribute values in a specification.

*/

public class GPSSetAttribute {

  private static String identR="@(#) $Revision: 1.14 $";
  private static String identD="$Date: 2004/08/26 16:38:42 $";

  private static SwThingy myPSF;
  private static String defaultOut = "defGPSmwrSystem.out";
  private static FileOutputStream fout;
  private static PrintStream ps_out;
  private static GPSmsg message = new GPSmsg();

  /**
   * Only the last argument is examined; it becomes the output target only when it starts with "o:"
   * and names a file after the prefix.
   */
  private static int setOutput(String lastArg,int argCnt){
    /**
    Subroutine to establish the output destination
    (default=System.out)

    @param lastArg the last command line argument
    @param argCnt number of command line arguments

    @return argCnt, less one if lastArg names an output file

    */

    // If too short, or not prefixed with "o:", use System.out.

    if ( lastArg.length() <= 2 ){ ps_out = System.out; return argCnt; }
    // Any other last argument is left as a data argument (such as newValue), and output goes to
    // System.out.
    if ( lastArg.charAt(0) == 'o' && lastArg.charAt(1) == ':' ) {
        // The output argument is dropped from the count so it is not read as newValue. Example: 5
        // arguments ending in "o:out.txt" give a count of 4.
        argCnt--;
        // Copies the characters after the prefix, so "o:out.txt" gives "out.txt".
        char[] out = new char[lastArg.length()-2];
        lastArg.getChars(2, lastArg.length(), out, 0);
        String outFile=new String(out);

        // Naming the default output file sends output to System.out instead of creating that file.
        if ( outFile.equals(defaultOut) )
          ps_out= System.out;
        else {
          // Set 2nd arg as name of output file:

          try { fout = new FileOutputStream(outFile);
                ps_out = new PrintStream(fout); }
          catch (FileNotFoundException fnfe) {
            // If the file cannot be opened, this is reported on System.err and output falls back
            // to System.out, so the result is still printed.
            Object[] msgArgs = { outFile };
            message.printString(
            "GPSSetAttribute.notFound", msgArgs, System.err);
            ps_out = System.out;
          } }

    } else  ps_out = System.out;
    return argCnt; }

  public static void main(String args[] ) {

    /**
    Utility to set an attribute's value when the
    attribute's container is specified as
    an x.y.z path. &nbsp; Write result to
    System.out by default. &nbsp; However,
    the following may be specified as the last
    command line argument,
    and is not considered as a newValue argument in the
    use cases below:
    <code>o:</code>
    <i>fully qualified output file name</i>
    <br>Version:
      $Revision: 1.14 $
    <br>Date:
      $Date: 2004/08/26 16:38:42 $
    <p>
    <dl>
      <h2>Use Cases</h2>
      <br><dd><code>java&nbsp;com.hp.gps.view.cli.GPSSetAttribute pathName</code>
      <p><dd><code>java&nbsp;com.hp.gps.view.cli.GPSSetAttribute pathName
      target key</code>
      <p><dd><code>java&nbsp;com.hp.gps.view.cli.GPSSetAttribute pathName
      target key newValue</code>
      <p><dd><code>java&nbsp;com.hp.gps.view.cli.GPSSetAttribute pathName
      target key search index newValue</code>
      <h2>Parameters</h2>
      <dt> <code> pathName </code>
      <dd>     fully or partially qualified name of
               specification CONTAINER of the attribute-to-be-edited.
      <dt> <code> target </code>
      <dd>     name of the keywords singular datatype.
    </dl> */

      // Establish data model and load PSF

      ModelManager mm = ModelManager.getInstance();
      // args[0] is always the spec path and is needed before anything else.
      try { myPSF = (SwThingy) mm.openSpec(args[0]); }
      catch ( IOException ioe ) {
      // On an open failure, main returns before choosing output or editing anything.
      GPSmsg.printString( ioe.toString() ); return; }
      catch (GPSStructureException gpse) {
      GPSmsg.printString( gpse.getMessage() ); return; }

    // Output must be chosen before the edit, because setAttribute gets the reduced count and
    // generateSpecInfo writes to ps_out.
    int argCount = setOutput( args[args.length-1], args.length );

    // Validate and perform the edit if pathname is defined and valid:

    mm.setAttribute( myPSF, args, argCount );

    // Print the result:

    myPSF.generateSpecInfo( ps_out, 0 );

  }

}
