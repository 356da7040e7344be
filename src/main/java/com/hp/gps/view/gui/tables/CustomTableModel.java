package com.hp.gps.view.gui.tables;

import javax.swing.table.DefaultTableModel;

/**
 * The table model of an attribute table that the user may edit.
 * The first column holds the attribute names and is not editable;
 * the other columns (operator, value) are.
 */
public class CustomTableModel extends DefaultTableModel {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /** The column of the attribute names. */
    private static final int NAME_COLUMN = 0;

    /**
     * Creates a model holding the given rows.
     *
     * @param data the rows of the table
     * @param columnNames the column headers
     */
    public CustomTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    /**
     * Returns true for every cell but those of the name column.
     */
    public boolean isCellEditable(int row, int column) {
        return column != NAME_COLUMN;
    }
}
