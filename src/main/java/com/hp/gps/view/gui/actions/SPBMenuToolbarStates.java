/*
 * Keeps the enabled state of the SPB editor's menu and toolbar actions in step with what is open
 * and selected. The constructor takes each Action from SPBActions by a menu-location index and a
 * position index, both from SPBmenuConstants, and then applies the closed state. After that,
 * callers choose a state method when a document is opened or closed, when the selected node type
 * changes, or when the tree selection moves. The whole-menu states are closedState, newOpenState
 * and referenceViewState; the narrower ones adjust cut, copy, paste, delete, follow reference and
 * expand/collapse. Paste is enabled only while the shared GPSClipboard is non-empty, and most
 * methods check spbActions.isReference() to keep a reference view read-only.
 */
package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SwThingy;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 *	This Class contains methods used to modify the State of the SPB menu bar actions. 
 */



public class SPBMenuToolbarStates {
    
    private static final String identR = "@(#) $Revision: 1.59 $";
    private static final String identD = "$Date: 2004/05/05 21:07:09 $";
    
        
    //Nodes of interest
    private static final String PSF = GPSmodelSDconstants.PSF;
    /**
     * The node-type names below are compared with the objectType strings that
     * structureChangedState receives.
     */
    private static final String VENDOR = GPSmodelSDconstants.VENDOR;
    private static final String CATEGORY = GPSmodelSDconstants.CATEGORY;
    private static final String DEPOT = GPSmodelSDconstants.DEPOT;
    private static final String DISTRIBUTION = GPSmodelSDconstants.DISTRIBUTION;
    private static final String BUNDLE = GPSmodelSDconstants.BUNDLE;
    private static final String PRODUCT = GPSmodelSDconstants.PRODUCT;
    private static final String SUBPRODUCT = GPSmodelSDconstants.SUBPRODUCT;
    private static final String FILESET = GPSmodelSDconstants.FILESET;
    private static final String FILE = GPSmodelSDconstants.FILE;
    private static final String FILEPERMISSIONS = GPSmodelSDconstants.FILEPERMISSIONS;
    private static final String DIRECTORY = GPSmodelSDconstants.DIRECTORY;
    
    //node parents of things that should indicate that follow reference is valid from that node
    private static final String ANCESTOR = GPSmodelSDconstants.ANCESTOR;
    private static final String COREQUISITES = GPSmodelSDconstants.COREQUISITES;
    private static final String EXREQUISITES = GPSmodelSDconstants.EXREQUISITES;
    private static final String PREREQUISITES = GPSmodelSDconstants.PREREQUISITES;
    private static final String SDDEPENDENCYSET = GPSmodelSDconstants.SDDEPENDENCYSET;
    private static final String ASSOCBUNDLE = GPSmodelSDconstants.ASSOCBUNDLE;
    private static final String CONTENTS = GPSmodelSDconstants.CONTENTS;
    
    //Actions
    
    //File Menu
    private Action newAction;
    private Action openPSFAction;
    private Action closeAction;
    private Action saveAction;
    private Action saveAsAction;
    private Action exitAction;
    
    //View Menu
    private Action showRequiredAction;
    private Action showAllAction;
    private Action showSetAction;
    private Action showControlAction;
    private Action showOptionalAction;
    
    private Action expandAction;
    private Action collapseAction;
    private Action expandElementAction;
    private Action collapseElementAction;
    
    //Structure Menu
    private Action addElementAction;
    private Action insertAction;
    private Action appendAction;
    private Action cutAction;
    private Action copyAction;
    private Action pasteAction;
    private Action deleteAction;
    private Action findAction;
    private Action followReferenceAction;
    private Action backAction;
    
    //Attribute Menu
    private Action vdaAction;
    /**
     * This is a JMenu, not an Action, so it is toggled directly; it is on in the open and
     * reference states and off when closed.
     */
    private JMenu displayMenu;
    
    //Tool Menu
    private Action packageAction;
    private Action configAction;
    
    
    /**
     * Read by every method that decides paste; updateClipboard can replace it, and later state
     * changes then use the new clipboard.
     */
    private GPSClipboard clipboard;
    /**
     * Supplies the actions, the display menu, the Add Element submenu refresh and the isReference
     * flag that most state methods branch on.
     */
    private SPBActions spbActions;
    private JToolBar toolBar;
    
