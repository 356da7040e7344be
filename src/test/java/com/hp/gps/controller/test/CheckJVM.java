/*
 * Checks once per JVM that the Java specification version is at least 1.3, printing a message and
 * exiting with status 2 if it is lower. The static flag makes every later construction skip the
 * check, as main shows by constructing twice.
 */
package com.hp.gps.controller.test;

public class CheckJVM {
    static String identR = "@(#) $Revision: 1.3 $";
    static String identD = "$Date: 2002/03/25 21:55:46 $";

    final static String neededJVM = "1.3";
    static boolean checkedJVM = false;
    
    CheckJVM() {
        if (!checkedJVM) {
            checkedJVM = true;
            String javaVer = System.getProperty("java.specification.version");
            if (! versionAtLeast(javaVer, neededJVM)) {
                System.err.println("Java Virtual Machine (JVM) version "+neededJVM+
                                   " or greater is required for\ncorrect operation.  "+
                                   "The version found on your system is "+javaVer+
                                   " .\n" +
                                   "If a "+neededJVM+" JVM exists on your "+
                                   "system, add it to your PATH environment\n"+
                                   "variable and re-run this command.");
                System.exit(2);
            }
        }
    }

    // compares dotted version strings numerically, part by part
    static boolean versionAtLeast(String found, String needed) {
        // Comparing the parts numerically puts "1.10" above "1.3" because 10 > 3. Missing parts of
        // found count as 0, and the first unequal part decides.
        String[] have = found.split("\\.");
        String[] want = needed.split("\\.");
        for (int i = 0; i < want.length; i++) {
            int h = i < have.length ? versionPart(have[i]) : 0;
            int w = versionPart(want[i]);
            if (h != w) {
                return h > w;
            }
        }
        // All needed parts matched, so equal versions pass, and any extra parts in found are
        // ignored.
        return true;
    }

    private static int versionPart(String part) {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException notNumeric) {
            return 0;
        }
    }

    public static void main(String[] args) {
        System.out.println("pass one");
        new CheckJVM();
        System.out.println("pass two");
        new CheckJVM();
    }
}
