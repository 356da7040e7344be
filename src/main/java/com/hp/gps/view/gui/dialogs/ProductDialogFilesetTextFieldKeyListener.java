/*
 * Sets the dialog's hasNewFilesetName flag to true on every character typed in the field. This
 * listener never clears the flag.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ProductDialogFilesetTextFieldKeyListener extends KeyAdapter {
  private final ProductDialog dialog;
  
  ProductDialogFilesetTextFieldKeyListener(ProductDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void keyTyped(KeyEvent e) {
    dialog.hasNewFilesetName= true;
  }
}
