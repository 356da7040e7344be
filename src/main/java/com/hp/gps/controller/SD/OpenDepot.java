package com.hp.gps.controller.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.controller.OpenSpec;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDDepot;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.SD.SDScanner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Command object that runs swlist2psf against an SD depot and parses the output into an SDDepot.
 * The depot location is kept as one source string, which is rebuilt whenever the host or path
 * changes.
 */
public class OpenDepot extends OpenSpec {
    private static final String identR = "@(#) $Revision: 1.21 $";
    private static final String identD = "$Date: 2004/04/09 20:59:23 $";
    private static final String EMPTY =   GPSUtils.EMPTY;
    /**
     * Every constructor passes a path to setup, so the default depotPath is always replaced.
     */
    private String hostName=EMPTY, depotPath="/var/spool/sw", specFilter=EMPTY, source = EMPTY;
    private boolean includeFiles = false;
    /**
     * an OpenDepot command object representing the swlist depot command
     * @param depotPath the path to the depot being queried
     */
    public OpenDepot(String depotPath) {
        setup(EMPTY, depotPath, EMPTY);
    }
    /**
     * an OpenDepot command object representing the swlist depot command
     * @param depotPath the path to the depot being queried
     * @param includeFiles whether or not to return the list of files in the depot
     */
    public OpenDepot(String depotPath, boolean includeFiles) {
        setup(EMPTY, depotPath, EMPTY);
        setIncludeFiles(includeFiles);
    }
    /**
     * an OpenDepot command object representing the swlist depot command
     * @param hostName the name of the host for the depot (if remote)
     * @param depotPath the path to the depot being queried
     */
    public OpenDepot(String hostName, String depotPath) {
        setup(hostName, depotPath, EMPTY);
    }
    /**
     * an OpenDepot command object representing the swlist depot command
     * @param hostName the name of the host for the depot (if remote)
     * @param depotPath the path to the depot being queried
     * @param specFilter the SD product specification we're looking for
     * @param includeFiles whether or not to return the list of files in the depot
     */
    public OpenDepot(String hostName, String depotPath, String specFilter, boolean includeFiles) {
        setup(hostName, depotPath, specFilter);
        setIncludeFiles(includeFiles);        
    }
    private void setup(String hostName, String depotPath, String specFilter) {
        this.hostName = hostName;
        this.depotPath = depotPath;
        this.specFilter = specFilter;
        // setSource reads hostName and depotPath, so it must run after both are assigned.
        setSource();
        setObjectType("Command");
        setName("OpenDepot");
    }
    /**
     * Builds "host:path" only when both parts are non-empty. Host "hpux1" with path "/depot" gives
     * "hpux1:/depot". An empty host gives just "/depot", and an empty path gives just the host.
     */
    private void setSource() {
        String sepString = EMPTY;
        if (GPSUtils.stringNotEmpty(hostName) && GPSUtils.stringNotEmpty(depotPath)) {
            sepString = ":";
        }
        source = new StringBuffer().append(hostName).append(sepString).append(depotPath).toString();
    }
    public String getSource() {
        return source;
    }
    public void setIncludeFiles(boolean includeFiles) {
        this.includeFiles = includeFiles;
    }
    public boolean getIncludeFiles() {
        return includeFiles;
    }
    public void setHostName(String hostName) {
        this.hostName = hostName;
        setSource();
    }
    public String getHostName() {
        return hostName;
    }
    public void setDepotPath(String depotPath) {
        this.depotPath = depotPath;
        setSource();
    }
    public String getDepotPath() {
        return depotPath;
    }
    public void setSpecFilter(String specFilter) {
        this.specFilter = specFilter;
        setSource();
    }
    public String getSpecFilter() {
        return specFilter;
    }
    /**
     * execute a swlist with a psf option on the specified instance of Depot
     * @return a SD depot object representing the specified depot
     */
    public Object execute() throws IOException, GPSStructureException {
        boolean debugMode = false;
        SDScanner scan = null;
            
        String osname = System.getProperty("os.name").toUpperCase();
        String getDepotCmd = "/opt/spb/lbin/swlist2psf ";
        // On Windows the whole command line is prefixed with the PC proxy string. Elsewhere the
        // path runs directly.
        if (osname.indexOf("WINDOWS") != -1) {
            getDepotCmd = new StringBuffer().append(getPCProxyString()).append(getDepotCmd).toString();
        }
        String cmdArgs = "-D -lcategory -l bundle -l product -l fileset -l subproduct ";
        // "-l file" is added only when file listings were requested.
        if (includeFiles) cmdArgs = new StringBuffer().append(cmdArgs).append("-l file ").toString();

        // Runtime.exec(String) splits this line on whitespace, so a source or specFilter
        // containing spaces becomes several arguments. An empty specFilter leaves only a trailing
        // space.
        String execString = new StringBuffer().append(getDepotCmd).append(cmdArgs).append("-s ").append(source).append(" ").append(specFilter).toString();
        Process ps = Runtime.getRuntime().exec(execString);
        InputStreamReader commandResult = new InputStreamReader(ps.getInputStream());
        BufferedReader br = new BufferedReader(commandResult);
        List errLines = new ArrayList();
        // Stderr is collected on another thread while stdout is consumed here, so neither pipe can
        // fill up and stall the child.
        Thread errDrain = drainErrors(ps, errLines);

        // The depot is parsed from the live output before waitFor. If the command then exits
        // non-zero, the parsed depot is dropped and an exception is thrown instead.
        scan = new SDScanner(br, execString);
        SwThingy depot = new SDDepot(scan, (SwThingy) null);
        
        int exitValue = -1;
        try {
            exitValue = ps.waitFor();
            // Joining the drain thread makes sure errLines is complete before it is read below.
            errDrain.join();
        } catch (InterruptedException ie) {
            throw new GPSStructureException("subprocess "+execString+" was interrupted.  Exception text is "+ie.getMessage());
        }

        if (exitValue != 0) {
            // Only the first stderr line goes into the message, or "null" when stderr was empty.
            throw(new GPSStructureException("error executing command "+execString+"\nReturn code was "+exitValue+"\nSTDERR output was "+(errLines.isEmpty() ? null : errLines.get(0))));
        } else {
            return depot;
        }
    }
    
