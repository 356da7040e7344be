package com.hp.gps.view.cli.test;

import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.common.test.ProgramRunner;

import java.io.File;
import java.io.FileInputStream;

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
    private ProgramRunner runner = new ProgramRunner();

    public CliProgramsTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        // The path ends in a slash because the tests append file names to it directly.
        psfDir = CommonTstUtils.getSandBox() + "/gps/data/psf/";
    }

    /**
     * GPSValidate prints each message to stderr and exits with the worst
     * level; a valid PSF exits 0, and one that cannot be read or parsed
     * exits 1.
     */
    public void testGPSValidate() throws Exception {
        String validate = "com.hp.gps.view.cli.GPSValidate";
        int status = runner.run(validate, new String[] { psfDir + "invalid.psf" });
        // invalid.psf holds an error, so the worst level, and with it the exit status, is 2.
        assertEquals(runner.err, 2, status);
        assertTrue(runner.err, runner.err.indexOf("ERROR:   Value \"maybe\" of is_locatable in fileset") >= 0);
        // "> 0" rather than ">= 0": this text follows the ERROR line, so it cannot start the
        // output.
        assertTrue(runner.err, runner.err.indexOf("This attribute is required") > 0);

        status = runner.run(validate, new String[] { psfDir + "sample.psf" });
        assertEquals(runner.err, 0, status);
        assertTrue(runner.err, runner.err.indexOf("ERROR:") < 0);

        assertEquals(1, runner.run(validate, new String[] { psfDir + "nope.psf" }));
        // Runs of whitespace are collapsed so the match holds however the message is wrapped or
        // indented.
        String err = runner.err.replaceAll("\\s+", " ");
        assertTrue(err, err.indexOf("nope.psf (No such file") > 0);

        assertEquals(1, runner.run(validate, new String[] { psfDir + "badSyntax.psf" }));
        err = runner.err.replaceAll("\\s+", " ");
        assertTrue(err, err.indexOf("Missing closing double-quote") > 0);
    }

    /**
     * GPSSetAttribute prints the PSF with the attribute set, to stdout or
     * to the o: file, or to stdout where that file cannot be written; a
     * wrong argument count is refused with exit 1.
     */
    public void testGPSSetAttribute() throws Exception {
        String setAttr = "com.hp.gps.view.cli.GPSSetAttribute";
        int status = runner.run(setAttr,
            new String[] { psfDir + "sample.psf", "SPB", "MAN", "title", "New title" });
        assertEquals(runner.err, 0, status);
        assertTrue(runner.out, runner.out.indexOf("        tag MAN\n        title New title\n") > 0);

        File outFile = new File(psfDir + "setAttrOut.psf");
        status = runner.run(setAttr, new String[] { psfDir + "sample.psf",
            "SPB", "revision", "2.0", "o:" + outFile.getPath() });
        assertEquals(runner.err, 0, status);
        // With an o: file, nothing goes to stdout.
        assertEquals("", runner.out);
        String saved = ProgramRunner.read(new FileInputStream(outFile));
        assertTrue(saved, saved.indexOf("    tag SPB # the product\n") > 0);
        assertTrue(saved, saved.indexOf("    revision 2.0\n") > 0);

        // nodir does not exist, so the file cannot be written: the run still exits 0, names the
        // path on stderr and prints the PSF to stdout.
        status = runner.run(setAttr, new String[] { psfDir + "sample.psf",
            "SPB", "revision", "2.0", "o:" + psfDir + "nodir/out.psf" });
        assertEquals(runner.err, 0, status);
        assertTrue(runner.err, runner.err.indexOf("nodir/out.psf") > 0);
        assertTrue(runner.out, runner.out.indexOf("    revision 2.0\n") > 0);

        // Two arguments instead of four plus the optional o: file.
        assertEquals(1, runner.run(setAttr, new String[] { psfDir + "sample.psf", "SPB" }));
        assertTrue(runner.err, runner.err.indexOf("Wrong number of arguments") > 0);
    }
}
