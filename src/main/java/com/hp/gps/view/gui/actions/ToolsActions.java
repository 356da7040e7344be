package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.dialogs.SwpackageDialog;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.help.CSH;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * This class contains all the tools menu actions.
 * 
 */
public class ToolsActions {
    /** These lines are used for version checking purposes. */
    private static String ident_r = "@(#) $Revision: 1.11 $";
    /** These lines are used for version checking purposes. */
    private static String ident_d = "$Date: 2004/05/07 19:56:38 $";
    /** This contains the GPSmsg object used to access the properties. */
    private static GPSmsg msg = new GPSmsg();
    /** Contains a GIF used for labeling the package button. */
    private ImageIcon packageImage;
    /** Contains a GIF used for the icon associated with the config action. */
    private ImageIcon emptyImage;
    /** Contains a GIF used for a separator image. Used for CSH. */
    private ImageIcon separatorImage;
    /** Contains the action used to run the swpackage command. */
    private PackageAction packageAction;
    /** Contains the action used to edit software packages. */
    private ConfigAction configAction;
    /** This maintains a reference to the main gui window. */
    private GPSExplore gpsExplore;
    /** This hold an array containing all actions for the tools menu. */
    private Action[] toolsActions = new Action[2];
    /** Contains the actions common to all views. */
    private SPBActions spbActions;
    /** Maintains a handle to view controller for information. */
    private ViewController viewController;
    /** Contains the tool bar used with the swpackage action. Used for CSH. */
    private JToolBar toolbar;

    /**
     * Constructor. Creates the tools menu and all of its actions.
     * 
     * @param toolsMenu
     *            reference to the tools menu.
     * @param toolbar
     *            contains the tool bar containing the swpackage command. Used
     *            for CSH.
     * @param actions
     *            reference to the actions that are common to all views.
     * @param gpsExplore
     *            reference to the main window.
     * @param viewController
     *            reference to the view controller.
     */
    public ToolsActions(JMenu toolsMenu, JToolBar toolbar, SPBActions actions, GPSExplore gpsExplore, ViewController viewController) {
	this.gpsExplore = gpsExplore;
	this.spbActions = actions;
	this.toolbar = toolbar;
	this.viewController = viewController;
	// The actions must exist before the loop below, since it builds the menu from toolsActions in
	// array order.
	createActions();
	// Array order is menu order. A null slot becomes a separator, so index 0 must stay the package
	// action for setAccelerators.
	for (int indx = 0; indx < this.toolsActions.length; indx++) {
	    Action action = this.toolsActions[indx];
	    if (action != null) {
		toolsMenu.add(new JMenuItem(this.toolsActions[indx]));
	    } else { // Handle menu separators.
		toolsMenu.addSeparator();
	    }
	}
	// The separator label carries its own help ID, so context-sensitive help on the gap after the
	// package button still resolves.
	JLabel separatorLabel = new JLabel(this.separatorImage);
	CSH.setHelpIDString(separatorLabel, msg.getString("cshLinks.separatorButton"));
	// The same PackageAction object backs both the menu item and this toolbar button, so they
	// share text, icon and enabled state.
	JButton button = toolbar.add(this.packageAction);
	button.setToolTipText(msg.getString("ToolTip.packageButton"));
	toolbar.add(separatorLabel);

	// This runs after the menu is filled because it addresses item 0 by position.
	setAccelerators(toolsMenu);
	// This must follow the toolbar additions above. The help link is set by a fixed toolbar index.
	setCSHLinks();
    }

    /**
     * Runs the swpackage command and displays its output in the command
     * output window.
     * 
     * @param cmd
     *            the swpackage command to be executed.
     */
    private void buildPackage(String cmd) {
	// This stays null if swPackage throws. In that case displayCmdOutput is never reached with it.
	String output = null;

	try {
	    // The result of swPackage is cast to String, so a non-String result raises
	    // ClassCastException here.
	    output = (String) ModelManager.getInstance().swPackage(cmd);
	    // Display the output of the command in the command
	    // output window.
	    gpsExplore.displayCmdOutput(output, false);
	} catch (java.io.IOException ioe) {
	    // The error is not reported to the user.
	} catch (GPSStructureException gpse) {
	    // Display output to command output window.
	    gpsExplore.displayCmdOutput(gpse.getMessage(), false);
	    // Inform the user that the command completed with errors.
	    JOptionPane.showMessageDialog(gpsExplore, msg.getString("SwpackageDialog.exitErrors") + "\n" + msg.getString("SwpackageDialog.seeOutput"), msg.getString("GUI.error"),
		    JOptionPane.ERROR_MESSAGE);

	}
    }

    /**
     * Sets the accelerators used for accessing items in menus when the
     * accelerator has been assigned.
     * 
     * @param toolsMenu
     *            contains the reference to the menu.
     */
    private void setAccelerators(JMenu toolsMenu) {
	// This sets Ctrl+P on the first tools item, the package action. If the first entry were a
	// separator, getItem would return null.
	toolsMenu.getItem(0).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
    }

    /** Creates the actions associated with the different menu items. */
    private void createActions() {
	// Paths resolve relative to GPSExplore's package. A missing image makes getResource return
	// null, which the ImageIcon constructor does not accept.
	packageImage = new ImageIcon(GPSExplore.class.getResource("images/swpackage.gif"));
	emptyImage = new ImageIcon(GPSExplore.class.getResource("images/empty.gif"));
	separatorImage = new ImageIcon(GPSExplore.class.getResource("images/separator.gif"));

	// The mnemonic P matches the Ctrl+P accelerator set on this item.
	this.packageAction = new PackageAction(this, msg.getString("GPSExplore.tmSwPackage"), packageImage, new Integer(KeyEvent.VK_P));
	this.configAction = new ConfigAction(this, msg.getString("GPSExplore.tmconfigPackage"), emptyImage, new Integer(KeyEvent.VK_C));

	// Both slots are filled, so the tools menu gets no separators and has exactly two items.
	this.toolsActions[0] = packageAction;
	this.toolsActions[1] = configAction;
    }

