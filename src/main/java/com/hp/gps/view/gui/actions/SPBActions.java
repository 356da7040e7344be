package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.help.CSH;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <p>Builds the main menu bar, the tool bar and the tree popup
 * menu, and gives access to the actions behind their items.
 */

public class SPBActions {
	// declerations
	private static String identR = "@(#) $Revision: 1.20 $";
	private static String identD = "$Date: 2004/09/01 21:07:59 $";
	private static GPSmsg msg = new GPSmsg();
	private String specFilePath;
	private JMenuBar spbMainMenu;
	private JToolBar spbMainToolbar;
	private JPopupMenu treePopup;

	private JMenu fileMenu = new JMenu();
	private JMenu editMenu = new JMenu();
	private JMenu structureMenu = new JMenu();
	private JMenu addElementMenuPSF = new JMenu();
	private JMenu addElementMenuProduct = new JMenu();
	private JMenu addElementMenuFileset = new JMenu();
	private JMenu viewMenu = new JMenu();
	private JMenu attributeMenu = new JMenu();
	private JMenu toolsMenu = new JMenu();
	private JMenu validationMenu = new JMenu();
	private JMenu helpMenu = new JMenu();
	private JMenuItem addElementMenuItem = new JMenuItem();
	private static final String PSF = GPSmodelSDconstants.PSF;
	private static final String VENDOR = GPSmodelSDconstants.VENDOR;
	private static final String CATEGORY = GPSmodelSDconstants.CATEGORY;
	private static final String DEPOT = GPSmodelSDconstants.DEPOT;
	private static final String DISTRIBUTION =
		GPSmodelSDconstants.DISTRIBUTION;
	private static final String BUNDLE = GPSmodelSDconstants.BUNDLE;
	private static final String PRODUCT = GPSmodelSDconstants.PRODUCT;
	private static final String SUBPRODUCT = GPSmodelSDconstants.SUBPRODUCT;
	private static final String FILESET = GPSmodelSDconstants.FILESET;
	private static final String FILE = GPSmodelSDconstants.FILE;
	private static final String FILEPERMISSIONS =
		GPSmodelSDconstants.FILEPERMISSIONS;
	private static final String DIRECTORY = GPSmodelSDconstants.DIRECTORY;
	private static final String ANCESTOR = GPSmodelSDconstants.ANCESTOR;
	private static final String COREQUISITES =
		GPSmodelSDconstants.COREQUISITES;
	private static final String EXREQUISITES =
		GPSmodelSDconstants.EXREQUISITES;
	private static final String PREREQUISITES =
		GPSmodelSDconstants.PREREQUISITES;
	private static final String CONTENTS = GPSmodelSDconstants.CONTENTS;
	private static final String ASSOCBUNDLE =
		GPSmodelSDconstants.ASSOCBUNDLE;

	private GPSClipboard clipboard;
	private ViewController viewController;
	private FileActions fileActions;
	private ViewActions viewActions;
	private StructureActions structureActions;
	private AttributesActions attributesActions;
	private ToolsActions toolsActions;
	private ValidationActions validationActions;
	private HelpActions helpActions;

	public SPBActions(
		JMenuBar menuBar,
		JToolBar toolbar,
		JPopupMenu treePopup,
		GPSExplore gpsExplore,
		ViewController vc) {

		spbMainMenu = menuBar;
		spbMainToolbar = toolbar;
		this.treePopup = treePopup;
		viewController = vc;
		// Read before structureActions is built, because the clipboard is passed into its
		// constructor.
		clipboard = vc.getClipboard();
		fileActions =
			new FileActions(fileMenu, toolbar, this, gpsExplore, vc);
		structureActions =
			new StructureActions(
				structureMenu,
				addElementMenuPSF,
				addElementMenuItem,
				addElementMenuProduct,
				addElementMenuFileset,
				clipboard,
				toolbar,
				this,
				gpsExplore,
				vc);
		viewActions = new ViewActions(viewMenu, toolbar, this, gpsExplore, vc);
		toolsActions = new ToolsActions(toolsMenu, toolbar, this, gpsExplore, vc);
		validationActions =
			new ValidationActions(validationMenu, toolbar, this, gpsExplore, vc);
		attributesActions =
			new AttributesActions(attributeMenu, toolbar, this, gpsExplore, vc);
		helpActions = new HelpActions(helpMenu, toolbar, this, gpsExplore, vc);

		// Popup items are looked up by menu index, and those indexes follow the order of the adds
		// in createMenuBar. So the menu bar must be built before createPopupMenu, and the action
		// objects must be built before both.
		createMenuBar();
		createToolBar();
		createPopupMenu();
		setCSHLinks();
		setMnemonics();
	}

