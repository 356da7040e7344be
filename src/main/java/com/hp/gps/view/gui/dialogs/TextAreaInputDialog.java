package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * This class displays a dialog box that allows the
 * user to enter very large string values. 
 * <br><br>
 * Below is a representation of the dialog box that is created:
 * <br><br>
 * <img src=../../../../../images/textAreaDialog.gif>
 * <br><br>
 */
public class TextAreaInputDialog extends JDialog 
{
	// Revision value:
	private static String identR = "@(#) $Revision: 1.12 $";
	
	// Date value:
	private static String identD = "$Date: 2004/04/02 23:32:52 $";
	
	/* Instantiate the message catalog. */
	private static GPSmsg msg = new GPSmsg();
	
	private static GPSProperties properties = new GPSProperties();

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
	private JPanel spacerPanel5 = new JPanel();
	
	private JButton cancelButton = new JButton();
	private JButton okButton = new JButton();
    private JButton browseButton = new JButton();
	
	private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private BorderLayout borderLayout3 = new BorderLayout();
	private BorderLayout borderLayout4 = new BorderLayout();

    private TitledBorder titledBorder1;

	private JScrollPane textScrollPane = new JScrollPane();
	
	// Text area for displaying attribute value.
	private JTextArea textArea;
	
	// Attribute value to be edited.
	private String value;
	
	// Attribute multi-line flag.
	private boolean multiLine = false;

	/**
	 * Set from the constructor. It decides whether Browse writes a bare path or one prefixed with
	 * "<".
	 */
	private boolean isScript = false;
    
    /*************************************************************
    * This is the constructor method for the class. It sets up 
    * the dialog box.
    * 
    * @param frame The frame that owns the dialog.
    * @param title The title that appears on the title bar.
    * @param modal Indicates if the dialog is modal.
    * @param value The string to be edited.
	* @param multiLine Indicates if the text to be edited is multiLine.
	* @param path Indicates if the text to be edited has a path.
	* @param isScript Indicates if the text to be edited is a script.
    */
	public TextAreaInputDialog(java.awt.Frame frame, String title,
		boolean modal, String value, boolean multiLine, boolean path,
		boolean isScript)
	{
		super(frame, title, modal);
		this.value = value;
		this.multiLine = multiLine;
		this.isScript = isScript;
		try
		{
			jbInit();
			// Browse visibility is set before pack() so the packed size matches it. If jbInit
			// throws, both steps are skipped.
			if (path == true)
			{
				browseButton.setVisible(true);
			}
			else
			{
				browseButton.setVisible(false);
			}
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
   /*************************************************************
	* Creates the various panels, layouts and components for the 
    * dialog box.
	*
	*/
	private void jbInit() throws Exception
	{
		
		// A null value gives an empty text area, and getValue still returns null if the dialog is
		// cancelled.
		if (value == null)
		{
			textArea = new JTextArea();
		}
		else
		{
			textArea = new JTextArea(value);
		}
		titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(
			new Color(153, 153, 153), 1), "Attribute Value");

		
		bottomPanel.setLayout(borderLayout1);
		centerPanel.setLayout(borderLayout2);
		centerPanel.setBorder(titledBorder1);
		
		// Make the text area wrap when long lines are entered.
		textArea.setLineWrap(true);
		textScrollPane.setHorizontalScrollBarPolicy(
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		browsePanel.setLayout(borderLayout3);
		buttonPanel.setLayout(borderLayout4);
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
		
		browseButton.setText("Browse...");
		browseButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				browseButton_actionPerformed(e);
			}
		});
		
