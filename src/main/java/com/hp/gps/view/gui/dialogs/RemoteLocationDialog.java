/*
 * Shows a dialog that asks for a remote host, a depot path and a software spec. The host and spec
 * start from GPSProperties. When a host is known, addDepots runs a depot listing through
 * ModelManager and fills the editable path combo. Leaving the host field repeats that listing for
 * a different host. OK copies the three fields into host, path and swSpec and saves a non-empty
 * host and spec back to the properties; Cancel or closing the window only records CANCEL_OPTION.
 * Callers read getDialogResponse and the getters once the dialog has been disposed.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.view.gui.GPSExplore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Defines a dialog to prompt the user for a remote system to access.
 *
 */
public class RemoteLocationDialog extends JDialog {
    private static String identR =
      "@(#) $Revision: 1.23 $";
    private static String identD =
      "$Date: 2004/03/23 17:35:04 $";
    private static GPSmsg msg = new GPSmsg();
    private static GPSProperties props = new GPSProperties();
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
    private JPanel mainCompPanel = new JPanel();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JButton helpButton = new JButton();
    private JCheckBox includeFileCheckBox = new JCheckBox();
    private JLabel hostLabel = new JLabel();
    private JLabel pathLabel = new JLabel();
    private JLabel swSpecLabel = new JLabel();
    private JTextField hostTextField = new JTextField();
    private JTextField swSpecTextField = new JTextField();
    /**
     * Combo whose popup list can scroll sideways, so long depot paths stay readable; it is handed
     * this dialog while the fields are still being initialized.
     */
    private HorizontalScrollCombo pathComboBox =
      new HorizontalScrollCombo(this);
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private BorderLayout borderLayout4 = new BorderLayout();
    private TitledBorder titledBorder1;
    private RemoteContentPanel remotePanel;
    private final static String BLANK = GPScommonConstants.BLANK;
    private final static String EMPTY = GPScommonConstants.EMPTY;
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * host and swSpec are seeded from the properties in jbInit; path stays null until OK is
     * pressed.
     */
    private String host;
    private String path;
    private String swSpec;
    /**
     * Set to OK_OPTION or CANCEL_OPTION by the button handlers; callers check it after the dialog
     * closes.
     */
    private int response;
    /**
     * Last host that addDepots queried, so repeated focus losses with an unchanged host do not
     * rerun the listing.
     */
    private String oldName = null;
    /**
     * Must be set before jbInit runs, because jbInit reads it to decide whether to hide the
     * include-files checkbox.
     */
    private boolean displayIncludeFiles = true;
    private GPSExplore frame;

    /**
     * Constructs a new dialog for entering remote location information.
     *
     * @param dialog the parent dialog that spawned this dialog
     * @param title the title of this dialog
     * @param remotePanel this panel's parent panel
     * @param modal true for a modal dialog, false for non-modal
     * @see #getPath
     * @see #getHost
     * @see #getSwSpec
     * @see #getDialogResponse
     */
    public RemoteLocationDialog(JDialog dialog, String title, boolean modal,
                                RemoteContentPanel remotePanel,
                                GPSExplore frame) {
        // Used when opened from another dialog; the include-files checkbox is hidden and
        // remotePanel is kept.
        super(dialog, title, modal);

        // Member variable initialization
        this.remotePanel = remotePanel;
        // Assigned before jbInit so that the hidden-checkbox check sees false.
        this.displayIncludeFiles = false;
        this.frame = frame;

        // If the message resources cannot be read, an error is printed to standard error and the
        // whole JVM exits with status 1.
        try {
            jbInit();
            pack();
        }
        catch(GPSStructureException ex) {
            Object[] msgArgs = new Object[0];
            msg.printString(msg.getString("Common.prefixErr"),
              "GUI.noWindowErr", msgArgs, System.err);
            System.exit(1);
        }
    }