	/**
	 * Creates a menu bar, complete with menus and menu items.
	 *
	 * @return Returns a JMenuBar object that contains the entire 
	 * menu information needed for io into GUI. 
	 */
	private JMenuBar createMenuBar() {

		// set the menu name 
		addElementMenuPSF.setText(msg.getString("GPSExplore.smAddElement"));
		// All four add-element items get the same label, because updateStructureMenu shows only
		// one of them at a time.
		addElementMenuItem.setText(
			msg.getString("GPSExplore.smAddElement"));
		addElementMenuProduct.setText(
			msg.getString("GPSExplore.smAddElement"));
		addElementMenuFileset.setText(
			msg.getString("GPSExplore.smAddElement"));
		fileMenu.setText(msg.getString("GPSExplore.fileMenu"));
		// The order of these adds fixes the menu indexes used by getAction, setMenuText and
		// updateElementsMenu. Reordering them shifts every caller.
		spbMainMenu.add(fileMenu);
		viewMenu.setText(msg.getString("GPSExplore.viewMenu"));
		spbMainMenu.add(viewMenu);
		structureMenu.setText(msg.getString("GPSExplore.structureMenu"));
		spbMainMenu.add(structureMenu);
		attributeMenu.setText(msg.getString("GPSExplore.attributeMenu"));
		spbMainMenu.add(attributeMenu);
		toolsMenu.setText(msg.getString("GPSExplore.toolsMenu"));
		spbMainMenu.add(toolsMenu);
		validationMenu.setText(msg.getString("GPSExplore.validationMenu"));
		spbMainMenu.add(validationMenu);
		helpMenu.setText(msg.getString("GPSExplore.helpMenu"));
		spbMainMenu.add(helpMenu);
		return spbMainMenu;
	} // createMenuBar()

	/**
	 * Configures the tool bar: rollover on, not floatable.
	 *
	 * @return Returns a JToolBar object that contains the 
	 * toolbar needed for io onto the GUI.
	 */
	private JToolBar createToolBar() {
		// The tool bar was already handed to the action objects in the constructor. These settings
		// apply to whatever they added to it.
		spbMainToolbar.setRollover(true);
		spbMainToolbar.setFloatable(false);
		return spbMainToolbar;
	} // createToolBar()

	/**
	 * This method() checks the state of the view controler
	 * to see if the currentView is a reference. This is useful
	 * for menuActions, to determin if the menu choice should 
	 * be disabled. 
	 *
	 * @return A boolean statment, true or false, 
	 *		depneding of weither or not the current view is a 
	 *		reference, or real tree. 
	 */
	public boolean isReference() {
		return viewController.getCurrentView().isReference();
	}
	public void closeView(View currentView, ActionEvent e) {
		fileActions.close(currentView, e);
	}
	/**
	 * Creates the right-click popup menu, complete with selectable items.
	 *
	 * @return Returns a JPopupMenu object that is the result of menu 
	 * creation. 
	 */
	private JPopupMenu createPopupMenu() {

		// Each popup item wraps the same Action as the menu item it copies, so enabling or
		// disabling that Action changes both. Menu 2 is the structure menu and menu 1 is the view
		// menu, by the add order in createMenuBar.
		treePopup.add(new JMenuItem(getAction(2, 4)));
		treePopup.add(new JMenuItem(getAction(2, 5)));
		treePopup.add(new JMenuItem(getAction(2, 6)));
		treePopup.add(new JMenuItem(getAction(2, 7)));
		// Separators are not menu items, but they do not shift the menu indexes used above,
		// because the popup is a separate container.
		treePopup.addSeparator();
		treePopup.add(new JMenuItem(getAction(1, 8)));
		treePopup.add(new JMenuItem(getAction(1, 9)));
		treePopup.addSeparator();
		treePopup.add(new JMenuItem(getAction(2, 11)));
		treePopup.add(new JMenuItem(getAction(2, 12)));

		return treePopup;

	} // createPopupMenu()

