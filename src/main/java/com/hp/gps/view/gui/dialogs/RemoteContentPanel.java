/*
 * A Swing panel that lists the current view first, followed by the views it references remotely.
 * It lets the user open further remote depots in the background and drop referenced views from the
 * list. Each addition and removal is recorded in two lists that the owning dialog reads back
 * through the getters. Selecting an entry pushes that view's model into the parent dialog's
 * content trees. A check box shows or hides the list and its buttons, and its state is stored as
 * the user property "viewRemoteContent".
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.SwingWorker;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/******************************************************************************
 *
 * RemoteContentPanel : Lists the current view and the remote depot contents
 * referenced from it.
 *
 *****************************************************************************/


public class RemoteContentPanel extends JPanel {
	private static String identR = "@(#) $Revision: 1.13 $";
	private static String identD = "$Date: 2004/03/23 22:23:10 $";

	// Shared by all instances
	private static GPSmsg msg = new GPSmsg();
	private static GPSProperties props = new GPSProperties();

	private static final String BLANK = GPScommonConstants.BLANK;

	private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout4 = new BorderLayout();
	private TitledBorder titledBorder1;
	private JPanel spacerPanel2 = new JPanel();
	private JPanel spacerPanel3 = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private JPanel buttonPanel2 = new JPanel();
	private JPanel spacerPanel4 = new JPanel();
	private JPanel spacerPanel5 = new JPanel();
	private JPanel buttonPanel3 = new JPanel();
	private JPanel spacerPanel6 = new JPanel();
	private JPanel spacerPanel8 = new JPanel();
	private JPanel radioButtonPanel = new JPanel();
	private JPanel spacerPanel7 = new JPanel();
	private JScrollPane scrollPane = new JScrollPane();
	/**
	 * Backs remoteContentList; index 0 always holds the view that was current when the list was
	 * filled, and every later entry is a reference view.
	 */
	private DefaultListModel listModel = new DefaultListModel();
	private ListIconRenderer listRenderer = new ListIconRenderer(this);
	private JList remoteContentList = new JList(listModel);
	private BorderLayout borderLayout2 = new BorderLayout();
	private BorderLayout borderLayout3 = new BorderLayout();
	private JButton addButton = new JButton();
	private JButton deleteButton = new JButton();
	private JCheckBox remoteContentCheckBox = new JCheckBox();
	/**
	 * Model most recently returned by ModelManager.openDepot; it is overwritten on each successful
	 * open from the background worker thread.
	 */
	private SwThingy currentSpec;        
	private JDialog parentDialog;
	private ViewController viewController;
	/**
	 * Snapshot of the controller's views and current view taken at construction; getSelectedView
	 * returns the latter.
	 */
	private Component[] origViews;
	private View origSelectedView;
	/**
	 * Created on the event thread by showWaitDialog and disposed by the worker's finished
	 * callback.
	 */
	DepotWaitDialog waitDialog;
	/**
	 * Pending changes for the caller: a view moves from one list to the other when it is added or
	 * deleted, so the same view is never left in both.
	 */
	private ArrayList addViews = new ArrayList();
	private ArrayList removeViews = new ArrayList();



	public RemoteContentPanel(JDialog parentDialog,
	                          ViewController viewController) {
		this.parentDialog = parentDialog;
		this.viewController = viewController;
		// A layout failure is only reported to System.err; construction still goes on and fills
		// the list.
		try {
			jbInit();
		} catch (GPSStructureException gpse) {
			Object[] msgArgs = new Object[0];
			msg.printString(msg.getString("Common.prefixErr"),
			                "GUI.noWindowErr", msgArgs, System.err);
			gpse.printStackTrace();
		}
		
		origViews = viewController.getViews();
		origSelectedView = viewController.getCurrentView();
		initializeRemoteContentList();
		// Selecting index 0 fires the selection listener registered in jbInit, so the parent
		// dialog's content trees start out showing the current view's model.
		remoteContentList.setSelectedIndex(0);
	}

	
//****************************************************************************
// UI Drawing Code for initializing the components on the panel
//****************************************************************************

