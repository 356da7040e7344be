package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SubproductDialogClosure10 extends FocusAdapter {
    private final SubproductDialog dialog;

    SubproductDialogClosure10(SubproductDialog dialog) {
        this.dialog = dialog;
    }
    
    public void focusGained(FocusEvent e) {
        dialog.getRootPane().setDefaultButton(dialog.cancelButton);
    }
}
