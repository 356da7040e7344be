package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.GPSRevision;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.dialogs.SPBLicenseDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * This class contains all the help menu actions and the help tool bar
 * button.  The help is the JavaHelp help set named by the property
 * "helpset"; its topics are found by the help IDs of the cshLinks.*
 * messages.
 */
public class HelpActions {
    /** These lines are used for version checking purposes. */
    private static final String identR = "@(#) $Revision$";
    /** These lines are used for version checking purposes. */
    private static final String identD = "$Date$";
    /** This contains the GPSmsg object used to access the properties. */
    private static GPSmsg msg = new GPSmsg();
    /** Contains a GIF used for labeling the help button. */
    private ImageIcon helpImage;
    /** Contains an empty GIF. */
    private ImageIcon emptyImage;
    /** Contains the action that shows the help set. */
    private SPBHelpAction spbHelpAction;
    /** Contains the action that shows the help of a component clicked on. */
    private OnContextAction onContextAction;
    /** Contains the action that shows the tutorial. */
    private TutorialAction tutorialAction;
    /** Contains the action that shows the license. */
    private LicenseAction licenseAction;
    /** Contains the action that shows the product and its version. */
    private AboutAction aboutAction;
    /** This holds an array containing all actions for the help menu. */
    private Action[] helpActions = new Action[6];
    /** This maintains a reference to the main gui window. */
    private GPSExplore gpsExplore;
    /** The help set; null if it could not be loaded. */
    private HelpSet helpSet;
    /** Shows the help set; null if it could not be loaded. */
    private HelpBroker helpBroker;

    /**
     * Constructor. Creates the help menu, the help tool bar button and
     * all of their actions, and loads the help set.
     * 
     * @param helpMenu
     *            reference to the help menu.
     * @param toolbar
     *            contains the reference to the toolbar.
     * @param actions
     *            reference to the actions that are common to all views.
     * @param gpsExplore
     *            reference to the main window.
     * @param viewController
     *            reference to the view controller.
     */
    public HelpActions(JMenu helpMenu, JToolBar toolbar, SPBActions actions, GPSExplore gpsExplore, ViewController viewController) {
	this.gpsExplore = gpsExplore;
	loadHelpSet();
	createActions();
	for (int indx = 0; indx < this.helpActions.length; indx++) {
	    Action action = this.helpActions[indx];
	    if (action != null) {
		helpMenu.add(new JMenuItem(this.helpActions[indx]));
	    } else { // Handle menu separators.
		helpMenu.addSeparator();
	    }
	}
	JButton button = toolbar.add(this.spbHelpAction);
	button.setToolTipText(msg.getString("ToolTip.helpButton"));
    }

    /**
     * Shows the help window at the topic of the given help ID. A help ID
     * that the help set lacks gives a message box instead.
     * 
     * @param window
     *            the window asking for help; the help window is opened
     *            for it, so that a modal dialog does not block it.
     * @param display
     *            true to show the help window, false to hide it.
     * @param helpID
     *            the ID of the topic; null keeps the current topic.
     */
    public void showHelp(Window window, boolean display, String helpID) {
	if (helpBroker == null) {
	    noTopicHelp(window);
	    return;
	}
	try {
	    if (helpID != null) {
		helpBroker.setCurrentID(helpID);
	    }
	    if (helpBroker instanceof DefaultHelpBroker) {
		((DefaultHelpBroker) helpBroker).setActivationWindow(window);
	    }
	    helpBroker.setDisplayed(display);
	} catch (BadIDException bide) {
	    noTopicHelp(window);
	}
    }

