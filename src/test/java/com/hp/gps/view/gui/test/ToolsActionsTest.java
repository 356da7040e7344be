package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.dialogs.SwpackageDialog;

import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Tests the jobs of the Tools menu of the desktop program: Package, which
 * builds a depot file from the PSF with swpackage, and the package
 * settings that make its command.  Needs a display, and sdCommand and the
 * swpackage stand-in of install.sh.
 */
public class ToolsActionsTest extends GuiTestCase {
    static String identR = "@(#) $Revision$";
    static String identD = "$Date$";

    /** The title of the tab of the command output. */
    private static final String OUTPUT_TAB = "Command Output";

    private File psf;
    private File depot;

    /**
     * Constructs a test case with the given name.
     * @param name the name of the test.
     */
    public ToolsActionsTest(String name) {
        super(name);
    }

    /**
     * Writes a PSF of a product with two files, written beside it, and a
     * bundle that names a product the PSF lacks; shows the main window.
     * @throws Exception Unspecified.
     */
    protected void setUp() throws Exception {
        super.setUp();
        File hello = writeFile("hello.txt", "hello\n");
        File readme = writeFile("README", "demo\n");
        psf = writeFile("demo.psf", "bundle\n    tag DEMOBUN\n    contents DEMO,r=1.0 OTHER,r=1.0\nend\n"
            + "product\n    tag DEMO\n    revision 1.0\n    fileset\n        tag RUN\n"
            + "        file " + hello.getAbsolutePath() + " /opt/demo/hello.txt\n"
            + "        file " + readme.getAbsolutePath() + " /opt/demo/README\n"
            + "    end\nend\n");
        // The depot path is not created here, so the preview in testPackageSettings can check that
        // nothing was written.
        depot = new File(dir, "demo.depot");
    }

    /**
     * Package saves the modified PSF, runs the command of the package
     * settings and shows its output with the WARNING and NOTE lines
     * marked; an existing depot file is replaced only after Yes.
     * @throws Exception Unspecified.
     */
    public void testPackage() throws Exception {
        openPsf(psf);
        configure(depot.getAbsolutePath(), true);
        modifyTitle("\"Demo tools\"");
        runAction(4, 0);
        flush();
        assertTrue(read(psf).indexOf("title \"Demo tools\"") >= 0);
        assertTrue(depot.isFile());
        String output = commandOutput();
        assertTrue(output, output.indexOf("/opt/demo/README") >= 0);
        assertMarked(output, "WARNING:", "blue");
        assertMarked(output, "NOTE:", "green");

        // writeFile writes into dir, so this replaces the depot just built with three bytes of
        // text.
        writeFile(depot.getName(), "old");
        runAction(4, 0);
        // No must leave the existing depot untouched.
        answer(JOptionPane.NO_OPTION);
        assertEquals("old", read(depot));
        runAction(4, 0);
        answer(JOptionPane.YES_OPTION);
        // More than 1000 bytes tells a rebuilt depot apart from the three-byte "old".
        assertTrue(depot.length() > 1000);
    }

