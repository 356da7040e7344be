/*
 * Holds a path name and flags set from a one-letter type code. It splits that name at its last
 * separator, which is a backslash on Windows and DIR_SEP elsewhere, into a parent path or a final
 * name. Links carry a second code giving the type they point to.
 */
package com.hp.gps.view.gui;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;

/**
 * This class provides methods to get information on the File or Directory.
 */

public class SPBFile {

    private static String identR = "@(#) $Revision: 1.3 $";
    private static String identD = "$Date: 2004/03/26 23:14:10 $";

    private boolean isDirectory = false;
    private boolean isLink = false;
    private boolean isSpecial = false;
    private String name = null;
    private String linkName = null;

    public SPBFile(String name, char type) {
        this.name = name;
        // The second code is only read when type is 'L', so 'Z' just fills the slot.
        setUp(type, 'Z'); // no link base type
    }

    public SPBFile(String name, String linkName, char type, char type2) {
        this.name = name;
        this.linkName = linkName;
        setUp(type, type2);
    } // end: SPBFile()

    /**
     * 'D' and 'F' set the directory flag, 'L' marks a link and takes the directory flag from
     * type2, and 'S' marks a special entry. An unknown code, or an 'L' whose type2 is neither 'D'
     * nor 'F', leaves the directory flag false.
     */
    private void setUp(char type, char type2) {

        switch (type) {
            case 'D':
                isDirectory = true;
                break;

            case 'F':
                isDirectory = false;
                break;

            case 'L':
                // type2 holds the link's base type
                switch (type2) {
                    case 'D':
                        isDirectory = true;
                        break;

                    case 'F':
                        isDirectory = false;
                        break;
                } // end switch: type2

                isLink = true;
                break;

            case 'S':
                isSpecial = true;
                break;
        } // end switch: type

    } // end setUp()

    public String getParentPath() {
        // Strips one trailing slash by rewriting the name field itself, so later getName and
        // toString calls see the shortened name. For example, off Windows "/a/b/" becomes "/a/b"
        // and the result is "/a/".
        if (GPSUtils.stringNotEmpty(name) && name.charAt(name.length() - 1) == '/')
            name = name.substring(0, name.length() - 1);

        int index;

        if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1) {
            index = name.lastIndexOf("\\");
        } else {
            index = name.lastIndexOf(GPScommonConstants.DIR_SEP);
        }
        if (index != -1 && index != (name.length() - 1)) {
            return name.substring(0, index + 1);
        }
        return name;
    } // end: getParentPath()

    public String getName() {
        int index;

        if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1) {
            index = name.lastIndexOf("\\");
        } else {
            index = name.lastIndexOf(GPScommonConstants.DIR_SEP);
        }
        // With no separator, or one only at the end, the whole name is returned; otherwise the
        // text after it is returned, so "/a/b" gives "b".
        if (index != -1 && index != (name.length() - 1)) {
            return name.substring(index + 1);
        }
        return name;
    } // end: getName()

    public boolean isDirectory() {
        return isDirectory;
    }

    public boolean isLink() {
        return isLink;
    }

    public String getLinkName() {
        return linkName;
    }

    public String toString() {
        return name;
    }

} // end: class SPBFile