    /**
     * Tells the user that there is no help for what was asked.
     * 
     * @param window
     *            the window the message box belongs to.
     */
    private void noTopicHelp(Window window) {
	JOptionPane.showMessageDialog(window, msg.getString("GPSExplore.noTopicHelp"), msg.getString("GPSExplore.noTopicHelpTitle"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Loads the help set named by the property "helpset" from the class
     * path and creates its help broker. If it cannot be found or read,
     * the help actions only say that there is no help.
     */
    private void loadHelpSet() {
	ClassLoader loader = HelpActions.class.getClassLoader();
	URL url = HelpSet.findHelpSet(loader, GPSProperties.getProperty("helpset"));
	if (url == null) {
	    return;
	}
	try {
	    helpSet = new HelpSet(loader, url);
	    helpBroker = helpSet.createHelpBroker();
	} catch (HelpSetException hse) {
	    helpSet = null;
	    helpBroker = null;
	}
    }

    /** Creates the actions associated with the different menu items. */
    private void createActions() {
	helpImage = new ImageIcon(GPSExplore.class.getResource("images/help.gif"));
	emptyImage = new ImageIcon(GPSExplore.class.getResource("images/empty.gif"));

	this.spbHelpAction = new SPBHelpAction(this, msg.getString("GPSExplore.hmHelp"), helpImage, new Integer(KeyEvent.VK_H));
	this.onContextAction = new OnContextAction(this, msg.getString("GPSExplore.hmOnContext"), emptyImage, new Integer(KeyEvent.VK_C));
	this.tutorialAction = new TutorialAction(this, msg.getString("GPSExplore.hmTutorial"), emptyImage, new Integer(KeyEvent.VK_T));
	this.licenseAction = new LicenseAction(this, msg.getString("GPSExplore.hmLicense"), emptyImage, new Integer(KeyEvent.VK_L));
	this.aboutAction = new AboutAction(this, msg.getString("GPSExplore.hmAbout"), emptyImage, new Integer(KeyEvent.VK_A));

	this.helpActions[0] = spbHelpAction;
	this.helpActions[1] = onContextAction;
	this.helpActions[2] = tutorialAction;
	// Index 3 is a separator.
	this.helpActions[4] = licenseAction;
	this.helpActions[5] = aboutAction;
    }

    /** This class represents the action that shows the help set. */
    static class SPBHelpAction extends AbstractAction {
	/** Reference to the outer class. */
	private final HelpActions owner;

	/**
	 * Constructor. Creates the help action using the parameters passed
	 * to it.
	 * 
	 * @param owner
	 *            reference to the class that created this action.
	 * @param text
	 *            text associated with this action.
	 * @param icon
	 *            Image used to label this action.
	 * @param mnemonic
	 *            keyboard mnemonic.
	 */
	public SPBHelpAction(HelpActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This shows the help window
	 * at the home topic of the help set.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    String homeID = null;
	    if (owner.helpSet != null && owner.helpSet.getHomeID() != null) {
		homeID = owner.helpSet.getHomeID().id;
	    }
	    owner.showHelp(owner.gpsExplore, true, homeID);
	}
    }

    /** This class represents the context sensitive help action. */
    static class OnContextAction extends AbstractAction {
	/** Reference to the outer class. */
	private final HelpActions owner;

	/**
	 * Constructor. Creates the context help action using the parameters
	 * passed to it.
	 * 
	 * @param owner
	 *            reference to the class that created this action.
	 * @param text
	 *            text associated with this action.
	 * @param icon
	 *            Image used to label this action.
	 * @param mnemonic
	 *            keyboard mnemonic.
	 */
	public OnContextAction(HelpActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. The cursor turns into the
	 * help cursor; the help of the component then clicked on is shown.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (owner.helpBroker == null) {
		owner.noTopicHelp(owner.gpsExplore);
		return;
	    }
	    try {
		new CSH.DisplayHelpAfterTracking(owner.helpBroker).actionPerformed(e);
	    } catch (BadIDException bide) {
		owner.noTopicHelp(owner.gpsExplore);
	    }
	}
    }

    /** This class represents the tutorial action. */
    static class TutorialAction extends AbstractAction {
	/** Reference to the outer class. */
	private final HelpActions owner;

	/**
	 * Constructor. Creates the tutorial action using the parameters
	 * passed to it.
	 * 
	 * @param owner
	 *            reference to the class that created this action.
	 * @param text
	 *            text associated with this action.
	 * @param icon
	 *            Image used to label this action.
	 * @param mnemonic
	 *            keyboard mnemonic.
	 */
	public TutorialAction(HelpActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This shows the help window
	 * at the tutorial.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    owner.showHelp(owner.gpsExplore, true, msg.getString("cshLinks.tutorial"));
	}
    }

    /** This class represents the license action. */
    static class LicenseAction extends AbstractAction {
	/** Reference to the outer class. */
	private final HelpActions owner;

	/**
	 * Constructor. Creates the license action using the parameters
	 * passed to it.
	 * 
	 * @param owner
	 *            reference to the class that created this action.
	 * @param text
	 *            text associated with this action.
	 * @param icon
	 *            Image used to label this action.
	 * @param mnemonic
	 *            keyboard mnemonic.
	 */
	public LicenseAction(HelpActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This shows the license text
	 * in a modal dialog.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    SPBLicenseDialog licenseDialog = new SPBLicenseDialog(owner.gpsExplore, msg.getString("SPBLicenseDialog.license"), true);
	    licenseDialog.setSize(550, 450);
	    licenseDialog.setLocationRelativeTo(owner.gpsExplore);
	    licenseDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	    licenseDialog.setVisible(true);
	}
    }

    /** This class represents the about action. */
    static class AboutAction extends AbstractAction {
	/** Reference to the outer class. */
	private final HelpActions owner;

	/**
	 * Constructor. Creates the about action using the parameters passed
	 * to it.
	 * 
	 * @param owner
	 *            reference to the class that created this action.
	 * @param text
	 *            text associated with this action.
	 * @param icon
	 *            Image used to label this action.
	 * @param mnemonic
	 *            keyboard mnemonic.
	 */
	public AboutAction(HelpActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This shows the name of the
	 * product and its version.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    Object[] msgArgs = { GPSRevision.getRevision() };
	    JOptionPane.showMessageDialog(owner.gpsExplore, msg.getString("GPSExplore.gpsTitle") + "\n" + msg.getString("GPSExplore.aboutVersion", msgArgs), msg.getString("GPSExplore.hmAbout"),
		    JOptionPane.INFORMATION_MESSAGE);
	}
    }
}
