package com.hp.gps.view.gui.test;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.tables.AttributeTable;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;

/**
 * What the tests of the desktop program's jobs share: a directory of the
 * sandbox for each test, the main window, and the means to run the
 * actions of its menus on the event dispatch thread and to answer, from
 * the test thread, the dialogs they open.  Needs a display.
 */
public abstract class GuiTestCase extends TestCase {
    static String identR = "@(#) $Revision$";
    static String identD = "$Date$";

    /** How long to wait for a dialog or a view, in milliseconds. */
    protected static final long TIMEOUT = 30000;

    protected static GPSmsg msg = new GPSmsg();

    protected GPSExplore explore;
    protected File dir;

    /**
     * Constructs a test case with the given name.
     * @param name the name of the test.
     */
    public GuiTestCase(String name) {
        super(name);
    }

    /**
     * Empties the test's directory of the sandbox and shows the main
     * window.
     * @throws Exception Unspecified.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Each test gets sandBox/gui/<test name>. Without the sandBox property, the path is just
        // gui/<test name>.
        dir = new File(System.getProperty("sandBox"), "gui/" + getName());
        // listFiles gives null when the directory does not exist yet. Only files are removed,
        // because delete fails on a directory that is not empty.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        dir.mkdirs();
        // The window is built and shown on the event dispatch thread and waited for, so explore is
        // set before any test runs.
        onEdt(new Runnable() {
            public void run() {
                explore = new GPSExplore();
                explore.setVisible(true);
            }
        });
    }

    /**
     * Closes every window left open.
     * @throws Exception Unspecified.
     */
    protected void tearDown() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // getWindows holds every window of the process, including dialogs from earlier
                // steps.
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    windows[i].dispose();
                }
            }
        });
        super.tearDown();
    }

    /** Writes a file into the test directory. */
    protected File writeFile(String name, String text) throws IOException {
        File file = new File(dir, name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    /** Returns the text of a file. */
    protected String read(File file) throws IOException {
        return read(new FileReader(file));
    }

    /** Returns the text read from a reader, and closes it. */
    protected String read(Reader reader) throws IOException {
        StringBuffer text = new StringBuffer();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) > 0) {
            text.append(buf, 0, n);
        }
        reader.close();
        return text.toString();
    }

    /**
     * Runs the action of a menu item on the event dispatch thread, as a
     * click on the item does, without waiting.
     */
    protected void runAction(int menu, int item) {
        final JMenuItem menuItem = explore.getJMenuBar().getMenu(menu).getItem(item);
        // invokeLater, not invokeAndWait: an action that opens a modal dialog returns only when
        // the dialog closes, and the test thread has to answer it first.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Calling the action directly needs no open menu.
                menuItem.getAction().actionPerformed(
                    new ActionEvent(menuItem, ActionEvent.ACTION_PERFORMED, menuItem.getActionCommand()));
            }
        });
    }

    /** Runs a File menu action and returns the file chooser it shows. */
    protected JFileChooser startChooser(int item) throws Exception {
        runAction(0, item);
        // The chooser sits inside a JDialog, the only kind of window that showing looks at.
        return (JFileChooser) find(waitForWindow(JFileChooser.class), JFileChooser.class, null);
    }

    /** Chooses a file in a file chooser. */
    protected void approve(final JFileChooser chooser, final File file) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // Selecting and approving in one job means the chooser holds the file when approve
                // runs.
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }

    /** Opens a PSF through File > Open. */
    protected void openPsf(File file) throws Exception {
        approve(startChooser(1), file);
        waitForView(file.getAbsolutePath());
    }

    /** Answers the option pane that is showing. */
    protected void answer(int option) throws Exception {
        final JOptionPane pane = (JOptionPane) find(waitForWindow(JOptionPane.class), JOptionPane.class, null);
        // Setting the value closes the option pane's dialog and becomes the option that its caller
        // gets back.
        final Integer value = new Integer(option);
        onEdt(new Runnable() {
            public void run() {
                pane.setValue(value);
            }
        });
        flush();
    }

    /** Presses the button of a window that has the given text. */
    protected void press(Window window, String text) throws Exception {
        final AbstractButton button = (AbstractButton) find(window, AbstractButton.class, text);
        // Not waiting, for the same reason as runAction: the click can open a modal dialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        flush();
    }

    /**
     * Types a new title for the current PSF into the editor of its row of
     * the attribute table, and ends the edit.
     */
    protected void modifyTitle(final String title) throws Exception {
        final View view = explore.getCurrentView();
        final AttributeTable table = (AttributeTable) find(view, AttributeTable.class, null);
        onEdt(new Runnable() {
            public void run() {
                for (int row = 0; row < table.getRowCount(); row++) {
                    if ("title".equals(table.getValueAt(row, 0))) {
                        table.setRowSelectionInterval(row, row);
                        // as when the editor gets the focus
                        view.setComboFocus(false);
                        table.editCellAt(row, 1);
                        Container editor = (Container) table.getEditorComponent();
                        ((JTextComponent) find(editor, JTextComponent.class, null)).setText(title);
                        table.stopEditing(true);
                    }
                }
            }
        });
        // Proves that the edit reached the model.
        assertTrue(explore.getCurrentView().getModel().getModelModified());
    }

    /** Selects a tab on the event dispatch thread. */
    protected void selectTab(final JTabbedPane pane, final int index) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                pane.setSelectedIndex(index);
            }
        });
        flush();
    }

    /** Waits until the current view shows the given file. */
    protected View waitForView(String path) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            flush();
            View view = explore.getCurrentView();
            // The match is exact, so callers pass an absolute path, or a name such as Package1 for
            // a new PSF.
            if (view != null && path.equals(view.getSpecFilePath())) {
                return view;
            }
            Thread.sleep(100);
        }
        fail("no view of " + path);
        return null;
    }

    /** Waits for a showing dialog that is, or holds, a component of the given class. */
    protected Window waitForWindow(Class type) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            Window window = showing(type);
            if (window != null) {
                // Lets the new dialog handle its queued events before its components are read.
                flush();
                return window;
            }
            Thread.sleep(100);
        }
        fail("no dialog with " + type.getName());
        return null;
    }

    /** Returns a showing dialog that is, or holds, a component of the given class. */
    protected Window showing(Class type) {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof JDialog && windows[i].isShowing()
                && find(windows[i], type, null) != null) {
                return windows[i];
            }
        }
        return null;
    }

    /**
     * Returns the first component of the given class in a container, or the
     * container itself; with text, the first button, or tabbed pane with a
     * tab, of that text.
     */
    protected static Component find(Container container, Class type, String text) {
        // Depth-first, with the container itself checked before its children. Every Swing
        // component is a Container, so the search reaches all of them.
        if (type.isInstance(container) && matches(container, text)) {
            return container;
        }
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Tells whether a component has the given text, if any. */
    private static boolean matches(Component component, String text) {
        if (text == null) {
            return true;
        }
        if (component instanceof AbstractButton) {
            return text.equals(((AbstractButton) component).getText());
        }
        if (component instanceof JTabbedPane) {
            // A tabbed pane matches when any of its tabs has that title.
            return ((JTabbedPane) component).indexOfTab(text) >= 0;
        }
        return false;
    }

    /** Runs a job on the event dispatch thread and waits for it. */
    protected static void onEdt(Runnable job) throws Exception {
        // invokeAndWait throws when called on the event dispatch thread, so call this only from
        // the test thread.
        SwingUtilities.invokeAndWait(job);
    }

    /** Waits until the events queued so far have been handled. */
    protected static void flush() throws Exception {
        // The empty job is queued behind everything posted so far and runs in order. It also runs
        // while a modal dialog is showing, since that dialog keeps handling events.
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Runs the action of the item of the Structure menu's Add Element
     * submenu that has the given text, without waiting.
     */
    protected void runAddElement(String text) {
        // Item 0 of menu 2 is the Add Element submenu. getItem gives null for a separator, hence
        // the null check.
        JMenu submenu = (JMenu) explore.getJMenuBar().getMenu(2).getItem(0);
        for (int i = 0; i < submenu.getItemCount(); i++) {
            final JMenuItem item = submenu.getItem(i);
            if (item != null && text.equals(item.getText())) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        item.getAction().actionPerformed(
                            new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
                    }
                });
                return;
            }
        }
        fail("no Add Element item " + text);
    }

    /** Returns the tree of the current view. */
    protected StructureTree tree() {
        return explore.getCurrentView().getStructureTree();
    }

    /** Returns the first node, in preorder, of a tree that shows the given text. */
    protected static DefaultMutableTreeNode node(StructureTree tree, String text) {
        Enumeration nodes = tree.getRootNode().preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (text.equals(String.valueOf(node.getUserObject()))) {
                return node;
            }
        }
        fail("no node " + text);
        return null;
    }

    /** Selects the first node of a tree that shows the given text. */
    protected static void select(final StructureTree tree, String text) throws Exception {
        final DefaultMutableTreeNode node = node(tree, text);
        onEdt(new Runnable() {
            public void run() {
                // The path is expanded before it is selected so that the node is shown.
                TreePath path = new TreePath(node.getPath());
                tree.expandPath(path);
                tree.setSelectionPath(path);
            }
        });
        flush();
    }

    /** Selects the first node of the current view's tree that shows the given text. */
    protected void select(String text) throws Exception {
        select(tree(), text);
    }

    /** Returns the text of the selected node of the current view's tree. */
    protected String selected() {
        return String.valueOf(((DefaultMutableTreeNode) tree().getLastSelectedPathComponent()).getUserObject());
    }

    /** Returns the PSF text of the current view's model. */
    protected String psfText() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream print = new PrintStream(out);
        explore.getCurrentView().getModel().generateSpecInfo(print, 0);
        print.flush();
        return out.toString();
    }

    /** Returns the components of the given class in a container, in order. */
    protected static List findAll(Container container, Class type) {
        List found = new ArrayList();
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            // A match that is a container is also searched, so nested matches follow it in order.
            // Unlike find, the container itself is never included.
            if (type.isInstance(children[i])) {
                found.add(children[i]);
            }
            if (children[i] instanceof Container) {
                found.addAll(findAll((Container) children[i], type));
            }
        }
        return found;
    }

    /** Sets the text of a text component on the event dispatch thread. */
    protected static void type(final JTextComponent field, final String text) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                field.setText(text);
            }
        });
    }

    /** Returns the messages listed in the Messages tab, one to a line. */
    protected String messages() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < explore.getDisplayErrorList().getModel().getSize(); i++) {
            text.append(explore.getDisplayErrorList().getModel().getElementAt(i)).append('\n');
        }
        return text.toString();
    }
}
