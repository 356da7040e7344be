package com.hp.gps.view.gui.tables;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.actions.SPBMenuToolbarStates;
import com.hp.gps.view.gui.dialogs.TextAreaInputDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * DESCRIPTION Class <code>TextFieldButtonCellEditor</code> Implements a cell editor.
 * Actually the cell editor is a JCheckBox (see super constructor).  However, the
 * cell editor component is a JPanel, that contains a button embedded within it.
 * This allows the user to invoke a popup window using the button.
 */

public class TextFieldButtonCellEditor extends DefaultCellEditor {
    private static String identR = "@(#) $Revision: 1.24 $";
    private static String identD = "$Date: 2004/04/09 19:25:25 $";

    // Class variables.
    private static GPSmsg msg = new GPSmsg() ;

    // Object variables.
    private JPanel panel = new JPanel();
    private JPanel panel2 = new JPanel();
    private BorderLayout borderLayout = new BorderLayout() ;
    private BorderLayout borderLayout2 = new BorderLayout() ;
    protected JButton button = new JButton("...") ;
    private JLabel label = new JLabel(" ") ;
    JTextComponent textComponent;
    private boolean isPath = false;
    private boolean isMultiLine = false;
    private boolean isScript = false;
    View currentView;
    private GPSExplore gpsExplore; 
    AttributeTable table ;
    SwThingy assocSwObj = null ;
    SPBMenuToolbarStates menuStates ;
    boolean buttonPressed = false;
    private static String LINESEP = System.getProperty("line.separator");

    /**
     * TextFieldButtonCellEditor constructor.
     * @param check JCheckBox
     */
    public TextFieldButtonCellEditor(JCheckBox check, View currentView, GPSExplore gpsExplore,
                                     AttributeTable table, SwThingy assocSwObj,
                                     List typeList, SPBMenuToolbarStates menuStates) 
    {
        super(check);
        // The type list fixes the editor's form. M_STRING gives a bordered multi-line area, and
        // all three flags are passed on to the dialog.
        isPath = typeList.contains(GPScommonConstants.PATH);
        isMultiLine = typeList.contains(GPScommonConstants.M_STRING);
        isScript = typeList.contains(GPScommonConstants.C_SCRIPT);
        this.currentView = currentView ;
        this.gpsExplore = gpsExplore ;
        this.table = table ;
        this.assocSwObj = assocSwObj ;
        this.menuStates = menuStates ;
        jbInit();

        // Include a focus listener on the text component.
        addFocusListener();
    }

    private void jbInit()
    {
        // In a text area Enter would insert a line break; the key listener turns it into a focus
        // move instead, so focusLost can report the value.
        if (isMultiLine) {
            textComponent = new JTextArea(); 
            Border lineBorder = 
              BorderFactory.createLineBorder(Color.darkGray);
            textComponent.setBorder(lineBorder);
            textComponent.addKeyListener(new TextFieldButtonCellEditorKeyListener (this));
        } else textComponent = new JTextField();
        
        panel.setLayout(borderLayout);
        panel2.setLayout(borderLayout2);
        panel.add(textComponent, BorderLayout.CENTER);
        panel2.add(button, BorderLayout.CENTER);
        panel2.add(label, BorderLayout.WEST);
        panel.add(panel2, BorderLayout.EAST);

        button.setOpaque(true);
        // The button cannot take focus, so a click leaves focus on the text component.
        button.setFocusable(false);        
        button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) {
                    button_actionPerformed(e);
                }
            });
    }

    /**
     * A value that is not a String leaves the previous text in place.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) 
    {
        // Initialize textfield according to value of cell being edited.
        if (value instanceof String) {
            textComponent.setText((String) value);
        }
        return panel;
    }

    public Object getCellEditorValue() {
        return textComponent.getText();
    }

    public void itemStateChanged(ItemEvent e) {
        super.fireEditingStopped();
    }

    /**
     * buttonPressed stays true from before the dialog opens until editing is stopped. While it is
     * set, the focus listener ignores the focus changes the dialog and the stop cause.
     */
    private void button_actionPerformed(ActionEvent e)
    {
        buttonPressed = true;
        menuStates.disableCutCopyPaste(null) ;
        // Open a modal dialog to edit the value.
        TextAreaInputDialog frame = new TextAreaInputDialog(gpsExplore, "Attribute Value", true, textComponent.getText(), isMultiLine, isPath, isScript) ;
        frame.setSize(400, 400);
        frame.setResizable(false);
        frame.setLocationRelativeTo(currentView);
        // The dialog is modal, so show() blocks until it closes and getValue below reads the
        // finished value.
        frame.show() ;
        // Copy the dialog's value back into the text component.
        textComponent.setText(frame.getValue()) ;

        // Turn off flag indicating cell editor activated due to focus on combo.
        currentView.setComboFocus(false) ;

        // This runs before buttonPressed is cleared, so any focus loss during stopping is not
        // reported by the focus listener.
        table.stopEditing(true);
        buttonPressed = false;
        
    }

    /**
     * Define the focus listener for the text component.
     */
    private void addFocusListener() {
        textComponent.addFocusListener (new TextFieldButtonCellEditorFocusListener (this));
    }
}
