package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.dialogs.BundleDialog;
import com.hp.gps.view.gui.dialogs.DepotWaitDialog;
import com.hp.gps.view.gui.dialogs.FilesetDialog;
import com.hp.gps.view.gui.dialogs.FindDialog;
import com.hp.gps.view.gui.dialogs.ProductDialog;
import com.hp.gps.view.gui.dialogs.RemoteLocationDialog;
import com.hp.gps.view.gui.dialogs.SubproductDialog;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Tests the structure jobs of the desktop program: adding products,
 * bundles (with contents from a depot), subproducts, vendors, categories
 * and fileset requisites, Insert and Append, Cut, Copy, Paste and Delete,
 * Find, and Follow Reference and Back.  Each job runs through the action
 * of its menu item on a PSF opened in the window; the dialogs it opens
 * are answered from the test thread.  Needs a display, and the SD
 * stand-ins of install.sh for the depot.
 */
public class StructureActionsTest extends GuiTestCase {
    static String identR = "@(#) $Revision$";
    static String identD = "$Date$";

    private File alpha;

    /**
     * Constructs a test case with the given name.
     * @param name the name of the test.
     */
    public StructureActionsTest(String name) {
        super(name);
    }

    /**
     * Writes a PSF with a vendor, a category and a product of three
     * filesets, one of which requires another, and opens it.
     * @throws Exception Unspecified.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Fileset order RUN, MAN, LIB is relied on by the child indexes and text positions below.
        // MAN requires RUN, which Follow Reference and Delete's question use.
        alpha = writeFile("alpha.psf", "vendor\n    tag HP\nend\ncategory\n    tag TOOLS\nend\n"
            + "product\n    tag ALPHA\n    revision 1.0\n"
            + "    fileset\n        tag RUN\n        file /etc/hosts /opt/alpha/hosts\n    end\n"
            + "    fileset\n        tag MAN\n        corequisites ALPHA.RUN\n"
            + "        file /etc/passwd /opt/alpha/passwd\n    end\n"
            + "    fileset\n        tag LIB\n        file /etc/group /opt/alpha/group\n    end\n"
            + "end\n");
        openPsf(alpha);
    }

    /**
     * Add Element > Product adds a product with a predefined fileset,
     * chosen by a double click, and a fileset typed in; the new filesets
     * have no files yet, which validation reports.  Add Element > Fileset
     * adds a fileset to the selected product.
     * @throws Exception Unspecified.
     */
    public void testAddProduct() throws Exception {
        select("psf");
        runAddElement(msg.getString("GPSExplore.smAEProduct"));
        Window dialog = waitForWindow(ProductDialog.class);
        type(topField(dialog), "BETA");
        final JList predefined = list(dialog, "CORE");
        final int index = indexOf(predefined, "CORE");
        onEdt(new Runnable() {
            public void run() {
                predefined.setSelectedIndex(index);
                // The index is selected first because the point (5, 5) need not lie on CORE. The
                // click count of 2 makes this the double click that adds the item.
                predefined.dispatchEvent(new MouseEvent(predefined, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 2, false));
            }
        });
        List fields = findAll(dialog, JTextField.class);
        // With the name field removed, the first remaining field is taken as the fileset field.
        // This relies on findAll's order.
        fields.remove(topField(dialog));
        type((JTextField) fields.get(0), "DOC");
        press(dialog, msg.getString("ProductDialog.addFileset"));
        press(dialog, msg.getString("GUI.ok"));

        assertEquals("product: BETA", selected());
        String psf = psfText();
        assertTrue(psf, psf.indexOf("tag BETA") > 0);
        assertTrue(psf, psf.indexOf("tag CORE") > psf.indexOf("tag BETA"));
        assertTrue(psf, psf.indexOf("tag DOC") > psf.indexOf("tag CORE"));
        // The new filesets have no files, so validation names BETA.CORE.
        assertTrue(messages().indexOf("BETA.CORE") >= 0);

        select("product: ALPHA");
        runAddElement(msg.getString("GPSExplore.smACFileset"));
        dialog = waitForWindow(ProductDialog.class);
        // On a product, the product's name is fixed.
        assertFalse(topField(dialog).isEditable());
        fields = findAll(dialog, JTextField.class);
        fields.remove(topField(dialog));
        type((JTextField) fields.get(0), "EXTRA");
        press(dialog, msg.getString("ProductDialog.addFileset"));
        press(dialog, msg.getString("GUI.ok"));
        psf = psfText();
        // EXTRA lands after ALPHA's last fileset and before BETA, which was added earlier in this
        // test.
        assertTrue(psf, psf.indexOf("tag EXTRA") > psf.indexOf("tag LIB"));
        assertTrue(psf, psf.indexOf("tag EXTRA") < psf.indexOf("tag BETA"));
    }

