package com.hp.gps.view.gui.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class is used to track keys typed into the content field.
 *
 */
class RequisitesORPanelContentTextFieldKeyListener extends KeyAdapter {
    private final RequisitesORPanel panel;

    RequisitesORPanelContentTextFieldKeyListener(RequisitesORPanel panel) {
        this.panel = panel;
    }

    /**
     * Invoked when a key is typed. Marks the parent dialog as having
     * a new content string.
     */
    public void keyTyped(KeyEvent e) {
        // Arrow and other keys that produce no character fire no keyTyped, so they leave the flag
        // unchanged.
        panel.parentDialog.setHasNewContentString(true);
    }
}
