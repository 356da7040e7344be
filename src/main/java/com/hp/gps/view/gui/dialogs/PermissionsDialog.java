/*
 * Shows a dialog that edits a file mode as a nine-character symbolic permission string, with read,
 * write and execute boxes for user, group and other plus user-ID, group-ID and sticky flags. The
 * constructor builds and lays out the components in jbInit, converts the incoming mode to symbolic
 * form through GPSModes, and seeds the boxes from that string before packing. OK rebuilds the
 * symPermissions array from the boxes, and Cancel sets it to null. The caller reads the outcome
 * through getPermissions once the dialog closes. Each panel's select-all radio button and its
 * three boxes keep each other in step through their action handlers.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSModes;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.GPSExplore;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 *  This class displays the file permissions dialog
 *  
 */
public class PermissionsDialog extends JDialog {

    private static String identR = "@(#) $Revision: 1.12 $";

    private static String identD = "$Date: 2003/11/07 18:44:40 $";

    /**
     * Shared message catalog used for every caption, border title, error prefix and help topic
     * key. It is static, so all instances of the dialog use the same one.
     */
    private static GPSmsg msg = new GPSmsg();

    //Panels
    private JPanel mainpanel = new JPanel();

    /**
     * Stacks the three titled permission panels in a GridBagLayout: user in row 0, group in row 1
     * and other in row 2.
     */
    private JPanel centerPanel = new JPanel();

    private JPanel bottomPanel = new JPanel();

    /**
     * Sits at the east edge of bottomPanel and keeps JPanel's default layout, so OK, Cancel and
     * Help appear in the order they are added.
     */
    private JPanel eastBottomPanel = new JPanel();

    private JPanel otherPanel = new JPanel();

    private JPanel userPanel = new JPanel();

    private JPanel groupPanel = new JPanel();

    //Layouts
    private BorderLayout borderLayout1 = new BorderLayout();

    private BorderLayout borderLayout2 = new BorderLayout();

    //Buttons
    private JButton okButton = new JButton();

    private JButton cancelButton = new JButton();

    private JButton helpButton = new JButton();

    /**
     * Titles for the user, group and other panels, in that order; they are built in jbInit because
     * their text comes from msg.
     */
    private TitledBorder titledBorder1;

    private TitledBorder titledBorder2;

    private TitledBorder titledBorder3;

    //Check Boxes
    private JCheckBox userReadCheckBox = new JCheckBox();

    private JCheckBox userWriteCheckBox = new JCheckBox();

    private JCheckBox userExCheckBox = new JCheckBox();

    /**
     * Set-user-ID flag. It has no listener, so it never changes the user select-all button; it
     * matters only when the execute character is read or built.
     */
    private JCheckBox ownerIDCheckBox = new JCheckBox();

    /**
     * Set-group-ID flag; like ownerIDCheckBox, it only affects position 5 of the result.
     */
    private JCheckBox groupIDCheckBox = new JCheckBox();

    private JCheckBox groupExCheckBox = new JCheckBox();

    private JCheckBox groupReadCheckBox = new JCheckBox();

    private JCheckBox groupWriteCheckBox = new JCheckBox();

    /**
     * Sticky flag for the other panel; it only affects position 8 of the result.
     */
    private JCheckBox stickyCheckBox = new JCheckBox();

    private JCheckBox otherExCheckBox = new JCheckBox();

    private JCheckBox otherReadCheckBox = new JCheckBox();

    private JCheckBox otherWriteCheckBox = new JCheckBox();

    //Radio Buttons
    private JRadioButton userAllRadioButton = new JRadioButton();

    /**
     * The select-all buttons are not put in a ButtonGroup, so a second click can turn one off,
     * which is how their handlers reach the clear-all branch.
     */
    private JRadioButton groupAllRadioButton = new JRadioButton();

    private JRadioButton otherAllRadioButton = new JRadioButton();

    //Layouts
    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    private GridBagLayout gridBagLayout2 = new GridBagLayout();

    private GridBagLayout gridBagLayout3 = new GridBagLayout();

