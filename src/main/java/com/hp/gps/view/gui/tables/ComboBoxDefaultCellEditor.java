/*
 * Wraps a combo box as a table cell editor and hooks focus listeners onto it, so that leaving the
 * cell pushes the selected row's attribute name and value to the view, cancels editing and
 * refreshes the tree. The table, view, object and menu states are kept in package-visible fields,
 * which the listener reads through its owner reference.
 */
package com.hp.gps.view.gui.tables;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.actions.SPBMenuToolbarStates;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Cell editor backed by a combo box that reports attribute changes when focus leaves it.
 */
public class ComboBoxDefaultCellEditor extends DefaultCellEditor
{
    private static String identR = "@(#) $Revision: 1.9 $";
    private static String identD = "$Date: 2003/11/07 18:44:53 $";

    // Object variables.
    JTable table ;
    private JPanel panel = new JPanel();
    private BorderLayout borderLayout = new BorderLayout();
    SwThingy assocSwObj;
    View currentView;
    private GPSmsg msg = new GPSmsg();
    SPBMenuToolbarStates menuStates;
    private JComboBox comboBox;

    /**
     * ComboBoxDefaultCellEditor constructor.
     */
    public ComboBoxDefaultCellEditor(JComboBox comboBox, JTable table, View currentView,
                                     SwThingy assocSwObj, SPBMenuToolbarStates menuStates)
    {
        super(comboBox);
        this.table = table;
        this.assocSwObj = assocSwObj;
        this.currentView = currentView;
        this.menuStates = menuStates;

        // An editable combo gets no listener of its own; only its child components, attached in
        // the loop below, get one.
        if (!comboBox.isEditable())
        {
            addFocusListener(comboBox);
        }
        Component[] components = comboBox.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            addFocusListener(components[i]);
        }
    }

    private void addFocusListener(Component comboComponent)
    {
        comboComponent.addFocusListener (new ComboBoxDefaultCellEditorFocusListener (this));
    }

    /**
     * Notifies the registered cell editor listeners that editing has stopped.
     */
    public void itemStateChanged(ItemEvent e)
    {
        super.fireEditingStopped();
    }
}
