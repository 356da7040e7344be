/*
 * Runs a Swing dialog that either edits the content list of an existing bundle node in the main
 * structure tree or creates a new bundle next to the selected node. The left pane is a tree of
 * available products (contentTree), and the right pane is an editable list (bundleListModel). Add
 * turns tree selections into SDContents entries, the text field adds free-typed entries, and
 * remove and move buttons reorder the list. Nothing touches the model until OK, which either
 * rewrites the bundle's children or builds a new bundle, then applies the view additions and
 * removals collected by RemoteContentPanel. The field bundleNode decides the mode: null means
 * create and non-null means edit.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDBundle;
import com.hp.gps.model.SD.SDContents;
import com.hp.gps.model.SD.SDSoftwareSpec;
import com.hp.gps.model.SD.SDSwSpecContainer;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Mode and shared state live in fields read by several handlers, chiefly bundleNode,
 * bundleListModel and hasNewContentString, so the handlers are not independent of each other.
 */
public class BundleDialog extends JDialog {

        private static String identR =
      "@(#) $Revision: 1.57 $";
    private static String identD =
      "$Date: 2004/04/01 22:06:50 $";
    /**
     * One shared message lookup supplies every label, error text, mnemonic and help ID in the
     * dialog.
     */
    private static GPSmsg msg = new GPSmsg();
    private static final String BLANK = GPScommonConstants.BLANK;
    /**
     * Used only to open help; it is stored after jbInit, which does not read it.
     */
    private GPSExplore frame;
    
    //Border for Name panel
    private Border border4;
    /**
     * Wraps the central content panel; border4 wraps the name panel.
     */
    private Border border5;

    /**
     * Each panel gets its own BorderLayout because a BorderLayout records which component sits in
     * each region, so one instance cannot serve two containers.
     */
    private BorderLayout borderLayout10 = new BorderLayout();
    private BorderLayout borderLayout9 = new BorderLayout();
    private BorderLayout borderLayout8 = new BorderLayout();
    private BorderLayout borderLayout7 = new BorderLayout();
    private BorderLayout borderLayout6 = new BorderLayout();
    private BorderLayout borderLayout5 = new BorderLayout();
    private BorderLayout borderLayout4 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout11 = new BorderLayout();
    private BorderLayout borderLayout12 = new BorderLayout();
    private BorderLayout borderLayout13 = new BorderLayout();
    private BorderLayout borderLayout21 = new BorderLayout();
    private BorderLayout borderLayout20 = new BorderLayout();
    private BorderLayout borderLayout22 = new BorderLayout();
    private BorderLayout borderLayout23 = new BorderLayout();
    private BorderLayout borderLayout14 = new BorderLayout();
    private BorderLayout borderLayout17 = new BorderLayout();
    private BorderLayout borderLayout16 = new BorderLayout();
    private BorderLayout borderLayout15 = new BorderLayout();
    private BorderLayout borderLayout18 = new BorderLayout();
    private BorderLayout borderLayout19 = new BorderLayout();
    private BorderLayout borderLayout110 = new BorderLayout();
    private BorderLayout borderLayout111 = new BorderLayout();
    
    JButton moveUpButton = new JButton();
    JButton moveDownButton = new JButton();
    JButton removeButton = new JButton();
    JButton addButton = new JButton();
    JButton cancelButton = new JButton();
    JButton helpButton = new JButton();
    JButton okButton = new JButton();
    JButton addContentButton = new JButton();
    
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JLabel spacerLabel3 = new JLabel();
    private JLabel spacerLabel2 = new JLabel();
    private JLabel spacerLabel1 = new JLabel();
    private JLabel availableContentLabel = new JLabel();
    private JLabel bundleContentLabel = new JLabel();
    private JLabel nameLabel = new JLabel();
    private JLabel contentLabel = new JLabel();
    /**
     * Working copy of the bundle's contents. Add, remove, move and add-content change only this
     * model, and the bundle object is updated from it only on OK, so Cancel leaves the bundle as
     * it was.
     */
    private DefaultListModel bundleListModel = new DefaultListModel();
    /**
     * Backed by bundleListModel; jbInit switches it to multiple-interval selection so that remove
     * can delete several rows at once.
     */
    private JList bundleContentList = new JList(bundleListModel);
    private JPanel mainPanel = new JPanel();
    private JPanel currentFilesetsListPanel2 = new JPanel();
    private JPanel contentPanel1 = new JPanel();
    private JPanel predefinedFilesetLabelPanel = new JPanel();
    private JPanel currentFilesetsLabelPanel2 = new JPanel();
    private JPanel predefinedFilesetListPanel = new JPanel();
    private JPanel contentPanel = new JPanel();
    private JPanel predefinedFilesetNamesPanel = new JPanel();
    private JPanel filesetContentPanel = new JPanel();
    private JPanel currentFilesetsPanel = new JPanel();
    private JPanel predefinedFilesetLabelPanel2 = new JPanel();
    private JPanel currentFilesetsLabelPanel = new JPanel();
    private JPanel currentFilesetsListPanel = new JPanel();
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
    private JPanel addContentButtonPanel = new JPanel();
    private JPanel stringContentPanel = new JPanel();
    private JPanel contentLabelPanel = new JPanel();
    private JPanel spacerPanel8 = new JPanel();
    private JPanel addContentButtonPanel3 = new JPanel();
    private JPanel productStringTextFieldPanel = new JPanel();
    private JPanel textContentPanel3 = new JPanel();
    private JPanel spacerPanel20 = new JPanel();
    private JPanel addContentButtonPanel2 = new JPanel();
    private JPanel textContentPanel2 = new JPanel();
    private JPanel textContentPanel = new JPanel();
    /**
     * Created in the constructor before jbInit because jbInit places it at the top of
     * contentPanel1; on OK its add list, delete list and selected view are passed to the view
     * controller.
     */
    private RemoteContentPanel remoteContentPanel;

