package com.hp.gps.view.gui;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwRule;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.actions.SPBActions;
import com.hp.gps.view.gui.actions.SPBMenuToolbarStates;
import com.hp.gps.view.gui.tables.AttributeTable;
import com.hp.gps.view.gui.tables.ComboBoxDefaultCellEditor;
import com.hp.gps.view.gui.tables.CustomTableModel;
import com.hp.gps.view.gui.tables.RowEditorModel;
import com.hp.gps.view.gui.tables.TableDefaultCellEditor;
import com.hp.gps.view.gui.tables.TextFieldButtonCellEditor;
import com.hp.gps.view.gui.tables.ViewSpecTableModel;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.help.CSH;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Split pane for one spec file or depot reference, with the containment tree on the left and the
 * attribute or spec table on the right. The right-hand table, its model and its row editors are
 * rebuilt on every tree selection.
 */
public class View extends JSplitPane
{
  // identifier variables for 'what' and RCS
  private static String identR = "@(#) $Revision: 1.55 $";
  private static String identD = "$Date: 2004/05/07 16:47:06 $";


  // message resource variables
  static GPSmsg msg = new GPSmsg();

  // Attribute table panel (right-hand side)
  private JPanel tablePanel = new JPanel();

  // Tree panel (left-hand side)
  private JPanel treePanel = new JPanel();

  // Depot properties table
  private JPanel propertiesPanel;

  // The JScrollPane that the attribute table goes into
  private JScrollPane attributeScrollPane = new JScrollPane();

  // The JScrollPane that the tree goes into
  private JScrollPane treeScrollPane = new JScrollPane();

  // The JScrollPane that the depot properties go into
  private JScrollPane propertiesScrollPane;

  // Panel layouts
  private BorderLayout borderLayout1;
  private BorderLayout borderLayout2 = new BorderLayout();
  private BorderLayout borderLayout3 = new BorderLayout();

  // Panel labels
  private JLabel elementLabel = new JLabel();
  private JLabel treeLabel = new JLabel();
  private JLabel propertiesLabel = new JLabel();

  // Depot container specific attributes
  private JList propertiesList;
  
  // The attribute table
  AttributeTable attributeTable;

  // The attribute table header label text
  private final Object[] tableHeader = { msg.getString("GPSExplore.colAttrName"),
                                         msg.getString("GPSExplore.colAttrValue") };
  private final Object[] specTableHeader = { msg.getString("GPSExplore.colAttrName"),
                                             msg.getString("GPSExplore.colAttrOp"),
                                             msg.getString("GPSExplore.colAttrValue") };

  // The attribute and view specification table models
  private CustomTableModel attributeTableModel = null;
  private ViewSpecTableModel viewSpecTableModel = null;

  // The table model editiors for each attribute row in a table
  private RowEditorModel rowModelEditor;

  // The listener on changes on the table
  private SPBTableModelListener tableModelListener = null;

  // The table data stored in a 2-dimensional array of String objects
  private Object[][] attributeData;

  // Interface Constants
  private static final int NAME_COLUMN = 0;
  private static final int ATTR_VALUE_COLUMN = 1;
  private static final int ATTR_MAX_COLUMNS = 2;
  private static final int SPEC_OPERATOR_COLUMN = 1;
  private static final int SPEC_VALUE_COLUMN = 2;
  private static final int SPEC_MAX_COLUMNS = 3;

  // Attribute and Value column widths
  private static int nameWidth = -1;
  private static int valueWidth = -1;

  // The rules help array list
  private List rulesHelpList;

  // The selected view specification object
  private SwThingy specViewObject;
  private String cmdOutput;
  protected StructureTree containmentTree = null;
  private StructureTree copyTree = null;
  private DefaultMutableTreeNode currentNode;
  private Stack nodeStack;
  private Stack copyTreeStack;
  private static DefaultMutableTreeNode nodeReferenceBuffer = null;

  // The root node within the containmentTree model structure
  private DefaultMutableTreeNode root = null;

  // The SwThingy model for this View
  private SwThingy model;
  private String packageCmd = null;

  // Is the current object a reference
  private boolean isReference;
  // Is the model editable
  private boolean modelIsEditable;

  // The associated view if the current view is a reference
  private View associatedView;

  // The menu and toolbar states of this view
  private SPBMenuToolbarStates menuStates;

  // The parent class
  GPSExplore gpsExplore;

  // Actions to be performed from buttons or menus
  SPBActions spbActions;

  // The path to the current specfile
  private String specFilePath;
  private boolean comboHasFocus = false;
  private boolean isSaved = false;
  private boolean attrValueSet = false;

  // GPSView or GPSExplore phase of execution (Visualization or Exploration)
  private int executionPhase = 0;

  int error = 0;
  int warning = 0;
  int note = 0;
  int tableSort = 0;

  // Constants
  private static final String EMPTY = com.hp.gps.common.GPScommonConstants.EMPTY;
  private static final String BLANK = com.hp.gps.common.GPScommonConstants.BLANK;

  private static final String PSF = com.hp.gps.model.SD.GPSmodelSDconstants.PSF;
  private static final String VENDOR = com.hp.gps.model.SD.GPSmodelSDconstants.VENDOR;
  private static final String CATEGORY = com.hp.gps.model.SD.GPSmodelSDconstants.CATEGORY;
  private static final String DEPOT = com.hp.gps.model.SD.GPSmodelSDconstants.DEPOT;
  private static final String DISTRIBUTION = com.hp.gps.model.SD.GPSmodelSDconstants.DISTRIBUTION;
  private static final String BUNDLE = com.hp.gps.model.SD.GPSmodelSDconstants.BUNDLE;
  private static final String PRODUCT = com.hp.gps.model.SD.GPSmodelSDconstants.PRODUCT;
  private static final String SUBPRODUCT = com.hp.gps.model.SD.GPSmodelSDconstants.SUBPRODUCT;
  private static final String FILESET = com.hp.gps.model.SD.GPSmodelSDconstants.FILESET;
  private static final String FILE = com.hp.gps.model.SD.GPSmodelSDconstants.FILE;
  private static final String FILEPERMISSIONS = com.hp.gps.model.SD.GPSmodelSDconstants.FILEPERMISSIONS;
  private static final String SOFTWARESPEC = com.hp.gps.model.SD.GPSmodelSDconstants.SOFTWARESPEC;
  private static final String DIRECTORY = com.hp.gps.model.SD.GPSmodelSDconstants.DIRECTORY;
  private static final String ANCESTOR = com.hp.gps.model.SD.GPSmodelSDconstants.ANCESTOR;
  private static final String COREQUISITES = com.hp.gps.model.SD.GPSmodelSDconstants.COREQUISITES;
  private static final String EXREQUISITES = com.hp.gps.model.SD.GPSmodelSDconstants.EXREQUISITES;
  private static final String PREREQUISITES = com.hp.gps.model.SD.GPSmodelSDconstants.PREREQUISITES;
  private static final String SDDEPENDENCYSET = com.hp.gps.model.SD.GPSmodelSDconstants.SDDEPENDENCYSET;
  private static final String CONTENTS = com.hp.gps.model.SD.GPSmodelSDconstants.CONTENTS;
  private static final String ASSOCBUNDLE = com.hp.gps.model.SD.GPSmodelSDconstants.ASSOCBUNDLE;

  // Default Selected Color
  Color defaultSelectionColor;

  private String host;
  private String path;
  private String software;

  // View Controller
  ViewController viewController;

  private String viewName;

  private Icon icon;
  private Icon sortIcon;

