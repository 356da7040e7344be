/*
 * Shows a fixed text file in a read-only, scrollable text area inside a dialog that has a single
 * OK button. The constructor builds the nested panel layout in jbInit, packs the dialog and only
 * then loads the file, so the packed size comes from the empty text area rather than from the
 * file's text. If building the layout throws, an error message goes to standard error and the
 * whole process exits with status 1. File errors are shown in an error message box instead. OK,
 * whether clicked or fired by Enter as the default button, disposes the dialog.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.GPSExplore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public class SPBLicenseDialog extends JDialog {

    private static String identR = "@(#) $Revision: 1.8 $";
    private static String identD = "$Date: 2003/11/07 18:44:41 $";

    private static GPSmsg msg = new GPSmsg();

    private JPanel bottomPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    private JPanel westPanel = new JPanel();
    private JPanel eastPanel = new JPanel();
    private JPanel topPanel = new JPanel();
    private JPanel southPanel = new JPanel();
    private JPanel eastTextPanel = new JPanel();
    private JPanel westTextPanel = new JPanel();
    private JPanel browsePanel = new JPanel();
    private JPanel westBrowsePanel = new JPanel();
    private JPanel spacerPanel2 = new JPanel();
    private JPanel northBottomPanel = new JPanel();
    private JPanel spacerPanel1 = new JPanel();
    private JPanel spacerPanel = new JPanel();
    private JPanel spacerPanel4 = new JPanel();
    private JButton okButton = new JButton();
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private BorderLayout borderLayout4 = new BorderLayout();
    private TitledBorder titledBorder1;
    private JScrollPane textScrollPane = new JScrollPane();
    private JTextArea textArea = new JTextArea();
    GPSExplore frame;

    private static final String BLANK = GPScommonConstants.BLANK;
    private static final String EMPTY = GPScommonConstants.EMPTY;
    /**
     * Absolute path that is read through FileReader, so the file is decoded with the platform's
     * default charset.
     */
    private static final String licenseFile = "/opt/spb/license/license.txt";

    public SPBLicenseDialog(GPSExplore frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            // A missing file is reported before anything is read, so in that case the text area
            // keeps this empty text.
            textArea.setText(EMPTY);
            jbInit();
            pack();

        } catch (Exception ex) {
            Object[] msgArgs = new Object[] {};
            msg.printString(msg.getString("Common.prefixErr"), "GUI.noWindowErr", msgArgs, System.err);
            // Exits the JVM, so the license file is never loaded and no dialog reaches the caller.
            java.lang.System.exit(1);
        }
        loadLicenseFile();
    }

    /**
     * Builds nested BorderLayout panels in which the empty side panels act as margins; only three
     * spacers are given a 5x5 preferred size, and the rest stay at an empty panel's default size.
     */
    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 1),
                                         BLANK + msg.getString("SPBLicenseDialog.license") + BLANK);
        bottomPanel.setLayout(borderLayout1);
        centerPanel.setLayout(borderLayout2);
        centerPanel.setBorder(titledBorder1);
        // Together with the line wrap that loadLicenseFile turns off, text wider than the viewport
        // cannot be scrolled to horizontally.
        textScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        browsePanel.setLayout(borderLayout3);
        buttonPanel.setLayout(borderLayout4);
        // Enter anywhere in the dialog fires okButton and so closes it.
        this.getRootPane().setDefaultButton(okButton);
        okButton.setText(msg.getString("GUI.ok"));
        okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okButton_actionPerformed(e);
                }
            });
        spacerPanel.setPreferredSize(new Dimension(5, 5));
        northBottomPanel.setPreferredSize(new Dimension(5, 5));
        spacerPanel1.setPreferredSize(new Dimension(5, 5));
        this.getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        bottomPanel.add(buttonPanel, BorderLayout.EAST);
        buttonPanel.add(spacerPanel1, BorderLayout.SOUTH);
        buttonPanel.add(spacerPanel, BorderLayout.EAST);
        buttonPanel.add(spacerPanel4, BorderLayout.CENTER);
        spacerPanel4.add(okButton, null);
        bottomPanel.add(browsePanel, BorderLayout.WEST);
        this.getContentPane().add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(southPanel, BorderLayout.SOUTH);
        centerPanel.add(eastTextPanel, BorderLayout.EAST);
        centerPanel.add(westTextPanel, BorderLayout.WEST);
        this.getContentPane().add(westPanel, BorderLayout.WEST);
        this.getContentPane().add(eastPanel, BorderLayout.EAST);
        this.getContentPane().add(topPanel, BorderLayout.NORTH);
        centerPanel.add(textScrollPane, BorderLayout.CENTER);
        // Adding to the viewport makes the text area the scroll pane's view, so vertical scrolling
        // follows the loaded text.
        textScrollPane.getViewport().add(textArea, null);
        browsePanel.add(westBrowsePanel, BorderLayout.WEST);
        browsePanel.add(spacerPanel2, BorderLayout.SOUTH);
        bottomPanel.add(northBottomPanel, BorderLayout.NORTH);
    }

    private void loadLicenseFile() {
        try {           
            FileReader fileStream = new FileReader(licenseFile);
            // Replaces the text area's whole document with the file's contents; the path is passed
            // as the stream's description.
            textArea.read(fileStream, licenseFile);
            fileStream.close();
            textArea.setVisible(true);
            // Moves the caret back to the start so the view opens at the top of the text rather
            // than at the end of what was read.
            textArea.setCaretPosition(0);
            textArea.setEditable(false);
            textArea.setLineWrap(false);
        } 
        catch (FileNotFoundException fnfe) {
            JOptionPane.showMessageDialog(frame, msg.getString("SPBLicenseDialog.fileNotFound1") + "\n" +
                                          msg.getString("SPBLicenseDialog.fileNotFound2"),
                                          msg.getString("SPBLicenseDialog.license"), JOptionPane.ERROR_MESSAGE);
        }   
        catch (IOException ioe){
            // Any other read or close failure gives this generic message; the text area is still
            // made read-only only on the success path.
            JOptionPane.showMessageDialog(frame, msg.getString("SPBLicenseDialog.ioException"), msg.getString("SPBLicenseDialog.license"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Releases the dialog's window resources; the dialog does not hide itself first.
     */
    private void okButton_actionPerformed(ActionEvent e) {
        dispose();
    }
}
