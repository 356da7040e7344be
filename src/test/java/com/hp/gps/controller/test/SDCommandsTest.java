package com.hp.gps.controller.test;

import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.common.test.ProgramRunner;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Tests the jobs that run the SD commands: packaging a PSF, listing
 * depots, opening and validating a depot, querying it, and listing a
 * directory.  They need the helpers in /opt/spb/lbin and the SD commands
 * (or their stand-ins) in /usr/sbin, as install.sh puts them.
 */
public class SDCommandsTest extends TestCase {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /**
     * The shared singleton, so any state it holds carries over between tests.
     */
    private ModelManager mm = ModelManager.getInstance();
    private ProgramRunner runner = new ProgramRunner();
    private File dir;
    private String depot;

    public SDCommandsTest(String name) {
        super(name);
    }

    /**
     * Saves a PSF whose files are in the sandbox, and packages it into a
     * tape depot as the Package job does.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Everything this test writes lives under the sandbox's gps/data/sd directory.
        dir = new File(CommonTstUtils.getSandBox(), "gps/data/sd");
        File bin = new File(dir, "bin");
        bin.mkdirs();
        // This empty file is the "file spb" the PSF names in its bin directory.
        new FileWriter(new File(bin, "spb")).close();
        String psfPath = new File(dir, "sd.psf").getPath();
        FileWriter psf = new FileWriter(psfPath);
        // The "directory" line maps the sandbox bin directory to /opt/spb/bin. testOpenDepot looks
        // for that destination in the depot.
        psf.write("product\n tag SPB\n revision 1.0\n fileset\n  tag RUN\n  revision 1.0\n"
                  + "  directory " + bin + "=/opt/spb/bin\n  file spb\n end\nend\n");
        psf.close();
        // Round-tripping through openSpec and saveSpec means the PSF is packaged as saveSpec
        // writes it, not as typed above.
        mm.saveSpec((SwThingy) mm.openSpec(psfPath), psfPath);
        depot = new File(dir, "sd.depot").getPath();
        // A depot left over from an earlier run is removed first, so the isFile check reflects
        // this packaging.
        new File(depot).delete();
        String output = (String) mm.swPackage("/usr/sbin/swpackage -x media_type=tape -s "
                                              + psfPath + " @ " + depot);
        // The command output is the assert message, so a failure shows what swpackage printed.
        assertTrue(output, output.indexOf("Package Phase succeeded") > 0);
    }

    /**
     * swPackage writes the depot, or only previews with -p; a PSF that
     * cannot be read fails with the command's output; swList lists the
     * depot among this machine's depots.
     */
    public void testSwPackageAndSwList() throws Exception {
        assertTrue(new File(depot).isFile());
        String preview = new File(dir, "preview.depot").getPath();
        mm.swPackage("/usr/sbin/swpackage -x media_type=tape -p -s "
                     + dir + "/sd.psf @ " + preview);
        // With -p, swpackage only previews, so no depot file may appear.
        assertFalse(new File(preview).exists());
        try {
            // nope.psf is never created, so packaging must fail.
            mm.swPackage("/usr/sbin/swpackage -x media_type=tape -s " + dir + "/nope.psf @ " + preview);
            fail("a missing PSF was packaged");
        } catch (GPSStructureException gpse) {
            // The exception message carries the command's output, which includes its ERROR: line.
            assertTrue(gpse.getMessage(), gpse.getMessage().indexOf("ERROR:") > 0);
        }

        List args = new ArrayList();
        args.add("-ldepot");
        List lines = (List) mm.swList("localhost", args);
        // Each depot is listed by its full path, since the path built in setUp must match an entry
        // exactly.
        assertTrue(lines.toString(), lines.contains(depot));
    }

    /**
     * OpenDepot prints the depot as a PSF; a depot that does not exist
     * reports the command's error.
     */
    public void testOpenDepot() throws Exception {
        String openDepot = "com.hp.gps.controller.SD.OpenDepot";
        // stderr is the message, so a non-zero exit shows why.
        assertEquals(runner.err, 0, runner.run(openDepot, new String[] { depot, "1" }));
        // The depot is printed as a PSF indented four spaces per level, with "dir = dir" directory
        // lines.
        assertTrue(runner.out, runner.out.indexOf("\nproduct\n    tag SPB\n") > 0);
        assertTrue(runner.out, runner.out.indexOf("        tag RUN\n") > 0);
        assertTrue(runner.out, runner.out.indexOf("directory /opt/spb/bin = /opt/spb/bin\n") > 0);

        // The exit status is not checked here; the error is expected on stdout and names the
        // depot.
        runner.run(openDepot, new String[] { dir + "/none.depot" });
        assertTrue(runner.out, runner.out.indexOf("ERROR:") > 0);
        assertTrue(runner.out, runner.out.indexOf("none.depot") > 0);
    }

    /**
     * GPSValidate validates a depot, with its files or without, and
     * reports a depot that cannot be opened.
     */
    public void testValidateDepot() throws Exception {
        String validate = "com.hp.gps.view.cli.GPSValidate";
        assertEquals(runner.err, 0, runner.run(validate, new String[] { depot, "depot" }));
        assertEquals(runner.err, 0, runner.run(validate, new String[] { depot, "depot", "true" }));
        runner.run(validate, new String[] { dir + "/none.depot", "depot" });
        // Whitespace runs are collapsed, so the message still matches if it was wrapped across
        // lines.
        String err = runner.err.replaceAll("\\s+", " ");
        assertTrue(err, err.indexOf("none.depot\" does not exist") > 0);
    }

    /**
     * SDDepotQuery answers whether the depot holds each spec; it is
     * started as on HP-UX.
     */
    public void testSDDepotQuery() throws Exception {
        // The child JVM reports os.name as HP-UX, and it needs this agent jar at that path.
        String[] hpux = { "-Dos.name=HP-UX", "-javaagent:/opt/spb/lib/hpux-runtime.jar" };
        runner.run(hpux, "com.hp.gps.model.SD.SDDepotQuery",
                   new String[] { "localhost:" + depot, "SPB.RUN", "SPB.MAN" });
        // >= 0, because this line may be the first line of the output.
        assertTrue(runner.out, runner.out.indexOf("hash map has: SPB.RUN\n") >= 0);
        assertTrue(runner.out, runner.out.indexOf("hash map does not have: SPB.MAN\n") > 0);
    }

    /**
     * lsCommand lists a directory's entries, links with their targets.
     */
    public void testLsCommand() throws Exception {
        File link = new File(dir, "spblink");
        // An existing link is removed first; ln -s fails if the name is already taken.
        link.delete();
        // The target is relative, so it resolves against dir to the bin/spb file made in setUp.
        // The exit status of ln is not checked.
        Runtime.getRuntime().exec(new String[] { "ln", "-s", "bin/spb", link.getPath() }).waitFor();
        List lines = (List) mm.lsCommand(dir.getPath());
        assertTrue(lines.toString(), lines.contains("D bin"));
        assertTrue(lines.toString(), lines.contains("F sd.psf"));
        // A link entry is its name, then ##&#, then the target's type letter and the target as
        // written in the link.
        assertTrue(lines.toString(), lines.contains("L spblink##&#F bin/spb"));
    }
}