    /**
     * Add Element > Bundle opens a depot through the content sources and
     * makes a bundle of a product picked from it; the depot gets a view.
     * @throws Exception Unspecified.
     */
    public void testAddBundleFromDepot() throws Exception {
        File gamma = writeFile("gamma.psf", "product\n    tag GAMMA\n    revision 2.0\n"
            + "    fileset\n        tag RUN\n        file /etc/hosts /opt/gamma/hosts\n    end\nend\n");
        File depot = new File(dir, "gamma.depot");
        Process swpackage = Runtime.getRuntime().exec(new String[] {"/usr/sbin/swpackage",
            "-x", "media_type=tape", "-s", gamma.getAbsolutePath(), "@", depot.getAbsolutePath()});
        // All output is read before waitFor, so a full pipe cannot stall the process. The output
        // becomes the message if the exit code is not 0.
        String output = read(new InputStreamReader(swpackage.getInputStream()));
        assertEquals(output, 0, swpackage.waitFor());
        System.setProperty("host", "localhost");

        select("psf");
        runAddElement(msg.getString("GPSExplore.smAEBundle"));
        Window dialog = waitForWindow(BundleDialog.class);
        AbstractButton remote = (AbstractButton) find(dialog, AbstractButton.class,
                                                      msg.getString("RemoteContentPanel.viewRemote"));
        // Pressing a selected toggle would turn it off, so it is pressed only when off.
        if (!remote.isSelected()) {
            press(dialog, msg.getString("RemoteContentPanel.viewRemote"));
        }
        press(dialog, msg.getString("RemoteContentPanel.add"));
        Window location = waitForWindow(RemoteLocationDialog.class);
        final JComboBox paths = (JComboBox) find(location, JComboBox.class, null);
        final String path = depot.getAbsolutePath();
        onEdt(new Runnable() {
            public void run() {
                paths.setSelectedItem(path);
            }
        });
        press(location, msg.getString("GUI.ok"));

        StructureTree contents = null;
        long end = System.currentTimeMillis() + TIMEOUT;
        // Waits until the contents tree exists, no depot wait dialog is showing, and row 0 is
        // GAMMA. The tree is looked up again each round. After TIMEOUT the loop simply ends.
        while (System.currentTimeMillis() < end
               && (contents == null || showing(DepotWaitDialog.class) != null
                   || contents.getRowCount() == 0 || !"product: GAMMA".equals(
                       String.valueOf(contents.getPathForRow(0).getLastPathComponent())))) {
            Thread.sleep(100);
            flush();
            contents = (StructureTree) find(dialog, StructureTree.class, null);
        }
        select(contents, "product: GAMMA");
        press(dialog, msg.getString("BundleDialog.add"));
        type(topField(dialog), "GAMMABUN");
        press(dialog, msg.getString("GUI.ok"));

        String psf = psfText();
        assertTrue(psf, psf.indexOf("tag GAMMABUN") > 0);
        // The revision comes from gamma.psf.
        assertTrue(psf, psf.indexOf("contents GAMMA,r=2.0") > psf.indexOf("tag GAMMABUN"));
        // One view for the PSF and one for the depot.
        assertEquals(2, explore.getViews().length);
    }

