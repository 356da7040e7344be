/*
 * Builds the panel in a FilesetDialog where the user edits the requisite sets of one kind for the
 * current fileset; the dialog's getType_2() picks the kind. The left tree (contentTree) lists
 * available software, and the right tree (reqSetTree) lists dependency sets and their requisites.
 * Buttons, the text field and both trees' listeners move model objects (SwThingy) between them,
 * keeping each new model object and its tree node linked. The constructor only lays out widgets;
 * initializePanel and initializeContentTree must run before the trees are used, because they
 * create the trees and attach the listeners that keep the buttons enabled correctly.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDAncestor;
import com.hp.gps.model.SD.SDCorequisites;
import com.hp.gps.model.SD.SDDependencySet;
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class RequisitesORPanel extends JPanel {

  private static String identR = "@(#) $Revision: 1.14 $";

  private static String identD = "$Date: 2004/04/01 23:03:32 $";

  /**
   * One message catalog shared by all instances; it supplies label text, mnemonics and the startup
   * error message.
   */
  private static GPSmsg msg = new GPSmsg();

  private static final String BLANK = GPScommonConstants.BLANK;

  private BorderLayout borderLayout1 = new BorderLayout();

  private Border border5;

  private JPanel textContentPanel = new JPanel();

  private BorderLayout borderLayout111 = new BorderLayout();

  private JPanel textContentPanel2 = new JPanel();

  private BorderLayout borderLayout110 = new BorderLayout();

  private JPanel spacerPanel8 = new JPanel();

  private JPanel textContentPanel3 = new JPanel();

  private BorderLayout borderLayout19 = new BorderLayout();

  private JPanel addContentButtonPanel = new JPanel();

  private BorderLayout borderLayout16 = new BorderLayout();

  private JPanel addContentButtonPanel2 = new JPanel();

  private BorderLayout borderLayout20 = new BorderLayout();

  private JPanel addContentButtonPanel3 = new JPanel();

  private BorderLayout borderLayout21 = new BorderLayout();

  /**
   * Package-private, unlike most fields here, so other code in the package can reach it.
   */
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

  private JPanel filesetContentPanel = new JPanel();

  private GridBagLayout gridBagLayout1 = new GridBagLayout();

  private JPanel predefinedFilesetNamesPanel = new JPanel();

  private BorderLayout borderLayout2 = new BorderLayout();

  private JPanel predefinedFilesetListPanel = new JPanel();

  private BorderLayout borderLayout4 = new BorderLayout();

  private JScrollPane predefinedFilesetScrollPane = new JScrollPane();

  private JPanel predefinedFilesetLabelPanel = new JPanel();

  private BorderLayout borderLayout5 = new BorderLayout();

  private JPanel predefinedFilesetLabelPanel2 = new JPanel();

  private BorderLayout borderLayout22 = new BorderLayout();

  private JLabel availableContentLabel = new JLabel();

  private JPanel currentFilesetsPanel = new JPanel();

  private BorderLayout borderLayout3 = new BorderLayout();

  private JPanel currentFilesetsLabelPanel = new JPanel();

  private BorderLayout borderLayout6 = new BorderLayout();

  private JPanel currentFilesetsListPanel = new JPanel();

  private BorderLayout borderLayout8 = new BorderLayout();

  private JScrollPane currentFilesetsScrollPane = new JScrollPane();

  private JPanel currentFilesetsLabelPanel2 = new JPanel();

  private BorderLayout borderLayout7 = new BorderLayout();

  private JPanel currentFilesetsListPanel2 = new JPanel();

  private BorderLayout borderLayout23 = new BorderLayout();

  private JLabel filesetContentLabel = new JLabel();

  JButton removeButton = new JButton();

  JButton addButton = new JButton();

  JButton addReqSetButton = new JButton();

  private JLabel spacerLabel1 = new JLabel();

  /**
   * Left tree of available content; it stays null until initializeContentTree runs with a non-null
   * spec.
   */
  private StructureTree contentTree;

  /**
   * Right tree of requisite sets; initializeReqSetTree replaces it with a new instance on each
   * call, and listeners on an old instance do not carry over.
   */
  private StructureTree reqSetTree;

  /**
   * Supplies the fileset node being edited, the requisite type, and the new-content flag cleared
   * in updateSelectionTree.
   */
  FilesetDialog parentDialog;

  /**
   * If layout fails with a GPSStructureException, a localized error goes to stderr and the JVM
   * exits with status 1, so no half-built panel is returned.
   */
  public RequisitesORPanel(FilesetDialog parentDialog) {
    this.parentDialog = parentDialog;
    try {
      jbInit();
    } catch (GPSStructureException gpse) {
      // The error message takes no arguments, so an empty argument array is passed.
      Object[] msgArgs = new Object[] {};
      msg.printString(msg.getString("Common.prefixErr"),
          "GUI.noWindowErr", msgArgs, System.err);
      System.exit(1);
    }
  }

  // Component initialization
  private void jbInit() throws GPSStructureException {
    // Empty border gives 5 pixels of padding at top and bottom and 8 at left and right.
    border5 = BorderFactory.createEmptyBorder(5, 8, 5, 8);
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
    filesetContentPanel.setLayout(gridBagLayout1);
    predefinedFilesetNamesPanel.setLayout(borderLayout2);
    predefinedFilesetListPanel.setLayout(borderLayout4);
    predefinedFilesetLabelPanel.setLayout(borderLayout5);
    predefinedFilesetLabelPanel2.setLayout(borderLayout22);
    currentFilesetsPanel.setLayout(borderLayout3);
    currentFilesetsListPanel.setLayout(borderLayout6);
    currentFilesetsListPanel2.setLayout(borderLayout8);
    currentFilesetsLabelPanel.setLayout(borderLayout7);
    currentFilesetsLabelPanel2.setLayout(borderLayout23);
    addButton.setText(msg.getString("FilesetDialog.add"));
    addReqSetButton.setText(msg.getString("FilesetDialog.addSet"));
    removeButton.setText(msg.getString("FilesetDialog.remove"));
    filesetContentLabel.setText(msg.getString("FilesetDialog.filesetContent"));
    availableContentLabel.setText(msg.getString("FilesetDialog.availContent"));
    spacerLabel1.setText(GPScommonConstants.BLANK);
    addContentButton.setText(msg.getString("FilesetDialog.addContent"));
    contentLabel.setText(msg.getString("FilesetDialog.contentString"));
    // Each button forwards its action to a handler method in this class and also gets a separate
    // focus listener that is given this panel.
    addButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addButton_actionPerformed(e);
      }
    });
    addButton.addFocusListener(new RequisitesORPanelAddButtonFocusListener(this));
    addReqSetButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addReqSetButton_actionPerformed(e);
      }
    });
    addReqSetButton.addFocusListener(new RequisitesORPanelAddReqSetButtonFocusListener(this));
    removeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        removeButton_actionPerformed(e);
      }
    });
    removeButton.addFocusListener(new RequisitesORPanelRemoveButtonFocusListener(this));
    addContentButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addContentButton_actionPerformed(e);
      }
    });
    addContentButton.addFocusListener(new RequisitesORPanelAddContentButtonFocusListener(this));
    contentTextField.addKeyListener(new RequisitesORPanelContentTextFieldKeyListener(this));
    // All three middle-column buttons get the same fixed 99x27 size, so the button column keeps a
    // constant width.
    addButton.setPreferredSize(new Dimension(99, 27));
    addButton.setMinimumSize(new Dimension(99, 27));
    addButton.setMaximumSize(new Dimension(99, 27));
    addReqSetButton.setPreferredSize(new Dimension(99, 27));
    addReqSetButton.setMinimumSize(new Dimension(99, 27));
    addReqSetButton.setMaximumSize(new Dimension(99, 27));
    removeButton.setPreferredSize(new Dimension(99, 27));
    removeButton.setMinimumSize(new Dimension(99, 27));
    removeButton.setMaximumSize(new Dimension(99, 27));
    // The spacer pushes the buttons below the tree headings; its minimum height of 30 lets it
    // shrink to that in a short window.
    spacerLabel1.setPreferredSize(new Dimension(99, 70));
    spacerLabel1.setMinimumSize(new Dimension(99, 30));
    spacerLabel1.setMaximumSize(new Dimension(99, 70));

    // configure spacer panels
    spacerPanel8.setPreferredSize(new Dimension(20, 20));

    contentLabelPanel.setMinimumSize(new Dimension(76, 17));
    contentLabelPanel.setPreferredSize(new Dimension(256, 17));
    predefinedFilesetLabelPanel2.setMinimumSize(new Dimension(148, 20));
    predefinedFilesetLabelPanel.setMinimumSize(new Dimension(140, 17));
    predefinedFilesetLabelPanel.setPreferredSize(new Dimension(140, 17));
    currentFilesetsPanel.setMinimumSize(new Dimension(140, 39));
    filesetContentLabel.setLabelFor(reqSetTree);
    availableContentLabel.setLabelFor(predefinedFilesetNamesPanel);

    contentTextField.setEditable(true);

    filesetContentPanel.setBorder(null);

    currentFilesetsPanel.add(currentFilesetsListPanel, BorderLayout.CENTER);
    currentFilesetsListPanel.add(currentFilesetsListPanel2, BorderLayout.CENTER);
    currentFilesetsListPanel2.add(currentFilesetsScrollPane, BorderLayout.CENTER);
    currentFilesetsPanel.add(currentFilesetsLabelPanel, BorderLayout.NORTH);
    currentFilesetsLabelPanel.add(currentFilesetsLabelPanel2, BorderLayout.WEST);
    currentFilesetsLabelPanel2.add(filesetContentLabel, BorderLayout.CENTER);

    // Column 0 holds the content tree and column 2 holds the requisite-set tree; each spans seven
    // rows and takes half the spare width, and column 1 holds the fixed-size spacer and buttons.
    filesetContentPanel.add(predefinedFilesetNamesPanel, new GridBagConstraints(0, 0,
        1, 7, 0.5, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,
            0, 0, 0), 0, 0));

    currentFilesetsScrollPane.getViewport().add(reqSetTree, null);
    filesetContentPanel.add(currentFilesetsPanel, new GridBagConstraints(2, 0, 1, 7,
        0.5, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
            0), 0, 0));
    predefinedFilesetNamesPanel.add(predefinedFilesetListPanel, BorderLayout.CENTER);
    predefinedFilesetListPanel.add(predefinedFilesetScrollPane, BorderLayout.CENTER);
    predefinedFilesetNamesPanel.add(predefinedFilesetLabelPanel, BorderLayout.NORTH);
    predefinedFilesetLabelPanel.add(predefinedFilesetLabelPanel2, BorderLayout.WEST);
    predefinedFilesetLabelPanel2.add(availableContentLabel, BorderLayout.CENTER);

    filesetContentPanel.add(spacerLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    filesetContentPanel.add(addButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 0));

    filesetContentPanel.add(addReqSetButton, new GridBagConstraints(1, 2, 1, 1, 0.0,
        0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        0, 0));

    // Remove takes half the spare vertical weight and is anchored NORTH, so extra height opens
    // below it and the three buttons stay together.
    filesetContentPanel.add(removeButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.5,
        GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 4, 2, 4), 0, 0));

    // The text entry area sits under the two-tree grid; the typed or shown software spec is edited
    // there.
    this.add(textContentPanel, BorderLayout.SOUTH);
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
    this.add(filesetContentPanel, BorderLayout.CENTER);

    // Add and Remove start disabled and are turned on only by the two tree update methods; Add Set
    // and Add Content stay enabled.
    addButton.setEnabled(false);
    removeButton.setEnabled(false);
  } // end of jbInit()

  /**
   * The button is enabled only while both trees have a selection (see updateSelectionTree and
   * updateReqSetTree), which this loop and addObjToReqSetTree rely on. Each selected content
   * object is turned into a software spec relative to the fileset and then wrapped in a requisite
   * of the dialog's type.
   */
  private void addButton_actionPerformed(ActionEvent e) {

    TreePath[] paths = contentTree.getSelectionPaths();

    for (int indx = 0; indx < paths.length; indx++) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[indx]
          .getLastPathComponent();
      SwThingy swObj = (SwThingy) node.getUserObject();

      SwThingy filesetObj;
      if (parentDialog.getFilesetNode() != null) {
        filesetObj = (SwThingy) parentDialog.getFilesetNode().getUserObject();
      } else {
        // A blank SDFileset is the context when the dialog has no fileset node, so the spec can
        // still be resolved.
        filesetObj = new SDFileset(BLANK);
      }

      SDSoftwareSpec swSpec = (SDSoftwareSpec) (swObj.getSoftwareSpec(filesetObj));
      String softwareSpec = swSpec.toString();
      SwThingy contents = createRequisite(softwareSpec);
      addObjToReqSetTree(contents, false);
    }
  }

  /**
   * Places objToAdd by rule: with addToRoot it becomes a top-level node and is not added to any
   * model parent. If the selected node is a dependency set, it goes inside that set. Otherwise it
   * becomes a sibling of the selected node under that node's parent. The model (addChild) and the
   * tree are updated together, and null is returned when the selected node has no parent. Example:
   * with a prerequisite inside set S selected, a new requisite is added to S.
   */
  private DefaultMutableTreeNode addObjToReqSetTree(SwThingy objToAdd, boolean addToRoot) {

    DefaultMutableTreeNode reqSetNode = ((DefaultMutableTreeNode) reqSetTree
        .getLastSelectedPathComponent());
    SwThingy reqSetSwObj = null;
    DefaultMutableTreeNode newNode = null;

    if (reqSetNode != null) {
      reqSetSwObj = (SwThingy) reqSetNode.getUserObject();
    }

    if (addToRoot) {
      newNode = reqSetTree.addObject(reqSetTree.getRootNode(), objToAdd, true);
      // Links the model object back to its tree node so later code can find the node from the
      // object.
      objToAdd.setUserObject(newNode);
    } else if (reqSetSwObj.getObjectType().equals(GPSmodelSDconstants.SDDEPENDENCYSET)) {

      reqSetSwObj.addChild(objToAdd);
      newNode = reqSetTree.addObject(reqSetNode, objToAdd, true);
      objToAdd.setUserObject(newNode);

    } else {
      DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) reqSetNode
          .getParent();
      SwThingy parentObj = null;
      if (parentNode != null) {
        parentObj = ((SwThingy) parentNode.getUserObject());
        parentObj.addChild(objToAdd);
        newNode = reqSetTree.addObject(parentNode, objToAdd, true);
        objToAdd.setUserObject(newNode);
      }

    }

    return newNode;
  }

  /**
   * Adds typed text as content only when the text is non-empty, is not BLANK and a requisite-set
   * node is selected; otherwise it does nothing. It reads the fileset node without a null check,
   * so the dialog must have one.
   */
  public void addContentButton_actionPerformed(ActionEvent e) {
    String newName = contentTextField.getText();
    DefaultMutableTreeNode filesetNode = parentDialog.getFilesetNode();
    SwThingy filesetSwObj = (SwThingy) filesetNode.getUserObject();
    SwThingy newSwObj = null;
    DefaultMutableTreeNode newNode = null;

    if ((newName != null) && (newName.length() != 0)
        && (!newName.equals(GPScommonConstants.BLANK))
        && (!reqSetTree.isSelectionEmpty())) {

      // text containing '|' describes a whole dependency set
      int indx = newName.indexOf("|");
      // A '|' after the first character makes the text a whole set: "a|b" gives index 1 and builds
      // an SDDependencySet at the root, while "|a" gives index 0 and becomes a single requisite.
      if (indx > 0) {

        newSwObj = new SDDependencySet(parentDialog.getType_2(), newName, filesetSwObj);
        if (newSwObj != null) {
          newNode = addObjToReqSetTree(newSwObj, true);
          newSwObj.setUserObject(newNode);

          // The set parses its own children from the text; each child is shown as a plain node
          // under the set's new tree node.
          List childList = newSwObj.getChildList();
          for (int index = 0; index < childList.size(); index++) {
            newNode.add(new DefaultMutableTreeNode((SwThingy) childList.get(index)));
          }

        }

      } else {

        newSwObj = createRequisite(newName);
        if (newSwObj != null) {
          newNode = addObjToReqSetTree(newSwObj, false);
        }
      }

      // Selecting the new node fires the selection listener from setReqSetTreeProperties, which
      // refreshes the text field and the button states.
      if (newNode != null) {
        TreeNode[] pathArray = newNode.getPath();
        TreePath path = new TreePath(pathArray);

        reqSetTree.setSelectionPath(path);
      }

    }

  }

  /**
   * Creates an empty dependency set (null text) of the dialog's type at the root and selects it.
   * Because the set is selected, the next Add or Add Content places its requisite inside this set
   * through addObjToReqSetTree.
   */
  private void addReqSetButton_actionPerformed(ActionEvent e) {

    DefaultMutableTreeNode filesetNode = parentDialog.getFilesetNode();
    SwThingy filesetSwObj = (SwThingy) filesetNode.getUserObject();

    SwThingy newReqSet = new SDDependencySet(parentDialog.getType_2(), null,
        filesetSwObj);

    DefaultMutableTreeNode newNode = addObjToReqSetTree(newReqSet, true);

    if (newNode != null) {

      newReqSet.setUserObject(newNode);

      TreeNode[] pathArray = newNode.getPath();
      TreePath path = new TreePath(pathArray);

      reqSetTree.setSelectionPath(path);

    }

  }

  /**
   * Maps the dialog's type to the matching requisite class. Any other type yields null.
   */
  private SwThingy createRequisite(String softwareSpec) {
    SwThingy newObj = null;
    if (parentDialog.getType_2().equals(GPSmodelSDconstants.ANCESTOR)) {
      newObj = new SDAncestor(softwareSpec);
    } else if (parentDialog.getType_2().equals(GPSmodelSDconstants.COREQUISITES)) {
      newObj = new SDCorequisites(softwareSpec);
    } else if (parentDialog.getType_2().equals(GPSmodelSDconstants.EXREQUISITES)) {
      newObj = new SDExrequisites(softwareSpec);
    } else if (parentDialog.getType_2().equals(GPSmodelSDconstants.PREREQUISITES)) {
      newObj = new SDPrerequisites(softwareSpec);
    }

    return newObj;
  }

  /**
   * initializeContentTree(null) leaves the content tree untouched, so it must be built by a
   * separate call with a spec. The listeners are attached after initializeReqSetTree, because they
   * bind to whichever reqSetTree instance exists at that moment.
   */
  public void initializePanel() {
    initializeContentTree(null);
    initializeReqSetTree();

    setReqSetTreeProperties();
    setMnemonics();
  }

  /**
   * Rebuilds the requisite-set tree from the fileset's children and does nothing when the dialog
   * has no fileset node. Only dependency sets whose text contains the type string are kept. An
   * empty set is added as is; a set whose first child has the dialog's type is added with all its
   * children; sets whose first child has another type are skipped.
   */
  public void initializeReqSetTree() {

    if (parentDialog.getFilesetNode() != null) {

      SwThingy filesetObj = (SwThingy) parentDialog.getFilesetNode().getUserObject();

      // The hidden root holds a placeholder fileset, so top-level sets are not added to any real
      // model parent.
      SDFileset tempFileset = new SDFileset("root");
      DefaultMutableTreeNode root = new DefaultMutableTreeNode(tempFileset);

      List childList = filesetObj.getChildList();

      for (int i = 0; i < childList.size(); i++) {
        SwThingy currentObj = (SwThingy) childList.get(i);

        SwThingy childReqObj = null;
        List reqList = currentObj.getChildList();

        // Plain substring test on the object's text, applied before the structural type checks
        // below.
        if (currentObj.toString().indexOf(parentDialog.getType_2()) > -1) {

          if (GPSUtils.listNotEmpty(reqList)) {
            childReqObj = (SwThingy) reqList.get(0);
          }
          DefaultMutableTreeNode reqSetNode = new DefaultMutableTreeNode(currentObj);
          List reqSetList = currentObj.getChildList();
          if (currentObj.getObjectType().equals(GPSmodelSDconstants.SDDEPENDENCYSET)) {

            if (childReqObj == null) {
              root.add(reqSetNode);
            } else if (childReqObj.getObjectType().equals(parentDialog.getType_2())) {

              for (int j = 0; j < reqSetList.size(); j++) {
                SwThingy currentChildObj = (SwThingy) reqSetList.get(j);
                DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(
                    currentChildObj);
                reqSetNode.add(newNode);
              }
              root.add(reqSetNode);
            }

          }

        }

      }

      // JViewport keeps a single view, so adding the new tree replaces any earlier one.
      reqSetTree = new StructureTree(root, false);
      reqSetTree.setRootVisible(false);
      currentFilesetsScrollPane.getViewport().add(reqSetTree, null);

    }

  }

  /**
   * A null spec leaves the tree unchanged. Otherwise the spec is raised to a container: if its
   * parent is a bundle, the bundle's parent is used; if the spec itself is a bundle, its parent is
   * used; otherwise the spec itself is used. Only the container's direct children are then shown.
   */
  public void initializeContentTree(SwThingy currentSpec) {

    if (currentSpec != null) {

      SwThingy psfObj = currentSpec;
      currentSpec = psfObj.getParent();
      if ((currentSpec != null)
          && (currentSpec.getObjectType().equals(GPSmodelSDconstants.BUNDLE))) {
        currentSpec = currentSpec.getParent();
      } else if (psfObj.getObjectType().equals(GPSmodelSDconstants.BUNDLE)) {
        currentSpec = psfObj.getParent();

      } else {
        currentSpec = psfObj;
      }

      List specChildList = currentSpec.getChildList();
      DefaultMutableTreeNode root = new DefaultMutableTreeNode(currentSpec);

      for (int i = 0; i < specChildList.size(); i++) {
        SwThingy currentSwObj = (SwThingy) specChildList.get(i);
        DefaultMutableTreeNode mainNode = new DefaultMutableTreeNode(currentSwObj);
        List productChildList = currentSwObj.getChildList();

        // A product is shown with its children one level deep; a bundle is shown without children;
        // other types at this level are skipped unless they are depots.
        if (currentSwObj.getObjectType().equals(GPSmodelSDconstants.PRODUCT)) {

          for (int j = 0; j < productChildList.size(); j++) {
            SwThingy currentChildObj = (SwThingy) productChildList.get(j);
            DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(currentChildObj);
            mainNode.add(newNode);

          }

          root.add(mainNode);
        } else if (currentSwObj.getObjectType().equals(GPSmodelSDconstants.BUNDLE)) {
          root.add(mainNode);
        } else {

          // The depot node itself is never added; its products and bundles are placed directly
          // under the root. Example: children [depot D{product P{f}}, bundle B] give root > P > f
          // and root > B.
          if (currentSwObj.getObjectType().equals(GPSmodelSDconstants.DEPOT)) {
            List depotChildList = currentSwObj.getChildList();
            for (int j = 0; j < depotChildList.size(); j++) {
              SwThingy swObj = (SwThingy) depotChildList.get(j);

              DefaultMutableTreeNode node = new DefaultMutableTreeNode(swObj);
              productChildList = swObj.getChildList();

              if (swObj.getObjectType().equals(GPSmodelSDconstants.PRODUCT)) {

                for (int k = 0; k < productChildList.size(); k++) {

                  SwThingy currentChildObj = (SwThingy) productChildList.get(k);
                  DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(
                      currentChildObj);
                  node.add(newNode);
                }

                root.add(node);

              } else if (swObj.getObjectType().equals(GPSmodelSDconstants.BUNDLE)) {
                root.add(node);
              }

            }
          }

        }

      }

      // Listeners are attached to each new instance, because replacing the tree drops those on the
      // old one.
      contentTree = new StructureTree(root, false);

      predefinedFilesetScrollPane.getViewport().add(contentTree, null);
      setSelectionTreeProperties();
    }
  }

  /**
   * Chooses the next selection before removing nodes, since the chosen node must still be in the
   * tree to build its path. smallestPath holds the largest path count seen so far. Only a strictly
   * deeper path replaces the choice, so among equal depths the first selected path wins.
   */
  private void removeButton_actionPerformed(ActionEvent e) {

    TreePath[] paths = reqSetTree.getSelectionPaths();

    int smallestPath = 0;
    TreePath newSelection = null;
    if (paths != null) {

      int pathCount = 0;
      for (int i = 0; i < paths.length; i++) {
        TreePath path = paths[i];
        pathCount = path.getPathCount();
        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) path
            .getLastPathComponent();
        if (smallestPath < pathCount) {
          smallestPath = pathCount;
          // Preference order: previous sibling, then the parent unless the parent is the root,
          // then the next sibling. Example: removing the first requisite in set S (root, S, r)
          // selects S; removing the first top-level set selects the next set.
          DefaultMutableTreeNode previousNode = currentNode.getPreviousSibling();

          if (previousNode != null) {
            newSelection = new TreePath(previousNode.getPath());
          } else {

            previousNode = (DefaultMutableTreeNode) currentNode.getParent();

            if (previousNode != null) {
              if (previousNode.isRoot()) {
                previousNode = currentNode.getNextSibling();

                if (previousNode != null) {
                  newSelection = new TreePath(previousNode.getPath());

                }

              } else {
                newSelection = new TreePath(previousNode.getPath());

              }

            }
          }
        }
      }
      reqSetTree.removeNodes(paths);
      if (newSelection != null) {
        reqSetTree.setSelectionPath(newSelection);
      }
      setReqSetTreeProperties();

    }
  }

  /**
   * Both focus gain and selection changes refresh the text field and the button states from the
   * current selection.
   */
  public void setReqSetTreeProperties() {
    reqSetTree.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent e) {
      }

      public void focusGained(FocusEvent e) {
        updateReqSetTree();
      }

    });

    reqSetTree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        updateReqSetTree();
      }
    });
  }

  /**
   * Returns the current instance, which initializeReqSetTree may have replaced since an earlier
   * call.
   */
  public StructureTree getReqSetTree() {
    return reqSetTree;
  }

  public void setMnemonics() {
    addButton.setMnemonic(msg.getChar("FilesetDialogMnemonic.addButton"));
    addReqSetButton.setMnemonic(msg.getChar("FilesetDialogMnemonic.addButton"));
    removeButton.setMnemonic(msg.getChar("FilesetDialogMnemonic.removeButton"));
    addContentButton.setMnemonic(msg.getChar("FilesetDialogMnemonic.addContentButton"));
  }

  /**
   * Same pair of refresh listeners as setReqSetTreeProperties, attached to the content tree.
   */
  public void setSelectionTreeProperties() {
    contentTree.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent e) {
      }

      public void focusGained(FocusEvent e) {
        updateSelectionTree();
      }

    });

    contentTree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        updateSelectionTree();
      }
    });
  }

  /**
   * Keeps the rule that Add is enabled only when both trees have a selection and Remove only when
   * the requisite-set tree has one. A single content selection shows its software spec relative to
   * the fileset; a multiple selection clears the text field.
   */
  private void updateSelectionTree() {
    // Marks the text field content as coming from the tree rather than typed by the user.
    parentDialog.setHasNewContentString(false);
    if (!contentTree.isSelectionEmpty()) {
      SwThingy selectedObj = null;

      SwThingy filesetObj;
      if (parentDialog.getFilesetNode() != null) {
        filesetObj = (SwThingy) parentDialog.getFilesetNode().getUserObject();
      } else {
        filesetObj = new SDFileset(BLANK);
      }

      if (contentTree.getSelectionCount() == 1) {

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) contentTree
            .getLastSelectedPathComponent();

        if (node != null) {
          selectedObj = (SwThingy) node.getUserObject();
        }

        if (selectedObj != null) {

          SDSoftwareSpec swSpec = (SDSoftwareSpec) (selectedObj
              .getSoftwareSpec(filesetObj));

          contentTextField.setText(swSpec.toString());
        }

      }

      else {
        contentTextField.setText(GPSUtils.EMPTY);
      }
      if (reqSetTree.isSelectionEmpty()) {
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
      } else {
        addButton.setEnabled(true);
        removeButton.setEnabled(true);
      }

    } else {
      if (reqSetTree.isSelectionEmpty()) {
        removeButton.setEnabled(false);
      } else {
        removeButton.setEnabled(true);
      }
      addButton.setEnabled(false);
    }
  }

  /**
   * With a single selection, the text field shows the spec string of a corequisite, prerequisite
   * or dependency set; other types leave it empty. Add depends on the content tree having a
   * selection, and Remove is enabled whenever this tree has one.
   */
  private void updateReqSetTree() {
    if (!reqSetTree.isSelectionEmpty()) {
      SwThingy selectedObj = null;

      DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) reqSetTree
          .getLastSelectedPathComponent();

      selectedObj = (SwThingy) currentNode.getUserObject();

      if (reqSetTree.getSelectionCount() == 1) {
        if (selectedObj != null) {

          String softwareSpec = GPScommonConstants.EMPTY;

          if (selectedObj instanceof SDCorequisites) {
            softwareSpec = ((SDCorequisites) selectedObj).getSoftwareSpecString();
          } else if (selectedObj instanceof SDPrerequisites) {
            softwareSpec = ((SDPrerequisites) selectedObj).getSoftwareSpecString();
          } else if (selectedObj instanceof SDDependencySet) {
            softwareSpec = ((SDDependencySet) selectedObj).getSoftwareSpecString();
          }
          contentTextField.setText(softwareSpec.toString());
          // Moves the caret to the start so the beginning of a long spec is visible.
          contentTextField.setCaretPosition(0);

        }
      } else {
        contentTextField.setText(GPSUtils.EMPTY);
      }

      if (contentTree.isSelectionEmpty()) {
        addButton.setEnabled(false);
      } else {
        addButton.setEnabled(true);
      }

      removeButton.setEnabled(true);
    } else {
      addButton.setEnabled(false);
      removeButton.setEnabled(false);
    }
  }

}
