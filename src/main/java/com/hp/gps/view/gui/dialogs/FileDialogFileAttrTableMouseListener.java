package com.hp.gps.view.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the tables in the File dialog.
 */
class FileDialogFileAttrTableMouseListener extends MouseAdapter
{
	private final FileDialog owner;
	
	FileDialogFileAttrTableMouseListener(FileDialog owner)
	{
		this.owner = owner;
	}
	
	/**
	 * If a mouse button is pressed in one of the FileDialog
	 * tables, the table popup menu should be shown if appropriate.
	 */
	public void mousePressed(MouseEvent evt)
	{
		// Press, click and release all call showTablePopup, which alone decides which of these
		// events opens the menu.
		owner.showTablePopup(evt);
	}
	
	/**
	 * If a mouse button is clicked in one of the FileDialog
	 * tables, the table popup menu should be shown if appropriate.
	 */
	public void mouseClicked(MouseEvent evt)
	{
		owner.showTablePopup(evt);
	}
	
	/**
	 * If a mouse button is released in one of the FileDialog
	 * tables, the table popup menu should be shown if appropriate.
	 */
	public void mouseReleased(MouseEvent evt)
	{
		owner.showTablePopup(evt);
	}

	public void mouseExited(MouseEvent event)
	{
	}
}