    private void jbInit() throws GPSStructureException {
        this.setLayout(borderLayout1);
        buttonPanel.setLayout(borderLayout2);
        buttonPanel2.setLayout(borderLayout3);
        titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),1),BLANK+msg.getString("RemoteContentPanel.content")+BLANK);
        this.setBorder(titledBorder1);
        buttonPanel2.setVerifyInputWhenFocusTarget(true);
        addButton.setText(msg.getString("RemoteContentPanel.add"));
        deleteButton.setText(msg.getString("RemoteContentPanel.delete"));
        remoteContentList.setVisibleRowCount(3);
        radioButtonPanel.setLayout(borderLayout4);
        remoteContentCheckBox.setText(msg.getString("RemoteContentPanel.viewRemote"));
        remoteContentCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                remoteContentRadioButton_actionPerformed(e);
            }
        });
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addButton_actionPerformed(e);
            }
        });
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteButton_actionPerformed(e);
            }
        });
        this.add(spacerPanel2, java.awt.BorderLayout.EAST);
        this.add(spacerPanel3, java.awt.BorderLayout.WEST);
        this.add(buttonPanel, java.awt.BorderLayout.SOUTH);
        buttonPanel.add(buttonPanel2, java.awt.BorderLayout.CENTER);
        buttonPanel.add(spacerPanel4, java.awt.BorderLayout.SOUTH);
        buttonPanel.add(spacerPanel5, java.awt.BorderLayout.NORTH);
        this.add(scrollPane, java.awt.BorderLayout.CENTER);
        this.add(radioButtonPanel, java.awt.BorderLayout.NORTH);
        radioButtonPanel.add(remoteContentCheckBox, java.awt.BorderLayout.CENTER);
        radioButtonPanel.add(spacerPanel7, java.awt.BorderLayout.WEST);
        radioButtonPanel.add(spacerPanel8, java.awt.BorderLayout.SOUTH);
        scrollPane.getViewport().add(remoteContentList, null);
        buttonPanel2.add(buttonPanel3, java.awt.BorderLayout.WEST);
        buttonPanel3.add(addButton, null);
        buttonPanel3.add(deleteButton, null);
        buttonPanel.add(spacerPanel6, java.awt.BorderLayout.WEST);

		// The listener must be registered here, before the constructor's setSelectedIndex(0), or
		// that first selection would not reach the parent dialog.
		setListProperties();

        // On startup, find out whether the user sent a property indicating whether they want to
		// see viewRemotedepotContent
		String prop = GPSProperties.getUserProperty("viewRemoteContent");
		if (GPSUtils.stringNotEmpty(prop)) {
			// new Boolean(String) is true only for "true" in any letter case, so any other
			// non-empty value leaves the box unchecked.
			Boolean setSelected = new Boolean(prop);
			remoteContentCheckBox.setSelected(setSelected.booleanValue());
		} else {
			remoteContentCheckBox.setSelected(false);
		}
		// Called directly to apply the initial visibility; it also writes the property back, so an
		// absent setting is stored as "false".
		remoteContentRadioButton_actionPerformed(null);
    }
    


	
//***********************************************************************
// This method populates the remoteDepotContentList
//***********************************************************************

	public void initializeRemoteContentList() {
		// Sorts the controller's own array in place, then appends only reference views after the
		// current view. If the current view is itself a reference, it can therefore appear twice.
		Component[] views = viewController.getViews();
		java.util.Arrays.sort(views, listComparator);
		listModel.addElement(viewController.getCurrentView());
		for (int indx=0; indx<views.length; indx++) {
			View view = (View)views[indx];
			if (view.isReference()) {
				listModel.addElement(view);
			}
		}
	}


	//	 sort the list
	protected static Comparator listComparator = new java.util.Comparator() {
		public int compare(Object obj1, Object obj2) {
			if (((View)obj1).isReference() && !((View)obj2).isReference()) {
				return 1;
			} else if (!((View)obj1).isReference() && ((View)obj2).isReference()) {
				return -1;
			} else {
				return 1;
			}
		}

		public boolean equals(Object obj) {
			return false;
		}
	};



//***********************************************************************
// If the CheckBox is not selected, then hide the remote content list and
// its buttons, otherwise display them; the choice is stored as a user property
//***********************************************************************

	private void remoteContentRadioButton_actionPerformed(ActionEvent e) {
		// Hiding both the button panel and the scroll pane leaves only the check box row visible.
		if (remoteContentCheckBox.isSelected()) {
			buttonPanel.setVisible(true);
			scrollPane.setVisible(true);
		} else {
			buttonPanel.setVisible(false);
			scrollPane.setVisible(false);
		}
		Boolean isSelected = new Boolean(remoteContentCheckBox.isSelected());
		// Stores "true" or "false", the same text that jbInit parses on the next start.
		GPSProperties.setUserProperty("viewRemoteContent", isSelected.toString());
	}

 
//***********************************************************************
// Add remote depot to the list
//***********************************************************************

    public void addButton_actionPerformed(ActionEvent e) {
		openDepot();
    }
    
    
