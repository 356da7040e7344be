package com.hp.gps.view.gui.tables;

import java.util.Hashtable;

import javax.swing.table.TableCellEditor;

/**
 * Holds a cell editor for each row of a table, so that every row of
 * the same column can be edited in its own way (combo box, text field
 * with a button, plain text field).  The table asks for the row's
 * editor before it falls back to its column editor.
 */
public class RowEditorModel {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    private Hashtable data;

    /**
     * Creates an empty row editor model.
     */
    public RowEditorModel() {
        data = new Hashtable();
    }

    /**
     * Sets the editor for a row, replacing any editor it had.
     *
     * @param row the row index
     * @param editor the editor for the row
     */
    public void addEditorForRow(int row, TableCellEditor editor) {
        data.put(new Integer(row), editor);
    }

    /**
     * Returns the editor for a row.
     *
     * @param row the row index
     * @return the row's editor, or null if it has none
     */
    public TableCellEditor getEditor(int row) {
        return (TableCellEditor) data.get(new Integer(row));
    }
}
