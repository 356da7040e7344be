/*
 * Builds the View menu from ten action slots and runs its commands on whichever structure tree the
 * view controller reports as current. The constructor creates the actions, then adds them in array
 * order, wrapping slots 1 to 4 in check-box items that it keeps in fields and starts selected. The
 * four attribute filter actions share one flow: read the tree's selection, let adjustAttrMenuGroup
 * turn the check-box states into a code for the controller (the show-all action instead forces
 * every box on), rebuild the tree and put the selection back. The expand and collapse actions only
 * call the tree's own expand or collapse methods.
 */
package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * <pre>
 * Implements the View menu actions.
 * </pre>
 */
public class ViewActions
{
    private static String identR = "@(#) $Revision: 1.8 $";
    private static String identD = "$Date: 2004/04/01 21:55:17 $";
    /**
     * Shared lookup for menu labels; each action's text comes from getString with a GPSExplore.em
     * key.
     */
    private static GPSmsg msg = new GPSmsg();

    private ShowRequiredAttrsAction showRequiredAttrsAction;
    private ShowOptionalAttrsAction showOptionalAttrsAction;
    private ShowAllAttrsAction showAllAttrsAction;
    private ShowSetAttrsAction showSetAttrsAction;
    private ShowControlAttrsAction showControlAttrsAction;
    private ExpandTreeAction expandTreeAction;
    private CollapseTreeAction collapseTreeAction;
    private ExpandElementAction expandElementAction;
    private CollapseElementAction collapseElementAction;
    private ImageIcon emptyImage;
    private GPSExplore gpsExplore;
    /**
     * Slot order is the menu order: 0 is show-all, 1 to 4 are the attribute filters the
     * constructor wraps in check boxes, 5 stays null and becomes a separator, and 6 to 9 are the
     * tree expand and collapse actions. The array length of ten sets the constructor's loop count.
     */
    private Action viewActions[] = new Action[10];

    private SPBActions spbActions;
    private ViewController viewController;
    private JMenu viewMenu;

    /**
     * These four items are the state adjustAttrMenuGroup reads; they are assigned only in the
     * constructor loop, so every action that touches them relies on the constructor having
     * finished.
     */
    private JCheckBoxMenuItem requiredCheckBoxMenuItem;
    private JCheckBoxMenuItem optionalCheckBoxMenuItem;
    private JCheckBoxMenuItem setCheckBoxMenuItem;
    private JCheckBoxMenuItem controlCheckBoxMenuItem;

    /**
     * Codes handed to ViewController.setAttrsToShow. Within this class, LEGAL_OR_SET is sent both
     * when all four boxes are checked and by the show-all command, and each other code except ALL
     * matches exactly one mix of checked boxes in adjustAttrMenuGroup.
     */
    private static final int ALL = 0;
    private static final int REQUIRED_OR_SET = 13;
    private static final int REQUIRED = 8;
    private static final int LEGAL_OR_SET = 1;
    private static final int REQUIRED_OR_CONTROL_SCRIPT = 12;
    private static final int SET = 9;
    private static final int SET_OR_CONTROL_SCRIPT = 15;
    private static final int CONTROL_SCRIPT = 11;
    private static final int OPTIONAL = 10;
    private static final int REQUIRED_OR_OPTIONAL = 14;
    private static final int OPTIONAL_OR_CONTROL_SCRIPT = 16;
    private static final int OPTIONAL_OR_SET = 17;
    private static final int REQUIRED_OR_CONTROL_SCRIPT_OR_SET = 18;
    private static final int REQUIRED_OR_CONTROL_SCRIPT_OR_OPTIONAL = 19;
    private static final int REQUIRED_OR_SET_OR_OPTIONAL = 20;
    private static final int CONTROL_SCRIPT_OR_SET_OR_OPTIONAL = 21;