    /**
     * Add Element > Subproduct on a product adds a subproduct of one of
     * its filesets.
     * @throws Exception Unspecified.
     */
    public void testAddSubproduct() throws Exception {
        select("product: ALPHA");
        runAddElement(msg.getString("GPSExplore.smACSubproduct"));
        Window dialog = waitForWindow(SubproductDialog.class);
        type(topField(dialog), "DOCS");
        final JList available = list(dialog, "fileset: MAN");
        final int index = indexOf(available, "fileset: MAN");
        onEdt(new Runnable() {
            public void run() {
                available.setSelectedIndex(index);
            }
        });
        press(dialog, msg.getString("SubproductDialog.add"));
        press(dialog, msg.getString("GUI.ok"));

        String psf = psfText();
        // The newline makes this match the keyword line only, not a longer word.
        assertTrue(psf, psf.indexOf("subproduct\n") > 0);
        assertTrue(psf, psf.indexOf("contents MAN") > psf.indexOf("tag DOCS"));
    }

    /**
     * Add Element adds a vendor and a category to the PSF; Insert and
     * Append add an element of the selected kind before or after it, or
     * open the dialog of a product to add.
     * @throws Exception Unspecified.
     */
    public void testAddVendorCategoryInsertAppend() throws Exception {
        select("psf");
        runAddElement(msg.getString("GPSExplore.smAEVendor"));
        flush();
        select("psf");
        runAddElement(msg.getString("GPSExplore.smAECategory"));
        flush();
        // The PSF started with one vendor and one category, so each count is now 2.
        assertEquals(2, count("vendor"));
        assertEquals(2, count("category"));

        select("vendor: HP");
        runAction(2, 1);
        flush();
        assertEquals(3, count("vendor"));
        DefaultMutableTreeNode hp = node(tree(), "vendor: HP");
        // Insert puts the new vendor before HP, so HP moves from index 0 to 1.
        assertEquals(1, hp.getParent().getIndex(hp));

        select("fileset: RUN");
        runAction(2, 2);
        flush();
        assertEquals(4, count("fileset"));
        DefaultMutableTreeNode product = node(tree(), "product: ALPHA");
        // Append puts the new fileset after RUN at index 1, so MAN moves to index 2.
        assertEquals("fileset: RUN", String.valueOf(product.getChildAt(0)));
        assertEquals("fileset: MAN", String.valueOf(product.getChildAt(2)));

        select("product: ALPHA");
        runAction(2, 1);
        Window dialog = waitForWindow(ProductDialog.class);
        type(topField(dialog), "BETA");
        press(dialog, msg.getString("GUI.ok"));
        String psf = psfText();
        assertTrue(psf, psf.indexOf("tag BETA") > 0);
        assertTrue(psf, psf.indexOf("tag BETA") < psf.indexOf("tag ALPHA"));
    }

