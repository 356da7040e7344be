/*
 * Shows a search dialog over the structure tree of the frame's current view and, on OK, selects
 * and scrolls to the match the user picked. The constructor reads the tree from the frame before
 * building the widgets, because the search field's listener and the OK handler both use that tree.
 * Pressing Enter in the search field asks the tree for matches and refills the list with them. OK
 * turns the chosen list entry back into a tree path, and every button or window close ends in
 * dispose().
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

// FindDialog.java   Implements the find dialog.

public class FindDialog
    extends JDialog

{
    static private String identR = "@(#) $Revision: 1.5 $";
    static private String identD = "$Date: 2004/03/23 17:24:53 $";

    /**
     * Shared by all instances to look up localized strings, characters and message keys, and to
     * print errors.
     */
    private static GPSmsg msg = new GPSmsg();



    private Border border1;
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private BorderLayout borderLayout4 = new BorderLayout();
    private BorderLayout borderLayout5 = new BorderLayout();
    private BorderLayout borderLayout6 = new BorderLayout();
    private BorderLayout borderLayout7 = new BorderLayout();
    private BorderLayout borderLayout8 = new BorderLayout();
    private BorderLayout borderLayout9 = new BorderLayout();
    private BorderLayout borderLayout10 = new BorderLayout();
    JButton cancelButton = new JButton();
    private JButton okButton = new JButton();
    private JButton helpButton = new JButton();
    private JList findList = new JList();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JPanel westPanel = new JPanel();
    private JPanel mainPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel spacerPanel1 = new JPanel();
    private JPanel spacerPanel2 = new JPanel();
    private JPanel spacerPanel3 = new JPanel();
    private JPanel contentPanel = new JPanel();
    private JPanel okCancelHelpPanel = new JPanel();
    private JPanel buttonPanel2 = new JPanel();
    private JPanel spacerPanel6 = new JPanel();
    private JPanel spacerPanel5 = new JPanel();
    private JPanel spacerPanel4 = new JPanel();
    private JPanel mainListPanel = new JPanel();
    private JPanel mainContentPanel = new JPanel();
    private JPanel mainGridPanel = new JPanel();
    private JPanel spacerPanel7 = new JPanel();
    private JPanel spacerPanel8 = new JPanel();
    private JPanel spacerPanel9 = new JPanel();
    private JPanel spacerPanel10 = new JPanel();
    private JPanel spacerPanel11 = new JPanel();
    private JPanel spacerPanel12 = new JPanel();
    private JPanel listLabelPanel = new JPanel();
    private JPanel textPanel = new JPanel();
    private JPanel textFieldLabelPanel = new JPanel();
    private JPanel textSpacerPanel2 = new JPanel();
    private JLabel listLabel = new JLabel();
    private JLabel textFieldLabel = new JLabel();
    private JTextField textField = new JTextField();
    private JScrollPane scrollPane = new JScrollPane();
    /**
     * Used to pad the text of the "find" border title with a space on each side.
     */
    private static final String BLANK = GPScommonConstants.BLANK;
    private TitledBorder titledBorder1;

    /**
     * Kept only so the Help button can open help with this dialog as the parent.
     */
    private GPSExplore frame;
    /**
     * Tree searched by constructList and driven by the OK handler; it is fixed when the dialog is
     * built and not refreshed if the current view changes later.
     */
    private StructureTree tree;





    /** Constructor

     */
    public FindDialog( GPSExplore frame, String title, boolean modal )
    {
        // The frame is the owner, so the dialog stays tied to the main window, and modal decides
        // whether the caller blocks until it closes.
        super( frame, title, modal);


        // get the current tree
        View view        = frame.getCurrentView();
        // Must be set before jbInit, because jbInit registers the search-field listener that calls
        // tree.findPath.
        tree             = view.getStructureTree();

        // save this since we will need the frame to show help later
        this.frame       = frame;
        
        try
        {
            // The whole widget tree is built before pack(), so pack can size the dialog from the
            // children's preferred sizes.
            jbInit();
            pack();
        }
        catch( GPSStructureException gpse )
        {
            // The message has no arguments, so an empty array is passed to fill its placeholders.
            Object[]  msgArgs = new Object[0];
            msg.printString( msg.getString( "Common.prefixErr" ),
                             "GUI.noWindowErr",
                             msgArgs,
                             System.err );
            
            
            
            
            // A failure to build this dialog ends the whole application with status 1 rather than
            // returning a half-built window.
            System.exit( 1 );
        }
        // Runs after jbInit so these settings apply to the list that is already in the scroll
        // pane; the same goes for the mnemonics on the existing buttons.
        setListProperties();
        setMnemonics();
    }


    /**
     * Builds the component tree, with nested BorderLayout panels and small spacer panels giving
     * the margins, and wires each button to its handler. The content pane holds mainPanel in the
     * centre and the button row at the bottom. Inside the titled content panel, the search label
     * and field sit above the scrollable match list.
     */
    private void jbInit()
        throws GPSStructureException
    {
        titledBorder1 = new TitledBorder( BorderFactory.createLineBorder(new
            Color( 153, 153, 153), 2 ), "");
        // Gray line border 1 pixel wide whose title is the localized "find" string, with a space
        // added on each side.
        border1 = new TitledBorder( BorderFactory.createLineBorder(new Color(153,
            153, 153), 1), BLANK + msg.getString( "FindDialog.find" ) + BLANK);
        mainPanel.setLayout( borderLayout1 );
        contentPanel.setLayout( borderLayout2 );
        contentPanel.setBorder( border1 );
        buttonPanel.setLayout( borderLayout3 );
        cancelButton.setText( msg.getString( "GUI.cancel" ) );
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
        // When Cancel gets focus it becomes the root pane's default button, so pressing Enter from
        // then on activates Cancel instead of any earlier default.
        cancelButton.addFocusListener( new FocusAdapter()
            {
                public void focusGained
                    (
                     FocusEvent e
                     )

                {
                    FindDialog.this.getRootPane().setDefaultButton( cancelButton );
                }
            }
        );
        buttonPanel2.setLayout( borderLayout4 );
        okButton.setSelected( true );
        okButton.setText( msg.getString( "GUI.ok" ) );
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
        spacerPanel4.setPreferredSize( new Dimension( 5, 5 ) );
        spacerPanel5.setPreferredSize( new Dimension( 5, 5 ) );
        spacerPanel6.setPreferredSize( new Dimension( 5, 5 ) );
        helpButton.setText( msg.getString( "GUI.help" ) );
        helpButton.addActionListener( new java.awt.event.ActionListener()
            {
                public void actionPerformed
                    (
                     ActionEvent e
                     )
                {
                    helpButton_actionPerformed
                        (
                         e
                         );
                }
            }
        );
        mainListPanel.setLayout(borderLayout6);
        mainContentPanel.setLayout(gridBagLayout1);
        mainGridPanel.setLayout(borderLayout7);
        spacerPanel9.setPreferredSize(new Dimension(5, 5));
        spacerPanel11.setMaximumSize(new Dimension(5, 5));
        spacerPanel11.setMinimumSize(new Dimension(5, 5));
        spacerPanel11.setPreferredSize(new Dimension(5, 5));
        listLabel.setText( msg.getString( "FindDialog.matchTitle" ) );
        // A fixed preferred width of 70 keeps the label from shrinking, so the text field to its
        // right takes the remaining width in its BorderLayout.
        textFieldLabel.setPreferredSize( new Dimension( 70, 16 ) );
        textFieldLabel.setText( msg.getString( "FindDialog.searchTitle" ) );
        textPanel.setLayout(borderLayout5);
        textPanel.setLayout(borderLayout8);
        textFieldLabelPanel.setLayout(borderLayout9);
        listLabelPanel.setLayout(borderLayout10);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel,  BorderLayout.SOUTH);
        buttonPanel.add(buttonPanel2, BorderLayout.CENTER);
        buttonPanel2.add(okCancelHelpPanel, BorderLayout.EAST);
        okCancelHelpPanel.add(okButton, null);
        okCancelHelpPanel.add(cancelButton, null);
        okCancelHelpPanel.add(helpButton, null);
        buttonPanel.add(spacerPanel6, BorderLayout.WEST);
        buttonPanel.add(spacerPanel5, BorderLayout.SOUTH);
        buttonPanel.add(spacerPanel4, BorderLayout.EAST);
        mainPanel.add(spacerPanel1, BorderLayout.NORTH);
        mainPanel.add(spacerPanel2, BorderLayout.WEST);
        mainPanel.add(spacerPanel3, BorderLayout.EAST);
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(mainContentPanel, BorderLayout.CENTER);
        mainGridPanel.add(mainListPanel, BorderLayout.CENTER);
        mainListPanel.add(scrollPane, BorderLayout.CENTER);
        mainListPanel.add(textPanel, BorderLayout.NORTH);
        textFieldLabelPanel.add(textFieldLabel, BorderLayout.WEST);
        textFieldLabelPanel.add(textField, BorderLayout.CENTER);
        textFieldLabelPanel.add(textSpacerPanel2, BorderLayout.SOUTH);
        textPanel.add(listLabelPanel, BorderLayout.SOUTH);
        listLabelPanel.add(listLabel, BorderLayout.CENTER);
        textPanel.add(textFieldLabelPanel, BorderLayout.CENTER);
        mainGridPanel.add(spacerPanel11, BorderLayout.EAST);
        contentPanel.add(spacerPanel7, BorderLayout.SOUTH);
        contentPanel.add(spacerPanel8, BorderLayout.WEST);
        contentPanel.add(spacerPanel9, BorderLayout.EAST);
        contentPanel.add(spacerPanel10, BorderLayout.NORTH);
        // Grid cell (0,0) spanning 1 column and 6 rows, with weights 0.5 and 1.0 and fill BOTH, so
        // the list area grows with the dialog in both directions.
        mainContentPanel.add(mainGridPanel,
                             new GridBagConstraints(0, 0, 1, 6, 0.5, 1.0
                                                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel2.add(spacerPanel12, BorderLayout.CENTER);
        buttonPanel2.add(westPanel, BorderLayout.WEST);
        buttonPanel.add(spacerPanel12, BorderLayout.NORTH);
        // Makes the list the viewport's view, so long match lists scroll instead of stretching the
        // dialog.
        scrollPane.getViewport().add(findList, null);

        // Must run after the text field exists and after the tree field has been set in the
        // constructor.
        setTextFieldProperties();
    }



    /**
     * Overridden so that clicking the window's close box disposes of the dialog, the same as
     * Cancel; other window event IDs are not acted on here.
     */
    protected void processWindowEvent
        (
         WindowEvent e
         )
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dispose();
        }
    }


    /**
     * Takes the list's single selection and, if it is a SwThingy, takes its user object as a
     * DefaultMutableTreeNode. getPath on that node gives the nodes from the root down to the node,
     * and that array becomes a TreePath to select and scroll to. With no selection,
     * getSelectedValue returns null, the instanceof test fails, and the dialog just closes.
     */
    private void okButton_actionPerformed
        (
         ActionEvent e
         )
    {
        Object selectedObj = findList.getSelectedValue();
        // Check a few things before getting on with this task.
        if ( (selectedObj instanceof SwThingy) )
        {
            // Get the node that was selected and highlight it in
            // the tree.  In order to highlight it, we have to rebuild
            // a path of nodes.  Once we have the path, we can
            // highlight it by keying off of the selected path.
            SwThingy swObj    = (SwThingy)selectedObj;
            if (selectedObj != null)
            {

                DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                    swObj.getUserObject();
                // Have to pull out the nodes from the selected node
                // to the root of the tree.  These will be used to construct
                // a path that will then be highlighted.
                TreeNode[] paths  = node.getPath();
                // A TreePath built from the root-to-node array identifies the same node the JTree
                // displays, provided the tree's model uses these same node objects.
                TreePath   path   = new TreePath( paths );
                tree.setSelectionPath( path );
                // Expands the ancestors as needed and scrolls so the selected node is visible on
                // screen.
                tree.scrollPathToVisible( path );
            }
        }

        // Runs whether or not anything was selected, so OK always closes the dialog.
        dispose();
    }

    private void helpButton_actionPerformed
        (
         ActionEvent e
         )
    {
        // The help topic ID is a localized string, so the key, not the ID, is fixed in code.
        String helpID     = msg.getString( "cshLinks.findDialog" );
        frame.showHelp( this, true, helpID );
    }


    /**
       Construct the list of Components that match the user's entry.

     **/
    private void constructList
        (
         String   searchString
         )
    {

        List matchList = tree.findPath( searchString );
        findList.setListData( matchList.toArray() );
    }


    /**
       Set properties of the match list.
     **/
    private void setListProperties()
    {
        // Single selection matches the OK handler, which reads only getSelectedValue.
        findList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A 4-pixel left inset keeps the entries off the scroll pane's edge.
        findList.setBorder( new EmptyBorder( 0, 4, 0, 0 ) );
    }

    /**
       Set properties of the search text field.

     */
    private void setTextFieldProperties()
    {
        // Add a listener to the textField.  When the user confirms
        // the entry, we rebuild the list of components that match it.
        textField.addActionListener(
        new java.awt.event.ActionListener()
        {
            public void actionPerformed
                (
                 ActionEvent e
                )
            {
                constructList( textField.getText() );

            }
        }
        );
    }

    private void cancelButton_actionPerformed
        (
         ActionEvent e
         )
    {
        dispose();
    }

    private void setMnemonics()
    {

        // Each mnemonic character comes from the message bundle, so the Alt-key shortcut can
        // follow the translated button text.
        cancelButton.setMnemonic( msg.getChar( "FindDialog.cancelButton" ) );
        okButton.setMnemonic    ( msg.getChar( "FindDialog.okButton"     ) );
        helpButton.setMnemonic  ( msg.getChar( "FindDialog.helpButton"   ) );
    }
}
