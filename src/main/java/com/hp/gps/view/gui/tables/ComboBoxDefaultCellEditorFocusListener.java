package com.hp.gps.view.gui.tables;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.CellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Focus listener on the combo box editor and its components.
 * Reports the edited attribute value when focus leaves the table.
 */
class ComboBoxDefaultCellEditorFocusListener extends FocusAdapter
{
    int selectedRow ;

    ComboBoxDefaultCellEditorFocusListener (ComboBoxDefaultCellEditor comboBoxDefaultCellEditor) {
        owner = comboBoxDefaultCellEditor ;
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        // The row is taken when focus arrives, so focusLost reports the row that was being edited
        // even if the selection moves later.
        selectedRow = owner.table.getSelectedRow() ;
        // Turn off flag indicating cell editor activated due to focus on combo.
        owner.currentView.setComboFocus(false) ;
        owner.menuStates.disableCutCopyPaste(null) ;
    }


    @Override
    public void focusLost(FocusEvent e)
    {
        // Turn off flag indicating cell editor activated due to focus on combo.
        owner.currentView.setComboFocus(false) ;

        Component oppositeParent = null ;
        CellEditor editor = owner.table.getCellEditor() ;
        Component oppositeComponent = e.getOppositeComponent() ;
        // With no opposite component, a new JTextField parent is used; it passes both tests below,
        // so the value is still reported.
        if (oppositeComponent != null) {
            oppositeParent = oppositeComponent.getParent() ;
        } else {
            oppositeParent = new JTextField() ;  // A way to bypass the if test.
        }
        // Do not activate if it is a viewport or table (another table cell)
        if ((!(oppositeComponent instanceof AttributeTable)) &&
            (!(oppositeParent instanceof JScrollPane))) {
            // Only tables with fewer than three columns are reported, and only for a row inside
            // the table; the value comes from table column 1, not the editor, and no operator is
            // sent.
            if ((selectedRow < owner.table.getRowCount()) &&
                (selectedRow >= 0) &&
                (owner.table.getColumnCount() < 3))
            {
                String attrName  = (String) owner.table.getValueAt(selectedRow,0) ;
                String attrValue = (String) owner.table.getValueAt(selectedRow,1) ;
                owner.currentView.attrTableChanged(owner.assocSwObj, attrName, attrValue, null) ;
            }

            // The table may no longer have an editor by the time focus is lost, so cancel only
            // when one exists.
            if (editor != null) {
                editor.cancelCellEditing();
            }
            owner.currentView.treeValueChanged() ;
        }
    }

    private final ComboBoxDefaultCellEditor owner ;
}
