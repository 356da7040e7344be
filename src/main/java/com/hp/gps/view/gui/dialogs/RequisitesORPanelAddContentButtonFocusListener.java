package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This class is used to set the default button.
 *
 */
class RequisitesORPanelAddContentButtonFocusListener extends FocusAdapter {

    private final RequisitesORPanel panel;

    RequisitesORPanelAddContentButtonFocusListener(RequisitesORPanel panel) {
        this.panel = panel;
    }

    /**
     * Invoked when the component gains focus.
     * Sets the addContentButton as the <code>defaultButton</code> of the rootPane.
     */
    public void focusGained(FocusEvent e) {
        // getRootPane returns the nearest enclosing root pane, so this changes the default button
        // for the whole window, not only this panel.
        panel.getRootPane().setDefaultButton(panel.addContentButton);
    }
}
