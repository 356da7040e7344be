package com.hp.gps.controller;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * This is the abstract superclass for all command objects within the GPS.
 * 
 */
public abstract class GPSCommand
{
	/** RCS version identification information */
	static String		identR	= "@(#) $Revision: 1.25 $";

	/** RCS last change date */
	static String		identD	= "$Date: 2004/03/24 23:17:18 $";

	static final String	neededJVM	= "1.4";
	static boolean		checkedJVM	= false;

	/**
	 * While true, every construction walks the call stack to check who created the command.
	 */
	private boolean		checkControllerCaller	= true;

	private Float		neededJVM_F, javaVer_F;
	private	String	name	= null;
	private	String	objectType	=	"Command";
	private int			debugLevel	= 0;

	/**
	 * checks the JVM on load. Exits if the JVM is older than neededJVM and
	 * warns if it is newer.
	 */
	public GPSCommand()
	{

		// Bypass JVM version check if sandBox property set!
		if ( debugLevel > 0 )
		{
			if ( System.getProperty("sandBox") != null )
			{
				System.err.println("Found property 'sandBox', bypassing JVM Check for test");
				return;
			}
		}

		// Warn when the command is not created from ModelManager or test code.
		if (checkControllerCaller)
		{
			// The exception is never thrown. It only captures the current call stack.
			Exception e = new Exception();
			StackTraceElement[] st = e.getStackTrace();
			boolean foundit = false;
			for (int counter = 0; counter < st.length; counter++)
			{
				String ste = st[counter].toString();
				// Frames are matched by the prefix of their text, so any method of these classes
				// or packages counts.
				if (ste.startsWith("com.hp.gps.model.ModelManager")
						|| ste.startsWith("com.hp.gps.controller.test.")
						|| ste.startsWith("com.hp.gps.view.cli.test"))
				{
					foundit = true;
					break;
				}
			}
			// The check only reports the caller. Construction still goes on.
			if (!foundit)
			{
				System.out.println("ERROR, attempt to call controller class from outside of ModelManager");
				GPSUtils.printArray(st);
			}
		}

		// Static flag, so only the first command built after class load checks the JVM.
		if (!checkedJVM)
		{
			checkedJVM = true;

			String javaVer = System.getProperty("java.specification.version");
			if (!javaVer.equals(neededJVM))
			{
				GPSmsg msg = new GPSmsg();
				Object[] messageArgs =
				{ neededJVM, javaVer };
				// Compared as floats. For example, "1.5" gives 1.5 > 1.4 and only warns, while
				// "1.3" gives 1.3 < 1.4 and exits.
				neededJVM_F = new Float(neededJVM);
				javaVer_F = new Float(javaVer);

				if (javaVer_F.compareTo(neededJVM_F) < 0)
				{
					msg.printString("GPSJVMless", messageArgs, System.err);
					// Exit code 2 ends the whole JVM, not just this command.
					System.exit(2);
				}

				if (javaVer_F.compareTo(neededJVM_F) > 0)
				{
					msg.printString("GPSJVMmore", messageArgs, System.err);
				}
			}
		}
	}

	/**
	 * Default does nothing and returns null; subclasses override it.
	 */
	public Object execute() throws Exception
	{
		return null;
	}

	/**
	 * Default undo does nothing. SetAttribute overrides it.
	 */
	public Object undo() throws GPSStructureException
	{
		return null;
	}

	public String getObjectType()
	{
		return objectType;
	}

	public void setObjectType(String type)
	{
		objectType = type;
	}

	public void setName(String s)
	{
		name = s;
	}
	public String getName()
	{
		return( name);
	}

	
	// And a utility method to return the proxy command string
	protected String getPCProxyString()
	{
		// The trailing space lets callers append the command text directly.
		return (GPSProperties.getUserProperty("SPB_PC_PROXY_COMMAND") + " ");
	}

	/**
	 * Reads the standard error of a command in a thread of its own, so
	 * that a full error pipe cannot stop the command.
	 * @param ps the running command
	 * @param errorLines gets the lines of the standard error
	 * @return the reading thread; join it to have every line
	 */
	protected Thread drainErrors(Process ps, final List errorLines)
	{
		final BufferedReader ebr = new BufferedReader(new InputStreamReader(ps.getErrorStream()));
		Thread errDrain = new Thread() {
			public void run() {
				try {
					String e;
					// Stops when the process closes its error stream. A read error just ends
					// collection quietly.
					while ((e = ebr.readLine()) != null) {
						errorLines.add(e);
					}
				} catch (IOException ioe) {
				}
			}
		};
		// A daemon thread, so a reader blocked on an open pipe does not keep the JVM alive.
		errDrain.setDaemon(true);
		errDrain.start();
		return errDrain;
	}

}
