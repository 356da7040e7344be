/*
 * Runs the SD swlist command, optionally against a remote host, and returns its standard output as
 * a list of lines. The constructor stores the host and an option list. execute joins the options
 * into one command string and adds a proxy prefix on Windows. It then starts the process, reads
 * stdout to the end, and waits for both the exit and the stderr drain thread. A nonzero exit code
 * raises a GPSStructureException.
 */
package com.hp.gps.controller.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.controller.GPSCommand;
import com.hp.gps.model.GPSStructureException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SwlistCommand extends GPSCommand {
    private static final String identR = "@(#) $Revision: 1.5 $";
    private static final String identD = "$Date: 2004/03/12 16:22:24 $";
    private static final String EMPTY =   GPSUtils.EMPTY;
    private String hostName=EMPTY;
    /**
     * Options passed to swlist in list order; execute needs this to be non-null, since getCmds
     * iterates it directly.
     */
    private List cmdArgs = null;
    private static final String swlistCmd = GPScommonConstants.SWLIST;
    /**
     * a SwlistCommand Command object representing the swlist command
     * @param cmdArgs a list with the command option arguments
     * @param hostName the name of the host for the depot (if remote)
     */
    public SwlistCommand(String hostName, List cmdArgs) {
        setup(hostName, cmdArgs);
    }
    private void setup(String hostName, List cmdArgs) {
        this.hostName = hostName;
        this.cmdArgs = cmdArgs;
        setObjectType("Command");
        setName("Swlist");
    }
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    public String getHostName() {
        return hostName;
    }
    /**
     * Appends a space after each option, so the result ends with a space before the host suffix;
     * the list [-l, product] adds "-l product " to the starting EMPTY value.
     */
    private String getCmds() {
        String cmds = EMPTY;
        Iterator listIterator = this.cmdArgs.iterator();
        while (listIterator.hasNext()) {
            cmds = new StringBuffer().append(cmds).append(listIterator.next()).append(" ").toString();
        }
        return cmds;
    }

    /**
     * execute a swlist on the system/host
     * @return a list of the output lines of the command
     * @throws IOException
     * @throws GPSStructureException
     */
    public Object execute() throws IOException, GPSStructureException {
        String s = null;
        ArrayList list = new ArrayList();
            
        String cmdArgs = getCmds();
        // The host is attached as @hostName after the options, so options [-l, product] and host h
        // give the SWLIST constant followed by "-l product @h".
        String execString = new StringBuffer().append(swlistCmd).append(cmdArgs).append("@").append(hostName).toString();
        String osname = System.getProperty("os.name").toUpperCase();
        if (osname.indexOf("WINDOWS") != -1) {
            execString = new StringBuffer().append(getPCProxyString()).append(execString).toString();
        }   
        // Runtime.exec(String) splits the command on whitespace, so an option containing a space
        // becomes two arguments.
        Process ps = Runtime.getRuntime().exec(execString);
        InputStreamReader commandResultSRC = new InputStreamReader(ps.getInputStream());
        BufferedReader br = new BufferedReader(commandResultSRC);
        List errLines = new ArrayList();
        Thread errDrain = drainErrors(ps, errLines);

        // Stdout is read to the end before waitFor so the child never blocks on a full output
        // pipe.
        while ((s = br.readLine()) != null) {
            list.add((Object) s);
        }

        int exitValue = -1;
        try {
            exitValue = ps.waitFor();
            errDrain.join();
        } catch (InterruptedException ie) {
            throw new GPSStructureException("subprocess "+execString+" was interrupted.  Exception text is "+ie.getMessage());
        }

        if (exitValue != 0) {
            throw(new GPSStructureException("error executing command "+execString+"\nReturn code was "+exitValue+"\nSTDERR output was "+(errLines.isEmpty() ? null : errLines.get(0))));
        } else {
            return list;
        }
    }

}
