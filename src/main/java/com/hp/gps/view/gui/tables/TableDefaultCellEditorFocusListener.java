package com.hp.gps.view.gui.tables;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.CellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Focus listener on the text field of the editor.
 * Reports the edited attribute value when focus leaves the table.
 */
class TableDefaultCellEditorFocusListener extends FocusAdapter
{

    TableDefaultCellEditorFocusListener (TableDefaultCellEditor tableDefaultCellEditor) {
        owner = tableDefaultCellEditor ;
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        owner.menuStates.disableCutCopyPaste(null) ;
        // Turn off flag indicating cell editor activated due to focus on combo.
        owner.currentView.setComboFocus(false) ;
    }


    @Override
    public void focusLost(FocusEvent e)
    {
        // Ignore the focus loss when the table is no longer editing.
        if (!owner.table.isEditing()) return ;  // ===>>>
                              
        // Turn off flag indicating cell editor activated due to focus on combo.
        owner.currentView.setComboFocus(false) ;
        
        Component oppositeParent = null ;
        // This is non-null here because the table is editing; its value, not the table model, is
        // what gets reported.
        CellEditor editor = owner.table.getCellEditor() ;
        
        Component oppositeComponent = e.getOppositeComponent() ;
        if (oppositeComponent != null) {
            oppositeParent = oppositeComponent.getParent() ;
        } else {
            oppositeParent = new JTextField() ;  // A way to bypass the if test.
        }
        // Do not activate if it is a viewport or table (another table cell)
        if ((!(oppositeComponent instanceof AttributeTable)) &&
            (!(oppositeParent instanceof JScrollPane))) {

            // getSelectedRow returns -1 when nothing is selected, and that case is skipped.
            if (owner.table.getSelectedRow() < owner.table.getRowCount() &&
                owner.table.getSelectedRow() >= 0) {
                String attrName  = (String) owner.table.getValueAt(owner.table.getSelectedRow(),0) ;
                String attrValue = (String) editor.getCellEditorValue() ;

                // The operator is only read when the table has more than two columns.
                String operator = null ;
                // When there are more than two columns, column 1 holds the operator; the value
                // itself always comes from the editor.
                if (owner.table.getColumnCount() > 2)
                    operator = (String) owner.table.getValueAt(owner.table.getSelectedRow(),1) ;

                owner.currentView.attrTableChanged(owner.assocSwObj, attrName, attrValue, operator) ;
            }
            // Canceling rather than stopping leaves the table model unchanged, so the edited value
            // goes out only through attrTableChanged.
            owner.table.getCellEditor().cancelCellEditing();
            owner.currentView.treeValueChanged() ;
        }
    }

    private final TableDefaultCellEditor owner ;
}
