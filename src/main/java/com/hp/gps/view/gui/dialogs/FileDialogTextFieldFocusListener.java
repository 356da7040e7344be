package com.hp.gps.view.gui.dialogs;

import com.hp.gps.view.gui.tables.FileTable;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.CellEditor;
import javax.swing.JTable;

/**
 * A <code>FocusListener</code> used in conjunction with the attribute
 * tables' cell editors of the FileDialog.
 */
class FileDialogTextFieldFocusListener extends FocusAdapter
{
	private final FileDialog owner;
	
	FileDialogTextFieldFocusListener(FileDialog dialog)
	{
		this.owner = dialog;
	}
	
	public void focusGained(FocusEvent e)
	{
	}
	/**
	 * Stops cell editing on the file or directory attribute table.
	 * If focus moves to a table, or nothing is being edited, nothing is done.
	 */
	public void focusLost(FocusEvent e)
	{
		// The opposite component is null when focus leaves the window; null matches neither type,
		// so editing is stopped.
		Component couldBeFileTable = e.getOppositeComponent();
		// Editors are fetched up front but used only after isEditing confirms that one exists.
		CellEditor thisEditor = owner.fileAttrTable.getCellEditor();
		CellEditor dirEditor  = owner.dirAttrTable.getCellEditor();
		if(couldBeFileTable instanceof FileTable)
		{
			// Do nothing
		}
		else if(couldBeFileTable instanceof JTable)
		{
			// Do nothing.
		}
		else
		{
			// At most one editor is stopped; the file table comes first when both are editing.
			if (owner.fileAttrTable.isEditing()) 
			{
				thisEditor.stopCellEditing();
			}
			else if (owner.dirAttrTable.isEditing())
			{
				dirEditor.stopCellEditing();
			}
		}
	}
}
