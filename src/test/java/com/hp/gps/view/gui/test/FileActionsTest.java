package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.SPBFileFilter;
import com.hp.gps.view.gui.SPBTabbedPane;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.dialogs.CloseMultipleDialog;
import com.hp.gps.view.gui.dialogs.DepotWaitDialog;
import com.hp.gps.view.gui.dialogs.RemoteLocationDialog;

import java.awt.Container;
import java.io.File;
import java.io.InputStreamReader;
import java.security.Permission;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;

/**
 * Tests the jobs of the File menu of the desktop program: New, Open,
 * Open Depot, Close, Save, Save As and Exit, and what switching tabs
 * shows.  Each job runs through the action of its menu item, on the
 * event dispatch thread; the dialogs it opens are answered from the test
 * thread.  Needs a display, and the SD stand-ins of install.sh for Open
 * Depot.
 */
public class FileActionsTest extends GuiTestCase {
    static String identR = "@(#) $Revision$";
    static String identD = "$Date$";

    private File alpha;
    private File beta;

    /**
     * Constructs a test case with the given name.
     * @param name the name of the test.
     */
    public FileActionsTest(String name) {
        super(name);
    }

    /**
     * Writes two PSFs into the test's directory of the sandbox, and shows
     * the main window.
     * @throws Exception Unspecified.
     */
    protected void setUp() throws Exception {
        super.setUp();
        alpha = writeFile("alpha.psf", "product\n    tag ALPHA\n    revision 1.0\n"
            + "    fileset\n        tag RUN\n        file /etc/hosts /opt/alpha/hosts\n"
            + "    end\nend\n");
        // Unlike alpha, this fileset has no tag and an odd is_locatable value. testSwitchTabs
        // relies on beta not getting the valid status as its first message.
        beta = writeFile("beta.psf", "product\n    tag BETA\n    revision 1.0\n"
            + "    fileset\n        is_locatable maybe\n        file /etc/hosts /opt/beta/hosts\n"
            + "    end\nend\n");
    }

    /**
     * Lets System.exit work again, and closes every window left open.
     * @throws Exception Unspecified.
     */
    protected void tearDown() throws Exception {
        // testExit installs ExitTrap, which refuses every System.exit. Removing it here keeps
        // later tests and the runner able to exit. The trap's empty checkPermission is what lets
        // this call through.
        System.setSecurityManager(null);
        super.tearDown();
    }

    /**
     * File > New opens an unsaved PSF in place of the empty start view,
     * then a second one in a tab of its own.
     * @throws Exception Unspecified.
     */
    public void testNew() throws Exception {
        // Item indices of the File menu used in this class: 0 New, 1 Open, 2 Open Depot, 3 Close,
        // 5 Save, 6 Save As, 8 Exit.
        runFileAction(0);
        // runFileAction only queues the action, so this waits for it before the view is read.
        flush();
        View view = explore.getCurrentView();
        assertNotNull(view.getModel());
        assertFalse(view.isSaved());
        assertEquals(1, explore.getViews().length);
        // New names its PSFs by count in this window: Package1, then Package2.
        assertEquals("Package1", view.getSpecFilePath());
        assertTrue(explore.getTitle().endsWith("Package1"));

        runFileAction(0);
        flush();
        assertEquals(2, explore.getViews().length);
        assertEquals("Package2", explore.getCurrentView().getSpecFilePath());
    }

