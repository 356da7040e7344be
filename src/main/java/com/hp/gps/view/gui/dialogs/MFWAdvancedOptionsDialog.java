/*
 * Lets the user edit three options in a dialog: a permission format ("octal" or "symbolic") and
 * two flags shown as checkboxes. The constructor builds the widgets, then sets them from the
 * values passed in. OK copies the widget state back into the fields, while Cancel or closing
 * leaves the fields as they were. The caller reads the result through the protected getters after
 * the dialog is disposed, so a modal dialog is needed for the caller to wait for that answer.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.GPSExplore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Read-only description text sits next to each option, laid out with GridBagLayout inside titled
 * panels, with OK, Cancel and Help along the bottom right.
 */
public class MFWAdvancedOptionsDialog extends JDialog
{

    
    static private String identR = "@(#) $Revision: 1.11 $";
    static private String identD = "$Date: 2003/11/07 18:44:40 $";

    
    /**
     * Shared localized message source, used for labels, descriptions, help IDs and error output.
     */
    private static GPSmsg msg = new GPSmsg();
    
    
    private JPanel mainPanel            = new JPanel();
    private JPanel bottomPanel          = new JPanel();
    private JPanel buttonPanel          = new JPanel();
    private JPanel centerPanel          = new JPanel();
    private JPanel permissionsPanel     = new JPanel();
    private JPanel fileStarPanel        = new JPanel();

    private BorderLayout borderLayout1  = new BorderLayout();
    private BorderLayout borderLayout2  = new BorderLayout();

    private JButton cancelButton        = new JButton();
    private JButton okButton            = new JButton();
    private JButton helpButton          = new JButton();

    private TitledBorder titledBorder1;
    private TitledBorder titledBorder2;
    private JRadioButton octalRadioButton = new JRadioButton();
    private JRadioButton symbolicRadioButton = new JRadioButton();
    private JTextArea permissionsTextArea = new JTextArea();
    private JTextArea fileStarTextArea = new JTextArea();
    private JTextArea includeTextArea = new JTextArea();
    private JCheckBox fileStarCheckBox = new JCheckBox();
    private JCheckBox includeCheckBox = new JCheckBox();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private GridBagLayout gridBagLayout2 = new GridBagLayout();
    private GridBagLayout gridBagLayout3 = new GridBagLayout();
    /**
     * The two permission-type strings the constructor recognises; any other value leaves both
     * radio buttons unselected.
     */
    private static final String OCTAL = "octal";
    private static final String SYMBOLIC = "symbolic";
    /**
     * These three fields hold the constructor's values until OK overwrites them with the widget
     * state; they are what the getters return.
     */
    private boolean isFileStar;
    private boolean isInclude;
    private String permissionType;
    /**
     * The owner frame cast to GPSExplore, needed only to show help.
     */
    private GPSExplore mainFrame;
    


    public MFWAdvancedOptionsDialog
        (
         java.awt.Frame   frame,
         java.awt.Dialog  owner,
         String           title,
         boolean          modal,
         boolean          isFileStar,
         String           permType,
         boolean          isInclude
         )
    {
        // The owning dialog, not the frame, is the parent, so this dialog stacks above the dialog
        // that opened it.
        super( owner, title,  modal );
                
        try
        {
            // Widgets must exist before the code below selects the checkboxes and radio buttons.
            jbInit();
            this.isFileStar = isFileStar;
            this.isInclude = isInclude;
            // Throws ClassCastException if the frame is not a GPSExplore; the catch below then
            // reports it.
            mainFrame = (GPSExplore)frame;
            permissionType = permType;
            
            if (isFileStar)
            {
                fileStarCheckBox.setSelected(true);
            } 
            if (isInclude)
            {
                includeCheckBox.setSelected(true);
            }
                       
            // If permType is null this throws NullPointerException, which the catch below reports;
            // an unmatched string leaves both buttons at their default, unselected.
            if (permissionType.equals(OCTAL))
            {
                octalRadioButton.setSelected(true);
                symbolicRadioButton.setSelected(false);
            } else if (permissionType.equals(SYMBOLIC)) 
            {
                octalRadioButton.setSelected(false);
                symbolicRadioButton.setSelected(true);
            }
            
                        
            // Skipped if anything above throws, so a failed dialog is never packed to size.
            pack();

        }
        catch( java.lang.Exception ex )
        {
// If we have a problem creating the dialog, then inform the user.
            Object[]  msgArgs = new Object[0];
            // Unlike FindDialog, an error here is printed along with its stack trace and the
            // constructor returns normally, leaving the dialog object usable by the caller in
            // whatever state it reached.
            msg.printString( msg.getString( "Common.prefixErr" ),
                             "GUI.noWindowErr",
                             msgArgs,
                             System.err );
            ex.printStackTrace();
            
            
        }
    }


