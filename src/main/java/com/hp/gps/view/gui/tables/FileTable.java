/*
 * Extends JTable so that cells in column 2 can each use a row-specific editor from a
 * RowEditorModel. Every constructor except the one taking a RowEditorModel leaves that model null,
 * so the table behaves like a plain JTable until setRowEditorModel is called.
 */
package com.hp.gps.view.gui.tables;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class FileTable extends JTable
{

    private static String identR = "@(#) $Revision: 1.2 $";
    private static String identD = "$Date: 2003/11/07 16:58:05 $";
    
	protected RowEditorModel rowEditorModel;

	public FileTable()
	{
		super();
		rowEditorModel = null;
	}

	public FileTable(TableModel tm)
	{
		super(tm);
		rowEditorModel = null;
	}

	public FileTable(
		TableModel tm,
		TableColumnModel cm)
	{
		super(tm, cm);
		rowEditorModel = null;
	}

	public FileTable(
		TableModel tm,
		TableColumnModel cm,
		ListSelectionModel sm)
	{
		super(tm, cm, sm);
		rowEditorModel = null;
	}

	public FileTable(int numRows, int numColumns)
	{
		super(numRows, numColumns);
		rowEditorModel = null;
	}

	public FileTable(Vector rowData, Vector columnNames)
	{
		super(rowData, columnNames);
		rowEditorModel = null;
	}

	public FileTable(Object[][] rowData, Object[] columnNames)
	{
		super(rowData, columnNames);
		rowEditorModel = null;
	}

	public FileTable(TableModel tm, RowEditorModel rm)
	{
		// Null column and selection models make JTable create its default ones.
		super(tm, null, null);
		rowEditorModel = rm;
	}

	public void setRowEditorModel(RowEditorModel rm)
	{
		rowEditorModel = rm;
	}

	public RowEditorModel getRowEditorModel()
	{
		return rowEditorModel;
	}

	public TableCellEditor getCellEditor(int row, int column)
	{
        TableCellEditor tmpEditor = null;
		// Column 2 uses the per-row editor when one is available.
		if (rowEditorModel != null && column ==2 )
			tmpEditor = rowEditorModel.getEditor(row);
		// A null editor from the model, say for row 5 with no entry, falls back to JTable's
		// per-class editor. The column is a view index, so reordering columns changes which column
		// gets the row editors.
		if (tmpEditor != null)
			return tmpEditor;
        else return super.getCellEditor(row, column);
	}
}