    /**
     * Argument forms: one argument is "path" or "host:path". Two arguments add either a "1"/"0"
     * include-files flag or a spec filter. Three are location, spec and flag ("true" or "1"). Four
     * give host, path, spec and flag separately.
     */
    public static void main(String[] args) {
        SDDepot depot = null;
        OpenDepot od = null;
        boolean includeF = false;

        int arglen = args.length;
        String hostN = null, dPath = null;
        StringTokenizer st = null;

        switch(arglen) {
            case 1:
                // "host:path" is split at colons and only the first two tokens are used, so
                // anything after a further colon is dropped.
                st = new StringTokenizer(args[0], ":");
                if (st.countTokens() > 1) {
                    hostN = st.nextToken();
                    dPath = st.nextToken();
                    od = new OpenDepot(hostN, dPath);
                } else {
                    od = new OpenDepot(args[0]);
                }
                break;
            case 2: {
                String swSpec;
                // A lone "1" or "0" is read as the include-files flag, so a spec filter named "1"
                // or "0" cannot be given in this form.
                if (args[1].equals("1") || args[1].equals("0")) {
                    swSpec = EMPTY;
                    if (args[1].equals("1")) {
                        includeF = true;
                    }
                } else {
                    swSpec = args[1];
                }

                st = new StringTokenizer(args[0], ":");
                if (st.countTokens() > 1) {
                    hostN = st.nextToken();
                    dPath = st.nextToken();
                    od = new OpenDepot(hostN, dPath, swSpec, includeF);
                } else {
                    hostN = EMPTY;
                    dPath = args[0];
                }
                od = new OpenDepot(hostN, dPath, swSpec, includeF);
            }
                break;
            case 3:
                if (args[2].equalsIgnoreCase("true") || args[2].equals("1")) { includeF = true; }
                st = new StringTokenizer(args[0], ":");
                if (st.countTokens() > 1) {
                    hostN = st.nextToken();
                    dPath = st.nextToken();
                } else {
                    hostN = EMPTY;
                    dPath = args[0];
                }
                od = new OpenDepot(hostN, dPath, args[1], includeF);
                break;
            case 4:
                if (args[3].equalsIgnoreCase("true") || args[3].equals("1")) { includeF = true; }
                od = new OpenDepot(args[0], args[1], args[2], includeF);
            default:
                break;
        }
        try {
            depot = (SDDepot) od.execute();
            depot.generateSpecInfo(System.out, 0);
        } catch (IOException ioe) {
            System.out.println(ioe);
        } catch (GPSStructureException gpse) {
            System.out.println(gpse);
        }
    }
}
