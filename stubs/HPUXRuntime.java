/*
 * Stands in for the HP-UX Java runtime on machines that are not HP-UX.
 *
 * SPB's SDDepotQuery runs only where os.name names HP-UX, and is started
 * there with -Dos.name=HP-UX; but a JDK on another system cannot start
 * processes once os.name says HP-UX.  Given as an agent beside it
 * (-javaagent:/opt/spb/lib/hpux-runtime.jar), this class sets up process
 * creation for the system the JVM really runs on, then gives os.name back.
 */
public class HPUXRuntime {
    public static void premain(String args) throws Exception {
        String osName = System.getProperty("os.name");
        System.setProperty("os.name", "Linux");
        Class.forName("java.lang.ProcessImpl", true, null);
        System.setProperty("os.name", osName);
    }
}
