package com.hp.gps.view.gui.dialogs;

import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * The dialog of Validation > Associate, meant to let the user associate
 * a software depot (a reference view) with PSF views.  The menu item
 * that opens it is hidden and the association is not offered yet:
 * the dialog is only the window its caller opens.
 */
public class AssociatePSFDepotDialog extends JDialog {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /**
     * Creates the dialog.
     *
     * @param frame the main window
     * @param title the title of the dialog
     * @param modal true for a modal dialog
     * @param currentView the selected view
     * @param allViews all the views of the main window
     * @param psfViews the views of PSFs
     * @param referenceViews the views of depots
     * @param vc the view controller
     */
    public AssociatePSFDepotDialog(GPSExplore frame, String title,
            boolean modal, View currentView, Component[] allViews,
            Object[] psfViews, Object[] referenceViews, ViewController vc) {
        super(frame, title, modal);
    }
}
