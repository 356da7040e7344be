package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class creates a dialog box that allows a user to generate 
 * a swpackage command.
 * <br><br>
 * Below is a representation of the dialog box
 * that is created:
 * <br><br>
 * <img src=../../../../../images/swpackageDialog.gif>
 * <br><br>
 * @version	$Revision$
 */

public class SwpackageDialog extends JDialog
{
	// Revision value:
	private static String identR = "@(#) $Revision$";
	
	// Date value:
	private static String identD = "$Date$";
	
	// Message catalog:	
	private static GPSmsg msg = new GPSmsg();
	private Border border1;
	private Border border2;
	private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private BorderLayout borderLayout3 = new BorderLayout();
	private BorderLayout borderLayout4 = new BorderLayout();
	private BorderLayout borderLayout5 = new BorderLayout();
	private BorderLayout borderLayout6 = new BorderLayout();
	private BorderLayout borderLayout7 = new BorderLayout();
	private GridBagLayout gridBagLayout2 = new GridBagLayout();
	private JPanel mainPanel = new JPanel();
	private JPanel southMainPanel = new JPanel();
	private JPanel okButtonPanel = new JPanel();
	private JPanel northMainPanel = new JPanel();
	private JPanel centerMainPanel = new JPanel();
	private JPanel westMainPanel = new JPanel();
	private JPanel eastMainPanel = new JPanel();
	private JPanel northButtonPanel = new JPanel();
	private JPanel southPanel = new JPanel();
	private JPanel eastPanel = new JPanel();
	private JPanel centerPanel = new JPanel();
	private JPanel northPanel = new JPanel();
	private JPanel mainContentPanel = new JPanel();
	private JPanel commandPanel = new JPanel();
	private JPanel commandPanel2 = new JPanel();
	private JPanel spacerPanel1 = new JPanel();
	private JPanel spacerPanel2 = new JPanel();
	private JPanel spacerPanel3 = new JPanel();
	private JPanel southPkgPanel = new JPanel();
	private JPanel packageButtonPanel = new JPanel();
	private JPanel westPkgPanel = new JPanel();
	private JPanel northPkgPanel = new JPanel();
	private JPanel centerPkgPanel = new JPanel();
	private JPanel southCommandPanel = new JPanel();
	private JPanel eastCommandPanel = new JPanel();
	private JPanel westCommandPanel = new JPanel();
	private JButton helpButton = new JButton();
	private JButton cancelButton = new JButton();
	private JButton okButton = new JButton();
	private JButton packageButton = new JButton();
	private JLabel packageLabel = new JLabel();
	private JLabel packageExLabel = new JLabel();
	private JLabel spacerLabel = new JLabel();
	private JTextField packageNameTextField = new JTextField();
	private JCheckBox verboseCheckBox = new JCheckBox();
	private JCheckBox previewCheckBox = new JCheckBox();
	private JScrollPane textAreaScrollPane = new JScrollPane();
	private JTextArea commandTextArea = new JTextArea();
	
	// Reference to the GPSExplore and controller objects:
	private GPSExplore gpsExplore;
	private ViewController viewController;
	
	/** Actual swpackage command we will use:  */
	private static final String swpackageCmd = GPScommonConstants.SWPACKAGE;
	
	/** The swpackage command with options. */
	private String command;