    private JScrollPane currentFilesetsScrollPane = new JScrollPane();
    private JScrollPane predefinedFilesetScrollPane = new JScrollPane();
    private JTextField bundleTextField = new JTextField();
    private JTextField contentTextField = new JTextField();
    private TitledBorder titledBorder1;
    private TitledBorder titledBorder2;
    
    /**
     * The main tree being edited: createNewBundle reads its selection, and OK rebuilds it after a
     * change.
     */
    private StructureTree structureTree;
    /**
     * Tree of available content; it stays unset until initializeContentTree is given a non-null
     * spec, and each such call replaces it.
     */
    private StructureTree contentTree;
    
    /**
     * Null selects create mode and non-null selects edit mode; createNewBundle assigns the node it
     * builds here, so after creation the tree-refresh step in OK also runs.
     */
    private DefaultMutableTreeNode bundleNode = null;
    /**
     * Read only in createNewBundle: 0 inserts the new bundle before the selected node, 1 inserts
     * it after, and any other value creates it through createChild and the current tree's
     * insertNode.
     */
    private int insertionPoint;
    private ViewController viewController;
    
    /**
     * Cleared whenever the tree or list selection changes; if it is still true at OK, the field
     * text is added as an entry first, so typed text is not lost when OK is pressed without Add
     * Content.
     */
    boolean hasNewContentString = false;
    
    public BundleDialog(GPSExplore frame, String title, boolean modal, StructureTree tree,
        DefaultMutableTreeNode currentNode, int insertionPoint, ViewController viewController) {
        // The owner frame, title and modality go to JDialog, which must be the first call.
        super(frame, title, modal);
        this.viewController = viewController;
        remoteContentPanel = new RemoteContentPanel(this, this.viewController);

        // If the layout cannot be built, a localized error is printed to standard error and the
        // whole JVM exits with status 1, not just the dialog.
        try {
            jbInit();
            pack();
        }
        catch(GPSStructureException gpse) {

            Object[] msgArgs = new Object[0];
            msg.printString(msg.getString("Common.prefixErr"),
                "GUI.noWindowErr", msgArgs, System.err);
            System.exit(1);
        }

        // bundleNode must be set before initializeContentList below, which reads it to decide
        // whether to prefill the list.
        structureTree = tree;
        this.frame = frame;
        this.insertionPoint = insertionPoint;
        
        this.bundleNode = currentNode;
        
        // With a null argument initializeContentTree builds nothing, so the available-content tree
        // appears only when a caller later passes a spec.
        initializeContentTree(null);
        // In edit mode this fills the list with the bundle's current children and locks the name
        // field; in create mode it does nothing.
        initializeContentList();
        
        setListProperties();
        setMnemonics();
    }