    /**
     * Package without settings opens them.  A directory is refused as the
     * depot file; verbose and preview make the command, which the
     * settings' Package button runs: a preview writes nothing.
     * @throws Exception Unspecified.
     */
    public void testPackageSettings() throws Exception {
        openPsf(psf);
        runAction(4, 0);
        SwpackageDialog dialog = (SwpackageDialog) waitForWindow(SwpackageDialog.class);
        // dir is a directory, which the settings must refuse as the depot file.
        setDepot(dialog, dir.getAbsolutePath());
        press(dialog, msg.getString("SwpackageDialog.packageButton"));
        assertEquals(msg.getString("SwpackageDialog.packageNameErr"), message());
        answer(JOptionPane.OK_OPTION);

        setDepot(dialog, depot.getAbsolutePath());
        press(dialog, msg.getString("SwpackageDialog.verbose"));
        press(dialog, msg.getString("SwpackageDialog.preview"));
        // Verbose adds the loglevel and logdetail options and -v; preview adds -p.
        String command = "/usr/sbin/swpackage -x media_type=tape -x loglevel=2 -x logdetail=true -v -p -s "
            + psf.getAbsolutePath() + " @ " + depot.getAbsolutePath();
        // blanks makes the check independent of how many spaces separate the options.
        assertEquals(command, blanks(dialog.getCommandLine()));
        // A second press turns verbose off, leaving only preview.
        press(dialog, msg.getString("SwpackageDialog.verbose"));
        command = "/usr/sbin/swpackage -x media_type=tape -p -s "
            + psf.getAbsolutePath() + " @ " + depot.getAbsolutePath();
        assertEquals(command, blanks(dialog.getCommandLine()));

        press(dialog, msg.getString("SwpackageDialog.packageButton"));
        assertFalse(dialog.isShowing());
        // The Package button also stores the command in the current view.
        assertEquals(command, blanks(explore.getCurrentView().getPackageCmd()));
        assertTrue(commandOutput().indexOf("Preview mode") >= 0);
        // A preview must write no depot.
        assertFalse(depot.exists());
    }

    /**
     * A failing package shows its output with the ERROR lines marked, and
     * its error dialog.
     * @throws Exception Unspecified.
     */
    public void testPackageFails() throws Exception {
        openPsf(psf);
        // The directory "missing" does not exist, so swpackage cannot write the depot and fails.
        configure(new File(dir, "missing/demo.depot").getAbsolutePath(), false);
        runAction(4, 0);
        // The error dialog shows both messages, joined by one newline.
        assertEquals(msg.getString("SwpackageDialog.exitErrors") + "\n"
                     + msg.getString("SwpackageDialog.seeOutput"), message());
        answer(JOptionPane.OK_OPTION);
        assertMarked(commandOutput(), "ERROR:", "red");
    }

    /** Sets the depot file and verbose output through Tools > package settings, and OK. */
    private void configure(String path, boolean verbose) throws Exception {
        runAction(4, 1);
        Window dialog = waitForWindow(SwpackageDialog.class);
        setDepot(dialog, path);
        if (verbose) {
            press(dialog, msg.getString("SwpackageDialog.verbose"));
        }
        press(dialog, msg.getString("GUI.ok"));
        assertFalse(dialog.isShowing());
    }

    /** Types the depot file into the package settings. */
    private void setDepot(Window dialog, final String path) throws Exception {
        // Takes the first text field of the dialog as the depot field.
        final JTextField field = (JTextField) find(dialog, JTextField.class, null);
        // The text is set on the event dispatch thread, since Swing components are not
        // thread-safe.
        onEdt(new Runnable() {
            public void run() {
                field.setText(path);
            }
        });
    }

    /** Returns the message of the option pane that is showing. */
    private String message() throws Exception {
        Window window = waitForWindow(JOptionPane.class);
        return (String) ((JOptionPane) find(window, JOptionPane.class, null)).getMessage();
    }

    /** Returns the HTML of the Command Output tab, which must be the selected one. */
    private String commandOutput() throws Exception {
        flush();
        JTabbedPane lower = (JTabbedPane) find(explore, JTabbedPane.class, OUTPUT_TAB);
        // Fails if another tab is in front, so each caller also checks that the output tab was
        // brought forward.
        assertEquals(OUTPUT_TAB, lower.getTitleAt(lower.getSelectedIndex()));
        Container tab = (Container) lower.getSelectedComponent();
        return ((JEditorPane) find(tab, JEditorPane.class, null)).getText();
    }

    /** Asserts that the output shows the label in bold and the colour. */
    private static void assertMarked(String output, String label, String colour) {
        // Matches the exact HTML, so any change in tag order or quoting fails the test.
        String marked = "<b><font color=\"" + colour + "\">" + label + "</font></b>";
        assertTrue(output, output.indexOf(marked) >= 0);
    }

    /** Returns the text with each run of blanks made one blank. */
    private static String blanks(String text) {
        // For example, "-x  a   -p" becomes "-x a -p".
        return text.replaceAll(" +", " ");
    }
}
