/*
 * Runs the dialog's Add action on a double click in the predefined fileset list, as if the Add
 * button were pressed.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProductDialogPredefinedFilesetListMouseListener extends MouseAdapter {
  private final ProductDialog dialog;
  
  ProductDialogPredefinedFilesetListMouseListener(ProductDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void mouseClicked(MouseEvent e) {
    // A click count of exactly 2 is required, so a single click (1) or a triple click (3) does
    // nothing.
    if (e.getClickCount() == 2) {
      // The handler gets a null event, so it must not read anything from its event argument.
      dialog.addButton_actionPerformed(null);
    }
  }
}