    /**
     * <pre>
     * Instantiates the ViewActions class.
     * </pre>
     * @param viewMenu The menu header
     * @param fileToolbar The toolbar
     */
    public ViewActions(JMenu viewMenu, JToolBar fileToolbar, SPBActions spbActions, GPSExplore gps, ViewController viewController)
    {
        this.gpsExplore = gps;
        this.spbActions = spbActions;
        this.viewMenu = viewMenu;
        this.viewController = viewController;
        // Must run before the loop, which reads viewActions; with an empty array every slot would
        // be null, the loop would add only separators and the setSelected calls below would hit
        // null check-box fields.
        createActions();

        for (int indx = 0; indx < viewActions.length; indx++)
        {
            Action currAction = viewActions[indx];
            // Index tests, not the action types, decide which slots become check boxes, so
            // reordering createActions changes which items get wrapped and which field each one
            // lands in.
            if (indx == 0) //all attrs
                viewMenu.add(new JMenuItem(viewActions[indx]));
            else if(indx == 1) //required attrs
            {
                requiredCheckBoxMenuItem = new JCheckBoxMenuItem(viewActions[indx]);
                viewMenu.add(requiredCheckBoxMenuItem);
            }
            else if(indx == 2)
            {
                //optional attrs
                optionalCheckBoxMenuItem = new JCheckBoxMenuItem(viewActions[indx]);
                viewMenu.add(optionalCheckBoxMenuItem);
            }
            else if(indx == 3)
            {
                //set attrs
                setCheckBoxMenuItem = new JCheckBoxMenuItem(viewActions[indx]);
                viewMenu.add(setCheckBoxMenuItem);
            }
            else if(indx == 4)
            { 
                //control script attrs
                controlCheckBoxMenuItem = new JCheckBoxMenuItem(viewActions[indx]);
                viewMenu.add(controlCheckBoxMenuItem);
            }
            else
                if (currAction != null)
                    viewMenu.add(new JMenuItem(viewActions[indx]));
                else
                    viewMenu.addSeparator();
        }
        // All four filters start checked, which is the combination adjustAttrMenuGroup maps to
        // LEGAL_OR_SET.
        requiredCheckBoxMenuItem.setSelected(true);
        optionalCheckBoxMenuItem.setSelected(true);
        setCheckBoxMenuItem.setSelected(true);
        controlCheckBoxMenuItem.setSelected(true);
    }

    /**
     * <pre>
     * Creates the Actions and places them in viewActions array. The image
     * associated with the action is also given.
     * </pre>
     */
    private void createActions()
    {
        // Class.getResource with a relative name resolves against that class's package, so the
        // image is looked up as images/empty.gif beside GPSExplore rather than beside this class.
        emptyImage = new ImageIcon(loadClass("com.hp.gps.view.gui.GPSExplore").getResource("images/empty.gif"));

        // The three leading spaces and null icon on the four filter labels set them apart from the
        // show-all item and the tree commands, which carry emptyImage instead; these filter
        // actions also get a null mnemonic.
        showRequiredAttrsAction = new ShowRequiredAttrsAction(this, "   " + msg.getString("GPSExplore.emShowRequiredAttributes"), null, null);

        showOptionalAttrsAction = new ShowOptionalAttrsAction(this, "   " + msg.getString("GPSExplore.emShowOptionalAttributes"), null, null);

        showAllAttrsAction = new ShowAllAttrsAction(this, msg.getString("GPSExplore.emShowAllAttributes"), emptyImage, null);
        showSetAttrsAction = new ShowSetAttrsAction(this, "   " + msg.getString("GPSExplore.emShowSetAttributes"), null, null);

        showControlAttrsAction = new ShowControlAttrsAction(this, "   " + msg.getString("GPSExplore.emShowControlScriptAttributes"), null, null);

        // Mnemonics E, C, X and O go only to the four tree commands.
        expandTreeAction = new ExpandTreeAction(this, msg.getString(
            "GPSExplore.emExpandTree"), emptyImage, new Integer(KeyEvent.VK_E));

        collapseTreeAction = new CollapseTreeAction(this, msg.getString(
            "GPSExplore.emCollapseTree"), emptyImage, new Integer(KeyEvent.VK_C));

        expandElementAction = new ExpandElementAction(this, msg.getString(
            "GPSExplore.emExpandElement"), emptyImage, new Integer(KeyEvent.VK_X));

        collapseElementAction = new CollapseElementAction(this, msg.getString(
            "GPSExplore.emCollapseElement"), emptyImage, new Integer(KeyEvent.VK_O));

        // The indexes used here must match the constructor's branches: slots 1 to 4 must stay the
        // filter actions for the check-box fields to be bound to the right items.
        viewActions[0] = showAllAttrsAction;
        viewActions[1] = showRequiredAttrsAction;
        viewActions[2] = showOptionalAttrsAction;
        viewActions[3] = showSetAttrsAction;
        viewActions[4] = showControlAttrsAction;
        viewActions[5] = null; //SEPARATOR

        viewActions[6] = expandTreeAction;
        viewActions[7] = collapseTreeAction;
        viewActions[8] = expandElementAction;
        viewActions[9] = collapseElementAction;
    }