    /**
     * Builds two titled panels, one for permissions with the two radio buttons and one for the two
     * checkboxes, each with a description area beside it. Both are stacked in centerPanel, with
     * the button row added at the south edge of mainPanel.
     */
    private void jbInit()
        throws Exception
    {
        titledBorder1 = new TitledBorder(msg.getString("MFWAdvancedOptionsDialog.permissions"));
        titledBorder2 = new TitledBorder(msg.getString("MFWAdvancedOptionsDialog.file"));
        mainPanel.setLayout      (  borderLayout1  );
        bottomPanel.setLayout    (  borderLayout2  );
        centerPanel.setLayout(gridBagLayout3);
        permissionsPanel.setBorder(titledBorder1);
        permissionsPanel.setLayout(gridBagLayout1);
        okButton.setText         (  msg.getString( "GUI.ok" )  );
        okButton.addActionListener( new java.awt.event.ActionListener()
                                    {
                                        public void actionPerformed
                                            (
                                             ActionEvent e
                                             )
                                        {
                                            okButton_actionPerformed
                                                (
                                                 e
                                                 );
                                        }
                                    }

            );
        cancelButton.setText     (  msg.getString( "GUI.cancel" ) );
        cancelButton.addActionListener( new java.awt.event.ActionListener()
                                        {
                                            public void actionPerformed
                                                (
                                                 ActionEvent e
                                                 )
                                            {
                                                cancelButton_actionPerformed
                                                    (
                                                     e
                                                     );
                                            }
                                        }

            );
        octalRadioButton.setText("Octal");
        // The radio buttons are not in a ButtonGroup; these listeners clear the other button
        // instead. Clicking a button that is already selected toggles it off, so both can end up
        // unselected.
        octalRadioButton.addActionListener( new java.awt.event.ActionListener()
                                                {
                                                    public void actionPerformed
                                                        (
                                                         ActionEvent e
                                                         )
                                                    {
                                                        octalRadioButton_actionPerformed
                                                            (
                                                             e
                                                             );
                                                    }
                                                }

            );
        symbolicRadioButton.setText(msg.getString("MFWAdvancedOptionsDialog.symbolic"));
        symbolicRadioButton.addActionListener( new java.awt.event.ActionListener()
                                                {
                                                    public void actionPerformed
                                                        (
                                                         ActionEvent e
                                                         )
                                                    {
                                                        symbolicRadioButton_actionPerformed
                                                            (
                                                             e
                                                             );
                                                    }
                                                }

            );
        fileStarCheckBox.setText(msg.getString("MFWAdvancedOptionsDialog.fileWildcard"));
        // A gray background that matches the panel makes the description read as a label, while
        // enabled but not editable keeps its text selectable and readable.
        permissionsTextArea.setBackground(new Color(204, 204, 204));
        permissionsTextArea.setEnabled(true);
        permissionsTextArea.setEditable(false);
        // The blank line between the second and third parts separates the two halves of the
        // permissions description.
        permissionsTextArea.setText(msg.getString("MFWAdvancedOptionsDialog.permDescript1") + 
                                    "\n" + 
                                    msg.getString("MFWAdvancedOptionsDialog.permDescript2") + 
                                    "\n" +
                                    "\n" + 
                                    msg.getString("MFWAdvancedOptionsDialog.permDescript3") + 
                                    "\n" + 
                                    msg.getString("MFWAdvancedOptionsDialog.permDescript4"));
        fileStarPanel.setLayout(gridBagLayout2);
        fileStarPanel.setBorder(titledBorder2);
        fileStarTextArea.setBackground(new Color(204, 204, 204));
        fileStarTextArea.setEnabled(true);
        fileStarTextArea.setEditable(false);
        fileStarTextArea.setText(msg.getString("MFWAdvancedOptionsDialog.fileStarDescript1") + 
                                 "\n" +          
                                 msg.getString("MFWAdvancedOptionsDialog.fileStarDescript2") + 
                                 "\n" + 
                                 msg.getString("MFWAdvancedOptionsDialog.fileStarDescript3"));
        helpButton.setText("Help");
        helpButton.addActionListener(new ActionListener()
                                     {
                                         public void actionPerformed
                                             (
                                              ActionEvent e
                                              )
                                         {
                                             helpButton_actionPerformed(e);
                                         }
                                     }

            );
        includeCheckBox.setText(msg.getString("MFWAdvancedOptionsDialog.include"));
        includeTextArea.setText(msg.getString("MFWAdvancedOptionsDialog.includeDescript1") + 
                                "\n" +          
                                msg.getString("MFWAdvancedOptionsDialog.includeDescript2") + 
                                "\n" + 
                                msg.getString("MFWAdvancedOptionsDialog.includeDescript3"));
        includeTextArea.setEditable(false);
        includeTextArea.setEnabled(true);
        includeTextArea.setBackground(new Color(204, 204, 204));
        getContentPane().add(mainPanel);
        mainPanel.add(bottomPanel,   BorderLayout.SOUTH  );
        bottomPanel.add(buttonPanel,     BorderLayout.EAST  );
        buttonPanel.add( okButton,  null);
        buttonPanel.add( cancelButton,  null);
        buttonPanel.add( helpButton, null);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        // Permissions panel at row 0 of centerPanel, filling both ways with weight 1.0 and an
        // extra 15 pixels of internal width.
        centerPanel.add(permissionsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(26, 13, 0, 15), 15, 0));
        permissionsPanel.add(octalRadioButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                                      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 6, 0, 0), 28, 0));
        permissionsPanel.add(symbolicRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0,
            0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 6, 11, 0), 5, 0));
        // The description spans both radio-button rows (gridheight 2) in column 1 and fills only
        // vertically, so it stays to the left of any extra width.
        permissionsPanel.add(permissionsTextArea, new GridBagConstraints(1, 0, 1, 2, 1.0,
            1.0
            ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(3, 24, 5, 12), 9, 6));
        fileStarPanel.add(fileStarCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 6, 19, 0), 47,
                                                                   0));
        fileStarPanel.add(fileStarTextArea, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                                                   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 9, 0, 17),
                                                                   49, 6));
        fileStarPanel.add(includeTextArea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                                                                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(9, 8, 9, 17), 66,
                                                                  6));
        fileStarPanel.add(includeCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                                  ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 6, 19, 0), 33,
                                                                  0));
        // The file options panel sits at row 1 below the permissions panel with the same weights,
        // so the two panels share extra height equally.
        centerPanel.add(fileStarPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 13, 15, 15),
                                                              0, 0));
    }


    /**
       
       Close the dialog

     **/
    private void cancelButton_actionPerformed
        (
         ActionEvent e
         )
    {
        dispose();
    }


    /**
     * Copies the dialog state into the fields that the getters read. If neither radio button is
     * selected, permissionType keeps the value passed to the constructor. Both flags are always
     * overwritten from their checkboxes.
     */
    private void okButton_actionPerformed
        (
         ActionEvent e
         )
    {
        if (octalRadioButton.isSelected())
        {
            permissionType = "octal";
        } else if (symbolicRadioButton.isSelected())
        {
            permissionType = "symbolic";
        }

        if (includeCheckBox.isSelected())
        {
            isInclude = true;
        } else
        {
            isInclude = false;
        }

        if (fileStarCheckBox.isSelected())
        {
            isFileStar = true;
        } else 
        {
            isFileStar = false;
        }
        
        // Disposing returns control to a modal caller, which can then read the getters.
        dispose();
    }

    private void helpButton_actionPerformed
        (
         ActionEvent e
         )
    {
        String helpID     = msg.getString( "cshLinks.helpButtonAdvanced" );
        mainFrame.showHelp( this, true, helpID );
    }

    
    /**
     * Gives one-of-two behaviour without a ButtonGroup; it does not force this button itself to
     * stay selected.
     */
    private void symbolicRadioButton_actionPerformed
        (
         ActionEvent e
         )
    {
        octalRadioButton.setSelected(false);
    }

    
    private void octalRadioButton_actionPerformed
        (
         ActionEvent e
         )
    {
        symbolicRadioButton.setSelected(false);
    }


    //_____________________________________________________
    /**
       return the value of is file star
     */
    protected boolean isFileStar()
    {
        return isFileStar;
    }



    //_____________________________________________________
    /**
       return the value of is include
     */
    protected boolean isInclude()
    {
        return isInclude;
    }



    //_____________________________________________________
    /**
       return the value of the permission type selected by the user.
     */
    protected String getPermissionType()
    {
        return permissionType;
    }
    
    


}
