package com.hp.gps.view.gui;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.actions.FileActions;
import com.hp.gps.view.gui.actions.SPBActions;
import com.hp.gps.view.gui.actions.SPBMenuToolbarStates;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Class which drains some of the functionality from the GPSExplore class.  Interacts with the 
 * main frame in its entirety via a GPSExplore object, and with a View object.
 */

public class ViewController implements Observer {

    private static String identR =
        "@(#) $Revision: 1.31 $";
    private static String identD =
        "$Date: 2004/05/07 16:47:06 $";

    private static GPSmsg msg = new GPSmsg();

    /**
     * The SPBActions object for the current open file.
     */
    private SPBActions spbActions;

    /**
     * Full application frame.
     */
    private GPSExplore gpsExplore;

    /**
     * One clipboard per controller, returned as the same instance to every caller.
     */
    private GPSClipboard clipboard = new GPSClipboard ();

    /**
     * The GPSExplore menu bar.
     */
    private JMenuBar menuBar;

    /**
     * The GPSExplore toolbar.
     */
    private JToolBar toolbar;

    /**
     * Flags for number of attributes to show - normal or all.
     */
    private final static int ALL = 0;
    private final static int REQUIRED_OR_SET = 13;
    private final static int REQUIRED = 8;
    private final static int LEGAL_OR_SET = 1;
    /**
     * Defaults to LEGAL_OR_SET. setAttrsToShow stores any int without checking it against these
     * flags.
     */
    private int attributesToShow = LEGAL_OR_SET;

    /**
     * Constuct a Conroller
     * @param gpsExplore the main application window
     * @param menuBar the menu bar for the window
     * @param toolbar the toolbar for the window
     * @param treePopup the popup menu for the tree
     */

    public ViewController (GPSExplore gpsExplore, JMenuBar menuBar, JToolBar toolbar,
    JPopupMenu treePopup)
    {
        // SPBActions gets the gpsExplore argument directly, so it does not depend on the field
        // assigned below. It also receives this controller before construction finishes.
        spbActions = new SPBActions (menuBar, toolbar, treePopup, gpsExplore, this);
        this.gpsExplore = gpsExplore;
    }

    /**
     * Factory method creates a View
     */
    private View createView (
        SwThingy modelSpec,
        String specFilePath,
        String viewName,
        SPBActions spbActions,
        boolean isSaved,
        boolean isReference)
    {
        View currentView =
            new View (modelSpec, specFilePath, viewName, spbActions, gpsExplore, isSaved, this,
            isReference);
        // initial View has no model
        if (modelSpec == null)
        {
            // The start-up View has no model, so its tab has no title or icon and is never a
            // reference.
            gpsExplore.addView (currentView, null, null, false);
        }
        else
        {
            String name = null;
            // Tab title priority: reference title, then the file name from the path, then
            // viewName. For example, a path of /a/b/x.psf gives the title x.psf.
            if (isReference)
            {
                name = currentView.getReferenceTitle();
            }
            else if (specFilePath != null)
            {
                File file = new File (specFilePath);
                name = file.getName ();
            }
            else
            {
                name = viewName;
            }

            gpsExplore.addView (currentView, name, currentView.getIcon(),
                isReference);
        }

        // validate the model, and note when we start and finish
        gpsExplore.setStatus (msg.getString ("GPSExplore.statValidatingPSF"));
        // Validation runs only after the View is added to the frame. The status text shows while
        // actionPerformed runs and is cleared once it returns. The action is called with a null
        // event.
        Action validate = spbActions.getAction (5, 0);
        validate.actionPerformed (null);
        // reset status bar field
        gpsExplore.setStatus (GPScommonConstants.EMPTY);
        // set the view's execution phase
        currentView.setExecutionPhase (1);
        return currentView;
    }

    /**
     * Adds a View object to the GPSExplore tab pane
     * @param view The view to be added in a new tab.
     */
    public void addViews (View view)
    {
        String name = null;
        name = view.getReferenceTitle();
        // Views added this way are always tabbed as references and titled with their reference
        // title.
        gpsExplore.addView (view, name, view.getIcon(), true);
    }

    /**
     * Removes a View object from the StructureView tab pane
     */
    public void removeView (View view)
    {
        gpsExplore.removeView (view);
    }

    /**
     * Replaces a a list of View objects in a tab pane
     */
    public void replaceViews (Object [] newViews, View selectedView)
    {
        gpsExplore.replaceViews (newViews, selectedView);
    }

    /**
     * Gets an array of Views from the tab pane.
     */
    public Component [] getViews ()
    {
        return gpsExplore.getViews ();
    }

    /**
     * Queries whether a View object is present in the tab pane.
     */
    public boolean containsView (View view)
    {
        return gpsExplore.containsView (view);
    }

    /**
     * Sets the text on the 'Close' menu item.
     */
    public void updateCloseMenu (String newValue)
    {
        spbActions.setMenuText (0, 3, newValue);
    }

    /**
     * Updates the menu states when the tab is changed.
     */
    public void updateMenuStates(View currentView)
    {
        if (currentView != null)
        {
            currentView.updateMenuStates ();
        }
    }

    /**
     * Getter for the SPBActions object.
     */
    public SPBActions getSPBActions ()
    {
        return spbActions;
    }

    /**
     * Creates an initial empty View to be shown on startup.
     */
    public void createInitialView ()
    {
        createView (
            null,
            null,
            null,
            spbActions,
            false,
            false);
    }