    /**
     * File > Open shows the PSFs of the chooser's directory through the PSF
     * filter and opens the chosen one; opening it again only selects it.
     * @throws Exception Unspecified.
     */
    public void testOpen() throws Exception {
        JFileChooser chooser = startChooser(1);
        FileFilter filter = chooser.getFileFilter();
        assertTrue(filter instanceof SPBFileFilter);
        assertEquals("psf", filter.toString());
        assertTrue(filter.accept(alpha));
        assertFalse(filter.accept(new File(dir, "notes.txt")));
        approve(chooser, alpha);
        View view = waitForView(alpha.getAbsolutePath());
        assertTrue(view.isSaved());
        assertFalse(view.isReference());
        assertFalse(view.getModel().getModelModified());
        assertEquals(msg.getString("GPSExplore.gpsTitle") + " " + alpha.getAbsolutePath(),
                     explore.getTitle());
        // The tab shows the file name only, while the window title shows the full path.
        assertEquals("alpha.psf", tabs().getTitleAt(tabs().getSelectedIndex()));

        openPsf(beta);
        // Opening alpha again adds no third view; it only makes alpha current again.
        openPsf(alpha);
        assertEquals(2, explore.getViews().length);
        assertEquals(alpha.getAbsolutePath(), explore.getCurrentView().getSpecFilePath());
    }

