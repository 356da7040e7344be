package com.hp.gps.view.gui;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.actions.SPBActions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * The tabbed pane of the main window that holds one View per open
 * PSF or depot.  Every tab holds a View and nothing else.  A popup on
 * a tab offers to close the View of that tab.
 */
public class SPBTabbedPane extends JTabbedPane {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    private static GPSmsg msg = new GPSmsg();

    private SPBActions spbActions;
    private JPopupMenu tabPopup = new JPopupMenu();
    private JMenuItem closeMenuItem = new JMenuItem();

    /**
     * Creates the pane.
     *
     * @param spbActions the actions of the main window; closing a tab
     *                   goes through them
     */
    public SPBTabbedPane(SPBActions spbActions) {
        super();
        this.spbActions = spbActions;
        closeMenuItem.setText(msg.getString("GPSExplore.fmClose"));
        closeMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeMenuItem_actionPerformed(e);
            }
        });
        tabPopup.add(closeMenuItem);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
    }

    /**
     * Selects the tab under the mouse and shows the popup on it.
     * The close item is enabled as File > Close is.
     */
    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int tab = indexAtLocation(e.getX(), e.getY());
            if (tab >= 0) {
                setSelectedIndex(tab);
                closeMenuItem.setEnabled(spbActions.getAction(0, 3).isEnabled());
                tabPopup.show(this, e.getX(), e.getY());
            }
        }
    }

    /**
     * Closes the View of the selected tab, asking to save it first if
     * it was modified.
     */
    private void closeMenuItem_actionPerformed(ActionEvent e) {
        View view = (View) getSelectedComponent();
        if (view != null) {
            spbActions.closeView(view, e);
        }
    }
}
