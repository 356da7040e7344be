package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SubproductDialogClosure14 extends FocusAdapter {
    private final SubproductDialog dialog;
   
    SubproductDialogClosure14(SubproductDialog dialog) {
        this.dialog = dialog;
    }
    
    public void focusGained(FocusEvent e) {
        dialog.getRootPane().setDefaultButton(dialog.okButton);
    }
}
