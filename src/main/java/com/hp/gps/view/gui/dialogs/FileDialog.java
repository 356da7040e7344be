package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSModes;
import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDFileSystemNode;
import com.hp.gps.model.SD.SDFileset;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.SPBFile;
import com.hp.gps.view.gui.tables.FileTable;
import com.hp.gps.view.gui.tables.RowEditorModel;
import com.hp.gps.view.gui.trees.DestinationTree;
import com.hp.gps.view.gui.trees.FileMutableTreeNode;
import com.hp.gps.view.gui.trees.FileNode;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This is the dialog window used to manipulate the file system nodes.
 *
 */
public class FileDialog extends JDialog {
   
    //Class identifiers
    private static String identR ="@(#) $Revision: 1.89 $";
    private static String identD ="$Date: 2004/03/29 18:52:32 $";
    /**
     * Shared message lookup. Labels, error texts and the inherit, directory, executable, data,
     * writeable and specify choice texts all come from it, and many branches below compare cell
     * values against these returned strings, so a choice text that matched another choice or a
     * real mode string would take the wrong branch.
     */
    private static GPSmsg msg = new GPSmsg();
    /**
     * Shared property store for the class. The constructor reads permType, fileStar and include
     * from it, and advancedButton_actionPerformed writes the same three keys back after the
     * options dialog closes, so a dialog built later starts from the last choices.
     */
    private static GPSProperties props = new GPSProperties();
    
    //*****************************************************************************
    //Fields
    //*****************************************************************************
    
    /**
     * Common constant local references
     */
    private static final String BLANK = GPScommonConstants.BLANK.intern();
    /**
     * EMPTY is what addFile writes for attributes left to inherit and what a 0000 mode is stored
     * as. BLANK fills table cells that have no value, and it is what an inherit choice becomes
     * before an owner or group value is stored.
     */
    private static final String EMPTY = GPScommonConstants.EMPTY.intern();
    /**
     * Joins source path parts. As the name of a table row it also marks the root directory, whose
     * name cell DestinationTableModel keeps read only.
     */
    private static final String DIR_SEP = GPScommonConstants.DIR_SEP.intern();
    
    /**
     * Internal FileDialog variables
     */
    private JPanel mainPanel = new JPanel();
    private JPanel northPanel = new JPanel();
    private JPanel southPanel = new JPanel();
    private JPanel advancedButtonPanel = new JPanel();
    private JPanel okCancelHelpPanel = new JPanel();
    private JPanel topContainerPanel = new JPanel();
    private JPanel destinationPanel = new JPanel();
    private JPanel westCenterPanel = new JPanel();
    private JPanel sourceContentPanel = new JPanel();
    private JPanel centerContentPanel = new JPanel();
    private JPanel centerButtonPanel = new JPanel();
    private JPanel spacerPanel1 = new JPanel();
    private JPanel spacerPanel2 = new JPanel();
    private JPanel destinationButtonPanel = new JPanel();
    private JPanel fileAttrPanel = new JPanel();
    private JPanel dirAttrPanel = new JPanel();
    private JPanel sourceBottomPanel = new JPanel();
    private JPanel spacerPanel4 = new JPanel();
    private JPanel spacerPanel3 = new JPanel();
    private JPanel bottomPanel = new JPanel();
    private JLabel filesetLabel = new JLabel();
    private JLabel sourceLabel = new JLabel();
    private JLabel spacerLabel1 = new JLabel();
    private JLabel spacerLabel2 = new JLabel();
    private JLabel spacerLabel3 = new JLabel();
    private JLabel spacerLabel4 = new JLabel();
    private JLabel destinationLabel = new JLabel();
    private JLabel fileLabel = new JLabel();
    private JLabel directoryLabel = new JLabel();
    private JButton advancedButton = new JButton();
    private JButton helpButton = new JButton();
    private JButton cancelButton = new JButton();
    private JButton okButton = new JButton();
    private JButton findSourceButton = new JButton();
    private JButton deleteDirButton = new JButton();
    private JButton addSourceButton = new JButton();
    private JButton upButton = new JButton();
    private JButton refreshSourceButton = new JButton();
    private JButton addFileButton = new JButton();
    private JButton addDirButton = new JButton();
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private BorderLayout borderLayout4 = new BorderLayout();
    private BorderLayout borderLayout5 = new BorderLayout();
    private BorderLayout borderLayout6 = new BorderLayout();
    private BorderLayout borderLayout7 = new BorderLayout();
    private BorderLayout borderLayout8 = new BorderLayout();
    private BorderLayout borderLayout9 = new BorderLayout();
    private GridLayout gridLayout1 = new GridLayout();
    private GridLayout gridLayout2 = new GridLayout();
    /**
     * Vertical split: the source and destination trees side by side in the top half, the directory
     * and file attribute tables in the bottom half, with the divider placed by jbInit.
     */
    private JSplitPane mainSplitPane = new JSplitPane();
    /**
     * Holds the source tree; upButton_actionPerformed puts each newly built tree into this
     * viewport in place of the old one.
     */
    private JScrollPane sourceScrollPane = new JScrollPane();
    /**
     * Holds the destination tree, which storeCoreValues adds once the clone has been built.
     */
    private JScrollPane destinationScrollPane = new JScrollPane();
    private JScrollPane fileAttrScrollPane = new JScrollPane();
    private JScrollPane dirAttrScrollPane = new JScrollPane();
    /**
     * Recursive, file star and include are kept mutually exclusive by their action handlers:
     * selecting one clears the other two, though the recursive handler clears them only when a
     * source node is selected.
     */
    private JCheckBox recursiveCheckBox = new JCheckBox();
    private JCheckBox fileStarCheckBox = new JCheckBox();
    private JCheckBox includeCheckBox = new JCheckBox();
    //Table headers
    private final Object[] directoryTableHeader = {msg.getString("File.file"),
    msg.getString("File.source"), msg.getString("File.mode"),
    msg.getString("File.owner"), msg.getString("File.group")};
    /**
     * Six headers against seven entries per fileData row. DefaultTableModel trims each row to the
     * header count, so the trailing object reference never becomes a visible column and is read
     * from the fileData array itself. The directory header likewise has five entries for six per
     * directoryData row.
     */
    private final Object[] fileTableHeader = {msg.getString("File.file"),
    msg.getString("File.source"), msg.getString("File.mode"),
    msg.getString("File.owner"), msg.getString("File.group"), msg.getString("File.volatile")};
    //Table data
    private Object [][] directoryData =
    { {DIR_SEP, BLANK, BLANK, BLANK, BLANK, BLANK}};
    /**
     * Each array starts with one row because DestinationTableModel.getColumnClass reads the class
     * of each column from row 0 when the tables are first built in jbInit.
     */
    private  Object [][] fileData =
    { {BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, BLANK}};
    //Models
    private DestinationTableModel dirTableModel;
    /**
     * Both models are made once in jbInit from these arrays. updateTables later swaps their
     * contents with setDataVector instead of creating new models, so the listeners added in
     * setTableProperties stay attached.
     */
    private DestinationTableModel fileTableModel;
    //JTable components
    FileTable fileAttrTable;
    /**
     * Shows a single row: the selected directory, or the parent directory when a file is selected.
     */
    JTable dirAttrTable;
    //Component editors
    private RowEditorModel rowModelEditor;
    /**
     * Shared text editors with their borders removed in jbInit. updateTables wraps them in fresh
     * DefaultCellEditors for the name, source, owner and group columns on every refresh, and each
     * carries a FileDialogTextFieldFocusListener given this dialog.
     */
    private JTextField dirTextField = new JTextField();
    private JTextField fileTextField = new JTextField();
    //JTrees
    private JTree sourceTree;
    /**
     * Source tree selections captured by addSourceButton_actionPerformed at the start of each add.
     */
    private TreePath [] selectedPaths;
    /**
     * Created by storeCoreValues; it stays null when cloning the fileset fails.
     */
    private DestinationTree destinationTree;
    /**
     * Tree node for the root file system node of the clone. OK moves its user object to the front
     * of the clone's child list, and rebuildTree collects expanded paths starting from it.
     */
    private FileMutableTreeNode root;
    private String rootString = DIR_SEP;
    private int hashKey;
    private ImageIcon upImage;
    private ImageIcon refreshImage;
    /**
     * viewFileMult and viewInclude decide whether the file star and include check boxes are
     * visible. Both come from properties and are replaced by the advanced options dialog's
     * answers.
     */
    private boolean viewFileMult = false;
    private boolean viewInclude = false;
    /**
     * True only while rebuildTree reloads the tree model. updateTables returns at once while it is
     * set, so the selection events a reload fires do not refill the tables from a tree that is
     * being rebuilt.
     */
    private boolean updateReload = false;
    /**
     * Column under the pointer when the file table popup last opened. getEditValue and both apply
     * handlers switch on it. It stays -1 until the first popup.
     */
    private int editColumn = -1;
    /**
     * Whether the clone's root had any children when the dialog opened. Together with fileCount it
     * decides whether OK warns, closes without applying, or applies.
     */
    private boolean hasChildren = false;
    /**
     * Counts files added in this session, plus file star directories, minus deleted nodes that
     * disallow children. It starts at zero whatever the fileset already holds, which is why OK
     * also consults hasChildren.
     */
    private int fileCount = 0;
    /**
     * Live fileset taken from the main tree node; the dialog leaves it untouched until OK replaces
     * its child list.
     */
    private SwThingy currentFileset;
    /**
     * Working clone that every edit changes; set back to null when the dialog closes through OK or
     * Cancel.
     */
    private SwThingy newFileset = null;
    /**
     * Chain of destination nodes during a recursive add. The top is the node that the next source
     * child is added under. initializeRecursiveAdd replaces it at the start of each recursive add.
     */
    private Stack sourceStack;
    /**
     * Static constants
     */
    private static final int DIR_MAX_COLUMNS = 6;
    private static final int MAX_ROWS = 1;
    /**
     * The name column is 0 in both tables and the source column is 1 in both, which lets
     * showTablePopup test the file table's columns against DIR_SOURCE_COLUMN.
     */
    private static final int NAME_COLUMN = 0;
    private static final int DIR_SOURCE_COLUMN = 1;
    private static final int DIR_MODE_COLUMN = 2;
    private static final int DIR_OWNER_COLUMN = 3;
    private static final int DIR_GROUP_COLUMN = 4;
    /**
     * Holds the FileMutableTreeNode of the directory shown in the row; the directory listener
     * casts this entry directly.
     */
    private static final int DIR_OBJECT_COLUMN = 5;
    private static final int DIR_COMBO_BOX_DEFAULT_SIZE = 3;
    /**
     * Seven entries per file row: six shown columns plus the object reference at
     * FILE_OBJECT_COLUMN.
     */
    private static final int FILE_MAX_COLUMNS = 7;
    private static final int SOURCE_COLUMN  = 1;
    private static final int FILE_MODE_COLUMN = 2;
    private static final int FILE_OWNER_COLUMN = 3;
    private static final int FILE_GROUP_COLUMN = 4;
    private static final int FILE_VOLATILE_COLUMN = 5;
    /**
     * Holds either the file's SwThingy, for rows built while a directory is selected, or its
     * FileMutableTreeNode, for the row built while a file is selected. Every reader tests the type
     * before casting.
     */
    private static final int FILE_OBJECT_COLUMN = 6;
    private static final int COMBO_BOX_DEFAULT_SIZE = 5;
    //table default column widths
    private int directoryNameWidth = 75;
    private int directorySourceWidth = 140;
    private int directoryModeWidth = 78;
    private int directoryOwnerWidth = 78;
    private int directoryGroupWidth = 78;
    private int fileNameWidth = 75;
    private int fileSourceWidth = 140;
    private int fileModeWidth = 64;
    private int fileOwnerWidth = 55;
    private int fileGroupWidth = 55;
    private int fileVolatileWidth = 20;
    //permission strings
    private final String EXECUTABLE = "0555";
    private final String DATA = "0444";
    private final String WRITEABLE = "0644";
    /**
     * Directory preset; the directory mode listener uses the same 0755 as a literal.
     */
    private final String DIRECTORY_PERM = "0755";
    /**
     * getDisplayMode compares permissionType against SYMBOLIC. Any other value, OCTAL included,
     * shows modes in octal form.
     */
    private static final String OCTAL = "octal";
    private static final String SYMBOLIC = "symbolic";
    //attribute strings
    private static final String MODE_NAME = GPSUtils.MODE;
    private static final String TYPE_NAME = GPSUtils.TYPE;
    private static final String UMASK_NAME = GPSUtils.UMASK;
    private static final String OWNER_NAME = GPSUtils.OWNER;
    private static final String GROUP_NAME = GPSUtils.GROUP;
    private static final String ABSOLUTE_SOURCE_PATH = GPSUtils.ABSOLUTE_SOURCE_PATH;
    private static final String VOLATILE_NAME = GPSUtils.VOLATILE;
    private static final String SDFILESYSTEMNODE = GPSmodelSDconstants.SDFILESYSTEMNODE;
    /**
     * Display format for modes. It is read from the permType property in the constructor and
     * replaced with the advanced options dialog's answer.
     */
    private String permissionType;
    /**
     * Message key for a rejected or missing attribute; the attribute name is passed as its single
     * argument.
     */
    private static final String attrNotFound = "SwThingy.noAttrName";
    private static final String mfwCoreErr = "ManageFilesWizard.coreErr";
   
    /**
     * Scratch mode object that many methods overwrite. getDisplayMode reads this field rather than
     * its parameter, so each caller assigns it just before the call.
     */
    private GPSModes modesObj = new GPSModes();
    private GPSExplore mainFrame;
    /**
     * Reference to this dialog for use inside anonymous listeners, where this names the listener;
     * it is passed as the owner of PermissionsDialog windows.
     */
    private FileDialog thisDialog;
    /**
     * Main structure tree node of the fileset. OK removes its children and rebuilds them from the
     * new child list.
     */
    private DefaultMutableTreeNode filesetNode;
    private StructureTree mainTree;
    /**
     * Popup for the file table holding the apply to all and apply to selected items, shown by
     * showTablePopup.
     */
    private JPopupMenu tablePopup = new JPopupMenu();
    private JMenuItem applySelectedMenuItem = new JMenuItem(msg.getString("ManageFilesWizard.applyToSelected"));
    private JMenuItem applyAllMenuItem = new JMenuItem(msg.getString("ManageFilesWizard.applyToAll"));
   
   /**
    * This comparator sorts directories before the other file types, then by name
    */
    public static Comparator modelComparator = new Comparator() {
        // Scratch flags kept as fields of the single shared instance and reset on every compare
        // call.
        boolean type1;
        boolean type2;
        public int compare(Object obj1, Object obj2) {
            
            if ( ((SDFileSystemNode)obj1).getFsObjectType() ==
            GPSmodelSDconstants.DIRECTORY)
                type1 = true;
            else
                type1 = false;
            
            if ( ((SDFileSystemNode)obj2).getFsObjectType() ==
            GPSmodelSDconstants.DIRECTORY)
                type2 = true;
            else
                type2 = false;
            // Only a mixed pair is ordered by type. Two directories or two files fall through to
            // the case-insensitive name comparison, so names that differ only in case compare as
            // equal.
            if (!type1 && type2)
                return 1;
            else if ( type1 && !type2)
                return -1;
            else
                return (obj1.toString().compareToIgnoreCase(obj2.toString()));
        }
        // Returns false for every argument, itself included.
        public boolean equals(Object obj) {
            return false;
        }
    };
    