    /**
     * Builds the component hierarchy, sets texts from the message catalog and wires each button to
     * its handler. The four list-editing buttons start disabled; updateTree and updateList then
     * enable them as the focus moves between the tree and the list.
     */
    private void jbInit() throws GPSStructureException {

        titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 2),
            BLANK+msg.getString("BundleDialog.content") + BLANK);
        titledBorder2 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 1),
            BLANK+msg.getString("BundleDialog.nameTitle")+BLANK);
        // The inner empty border adds padding of 5, 5, 8 and 8 pixels (top, left, bottom, right)
        // inside the titled line border.
        border4 =  BorderFactory.createCompoundBorder(titledBorder2,
            BorderFactory.createEmptyBorder(5,5,8,8));
            
            
        
        border5 = BorderFactory.createCompoundBorder(
            new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 1),
            BLANK+msg.getString("BundleDialog.content") + BLANK),
            BorderFactory.createEmptyBorder(5,5,8,8));

        currentFilesetsListPanel.setLayout(borderLayout6);
        currentFilesetsLabelPanel.setLayout(borderLayout7);
        currentFilesetsPanel.setLayout(borderLayout3);
        filesetContentPanel.setLayout(gridBagLayout1);
        predefinedFilesetNamesPanel.setLayout(borderLayout2);
        contentPanel.setLayout(borderLayout1);
        predefinedFilesetListPanel.setLayout(borderLayout4);
        predefinedFilesetLabelPanel.setLayout(borderLayout5);
        contentPanel1.setLayout(borderLayout9);
        currentFilesetsListPanel2.setLayout(borderLayout8);
        mainPanel.setLayout(borderLayout10);
        buttonPanel.setLayout(borderLayout11);
        buttonPanel2.setLayout(borderLayout12);
        namePanel.setLayout(borderLayout13);
        namePanel2.setLayout(borderLayout14);
        addContentButtonPanel.setLayout(borderLayout16);
        stringContentPanel.setLayout(borderLayout18);
        contentLabelPanel.setLayout(borderLayout15);
        addContentButtonPanel3.setLayout(borderLayout21);
        productStringTextFieldPanel.setLayout(borderLayout17);
        textContentPanel3.setLayout(borderLayout19);
        addContentButtonPanel2.setLayout(borderLayout20);
        textContentPanel2.setLayout(borderLayout110);
        textContentPanel.setLayout(borderLayout111);
        predefinedFilesetLabelPanel2.setLayout(borderLayout22);
        currentFilesetsLabelPanel2.setLayout(borderLayout23);
        namePanel.setBorder(border4);
        namePanel.setMinimumSize(new Dimension(127, 65));
        contentPanel.setBorder(border5);
        addButton.setText(msg.getString("BundleDialog.add"));
        removeButton.setText(msg.getString("BundleDialog.remove"));
        moveDownButton.setText(msg.getString("BundleDialog.mvDwn"));
        moveUpButton.setText(msg.getString("BundleDialog.mvUp"));
        bundleContentLabel.setText(msg.getString("BundleDialog.bundleContent"));
        availableContentLabel.setText(msg.getString("BundleDialog.availContent"));
        spacerLabel1.setText(GPScommonConstants.BLANK);
        spacerLabel2.setText(GPScommonConstants.BLANK);
        spacerLabel3.setText(GPScommonConstants.BLANK);
        cancelButton.setText(msg.getString("GUI.cancel"));
        helpButton.setText(msg.getString("GUI.help"));
        okButton.setText(msg.getString("GUI.ok"));
        nameLabel.setText(msg.getString("BundleDialog.bundleName") + BLANK + BLANK);
        addContentButton.setText(msg.getString("BundleDialog.addContent"));
        contentLabel.setText(msg.getString("BundleDialog.contentString"));
        // Each button forwards its action to a private handler, and also gets a focus listener
        // object built with a reference to this dialog.
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addButton_actionPerformed(e);
            }
        });
        
        addButton.addFocusListener(new BundleDialogAddButtonFocusListener(this));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeButton_actionPerformed(e);
            }
        });
        
        removeButton.addFocusListener(new BundleDialogRemoveButtonFocusListener(this));
        
        moveDownButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveDownButton_actionPerformed(e);
            }
        });
        
        moveDownButton.addFocusListener(new BundleDialogMoveDownButtonFocusListener(this));
        
        moveUpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveUpButton_actionPerformed(e);
            }
        });
        
        moveUpButton.addFocusListener(new BundleDialogMoveUpButtonFocusListener(this));
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });
        
        cancelButton.addFocusListener(new BundleDialogCancelButtonFocusListener(this));
        
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                helpButton_actionPerformed(e);
            }
        });
        
        helpButton.addFocusListener(new BundleDialogHelpButtonFocusListener(this));
        
        // Pressing Enter anywhere in the dialog fires OK, because OK is the root pane's default
        // button.
        this.getRootPane().setDefaultButton(okButton);
        
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        
        okButton.addFocusListener(new BundleDialogOkButtonFocusListener(this));
        
        addContentButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addContentButton_actionPerformed(e);
            }
        });
        
        addContentButton.addFocusListener(new BundleDialogAddContentButtonFocusListener(this));
        
        // Typing in the content field is reported to a separate key listener that holds this
        // dialog.
        contentTextField.addKeyListener(new BundleDialogContentTextFieldKeyListener(this));

        
       
        
        // Add, remove and move-up are pinned at 99 by 27 pixels so that the middle GridBag column
        // keeps a constant width.
        addButton.setPreferredSize(new Dimension(99, 27));
        addButton.setMinimumSize(new Dimension(99, 27));
        addButton.setMaximumSize(new Dimension(99, 27));
        
        removeButton.setPreferredSize(new Dimension(99, 27));
        removeButton.setMinimumSize(new Dimension(99, 27));
        removeButton.setMaximumSize(new Dimension(99, 27));
        
        moveUpButton.setPreferredSize(new Dimension(99, 27));
        moveUpButton.setMinimumSize(new Dimension(99, 27));
        moveUpButton.setMaximumSize(new Dimension(99, 27));
        
        // The spacer labels may shrink from their preferred height to their minimum (for example
        // 70 down to 30), so they give up space before the buttons when the dialog is made
        // shorter.
        spacerLabel1.setPreferredSize(new Dimension(99, 70));
        spacerLabel1.setMinimumSize(new Dimension(99, 30));
        spacerLabel1.setMaximumSize(new Dimension(99, 70));
        
        spacerLabel2.setPreferredSize(new Dimension(99, 40));
        spacerLabel2.setMinimumSize(new Dimension(99, 10));
        spacerLabel2.setMaximumSize(new Dimension(99, 40));
        
        spacerLabel3.setMaximumSize(new Dimension(99, 40));
        spacerLabel3.setMinimumSize(new Dimension(99, 10));
        spacerLabel3.setPreferredSize(new Dimension(99, 40));
        
        
        spacerPanel6.setPreferredSize(new Dimension(5, 5));
        spacerPanel5.setPreferredSize(new Dimension(5, 5));
        spacerPanel4.setPreferredSize(new Dimension(5, 5));
        spacerPanel8.setPreferredSize(new Dimension(20, 20));
        contentLabelPanel.setMinimumSize(new Dimension(76, 17));
        contentLabelPanel.setPreferredSize(new Dimension(256, 17));
        predefinedFilesetLabelPanel2.setMinimumSize(new Dimension(148, 20));
        predefinedFilesetLabelPanel.setMinimumSize(new Dimension(140, 17));
        predefinedFilesetLabelPanel.setPreferredSize(new Dimension(140, 17));
        currentFilesetsPanel.setMinimumSize(new Dimension(140, 39));
        bundleContentLabel.setLabelFor(bundleContentList);
        availableContentLabel.setLabelFor(predefinedFilesetNamesPanel);
        nameLabel.setMaximumSize(new Dimension(90, 16));
        nameLabel.setMinimumSize(new Dimension(90, 16));
        nameLabel.setPreferredSize(new Dimension(90, 16));
        nameLabel.setLabelFor(bundleTextField);
        contentTextField.setEditable(true);
        filesetContentPanel.setBorder(null);
        namePanel2.setMinimumSize(new Dimension(104, 26));
        namePanel3.setMinimumSize(new Dimension(100, 26));
        predefinedFilesetScrollPane.setPreferredSize(new Dimension(240, 131));
        currentFilesetsScrollPane.setPreferredSize(new Dimension(240, 131));
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);


        currentFilesetsPanel.add(currentFilesetsListPanel, BorderLayout.CENTER);
        currentFilesetsListPanel.add(currentFilesetsListPanel2, BorderLayout.CENTER);
        currentFilesetsListPanel2.add(currentFilesetsScrollPane, BorderLayout.CENTER);
        currentFilesetsPanel.add(currentFilesetsLabelPanel, BorderLayout.NORTH);
        currentFilesetsLabelPanel.add(currentFilesetsLabelPanel2, BorderLayout.WEST);
        currentFilesetsLabelPanel2.add(bundleContentLabel, BorderLayout.CENTER);
        // The available-content panel sits in column 0 and the bundle list in column 2, each
        // spanning 8 rows. Both have weightx 0.5, so they split any extra width equally while the
        // button column stays fixed.
        filesetContentPanel.add(predefinedFilesetNamesPanel,
                                new GridBagConstraints(0, 0, 1, 8, 0.5, 1.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
        currentFilesetsScrollPane.getViewport().add(bundleContentList);
        filesetContentPanel.add(currentFilesetsPanel,
                                new GridBagConstraints(2, 0, 1, 8, 0.5, 1.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
        predefinedFilesetNamesPanel.add(predefinedFilesetListPanel,
                                        BorderLayout.CENTER);
        predefinedFilesetListPanel.add(predefinedFilesetScrollPane,
                                       BorderLayout.CENTER);
        predefinedFilesetNamesPanel.add(predefinedFilesetLabelPanel,
                                        BorderLayout.NORTH);
        predefinedFilesetLabelPanel.add(predefinedFilesetLabelPanel2,
                                        BorderLayout.WEST);
        predefinedFilesetLabelPanel2.add(availableContentLabel,
                                          BorderLayout.CENTER);
        // Column 1 holds, top to bottom: spacer, add, remove, spacer, up, down, spacer in rows 0
        // to 6. Remove (anchored north) and move-up (anchored south) each have weighty 0.5, so
        // extra height opens between the add/remove pair and the up/down pair.
        filesetContentPanel.add(moveUpButton,
                                new GridBagConstraints(1, 4, 1, 1, 0.0, 0.5,
                                                       GridBagConstraints.SOUTH,
                                                       GridBagConstraints.NONE,
                                                       new Insets(2, 4, 0, 4),
                                                       0, 0));
        filesetContentPanel.add(removeButton,
                                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.5,
                                                       GridBagConstraints.NORTH,
                                                       GridBagConstraints.NONE,
                                                       new Insets(0, 4, 2, 4),
                                                       0, 0));
        filesetContentPanel.add(spacerLabel1,
                                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
        filesetContentPanel.add(addButton,
                                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
        filesetContentPanel.add(spacerLabel2,
                                new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
        filesetContentPanel.add(moveDownButton,
                                new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
        filesetContentPanel.add(spacerLabel3,
                                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
        // The text-entry row (label, field and Add Content button) sits below the two-pane button
        // grid inside the titled content panel.
        contentPanel.add(textContentPanel, BorderLayout.SOUTH);
        textContentPanel.add(textContentPanel2, BorderLayout.CENTER);
        stringContentPanel.add(contentLabelPanel, BorderLayout.CENTER);
        contentLabelPanel.add(contentLabel, BorderLayout.NORTH);
        stringContentPanel.add(productStringTextFieldPanel, BorderLayout.SOUTH);
        productStringTextFieldPanel.add(contentTextField, BorderLayout.NORTH);
        textContentPanel3.add(addContentButtonPanel, BorderLayout.SOUTH);
        addContentButtonPanel.add(addContentButtonPanel2, BorderLayout.EAST);
        addContentButtonPanel2.add(addContentButtonPanel3, BorderLayout.CENTER);
        textContentPanel3.add(stringContentPanel, BorderLayout.CENTER);
        addContentButtonPanel3.add(addContentButton, BorderLayout.CENTER);
        addContentButtonPanel3.add(spacerPanel20, BorderLayout.NORTH);
        textContentPanel2.add(spacerPanel8, BorderLayout.NORTH);
        textContentPanel2.add(textContentPanel3, BorderLayout.CENTER);
        // The remote content panel sits above the content panel, and both fill the center of
        // mainPanel, below the name row.
        contentPanel1.add(remoteContentPanel, BorderLayout.NORTH);
        mainPanel.add(contentPanel1, BorderLayout.CENTER);
        contentPanel1.add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(filesetContentPanel, BorderLayout.CENTER);

        // The name row goes at the top, OK/Cancel/Help at the bottom, and empty spacer panels fill
        // the west, east and north edges of the content pane.
        mainPanel.add(namePanel, BorderLayout.NORTH);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.getContentPane().add(spacerPanel1, BorderLayout.WEST);
        this.getContentPane().add(spacerPanel2, BorderLayout.EAST);
        this.getContentPane().add(spacerPanel3, BorderLayout.NORTH);

        okCancelHelpPanel.add(okButton, null);
        okCancelHelpPanel.add(cancelButton, null);
        okCancelHelpPanel.add(helpButton, null);

        buttonPanel.add(spacerPanel6, BorderLayout.SOUTH);
        buttonPanel.add(spacerPanel5, BorderLayout.NORTH);
        buttonPanel.add(spacerPanel4, BorderLayout.EAST);
        buttonPanel.add(buttonPanel2, BorderLayout.CENTER);
        buttonPanel2.add(okCancelHelpPanel, BorderLayout.EAST);


        namePanel2.add(namePanel3, BorderLayout.WEST);
        namePanel3.add(nameLabel, null);

        namePanel2.add(bundleTextField, BorderLayout.CENTER);
        namePanel.add(namePanel2, BorderLayout.NORTH);
        bundleContentList.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);


        // No selection exists yet, so every list-editing button starts disabled.
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
    }

    /**
     * Restores the menu states for the current view and closes the dialog without applying the
     * list or the remote view changes.
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        viewController.updateMenuStates(viewController.getCurrentView());
        this.dispose();
    }
    
    /**
     * The help topic ID comes from the message catalog, and the frame displays it with this dialog
     * as the owner.
     */
    private void helpButton_actionPerformed(ActionEvent e) {
        String helpID = msg.getString("cshLinks.bundleDialog");
        frame.showHelp(this, true, helpID);
    }

    /**
     * Converts each node selected in the content tree into a spec string relative to the bundle
     * and adds it as an SDContents entry. In create mode a throwaway blank SDBundle stands in for
     * the bundle not yet made. Duplicates are found with the model's contains, which compares
     * entries by equals; each duplicate shows its own error dialog, so three duplicates produce
     * three dialogs while the other selections are still added.
     */
    private void addButton_actionPerformed(ActionEvent e) {
        TreePath[] paths = contentTree.getSelectionPaths();

        for(int indx = 0; indx < paths.length; indx++) {
            DefaultMutableTreeNode node =
                (DefaultMutableTreeNode) paths[indx].getLastPathComponent();
            SwThingy swObj = (SwThingy) node.getUserObject();

            SwThingy bundleObj;
            if (bundleNode != null) {
                bundleObj = (SwThingy) bundleNode.getUserObject();
            } else {
                bundleObj = new SDBundle(BLANK);
            }
            // The result of getSoftwareSpec is cast to SDSoftwareSpec, so the selected objects
            // must return that type.
            SDSoftwareSpec swSpec = (SDSoftwareSpec)
                swObj.getSoftwareSpec(bundleObj);
            String softwareSpec = swSpec.toString();
            SwThingy contents = new SDContents(softwareSpec);
            if (!bundleListModel.contains(contents)) {
                bundleListModel.addElement(contents);
            } else {
                String message = msg.getString("BundleDialog.addError1") +
                    BLANK + BLANK + contents.toString() + "\n" +
                    msg.getString("BundleDialog.addError2");
    
                JOptionPane.showMessageDialog(this, message,
                    msg.getString("BundleDialog.addErrTitle"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        
    }
    /**
     * Handles two cases. With several rows selected, it removes each selected value by equality
     * and then selects row 0 if anything remains. With one row, it removes by index and keeps the
     * selection at that position, or moves it to the row before if the last row went. For example,
     * removing index 2 from three rows leaves two, 2 is not less than 2, so row 1 is selected.
     */
    private void removeButton_actionPerformed(ActionEvent e) {
        Object[] values = bundleContentList.getSelectedValues();
        if (values.length > 1) {
            for (int indx = 0; indx < values.length; indx++) {
                Object value = values[indx];
                bundleListModel.removeElement(value);   
            }
            if (!bundleListModel.isEmpty()) {
                bundleContentList.setSelectedIndex(0);
            }

        } else {
            int index = bundleContentList.getSelectedIndex();
            if (!bundleListModel.isEmpty() && bundleListModel.size() != 0) {
                bundleListModel.removeElementAt(index);
                if (index < bundleListModel.size()) {
                    bundleContentList.setSelectedIndex(index);
                } else {
                    bundleContentList.setSelectedIndex(index-1);
                }
                bundleContentList.updateUI();
            }
        }
        
        // Once the list is empty, all editing buttons are disabled and the name field is cleared;
        // this happens in edit mode too, where the field is not editable.
        if (bundleListModel.isEmpty() || bundleListModel.size() == 0) {
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);

            bundleTextField.setText(GPScommonConstants.EMPTY);
        }
    }
    /**
     * getSelectedIndex returns the lowest selected row, so with several rows selected only that
     * row moves. The index > 0 test keeps the top row in place. For example, index 2 is removed
     * and reinserted at 1, and the selection follows it to 1.
     */
    private void moveUpButton_actionPerformed(ActionEvent e) {
        int index = bundleContentList.getSelectedIndex();
        if (index > 0 && !bundleListModel.isEmpty() && bundleListModel.size() != 0) {
            SwThingy listObj = (SwThingy) bundleListModel.remove(index);
            bundleListModel.insertElementAt(listObj, index-1);
            bundleContentList.setSelectedIndex(index-1);
        }
    }
    /**
     * Moves the row one place down by removing it and reinserting it at index+1. With 4 rows,
     * index 2 passes 2 < 3 and moves to 3, while index 3 fails the test and stays.
     */
    private void moveDownButton_actionPerformed(ActionEvent e) {
        int index = bundleContentList.getSelectedIndex();
        if (index < bundleListModel.size()-1 && !bundleListModel.isEmpty() && bundleListModel.size() != 0) {
            SwThingy listObj = (SwThingy) bundleListModel.remove(index);
            bundleListModel.insertElementAt(listObj, index+1);
            bundleContentList.setSelectedIndex(index+1);
        } 
    }
    /**
     * Adds the typed text as a new SDContents entry unless it is empty or exactly BLANK. Unlike
     * the Add button, it does not check for duplicates. The field and list selection are then
     * cleared, and remove and the move buttons are disabled because no row is selected any more.
     */
    private void addContentButton_actionPerformed(ActionEvent e) {
        String newName = contentTextField.getText();
        SwThingy newSwObj = null;
        
        if (newName != null && newName.length() != 0 && !newName.equals(
            GPScommonConstants.BLANK)) {
            newSwObj = new SDContents(newName);


            if (newSwObj != null) {
                bundleListModel.addElement(newSwObj);
                contentTextField.setText(GPScommonConstants.EMPTY);//reset the input field
                bundleContentList.clearSelection();
                bundleContentList.updateUI();
                
                removeButton.setEnabled(false);
                moveUpButton.setEnabled(false);
                moveDownButton.setEnabled(false);

            }
        }
    }
    /**
     * Applies the dialog in a fixed order: pending typed text is added first, then the list is
     * written to the model. The view changes, the selected view and dispose follow only if
     * creation did not report -1. Only createNewBundle can return -1, in which case the dialog
     * stays open so the user can correct the input; edit mode always proceeds.
     */
    private void okButton_actionPerformed(ActionEvent e) {
        int error = 1;
        
        if (hasNewContentString) {
            addContentButton_actionPerformed(null);
        }
        if (bundleNode != null) {
            editBundleContent();
        }
        else {
            error = createNewBundle();
        }
        if (error != -1) {
            //perform proper actions on views ...
            List addList = remoteContentPanel.getRemoteAddList();
            List removeList = remoteContentPanel.getRemoteDeleteList();

            for (int indx = 0; indx < addList.size(); indx++) {
                View currentView = (View) addList.get(indx);
                viewController.addViews(currentView);
            }
            for (int indx = 0; indx < removeList.size(); indx++) {
                View currentView = (View) removeList.get(indx);
                viewController.removeView(currentView);
            }
            viewController.setSelectedView(remoteContentPanel.getSelectedView());
            this.dispose();
            
            // createNewBundle sets bundleNode, so this refresh runs after creating a bundle as
            // well as after editing one; it is skipped only when nothing was built.
            if (bundleNode != null) {
                //update tree
                TreeNode[] pathArray = bundleNode.getPath();
                TreePath path = new TreePath(pathArray);
                structureTree.buildNewTree();
                structureTree.setSelectionPath(path);
                //Automatically launch the validation phase
                Action validate = viewController.getSPBActions().getAction(5,0);
                validate.actionPerformed(null);
            }
        }
    }

    // This method is used to iterate over the bundleListModel and set
    // its values to be substitutes for the old child list.  This method
    // uses an ArrayList to set its contents equal to the JList's.
    private void editBundleContent() {

        SwThingy swBundle = (SwThingy) bundleNode.getUserObject();

        Object[] conversionList = bundleListModel.toArray();
        ArrayList newList = new ArrayList();
        int size = conversionList.length;
        for (int counter=0; counter<size; counter++) {
            newList.add(conversionList[counter]);
        }
        // replaceContent receives the full list in display order, so removals and reorderings in
        // the dialog become the bundle's new child order.
        swBundle.replaceContent(newList);
        // The tree children are discarded and rebuilt from getChildList, so the node tree mirrors
        // the model. Each child also gets its node set as its own user object, keeping the two-way
        // link between model and tree that createNewBundle sets up too.
        bundleNode.removeAllChildren();
        List childList = swBundle.getChildList();
        for (int i = 0; i < childList.size(); i++) {
            SwThingy swObj = (SwThingy)childList.get(i);
            DefaultMutableTreeNode contentsNode =
                new DefaultMutableTreeNode(swObj);
            swObj.setUserObject(contentsNode);
            bundleNode.add(contentsNode);
        }
    }
    

    /**
     * Returns -1 to keep the dialog open after an input or model error, and 1 otherwise. If both
     * the name and the list are empty, it creates nothing and returns 1, so OK simply closes. A
     * non-empty list with an empty name is rejected with an error.
     */
    private int createNewBundle() {

        String bundleName = bundleTextField.getText();
        SwThingy bundle = null;
        
        if (GPSUtils.stringNotEmpty(bundleName, true) || 
            ((!bundleListModel.isEmpty()) && (bundleListModel.size() > 0) ) ) {

            if (!GPSUtils.stringNotEmpty(bundleName, true)) {
                JOptionPane.showMessageDialog(this,
                    msg.getString("BundleDialog.noProduct"),
                    msg.getString("BundleDialog.inputErr"),
                    JOptionPane.ERROR_MESSAGE);
                return -1;
            }
                
            // The parent for the new bundle is chosen from the main tree's selection. If the
            // selected object's parent is a bundle, the grandparent is used; if the selected
            // object is a bundle, its parent is used; otherwise the selected object itself. For
            // example, selecting an entry inside bundle B under spec S gives S.
            DefaultMutableTreeNode selectedNode =
                (DefaultMutableTreeNode) structureTree.getLastSelectedPathComponent();
            int selectedRow = -1;
            int index = -1;
            int nodeIndex = -1;
            List psfChildren;
            
            if (selectedNode != null) {

                SwThingy selectedObj = (SwThingy)selectedNode.getUserObject();
                SwThingy psfObj = selectedObj.getParent();                
                if ((psfObj != null) && 
                    (psfObj.getObjectType().equals(GPSmodelSDconstants.BUNDLE))) {
                    psfObj = psfObj.getParent();
                }
                else if (selectedObj.getObjectType().equals(GPSmodelSDconstants.BUNDLE)) {
                    psfObj = selectedObj.getParent();
                }
                else {
                    psfObj = selectedObj;
                }
                psfChildren = psfObj.getChildList();

                // Model objects hold their tree node as their user object, which is how the tree
                // node of the chosen parent is found here.
                DefaultMutableTreeNode anchorNode = (DefaultMutableTreeNode) psfObj.getUserObject();
                // Inserts before the selection at the same position in both the model's child list
                // and the tree node's children. For example, if the selected object is at 2, the
                // bundle goes to 2 and the selected object shifts to 3.
                if (insertionPoint == 0) {
                    
                    index = psfChildren.indexOf(selectedObj);
                    bundle = new SDBundle(bundleName,psfObj);
                    psfChildren.add(index, bundle);
                    
                    selectedRow = structureTree.getSelectionRows()[0];
                    nodeIndex = anchorNode.getIndex(selectedNode);
                    bundleNode = new DefaultMutableTreeNode(bundle);
                    bundle.setUserObject(bundleNode);
                   
                    anchorNode.insert(bundleNode, nodeIndex);

                } else if (insertionPoint == 1) {

                    // Inserts one position after the selection, again at matching positions in the
                    // model list and the tree node.
                    index = psfChildren.indexOf(selectedObj);
                    bundle = new SDBundle(bundleName,psfObj);
                    psfChildren.add(index+1, bundle);
                    
                    selectedRow = structureTree.getSelectionRows()[0];
                    nodeIndex = anchorNode.getIndex(selectedNode);
                    
                    bundleNode = new DefaultMutableTreeNode(bundle);
                    bundle.setUserObject(bundleNode);
                    anchorNode.insert(bundleNode, nodeIndex+1);

                } else {
                    // For any other insertion point, the model creates the child, and the current
                    // tree places its node; a structure error is shown and returns -1, leaving the
                    // dialog open.
                    try {
                        bundle = 
                            psfObj.createChild(GPSmodelSDconstants.BUNDLE, 
                                bundleName, psfObj);
                        if (bundle != null) {
                            bundleNode = viewController.getCurrentTree().insertNode(bundle);  
                        }

                    } catch (GPSStructureException gsre) {
                        JOptionPane.showMessageDialog(this, gsre.getMessage(),
                            msg.getString("ManageFilesWizard.coreErr"),
                            JOptionPane.ERROR_MESSAGE);
                        return -1;
                    }
                }

                // Each list entry becomes a child of the new bundle, and its tree node gets one
                // leaf per step child. If createChild returned null, the entries are skipped and 1
                // is still returned.
                for (int i= 0; i<bundleListModel.size(); i++) {
                    SwThingy swObj = (SwThingy)bundleListModel.getElementAt(i);
                    swObj.getObjectName();
                    if (bundle != null) {
                        //This loop builds the bundle of contents (remote too)
                        bundle.addChild(swObj);
                        List stepChildList = swObj.getStepChildList();
                        Iterator listIterator = stepChildList.iterator();

                        DefaultMutableTreeNode contentsNode = new DefaultMutableTreeNode(swObj);
                        swObj.setUserObject(contentsNode);
                        while (listIterator.hasNext()) {
                            SwThingy stepChild = (SwThingy) listIterator.next();
                            contentsNode.add(new DefaultMutableTreeNode(stepChild));
                        }
                        bundleNode.add(contentsNode);
                    } 
                }
            }
        }
        return 1;
    }
    
    /**
     * Resolves the spec from the given object with the same parent rules as createNewBundle,
     * reusing the parameter to hold the result, then builds a fresh tree rooted at it. Only
     * PRODUCT children are shown, each with all of its children except VENDOR and CATEGORY entries
     * as leaves; other child types are left out. A null argument does nothing.
     */
    public void initializeContentTree(SwThingy currentSpec) {
        
        SwThingy swObj;
        if (currentSpec != null) {
        
            swObj = currentSpec;
            currentSpec = swObj.getParent();
            if (currentSpec != null && currentSpec.getObjectType().equals(
                GPSmodelSDconstants.BUNDLE)) {
                currentSpec = currentSpec.getParent();
            }
            else if (swObj.getObjectType().equals(GPSmodelSDconstants.BUNDLE)) {
                currentSpec = swObj.getParent();
            }
            else {
                currentSpec = swObj;
            }
            
            List specChildList = currentSpec.getChildList();
            DefaultMutableTreeNode root = new DefaultMutableTreeNode(currentSpec);
            for (int i = 0; i < specChildList.size(); i++) {
    
                SwThingy currentSwObj = (SwThingy) specChildList.get(i);
                DefaultMutableTreeNode productNode = new DefaultMutableTreeNode(currentSwObj);
                List productChildList = currentSwObj.getChildList();
    
                if (currentSwObj.getObjectType().equals(
                    GPSmodelSDconstants.PRODUCT)) {
                    for (int j = 0; j < productChildList.size(); j++) {
                        SwThingy currentChildObj = (SwThingy) productChildList.get(j);

                        if (!currentChildObj.getObjectType().equals(GPSmodelSDconstants.VENDOR) &&
                            !currentChildObj.getObjectType().equals(GPSmodelSDconstants.CATEGORY)) {
                            DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(currentChildObj);
                            productNode.add(newNode);
                        }
                    }
                    root.add(productNode);
                }
            }
            // A viewport shows a single view, so adding the new tree replaces any tree from an
            // earlier call; listeners are attached to the new tree just after.
            contentTree = new StructureTree(root, false);
            predefinedFilesetScrollPane.getViewport().add(contentTree, null);
    
            setTreeProperties();
        }
    }

    /**
     * Edit mode only: the list is filled with the bundle's existing child objects themselves, and
     * the name field shows the bundle's name and is locked.
     */
    private void initializeContentList() {

        if (bundleNode != null) {
            SwThingy bundleObj = (SwThingy) bundleNode.getUserObject();
            bundleTextField.setText( bundleObj.getObjectName() );
            bundleTextField.setEditable(false);
            List childList = bundleObj.getChildList();
            for (int indx = 0; indx < childList.size(); indx++) {
                SwThingy currentObj = (SwThingy) childList.get(indx);
    
                bundleListModel.addElement(currentObj);
                bundleContentList.setModel(bundleListModel);
            }
        }
    }
    
    /**
     * Runs when the content tree gains focus or changes selection. With one node selected, the
     * field shows the spec string that Add would store for it; with several selected, the field is
     * cleared. The list selection is then cleared and only Add is enabled, so one pane at a time
     * drives the buttons. The flag is reset because the field has just been overwritten.
     */
    private void updateTree() {
        
        hasNewContentString = false;

        if (!contentTree.isSelectionEmpty()) {
            SwThingy  selectedObj = null;
            SwThingy bundleObj;
            if (bundleNode != null) {
                bundleObj = (SwThingy) bundleNode.getUserObject();
            } else {
                // In create mode no bundle exists yet, so a blank SDBundle serves as the reference
                // for computing the spec string.
                bundleObj = new SDBundle(BLANK);
            }

            if ( contentTree.getSelectionCount() == 1) {
                DefaultMutableTreeNode node = 
                    (DefaultMutableTreeNode) contentTree.getLastSelectedPathComponent();
                if (node != null) {
                    selectedObj = (SwThingy) node.getUserObject();
                }

                if (selectedObj != null) {
                    SDSoftwareSpec swSpec = (SDSoftwareSpec)
                        selectedObj.getSoftwareSpec(bundleObj);
                    contentTextField.setText(swSpec.toString());
                }
            } else {
                contentTextField.setText(GPSUtils.EMPTY);
            }
            
            bundleContentList.clearSelection();
            addButton.setEnabled(true);
            removeButton.setEnabled(false);
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);


        }
    }
    
    /**
     * Both focus gain and selection changes call updateTree, so tabbing back into the tree
     * re-enables Add even without a new selection.
     */
    private void setTreeProperties() {

        contentTree.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {

            }

            public void focusGained(FocusEvent e) {
                updateTree();
            }
        });
        contentTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                updateTree();
            }
        });
    }
    
    /**
     * Runs when the list gains focus or changes selection. For a single row, the field shows the
     * stored spec string for ASSOCBUNDLE or CONTENTS entries and is empty for other types, Add is
     * disabled, and remove and the move buttons are enabled. For several rows, the move buttons
     * are disabled, the field is cleared, and Add and remove keep their previous state.
     */
    private void updateList() {
        int[] indicies = bundleContentList.getSelectedIndices();
        if (indicies.length == 1) {
            int index = bundleContentList.getSelectedIndex();
            SwThingy selectedObj = (SwThingy) bundleContentList.getSelectedValue();
            String softwareSpec;
            if (selectedObj != null) {
                if (!selectedObj.getObjectType().equals(
                    GPSmodelSDconstants.ASSOCBUNDLE) &&
                    !selectedObj.getObjectType().equals(GPSmodelSDconstants.CONTENTS)) {
                    softwareSpec = GPSUtils.EMPTY;
                } else {
                    softwareSpec = ((SDSwSpecContainer)selectedObj).getSoftwareSpecString();
                }
                contentTextField.setText(softwareSpec.toString());
            }
            addButton.setEnabled(false);
            removeButton.setEnabled(true);
            moveUpButton.setEnabled(true);
            moveDownButton.setEnabled(true);

        } else {
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            contentTextField.setText(GPSUtils.EMPTY);
        }

        // Clearing the tree selection fires updateTree, which then finds the tree selection empty
        // and only resets the flag, so it does not undo the button states set here.
        contentTree.clearSelection();
    }
    
    /**
     * Attaches listeners so that focus or selection in the list drives updateList, and an empty
     * selection clears the content field.
     */
    private void setListProperties() {

        //addFocusListener
        bundleContentList.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
            }

            public void focusGained(FocusEvent e) {
                updateList();
            }
        });


        //addListSelectionListener
        bundleContentList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                hasNewContentString = false;
                // Events arriving while a selection is still being dragged are ignored, so
                // updateList runs once, when the selection settles.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                JList theList = (JList)e.getSource();
                if (!theList.isSelectionEmpty()) {
                    updateList();        
                }
                else {
                    contentTextField.setText(GPSUtils.EMPTY);
                }
            }
        });
    }
    
    /**
     * Each button's mnemonic character comes from the message catalog, so the keyboard shortcuts
     * follow the localized labels.
     */
    private void setMnemonics() {
        
        //mnemonic strings
        addButton.setMnemonic(msg.getChar("BundleDialogMnemonic.addButton"));
        removeButton.setMnemonic(msg.getChar("BundleDialogMnemonic.removeButton"));
        moveDownButton.setMnemonic(msg.getChar("BundleDialogMnemonic.moveDownButton"));
        moveUpButton.setMnemonic(msg.getChar("BundleDialogMnemonic.moveUpButton"));
        cancelButton.setMnemonic(msg.getChar("BundleDialogMnemonic.cancelButton"));
        helpButton.setMnemonic(msg.getChar("BundleDialogMnemonic.helpButton"));
        okButton.setMnemonic(msg.getChar("BundleDialogMnemonic.okButton"));
        addContentButton.setMnemonic(msg.getChar("BundleDialogMnemonic.addContentButton"));
    }
}
