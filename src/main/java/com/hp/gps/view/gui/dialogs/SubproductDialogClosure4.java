package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SubproductDialogClosure4 extends FocusAdapter {
    private final SubproductDialog dialog;

    SubproductDialogClosure4(SubproductDialog dialog) {
        this.dialog = dialog;
    }
    
    public void focusGained(FocusEvent e) {
        dialog.getRootPane().setDefaultButton(dialog.removeButton);
    }
}
