package com.hp.gps.view.gui.tables;

import javax.swing.table.DefaultTableModel;

/**
 * The table model of an attribute table that is only shown, not
 * edited: the attributes of a depot, a dependency set, or a software
 * specification seen under a dependency or contents element.
 */
public class ViewSpecTableModel extends DefaultTableModel {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /**
     * Creates a model holding the given rows.
     *
     * @param data the rows of the table
     * @param columnNames the column headers
     */
    public ViewSpecTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    /**
     * Returns false: no cell of the table is editable.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
