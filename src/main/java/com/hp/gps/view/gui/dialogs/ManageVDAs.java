/*
 * Provides a modal or modeless dialog where the user edits the variably defined attributes (VDAs)
 * of one SwThingy as rows of a two-column name/value table. The constructor first builds the
 * component layout in jbInit. initializeTable then loads the object's existing VDAs into
 * vdaTableModel and remembers them in vdaList. The row buttons edit only the table model. OK
 * validates the rows with checkTableContents, removes the remembered VDAs from the object's
 * attribute list and adds one SDvda per named row, restoring the list's earlier contents if an add
 * fails. Cancel and closing the window just dispose the dialog, so table edits are discarded.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDvda;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.tables.AttributeTable;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>Title: ManageVDAs
 *
 * <p>Description: ManageVDAs class provides a GUI for the user to append/delete
 *                 variably defined attributes (vda's) to/from an object in the
 *                 hierarchy.
 *
 *                 Class Hierarchy:
 *                     Object
 *                       Component
 *                         Container
 *                           Window
 *                             Dialog
 *                               JDialog
 *                                 ManageVDAs
 *
 * @version         $Revision: 1.37 $
 * @date            $Date: 2004/06/14 21:34:39 $
 *
 */

public class ManageVDAs
    extends JDialog
    implements MouseListener {

    private static String identR="@(#) $Revision: 1.37 $";
    private static String identD="$Date: 2004/06/14 21:34:39 $";

    /**
     * Shared lookup for every label, tooltip, mnemonic and error text in the dialog; being static,
     * it is ready before instance field initializers such as tableHeader run.
     */
    private static GPSmsg  msg = new GPSmsg();

    private Border border1;
    private Border border2;
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private BorderLayout borderLayout4 = new BorderLayout();
    private BorderLayout borderLayout7 = new BorderLayout();
    private BorderLayout borderLayout6 = new BorderLayout();
    JButton appendRowButton = new JButton();
    JButton deleteRowButton = new JButton();
    JButton moveUpButton = new JButton();
    JButton moveDownButton = new JButton();
    JButton helpButton = new JButton();
    JButton cancelButton = new JButton();
    JButton okButton = new JButton();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JLabel spacerLabel1 = new JLabel();
    private JLabel spacerLabel2 = new JLabel();
    private JLabel spacerLabel3 = new JLabel();
    private JPanel mainPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel spacerPanel1 = new JPanel();
    private JPanel spacerPanel2 = new JPanel();
    private JPanel spacerPanel3 = new JPanel();
    private JPanel contentPanel = new JPanel();
    private JPanel okCancelHelpPanel = new JPanel();
    private JPanel buttonPanel2 = new JPanel();
    private JPanel spacerPanel6 = new JPanel();
    private JPanel spacerPanel5 = new JPanel();
    private JPanel spacerPanel4 = new JPanel();
    private JPanel vdaTablePanel = new JPanel();
    private JPanel vdaContentPanel = new JPanel();
    private JPanel vdaGridPanel = new JPanel();
    private JPanel spacerPanel7 = new JPanel();
    private JPanel spacerPanel8 = new JPanel();
    private JPanel spacerPanel9 = new JPanel();
    private JPanel spacerPanel10 = new JPanel();
    private JPanel spacerPanel11 = new JPanel();
    private JScrollPane vdaScrollPane = new JScrollPane();

    /**
     * BLANK pads the object name in the content border title, and checkTableContents also rejects
     * any VDA name that contains it.
     */
    private static final String BLANK = GPScommonConstants.BLANK;
    /**
     * Written into a name cell by the table listener when the typed name clashes with a regular
     * attribute.
     */
    private static final String EMPTY = GPScommonConstants.EMPTY;


    private TitledBorder titledBorder1;
    /**
     * Built in initializeTable and holding every row the user edits; okButton_actionPerformed and
     * checkTableContents read rows from this model, not from any attribute list.
     */
    private DefaultTableModel  vdaTableModel;
    /**
     * This first instance is only what jbInit places in the scroll pane; initializeTable replaces
     * it with a table bound to vdaTableModel.
     */
    private AttributeTable vdaTable = new AttributeTable();
    /**
     * The list returned by selectedSwObj.getAttrList(); OK removes the loaded VDAs from this same
     * list and, if adding a new VDA fails, clears and refills it from a snapshot.
     */
    private List attrList = null;
    /**
     * The VDA attributes found while loading, in table order; OK removes exactly these objects
     * from attrList before adding the rows back.
     */
    private ArrayList vdaList = new ArrayList();
    /**
     * Scratch variable for the loading loop in initializeTable.
     */
    private SwAttribute attr = null;
    private DefaultMutableTreeNode selectedNode = null;
    private SwThingy selectedSwObj = null;
    private StructureTree containmentTree = null;

    private Object[][] attributeData;
    private String swObjName = null;

    /**
     * Localized column titles, name first and value second, matching NAME_COLUMN and VALUE_COLUMN.
     */
    private final Object[] tableHeader = {msg.getString("GPSExplore.colAttrName"),
                                    msg.getString("GPSExplore.colAttrValue")};

    /**
     * Column positions; the listener, OK handler and checkTableContents use the literal indexes 0
     * and 1 with the same meaning.
     */
    private static final int NAME_COLUMN =0;
    private static final int VALUE_COLUMN =1;
    private static final int MAX_COLUMNS =2;

    /**
     * Owner window, kept so the Help button can ask it to show help for this dialog.
     */
    GPSExplore frame;

    /**
     * ManageVDAs constructor
     */
    public ManageVDAs(GPSExplore frame, String title, boolean modal,
                      DefaultMutableTreeNode selectedNode,
                      SwThingy selectedSwObj, StructureTree containmentTree) {

        // Sets owner, title and modality; it must be the first statement of the constructor.
        super(frame, title, modal);
        // Assigned before jbInit runs because jbInit builds the content border title from this
        // object.
        this.selectedSwObj = selectedSwObj;
        try {
                jbInit();
                // Sizes the dialog from the preferred sizes set in jbInit, before any table rows
                // are loaded.
                pack();
        } catch(GPSStructureException gpse) {
                Object[] msgArgs={};
                msg.printString(msg.getString("Common.prefixErr"),
                                "GUI.noWindowErr", msgArgs, System.err);
                // Failing to build the dialog ends the whole process with status 1, after printing
                // the localized error to standard error, not just this dialog.
                System.exit(1);
        }

        this.frame = frame;

        this.containmentTree = containmentTree;
        this.selectedNode = selectedNode;

        // Runs after jbInit because it puts the table into vdaScrollPane and may call
        // appendRowButton.doClick(), whose action listener is only registered in jbInit.
        initializeTable();
        setToolTips();
        setMnemonics();

    } // end of ManageVDAs constructor


    /**
     * Creates all panels, buttons and listeners and nests them; the button column sits beside the
     * table inside a titled content panel, with OK, Cancel and Help along the bottom.
     */
    private void jbInit()
        throws GPSStructureException {

        titledBorder1 = new TitledBorder(BorderFactory.createLineBorder
            (new Color(153, 153, 153), 2),"");

        // String concatenation turns the object into its string form, so a null selectedSwObj
        // would show the text null as the title.
        border1 = new TitledBorder(BorderFactory.createLineBorder
            (new Color(153, 153, 153), 1), BLANK +
            selectedSwObj + BLANK);

        mainPanel.setLayout(borderLayout1);
        contentPanel.setLayout(borderLayout2);
        contentPanel.setBorder(border1);
        buttonPanel.setLayout(borderLayout3);

        // Each button's action listener only forwards to its matching _actionPerformed method.
        helpButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    helpButton_actionPerformed(e);
                }
        });

        // Each button also gets its own focus listener object built with a reference to this
        // dialog.
        helpButton.addFocusListener(new ManageVDAsHelpButtonFocusListener(this));

        helpButton.setText(msg.getString("GUI.help"));
        cancelButton.setText(msg.getString("GUI.cancel"));

        cancelButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelButton_actionPerformed(e);
                }
        });

        cancelButton.addFocusListener(new ManageVDAsCancelButtonFocusListener(this));

        buttonPanel2.setLayout(borderLayout4);
        // Making OK the root pane's default button lets Enter trigger okButton_actionPerformed
        // when the focused component does not consume the key itself.
        getRootPane().setDefaultButton( okButton );
        okButton.setSelected(true);
        okButton.setText(msg.getString("GUI.ok"));

        okButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okButton_actionPerformed(e);
                }
        });

        okButton.addFocusListener(new ManageVDAsOkButtonFocusListener(this));

        // These 5x5 panels act as margins around the OK/Cancel/Help row.
        spacerPanel4.setPreferredSize(new Dimension(5, 5));
        spacerPanel5.setPreferredSize(new Dimension(5, 5));
        spacerPanel6.setPreferredSize(new Dimension(5, 5));

        spacerLabel3.setText(BLANK);
        // Fixed-size blank labels reserve vertical gaps in the button column; setting preferred,
        // minimum and maximum keeps GridBagLayout from resizing them.
        spacerLabel3.setPreferredSize(new Dimension(105, 40));
        spacerLabel3.setMinimumSize(new Dimension(105, 40));
        spacerLabel3.setMaximumSize(new Dimension(105, 40));

        spacerLabel2.setMaximumSize(new Dimension(99, 40));
        spacerLabel2.setMinimumSize(new Dimension(99, 40));
        spacerLabel2.setPreferredSize(new Dimension(99, 40));
        spacerLabel2.setText(BLANK);

        spacerLabel1.setMaximumSize(new Dimension(99, 40));
        spacerLabel1.setMinimumSize(new Dimension(99, 40));
        spacerLabel1.setPreferredSize(new Dimension(99, 40));
        spacerLabel1.setText(BLANK);

        vdaTablePanel.setLayout(borderLayout6);
        vdaContentPanel.setLayout(gridBagLayout1);
        vdaGridPanel.setLayout(borderLayout7);


        moveUpButton.setText(msg.getString("ManageVDAs.moveUp"));

        moveUpButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    moveUpButton_actionPerformed(e);
                }
        });

        moveUpButton.addFocusListener(new ManageVDAsMoveUpButtonFocusListener(this));

        // With all three sizes equal and fill NONE in the grid, the row buttons stay a uniform
        // 105x27.
        moveUpButton.setPreferredSize(new Dimension(105, 27));
        moveUpButton.setMinimumSize(new Dimension(105, 27));
        moveUpButton.setMaximumSize(new Dimension(105, 27));

        moveDownButton.setMaximumSize(new Dimension(105, 27));
        moveDownButton.setMinimumSize(new Dimension(105, 27));
        moveDownButton.setPreferredSize(new Dimension(105, 27));
        moveDownButton.setText(msg.getString("ManageVDAs.moveDown"));

        moveDownButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    moveDownButton_actionPerformed(e);
                }
        });

        moveDownButton.addFocusListener(new ManageVDAsMoveDownButtonFocusListener(this));

        deleteRowButton.setText(msg.getString("ManageVDAs.deleteRow"));

        deleteRowButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    deleteRowButton_actionPerformed(e);
                }
        });

        deleteRowButton.addFocusListener(new ManageVDAsDeleteRowButtonFocusListener(this));

        deleteRowButton.setPreferredSize(new Dimension(105, 27));
        deleteRowButton.setMinimumSize(new Dimension(105, 27));
        deleteRowButton.setMaximumSize(new Dimension(105, 27));

        appendRowButton.setText(msg.getString("ManageVDAs.appendRow"));

        appendRowButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    appendRowButton_actionPerformed(e);
                }
        });

        appendRowButton.addFocusListener(new ManageVDAsAppendRowButtonFocusListener(this));

        appendRowButton.setPreferredSize(new Dimension(105, 27));
        appendRowButton.setMinimumSize(new Dimension(105, 27));
        appendRowButton.setMaximumSize(new Dimension(105, 27));
        spacerPanel9.setPreferredSize(new Dimension(5, 5));

        spacerPanel11.setMaximumSize(new Dimension(5, 5));
        spacerPanel11.setMinimumSize(new Dimension(5, 5));
        spacerPanel11.setPreferredSize(new Dimension(5, 5));
        // The table area takes the centre of the content pane and the button row sits at the
        // bottom.
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(buttonPanel2, BorderLayout.CENTER);
        // Placing the panel in the EAST slot right-aligns OK, Cancel and Help; the add order below
        // sets their left-to-right order.
        buttonPanel2.add(okCancelHelpPanel, BorderLayout.EAST);
        okCancelHelpPanel.add(okButton, null);
        okCancelHelpPanel.add(cancelButton, null);
        okCancelHelpPanel.add(helpButton, null);
        buttonPanel.add(spacerPanel6, BorderLayout.NORTH);
        buttonPanel.add(spacerPanel5, BorderLayout.SOUTH);
        buttonPanel.add(spacerPanel4, BorderLayout.EAST);
        mainPanel.add(spacerPanel1, BorderLayout.NORTH);
        mainPanel.add(spacerPanel2, BorderLayout.WEST);
        mainPanel.add(spacerPanel3, BorderLayout.EAST);
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(vdaContentPanel, BorderLayout.CENTER);
        vdaGridPanel.add(vdaTablePanel, BorderLayout.CENTER);
        vdaTablePanel.add(vdaScrollPane, BorderLayout.CENTER);
        vdaGridPanel.add(spacerPanel11, BorderLayout.EAST);
        // Shows the placeholder table; initializeTable later swaps in the real one.
        vdaScrollPane.getViewport().add(vdaTable, null);
        // Grid column 1 holds the button column: spacer (row 0), Append (1), Delete (3), spacer
        // (4), Move Up (5), Move Down (6) and spacer (7). Delete and Move Up each have weighty 0.5
        // and are anchored north and south, so extra height opens up between them.
        vdaContentPanel.add(moveUpButton, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.5
                ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(2, 4, 0, 4), 0, 0));
        vdaContentPanel.add(deleteRowButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.5
                ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 4, 0, 4), 0, 0));
        vdaContentPanel.add(spacerLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        vdaContentPanel.add(appendRowButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        vdaContentPanel.add(spacerLabel2, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        vdaContentPanel.add(moveDownButton, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        vdaContentPanel.add(spacerLabel3, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(spacerPanel7, BorderLayout.SOUTH);
        contentPanel.add(spacerPanel8, BorderLayout.WEST);
        contentPanel.add(spacerPanel9, BorderLayout.EAST);
        contentPanel.add(spacerPanel10, BorderLayout.NORTH);
        // The table panel fills column 0 across all 9 grid rows with fill BOTH, so it takes the
        // remaining width and height.
        vdaContentPanel.add(vdaGridPanel, new GridBagConstraints(0, 0, 1, 9, 0.5, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));



        // Runs last in jbInit because it only reaches components already in the hierarchy at the
        // time of the call.
        setAllComponentsMouseListener(this);
    } // end of jbInit


    /**
     * This method processes the window events for the ManageVDAs dialog box.
     *
     * @param   e WindowEvent object
     *
     * @return  No return value
     */
    protected void processWindowEvent (WindowEvent e) {
        // Closing the Dialog
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Because super.processWindowEvent is not called, window events are not delivered to
            // any WindowListeners; closing is handled here by dispose alone, which applies
            // nothing, the same as Cancel.
            dispose();
        }
    }

    /**
     * Creates the table and adds it into the scrollpane
     *
     * @param   No parameters
     *
     * @return  No return value
     */
    private void initializeTable() {
        // The model starts with the two column titles; rows for existing VDAs are added further
        // down.
        vdaTableModel = new DefaultTableModel(attributeData, tableHeader);
        vdaTable = new AttributeTable(vdaTableModel);
	// A viewport shows one view, so adding here replaces the placeholder table that jbInit put in.
	vdaScrollPane.getViewport().add(vdaTable, null);
	vdaTable.getTableHeader().setUpdateTableInRealTime(true);
	// Columns cannot be reordered, which keeps name in column 0 and value in column 1 as the fixed
	// indexes require.
	vdaTable.getTableHeader().setReorderingAllowed(false);
	vdaTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	// Single selection lets every row button act on exactly one getSelectedRow() value.
	vdaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Rejects a name that matches a regular, non-VDA attribute of the object, after any model
        // change to a row. For example, if getAttr("x") returns a non-VDA attribute and the user
        // types x into row 2, an error is shown and row 2's name cell is cleared.
        vdaTable.getModel().addTableModelListener(
            new TableModelListener() {
                public void tableChanged(TableModelEvent e) {
                    vdaTable.getCellEditor();
                        // The bounds check skips events whose first row is not a real row, such as
                        // TableModelEvent.HEADER_ROW (-1) for structure changes.
                        if((e.getFirstRow() < vdaTable.getRowCount()) &&
                            (e.getFirstRow() >= 0)){
                            String name = (String)vdaTable.getValueAt(e.getFirstRow(), 0);
                            if (GPSUtils.stringNotEmpty(name)){
                                SwAttribute vdaAttr = selectedSwObj.getAttr(name);
                                if(vdaAttr != null && !vdaAttr.isVDA()){
                                    // Name clashes with a regular (non-VDA) attribute
                                    JOptionPane.showMessageDialog(mainPanel,
                                        msg.getString("ManageVDAs.duplicateAttr1") + name +
                                        msg.getString("ManageVDAs.duplicateAttr2") + "\n" +
                                        msg.getString("ManageVDAs.duplicateAttr3"),
                                        msg.getString("ManageVDAs.duplicateAttrTitle"),
                                        JOptionPane.ERROR_MESSAGE);
                                    // Clearing the cell fires another model event, so this
                                    // listener runs again for the same row.
                                    vdaTable.setValueAt(EMPTY,e.getFirstRow(),0);
                                    return;
                                }
                            }
                        }
                }
            }
        );


        // If the object returns no list, no rows are loaded and no blank row is appended, so the
        // table stays empty.
        attrList = selectedSwObj.getAttrList();
        if (attrList != null){
                for(int i = 0; i < attrList.size(); i++){
                        attr = (SwAttribute)attrList.get(i);
                        // Only VDAs are shown, and each one shown is also remembered in vdaList so
                        // OK can remove it.
                        if(attr.isVDA()){
                            Object[] data = {attr.getName(), attr.getValue()};
                            vdaTableModel.addRow(data);
                            vdaList.add(attr);
                        }
                }

                // Selects row 0, or else, when there are no VDAs, clicks Append so the user starts
                // with one blank row.
                if (vdaTableModel.getRowCount() > 0){
                    // To select the first row by default
                    vdaTable.setRowSelectionInterval(0,0);
                }else {
                    // Add a row to the table
                    appendRowButton.doClick();
                }
        }
    }


    /**
     * If a row is selected, appends a blank row after the selected row.
     * Else appends a row to the end of the table
     *
     * @param   ActionEvent
     *
     * @return  No return value
     */
    void appendRowButton_actionPerformed(ActionEvent e) {
        // Inserts a blank {null, null} row and selects it. getSelectedRow() is -1 with no
        // selection, and isRowSelected(-1) is false. For example, with 3 rows and row 1 selected,
        // a row is inserted at 2 and selected; with no selection, one is added at index 3, the old
        // row count, and selected.
        Object[] temp = {null, null};
        int rowCount = vdaTable.getRowCount();
        int currentRow = vdaTable.getSelectedRow();

        if (vdaTable.isRowSelected(currentRow)) {
            vdaTableModel.insertRow(currentRow + 1, temp);
            vdaTable.setRowSelectionInterval(currentRow + 1, currentRow + 1);
        } else {
            vdaTableModel.addRow(temp);
            vdaTable.setRowSelectionInterval(rowCount, rowCount);
        }
    }

    /**
     * Deletes a selected row
     *
     * @param   ActionEvent
     *
     * @return  No return value
     */
    private void deleteRowButton_actionPerformed(ActionEvent e) {
        // The row count is read before removal. Selection then moves to the row above, or stays on
        // row 0 if rows remain. With 3 rows and row 2 selected, row 1 becomes selected. With 3
        // rows and row 0 selected, the new row 0 is selected. Deleting the only row leaves nothing
        // selected.
        int rowCount = vdaTable.getRowCount();
        int currentRow = vdaTable.getSelectedRow();
        if (vdaTable.isRowSelected(currentRow)){
            vdaTableModel.removeRow(currentRow);
            if (currentRow >= 1){
                vdaTable.setRowSelectionInterval(currentRow - 1, currentRow - 1);
            }else if(currentRow == 0 && rowCount - 1> 0){
                vdaTable.setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     * Moves the selected row one row up in the table
     *
     * @param   ActionEvent
     *
     * @return  No return value
     */
    void moveUpButton_actionPerformed(ActionEvent e) {
        // Swaps the selected row with the one above and keeps it selected; the top row and the
        // case of no selection are ignored. For example, a selected row 3 becomes row 2.
        int currentRow = vdaTable.getSelectedRow();
        if (vdaTable.isRowSelected(currentRow)){
            if (currentRow > 0){
                vdaTableModel.moveRow(currentRow, currentRow, currentRow -1);
                vdaTable.setRowSelectionInterval(currentRow - 1, currentRow - 1);
            }
        }
    }

    /**
     * Moves the selected row one row down in the table
     *
     * @param   ActionEvent
     *
     * @return  No return value
     */
    void moveDownButton_actionPerformed(ActionEvent e) {
        // Swaps the selected row with the one below; the last row is ignored by the check against
        // rowCount - 1. With 4 rows and row 1 selected, the row moves to index 2 and index 2 is
        // selected.
        int rowCount = vdaTable.getRowCount();
        int currentRow = vdaTable.getSelectedRow();
        if (vdaTable.isRowSelected(currentRow)){
            if (currentRow >= 0 && currentRow < (rowCount -1)){
                vdaTableModel.moveRow(currentRow, currentRow, currentRow + 1);
                if (currentRow + 1 == rowCount){
                        vdaTable.setRowSelectionInterval(currentRow, currentRow);
                }else {
                        vdaTable.setRowSelectionInterval(currentRow + 1, currentRow + 1);
                }
            }
        }
    }

    /**
     * This method adds VDAs the tables and adds it as an Attribute
     * to the selected node
     *
     * @param   ActionEvent
     *
     * @return  No return value
     */
    private void okButton_actionPerformed(ActionEvent e) {
        // checkTableContents has already shown its message and selected the offending row when it
        // returns true, so the dialog simply stays open.
        boolean error = false;


        // Check the table for errors
        error = checkTableContents();

        // Proceed only if the table has no errors
        if (!error) {

            // Remove old VDAs and add new ones
            List oldAttrs = (attrList != null) ? new ArrayList(attrList) : null;
            // List.remove(Object) removes the first element equal to each remembered VDA, taking
            // out the originals before the table's rows are added back.
            if(attrList != null && vdaList != null){
                for(int i = 0; i < vdaList.size(); i++){
                    attrList.remove(vdaList.get(i));
                }

            }

            // Rows are added top to bottom, so the order set with Move Up and Move Down is the
            // order of the addAttr calls.
            for (int i=0; i < vdaTable.getRowCount(); i++) {

                String vdaName = (String) vdaTableModel.getValueAt(i,0);
                String vdaValue = (String) vdaTableModel.getValueAt(i,1);


                // Rows with an empty name are skipped, including rows with both cells empty, which
                // checkTableContents allows.
                if(GPSUtils.stringNotEmpty(vdaName)){
                    try{
                        // Either creating the SDvda or adding it may throw GPSStructureException;
                        // the handler reports this with the reservedKeyword message naming that
                        // row's name.
                        SDvda newAttr = new SDvda(vdaName, vdaValue);
                        selectedSwObj.addAttr(newAttr);
                    }catch(GPSStructureException gpse){
                        // Restore the attributes as they were before OK
                        if(oldAttrs != null){
                            // Restores attrList to the snapshot taken before the old VDAs were
                            // removed, undoing both the removals and any rows already added; the
                            // table is untouched so the user can correct it.
                            attrList.clear();
                            attrList.addAll(oldAttrs);
                        }
                        Object[] objs = {vdaName};
                        JOptionPane.showMessageDialog(this, msg.getString
                            ("ManageVDAs.reservedKeyword", objs), msg.getString
                            ("ManageVDAs.reservedKeywordTitle"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            }
            // The dialog closes only after every named row has been added.
            dispose();
        }
    } // end of okButton_actionPerformed method


    // Method used by "okButton_actionPerformed" method
    private boolean checkTableContents() {
        // Returns true at the first problem found, after selecting the row and showing a message.
        // The checks are: a value with no name, a name containing BLANK, and a name used more than
        // once. Rows are read straight from the model's data vector.
        ArrayList dupList = new ArrayList();
        java.util.Vector dataVector = null;
        java.util.Vector rowVector = null;
        boolean error = false;

        int rows = vdaTableModel.getRowCount();
        vdaTableModel.getColumnCount();
        int[] dupArray = new int[rows];
        String nameValue = null;
	String valueValue = null;
        String listValue = null;
        int firstIndex = 0;
        int lastIndex = 0;

        dataVector = vdaTableModel.getDataVector();
        // Rows are checked in order and the first failing row stops the scan, so later rows are
        // not examined.
        for(int i = 0; i < rows; i++){
            rowVector = (java.util.Vector)dataVector.get(i);
            nameValue  = (String)rowVector.get(0);
            valueValue = (String)rowVector.get(1);
	    if(GPSUtils.stringIsEmpty(nameValue) && GPSUtils.stringNotEmpty(valueValue)){
                vdaTable.setRowSelectionInterval(i,i);
                JOptionPane.showMessageDialog(this, msg.getString("ManageVDAs.missingVDAName"),
                    msg.getString("ManageVDAs.missingVDANameTitle"), JOptionPane.ERROR_MESSAGE);
                return true;
            }

	    // There should be no blanks in the VDA name
	    if (GPSUtils.stringNotEmpty(nameValue) && (nameValue.indexOf(BLANK) >= 0) ) {
                vdaTable.setRowSelectionInterval(i,i);
                JOptionPane.showMessageDialog(this, msg.getString("ManageVDAs.vdaNameHasSpace"),
                    msg.getString("ManageVDAs.hasSpace"), JOptionPane.ERROR_MESSAGE);
                return true;
	    }

            if(GPSUtils.stringNotEmpty(nameValue)){
                // Only non-empty names are collected, so positions in dupList are not table row
                // numbers; searchTable is used to find the row to select.
                dupList.add((String)rowVector.get(0));
            }
        }
        if(dupList.size() > 0){
            // A name is a duplicate when its first and last positions differ, and comparison is
            // case-sensitive. For example, names a, b, a give positions 0 and 2 for a, so the
            // check fails on the first pass.
            for (int i=0; i < dupList.size(); i++){
                listValue = (String)dupList.get(i);
                firstIndex = dupList.indexOf(listValue);
                lastIndex = dupList.lastIndexOf(listValue);
                if(firstIndex != lastIndex){
                    int dupRow = searchTable(listValue);
                    // Falls back to selecting row 0 if no cell holds the name.
                    if(dupRow == -1){
                        vdaTable.setRowSelectionInterval(0,0);
                    }else{
                        vdaTable.setRowSelectionInterval(dupRow,dupRow);
                    }
                    JOptionPane.showMessageDialog(this, msg.getString("ManageVDAs.duplicateValue"),
                        msg.getString ("ManageVDAs.duplicateVDA"), JOptionPane.ERROR_MESSAGE);
                    return true;
                }
            }
            return error;
        }
        return error;
    }


    //  Returns the first row of the VDA AttributeTable that has a cell equal
    //  to the given value, or -1 if there is none
    private int searchTable(String searchValue){
        // Scans rows top to bottom and, within a row, every column. A value cell equal to the text
        // therefore also matches, and the returned row is the first holding that text in either
        // column.
        int rows = vdaTable.getRowCount();
        int columns = vdaTable.getColumnCount();
        int rowValue = -1;
        Object value  = null;

        for(int i = 0; i < rows; i++){
            for(int j = 0; j < columns; j++){
                value = vdaTable.getValueAt(i,j);
                // Null-safe comparison; with a non-null search value, null cells never match.
                if((value == null ? searchValue == null : value.equals(searchValue))){
                    return i;
                }
            }
        }
        return rowValue;
    }

    /**
     * Cancels any update, and returns to the GPSExplore GUI.
     *
     * @param   ActionEvent
     *
     * @return  No return value
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        // All edits live only in the table model until OK, so disposing here leaves the object's
        // attributes unchanged.
        dispose();
    } // end of cancelButton_actionPerformed method


    /**
     * Opens the help window for this dialog box.
     *
     * @param   ActionEvent
     *
     * @return  No return value
     */
    private void helpButton_actionPerformed(ActionEvent e) {

        // The help topic id comes from the message bundle, and the owner frame opens help with
        // this dialog as parent.
        String helpID = msg.getString("cshLinks.vdaDialog");
        frame.showHelp(this, true, helpID);

    } // end of helpButton_actionPerformed method

    /**
     * Attach the Mouse Listener to all the components within the dialog box
     *
     * @param   Component
     *
     * @return  No return value
     */
    public void setAllComponentsMouseListener(Component comp) {

        // add the event to this component
        comp.addMouseListener(this);

        // are there any containees?
        if (comp instanceof Container) {
            // yes, access them
            Component[] children = ((Container)comp).getComponents();
            // cycle them and call method again for each component found
            for(int i = 0; i < children.length; i++) {
                // Walks the component tree depth-first, adding this listener once per component
                // per call; calling it again on the same tree would deliver each mouse event
                // twice.
                setAllComponentsMouseListener(children[i]);
            }
        }
    }

    /**
     * Processing the mouse exit event on the component
     *
     * @param  MouseEvent
     *
     * @return No return value
     */
    public void mouseExited(MouseEvent event) {

        TableModelEvent modelEvent = null;

        // If a table is in edit mode, exit the editor
        if (vdaTable.isEditing()) {
            // Stopping the editor commits the text being typed into the model, which fires the
            // clash check and makes sure OK reads the typed value. It runs because the pointer
            // left any component in the dialog.
            vdaTable.getCellEditor().stopCellEditing();
        }
    }


    /**
     * Processing the mouse entered event on the component
     *
     * @param  MouseEvent
     *
     * @return No return value
     */
    public void mouseEntered(MouseEvent event) {}


    /**
     * Processing the mouse mouseReleased event on the component
     *
     * @param  MouseEvent
     *
     * @return No return value
     */
    public void mouseReleased(MouseEvent event) {}


    /**
     * Processing the mouse mousePressed event on the component
     *
     * @param  MouseEvent
     *
     * @return No return value
     */
    public void mousePressed(MouseEvent event) {}


    /**
     * Processing the mouse mouseClicked event on the component
     *
     * @param  MouseEvent
     *
     * @return No return value
     */
    public void mouseClicked(MouseEvent event) {
        TableModelEvent modelEvent = null;

        // If a table is in edit mode, exit the editor
        if (vdaTable.isEditing()) {
            // Same commit as in mouseExited, done on any click inside the dialog.
            vdaTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Sets the ToolTip text of the buttons.
     *
     * @param
     *
     * @return void
     */
    private void setToolTips(){

	// Only Append and Delete get tooltips.
	appendRowButton.setToolTipText(msg.getString("ToolTip.appendRowButton"));
	deleteRowButton.setToolTipText(msg.getString("ToolTip.deleteRowButton"));

    } // setToolTips

    /**
     * Sets the Mnemonics for all buttons.
     *
     * @param
     *
     * @return void
     */
    private void setMnemonics(){

	// Each mnemonic character comes from the message bundle, so the keys follow the current
	// localization.
	helpButton.setMnemonic(msg.getChar("ManageVDAsMnemonic.helpButton"));
	cancelButton.setMnemonic(msg.getChar("ManageVDAsMnemonic.cancelButton"));
	okButton.setMnemonic(msg.getChar("ManageVDAsMnemonic.okButton"));
	moveUpButton.setMnemonic(msg.getChar("ManageVDAsMnemonic.moveUpButton"));
	moveDownButton.setMnemonic(msg.getChar("ManageVDAsMnemonic.moveDownButton"));
	deleteRowButton.setMnemonic(msg.getChar("ManageVDAsMnemonic.deleteRowButton"));
	appendRowButton.setMnemonic(msg.getChar("ManageVDAsMnemonic.appendRowButton"));

    } // setMnemonics


} // end of class Manage VDAs