		spacerPanel5.setPreferredSize(new Dimension(95, 37));
		getContentPane().add(bottomPanel, java.awt.BorderLayout.SOUTH);
		bottomPanel.add(buttonPanel, java.awt.BorderLayout.EAST);
		buttonPanel.add(spacerPanel1, java.awt.BorderLayout.SOUTH);
		buttonPanel.add(spacerPanel, java.awt.BorderLayout.EAST);
		buttonPanel.add(spacerPanel4, java.awt.BorderLayout.CENTER);
		spacerPanel4.add(okButton, null);
		spacerPanel4.add(cancelButton, null);
		bottomPanel.add(browsePanel, java.awt.BorderLayout.WEST);
		getContentPane().add(centerPanel, java.awt.BorderLayout.CENTER);
		centerPanel.add(southPanel, java.awt.BorderLayout.SOUTH);
		centerPanel.add(eastTextPanel, java.awt.BorderLayout.EAST);
		centerPanel.add(westTextPanel, java.awt.BorderLayout.WEST);
		getContentPane().add(westPanel, java.awt.BorderLayout.WEST);
		getContentPane().add(eastPanel, java.awt.BorderLayout.EAST);
		getContentPane().add(topPanel, java.awt.BorderLayout.NORTH);
		centerPanel.add(textScrollPane, java.awt.BorderLayout.CENTER);
		textScrollPane.getViewport().add(textArea, null);
		browsePanel.add(westBrowsePanel, java.awt.BorderLayout.WEST);
		browsePanel.add(spacerPanel2, java.awt.BorderLayout.SOUTH);
		browsePanel.add(spacerPanel5, java.awt.BorderLayout.CENTER);
		spacerPanel5.add(browseButton, null);
		bottomPanel.add(northBottomPanel, java.awt.BorderLayout.NORTH);
	}
	
	/****************************************************************
	* Action performed when the button labeled "OK" is pressed.
	*/
	private void okButton_actionPerformed(ActionEvent e)
	{
		// Only OK copies the text into value; Cancel keeps the value passed to the constructor.
		value = textArea.getText();
		// Non-empty multi-line text is quoted unless it starts with "<", the file reference form
		// written by Browse. Example: abc becomes "abc", and "abc becomes "abc" without a doubled
		// quote. A value like </tmp/a is kept as is, and empty text is never quoted.
		if ((GPSUtils.stringNotEmpty(value)) && (multiLine == true))
		{
			if (!(value.startsWith("<")))
			{
				if (!(value.startsWith("\"")))
				{
					value = "\"" + value;
				}
				if (!(value.endsWith("\"")))
				{
					value = value + "\"";
				}
			}
		}
		dispose();
	}
	
	/****************************************************************
	* Gets the value.
	* 
	* @return The value.
	*/
	public String getValue()
	{
		return value;
	}
	
	/****************************************************************
	* Action performed when the button labeled "Cancel" is pressed.
	*/
	private void cancelButton_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	/****************************************************************
	* Action performed when the button labeled "Browse..." is pressed.
	*/
	private void browseButton_actionPerformed(ActionEvent e)
	{

        File file = null;
        
        String absPath = null;
        
        /** Gets the working Directory from properties.  */
        String workingDir = GPSProperties.getProperty("attributeDir");
        
        // The chooser starts in the attributeDir property if it is set, otherwise in the process's
        // working directory.
        if (GPSUtils.stringIsEmpty(workingDir))
        {
            /** Gets the working Directory.  */
            workingDir = System.getProperty("user.dir");
        }
        JFileChooser chooser = new JFileChooser(workingDir);
        chooser.setDialogTitle(msg.getString("GPSExplore.selectFile"));
    
        // Shows the file chooser dialog.
        int returnVal = chooser.showDialog(this, msg.getString("GUI.ok"));
        
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
    	   // A cancelled chooser, or a selected file that does not exist, leaves the text area
    	   // unchanged.
    	   if (chooser.getSelectedFile().exists())
            {
                file = chooser.getSelectedFile();
                absPath = file.getAbsolutePath();
            }
        }
	
		if (absPath != null)
		{
			// Scripts take the bare path, and other values get a leading "<", which
			// okButton_actionPerformed leaves unquoted. Example: /tmp/a.txt becomes </tmp/a.txt
			// and replaces the whole text.
			if (isScript)
			{
				textArea.setText(absPath);
			}
			else
			{
				textArea.setText("<" + absPath);
			}
		}
	}

}
