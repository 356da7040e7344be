package com.hp.gps.view.gui.test;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.view.gui.dialogs.SPBLicenseDialog;
import com.hp.gps.view.gui.dialogs.SwpackageDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.help.JHelp;
import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Tests the jobs of the Help menu of the desktop program: the help set,
 * its topics for what is clicked on, for the dialogs' Help buttons and
 * for the links of the Policy Help tab, the licence and About.  Needs a
 * display, and the licence text of install.sh.
 */
public class HelpActionsTest extends GuiTestCase {
    static String identR = "@(#) $Revision$";
    static String identD = "$Date$";

    /** The home topic of the help set. */
    private static final String HOME = "overview";

    /**
     * Constructs a test case with the given name.
     * @param name the name of the test.
     */
    public HelpActionsTest(String name) {
        super(name);
    }

    /**
     * SPB Help and the toolbar's Help button show the help set at its home
     * topic; Tutorial at the tutorial.
     * @throws Exception Unspecified.
     */
    public void testHelp() throws Exception {
        runAction(6, 0);
        assertEquals(HOME, topic());
        runAction(6, 2);
        assertEquals(msg.getString("cshLinks.tutorial"), topic());
        // Index 13 depends on the toolbar's component order, separators included. Adding or
        // removing a toolbar item shifts it.
        press(toolbar().getComponentAtIndex(13));
        assertEquals(HOME, topic());
    }

    /**
     * A dialog's Help button shows the dialog's topic; On Context the
     * topic of what is clicked on next.
     * @throws Exception Unspecified.
     */
    public void testContextHelp() throws Exception {
        openPsf(writeFile("demo.psf", "product\n    tag DEMO\n    fileset\n        tag RUN\n"
                          + "        file /etc/hosts /opt/demo/hosts\n    end\nend\n"));
        runAction(4, 1);
        Window dialog = waitForWindow(SwpackageDialog.class);
        press(dialog, msg.getString("GUI.help"));
        assertEquals(msg.getString("cshLinks.swpackageDialog"), topic());
        press(dialog, msg.getString("GUI.cancel"));

        runAction(6, 1);
        click(find(explore, JList.class, null));
        assertEquals(msg.getString("cshLinks.messageList"), topic());
        runAction(6, 1);
        // On Context is armed again first. The next press on this toolbar component must give that
        // component's topic.
        click(toolbar().getComponentAtIndex(11));
        assertEquals(msg.getString("cshLinks.swpackageDialog"), topic());
    }

    /**
     * A link of the Policy Help tab shows its topic; a topic the help set
     * lacks gives a message instead.
     * @throws Exception Unspecified.
     */
    public void testPolicyHelpLinks() throws Exception {
        // There is one link to a topic the help set has and one to a topic it lacks.
        final String text = "See <a href=\"productDialog\">Product</a> or <a href=\"noSuchTopic\">nothing</a>.";
        onEdt(new Runnable() {
            public void run() {
                explore.displayHelp(Arrays.asList(new String[] {text}));
            }
        });
        JTabbedPane lower = (JTabbedPane) find(explore, JTabbedPane.class, msg.getString("GPSExplore.PSFTab"));
        // Index 1 of the lower tabbed pane is taken as the Policy Help tab.
        selectTab(lower, 1);
        JEditorPane pane = (JEditorPane) find((Container) lower.getComponentAt(1), JEditorPane.class, null);

        clickLink(pane, "Product");
        assertEquals("productDialog", topic());
        clickLink(pane, "nothing");
        JOptionPane box = (JOptionPane) find(waitForWindow(JOptionPane.class), JOptionPane.class, null);
        assertEquals(msg.getString("GPSExplore.noTopicHelp"), box.getMessage());
        answer(JOptionPane.OK_OPTION);
    }

    /**
     * License shows the licence text; About the product and its version.
     * @throws Exception Unspecified.
     */
    public void testLicenseAndAbout() throws Exception {
        runAction(6, 4);
        Window dialog = waitForWindow(SPBLicenseDialog.class);
        JTextArea license = (JTextArea) find(dialog, JTextArea.class, null);
        // The licence must match the file character for character.
        assertEquals(read(new File(GPScommonConstants.LICENSEFILE)), license.getText());
        press(dialog, msg.getString("GUI.ok"));
        assertFalse(dialog.isShowing());

        runAction(6, 5);
        JOptionPane box = (JOptionPane) find(waitForWindow(JOptionPane.class), JOptionPane.class, null);
        String version = ResourceBundle.getBundle("properties.GPSversion").getString("gpsversion");
        // The message is the title, a newline, then the version line with gpsversion filled in.
        assertEquals(msg.getString("GPSExplore.gpsTitle") + "\n"
                     + MessageFormat.format(msg.getString("GPSExplore.aboutVersion"), new Object[] {version}),
                     box.getMessage());
        answer(JOptionPane.OK_OPTION);
    }

    /** Returns the tool bar of the main window. */
    private JToolBar toolbar() {
        return (JToolBar) find(explore, JToolBar.class, null);
    }

    /** Presses a button on the event dispatch thread. */
    private void press(Component button) throws Exception {
        final AbstractButton pressed = (AbstractButton) button;
        // invokeLater returns at once, even when doClick opens a modal window. flush then lets the
        // click's work finish before the caller asserts.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                pressed.doClick();
            }
        });
        flush();
    }

    /** Queues a press of the left mouse button on a component. */
    private void click(Component component) throws Exception {
        // The event is posted to the system queue rather than dispatched to the component. It
        // therefore travels the way a real press does, where On Context waits for the next press.
        // The point (2, 2) lies inside the component.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
            new MouseEvent(component, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                           InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
        flush();
    }

    /** Clicks on a text of an HTML pane. */
    private void clickLink(final JEditorPane pane, String text) throws Exception {
        // This is the document's own text, without the HTML tags, so an index into it is a model
        // offset that modelToView accepts.
        String shown = pane.getDocument().getText(0, pane.getDocument().getLength());
        // The offset is one past where the text starts, so the point lies inside the link rather
        // than on its boundary with the text before it. The text must be shown in the pane, or
        // indexOf gives -1 and the click lands at offset 0.
        final Rectangle at = pane.modelToView(shown.indexOf(text) + 1);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The event is sent through invokeLater and dispatched straight to the pane, at
                // the middle of the line's height. The test thread does not wait for it, so the
                // message box of a missing topic cannot block the test.
                pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                                                  0, at.x, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1));
            }
        });
        flush();
    }

    /** Waits for the help window and returns the ID of the topic it shows. */
    private String topic() throws Exception {
        // Polls until a showing window holds a JHelp with a current ID, flushing the queue each
        // round. A hidden help window from an earlier step does not count.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            flush();
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                JHelp help = (JHelp) find(windows[i], JHelp.class, null);
                // The current ID is still null before the help set has shown a topic.
                if (windows[i].isShowing() && help != null && help.getModel().getCurrentID() != null) {
                    return help.getModel().getCurrentID().id;
                }
            }
            Thread.sleep(100);
        }
        fail("no help window");
        // This line is never reached, because fail throws.
        return null;
    }
}