    public SPBMenuToolbarStates(GPSClipboard clipboard, SPBActions spbActions){
	this.clipboard = clipboard;
	// Each lookup below pairs a menu-location index with a position inside that menu, such as
	// (STRUCTURE_MENU_LOCATION, CUT) = (2, 4). Every action except addElementAction is
	// dereferenced without a null check in closedState, so each of those lookups must return an
	// Action.
	this.spbActions = spbActions;
	//fill in the actions
	newAction = spbActions.getAction(SPBmenuConstants.FILE_MENU_LOCATION, 
					 SPBmenuConstants.NEW_PSF);
	openPSFAction = spbActions.getAction(SPBmenuConstants.FILE_MENU_LOCATION, 
					     SPBmenuConstants.OPEN_PSF);
	
	closeAction = spbActions.getAction(SPBmenuConstants.FILE_MENU_LOCATION, 
					   SPBmenuConstants.CLOSE_PSF);
	saveAction = spbActions.getAction(SPBmenuConstants.FILE_MENU_LOCATION, 
					  SPBmenuConstants.SAVE);
	saveAsAction = spbActions.getAction(SPBmenuConstants.FILE_MENU_LOCATION, 
					    SPBmenuConstants.SAVE_AS);
	
	exitAction = spbActions.getAction(SPBmenuConstants.FILE_MENU_LOCATION, 
					  SPBmenuConstants.EXIT);
	
	showAllAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
					     SPBmenuConstants.SHOW_ALL_ATTRIBUTES);
	showRequiredAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
						  SPBmenuConstants.SHOW_REQUIRED_ATTRIBUTES);
	showSetAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
					     SPBmenuConstants.SHOW_SET_ATTRIBUTES);
	showControlAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
						 SPBmenuConstants.SHOW_CONTROL_SCRIPT_ATTRIBUTES);
	showOptionalAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
						  SPBmenuConstants.SHOW_OPTIONAL_ATTRIBUTES);
	expandAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
					    SPBmenuConstants.EXPAND);
	collapseAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
					      SPBmenuConstants.COLLAPSE);
	expandElementAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
                                SPBmenuConstants.EXPAND_ELEMENT);
	collapseElementAction = spbActions.getAction(SPBmenuConstants.VIEW_MENU_LOCATION, 
                                SPBmenuConstants.COLLAPSE_ELEMENT);

	addElementAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					SPBmenuConstants.ADD_ELEMENT);
	insertAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					    SPBmenuConstants.INSERT);
	appendAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					    SPBmenuConstants.APPEND);
	cutAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					 SPBmenuConstants.CUT);
	copyAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					  SPBmenuConstants.COPY);
	pasteAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					   SPBmenuConstants.PASTE);
	deleteAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					    SPBmenuConstants.DELETE);
	
	findAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					  SPBmenuConstants.FIND);
	followReferenceAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
						     SPBmenuConstants.FOLLOW_REFERENCE);
	backAction = spbActions.getAction(SPBmenuConstants.STRUCTURE_MENU_LOCATION, 
					  SPBmenuConstants.BACK);
	
	vdaAction = spbActions.getAction(SPBmenuConstants.ATTRIBUTE_MENU_LOCATION, 
					 SPBmenuConstants.VENDOR_DEFINED_ATTRIBUTE);
	displayMenu =spbActions.getDisplayMenu();
	
	packageAction = spbActions.getAction(SPBmenuConstants.TOOLS_MENU_LOCATION, 
					     SPBmenuConstants.SWPACKAGE);
	configAction = spbActions.getAction(SPBmenuConstants.TOOLS_MENU_LOCATION, 
					    SPBmenuConstants.SWPACKAGE_CONFIGS);
	
	
	// Sets the starting state: only New, Open and Exit are enabled until a document is opened.
	closedState();
	
    }
    
    /**
     *  Sets all the JMenuItems to a closing State
     */

    public void closedState(){
        
	//File Menu
	newAction.setEnabled(true);
	openPSFAction.setEnabled(true);
	closeAction.setEnabled(false);
	saveAction.setEnabled(false);
	saveAsAction.setEnabled(false);
	exitAction.setEnabled(true);
	
	
	//View Menu
	showRequiredAction.setEnabled(false);
	showAllAction.setEnabled(false);
	showSetAction.setEnabled(false);
        showControlAction.setEnabled(false);
	showOptionalAction.setEnabled(false);
	expandAction.setEnabled(false);
	collapseAction.setEnabled(false);
	expandElementAction.setEnabled(false);
	collapseElementAction.setEnabled(false);
	
        //This does the pop up menus and the top menu
        // just like newOpenState does the same.
        if (addElementAction != null)
            addElementAction.setEnabled(false);
        // Disables the Add Element entries in both the top menu and the pop-up menu, beyond the
        // single addElementAction.
        spbActions.updateElementsMenu(false);
        

	insertAction.setEnabled(false);
	appendAction.setEnabled(false);
	cutAction.setEnabled(false);
	copyAction.setEnabled(false);
	pasteAction.setEnabled(false);
	deleteAction.setEnabled(false);
	findAction.setEnabled(false);
	followReferenceAction.setEnabled(false);
	backAction.setEnabled(false);
	
	
	
	//Attribute Menu
	vdaAction.setEnabled(false);
	// Turning off the whole display menu covers all of its items, so they need no separate calls.
	displayMenu.setEnabled(false);

	//Tool Menu
	packageAction.setEnabled(false);
	configAction.setEnabled(false);
	
    }
    
    /**
     *  Sets the JMenuItems to a reference view state
     */

    public void referenceViewState() {
	
	//File Menu
	newAction.setEnabled(true);
	openPSFAction.setEnabled(true);
	// In a reference view the document can be closed and saved, but structure edits stay off.
	closeAction.setEnabled(true);
	saveAction.setEnabled(true);
	saveAsAction.setEnabled(true);
	exitAction.setEnabled(true);
	
	//View Menu
	showRequiredAction.setEnabled(true);
	showAllAction.setEnabled(true);
	showSetAction.setEnabled(true);
        showControlAction.setEnabled(true);
	showOptionalAction.setEnabled(true);
	expandAction.setEnabled(true);
	collapseAction.setEnabled(true);
	expandElementAction.setEnabled(true);
	collapseElementAction.setEnabled(true);

	//This does the pop up menus and the top menu
        // just like newOpenState does the same.
        if (addElementAction != null)
            addElementAction.setEnabled(false);
        // Add Element stays disabled here because nothing may be added to a reference.
        spbActions.updateElementsMenu(false);
        spbActions.updateElementsMenu(false);
        
	
	//Structure Menu
	insertAction.setEnabled(false);
	appendAction.setEnabled(false);
	// Cut and copy are enabled so content can be taken out of the reference, while paste, insert,
	// append and delete remain off so the reference cannot change.
	cutAction.setEnabled(true);
	copyAction.setEnabled(true);
	pasteAction.setEnabled(false);
	deleteAction.setEnabled(false);
	findAction.setEnabled(true);
	showRequiredAction.setEnabled(true);
	showAllAction.setEnabled(true);
	showSetAction.setEnabled(true);
        showControlAction.setEnabled(true);
	showOptionalAction.setEnabled(true);

	
	//Attribute Menu
	vdaAction.setEnabled(false);
	// The display menu is enabled here, but vendor-defined attributes and the tools stay off.
	displayMenu.setEnabled(true);
	
	//Tools Menu
	packageAction.setEnabled(false);
	configAction.setEnabled(false);
	
    }
    
    /**
     *  Sets the JMenuItems to a new or opening state. 
     */

    public void newOpenState() {

	// In reference mode this method does nothing and the current states stay as they are;
	// referenceViewState governs that mode instead.
	if (!spbActions.isReference()) {
	    //File Menu
	    newAction.setEnabled(true);
	    openPSFAction.setEnabled(true);
	    closeAction.setEnabled(true);
	    saveAction.setEnabled(true);
	    saveAsAction.setEnabled(true);
	    exitAction.setEnabled(true);
	    
	    
	    //View Menu
	    showRequiredAction.setEnabled(false);
	    showAllAction.setEnabled(false);
	    showSetAction.setEnabled(false);
            showControlAction.setEnabled(false);
	    showOptionalAction.setEnabled(false);
	    // Expand and collapse stay off here, and only selectedNodeChangedState turns them back on
	    // once a selection exists.
	    expandAction.setEnabled(false);
	    collapseAction.setEnabled(false);
	    expandElementAction.setEnabled(false);
	    collapseElementAction.setEnabled(false);

            //This does the pop up menus and the top menu.
            if (addElementAction != null)
                addElementAction.setEnabled(true);
            spbActions.updateElementsMenu(true);

	    insertAction.setEnabled( false);
	    appendAction.setEnabled(false);
	    cutAction.setEnabled(false);
	    copyAction.setEnabled(false);
	    
	    // Paste follows the clipboard: if the clipboard is empty, paste is disabled, and any
	    // clipboard content enables it.
	    if (clipboard.isEmpty())
		pasteAction.setEnabled(false);
	    else
		pasteAction.setEnabled(true);
	    deleteAction.setEnabled(false);
	    findAction.setEnabled(true);
	    // The show-attribute actions end up enabled, because these calls override the disabling
	    // earlier in this method.
	    showRequiredAction.setEnabled(true);
	    showAllAction.setEnabled(true);
	    showSetAction.setEnabled(true);
            showControlAction.setEnabled(true);
	    showOptionalAction.setEnabled(true);
	    
	    
	    //Attribute Menu
	    vdaAction.setEnabled(true);
	    displayMenu.setEnabled(true);
	    
	    
	    
	    //Tools Menu
	    packageAction.setEnabled(true);
	    configAction.setEnabled(true);
	}
    }
    
    /**
     * Used when the selected node's content can be moved: cut, copy and delete are enabled, and
     * paste depends on the clipboard. It has no effect in reference mode.
     */
    public void adjustCutCopyPaste() {
	if (!spbActions.isReference()) {
	    cutAction.setEnabled(true);
	    copyAction.setEnabled(true);
	    deleteAction.setEnabled(true);
	    
	    
	    // Same clipboard rule as in newOpenState, so paste is never offered with nothing to paste.
	    if (clipboard.isEmpty())
		pasteAction.setEnabled(false);
	    else
		pasteAction.setEnabled(true);
	}
    }
    
    /**
     * Disables cut, copy and paste whatever the type. Delete stays enabled only when objectType
     * equals "SDFileSystemNode", and any other value turns it off.
     */
    public void disableCutCopyPaste(String objectType) {

	//for file, you cannot cut, copy or paste it
	//but you can delete it
	if (GPSUtils.stringNotEmpty(objectType) &&
	    objectType.equals("SDFileSystemNode") ) 
	    deleteAction.setEnabled(true);
	else
	    deleteAction.setEnabled(false);
       
	// These run after the delete decision, so their result does not depend on objectType.
	cutAction.setEnabled(false);
	copyAction.setEnabled(false);
	pasteAction.setEnabled(false);
    }
    
    /**
     *  Turns on and off JMenuItems based on the type of Node that is selected
     */

    public void structureChangedState(String objectType) {

	//null objectType implies no root so make sure
	//all structure items are off (closed)
	if (!spbActions.isReference()) {
	    // A null type means no document root, which leads to the branch that switches structure
	    // items off. In reference mode every type is routed to referenceViewState instead.
	    if (objectType != null){
	
		// These three are set first, and later branches can override them. For example, the
		// dependency-container and file-system branches turn vdaAction back off.
		vdaAction.setEnabled(true);
	        packageAction.setEnabled(true);
	        configAction.setEnabled(true);
		
		// The PSF root and the DEPOT/DISTRIBUTION nodes rebuild the whole open state through
		// newOpenState, and then only paste and delete are adjusted.
		if (objectType.equals(PSF)) {
		    newOpenState();
		    if (clipboard.isEmpty()) {
		    	pasteAction.setEnabled(false);
		    } else {
		    	pasteAction.setEnabled(true);
		    }
		    // The PSF root cannot be deleted, so this overrides any earlier enabling.
		    deleteAction.setEnabled(false);
		}
		else if (objectType.equals(DEPOT) 
			 || objectType.equals(DISTRIBUTION)
			 ) {
		    newOpenState();
		    if (clipboard.isEmpty()) {
		    	pasteAction.setEnabled(false);
		    } else {
		    	pasteAction.setEnabled(true);
		    }
		    // Unlike the PSF root, depot and distribution nodes can be deleted, so delete is
		    // enabled after newOpenState has turned it off.
		    deleteAction.setEnabled(true);
		   
		}
		else if (objectType.equals(VENDOR)) {
		    // VENDOR and CATEGORY nodes allow insert and append of siblings, but nothing can be
		    // added under them.
		    adjustCutCopyPaste();

                    //this does the menu and the pop up menu.
                    if (addElementAction != null)
                        addElementAction.setEnabled(false);
                    spbActions.updateElementsMenu(false);
                    
		    insertAction.setEnabled(true);
		    appendAction.setEnabled(true);
		    deleteAction.setEnabled(true);
		}
		else if (objectType.equals(CATEGORY)) {
		    adjustCutCopyPaste();

                    //this does the menu and the pop up menu.
                    if (addElementAction != null)
                        addElementAction.setEnabled(false);
                    spbActions.updateElementsMenu(false);

		    insertAction.setEnabled(true);
		    appendAction.setEnabled(true);
		    deleteAction.setEnabled(true);
		}
		else if( objectType.equals(ANCESTOR) || 
			 objectType.equals(COREQUISITES) ||
			 objectType.equals(PREREQUISITES) ||
			 objectType.equals(EXREQUISITES) ||
			 objectType.equals(CONTENTS) ||
			 objectType.equals(SDDEPENDENCYSET) ||
			 objectType.equals(ASSOCBUNDLE) ){

		    // Dependency and contents containers take child elements through Add Element, but not
		    // sibling insert or append, and they have no vendor-defined attributes.
		    adjustCutCopyPaste();
                    
                    //this does the menu and the pop up menu.
                    if (addElementAction != null)
                        addElementAction.setEnabled(true);
                    spbActions.updateElementsMenu(true);
                   
		    insertAction.setEnabled(false);
		    appendAction.setEnabled(false);
		    deleteAction.setEnabled(true);
		    vdaAction.setEnabled(false);
		}
                else if (objectType.equals("SDFileSystemNode")){
                    // The order matters. adjustCutCopyPaste enables cut, copy and delete, and the
                    // line below sets delete off. Then disableCutCopyPaste("SDFileSystemNode")
                    // turns cut, copy and paste off and delete back on, so a file-system node ends
                    // with only delete enabled.
                    adjustCutCopyPaste();
                    
                    //this does the menu and the pop up menu.
                    if (addElementAction != null)
                        addElementAction.setEnabled(true);
                    spbActions.updateElementsMenu(true);
                    
                    insertAction.setEnabled(false);
                    appendAction.setEnabled(false);
                    deleteAction.setEnabled(false);
                    vdaAction.setEnabled(false);
                    
                    // This must stay last in the branch, because it decides the final cut, copy,
                    // paste and delete states.
                    disableCutCopyPaste("SDFileSystemNode");

                }
		else {   
		    // Any other node type, such as a product or fileset, allows every structure edit,
		    // including adding children.
		    adjustCutCopyPaste();
                    
                    //this does the menu and the pop up menu.
                    if (addElementAction != null)
                        addElementAction.setEnabled(true);
                    spbActions.updateElementsMenu(true);

		    insertAction.setEnabled(true);
		    appendAction.setEnabled(true);
		    deleteAction.setEnabled(true);
		}
	    }else {
                            //this does the menu and the pop up menu.
                            if (addElementAction != null)
                                addElementAction.setEnabled(false);
                            // With no root, every structure editing item is switched off, but
                            // vdaAction, packageAction and configAction keep whatever state they
                            // had.
                            spbActions.updateElementsMenu(false);
                            
		insertAction.setEnabled(false);
		appendAction.setEnabled(false);
		cutAction.setEnabled(false);
		copyAction.setEnabled(false);
		pasteAction.setEnabled(false);
		deleteAction.setEnabled(false);
		
	    }
	    
	}else
	    referenceViewState();
	
    }
    
    
    public void changeReferenceState(DefaultMutableTreeNode treeParent) {

	// The tree node's user object is cast to SwThingy, so any other user-object type would throw
	// ClassCastException here.
	SwThingy modelParentNode = null;

	if (treeParent != null)
	    modelParentNode = (SwThingy) treeParent.getUserObject();


	// A null parent or a null user object leaves modelParentNode null. The check short-circuits
	// before getObjectType, so Follow Reference is then disabled.
	if (modelParentNode != null && 
	    (modelParentNode.getObjectType().equals(ANCESTOR)||
	     modelParentNode.getObjectType().equals(CONTENTS)||
	     modelParentNode.getObjectType().equals(ASSOCBUNDLE)||
	     modelParentNode.getObjectType().equals(COREQUISITES) ||
	     modelParentNode.getObjectType().equals(EXREQUISITES) ||
	     modelParentNode.getObjectType().equals(PREREQUISITES)))
	    
	    followReferenceAction.setEnabled(true);
	 
	else
	    {
		// Any other parent type, including a missing one, disables Follow Reference.
		followReferenceAction.setEnabled(false);
	    }
    }

    /**
     * A null selection leaves all four expand and collapse actions as they were.
     */
    public void selectedNodeChangedState(DefaultMutableTreeNode selectedNode) {
	if (selectedNode != null){
	    // A tree that is only a bare root (both root and leaf) has nothing to expand or collapse,
	    // so the actions are disabled. Any other selected node enables all four, even a leaf
	    // deeper in the tree.
	    if (selectedNode.isRoot() && selectedNode.isLeaf()) {
		expandAction.setEnabled(false);
		collapseAction.setEnabled(false);
		expandElementAction.setEnabled(false);
	        collapseElementAction.setEnabled(false);
	    } else {
		expandAction.setEnabled(true);
		collapseAction.setEnabled(true);
	        expandElementAction.setEnabled(true);
	        collapseElementAction.setEnabled(true);
	    }
	}
    }

    /**
     * Swaps the clipboard consulted for paste. It does not re-evaluate pasteAction, so the new
     * clipboard takes effect at the next state change.
     */
    public void updateClipboard(GPSClipboard clipboard) {
	this.clipboard = clipboard;
    }
    
}
