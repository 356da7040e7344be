package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.dialogs.AssociatePSFDepotDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * This class contains all the validation menu actions.
 * 
 */
public class ValidationActions {
    /** These lines are used for version checking purposes. */
    private static String ident_r = "@(#) $Revision: 1.12 $";
    /** These lines are used for version checking purposes. */
    private static String ident_d = "$Date: 2004/03/11 17:35:49 $";
    /** This contains the GPSmsg object used to access the properties. */
    private static GPSmsg msg = new GPSmsg();
    /** Maintains a reference to the properties. */
    private static GPSProperties props = new GPSProperties();
    /** Contains a GIF used for labeling the validation button. */
    private ImageIcon validateImage;
    /** Contains an empty GIF. */
    private ImageIcon emptyImage;
    /** Contains a GIF used for a separator image. */
    private ImageIcon separatorImage;
    /** Contains the action used to validate an installroot. */
    private ValidateAction validateAction;
    /** Contains the action used to associate a swd to a PSF. */
    private AssociateAction associateAction;
    /** Contains the action used to display errors in the message window. */
    private ErrorAction errorAction;
    /** Contains the action used to display warnings in the message window. */
    private WarningAction warningAction;
    /** Contains the action used to display notes in the message window. */
    private NoteAction noteAction;
    /** This contains the submenu that will be used for the display submenu. */
    private JMenu displayMenu = new JMenu(msg.getString("GPSExplore.vmDisplay"));
    /** This maintains a reference to the main gui window. */
    private GPSExplore gpsExplore;
    /** This maintains a reference to the software package. */
    private SwThingy currentModel;
    /** This holds an array containing all actions for the validation menu. */
    private Action[] validationActions = new Action[3];
    /** This holds an array containing all actions for the display menu. */
    private Action[] displayActions = new Action[3];
    /** Actions common to all views will be obtained from here. */
    private SPBActions spbActions;
    /** Maintains a handle to view controller for information. */
    private ViewController viewController;

    /**
     * Constructor. Creates the validation menu and all of its actions.
     * 
     * @param validationMenu
     *            reference to the validation menu.
     * @param toolbar
     *            contains the reference to the toolbar.
     * @param actions
     *            reference to the actions that are common to all views.
     * @param gpsExplore
     *            reference to the main window.
     * @param viewController
     *            reference to the view controller.
     */
    public ValidationActions(JMenu validationMenu, JToolBar toolbar, SPBActions actions, GPSExplore gpsExplore, ViewController viewController) {
	this.gpsExplore = gpsExplore;
	this.spbActions = actions;
	this.viewController = viewController;
	// Both arrays must be filled before the loops below. The display actions feed the submenu
	// built after the main menu.
	createDisplayActions();
	createActions();
	// Slot 1 is always the Display submenu, whatever the array holds there. Other null slots
	// become separators. The resulting menu is validate, Display, associate.
	for (int indx = 0; indx < this.validationActions.length; indx++) {
	    Action action = this.validationActions[indx];
	    if ((indx != 1) && (action != null)) {
		validationMenu.add(new JMenuItem(this.validationActions[indx]));
	    } else if (indx == 1) { // This handles the displayMenu menu array.
		validationMenu.add(displayMenu);
	    } else { // Handle menu separators.
		validationMenu.addSeparator();
	    }
	}
	// Add all of the checkbox actions to the display menu.
	for (int indx = 0; indx < this.displayActions.length; indx++) {
	    Action action = this.displayActions[indx];
	    if (action != null) {
		displayMenu.add(new JCheckBoxMenuItem(this.displayActions[indx]));
	    }
	}

	// Item 0 is the validate action, which gets Ctrl+Shift+V.
	setAccelerators(validationMenu);
	// This must run after the check boxes are added. It addresses them by position: 0 errors, 1
	// warnings, 2 notes.
	setSelectedDisplay();
	// Hide the validate and associate menu items.
	validationMenu.getItem(0).setVisible(false);
	// The hidden items stay in the menu, so positions 0 to 2 used elsewhere are unchanged.
	validationMenu.getItem(2).setVisible(false);
    }