  // MouseListener mouseListener
  MouseListener mouseListener = new ViewErrorListMouseListener(this);

  protected static Comparator tableComparator = new Comparator() {
    public int compare(Object o1, Object o2)
    {
      // Compares by toString ignoring case, so Vendor and vendor sort as equal and arch comes
      // before Revision.
      return o1.toString().compareToIgnoreCase(o2.toString());
    }
    public boolean equals(Object o)
    {
      return false;
    }
  };

  /**
   * Constructs a View Object with all tables and menu states initialized.
   * 
   * @param model The SwThingy Object (Model View)
   * @param specFilePath The path to the specFile
   * @param name The View name
   * @param spbActions The Spb Action Controller
   * @param gpsExplore The GPS Explore Class
   * @param isSaved Is this View a saved specFile
   * @param viewController The View Controller
   * @param isReference Is this a reference View
   */
  public View(SwThingy model, String specFilePath, String name,
              SPBActions spbActions, GPSExplore gpsExplore, boolean isSaved,
              ViewController viewController, boolean isReference) {
    this.model = model;
    this.gpsExplore = gpsExplore;
    this.spbActions = spbActions;
    this.viewController = viewController;
    this.specFilePath = specFilePath;
    this.isSaved = isSaved;
    this.isReference = isReference;
    viewName = name;
    
    // Initialize menu states 
    menuStates = new SPBMenuToolbarStates(viewController.getClipboard(), spbActions);

    // Create the View JSplitPane
    createPane();
    
    setCSHLinks();
  }

  /**
   * Create a new JSplitPane 
   * 
   */
  private void createPane()
  {
    treePanel.setLayout(borderLayout2);
    tablePanel.setLayout(borderLayout3);

    // Set calling panel's border and label
    treeLabel.setBorder(BorderFactory.createEtchedBorder());
    if (isReference) {
      treeLabel.setText(msg.getString("GPSExplore.depotStruct"));
    } else {
      treeLabel.setText(msg.getString("GPSExplore.appStruct"));
    }

    propertiesLabel.setBorder(BorderFactory.createEtchedBorder());
    propertiesLabel.setText(msg.getString("GPSExplore.depotProperties"));

    elementLabel.setBorder(BorderFactory.createEtchedBorder());
    elementLabel.setHorizontalAlignment(SwingConstants.CENTER);
    elementLabel.setText(BLANK);

    // Always show the vertical scrollbar
    attributeScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    // Split calling panel and place components for attributes on the right-hand side
    setResizeWeight(.3);
    add(tablePanel, JSplitPane.RIGHT);
    tablePanel.add(attributeScrollPane, BorderLayout.CENTER);
    tablePanel.add(elementLabel, BorderLayout.NORTH);

    // Place components for containment tree on the left-hand side
    if (isReference) {
      // Initialize the properties panel
      propertiesPanel = new JPanel();
      propertiesScrollPane = new JScrollPane();
      propertiesList = new JList();
      borderLayout1 = new BorderLayout();

      // Show properties scrollbars only when needed
      propertiesScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      propertiesScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      // Set the layout of the panel and list
      propertiesPanel.setLayout(borderLayout1);
      // Three visible rows, one for each model attribute read below.
      propertiesList.setVisibleRowCount(3);

      // Assemble all the properties panel components
      propertiesScrollPane.getViewport().add(propertiesList, null);
      propertiesPanel.add(propertiesLabel, BorderLayout.NORTH);
      propertiesPanel.add(propertiesScrollPane, BorderLayout.CENTER);
      propertiesPanel.add(treeLabel, BorderLayout.SOUTH);
      Collection modelAttrs = model.getModelAttrs();
      Object[] list = null;
      if (modelAttrs != null) {
        list = modelAttrs.toArray();
      }
      
      if ((list != null) && (list.length > 0)) {
        // The first three model attributes are taken as host, path and software, in that order.
        host = (String) list[0];
        path = (String) list[1];
        software = (String) list[2];
      }

      propertiesList.setListData(list);
      treePanel.add(propertiesPanel, BorderLayout.NORTH);
    } else {
      treePanel.add(treeLabel, BorderLayout.NORTH);
    }

    // Assemble the containment tree component
    add(treePanel, JSplitPane.LEFT);
    treePanel.add(treeScrollPane, BorderLayout.CENTER);
    attributeScrollPane.getViewport().add(attributeTable, null);
    treeScrollPane.getViewport().add(containmentTree, null);

    // Divider 240 pixels from the left edge.
    setDividerLocation(240);

    // Load the default specFile icon
    if (isReference) {
      icon = new ImageIcon(GPSExplore.class.getResource("images/refview.gif"));
    } else {
      icon = new ImageIcon(GPSExplore.class.getResource("images/psf.gif"));
    }

    // If the model exists, populate the empty tree and table spaces
    if (model != null) {
      // Without a model, the tree and table stay empty and containmentTree stays null.
      buildDataComponents();
    }

    // Load the sort icon
    sortIcon = new ImageIcon(GPSExplore.class.getResource("images/ascendSort.gif"));
  }

  /**
   * This populates the JSplitPane with actual data from the Spec.
   * 
   */
  private void buildDataComponents()
  {
    // Create containment tree of containers
    root = new DefaultMutableTreeNode(model);
    // Links the model back to its tree node.
    model.setUserObject(root);
    containmentTree = new StructureTree(root, true);
    containmentTree.initializeRecursiveAdd(root);
    containmentTree.processHierarchy((model.getChildList()).toArray());
    treeScrollPane.getViewport().add(containmentTree, null);

    // Listeners must be installed before setSelectionRow below, so that selecting row 0 runs
    // treeValueChanged.
    setTreeProperties();

    if (specFilePath != null) {
      gpsExplore.setTitle(msg.getString("GPSExplore.gpsTitle") +
                          BLANK + specFilePath);
    } else {
      gpsExplore.setTitle(msg.getString("GPSExplore.gpsTitle") +
                          BLANK + model.toString());
    }

    // Update the clipboard state of the menus
    menuStates.updateClipboard(viewController.getClipboard());

    // Expand the tree from the top level, and select the top level node
    if (root != null) {
      TreeNode[] path = root.getPath();
      javax.swing.tree.TreePath yellowBrickRoad = new javax.swing.tree.TreePath(path);
      containmentTree.expandPath(yellowBrickRoad);
      // Fires the tree selection listener, which fills the table for the root.
      containmentTree.setSelectionRow(0);
    }
    if (isReference) {
      // Runs after the selection, so these states replace the ones updateMenuStates set during it.
      menuStates.referenceViewState();
    } else {
      menuStates.newOpenState();
    }
    gpsExplore.setSelectedLowerTab(0);
  }

  public String getReferenceTitle()
  {
    int indx;
    String title = null;

    // Path takes precedence over host. The title is the text from the first BLANK onward, and only
    // when that BLANK is not at index 0. A path title is then cut to its last name element, as
    // File.getName does, while a host title is not shortened. Returns null when neither gives a
    // title.
    if (GPSUtils.stringNotEmpty(path)) {
      indx = path.indexOf(BLANK);
      if (indx > 0) {
        title = path.substring(indx, path.length());
      }
      if (title != null) {
        File newFile = new File(title);
        title = newFile.getName();
      }
    } else if (host != null) {
      indx = host.indexOf(BLANK);
      if (indx > 0) {
        title = host.substring(indx, host.length());
      }
    }

    return title;
  }

