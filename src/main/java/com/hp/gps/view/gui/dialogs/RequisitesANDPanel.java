/*
 * Builds and drives the Swing panel in which one kind of requisite for a fileset is edited as a
 * single list: ancestor, corequisite, exrequisite or prerequisite, as chosen by
 * parentDialog.getType_2(). The left side shows a StructureTree of software objects taken from the
 * surrounding structure, the right side a JList backed by filesetListModel, and below them a text
 * field for typing a software spec by hand. The Add button turns each selected tree node into a
 * software spec relative to the edited fileset and appends a requisite object of the dialog's
 * kind; Add Content does the same for the typed text, and Remove deletes list entries. Tree and
 * list selections exclude each other: selecting in one clears the other, fills the text field and
 * switches which of Add and Remove is enabled. After construction, initializePanel and then
 * initializeContentTree with a non-null spec must run before the list and tree handlers are used,
 * because contentTree stays null until then.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDAncestor;
import com.hp.gps.model.SD.SDCorequisites;
import com.hp.gps.model.SD.SDExrequisites;
import com.hp.gps.model.SD.SDFileset;
import com.hp.gps.model.SD.SDPrerequisites;
import com.hp.gps.model.SD.SDSoftwareSpec;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * class RequisitesANDPanel - JPanel comprised of Software Spec Content panels 
 * AND'd together.
 */