    /**
     * Add Element > Corequisites adds the filesets chosen in the AND panel,
     * once and beside the fileset's files, also after an empty set was
     * first refused; Prerequisites an OR set of filesets, Ancestor the
     * fileset chosen.
     * @throws Exception Unspecified.
     */
    public void testRequisites() throws Exception {
        select("fileset: LIB");
        runAddElement(msg.getString("GPSExplore.smAECorequisites"));
        Window dialog = waitForWindow(FilesetDialog.class);
        // The first tree is taken as the AND panel's.
        select((StructureTree) findAll(dialog, StructureTree.class).get(0), "fileset: MAN");
        press(dialog, msg.getString("FilesetDialog.add"));
        // No to the empty set's warning keeps the dialog; Yes leaves the set out
        press(dialog, msg.getString("FilesetDialog.addSet"));
        press(dialog, msg.getString("GUI.ok"));
        answer(JOptionPane.NO_OPTION);
        press(dialog, msg.getString("GUI.ok"));
        answer(JOptionPane.YES_OPTION);
        String psf = psfText();
        assertTrue(psf, psf.indexOf("corequisites ALPHA.MAN") > psf.indexOf("tag LIB"));
        // The same first and last index proves the requisite was written once.
        assertEquals(psf, psf.indexOf("corequisites ALPHA.MAN"), psf.lastIndexOf("corequisites ALPHA.MAN"));
        // LIB's file line is still in its section after the requisite was added.
        assertTrue(psf, psf.indexOf("file group group") > psf.indexOf("tag LIB"));

        select("fileset: RUN");
        runAddElement(msg.getString("GPSExplore.smAEPrerequisites"));
        dialog = waitForWindow(FilesetDialog.class);
        // The added set creates the OR panel. Its tree and its add button are the second of each
        // in findAll's order.
        press(dialog, msg.getString("FilesetDialog.addSet"));
        List trees = findAll(dialog, StructureTree.class);
        StructureTree orTree = (StructureTree) trees.get(1);
        List adds = buttons(dialog, msg.getString("FilesetDialog.add"));
        select(orTree, "fileset: MAN");
        press((AbstractButton) adds.get(1));
        select(orTree, "fileset: LIB");
        press((AbstractButton) adds.get(1));
        press(dialog, msg.getString("GUI.ok"));
        psf = psfText();
        // The OR set lists the filesets in the order they were added.
        assertTrue(psf, psf.indexOf("prerequisites ALPHA.MAN | ALPHA.LIB") > 0);

        // the first MAN node is now the one of RUN's prerequisites
        final DefaultMutableTreeNode man = (DefaultMutableTreeNode) node(tree(), "product: ALPHA").getChildAt(1);
        onEdt(new Runnable() {
            public void run() {
                tree().setSelectionPath(new TreePath(man.getPath()));
            }
        });
        runAddElement(msg.getString("GPSExplore.smAEAncestor"));
        dialog = waitForWindow(FilesetDialog.class);
        select((StructureTree) findAll(dialog, StructureTree.class).get(0), "fileset: LIB");
        press(dialog, msg.getString("FilesetDialog.add"));
        press(dialog, msg.getString("GUI.ok"));
        psf = psfText();
        assertTrue(psf, psf.indexOf("ancestor ALPHA.LIB") > psf.indexOf("tag MAN"));
    }

    /**
     * Copy and Paste copy a fileset into a product; a paste where the
     * clipboard's object may not go is refused.  Cut moves a fileset,
     * and Delete asks first when other objects refer to the fileset.
     * Cut, Copy and Paste run from their keys in the focused tree.
     * @throws Exception Unspecified.
     */
    public void testCutCopyPasteDelete() throws Exception {
        select("fileset: LIB");
        // The copy is pasted onto the product, so the fileset count goes from 3 to 4.
        control(KeyEvent.VK_C);
        select("product: ALPHA");
        control(KeyEvent.VK_V);
        assertEquals(4, count("fileset"));

        select("vendor: HP");
        runAction(2, 6);
        // The paste onto a vendor is refused. The message is answered and nothing changes.
        answer(JOptionPane.OK_OPTION);
        assertEquals(4, count("fileset"));
        assertEquals(1, count("vendor"));

        select("fileset: MAN");
        control(KeyEvent.VK_X);
        assertEquals(3, count("fileset"));
        assertTrue(psfText().indexOf("tag MAN") < 0);
        select("product: ALPHA");
        runAction(2, 6);
        flush();
        assertTrue(psfText().indexOf("tag MAN") > 0);

        select("fileset: RUN");
        // MAN still requires RUN, so Delete asks first. No keeps RUN.
        runAction(2, 7);
        answer(JOptionPane.NO_OPTION);
        assertTrue(psfText().indexOf("tag RUN") > 0);
        runAction(2, 7);
        answer(JOptionPane.YES_OPTION);
        assertTrue(psfText().indexOf("tag RUN") < 0);
    }

