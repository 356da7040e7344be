package com.hp.gps.view.gui.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Marks the parent dialog as having a new content string when a key is typed.
 */
class RequisitesANDPanelContentTextFieldKeyListener extends KeyAdapter {
    private final RequisitesANDPanel panel;

    RequisitesANDPanelContentTextFieldKeyListener(RequisitesANDPanel panel) {
        this.panel = panel;
    }

    public void keyTyped(KeyEvent e) {
        // The flag lives on parentDialog, not the panel; keys that produce no character fire no
        // keyTyped.
        panel.parentDialog.setHasNewContentString(true);
    }
}
