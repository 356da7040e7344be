package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDContents;
import com.hp.gps.model.SD.SDSoftwareSpec;
import com.hp.gps.model.SD.SDSubproduct;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwRule;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The subclass of JDialog class handles the addition or editing of Subproducts in the tree
 */
public class SubproductDialog extends JDialog {

  private static String identR = "@(#) $Revision: 1.41 $";
  private static String identD = "$Date: 2003/11/07 18:44:41 $";
  private static GPSmsg msg = new GPSmsg();

  private Border border4;
  private Border border5;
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
  private BorderLayout borderLayout22 = new BorderLayout();
  private BorderLayout borderLayout23 = new BorderLayout();
  private BorderLayout borderLayout14 = new BorderLayout();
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
  private JLabel subproductContentLabel = new JLabel();
  private JLabel nameLabel = new JLabel();

  private DefaultListModel subproductListModel = new DefaultListModel();
  private JList subproductContentList = new JList(subproductListModel);
  private DefaultListModel predefSubproductListModel = new DefaultListModel();
  private JList predefSubproductContentList = new JList(predefSubproductListModel);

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
  private JPanel buttonPanel = new JPanel();
  private JPanel spacerPanel1 = new JPanel();
  private JPanel spacerPanel2 = new JPanel();
  private JPanel spacerPanel3 = new JPanel();
  private JPanel buttonPanel2 = new JPanel();
  private JPanel spacerPanel6 = new JPanel();
  private JPanel spacerPanel5 = new JPanel();
  private JPanel spacerPanel4 = new JPanel();
  private JPanel okCancelHelpPanel = new JPanel();
  private JPanel namePanel = new JPanel();
  private JPanel namePanel2 = new JPanel();
  private JPanel spacerPanel7 = new JPanel();
  private JPanel spacerPanel8 = new JPanel();
  private JPanel textContentPanel2 = new JPanel();
  private JPanel textContentPanel = new JPanel();

  private JScrollPane currentFilesetsScrollPane = new JScrollPane();
  private JScrollPane predefinedFilesetScrollPane = new JScrollPane();
  /**
   * initializeNameComponent creates at most one of these two. When reading the name, the text
   * field is checked first.
   */
  private JTextField subproductTextField = null;
  private JComboBox nameComboBox = null;
  private TitledBorder titledBorder1;
  private TitledBorder titledBorder2;
  private TitledBorder titledBorder3;

  private StructureTree structureTree;
  /**
   * null means the dialog creates a new subproduct. Non-null means it edits this node's content.
   */
  private DefaultMutableTreeNode subproductNode = null;
  /**
   * 0 inserts before the selected node, 1 after it; any other value appends at the end of the
   * product.
   */
  private int insertionPoint;
  private GPSExplore frame;
  private ViewController viewController;
  private static final String FILESET = GPSmodelSDconstants.FILESET;
  private static final String BLANK = GPScommonConstants.BLANK;

