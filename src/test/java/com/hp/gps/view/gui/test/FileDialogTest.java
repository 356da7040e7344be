package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.dialogs.FileDialog;
import com.hp.gps.view.gui.dialogs.MFWAdvancedOptionsDialog;
import com.hp.gps.view.gui.dialogs.PermissionsDialog;
import com.hp.gps.view.gui.tables.FileTable;

import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tests the Files job of the desktop program: the fileset's Files dialog
 * lists the source directory through lsStream, adds the chosen files and
 * directories to the fileset's tree, edits their modes in the file table
 * through the per-row editors and the permissions dialog, and takes
 * "file *" entries after the advanced options allow them.  Needs a
 * display and the lsStream helper of install.sh.
 */
public class FileDialogTest extends GuiTestCase {
    static String identR = "@(#) $Revision$";
    static String identD = "$Date$";

    /**
     * Constructs a test case with the given name.
     * @param name the name of the test.
     */
    public FileDialogTest(String name) {
        super(name);
    }

    /**
     * Opens a PSF whose fileset has no files yet.
     * @throws Exception Unspecified.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // The fileset starts without files, so the "RUN has no files" message is expected to go
        // away once files are added.
        openPsf(writeFile("alpha.psf", "product\n    tag ALPHA\n    revision 1.0\n"
            + "    fileset\n        tag RUN\n    end\nend\n"));
    }

    /**
     * OK writes the file with the mode chosen in the permissions dialog,
     * its directory, and a directory added as "file *" with its
     * file_permissions, into the fileset.
     * @throws Exception Unspecified.
     */
    public void testFiles() throws Exception {
        File source = new File(dir, "src");
        new File(source, "bin").mkdirs();
        writeFile("src/notes.txt", "notes\n");
        writeFile("src/bin/run.sh", "exit 0\n");
        // The Files dialog takes its source directory from user.dir, as the src root checked below
        // shows. The property is pointed at src only while the dialog opens and is restored in
        // finally, even on failure.
        String cwd = System.getProperty("user.dir");
        System.setProperty("user.dir", source.getPath());
        Window dialog;
        try {
            select("fileset: RUN");
            runAddElement(msg.getString("GPSExplore.smAEDFiles"));
            dialog = waitForWindow(FileDialog.class);
        } finally {
            System.setProperty("user.dir", cwd);
        }
        List trees = findAll(dialog, JTree.class);
        JTree sources = (JTree) trees.get(0);
        assertEquals("src", String.valueOf(sources.getModel().getRoot()));
        TreeNode root = (TreeNode) sources.getModel().getRoot();
        // The two children are notes.txt and bin.
        assertEquals(2, root.getChildCount());

        selectChild(sources, "notes.txt");
        press(dialog, msg.getString("GUI.addbutton"));
        FileTable files = fileTable(dialog);
        assertEquals(1, files.getRowCount());
        assertEquals("notes.txt", files.getValueAt(0, 0));
        // Specify opens the permissions dialog. The mode that results is checked below as 0700.
        chooseMode(files, 0, msg.getString("ManageFilesWizard.specify"));
        Window permissions = waitForWindow(PermissionsDialog.class);
        press(permissions, msg.getString("PermissionsDialog.selectAll"));
        press(permissions, msg.getString("GUI.ok"));
        flush();

        // The advanced options must allow file wildcards before the file * button is pressed.
        press(dialog, msg.getString("ManageFilesWizard.advOpt"));
        Window advanced = waitForWindow(MFWAdvancedOptionsDialog.class);
        press(advanced, msg.getString("MFWAdvancedOptionsDialog.fileWildcard"));
        press(advanced, msg.getString("GUI.ok"));
        flush();
        press(dialog, msg.getString("ManageFilesWizard.fileStar"));
        selectChild(sources, "bin");
        press(dialog, msg.getString("GUI.addbutton"));
        assertEquals(2, files.getRowCount());
        // The "*" row comes first, so row 0 here is the new bin entry. Writeable gives it
        // file_permissions -m 0644.
        assertTrue(String.valueOf(files.getValueAt(0, 0)).startsWith("*"));
        chooseMode(files, 0, msg.getString("ManageFilesWizard.writeable"));
        flush();
        press(dialog, msg.getString("GUI.ok"));

        String psf = psfText();
        assertTrue(psf, psf.indexOf("directory " + source.getPath() + " = /\n") > 0);
        assertTrue(psf, psf.indexOf("file -m 0700 notes.txt notes.txt\n") > 0);
        assertTrue(psf, psf.indexOf("file_permissions -m 0644\n") > 0);
        // file * must follow file_permissions in the PSF.
        assertTrue(psf, psf.indexOf("file *\n") > psf.indexOf("file_permissions"));
        assertTrue(messages().indexOf("RUN has no files") < 0);
    }

    /** Selects the child of a tree's root that shows the given text. */
    private static void selectChild(final JTree tree, String text) throws Exception {
        // Only the root's direct children are searched.
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (text.equals(String.valueOf(root.getChildAt(i)))) {
                final TreePath path = new TreePath(new Object[] {root, root.getChildAt(i)});
                onEdt(new Runnable() {
                    public void run() {
                        tree.setSelectionPath(path);
                    }
                });
                return;
            }
        }
        fail("no source " + text);
    }

    /** Returns the file table of the Files dialog, the one with a Volatile column. */
    private static FileTable fileTable(Window dialog) {
        List tables = findAll(dialog, FileTable.class);
        for (int i = 0; i < tables.size(); i++) {
            // Six columns mark the table with the Volatile column among the dialog's file tables.
            if (((FileTable) tables.get(i)).getColumnCount() == 6) {
                return (FileTable) tables.get(i);
            }
        }
        fail("no file table");
        return null;
    }

    /**
     * Chooses a mode in the combo box the table's row editor shows for a
     * row, and ends the edit, without waiting.
     */
    private static void chooseMode(final FileTable table, final int row, final String mode) {
        // Not waiting, because the chosen mode can open the permissions dialog, which the test
        // thread must answer. Column 2 holds the mode.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.editCellAt(row, 2);
                // the combo box's editor ends the edit when an item is chosen
                ((JComboBox) table.getEditorComponent()).setSelectedItem(mode);
            }
        });
    }
}