    /**
     * Executes a given Action.
     */
    public void executeAction (int menu, int menuItem, ActionEvent e)
    {
        spbActions.executeAction (menu, menuItem, e);
    }

    /**
     * Setter for the current View.
     */
    public void setSelectedView (View selectedView)
    {
        gpsExplore.setCurrentView (selectedView);
    }

    /**
     * Sets the new model count back to 0.
     */
    public void resetNewCount ()
    {
        spbActions.resetNewCount ();
    }

    /**
     * Getter for the rules help panes structue.
     */
    public java.util.List getRulesHelp ()
    {
        java.util.List rulesHelp = null;
        // Returns null when no View is current.
        if (gpsExplore.getCurrentView () != null)
        {
            rulesHelp = gpsExplore.getCurrentView ().getRulesHelp ();
        }
        return rulesHelp;
    }

    /**
     * Getter for the cmd writer.
     */
    public String getCmdOutput ()
    {
        String cmdOutput = null;
        if (gpsExplore.getCurrentView () != null)
        {
            cmdOutput = gpsExplore.getCurrentView ().getCmdOutput ();
        }
        return cmdOutput;
    }

    /**
     * Getter for the current menu states.
     */
    public SPBMenuToolbarStates getCurrentMenuStates ()
    {
        // Unlike getRulesHelp and getSpecView, this has no null check, so a current View must
        // exist.
        return gpsExplore.getCurrentView ().getCurrentMenuStates ();
    }

    /**
     * Returns the list of model validation error objects.
     */
    public java.util.List getValidationErrors (View view)
    {
        java.util.List validationErrors = null;
        if (view != null)
        {
            validationErrors = view.getValidationErrors ();
        }
        return validationErrors;
    }

    /**
     * Getter for the root spec object associated with the current View.
     */
    public SwThingy getSpecView ()
    {
        SwThingy specObj = null;
        if (gpsExplore.getCurrentView () != null)
        {
            specObj = gpsExplore.getCurrentView ().getSpecView ();
        }
        return specObj;
    }

    /**
     * Getter for the GPSExplore object.
     */
    public GPSExplore getMainFrame ()
    {
        return gpsExplore;
    }

    /**
     * Returns the current structure tree.
     */
    public StructureTree getCurrentTree ()
    {
        // Requires a current View, as above.
        return gpsExplore.getCurrentView ().getStructureTree ();
    }

    /**
     * Gets the clipboard held by this controller.
     */
    public GPSClipboard getClipboard ()
    {
        return clipboard;
    }

    /**
     * Deletes the current View.
     */
    private void deleteCurrentView ()
    {
        gpsExplore.deleteCurrentView ();
    }

    /**
     * Returns the MouseListener registered on the System Error List.
     */
    public MouseListener getValidationListMouseListener ()
    {
        // Requires a current View, as above.
        return gpsExplore.getCurrentView ().getValidationListMouseListener ();
    }

    /**
     * Registers a List of System Error objects on the validation error tab.
     */
    public void setValidationMessageList (java.util.List list)
    {
        gpsExplore.displayValidationErrors (list);
    }

    /**
     * Sets the model validation status i/e no. of errors, warnings and notes.
     */
    public void setValidationStatus (int error, int warning, int note)
    {
        gpsExplore.setValidationStatus (error, warning, note);
    }

    /**
     * Returns the current View.
     */
    public View getCurrentView ()
    {
        return gpsExplore.getCurrentView ();
    }

    /**
     * Setter for the number of attributes to show on the attribute table.
     */
    public void setAttrsToShow (int attrsToShow)
    {
        this.attributesToShow = attrsToShow;
    }

    /**
     * Getter for the number of attributes to show on the attribute table.
     */
    public int getAttrsToShow ()
    {
        return attributesToShow;
    }

    /**
     * Update method called by an instance of FileActions.  Determines the action to be taken
     * while the model is being opened/retreived.
     */
    public void update (Observable obs, Object obj)
    {
        // First work out how we should treat the existing model, if we need to.

        SwThingy newModel = ((FileActions)obj).getNewModel ();
        // The argument must be a FileActions, or the casts throw ClassCastException.
        boolean closeModel = ((FileActions)obj).closeModel ();
        boolean isReference = ((FileActions)obj).isReference();

        // A close request only removes the current tab; no new View is created here, even if the
        // FileActions also carries a new model.
        if (closeModel)
        {
            deleteCurrentView ();
        }
        else
        {
            // The current View is discarded when a spec is already open and the new one is not a
            // reference. It is also discarded when the current View is unsaved, the new one is not
            // a reference, and the operation is a save-as. In the second case getCurrentView()
            // must not be null.
            if ((((FileActions)obj).specIsOpen () && !isReference) ||
                ((!getCurrentView ().isSaved () && !isReference) &&
                ((FileActions)obj).saveAs ()))
            {
                deleteCurrentView ();
            }
            // A reference saved under a new name is no longer treated as a reference, so it gets
            // an ordinary tab below.
            if (isReference && ((FileActions)obj).saveAs())
            {
                isReference = false;
            }
            // Now add a new View to contain the new model, if there is one.
            if (newModel != null)
            {
                // A null new model means the old View may have been removed with nothing put in
                // its place.
                createView (
                    newModel,
                    ((FileActions)obj).getNewSpecFilePath (),
                    newModel.toString (),
                    spbActions,
                    ((FileActions)obj).isSaved (),
                    isReference);
            }
        }
    }
}
