package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This class is used to set the default button as the addButton.
 *
 */
class RequisitesANDPanelAddButtonFocusListener extends FocusAdapter {

    private final RequisitesANDPanel panel;

    RequisitesANDPanelAddButtonFocusListener(RequisitesANDPanel panel) {
        this.panel = panel;
    }

    /**
     * Invoked when the component gains focus. Sets the <code>addButton</code> as the
     * <code>defaultButton</code> of the rootPane.
     */
    public void focusGained(FocusEvent e) {
        // getRootPane returns the nearest enclosing root pane, so this changes the default button
        // for the whole window, not only this panel.
        panel.getRootPane().setDefaultButton(panel.addButton);
    }
}
