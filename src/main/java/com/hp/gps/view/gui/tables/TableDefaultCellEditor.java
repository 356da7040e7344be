package com.hp.gps.view.gui.tables;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.actions.SPBMenuToolbarStates;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * DESCRIPTION Class <code>TableDefaultCellEditor</code> Implements a cell editor.
 * Actually the cell editor is a JCheckBox (see super constructor).  However, the
 * cell editor component is a JPanel, that contains a JTextField embedded within it.
 */

public class TableDefaultCellEditor extends DefaultCellEditor {
    private static String identR = "@(#) $Revision: 1.17 $";
    private static String identD = "$Date: 2003/11/07 18:44:53 $";

    // Object variables.
    AttributeTable table;
    private JPanel panel = new JPanel();
    private BorderLayout borderLayout = new BorderLayout();
    SwThingy assocSwObj;
    View currentView;
    private GPSmsg msg = new GPSmsg();
    SPBMenuToolbarStates menuStates;
    private JTextField textField;

    /**
     * TableDefaultCellEditor constructor.
     */
    public TableDefaultCellEditor(JTextField textField, AttributeTable table, View currentView,
                                  SwThingy assocSwObj, SPBMenuToolbarStates menuStates) {
        // The check box only satisfies the DefaultCellEditor constructor. The table shows the
        // panel that holds the given text field, and that field's text is the edited value.
        super(new JCheckBox());
        this.table = table;
        this.assocSwObj = assocSwObj;
        this.currentView = currentView;
        this.menuStates = menuStates;
        this.textField = textField;

        // Layout the components.
        panel.setLayout(borderLayout);
        panel.add(textField, BorderLayout.CENTER);

		// Include a focus listener on the text field.
		addFocusListener(textField);

    }

    /**
     * A value that is not a String leaves the text from the previously edited cell in the field.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Initialize textfield according to value of cell being edited.
        if ((value instanceof String) && (textField != null)) {
            textField.setText((String) value);
        }
        return panel;
    }

    public Object getCellEditorValue() {
        return textField.getText();
    }

    /**
     * Any item change ends editing at once through the base class.
     */
    public void itemStateChanged(ItemEvent e) {
        super.fireEditingStopped();
    }

    /**
     * Define the focus listener for the JTextField component.
     *
     * @param  textField The text field to listen on.
     */
    private void addFocusListener(JTextField textField) {
        textField.addFocusListener (new TableDefaultCellEditorFocusListener (this));
    }
}