  public String getReferenceDetails()
  {
    String hostName = EMPTY;
    String pathName = EMPTY;
    String softwareName = EMPTY;
    String title;
    int indx;

    // Each part is the text from its first BLANK onward, or EMPTY when it is missing or BLANK is
    // at index 0. With a host the result is host:path BLANK software, without one it is path BLANK
    // software, and both ends are trimmed.
    if (host != null) {
      indx = host.indexOf(BLANK);
      if (indx > 0) {
        hostName = host.substring(indx, host.length());
      }
    }

    if (path != null) {
      indx = path.indexOf(BLANK);
      if (indx > 0) {
        pathName = path.substring(indx, path.length());
      }
    }

    if (software != null) {
      indx = software.indexOf(BLANK);
      if (indx > 0) {
        softwareName = software.substring(indx, software.length());
      }
    }

    if (GPSUtils.stringNotEmpty(hostName)) {
      title = hostName + ":" + pathName + BLANK + softwareName;
    } else {
      title = pathName + BLANK + softwareName;
    }

    if (title != null) {
      title = title.trim();
    }
    return title;
  }

  /**
   * Updates the menu states.
   */
  public void updateMenuStates()
  {
    SwThingy parent;
    // The root has no parent, so its parent type stays BLANK.
    String parentType = com.hp.gps.common.GPScommonConstants.BLANK;

    // With no selected node, the menu states are left unchanged.
    if (currentNode == null) {
      return;
    }

    SwThingy currentObject = (SwThingy) currentNode.getUserObject();
    String objectType = currentObject.getObjectType();
    DefaultMutableTreeNode parentNode =
        (DefaultMutableTreeNode) currentNode.getParent();
    if (parentNode != null) {
      parent = (SwThingy) parentNode.getUserObject();
      parentType = parent.getObjectType();
    }

    specViewObject = currentObject;

    // Change the view specification state
    objectType = spbActions.updateStructureMenu(parentType, objectType);
    menuStates.structureChangedState(objectType);
    menuStates.changeReferenceState(parentNode);
    menuStates.selectedNodeChangedState(currentNode);
  }

  /**
   * @return The View Icon
   */
  public Icon getIcon()
  {
    return icon;
  }

  /**
   * @return The current menu states
   */
  public SPBMenuToolbarStates getCurrentMenuStates()
  {
    return menuStates;
  }

  /**
   * Obtain the error, warning, and notes message IDs from the model and display
   * them according to the Validation Preferences. This method is called when
   * the tree node on the Model Explorer View is clicked.
   */
  public List getValidationErrors()
  {
    // Message collections are indexed 0 for notes, 1 for warnings and 2 for errors. The error,
    // warning and note counts are updated whether or not the preferences display each kind, and
    // getValidationIconType relies on that. When the model or its messages are null, the counts
    // keep their earlier values.
    ArrayList validationErrors = new ArrayList();

    if (model != null) {
      Collection[] modelMessages = model.getValidationMessages();
      if (modelMessages != null) {

        // Collect the errors and warnings;
        Collection errorCollection = modelMessages[2];
        error = errorCollection.size();

        // Get the warnings
        Collection warningCollection = modelMessages[1];
        warning = warningCollection.size();

        // Get the notes
        Collection noteCollection = modelMessages[0];
        note = noteCollection.size();

        // Check the current SPB Action preferences
        if (spbActions.displayErrors()) {
          // Errors are added first, then warnings, then notes, so the list is ordered by severity.
          validationErrors.addAll(errorCollection);
        }

        if (spbActions.displayWarnings()) {
          validationErrors.addAll(warningCollection);
        }

        if (spbActions.displayNotes()) {
          validationErrors.addAll(noteCollection);
        }
      }
    }
    return validationErrors;
  }

  /**
   * Get errors, warning and notes counts from the model. Return int[] 
   * [number of notes, number of warnings, number of errors]
   */
  public int[] getValidationStatus()
  {
    // Index order matches the model's message array. For example, 1 note, 0 warnings and 3 errors
    // gives {1, 0, 3}.
    int[] errors = { 0, 0, 0 };

    if (model != null) {
      Collection[] modelMessages = model.getValidationMessages();
      if (modelMessages != null) {

        // Get the errors;
        Collection collection = modelMessages[2];
        errors[2] = collection.size();
        collection = modelMessages[1];
        errors[1] = collection.size();
        collection = modelMessages[0];
        errors[0] = collection.size();
      }
    }

    return errors;
  }

  /**
   * Set the associated rules and help links
   */
  public void setRulesHelp(List rulesHelpList)
  {
    this.rulesHelpList = rulesHelpList;
  }

  /**
   * Obtain the associated rules and help links
   */
  public List getRulesHelp()
  {
    return rulesHelpList;
  }

  /**
   * Get the command output
   */
  public String getCmdOutput()
  {
    return cmdOutput;
  }

  /**
   * Set the command output
   */
  public void setCmdOutput(String cmdOutput)
  {
    this.cmdOutput = cmdOutput;
  }

  /**
   * Set the SwThingy object representing a "view Specification" sub node 
   */
  public void setSpecView(SwThingy specViewObject)
  {
    this.specViewObject = specViewObject;
  }

  /**
   * Obtain the SwThingy object representing a "view Specification" sub node
   */
  public SwThingy getSpecView()
  {
    return specViewObject;
  }

  /**
   * Returns 2 if the model has error messages, or
   * 1 if the model has warning messages, or
   * 0 if the model has note messages; otherwise returns -1
   */
  public int getValidationIconType()
  {
    // Called only to refresh error, warning and note; the returned list is discarded. The highest
    // severity present decides the result.
    getValidationErrors();

    if (error > 0) {
      return 2;
    } else if (warning > 0) {
      return 1;
    } else if (note > 0) {
      return 0;
    }

    return -1;
  }