	public void updateElementsMenu(boolean value) {
		// Index 2 is the structure menu, and item 0 is whichever add-element item
		// updateStructureMenu last put first.
		JMenu structureMenu = spbMainMenu.getMenu(2);
		structureMenu.getItem(0).setEnabled(value);
	}

	/**
	 * This method manipulates the "Add Element" Menu of the 
	 * Structure Menu to match parentType and objectType.
	 *
	 */
	public String updateStructureMenu(
		String parentType,
		String objectType) {
		// the order of the checks matters
		if (parentType.equals(BUNDLE)
			|| parentType.equals(SUBPRODUCT)) {
			structureMenu.remove(addElementMenuProduct);
			structureMenu.remove(addElementMenuPSF);
			structureMenu.remove(addElementMenuFileset);
			structureMenu.add(addElementMenuItem, 0);
		} else if (
				objectType.equals(PSF)
			|| objectType.equals(DEPOT)
			|| objectType.equals(DISTRIBUTION)) {
			structureMenu.remove(addElementMenuItem);
			structureMenu.remove(addElementMenuProduct);
			structureMenu.remove(addElementMenuFileset);
			structureMenu.add(addElementMenuPSF, 0);
		} else if (
				objectType.equals(ANCESTOR)
			|| objectType.equals(COREQUISITES)
			|| objectType.equals(PREREQUISITES)
			|| objectType.equals(EXREQUISITES)
			|| objectType.equals(ASSOCBUNDLE)
			|| objectType.equals(CONTENTS)) {
			structureMenu.remove(addElementMenuProduct);
			structureMenu.remove(addElementMenuPSF);
			structureMenu.remove(addElementMenuFileset);
			structureMenu.add(addElementMenuItem, 0);
		} else if (
				parentType.equals(ANCESTOR)
			|| parentType.equals(COREQUISITES)
			|| parentType.equals(PREREQUISITES)
			|| parentType.equals(EXREQUISITES)
			|| parentType.equals(ASSOCBUNDLE)
			|| parentType.equals(CONTENTS)) {
			// This branch leaves the menu as it is and returns null to the caller in place of the
			// object type.
			objectType = null;
		} else if (objectType.equals(PRODUCT)) {
			structureMenu.remove(addElementMenuItem);
			structureMenu.remove(addElementMenuPSF);
			structureMenu.remove(addElementMenuFileset);
			structureMenu.add(addElementMenuProduct, 0);
		} else if (objectType.equals(FILESET)) {
			structureMenu.remove(addElementMenuItem);
			structureMenu.remove(addElementMenuPSF);
			structureMenu.remove(addElementMenuProduct);
			structureMenu.add(addElementMenuFileset, 0);
		} else {
			structureMenu.remove(addElementMenuProduct);
			structureMenu.remove(addElementMenuPSF);
			structureMenu.remove(addElementMenuFileset);
			structureMenu.add(addElementMenuItem, 0);
		}
		return objectType;
	}

	/**
	 * This method sets the text of a specific menu label.  
	 * In this method, the menu will be identified by menuLoc and
	 * the menuItem will be identified by menuItemLoc
	 *
	 * @param menuLoc - Menu location to be identified
	 * @param menuItemLoc - Menu item location to be identified
	 * @param newName - Name of the Menu Item
	 */
	public void setMenuText(int menuLoc, int menuItemLoc, String newName) {
		// menuLoc follows the add order in createMenuBar: 0 file, 1 view, 2 structure, 3
		// attribute, 4 tools, 5 validation, 6 help.
		JMenu menu = spbMainMenu.getMenu(menuLoc);
		JMenuItem menuItem = menu.getItem(menuItemLoc);
		menuItem.setText(newName);
	}