    /**
     * This method returns the display menu.
     * 
     * @return contains reference to the display menu.
     */
    public JMenu getDisplayMenu() {
	return displayMenu;
    }

    /**
     * Updates the validation message window with the new validation messages.
     * This will filter the messages based on the user preference settings for
     * error messages.
     */
    private void updateValidationMessages() {
	Collection[] modelMessages;
	int error = 0;
	int warning = 0;
	int note = 0;
	ArrayList messageList;

	// This local shadows the field. getCurrentModel also updates the field as a side effect.
	SwThingy currentModel = getCurrentModel();
	if (currentModel != null) {
	    // The array is indexed as 0 notes, 1 warnings, 2 errors, and must hold at least three
	    // non-null collections. A null array leaves all counts at zero and the list empty.
	    modelMessages = currentModel.getValidationMessages();
	    messageList = new ArrayList();

	    if (modelMessages != null) {
		// Count the error messages.
		Collection errorCollection = modelMessages[2];
		// Counts cover all messages, even those filtered out below. The status shows totals, while
		// the list shows only the enabled kinds.
		error = errorCollection.size();

		// Count the warning messages.
		Collection warningCollection = modelMessages[1];
		warning = warningCollection.size();

		// Count the note messages.
		Collection noteCollection = modelMessages[0];
		note = noteCollection.size();

		// Display or remove error messages.
		if (spbActions.displayErrors()) {
		    // The list is always ordered errors, then warnings, then notes, regardless of the
		    // model array's order.
		    messageList.addAll(errorCollection);
		}

		// Display or remove warning messages.
		if (spbActions.displayWarnings()) {
		    // Add warning messages if displaying of warnings is enabled.
		    messageList.addAll(warningCollection);
		}

		// Display or remove note messages.
		if (spbActions.displayNotes()) {
		    messageList.addAll(noteCollection);
		}
	    }
	    // Must flush the property changes to the underlying file and then
	    // set the error status in the message view.
	    try {
		// The user properties are written even when the model returned no messages. Write failures
		// are ignored, and the status is still updated.
		GPSProperties.storeUserProperties();
	    } catch (java.io.FileNotFoundException fnfe) {
		// Ignored.
	    } catch (java.io.IOException ioe) {
		// Ignored.
	    }
	    // These calls are skipped entirely when there is no current model, so the previous status
	    // and list remain.
	    viewController.setValidationStatus(error, warning, note);
	    viewController.setValidationMessageList(messageList);
	}
    }

    /**
     * Retrieves the current model for the active view.
     */
    private SwThingy getCurrentModel() {
	// A current view is assumed to exist. Its model may be null, which callers check.
	View currentView = spbActions.getCurrentView();
	currentModel = currentView.getModel();
	return currentModel;
    }

    /**
     * Sets the appropriate check boxes for the display menu. This will make
     * it appear to the user that the last selection made from this menu will
     * have been saved.
     */
    private void setSelectedDisplay() {
	Boolean setSelected;
	// A non-empty user setting overrides the default property. A null or empty value falls back to
	// the default.
	String prop = GPSProperties.getUserProperty("displayErrors");
	if (GPSUtils.stringNotEmpty(prop)) {
	    // Boolean(String) is true only for "true" in any case. "TRUE" checks the box, while "yes"
	    // or null leaves it clear.
	    setSelected = new Boolean(prop);
	} else {
	    setSelected = new Boolean(GPSProperties.getProperty("displayErrors"));
	}
	displayMenu.getItem(0).setSelected(setSelected.booleanValue());

	prop = GPSProperties.getUserProperty("displayWarnings");
	if (GPSUtils.stringNotEmpty(prop)) {
	    setSelected = new Boolean(prop);
	} else {
	    setSelected = new Boolean(GPSProperties.getProperty("displayWarnings"));
	}
	displayMenu.getItem(1).setSelected(setSelected.booleanValue());

	prop = GPSProperties.getUserProperty("displayNotes");
	if (GPSUtils.stringNotEmpty(prop)) {
	    setSelected = new Boolean(prop);
	} else {
	    setSelected = new Boolean(GPSProperties.getProperty("displayNotes"));
	}
	displayMenu.getItem(2).setSelected(setSelected.booleanValue());
    }

