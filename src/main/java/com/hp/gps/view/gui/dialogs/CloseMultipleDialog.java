/*
 * Dialog that lists open views with check boxes and saves the checked ones before the application
 * ends. The constructor first turns the views into CheckableItems in listModel, then builds the
 * layout in jbInit, then installs list behaviour and checks every item. The All and None buttons
 * and mouse clicks change each item's flag in place. OK walks the list model in order and saves
 * each checked view through FileActions. If every save completes, it exits the process; if a save
 * reports cancellation, it drops the views already saved and stays open. Cancel and the window
 * close button only dispose the dialog.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.actions.FileActions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class CloseMultipleDialog extends JDialog
{
	private static String 		identR 	= 
		"@(#) $Revision: 1.6 $";
	private static String 		identD 	= 
		"$Date: 2003/11/07 18:44:39 $";
	private static GPSmsg 		msg		= new GPSmsg();

	private Border border1;
	private Border border2;
	private BorderLayout borderLayout1=new BorderLayout();
	private BorderLayout borderLayout2=new BorderLayout();
	private BorderLayout borderLayout3=new BorderLayout();
	private BorderLayout borderLayout4=new BorderLayout();
	private BorderLayout borderLayout7=new BorderLayout();
	private BorderLayout borderLayout6=new BorderLayout();
	JButton cancelButton=new JButton();
	JButton okButton=new JButton();
	private JButton noneButton=new JButton();
	private JButton allButton=new JButton();
	JList saveList;
	private DefaultListModel listModel = new DefaultListModel();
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
	private JScrollPane scrollPane = new JScrollPane();
	private static final String BLANK    = GPScommonConstants.BLANK;
	private static final String EMPTY    = GPScommonConstants.EMPTY;
	private TitledBorder titledBorder1;
	private GPSExplore frame;
	private Object[] views;
	/**
	 * Holds the same items, in the same order, as listModel. All and None walk this array, while
	 * OK walks the model, which can shrink.
	 */
	private CheckableItem[] checkableItems;
	private FileActions fileActions;
	/**
	 * Collects checked items whose save completed while OK was being handled. They are taken out
	 * of the list only when a later save is cancelled.
	 */
	private ArrayList removeViews = new ArrayList();
	static Class gpsExploreClass;

	public CloseMultipleDialog(
		GPSExplore frame, String title, 
		boolean modal,
		Object[] views,
		FileActions fa
		)
	{
		super(frame, title, modal);
		this.views 			= views;
		this.fileActions 	= fa;

		// The model must exist before createData, which appends to it, and before the JList is
		// built on it.
		listModel = new DefaultListModel(); 
		createData(views);
		saveList = new JList();
		saveList.setModel(listModel);
		try
		{
			jbInit();
			pack();
		}
		catch (GPSStructureException e) 
		{
			// A layout failure is fatal: the error text goes to standard error and the JVM exits
			// with status 1.
			Object[] msgArgs   = {};
			msg.printString(
					msg.getString("Common.prefixErr"),
					"GUI.noWindowErr",
					msgArgs,
					System.err);
			System.exit(1);
		}
		// Runs once the list is placed. It ends by checking every item, so the dialog opens with
		// all views marked for saving.
		setListProperties();
		setMnemonics();
	}

	private void jbInit() throws GPSStructureException
	{
		titledBorder1= new TitledBorder(
			BorderFactory.createLineBorder(
				new Color(153, 153, 153), 2), "");


		border1=new TitledBorder(
			BorderFactory.createLineBorder(
				new Color(153, 153, 153), 1), 
				BLANK + msg.getString("CloseMultipleDialog.save") + BLANK);

		mainPanel.setLayout(borderLayout1);
		contentPanel.setLayout(borderLayout2);
		contentPanel.setBorder(border1);
		buttonPanel.setLayout(borderLayout3);
		cancelButton.setText(msg.getString("GUI.cancel"));
		cancelButton.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
				{cancelButton_actionPerformed(e);}});
		// Whichever of OK or Cancel gains focus becomes the root pane's default button, so Enter
		// triggers the focused one. OK is the default until then.
		cancelButton.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				getRootPane().setDefaultButton(cancelButton);
			}
		});
		buttonPanel2.setLayout(borderLayout4);
		getRootPane().setDefaultButton(okButton);
		okButton.setSelected(true);
		
		okButton.setText(msg.getString("GUI.ok"));
		okButton.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
				{okButton_actionPerformed(e);}});
		okButton.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				getRootPane().setDefaultButton(okButton);
			}
		});
		spacerPanel4.setPreferredSize(new Dimension(5, 5));
		spacerPanel5.setPreferredSize(new Dimension(5, 5));
		spacerPanel6.setPreferredSize(new Dimension(5, 5));
		mainListPanel.setLayout(borderLayout6);
		mainContentPanel.setLayout(gridBagLayout1);
		mainGridPanel.setLayout(borderLayout7);
		spacerPanel9.setPreferredSize(new Dimension(5, 5));
		spacerPanel11.setMaximumSize(new Dimension(5, 5));

		spacerPanel11.setMinimumSize(new Dimension(5, 5));
		spacerPanel11.setPreferredSize(new Dimension(5, 5));
		noneButton.setText(msg.getString("CloseMultipleDialog.none"));
			noneButton.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
					{noneButton_actionPerformed(e);}});
		allButton.setText(msg.getString("CloseMultipleDialog.all"));
		allButton.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
					{allButton_actionPerformed(e);}});
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(buttonPanel2, BorderLayout.CENTER);
		buttonPanel2.add(okCancelHelpPanel, BorderLayout.EAST);
		okCancelHelpPanel.add(okButton, null);
		okCancelHelpPanel.add(cancelButton, null);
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
		mainGridPanel.add(spacerPanel11, BorderLayout.EAST);
		contentPanel.add(spacerPanel7, BorderLayout.SOUTH);
		contentPanel.add(spacerPanel8, BorderLayout.WEST);
		contentPanel.add(spacerPanel9, BorderLayout.EAST);
		contentPanel.add(spacerPanel10, BorderLayout.NORTH);
		// A grid height of 6, weightx 0.5, weighty 1.0 and BOTH fill let the list panel take the
		// spare space and stretch in both directions.
		mainContentPanel.add(
			mainGridPanel,
			new GridBagConstraints(0, 0, 1, 6, 0.5, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel2.add(spacerPanel12, BorderLayout.CENTER);
		buttonPanel2.add(westPanel, BorderLayout.WEST);
		westPanel.add(allButton, null);
		westPanel.add(noneButton, null);
		// A component has only one parent, so this second add moves spacerPanel12 out of
		// buttonPanel2 and into the north of buttonPanel.
		buttonPanel.add(spacerPanel12, BorderLayout.NORTH);
		scrollPane.getViewport().add(saveList, null);
	}

	/**
	 * Only the closing event is acted on; it disposes the dialog as Cancel does, and nothing is
	 * saved.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			dispose();
		}
	}

	/**
	 * Example: with A, B and C checked, A saves, then B's save returns response 2. A is removed
	 * from the list, and the dialog stays open showing B and C; C is not tried. If every checked
	 * save completes, the process exits with status 0.
	 */
	private void okButton_actionPerformed(ActionEvent e)
	{
		for(int indx = 0; indx < listModel.size(); indx ++)
		{
			CheckableItem currentItem = (CheckableItem)listModel.get(indx);

			if(currentItem.isSelected())
			{
				View currentView = (View)currentItem.getUserObject();
				String specFilePath;

				// A view never saved before is passed a null path. A saved one is written back to
				// its spec file path.
				if(!currentView.isSaved())
					specFilePath = null;
				else
					specFilePath = currentView.getSpecFilePath();

				fileActions.save(currentView, currentView.getModel(), specFilePath, e);

				// save was cancelled: drop the already saved items and stay open
				if(fileActions.getResponse() == 2)
				{
					for(int i = 0; i < removeViews.size(); i ++)
					{
						CheckableItem item = (CheckableItem)removeViews.get(i);
						listModel.removeElement(item);
					}

					saveList.updateUI();
					return;
				}
				else
				{
					removeViews.add(currentItem);
				}
			}
		}
		
		System.exit(0);
	}

	private void allButton_actionPerformed(ActionEvent e)
	{
		for (int i = 0; i < checkableItems.length; i ++)
		{
			CheckableItem checkBox = checkableItems[i];
			checkBox.setSelected(true);
		}

		// The flags changed without any list model event, so the list is refreshed to redraw every
		// check mark.
		saveList.updateUI();
	}

	private void noneButton_actionPerformed(ActionEvent e)
	{
		for (int i = 0; i < checkableItems.length; i ++)
		{
			CheckableItem checkBox = checkableItems[i];
			checkBox.setSelected(false);
		}

		saveList.updateUI();
	}


	private void setListProperties()
	{
		saveList.setCellRenderer(new CheckRenderer());    // Renderer
		saveList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		saveList.setBorder(new EmptyBorder(0, 4, 0, 0));
		saveList.addMouseListener(new MouseAdapter() 
			{                                    
				public void mouseClicked(MouseEvent e) 
				{                                
					// locationToIndex gives the cell nearest the click. That item's flag is
					// flipped, and only its cell is repainted.
					int index = 
						saveList.
							locationToIndex(e.getPoint());
					CheckableItem item = (CheckableItem)saveList.getModel().getElementAt(index);
					item.setSelected(! item.isSelected());
					Rectangle rect = saveList.getCellBounds(index, index);
					saveList.repaint(rect);
				}                                    
			}                            
			);

		allButton_actionPerformed(null);
	}

	private CheckableItem[] createData(Object[] views)
	{
		// One icon instance is shared by all items. Each view becomes one item, appended in input
		// order, and an empty array yields an empty list.
		Icon icon = 
			new ImageIcon(
				(gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass).getResource(
						"images/psf.gif"));

		int n = views.length;
		checkableItems = new CheckableItem[n];

		for (int i = 0; i < n; i ++) 
		{
			CheckableItem newItem = 
				new CheckableItem(views[i], icon);
			checkableItems[i] = newItem;

			listModel.addElement(newItem);
		}

		return checkableItems;
	}

	/**
	 * Returns every item, checked or not; each item's flag tells whether it is selected.
	 */
	public CheckableItem[] getSelectedItems()
	{
		return checkableItems;
	}

	private void cancelButton_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	private void setMnemonics()
	{		
		// Mnemonic characters come from the message resources, so they follow the localized
		// labels.
		cancelButton.setMnemonic(
			msg.getChar("CloseMultipleMnemonic.cancelButton"));
		okButton.setMnemonic(
			msg.getChar("CloseMultipleMnemonic.okButton"));
		allButton.setMnemonic(
			msg.getChar("CloseMultipleMnemonic.allButton"));
		noneButton.setMnemonic(
			msg.getChar("CloseMultipleMnemonic.none"));
	}

		/**
		 * Resolves the class used to locate image resources; a missing class becomes a
		 * NoClassDefFoundError.
		 */
		static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
