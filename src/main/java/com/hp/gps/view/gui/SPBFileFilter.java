package com.hp.gps.view.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows directories and the files whose
 * extension is one of a given list, e.g. "psf" or "txt".
 */
public class SPBFileFilter extends FileFilter {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    private String[] extensions;
    private String description;

    /**
     * Creates a filter for the given extensions.
     *
     * @param extensions the extensions accepted, without the dot
     * @param description the text the file chooser shows for the filter
     */
    public SPBFileFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    /**
     * Accepts directories and the files with one of the extensions,
     * in any case.
     *
     * @param f the file to check
     * @return true if the chooser should show the file
     */
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName();
        int i = name.lastIndexOf('.');
        if (i <= 0 || i == name.length() - 1) {
            return false;
        }
        String ext = name.substring(i + 1);
        for (int indx = 0; indx < extensions.length; indx++) {
            if (ext.equalsIgnoreCase(extensions[indx])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the text the file chooser shows for the filter.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the first extension, without the dot: Save As adds it
     * to a file name that has none.
     */
    public String toString() {
        return extensions[0];
    }
}
