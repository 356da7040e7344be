/*
 * Makes the Cancel button the dialog's default button when it gains focus, so the default-button
 * key acts on the focused button.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ProductDialogCancelButtonFocusListener extends FocusAdapter {
  private final ProductDialog dialog;
  
  ProductDialogCancelButtonFocusListener(ProductDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void focusGained(FocusEvent e) {
    dialog.getRootPane().setDefaultButton(dialog.cancelButton);
  }
}
