/*
 * Makes the Cancel button the dialog's default button whenever that button gains focus, so Enter
 * then fires it.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SubproductDialogCancelButtonFocusListener extends FocusAdapter {
    private final SubproductDialog dialog;

    SubproductDialogCancelButtonFocusListener(SubproductDialog dialog) {
        this.dialog = dialog;
    }
    
    public void focusGained(FocusEvent e) {
        dialog.getRootPane().setDefaultButton(dialog.cancelButton);
    }
}