//***********************************************************************
// Ask for a remote depot location and open it in the background
//***********************************************************************

    private void openDepot() {
		// Placeholder value that getDialogResponse overwrites before it is tested.
		int response = -3;
		RemoteLocationDialog remoteDialog = new RemoteLocationDialog(parentDialog,
		        msg.getString("GPSExplore.fcOpenDepot"), true, this, viewController.getMainFrame());
		remoteDialog.setSize(475, 300);
		remoteDialog.setResizable(false);
		remoteDialog.setLocationRelativeTo(parentDialog);
		remoteDialog.setVisible(true);
		remoteDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		response = remoteDialog.getDialogResponse();
		// Any response other than 2 reads the host, path, spec and file flag from the dialog and
		// starts a load. They are copied to final locals so the anonymous worker can use them.
		if (response != 2) {
			final String host = remoteDialog.getHost();
			final String path = remoteDialog.getPath();
			final String swSpec = remoteDialog.getSwSpec();
			final boolean includeFiles = remoteDialog.includeFiles();
			// The wait dialog is only queued on the event thread here, and the worker then starts
			// at once.
			showWaitDialog();
			SwingWorker worker = new SwingWorker() {
				public Object construct() {
					// Runs on the worker thread so that opening the depot does not block the event
					// thread.
					return executeOpenDepot(host, path, swSpec, includeFiles);
				}

				public void finished() {
					waitDialog.dispose();
				}
			};
			worker.start();
		}
    }




	/**
	 * Runs off the event thread and returns "Error" on an IO or structure failure, or "All Done"
	 * otherwise. The result is not read by finished, which only closes the wait dialog.
	 */
	Object executeOpenDepot(String host, String path, String swSpec, boolean includeFiles) {
		try {
			currentSpec = (SwThingy)ModelManager.getInstance().openDepot(host, path, swSpec, includeFiles);
			// The new View is built on the worker thread, but the list model and lists are only
			// touched inside invokeLater below, keeping Swing state changes on the event thread.
			final View currentView = new View(currentSpec, null, currentSpec.toString(), viewController.getSPBActions(), viewController.getMainFrame(), false, viewController, true);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					listModel.addElement(currentView);
					addViews.add(currentView);
					// Undoes an earlier deletion of the same view so it is not reported as both
					// added and removed.
					removeViews.remove(currentView);
					// Selecting the new entry fires the selection listener, which loads its model
					// into the parent dialog's trees and enables Delete.
					remoteContentList.setSelectedValue(currentView, true);
				}
			});
		} catch (IOException ioe) {
			showErrorDialog(ioe);
			return "Error";
		} catch (GPSStructureException gpse) {
			showErrorDialog(gpse);
			return "Error";
		}
		return "All Done";
    }
    
    
    
	/**
	 * Called from the worker thread, and invokeAndWait blocks it until the user closes the
	 * message. Only the exception's message text is shown.
	 */
	private void showErrorDialog(final Exception gpse) {
		class DoShowDialog implements Runnable {
			public void run() {
				JOptionPane.showMessageDialog(parentDialog, gpse.getMessage(), msg.getString("ManageFilesWizard.coreErr"), JOptionPane.ERROR_MESSAGE);
			}
		}
		DoShowDialog doShowDialog = new DoShowDialog();
		try {
			// Interruption or a failure inside the dialog is ignored, so the worker just goes on
			// to return "Error".
			SwingUtilities.invokeAndWait(doShowDialog);
		} catch (InvocationTargetException ex) {
		} catch (InterruptedException ex) {
		}
	}




	private void showWaitDialog() {
		class DoShowDialog implements Runnable {
			public void run() {
				waitDialog = new DepotWaitDialog(parentDialog, msg.getString("GPSExplore.fcOpenDepot"), true);
				waitDialog.setSize(300, 150);
				waitDialog.setLocationRelativeTo(parentDialog);
				waitDialog.setVisible(true);
			}
		}
		DoShowDialog doShowDialog = new DoShowDialog();
		// Posted rather than shown inline because it is called from the event thread before the
		// worker starts.
		SwingUtilities.invokeLater(doShowDialog);
	}


	
