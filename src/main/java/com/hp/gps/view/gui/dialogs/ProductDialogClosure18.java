package com.hp.gps.view.gui.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ProductDialogClosure18 extends KeyAdapter {
  private final ProductDialog dialog;
  
  ProductDialogClosure18(ProductDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void keyTyped(KeyEvent e) {
    dialog.hasNewFilesetName= true;
  }
}
