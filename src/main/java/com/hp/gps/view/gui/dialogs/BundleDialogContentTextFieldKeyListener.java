/*
 * Sets the bundle dialog's hasNewContentString flag to true on every key typed in the field this
 * listener is attached to.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

 class BundleDialogContentTextFieldKeyListener extends KeyAdapter {
  private final BundleDialog dialog;
  
  BundleDialogContentTextFieldKeyListener(BundleDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void keyTyped(KeyEvent e) {
    dialog.hasNewContentString= true;
  }
}