  public SubproductDialog(GPSExplore frame, String title, boolean modal, StructureTree tree,
      DefaultMutableTreeNode currentNode, int insertionPoint, ViewController viewController) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    } catch (GPSStructureException gpse) {
      Object[] msgArgs = {};
      msg.printString(msg.getString("Common.prefixErr"), "GUI.noWindowErr", msgArgs, System.err);
      // Failing to build the dialog ends the whole application, not just this window.
      System.exit(1);
    }

    structureTree = tree;
    this.frame = frame;
    this.insertionPoint = insertionPoint;
    this.viewController = viewController;
    subproductNode = currentNode;

    // populate subproduct content lists from the selected tree nodes
    initializePredefContentList();
    initializeContentList();
    initializeNameComponent(); // initialize the name component in the dialog

    // set properties on the list components
    setListProperties();
    setMnemonics();
  }

  /**
   * This method adds components to the JDialog box
   * 
   * @throws GPSStructureException
   */
  private void jbInit() throws GPSStructureException {
    // build the border information
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 2),
        BLANK + msg.getString("SubproductDialog.content") + BLANK);
    titledBorder2 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 1),
        BLANK + msg.getString("SubproductDialog.nameTitle") + BLANK);
    border4 = BorderFactory.createCompoundBorder(titledBorder2, BorderFactory.createEmptyBorder(5,
        5, 8, 8));
    border5 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createLineBorder(
        new Color(153, 153, 153), 1), BLANK + msg.getString("SubproductDialog.content") + BLANK),
        BorderFactory.createEmptyBorder(5, 5, 8, 8));

    // set the layout managers for the panels
    currentFilesetsListPanel.setLayout(borderLayout6);
    currentFilesetsLabelPanel.setLayout(borderLayout7);
    currentFilesetsPanel.setLayout(borderLayout3);
    filesetContentPanel.setLayout(gridBagLayout1);
    contentPanel.setBorder(border5);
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
    namePanel.setBorder(border4);
    textContentPanel2.setLayout(borderLayout110);
    textContentPanel.setLayout(borderLayout111);
    predefinedFilesetLabelPanel2.setLayout(borderLayout22);
    currentFilesetsLabelPanel2.setLayout(borderLayout23);

    // set the label and button text
    addButton.setText(msg.getString("SubproductDialog.add"));
    removeButton.setText(msg.getString("SubproductDialog.remove"));
    moveDownButton.setText(msg.getString("SubproductDialog.mvDwn"));
    moveUpButton.setText(msg.getString("SubproductDialog.mvUp"));
    subproductContentLabel.setText(msg.getString("SubproductDialog.subproductContent"));
    availableContentLabel.setText(msg.getString("SubproductDialog.availContent"));
    spacerLabel1.setText(GPScommonConstants.BLANK);
    spacerLabel2.setText(GPScommonConstants.BLANK);
    spacerLabel3.setText(GPScommonConstants.BLANK);
    cancelButton.setText(msg.getString("GUI.cancel"));
    helpButton.setText(msg.getString("GUI.help"));
    okButton.setText(msg.getString("GUI.ok"));
    nameLabel.setText(msg.getString("SubproductDialog.subproductName") + BLANK + BLANK);
    addContentButton.setText(msg.getString("SubproductDialog.addContent"));

    // set listeners on the various components
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addButton_actionPerformed(e);
      }
    });
    addButton.addFocusListener(new SubproductDialogAddButtonFocusListener(this));

    removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        removeButton_actionPerformed(e);
      }
    });
    removeButton.addFocusListener(new SubproductDialogRemoveButtonFocusListener(this));

    moveDownButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        moveDownButton_actionPerformed(e);
      }
    });
    moveDownButton.addFocusListener(new SubproductDialogMoveDownButtonFocusListener(this));

    moveUpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        moveUpButton_actionPerformed(e);
      }
    });
    moveUpButton.addFocusListener(new SubproductDialogMoveUpButtonFocusListener(this));

    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed(e);
      }
    });
    cancelButton.addFocusListener(new SubproductDialogCancelButtonFocusListener(this));

    helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        helpButton_actionPerformed(e);
      }
    });
    helpButton.addFocusListener(new SubproductDialogHelpButtonFocusListener(this));

    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    okButton.addFocusListener(new SubproductDialogOkButtonFocusListener(this));

    addContentButton.addFocusListener(new SubproductDialogAddContentButtonFocusListener(this));

    // set properties on the components
    addButton.setPreferredSize(new Dimension(99, 27));
    addButton.setMinimumSize(new Dimension(99, 27));
    addButton.setMaximumSize(new Dimension(99, 27));
    removeButton.setPreferredSize(new Dimension(99, 27));
    removeButton.setMinimumSize(new Dimension(99, 27));
    removeButton.setMaximumSize(new Dimension(99, 27));
    moveUpButton.setPreferredSize(new Dimension(99, 27));
    moveUpButton.setMinimumSize(new Dimension(99, 27));
    moveUpButton.setMaximumSize(new Dimension(99, 27));
    spacerLabel1.setPreferredSize(new Dimension(99, 70));
    spacerLabel1.setMinimumSize(new Dimension(99, 30));
    spacerLabel1.setMaximumSize(new Dimension(99, 70));
    spacerLabel2.setPreferredSize(new Dimension(99, 40));
    spacerLabel2.setMinimumSize(new Dimension(99, 10));
    spacerLabel2.setMaximumSize(new Dimension(99, 40));
    spacerLabel3.setMaximumSize(new Dimension(99, 40));
    spacerLabel3.setMinimumSize(new Dimension(99, 10));
    spacerLabel3.setPreferredSize(new Dimension(99, 40));
    spacerPanel4.setPreferredSize(new Dimension(5, 5));
    spacerPanel5.setPreferredSize(new Dimension(5, 5));
    spacerPanel6.setPreferredSize(new Dimension(5, 5));
    spacerPanel7.setPreferredSize(new Dimension(5, 5));
    spacerPanel8.setPreferredSize(new Dimension(20, 20));
    predefinedFilesetLabelPanel2.setMinimumSize(new Dimension(148, 20));
    predefinedFilesetLabelPanel.setMinimumSize(new Dimension(140, 17));
    predefinedFilesetLabelPanel.setPreferredSize(new Dimension(140, 17));
    currentFilesetsPanel.setMinimumSize(new Dimension(140, 39));
    currentFilesetsPanel.setPreferredSize(new Dimension(259, 147));
    predefinedFilesetNamesPanel.setPreferredSize(new Dimension(259, 147));

    // set default button
    getRootPane().setDefaultButton(okButton);
    okButton.setSelected(true);

    // add the components to their parents
    getContentPane().add(mainPanel, "Center");
    currentFilesetsPanel.add(currentFilesetsListPanel, "Center");
    currentFilesetsListPanel.add(currentFilesetsListPanel2, "Center");
    currentFilesetsListPanel2.add(currentFilesetsScrollPane, "Center");
    currentFilesetsPanel.add(currentFilesetsLabelPanel, "North");
    currentFilesetsLabelPanel.add(currentFilesetsLabelPanel2, "West");
    currentFilesetsLabelPanel2.add(subproductContentLabel, "Center");
    // Column 0 holds the available list and column 2 the subproduct list, each spanning rows 0-7
    // with weightx 0.5, so they share extra width equally. Column 1 stacks spacer, Add, Remove,
    // spacer, Move Up, Move Down, spacer in rows 0-6.
    filesetContentPanel.add(predefinedFilesetNamesPanel, new GridBagConstraints(0, 0, 1, 8, 0.5, 1,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    currentFilesetsScrollPane.getViewport().add(subproductContentList);
    filesetContentPanel.add(currentFilesetsPanel, new GridBagConstraints(2, 0, 1, 8, 0.5, 1,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    predefinedFilesetNamesPanel.add(predefinedFilesetListPanel, "Center");
    predefinedFilesetListPanel.add(predefinedFilesetScrollPane, "Center");
    predefinedFilesetScrollPane.getViewport().add(predefSubproductContentList, null);
    predefinedFilesetNamesPanel.add(predefinedFilesetLabelPanel, "North");
    predefinedFilesetLabelPanel.add(predefinedFilesetLabelPanel2, "West");
    predefinedFilesetLabelPanel2.add(availableContentLabel, "Center");
    filesetContentPanel.add(moveUpButton, new GridBagConstraints(1, 4, 1, 1, 0, 0.5,
        GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(2, 4, 0, 4), 0, 0));
    filesetContentPanel.add(removeButton, new GridBagConstraints(1, 2, 1, 1, 0, 0.5,
        GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 4, 2, 4), 0, 0));
    filesetContentPanel.add(spacerLabel1, new GridBagConstraints(1, 0, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    filesetContentPanel.add(addButton, new GridBagConstraints(1, 1, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    filesetContentPanel.add(spacerLabel2, new GridBagConstraints(1, 6, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    filesetContentPanel.add(moveDownButton, new GridBagConstraints(1, 5, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    filesetContentPanel.add(spacerLabel3, new GridBagConstraints(1, 3, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(textContentPanel, "South");
    textContentPanel.add(textContentPanel2, "Center");
    textContentPanel2.add(spacerPanel8, "North");
    contentPanel1.add(spacerPanel7, "North");
    mainPanel.add(contentPanel1, "Center");
    contentPanel1.add(contentPanel, "Center");
    contentPanel.add(filesetContentPanel, "Center");
    mainPanel.add(namePanel, "North");
    getContentPane().add(buttonPanel, "South");
    getContentPane().add(spacerPanel1, "West");
    getContentPane().add(spacerPanel2, "East");
    getContentPane().add(spacerPanel3, "North");
    okCancelHelpPanel.add(okButton, null);
    okCancelHelpPanel.add(cancelButton, null);
    okCancelHelpPanel.add(helpButton, null);
    buttonPanel.add(spacerPanel6, "South");
    buttonPanel.add(spacerPanel5, "North");
    buttonPanel.add(spacerPanel4, "East");
    buttonPanel.add(buttonPanel2, "Center");
    buttonPanel2.add(okCancelHelpPanel, "East");
    namePanel.add(namePanel2, "West");
    namePanel2.add(nameLabel, null);

    // Several rows can be removed at once, while moving needs exactly one selected row.
    subproductContentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    // initially turn off the add, remove, moveup, and movedown buttons
    addButton.setEnabled(false);
    removeButton.setEnabled(false);
    moveUpButton.setEnabled(false);
    moveDownButton.setEnabled(false);
  }

  /**
   * Handles the Cancel button actionPerformed event
   * 
   * @param e
   *          ActionEvent
   */
  private void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Handles the Help button actionPerformed event
   * 
   * @param e
   *          ActionEvent
   */
  private void helpButton_actionPerformed(ActionEvent e) {
    String helpID = msg.getString("cshLinks.subproductDialog");
    frame.showHelp(this, true, helpID);
  }

  /**
   * Handles the Add button actionPerformed event; adds content for the selected items of the
   * available content list to the subproduct content list
   * 
   * @param e
   *          ActionEvent
   */
  private void addButton_actionPerformed(ActionEvent e) {
    SwThingy currentObj;
    SwThingy subproductObj;

    Object[] selections = predefSubproductContentList.getSelectedValues();

    for (int indx = 0; indx < selections.length; indx++) {
      currentObj = (SwThingy) selections[indx];

      if (subproductNode != null) {
        subproductObj = (SwThingy) subproductNode.getUserObject();
      } else {
        subproductObj = new SDSubproduct(BLANK);
      }

      // The software spec is computed relative to the owning subproduct. When creating, no
      // subproduct exists yet, so a blank-named SDSubproduct is used in its place, built anew for
      // each selection.
      SDSoftwareSpec swSpec = (SDSoftwareSpec) currentObj.getSoftwareSpec(subproductObj);
      String softwareSpec = swSpec.toString();
      SwThingy contents = new SDContents(softwareSpec);

      // Duplicates are detected by SDContents equality. Each duplicate gets its own error box, and
      // the remaining selections are still processed.
      if (!subproductListModel.contains(contents))
        subproductListModel.addElement(contents);
      else {
        String message = msg.getString("SubproductDialog.addError1") + BLANK + BLANK
            + currentObj.toString() + "\n" + msg.getString("SubproductDialog.addError2");

        JOptionPane.showMessageDialog(this, message, msg.getString("SubproductDialog.addErrTitle"),
            JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Handles the Remove button actionPerformed event; removes the selected items from the
   * subproduct content list
   * 
   * @param e
   *          ActionEvent
   */
  private void removeButton_actionPerformed(ActionEvent e) {
    Object[] values = subproductContentList.getSelectedValues();
    int index;
    Object value;

    // With several rows selected, items are removed by value, and removeElement drops the first
    // equal element. The selection then moves to the first row.
    if (values.length > 1) {
      for (int indx = 0; indx < values.length; indx++) {
        value = values[indx];

        subproductListModel.removeElement(value);
      }

      if (!subproductListModel.isEmpty())
        subproductContentList.setSelectedIndex(0);
    } else {
      // With one row selected, the same position is reselected so the next item becomes current.
      // Removing the last row selects the one before it. For example, with size 3, removing index
      // 2 leaves size 2 and selects index 1.
      index = subproductContentList.getSelectedIndex();
      if (!subproductListModel.isEmpty() && subproductListModel.size() != 0) {
        subproductListModel.removeElementAt(index);
        if (index < subproductListModel.size()) {
          subproductContentList.setSelectedIndex(index);
        } else {
          subproductContentList.setSelectedIndex(index - 1);
        }

        // Force the list to refresh
        subproductContentList.updateUI();
      }
    }

    // With an empty list every button is off. Add turns back on only when available content is
    // selected again.
    if (subproductListModel.isEmpty()) {
      addButton.setEnabled(false);
      removeButton.setEnabled(false);
      moveUpButton.setEnabled(false);
      moveDownButton.setEnabled(false);
    }

  }

  /**
   * Handles the MoveUp button actionPerformed event moves up the selected item in the list only if
   * one item is selected
   * 
   * @param e
   *          ActionEvent
   */
  private void moveUpButton_actionPerformed(ActionEvent e) {
    int index = subproductContentList.getSelectedIndex();

    // index > 0 excludes the first row and also the -1 returned when nothing is selected.
    if (index > 0) {
      if (!subproductListModel.isEmpty() && subproductListModel.size() != 0) {
        SwThingy listObj = (SwThingy) subproductListModel.remove(index);
        subproductListModel.insertElementAt(listObj, index - 1);
        // The selection follows the moved item, so repeated clicks keep moving the same entry.
        subproductContentList.setSelectedIndex(index - 1);
      }
    }
  }

  /**
   * Handles the MoveDown button actionPerformed event moves down the selected item in the list only
   * if one item is selected
   * 
   * @param e
   *          ActionEvent
   */
  private void moveDownButton_actionPerformed(ActionEvent e) {
    int index = subproductContentList.getSelectedIndex();

    // The last row cannot move further down.
    if (index < subproductListModel.size() - 1) {
      if (!subproductListModel.isEmpty() && subproductListModel.size() != 0) {
        SwThingy listObj = (SwThingy) subproductListModel.remove(index);
        subproductListModel.insertElementAt(listObj, index + 1);
        subproductContentList.setSelectedIndex(index + 1);
      }
    }
  }

  /**
   * This method handles the OK button actionPerformed event
   * 
   * @param e
   *          ActionEvent
   */
  private void okButton_actionPerformed(ActionEvent e) {
    int error = 1;

    // if we're editing contents then just replace the existing content
    if (subproductNode != null) {
      editSubproductContent();
    } else {
      error = createNewSubproduct();
    }

    // error starts at 1, so the edit path always closes the dialog. Only -1 from
    // createNewSubproduct keeps it open so the user can correct the input.
    if (error != -1) {
      dispose();

      // This is non-null after an edit and after a successful create, because createNewSubproduct
      // assigns the new node here. A create that returns 1 without building anything leaves it
      // null, so no rebuild happens.
      if (subproductNode != null) {

        // rebuild the tree
        TreeNode[] pathArray = subproductNode.getPath();
        TreePath path = new TreePath(pathArray);
        viewController.getCurrentTree().buildNewTree();

        // reset the selection path onto the subproductNode
        structureTree.setSelectionPath(path);

        // use the Spec Actions to re-validate the spec
        Action validate = viewController.getSPBActions().getAction(5, 0);
        validate.actionPerformed(null);
      }
    }
  }

  /**
   * This method replaces the subproduct content that currently exists in the subproduct when the
   * subproduct is edited
   */
  private void editSubproductContent() {
    SwThingy swSubproduct = (SwThingy) subproductNode.getUserObject();

    // copy the contents of the list model into a new array list

    Object[] conversionList = subproductListModel.toArray();
    // The model is copied in display order into a plain list, because replaceContent takes a List.
    ArrayList newList = new ArrayList();

    int size = conversionList.length;

    for (int counter = 0; counter < size; counter++)
      newList.add(conversionList[counter]);

    swSubproduct.replaceContent(newList);

    // delete all existing nodes
    subproductNode.removeAllChildren();

    // this list now contains only the new children
    List childList = swSubproduct.getChildList();

    SwThingy currentSwThingy;

    // do a check for users removing all items in list.
    if (!subproductListModel.isEmpty() && subproductListModel.size() > 0) {
      for (int i = 0; i < childList.size(); i++) {
        currentSwThingy = (SwThingy) childList.get(i);

        // add a new node to the tree
        DefaultMutableTreeNode contentsNode = new DefaultMutableTreeNode(currentSwThingy);

        currentSwThingy.setUserObject(contentsNode);
        subproductNode.add(contentsNode);
      }
    }
  }

  /**
   * This method creates the new subproduct in the tree and its related contents
   * 
   * @return error (1 if success, -1 if there was an error)
   */
  private int createNewSubproduct() {
    SwThingy subproduct = null;
    String subproductName;

    // The text field is present when editing or when the tag attribute has no enumeration rules.
    // Otherwise the combo box holds the name.
    if (subproductTextField != null) {
      subproductName = subproductTextField.getText();
    } else {
      subproductName = (String) nameComboBox.getSelectedItem();
    }

    // A blank name with no content counts as nothing to do. It returns 1, so the dialog closes and
    // nothing is created.
    if (!GPSUtils.stringNotEmpty(subproductName, true)
        && (subproductListModel.isEmpty() || subproductListModel.size() <= 0)) {
      return 1;
    }

    else if (!GPSUtils.stringNotEmpty(subproductName, true)) {
      JOptionPane.showMessageDialog(this, msg.getString("SubproductDialog.noSubproduct"), msg
          .getString("SubproductDialog.inputErr"), JOptionPane.ERROR_MESSAGE);
      return -1;
    }

    else {

      // need to get the handle to the product from the selected node
      // in the tree
      DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) structureTree
          .getLastSelectedPathComponent();

      // if this node is null then there is no selected node in the tree
      if (currentNode != null) {

        DefaultMutableTreeNode parentNode;
        SwThingy productObj;
        SwThingy currentSwObj = (SwThingy) currentNode.getUserObject();

        // if true, the selected node is the product that will hold the subproduct
        if (currentSwObj.getObjectType().equals(GPSmodelSDconstants.PRODUCT)) {
          productObj = currentSwObj;
          parentNode = currentNode;

        } else
        // the selected node is not a product, use its parent product
        {
          // For any node that is not a product, the owning product is its parent. parentNode is
          // the tree node the model object holds as its user object.
          productObj = currentSwObj.getParent();
          parentNode = (DefaultMutableTreeNode) productObj.getUserObject();
        }

        int index;
        int selectedRow;
        int nodeIndex;
        List productChildren = productObj.getChildList();

        // if true, insert the subproduct before the currentNode
        if (insertionPoint == 0) {

          index = productChildren.indexOf(currentSwObj);

          // create the subproduct in the spec
          subproduct = new SDSubproduct(subproductName, productObj);
          productChildren.add(index, subproduct);

          // create and add the node to the tree
          selectedRow = structureTree.getSelectionRows()[0];
          nodeIndex = parentNode.getIndex(currentNode);

          subproductNode = new DefaultMutableTreeNode(subproduct);
          parentNode.insert(subproductNode, nodeIndex);

          // set the user object
          subproduct.setUserObject(subproductNode);

        } else if (insertionPoint == 1) // if true, insert the subproduct after
        // the currentNode
        {
          index = productChildren.indexOf(currentSwObj);

          // create the subproduct and add it to the spec after the current object
          subproduct = new SDSubproduct(subproductName, productObj);
          productChildren.add(index + 1, subproduct);

          // create the node for the tree and insert it after the selected node
          selectedRow = structureTree.getSelectionRows()[0];
          nodeIndex = parentNode.getIndex(currentNode);

          subproductNode = new DefaultMutableTreeNode(subproduct);
          parentNode.insert(subproductNode, nodeIndex + 1);

          // set the user object
          subproduct.setUserObject(subproductNode);
        }

        else {
          // create the subproduct in the spec at the end of the product
          try {
            // Any insertionPoint other than 0 or 1 appends the subproduct at the end of the
            // product. A failure shows the message and returns -1, so the dialog stays open.
            subproduct = productObj.createChild(GPSmodelSDconstants.SUBPRODUCT,
                subproductName, productObj);
            subproductNode = viewController.getCurrentTree().insertNode(subproduct);
          } catch (GPSStructureException gsre) {
            JOptionPane.showMessageDialog(this, gsre.getMessage(), msg
                .getString("ManageFilesWizard.coreErr"), JOptionPane.ERROR_MESSAGE);
            return -1;
          }
        }

        SwThingy swObj;

        // add the listed content to the new subproduct and its tree node
        for (int i = 0; i < subproductListModel.size(); i++) {
          swObj = (SwThingy) subproductListModel.getElementAt(i);
          swObj.getObjectName();

          if (subproduct != null) {
            subproduct.addChild(swObj);

            // add a new node to the tree for content
            DefaultMutableTreeNode contentsNode = new DefaultMutableTreeNode(swObj);

            // add any children to content node (e.g. steps)
            List stepChildList = swObj.getStepChildList();
            Iterator listIterator = stepChildList.iterator();

            // set the user object on the content node and add it to its
            // parent subproduct node
            swObj.setUserObject(contentsNode);

            // Step children get tree nodes under the content node. No user-object link is set on
            // them here.
            while (listIterator.hasNext()) {
              SwThingy stepChild = (SwThingy) listIterator.next();
              contentsNode.add(new DefaultMutableTreeNode(stepChild));
            }
            subproductNode.add(contentsNode);
          }
        }

      }

    }

    // Also reached when no tree node is selected; nothing is created in that case, yet the dialog
    // still closes.
    return 1;
  }

  /**
   * This method initializes the predefined content list with a list of filesets for the selected
   * product
   * 
   */
  private void initializePredefContentList() {

    // need to get the handle to the product from the selected node
    // in the tree. The product's children hold the filesets.
    DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) structureTree
        .getLastSelectedPathComponent();

    // if this node is null then there is no selected node in the tree
    if (currentNode != null) {
      SwThingy currentSwObj = (SwThingy) currentNode.getUserObject();
      SwThingy productObj;

      // if true, the selected node is the product itself
      if (currentSwObj.getObjectType().equals(GPSmodelSDconstants.PRODUCT)) {
        productObj = currentSwObj;
      }
      // the selected node is not a product, grab the parent product object
      else {
        productObj = currentSwObj.getParent();
      }

      List childList = productObj.getChildList();

      // fileset names already added, used to skip duplicates
      ArrayList dupList = new ArrayList();
      String filesetName;

      // iterate through the children of the product and add all the file sets to the model
      for (int indx = 0; indx < childList.size(); indx++) {
        currentSwObj = (SwThingy) childList.get(indx);

        // Only fileset children of the product are offered as available content.
        if (currentSwObj.getObjectType().equals(GPSmodelSDconstants.FILESET)) {
          filesetName = currentSwObj.toString();

          if (!dupList.contains(filesetName)) {
            predefSubproductListModel.addElement(currentSwObj);
            dupList.add(filesetName);
          }
        }
      }
    }
  }

  /**
   * This method initializes the subproduct content list from an existing subproduct
   */
  private void initializeContentList() {
    // if true, this list will be initialized with the children of the
    // subproduct if editing content, otherwise the list is empty
    if (subproductNode != null) {

      SwThingy subproductObj = (SwThingy) subproductNode.getUserObject();

      // iterate through the children of the subproduct and add them to the model
      List childList = subproductObj.getChildList();
      SwThingy currentObj;

      for (int i = 0; i < childList.size(); i++) {
        currentObj = (SwThingy) childList.get(i);

        subproductListModel.addElement(currentObj);
        subproductContentList.setModel(subproductListModel);
      }
    }
  }

  /**
   * This method initializes the name component at the top of the dialog. If there are enumeration
   * rules for the tag attribute of the subproduct then a combo box will be created, else just a
   * JTextField.
   */
  private void initializeNameComponent() {
    // if true, the existing subproduct name is shown in a read-only text field
    if (subproductNode != null) {
      SwThingy subproduct = (SwThingy) subproductNode.getUserObject();

      subproductTextField = new JTextField();
      subproductTextField.setText(subproduct.getObjectName());
      // When editing, the name is shown read-only, so this dialog never renames an existing
      // subproduct.
      subproductTextField.setEditable(false);
      subproductTextField.setPreferredSize(new Dimension(400, 20));
      namePanel2.add(subproductTextField, java.awt.BorderLayout.CENTER);

    }
    // Determine if the name field should be a combo box: depends on
    // existence of rules for a tag Attribute on the Subproduct.
    // Otherwise uses JTextField.
    else {

      SwAttribute tagAttr = null;
      // The temporary subproduct exists only to read the rules of its "tag" attribute. Its name is
      // not used anywhere else.
      SDSubproduct tempSubproduct = new SDSubproduct("name");
      tagAttr = tempSubproduct.getAttr("tag");

      if (tagAttr != null) {
        List enumerationRulesList = tagAttr.getEnumerationRules();

        if (GPSUtils.listNotEmpty(enumerationRulesList)) {
          // if true, initialize the combobox and put its values in
          nameComboBox = new JComboBox();
          // The combo box is editable, so a name outside the enumeration rules can still be typed.
          nameComboBox.setEditable(true);
          setComboBoxProperties();

          SwRule swRule;
          String rule;
          Iterator i = enumerationRulesList.iterator();

          // populate list with rule values
          while (i.hasNext()) {
            swRule = (SwRule) i.next();
            rule = swRule.getValue();
            nameComboBox.addItem(rule);
          }
          // apply property
          nameComboBox.setPreferredSize(new Dimension(400, 20));
          namePanel2.add(nameComboBox, java.awt.BorderLayout.CENTER);
        } else {
          subproductTextField = new JTextField();
          subproductTextField.setPreferredSize(new Dimension(400, 20));
          namePanel2.add(subproductTextField, java.awt.BorderLayout.CENTER);
        }
      }
    }
  }

  /**
   * This method sets the listeners on the various list components to handle the interaction between
   * the lists.
   */
  private void setListProperties() {
    subproductContentList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {

        // Adjusting events are skipped so the buttons are updated once per finished selection
        // gesture, not for every intermediate drag step.
        if (e.getValueIsAdjusting())
          return;

        JList theList = (JList) e.getSource();

        // when items of the subproduct content list are selected, disable the add button and
        // enable the remove button
        if (!theList.isSelectionEmpty()) {

          int[] indicies = subproductContentList.getSelectedIndices();

          // only enable the moveup and movedown buttons if only one item is highlighted in the list
          if (indicies.length == 1) {
            // The move handlers act on getSelectedIndex, the lowest selected row, so moving is
            // only offered when that row is the whole selection.
            addButton.setEnabled(false);
            removeButton.setEnabled(true);
            moveUpButton.setEnabled(true);
            moveDownButton.setEnabled(true);
          } else {
            addButton.setEnabled(false);
            removeButton.setEnabled(true);
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
          }

          // Clearing the other list's selection fires that list's listener with an empty
          // selection, which it ignores. So the two listeners never bounce selection back and
          // forth, and at most one list has a selection at a time.
          predefSubproductContentList.clearSelection();
        }
      }
    });

    predefSubproductContentList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {

        if (e.getValueIsAdjusting())
          return;

        JList theList = (JList) e.getSource();

        // when available content is selected, enable only the add button
        if (!theList.isSelectionEmpty()) {
          // Same rule from the other side: selecting available content drops any selection in the
          // subproduct list, and that list's listener then does nothing.
          subproductContentList.clearSelection();

          addButton.setEnabled(true);
          removeButton.setEnabled(false);
          moveUpButton.setEnabled(false);
          moveDownButton.setEnabled(false);
        }
      }
    });
  }

  /**
   * Set certain properties on the ComboBox, such as adding Listeners
   */
  private void setComboBoxProperties() {

    // keep the focus on the combo box when an action occurs in its editor
    ComboBoxEditor editor = nameComboBox.getEditor();
    editor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        nameComboBox.requestFocus();
      }
    });
  }

  /**
   * This method assigns keyboard mnemonics to the various SubproductDialog buttons
   * 
   */
  private void setMnemonics() {
    moveDownButton.setMnemonic(msg.getChar("SubproductDialogMnemonic.moveDownButton"));
    moveUpButton.setMnemonic(msg.getChar("SubproductDialogMnemonic.moveUpButton"));
    addButton.setMnemonic(msg.getChar("SubproductDialogMnemonic.addButton"));
    removeButton.setMnemonic(msg.getChar("SubproductDialogMnemonic.removeButton"));
    cancelButton.setMnemonic(msg.getChar("SubproductDialogMnemonic.cancelButton"));
    helpButton.setMnemonic(msg.getChar("SubproductDialogMnemonic.helpButton"));
    okButton.setMnemonic(msg.getChar("SubproductDialogMnemonic.okButton"));
  }

}