    /**
     * Used when opened from the main frame; the include-files checkbox is shown and remotePanel
     * stays null.
     */
    public RemoteLocationDialog(GPSExplore frame, String title,
      boolean modal) {
        super(frame, title, modal);
        this.frame = frame;
        displayIncludeFiles = true;
        try {
            jbInit();
            pack();
        } catch(GPSStructureException ex) {
            Object[] msgArgs = new Object[0];
            msg.printString(msg.getString("Common.prefixErr"),
              "GUI.noWindowErr", msgArgs, System.err);
            System.exit(1);
        }
    }

    /**
     * Initializes all variables and usually called only by the constructor.
     *
     * @throws GPSStructureException signals an error with the structure
     * of the message resources
     */
    private void jbInit()
      throws GPSStructureException {
        // Initialize the variables
        host = GPSProperties.getProperty("host");
        // Host is read first because the depot listing below needs it before any field exists to
        // type into.
        swSpec = GPSProperties.getProperty("depotSwSpec");
        // This also records the host in oldName, so tabbing out of the prefilled host field does
        // not query the same host again.
        if ( GPSUtils.stringNotEmpty(host) )
            addDepots(host);
        // The tiny preferred width keeps a long depot entry from widening the dialog; the grid's
        // horizontal fill and internal padding set the visible width instead.
        pathComboBox.setMinimumSize(new Dimension(4,27));
        pathComboBox.setPreferredSize(new Dimension(4,27));
        // Editable so a path can be typed even when the depot listing returned nothing.
        pathComboBox.setEditable(true);
        titledBorder1 = new TitledBorder(BorderFactory.
          createLineBorder(new Color(153, 153, 153), 1),
          BLANK + msg.getString("RemoteLocationDialog.properties") + BLANK);
        bottomPanel.setLayout(borderLayout1);
        centerPanel.setLayout(borderLayout2);
        centerPanel.setBorder(titledBorder1);
        browsePanel.setLayout(borderLayout3);
        buttonPanel.setLayout(borderLayout4);
        okButton.setText(msg.getString("GUI.ok"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        spacerPanel.setPreferredSize(new Dimension(5, 5));
        northBottomPanel.setPreferredSize(new Dimension(5, 5));
        spacerPanel1.setPreferredSize(new Dimension(5, 5));
        mainCompPanel.setLayout(gridBagLayout1);
        hostLabel.setText(msg.getString("RemoteLocationDialog.host"));
        pathLabel.setText(msg.getString("RemoteLocationDialog.path"));
        swSpecLabel.setText(msg.getString("RemoteLocationDialog.swSpec"));
        cancelButton.setText(msg.getString("GUI.cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });
        helpButton.setText(msg.getString("GUI.help"));
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                helpButton_actionPerformed(e);
            }
        });
        includeFileCheckBox.setText(BLANK + msg.getString("RemoteContentPanel.includeFiles"));

        // The checkbox is still added to the grid further down, just invisible, so includeFiles
        // then reports its default unselected state.
        if (!displayIncludeFiles) {
            includeFileCheckBox.setVisible(false);
        }

        // Moving focus out of the host field reloads the depot list for whatever host was typed.
        hostTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                hostTextField_focusLost(e);
            }
        });
        // Buttons sit in the east of the bottom strip, the titled field area fills the centre, and
        // the empty west, east and top panels act as margins.
        this.getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        bottomPanel.add(buttonPanel, BorderLayout.EAST);
        buttonPanel.add(spacerPanel1, BorderLayout.SOUTH);
        buttonPanel.add(spacerPanel, BorderLayout.EAST);
        buttonPanel.add(spacerPanel4, BorderLayout.CENTER);
        spacerPanel4.add(okButton, null);
        spacerPanel4.add(cancelButton, null);
        spacerPanel4.add(helpButton, null);
        bottomPanel.add(browsePanel, BorderLayout.WEST);
        this.getContentPane().add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(southPanel, BorderLayout.SOUTH);
        centerPanel.add(eastTextPanel, BorderLayout.EAST);
        centerPanel.add(westTextPanel, BorderLayout.WEST);
        centerPanel.add(mainCompPanel, BorderLayout.CENTER);
        this.getContentPane().add(westPanel, BorderLayout.WEST);
        this.getContentPane().add(eastPanel, BorderLayout.EAST);
        this.getContentPane().add(topPanel, BorderLayout.NORTH);
        browsePanel.add(westBrowsePanel, BorderLayout.WEST);
        browsePanel.add(spacerPanel2, BorderLayout.SOUTH);
        bottomPanel.add(northBottomPanel, BorderLayout.NORTH);
        // Column 0 holds the labels with zero weight and column 1 the inputs with weightx 1.0, so
        // only the inputs stretch when the dialog is resized; the checkbox on row 3 spans both
        // columns.
        mainCompPanel.add(hostLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(14, 11, 0, 0), 34, 8));
        mainCompPanel.add(pathLabel,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(15, 11, 0, 0), 70, 12));
        mainCompPanel.add(swSpecLabel,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(15, 11, 18, 0), 10, 10));
        mainCompPanel.add(hostTextField,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(14, 0, 0, 0), 237, 5));
        mainCompPanel.add(pathComboBox,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(17, 0, 0, 0), 236, -1));
        mainCompPanel.add(swSpecTextField,
                new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 0, 18, 0), 236, 5));
        mainCompPanel.add(includeFileCheckBox,
                new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 6, 0, 0), 0, 0));

        // Enter is added to the existing forward traversal keys, so pressing Enter in the host
        // field moves focus on and triggers the depot reload. The keys are copied into a new set
        // before adding, and the new set is then installed.
        Set forwardKeys =
          getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.
          add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
          newForwardKeys);

        // Leave at the end to overwrite defaults above
        if (GPSUtils.stringNotEmpty(host)) {
            hostTextField.setText(host);
        }
        if (GPSUtils.stringNotEmpty(swSpec)) {
            swSpecTextField.setText(swSpec);
        }
    }

    /**
     * Adds the depots listed on the user's host to the
     * dialog's Path combo box.
     *
     * @param hostName the name of the host containing the depot
     */
    private void addDepots(String hostName) {
        // oldName is updated before the query runs. A host whose listing failed is therefore not
        // retried until a different host has been queried in between.
        if (GPSUtils.stringNotEmpty(hostName) &&
            !hostName.equals(oldName)) {
            oldName = hostName;
            // The old host's depots are cleared first, so a failed or empty listing leaves the
            // combo empty rather than showing stale paths.
            pathComboBox.removeAllItems();

            List outputList = null;
            ArrayList list = new ArrayList();
            // A single option, "-ldepot", is passed to swList.
            list.add("-ldepot");
            try {
                outputList = (List)ModelManager.getInstance().swList(hostName, list);

                if(outputList != null)
                {
                    for(int indx = 0; indx < outputList.size(); indx++)
                    {
                        String line = (String)outputList.get(indx);
                        if (line != null) {
                            line = line.trim();
                            // Only trimmed lines that begin with the directory separator are kept
                            // as depot paths; every other output line is dropped.
                            if (line.startsWith(GPScommonConstants.DIR_SEP)) {
                            pathComboBox.addItem(line);
                        }
                    }
                }

                // The first depot is preselected, so pressing OK without choosing one still yields
                // a path.
                if (pathComboBox.getItemCount() > 0) {
                    pathComboBox.setSelectedIndex(0);
                }
                return;
                }
            }
            catch(java.io.IOException ioe) {
          ;
            }
            catch(com.hp.gps.model.GPSStructureException gpse) {
          ;
            }
        }
    }

    /**
     * Handles the user's cancel button click.
     * The dialog is closed and no values are saved.
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        // host, path and swSpec are left as they were, so the getters still return the values read
        // from the properties, with path null.
        this.response = JOptionPane.CANCEL_OPTION;
        dispose();
    }

    /**
     * Handles the close action generated through the system menu by either
     * double clicking the icon or selecting close.
     */
    protected void processWindowEvent(WindowEvent e) {
        // Window closing is treated as Cancel. No other window event reaches the superclass
        // handler, so registered window listeners are not notified of any of them.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancelButton_actionPerformed(null);
        }
    }

    /**
     * Handles the user's click of the Ok button. Information entered by the user
     * is stored and the dialog is closed.
     */
    private void okButton_actionPerformed(ActionEvent e) {
        // The dialog is disposed first. The assignments below still finish inside this same event,
        // before a modal caller's setVisible call returns.
        dispose();
        this.response = JOptionPane.OK_OPTION;
        host = hostTextField.getText();
        // This may be null when the combo has no items and nothing was typed.
        path = (String)pathComboBox.getSelectedItem();
        swSpec = swSpecTextField.getText();

        // Blank entries are not saved, so the stored host survives a cleared field even though
        // getHost then returns the blank text.
        if ( GPSUtils.stringNotEmpty(host) )
            GPSProperties.setProperty("host", host);

        if ( GPSUtils.stringNotEmpty(swSpec) ) {
            GPSProperties.setProperty("depotSwSpec", swSpec);
        }
    }

    /**
     * Returns the response code when the dialog is closed.
     *
     * @return an integer response to be checked when the dialog is closed
     */
    public int getDialogResponse() {
        // Meaningful only after OK, Cancel or a window close has set it.
        return response;
    }

    /**
     * Returns the hostname value entered by the user.
     *
     * @return a String containing the host value of this dialog
     */
    public String getHost() {
        return host;
    }

    /**
     * Returns the path value entered by the user.
     *
     * @return a String containing the path selected in this dialog's
     * path field
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the SW Spec value entered by the user.
     *
     * @return a String containing the SW Spec value of this dialog
     */
    public String getSwSpec() {
        return swSpec;
    }

    /**
     * Returns true if the Include files checkbox is checked.
     *
     * @return a boolean true if the checkbox is selected, false otherwise
     */
    public boolean includeFiles() {
        // Reads the checkbox live; when the checkbox is hidden it cannot be clicked, so the result
        // stays false.
        return includeFileCheckBox.isSelected();
    }

    /**
     * Handles the user's click of the help button.
     * Shows the help for this dialog.
     */
    private void helpButton_actionPerformed(ActionEvent e) {
            // The help topic id comes from the message resources; frame must be non-null, which
            // both constructors ensure only if their callers pass one.
            String helpID = msg.getString("cshLinks.depotDialog");
            frame.showHelp(this, true, helpID);
    }

    /**
     * Combo box that installs its own UI so the dropdown list gets a horizontal scrollbar when
     * items are wider than the popup.
     */
    public static class HorizontalScrollCombo extends JComboBox {
      private final RemoteLocationDialog dialog;

      public HorizontalScrollCombo(RemoteLocationDialog dialog) {
    this.dialog = dialog;
        // The custom UI is set once here; a later updateUI call would replace it with the
        // look-and-feel default.
        setUI(new HorizontalScrollComboUI(this));
      }

      public static class HorizontalScrollComboUI extends MetalComboBoxUI {
    private final HorizontalScrollCombo combo;

        public HorizontalScrollComboUI(HorizontalScrollCombo combo) {
          this.combo = combo;
        }

        /**
         * Builds the standard popup but overrides its scroller so that both scrollbars appear as
         * needed around the popup's list.
         */
        protected ComboPopup createPopup() {
      BasicComboPopup popup = new BasicComboPopup(
              comboBox) {
              protected JScrollPane createScroller() {
                return new JScrollPane(list,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
              }
      };
      return popup;
        }
      }
  }


    /**
     * Called by the host field's focus listener; addDepots itself skips empty text and a host that
     * has already been queried.
     */
    final void hostTextField_focusLost(FocusEvent e) {
       addDepots(hostTextField.getText());
    }
}