    /**
     * Constructor
     * @param frame GPSExplore
     * @param title String
     * @param modal boolean
     * @param filesetNode DefaultMutableTreeNode
     * @param structureTree StructureTree
     */
    public FileDialog(GPSExplore frame, String title, boolean modal,
    DefaultMutableTreeNode filesetNode, StructureTree structureTree) {
        // Owner, title and modality go straight to JDialog. With modal set, whoever shows this
        // dialog blocks until one of the close handlers disposes it.
        super(frame, title, modal);
        
        // Any exception while building is reported as a window error, followed by a stack trace on
        // standard error. The partly built dialog is still returned to the caller.
        try {
            // The main tree node's user object is the fileset. jbInit needs it for the title
            // label, and storeCoreValues clones it, so it is set first.
            currentFileset = (SwThingy)filesetNode.getUserObject();
            this.filesetNode = filesetNode;
            this.mainTree = structureTree;
            this.mainFrame = frame;
            this.thisDialog = this;
            
            // Read before jbInit because the first updateTables, fired from inside jbInit, can
            // format modes through getDisplayMode.
            this.permissionType = props.getProperty("permType");
            //Set boolean values for check boxes
            Boolean bool = new Boolean(props.getProperty("fileStar"));
            this.viewFileMult = bool.booleanValue();
            // Builds every component, both trees and both tables. It can throw, which the catch
            // below reports.
            jbInit();
            
            // Visibility is set after jbInit, which configures the check box and adds it to the
            // button column.
            if (viewFileMult == true)
                fileStarCheckBox.setVisible(true);
            else
                fileStarCheckBox.setVisible(false);
            
            // The include flag follows the same rule as fileStar and drives the include check box.
            bool = new Boolean(props.getProperty("include"));
            this.viewInclude =  bool.booleanValue();
            if ( viewInclude == true)
                includeCheckBox.setVisible(true);
            else
                includeCheckBox.setVisible(false);
            
            // Sizes the window from the preferred sizes of the laid out panels.
            pack();
        }
        catch (Exception ex) {
            Object[] msgArgs = new Object[0];
            msg.printString(
                msg.getString("Common.prefixErr"),
                "GUI.noWindowErr", msgArgs, System.err);
            ex.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
        // Loaded from the images folder next to GPSExplore on the class path.
        upImage = new ImageIcon(GPSExplore.class.getResource("images/upLevel.gif"));
        mainPanel.setLayout(borderLayout1);
        // Label text is the fs message followed by the name of the live fileset.
        filesetLabel.setText(msg.getString("ManageFilesWizard.fs") +
        ":  " +currentFileset.getObjectName());
       
        southPanel.setLayout(borderLayout2);
        advancedButton.setText(msg.getString("ManageFilesWizard.advOpt"));
        // Each button and check box listener below only forwards its event to a private handler of
        // this dialog.
        advancedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                advancedButton_actionPerformed(e);
            }
        });
        helpButton.setText(msg.getString("GUI.help"));
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                helpButton_actionPerformed(e);
            }
        });
        cancelButton.setText(msg.getString("GUI.cancel"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });
        okButton.setText(msg.getString("GUI.ok"));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
       
        // Vertical orientation stacks the two panels: trees on top, attribute tables below.
        mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        topContainerPanel.setLayout(gridLayout1);
        westCenterPanel.setLayout(borderLayout3);
        sourceContentPanel.setLayout(borderLayout4);
        sourceLabel.setBorder(BorderFactory.createEtchedBorder());
        sourceLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sourceLabel.setText(msg.getString("ManageFilesWizard.src"));
        findSourceButton.setText(msg.getString("ManageFilesWizard.findSrc"));
        findSourceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                findSourceButton_actionPerformed(e);
            }
        });
        centerContentPanel.setLayout(borderLayout5);
        centerButtonPanel.setLayout(gridLayout2);
        addSourceButton.setText(msg.getString("GUI.addbutton"));
        addSourceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addSourceButton_actionPerformed(e);
            }
        });
        // Twelve grid rows: four spacer labels push the add button and the three check boxes down
        // the single column, leaving the last rows empty.
        gridLayout2.setRows(12);
        recursiveCheckBox.setText(msg.getString("ManageFilesWizard.recurs"));
        recursiveCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                recursiveCheckBox_actionPerformed(e);
            }
        });
        destinationPanel.setLayout(borderLayout6);
        destinationLabel.setBorder(BorderFactory.createEtchedBorder());
        destinationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        destinationLabel.setText(msg.getString("ManageFilesWizard.dest"));
        deleteDirButton.setMargin(new Insets(2, 8, 2, 8));
        deleteDirButton.setText(msg.getString("GUI.deletebutton"));
        deleteDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteDirButton_actionPerformed(e);
            }
        });
        destinationButtonPanel.setBorder(BorderFactory.createEtchedBorder());
        fileAttrPanel.setLayout(borderLayout8);
        fileLabel.setBorder(BorderFactory.createEtchedBorder());
        fileLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fileLabel.setText(msg.getString("ManageFilesWizard.fileAttr"));
        dirAttrScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        dirAttrScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        dirAttrScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        dirAttrScrollPane.setMinimumSize(new Dimension(8, 28));
        dirAttrScrollPane.setPreferredSize(new Dimension(454, 408));
        directoryLabel.setBorder(BorderFactory.createEtchedBorder());
        directoryLabel.setHorizontalAlignment(SwingConstants.CENTER);
        directoryLabel.setText(msg.getString("ManageFilesWizard.dirAttr"));
        dirAttrPanel.setLayout(borderLayout7);
        dirAttrPanel.setMinimumSize(new Dimension(102, 45));
        dirAttrPanel.setPreferredSize(new Dimension(454, 57));
        upButton.setIcon(upImage);
        upButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                upButton_actionPerformed(e);
            }
        });
        sourceBottomPanel.setBorder(BorderFactory.createEtchedBorder());
        fileStarCheckBox.setText(msg.getString("ManageFilesWizard.fileStar"));
        fileStarCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fileStarCheckBox_actionPerformed(e);
            }
        });
        includeCheckBox.setText(msg.getString("ManageFilesWizard.include"));
        includeCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                includeCheckBox_actionPerformed(e);
            }
        });
        refreshSourceButton.setIcon(new ImageIcon(GPSExplore.class.getResource("images/plus.gif")));
        refreshSourceButton.setIcon(refreshImage);
        refreshSourceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshSourceButton_actionPerformed(e);
            }
        });
        addFileButton.setMargin(new Insets(2, 8, 2, 8));
        addFileButton.setText(msg.getString("ManageFilesWizard.addFile"));
        addFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both add buttons pass null as the name argument; the handlers generate the names
                // themselves.
                addFileButton_actionPerformed(e,null);
            }
        });
        addDirButton.setMargin(new Insets(2, 8, 2, 8));
        addDirButton.setText(msg.getString("ManageFilesWizard.addDir"));
        addDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addDirButton_actionPerformed(e,null);
            }
        });
        // Both popup items act on the column stored in editColumn by showTablePopup.
        applyAllMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyAllMenuItem_actionPerformed(e);
            }
        });
        applySelectedMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applySelectedMenuItem_actionPerformed(e);
            }
        });
        
        getContentPane().add(mainPanel);
        mainPanel.add(northPanel, BorderLayout.NORTH);
        northPanel.add(filesetLabel, null);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(advancedButtonPanel, BorderLayout.WEST);
        advancedButtonPanel.add(advancedButton, null);
        southPanel.add(okCancelHelpPanel, BorderLayout.EAST);
        okCancelHelpPanel.add(okButton, null);
        okCancelHelpPanel.add(cancelButton, null);
        okCancelHelpPanel.add(helpButton, null);
        mainPanel.add(mainSplitPane, BorderLayout.CENTER);
        // The string constraints top and bottom place the two panels in the split pane.
        mainSplitPane.add(topContainerPanel, "top");
        topContainerPanel.add(westCenterPanel, null);
        westCenterPanel.add(sourceContentPanel, BorderLayout.CENTER);
        westCenterPanel.add(centerContentPanel, BorderLayout.EAST);
        centerContentPanel.add(centerButtonPanel, BorderLayout.CENTER);
        centerButtonPanel.add(spacerLabel1, null);
        centerButtonPanel.add(spacerLabel2, null);
        centerButtonPanel.add(spacerLabel3, null);
        centerButtonPanel.add(spacerLabel4, null);
        centerButtonPanel.add(addSourceButton, null);
        centerButtonPanel.add(recursiveCheckBox, null);
        centerButtonPanel.add(fileStarCheckBox, null);
        centerButtonPanel.add(includeCheckBox, null);
        centerContentPanel.add(spacerPanel1, BorderLayout.WEST);
        centerContentPanel.add(spacerPanel2, BorderLayout.EAST);
        topContainerPanel.add(destinationPanel, null);
        destinationPanel.add(destinationLabel, BorderLayout.NORTH);
        sourceContentPanel.add(sourceLabel, BorderLayout.NORTH);
        sourceContentPanel.add(sourceScrollPane, BorderLayout.CENTER);
        sourceContentPanel.add(sourceBottomPanel, BorderLayout.SOUTH);
       
        // The source tree starts at the JVM's working directory, taken from the user.dir property.
        sourceTree = new JTree( createSourceTree(System.getProperty("user.dir")));
        setSourceTreeProperties();
        sourceTree.setSelectionRow(0);
        sourceScrollPane.getViewport().add(sourceTree, null);
        destinationPanel.add(destinationScrollPane, BorderLayout.CENTER);
        destinationPanel.add(destinationButtonPanel, BorderLayout.SOUTH);
        destinationButtonPanel.add(addDirButton, null);
        destinationButtonPanel.add(addFileButton, null);
        destinationButtonPanel.add(deleteDirButton, null);
        bottomPanel.setLayout(borderLayout9);
        bottomPanel.add(dirAttrPanel, BorderLayout.NORTH);
        bottomPanel.add(fileAttrPanel, BorderLayout.CENTER);
        mainSplitPane.add(bottomPanel, "bottom");
        mainSplitPane.setDividerLocation(400);
        // Must run before the table setup below. It clones the fileset and creates root and
        // destinationTree, which setDestTreeProperties and the first updateTables use.
        storeCoreValues();
        
        // Models wrap the single-row starting arrays; getColumnClass relies on that first row
        // being present.
        dirTableModel = new DestinationTableModel(this, directoryData, directoryTableHeader);
        fileTableModel = new DestinationTableModel(this, fileData, fileTableHeader);
        // FileTable takes per-row cell editors from a RowEditorModel, which lets each file row
        // carry its own mode combo box.
        fileAttrTable = new FileTable(fileTableModel);
        dirAttrTable = new JTable(dirTableModel);
        
        // Order matters. setTableProperties creates rowModelEditor and the table listeners, and
        // setDestTreeProperties adds the selection listener, before the next line selects the root
        // and so fires the first updateTables.
        setTableProperties();
        setDestTreeProperties();
        // Selecting the root fires the destination selection listener, which fills both tables for
        // the root directory.
        destinationTree.setSelectionRow(0);
        fileAttrPanel.add(fileLabel, BorderLayout.NORTH);
        fileAttrPanel.add(fileAttrScrollPane, BorderLayout.CENTER);
        dirAttrPanel.add(directoryLabel, BorderLayout.NORTH);
        dirAttrPanel.add(dirAttrScrollPane, BorderLayout.CENTER);
        mainPanel.add(spacerPanel4, BorderLayout.EAST);
        mainPanel.add(spacerPanel3, BorderLayout.WEST);
        dirAttrScrollPane.getViewport().add(dirAttrTable, null);
        
        sourceBottomPanel.add(upButton, null);
        // Column reordering is off because the listeners, the popup and the width code address
        // columns by fixed index.
        fileAttrTable.getTableHeader().setReorderingAllowed(false);
        dirAttrTable.getTableHeader().setReorderingAllowed(false);
        // With automatic column creation off, setDataVector keeps the existing TableColumn
        // objects, so the mode column editor, the text editors and the widths survive each
        // refresh.
        fileAttrTable.setAutoCreateColumnsFromModel(false);
        dirAttrTable.setAutoCreateColumnsFromModel(false);
        
        this.tablePopup.add(applyAllMenuItem);
        this.tablePopup.add(applySelectedMenuItem);
        
        dirTextField.setBorder(null);
        fileTextField.setBorder(null);
        
        // Both shared editors get a FileDialogTextFieldFocusListener built with this dialog.
        addFocusListener(dirTextField);
        addFocusListener(fileTextField);
        // Applies the default widths held in the width fields.
        setTableColumnWidths();
    }
    
    /**
     * Sets an attribute on the container and reports an error if the model rejects it
     * @param container SwThingy
     * @param attrName String
     * @param attrValue String
     * @param attrErrString String
     * @param coreErrString String
     */
    private void setAttrPrivate(SwThingy container, String attrName,
    String  attrValue, String attrErrString, String coreErrString) {
        // A null container is ignored without any message, so callers may pass a node that a
        // failed lookup left null.
        if (container == null)
            return;
        // The model signals a rejected name or value by returning null. Example: if setAttr
        // refuses mode, the user sees the attrErrString message with mode as its argument, titled
        // with the coreErrString message.
        SwAttribute retval = container.setAttr(attrName, attrValue);
        if (retval == null) {
            //error
            String [] msgArray = new String [1];
            msgArray[0] = attrName;
            JOptionPane.showMessageDialog(mainPanel, msg.getString(attrErrString, msgArray),
            msg.getString(coreErrString), JOptionPane.ERROR_MESSAGE);
           
        }
    }
    
    /**
     * Creates a MutableTreeNode clone structure
     */
    private void storeCoreValues() {
        
       
        // Cloning through ModelManager gives the dialog its own copy, so nothing reaches
        // currentFileset before OK.
        try {
            newFileset = (SwThingy)ModelManager.getInstance().cloneObject(currentFileset);
        }
        catch (GPSStructureException gsre) {
            // On failure newFileset stays null and the block below is skipped, leaving root and
            // destinationTree unset.
            JOptionPane.showMessageDialog(this, gsre.getMessage(),
            msg.getString(mfwCoreErr), JOptionPane.ERROR_MESSAGE);
        }
        if (newFileset != null) {
            // Looks for the first child whose object type is the file system node type. If none
            // matches, rootSwObj ends as the last child visited, and an empty list leaves it null.
            List childList = newFileset.getChildList();
            SwThingy rootSwObj = null;
            Iterator i = childList.iterator();
            while (i.hasNext()) {
                rootSwObj = (SwThingy)i.next();
                if (rootSwObj != null)
                    if (rootSwObj.getObjectType() == SDFILESYSTEMNODE)
                        break;
            }
            // The root of the clone is given DIR_SEP as its source path.
            setAttrPrivate(rootSwObj, ABSOLUTE_SOURCE_PATH, DIR_SEP,
            attrNotFound, mfwCoreErr);
           
            // The tree's root node wraps the root model object; later code links new model objects
            // to their tree nodes in the same way.
            root = new FileMutableTreeNode(rootSwObj);
           
            List rootChildren = rootSwObj.getChildList();
            // Recorded once here, before any edit, for the check in okButton_actionPerformed.
            if (GPSUtils.listNotEmpty(rootChildren))
                hasChildren = true;
            // Builds the first level of tree nodes; deeper levels are built by the expansion
            // listener when opened.
            root.explore();
           
            destinationTree = new DestinationTree(root, this);
           
            // Discontiguous selection lets several nodes be picked at once for delete; the
            // selection listener disables the add controls while more than one is chosen.
            destinationTree.getSelectionModel().setSelectionMode
            (TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            destinationScrollPane.getViewport().add(destinationTree,null);
        }
    }
    
    /**
     * Creates the Source tree model.
     * @param path String
     * @return DefaultTreeModel
     */
    private DefaultTreeModel createSourceTree(String path) {
        // The root node is explored one level deep straight away; lower levels wait for the
        // expansion listener in setSourceTreeProperties.
        SPBFile root =  new SPBFile(path, 'D');
        
        FileNode rootNode = new FileNode(root);
        rootNode.explore();
        return new DefaultTreeModel(rootNode);
    }
    
    /**
     * Reloads source JTree after user clicks upButton
     */
    private void upButton_actionPerformed(ActionEvent e) {
        // Rebuilds the source tree one level higher, with the parent directory of the current root
        // as the new root, so earlier selections and expansions in the source tree are lost.
        DefaultMutableTreeNode currentRootNode =
        (DefaultMutableTreeNode)sourceTree.getModel().getRoot();
        SPBFile currentRootObj = (SPBFile)currentRootNode.getUserObject();
        String parentPath = currentRootObj.getParentPath();
        
        // An empty parent path, as at a file system root, leaves the tree as it is.
        if (GPSUtils.stringNotEmpty(parentPath)) {
            sourceTree = new JTree(createSourceTree(parentPath));
            setSourceTreeProperties();
            sourceTree.setSelectionRow(0);
            // Adding the new tree to the viewport replaces the old tree in the scroll pane.
            sourceScrollPane.getViewport().add(sourceTree, null);
        }
       
    }
    
    /**
     * Sets the properties of the tree
     */
    private void setSourceTreeProperties() {
        // The cast needs a look and feel whose tree UI extends BasicTreeUI.
        BasicTreeUI ui = (BasicTreeUI) sourceTree.getUI();
        URL plusUrl = GPSExplore.class.getResource("images/plus.gif");
        URL minusUrl = GPSExplore.class.getResource("images/minus.gif");
        
        // Custom plus and minus icons are used only when both images load; otherwise the look and
        // feel's defaults stay.
        if (plusUrl != null && minusUrl != null) {
            ImageIcon plusIcon = new ImageIcon(plusUrl);
            ImageIcon minusIcon = new ImageIcon(minusUrl);
            ui.setExpandedIcon(minusIcon);
            ui.setCollapsedIcon(plusIcon);
        }
       
        // Explores lazily: a node's children are read the first time it is expanded, and
        // nodeStructureChanged tells the tree to show them. Nodes whose file is a link are not
        // explored.
        sourceTree.addTreeExpansionListener(new TreeExpansionListener() {
            // Required by TreeExpansionListener interface.
            public void treeExpanded(TreeExpansionEvent e) {
                TreePath path = e.getPath();
                FileNode node = (FileNode) path.getLastPathComponent();
                SPBFile fileObj = (SPBFile)node.getUserObject();
                if (!fileObj.isLink() && !node.isExplored() && node != null) {
                    DefaultTreeModel model =
                    (DefaultTreeModel)sourceTree.getModel();
                    node.explore();
                    model.nodeStructureChanged(node);
                }
            }
            
            // Required by TreeExpansionListener interface.
            public void treeCollapsed(TreeExpansionEvent e) {}
            
        });
    }
    
    /**
     * This method called when Source Tree ">" button pressed, and copies the
     *      selections to the right hand JTree
     */
    private void addSourceButton_actionPerformed(ActionEvent e) {
        // The destination node last selected in the right tree is the target for every selected
        // source path.
        FileMutableTreeNode selectedDestNode = (FileMutableTreeNode) destinationTree.getLastSelectedPathComponent();
        selectedPaths = sourceTree.getSelectionPaths();
        
        // With no destination selection the add does nothing.
        if (selectedDestNode != null) {
            // File nodes and file star directories disallow children, so adding under them is
            // refused with an error.
            if (!selectedDestNode.getAllowsChildren()) {
                JOptionPane.showMessageDialog(this, msg.getString("ManageFilesWizard.noObjAdd"), msg.getString("GUI.error"),
                JOptionPane.ERROR_MESSAGE);
                
                return;
            }
            
            // Creates a new Destination Object.
            // If the current tree Object is NOT a leaf, then put a kid in it
            // for each path in the list of paths.
            FileMutableTreeNode newNode = null;
            if (selectedDestNode == null) {
                selectedDestNode = this.root;
            }
            // Go through the source paths selected in the left hand tree.
            for (int i = 0; i < selectedPaths.length; i++) {
                String absSourcePath = "";
                TreePath currentNodePath = selectedPaths[i];
                FileNode currentSourceNode = (FileNode)currentNodePath.getLastPathComponent();
                
                // The source path is rebuilt from the source tree's root and the names of the
                // nodes between the root and the selected node, leaving out the selected node
                // itself. Example: root R and selected path R, src, Main.java give R + DIR_SEP +
                // src; addFile later appends DIR_SEP and the file name.
                DefaultMutableTreeNode root = 
                    (DefaultMutableTreeNode)currentSourceNode.getRoot();
                SPBFile rootObj = (SPBFile)root.getUserObject();
                TreeNode[] paths = currentSourceNode.getPath();
                absSourcePath = rootObj.toString();
                // in a case where a path is selected and it happens to be the
                // root, remove DIR_SEP to allow for adding of proper path.
                if (absSourcePath.endsWith(GPScommonConstants.DIR_SEP)) {
                    absSourcePath = absSourcePath.substring(0, (absSourcePath.length()-1));
                }
                // Retrieve absolute file path
                for (int indx = 1; indx <paths.length -1 ; indx++) {
                    absSourcePath = absSourcePath + GPScommonConstants.DIR_SEP + paths[indx];
                }
                SPBFile sourceFile = (SPBFile)currentSourceNode.getUserObject();
                
                // on Windows, remove the drive letter to fit the GPS structure
                if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1) {
                    absSourcePath = absSourcePath.substring(3, absSourcePath.length());
                    absSourcePath = GPScommonConstants.DIR_SEP + absSourcePath;
                }
                
                // check whether path is a directory
                if (!sourceFile.isDirectory()) {
                    newNode = addFile( ((SPBFile)currentSourceNode.getUserObject()).getName(),
                    selectedDestNode, absSourcePath, false);
                }
                else if(sourceFile.isDirectory()) {
                    newNode = addDirectory( ((SPBFile)currentSourceNode.getUserObject()).getName(),
                    selectedDestNode, absSourcePath, false);
                    // Only directories added while recursive is checked copy their subtree. An
                    // unexplored source node is read first, then addSource walks its children with
                    // the new destination node on top of the stack.
                    if ( recursiveCheckBox.isSelected() && newNode != null ) {
                        Enumeration children = null;
                        if (currentSourceNode != null && !currentSourceNode.isExplored()) {
                            // Refresh tree path if children not already explored
                            DefaultTreeModel model =
                            (DefaultTreeModel)sourceTree.getModel();
                            currentSourceNode.explore();
                            model.nodeStructureChanged(currentSourceNode);
                        }
                        children = currentSourceNode.children();
                        if (children != null) {
                            initializeRecursiveAdd(newNode);
                            this.addSource(children);
                        }
                    }
                }
                // Neither a file nor a directory, report an error.
                else {
                    newNode = null;
                    JOptionPane.showMessageDialog(this,
                    msg.getString("ManageFilesWizard.fileDoesNotExist"),
                    msg.getString("GPSExplore.fileTitleError"), JOptionPane.ERROR_MESSAGE);
                }
            }
            // Sorting and expanding run once, after all selected paths are added.
            sortDestTree();
            // Expands the target so the new children are visible.
            destinationTree.expandPath(new TreePath(selectedDestNode.getPath()));
            
        }
    }
    
    /**
     * Pushes MutableTreeNode onto Stack
     * @param node FileMutableTreeNode
     */
    public void initializeRecursiveAdd(FileMutableTreeNode node) {
        // Starts a fresh stack that holds only the given node, so a recursive add never sees nodes
        // left from an earlier one.
        sourceStack = new Stack();
        sourceStack.push(node);
    }
    
    /**
     * Adds Source Children to DestinationTree
     * @param children Enumeration
     */
    private void addSource(Enumeration children) {
        // Depth-first copy of a source subtree. Each child gets the same path rebuild as
        // addSourceButton_actionPerformed and is added under the node on top of sourceStack with
        // the recursive flag set, so name duplicates are not checked. It stays pushed while its
        // own children are processed. Example: for source directory d holding file f and
        // subdirectory s with file g, f and s go under d's node, then g goes under s's node.
        int tokenCount = 0;
        if ( children != null ) {
            while(children.hasMoreElements()) {
                tokenCount = 0;
                String absSourcePath = "";
                FileNode currentSourceNode = (FileNode)children.nextElement();
                DefaultMutableTreeNode root =
                (DefaultMutableTreeNode)currentSourceNode.getRoot();
                SPBFile rootObj = (SPBFile)root.getUserObject();
                TreeNode [] paths = currentSourceNode.getPath();
                absSourcePath = rootObj.toString();
                
                if (absSourcePath.endsWith(GPScommonConstants.DIR_SEP)) {
                    absSourcePath = absSourcePath.substring(0, (absSourcePath.length()-1));
                }
                // Retrieve absolute file path
                for (int indx = 1; indx <paths.length -1; indx++) {
                    absSourcePath = absSourcePath + GPScommonConstants.DIR_SEP + paths[indx];
                }
                SPBFile sourceFile = (SPBFile)currentSourceNode.getUserObject();
                
                // on Windows, remove the drive letter to fit the GPS structure
                if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1) {
                    absSourcePath = absSourcePath.substring(3, absSourcePath.length());
                    absSourcePath = GPScommonConstants.DIR_SEP + absSourcePath;
                }
                // Top of the stack is the destination node for this level.
                FileMutableTreeNode currNode = (FileMutableTreeNode)sourceStack.peek();
                FileMutableTreeNode newNode;
                
                if (!sourceFile.isDirectory()) {
                    newNode = addFile( sourceFile.getName(), currNode, absSourcePath, true);
                }
                else {
                    newNode = addDirectory(sourceFile.getName(), currNode, absSourcePath, true);
                }
                // Pushed for files as well as directories, so every pass ends with a matching pop.
                sourceStack.push(newNode);
                if (sourceFile.isDirectory()) {
                    // An unexplored source directory is read and the source tree model told,
                    // before its children are walked.
                    if (!currentSourceNode.isExplored() && currentSourceNode != null) {
                        // Refresh tree path if children not already explored
                        DefaultTreeModel model =
                        (DefaultTreeModel)sourceTree.getModel();
                        currentSourceNode.explore();
                        model.nodeStructureChanged(currentSourceNode);
                    }
                    addSource(currentSourceNode.children());
                }
                // Popping restores the parent as the target for the next sibling.
                sourceStack.pop();
                
            }
        }
    }
    
    /**
     * If Recursive is pressed, only single selection is allowed and Include and
     * FileStar are unselected
     */
    private void recursiveCheckBox_actionPerformed(ActionEvent e) {
        // Recursive adds work from one source directory, so the tree switches to single selection
        // and keeps only the last selected path. The other two check boxes are cleared only when a
        // source node is selected; unchecking returns the tree to discontiguous selection.
        if (recursiveCheckBox.isSelected()) {
            sourceTree.getSelectionModel().setSelectionMode
            (TreeSelectionModel.SINGLE_TREE_SELECTION);
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)sourceTree.getLastSelectedPathComponent();
            if (treeNode != null ) {
                sourceTree.setSelectionPath(new TreePath(treeNode.getPath()));
                fileStarCheckBox.setSelected(false);
                includeCheckBox.setSelected(false);
            }
        }
        else
            sourceTree.getSelectionModel().setSelectionMode
            (TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    }
    
    /**
     * If FileStar is pressed then Recursive and Include selection is unselected
     */
    private void fileStarCheckBox_actionPerformed(ActionEvent e) {
        // File star and include each clear the other two options when checked. Unchecking one
        // leaves the others as they are.
        if (fileStarCheckBox.isSelected()) {
            recursiveCheckBox.setSelected(false);
            includeCheckBox.setSelected(false);
        }
    }
    
    /**
     * If Include is pressed then Recursive and FileStar selection is unselected
     */
    private void includeCheckBox_actionPerformed(ActionEvent e) {
        if (includeCheckBox.isSelected()) {
            recursiveCheckBox.setSelected(false);
            fileStarCheckBox.setSelected(false);
        }
    }
    
    /**
     * OK button confirms all changes and places them to the current Fileset
     * object
     */
    private void okButton_actionPerformed(ActionEvent e) {
        // The warning path applies only when the root had no children at open and the net count of
        // files added is zero or less. If the root now has children, the user confirms before the
        // dialog closes without applying, and answering no leaves the dialog open. A root that is
        // still empty just closes without applying.
        if ((!hasChildren) && fileCount <= 0) {
            if (root.getChildCount() > 0) {
                //show a warning dialog
                int response = JOptionPane.showConfirmDialog(this,
                msg.getString("ManageFilesWizard.noFilesWarn1") + "\n" +
                msg.getString("ManageFilesWizard.noFilesWarn2") + "\n" +
                msg.getString("ManageFilesWizard.noFilesWarn3") + "\n" +
                msg.getString("ManageFilesWizard.noFilesWarn4"),
                msg.getString("GUI.warning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (response == JOptionPane.YES_OPTION) {
                    newFileset = null;
                    this.dispose();
                }
            }
            else {
                newFileset = null;
                this.dispose();
            }
        }
        else {
            // Applies the clone. Its root object is moved to the front of the child list, that
            // list replaces the live fileset's children, and the fileset's node in the main tree
            // is emptied and rebuilt from the same list.
            List newChildList = newFileset.getChildList();
            //moves the root object to the front of the list
           
            if (GPSUtils.listNotEmpty(newChildList)) {
                // Removing and re-inserting at index 0 puts the root object first, wherever it was
                // before.
                newChildList.remove((SwThingy)root.getUserObject());
                newChildList.add(0, (SwThingy)root.getUserObject());
            }
            ((SDFileset)currentFileset).replaceChildList(newChildList);
            this.filesetNode.removeAllChildren();
            // The main tree must be seeded with the fileset node before processHierarchy adds the
            // new children under it.
            mainTree.initializeRecursiveAdd(this.filesetNode);
            this.mainTree.processHierarchy(newChildList.toArray());
            newFileset = null;
            this.dispose();
        }
        
    }
    
    /**
     * Cancel button closes the Fileset Dialog
     * @param ActionEvent e
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        // Dropping the clone discards every edit; currentFileset was never changed.
        newFileset = null;
        this.dispose();
    }
    
    /**
     * Help button shows the help for this dialog
     */
    private void helpButton_actionPerformed(ActionEvent e) {
        // The help topic id comes from the message lookup; the main frame shows it with this
        // dialog as parent.
        String helpID= msg.getString("cshLinks.filesetDialog");
        this.mainFrame.showHelp(this, true, helpID);
    }
    
    /**
     * Makes a new folder object named after the newDir message with the next number
     */
    private void addDirButton_actionPerformed(ActionEvent e, String name) {
        // Adds a directory under the selected destination node with a generated name. The name is
        // the newDir message text plus one more than the highest number already following that
        // text among the children's names.
        FileMutableTreeNode parentNode = (FileMutableTreeNode) destinationTree.getLastSelectedPathComponent();
        
        if ( parentNode != null  ) {
            SwThingy nodeObj = (SwThingy)parentNode.getUserObject();
            // Example: with prefix P and children P1, P3 and Pfoo, the numbers found are 1 and 3
            // (Pfoo fails to parse and is skipped), max is 3 and the new directory is P4. With no
            // such children it is P1.
            int max = 0;
            List childList = nodeObj.getChildList();
            if ( childList != null ) {
                Iterator children = childList.iterator();
                while(children.hasNext()) {
                    String nodeName = children.next().toString();
                    // indexOf finds the prefix anywhere in a name, but the number is read from the
                    // text after the first prefix-length characters of the name.
                    int index = nodeName.indexOf(msg.getString("ManageFilesWizard.newDir"));
                    if ( index >= 0 ) {
                        String count = nodeName.substring(msg.getString("ManageFilesWizard.newDir").length());
                        try {
                            Integer integer = new Integer(count);
                            if (integer.intValue() > max)
                                max = integer;
                        }
                        catch (NumberFormatException nfe) {
                            //name is not followed by a number, skip it
                        }
                    }
                }
                String newDirectoryName = 
                    msg.getString("ManageFilesWizard.newDir") + ( max+1 );
                // Checks whether the parent node allows children
                
                if ( !parentNode.getAllowsChildren() ) {
                    JOptionPane.showMessageDialog(this, msg.getString("ManageFilesWizard.noObjAdd"), msg.getString("GUI.error"),
                    JOptionPane.ERROR_MESSAGE);
                    
                    return;
                }
                // Creates the model object first, then its tree node; the two are then linked both
                // ways through their user objects.
                SDFileSystemNode newSwNode = 
                    ((SDFileSystemNode)nodeObj).addNode(newDirectoryName, null,
                    GPSmodelSDconstants.DIRECTORY, null);
                FileMutableTreeNode newNode = 
                    destinationTree.addObject( parentNode, newSwNode, true);
                newSwNode.setUserObject(newNode);
                // Allowing children marks the node as a directory for every later
                // getAllowsChildren test.
                newNode.setAllowsChildren(true);
                //sorts tree object
                sortDestTree();
                // Selecting the new node fires the selection listener, which shows it in the
                // tables.
                this.destinationTree.setSelectionPath(new TreePath(newNode.getPath()));
            }
        }
    }
    
    /**
     * Creates a new file object named after the newFile message with the next number
     */
    private void addFileButton_actionPerformed(ActionEvent e, String name) {
        // Adds a file under the selected node after asking for its source path. The generated name
        // follows the same prefix plus next number scheme as addDirButton_actionPerformed, with
        // the newFile message text as the prefix.
        FileMutableTreeNode parentNode = (FileMutableTreeNode) destinationTree.getLastSelectedPathComponent();
        
        if ( parentNode != null  ) {
            String sourcePath = null;
            sourcePath = JOptionPane.showInputDialog(this,
            msg.getString("ManageFilesWizard.newFilePrompt"));
            
            // A cancelled or empty prompt adds nothing.
            if (GPSUtils.stringNotEmpty(sourcePath)) {
                // A source path containing a space is refused with an error.
                if (!isValidFile(sourcePath) ) {
                    JOptionPane.showMessageDialog(mainPanel, msg.getString("ManageFilesWizard.invalidFile") + "\n" +
                    msg.getString("ManageFilesWizard.invalidFileChars"),
                    msg.getString("GUI.error"), JOptionPane.ERROR_MESSAGE);
                }
                else {
                    SwThingy nodeObj = (SwThingy)parentNode.getUserObject();
                    int max = 0;
                    List childList = nodeObj.getChildList();
                    if ( childList != null ) {
                        Iterator children = childList.iterator();
                        while(children.hasNext()) {
                            String nodeName = children.next().toString();
                            int index = 
                                nodeName.indexOf(msg.getString("ManageFilesWizard.newFile"));
                            if ( index >= 0 ) {
                                String count = 
                                    nodeName.substring(msg.getString("ManageFilesWizard.newFile").length());
                                try {
                                    Integer integer = new Integer(count);
                                    
                                    if (integer.intValue() > max)
                                        max = integer;
                                }
                                catch (NumberFormatException nfe) {
                                    //name is not followed by a number, skip it
                                }
                            }
                        }
                        // Example: with prefix F and children F2 and F5 the new file is F6.
                        String newFileName = 
                                msg.getString("ManageFilesWizard.newFile") + ( max+1 );
                        // Checks whether the parent node allows children
                        if ( !parentNode.getAllowsChildren() ) {
                            JOptionPane.showMessageDialog(this, msg.getString("ManageFilesWizard.noObjAdd"), msg.getString("GUI.error"),
                            JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Only the source path attribute is set here, to the text typed in the
                        // prompt; unlike addFile, mode, owner, group and volatile are left as
                        // addNode creates them.
                        SDFileSystemNode newSwNode = 
                                ((SDFileSystemNode)nodeObj).addNode(newFileName, null,
                                GPSmodelSDconstants.FILE, null);
                        //Increment file node count
                        fileCount++;
                        //sets source path to the prompt's input
                        setAttrPrivate(newSwNode, ABSOLUTE_SOURCE_PATH, sourcePath,
                        attrNotFound, mfwCoreErr);
                        FileMutableTreeNode newNode = 
                                destinationTree.addObject(parentNode, newSwNode, true);
                        newSwNode.setUserObject(newNode);
                        // Disallowing children marks the node as a file.
                        newNode.setAllowsChildren(false);
                        sortDestTree();
                    }
                }
            }
        }
    }
    
    /**
     * Deletes the selected destination tree nodes that are not root, and selects
     * the node before them.
     */
    private void deleteDirButton_actionPerformed(ActionEvent e) {
        // Removes every selected node except the root from both the tree and the model. The
        // selection then moves to the node just before the deepest selected path, found before
        // anything is removed.
        TreePath[] paths = destinationTree.getSelectionPaths();
        int smallestPath = 0;
        TreePath newSelection = null;
        
        if ( paths != null ) {
            int pathCount = 0;
            //deletes each selected node individually
            for ( int i = 0; i < paths.length; i++ ) {
                TreePath path = paths[i];
                pathCount = path.getPathCount();
                FileMutableTreeNode currentNode =
                 (FileMutableTreeNode)path.getLastPathComponent();
                // smallestPath holds the largest path count seen so far, and a later, deeper path
                // replaces the new selection candidate. Example: selections of depth 3 then depth
                // 4 choose the node before the depth 4 path.
                if ( smallestPath < pathCount ) {
                    smallestPath = pathCount;
                    FileMutableTreeNode previousNode = 
                            (FileMutableTreeNode)currentNode.getPreviousNode();
                    if (previousNode != null)
                        newSelection = new TreePath(previousNode.getPath());
                }
                
                SDFileSystemNode fileSysObj = (SDFileSystemNode)currentNode.getUserObject();
                
                // The root is never removed, so the tree keeps an anchor for new nodes.
                if ( !currentNode.isRoot() ) {
                    // Nodes that disallow children, files and file star directories, were counted
                    // when added, so they are uncounted here.
                    if (!currentNode.getAllowsChildren())
                        fileCount--;
                    // The tree node is detached first, then the model object is deleted.
                    currentNode.removeFromParent();
                    fileSysObj.deleteThisNode();
                    
                    
                }
            }
            // sortDestTree below sorts around whatever is selected after this line.
            if (newSelection != null)
                this.destinationTree.setSelectionPath(newSelection);
            //sort nodes in parent
            sortDestTree();
        }
    }
    
    /**
     * This method initializes and then calls the Advanced Options Dialog
     */
    private void advancedButton_actionPerformed(ActionEvent e) {
        
        // The options dialog is modal, so show blocks until it closes. Its choices are then read
        // back, saved to properties, and applied to check box visibility and the tables.
        MFWAdvancedOptionsDialog frame = new MFWAdvancedOptionsDialog(
            mainFrame, this, msg.getString("ManageFilesWizard.filesetAdvOpt"),
            true, viewFileMult, permissionType, viewInclude);
        
        // Fixed 400 by 380 size, not resizable.
        frame.setSize(400, 380);
        frame.setResizable(false);
        frame.show();
        this.viewFileMult = frame.isFileStar();
        this.viewInclude = frame.isInclude();
        this.permissionType = frame.getPermissionType();
        // Saved straight away, so a dialog built later reads these values in its constructor.
        props.setProperty("permType", this.permissionType);
        props.setProperty("fileStar", String.valueOf(this.viewFileMult));
        props.setProperty("include",  String.valueOf(this.viewInclude));
        // Hiding a check box changes only its visibility; its selected state stays as it was.
        if (viewFileMult == true)
            fileStarCheckBox.setVisible(true);
        else
            fileStarCheckBox.setVisible(false);
        if ( viewInclude == true)
            includeCheckBox.setVisible(true);
        else
            includeCheckBox.setVisible(false);
        //refresh the table model
        updateTables();
    }
    
    /**
     * Handles all file modifications
     */
   
    private FileMutableTreeNode addFile(String fileName,
    FileMutableTreeNode anchorNode, String fileSourcePath, boolean recursive) {
       
        // Adds one file named fileName under anchorNode, with source path fileSourcePath + DIR_SEP
        // + fileName. Returns the new tree node, or null after an error message when the file
        // counts as a duplicate.
        SwThingy nodeObj = (SwThingy)anchorNode.getUserObject();
        FileMutableTreeNode newNode = null;
        boolean isDuplicate = false;
        List childList = nodeObj.getChildList();
        // See if name clashes with an existing file name.
        if (!recursive) {
            Iterator children = childList.iterator();
            while(children.hasNext()) {
            String nodeName = children.next().toString();
                if ( nodeName.equals(fileName))
                    isDuplicate = true;
            }
        }
         
        // In include mode a child whose source path equals the path being added is also a
        // duplicate, even when its name differs.
        if (includeCheckBox.isSelected()) {
            childList = nodeObj.getChildList();
            Iterator listIterator = childList.iterator();
            while (listIterator.hasNext()) {
                SwThingy currentSwObj = (SwThingy)listIterator.next();
                String sourcePath = null;
                // Children without a source path attribute are passed over.
                sourcePath = currentSwObj.getAttrValue(ABSOLUTE_SOURCE_PATH);
                if (sourcePath != null)
                    if (sourcePath.equals(fileSourcePath + DIR_SEP + fileName )) {
                            isDuplicate = true;
                    }
                }
            }
        if ( isDuplicate ) {
            newNode = null;
            JOptionPane.showMessageDialog(this,
            msg.getString("ManageFilesWizard.fileDuplicate"), msg.getString("GUI.error"),
            JOptionPane.ERROR_MESSAGE);
        }
        // Creates a new file object & add it to the tree under anchorNode
        else {
            // The model node is created and counted before its attributes are set; the attributes
            // set next leave mode, owner, group, umask and type empty and volatile false.
            SDFileSystemNode newSwNode = 
                    ((SDFileSystemNode)nodeObj).addNode(fileName, null, GPSmodelSDconstants.FILE, null);
            fileCount++;
             //set IncludeFlag
            if (this.includeCheckBox.isSelected())
                newSwNode.setFileInclude(true);
            //sets the absolute source path
            setAttrPrivate(newSwNode, ABSOLUTE_SOURCE_PATH, fileSourcePath +
            DIR_SEP + fileName, attrNotFound, mfwCoreErr);
            //set mode as empty -- inheritable
            setAttrPrivate(newSwNode, MODE_NAME, EMPTY, attrNotFound, mfwCoreErr);
            //set owner as empty -- inheritable
            setAttrPrivate(newSwNode, OWNER_NAME, EMPTY, attrNotFound, mfwCoreErr);
            //set group as empty -- inheritable
            setAttrPrivate(newSwNode, GROUP_NAME, EMPTY, attrNotFound, mfwCoreErr);
            //set volatile to false, not inheritable
            setAttrPrivate(newSwNode, VOLATILE_NAME, "false", attrNotFound, mfwCoreErr);
            //set umask as empty -- inheritable
            setAttrPrivate(newSwNode, UMASK_NAME, EMPTY, attrNotFound, mfwCoreErr);
            //set type as empty -- inheritable
            setAttrPrivate(newSwNode, TYPE_NAME, EMPTY,attrNotFound, mfwCoreErr);
            // The third argument to addObject is false for adds made while recursive is checked
            // and true otherwise.
            if (recursiveCheckBox.isSelected())
                newNode = destinationTree.addObject(anchorNode, newSwNode, false);
            else{
                newNode = destinationTree.addObject( anchorNode, newSwNode, true);
            }
            
            //find a sibling file and copy its permissions
            if (!recursiveCheckBox.isSelected()) {
                // Walks the anchor's children until one that disallows children is found; the loop
                // leaves siblingNode null when none is.
                Enumeration childNodes = anchorNode.children();
                FileMutableTreeNode siblingNode = null;
                while(childNodes.hasMoreElements()) {
                    siblingNode = (FileMutableTreeNode)childNodes.nextElement();
                    
                    if ( siblingNode != null) {
                        //breaks from loop when sibling is set with a file obj
                        if (!siblingNode.getAllowsChildren())
                            break;
                        //else sets to null to continue
                        else
                            siblingNode = null;
                    }
                }
                //sets permission to sibling if exists
                if ( siblingNode != null ) {
                    //only sets sibling permissions for non includes
                    if (!newSwNode.getFileInclude() && !newSwNode.getFileExclude()) {
                        // Each attribute missing on the sibling is reported separately, and that
                        // attribute is then left as addFile set it.
                        String mode = null;
                        String owner = null;
                        String group = null;
                        SwThingy sibNodeObj = (SwThingy)siblingNode.getUserObject();
                        mode = sibNodeObj.getAttrValue(MODE_NAME);
                        if ( mode == null ) {
                            String [] msgArray = new String [1];
                            msgArray[0] = MODE_NAME;
                            JOptionPane.showMessageDialog(mainPanel,
                            msg.getString(attrNotFound, msgArray),
                            msg.getString(mfwCoreErr), JOptionPane.ERROR_MESSAGE);
                        }
                        owner = sibNodeObj.getAttrValue(OWNER_NAME);
                        if ( owner == null ) {
                            String [] msgArray = new String [1];
                            msgArray[0] = OWNER_NAME;
                            JOptionPane.showMessageDialog(mainPanel,
                            msg.getString(attrNotFound, msgArray),
                            msg.getString(mfwCoreErr), JOptionPane.ERROR_MESSAGE);
                        }
                        group = sibNodeObj.getAttrValue(GROUP_NAME);
                        if ( group == null ) {
                            String [] msgArray = new String [1];
                            msgArray[0] = GROUP_NAME;
                            JOptionPane.showMessageDialog(mainPanel,
                            msg.getString(attrNotFound, msgArray),
                            msg.getString(mfwCoreErr), JOptionPane.ERROR_MESSAGE);
                        }
                        // A sibling mode equal to WRITEABLE is not copied, leaving the new file's
                        // mode empty. Any other mode is normalised through GPSModes.getMode, and a
                        // result of 0000 or the inherit text is stored as EMPTY. Example: a
                        // sibling at 0644 leaves the new file at EMPTY, while one at 0555 passes
                        // its normalised mode on.
                        if ( mode != null && !mode.equals(WRITEABLE) ) {
                            this.modesObj = new GPSModes(mode);
                            mode = modesObj.getMode();
                            if (!mode.equals("0000") && !mode.equals(msg.getString("ManageFilesWizard.inherit")))
                                setAttrPrivate(newSwNode, MODE_NAME, mode, attrNotFound, mfwCoreErr);
                            else
                                setAttrPrivate(newSwNode, MODE_NAME, EMPTY, attrNotFound, mfwCoreErr);
                        }
                        // Owner and group are copied as they are, empty values included.
                        if ( owner != null ) {
                            setAttrPrivate(newSwNode, OWNER_NAME, owner, attrNotFound, mfwCoreErr);
                        }
                        if ( group != null ) {
                            setAttrPrivate(newSwNode, GROUP_NAME, group, attrNotFound, mfwCoreErr);
                        }
                    }
                }
            }
            // Links model object and tree node both ways.
            newSwNode.setUserObject(newNode);
            
            // File nodes never accept children.
            newNode.setAllowsChildren(false);
           
           
        }
        return newNode;
    }
    
    /**
     * Handles all directory modifications
     */
    //used when adding sources
    private FileMutableTreeNode addDirectory(String dirName,
    FileMutableTreeNode anchorNode, String dirSourcePath, boolean recursive) {
        // Adds one directory named dirName under anchorNode, with source path dirSourcePath +
        // DIR_SEP + dirName. Returns the new node, or null when the anchor disallows children or
        // the directory is a duplicate, each after an error message.
        SwThingy nodeObj = (SwThingy)anchorNode.getUserObject();
        FileMutableTreeNode newNode = null;
        boolean isDuplicate = false;
        // Checks for duplicate files and prevents duplication from occurring.
        if (!recursive) {
            // In file star mode a duplicate is a child with the same source path; otherwise it is
            // a child with the same name. Recursive adds skip both checks.
            if (fileStarCheckBox.isSelected()) {
                List childList = nodeObj.getChildList();
                Iterator listIterator = childList.iterator();
                while (listIterator.hasNext()) {
                    SwThingy currentSwObj = (SwThingy)listIterator.next();
                    String sourcePath = null;
                   
                    sourcePath = currentSwObj.getAttrValue(ABSOLUTE_SOURCE_PATH);
                    if (sourcePath != null)
                        if (sourcePath.equals(dirSourcePath + DIR_SEP + dirName )) {
                                isDuplicate = true;
                            }
                        }
                    }
            else {
                List childList = nodeObj.getChildList();
                Iterator children = childList.iterator();
                while(children.hasNext()) {
                    String nodeName = children.next().toString();
                    if ( nodeName.equals(dirName))
                        isDuplicate = true;
                    }
            }
        }
        // Adds directory to tree under the anchor node.
        if (!anchorNode.getAllowsChildren()) {
            JOptionPane.showMessageDialog(this, msg.getString("ManageFilesWizard.noObjAdd"), msg.getString("GUI.error"),
            JOptionPane.ERROR_MESSAGE);
            
        }
        else if ( isDuplicate ) {
            newNode = null;
            JOptionPane.showMessageDialog(this,
            msg.getString("ManageFilesWizard.dirDuplicate"), msg.getString("GUI.error"),
            JOptionPane.ERROR_MESSAGE);
        }
        else {
            // Creates a new directory object & add it to the tree under anchorNode
            SDFileSystemNode newSwNode = 
                    ((SDFileSystemNode)nodeObj).addNode(dirName, null, GPSmodelSDconstants.DIRECTORY, null);
            // A file star directory is counted as a file, and its node disallows children, so
            // nothing can be added inside it.
            if ( this.fileStarCheckBox.isSelected() ) {
                newSwNode.setFileStar(true);
                fileCount++;
            }
            setAttrPrivate(newSwNode, ABSOLUTE_SOURCE_PATH, dirSourcePath +
            DIR_SEP + dirName, attrNotFound, mfwCoreErr);
            
            // As in addFile, recursive adds pass false as the third argument to addObject.
            if (this.recursiveCheckBox.isSelected())
                newNode = destinationTree.addObject(anchorNode, newSwNode, false);
            else {
                newNode = destinationTree.addObject( anchorNode, newSwNode, true);
            }
            if (this.fileStarCheckBox.isSelected())
                newNode.setAllowsChildren(false);
            else
                newNode.setAllowsChildren(true);
            // Links the model object back to its tree node.
            newSwNode.setUserObject(newNode);
        }
        return newNode;
    }
    
    /**
     * Renames destination nodes.
     * @param newName String
     * @param selectedNode FileMutableTreeNode
     */
    public void editDestinationName(String newName, FileMutableTreeNode selectedNode) {
        // Renames selectedNode from a table edit. A name containing neither DIR_SEP nor a
        // backslash renames in place after checks; a name with either is treated as a path and
        // only directory nodes accept it. In every case the destination tree is sorted at the end.
        SwThingy nodeObj = (SwThingy)selectedNode.getUserObject();
        boolean isDuplicate = false;
        // Checks for directory destination name change
        if ( (newName.indexOf(DIR_SEP) < 0) && (newName.indexOf("\\") < 0) ) {
            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();
            //Checks for duplicate names to avoid duplication within the parent.
            if (parentNode != null ) {
                // The duplicate scan compares against every sibling's name, the node's own current
                // name included.
                List childList = ((SwThingy)parentNode.getUserObject()).getChildList();
                // See if name clashes with an existing file name.
                Iterator children = childList.iterator();
                while (children.hasNext()) {
                    String nodeName = children.next().toString();
                    if (nodeName.equals(newName))
                        isDuplicate = true;
                        
                    }
            }
            //if edit string is empty cancel the edit
            if (GPSUtils.stringIsEmpty(newName)) {
                if (dirAttrTable != null && dirAttrTable.isEditing()) {
                    dirAttrTable.getCellEditor().cancelCellEditing();
                }
                else if ( fileAttrTable !=  null && fileAttrTable.isEditing()) {
                    fileAttrTable.getCellEditor().cancelCellEditing();
                }
                JOptionPane.showMessageDialog(mainPanel, msg.getString("ManageFilesWizard.noFileName"),
                msg.getString("GUI.error"), JOptionPane.ERROR_MESSAGE);
            }
            //include, exclude and file star nodes are not renamed
            else if (((SDFileSystemNode)nodeObj).getFileInclude() || ((SDFileSystemNode)nodeObj).getFileExclude() || 
                ((SDFileSystemNode)nodeObj).getFileStar()) 
            {
                if (dirAttrTable != null && dirAttrTable.isEditing()) {
                    dirAttrTable.getCellEditor().cancelCellEditing();
                }
                else if ( fileAttrTable !=  null && fileAttrTable.isEditing()) {
                        fileAttrTable.getCellEditor().cancelCellEditing();
                }            
            }
            else if (!isValidFile(newName)) {
                if (dirAttrTable != null && dirAttrTable.isEditing()) {
                        dirAttrTable.getCellEditor().cancelCellEditing();
                }
                else if ( fileAttrTable !=  null && fileAttrTable.isEditing()) {
                        fileAttrTable.getCellEditor().cancelCellEditing();
                }
                JOptionPane.showMessageDialog(mainPanel, msg.getString("ManageFilesWizard.invalidFile") + "\n" +
                msg.getString("ManageFilesWizard.invalidFileChars"),
                msg.getString("GUI.error"), JOptionPane.ERROR_MESSAGE);
            }
            else if (isDuplicate) {
                if (dirAttrTable != null && dirAttrTable.isEditing()) {
                    dirAttrTable.getCellEditor().cancelCellEditing();
                }
                else if ( fileAttrTable !=  null && fileAttrTable.isEditing()) {
                        fileAttrTable.getCellEditor().cancelCellEditing();
                }
                JOptionPane.showMessageDialog(this,
                msg.getString("ManageFilesWizard.fileDuplicate"), msg.getString("GUI.error"),
                JOptionPane.ERROR_MESSAGE);
            }
            
            else if (!((SDFileSystemNode)nodeObj).getFileInclude() && !((SDFileSystemNode)nodeObj).getFileExclude()) {
                // Only the model name changes here; the tables are refreshed now unless a table
                // edit is still open.
                nodeObj.setObjectName(newName);
                if (!dirAttrTable.isEditing() && !fileAttrTable.isEditing()) {
                    updateTables();
                }
            }
        }
        // Set directory name.
       
        else {
            // Only nodes that allow children are renamed with a path
            if ( selectedNode.getAllowsChildren() ) {
                ((SDFileSystemNode)nodeObj).renameThisNode(newName, GPSmodelSDconstants.DIRECTORY);
                // The whole path went to renameThisNode and also becomes the object name. The
                // node's tree children are then cleared and rebuilt from the model's child list
                // through the destination tree.
                nodeObj.setObjectName(newName);
                //Remove all of the children of the parent node
                selectedNode.removeAllChildren();
                //Adds this directory object all of its children
                this.destinationTree.initializeRecursiveAdd(selectedNode);
                destinationTree.addDirectoryPath(nodeObj.getChildList());
               
                            
            }
            else {
                // A path given for a file node is refused with the noPath error.
                if (fileAttrTable !=  null && fileAttrTable.isEditing()) {
                        fileAttrTable.getCellEditor().cancelCellEditing();
                }
                JOptionPane.showMessageDialog(this, msg.getString("ManageFilesWizard.noPath"), msg.getString("GUI.error"),
                JOptionPane.ERROR_MESSAGE);
            }
        }
        // Runs on every outcome, refused renames included.
        sortDestTree();
    }
    
    /**
     * Sorts destination tree
     */
    private void sortDestTree() {
        // Sorts the children of the selected directory, or of the selected file's parent, then
        // reloads the tree and reselects and scrolls to the same node. With no selection nothing
        // happens.
        FileMutableTreeNode selectedNode = 
            (FileMutableTreeNode) destinationTree.getLastSelectedPathComponent();
        
        if ( selectedNode != null ) {
            if ( !selectedNode.getAllowsChildren() ) {
                FileMutableTreeNode parentNode = 
                        (FileMutableTreeNode)selectedNode.getParent();
                // A selected file has no children of its own, so its parent is sorted instead.
                parentNode.sort();
            }
            else {
                selectedNode.sort();
            }
            // The reload goes through rebuildTree so expanded paths survive.
            rebuildTree();
            TreePath path = new TreePath(selectedNode.getPath());
            destinationTree.setSelectionPath(path);
            destinationTree.scrollPathToVisible(path);
        }
    }
    
    /**
     * Reloads the dest tree model, keeps paths expanded as they were
     * before the reload.
     */
    protected void rebuildTree()
    {
        // Expanded paths under the root are collected before the reload and expanded again
        // afterwards. getExpandedDescendants returns null when the root itself is collapsed, which
        // the loop guards against.
        Enumeration expanded =
            destinationTree.getExpandedDescendants(new TreePath(root.getPath()));
        // Raised around the reload so that updateTables ignores the selection events the reload
        // causes.
        updateReload = true;
        destinationTree.reloadModel();
        updateReload = false;
        
        while( expanded != null && expanded.hasMoreElements()) {
            TreePath test = (TreePath)expanded.nextElement();
            destinationTree.expandPath(test);
        }
    }
    
    /**
     * Sets DestinationTree properties
     * @param None
     * @return None
     */
    private void setDestTreeProperties() {
        // An in-place edit interrupted by a selection change or a model change is committed rather
        // than discarded.
        destinationTree.setInvokesStopCellEditing(true);
        
        // changes the table when selected in the destinationTree
        destinationTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                //cancels any lingering edit
                destinationTree.getCellEditor().cancelCellEditing();
                // Tables are not refilled while either one is editing, so an open cell edit is not
                // lost under a new data vector.
                if (!dirAttrTable.isEditing() && !fileAttrTable.isEditing()) {
                    updateTables();
                }
                
                // Several selected nodes disable the add source, add directory and option
                // controls; delete and add file stay enabled.
                if (destinationTree.getSelectionCount() > 1) {
                    addSourceButton.setEnabled(false);
                    recursiveCheckBox.setEnabled(false);
                    fileStarCheckBox.setEnabled(false);
                    includeCheckBox.setEnabled(false);
                    addDirButton.setEnabled(false);
                }
                else {
                    addSourceButton.setEnabled(true);
                    recursiveCheckBox.setEnabled(true);
                    fileStarCheckBox.setEnabled(true);
                    includeCheckBox.setEnabled(true);
                    addDirButton.setEnabled(true);
                }
            }
        });
        
        // Lazy exploration of destination nodes, as for the source tree.
        destinationTree.addTreeExpansionListener(new TreeExpansionListener() {
            
            // Required by TreeExpansionListener interface.
            public void treeExpanded(TreeExpansionEvent e) {
                TreePath path = e.getPath();
                FileMutableTreeNode node = (FileMutableTreeNode) path.getLastPathComponent();
                // Each node is explored once; later expansions reuse its children.
                if (node != null && !node.isExplored() ) {
                    DefaultTreeModel model =
                    (DefaultTreeModel)destinationTree.getModel();
                    node.explore();
                    model.nodeStructureChanged(node);
                }
            }
           
            // Required by TreeExpansionListener interface.
            public void treeCollapsed(TreeExpansionEvent e) {
            }
            
        });
    }
    
    /**
     * Determines if a file name contains no spaces
     * @param name String
     * @return boolean
     */
    private boolean isValidFile(String name) {
        // Accepts any name without a space character. Example: my file fails, my_file passes. An
        // empty string passes, so both callers check emptiness first. Tabs and other whitespace
        // are not tested.
        boolean isValid = true;
        
        for ( int i = 0; i < name.length(); i++) {
            char testChar = name.charAt(i);
            if ( testChar == ' ' ) {
                isValid = false;
            }
        }
        return isValid;
    }
    
    /**
     * Sets the JTable properties.  This also sets the user input validator to check
     * for valid inputs.  There are two models used, a FileModel and a DirectoryModel.  The
     * Directory table shows five columns while the file table shows six.
     * @param None
     * @return None
     */
    private void setTableProperties() {
        //column header and table properties
        fileAttrTable.setSelectionMode
        (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The file table allows multi-row selection for the apply to selected popup; the directory
        // table allows a single cell.
        dirAttrTable.setSelectionMode
        (ListSelectionModel.SINGLE_SELECTION);
        fileAttrTable.setRowSelectionAllowed(true);
        dirAttrTable.setCellSelectionEnabled(true);
        fileAttrTable.setRowHeight(23);
        dirAttrTable.setRowHeight(21);
        
        //row editor support
        rowModelEditor = new RowEditorModel();
        // Per-row editors for the file mode column are added to this model by setFileModeComboBox
        // during updateTables.
        fileAttrTable.setRowEditorModel(rowModelEditor);
       
        //add action listener and set cell editor for the various columns
        // Create a generic model for listening for cell events
        dirAttrTable.getModel().addTableModelListener(new TableModelListener() {
            // Writes edits in the single directory row back to that directory's attributes. The
            // fields hold values only within one event.
            int row;
            int column;
            String value;
            SwThingy nodeObj;
            FileMutableTreeNode currentNode;
            
            //gets the combo box if editing or the row currently selected
            public void tableChanged(TableModelEvent e) {
                CellEditor editor = dirAttrTable.getCellEditor();
                // Structure changes from setDataVector carry HEADER_ROW, -1, as first row, so the
                // row test below keeps table refills from writing back. setValueAt calls inside
                // this method fire tableChanged again for the same cell while the edit is still
                // open.
                row = e.getFirstRow();
                column = e.getColumn();
                
                // Both table size checks and row >= 0 must hold before any row is read.
                if ( (dirAttrTable.getRowCount() > 0)  && 
                   (dirAttrTable.getColumnCount() > 0 ) && 
                   (row >= 0) ) 
                {
                    // directoryData keeps the node reference that the model trimmed away, and
                    // updateTables stores a FileMutableTreeNode there.
                    currentNode =
                    (FileMutableTreeNode) directoryData [row][DIR_OBJECT_COLUMN];
                    nodeObj = (SwThingy) currentNode.getUserObject();
                    // A name edit reaches editDestinationName only while editing and only when the
                    // text differs from the node's current name; the tables are then refilled.
                    if ((column == NAME_COLUMN) && dirAttrTable.isEditing() ) 
                    {
                        if ( dirAttrTable != null) {
                            Object tableValue = dirAttrTable.getValueAt( row, column);
                            if ( tableValue instanceof String) {
                                String destDirectory = (String)tableValue;
                                if ( !destDirectory.equals(currentNode.toString()) ) {
                                    editDestinationName(destDirectory, currentNode);
                                    updateTables();
                                }
                            }
                        }
                    }
                    else if (column == DIR_SOURCE_COLUMN && dirAttrTable.isEditing()) 
                    {
                        // A source edit is stored as typed.
                        Object objValue = dirAttrTable.getValueAt( row, column);
                        if (objValue instanceof String) {
                            value = (String)objValue;
                            
                            setAttrPrivate(nodeObj, ABSOLUTE_SOURCE_PATH, value,
                            attrNotFound, mfwCoreErr);
                        }
                    }
                    else if (column == DIR_MODE_COLUMN && dirAttrTable.isEditing()) 
                    {
                        if (dirAttrTable != null) {
                            value = ((String)dirAttrTable.getValueAt(row, column));
                            // The mode column edits through a combo box whose chosen text is
                            // translated into a mode value.
                            Object comboBoxObj = dirAttrTable.getEditorComponent();
                            if (comboBoxObj instanceof JComboBox) {
                                JComboBox comboBox = (JComboBox)comboBoxObj;
                                if (!value.equals(BLANK)) {
                                    // Example: choosing directory becomes 0755, formatted through
                                    // getDisplayMode and written back into the cell, which
                                    // re-enters this handler with the formatted text.
                                    if (value.equals(msg.getString("ManageFilesWizard.directory"))) {
                                        value = "0755";
                                        modesObj = new GPSModes(value);
                                        value = getDisplayMode(modesObj);
                                        //updates display
                                        dirAttrTable.setValueAt(value, row,
                                        column);
                                    }
                                    else if (value.equals(msg.getString("ManageFilesWizard.inherit"))) {
                                        // Inherit becomes BLANK before the storing step below.
                                        value = BLANK;
                                    }
                                    else if (value.equals(msg.getString("ManageFilesWizard.specify"))) {
                                        // Specify opens a modal PermissionsDialog seeded with the
                                        // current mode, or with the inherit text when none is set;
                                        // its result is handled below.
                                        String data = null;
                                        data = nodeObj.getAttrValue(MODE_NAME);
                                        if ( data == null ) {
                                            data = msg.getString("ManageFilesWizard.inherit");
                                        }
                                        //gets permission user input in edit row.
                                        PermissionsDialog frame = new
                                        PermissionsDialog(mainFrame,
                                        thisDialog, msg.getString("PermissionsDialog.mode"),
                                        true, data);
                                        // Sized 400 by 400; show blocks until the modal dialog
                                        // closes, and getPermissions then gives the result, or
                                        // null when none was chosen.
                                        frame.setSize(400, 400);
                                        frame.show();
                                        frame.setResizable(false);
                                        value = frame.getPermissions();
                                        if (value != null ) {
                                            //inherited was set from the permission dialog
                                            if (value.equals("---------") || value.equals("0000")) {
                                                // Nine dashes or 0000 from the dialog mean no bits,
                                                // which is shown as inherit and stored through
                                                // BLANK.
                                                data = msg.getString("ManageFilesWizard.inherit");
                                                comboBox.setSelectedItem(data);
                                                dirAttrTable.setValueAt(data, row, column);
                                                value = BLANK;
                                            }
                                            else {
                                                // A modes value was created and needs to be reformated    
                                                modesObj = new GPSModes(value);
                                                // Any other result is formatted for display; the
                                                // combo goes back to its blank entry and the cell
                                                // shows the formatted mode.
                                                value = getDisplayMode(modesObj);
                                                if (value.equals("0000")) {
                                                    value = msg.getString("ManageFilesWizard.inherit");
                                                }
                                                //sets the combo box to the blank entry
                                                comboBox.setSelectedIndex(0);
                                                //invoke display value set
                                                dirAttrTable.setValueAt(value, row,
                                                column);
                                            }
                                        }
                                        else {
                                            // With no result, the previous mode is restored in the
                                            // combo and the cell; an empty or BLANK previous value
                                            // shows as inherit.
                                            if ( data != null ) {
                                                if (data.equals(BLANK) || data.equals(EMPTY)) {
                                                    data = msg.getString("ManageFilesWizard.inherit");
                                                }
                                                comboBox.setSelectedItem(data);
                                                dirAttrTable.setValueAt(data, row,column);
                                            }
                                        }
                                    }
                                    // While an editor is active, the value is normalised with
                                    // GPSModes.getMode and stored, with 0000 stored as EMPTY.
                                    if ((editor != null) && (value != null)) {
                                        modesObj = new GPSModes(value);
                                        value = modesObj.getMode();
                                        if ( value.equals("0000") )
                                            value = EMPTY;
                                        setAttrPrivate(nodeObj, MODE_NAME, value,
                                        attrNotFound, mfwCoreErr);
                                    }
                                }
                                else {
                                    // Choosing the blank entry changes nothing: the cell is set
                                    // back to the stored mode, or the inherit text when no mode
                                    // attribute exists.
                                    String oldValue = nodeObj.getAttrValue(MODE_NAME);
                                    if ( oldValue == null )
                                        oldValue = msg.getString("ManageFilesWizard.inherit");
                                    dirAttrTable.setValueAt(oldValue, row, column);
                                }
                            }
                        }
                    }
                    else if (column == DIR_OWNER_COLUMN )
                    {
                        // Owner and group are stored only while a cell editor is active; the
                        // inherit text is stored as BLANK, any other text as typed.
                        if (dirAttrTable != null) {
                            Object objValue = dirAttrTable.getValueAt(row, column);
                            if (objValue instanceof String) {
                                value = (String)objValue;
                                if ((editor != null)) {
                                    if ( value.equals(msg.getString("ManageFilesWizard.inherit")) )
                                        value = BLANK;
                                    setAttrPrivate(nodeObj, OWNER_NAME, value,
                                    attrNotFound, mfwCoreErr);
                                }
                            }
                        }
                    }
                    else if (column == DIR_GROUP_COLUMN ) 
                    {
                        if (dirAttrTable != null) {
                            Object objValue = dirAttrTable.getValueAt(row, column);
                            if (objValue instanceof String) {
                                value = (String)objValue;
                                if ((editor != null)) {
                                    if ( value.equals(msg.getString("ManageFilesWizard.inherit")) )
                                        value = BLANK;
                                    setAttrPrivate(nodeObj, GROUP_NAME, value,
                                    attrNotFound, mfwCoreErr);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Create a generic model for listening for cell events
        fileAttrTable.getModel().addTableModelListener(new TableModelListener() {
            // Writes edits in the file table back to the attributes of the file whose row changed.
            int row;
            int column;
            String value;
            FileMutableTreeNode currentNode;
            SwThingy nodeObj;
            Object objValue;
            
            //gets the combo box if editing or the row currently selected
            public void tableChanged(TableModelEvent e) {
                CellEditor editor = fileAttrTable.getCellEditor();
                // Same guard as in the directory listener: refills arrive with first row -1 and
                // are ignored.
                row = e.getFirstRow();
                column = e.getColumn();
                if ( (fileAttrTable.getRowCount() > 0)  && 
                    (fileAttrTable.getColumnCount() > 0 ) && (row >= 0) ) 
                {
                    // The object entry can be the file's model object or its tree node, depending
                    // on which branch of updateTables built the rows, so both forms are resolved
                    // into the pair.
                    Object cellData = fileData [row][FILE_OBJECT_COLUMN];
                    if (cellData instanceof FileMutableTreeNode) {
                        currentNode = (FileMutableTreeNode) cellData;
                        nodeObj = (SwThingy) currentNode.getUserObject();
                    }
                    else {
                        nodeObj = (SwThingy)cellData;
                        currentNode = (FileMutableTreeNode)nodeObj.getUserObject();
                    }
                    if ((column == NAME_COLUMN) && fileAttrTable.isEditing() ) 
                    {
                        if ( fileAttrTable != null) {
                            objValue = fileAttrTable.getValueAt( row, column);
                            if ( objValue instanceof String) {
                                String destDirectory = (String)objValue;
                                if ( !destDirectory.equals(currentNode.toString()) ) {
                                    // Renames go through editDestinationName only when the text
                                    // differs from the node's current name.
                                    editDestinationName(destDirectory, currentNode);
                                    updateTables();
                                }
                            }
                        }
                    }
                    else if (column  == SOURCE_COLUMN && fileAttrTable.isEditing()) 
                    {
                        // A source edit is stored as typed.
                        objValue = fileAttrTable.getValueAt( row, column);
                        if (objValue instanceof String) {
                            value = (String)objValue;
                            
                            setAttrPrivate(nodeObj, ABSOLUTE_SOURCE_PATH, value,
                            attrNotFound, mfwCoreErr);
                        }
                    }
                    else if (column == FILE_MODE_COLUMN && fileAttrTable.isEditing()) 
                    {
                        // File mode choices map executable, data and writeable to EXECUTABLE, DATA
                        // and WRITEABLE, shown through getDisplayMode; inherit, specify and the
                        // blank entry work as in the directory listener.
                        if (fileAttrTable != null) {
                            objValue = fileAttrTable.getValueAt(row, column);
                            Object comboBoxObj = fileAttrTable.getEditorComponent();
                            if (comboBoxObj instanceof JComboBox) {
                                JComboBox comboBox = (JComboBox)comboBoxObj;
                                if (objValue instanceof String) {
                                    value = (String)objValue;
                                    if (!value.equals(BLANK)) {
                                        if (value.equals(msg.getString
                                        ("ManageFilesWizard.executable"))) {
                                            value = EXECUTABLE;
                                            modesObj = new GPSModes(value);
                                            value = getDisplayMode(modesObj);
                                            fileAttrTable.setValueAt(value, row,
                                            column);
                                        }
                                        else if (value.equals(msg.getString("ManageFilesWizard.data"))) {
                                            value = DATA;
                                            modesObj = new GPSModes(value);
                                            value = getDisplayMode(modesObj);
                                            fileAttrTable.setValueAt(value, row,
                                            column);
                                            
                                        }
                                        else if (value.equals(msg.getString("ManageFilesWizard.writeable"))) {
                                            value = WRITEABLE;
                                            modesObj = new GPSModes(value);
                                            value = getDisplayMode(modesObj);
                                            fileAttrTable.setValueAt(value, row,
                                            column);
                                        }
                                        else if (value.equals
                                            (msg.getString("ManageFilesWizard.inherit") )) {
                                            value = BLANK;
                                         }
                                        else if (value.equals(msg.getString("ManageFilesWizard.specify"))) {
                                            String data = null;
                                            data = nodeObj.getAttrValue(MODE_NAME);
                                            if ( data == null ) {
                                                data = msg.getString("ManageFilesWizard.inherit");
                                            }
                                            PermissionsDialog frame = new
                                            PermissionsDialog(mainFrame, thisDialog,
                                            msg.getString("PermissionsDialog.mode"), true, data);
                                            frame.setSize(400, 400);
                                            frame.show();
                                            frame.setResizable(false);
                                            value = frame.getPermissions();
                                            if (value != null ) {
                                                //inherited was set from the permission dialog
                                                if (value.equals("---------") || value.equals("0000")) {
                                                    data = msg.getString("ManageFilesWizard.inherit");
                                                    comboBox.setSelectedItem(data);
                                                    fileAttrTable.setValueAt(data, row, column);
                                                    value = BLANK;
                                                }
                                                else {
                                                    // A modes value was created and needs to be reformated
                                                    modesObj = new GPSModes(value);
                                                    value = getDisplayMode(modesObj);
                                                    if (value.equals("0000")) {
                                                        value = msg.getString("ManageFilesWizard.inherit");
                                                    }
                                                    //sets the combo box to the blank entry
                                                    comboBox.setSelectedIndex(0);
                                                    //invoke display value set
                                                    fileAttrTable.setValueAt(value, row,
                                                    column);
                                                }
                                            }
                                            else {
                                                if ( data != null ) {
                                                    if (data.equals(BLANK) || data.equals(EMPTY)) {
                                                        data = msg.getString("ManageFilesWizard.inherit");
                                                    }
                                                    comboBox.setSelectedItem(data);
                                                    fileAttrTable.setValueAt(data, row,column);
                                                }
                                            }
                                        }
                                        // The surviving value is normalised with GPSModes.getMode
                                        // and stored, with 0000 stored as EMPTY.
                                        if ((value != null)) {
                                            // A modes value was created and needs to be reformated
                                            modesObj = new GPSModes(value);
                                            value = modesObj.getMode();
                                            if ( value.equals("0000") )
                                                value = EMPTY;
                                            setAttrPrivate(nodeObj, MODE_NAME, value,
                                            attrNotFound, mfwCoreErr);
                                        }
                                    }
                                    else {
                                        String oldValue = nodeObj.getAttrValue(MODE_NAME);
                                        if ( oldValue == null )
                                            oldValue = msg.getString("ManageFilesWizard.inherit");
                                        fileAttrTable.setValueAt(oldValue, row, column);
                                    }
                                }
                            }
                        }
                    }
                    else if (column == FILE_OWNER_COLUMN && fileAttrTable.isEditing())
                    {
                        if (fileAttrTable != null) {
                            objValue = fileAttrTable.getValueAt(row, column);
                            if (objValue instanceof String) {
                                value = (String)objValue;
                                // The inherit text is stored as BLANK; other owner text is stored
                                // as typed.
                                if (value.equals(msg.getString(
                                "ManageFilesWizard.inherit")) )
                                    value = BLANK;
                                setAttrPrivate(nodeObj, OWNER_NAME, value,
                                attrNotFound, mfwCoreErr);
                            }
                        }
                    }
                    else if (column == FILE_GROUP_COLUMN && fileAttrTable.isEditing())
                    {
                        if (fileAttrTable != null) {
                            objValue = fileAttrTable.getValueAt(row, column);
                            if (objValue instanceof String) {
                                value = (String)objValue;
                                if (value.equals(msg.getString(
                                "ManageFilesWizard.inherit")) )
                                    value = BLANK;
                                setAttrPrivate(nodeObj, GROUP_NAME, value,
                                attrNotFound, mfwCoreErr);
                            }
                        }
                    }
                    else if (column == FILE_VOLATILE_COLUMN ) 
                    {
                        // The volatile column holds Booleans, shown as check boxes because
                        // getColumnClass reports Boolean. Any change stores true or false without
                        // needing an open edit.
                        objValue = fileAttrTable.getValueAt( row, column);
                        if (objValue instanceof Boolean ) {
                            value = objValue.toString();
                            setAttrPrivate(nodeObj, VOLATILE_NAME, value,
                            attrNotFound, mfwCoreErr);
                        }
                    }
                }
            }
        });
        
        // Mouse events on the file table go to a listener built with this dialog.
        fileAttrTable.addMouseListener(new FileDialogFileAttrTableMouseListener(this));
       
    }
    
   
    
    /**
     * Updates and sets all table values with the current values from the selected node
     */
    private void updateTables() {
        // Refills both tables from the node selected in the destination tree; it does nothing
        // while rebuildTree reloads.
        if (!updateReload) {
            FileMutableTreeNode selectedNode = 
                    (FileMutableTreeNode) destinationTree.getLastSelectedPathComponent();
            String mode = null;
            // Widths are captured from the live columns first, so the refill keeps the user's
            // sizing.
            getTableColumnWidths();
            if ( selectedNode != null ) {
                SwThingy nodeObj = (SwThingy)selectedNode.getUserObject();
                // Tables are put back into their viewports, since earlier refills may have removed
                // them.
                fileAttrScrollPane.getViewport().add(fileAttrTable);
                dirAttrScrollPane.getViewport().add(dirAttrTable);
                
                //sets up the file table if the selected node is a directory
                if (selectedNode.getAllowsChildren()) {
                    // For a selected directory, the file table lists its children that are not
                    // directories, one row each. Example: a directory with two files and one
                    // subdirectory gets a two-row fileData; with no files the file table is taken
                    // off screen.
                    List childrenList = nodeObj.getChildList();
                    Iterator listIterator = childrenList.iterator();
                    int row = 0;
                    int rowCount = 0;
                    while (listIterator.hasNext()) {
                        SwThingy currObj = (SwThingy)listIterator.next();
                        if (((SDFileSystemNode)currObj).getFsObjectType() != 
                                GPSmodelSDconstants.DIRECTORY) 
                        {
                            rowCount++;
                        }
                    }
                    // fileData is replaced by a new array sized to the file count; both table
                    // listeners and the apply handlers read whatever array the field holds.
                    fileData = new Object[rowCount][FILE_MAX_COLUMNS];
                    if (rowCount == 0){
                            fileAttrScrollPane.getViewport().remove(fileAttrTable);
                    }
                    
                    // Adds the Directory Name to the Directory object.
                    mode = nodeObj.getAttrValue(MODE_NAME);
                    if ( mode == null )
                        mode = msg.getString("ManageFilesWizard.inherit");
                    if ( GPSUtils.stringIsEmpty(mode,true) || mode.equals(BLANK) ) {
                        mode = msg.getString("ManageFilesWizard.inherit");
                    }
                    else {
                        modesObj = new GPSModes(mode);
                        mode = getDisplayMode(modesObj);
                        if ( mode.equals("0000") || mode.equals("---------") ) {
                            mode = msg.getString("ManageFilesWizard.inherit");
                        }
                    }
                    String dirSource = nodeObj.getAttrValue(ABSOLUTE_SOURCE_PATH);
                    if ( dirSource == null )
                        dirSource = BLANK;
                    
                    // Owner and group show the stored text, or inherit when it is missing, empty
                    // or BLANK.
                    String owner = msg.getString("ManageFilesWizard.inherit");
                    String group = msg.getString("ManageFilesWizard.inherit");
                    owner = nodeObj.getAttrValue(OWNER_NAME);
                    
                    if ( owner == null )
                        owner = msg.getString("ManageFilesWizard.inherit");
                    
                    group = nodeObj.getAttrValue(GROUP_NAME);
                    if ( group == null )
                        group = msg.getString("ManageFilesWizard.inherit");
                    
                    if ( GPSUtils.stringIsEmpty(owner, true) || owner.equals(BLANK)) {
                        owner = msg.getString("ManageFilesWizard.inherit");
                    }
                    if ( GPSUtils.stringIsEmpty(group, true) || group.equals(BLANK) ) {
                        group = msg.getString("ManageFilesWizard.inherit");
                    }
                    
                    // Row 0 of directoryData describes a single directory, with its tree node kept
                    // in the last entry.
                    directoryData[0][NAME_COLUMN] = nodeObj.toString();
                    directoryData[0][DIR_SOURCE_COLUMN] = dirSource;
                    directoryData[0][DIR_MODE_COLUMN] = mode;
                    directoryData[0][DIR_OWNER_COLUMN] = owner;
                    directoryData[0][DIR_GROUP_COLUMN] = group;
                    directoryData[0][DIR_OBJECT_COLUMN] = selectedNode;
                    
                    // setDataVector copies the array into the model, trimming each row to the
                    // header count.
                    dirTableModel.setDataVector(directoryData, directoryTableHeader);
                    // The mode column's combo editor is rebuilt for the mode just shown.
                    setDirModeComboBox(mode);
                    childrenList = nodeObj.getChildList();
                    // Sorted with modelComparator, directories first and then by name, so file
                    // rows appear in name order; Collections.sort reorders the list object that
                    // getChildList returned.
                    Collections.sort(childrenList, modelComparator);
                    listIterator = childrenList.iterator();
                    
                    while (listIterator.hasNext()){
                        nodeObj = (SwThingy)listIterator.next();
                        // Directories are skipped; each file fills the next row and gets its own
                        // mode combo editor in rowModelEditor.
                        if (nodeObj != null 
                            && ((SDFileSystemNode)nodeObj).getFsObjectType() != 
                                GPSmodelSDconstants.DIRECTORY)
                        {
                        // Adds the File Name to the File object.
                            mode = nodeObj.getAttrValue(MODE_NAME);
                            if ( mode == null )
                                mode = msg.getString("ManageFilesWizard.inherit");
                            if ( GPSUtils.stringIsEmpty(mode,true) 
                                || mode.equals(BLANK)) 
                            {
                                mode = msg.getString("ManageFilesWizard.inherit");
                            }
                            else {
                                modesObj = new GPSModes(mode);
                                mode = getDisplayMode(modesObj);
                                if ( mode.equals("0000") || mode.equals("---------") )
                                    mode = msg.getString("ManageFilesWizard.inherit");
                            }
                            owner = msg.getString("ManageFilesWizard.inherit");
                            group = msg.getString("ManageFilesWizard.inherit");
                            String source = BLANK;
                            source = nodeObj.getAttrValue(ABSOLUTE_SOURCE_PATH);
                            if ( source == null )
                                source = BLANK;
                            String isVolatile = "false";
                            owner = nodeObj.getAttrValue(OWNER_NAME);
                            if ( owner == null )
                                owner = msg.getString("ManageFilesWizard.inherit");
                            
                            group = nodeObj.getAttrValue(GROUP_NAME);
                            if ( group == null )
                                group = msg.getString("ManageFilesWizard.inherit");
                            
                            isVolatile = nodeObj.getAttrValue(VOLATILE_NAME);
                            if ( isVolatile == null )
                                isVolatile = "false";
                            
                            if ( GPSUtils.stringIsEmpty(owner, true) || owner.equals(BLANK) ) {
                                owner = msg.getString("ManageFilesWizard.inherit");
                            }
                            if ( GPSUtils.stringIsEmpty(group, true) || group.equals(BLANK) ) {
                                group = msg.getString("ManageFilesWizard.inherit");
                            }
                            fileData[row][NAME_COLUMN] = nodeObj.toString();
                            fileData[row][SOURCE_COLUMN] = source;
                            fileData[row][FILE_MODE_COLUMN] = mode;
                            fileData[row][FILE_OWNER_COLUMN] = owner;
                            fileData[row][FILE_GROUP_COLUMN] = group;
                            // new Boolean gives true only for the text true in any case, so any
                            // other volatile value shows unchecked.
                            fileData[row][FILE_VOLATILE_COLUMN] = new Boolean(isVolatile);
                            // Rows built in this branch hold the model object itself, not the tree
                            // node.
                            fileData[row][FILE_OBJECT_COLUMN] = nodeObj;
                            setFileModeComboBox(mode, row);
                            row++;
                        }
                        // Called on each pass of the loop, so the last pass leaves the model
                        // holding every row.
                        fileTableModel.setDataVector(fileData, fileTableHeader);
                    }
                    
                    //sets text field editors to the columns
                    DefaultCellEditor dirDce = new DefaultCellEditor (dirTextField);
                    DefaultCellEditor fileDce = new DefaultCellEditor (fileTextField);
                    dirAttrTable.getColumnModel().getColumn(NAME_COLUMN).setCellEditor(dirDce);
                    dirAttrTable.getColumnModel().getColumn(DIR_SOURCE_COLUMN).setCellEditor(dirDce);
                    dirAttrTable.getColumnModel().getColumn(DIR_OWNER_COLUMN).setCellEditor(dirDce);
                    dirAttrTable.getColumnModel().getColumn(DIR_GROUP_COLUMN).setCellEditor(dirDce);
            
                    fileAttrTable.getColumnModel().getColumn(NAME_COLUMN).setCellEditor(fileDce);
                    fileAttrTable.getColumnModel().getColumn(SOURCE_COLUMN).setCellEditor(fileDce);
                    fileAttrTable.getColumnModel().getColumn(FILE_OWNER_COLUMN).setCellEditor(fileDce);
                    fileAttrTable.getColumnModel().getColumn(FILE_GROUP_COLUMN).setCellEditor(fileDce);
                    fileDce.setClickCountToStart(1);
                    dirDce.setClickCountToStart(1);
                }
                    
                else {
                    //a file object is selected,
                    //  sets the directory to the parent object
                    FileMutableTreeNode parentNode = (FileMutableTreeNode)selectedNode.getParent();
                    // For a selected file the directory table shows its parent, built by the same
                    // display rules, and the file table holds one row for the file itself.
                    SwThingy parentSwObj = null;
                    if ( parentNode != null ) 
                        parentSwObj = (SwThingy)parentNode.getUserObject();
                    
                    if ( parentSwObj != null ) {
                        // Adds the Directory Name to the Directory object.
                        String dirSource = parentSwObj.getAttrValue(ABSOLUTE_SOURCE_PATH);
                        if ( dirSource == null )
                            dirSource = BLANK;
                        mode = parentSwObj.getAttrValue(MODE_NAME);
                        if ( mode == null )
                            mode = msg.getString("ManageFilesWizard.inherit");
                        if ( GPSUtils.stringIsEmpty(mode,true) || mode.equals(BLANK) ) {
                            mode = msg.getString("ManageFilesWizard.inherit");
                        }
                        else {
                            modesObj = new GPSModes(mode);
                            
                            mode = getDisplayMode(modesObj);
                            if ( mode.equals("0000") || mode.equals("---------") )
                                mode = msg.getString("ManageFilesWizard.inherit");
                        }
                        String owner = msg.getString("ManageFilesWizard.inherit");
                        String group = msg.getString("ManageFilesWizard.inherit");
                        
                        owner = parentSwObj.getAttrValue(OWNER_NAME);
                        
                        if ( owner == null )
                            owner = msg.getString("ManageFilesWizard.inherit");
                        
                        group = parentSwObj.getAttrValue(GROUP_NAME);
                        
                        if ( group == null )
                            group = msg.getString("ManageFilesWizard.inherit");
                        
                        if ( GPSUtils.stringIsEmpty(owner, true) || owner.equals(BLANK) ) {
                            owner = msg.getString("ManageFilesWizard.inherit");
                        }
                        if ( GPSUtils.stringIsEmpty(group, true) || group.equals(BLANK) ) {
                            group = msg.getString("ManageFilesWizard.inherit");
                        }
                        
                        directoryData[0][NAME_COLUMN] = parentSwObj.toString();
                        directoryData[0][DIR_SOURCE_COLUMN] = dirSource;
                        directoryData[0][DIR_MODE_COLUMN] = mode;
                        directoryData[0][DIR_OWNER_COLUMN] = owner;
                        directoryData[0][DIR_GROUP_COLUMN] = group;
                        // Here the object entry is the parent's tree node.
                        directoryData[0][DIR_OBJECT_COLUMN] = parentNode;
                        dirTableModel.setDataVector(directoryData, directoryTableHeader);
                        setDirModeComboBox(mode);
                    }
                    if ( nodeObj != null ) {
                        // One row, whose object entry is the selected tree node rather than its
                        // model object.
                        fileData = new Object[1][FILE_MAX_COLUMNS];
                        // Adds the File Name to the File object.
                        mode = nodeObj.getAttrValue(MODE_NAME);
                        if ( mode == null )
                            mode = msg.getString("ManageFilesWizard.inherit");
                        if ( GPSUtils.stringIsEmpty(mode,true) 
                            || mode.equals(BLANK)) 
                        {
                            mode = msg.getString("ManageFilesWizard.inherit");
                        }
                        else {
                            modesObj = new GPSModes(mode);
                            mode = getDisplayMode(modesObj);
                            if ( mode.equals("0000") || mode.equals("---------") )
                                mode = msg.getString("ManageFilesWizard.inherit");
                        }
                        String owner = msg.getString("ManageFilesWizard.inherit");
                        String group = msg.getString("ManageFilesWizard.inherit");
                        String source = BLANK;
                        String isVolatile = "false";
                        owner = nodeObj.getAttrValue(OWNER_NAME);
                        if ( owner == null )
                            owner = msg.getString("ManageFilesWizard.inherit");
                        
                        group = nodeObj.getAttrValue(GROUP_NAME);
                        if ( group == null )
                            group = msg.getString("ManageFilesWizard.inherit");
                        
                        source = nodeObj.getAttrValue(ABSOLUTE_SOURCE_PATH);
                        if ( source == null )
                            source = BLANK;
                        
                        isVolatile = nodeObj.getAttrValue(VOLATILE_NAME);
                        if ( isVolatile == null )
                            isVolatile = "false";
                        
                        if ( GPSUtils.stringIsEmpty(owner, true) || owner.equals(BLANK) ) {
                            owner = msg.getString("ManageFilesWizard.inherit");
                        }
                        if ( GPSUtils.stringIsEmpty(group, true) || group.equals(BLANK) ) {
                            group = msg.getString("ManageFilesWizard.inherit");
                        }
                        fileData[0][NAME_COLUMN] = nodeObj.toString();
                        fileData[0][SOURCE_COLUMN] = source;
                        fileData[0][FILE_MODE_COLUMN] = mode;
                        fileData[0][FILE_OWNER_COLUMN] = owner;
                        fileData[0][FILE_GROUP_COLUMN] = group;
                        fileData[0][FILE_VOLATILE_COLUMN] = new Boolean(isVolatile);
                        fileData[0][FILE_OBJECT_COLUMN] = selectedNode;
                        fileTableModel.setDataVector(fileData, fileTableHeader);
                        // Row 0 gets its own mode combo editor.
                        setFileModeComboBox(mode, 0);
                    }
                    //sets text field editors to the columns
                    DefaultCellEditor dirDce = new DefaultCellEditor (dirTextField);
                    DefaultCellEditor fileDce = new DefaultCellEditor (fileTextField);
                    dirAttrTable.getColumnModel().getColumn(NAME_COLUMN).setCellEditor(dirDce);
                    dirAttrTable.getColumnModel().getColumn(DIR_SOURCE_COLUMN).setCellEditor(dirDce);
                    dirAttrTable.getColumnModel().getColumn(DIR_OWNER_COLUMN).setCellEditor(dirDce);
                    dirAttrTable.getColumnModel().getColumn(DIR_GROUP_COLUMN).setCellEditor(dirDce);
            
                    fileAttrTable.getColumnModel().getColumn(NAME_COLUMN).setCellEditor(fileDce);
                    fileAttrTable.getColumnModel().getColumn(SOURCE_COLUMN).setCellEditor(fileDce);
                    fileAttrTable.getColumnModel().getColumn(FILE_OWNER_COLUMN).setCellEditor(fileDce);
                    fileAttrTable.getColumnModel().getColumn(FILE_GROUP_COLUMN).setCellEditor(fileDce);
                    fileDce.setClickCountToStart(1);
                    dirDce.setClickCountToStart(1);
                }
            }
            else {
                // With nothing selected both tables are taken off screen.
                dirAttrScrollPane.getViewport().remove(dirAttrTable);
                fileAttrScrollPane.getViewport().remove(fileAttrTable);
            }
        }
    }
    
    /**
     * This method adds a Focus Listener to the text field.
     * @param textField JTextField
     */
    private void addFocusListener( JTextField textField ) {
        textField.addFocusListener(new FileDialogTextFieldFocusListener(this));
    }
    
    /**
     * Formats a mode for the cells: symbolic text when permissionType is symbolic, otherwise octal
     * from getMode. It reads the modesObj field, not its parameter.
     */
    private String getDisplayMode(GPSModes modeObj) {
        String displayMode;
        
        if ( permissionType.equals(SYMBOLIC))
            displayMode = modesObj.getSymbMode();
        else
            displayMode = modesObj.getMode();
        return displayMode;
    }
    
    /**
     * This method sets the Mode combo box in the File Table with the specified value.
     * @param mode String
     * @param row int
     */
    private void setFileModeComboBox(String mode, int row) {
        // Builds the mode combo box for one file row and registers it with rowModelEditor for that
        // row. Inherit-like input keeps its text; any other display text is turned back into octal
        // through GPSModes so the presets can be matched.
        JComboBox comboBox = new JComboBox();
        String modeValue;
        GPSModes modes = new GPSModes(mode);
        
        if (GPSUtils.stringIsEmpty(mode,true) || mode.equals(BLANK) 
            || mode.equals(msg.getString("ManageFilesWizard.inherit"))) 
        {
            modeValue = mode;
        }
        else {
            modeValue = modes.getMode();
        }
        
        // Item order: blank, executable, data, writeable, inherit, specify; index 0 is the blank
        // entry that the listeners treat as no change.
        comboBox.addItem(BLANK);
        comboBox.addItem(msg.getString(("ManageFilesWizard.executable")));
        comboBox.addItem(msg.getString(("ManageFilesWizard.data")));
        comboBox.addItem(msg.getString(("ManageFilesWizard.writeable")));
        comboBox.addItem(msg.getString(("ManageFilesWizard.inherit")));
        comboBox.addItem(msg.getString(("ManageFilesWizard.specify")));
        
        // Example: 0644 or 644 selects writeable, 0555 or 555 executable, 0444 or 444 data; a mode
        // such as 0750 matches none and selects the blank entry.
        if (GPSUtils.stringIsEmpty(modeValue,true) || modeValue.equals(BLANK)
            || modeValue.equals(msg.getString("ManageFilesWizard.inherit")))
        {
            comboBox.setSelectedItem(msg.getString("ManageFilesWizard.inherit"));
        }
        else if (modeValue.equals("0555") || modeValue.equals("555")) {
            comboBox.setSelectedItem(msg.getString("ManageFilesWizard.executable"));
        }
        else if (modeValue.equals("0444") || modeValue.equals("444")) {
            comboBox.setSelectedItem(msg.getString("ManageFilesWizard.data"));
        }
        else if (modeValue.equals("0644") || modeValue.equals("644")) {
            comboBox.setSelectedItem(msg.getString("ManageFilesWizard.writeable"));
        }
        else
            comboBox.setSelectedIndex(0);
        // A new editor is added for the row on every refresh.
        DefaultCellEditor cellEditor = new DefaultCellEditor (comboBox);
        rowModelEditor.addEditorForRow(row, cellEditor );
    }
    
    /**
     * This method sets the Mode combo box in the Directory Table with the specified value.
     * @param mode String
     */
    private void setDirModeComboBox(String mode) {
        // Builds the directory mode combo box and makes it the editor of the whole mode column,
        // which is found by its header text.
        JComboBox comboBox = new JComboBox();
        String modeValue;
        GPSModes modes = new GPSModes(mode);
        TableColumn modeColumn = dirAttrTable.getColumn(msg.getString("File.mode"));
        
        if (GPSUtils.stringIsEmpty(mode,true) || mode.equals(BLANK) 
            || mode.equals(msg.getString("ManageFilesWizard.inherit"))) 
        {
            modeValue = mode;
        }
        else {
            modeValue = modes.getMode();
        }
        
        comboBox.addItem(BLANK);
        comboBox.addItem(msg.getString(("ManageFilesWizard.directory")));
        comboBox.addItem(msg.getString(("ManageFilesWizard.inherit")));
        comboBox.addItem(msg.getString(("ManageFilesWizard.specify")));
        
        // Example: 0755 or 755 selects directory; empty, BLANK or the inherit text selects
        // inherit; anything else selects the blank entry.
        if (GPSUtils.stringIsEmpty(modeValue, true) || modeValue.equals(BLANK)
            || modeValue.equals(msg.getString("ManageFilesWizard.inherit"))) 
        {
            comboBox.setSelectedItem(msg.getString("ManageFilesWizard.inherit"));
        }
        else if (modeValue.equals("0755") || modeValue.equals("755")) {
            comboBox.setSelectedItem(msg.getString("ManageFilesWizard.directory"));
        }
        else
            comboBox.setSelectedIndex(0);
        modeColumn.setCellEditor((new DefaultCellEditor (comboBox)));
    }
    
    /**
     * This method gets the current sizes of all the Columns before the tables are reloaded.
     * This allows the new table to adjust to the column sizes specified by the user.
     */
    private void getTableColumnWidths() {
        // Copies the current widths of the first five columns of each table into the width fields.
        // A width of exactly 75 is read as unchanged and leaves the stored value. Example: a
        // source column dragged to 200 is stored as 200; one still at 75 keeps its stored 140.
        if (dirAttrTable != null) {
            TableColumn directoryName = dirAttrTable.getColumn(dirAttrTable.getColumnName(0));
            TableColumn directorySource = dirAttrTable.getColumn(dirAttrTable.getColumnName(1));
            TableColumn directoryMode = dirAttrTable.getColumn(dirAttrTable.getColumnName(2));
            TableColumn directoryOwner = dirAttrTable.getColumn(dirAttrTable.getColumnName(3));
            TableColumn directoryGroup = dirAttrTable.getColumn(dirAttrTable.getColumnName(4));
            
            if (directoryName.getWidth() != 75)
                directoryNameWidth = directoryName.getWidth();
            if (directorySource.getWidth() != 75)
                directorySourceWidth = directorySource.getWidth();
            if (directoryMode.getWidth() != 75)
                directoryModeWidth = directoryMode.getWidth();
            if (directoryOwner.getWidth() != 75)
                directoryOwnerWidth = directoryOwner.getWidth();
            if (directoryGroup.getWidth() != 75)
                directoryGroupWidth = directoryGroup.getWidth();
        }
        if (fileAttrTable != null) {
            TableColumn fileName= fileAttrTable.getColumn(fileAttrTable.getColumnName(0));
            TableColumn fileSource = fileAttrTable.getColumn(fileAttrTable.getColumnName(1));
            TableColumn fileMode = fileAttrTable.getColumn(fileAttrTable.getColumnName(2));
            TableColumn fileOwner = fileAttrTable.getColumn(fileAttrTable.getColumnName(3));
            TableColumn fileGroup = fileAttrTable.getColumn(fileAttrTable.getColumnName(4));
            
            if (fileName.getWidth() != 75)
                fileNameWidth = fileName.getWidth();
            if (fileSource.getWidth() != 75)
                fileSourceWidth = fileSource.getWidth();
            if (fileMode.getWidth() != 75)
                fileModeWidth = fileMode.getWidth();
            if (fileOwner.getWidth() != 75)
                fileOwnerWidth = fileOwner.getWidth();
            if (fileGroup.getWidth() != 75)
                fileGroupWidth = fileGroup.getWidth();
           
        }
    }
    
    /**
     * This method sets the all of the Columns in the table to the stored widths.
     * The user has the option of changing the widths of the columns
     */
    private void setTableColumnWidths() {
        // Applies the stored widths as preferred widths; the volatile column gets
        // fileVolatileWidth, which getTableColumnWidths does not update.
        TableColumn directoryName = dirAttrTable.getColumn(dirAttrTable.getColumnName(0));
        TableColumn directorySource = dirAttrTable.getColumn(dirAttrTable.getColumnName(1));
        TableColumn directoryMode = dirAttrTable.getColumn(dirAttrTable.getColumnName(2));
        TableColumn directoryOwner = dirAttrTable.getColumn(dirAttrTable.getColumnName(3));
        TableColumn directoryGroup = dirAttrTable.getColumn(dirAttrTable.getColumnName(4));
        
        TableColumn fileName= fileAttrTable.getColumn(fileAttrTable.getColumnName(0));
        TableColumn fileSource = fileAttrTable.getColumn(fileAttrTable.getColumnName(1));
        TableColumn fileMode = fileAttrTable.getColumn(fileAttrTable.getColumnName(2));
        TableColumn fileOwner = fileAttrTable.getColumn(fileAttrTable.getColumnName(3));
        TableColumn fileGroup = fileAttrTable.getColumn(fileAttrTable.getColumnName(4));
        TableColumn fileVolatile = fileAttrTable.getColumn(fileAttrTable.getColumnName(5));
        directoryName.setPreferredWidth(directoryNameWidth);
        directorySource.setPreferredWidth(directorySourceWidth);
        directoryMode.setPreferredWidth(directoryModeWidth);
        directoryOwner.setPreferredWidth(directoryOwnerWidth);
        directoryGroup.setPreferredWidth(directoryGroupWidth);
       
        fileName.setPreferredWidth(fileNameWidth);
        fileSource.setPreferredWidth(fileSourceWidth);
        fileMode.setPreferredWidth(fileModeWidth);
        fileOwner.setPreferredWidth(fileOwnerWidth);
        fileGroup.setPreferredWidth(fileGroupWidth);
        fileVolatile.setPreferredWidth(fileVolatileWidth);
    }
    
    private void findSourceButton_actionPerformed(ActionEvent e) {
        // Shows an information message only; nothing is searched.
        JOptionPane.showMessageDialog(this,
            msg.getString("ManageFilesWizard.nonFunctional"),
            msg.getString("ManageFilesWizard.nonFunctionalTitle"),
            JOptionPane.INFORMATION_MESSAGE);
    }
    
    private void refreshSourceButton_actionPerformed(ActionEvent e) {
        // Builds a new tree from the working directory and stores it in sourceTree.
        sourceTree = new JTree(createSourceTree(System.getProperty("user.dir")));
    }
    
    /**
     * Opens the file table popup on the platform's popup trigger and remembers the column under
     * the pointer in editColumn. Columns 0 and 1, name and source, get no popup. Apply to selected
     * is enabled only while rows are selected.
     */
    final void showTablePopup(MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            Component component = evt.getComponent();
            int xLoc = evt.getX();
            int yLoc = evt.getY();
            if (component instanceof FileTable) {
                FileTable table = (FileTable)component;
                editColumn = table.columnAtPoint(new Point(xLoc, yLoc));
                switch (editColumn) {
                    case NAME_COLUMN:
                    case DIR_SOURCE_COLUMN:
                        return;
                    default:
                        //enable apply to selected if there are selected rows
                        if (table.getSelectedRowCount() > 0)
                            applySelectedMenuItem.setEnabled(true);
                        else
                            applySelectedMenuItem.setEnabled(false);
                        tablePopup.show(component, xLoc, yLoc);
                        break;
                }
            }
        }
    }
    
    /**
     * Asks for a value for editColumn: a mode choice, where specify opens PermissionsDialog
     * starting from nine dashes, free text for owner or group, or a true or false choice for
     * volatile. Returns null on cancel or for any other column.
     */
    private String getEditValue() {
        String value = null;
        switch (editColumn) {
            case FILE_MODE_COLUMN:
                Object [] selectionValues = { msg.getString(("ManageFilesWizard.executable")),
                msg.getString(("ManageFilesWizard.data")), msg.getString(("ManageFilesWizard.writeable")),
                msg.getString(("ManageFilesWizard.inherit")), msg.getString(("ManageFilesWizard.specify"))};
                value = (String)JOptionPane.showInputDialog(this,
                msg.getString("ManageFilesWizard.modePrompt"),
                msg.getString("ManageFilesWizard.modeTitle"),
                JOptionPane.PLAIN_MESSAGE, null, selectionValues, msg.getString(("ManageFilesWizard.executable")));
                // The dialog's result replaces the specify text; a null result leaves the apply
                // handlers with nothing to do.
                if (value != null && value.equals(msg.getString(("ManageFilesWizard.specify")))) {
                    PermissionsDialog frame = new PermissionsDialog(mainFrame, 
                        thisDialog, msg.getString("PermissionsDialog.mode"), true, "---------");
                    frame.setSize(400, 400);
                    frame.show();
                    frame.setResizable(false);
                    value = frame.getPermissions();
                }
                
                break;
            case FILE_OWNER_COLUMN:
            
               value = JOptionPane.showInputDialog(this, 
                   msg.getString("ManageFilesWizard.ownerPrompt"));
                break;
            case FILE_GROUP_COLUMN:
                value = JOptionPane.showInputDialog(this, 
                    msg.getString("ManageFilesWizard.groupPrompt"));
                break;
            case FILE_VOLATILE_COLUMN:
                Object [] booleanValues = {msg.getString(("ManageFilesWizard.true")), msg.getString(("ManageFilesWizard.false"))};
                value = (String)JOptionPane.showInputDialog(this,
                msg.getString("ManageFilesWizard.volatilePrompt"),
                msg.getString("ManageFilesWizard.volatileTitle"), JOptionPane.PLAIN_MESSAGE,
                null, booleanValues, msg.getString(("ManageFilesWizard.false")));
                break;
            default:
                break;
        } //end switch
        return value;
    }
    
    /**
     * Applies one prompted value to the selected file rows: each cell is updated for display and
     * the attribute is written to that row's model object.
     */
    private void applySelectedMenuItem_actionPerformed(ActionEvent e) {
        String value = null;
        String displayValue;
        String attrName;
        String newValue;
        Object cellData;
        SwThingy swObj;
        FileMutableTreeNode node;
        
        value = getEditValue();
        if (value != null){
            switch (editColumn) {
                    
                // Preset texts become their octal values, and nine dashes or 0000 from the
                // permissions dialog become the inherit text.
                case FILE_MODE_COLUMN:
                    if (value.equals(msg.getString("ManageFilesWizard.writeable"))) {
                        value = WRITEABLE;
                    }
                    else if (value.equals(msg.getString("ManageFilesWizard.executable")))
                        value = "0555";
                    else if (value.equals(msg.getString("ManageFilesWizard.data")))
                        value = DATA;
                    else if (value.equals("---------") || value.equals("0000"))
                        value = msg.getString("ManageFilesWizard.inherit");
                    
                    attrName = MODE_NAME;
                    break;
                case FILE_OWNER_COLUMN:
                    attrName = OWNER_NAME;
                    break;
                case FILE_GROUP_COLUMN:
                    attrName = GROUP_NAME;
                    break;
                case FILE_VOLATILE_COLUMN:
                    attrName = VOLATILE_NAME;
                    break;
                default:
                    attrName = null;
                    break;
            } //end switch
            // Selected row indexes are used directly on fileData.
            int [] rows = fileAttrTable.getSelectedRows();
            for (int indx = 0; indx < rows.length; indx++) {
                cellData = fileData[rows[indx]][FILE_OBJECT_COLUMN];
                if (cellData instanceof FileMutableTreeNode) {
                    node = (FileMutableTreeNode)cellData;
                    swObj = (SwThingy)node.getUserObject();
                }
                else {
                    swObj = (SwThingy)cellData;
                }
                
                if (editColumn == FILE_VOLATILE_COLUMN) {
                    // new Boolean(value) is true only when the chosen text reads true, ignoring
                    // case. This setValueAt fires the table listener, whose volatile branch stores
                    // the Boolean's text before the step below stores value itself.
                    fileAttrTable.setValueAt(new Boolean(value), rows[indx], editColumn);
                }
                else if (editColumn == FILE_MODE_COLUMN) {
                    // Modes other than inherit are shown through getDisplayMode; inherit is shown
                    // as its text.
                    if (!value.equals(msg.getString("ManageFilesWizard.inherit"))) {
                        
                        modesObj = new GPSModes(value);
                        displayValue = getDisplayMode(modesObj);
                    }
                    else
                        displayValue = value;
                    
                    // The listener's mode, owner and group branches act only while a cell is being
                    // edited, so without an open edit these setValueAt calls only change what is
                    // shown.
                    fileAttrTable.setValueAt(displayValue, rows[indx], editColumn);
                }
                else {
                    fileAttrTable.setValueAt(value, rows[indx], editColumn);
                }
                // The stored mode is the getMode form of value, with 0000 stored as EMPTY; other
                // columns store value as chosen or typed.
                if (value != null) {
                    if (editColumn == FILE_MODE_COLUMN ) {
                        if (value.equals(msg.getString("ManageFilesWizard.inherit"))) {
                            newValue = BLANK;
                        }
                        modesObj = new GPSModes(value);
                        newValue = modesObj.getMode();
                    }
                    else
                        newValue = value;
                    if ( newValue.equals("0000") )
                        newValue = EMPTY;
                    setAttrPrivate(swObj, attrName, newValue, attrNotFound, mfwCoreErr);
                }
            }
        } //end value != null
    }
    
    /**
     * Works like the apply to selected handler, but over every row of fileData.
     */
    private void applyAllMenuItem_actionPerformed(ActionEvent e) {
        String value = null;
        String attrName;
        String displayValue;
        String newValue;
        Object cellData;
        SwThingy swObj;
        FileMutableTreeNode node;
        
        value = getEditValue();
        if (value != null){
            switch (editColumn) {
                
                case FILE_MODE_COLUMN:
                    // EXECUTABLE here and the literal 0555 in the apply to selected handler are
                    // the same value.
                    if (value.equals(msg.getString("ManageFilesWizard.writeable")))
                        value = WRITEABLE;
                    else if (value.equals(msg.getString("ManageFilesWizard.executable")))
                        value = EXECUTABLE;
                    else if (value.equals(msg.getString("ManageFilesWizard.data")))
                        value = DATA;
                    else if (value.equals("---------") || value.equals("0000"))
                        value = msg.getString("ManageFilesWizard.inherit");
                    attrName = MODE_NAME;
                    break;
                case FILE_OWNER_COLUMN:
                    attrName = OWNER_NAME;
                    break;
                case FILE_GROUP_COLUMN:
                    attrName = GROUP_NAME;
                    break;
                case FILE_VOLATILE_COLUMN:
                    attrName = VOLATILE_NAME;
                    break;
                default:
                    attrName = null;
                    break;
            } //end switch
            
            // fileData length equals the number of file rows last built by updateTables.
            for (int indx = 0; indx < fileData.length; indx++) {
                cellData = fileData[indx][FILE_OBJECT_COLUMN];
                if (cellData instanceof FileMutableTreeNode) {
                    node = (FileMutableTreeNode)cellData;
                    swObj = (SwThingy)node.getUserObject();
                }
                else {
                    swObj = (SwThingy)cellData;
                }
                if (editColumn == FILE_VOLATILE_COLUMN) {
                    fileAttrTable.setValueAt(new Boolean(value), indx, editColumn);
                }
                else if (editColumn == FILE_MODE_COLUMN) {
                    
                    if (!value.equals(msg.getString("ManageFilesWizard.inherit"))) {
                       
                        modesObj = new GPSModes(value);
                        displayValue = getDisplayMode(modesObj);
                    }
                    else
                        displayValue = value;
                    
                    fileAttrTable.setValueAt(displayValue, indx, editColumn);
                }
                else {
                    fileAttrTable.setValueAt(value, indx, editColumn);
                }
                if (value != null) {
                    if (editColumn == FILE_MODE_COLUMN ) {
                        if (value.equals(msg.getString("ManageFilesWizard.inherit")))
                            newValue = BLANK;
                        modesObj = new GPSModes(value);
                        newValue = modesObj.getMode();
                    }
                    else
                        newValue = value;
                    // A mode that normalises to 0000 is stored as EMPTY.
                    if ( newValue.equals("0000") )
                        newValue = EMPTY;
                    setAttrPrivate(swObj, attrName, newValue, attrNotFound, mfwCoreErr);
                    
                }
            }
        } //end value != null
    }
    
    //class for the table model.
    public static class DestinationTableModel extends DefaultTableModel {
        
        //-----------------------------------------------------------
        //  Instance Variables
        //-----------------------------------------------------------
        
        private final FileDialog fileDialog;
        
        //-----------------------------------------------------------
        //  Constructors
        //-----------------------------------------------------------
        
        public DestinationTableModel(FileDialog fileDialog, Object[][] data,
        Object[] columnNames) {
            super(data, columnNames);
            this.fileDialog = fileDialog;
        }
        
        //-----------------------------------------------------------
        //  TableModel implementation
        //-----------------------------------------------------------
        
        public Class getColumnClass(int c) {
            // The column class comes from the value in row 0, so a Boolean there makes JTable use
            // its check box renderer and editor for the volatile column.
            return getValueAt(0, c).getClass();
        }
        
        public boolean isCellEditable(int row, int col) {
            // Every cell is editable except a name cell holding DIR_SEP, the root directory's
            // name. Example: the root's name cannot be edited in the directory row, while its
            // source, mode, owner and group cells can.
            String name = BLANK;
            Object value = getValueAt(row, col);
            if (value instanceof String) {
                name = (String)value;
            }
   
            if ( (col==NAME_COLUMN) && name.equals(DIR_SEP)) {
                return false;
            }
            return true;
        }
        
    }
}
