package com.hp.gps.view.gui.actions;

/**
 * Index constants for SPBActions.getAction(location, position): the first comes from the
 * *_MENU_LOCATION group, the second from the group for that menu. Values count positions, not
 * actions, so they may skip numbers. Changing one means changing where that action is stored.
 */
public class SPBmenuConstants {
    
            //Constants to help the menuBarAction tables
    
    
            //positions in the toolBar
            public static final int NEW_BUTTON = 0;
            /**
             * Toolbar indexes skip 3, 8, 10 and 12, so they cannot be derived by counting buttons.
             */
            public static final int OPEN_BUTTON = 1;
            public static final int SAVE_BUTTON = 2;
            public static final int CUT_BUTTON = 4;
            public static final int COPY_BUTTON = 5;
            public static final int PASTE_BUTTON = 6;
            public static final int DELETE_BUTTON = 7;
            public static final int FIND_BUTTON = 9;
            public static final int PACKAGE_BUTTON = 11;
            public static final int HELP_BUTTON = 13;
            
            // This is the first array index
            // for menuBarActions and 
            // Location in the menubar
            
            public static final int FILE_MENU_LOCATION = 0;
            public static final int VIEW_MENU_LOCATION = 1;
            public static final int STRUCTURE_MENU_LOCATION = 2;
            /**
             * This shares the value 0 with FILE_MENU_LOCATION. The add-element action is looked up
             * under STRUCTURE_MENU_LOCATION with ADD_ELEMENT.
             */
            public static final int ADD_ELEMENT_MENU_LOCATION = 0;
            public static final int ATTRIBUTE_MENU_LOCATION = 3;
            public static final int TOOLS_MENU_LOCATION = 4;
            public static final int VALIDATION_MENU_LOCATION = 5;
            public static final int HELP_MENU_LOCATION = 6;
    
            //This is the second array index
            // for menuBarActions
            
            
            //This is the structure of File Menu
            //This is a second array index
            //and should match AbstractAction positions
            public static final int NEW_PSF = 0;
            public static final int OPEN_PSF = 1;
            public static final int OPEN_DEPOT = 2;
            public static final int CLOSE_PSF = 3;
            /**
             * Positions 2, 4 and 7 of the File menu are not looked up by the state class.
             */
            public static final int SAVE = 5;
            public static final int SAVE_AS = 6;
            public static final int EXIT = 8;
    
            //This is the structure of the ADD Menu
            //This is a second array index
            //and should match AbstractAction positions
            public static final int ADD_ELEMENT = 0;
	    
    
            //This is the STUCTURE MENU positions
            //This is a second array index
            //and should match AbstractAction positions
            public static final int INSERT = 1;
            /**
             * Structure positions start at 1 because position 0 is ADD_ELEMENT; 3, 8 and 10 are
             * unused.
             */
            public static final int APPEND = 2;
            public static final int CUT = 4;
            public static final int COPY = 5;
            public static final int PASTE = 6;
            public static final int DELETE = 7;
            public static final int FIND = 9;
            public static final int FOLLOW_REFERENCE = 11;
            public static final int BACK = 12;
    
            //This is the VIEW MENU positions
            //This is a second array index
            //and should match AbstractAction positions
            public static final int SHOW_ALL_ATTRIBUTES = 0;
            public static final int SHOW_REQUIRED_ATTRIBUTES = 1;
            public static final int SHOW_OPTIONAL_ATTRIBUTES = 2;
            public static final int SHOW_SET_ATTRIBUTES = 3;
            public static final int SHOW_CONTROL_SCRIPT_ATTRIBUTES = 4;
            /**
             * Position 5 of the View menu is unused.
             */
            public static final int EXPAND = 6;
            public static final int COLLAPSE = 7;
            public static final int EXPAND_ELEMENT = 8;
            public static final int COLLAPSE_ELEMENT = 9;

    
            //This is the ATTRIBUTE MENU positions
            //This is a second array index
            //and should match AbstractAction positions
            public static final int VENDOR_DEFINED_ATTRIBUTE = 0;
    
            //This is the TOOLS MENU positions
            //This is a second array index
            //and should match AbstractAction positions
            public static final int SWPACKAGE = 0;
            public static final int SWPACKAGE_CONFIGS = 1;
    
            //This is the VALIDATION MENU positions
            //This is a second array index
            //and should match AbstractAction positions
            public static final int VALIDATE = 0;
            public static final int DISPLAY = 1;
            public static final int ASSOCIATE = 2;
    
            //this to access the displayMenu JMenu
            public static final int ERROR = 0;
            /**
             * These index the display menu returned by getDisplayMenu, not the action table.
             */
            public static final int WARNING = 1;
            public static final int NOTE = 2;
    
            //this is the HELP MENU positions
            //This is a second array index
            //and should match AbstractAction positions
            public static final int SPB_HELP = 0;
            public static final int ON_CONTEXT = 1;
            public static final int TUTORIAL = 2;
            public static final int LICENSE = 4;
            public static final int ABOUT = 5;
    
            //this is the pop-up menu positions
            public static final int POP_UP_CUT = 0;
    	    /**
    	     * Pop-up positions are their own index space: cut is 0 here but 4 in the Structure
    	     * menu. Positions 4 and 7 are skipped.
    	     */
    	    public static final int POP_UP_COPY = 1;
            public static final int POP_UP_PASTE = 2;
            public static final int POP_UP_DELETE = 3;
            public static final int POP_UP_EXPAND_ELEMENT = 5;
            public static final int POP_UP_COLLAPSE_ELEMENT = 6;
            public static final int POP_UP_FOLLOW_REFERENCE = 8;
            public static final int POP_UP_BACK = 9;
}