public class RequisitesANDPanel
    extends JPanel
{

    private static String identR = "@(#) $Revision: 1.13 $";
    private static String identD = "$Date: 2004/03/24 21:06:45 $";

    /**
     * One message catalogue shared by every instance; all visible texts, the error messages and
     * the button mnemonics are looked up from it by key.
     */
    private static GPSmsg     msg    = new GPSmsg ();
    private final static String BLANK         = GPScommonConstants.BLANK;

    private BorderLayout borderLayout1 = new BorderLayout();
    private Border border5;
    private JPanel textContentPanel = new JPanel();
    private BorderLayout borderLayout111 = new BorderLayout();
    private JPanel textContentPanel2 = new JPanel();
    private BorderLayout borderLayout110 = new BorderLayout();
    private JPanel                      spacerPanel8           = new JPanel();
    private JPanel textContentPanel3 = new JPanel();
    private BorderLayout borderLayout19 = new BorderLayout();
    private JPanel addContentButtonPanel = new JPanel();
    private BorderLayout borderLayout16 = new BorderLayout();
    private JPanel addContentButtonPanel2 = new JPanel();
    private BorderLayout borderLayout20 = new BorderLayout();
    private JPanel addContentButtonPanel3 = new JPanel();
    private BorderLayout borderLayout21 = new BorderLayout();
    JButton addContentButton = new JButton();
    private JPanel spacerPanel20 = new JPanel();
    private JPanel stringContentPanel = new JPanel();
    private BorderLayout borderLayout18 = new BorderLayout();
    private JPanel contentLabelPanel = new JPanel();
    private BorderLayout borderLayout15 = new BorderLayout();
    private JLabel contentLabel = new JLabel();
    private JPanel productStringTextFieldPanel = new JPanel();
    private BorderLayout borderLayout17 = new BorderLayout();
    private JTextField contentTextField = new JTextField();
    private JPanel                      filesetContentPanel     =
        new JPanel ();
    private GridBagLayout               gridBagLayout1         = new GridBagLayout ();
    private JPanel                      predefinedFilesetNamesPanel     =
        new JPanel ();
    private BorderLayout                borderLayout2          = new BorderLayout ();
    private JPanel                      predefinedFilesetListPanel      = 
        new JPanel ();
    private BorderLayout                borderLayout4          = new BorderLayout ();
    private JScrollPane                 predefinedFilesetScrollPane     = 
        new JScrollPane ();
    private JPanel                      predefinedFilesetLabelPanel     =
        new JPanel ();
    private BorderLayout                borderLayout5          = new BorderLayout ();
    private JPanel                      predefinedFilesetLabelPanel2    = 
        new JPanel ();
    private BorderLayout                borderLayout22         = new BorderLayout ();
    private JLabel                      availableContentLabel  = new JLabel ();
    private JPanel                      currentFilesetsPanel    = new JPanel ();
    private BorderLayout                borderLayout3          = new BorderLayout ();
    private JPanel                      currentFilesetsLabelPanel       =
        new JPanel ();
    private BorderLayout                borderLayout6           = new BorderLayout();
    private JPanel                      currentFilesetsListPanel        =
        new JPanel ();
    private BorderLayout                borderLayout8          = new BorderLayout ();
    private JScrollPane                 currentFilesetsScrollPane       = 
        new JScrollPane ();
    /**
     * Holds the requisite objects currently assigned to the fileset; getListModel returns this
     * very model, so every change made here is what the caller sees.
     */
    private DefaultListModel            filesetListModel       = new DefaultListModel ();
    /**
     * Shows filesetListModel; multiple interval selection is switched on at the end of jbInit so
     * several entries can be removed at once.
     */
    private JList                       filesetContentList     = new JList (filesetListModel);
    private JPanel                      currentFilesetsLabelPanel2      =
        new JPanel ();
    private BorderLayout                borderLayout7          = new BorderLayout ();
    private JPanel                      currentFilesetsListPanel2       =
        new JPanel ();
    private BorderLayout                borderLayout23         = new BorderLayout ();
    private JLabel                      filesetContentLabel    = new JLabel ();
    JButton                     removeButton           = new JButton ();
    JButton                     addButton              = new JButton ();
    private JLabel                      spacerLabel3           = new JLabel ();
    private JLabel                      spacerLabel2           = new JLabel ();
    private JLabel                      spacerLabel1           = new JLabel ();
    /**
     * Null until initializeContentTree is called with a non-null spec; each such call builds a new
     * tree and replaces this reference.
     */
    private StructureTree               contentTree;
    /**
     * Supplies the requisite kind (getType_2), the fileset node being edited, the list that
     * receives children of other kinds, and the hasNewContentString flag this panel resets.
     */
    FilesetDialog               parentDialog;
    private RemoteContentPanel          remoteContentPanel;
    /**
     * RequisitesANDPanel - custom constructor.
     */
    public RequisitesANDPanel (FilesetDialog parentDialog,
                     RemoteContentPanel remoteContentPanel)
    {

        // If building the widgets throws GPSStructureException, a localized error is printed to
        // standard error and System.exit(1) ends the whole JVM rather than leaving a partly built
        // panel.
        this.parentDialog = parentDialog;

        try {
            jbInit ();
        } catch (GPSStructureException gpse) {

            Object[] msgArgs = new Object[0];
            msg.printString (msg.getString ("Common.prefixErr"),
                              "GUI.noWindowErr", msgArgs, System.err);
            System.exit (1);
        }
        this.remoteContentPanel = remoteContentPanel;
    }  // custom constructor

    /**
     * jbInit - UI initializer method.
     */
    private void jbInit ()
        throws GPSStructureException
    {
        // Lays out the panel: a GridBag row in the centre with the tree (column 0), the Add/Remove
        // button column (column 1) and the requisite list (column 2), and in the south the
        // hand-entry label, text field and Add Content button. Both Add and Remove start disabled
        // and are enabled only by the selection handlers.
        border5 = BorderFactory.createEmptyBorder(5,8,5,8);
        this.setLayout(borderLayout1);
        this.setBorder(border5);

        textContentPanel.setLayout(borderLayout111);
        textContentPanel2.setLayout(borderLayout110);
        textContentPanel3.setLayout(borderLayout19);
        addContentButtonPanel.setLayout(borderLayout16);
        addContentButtonPanel2.setLayout(borderLayout20);
        addContentButtonPanel3.setLayout(borderLayout21);
        stringContentPanel.setLayout(borderLayout18);
        contentLabelPanel.setLayout(borderLayout15);
        productStringTextFieldPanel.setLayout(borderLayout17);
        filesetContentPanel.setLayout (gridBagLayout1);
        predefinedFilesetNamesPanel.setLayout (borderLayout2);
        predefinedFilesetListPanel.setLayout (borderLayout4);
        predefinedFilesetLabelPanel.setLayout (borderLayout5);
        predefinedFilesetLabelPanel2.setLayout (borderLayout22);
        currentFilesetsPanel.setLayout (borderLayout3);
        currentFilesetsListPanel.setLayout (borderLayout6);
        currentFilesetsListPanel2.setLayout (borderLayout8);
        currentFilesetsLabelPanel.setLayout (borderLayout7);
        currentFilesetsLabelPanel2.setLayout (borderLayout23);

        addButton.setText(msg.getString ("FilesetDialog.add"));
        removeButton.setText(msg.getString ("FilesetDialog.remove"));
        filesetContentLabel.setText (msg.getString (
            "FilesetDialog.filesetContent"));
        availableContentLabel.setText (msg.getString (
            "FilesetDialog.availContent"));
        spacerLabel1.setText (BLANK);
        spacerLabel2.setText (BLANK);
        spacerLabel3.setText (BLANK);
        addContentButton.setText(msg.getString ("FilesetDialog.addContent"));
        contentLabel.setText(msg.getString ("FilesetDialog.contentString"));

        // Action listeners only forward to the handler methods below; focus handling for each
        // button and key handling for the text field are delegated to separate listener classes
        // constructed with this panel.
        addButton.addActionListener (new ActionListener() {

            public void actionPerformed (ActionEvent e) {
                addButton_actionPerformed (e);
            }
        });

        addButton.addFocusListener(new RequisitesANDPanelAddButtonFocusListener(this));

        removeButton.addActionListener (new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                removeButton_actionPerformed (e);
            }
        });

        removeButton.addFocusListener(new RequisitesANDPanelRemoveButtonFocusListener(this));

        addContentButton.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                addContentButton_actionPerformed (e);
            }
        });

        addContentButton.addFocusListener(new RequisitesANDPanelAddContentButtonFocusListener(this));

        contentTextField.addKeyListener(new RequisitesANDPanelContentTextFieldKeyListener(this));

        // Add and Remove are pinned to the same 99x27 size so the middle column keeps one width;
        // the spacer labels share that 99 pixel width and set the vertical gaps around the
        // buttons.
        addButton.setPreferredSize(new Dimension(99, 27));
        addButton.setMinimumSize(new Dimension(99, 27));
        addButton.setMaximumSize(new Dimension(99, 27));
        removeButton.setPreferredSize(new Dimension(99, 27));
        removeButton.setMinimumSize(new Dimension(99, 27));
        removeButton.setMaximumSize(new Dimension(99, 27));
        spacerLabel1.setPreferredSize(new Dimension(99, 70));
        spacerLabel1.setMinimumSize(new Dimension(99, 30));
        spacerLabel1.setMaximumSize(new Dimension(99, 70));
        spacerLabel2.setPreferredSize(new Dimension(99, 40));
        spacerLabel2.setMinimumSize(new Dimension(99, 10));
        spacerLabel2.setMaximumSize(new Dimension(99, 40));
        spacerLabel3.setMaximumSize(new Dimension(99, 40));
        spacerLabel3.setMinimumSize(new Dimension(99, 10));
        spacerLabel3.setPreferredSize(new Dimension(99, 40));
        spacerPanel8.setPreferredSize(new Dimension(20, 20));
        contentLabelPanel.setMinimumSize(new Dimension(76, 17));
        contentLabelPanel.setPreferredSize(new Dimension(256, 17));
        predefinedFilesetLabelPanel2.setMinimumSize(new Dimension(148, 20));
        predefinedFilesetLabelPanel.setMinimumSize(new Dimension(140, 17));
        predefinedFilesetLabelPanel.setPreferredSize(new Dimension(140, 17));
        currentFilesetsPanel.setMinimumSize(new Dimension(140, 39));

        filesetContentLabel.setLabelFor (filesetContentList);
        availableContentLabel.setLabelFor (predefinedFilesetNamesPanel);
        contentTextField.setEditable (true);
        filesetContentPanel.setBorder(null);
        predefinedFilesetScrollPane.setPreferredSize(new Dimension(240, 131));
        currentFilesetsScrollPane.setPreferredSize(new Dimension(240, 131));
        currentFilesetsPanel.add(currentFilesetsListPanel, BorderLayout.CENTER);
        currentFilesetsListPanel.add(currentFilesetsListPanel2, 
            BorderLayout.CENTER);
        currentFilesetsListPanel2.add(currentFilesetsScrollPane, 
            BorderLayout.CENTER);
        currentFilesetsPanel.add(currentFilesetsLabelPanel, 
            BorderLayout.NORTH);
        currentFilesetsLabelPanel.add(currentFilesetsLabelPanel2, 
            BorderLayout.WEST);
        currentFilesetsLabelPanel2.add(filesetContentLabel, 
            BorderLayout.CENTER);

        // Tree side: column 0, spanning 8 rows, taking half the spare width (weightx 0.5) and
        // filling both ways; the list side in column 2 gets the other half.
        filesetContentPanel.add(predefinedFilesetNamesPanel, 
            new GridBagConstraints(0, 0, 1, 8, 0.5, 1.0, 
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                     new Insets(0, 0, 0, 0), 0, 0));

        currentFilesetsScrollPane.getViewport().add(filesetContentList);
        filesetContentPanel.add(currentFilesetsPanel, 
            new GridBagConstraints(2, 0, 1, 8, 0.5, 1.0, 
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                     new Insets(0, 0, 0, 0), 0, 0));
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
        // Middle column, top to bottom by gridy: spacerLabel1 (0), Add (1), Remove (2),
        // spacerLabel3 (3), spacerLabel2 (6). Only Remove has a vertical weight (0.5) and a NORTH
        // anchor, so its cell takes the spare height while the button stays at the top of that
        // cell.
        filesetContentPanel.add(removeButton, 
            new GridBagConstraints(1, 2, 1, 1, 0.0, 0.5, 
                GridBagConstraints.NORTH, GridBagConstraints.NONE, 
                     new Insets(0, 4, 2, 4), 0, 0));
        filesetContentPanel.add(spacerLabel1, 
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                     new Insets(0, 0, 0, 0), 0, 0));
        filesetContentPanel.add(addButton,
            new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                     new Insets(0, 0, 0, 0), 0, 0));
        filesetContentPanel.add(spacerLabel2,
            new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                     new Insets(0, 0, 0, 0), 0, 0));
         filesetContentPanel.add(spacerLabel3,
             new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                 GridBagConstraints.CENTER, GridBagConstraints.NONE,
                         new Insets(0, 0, 0, 0), 0, 0));
        // The south area stacks a spacer, the label and text field, and below them Add Content
        // aligned to the right edge.
        this.add(textContentPanel,  BorderLayout.SOUTH);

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
        this.add(filesetContentPanel,  BorderLayout.CENTER);
        // Multiple selection is what lets removeButton_actionPerformed take its remove-by-value
        // branch.
        filesetContentList.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Both start disabled; updateTree enables Add when the tree holds a selection, and
        // updateList enables Remove for a single list selection.
        addButton.setEnabled(false);
        removeButton.setEnabled(false);

    }

    /**
     * Adds one requisite for each selected tree path. Each node's SwThingy is asked for its
     * software spec relative to the edited fileset, and the text of that spec is wrapped by
     * createRequisite in an object of the dialog's kind. An entry the model already contains
     * (judged by the model's contains, hence by equals) is not added again; an error dialog naming
     * it is shown instead, and the loop goes on with the remaining paths.
     */
    private void addButton_actionPerformed (ActionEvent e) {
        TreePath[]              paths         = 
            contentTree.getSelectionPaths ();
        DefaultMutableTreeNode  node          = null;
        SwThingy        swObj         = null;
        SwThingy        contents      = null;
        SwThingy        filesetObj    = null;
        SDSoftwareSpec          swSpec        = null;
        String                  softwareSpec  = null;


        for (int indx = 0; indx < paths.length; indx ++) {
            node = (DefaultMutableTreeNode) paths[indx].getLastPathComponent ();

            swObj = (SwThingy) node.getUserObject ();


            // Without a fileset node a new SDFileset built from BLANK is passed instead, so
            // getSoftwareSpec always receives a fileset object.
            if (parentDialog.getFilesetNode () != null) {
                filesetObj = (SwThingy) 
                    parentDialog.getFilesetNode ().getUserObject ();
            } else {
                // no existing fileset: use an empty one for getSoftwareSpec
                filesetObj = new SDFileset (BLANK);
            }

            swSpec = (SDSoftwareSpec) swObj.getSoftwareSpec (filesetObj);

            softwareSpec = swSpec.toString ();

            
            contents = createRequisite (softwareSpec);

            if (! filesetListModel.contains (contents)) {
                filesetListModel.addElement (contents);
            } else {
                // Message text is addError1, two BLANK separators, the entry's text, a newline,
                // then addError2.
                String message = 
                        new StringBuffer()
                        .append(msg.getString ("FilesetDialog.addError1"))
                        .append(BLANK)
                        .append(BLANK)
                        .append(contents.toString ())
                        .append("\n")
                        .append(msg.getString ("FilesetDialog.addError2"))
                        .toString ();


                JOptionPane.showMessageDialog (this, message, 
                    msg.getString ("FilesetDialog.addErrTitle"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }  // addButton_actionPerformed

    /**
     * addContentButton_actionPerformed - add requisite entered by user.
     *   PARAM: ActionEvent e
     *  RETURN: void
     */
    public void addContentButton_actionPerformed(ActionEvent e) {

        // Adds the spec typed into the text field as a requisite of the dialog's kind. Nothing
        // happens for null, empty text or text equal to BLANK. On success the field is emptied,
        // the list selection is cleared and Remove is disabled, because no list entry is then
        // selected.
        String                newName        = contentTextField.getText();
        SwThingy              newSwObj       = null;
        
        if (newName != null && newName.length() != 0 && 
            ! newName.equals (BLANK)) {

            newSwObj = createRequisite (newName);
        
            // createRequisite returns null when the dialog's kind is none of the four requisite
            // kinds; the text then stays in the field and nothing is added.
            if (newSwObj != null) {
                filesetListModel.addElement(newSwObj);
                contentTextField.setText(GPScommonConstants.EMPTY);
                filesetContentList.clearSelection();
                filesetContentList.updateUI();
                removeButton.setEnabled(false);
            }
        }
    }  // addContentButton_actionPerformed

    /**
     * Maps the dialog's kind to the matching model class: ANCESTOR to SDAncestor, COREQUISITES to
     * SDCorequisites, EXREQUISITES to SDExrequisites and PREREQUISITES to SDPrerequisites, each
     * built from the given spec string. Any other kind yields null, which callers have to allow
     * for.
     */
    private SwThingy createRequisite (String softwareSpec) {
        SwThingy newObj = null;

        if (parentDialog.getType_2 ().equals (GPSmodelSDconstants.ANCESTOR)) {
            newObj = new SDAncestor (softwareSpec);
        } else if (parentDialog.getType_2 ().equals 
                (GPSmodelSDconstants.COREQUISITES)) {
            newObj = new SDCorequisites (softwareSpec);
        } else if (parentDialog.getType_2 ().equals 
                (GPSmodelSDconstants.EXREQUISITES)) {
            newObj = new SDExrequisites (softwareSpec);
        } else if (parentDialog.getType_2 ().equals 
                (GPSmodelSDconstants.PREREQUISITES)) {
            newObj = new SDPrerequisites (softwareSpec);
        }
        return (newObj);
    }  // createRequisite

    /**
     * getListModel - get private filesetListModel member.
     *    PARAM: none
     *   RETURN: DefaultListModel - list model for filesetContentList.
     */
    public DefaultListModel getListModel () {
        // Returns the live model, not a copy; edits made through it show in the list at once.
        return (filesetListModel);
    }  // getListModel

    /**
     * initializePanel - group of initializer calls.
     *   PARAM: none
     *  RETURN: void
     */
    public void initializePanel () {
        // Passing null makes initializeContentTree do nothing, so the tree and its listeners
        // appear only after a later call with a real spec. The list listeners are attached only
        // after the list has been filled.
        initializeContentTree (null);
        initializeContentList ();
        setListProperties ();
        setMnemonics ();
    }  // initializePanel

    /**
     * initializeContentList - initialize list of current requisites for
     *                         this fileset.
     *   PARAM: none
     *  RETURN: void
     */
    public void initializeContentList () {
        // Sorts the edited fileset's children three ways. Children whose object type equals the
        // dialog's kind go into the list; a dependency set whose first child has that kind goes
        // nowhere; every other child is appended to parentDialog.getOtherObjList(). Without a
        // fileset node nothing happens. Each call appends to both the model and the other-object
        // list without clearing either.
        if (parentDialog.getFilesetNode () != null) {
            SwThingy            filesetObj    = (SwThingy)
                parentDialog.getFilesetNode ().getUserObject ();
            List          childList     = filesetObj.getChildList ();
            

            for (int i = 0; i < childList.size (); i++) {
                SwThingy currentObj = 
                    (SwThingy) childList.get(i);

                List testList = currentObj.getChildList ();
                SwThingy   testObj  = null; // test object
                
                // testObj stays null for a child with no children, which keeps such a child out of
                // the dependency-set branch.
                if (GPSUtils.listNotEmpty (testList)) {
                    testObj = (SwThingy) testList.get (0); // test child
                }
                
                          
                // Example: with kind PREREQUISITES, the children [prerequisites A, a dependency
                // set whose first child is prerequisites B, corequisites C] give the list [A],
                // nothing for the set, and the other list [C].
                if (currentObj.getObjectType ().equals 
                        (parentDialog.getType_2 ())) {
                    filesetListModel.addElement (currentObj);
                    filesetContentList.setModel (filesetListModel);
                } else if (currentObj.getObjectType ().equals 
                        (GPSmodelSDconstants.SDDEPENDENCYSET) && testObj 
                        != null && testObj.getObjectType ().equals (
                        parentDialog.getType_2 ())) {
                    // dependency set holding this requisite type: skipped
                } else {
                    parentDialog.getOtherObjList ().add (currentObj);
                }
            }
        }
    }  // initializeContentList

    /**
     * initializeContentTree - fill content tree from SD objects.
     *   PARAM: SwThingy currentSpec - SD object, ala SDFileset, SDProduct,
     *                                 SDBundle, SDDepot.
     *  RETURN: void
     */
    public void initializeContentTree (SwThingy currentSpec) {

        // Builds the tree of objects that can be picked. The root is chosen from currentSpec: if
        // its parent is a bundle, the root is that bundle's parent; otherwise, if currentSpec
        // itself is a bundle, the root is its own parent; otherwise the root is currentSpec
        // itself. A null currentSpec leaves the existing tree untouched.
        if (currentSpec != null) {
            SwThingy              psfObj      = currentSpec;
            currentSpec        = psfObj.getParent ();
            List                childList;
            List          specChildList = null;
            SwThingy              currentSwObj = null;
            
            if (currentSpec != null && currentSpec.getObjectType ().equals 
                 (GPSmodelSDconstants.BUNDLE)) {
                currentSpec = currentSpec.getParent ();
            } else if (psfObj.getObjectType ().equals (
                        GPSmodelSDconstants.BUNDLE)) {
                currentSpec = psfObj.getParent ();
            } else {
                currentSpec = psfObj;
            }
            
            specChildList = currentSpec.getChildList ();
            DefaultMutableTreeNode  root = 
                new DefaultMutableTreeNode(currentSpec);

            // Only direct children of the root that are products, bundles or depots produce nodes;
            // children of any other type are skipped. For the ANCESTOR kind only filesets are
            // offered, placed flat under the root; for other kinds, products keep their filesets
            // and subproducts beneath them, and bundles appear as leaves.
            for (int i = 0; i < specChildList.size (); i++) {
                currentSwObj  = (SwThingy) specChildList.get (i);
                DefaultMutableTreeNode mainNode =
                    new DefaultMutableTreeNode (currentSwObj);
                
                childList = currentSwObj.getChildList ();

                // Example: the root has product P holding filesets F1 and F2 and subproduct S.
                // Kind PREREQUISITES gives root > P > {F1, F2, S}; kind ANCESTOR gives root > {F1,
                // F2}, with P and S left out.
                if (currentSwObj.getObjectType ().equals 
                    (GPSmodelSDconstants.PRODUCT)) {

                    for (int j = 0; j < childList.size (); j++) {
                        SwThingy currentChildObj = 
                            (SwThingy) childList.get (j);
                        
                        if (currentChildObj.getObjectType ().equals 
                            (GPSmodelSDconstants.FILESET)) {
                            DefaultMutableTreeNode newNode = 
                                new DefaultMutableTreeNode (currentChildObj);
                            
                            // Ancestor filesets hang straight off the root because the product
                            // node itself is not added for that kind.
                            if (! parentDialog.getType_2 ()
                                    .equals (GPSmodelSDconstants.ANCESTOR)) {
                                mainNode.add (newNode);
                            } else {
                                root.add (newNode);
                            }
                        } else if (currentChildObj.getObjectType ().equals 
                                (GPSmodelSDconstants.SUBPRODUCT) &&
                                ! parentDialog.getType_2 ()
                                .equals (GPSmodelSDconstants.ANCESTOR)) {
                            DefaultMutableTreeNode newNode = 
                                new DefaultMutableTreeNode (currentChildObj);

                            mainNode.add (newNode);
                        }
                    }  // inner for

                    // For non-ancestor kinds a product is added even when none of its children
                    // qualified, so an empty product node can appear.
                    if (! parentDialog.getType_2 ()
                    .equals (GPSmodelSDconstants.ANCESTOR)) {
                        root.add (mainNode);
                    }
                
                } else if (currentSwObj.getObjectType ().equals (
                        GPSmodelSDconstants.BUNDLE) &&
                         ! parentDialog.getType_2 ()
                        .equals (GPSmodelSDconstants.ANCESTOR)) {
                    // Bundle nodes are added without looking at their children.
                    root.add (mainNode);
                } else if (currentSwObj.getObjectType ().equals 
                    (GPSmodelSDconstants.DEPOT)) {
                    // The depot node itself never enters the tree; its products and bundles are
                    // handled like direct children, and their nodes are added straight to the
                    // root.
                    List depotChildList = currentSwObj.getChildList ();

                    for (int j = 0; j < depotChildList.size (); j++) {
                        SwThingy              nestSwObj  = 
                            (SwThingy) depotChildList.get (j);

                        DefaultMutableTreeNode  mNode = 
                                new DefaultMutableTreeNode (nestSwObj);
                        
                        childList = nestSwObj.getChildList ();

                        if (nestSwObj.getObjectType ().equals 
                                (GPSmodelSDconstants.PRODUCT)) {

                           for (int k = 0; k < childList.size (); k++) {
                                SwThingy currentChildObj = 
                                    (SwThingy) childList.get (k);
        
                                if (currentChildObj.getObjectType ().equals 
                                    (GPSmodelSDconstants.FILESET)) {


                                    DefaultMutableTreeNode newNode = 
                                        new DefaultMutableTreeNode (
                                            currentChildObj);
        
                                    if (! parentDialog.getType_2 ().equals 
                                        (GPSmodelSDconstants.ANCESTOR)) {
                                        mNode.add (newNode);
        
                                    } else {
                                        root.add (newNode);
                                    }
                                } else if (currentChildObj.getObjectType ().
                                    equals (GPSmodelSDconstants.SUBPRODUCT) &&
                                        ! parentDialog.getType_2 ().equals 
                                        (GPSmodelSDconstants.ANCESTOR)) {
                                    DefaultMutableTreeNode newNode = 
                                        new DefaultMutableTreeNode (
                                            currentChildObj);
        
                                   mNode.add (newNode);
                                }
                            }  // inner for


                            if (! parentDialog.getType_2 ()
                                .equals (GPSmodelSDconstants.ANCESTOR)) {
                                root.add (mNode);
                            }
                        } else if (nestSwObj.getObjectType ().equals (
                            GPSmodelSDconstants.BUNDLE) &&
                            ! parentDialog.getType_2 ().equals (
                                GPSmodelSDconstants.ANCESTOR)) {
                                    root.add (mNode);
                        }

                     }
                }
            } 

            // A fresh tree is made on every call. Adding it to the viewport replaces the view
            // shown before, and setTreeProperties attaches the listeners to this new tree only.
            contentTree = new StructureTree (root, false);

            predefinedFilesetScrollPane.getViewport ().add (contentTree, null);
            setTreeProperties ();
            
        }
    } // initializeContentTree

    /**
     * getSelectionContentTree - return a StructureTree object.
     *    PARAM: none
     *   RETURN: StructureTree - current tree object.
     */
    public StructureTree getSelectionContentTree () {
        return (contentTree);
    }  // getSelectionContentTree

    /**
     * removeButton_actionPerformed - remove specified entry(ies) from current 
     *                                list.
     *   PARAM: ActionEvent e
     *  RETURN: void
     */
    private void removeButton_actionPerformed (ActionEvent e) {

        // Removes the selected list entries. With more than one selected, each is removed by value
        // (removeElement drops the first equal entry), and then the first remaining entry is
        // selected. With one selected, it is removed by index and the selection moves to the entry
        // that took its place, or to the one before it when the last entry was removed.
        Object[]                values      = 
            filesetContentList.getSelectedValues ();
        Object                  value       = null;

        /* Several selected items are removed by value; a single one is
         * removed by index so the selection can move to a neighbour.
         */

        if (values.length > 1) {
            for (int indx = 0; indx < values.length; indx ++) {
                value = values[indx];
                filesetListModel.removeElement (value);
            }

            if (! filesetListModel.isEmpty ()) {
                filesetContentList.setSelectedIndex (0);
            }
        } else {
            int index = filesetContentList.getSelectedIndex ();

            if (! filesetListModel.isEmpty () && 
                    filesetListModel.size () != 0) {

                filesetListModel.removeElementAt (index);

                // Example: in a list of size 3, removing index 2 leaves size 2; the test 2 < 2
                // fails, so index 1 is selected. Removing index 0 of 3 selects the new index 0.
                if (index < filesetListModel.size()) {
                    filesetContentList.setSelectedIndex (index);
                } else {
                    filesetContentList.setSelectedIndex (index - 1);
                }

                filesetContentList.updateUI();

            }
        }

        // Once the list is empty, both buttons are disabled and the text field is cleared, since
        // nothing remains to act on.
        if (filesetListModel.isEmpty () || filesetListModel.size () == 0) {
            addButton.setEnabled (false);
            removeButton.setEnabled (false);

            contentTextField.setText (GPScommonConstants.EMPTY);

        }
    }  // removeButton_actionPerformed

    /**
     * updateList - get selected object from filesetContentList and set
     *              content text field with object data.
     *    PARAM: none
     *   RETURN: void
     */
    private void updateList () {
        // Shows the list selection in the text field. For exactly one selected entry, its software
        // spec string is shown, Add is disabled and Remove enabled; for several, the field is
        // cleared and the buttons are left as they were. Both paths end by clearing the tree
        // selection.
        int[]         indicies    = filesetContentList.getSelectedIndices ();

        if (indicies.length == 1) {
            filesetContentList.getSelectedIndex (); // list index
            // SwThingy to grab
            SwThingy              selectedObj = (SwThingy) filesetContentList.
                                                getSelectedValue ();

            if (selectedObj != null) {
                String        softwareSpec = BLANK;

                // The four requisite classes are tested one by one; an entry of any other class
                // leaves BLANK in the field.
                if (selectedObj instanceof SDAncestor) {
                    softwareSpec = 
                        ((SDAncestor) selectedObj).getSoftwareSpecString ();
                } else if (selectedObj instanceof SDCorequisites) {
                    softwareSpec = 
                        ((SDCorequisites) selectedObj).getSoftwareSpecString ();
                } else if (selectedObj instanceof SDExrequisites) {
                    softwareSpec = 
                        ((SDExrequisites) selectedObj).getSoftwareSpecString ();
                } else if (selectedObj instanceof SDPrerequisites) {
                    softwareSpec = 
                        ((SDPrerequisites) selectedObj).getSoftwareSpecString ();
                }


                contentTextField.setText (softwareSpec.toString ());
            }

            addButton.setEnabled (false);
            removeButton.setEnabled (true);
        } else {
            contentTextField.setText (GPSUtils.EMPTY);
        }

        // contentTree must exist here. If it held a selection, clearing it fires the tree
        // selection listener, which runs updateTree again; with the tree selection now empty, that
        // call only resets the hasNewContentString flag.
        contentTree.clearSelection ();
    }  // updateList;

    /**
     * setListProperties - custom listener initializations.
     *   PARAM: none
     *  RETURN: void
     */

    public void setListProperties () {
        // Focus and selection on the list both reset the dialog's hasNewContentString flag and
        // then either call updateList or empty the text field.
        filesetContentList.addFocusListener (new FocusListener() {
            public void focusLost (FocusEvent e) {
            }

            public void focusGained (FocusEvent e) {
                parentDialog.setHasNewContentString (false);

                JList theList = (JList) e.getSource ();
                if (! theList.isSelectionEmpty ()) {
                    updateList ();
                } else {
                    contentTextField.setText (GPSUtils.EMPTY);
                }
            }
        });

        filesetContentList.addListSelectionListener(new ListSelectionListener () {
            public void valueChanged (ListSelectionEvent e) { 
                parentDialog.setHasNewContentString (false);
                
                // Events fired while the selection is still being adjusted are dropped after the
                // flag reset; only the final selection is acted on.
                if (e.getValueIsAdjusting ()) {
                    return;
                }

                JList list = (JList) e.getSource ();
                if ( ! list.isSelectionEmpty ()) {
                    updateList ();
                } else {
                    contentTextField.setText (GPSUtils.EMPTY);
                }
            }
        });
    }  // setListProperties

    /**
     * setMnemonics - initialize keystrokes for GUI controls.
     *   PARAM: none
     *  RETURN: void
     */
    public void setMnemonics () {
        // Mnemonic characters come from the same message catalogue as the labels.
        addButton.setMnemonic(msg.getChar ("FilesetDialogMnemonic.addButton"));
        removeButton.setMnemonic (
            msg.getChar ("FilesetDialogMnemonic.removeButton"));
        addContentButton.setMnemonic (
            msg.getChar ("FilesetDialogMnemonic.addContentButton"));
    }  // setMnemonics

    /**
     * Shows the tree selection in the text field, in the same way as updateList. For one selected
     * node, the field shows that object's software spec relative to the edited fileset, or to a
     * new SDFileset built from BLANK when there is no fileset node. For several nodes the field is
     * cleared. With any selection, the list selection is cleared, Add is enabled and Remove
     * disabled. An empty tree selection only resets the hasNewContentString flag.
     */
    private void updateTree () {
        
        parentDialog.setHasNewContentString (false);
        SwThingy filesetObj;
        if (! contentTree.isSelectionEmpty ()) {
            SwThingy              selectedObj  = null;
            DefaultMutableTreeNode  node         = null;
            SDSoftwareSpec          swSpec       = null;

            if (parentDialog.getFilesetNode () != null) {
                filesetObj = (SwThingy) 
                    parentDialog.getFilesetNode ().getUserObject ();

            } else {
                // no existing fileset: use an empty one for getSoftwareSpec
                filesetObj = new SDFileset (BLANK);

            }

            if (contentTree.getSelectionCount () == 1) {
                
                node = (DefaultMutableTreeNode)
                    contentTree.getLastSelectedPathComponent ();

                if (node != null) {
                    selectedObj = (SwThingy) node.getUserObject ();
                }

                if (selectedObj != null) {

                    swSpec = (SDSoftwareSpec) 
                        selectedObj.getSoftwareSpec (filesetObj);
                        
                    contentTextField.setText (swSpec.toString ());
                }

            } else {
                contentTextField.setText (GPSUtils.EMPTY);
            }

            filesetContentList.clearSelection ();
            addButton.setEnabled (true);
            removeButton.setEnabled (false);
        }
    }

    /**
     * setTreeProperties - custom tree listener initializations.
     *   PARAM: none
     *  RETURN: void
     */
    public void setTreeProperties () {
        // Both a focus gain and a selection change on the tree run updateTree, so moving focus
        // into the tree while it still holds a selection enables Add again, just as a new click
        // does.
        contentTree.addFocusListener (new FocusListener() {
            public void focusLost (FocusEvent e) {
            }

            public void focusGained (FocusEvent e) {
                updateTree ();
            }
        });

        contentTree.addTreeSelectionListener (new TreeSelectionListener() {
            public void valueChanged (TreeSelectionEvent e){
                updateTree ();
      }
    });
    }  // setTreeProperties
} // class RequisitesANDPanel
