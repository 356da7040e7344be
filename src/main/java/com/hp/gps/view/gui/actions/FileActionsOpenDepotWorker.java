package com.hp.gps.view.gui.actions;

import com.hp.gps.view.gui.SwingWorker;

/**
 * Opens a depot in the background for File > Open Depot, then closes
 * the wait dialog.
 */
class FileActionsOpenDepotWorker extends SwingWorker {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /**
     * action.owner supplies both the open call and the wait dialog.
     */
    private final FileActions.OpenDepotAction action;
    private final String host;
    private final String path;
    private final String swSpec;
    private final boolean includeFiles;

    /**
     * @param action the Open Depot action that started the job
     * @param host the host of the depot
     * @param path the path of the depot on the host
     * @param swSpec the software selection to read from the depot
     * @param includeFiles true to read the files of the filesets too
     */
    FileActionsOpenDepotWorker(FileActions.OpenDepotAction action, String host,
            String path, String swSpec, boolean includeFiles) {
        super();
        this.action = action;
        this.host = host;
        this.path = path;
        this.swSpec = swSpec;
        this.includeFiles = includeFiles;
    }

    /**
     * The value returned by executeOpenDepot becomes the worker's result; the stored fields are
     * passed on unchanged.
     */
    public Object construct() {
        return action.owner.executeOpenDepot(host, path, swSpec, includeFiles);
    }

    /**
     * When no wait dialog exists, disposal is skipped rather than failing on null.
     */
    public void finished() {
        if (action.owner.waitDialog != null) {
            action.owner.waitDialog.dispose();
        }
    }
}
