package com.hp.gps.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Utility class to get environment variables via the env command and
 * set them as system properties that then can be obtained using
 * System.getProperty.
 */

public class GetEnv {


    private static String identR = "@(#) $Revision: 1.5 $";
    private static String identD = "$Date: 2002/06/17 20:30:37 $";

    static private int idx;
    static private String line, tmp;
    static private String[] uxenvcmd = {"/usr/bin/env"};
    static private String[] winenvcmd = {"cmd", "/C", "set"};
    static private String[] envcmd;
    static private String key, value, osname;
    static private String envflag = "envread";
    static private String envflagVal = GPScommonConstants.ENVFLAGVAL;
    
    static private InputStreamReader commandResult;
    static private BufferedReader br;
    static private boolean cont = true;



    public GetEnv() {
	try {

	    // get operating system information and "do the right thing"
	    // to get the environment variables.

	    if (System.getProperty(envflag) == null) {
		// Runs only while the envread property is unset. It is set after the last line is read, so
		// later constructions skip the command.
		osname = System.getProperty("os.name").toUpperCase();

		// Any os.name containing WINDOWS uses cmd /C set; all others use /usr/bin/env.
		if (osname.indexOf("WINDOWS") != -1) {
		    envcmd = winenvcmd;
		} else { 
		    envcmd = uxenvcmd;
		}
		Process ps = Runtime.getRuntime().exec(envcmd);
		commandResult = new InputStreamReader(ps.getInputStream());
		br = new BufferedReader(commandResult);
		while (cont) {
		    line = br.readLine();
		    if (line == null) {
			cont = false;
		    } else { 
			// Splits at the first '=' only, so values may themselves contain '='; lines without
			// '=' are skipped.
			idx = line.indexOf("=");
			if (idx != -1) {
			    key = line.substring(0,idx);
			    value = line.substring(idx+1); 
			    // Each variable becomes a system property of the same name and replaces any
			    // existing value.
			    tmp = System.setProperty(key, value);
			}
		    }
		}
		System.setProperty(envflag, envflagVal);
	    }
	} catch (IOException ioe) {
	} 
    } // end GetEnv constructor 
    
}
