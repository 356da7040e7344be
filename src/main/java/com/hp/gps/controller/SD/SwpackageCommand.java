/*
 * Runs a command line through the sdCommand helper and returns everything it wrote to standard
 * output as one string. Standard error is handed to the superclass drain together with a list that
 * is not kept. On a nonzero exit, the collected stdout becomes the message of the thrown
 * GPSStructureException.
 */
package com.hp.gps.controller.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.controller.GPSCommand;
import com.hp.gps.model.GPSStructureException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * a Swpackage command object
 */
public class SwpackageCommand extends GPSCommand {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";
    private static final String EMPTY =   GPSUtils.EMPTY;
    private String commandLine;
    /**
     * a SwpackageCommand command object representing the swpackage command
     * @param commandLine the command line for the swpackage command to execute
     */
    public SwpackageCommand(String commandLine) {
        setup(commandLine);
    }
    private void setup(String commandLine) {
        this.commandLine = commandLine;
        setObjectType("Command");
        setName("Swpackage");
    }
    
    /**
     * runs the command line through sdCommand
     * @return the collected standard output of the command
     */
    public Object execute() throws IOException, GPSStructureException {
        String s, output, output2;
        output=output2="";
            
        // The caller's command line follows the helper path as its arguments, and Runtime.exec
        // splits the whole string on whitespace.
        commandLine = new StringBuffer().append("/opt/spb/lbin/sdCommand ").append(commandLine).toString();
        Process ps = Runtime.getRuntime().exec(commandLine);
        drainErrors(ps, new ArrayList());
        InputStreamReader commandResultSRC = new InputStreamReader(ps.getInputStream());
        BufferedReader br = new BufferedReader(commandResultSRC);

        while ((s = br.readLine()) != null) {
            // Each line is preceded by a newline, so the lines a and b yield a leading newline
            // followed by a, a newline and b.
            output = new StringBuffer().append(output).append("\n").append(s).toString();
        }
        int exitValue = -1;
        try {
            exitValue = ps.waitFor();
        } catch (InterruptedException ie) {
            throw new GPSStructureException("subprocess " + commandLine + " was interrupted.  Exception text is " + ie.getMessage());
        }

        if (exitValue != 0) {
            // The failure message is the stdout text rather than stderr, because the stderr list
            // is not kept.
            throw(new GPSStructureException(output));
        } else {
            return output;
        }
    }
}
