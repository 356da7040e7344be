package com.hp.gps.controller;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.GPSStructureException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * This class returns a list of Strings that represents the contents of a directory.
 */
public class LSCommand extends GPSCommand
{
	private static final String	identR	= "@(#) $Revision: 1.1 $";
	private static final String	identD	= "$Date: 2004/03/26 17:55:33 $";
	
	private static final String	EMPTY	= GPSUtils.EMPTY;

	private String directory = EMPTY;
	
	/**
	 * Creates the command to list the given directory.
	 */
	public LSCommand(String directory)
	{
		this.directory = directory;
		this.setObjectType("Command");
		this.setName("ls");
	}

	/**
	 * Runs the lsStream script on the directory and returns its output lines.
	 */
	public Object execute() throws IOException, GPSStructureException
	{
		ArrayList list = new ArrayList();
		
		// Any OS name containing WINDOWS selects the .bat script in the same directory.
		String osname = System.getProperty("os.name").toUpperCase();
		String lsCmd = "/opt/spb/lbin/lsStream";
		if ( osname.indexOf("WINDOWS") != -1 )
		{
			lsCmd = "/opt/spb/lbin/lsStream.bat";
		}

		String execString = lsCmd + " " + directory;
		// The array form keeps a directory containing spaces as one argument. execString is used
		// only in messages.
		Process ps = Runtime.getRuntime().exec(new String[] { lsCmd, directory });
		InputStreamReader commandResult = new InputStreamReader(ps.getInputStream());
		BufferedReader br = new BufferedReader(commandResult);
		InputStream errorStream = ps.getErrorStream();
		// read the output
		String s;
		// Standard output is read to its end before waitFor, so the process cannot stall on a full
		// output pipe.
		while ( (s=br.readLine()) != null )
			list.add(s);
		// get the exit value
		int exitValue = -1;
		try
		{
			// An interrupt becomes a GPSStructureException that names the command.
			exitValue = ps.waitFor();
		} catch (InterruptedException ie)
		{
			throw new GPSStructureException( "subprocess " + execString +
			" was interrupted.  Exception text is " + ie.getMessage() );	
		}
		// A non-zero exit gives a structure error carrying only the first line of standard error.
		if ( exitValue != 0 )
		{
			InputStreamReader isr = new InputStreamReader(errorStream);
			BufferedReader ebr = new BufferedReader(isr);
			throw new GPSStructureException( "error executing command " + execString +
				"\nReturn code was " + exitValue +
				"\nSTDERR output was " + ebr.readLine() );
		}
		return list;
	}
}