  /**
   * This method is called when the a cell editor within the
   * AttributeTable has modified an attribute. The attribute is
   * set on the model only if the combo box does not have focus.
   * 
   * @param swObj The current model obj on which the attribute is set
   * @param name The attribute name
   * @param value The new value of the attribute
   * @param operator The operator
   */
  public void attrTableChanged(SwThingy swObj, String name, String value,
                               String operator)
  {
    // Flag to prevent repeate calls to attrTableChanged when setting
    // attribute values
    if (attrValueSet) {
      // Consumes the echo of the write-back below and clears the flag, so the next real edit is
      // processed.
      attrValueSet = false;
      return;
    }

    // This method is called so long as a new item has been successfully
    // selected from an attribute combo box in the attribute table
    if (!comboHasFocus) {

      SwAttribute theSwAttribute = null;

      // Convert the indifferent operator
      if (value.equals(msg.getString("ManageFilesWizard.inherit"))
          || value.equals(msg.getString("ManageFilesWizard.optional"))) {
        // Turns the display labels for an unset mode, owner, group, umask or type back into BLANK
        // before storing. treeValueChanged puts these labels in for empty values.
        value = BLANK;
      }

      // Dealing with running an app spec
      if (operator == null) {
        // A null operator means the edit came from the two-column attribute table. A non-null
        // operator means it came from the three-column spec table.
        theSwAttribute = swObj.getAttr(name);

        // If the value is a string then it might need to have quotes around it
        // before we set it on model so that it gets written out to a psf correctly
        if (GPSUtils.stringNotEmpty(value) &&
            theSwAttribute.getTypeList().contains(com.hp.gps.common.GPScommonConstants.M_STRING)) {
          // Make sure it doesn't have a < in it, if it does it is an enumeration.
          if (!value.startsWith("<")) {
            // If it doesn't have quotes around it and isn't an enumeration,
            // then add them.
            if (!value.startsWith("\"")) {
              // For an M_STRING attribute, abc becomes "abc", a value that already starts with a
              // quote only gets the closing quote, and <abc> is left alone as an enumeration.
              value = "\"" + value;
            }
            if (!value.endsWith("\"")) {
              value = value + "\"";
            }
          }
        }
        // Set the attribute and record the undo instance
        swObj.setAttr(name, value, swObj, true);
      } else {
        // Dealing with a view spec where there is an operator
        name = getSpecAbrevName(name);
        // Spec tables display revision, vendor and architecture in full, but the model holds them
        // as r, v and a, so the name is mapped back before the lookup.
        theSwAttribute = swObj.getAttr(name);

        // Set the attribute and record the undo instance
        if (theSwAttribute != null) {
          theSwAttribute.setValue(value, true);
          theSwAttribute.setOperator(operator);
        }
      }

      // Captured before buildNewTree, so the same path can be selected again after the tree is
      // rebuilt.
      TreePath path = containmentTree.getSelectionPath();

      // Write the value stored in the model back into the selected row
      int currentRow = 0;
      if (attributeTable != null) {
        currentRow = attributeTable.getSelectedRow();

        // Check the updated value in case it was not saved.
        theSwAttribute = swObj.getAttr(name);
        // Only two-column attribute edits are written back, so the row shows the value as the
        // model stored it, for example with added quotes. Spec edits leave the flag cleared.
        if ((theSwAttribute != null) && (operator == null)) {
          String attrValue = theSwAttribute.getValue();
          // Set before writing back, because setValueAt fires tableChanged on
          // SPBTableModelListener, which calls attrTableChanged again. The flag lets that echoed
          // call return without writing to the model a second time.
          attrValueSet = true;
          attributeTable.setValueAt(attrValue, currentRow, 1);
        } else {
          attrValueSet = false;
        }
      }

      // Rebuild the containment tree
      containmentTree.buildNewTree();

      // Text of the label displayed above the attribute table,
      // which tells you the selected object.
      containmentTree.setSelectionPath(path);
      elementLabel.setText(swObj.toString());

      // Repaint the tree and its scroll pane immediately
      Dimension size = containmentTree.getSize();
      // Paints synchronously rather than waiting for the event queue, so the rebuilt tree is on
      // screen before the validation action runs.
      containmentTree.paintImmediately(0, 0, size.width, size.height);

      Dimension size2 = treeScrollPane.getSize();
      treeScrollPane.paintImmediately(0, 0, size2.width, size2.height);

      // Refresh the validation list
      ActionEvent e = null;
      Action validateAction = spbActions.getAction(5, 0);
      validateAction.actionPerformed(e);

      if (attributeTable != null) {
        // Set cshLinks
        javax.help.CSH.setHelpIDString(attributeScrollPane,
                                       msg.getString("cshLinks.attributePane"));
      }
      
      gpsExplore.displaySpec((SwThingy) currentNode.getUserObject());
    }
  }

  /**
   * Retrieve the abreviated signature attribute name
   */
  private String getSpecAbrevName(String name)
  {
    // Get abreviated names for view spec table column 1
    if (name.equals("revision")) {
      name = "r";
    } else if (name.equals("vendor")) {
      name = "v";
    } else if (name.equals("architecture")) {
      name = "a";
    }

    return name;
  }

  /**
   * Retrieve the full signature attribute name
   */
  private String getSpecFullName(String name)
  {
    // Get full names for view spec table column 1
    if (name.equals("r")) {
      name = "revision";
    } else if (name.equals("v")) {
      name = "vendor";
    } else if (name.equals("a")) {
      name = "architecture";
    }

    return name;
  }