    /**
     * File > Open Depot lists the depots of the host through swlist, opens
     * the chosen one through swlist2psf as a read-only view, and closes the
     * wait dialog.
     * @throws Exception Unspecified.
     */
    public void testOpenDepot() throws Exception {
        File depot = new File(dir, "alpha.depot");
        // Builds the depot from alpha.psf with the SD swpackage command, so the host needs those
        // tools.
        Process swpackage = Runtime.getRuntime().exec(new String[] {"/usr/sbin/swpackage",
            "-x", "media_type=tape", "-s", alpha.getAbsolutePath(), "@", depot.getAbsolutePath()});
        // The output is read before waitFor so that a full pipe cannot stall the process. It also
        // becomes the message of the next assertion.
        String output = read(new InputStreamReader(swpackage.getInputStream()));
        assertEquals(output, 0, swpackage.waitFor());
        System.setProperty("host", "localhost");

        runFileAction(2);
        final RemoteLocationDialog dialog = (RemoteLocationDialog) waitForWindow(RemoteLocationDialog.class);
        final JComboBox paths = (JComboBox) find(dialog, JComboBox.class, null);
        final String path = depot.getAbsolutePath();
        onEdt(new Runnable() {
            public void run() {
                paths.setSelectedItem(path);
            }
        });
        assertEquals(path, paths.getSelectedItem());
        // An editable combo box takes any selected item, so this check, not the one above, shows
        // that swlist listed the depot.
        boolean listed = false;
        for (int i = 0; i < paths.getItemCount(); i++) {
            listed = listed || path.equals(paths.getItemAt(i));
        }
        assertTrue("swlist lists the depot", listed);
        press(dialog, msg.getString("GUI.ok"));

        // Both waits share one deadline, at most TIMEOUT in all. A timeout is reported by the
        // assertions that follow, not by the loops.
        long end = System.currentTimeMillis() + TIMEOUT;
        while ((explore.getCurrentView() == null || !explore.getCurrentView().isReference())
               && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        while (showing(DepotWaitDialog.class) != null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        flush();
        View view = explore.getCurrentView();
        assertTrue(view.isReference());
        assertTrue(view.getReferenceDetails().indexOf(path) >= 0);
        assertEquals(view.getReferenceTitle(), tabs().getTitleAt(tabs().getSelectedIndex()));
        assertTrue(view.getModel().getChildList().size() > 0);
        assertNull(showing(DepotWaitDialog.class));
    }

    /**
     * File > Close closes the current view at once when it is unmodified;
     * a modified one is closed only after the save prompt, and Cancel keeps
     * it.  Closing the last view leaves an empty one.
     * @throws Exception Unspecified.
     */
    public void testClose() throws Exception {
        openPsf(alpha);
        openPsf(beta);
        // beta was opened last and is current, so closing it leaves alpha.
        runFileAction(3);
        flush();
        assertEquals(1, explore.getViews().length);
        assertEquals(alpha.getAbsolutePath(), explore.getCurrentView().getSpecFilePath());

        // The value keeps its quotes, because the saved PSF is expected to hold title "Alpha
        // tools".
        modifyTitle("\"Alpha tools\"");
        runFileAction(3);
        answer(JOptionPane.CANCEL_OPTION);
        assertEquals(1, explore.getViews().length);
        assertEquals(alpha.getAbsolutePath(), explore.getCurrentView().getSpecFilePath());

        runFileAction(3);
        answer(JOptionPane.NO_OPTION);
        assertEquals(1, explore.getViews().length);
        // Closing the last view leaves an empty view whose model is null. No saves nothing, so the
        // file keeps its old title.
        assertNull(explore.getCurrentView().getModel());
        assertTrue(read(alpha).indexOf("Alpha tools") < 0);
    }

    /**
     * File > Save writes a modified PSF to its file; a new PSF is saved
     * through the Save As chooser.
     * @throws Exception Unspecified.
     */
    public void testSave() throws Exception {
        openPsf(alpha);
        modifyTitle("\"Alpha tools\"");
        runFileAction(5);
        flush();
        assertTrue(read(alpha).indexOf("title \"Alpha tools\"") >= 0);
        assertFalse(explore.getCurrentView().getModel().getModelModified());

        runFileAction(0);
        flush();
        // A PSF that was never saved makes Save show the Save As chooser.
        JFileChooser chooser = startChooser(5);
        File gamma = new File(dir, "gamma.psf");
        approve(chooser, gamma);
        waitForView(gamma.getAbsolutePath());
        assertTrue(gamma.exists());
    }

    /**
     * File > Save As adds the extension of the chosen filter to a name
     * without one, replaces the unsaved view by the saved PSF, and asks
     * before replacing a file; declining goes back to the chooser, and
     * cancelling it then opens nothing.
     * @throws Exception Unspecified.
     */
    public void testSaveAs() throws Exception {
        runFileAction(0);
        flush();
        JFileChooser chooser = startChooser(6);
        // The name has no extension, so the PSF filter adds .psf and gives gamma.psf.
        approve(chooser, new File(dir, "gamma"));
        File gamma = new File(dir, "gamma.psf");
        View view = waitForView(gamma.getAbsolutePath());
        assertTrue(gamma.exists());
        assertTrue(view.isSaved());
        // The unsaved view is replaced, not joined, so there is still one view.
        assertEquals(1, explore.getViews().length);

        openPsf(alpha);
        chooser = startChooser(6);
        final JFileChooser txtChooser = chooser;
        onEdt(new Runnable() {
            public void run() {
                // Filter 1 of the chooser is the one that adds .txt, giving delta.txt below.
                txtChooser.setFileFilter(txtChooser.getChoosableFileFilters()[1]);
            }
        });
        approve(chooser, new File(dir, "delta"));
        File delta = new File(dir, "delta.txt");
        waitForView(delta.getAbsolutePath());
        assertTrue(read(delta).indexOf("tag ALPHA") >= 0);

        modifyTitle("\"Delta tools\"");
        chooser = startChooser(6);
        // gamma.psf already exists, so saving the current delta view over it prompts, and Yes
        // replaces it.
        approve(chooser, gamma);
        answer(JOptionPane.YES_OPTION);
        assertTrue(read(gamma).indexOf("Delta tools") >= 0);

        int views = explore.getViews().length;
        approve(startChooser(6), beta);
        // No goes back to a new chooser. Cancelling that one must leave the view count and beta's
        // text as they were.
        answer(JOptionPane.NO_OPTION);
        final JFileChooser again = (JFileChooser) find(waitForWindow(JFileChooser.class), JFileChooser.class, null);
        onEdt(new Runnable() {
            public void run() {
                again.cancelSelection();
            }
        });
        flush();
        assertEquals(views, explore.getViews().length);
        assertTrue(read(beta).indexOf("tag BETA") >= 0);
    }

    /**
     * File > Exit exits at once when nothing is modified; otherwise it lists
     * the modified PSFs, Cancel keeps the program running and OK saves the
     * checked ones, then exits.
     * @throws Exception Unspecified.
     */
    public void testExit() throws Exception {
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        // The trap throws on the event dispatch thread, so the test thread only sees the recorded
        // status. It starts at -1, so 0 proves exit was called.
        runFileAction(8);
        flush();
        assertEquals(0, trap.status);

        trap.status = -1;
        openPsf(alpha);
        openPsf(beta);
        modifyTitle("\"Beta tools\"");
        runFileAction(8);
        CloseMultipleDialog dialog = (CloseMultipleDialog) waitForWindow(CloseMultipleDialog.class);
        JList list = (JList) find(dialog, JList.class, null);
        // alpha is unmodified and so is not listed.
        assertEquals(1, list.getModel().getSize());
        assertEquals("beta.psf", list.getModel().getElementAt(0).toString());
        press(dialog, msg.getString("GUI.cancel"));
        flush();
        assertEquals(-1, trap.status);
        assertTrue(explore.isShowing());

        runFileAction(8);
        dialog = (CloseMultipleDialog) waitForWindow(CloseMultipleDialog.class);
        // Nothing is checked by hand, so the listed PSF is expected to start checked.
        press(dialog, msg.getString("GUI.ok"));
        flush();
        assertEquals(0, trap.status);
        assertTrue(read(beta).indexOf("Beta tools") >= 0);
        assertTrue(read(alpha).indexOf("tools") < 0);
    }

    /**
     * Selecting a tab shows its PSF in the title, the Close item, the
     * validation messages and the PSF View tab.
     * @throws Exception Unspecified.
     */
    public void testSwitchTabs() throws Exception {
        openPsf(alpha);
        openPsf(beta);
        final JTabbedPane lower = (JTabbedPane) find(explore, JTabbedPane.class,
                                                     msg.getString("GPSExplore.PSFTab"));
        // Shows the PSF View tab. messages reads tab 0 of this pane and psfView reads tab 2.
        selectTab(lower, 2);
        String valid = msg.getString("GPSExplore.validStatus");

        selectTab(tabs(), 0);
        assertTrue(explore.getTitle().endsWith(alpha.getAbsolutePath()));
        // Item 3 of the File menu, Close, carries the current file name.
        assertEquals(msg.getString("GPSExplore.fmClose") + " alpha.psf",
                     explore.getJMenuBar().getMenu(0).getItem(3).getText());
        assertEquals(valid, messages(lower).getModel().getElementAt(0));
        assertTrue(psfView(lower).getText().indexOf("tag ALPHA") >= 0);

        selectTab(tabs(), 1);
        assertTrue(explore.getTitle().endsWith(beta.getAbsolutePath()));
        assertEquals(msg.getString("GPSExplore.fmClose") + " beta.psf",
                     explore.getJMenuBar().getMenu(0).getItem(3).getText());
        assertFalse(valid.equals(messages(lower).getModel().getElementAt(0)));
        assertTrue(psfView(lower).getText().indexOf("tag BETA") >= 0);
    }

    /**
     * Refuses System.exit and records its status.
     */
    static class ExitTrap extends SecurityManager {
        int status = -1;

        /**
         * Every other check passes, including setSecurityManager(null) in tearDown.
         */
        public void checkPermission(Permission perm) {
        }

        public void checkExit(int status) {
            this.status = status;
            // Throwing is what stops the exit; the status is kept for the test to read.
            throw new SecurityException("exit " + status);
        }
    }

    /** Runs the action of a File menu item on the event dispatch thread, without waiting. */
    private void runFileAction(int item) {
        runAction(0, item);
    }

    /** Returns the tabbed pane of the views. */
    private JTabbedPane tabs() {
        return (JTabbedPane) find(explore, SPBTabbedPane.class, null);
    }

    /** Returns the list of the Messages tab. */
    private JList messages(JTabbedPane lower) {
        return (JList) find((Container) lower.getComponentAt(0), JList.class, null);
    }

    /** Returns the text area of the PSF View tab. */
    private JTextArea psfView(JTabbedPane lower) {
        return (JTextArea) find((Container) lower.getComponentAt(2), JTextArea.class, null);
    }
}
