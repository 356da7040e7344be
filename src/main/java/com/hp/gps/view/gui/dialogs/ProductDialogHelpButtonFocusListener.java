/*
 * Makes the Help button the dialog's default button when it gains focus, so the default-button key
 * acts on the focused button.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ProductDialogHelpButtonFocusListener extends FocusAdapter {
  private final ProductDialog dialog;
  
  ProductDialogHelpButtonFocusListener(ProductDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void focusGained(FocusEvent e) {
    dialog.getRootPane().setDefaultButton(dialog.helpButton);
  }
}