//***********************************************************************
// Delete the selected Remote Depot (assuming that it is not an SPB)
//***********************************************************************

    private void deleteButton_actionPerformed(ActionEvent e) {
		// Both the values and the indices are read before any removal, so the indices still refer
		// to the positions before the deletion.
		Object[] selectedObjs = remoteContentList.getSelectedValues();
		int[] selectedIndices = remoteContentList.getSelectedIndices();

		if ( selectedObjs != null && selectedObjs.length > 0 ) {
			for (int indx=0; indx<selectedObjs.length; indx++) {
				View selectedObj = (View)selectedObjs[indx];
				// Only reference views are removed; a non-reference selection, such as the first
				// entry, is silently skipped.
				if (selectedObj.isReference()) { // can't remove original view
					listModel.removeElement(selectedObj);
					addViews.remove(selectedObj);
					removeViews.add(selectedObj);
				}
			}
		}

		// getSelectedIndices returns an empty array rather than null when nothing is selected, so
		// this guards the selectedIndices[0] read below.
		if ( selectedIndices.length == 0 ) {
			return;
		}
		
		// Reset the selected index to one position above what was deleted.
		int minNum = selectedIndices[0];
		for (int indx=0; indx<selectedIndices.length; indx++) {
			int currentInt = selectedIndices[indx];
			if (currentInt < minNum) {
				minNum = currentInt;
			}
		}

		// Example: deleting rows 3 and 5 gives minNum 3, so row 2 is selected; deleting row 0 or 1
		// selects row 0, which always holds the current view.
		if ( minNum > 0 ) {
			remoteContentList.setSelectedIndex(minNum-1);
		} else {
			remoteContentList.setSelectedIndex(0);
		}
    }

	/**
	 * Returns the panel's own list, not a copy, so the caller sees later changes and can alter the
	 * panel's record.
	 */
	public List getRemoteAddList() {
		return (List)addViews;
	}
	
	public List getRemoteDeleteList() {
		return (List)removeViews;
	}


	/**
	 * Returns the view that was current when the panel was built, not the one selected in the
	 * list.
	 */
	public View getSelectedView() {
		return origSelectedView;
	}

//***********************************************************************
// Set the properties for the list which contains the depots listed for each
// SPB
//***********************************************************************

	public void setListProperties()
	{
		remoteContentList.setCellRenderer(listRenderer);
		remoteContentList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips intermediate events while a mouse drag is still changing the selection and
				// acts once when it settles.
				if (e.getValueIsAdjusting()) {
					return;
				}
				JList theList = (JList) e.getSource();
				if (!theList.isSelectionEmpty()) {
					View selectedView = (View)theList.getSelectedValue();
					SwThingy selectedModel = selectedView.getModel();
					// A FilesetDialog has two content trees, AND and OR, and both are refreshed
					// with the same model; other parent dialog types get no tree update.
					if (parentDialog instanceof FilesetDialog) {
						((FilesetDialog)parentDialog).getANDPanel().initializeContentTree(selectedModel);
						((FilesetDialog)parentDialog).getORPanel().initializeContentTree(selectedModel);
					} else if (parentDialog instanceof BundleDialog) {
						((BundleDialog)parentDialog).initializeContentTree(selectedModel);
					}

					// Delete is enabled only for reference views, matching the check in
					// deleteButton_actionPerformed.
					if (((View)theList.getSelectedValue()).isReference()) {
						deleteButton.setEnabled(true);
					} else {
						deleteButton.setEnabled(false);
					}
				}
			}
		});
	}



	 public static class ListIconRenderer extends JLabel implements ListCellRenderer
	 {

		 private Border lineBorder;
		 private Border emptyBorder;

		 private final RemoteContentPanel panel;

		 ListIconRenderer(RemoteContentPanel panel)
		 {
			this.panel = panel;

			// The empty border has the same 2-pixel insets on every side as the red line border,
			// so a cell keeps its size whether or not it has focus.
			int a = 2;
			int b = 2;
			int c = 2;
			int d = 2;

			lineBorder = BorderFactory.createLineBorder(Color.red, 2);
			emptyBorder = BorderFactory.createEmptyBorder(a, b, c, d);
			// Without opacity a JLabel does not paint its background, so the selection colours set
			// below would not show.
			setOpaque(true);
		 }

		 public Component getListCellRendererComponent(JList list, 
		 	Object value,
		 	int index,
		 	boolean isSelected,
		 	boolean hasFocus)
		 {

			// One label instance is reused for every cell, so each property is reset on every call
			// to keep no state from the previous row.
			setEnabled(list.isEnabled());
			setFont(list.getFont());
		 
			// Assumes every model entry is a View; any other element would throw
			// ClassCastException here.
			setText(((View)value).toString());

			if(hasFocus)
			{
				setBorder(lineBorder);
				requestFocus();
			}
			else
				setBorder(emptyBorder);

			setIcon(((View)value).getIcon());
		 
			if (isSelected)
			{
				setForeground(list.getSelectionForeground());
				setBackground(list.getSelectionBackground());
			}
			else
			{
				setForeground(list.getForeground());
				setBackground(list.getBackground());
			}

			
			// The same label is returned for every row and the list paints it as a stamp, so it is
			// never added to a container.
			return this;
		 }

	 } 
}
