package com.hp.gps.view.gui.tables;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.CellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Focus listener on the text component of the editor.
 * Reports the edited attribute value when focus leaves the table.
 */
class TextFieldButtonCellEditorFocusListener extends FocusAdapter
{

    TextFieldButtonCellEditorFocusListener (TextFieldButtonCellEditor textFieldButtonCellEditor) {
        owner = textFieldButtonCellEditor ;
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
        // Ignore the focus loss while the dialog button is being handled.
        if (owner.table.isEditing() && !owner.buttonPressed) {
            // Turn off flag indicating cell editor activated due to focus on combo.
            owner.currentView.setComboFocus(false) ;

            Component oppositeParent = null ;
            // This is non-null because the table is editing, and it is read before canceling.
            CellEditor editor = owner.table.getCellEditor() ;
            Component oppositeComponent = e.getOppositeComponent() ;
            if (oppositeComponent != null) {
                oppositeParent = oppositeComponent.getParent() ;
            } else {
                oppositeParent = new JTextField() ;  // A way to bypass the if test.
            }
            // Do not activate if it is a viewport, table or panel (another table cell)
            if ((!(oppositeComponent instanceof AttributeTable)) &&
                (!(oppositeParent instanceof JScrollPane)) && 
                (!(oppositeParent instanceof JPanel))) {

                // A -1 selection is skipped; the value comes from the editor and no operator is
                // sent.
                if (owner.table.getSelectedRow() < owner.table.getRowCount() &&
                    owner.table.getSelectedRow() >= 0) {
                    String attrName  = (String) owner.table.getValueAt(owner.table.getSelectedRow(),0) ;
                    String attrValue = (String) editor.getCellEditorValue() ;
                    owner.currentView.attrTableChanged(owner.assocSwObj, attrName, attrValue, null) ;
                }
                // Canceling leaves the table model unchanged, so the value goes out only through
                // attrTableChanged.
                owner.table.getCellEditor().cancelCellEditing();
                owner.currentView.treeValueChanged() ;
            }
        }// end if isEditing
    }

    private final TextFieldButtonCellEditor owner ;
}