    /**
     * Find lists the objects whose names match and selects the chosen
     * one; Follow Reference goes from a requisite to the fileset it
     * names, and Back returns.
     * @throws Exception Unspecified.
     */
    public void testFindAndFollowReference() throws Exception {
        runAction(2, 9);
        Window dialog = waitForWindow(FindDialog.class);
        final JTextField field = (JTextField) find(dialog, JTextField.class, null);
        final JList matches = (JList) find(dialog, JList.class, null);
        onEdt(new Runnable() {
            public void run() {
                field.setText("MAN");
                // The list is selected in the same runnable, which assumes the search fills it
                // before postActionEvent returns.
                field.postActionEvent();
                matches.setSelectedIndex(0);
            }
        });
        assertEquals(1, matches.getModel().getSize());
        press(dialog, msg.getString("GUI.ok"));
        assertEquals("fileset: MAN", selected());

        // The first child of the corequisites node is the requisite ALPHA.RUN.
        DefaultMutableTreeNode required = (DefaultMutableTreeNode)
            node(tree(), "corequisites: ALPHA.RUN").getFirstChild();
        final TreePath from = new TreePath(required.getPath());
        onEdt(new Runnable() {
            public void run() {
                tree().setSelectionPath(from);
            }
        });
        runAction(2, 11);
        flush();
        TreePath to = tree().getSelectionPath();
        assertEquals("fileset: RUN", String.valueOf(to.getLastPathComponent()));
        assertEquals("product: ALPHA", String.valueOf(to.getParentPath().getLastPathComponent()));
        runAction(2, 12);
        flush();
        // Back must restore the exact path selected before Follow Reference.
        assertEquals(from, tree().getSelectionPath());
    }

    /** Returns the list of a dialog that holds the given item. */
    private JList list(Window dialog, String item) {
        List lists = findAll(dialog, JList.class);
        for (int i = 0; i < lists.size(); i++) {
            if (indexOf((JList) lists.get(i), item) >= 0) {
                return (JList) lists.get(i);
            }
        }
        fail("no list with " + item);
        return null;
    }

    /** Returns the topmost text field of a dialog, where the dialogs take the name. */
    private static JTextField topField(Window dialog) {
        // getLocationOnScreen needs the dialog to be showing. On equal heights the earlier field
        // in the list wins.
        List fields = findAll(dialog, JTextField.class);
        JTextField top = (JTextField) fields.get(0);
        for (int i = 1; i < fields.size(); i++) {
            JTextField field = (JTextField) fields.get(i);
            if (field.getLocationOnScreen().y < top.getLocationOnScreen().y) {
                top = field;
            }
        }
        return top;
    }

    /** Returns the index of the item of a list that shows the given text. */
    private static int indexOf(JList list, String item) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (item.equals(String.valueOf(list.getModel().getElementAt(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Returns the buttons of a dialog that have the given text. */
    private static List buttons(Window dialog, String text) {
        List buttons = findAll(dialog, AbstractButton.class);
        // Going backwards, removing an item never shifts one not yet checked.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            if (!text.equals(((AbstractButton) buttons.get(i)).getText())) {
                buttons.remove(i);
            }
        }
        return buttons;
    }

    /** Clicks a button on the event dispatch thread and waits for it. */
    private static void press(final AbstractButton button) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** Gives the tree the focus and sends it a key pressed with Ctrl. */
    private void control(final int key) throws Exception {
        final StructureTree tree = tree();
        onEdt(new Runnable() {
            public void run() {
                // The window is brought to the front so the tree can gain focus. The key is sent
                // only once the tree owns it, and after TIMEOUT the assert fails instead.
                explore.toFront();
                tree.requestFocus();
            }
        });
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!tree.isFocusOwner() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(tree.isFocusOwner());
        onEdt(new Runnable() {
            public void run() {
                tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                                KeyEvent.CTRL_MASK, key, KeyEvent.CHAR_UNDEFINED));
            }
        });
        flush();
    }

    /** Returns how many lines of the PSF text of the current view are the given keyword. */
    private int count(String keyword) {
        // Only a trimmed line equal to the keyword counts, so a line such as "tag HP" is never
        // counted. Nested lines like fileset count at every level.
        String[] lines = psfText().split("\n");
        int n = 0;
        for (int i = 0; i < lines.length; i++) {
            if (keyword.equals(lines[i].trim())) {
                n++;
            }
        }
        return n;
    }
}
