package com.hp.gps.view.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

/**
 * Listens for a mouse click on the table column header, toggles
 *  the sort between alphabetical order and unsorted and calls
 *  the method to actually sort the table
 */
class ViewTableHeaderMouseListener extends MouseAdapter
        {
	    private final View view;

	    ViewTableHeaderMouseListener (View view)
		{
		    super ();
		    this.view = view;
		}

            public void mouseClicked (MouseEvent e)
            {
                // find column of click and check it's the first column
                TableColumnModel tcm =
                    view.attributeTable.getColumnModel ();
                // Column indices follow display order, so 0 is the leftmost shown column; a click
                // beyond the last column gives -1.
                int column = tcm.getColumnIndexAtX (e.getX ());
                if (column == 0)
                {
                    // tableSort flips between 0 and 1; any other value is reset to 0.
                    if (view.tableSort == 0)
                    {
                        view.tableSort = 1;
                    }
                    else
                    {
                        view.tableSort = 0;
                    }
                    // make sure table is redrawn
                    view.treeValueChanged ();
                    view.toggleTableIcon ();
                    // Repaints the header so it shows the icon that toggleTableIcon just changed.
                    view.attributeTable.getTableHeader ().resizeAndRepaint ();
                }
            }
	}
