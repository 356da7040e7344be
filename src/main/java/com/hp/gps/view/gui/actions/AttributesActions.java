package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.dialogs.ManageVDAs;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class contains all the attributes menu actions: the editing of
 * the vendor defined attributes of the selected element.
 */
public class AttributesActions {
    /** These lines are used for version checking purposes. */
    private static final String identR = "@(#) $Revision$";
    /** These lines are used for version checking purposes. */
    private static final String identD = "$Date$";
    /** This contains the GPSmsg object used to access the properties. */
    private static GPSmsg msg = new GPSmsg();
    /** Contains an empty GIF. */
    private ImageIcon emptyImage;
    /** Contains the action used to edit the vendor defined attributes. */
    private VdaAction vdaAction;
    /** This maintains a reference to the main gui window. */
    private GPSExplore gpsExplore;
    /** This holds an array containing all actions for the attributes menu. */
    private Action[] attributesActions = new Action[1];
    /** Actions common to all views will be obtained from here. */
    private SPBActions spbActions;
    /** Maintains a handle to view controller for information. */
    private ViewController viewController;

    /**
     * Constructor. Creates the attributes menu and all of its actions.
     * 
     * @param attributeMenu
     *            reference to the attributes menu.
     * @param toolbar
     *            contains the reference to the toolbar.
     * @param actions
     *            reference to the actions that are common to all views.
     * @param gpsExplore
     *            reference to the main window.
     * @param viewController
     *            reference to the view controller.
     */
    public AttributesActions(JMenu attributeMenu, JToolBar toolbar, SPBActions actions, GPSExplore gpsExplore, ViewController viewController) {
	this.gpsExplore = gpsExplore;
	this.spbActions = actions;
	this.viewController = viewController;
	createActions();
	for (int indx = 0; indx < this.attributesActions.length; indx++) {
	    attributeMenu.add(new JMenuItem(this.attributesActions[indx]));
	}
    }

    /** Creates the actions associated with the different menu items. */
    private void createActions() {
	emptyImage = new ImageIcon(GPSExplore.class.getResource("images/empty.gif"));

	this.vdaAction = new VdaAction(this, msg.getString("GPSExplore.amVDA"), emptyImage, new Integer(KeyEvent.VK_V));

	this.attributesActions[0] = vdaAction;
    }

    /** This class represents the vendor defined attributes action. */
    static class VdaAction extends AbstractAction {
	/** Reference to the outer class. */
	private final AttributesActions owner;

	/**
	 * Constructor. Creates the vendor defined attributes action using
	 * the parameters passed to it.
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
	public VdaAction(AttributesActions owner, String text, ImageIcon icon, Integer mnemonic) {
	    super(text, icon);
	    this.owner = owner;
	    putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Called when this action is performed. This opens the dialog that
	 * edits the vendor defined attributes of the element selected in
	 * the tree, then shows the element again and validates the model.
	 * 
	 * @param e
	 *            contains the event data.
	 */
	public void actionPerformed(ActionEvent e) {
	    StructureTree containmentTree = owner.viewController.getCurrentTree();
	    DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) containmentTree.getLastSelectedPathComponent();
	    // Nothing is selected in the tree.
	    if (currentNode == null) {
		return;
	    }
	    SwThingy currentSwObj = (SwThingy) currentNode.getUserObject();
	    ManageVDAs vdaDialog = new ManageVDAs(owner.gpsExplore, msg.getString("ManageVDAs.title"), true, currentNode, currentSwObj, containmentTree);
	    vdaDialog.setSize(500, 400);
	    vdaDialog.setLocationRelativeTo(owner.gpsExplore);
	    vdaDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	    vdaDialog.setVisible(true);

	    // Rebuild the tree so that the attribute table shows the new
	    // attributes, then validate.
	    containmentTree.buildNewTree();
	    containmentTree.setSelectionPath(new TreePath(currentNode.getPath()));
	    Action validate = owner.spbActions.getAction(5, 0);
	    validate.actionPerformed(null);
	}
    }
}
