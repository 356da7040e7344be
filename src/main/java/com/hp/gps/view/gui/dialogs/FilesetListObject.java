package com.hp.gps.view.gui.dialogs;

import com.hp.gps.model.SwThingy;

//------------------------------------------------------------------------------
// class FilesetListObject
//
// Wraps a SwThingy for display in a fileset list; its name is used as the
// display string.
//------------------------------------------------------------------------------
public class FilesetListObject {

    private static String identR = "@(#) $Revision: 1.4 $";
    private static String identD = "$Date: 2003/11/07 16:58:05 $";

    private SwThingy swthingyObj    = null;
    private String filesetName  = null;

    /**
     * The name is copied once here. With a null object the name stays null until setName is
     * called.
     */
    public FilesetListObject (SwThingy currentObject) {
        this.swthingyObj = currentObject;
        if (this.swthingyObj != null) {
            this.filesetName = this.swthingyObj.getObjectName();
        }
    }

    // Fast access to set/get name and swThingy object of the node.

    public void setName (String name) {
        // Changes only the displayed name, not the wrapped SwThingy.
        this.filesetName = name;
    }

    public String getName () {
        return this.filesetName;
    }

    public SwThingy getSwThingy () {
        return this.swthingyObj;
    }

    /**
     * The list shows this name and returns null when no name was set.
     */
    public String toString () {
        return filesetName;
    }
}
