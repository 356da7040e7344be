/*
 * Relays each press, click and release on the containment tree to the popup handler, then restores
 * the tree's default selection colour and gives the attribute table a fixed selection background.
 * Each of the three handlers repeats the same steps, and exits are ignored.
 */
package com.hp.gps.view.gui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the popup menu on the structure tree and resets the selection colours.
 */
class ViewContainmentTreeMouseListener extends MouseAdapter
        {
	    private final View view;
	    
	    ViewContainmentTreeMouseListener (View view)
		{
		    super ();
		    this.view = view;
		}
            public void mousePressed (MouseEvent evt)
            {
                // The same event is passed on from press, click and release, so whichever of them
                // showPopup acts on is covered.
                view.spbActions.showPopup(evt);
		// Resets selection colour
                view.containmentTree.setDefaultSelectionColor();
                // The attribute table may not exist yet, so its colour is only set when it is
                // non-null.
                if (view.attributeTable != null)
                {
                    view.attributeTable.setSelectionBackground(new Color(235,235,255));
                }
            }
            public void mouseClicked (MouseEvent evt)
            {
                view.spbActions.showPopup(evt);
		// Resets selection colour
                view.containmentTree.setDefaultSelectionColor();
                if (view.attributeTable != null)
                {
                    view.attributeTable.setSelectionBackground(new Color(235,235,255));
                }
            }
            public void mouseReleased (MouseEvent evt)
            {
                view.spbActions.showPopup(evt);
		// Resets selection colour
                view.containmentTree.setDefaultSelectionColor();
                if (view.attributeTable != null)
                {
                    view.attributeTable.setSelectionBackground(new Color(235,235,255));
                }
            }
            public void mouseExited(MouseEvent evt)
            {
            }
        }
