package com.hp.gps.view.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This listener is set on a table. A press on the first column
 * displays the lower tab; every mouse action resets the selection colours.
 */
class ViewAttributeTableMouseListener extends MouseAdapter
        {
	    private final View view;

	    ViewAttributeTableMouseListener (View view)
		{
		    super ();
		    this.view = view;
		}
            public void mouseClicked(MouseEvent evt)
            {		
		// Resets selection colour
                view.containmentTree.setSelectionColor();
                // Click, press and release each restore both default colours, undoing the pale
                // table selection that the tree listener sets.
                view.attributeTable.setSelectionBackground(view.defaultSelectionColor);
            }

	    public void mouseEntered(MouseEvent evt)
	    {
                
            }                

            public void mousePressed(MouseEvent evt)
            {
                // select attribute tab
                int selColumn = view.attributeTable.getSelectedColumn();
                // getSelectedColumn returns -1 when no column is selected, so only a selection in
                // the first column switches the lower tab.
                if (selColumn == 0)
                {
                    view.gpsExplore.setSelectedLowerTab(1);
                }
		// Resets selection colour
                view.containmentTree.setSelectionColor();
                view.attributeTable.setSelectionBackground(view.defaultSelectionColor);
            }

            public void mouseReleased(MouseEvent evt)
            {              
		// Resets selection colour
                view.containmentTree.setSelectionColor();
                view.attributeTable.setSelectionBackground(view.defaultSelectionColor);
            }
        }