  /**
   * This method is called as a result of a node selection within
   * the StructureTree container.
   */
  public void treeValueChanged()
  {
    int row = 0;
    List attributeList = null;
    String help = EMPTY;
    boolean hasSpec = false;
    boolean viewSpec = false;

    if (containmentTree != null) {
      // Without a tree, currentNode keeps the node that was selected before.
      currentNode = (DefaultMutableTreeNode) containmentTree.getLastSelectedPathComponent();
    }

    // Make the attribute panel visible
    attributeScrollPane.setVisible(true);

    if (currentNode != null) {
      // A node is selected.
      SwThingy currentObject = (SwThingy) currentNode.getUserObject();

      // Only in execution phase 1 does a selection also display the spec.
      if (executionPhase == 1) {
        gpsExplore.displaySpec(currentObject);
      }

      DefaultMutableTreeNode treeParent =
          (DefaultMutableTreeNode) currentNode.getParent();
      SwThingy modelParent = null;
      if (treeParent != null) {
        modelParent = (SwThingy) treeParent.getUserObject();
      }

      updateMenuStates();

      // The software spec is used when the node is, or sits directly under, a CONTENTS,
      // ASSOCBUNDLE, ANCESTOR, COREQUISITES, PREREQUISITES or EXREQUISITES node. In that case the
      // table shows the spec's attributes with operators.
      SwThingy softwareSpec = currentObject.getSoftwareSpec();

      // Check to see if this application spec was part of a view
      // (one with a structure more like an application spec) or a dependency.
      // If it was, do some data manipulation before displaying it
      if (currentObject.getObjectType().equals(CONTENTS) ||
          currentObject.getObjectType().equals(ASSOCBUNDLE) ||
          currentObject.getObjectType().equals(ANCESTOR) ||
          currentObject.getObjectType().equals(COREQUISITES) ||
          currentObject.getObjectType().equals(PREREQUISITES) ||
          currentObject.getObjectType().equals(EXREQUISITES)) {
        // A subselection of the view spec folder is selected
        // display the view specification table
        attributeList = softwareSpec.getAttrList(viewController.getAttrsToShow());
        hasSpec = true;
      } else if ((modelParent != null) &&
                 (modelParent.getObjectType().equals(CONTENTS) ||
                  modelParent.getObjectType().equals(ASSOCBUNDLE) ||
                  modelParent.getObjectType().equals(ANCESTOR) ||
                  modelParent.getObjectType().equals(COREQUISITES) ||
                  modelParent.getObjectType().equals(PREREQUISITES) ||
                  modelParent.getObjectType().equals(EXREQUISITES))) {
        if (softwareSpec != null) {
          // We are in the tree under contents and there is a software spec
          attributeList = softwareSpec.getAttrList(viewController.getAttrsToShow());
          // A child of one of those nodes gets a read-only spec table, because viewSpec makes
          // canEdit false below.
          viewSpec = true;
          hasSpec = true;
        }
      } else {
        // Get the attribute list and display as normal
        attributeList = currentObject.getAttrList(viewController.getAttrsToShow());
      }

      // See if Attribute table should be sorted
      if ((tableSort == 1) && (attributeList != null)) {
        // Sorts the list returned by getAttrList in place, ignoring case.
        Collections.sort(attributeList, tableComparator);
      }

      if (GPSUtils.listNotEmpty(attributeList)) {
        row = 0;
        Iterator listIterator;
        listIterator = attributeList.iterator();

        // The first pass counts only visible attributes, so the attribute table gets exactly one
        // row per visible attribute. The fill loop skips invisible ones again.
        int listSize = 0;
        SwAttribute theAttr;

        while (listIterator.hasNext()) {
          theAttr = (SwAttribute) listIterator.next();
          if (theAttr.isVisible()) {
            listSize = listSize + 1;
          }
        }
        
        listIterator = attributeList.iterator();
        SwAttribute currentAttribute;

        List typeList;

        // Store the attribute name and value strings in the attributeData array
        if (!hasSpec) {
          // If the table is currently being edited return
          if (!(attributeTable == null || !attributeTable.isEditing())) {
            // While a cell is being edited, the current table is left in place and nothing is
            // rebuilt.
            return;
          }
          if (listSize != 0) {
            // createTable must run before the fill loop. It allocates attributeData with listSize
            // rows and a fresh rowModelEditor, which setAttributeEditors then fills one row at a
            // time.
            createTable(listSize, ATTR_MAX_COLUMNS, true, currentObject.getObjectType());
            
            while (listIterator.hasNext()) {
              currentAttribute = (SwAttribute) listIterator.next();
              typeList = currentAttribute.getTypeList();
              if (typeList == null)
                typeList = new ArrayList();
              if (currentAttribute.isVisible()) {
                String name = currentAttribute.getName();
                String value = currentAttribute.getValue();
                
                // Setting a conveinent string value to mean mode, owner, group has their default value
                if ((name.equals(GPSUtils.MODE) ||
                      name.equals(GPSUtils.OWNER) ||
                      name.equals(GPSUtils.GROUP)) && (GPSUtils.stringIsEmpty(value))) {
		              // An empty mode, owner or group is shown as the inherit label.
		              value = msg.getString("ManageFilesWizard.inherit");
		            }

                // Set the indifferent operator on umask and type
                if ((name.equals(GPSUtils.UMASK) ||
                     name.equals(GPSUtils.TYPE))) {
                  if (GPSUtils.stringIsEmpty(value)) {
                    value = msg.getString("ManageFilesWizard.optional");
                  }
                }
 
                attributeData[row][NAME_COLUMN] = name;
                attributeData[row][ATTR_VALUE_COLUMN] = value;
                setAttributeEditors(currentAttribute, row, typeList);
                row++;
              }
            }
            
            if ((isReference) || (currentObject.getObjectType().equals(SDDEPENDENCYSET))) {
              // Must use the model createTable just built: ViewSpecTableModel for references and
              // SDDEPENDENCYSET objects, CustomTableModel otherwise.
              viewSpecTableModel.setDataVector(attributeData, tableHeader);
            } else {
              attributeTableModel.setDataVector(attributeData, tableHeader);
            }
            
            // The table model listener is added here, after setDataVector, so filling the data
            // does not reach attrTableChanged.
            setTableProperties(currentObject, true);
            setAttrTableWidths(nameWidth, valueWidth);
            elementLabel.setText(currentObject.toString());
            
            if (attributeTable.getRowCount() > 0) {
              // Selecting row 0 fires the row selection listener, which shows help for the first
              // attribute.
              attributeTable.setRowSelectionInterval(0, 0);
            }
            
            return;
          } else {
            // Add help info
            if (currentObject != null) {
              rulesHelpList = currentObject.getHelpList();
              gpsExplore.displayHelp(rulesHelpList);
            }
            
            // No visible attributes: the table is hidden and the object's help is shown instead.
            attributeScrollPane.setVisible(false);
            
            elementLabel.setText(msg.getString("GPSExplore.noAttribute"));
            return;
          }
        } else {
          boolean canEdit = true;
          // A read-only spec table (viewSpec) gets no operator combo boxes. Spec tables for the
          // folder node itself stay editable.
          if (!viewSpec) {
            canEdit = true;
            createTable(listSize, SPEC_MAX_COLUMNS, canEdit, currentObject.getObjectType());
          } else {
            canEdit = false;
            createTable(listSize, SPEC_MAX_COLUMNS, canEdit, currentObject.getObjectType());
          }

          String operator;
          String name;
          while (listIterator.hasNext()) {
            currentAttribute = (SwAttribute) listIterator.next();
            operator = currentAttribute.getOperator();
            name = currentAttribute.getName();
            // Model names r, v and a are shown in full.
            name = getSpecFullName(name);
            attributeData[row][0] = name;
            attributeData[row][1] = operator;
            attributeData[row][2] = currentAttribute.getValue();

            // Set operator combo box
            if (!viewSpec) {
              setOperatorComboBox(operator, row);
            }
            row++;
          }
          
          // Associate spec table model to table with data
          if ((isReference) || (viewSpec)) {
            // Same choice as createTable: read-only spec tables and reference views use
            // ViewSpecTableModel.
            viewSpecTableModel.setDataVector(attributeData, specTableHeader);
          } else {
            // Associate spec table model to table with data
            attributeTableModel.setDataVector(attributeData,
                                              specTableHeader);
          }
          
          setTableProperties(currentObject, canEdit);
          setSpecTableWidths(nameWidth, valueWidth);
          elementLabel.setText(msg.getString("GPSExplore.softwareSpec") +
                               " " + currentObject.toString());
          if (attributeTable.getRowCount() > 0) {
            attributeTable.setRowSelectionInterval(0, 0);
          }
          
          // Set cshLinks
          javax.help.CSH.setHelpIDString(attributeTable,
                                         msg.getString("cshLinks.softwareSpecTable"));
          return;
        }
      } else {
        // No attributes to show for this node: hide the table and
        // display the help for the object instead.
        if (currentObject != null) {
          rulesHelpList = currentObject.getHelpList();
          gpsExplore.displayHelp(rulesHelpList);
        }
        
        attributeScrollPane.setVisible(false);
        
        elementLabel.setText(msg.getString("GPSExplore.noAttribute"));
      }
    }
  }

  /**
   * Set the attribute editor
   */
  private void setAttributeEditors(SwAttribute currentAttribute, int row, List typeList)
  {
    
    // Editor choice: a combo box when there are enumeration rules or the type is BOOLEAN, and a
    // text field with a button for PATH, L_STRING or M_STRING without rules. Anything else gets a
    // plain text field, including an attribute with a single enumeration rule and none of those
    // types.
    List allEnumRules = currentAttribute.getAllEnumerationRules();
    if ((!(GPSUtils.listIsEmpty(allEnumRules)) && (allEnumRules.size() > 1)) ||
         typeList.contains(com.hp.gps.common.GPScommonConstants.PATH) ||
         typeList.contains(com.hp.gps.common.GPScommonConstants.L_STRING) ||
         typeList.contains(com.hp.gps.common.GPScommonConstants.M_STRING) ||
         typeList.contains(com.hp.gps.common.GPScommonConstants.BOOLEAN)) {
      if (GPSUtils.listNotEmpty(allEnumRules) ||
          typeList.contains(com.hp.gps.common.GPScommonConstants.BOOLEAN)) {
        // If the enumeration rules are not undefined or the value type
        // is boolean then I know there are items in the list otherwise
        // the default is the String or Path, so we will use the selectionEditor
        String attrValue = currentAttribute.getValue();
        DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();
        JComboBox comboBox = new JComboBox(comboBoxModel);
        // Up to 15 items show before the popup scrolls.
        comboBox.setMaximumRowCount(15);

        if (!typeList.contains(com.hp.gps.common.GPScommonConstants.BOOLEAN)) {
          // Iterate over the enumeration list
          String rule;
          SwRule swRule;
          Iterator i = allEnumRules.iterator();
          while (i.hasNext()) {
            swRule = (SwRule) i.next();
            rule = swRule.getValue();
            comboBox.addItem(rule);
          }
          // Editable, so a value outside the enumeration can be typed.
          comboBox.setEditable(true);
          if (comboBoxModel.getIndexOf(attrValue) >= 0) {
            comboBox.setSelectedItem(attrValue);
          } else {
            if (GPSUtils.stringNotEmpty(attrValue)) {
              // A non-empty current value that is missing from the rules is appended, so it stays
              // available in the list.
              comboBox.addItem(attrValue);
            }
          }
        } else {
          comboBox.addItem(EMPTY);
          comboBox.addItem("true");
          comboBox.addItem("false");
          // Lower-cased, so TRUE or True matches the true item.
          comboBox.setSelectedItem(attrValue.toLowerCase());
        }
        
        // Install the combo box as a Cell Editor
        ComboBoxDefaultCellEditor cellEditor;
        cellEditor = new ComboBoxDefaultCellEditor(comboBox, attributeTable, this, (SwThingy) currentNode.getUserObject(), menuStates);
        rowModelEditor.addEditorForRow(row, cellEditor);
        // Editing starts on a single click.
        cellEditor.setClickCountToStart(1);
      } else {
      	// Use a text field cell editor with a button
      	TextFieldButtonCellEditor cellEditor = new TextFieldButtonCellEditor(new JCheckBox(), this,
      															 gpsExplore, attributeTable, (SwThingy) currentNode.getUserObject(), typeList, menuStates);
      	rowModelEditor.addEditorForRow(row, cellEditor);
      	cellEditor.setClickCountToStart(1);
      }
    } else {
      // Set a simple field and no editor button
      JTextField textField = new JTextField();
      textField.setBorder(null);
      TableDefaultCellEditor cellEditor =
          new TableDefaultCellEditor(new JTextField(), attributeTable, this,
                                     (SwThingy) currentNode.getUserObject(), menuStates);
      rowModelEditor.addEditorForRow(row, cellEditor);
      cellEditor.setClickCountToStart(1);
    }
  }
  