    /**
     * Sets the accelerators used for accessing items in menus when the
     * accelerator has been assigned.
     * 
     * @param validationMenu
     *            contains the reference to the menu.
     */
    private void setAccelerators(JMenu validationMenu) {
	validationMenu.getItem(0).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false));
    }

    /** Creates the actions associated with the display menu items. */
    private void createDisplayActions() {
	// The check box items have no icon, so null is passed.
	this.errorAction = new ErrorAction(this, msg.getString("GPSExplore.vmErrors"), null, new Integer(KeyEvent.VK_E));
	this.warningAction = new WarningAction(this, msg.getString("GPSExplore.vmWarnings"), null, new Integer(KeyEvent.VK_W));
	this.noteAction = new NoteAction(this, msg.getString("GPSExplore.vmNotes"), null, new Integer(KeyEvent.VK_N));

	this.displayActions[0] = errorAction;
	this.displayActions[1] = warningAction;
	this.displayActions[2] = noteAction;
    }

    /** Creates the actions associated with the different menu items. */
    private void createActions() {
	validateImage = new ImageIcon(GPSExplore.class.getResource("images/validate.gif"));
	emptyImage = new ImageIcon(GPSExplore.class.getResource("images/empty.gif"));
	separatorImage = new ImageIcon(GPSExplore.class.getResource("images/separator.gif"));

	// Only the validate action has an icon. The associate action uses null, like the display
	// actions.
	this.validateAction = new ValidateAction(this, msg.getString("GPSExplore.amValP"), validateImage, new Integer(KeyEvent.VK_V));
	this.associateAction = new AssociateAction(this, msg.getString("GPSExplore.vmAssociate"), null, new Integer(KeyEvent.VK_A));

	this.validationActions[0] = validateAction;
	// Index 1 is reserved for the displayMenu menu.
	this.validationActions[2] = associateAction;
    }

    /** This class represents the validate action. */
    static class ValidateAction extends AbstractAction {
	/** Reference to the outer class. */
	private final ValidationActions owner;

	/**
	 * Constructor. Creates the validate action using the parameters passed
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
	public ValidateAction(ValidationActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This will validate the current
	 * model.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    // With no model, nothing is updated and the message window keeps its previous contents.
	    SwThingy currentModel = owner.getCurrentModel();
	    if (currentModel != null) {
		// If the model is not valid, get the status flags and build the
		// message collection for the message window. Update calls to
		// the view controller to display information in the message
		// window.
		if (!currentModel.isValid()) {
		    // An invalid model shows the counts and the messages filtered by the display settings.
		    owner.updateValidationMessages();
		} else { // The model is valid, clear the status and error
			 // messages.
		    ArrayList errorList = new ArrayList();
		    errorList.add(msg.getString("GPSExplore.validStatus"));
		    // A valid model resets all counts to zero and shows a single status line instead of
		    // messages.
		    owner.viewController.setValidationStatus(0, 0, 0);
		    owner.viewController.setValidationMessageList(errorList);
		}
	    }
	}
    }

    /** This class represents the associate software depot to PSF action. */
    static class AssociateAction extends AbstractAction {
	/** Reference to the outer class. */
	private final ValidationActions owner;

	/**
	 * Constructor. Creates the associate action using the parameters passed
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
	public AssociateAction(ValidationActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This will load up a modal
	 * dialog that allows the user to associate a depot file to psf files.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    SwThingy tempModel = null;
	    // The array must hold at least one view, since index 0 is read before any check.
	    Component[] views = owner.spbActions.getViews();
	    ArrayList referenceViews = new ArrayList();
	    ArrayList psfViews = new ArrayList();

	    // Only the first view's model is checked. A null model there cancels the whole action.
	    View currentView = (View) views[0];
	    tempModel = currentView.getModel();
	    // The first view has no model. Don't do anything.
	    if (tempModel == null) {
		return;
	    }

	    // Separate the array into two array lists. One containing the
	    // reference views and the other containing the remaining PSF views.
	    for (int indx = 0; indx < views.length; indx++) {
		// Every view, including the first, is placed in exactly one list, decided by isReference.
		currentView = (View) views[indx];
		tempModel = currentView.getModel();
		// This view is the view the user wants to associate the other
		// views to.
		if (currentView.isReference()) {
		    referenceViews.add(currentView);
		} else { // Add all other remaining views to a list.
		    psfViews.add(currentView);
		}
	    }
	    // Pass the original array of views along with the separated lists
	    // to the dialog that edits the swd/psf association.
	    AssociatePSFDepotDialog associateDialog = new AssociatePSFDepotDialog(owner.gpsExplore, msg.getString("AssociatePSFDepotDialog.title"), true, owner.viewController
		    .getCurrentView(), views, psfViews.toArray(), referenceViews.toArray(), owner.viewController);
	    // The size and position are applied before setVisible, so the dialog opens at 500 by 550,
	    // centred on the main window.
	    associateDialog.setSize(500, 550);
	    associateDialog.setLocationRelativeTo(owner.gpsExplore);
	    associateDialog.setVisible(true);
	    associateDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
    }

    /** This class represents the validation message error display action. */
    static class ErrorAction extends AbstractAction {
	/** Reference to the outer class. */
	private final ValidationActions owner;

	/**
	 * Constructor. Creates the error display action using the parameters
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
	public ErrorAction(ValidationActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This stores the error display
	 * setting and updates the messages in the message window.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    // Update the error display setting property in the properties file.
	    Boolean isSelected = new Boolean(owner.displayMenu.getItem(0).isSelected());
	    // The check box has already toggled when the action fires, so isSelected gives the new
	    // state.
	    GPSProperties props = ValidationActions.props;
	    // The value is stored as "true" or "false", which setSelectedDisplay reads back at the
	    // next start. It is written to disk only when updateValidationMessages finds a current
	    // model.
	    props.setUserProperty("displayErrors", isSelected.toString());
	    owner.updateValidationMessages();
	}
    }

    /** This class represents the validation message warning display action. */
    static class WarningAction extends AbstractAction {
	/** Reference to the outer class. */
	private final ValidationActions owner;

	/**
	 * Constructor. Creates the warning display action using the parameters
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
	public WarningAction(ValidationActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This method will update the
	 * messages in the message window based on the severity filter set by the
	 * user.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    // Update the warning display setting property in the properties file.
	    Boolean isSelected = new Boolean(owner.displayMenu.getItem(1).isSelected());
	    // The static shared properties instance is used, so all three display actions write into
	    // the same user settings.
	    GPSProperties props = ValidationActions.props;
	    // The setting is recorded before the refresh, so the rebuilt message list and the stored
	    // preference agree.
	    props.setUserProperty("displayWarnings", isSelected.toString());
	    owner.updateValidationMessages();
	}
    }

    /** This class represents the validation message note display action. */
    static class NoteAction extends AbstractAction {
	/** Reference to the outer class. */
	private final ValidationActions owner;

	/**
	 * Constructor. Creates the note display action using the parameters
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
	public NoteAction(ValidationActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This method will update the
	 * messages in the message window based on the severity filter set by the
	 * user.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    // Update the note display setting property.
	    Boolean isSelected = new Boolean(owner.displayMenu.getItem(2).isSelected());
	    // Item 2 of the Display submenu is the notes check box, matching the order in
	    // createDisplayActions.
	    GPSProperties props = ValidationActions.props;
	    props.setUserProperty("displayNotes", isSelected.toString());
	    owner.updateValidationMessages();
	}
    }
}
