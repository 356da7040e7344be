package com.hp.gps.common.test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one of the programs' mains in a JVM of its own, as its users do,
 * with the test's class path and rules file, and keeps what it printed.
 */
public class ProgramRunner {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /** What the program printed on stdout and stderr. */
    public String out;
    public String err;

    /**
     * @param jvmArgs options for the JVM
     * @param program the class whose main is run
     * @param args the program's arguments
     * @return the exit status
     */
    public int run(String[] jvmArgs, String program, String[] args) throws Exception {
        List cmd = new ArrayList();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        // When defaultRules is unset, string concatenation passes the text "null".
        cmd.add("-DdefaultRules=" + System.getProperty("defaultRules"));
        cmd.add("-DGPSPRINTDATE=false");
        cmd.addAll(Arrays.asList(jvmArgs));
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(program);
        cmd.addAll(Arrays.asList(args));
        // stderr goes to a temp file, so a full stderr pipe cannot block the child while stdout is
        // still being read.
        File errFile = File.createTempFile("program", ".err");
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectError(errFile);
        Process p = pb.start();
        // stdout is read to the end before waitFor. A child that fills the pipe would otherwise
        // never exit.
        out = read(p.getInputStream());
        int status = p.waitFor();
        // The err file is read only after the process has exited, so it is complete.
        err = read(new FileInputStream(errFile));
        errFile.delete();
        return status;
    }

    public int run(String program, String[] args) throws Exception {
        return run(new String[0], program, args);
    }

    /**
     * @return all that can be read from the stream, which is closed
     */
    public static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // With a 4096-byte buffer, read never returns 0. The loop therefore stops only at end of
        // stream, when read returns -1.
        while ((n = in.read(b)) > 0) {
            buff.write(b, 0, n);
        }
        in.close();
        // The bytes are decoded with the platform default charset.
        return buff.toString();
    }
}
