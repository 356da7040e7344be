package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This class is used to set the default button.
 *
 */
class RequisitesORPanelAddButtonFocusListener extends FocusAdapter {

    private final RequisitesORPanel panel;

    RequisitesORPanelAddButtonFocusListener(RequisitesORPanel panel) {
        this.panel = panel;
    }

    /**
     * Invoked when the component gains focus. Sets the addButton as the
     * <code>defaultButton</code> of the rootPane.
     */
    public void focusGained(FocusEvent e) {
        // getRootPane returns the nearest enclosing root pane, so this changes the default for the
        // whole window, not only this panel.
        panel.getRootPane().setDefaultButton(panel.addButton);
    }
}
