package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.dialogs.ManageVDAs;
import com.hp.gps.view.gui.dialogs.TextAreaInputDialog;
import com.hp.gps.view.gui.tables.AttributeTable;
import com.hp.gps.view.gui.tables.CustomTableModel;
import com.hp.gps.view.gui.tables.ViewSpecTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Tests the attribute jobs of the desktop program: editing attributes in
 * the attribute table, the Policy Help of the selected attribute, the
 * View menu's attribute filters and tree expansion, Attributes > Manage
 * VDAs, and the validation messages with their Display filters.  Each
 * job runs through the program's own actions and editors on a PSF opened
 * in the window.  Needs a display.
 */
public class AttributesTest extends GuiTestCase {
    static String identR = "@(#) $Revision$";
    static String identD = "$Date$";

    /**
     * Constructs a test case with the given name.
     * @param name the name of the test.
     */
    public AttributesTest(String name) {
        super(name);
    }

    /**
     * Opens a PSF with an error (a wrong is_locatable value), a note (a
     * vendor-defined attribute) and a requisite.
     * @throws Exception Unspecified.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // RUN gives the error (is_locatable maybe) and the note (my_vda); the corequisite gives
        // MAN a requisite node whose child is a software specification.
        openPsf(writeFile("alpha.psf", "product\n    tag ALPHA\n    revision 1.0\n"
            + "    fileset\n        tag RUN\n        is_locatable maybe\n        my_vda hello\n"
            + "        file /etc/hosts /opt/alpha/hosts\n    end\n"
            + "    fileset\n        tag MAN\n        corequisites ALPHA.RUN\n"
            + "        file /etc/passwd /opt/alpha/passwd\n    end\nend\n"));
    }

    /**
     * The combo box editor sets an enumerated attribute, the text editor
     * a plain one, the "..." editor a multi-line one through its dialog; the Policy Help tab shows the
     * selected attribute's help; a software specification under a
     * requisite is shown read-only.
     * @throws Exception Unspecified.
     */
    public void testEditAttributes() throws Exception {
        select("fileset: MAN");
        AttributeTable table = table();
        assertTrue(table.getModel() instanceof CustomTableModel);
        // Column 0 holds the attribute names, which are never editable.
        assertFalse(table.isCellEditable(0, 0));
        final int locatable = row(table, "is_locatable");
        // is_locatable takes only listed values, so its editor is a combo box.
        final JComboBox combo = (JComboBox) startEdit(table, locatable);
        onEdt(new Runnable() {
            public void run() {
                combo.setSelectedItem("false");
            }
        });
        stopEdit(table);
        assertTrue(psfText(), psfText().indexOf("is_locatable false") > 0);

        table = table();
        Container text = (Container) startEdit(table, row(table, "revision"));
        // A plain attribute's editor has no button, unlike the "..." editor of a multi-line one.
        assertNull(find(text, AbstractButton.class, null));
        type((JTextField) find(text, JTextField.class, null), "2.0");
        stopEdit(table);
        assertTrue(psfText(), psfText().indexOf("        revision 2.0") > 0);

        table = table();
        int description = row(table, "description");
        final Container editor = (Container) startEdit(table, description);
        // invokeLater, not onEdt, so this thread is free to wait for the dialog the button opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) find(editor, AbstractButton.class, null)).doClick();
            }
        });
        Window dialog = waitForWindow(TextAreaInputDialog.class);
        type((JTextArea) find(dialog, JTextArea.class, null), "Manual pages");
        press(dialog, msg.getString("GUI.ok"));
        assertTrue(psfText(), psfText().indexOf("description \"Manual pages\"") > 0);

        table = table();
        selectRow(table, row(table, "architecture"));
        String architecture = help();
        // The help is read before the selection changes; a different attribute must show different
        // help.
        selectRow(table, row(table, "is_locatable"));
        assertTrue(architecture.length() > 0);
        assertFalse(architecture.equals(help()));

        // The first child of the requisite node is the software specification it names.
        final TreePath spec = new TreePath(((DefaultMutableTreeNode) node(tree(), "corequisites: ALPHA.RUN")
                                            .getFirstChild()).getPath());
        onEdt(new Runnable() {
            public void run() {
                tree().setSelectionPath(spec);
            }
        });
        flush();
        table = table();
        assertTrue(table.getModel() instanceof ViewSpecTableModel);
        assertEquals(3, table.getColumnCount());
        // In a specification's table, column 2 is never editable.
        assertFalse(table.isCellEditable(0, 2));
    }

    /**
     * View > Set Attributes alone shows only the attributes that have a
     * value, Show All every one, also with no element selected; Expand
     * and Collapse act on the tree and on the selected element.
     * @throws Exception Unspecified.
     */
    public void testViewOptions() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                tree().clearSelection();
            }
        });
        // Toggling twice with nothing selected leaves the filter as it was and must not fail
        // without an element.
        click(1, 1);
        click(1, 1);
        select("fileset: RUN");
        int all = table().getRowCount();
        click(1, 1);
        click(1, 2);
        click(1, 4);
        AttributeTable table = table();
        assertTrue(table.getRowCount() < all);
        for (int i = 0; i < table.getRowCount(); i++) {
            // Under the filter every row shown has a value; the row's name is the failure message.
            assertTrue(String.valueOf(table.getValueAt(i, 0)), String.valueOf(table.getValueAt(i, 1)).length() > 0);
        }
        runAction(1, 0);
        flush();
        assertEquals(all, table().getRowCount());
        assertTrue(explore.getJMenuBar().getMenu(1).getItem(2).isSelected());

        TreePath product = new TreePath(node(tree(), "product: ALPHA").getPath());
        TreePath fileset = new TreePath(node(tree(), "fileset: MAN").getPath());
        // Item 7 collapses the whole tree, item 6 expands it; items 9 and 8 do the same for the
        // selected element only.
        runAction(1, 7);
        flush();
        assertFalse(tree().isExpanded(product));
        runAction(1, 6);
        flush();
        assertTrue(tree().isExpanded(fileset));
        select("product: ALPHA");
        runAction(1, 9);
        flush();
        assertFalse(tree().isExpanded(product));
        runAction(1, 8);
        flush();
        assertTrue(tree().isExpanded(fileset));
    }

    /**
     * Attributes > Manage VDAs appends, reorders and deletes vendor-defined
     * attributes, refuses the name of a standard attribute, and OK sets
     * them on the element.
     * @throws Exception Unspecified.
     */
    public void testManageVDAs() throws Exception {
        select("fileset: MAN");
        runAction(3, 0);
        Window dialog = waitForWindow(ManageVDAs.class);
        AttributeTable vdas = (AttributeTable) find(dialog, AttributeTable.class, null);
        // MAN has no vendor-defined attributes, so the dialog starts with one empty row.
        assertEquals(1, vdas.getRowCount());
        set(vdas, 0, 0, "title");
        // "title" is a standard attribute: the refusal is answered OK and the cell is emptied.
        answer(JOptionPane.OK_OPTION);
        assertEquals("", vdas.getValueAt(0, 0));
        set(vdas, 0, 0, "docs");
        set(vdas, 0, 1, "hello");
        press(dialog, msg.getString("ManageVDAs.appendRow"));
        set(vdas, 1, 0, "other");
        set(vdas, 1, 1, "two");
        press(dialog, msg.getString("ManageVDAs.appendRow"));
        set(vdas, 2, 0, "spare");
        // "spare" is deleted before OK, so it must never reach the PSF.
        press(dialog, msg.getString("ManageVDAs.deleteRow"));
        selectRow(vdas, 1);
        // Moving row 1 up puts "other" first, and the PSF and the attribute table keep that order.
        press(dialog, msg.getString("ManageVDAs.moveUp"));
        assertEquals("other", vdas.getValueAt(0, 0));
        press(dialog, msg.getString("GUI.ok"));

        String psf = psfText();
        assertTrue(psf, psf.indexOf("other two") > psf.indexOf("tag MAN"));
        assertTrue(psf, psf.indexOf("docs hello") > psf.indexOf("other two"));
        assertTrue(psf, psf.indexOf("spare") < 0);
        // Each new vendor-defined attribute yields a note.
        assertTrue(messages().indexOf("other is a vendor-defined attribute") >= 0);
        assertEquals(row(table(), "other") + 1, row(table(), "docs"));
    }

    /**
     * The messages list errors and notes as the Display filters allow,
     * and keeps the filters in the user's properties; clicking a message
     * selects its object and attribute.
     * @throws Exception Unspecified.
     */
    public void testValidationMessages() throws Exception {
        showAllMessages();
        String all = messages();
        assertTrue(all, all.indexOf("E: ") >= 0);
        assertTrue(all, all.indexOf("N: ") >= 0);
        try {
            // Menu 5 item 1 is the Display submenu: item 2 hides notes, item 0 errors; each change
            // is written to the user's properties at once.
            click(5, 1, 2);
            assertTrue(messages().indexOf("N: ") < 0);
            assertEquals("false", stored("displayNotes"));
            click(5, 1, 0);
            assertEquals("", messages());
            assertEquals("false", stored("displayErrors"));
        } finally {
            showAllMessages();
        }
        assertEquals(all, messages());

        final JList list = explore.getDisplayErrorList();
        int error = all.substring(0, all.indexOf("E: ")).split("\n").length - 1;
        final Rectangle cell = list.getCellBounds(error, error);
        onEdt(new Runnable() {
            public void run() {
                // A single MOUSE_CLICKED two pixels inside the cell is what the list reacts to
                // when selecting the message's object.
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                                                  0, cell.x + 2, cell.y + 2, 1, false));
            }
        });
        flush();
        assertEquals("fileset: RUN", selected());
        AttributeTable table = table();
        assertEquals("is_locatable", table.getValueAt(table.getSelectedRow(), 0));
    }

    /** Returns the attribute table of the current view. */
    private AttributeTable table() {
        return (AttributeTable) find(explore.getCurrentView(), AttributeTable.class, null);
    }

    /** Returns the row of an attribute table that shows the given attribute. */
    private static int row(AttributeTable table, String name) {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (name.equals(table.getValueAt(i, 0))) {
                return i;
            }
        }
        // fail throws, so -1 is never returned.
        fail("no row " + name);
        return -1;
    }

    /** Selects a row of a table on the event dispatch thread. */
    private static void selectRow(final AttributeTable table, final int row) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(row, row);
            }
        });
        flush();
    }

    /**
     * Selects a row of the view's attribute table and starts editing its
     * value with the row's editor, as a click does; returns the editor's
     * component.
     */
    private Component startEdit(final AttributeTable table, final int row) throws Exception {
        selectRow(table, row);
        onEdt(new Runnable() {
            public void run() {
                // as when the editor gets the focus
                explore.getCurrentView().setComboFocus(false);
                table.editCellAt(row, 1);
            }
        });
        return table.getEditorComponent();
    }

    /** Ends the edit of the view's attribute table, keeping the value. */
    private static void stopEdit(final AttributeTable table) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // Only while an edit is open, since the edit may already be over.
                if (table.isEditing()) {
                    table.stopEditing(true);
                }
            }
        });
        flush();
    }

    /** Sets a cell of a table on the event dispatch thread, as its editor does. */
    private static void set(final AttributeTable table, final int row, final int column,
                            final String value) throws Exception {
        // invokeLater so the test thread can answer a dialog that the value raises, as "title"
        // does.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.setValueAt(value, row, column);
            }
        });
        flush();
    }

    /** Clicks a menu item, such as a check box item, on the event dispatch thread. */
    private void click(final int menu, final int item) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                explore.getJMenuBar().getMenu(menu).getItem(item).doClick();
            }
        });
        flush();
    }

    /** Clicks an item of a submenu on the event dispatch thread. */
    private void click(final int menu, final int submenu, final int item) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                ((JMenu) explore.getJMenuBar().getMenu(menu).getItem(submenu)).getItem(item).doClick();
            }
        });
        flush();
    }

    /** Checks every Validation > Display filter. */
    private void showAllMessages() throws Exception {
        JMenu display = (JMenu) explore.getJMenuBar().getMenu(5).getItem(1);
        // The Display submenu holds three filters.
        for (int i = 0; i < 3; i++) {
            if (!display.getItem(i).isSelected()) {
                click(5, 1, i);
            }
        }
    }

    /** Returns a property as stored in the user's properties file. */
    private static String stored(String key) throws Exception {
        Properties user = new Properties();
        // The filters are read back from the file the program writes, not from memory.
        FileInputStream in = new FileInputStream(new File(System.getProperty("user.home"),
                                                          ".spb/spbrc.properties"));
        user.load(in);
        in.close();
        return user.getProperty(key);
    }

    /** Returns the text of the Policy Help tab. */
    private String help() throws Exception {
        Document doc = explore.getRulesHelpDoc();
        // Trimmed so that a help text of whitespace alone counts as empty.
        return doc.getText(0, doc.getLength()).trim();
    }
}
