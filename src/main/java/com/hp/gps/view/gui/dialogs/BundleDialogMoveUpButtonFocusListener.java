/*
 * When the bundle dialog's move-up button gains focus, it becomes the root pane's default button,
 * so Enter activates that button.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BundleDialogMoveUpButtonFocusListener extends FocusAdapter {
  private final BundleDialog dialog;
  
  BundleDialogMoveUpButtonFocusListener(BundleDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void focusGained(FocusEvent e) {
    dialog.getRootPane().setDefaultButton(dialog.moveUpButton);
  }
}
