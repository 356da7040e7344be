package com.hp.gps.view.gui;

import javax.swing.SwingUtilities;

/**
 * Runs a long job on a thread of its own, so that the window stays
 * responsive, then runs finished() on the event dispatch thread.
 * Subclasses put the job in construct() and the clean-up of the
 * window (e.g. closing a wait dialog) in finished().
 */
public abstract class SwingWorker {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    /**
     * Does the job.  Runs on the worker thread.
     *
     * @return the result of the job
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread when construct() has
     * returned, or thrown.  Does nothing unless overridden.
     */
    public void finished() {
    }

    /**
     * Starts the worker thread.
     */
    public void start() {
        final Runnable doFinished = new Runnable() {
            public void run() {
                finished();
            }
        };
        Runnable doConstruct = new Runnable() {
            public void run() {
                try {
                    construct();
                } finally {
                    SwingUtilities.invokeLater(doFinished);
                }
            }
        };
        new Thread(doConstruct).start();
    }
}
