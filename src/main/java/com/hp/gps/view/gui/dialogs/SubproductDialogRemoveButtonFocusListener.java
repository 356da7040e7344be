/*
 * Makes the Remove button the dialog's default button whenever that button gains focus, so Enter
 * then fires it.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SubproductDialogRemoveButtonFocusListener extends FocusAdapter {
    private final SubproductDialog dialog;

    SubproductDialogRemoveButtonFocusListener(SubproductDialog dialog) {
        this.dialog = dialog;
    }
    
    public void focusGained(FocusEvent e) {
        dialog.getRootPane().setDefaultButton(dialog.removeButton);
    }
}