	/** 
	 * showPopup
	 *
	 * This method handles a popup trigger within the bounds of the 
	 * structure tree.  The node under the mouse is selected, the menu 
	 * states are updated for it (cut, copy and paste are disabled for 
	 * file system nodes) and the popup is shown at the mouse coordinates.
	 *
	 * @param evt - the evt will be the mouse event evt gathered.
	 */
	public void showPopup(MouseEvent evt) {

		if (evt.isPopupTrigger()) {
			Component component = evt.getComponent();
			int xLoc = evt.getX();
			int yLoc = evt.getY();
			if (component instanceof StructureTree) {
				StructureTree tree = (StructureTree) component;
				// Get the TreePath from the mouse cursor location
				TreePath path =
					tree.getPathForLocation(xLoc, yLoc);

				DefaultMutableTreeNode selectedNode = null;
			
				// getPathForLocation returns null when the mouse is not over a node. The
				// NullPointerException that follows lands here, as would a ClassCastException.
				// Either way no popup is shown.
				try {
					// -- mouse is on top of a node!
					selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
					// The node is selected before the menu states change, so the popup actions
					// apply to the node under the mouse.
					tree.setSelectionPath(path);
				} catch (Exception E) { 
					// -- mouse is not on top of a node!
					return; 
				}
			
				// For the root node the parent is null, and it is passed on as null.
				DefaultMutableTreeNode treeParent = (DefaultMutableTreeNode) selectedNode.getParent(); 
				viewController.getCurrentMenuStates().changeReferenceState(treeParent);
	
				// Every node in a StructureTree is taken to hold a SwThingy. Any other user object
				// throws ClassCastException here, outside the try.
				SwThingy userObj =
					(SwThingy) selectedNode.getUserObject();
				// Only file system nodes turn off cut, copy and paste.
				if (userObj
					.getObjectType()
					.equals("SDFileSystemNode")) {
					viewController.getCurrentMenuStates().disableCutCopyPaste("SDFileSystemNode");
				}
				// Display the right-click menu at the mouse location
				treePopup.show(component, xLoc, yLoc);
			}
		}
	}

	/**
	 * The method allows the main class to have a one call
	 * entry to the depths of the program. This method() will 
	 * poll the java class to determin if the menuItem is on or off.
	 *
	 * @return boolean value (true = isSelected, false = !isSelected)
	 */
	public boolean displayErrors() {
		// The display menu is read by position: 0 is errors, 1 is warnings, 2 is notes. The cast
		// fails if that slot does not hold a check box item.
		JCheckBoxMenuItem errorItem =
			(JCheckBoxMenuItem) validationActions.getDisplayMenu().getItem(0);
		return errorItem.isSelected();
	}

	/** 
	 * getDisplayMenu
	 *
	 * Returns the validationActions display menu
	 */
	public JMenu getDisplayMenu() {
		return validationActions.getDisplayMenu();
	}

	/**
	 * The method allows the main class to have a one call
	 * entry to the depths of the program. This method() will 
	 * poll the java class to determin if the menuItem is on or off.
	 *
	 * @return boolean value (true = isSelected, false = !isSelected)
	 */

	public boolean displayNotes() {
		JCheckBoxMenuItem noteItem =
			(JCheckBoxMenuItem) validationActions.getDisplayMenu().getItem(2);
		return noteItem.isSelected();
	}

	/**
	 * The method allows the main class to have a one call
	 * entry to the depths of the program. This method() will 
	 * poll the java class to determin if the menuItem is on or off.
	 *
	 * @return boolean value (true = isSelected, false = !isSelected)
	 */
	public boolean displayWarnings() {
		JCheckBoxMenuItem warningItem =
			(JCheckBoxMenuItem) validationActions.getDisplayMenu().getItem(1);
		return warningItem.isSelected();
	}
	/**
	 * Returns the current view of the view controller.
	 *
	 * @return the current view
	 */
	public View getCurrentView() {
		return viewController.getCurrentView();
	}