    private GridBagLayout gridBagLayout4 = new GridBagLayout();

    /**
     * Eight-space labels fill grid column 4 of each panel, keeping the select-all button in column
     * 5 apart from the execute box in column 3.
     */
    private JLabel spacerLabel = new JLabel();

    private JLabel spacerLabel1 = new JLabel();

    private JLabel spacerLabel2 = new JLabel();

    private static final String SYMBOLIC = "symbolic";

    private static final String OCTAL = "octal";

    /**
     * Result of the dialog: nine characters, with positions 0-2 for user, 3-5 for group and 6-8
     * for other, each as read, write and execute. It holds the initial mode until OK rebuilds it,
     * and Cancel sets it to null.
     */
    private char[] symPermissions = { '-', '-', '-', '-', '-', '-', '-', '-',
            '-' };

    /**
     * Symbolic form of the incoming mode. Only the initialize methods read it, to seed the check
     * boxes, and nothing changes it afterwards.
     */
    private String setPermissions;

    /**
     * Used only to open help; it is set by casting the constructor's frame argument.
     */
    private GPSExplore mainFrame;

    /**
     * Creates the dialog window for Permissions
     * 
     * @param frame
     *            The main frame window
     * @param owner
     *            The parent window
     * @param title
     *            The title
     * @param modal
     *            Whether the dialog is modal
     * @param mode
     *            File record attributes
     *  
     */
    public PermissionsDialog(Frame frame, Dialog owner, String title,
            boolean modal, String mode) {
        // The dialog is owned by the owner dialog and not by frame; frame is kept only for showing
        // help.
        super(owner, title, modal);
        try {
            // The components must exist before the initialize methods call setSelected on them, so
            // jbInit has to run first.
            jbInit();

            // GPSModes turns mode into the nine-character symbolic form. For example, "rwsr-x--T"
            // checks user read, write, execute and user ID; group read and execute; and other
            // sticky only.
            GPSModes modes = new GPSModes(mode);
            this.setPermissions = modes.getSymbMode();
            // The array starts as the initial mode, so getPermissions returns the unchanged mode
            // if it is called before OK or Cancel.
            symPermissions = setPermissions.toCharArray();

            mainFrame = (GPSExplore) frame;

            // Each initializer reads three fixed positions. A symbolic string shorter than nine
            // characters throws StringIndexOutOfBoundsException, which lands in the catch below.
            intializeUser();
            intializeGroup();
            intializeOther();

            // Sizes the window from the components' preferred sizes once their states are final.
            pack();

        } //fall through if we couldn't open a window
        catch (Exception ex) {

            // Report that the GUI window could not be created
            Object[] msgArgs = {};
            // Any setup failure ends here, including a frame that is not a GPSExplore. An error
            // line and the stack trace go to standard error, and the dialog keeps whatever state
            // it had reached when the exception was thrown.
            msg.printString(msg.getString("Common.prefixErr"),
                    "GUI.noWindowErr", msgArgs, System.err);

            ex.printStackTrace();
        }
    }

