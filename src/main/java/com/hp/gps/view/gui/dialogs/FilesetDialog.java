/*
 * Builds and runs the dialog that edits one fileset's contents and applies pending view changes
 * when OK is pressed. The constructor creates the AND, OR and remote-content panels, lays them out
 * (as tabs, or the AND panel alone when the type is ANCESTOR), then loads the selected tree node's
 * name. On OK, any typed but unadded AND entry is added first. The fileset's child list is then
 * rebuilt from the AND list and the OR tree, and the queued remote view additions and removals are
 * applied. Finally the dialog is disposed, the structure tree is rebuilt and reselected, and a
 * follow-up action is run. Shared state lives in otherObjList and hasNewContentString, which other
 * classes reach through the public accessors.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

//------------------------------------------------------------------------------
// public class FilesetDialog
//
// Container object for the GUI's fileset dialog window. This
// dialog is used in creating a new fileset, or editing an
// existing fileset in the system. It is comprised of several
// sub-panels.
//------------------------------------------------------------------------------
public class FilesetDialog extends JDialog {

    static private String identR = "@(#) $Revision: 1.25 $";
    static private String identD = "$Date: 2004/04/08 18:55:54 $";
    /**
     * One shared message source for the whole class; every label, title, warning text and mnemonic
     * below is looked up through it by key.
     */
    static private GPSmsg  msg   = new GPSmsg();

    /**
     * Padding put on both sides of the border titles so the text does not touch the border line.
     */
    private static final String BLANK = GPScommonConstants.BLANK;

    private Border border1;
    private Border border2;
    private Border border3;
    private Border border4;
    private Border border5;

    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout10 = new BorderLayout();
    private BorderLayout borderLayout9 = new BorderLayout();
    private BorderLayout borderLayout11 = new BorderLayout();
    private BorderLayout borderLayout12 = new BorderLayout();
    private BorderLayout borderLayout13 = new BorderLayout();
    private BorderLayout borderLayout14 = new BorderLayout();

    JButton helpButton = new JButton();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();

    private JLabel nameLabel = new JLabel();

    private JTabbedPane tabbedPane = new JTabbedPane();
    /**
     * Tab indices used by setTitleAt; they match the order in which the AND and OR panels are
     * added to the tabbed pane in jbInit, so that order must not change.
     */
    private final int AND_TAB = 0;
    private final int OR_TAB = 1;

    private JPanel mainPanel = new JPanel();
    private JPanel contentPanel1 = new JPanel();
    private JPanel namePanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel spacerPanel1 = new JPanel();
    private JPanel spacerPanel2 = new JPanel();
    private JPanel spacerPanel3 = new JPanel();
    private JPanel buttonPanel2 = new JPanel();
    private JPanel spacerPanel6 = new JPanel();
    private JPanel spacerPanel5 = new JPanel();
    private JPanel spacerPanel4 = new JPanel();
    private JPanel okCancelHelpPanel = new JPanel();
    private JPanel namePanel3 = new JPanel();
    private JPanel namePanel2 = new JPanel();
    private JPanel remotePanel = new JPanel();

    private RemoteContentPanel remoteContentPanel;
    private RequisitesANDPanel andPanel;
    private RequisitesORPanel orPanel;

    private JTextField filesetTextField = new JTextField();
    private String title;
    private TitledBorder titledBorder1;
    private TitledBorder titledBorder2;
    private TitledBorder titledBorder3;
    private StructureTree structureTree;

    /**
     * The fileset being edited; when null, OK skips the content rebuild and the tree refresh and
     * only applies the remote view changes.
     */
    private DefaultMutableTreeNode filesetNode = null;

    private DefaultListModel filesetListModel;
    private String type ;
    /**
     * Child objects collected for the fileset. It is kept across OK presses of the same dialog:
     * editFilesetContent appends to it, and on a rejected warning it truncates back to the size it
     * had before that call.
     */
    private ArrayList otherObjList = new ArrayList();
    /**
     * When true, OK first runs the AND panel's add-content action, so text the user typed but
     * never added is still included.
     */
    private boolean hasNewContentString = false;

    /**
     * False only for the ANCESTOR type; it decides whether the OR tab exists and which panel
     * carries the content border.
     */
    private boolean canOr;
    private GPSExplore frame;

    private ViewController viewController;

    //--------------------------------------------------------------------------
    // Class constructor.
    //--------------------------------------------------------------------------

    public FilesetDialog (GPSExplore frame,
                          String title,
                          boolean modal,
                          StructureTree tree,
                          DefaultMutableTreeNode currentNode,  // Selected Node in mainTree
                          String type,
                          ViewController viewController) {

        super (frame, title, modal);
        this.type = type;
        this.andPanel = new RequisitesANDPanel(this, this.remoteContentPanel);
        this.orPanel = new RequisitesORPanel (this);
        this.viewController = viewController;

        this.remoteContentPanel = new RemoteContentPanel(this, this.viewController);

        // An ANCESTOR fileset gets only AND relations, so jbInit places the AND panel directly
        // instead of building the tabbed pane.
        if (type.equals (GPSmodelSDconstants.ANCESTOR)) {
            canOr = false;
        } else {
            canOr = true;
        }

        // Launch our internal initialization.
        try {
            // jbInit must run after the panels are constructed because it adds them to the layout;
            // if it fails, an error is printed and the JVM exits with status 1.
            jbInit();
            pack();

        } catch (GPSStructureException gpse) {
            Object [] msgArgs = new Object[] {};
            msg.printString (msg.getString("Common.prefixErr"),
                             "GUI.noWindowErr", msgArgs, System.err);
            System.exit (1);
        }
        // These fields are set after layout, and initializeFilesetName, which follows, reads
        // filesetNode, so it has to come after this assignment.
        structureTree = tree;

        this.frame   = frame;
        this.title   = title;
        this.filesetNode = currentNode;

        initializeFilesetName ();
        setMnemonics ();
        this.andPanel.initializePanel();
        this.orPanel.initializePanel();
    }

    //--------------------------------------------------------------------------
    // Internal initialization of the Fileset Name/Rds panel objects.
    //--------------------------------------------------------------------------

    private void jbInit() throws GPSStructureException {

        // Create borders around the sub-panels.

        titledBorder1 = new TitledBorder (BorderFactory.createLineBorder (new Color (153, 153, 153), 2),
                                          BLANK + msg.getString ("ProductDialog.content") + BLANK);

        // The name section uses a thin titled border; border4 wraps it with empty insets of 5 top,
        // 5 left, 8 bottom and 8 right.
        titledBorder2 = new TitledBorder (BorderFactory.createLineBorder (new Color (153, 153, 153), 1),
                                          BLANK + msg.getString ("ProductDialog.nameTitle") + BLANK);

        border4 = BorderFactory.createCompoundBorder (titledBorder2,
                                                      BorderFactory.createEmptyBorder (5, 5, 8, 8));

        // border5 is the content border shared by the tabbed pane and, when there is no OR tab,
        // the bare AND panel.
        border5 = BorderFactory.createCompoundBorder(
                                  new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 1),
                                                   BLANK +
                                                   msg.getString ("ProductDialog.content") +
                                                   BLANK),
                                  BorderFactory.createEmptyBorder(5, 5, 8, 8));

        tabbedPane.setBorder (border5);
        // Without the OR tab the tabbed pane is never shown, so the AND panel needs the content
        // border itself.
        if (canOr == false) {
            andPanel.setBorder (border5);
        }

        // Layout panels.

        contentPanel1.setLayout (borderLayout9);
        buttonPanel.setLayout (borderLayout11);
        buttonPanel2.setLayout (borderLayout12);
        namePanel.setLayout (borderLayout13);
        namePanel2.setLayout (borderLayout14);
        namePanel.setBorder (border4);
        mainPanel.setLayout (borderLayout10);

        cancelButton.setText (msg.getString ("GUI.cancel"));
        helpButton.setText (msg.getString ("GUI.help"));
        okButton.setText (msg.getString ("GUI.ok"));

        nameLabel.setText (msg.getString ("FilesetDialog.filesetName") + BLANK + BLANK);
        cancelButton.addActionListener (new ActionListener() {

            public void actionPerformed(ActionEvent e)  {
                cancelButton_actionPerformed(e);
            }
        });

        // Each button makes itself the root pane's default button when it gains focus, so Enter
        // activates whichever button is focused.
        cancelButton.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                getRootPane().setDefaultButton(cancelButton);
            }
        });

        helpButton.addActionListener (new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                helpButton_actionPerformed( e );
            }
        } );

        helpButton.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                getRootPane().setDefaultButton(helpButton);
            }
        });

        // OK is the default button until focus moves to another button.
        getRootPane().setDefaultButton (okButton);
        okButton.addActionListener (new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed( e );
            }
        });

        okButton.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                getRootPane().setDefaultButton(okButton);
            }
        });

        // The 5x5 spacer panels pad the button row and the dialog edges.
        spacerPanel6.setPreferredSize (new Dimension (5, 5));
        spacerPanel5.setPreferredSize (new Dimension (5, 5));
        spacerPanel4.setPreferredSize (new Dimension (5, 5));
        remotePanel.setPreferredSize (new Dimension (5, 5));

        remotePanel.setLayout (borderLayout1);

        nameLabel.setLabelFor (filesetTextField);

        // Add the panels to the dialog panel.

        this.getContentPane().add(mainPanel, "Center" );
        // The remote content panel sits above the AND/OR area in the content panel's North slot.
        contentPanel1.add (remoteContentPanel, "North");
        mainPanel.add(contentPanel1, "Center" );
        if (canOr) {
            contentPanel1.add (tabbedPane, "Center");
            tabbedPane.add(andPanel);
            tabbedPane.setTitleAt(AND_TAB, msg.getString("FilesetDialog.andRelationTitle") );
            tabbedPane.add (orPanel);
            tabbedPane.setTitleAt(OR_TAB, msg.getString("FilesetDialog.orRelationTitle") );
        } else {
            contentPanel1.add(andPanel, "Center");
        }

        mainPanel.add (namePanel, "North");
        this.getContentPane().add(buttonPanel, "South");
        this.getContentPane().add(spacerPanel1, "West");
        this.getContentPane().add(spacerPanel2, "East");
        this.getContentPane().add(spacerPanel3, "North");

        okCancelHelpPanel.add(okButton, null);
        okCancelHelpPanel.add(cancelButton, null);
        okCancelHelpPanel.add(helpButton, null);

        buttonPanel.add(spacerPanel6, "South");
        buttonPanel.add(spacerPanel5, "North");
        buttonPanel.add(spacerPanel4, "East");
        buttonPanel.add(buttonPanel2, "Center");

        buttonPanel2.add(okCancelHelpPanel, "East");

        // The label goes in a West sub-panel so that the text field takes the remaining width in
        // Center.
        namePanel2.add (namePanel3, "West");
        namePanel3.add (nameLabel, null);
        namePanel2.add (filesetTextField, "Center");

        namePanel.add (namePanel2, "North");
    }

    /**
     * No model changes are made here; the menu states are refreshed and the dialog is closed.
     */
    private void cancelButton_actionPerformed (ActionEvent e) {

        // Update the menus.
        viewController.updateMenuStates(viewController.getCurrentView());

    // Unconditionally dispose of the dialog box.
      this.dispose();
    }

    //--------------------------------------------------------------------------
    //
    // Shows the context-sensitive help for this dialog.
    //
    //--------------------------------------------------------------------------

    private void helpButton_actionPerformed(ActionEvent e) {

        // The help key is built from the lower-cased title; for example, the title "Fileset" gives
        // the key "cshLinks.filesetDialog".
        String lcTitle = title.toLowerCase();
        String helpID  = msg.getString("cshLinks." + lcTitle + "Dialog");

        frame.showHelp(this, true, helpID);
    }

    private void okButton_actionPerformed(ActionEvent e) {

        // Starting at 1 lets the view changes go through when there is no fileset node; only -1
        // from editFilesetContent stops OK and leaves the dialog open.
        int error = 1;

        // The add action is invoked with a null event, so it must not depend on the event.
        if (hasNewContentString) {
            // The user typed in a value and pressed okButton. but didn't
            // pressed the addContentButton. We have to do the addContentButton
            // pressed from here
            this.andPanel.addContentButton_actionPerformed(null);
        }

        // Do we have an object to add other objects to ?
        if (filesetNode != null) {
            error = editFilesetContent();
        } 

        // Additions are applied before removals, in list order, and then the remote panel's
        // selected view becomes the current view.
        if (error != -1) {

            // Process the list of View objects to be added
            List addList = remoteContentPanel.getRemoteAddList();

            // Process the list of View objects to removed
            List removeList = remoteContentPanel.getRemoteDeleteList();
                
            // Add the view objects
            for (int indx = 0; indx < addList.size(); indx++) {
                // Entries in both remote lists are cast to View, so they must hold only View
                // objects.
                View currentView = (View) addList.get(indx);

                viewController.addViews(currentView);

            }

            // Remove the view objects
            for (int indx = 0; indx < removeList.size(); indx++) {
                View currentView = (View) removeList.get(indx);
                viewController.removeView(currentView);
            }
            // Now select the right view.
            viewController.setSelectedView(remoteContentPanel.getSelectedView());
            // Now we can dispose of the dialog box.
            this.dispose();

            // The tree path is taken from the node before buildNewTree and is then used to restore
            // the selection on the rebuilt tree.
            if (filesetNode != null) {
                TreeNode [] pathArray = filesetNode.getPath();
                TreePath path = new TreePath(pathArray);
                structureTree.buildNewTree();
                structureTree.setSelectionPath(path);
                // Run the validate action.
                Action validate = viewController.getSPBActions().getAction(5, 0);
                validate.actionPerformed(null);
            }
        }
    }

    //---------------------------------------------------------------------
    //
    // Edits the contents of the selected fileset. Returns
    // 1 on success, or -1 if the user cancels at an empty
    // dependency set warning.
    //
    //--------------------------------------------------------------------------

    private int editFilesetContent () {

        // This stays null when the OR panel has no tree; the OR loop below then does nothing and
        // only AND items are collected.
        Enumeration orData = null;

        // The node's user object must be a SwThingy; its child list is replaced at the end.
        SwThingy swFileset = (SwThingy) filesetNode.getUserObject();
        ArrayList childList = new ArrayList();

        // First remove all Children from filesetNode in MainTree.
        filesetNode.removeAllChildren();

        // AND items come from the AND panel's list model, and each element must be a SwThingy.
        filesetListModel = andPanel.getListModel();

        StructureTree orDataTree = orPanel.getReqSetTree();
        if (orDataTree != null) {
            DefaultMutableTreeNode root = orDataTree.getRootNode();
        orData = root.children();
        }

        // Get AND relations
        int otherObjCount = otherObjList.size();
        // otherObjCount, taken just above, marks where this call's additions begin, so a rejected
        // warning can remove exactly them; AND items are appended in list order.
        for (int i = 0; i < filesetListModel.size(); i++) {
            SwThingy swObj = (SwThingy) filesetListModel.get(i);
            otherObjList.add(swObj);
        }

        // Get OR relations
        while (orData != null && orData.hasMoreElements()) {
            // Only the direct children of the OR tree's root are read; deeper nodes are reached
            // through those objects' own children.
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) orData.nextElement();
            SwThingy currentSwObj = (SwThingy) currentNode.getUserObject();
            // An empty dependency set raises a yes/no warning. Whatever the answer, the set itself
            // is never added, because the add happens only in the else branch.
            if ((currentSwObj.hasChildren() == false)
                && (currentSwObj.getObjectType().equals (GPSmodelSDconstants.SDDEPENDENCYSET))) {
                int response = JOptionPane.showConfirmDialog (
                    this,
                    msg.getString ("FilesetDialog.emptyWarning1") + "\n" +
                    msg.getString ("FilesetDialog.emptyWarning2") + "\n" +
                    msg.getString ("FilesetDialog.emptyWarning3"),
                    msg.getString ("GUI.warning"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);
                 // JOptionPane returns 1 for No: the items appended by this call are dropped and
                 // -1 keeps the dialog open. Yes (0) or closing the window (-1) continues with the
                 // next node.
                 if (response == 1) {
                     otherObjList.subList(otherObjCount, otherObjList.size()).clear();
                     return -1;
                 }
            } else {
                otherObjList.add(currentSwObj);
            }
        }
        // Sort the child list of filesetNode  in the MainTree and ...
        Collections.sort(otherObjList, objCompare);
        // ... Update SwThingy with new childList
        swFileset.replaceChildList(otherObjList);
        // Before this, the collected list is sorted with objCompare and given to the fileset as
        // its new children.
        return 1;
    }

    //--------------------------------------------------------------------------
    // Comparator is used to sort the childList in a node of the MainTree.
    //--------------------------------------------------------------------------

    protected static Comparator objCompare = new Comparator() {

    private String type1;
    private String type2;
        // Orders children by their toString text, ignoring case; for example, "libA" sorts before
        // "LibB".
        public int compare(Object obj1, Object obj2) {
        return obj1.toString().compareToIgnoreCase(obj2.toString());
    }
    public boolean equals(Object obj) {
        return false;
    }
    };

    //--------------------------------------------------------------------------
    // Shows the name of the selected fileset as read-only text.
    //--------------------------------------------------------------------------

    public void initializeFilesetName () {
    // With no selected node the field stays empty and editable; otherwise it shows the fileset's
    // name read-only.
    if (filesetNode != null) {
        SwThingy filesetObj = (SwThingy) filesetNode.getUserObject();
        this.filesetTextField.setText(filesetObj.getObjectName());
        filesetTextField.setEditable(false);
    }
    }


 /**
  * Mnemonic characters come from the message source, so they follow the localized button text.
  */
 public void setMnemonics () {
     cancelButton.setMnemonic (msg.getChar ("FilesetDialogMnemonic.cancelButton"));
     helpButton.setMnemonic (msg.getChar ("FilesetDialogMnemonic.helpButton"));
     okButton.setMnemonic (msg.getChar ("FilesetDialogMnemonic.okButton"));
 }

 public DefaultMutableTreeNode getFilesetNode() {
  return filesetNode;
 }

 /**
  * Returns the type string passed to the constructor, the same value that decides canOr.
  */
 public String getType_2() {
  return type;
 }

 public StructureTree getMainTree() {
     return structureTree;
 }

 /**
  * Returns the field itself, so callers see and change the same list that editFilesetContent
  * fills.
  */
 public ArrayList getOtherObjList() {
     return otherObjList;
 }

    public boolean hasNewContentString() {
    return hasNewContentString;
    }

    /**
     * Set by the content panels so that OK knows whether a pending entry has to be added first.
     */
    public void setHasNewContentString(boolean hasNewContent) {
        this.hasNewContentString = hasNewContent;
    }

    /**
     * The panel accessors let the sub-panels and callers reach one another through this dialog.
     */
    public RequisitesANDPanel getANDPanel () {

        return andPanel;
    }

    public RequisitesORPanel getORPanel () {

        return orPanel;
    }

    public RemoteContentPanel getRemoteContentPanel () {
        return remoteContentPanel;
    }

}
