/*
 * Makes the move-up button the dialog's default button whenever it gains keyboard focus, so Enter
 * triggers it.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManageVDAsMoveUpButtonFocusListener extends FocusAdapter {

	private final ManageVDAs dialog;

	ManageVDAsMoveUpButtonFocusListener(ManageVDAs dialog) {
		this.dialog = dialog;
	}

	public void focusGained(FocusEvent e) {
		// Replaces whichever button was default before; the last focused button wins.
		this.dialog.getRootPane().setDefaultButton(this.dialog.moveUpButton);
	}
}
