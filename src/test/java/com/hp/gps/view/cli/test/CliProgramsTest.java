package com.hp.gps.view.cli.test;

import com.hp.gps.common.test.CommonTstUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * Runs the command-line programs GPSValidate and GPSSetAttribute as their
 * users do, each in a JVM of its own, and checks what they print and
 * their exit status.
 */
public class CliProgramsTest extends TestCase {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    private String psfDir;
    private String out;
    private String err;

    public CliProgramsTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        psfDir = CommonTstUtils.getSandBox() + "/gps/data/psf/";
    }

    /**
     * Runs a program's main with the test's class path and rules file.
     * @return the exit status
     */
    private int run(String program, String[] args) throws Exception {
        List cmd = new ArrayList();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-DdefaultRules=" + System.getProperty("defaultRules"));
        cmd.add("-DGPSPRINTDATE=false");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(program);
        cmd.addAll(Arrays.asList(args));
        File errFile = File.createTempFile("cli", ".err");
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectError(errFile);
        Process p = pb.start();
        out = read(p.getInputStream());
        int status = p.waitFor();
        err = read(new FileInputStream(errFile));
        errFile.delete();
        return status;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buff.write(b, 0, n);
        }
        in.close();
        return buff.toString();
    }

    /**
     * GPSValidate prints each message to stderr and exits with the worst
     * level; a valid PSF exits 0 and one that cannot be read exits 1.
     */
    public void testGPSValidate() throws Exception {
        String validate = "com.hp.gps.view.cli.GPSValidate";
        assertEquals(err, 2, run(validate, new String[] { psfDir + "invalid.psf" }));
        assertTrue(err, err.indexOf("ERROR:   Value \"maybe\" of is_locatable in fileset") >= 0);
        assertTrue(err, err.indexOf("This attribute is required") > 0);

        assertEquals(err, 0, run(validate, new String[] { psfDir + "sample.psf" }));
        assertTrue(err, err.indexOf("ERROR:") < 0);

        assertEquals(1, run(validate, new String[] { psfDir + "nope.psf" }));
        assertTrue(err, err.indexOf("nope.psf (No such file") > 0);
    }

    /**
     * GPSSetAttribute prints the PSF with the attribute set, to stdout or
     * to the o: file; a wrong argument count is refused with exit 1.
     */
    public void testGPSSetAttribute() throws Exception {
        String setAttr = "com.hp.gps.view.cli.GPSSetAttribute";
        assertEquals(err, 0, run(setAttr,
            new String[] { psfDir + "sample.psf", "SPB", "MAN", "title", "New title" }));
        assertTrue(out, out.indexOf("        tag MAN\n        title New title\n") > 0);

        File outFile = new File(psfDir + "setAttrOut.psf");
        assertEquals(err, 0, run(setAttr, new String[] { psfDir + "sample.psf",
            "SPB", "revision", "2.0", "o:" + outFile.getPath() }));
        assertEquals("", out);
        String saved = read(new FileInputStream(outFile));
        assertTrue(saved, saved.indexOf("    tag SPB # the product\n") > 0);
        assertTrue(saved, saved.indexOf("    revision 2.0\n") > 0);

        assertEquals(1, run(setAttr, new String[] { psfDir + "sample.psf", "SPB" }));
        assertTrue(err, err.indexOf("Wrong number of arguments") > 0);
    }
}
