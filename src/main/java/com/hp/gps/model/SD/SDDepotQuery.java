package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Answers whether a software spec is in a depot by running swlist once and caching the hash codes
 * of the listed names. All state is static, so there is one depot cache per JVM, filled on the
 * first doQuery.
 */
public class SDDepotQuery {

    private static String identR = "@(#) $Revision: 1.4 $";
    private static String identD = "$Date: 2002/09/10 19:00:32 $";

    // used for printing messages
    private static GPSmsg message = new GPSmsg();

    /**
     * Set at the start of setup, so a failed swlist run is never retried; later queries just see
     * whatever was stored.
     */
    private static boolean cachedDepotMap = false;

    // This cached version of the depot will be stored in a hash map.
    private static String hostDepot;
    /**
     * Only the hash code of each name is kept, so any string with the same hash code as a stored
     * name counts as found.
     */
    private static HashMap depotHash = new HashMap(7001);
    
    /**
     * Sets the depot to query; exits when not running on HP-UX.
     * @param hostAndDepot host and depot to query
     */
    public SDDepotQuery(String hostAndDepot) { 
        // A second instance replaces hostDepot, but the cache already built for the earlier depot
        // is kept.
        hostDepot = hostAndDepot;
        String osname = System.getProperty("os.name").toUpperCase();

        // Exits the JVM with status 1 on any system whose os.name lacks HP-UX.
        if (osname.indexOf("HP-UX") == -1){
            // No swlist on non-HP-UX machines.
            Object args [] = new Object[]{"/usr/sbin/swlist", osname};
            message.printString( "SDDepotQuery.nonhpux", args, System.err);
            System.exit(1);
        }
    }

    private static void storeObjectList(String swObjectList) {
        // Empty tokens are dropped, so "A..B" is stored like "A.B".
        StringTokenizer swObjectTok = new StringTokenizer(swObjectList, ".");
        int tokCnt  = swObjectTok.countTokens();
        String [] strTokAry = new String[tokCnt];
        String tmpStr;
        int tokHash = 0;

        for (int i=0; i<tokCnt; i++) {
            strTokAry[i] = swObjectTok.nextToken();
        }
        // now we have parsed out list: e.g. [A, B, C].
        // we need to store every run of consecutive tokens:
        //                    A, B, A.B, C, B.C, A.B.C
        // into the depotHash hashMap.
        for (int i=0; i<tokCnt; i++) {
            tmpStr = strTokAry[i];
            tokHash = tmpStr.hashCode();
            depotHash.put(new Integer(tokHash), Boolean.TRUE);
            for (int j=(i-1); j>=0; j--) {
                tmpStr=strTokAry[j]+"."+tmpStr;
                tokHash = tmpStr.hashCode();
                depotHash.put(new Integer(tokHash), Boolean.TRUE);
            }

        }
    }

    private static void storeSwSpec(String swSpec) {
        StringTokenizer swSpecTok = new StringTokenizer(swSpec, ",");
        int tokCnt  = swSpecTok.countTokens();
        String tmpStr = "";
        String [] strTokAry = new String[tokCnt];
        int tokHash = 0;

        for (int i=0; i<tokCnt; i++) {
            strTokAry[i] = swSpecTok.nextToken();
        }
        // now we have parsed out list: e.g. [LANG-JA-REG, JPN, 11.22].
        // we need to create: LANG-JA-REG
        //                    LANG-JA-REG,JPN
        //                    LANG-JA-REG,JPN,11.22
        // into the depotHash hashMap.
        for (int i=0; i<tokCnt; i++) {
            if (i==0) {
                tmpStr=strTokAry[i];
            } else {
                tmpStr=tmpStr+","+strTokAry[i];
            }
            tokHash = tmpStr.hashCode();
            depotHash.put(new Integer(tokHash), Boolean.TRUE);
        }
    }