   /**  Constructor for the SwpackageDialog object. 
    * This dialog box allows a user to generate 
    * a swpackage command.
    * 
    * @param frame The frame object in which the
    *   the dialog box is displayed.
    * @param title The title of the dialog box.
    * @param modal The boolean value which indicates
    *   whether the dialog box should be modal.
    * @param viewController The controller that coordinates
    *   user actions  between the view and the model.
    */
	public SwpackageDialog(GPSExplore frame, String title, boolean modal, 
		ViewController viewController)
	{
		// If jbInit throws, the exception is only printed, pack() is skipped and the dialog is
		// left partly built.
		super(frame, title, modal);
		this.viewController = viewController;
		gpsExplore = frame;
		try
		{
			jbInit();
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
   /** 
	* Creates the various panels, layouts and 
	* components for the dialog box.
	*
	*/
	private void jbInit() throws Exception
	{
		border1 = BorderFactory.createLineBorder(new Color(153, 153, 153), 2);
		border2 = new TitledBorder(BorderFactory.createLineBorder(
			new Color(153, 153, 153), 2), msg.getString("SwpackageDialog.cmdTitle"));
		
		// Text area that contains the swpackage command.
		commandTextArea.setLineWrap(true);
		commandTextArea.setWrapStyleWord(true);
		// The text area is read-only. The user changes the command only through the name field and
		// the check boxes.
		commandTextArea.setEditable(false);
		
		commandTextArea.setBackground(new Color(204,204,204));
		commandTextArea.setCaretPosition(0);
				
		mainPanel.setLayout(borderLayout1);
		southMainPanel.setLayout(borderLayout2);
		centerMainPanel.setLayout(borderLayout4);
		okButtonPanel.setLayout(borderLayout3);
		
		helpButton.setText(msg.getString("GUI.help"));
		helpButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				helpButton_actionPerformed(e);
			}
		});
		