    /**
     * Maps the four check boxes to one setAttrsToShow code through mutually exclusive tests, one
     * per combination. Fifteen of the sixteen combinations are covered; when no box is checked no
     * branch matches, the controller is not called and it keeps its previous code. Example:
     * required and set checked, optional and control cleared, fails the first five tests and
     * matches the sixth, sending REQUIRED_OR_SET (13).
     */
    private void adjustAttrMenuGroup()
    {
        //if all four are selected
        if(  requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected() )
            viewController.setAttrsToShow(LEGAL_OR_SET);
        else if(requiredCheckBoxMenuItem.isSelected() && !controlCheckBoxMenuItem.isSelected()
                && !setCheckBoxMenuItem.isSelected() && !optionalCheckBoxMenuItem.isSelected())
            viewController.setAttrsToShow(REQUIRED);
        else if(!requiredCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected()
                && !controlCheckBoxMenuItem.isSelected() && !setCheckBoxMenuItem.isSelected() )
            viewController.setAttrsToShow(OPTIONAL);
        else if(!requiredCheckBoxMenuItem.isSelected() && !controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && !optionalCheckBoxMenuItem.isSelected() )
            viewController.setAttrsToShow(SET);
        else if(!requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && !setCheckBoxMenuItem.isSelected() && !optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(CONTROL_SCRIPT);
        else if(requiredCheckBoxMenuItem.isSelected() && !controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && !optionalCheckBoxMenuItem.isSelected() )
            viewController.setAttrsToShow(REQUIRED_OR_SET);
        else if( requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && !setCheckBoxMenuItem.isSelected() && !optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(REQUIRED_OR_CONTROL_SCRIPT);
        else if(!requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && !optionalCheckBoxMenuItem.isSelected() )
            viewController.setAttrsToShow(SET_OR_CONTROL_SCRIPT);
        else if(requiredCheckBoxMenuItem.isSelected() && !controlCheckBoxMenuItem.isSelected()
                && !setCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(REQUIRED_OR_OPTIONAL);
        else if(!requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && !setCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(OPTIONAL_OR_CONTROL_SCRIPT);
        else if(!requiredCheckBoxMenuItem.isSelected() && !controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(OPTIONAL_OR_SET);
        else if(requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && !optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(REQUIRED_OR_CONTROL_SCRIPT_OR_SET);
        else if(requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && !setCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(REQUIRED_OR_CONTROL_SCRIPT_OR_OPTIONAL);
        else if(requiredCheckBoxMenuItem.isSelected() && !controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(REQUIRED_OR_SET_OR_OPTIONAL);
        else if(!requiredCheckBoxMenuItem.isSelected() && controlCheckBoxMenuItem.isSelected()
                && setCheckBoxMenuItem.isSelected() && optionalCheckBoxMenuItem.isSelected()  )
            viewController.setAttrsToShow(CONTROL_SCRIPT_OR_SET_OR_OPTIONAL);
    }

    /**
     * Handles a click on the control-script check box. Swing has already toggled the box before
     * actionPerformed runs, so adjustAttrMenuGroup sees the new state.
     */
    static class ShowControlAttrsAction extends AbstractAction
    {
        private final ViewActions owner;

        public ShowControlAttrsAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            // Holding the owner lets this static nested class reach the private fields of
            // ViewActions, such as viewController and the check-box items.
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            // The tree is fetched on each call, so the action works on whichever tree the
            // controller reports as current at that moment.
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            owner.adjustAttrMenuGroup();
            // The selected node's root-to-node path is captured before rebuildTree so the same
            // selection can be set again afterward; with nothing selected the path stays null and
            // null is what gets passed to setSelectionPath.
            TreeNode treeNodePath[] = currentNode == null ? null : currentNode.getPath();
            TreePath path = treeNodePath == null ? null : new TreePath(treeNodePath);

            // Rebuilding after adjustAttrMenuGroup lets the tree show the newly chosen attribute
            // set.
            containmentTree.rebuildTree();
            containmentTree.setSelectionPath(path);

        }
    }

    /**
     * Same flow as the control-script action, triggered by the optional-attributes check box.
     */
    static class ShowOptionalAttrsAction extends AbstractAction
    {
        private final ViewActions owner;

        public ShowOptionalAttrsAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            //optional* attrs
            owner.adjustAttrMenuGroup();

            TreeNode treeNodePath[] = currentNode == null ? null : currentNode.getPath();
            TreePath path = treeNodePath == null ? null : new TreePath(treeNodePath);

            containmentTree.rebuildTree();
            containmentTree.setSelectionPath(path);

        }
    }

    /**
     * Same flow as the control-script action, triggered by the set-attributes check box.
     */
    static class ShowSetAttrsAction extends AbstractAction
    {
        private final ViewActions owner;

        public ShowSetAttrsAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            owner.adjustAttrMenuGroup();
            TreeNode treeNodePath[] = currentNode == null ? null : currentNode.getPath();
            TreePath path = treeNodePath == null ? null : new TreePath(treeNodePath);

            containmentTree.rebuildTree();
            containmentTree.setSelectionPath(path);
        }
    }

    /**
     * Resets the filter to everything: it sends LEGAL_OR_SET itself instead of going through
     * adjustAttrMenuGroup, then checks all four boxes so their state matches that code.
     */
    static class ShowAllAttrsAction extends AbstractAction
    {
        private final ViewActions owner;

        public ShowAllAttrsAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            owner.viewController.setAttrsToShow(LEGAL_OR_SET); //all
            // Calling setSelected on a menu item does not fire an ActionEvent, so checking the
            // boxes here does not run the filter actions again.
            owner.requiredCheckBoxMenuItem.setSelected(true);
            owner.setCheckBoxMenuItem.setSelected(true);
            owner.controlCheckBoxMenuItem.setSelected(true);
            owner.optionalCheckBoxMenuItem.setSelected(true);
            TreeNode treeNodePath[] = currentNode == null ? null : currentNode.getPath();
            TreePath path = treeNodePath == null ? null : new TreePath(treeNodePath);

            containmentTree.rebuildTree();
            containmentTree.setSelectionPath(path);
        }
    }

    /**
     * Same flow as the control-script action, triggered by the required-attributes check box.
     */
    static class ShowRequiredAttrsAction extends AbstractAction
    {
        private final ViewActions owner;

        public ShowRequiredAttrsAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            owner.adjustAttrMenuGroup();

            TreeNode treeNodePath[] = currentNode == null ? null : currentNode.getPath();
            TreePath path = treeNodePath == null ? null : new TreePath(treeNodePath);

            containmentTree.rebuildTree();
            containmentTree.setSelectionPath(path);

        }
    }

    /**
     * Expands the whole current tree; it neither reads nor changes the attribute filter.
     */
    static class ExpandTreeAction extends AbstractAction
    {
        private final ViewActions owner;

        public ExpandTreeAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            containmentTree.expandTree();
        }
    }

    static class ExpandElementAction extends AbstractAction
    {
        private final ViewActions owner;

        public ExpandElementAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            // Expands from the last selected node of the current tree rather than from the root.
            containmentTree.expandTree(currentNode);
        }
    }

    static class CollapseTreeAction extends AbstractAction
    {
        private final ViewActions owner;

        public CollapseTreeAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            // Collapses starting from the tree's root node, whatever node is selected.
            containmentTree.collapseTree(containmentTree.getRootNode());
            DefaultMutableTreeNode temp = (DefaultMutableTreeNode)currentNode.getRoot();
        }
    }

    static class CollapseElementAction extends AbstractAction
    {
        private final ViewActions owner;

        public CollapseElementAction(ViewActions owner, String text, ImageIcon icon, Integer mnemonic)
        {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e)
        {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode collapseNode = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            // Collapses only the subtree under the last selected node.
            containmentTree.collapseTree(collapseNode);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * createActions can call it without a try block; the error keeps the original exception's
     * message.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