	/**
	 * Resets the new-file count kept by the file actions.
	 */
	public void resetNewCount()
	{
		fileActions.resetNewCount();
	}
	
	/** 
	 * executeAction( int menu, int menuItem, ActionEvent e );
	 *
	 * This method will allow the user to execute another menu action.
	 * A specific menu action can be executed such as an open action or
	 * a save action.
	 *
	 * @param menu, the menu to check (0 == file menu, 2 ==structure menu )
	 * @param menuItem, the menu item to check specifics of normal menus 
	 * in spb menu and popup menu.
	 * @param e, the ActioEvent to pass to the action performed  	
	 */
	public void executeAction(int menu, int menuItem, ActionEvent e) {
		// getAction returns null for an item built without an Action, and actionPerformed then
		// throws NullPointerException.
		Action action = getAction(menu, menuItem);
		action.actionPerformed(e);
	}

	/**
	 * Shows or hides the help for the given help ID
	 * through the help actions.
	 */
	public void showHelp(
		Window window,
		boolean display,
		String helpID) {
		helpActions.showHelp(window, display, helpID);
	}

	/**
	 * Returns the views held by the view controller.
	 *
	 * @return Returns a 'Component' array.
	 */
	public Component[] getViews() {
		return viewController.getViews();
	}
	/**
	 * Returns a clicked menu Action based on the menu 
	 * identification numbers within the data structure.
	 *
	 * @param menu, the location of the menu
	 * @param menuItem, the location of the menu item
	 * @return Returns an Action. (Specific menu items or events)
	 */

	public Action getAction(int menu, int menuItem) {
		// getMenu returns null for a component that is not a JMenu. getItem returns null for a
		// separator, and the next line then throws.
		JMenu currentMenu = spbMainMenu.getMenu(menu);
		JMenuItem currentActionMenu = currentMenu.getItem(menuItem);
		Action action = currentActionMenu.getAction();
		return action;
	} // getAction()

	/**
	 * Sets the context sensitive help IDs for the 
	 * menu items.
	 */
	private void setCSHLinks() {
		// The help ID strings come from the message bundle, not from the menus themselves.
		CSH.setHelpIDString(fileMenu, msg.getString("cshLinks.fileMenu"));
		CSH.setHelpIDString(editMenu, msg.getString("cshLinks.editMenu"));
		CSH.setHelpIDString(viewMenu, msg.getString("cshLinks.viewMenu"));
		CSH.setHelpIDString(
			structureMenu,
			msg.getString("cshLinks.structureMenu"));
		CSH.setHelpIDString(
			attributeMenu,
			msg.getString("cshLinks.attributeMenu"));
		CSH.setHelpIDString(
			validationMenu,
			msg.getString("cshLinks.validationMenu"));
		CSH.setHelpIDString(helpMenu, msg.getString("cshLinks.helpMenu"));
	}

	/***********************************************

	Sets the mnemonics for the menus  

	************************************************/
	private void setMnemonics() {
		fileMenu.setMnemonic(msg.getChar("mnemonics.fileMenu"));
		viewMenu.setMnemonic(msg.getChar("mnemonics.viewMenu"));
		structureMenu.setMnemonic(msg.getChar("mnemonics.structureMenu"));
		attributeMenu.setMnemonic(msg.getChar("mnemonics.attributeMenu"));
		toolsMenu.setMnemonic(msg.getChar("mnemonics.toolsMenu"));
		validationMenu.setMnemonic(msg.getChar("mnemonics.validationMenu"));
		helpMenu.setMnemonic(msg.getChar("mnemonics.helpMenu"));
		// The four add-element items share one mnemonic. Only one is in the structure menu at a
		// time, so they do not clash.
		addElementMenuPSF.setMnemonic(
			msg.getChar("mnemonics.addElementMenu"));
		addElementMenuProduct.setMnemonic(
			msg.getChar("mnemonics.addElementMenu"));
		addElementMenuFileset.setMnemonic(
			msg.getChar("mnemonics.addElementMenu"));
		addElementMenuItem.setMnemonic(
			msg.getChar("mnemonics.addElementMenu"));
	}

} // class SPBActions
