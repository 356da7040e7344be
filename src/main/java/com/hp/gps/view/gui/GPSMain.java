/*
 * Launches the Swing GUI. main prints start-up messages, requires DISPLAY on non-Windows hosts,
 * requires a readable rules file, and sets the cross-platform look and feel, in that order. Only
 * then does the constructor build, center and show the GPSExplore frame. Each failed step prints a
 * message through the shared static GPSmsg and exits with status 1.
 */
package com.hp.gps.view.gui;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class GPSMain {
    private static String identR = "@(#) $Revision: 1.11 $";
    private static String identD = "$Date: 2004/10/28 19:56:56 $";

    /**
     * This is false here, so the constructor calls validate and keeps the frame's current size
     * instead of packing it to its preferred size.
     */
    boolean packFrame = false;

    static private GPSmsg msg = new GPSmsg();

    //Construct the application
    public GPSMain() {
        GPSExplore gpsFrame = new GPSExplore();

        //Pack frames that have useful preferred size info, e.g. from their layout
        if (packFrame) {
            gpsFrame.pack();
        } else {
            gpsFrame.validate();
        }
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = gpsFrame.getSize();
        // The size is capped at the screen size so the centering offsets never go negative. For
        // example, a 1200x600 frame on a 1024x768 screen is treated as 1024 wide and placed at (0,
        // 84). Only the values used for placement change; the frame itself is not resized.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        gpsFrame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        gpsFrame.setVisible(true);
    } // end: GPSMain()

    /**
     * Check that the properties are all set correctly before starting the GUI.
     */
    private static void checkEnv() {
        // Check that DISPLAY is set, if we're not running on Windows
        new GPSProperties();
        // Only non-Windows hosts need DISPLAY. A missing or empty value prints the error and exits
        // before any Swing window is attempted.
        if (GPSProperties.getProperty("os.name").toUpperCase().indexOf("WINDOWS") == -1) { // if not on Windows...
            String xdisplay = GPSProperties.getUserProperty("DISPLAY");
            if ((xdisplay == null) || (xdisplay.length() == 0)) {
                Object[] msgArgs = new Object[1];
                msgArgs[0] = "DISPLAY";
                String prefix = msg.getString("GUI.errorUC");
                msg.printString(prefix + ":", "GPSMain.noDisplay", msgArgs, System.err);
                System.exit(1);
            }
        }
    } // end: checkEnv()

    /**
     * Prints the generic look-and-feel error and then the exception's own text, then exits with
     * status 1, so its callers never resume.
     */
    private static void uiMgrException(String exMsg) {
        Object[] msgArgs = new Object[0];
        msg.printString( msg.getString("Common.prefixErr"), "GUI.uiManagerErr", msgArgs, System.err);
        GPSmsg.printString(msg.getString("Common.prefixErr"), exMsg, System.err);
        System.exit(1);
    }

    //Main method
    public static void main(String[] args) {
        Object[] msgArgs = new Object[1];
        msgArgs[0] = null;
        msg.printString("GPSMain.starting", msgArgs);

        msg.printString("GPSMain.patient", msgArgs);

        checkEnv();  // make sure environment is correct to start the GUI

        // Check that the rules file does exist at startup
        String rulesPath = GPSUtils.getRulesPath();
        File rulesFile = new File(rulesPath);
        // The rules file must both exist and be readable. Each failure names the path in its
        // message and exits with status 1.
        if (!rulesFile.exists()) {
            msgArgs[0] = rulesPath;
            msg.printString("GPSMain.noRulesFile", msgArgs);
            System.exit(1);
        }

        // Check that the rules file is readable.
        if (!rulesFile.canRead()) {
            msgArgs[0] = rulesPath;
            msg.printString("GPSMain.cantReadRulesFile", msgArgs);
            System.exit(1);
        }

        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (ClassNotFoundException cnfe) {
            uiMgrException(cnfe.getMessage());
        }
        catch (InstantiationException ie) {
            uiMgrException(ie.getMessage());
        }
        catch (IllegalAccessException ile) {
            uiMgrException(ile.getMessage());
        }
        catch (UnsupportedLookAndFeelException ulfe) {
            uiMgrException(ulfe.getMessage());
        }

        try {
            new GPSMain();
        }
        catch (InternalError e) {
            String message = e.getMessage();
            if (message.indexOf("DISPLAY") != -1) {
                String prefix = msg.getString("GUI.errorUC");
                GPSmsg.printString(prefix + ":", message, System.err);
                System.exit(1);
            } else {
                GPSmsg.printString(msg.getString("Common.prefixErr"), message, System.err);
                System.exit(1);
            }
        }
    } // end: main()

} // end: GPSMain