    /** Sets the Context Sensitive Help links to the toolbar buttons. */
    private void setCSHLinks() {
	// Index 11 counts every component already on the toolbar. Adding or removing earlier toolbar
	// items moves which component receives this help ID.
	CSH.setHelpIDString(toolbar.getComponentAtIndex(11), msg.getString("cshLinks.swpackageDialog"));
    }

    /** This class represents the config action. */
    static class ConfigAction extends AbstractAction {
	/** Reference to the outer class. */
	private final ToolsActions owner;

	/**
	 * Constructor. Creates the Config action using the parameters passed to
	 * it.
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
	public ConfigAction(ToolsActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This will bring up a dialog box
	 * for editing a software package.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    // The controller is assumed to always have a current view with a model. A null here
	    // throws.
	    View currentView = owner.viewController.getCurrentView();
	    SwThingy model = currentView.getModel();
	    // Check to see if the current view has been saved. If it has not,
	    // save the view first.
	    if ((!currentView.isSaved()) || model.getModelModified()) {
		// The view must be saved before a package command may be edited.
		owner.viewController.executeAction(0, 5, null);
	    }
	    // Get the current view again after the save.
	    currentView = owner.viewController.getCurrentView();
	    currentView.getPackageCmd();
	    // Make sure that the current view has been saved and then bring up
	    // the dialog for editing the package command.
	    if (currentView.isSaved()) {
		// Size and location are set before setVisible, so the dialog first appears at 550 by 390,
		// centred on the main window.
		SwpackageDialog packageDialog = new SwpackageDialog(owner.gpsExplore, msg.getString("SwpackageDialog.packageTitle"), true, owner.viewController);
		packageDialog.setSize(550, 390);
		packageDialog.setResizable(true);
		packageDialog.setLocationRelativeTo(owner.gpsExplore);
		packageDialog.setVisible(true);
		packageDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	    }
	}
    }

    /** This class represents the package action. */
    static class PackageAction extends AbstractAction {
	/** Reference to the outer class. */
	private final ToolsActions owner;

	/**
	 * Constructor. Creates the package action using the parameters passed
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
	public PackageAction(ToolsActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    // Only name, icon and mnemonic are set. The accelerator is added on the menu item by
	    // ToolsActions.
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This will execute the swpackage
	 * command on the current view. If there is no swpackage command specify,
	 * the edit package dialog will be displayed.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    View currentView = owner.viewController.getCurrentView();
	    SwThingy model = currentView.getModel();
	    // Check to see if the current view has been saved. If it has not,
	    // save the view first.
	    if ((!currentView.isSaved()) || model.getModelModified()) {
		// The view must be saved before a package command may be edited.
		owner.viewController.executeAction(0, 5, null);
	    }
	    // The view is fetched again after the save step, so the command and saved state are read
	    // from whatever view is current afterwards.
	    currentView = owner.viewController.getCurrentView();
	    String cmd = currentView.getPackageCmd();
	    // If we aren't successful in saving the view, we do not want to
	    // package the output.
	    if (currentView.isSaved()) {
		// A null or empty command falls through to the edit dialog, so the user can define one.
		if (GPSUtils.stringNotEmpty(cmd)) {
		    // A swpackage command has been specified for this view.
		    // Warn the user if the depot file already exists, since it
		    // will be replaced.
		    int index = cmd.indexOf('@');

		    // The depot name starts two characters after the '@'.
		    String packageName = cmd.substring(index + 2, cmd.length());
		    // The depot path is everything from two characters after the first '@'. For "... @
		    // /tmp/app.depot", index+2 skips the '@' and the space, giving "/tmp/app.depot". With
		    // no '@', index is -1 and the path is the whole command minus its first character. The
		    // '@' must not be the last character, or substring throws.
		    File depot = new File(packageName);
		    // If the depot already exists, warn the user that it will
		    // be replaced.
		    if (depot.exists() && depot.isFile()) {
			// The overwrite prompt appears only for an existing regular file. A path that does not
			// exist is packaged without asking.
			int response = JOptionPane.showConfirmDialog(owner.gpsExplore, msg.getString("SwpackageDialog.pkgPart1") +
				GPScommonConstants.BLANK + packageName + GPScommonConstants.BLANK + msg.getString("SwpackageDialog.pkgMsgPart2") + "\n" +
				msg.getString("SwpackageDialog.pkgMsgPart3"), msg.getString("SwpackageDialog.pkgMsgTitle"), JOptionPane.YES_NO_OPTION);
			// Closing the dialog returns CLOSED_OPTION, which goes to the default branch and does
			// nothing.
			switch (response) {
			// If the user answered yes, package the output.
			case JOptionPane.YES_OPTION:
			    owner.buildPackage(cmd);
			    break;
			case JOptionPane.NO_OPTION:
			default:
			    // Don't do anything.
			    break;
			}
		    } else {
			// If the packageName is really a directory, launch the
			// Edit package dialog.
			if (depot.isDirectory()) {
			    // A directory target opens the edit dialog instead of packaging. That dialog
			    // repeats the save check on the same current view.
			    owner.configAction.actionPerformed(e);
			} else {
			    // This branch is reached when the target does not exist yet, or is neither a file
			    // nor a directory.
			    owner.buildPackage(cmd);
			}
		    }
		} else { // Swpackage cmd is empty. Call edit package and bring
			 // up a dialog box.
		    owner.configAction.actionPerformed(e);
		}
	    }
	}
    }
}