  /**
   * Set operator combo box in second column when spec table is
   * not read-only.
   */
  private void setOperatorComboBox(String operator, int row)
  {
    // Create new JComboBox to be used in Operator Column
    JComboBox comboBox = new JComboBox();
    comboBox.addItem(com.hp.gps.common.GPScommonConstants.EQUALTO);
    comboBox.addItem(com.hp.gps.common.GPScommonConstants.GTEQUALTO);
    comboBox.addItem(com.hp.gps.common.GPScommonConstants.LTEQUALTO);
    comboBox.addItem(com.hp.gps.common.GPScommonConstants.LESS);
    comboBox.addItem(com.hp.gps.common.GPScommonConstants.GREATER);
    comboBox.addItem(com.hp.gps.common.GPScommonConstants.NOTEQUAL);

    // An operator that is not among these six leaves the first item selected, since the combo box
    // is not editable. Each row gets its own editor through rowModelEditor.
    comboBox.setSelectedItem(operator);

    // Install a combo box editor for all the items in this table
    ComboBoxDefaultCellEditor cellEditor;
    cellEditor = new ComboBoxDefaultCellEditor(comboBox, attributeTable, this, (SwThingy) currentNode.getUserObject(), menuStates);
    rowModelEditor.addEditorForRow(row, cellEditor);
  }

  /**
   * Create a new AttributeTable with specified columns and rows
   */
  private void createTable(int size, int numColumns, boolean canEdit, String objType)
  {
    // Each call replaces attributeData, the table and rowModelEditor, so editors installed for the
    // previous table are dropped.
    attributeData = new Object[size][numColumns];

    // Associate data model to table
    if (!canEdit) {
      // Model choice: read-only tables, reference views and two-column SDDEPENDENCYSET tables use
      // ViewSpecTableModel, and all other tables use CustomTableModel. treeValueChanged and
      // setTableProperties make the same choice and must stay in step with this one.
      viewSpecTableModel = new ViewSpecTableModel(attributeData,
                                                  specTableHeader);
      attributeTable = new AttributeTable(viewSpecTableModel);
    } else {
      if (!isReference) {
        if (numColumns == ATTR_MAX_COLUMNS) {
          if (objType.equals(SDDEPENDENCYSET)) {
            viewSpecTableModel =
                new ViewSpecTableModel(attributeData, this.tableHeader);
            attributeTable = new AttributeTable(viewSpecTableModel);
          } else {
            attributeTableModel = new CustomTableModel(attributeData,
                                                       this.tableHeader);
            attributeTable = new AttributeTable(attributeTableModel);
          }
        } else {
          attributeTableModel = new CustomTableModel(attributeData,
                                                     specTableHeader);
          attributeTable = new AttributeTable(attributeTableModel);
        }
      } else {
        viewSpecTableModel = new ViewSpecTableModel(attributeData, specTableHeader);
        attributeTable = new AttributeTable(viewSpecTableModel);
      }
    }

    // Associate a RowEditor to the table
    rowModelEditor = new RowEditorModel();

    // Get the header from the table
    JTableHeader tableHeader = attributeTable.getTableHeader();

    // Listen for mouse clicks on the table header
    tableHeader.addMouseListener(new ViewTableHeaderMouseListener(this));
  }

  /**
   * Returns the renderer for the specified cell
   */
  private Renderer getHeaderRenderer(int aColumnIdx)
  {
    TableColumn column = attributeTable.getColumnModel().getColumn(aColumnIdx);
    // The cast only holds after initHeaderRenderers has installed a Renderer on the column, which
    // toggleTableIcon does first.
    return (Renderer) column.getHeaderRenderer();
  }

  /**
   * Toggle the headerRenderer icon used to display sort order
   */
  final void toggleTableIcon()
  {
    // Get column 0 header
    initHeaderRenderers();
    // Only the column 0 header shows the sort state. A tableSort of 0 means unsorted and shows no
    // icon.
    Renderer headerRenderer = getHeaderRenderer(0);

    if (tableSort == 0) {
      headerRenderer.setIcon(null);
    } else {
      headerRenderer.setIcon(sortIcon);
    }
  }

  public void setAssociatedView(View assocView)
  {
    associatedView = assocView;
  }

  public View getAssociatedView()
  {
    return associatedView;
  }

