package com.hp.gps.view.cli;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;

import java.io.IOException;
import java.util.Iterator;

/**
Command Line Interface (CLI) to the GPS package.

Provides a command line interface
to perform the functionality of the various
Validation editors.

*/

public class GPSValidate {

  private static String identR="@(#) $Revision: 1.16 $";
  private static String identD="$Date: 2004/03/24 23:17:20 $";

  static SwThingy myPSF;

    public static void main(String[] args) {

    /*
     * Validation use cases:
     *
     * GPSValidate depot
     * GPSValidate spec
     *
     */

    int worstErrorLevel = 0;
    boolean valid = false;
    GPSmsg message = new GPSmsg();
    ModelManager modelManager;
    String messageString = null;

    modelManager = ModelManager.getInstance();

      /*
        Validate the command line. &nbsp; The following command line formats, shown below,
        are valid for the various Validation use cases.
        The exit status is the worst error level found.
        <br><br>Version:
          $Revision: 1.16 $
        <br>Date:
          $Date: 2004/03/24 23:17:20 $
        <p>
        <dl>
          <h2>Use Cases</h2>
          <br><dd><code>java&nbsp;com.hp.gps.view.cli.GPSValidate
                              depotPath depot</code>
          <p><dd><code>java&nbsp;com.hp.gps.view.cli.GPSValidate
                              depotPath depot includeFiles</code>
          <p><dd><code>java&nbsp;com.hp.gps.view.cli.GPSValidate
                              specPath</code>
          <p><dd><code>java&nbsp;com.hp.gps.view.cli.GPSValidate
                              specPath specfile</code>
          <h2>Parameters</h2>
          <dt> <code> depotPath </code>
          <dd>     depot to be opened and validated.
          <dt> <code> includeFiles </code>
          <dd>     indicator whether the files of the depot are included
                   when it is opened (default false)
          <dt> <code> specPath </code>
          <dd>     path to a PSF
          </dl> */

      String specType = "specfile";
      // Any second argument other than "depot", or none at all, opens args[0] as a spec file.
      if( args.length >= 2 ) {
        specType = args[ 1 ];
      }

      try {
        if( specType.equals("depot") ) {
          boolean includeFiles;
          if( args.length >= 3 ) {
              // Boolean(String) gives true only for "true" in any case; every other value gives
              // false.
              includeFiles = (new Boolean(args[2])).booleanValue();
          }
          else {
              includeFiles = false;
          }

          myPSF = (SwThingy)modelManager.openDepot(args[0],includeFiles);
        }
        else {
          myPSF = (SwThingy)modelManager.openSpec(args[0]);
        }
      } catch (IOException ioe) {
          messageString = ioe.getLocalizedMessage();
          message.printString(messageString,System.err);
          // Opening failures exit with status 1 right away.
          System.exit(1);
      } catch (GPSStructureException gpse) {
          messageString = gpse.getLocalizedMessage();
          message.printString(messageString,System.err);
          System.exit(1);
      }
      // If opening returns null, validation is skipped and the exit status stays 0.
      if (myPSF != null) {
        valid = modelManager.validate( (SwThingy) myPSF);
        if (!valid){
          GPSValidationErrorObject errObj;
          int currentErrorLevel = 0;

          // The exit status is the highest error level among the reported errors. It stays 0 when
          // the spec is valid.
          Iterator e = myPSF.getValidationErrorList().iterator();
          for (; e.hasNext(); ) {
            errObj = (GPSValidationErrorObject)e.next();
            errObj.printVerboseMessage(System.err);
            currentErrorLevel=errObj.getErrorLevel();
            if ( currentErrorLevel > worstErrorLevel)
              worstErrorLevel=currentErrorLevel;
          }
        }
      }

    // When the sandBox system property is set, main returns instead of exiting. This lets it be
    // called in-process without ending the JVM, but the worst level is then not reported.
    if (System.getProperty("sandBox")==null)
      System.exit(worstErrorLevel);
  }

}
