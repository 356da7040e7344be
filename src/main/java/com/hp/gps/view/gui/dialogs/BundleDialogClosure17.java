package com.hp.gps.view.gui.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

 class BundleDialogClosure17 extends KeyAdapter {
  private final BundleDialog dialog;
  
  BundleDialogClosure17(BundleDialog dialog) {
    super();
    this.dialog= dialog;
  }
  
  public void keyTyped(KeyEvent e) {
    dialog.hasNewContentString= true;
  }
}