    /**
     * Initializes the component window
     * 
     * @exception Exception
     *                General exception on component allocation
     */
    private void jbInit() throws Exception {
        // The same read, write, execute and select-all keys are reused for all three panels; only
        // the border titles differ per panel.
        titledBorder1 = new TitledBorder(msg
                .getString("PermissionsDialog.user"));
        titledBorder2 = new TitledBorder(msg
                .getString("PermissionsDialog.group"));
        titledBorder3 = new TitledBorder(msg
                .getString("PermissionsDialog.other"));
        mainpanel.setLayout(borderLayout1);
        bottomPanel.setLayout(borderLayout2);
        okButton.setText(msg.getString("GUI.ok"));
        // Each listener only forwards to a private handler method, so any change in behavior
        // belongs in those methods.
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        cancelButton.setText(msg.getString("GUI.cancel"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });
        centerPanel.setLayout(gridBagLayout4);
        userPanel.setBorder(titledBorder1);
        userPanel.setLayout(gridBagLayout1);
        userReadCheckBox.setText(msg.getString("PermissionsDialog.read"));
        // The read, write and execute boxes of every panel forward to handlers that recompute that
        // panel's select-all button.
        userReadCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                userReadCheckBox_actionPerformed(e);
            }
        });
        userWriteCheckBox.setText(msg.getString("PermissionsDialog.write"));
        userWriteCheckBox
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        userWriteCheckBox_actionPerformed(e);
                    }
                });
        userExCheckBox.setText(msg.getString("PermissionsDialog.execute"));
        userExCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                userExCheckBox_actionPerformed(e);
            }
        });
        // The ID and sticky boxes get text but no listener, so toggling them changes nothing until
        // OK.
        ownerIDCheckBox.setText(msg.getString("PermissionsDialog.userID"));
        groupIDCheckBox.setText(msg.getString("PermissionsDialog.groupID"));
        groupExCheckBox.setText(msg.getString("PermissionsDialog.execute"));
        groupExCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                groupExCheckBox_actionPerformed(e);
            }
        });
        groupPanel.setLayout(gridBagLayout3);
        groupPanel.setBorder(titledBorder2);
        groupReadCheckBox.setText(msg.getString("PermissionsDialog.read"));
        groupReadCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                groupReadCheckBox_actionPerformed(e);
            }
        });
        groupWriteCheckBox.setText(msg.getString("PermissionsDialog.write"));
        groupWriteCheckBox
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        groupWriteCheckBox_actionPerformed(e);
                    }
                });

        stickyCheckBox.setText(msg.getString("PermissionsDialog.sticky"));
        otherExCheckBox.setText(msg.getString("PermissionsDialog.execute"));
        otherExCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                otherExCheckBox_actionPerformed(e);
            }
        });
        otherPanel.setLayout(gridBagLayout2);
        otherPanel.setBorder(titledBorder3);
        otherReadCheckBox.setText(msg.getString("PermissionsDialog.read"));
        otherReadCheckBox
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        otherReadCheckBox_actionPerformed(e);
                    }
                });
        otherWriteCheckBox.setText(msg.getString("PermissionsDialog.write"));
        otherWriteCheckBox
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        otherWriteCheckBox_actionPerformed(e);
                    }
                });

        userAllRadioButton.setText(msg.getString("PermissionsDialog.selectAll"));
        userAllRadioButton
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        userAllRadioButton_actionPerformed(e);
                    }
                });

        groupAllRadioButton
                .setText(msg.getString("PermissionsDialog.selectAll"));
        groupAllRadioButton
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        groupAllRadioButton_actionPerformed(e);
                    }
                });
        otherAllRadioButton
                .setText(msg.getString("PermissionsDialog.selectAll"));
        otherAllRadioButton
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        otherAllRadioButton_actionPerformed(e);
                    }
                });
        spacerLabel.setRequestFocusEnabled(true);
        // The spaces give the label a width; without them column 4 would collapse and the
        // select-all button would sit against the execute box.
        spacerLabel.setText("        ");
        spacerLabel1.setRequestFocusEnabled(true);
        spacerLabel1.setText("        ");
        spacerLabel2.setRequestFocusEnabled(true);
        spacerLabel2.setText("        ");
        helpButton.setText("Help");
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                helpButton_actionPerformed(e);
            }
        });
        // mainpanel uses BorderLayout: the permission panels fill the center and the button strip
        // sits at the south.
        this.getContentPane().add(mainpanel);

        //Main panel split into a top and bottom panel
        mainpanel.add(centerPanel, BorderLayout.CENTER);

        // The arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
        // insets, ipadx and ipady. The user panel takes row 0 and, with weight 1.0 and fill BOTH,
        // grows with the dialog.
        centerPanel.add(userPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        23, 18, 0, 20), 0, 4));
        // In every panel, read is column 0, write column 1, execute column 3, spacer column 4 and
        // select-all column 5. Read and execute span two rows.
        userPanel.add(userReadCheckBox, new GridBagConstraints(0, 0, 1, 2, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 6, 0, 0), 9, 0));
        userPanel.add(userWriteCheckBox, new GridBagConstraints(1, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 6, 0, 0), 8, 0));

        userPanel.add(userExCheckBox, new GridBagConstraints(3, 0, 1, 2, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 12, 0));
        // The ID box sits in row 2 and spans columns 0-2, under read and write.
        userPanel.add(ownerIDCheckBox, new GridBagConstraints(0, 2, 3, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 6, 5, 31), 15, 0));
        userPanel.add(userAllRadioButton, new GridBagConstraints(5, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        userPanel.add(spacerLabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        0, 0, 0, 0), 0, 0));

        groupPanel.add(groupReadCheckBox, new GridBagConstraints(0, 0, 1, 2,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 6, 0, 0), 9, 0));
        groupPanel.add(groupWriteCheckBox, new GridBagConstraints(1, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 6, 0, 0), 8, 0));
        groupPanel.add(groupExCheckBox, new GridBagConstraints(3, 0, 1, 2, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 12, 0));
        groupPanel.add(groupIDCheckBox, new GridBagConstraints(0, 2, 3, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 6, 5, 31), 7, 0));
        groupPanel.add(groupAllRadioButton, new GridBagConstraints(5, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // The other panel takes row 2. The group panel is added later at row 1, and the order of
        // add calls does not change grid positions.
        centerPanel.add(otherPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        12, 18, 7, 20), 0, 2));
        otherPanel.add(otherReadCheckBox, new GridBagConstraints(0, 0, 1, 2,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(1, 6, 0, 0), 9, 0));
        otherPanel.add(otherWriteCheckBox, new GridBagConstraints(1, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(1, 6, 0, 0), 8, 0));
        otherPanel.add(otherExCheckBox, new GridBagConstraints(3, 0, 1, 2, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(1, 0, 0, 0), 12, 0));
        // The sticky box takes the ID box's place in the other panel: row 2, spanning columns 0-2.
        otherPanel.add(stickyCheckBox, new GridBagConstraints(0, 2, 3, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 6, 6, 51), 22, 0));
        otherPanel.add(otherAllRadioButton, new GridBagConstraints(5, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 4, 0), 0, 0));
        centerPanel.add(groupPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        13, 18, 0, 20), 0, 4));
        mainpanel.add(bottomPanel, BorderLayout.SOUTH);

        //Buttons
        bottomPanel.add(eastBottomPanel, BorderLayout.EAST);
        // Buttons appear left to right in this add order.
        eastBottomPanel.add(okButton, null);
        eastBottomPanel.add(cancelButton, null);
        eastBottomPanel.add(helpButton, null);
        // These spacers are added last, but their position comes only from the constraints, so
        // they land in column 4 like the user spacer.
        groupPanel.add(spacerLabel1, new GridBagConstraints(4, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        otherPanel.add(spacerLabel2, new GridBagConstraints(4, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Executed when the ok button is pressed
     * 
     * @param e
     *            action event
     */
    private void okButton_actionPerformed(ActionEvent e) {
        // The set methods write a character only for a checked box. Starting from all dashes makes
        // every unchecked permission come out as '-'.
        char[] tmpPermission = { '-', '-', '-', '-', '-', '-', '-', '-', '-' };

        this.dispose();
        // The array must be replaced before rebuilding, or characters from the initial mode would
        // survive for boxes the user has since cleared.
        symPermissions = tmpPermission;

        // For example, user read, write and execute checked, group read, and other with only
        // sticky gives "rwxr----T".
        setPermissions();

    }

    /**
     * Executed when the cancel button is pressed
     * 
     * @param e
     *            action event
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        // Null tells getPermissions that the dialog was cancelled, so the caller gets null instead
        // of a string.
        symPermissions = null;
        this.dispose();
    }

    /**
     * Executed when the help button is pressed. Obtains the help id and
     * displays it for this window
     * 
     * @param e
     *            action event
     */
    private void helpButton_actionPerformed(ActionEvent e) {
        //Get the wanted topic
        String helpID = msg.getString("cshLinks.helpButtonPerms");

        // The help topic is looked up by key in msg and shown through mainFrame, with this dialog
        // passed as the first argument.
        mainFrame.showHelp(this, true, helpID);

    }

    /**
     * Executed when the user select all radio button is pressed. Determines if
     * it is selected and sets the correct values of the associated check boxes
     * 
     * @param e
     *            action event
     */
    private void userAllRadioButton_actionPerformed(ActionEvent e) {
        // Checking sets all three user boxes and unchecking clears them. setSelected does not fire
        // the boxes' action listeners, so their handlers do not run here.
        if (userAllRadioButton.isSelected()) {
            userReadCheckBox.setSelected(true);
            userWriteCheckBox.setSelected(true);
            userExCheckBox.setSelected(true);

        } else {
            userReadCheckBox.setSelected(false);
            userWriteCheckBox.setSelected(false);
            userExCheckBox.setSelected(false);
        }
    }

    /**
     * Executed when the group select all radio button is pressed. Determines if
     * it is selected and sets the correct values of the associated check boxes
     * 
     * @param e
     *            action event
     */
    private void groupAllRadioButton_actionPerformed(ActionEvent e) {
        // Same rule for the group boxes; group ID is not touched.
        if (groupAllRadioButton.isSelected()) {
            groupReadCheckBox.setSelected(true);
            groupWriteCheckBox.setSelected(true);
            groupExCheckBox.setSelected(true);

        } else {
            groupReadCheckBox.setSelected(false);
            groupWriteCheckBox.setSelected(false);
            groupExCheckBox.setSelected(false);
        }
    }

    /**
     * Executed when the other select all radio button is pressed. Determines if
     * it is selected and sets the correct values of the associated check boxes
     * 
     * @param e
     *            action event
     */
    private void otherAllRadioButton_actionPerformed(ActionEvent e) {
        // Same rule for the other boxes; sticky is not touched.
        if (otherAllRadioButton.isSelected()) {
            otherReadCheckBox.setSelected(true);
            otherWriteCheckBox.setSelected(true);
            otherExCheckBox.setSelected(true);

        } else {
            otherReadCheckBox.setSelected(false);
            otherWriteCheckBox.setSelected(false);
            otherExCheckBox.setSelected(false);
        }
    }

    /**
     * Executed when the user read check box is changed. Determines whether to
     * auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void userReadCheckBox_actionPerformed(ActionEvent e) {
        // The radio button is on only when all three boxes are checked. For example, read and
        // write checked with execute clear turns it off. The write and execute handlers apply the
        // same test, so calling any one of them resyncs the button.
        if (userReadCheckBox.isSelected() && userWriteCheckBox.isSelected()
                && userExCheckBox.isSelected()) {
            userAllRadioButton.setSelected(true);
        } else {
            userAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the user write check box is changed. Determines whether to
     * auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void userWriteCheckBox_actionPerformed(ActionEvent e) {
        // Identical test to the read handler, so the button state never depends on which box was
        // clicked.
        if (userReadCheckBox.isSelected() && userWriteCheckBox.isSelected()
                && userExCheckBox.isSelected()) {
            userAllRadioButton.setSelected(true);
        } else {
            userAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the user execute check box is changed. Determines whether
     * to auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void userExCheckBox_actionPerformed(ActionEvent e) {
        // Same test again, run when execute changes.
        if (userReadCheckBox.isSelected() && userWriteCheckBox.isSelected()
                && userExCheckBox.isSelected()) {
            userAllRadioButton.setSelected(true);
        } else {
            userAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the group read check box is changed. Determines whether to
     * auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void groupReadCheckBox_actionPerformed(ActionEvent e) {
        // The group button is on only when group read, write and execute are all checked.
        if (groupReadCheckBox.isSelected() && groupWriteCheckBox.isSelected()
                && groupExCheckBox.isSelected()) {
            groupAllRadioButton.setSelected(true);
        } else {
            groupAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the group write check box is changed. Determines whether to
     * auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void groupWriteCheckBox_actionPerformed(ActionEvent e) {
        // Same group test, run when write changes.
        if (groupReadCheckBox.isSelected() && groupWriteCheckBox.isSelected()
                && groupExCheckBox.isSelected()) {
            groupAllRadioButton.setSelected(true);
        } else {
            groupAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the group execute check box is changed. Determines whether
     * to auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void groupExCheckBox_actionPerformed(ActionEvent e) {
        // Same group test, run when execute changes.
        if (groupReadCheckBox.isSelected() && groupWriteCheckBox.isSelected()
                && groupExCheckBox.isSelected()) {
            groupAllRadioButton.setSelected(true);
        } else {
            groupAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the other read check box is changed. Determines whether to
     * auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void otherReadCheckBox_actionPerformed(ActionEvent e) {
        // The other button is on only when other read, write and execute are all checked.
        if (otherReadCheckBox.isSelected() && otherWriteCheckBox.isSelected()
                && otherExCheckBox.isSelected()) {
            otherAllRadioButton.setSelected(true);
        } else {
            otherAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the other write check box is changed. Determines whether to
     * auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void otherWriteCheckBox_actionPerformed(ActionEvent e) {
        // Same test for the other panel, run when write changes.
        if (otherReadCheckBox.isSelected() && otherWriteCheckBox.isSelected()
                && otherExCheckBox.isSelected()) {
            otherAllRadioButton.setSelected(true);
        } else {
            otherAllRadioButton.setSelected(false);
        }
    }

    /**
     * Executed when the other execute check box is changed. Determines whether
     * to auto select the all radio button
     * 
     * @param e
     *            action event
     */
    private void otherExCheckBox_actionPerformed(ActionEvent e) {
        // Same test for the other panel, run when execute changes.
        if (otherReadCheckBox.isSelected() && otherWriteCheckBox.isSelected()
                && otherExCheckBox.isSelected()) {
            otherAllRadioButton.setSelected(true);
        } else {
            otherAllRadioButton.setSelected(false);
        }
    }

    /**
     * Sets the select permissions for all categories
     * 
     */
    private void setPermissions() {

        // The order of these calls does not matter, because each method writes only its own three
        // positions.
        setSymUser();

        setSymGroup();

        setSymOther();

    }

    /**
     * Sets the selected permissions for a symbolic user
     *  
     */
    private void setSymUser() {
        // A cleared box leaves the dash placed by the OK handler.
        if (userReadCheckBox.isSelected()) {
            symPermissions[0] = 'r';
        }

        if (userWriteCheckBox.isSelected()) {
            symPermissions[1] = 'w';
        }

        // Position 2 encodes two boxes: execute and user ID give 's', user ID alone gives 'S',
        // execute alone gives 'x', and neither leaves '-'.
        if (userExCheckBox.isSelected() && ownerIDCheckBox.isSelected()) {
            symPermissions[2] = 's';
        } else if (!userExCheckBox.isSelected() && ownerIDCheckBox.isSelected()) {
            symPermissions[2] = 'S';
        } else if (userExCheckBox.isSelected() && !ownerIDCheckBox.isSelected()) {
            symPermissions[2] = 'x';
        }

    }

    /**
     * Sets the selected permissions for a symbolic group
     *  
     */
    private void setSymGroup() {
        // Group read and write fill positions 3 and 4 only when checked.
        if (groupReadCheckBox.isSelected()) {
            symPermissions[3] = 'r';
        }

        if (groupWriteCheckBox.isSelected()) {
            symPermissions[4] = 'w';
        }

        // Position 5 follows the same pattern with the group-ID box: 's', 'S', 'x' or '-'.
        if (groupExCheckBox.isSelected() && groupIDCheckBox.isSelected()) {
            symPermissions[5] = 's';
        } else if (!groupExCheckBox.isSelected() && groupIDCheckBox.isSelected()) {
            symPermissions[5] = 'S';
        } else if (groupExCheckBox.isSelected() && !groupIDCheckBox.isSelected()) {
            symPermissions[5] = 'x';
        }

    }

    /**
     * Sets the selected permissions for a symbolic other
     *  
     */
    private void setSymOther() {
        // Other read and write fill positions 6 and 7 only when checked.
        if (otherReadCheckBox.isSelected()) {
            symPermissions[6] = 'r';
        }

        if (otherWriteCheckBox.isSelected()) {
            symPermissions[7] = 'w';
        }

        // Position 8 uses the sticky letters: both boxes give 't', sticky alone gives 'T', execute
        // alone gives 'x', and neither leaves '-'.
        if (otherExCheckBox.isSelected() && stickyCheckBox.isSelected()) {
            symPermissions[8] = 't';
        } else if (!otherExCheckBox.isSelected() && stickyCheckBox.isSelected()) {
            symPermissions[8] = 'T';
        } else if (otherExCheckBox.isSelected() && !stickyCheckBox.isSelected()) {
            symPermissions[8] = 'x';
        }

    }

    /**
     * Initializes the user check box and radio buttons
     *  
     */
    private void intializeUser() {

        // Only the exact letter counts; any other character leaves the box clear.
        if (setPermissions.charAt(0) == 'r') {
            userReadCheckBox.setSelected(true);
        }

        if (setPermissions.charAt(1) == 'w') {
            userWriteCheckBox.setSelected(true);
        }

        // This mirrors setSymUser: 'x' checks execute, 's' checks execute and ID, and 'S' checks
        // only ID, so OK without changes returns the same characters.
        if (setPermissions.charAt(2) == 'x') {
            userExCheckBox.setSelected(true);
        } else if (setPermissions.charAt(2) == 's') {
            userExCheckBox.setSelected(true);
            ownerIDCheckBox.setSelected(true);
        } else if (setPermissions.charAt(2) == 'S') {
            ownerIDCheckBox.setSelected(true);
        }

        // The event argument can be null because the handler ignores it. Calling it after the
        // boxes are set turns the select-all button on when the mode gives rwx.
        userReadCheckBox_actionPerformed(null);
    }

    /**
     * Initializes the group check boxes and radio buttons
     *  
     */
    private void intializeGroup() {

        // Reads positions 3 to 5 with the same rules as the user initializer.
        if (setPermissions.charAt(3) == 'r') {
            groupReadCheckBox.setSelected(true);
        }

        if (setPermissions.charAt(4) == 'w') {
            groupWriteCheckBox.setSelected(true);
        }

        // The execute position can carry 'x', 's' or 'S', and each sets the matching boxes for
        // setSymGroup to rebuild.
        if (setPermissions.charAt(5) == 'x') {
            groupExCheckBox.setSelected(true);
        } else if (setPermissions.charAt(5) == 's') {
            groupExCheckBox.setSelected(true);
            groupIDCheckBox.setSelected(true);
        } else if (setPermissions.charAt(5) == 'S') {
            groupIDCheckBox.setSelected(true);
        }

        // Syncs the group select-all button with the seeded boxes.
        groupReadCheckBox_actionPerformed(null);
    }

    /**
     * Initializes the other check boxes and radio buttons
     *  
     */
    private void intializeOther() {

        // Reads positions 6 to 8; the execute position uses 't' and 'T' for the sticky flag.
        if (setPermissions.charAt(6) == 'r') {
            otherReadCheckBox.setSelected(true);
        }

        if (setPermissions.charAt(7) == 'w') {
            otherWriteCheckBox.setSelected(true);
        }

        // 't' checks execute and sticky, and 'T' checks only sticky, matching setSymOther.
        if (setPermissions.charAt(8) == 'x') {
            otherExCheckBox.setSelected(true);
        } else if (setPermissions.charAt(8) == 't') {
            otherExCheckBox.setSelected(true);
            stickyCheckBox.setSelected(true);
        } else if (setPermissions.charAt(8) == 'T') {
            stickyCheckBox.setSelected(true);
        }

        // Syncs the other select-all button with the seeded boxes.
        otherReadCheckBox_actionPerformed(null);
    }

    /**
     * Returns the selected permissions
     * 
     * @return symPermissions String
     */
    protected String getPermissions() {
        // Returns null after Cancel and otherwise a new String from the array: the initial mode
        // before OK, or the rebuilt one after it.
        if (symPermissions == null)
            return null;
        else
            return new String(symPermissions);
    }

}