		cancelButton.setText(msg.getString("GUI.cancel"));
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
            	public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed(e);
			}
		});
		
		okButton.setText(msg.getString("GUI.ok"));
		okButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed(e);
			}
		});
		
		packageLabel.setText(msg.getString("SwpackageDialog.packageLabel"));
		packageExLabel.setText(msg.getString("SwpackageDialog.exampleLabel"));
		packageNameTextField.setMaximumSize(new Dimension(50, 25));
		packageNameTextField.setMinimumSize(new Dimension(50, 25));
		packageNameTextField.setPreferredSize(new Dimension(50, 25));
		packageNameTextField.setEditable(true);
		// Every insert or remove in the name field rebuilds the command. This includes the setText
		// call made by setPackageName during construction.
		packageNameTextField.getDocument().addDocumentListener(
			new TextFieldDocumentListener());

		verboseCheckBox.setText(msg.getString("SwpackageDialog.verbose"));
		verboseCheckBox.addActionListener(new java.awt.event.ActionListener()
		{
            	public void actionPerformed(ActionEvent e)
			{
				verboseCheckBox_actionPerformed(e);
			}
		});

		previewCheckBox.setText(msg.getString("SwpackageDialog.preview"));
		previewCheckBox.addActionListener(new java.awt.event.ActionListener()
		{
            	public void actionPerformed(ActionEvent e)
			{
				previewCheckBox_actionPerformed(e);
			}
		});
		mainContentPanel.setLayout(gridBagLayout2);
		mainContentPanel.setBorder(border1);
		commandPanel.setLayout(borderLayout5);
		commandPanel2.setLayout(borderLayout7);
		commandPanel2.setBorder(border2);
		commandPanel2.setPreferredSize(new Dimension(530, 100));
		eastPanel.setMinimumSize(new Dimension(5, 10));
		eastPanel.setPreferredSize(new Dimension(5, 10));
		packageButtonPanel.setLayout(borderLayout6);
		northPkgPanel.setMinimumSize(new Dimension(10, 12));
		northPkgPanel.setPreferredSize(new Dimension(10, 12));
		packageButton.setText(msg.getString("SwpackageDialog.packageButton"));
		packageButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				packageButton_actionPerformed(e);
			}
		});
		textAreaScrollPane.setHorizontalScrollBarPolicy(
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		
		southMainPanel.add(packageButtonPanel, java.awt.BorderLayout.WEST);
		packageButtonPanel.add(southPkgPanel, java.awt.BorderLayout.SOUTH);
		packageButtonPanel.add(westPkgPanel, java.awt.BorderLayout.WEST);
		packageButtonPanel.add(northPkgPanel, java.awt.BorderLayout.NORTH);
		packageButtonPanel.add(centerPkgPanel, java.awt.BorderLayout.CENTER);
		centerPkgPanel.add(packageButton, null);
		commandPanel.add(spacerPanel1, java.awt.BorderLayout.EAST);
		commandPanel.add(spacerPanel2, java.awt.BorderLayout.NORTH);
		commandPanel.add(spacerPanel3, java.awt.BorderLayout.WEST);
		getContentPane().add(mainPanel);
		mainPanel.add(southMainPanel, java.awt.BorderLayout.SOUTH);
		southMainPanel.add(okButtonPanel, java.awt.BorderLayout.EAST);
		mainPanel.add(northMainPanel, java.awt.BorderLayout.NORTH);
		mainPanel.add(centerMainPanel, java.awt.BorderLayout.CENTER);
		mainPanel.add(westMainPanel, java.awt.BorderLayout.WEST);
		mainPanel.add(eastMainPanel, java.awt.BorderLayout.EAST);
		centerMainPanel.add(mainContentPanel, java.awt.BorderLayout.CENTER);
		okButtonPanel.add(southPanel, java.awt.BorderLayout.SOUTH);
		okButtonPanel.add(eastPanel, java.awt.BorderLayout.EAST);
		okButtonPanel.add(centerPanel, java.awt.BorderLayout.CENTER);
		centerPanel.add(okButton, null);
		centerPanel.add(cancelButton, null);
		centerPanel.add(helpButton, null);
		okButtonPanel.add(northPanel, java.awt.BorderLayout.NORTH);
		
		// Main content panel:		
		mainContentPanel.add(packageNameTextField, new GridBagConstraints(1, 0, 1, 1,
			2.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(20, 17, 0, 11), 425, 5));
		mainContentPanel.add(packageLabel, new GridBagConstraints(0, 0, 1, 1,
			0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
			new Insets(12, 12, 0, 0), 0, 0));
		mainContentPanel.add(packageExLabel,  new GridBagConstraints(1, 1, 1, 1,
			0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
			new Insets(8, 18, 0, 0), 0, 0));
		mainContentPanel.add(verboseCheckBox,  new GridBagConstraints(0, 2, 2, 1,
			0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, 
			new Insets(16, 12, 0, 0), 0, 0));
		mainContentPanel.add(previewCheckBox,  new GridBagConstraints(0, 3, 1, 1,
			0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, 
			new Insets(16, 12, 0, 0), 0, 0));
		mainContentPanel.add(spacerLabel,  new GridBagConstraints(0, 4, 1, 1,
			0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, 
			new Insets(0, 0, 40, 0), 0, 10));
		southMainPanel.add(commandPanel, java.awt.BorderLayout.NORTH);
		commandPanel.add(commandPanel2, java.awt.BorderLayout.CENTER);
		commandPanel2.add(textAreaScrollPane, java.awt.BorderLayout.CENTER);
		textAreaScrollPane.getViewport().add(commandTextArea, null);
		commandPanel2.add(southCommandPanel, java.awt.BorderLayout.SOUTH);
		commandPanel2.add(eastCommandPanel, java.awt.BorderLayout.EAST);
		commandPanel2.add(westCommandPanel, java.awt.BorderLayout.WEST);
		
		// Order matters here. setPackageName restores the check boxes before it sets the name, so
		// the document listener sees them when it rebuilds the command from scratch.
		// buildNewCommand then puts back any command already stored on the view, so a saved
		// command wins over the rebuilt one.
		setPackageName();
		buildNewCommand();
	}

	
	/****************************************************************
	*	Builds the swpackage command
	*/
	private void buildCommand()
	{
		// Get the current view object: 
		View currentView = gpsExplore.getCurrentView();
		
		// Get the name of the depot file from the text field:
		String packageName = getPackageName();
		// This always rebuilds from the current field and check boxes and discards any command
		// stored on the view. It runs on every check box click and every edit of the name field
		// that leaves no space.
		String options = " -x media_type=tape ";
		
		if (verboseCheckBox.isSelected())
		{
			// Add the verbose options:
			options += "-x loglevel=2 -x logdetail=true -v ";
		}
		if (previewCheckBox.isSelected())
		{
			// Add the preview option:
			options += "-p ";
		}
		
		// With only preview checked, spec path /work/prod/prod.psf and name /tmp/prod.depot, this
		// gives swpackageCmd followed by " -x media_type=tape -p -s /work/prod/prod.psf @
		// /tmp/prod.depot". setPackageName later splits on the " @ " separator.
		command = swpackageCmd + options + "-s " + 
			currentView.getSpecFilePath() + " @ " + packageName;
			
		commandTextArea.setText(command);
	}
	
	/****************************************************************
	*	Builds a new swpackage command
	*/
	private void buildNewCommand()
	{
		// Get the current view object: 
		View currentView = gpsExplore.getCurrentView();
		
		// A command saved on the view by an earlier OK is reused as is. Only when none exists is
		// one built, the same way as in buildCommand.
		command = currentView.getPackageCmd();
		if (GPSUtils.stringIsEmpty(command))
		{
			// Get the name of the depot file from the text field:
			String packageName = getPackageName();
			String options = " -x media_type=tape ";
			
			if (verboseCheckBox.isSelected())
			{
				// Add the verbose options:
				options += "-x loglevel=2 -x logdetail=true -v ";
			}
			if (previewCheckBox.isSelected())
			{
				// Add the preview option:
				options += "-p ";
			}
			
			command = swpackageCmd + options + "-s " + 
				currentView.getSpecFilePath() + " @ " + packageName;
		}
		
		commandTextArea.setText(command);
	}
	
	
	/****************************************************************
	* Gets the name and path of the depot file where the depot will
	* be packaged.
	* 
	* @return The name and path of the depot file where the depot will
	* be packaged.
	*/
	public String getPackageName()
	{
		return packageNameTextField.getText();
	}
	
	
	/****************************************************************
	*	Sets the name of the depot file in the 
	*	package name text field. This field has
	*	the last path of the depot file removed.
	*/
	public void setPackageName()
	{		
		// The field comes from the view. On Windows it is empty. Otherwise it is the text after "@
		// " in the stored command, or the spec file's directory when no command is stored.
		String packageName = null;
		int index;
		
		// Get the current view object: 
		View currentView = gpsExplore.getCurrentView();
		
		// Get the package command: 
		String command = currentView.getPackageCmd();
		
		// First get the name of the depot file from the 
		// spec file for the selected view.
		if ((System.getProperty("os.name")).toUpperCase().indexOf("WINDOWS") != -1)
		{
			// On Windows the field starts empty whatever the view holds, and the check boxes are
			// not restored.
			packageName = "";
		}
		else
		{
			// Example: spec path /work/prod/prod.psf gives /work/prod, the directory only, with no
			// trailing slash.
			if (GPSUtils.stringIsEmpty(command))
			{
				// Get the name of the spec file directory: 
				packageName = currentView.getSpecFilePath();
					
				// Get the index of the last path.
				index = packageName.lastIndexOf("/");
				
				// Remove it from the depot name:
				packageName = packageName.substring(0, index);
			}
			else
			{
				index = command.indexOf("@");
				// The + 2 skips the "@" and the space after it, matching the " @ " written by
				// buildCommand. For example, "... -s /work/p.psf @ /tmp/p.depot" gives
				// "/tmp/p.depot".
				packageName = command.substring(index + 2, command.length());
				
				// Check boxes are only ever turned on here, never cleared; a new dialog starts
				// with both unchecked.
				if (command.indexOf("-p") > 0)
				{ 
					previewCheckBox.setSelected(true);
				}
				if (command.indexOf("-v") > 0)
				{ 
					verboseCheckBox.setSelected(true);
				}
			}
		}
		
		// Finally, set the text in the text field: 
		packageNameTextField.setText(packageName);
	}
	
	
	/****************************************************************
	* Gets the command line command.
	* 
	* @return The command line command.
	*/
	public String getCommandLine()
	{
		// Returns the last built command, even after Cancel; only OK stores it on the view.
		return command;
	}
	
	/****************************************************************
	* Action performed when the button labeled "OK" is pressed.
	*/
	private void okButton_actionPerformed(ActionEvent e)
	{
	
		// Check if the name of the package has spaces - if
		// it does then it is invalid.
		if (getPackageName().indexOf(" ") > -1)
		{
			// The dialog stays open and the view keeps its previous package command.
			JOptionPane.showMessageDialog(this, 
					msg.getString("SwpackageDialog.invalidFile") + 
					"\n" + msg.getString("SwpackageDialog.invalidFileChars"),
					msg.getString("GUI.error"),
					JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// Get the current View object:
			View currentView = gpsExplore.getCurrentView();
			
			// Set the package command for the dialog: 
			currentView.setPackageCmd(command);
			
			// Storing the command on the view is what lets buildNewCommand and setPackageName
			// restore it when the dialog is opened again for this view.
			dispose();
		}
	}
	
	/****************************************************************
	* Action performed when the button labeled "Cancel" is pressed.
	*/
	private void cancelButton_actionPerformed(ActionEvent e)
	{
		// Cancel leaves the command stored on the view unchanged.
		dispose();
	}
	
	/****************************************************************
	* Action performed when the button labeled "Help" is pressed.
	*/
	private void helpButton_actionPerformed(ActionEvent e)
	{
		// Get the cshLinks property file ID for the   
		// swpackage CSH.
		String helpID = msg.getString("cshLinks.swpackageDialog");
		gpsExplore.showHelp(this,true,helpID);
	}

	/****************************************************************
	* Action performed when the package button is pressed.
	*/
	private void packageButton_actionPerformed(ActionEvent e)
	{
		// Create a File object using the path in the 
		// package name text field.
		File depot = new File(getPackageName());
		// An existing directory is refused as the depot file; any other path, existing or not,
		// goes on.
		if (depot.isDirectory())
		{
			JOptionPane.showMessageDialog(this, 
					msg.getString("SwpackageDialog.packageNameErr"),
					msg.getString("GUI.error"),
					JOptionPane.ERROR_MESSAGE);
		} 
		else
		{
			// Call the action associated with the ok button.
			okButton_actionPerformed(e);
			// For a name with a space, okButton_actionPerformed has already shown the error and
			// kept the dialog open. This repeats its test so the package action does not run in
			// that case. Otherwise the dialog is already disposed and the command stored on the
			// view before the action runs.
			if (getPackageName().indexOf(" ") > -1)
			{
				return;
			}
			
			// Execute the package action (id 4) of the controller.
			viewController.executeAction(4, 
			0, e);
		}			
	}

	/****************************************************************
	* Action performed when the verbose check box is selected.
	*/
	private void verboseCheckBox_actionPerformed(ActionEvent e)
	{
		// Clicking either way rebuilds from scratch, so a stored command loaded by buildNewCommand
		// is replaced.
		buildCommand();
	}

	/****************************************************************
	* Action performed when the preview check box is selected.
	*/
	private void previewCheckBox_actionPerformed(ActionEvent e)
	{
		buildCommand();

	}
	
	/****************************************************************
	* Displays an error dialog where the user has made an 
	* invalid entry.
	*/
	private void showErrorDialog()
	{
		JOptionPane.showMessageDialog(this, 
			msg.getString("SwpackageDialog.invalidFile") + 
			"\n" + msg.getString("SwpackageDialog.invalidFileChars"),
			msg.getString("GUI.error"), JOptionPane.ERROR_MESSAGE);
	}
	
	// -------------------------------------------------------------------
	// TextFieldDocumentListener - Listens for changes to the text fields.
	// -------------------------------------------------------------------
	
	/********************************************************************
	* Listens for changes to the text fields in the 
	* dialog box.
	*/
	class TextFieldDocumentListener implements DocumentListener
	{
		/****************************************************************
		* Listens for inserts into the text field.
		*/
		public void insertUpdate(DocumentEvent e)
		{
			String text = getPackageName();
			// A name with a space shows an error on every edit and leaves command and the text
			// area as they were. command therefore keeps the last name that had no space.
			if (text.indexOf(" ") >= 0)
			{
				showErrorDialog();
			}
			else
			{
				buildCommand();
			}
		}
		/****************************************************************
		* Listens for removes from the text field.
		*/
		public void removeUpdate(DocumentEvent e)
		{
			String text = getPackageName();
			// Same rule as insertUpdate, since deleting characters can also leave a space in the
			// name.
			if (text.indexOf(" ") >= 0)
			{
				showErrorDialog();
			}
			else
			{
				buildCommand();
			}
		}
		
		/****************************************************************
		* Attribute changes to the text field are ignored.
		*/
		public void changedUpdate(DocumentEvent e)
		{
		}
	} // end class TextFieldDocumentListener

}