    /**
     * A line needs at least two whitespace-separated fields, the object list and then the spec, or
     * nextToken throws NoSuchElementException. Any further fields are ignored.
     */
    private static void storeLine(String swline) {
        StringTokenizer lineTok = new StringTokenizer(swline);
        storeObjectList(lineTok.nextToken());
        storeSwSpec(lineTok.nextToken());
    }
    private static boolean doQuerySetup(String hostDepot) {
        cachedDepotMap = true;
        boolean queryStatus = true;
        boolean cont = true;

        // If this is HPUX, we know that we have swlist installed.
        String minusX = "-X/opt/spb/lib/SDopts1111";
        String swlistCmd[] = { "/usr/sbin/swlist", minusX,
                               "-lbundle", "-lfileset",
                               "-lproduct", "-asoftware_spec",
                               "-s", hostDepot};

        Integer hash;
        hash = new Integer(hostDepot.hashCode());
        int i = swlistCmd.length - 1;
        try {
            // create / execute / scan the output of the command
            Process ps = Runtime.getRuntime().exec(swlistCmd);
            InputStreamReader commandResult =
                new InputStreamReader(ps.getInputStream());

            BufferedReader br = new BufferedReader(commandResult);
            while (cont) {
                String line = br.readLine();
                if (line == null) {
                // found end of output of command
                    cont = false;
                } else {
                    int idx = line.indexOf("#");
                    // Lines with # anywhere are dropped, not only lines that start with it.
                    if (idx != -1 || line.length() == 0) {
                        // found a line containing # or an empty line
                        // we ignore comment lines.
                    } else {
                        // found a non-comment line - store it in depotHash
                        storeLine(line);
                    }
                }
            }
            ps.destroy();
        } catch (IOException ioe) {
            queryStatus = false;
            Object[] args = new Object[] {};
            // This is SDDepotQuery.swlistIOE
            message.printString(message.getString("Common.prefixErr"),
                                "SDDepotQuery.swlistIOE",
                                args,System.err);
        }
        return queryStatus;
    }
    private static HashMap getDepotHash() {
        return depotHash;
    }
    private static int getHashSize() {
        return depotHash.size();
    }

    /**
     * Checks whether the software spec is in the depot.
     * @param swSpec software spec to look for
     * @return true if the depot contains the spec
     */
    public static boolean doQuery(String swSpec) { 
        boolean queryStatus = true;
        Integer hostDepotHashObj = new Integer(hostDepot.hashCode());
        if (!cachedDepotMap) {
            queryStatus = doQuerySetup(hostDepot);
        } 

        // see if the swSpec is in the depot
        int hash = swSpec.hashCode();
        Integer hash_I = new Integer(hash);
        if (queryStatus) {
            // An empty map, as after a failed or empty swlist run, always answers false.
            if (getHashSize() == 0) {
                // This depot is empty.
                queryStatus = false;
            } else {
                queryStatus = depotHash.containsKey(hash_I);
            } 
        }
        return queryStatus;
    }
    /**
     * Entry point
     * @param args host and depot, first search string, second search string
     */
    public static void main(String[] args) { 
        // Needs three arguments; fewer throw ArrayIndexOutOfBoundsException.
        String hstDepot = args[0];
        String srchStr  = args[1];
        String srchStr2 = args[2];
        SDDepotQuery x1 = new SDDepotQuery(hstDepot);
        boolean status;
        status = doQuery(srchStr); 
        if (status) {
            System.out.println("hash map has: "+srchStr);
        } else {
            System.out.println("hash map does not have: "+srchStr);
        } 
        System.out.println("map size: "+ new Integer(getHashSize()));
        // This query reuses the cache from the first one, so swlist does not run again and the
        // printed size stays the same.
        status = doQuery(srchStr2);
        if (status) {
            System.out.println("hash map has: "+srchStr2);
        } else {
            System.out.println("hash map does not have: "+srchStr2);
        } 
        System.out.println("map size: "+ new Integer(getHashSize()));
    }
}
