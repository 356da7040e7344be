/*
 * Turns a click on the validation error list into navigation. An element that is a
 * GPSValidationErrorObject gives the model object and any bad attribute. That object's tree node
 * is expanded, selected and scrolled into view, and the attribute's row is then selected in the
 * attribute table. When the row cannot be found, the user may accept running menu action (1, 0),
 * after which the same click is handled again. All state lives in the shared View, whose fields
 * are read and changed directly.
 */
package com.hp.gps.view.gui;

import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Sets up JList to react to mouse-clicks
 */
class ViewErrorListMouseListener extends MouseAdapter
        {

	    /**
	     * Owning View; containmentTree and gpsExplore are used through it without null checks,
	     * while attributeTable is checked.
	     */
	    private final View view;

	    ViewErrorListMouseListener (View view)
		{
		    super ();
		    this.view = view;
		}

            /**
             * locationToIndex returns the nearest row, or -1 for an empty list, so the range test
             * rejects clicks on an empty list. A click on blank space below the last row still
             * maps to the last row.
             */
            public void mouseClicked(MouseEvent e) 
            {
                // retrieve the JList...
                JList messageList = view.gpsExplore.getDisplayErrorList();
                // ... and work out which index the mouse was on
                int index = messageList.locationToIndex (e.getPoint ());
                // make sure the index is a valid list position
                if ((messageList != null) && 
                (index < messageList.getModel().getSize()) && (index >= 0))
                {
                    // Elements of other types are ignored, so clicking them does nothing.
                    Object listElement = messageList.getModel().getElementAt (index);
                    if (listElement instanceof GPSValidationErrorObject)
                    {
                        GPSValidationErrorObject errorObject = (GPSValidationErrorObject) listElement;
                        // find the offending PSF object
                        SwThingy swErrorObject = errorObject.getContainingObject();
                        // find the attribute (if any)
                        SwAttribute badAttr = errorObject.getBadAttr();
                        // now get the matching tree node
                        DefaultMutableTreeNode theNode = (DefaultMutableTreeNode)
                        swErrorObject.getUserObject();
                        // The model object's user object holds its tree node; with no node there
                        // is nothing to navigate to, so an information dialog is shown and the
                        // method ends.
                        if (theNode == null)
                        {
                            JOptionPane.showMessageDialog (view.gpsExplore,
                            View.msg.getString ("GPSExplore.noHypLnk"),
                            View.msg.getString ("GPSExplore.noHypLnkInfo"),
                            JOptionPane.INFORMATION_MESSAGE);
                            return;
                        }
                        // getPath lists the nodes from the root down to this node, which is the
                        // form TreePath takes.
                        TreeNode [] path = theNode.getPath ();
                        TreePath yellowBrickRoad = new TreePath (path);
                        // having found it, scroll tree to make node visible 
                        // and then select it...
                        view.containmentTree.expandPath (yellowBrickRoad);
                        // Expanding, selecting and then scrolling leaves the node open,
                        // highlighted and in view.
                        view.containmentTree.setSelectionPath (yellowBrickRoad);
                        view.containmentTree.scrollPathToVisible (yellowBrickRoad);
                        // ... and if it is an attribute, try to find it and select it
                        if (swErrorObject.getObjectType().compareToIgnoreCase
                            (GPSmodelSDconstants.FILE) != 0)
                        {
                            // Objects whose type equals FILE, ignoring case, stop after the tree
                            // selection; for other objects, counter holds the matching table row.
                            int counter = 0;
                            // With no bad attribute, the tree selection is the whole result.
                            if (badAttr != null)
                            {
                                // find the attribute in the table and select it
                                if (view.attributeTable != null)
                                {
                                    // Linear search of column 0 for the attribute name, where the
                                    // first match wins. For example, rows "a", "b", "c" and bad
                                    // attribute "b" give counter 1.
                                    int len = view.attributeTable.getRowCount ();
                                    boolean hasError = false;
                                    for (int indx = 0; indx < len; indx++)
                                    {
                                        if (badAttr.getName ().equals ((String)
                                        view.attributeTable.getValueAt (indx, 0)))
                                        {
                                            hasError = true;
                                            counter = indx;
                                            break;
                                        }
                                    }
                                    if (hasError == true)
                                    {
                                        // Selects column 2 of the found row, such as cell (1, 2)
                                        // in the example above, without toggling or extending the
                                        // selection.
                                        view.attributeTable.changeSelection (
                                        counter, 2, false, false);
                                        return;
                                    }
                                    // cannot find the item in the table; is
                                    // because NORMAL view
                                    // (ie required and legal attrs) vs ALL attrs
                                    int response = JOptionPane.showConfirmDialog (
                                        view.gpsExplore,
                                        View.msg.getString ("View.attrNotFound1") +
                                        "\n" +
                                        View.msg.getString ("View.attrNotFound2"),
                                        View.msg.getString ("View.attrNotFoundTitle"),
                                        JOptionPane.OK_CANCEL_OPTION);
                                    // On OK, action (1, 0) runs and the same event is handled
                                    // again from the start. If the row is still absent, the dialog
                                    // reappears, and each further OK adds another nested call;
                                    // Cancel just returns.
                                    if (response == JOptionPane.OK_OPTION)
                                    {
                                        // set to show ALL attrs...
                        		    view.viewController.executeAction (
                        		        1, 0,
                        		        null);
                        		    // ... and try again
                                    mouseClicked (e);
                                    }
                                    return;
                                }
                                // Reached when no attribute table exists; the same prompt and
                                // retry apply.
                                int response = JOptionPane.showConfirmDialog (
                                    view.gpsExplore,
                                    View.msg.getString ("View.attrNotFound1") +
                                    "\n" +
                                    View.msg.getString ("View.attrNotFound2"),
                                    View.msg.getString ("View.attrNotFoundTitle"),
                                    JOptionPane.OK_CANCEL_OPTION);
                                // OK reruns the whole lookup after action (1, 0), as in the table
                                // case above.
                                if (response == JOptionPane.OK_OPTION)
                                {
                                    // set to show ALL attrs...
                                    view.viewController.executeAction (
                                        1, 0, null);
                                    // ... and try again
                                    mouseClicked(e);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