  /**
   * Set the tree properties of the structure tree
   */
  private void setTreeProperties()
  {
    // Single selection keeps currentNode equal to the one selected node.
    containmentTree.getSelectionModel().setSelectionMode
        (TreeSelectionModel.SINGLE_TREE_SELECTION);

    // Listen for mouse clicks on the containment tree
    containmentTree.addMouseListener(new ViewContainmentTreeMouseListener(this));

    containmentTree.addFocusListener(new FocusListener ()
    {
      public void focusLost(FocusEvent e)
      {
      }

      public void focusGained(FocusEvent e)
      {
        if (containmentTree != null) {
          DefaultMutableTreeNode selectedNode =
              (DefaultMutableTreeNode) containmentTree.getLastSelectedPathComponent();
          if (selectedNode != null) {
            DefaultMutableTreeNode parentNode =
                (DefaultMutableTreeNode) selectedNode.getParent();
            SwThingy userObj = (SwThingy) selectedNode.getUserObject();
            String parentType = BLANK;
            if (parentNode != null) {
              SwThingy parentObj = (SwThingy) parentNode.getUserObject();
              parentType = parentObj.getObjectType();
            }
            // File system nodes and children of the dependency and contents folders get cut, copy
            // and paste disabled. PSF, DEPOT and DISTRIBUTION nodes leave the menu states as they
            // are.
            if ((userObj.getObjectType().equals("SDFileSystemNode")) ||
                (parentType.equals(ANCESTOR)) ||
                (parentType.equals(COREQUISITES)) ||
                (parentType.equals(PREREQUISITES)) ||
                (parentType.equals(EXREQUISITES)) ||
                (parentType.equals(ASSOCBUNDLE)) ||
                (parentType.equals(CONTENTS))) {
              menuStates.disableCutCopyPaste(parentType);
            } else if ((!(userObj.getObjectType().equals(PSF))) &&
                       (!(userObj.getObjectType().equals(DEPOT))) &&
                       (!(userObj.getObjectType().equals(DISTRIBUTION)))) {
              menuStates.adjustCutCopyPaste();
            }
          }
        }
      }
    });
 
    // Listen for user selections on the containment tree
    containmentTree.addTreeSelectionListener(new TreeSelectionListener ()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        // Any tree selection raises comboHasFocus, and attrTableChanged ignores table changes
        // until setComboFocus clears it again.
        comboHasFocus = true;
        // If the table is currently being edited return
        if (!(attributeTable == null || !attributeTable.isEditing())) {
          // A selection made while a cell is being edited does not rebuild the table.
          return;
        }
        treeValueChanged();
      }
    });
  }

  /**
   * Called when the attribute table column margins change
   */
  private void setColumnWidths(int name, int value)
  {
    // These fields are static, so a width set in one view becomes the starting width for tables in
    // every view.
    nameWidth = name;
    valueWidth = value;
  }

  /**
   * Sets the column widths for the attribute table
   */
  private void setAttrTableWidths(int nameWidth, int valueWidth)
  {
    TableColumn nameColumn;
    TableColumn valueColumn;

    nameColumn = attributeTable.getColumn(attributeTable.getColumnName(NAME_COLUMN));
    valueColumn = attributeTable.getColumn(attributeTable.getColumnName(ATTR_VALUE_COLUMN));

    // Reassign tab
    InputMap im = attributeTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    ActionMap am = attributeTable.getActionMap();
    KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
    // Tab moves to the next row instead of the next cell.
    im.put(tab, "focusNextCell");
    am.put("focusNextCell", am.get("selectNextRow"));

    // -1 means no width has been recorded yet. The defaults of 190 and 350 split the width about
    // 35 to 65.
    if ((nameWidth == -1) || (valueWidth == -1)) {
      nameColumn.setPreferredWidth(190);
      valueColumn.setPreferredWidth(350);
    } else {
      nameColumn.setPreferredWidth(nameWidth);
      valueColumn.setPreferredWidth(valueWidth);
    }
  }

  /**
   * Sets the column widths for the spec table
   */
  private void setSpecTableWidths(int nameWidth, int valueWidth)
  {
    // Set up column sizes.
    // Center operator column
    TableColumnModel columnModel = attributeTable.getColumnModel();
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(JLabel.CENTER);
    renderer.setVerticalAlignment(JLabel.TOP);
    // Column 1 is the operator column in a spec table, and it is centered.
    columnModel.getColumn(1).setCellRenderer(renderer);

    TableColumn nameColumn = attributeTable.getColumn(attributeTable.getColumnName(NAME_COLUMN));
    TableColumn operatorColumn = attributeTable.getColumn(attributeTable.getColumnName(SPEC_OPERATOR_COLUMN));
    TableColumn valueColumn = attributeTable.getColumn(attributeTable.getColumnName(SPEC_VALUE_COLUMN));

    // Fixed widths of 30, 13 and 195, whatever has been recorded for attribute tables.
    nameColumn.setPreferredWidth(30);
    operatorColumn.setPreferredWidth(13);
    valueColumn.setPreferredWidth(195);

    // Install a cell editor for spec value column
    TableDefaultCellEditor cellEditor;
    cellEditor = new TableDefaultCellEditor(new JTextField(), attributeTable, this, (SwThingy) currentNode.getUserObject(), menuStates);
    // The value column shares one text editor for every row, unlike the per-row editors held in
    // rowModelEditor.
    attributeTable.getColumnModel().getColumn(2).setCellEditor(cellEditor);
    cellEditor.setClickCountToStart(1);
  }

  /**
   * Sets the table properties of the Attribute Table
   */
  private void setTableProperties(SwThingy currentObject, boolean canEdit)
  {
    // Associate a RowEditor to the table
    attributeTable.setRowEditorModel(rowModelEditor);

    // Do not allow table header's to be moved
    attributeTable.getTableHeader().setReorderingAllowed(false);

    attributeScrollPane.getViewport().add(attributeTable, null);

    // The listener must go on the model createTable built, so this uses the same test.
    if (canEdit && !isReference &&
        !currentObject.getObjectType().equals(SDDEPENDENCYSET)) {
      // Create a click listener on the attribute tableModel
      attributeTableModel.addTableModelListener(tableModelListener =
          new SPBTableModelListener());
    } else {
      // Create a click listener on the spec tableModel
      viewSpecTableModel.addTableModelListener(tableModelListener =
          new SPBTableModelListener());
    }

    attributeTable.setSelectionBackground(new Color(235, 235, 255));
    // Read back after it is set, so defaultSelectionColor holds this custom color rather than the
    // look-and-feel default.
    defaultSelectionColor = attributeTable.getSelectionBackground();

    // Set the height of the rows in the table
    attributeTable.setRowHeight(23);

    // Get the column model for the table and listens to any
    // column model events which may occur
    DefaultTableColumnModel columnModel =
        (DefaultTableColumnModel) attributeTable.getColumnModel();
    columnModel.addColumnModelListener(new javax.swing.event.TableColumnModelListener ()
    {
      // Called when a column has been added
      public void columnAdded(TableColumnModelEvent event)
      {
      }

      // Called when a column has been removed
      public void columnRemoved(TableColumnModelEvent event)
      {
      }

      // Called when a column has been moved
      public void columnMoved(TableColumnModelEvent event)
      {
      }

      // Called when a column margin has changed
      public void columnMarginChanged(javax.swing.event.ChangeEvent event)
      {
        if (attributeTable != null) {
          TableColumn nameColumn =
            attributeTable.getColumn(attributeTable.getColumnName(NAME_COLUMN));
          TableColumn valueColumn =
            attributeTable.getColumn(attributeTable.getColumnName(ATTR_VALUE_COLUMN));
          // Records the current widths as the shared starting widths for later tables.
          setColumnWidths(nameColumn.getWidth(), valueColumn.getWidth());
        } else {
          setColumnWidths(-1, -1);
        }
      }

      // Called when the column selection has changed
      public void columnSelectionChanged(ListSelectionEvent event)
      {
      }
    });

    // Listen for mouse clicks on the attribute table
    attributeTable.addMouseListener(new ViewAttributeTableMouseListener(this));

    // The current focus of the default table cell editor
    // is disabled when a new view takes focus within the
    // gpsExplore.
    attributeTable.addFocusListener(new FocusListener ()
    {
      // Method called when a component loses focus
      public void focusLost(FocusEvent e)
      {
      }

      // Method called when a component gains focus
      public void focusGained(FocusEvent e)
      {
        // Focus in the table turns off cut, copy and paste.
        menuStates.disableCutCopyPaste(null);
      }
    });

    //Ask to be notified of selection changes.
    ListSelectionModel rowSelectionModel = attributeTable.getSelectionModel();
    rowSelectionModel.addListSelectionListener(new ListSelectionListener ()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        String attributeName = null;
        SwThingy currentNodeObject = null;
        SwAttribute currentAttribute = null;
        int len = 0;

        // Runs for every selection event, including those still adjusting.
        gpsExplore.getRulesHelpDoc();
        if (e.getValueIsAdjusting()) {
          return;
        }

        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (!(lsm.isSelectionEmpty())) {
          int selectedRow = lsm.getMinSelectionIndex();
          attributeTable.getSelectedColumn();

          len = attributeTable.getRowCount();
          if (selectedRow < len) {
            attributeName =
                (String) attributeTable.getValueAt(selectedRow,
                                                   NAME_COLUMN);

            // Spec tables show full names; the model uses abbreviated ones
            if (attributeTable.getColumnCount() != 2) {
              attributeName = getSpecAbrevName(attributeName);
            }

            if (stringNotEmpty(attributeName)) {
              DefaultMutableTreeNode parentNode =
                  (DefaultMutableTreeNode) currentNode.getParent();
              if (parentNode != null) {
                // Use Parent's object attributes in selecting help
                // for Contents, Affinity, Corequisites, Exrequisites
                // objects because their attributes do not have attached
                // help text.
                SwThingy parentObj = (SwThingy) parentNode.getUserObject();
                String parentType = parentObj.getObjectType();
                if ((parentType.equals(ANCESTOR)) ||
                    (parentType.equals(COREQUISITES)) ||
                    (parentType.equals(PREREQUISITES)) ||
                    (parentType.equals(EXREQUISITES)) ||
                    (parentType.equals(ASSOCBUNDLE)) ||
                    (parentType.equals(CONTENTS))) {
                  currentNodeObject = parentObj;
                } else {
                  currentNodeObject =
                      (SwThingy) currentNode.getUserObject();
                }
              } else {
                currentNodeObject = (SwThingy) currentNode.getUserObject();
              }

              // When the attribute is not found, no help is shown.
              currentAttribute = currentNodeObject.getAttr(attributeName);
              if (currentAttribute != null) {
                rulesHelpList = currentAttribute.getHelpList();
                gpsExplore.displayHelp(rulesHelpList);
              }
            }
          }
        }
      }
    });
  }

  /**
   * Class to provide header renderers for attribute table.
   */
  private static final class Renderer extends DefaultTableCellRenderer
  {
    private JTableHeader fTableHeader;
    private final View view;

    /**
     * Copies the header's colors and border, so the replacement renderer looks like the default
     * header.
     */
    Renderer(View view, JTableHeader aTableHeader)
    {
      this.view = view;
      setHorizontalAlignment(SwingConstants.CENTER);
      setForeground(aTableHeader.getForeground());
      setBackground(aTableHeader.getBackground());
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));
      fTableHeader = aTableHeader;
    }

    public Component getTableCellRendererComponent(JTable aTable, Object aValue,
                                                   boolean aIsSelected, boolean aHasFocus, int aRowIdx, int aColumnIdx)
    {
      if (aValue != null) {
        // A null value keeps the text from the previous call.
        setText(aValue.toString());
      }
      // The font is read from the header on every call, so later font changes show up.
      setFont(fTableHeader.getFont());

      return this;
    }
  }

  /**
   * Method to initialize all the table headers.
   */
  private void initHeaderRenderers()
  {
    TableColumn column = attributeTable.getColumnModel().getColumn(0);
    column.setHeaderRenderer(new Renderer(this, attributeTable.getTableHeader()));
  }

  public String getSpecFilePath()
  {
    return specFilePath;
  }

  public String getViewName()
  {
    return viewName;
  }

  protected boolean stringNotEmpty(String str)
  {
    // Null and whitespace-only strings count as empty.
    if (str == null) {
      return false;
    }
    if (str.trim().length() == 0) {
      return false;
    }
    return true;
  }

  /**
   * Return if the View is a reference
   */
  public boolean isReference()
  {
    return isReference;
  }

  /**
   * Return if the View is a editable
   */
  public boolean modelIsEditable()
  {
    return modelIsEditable;
  }

  /**
   * Set if the View is a reference
   */
  public void setIsReference(boolean isReference)
  {
    this.isReference = isReference;
  }

  /**
   * Set if the View is a editable
   */
  public void setModelIsEditable(boolean isEditable)
  {
    this.modelIsEditable = isEditable;
  }

  /**
   * Set if the View is a saved specFile
   */
  public void setIsSaved(boolean isSaved)
  {
    this.isSaved = isSaved;
  }

  /**
   * Returns whether or not the View is a saved view
   */
  public boolean isSaved()
  {
    return isSaved;
  }

  /**
   * Set whether a combo box cell editor has focus
   */
  public void setComboFocus(boolean hasFocus)
  {
    comboHasFocus = hasFocus;
  }

  public SwThingy getModel()
  {
    return model;
  }

  public String toString()
  {
    String str;

    // Reference views use getReferenceTitle, which may return null. Other views use the spec
    // file's name, for example /work/app.psf gives app.psf, or the view name when there is no
    // file.
    if (isReference) {
      str = getReferenceTitle();
    } else {
      str = getSpecFilePath();
      if (str != null) {
        File file = new File(str);
        str = file.getName();
      } else {
        str = viewName;
      }
    }

    return str;
  }

  /**
   * Get the mouse listener on the JList containing the validation messages for the default depot view
   */
  public MouseListener getValidationListMouseListener()
  {
    return mouseListener;
  }

  /**
   * Get the containment tree
   */
  public StructureTree getStructureTree()
  {
    return containmentTree;
  }

  /**
   * Set the GPSExplore phase of execution (Visualization or Exploration) 
   */
  public void setExecutionPhase(int newPhase)
  {
    this.executionPhase = newPhase;
  }

  /**
   * Set the packaging command used for this view 
   */
  public void setPackageCmd(String cmd)
  {
    packageCmd = cmd;
  }

  /**
   * Return the packaging command used for this view 
   */
  public String getPackageCmd()
  {
    return packageCmd;
  }
  
  private void setCSHLinks()
  {
    CSH.setHelpIDString(attributeScrollPane, msg.getString("cshLinks.attributePane"));
    CSH.setHelpIDString(treeScrollPane, msg.getString("cshLinks.productStructureTree"));
    CSH.setHelpIDString(elementLabel, msg.getString("cshLinks.attributePane"));
  }
  
  /**
   * Inner Class for table model listener
   */
  class SPBTableModelListener implements TableModelListener
  {
    /**
     * The table editor is notified of the last change to the
     * table by this method.
     */
    public void tableChanged(TableModelEvent event)
    {
      SwThingy swObj = null;

      // Get the value of the selected row from the table
      // and pass it on to attrTableChanged.
      if (currentNode != null) {
        int row = -1;
        swObj = (SwThingy) currentNode.getUserObject();
        // Reads the selected row, not the row named in the event. With no selection (-1) nothing
        // happens.
        row = attributeTable.getSelectedRow();
        String value, name, operator;
        if (row != -1) {
          // Attribute tables have two columns, spec tables
          // also have an operator column.
          if (attributeTable.getColumnCount() == 2) {
            value = (String) attributeTable.getValueAt(row, 1);
            name = (String) attributeTable.getValueAt(row, 0);
            attrTableChanged(swObj, name, value, null);
          } else {
            value =
                (String) attributeTable.getValueAt(row, SPEC_VALUE_COLUMN);
            name =
                (String) attributeTable.getValueAt(row, SPEC_OPERATOR_COLUMN - 1);
            operator =
                (String) attributeTable.getValueAt(row, SPEC_OPERATOR_COLUMN);
            attrTableChanged(swObj, name, value, operator);
          }
        }
      }
    }
  }

}
