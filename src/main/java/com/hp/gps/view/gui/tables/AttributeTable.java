package com.hp.gps.view.gui.tables;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * The attribute table of a view: attribute names and values, or the
 * name, operator and value of a software specification.  Each row of
 * column 1 may have its own editor, taken from a RowEditorModel.
 */
public class AttributeTable extends JTable {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /** The column whose rows have their own editors. */
    private static final int ROW_EDITOR_COLUMN = 1;

    protected RowEditorModel rowEditorModel;

    /**
     * Creates an empty attribute table.
     */
    public AttributeTable() {
        super();
        rowEditorModel = null;
    }

    /**
     * Creates an attribute table showing the given model.
     *
     * @param tm the table model
     */
    public AttributeTable(TableModel tm) {
        super(tm);
        rowEditorModel = null;
    }

    /**
     * Sets the model that gives the editor of each row.
     *
     * @param rm the row editor model
     */
    public void setRowEditorModel(RowEditorModel rm) {
        rowEditorModel = rm;
    }

    /**
     * Returns the row's own editor for column 1, when it has one,
     * and the column's editor otherwise.
     */
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor tmpEditor = null;
        if (rowEditorModel != null && column == ROW_EDITOR_COLUMN) {
            tmpEditor = rowEditorModel.getEditor(row);
        }
        if (tmpEditor != null) {
            return tmpEditor;
        }
        return super.getCellEditor(row, column);
    }

    /**
     * Ends the edit of the current cell, if one is being edited.
     *
     * @param commit true to store the edited value in the table,
     *               false to drop it
     */
    public void stopEditing(boolean commit) {
        TableCellEditor editor = getCellEditor();
        if (editor != null) {
            if (commit) {
                editor.stopCellEditing();
            } else {
                editor.cancelCellEditing();
            }
        }
    }
}
