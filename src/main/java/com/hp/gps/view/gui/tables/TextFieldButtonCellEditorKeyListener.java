package com.hp.gps.view.gui.tables;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Class TextFieldButtonCellEditorKeyListener.  This class is here to handle pressing the 
 * Enter key when editing an attribute value in the attribute table which has the 
 * TEXTAREA (multiline) attribute.
 */
class TextFieldButtonCellEditorKeyListener extends KeyAdapter
{

    TextFieldButtonCellEditorKeyListener (TextFieldButtonCellEditor textFieldButtonCellEditor) {
        owner = textFieldButtonCellEditor ;
    }

    public void keyPressed(KeyEvent evt)
    {
        int key = evt.getKeyCode();
        switch(key)
        {
        case KeyEvent.VK_ENTER:
          // Consuming Enter keeps the text area from inserting a line break; moving focus on lets
          // the focus listener report the value instead.
          evt.consume();
          owner.textComponent.transferFocus();
          break;
        }
    }
    

    private final TextFieldButtonCellEditor owner ;
}
