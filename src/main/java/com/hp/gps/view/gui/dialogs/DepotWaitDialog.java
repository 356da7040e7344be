/*
 * Shows a wait message with an hourglass icon, centred in a panel with empty borders on four
 * sides. Either constructor, for a Frame or a JDialog owner, builds the layout, sets the icon and
 * packs. An exception in those steps is printed, and the dialog is still created. Because the
 * close button does nothing, the code that shows this dialog must also hide or dispose it.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSmsg;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DepotWaitDialog extends JDialog {
	private static String identR    = "@(#) $Revision: 1.4 $";
	private static String identD    = "$Date: 2003/12/30 17:31:42 $";
	private static GPSmsg msg       = new GPSmsg();

	/**
	 * Field initializers run before the constructor body, so the icon exists by the time it is set
	 * on the label.
	 */
	private Icon    icon        = 
		new ImageIcon(
			(gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass).getResource(
			 				      "images/hourglass.gif"));
	private JPanel mainPanel    = new JPanel();
	private JPanel southPanel   = new JPanel();
	private JPanel westPanel    = new JPanel();
	private JPanel eastPanel    = new JPanel();
	private JPanel northPanel   = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JLabel waitLabel    = new JLabel();
	static Class gpsExploreClass;
                                             
	public DepotWaitDialog (Frame frame, String title, boolean modal) {
		super(frame, title, modal);

		try {  // creates panel and localization
			jbInit();
			waitLabel.setIcon(icon);
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public DepotWaitDialog (JDialog dialog, String title, boolean modal) {
		super(dialog, title, modal);

		try {  // creates panel and localization
			jbInit();
			waitLabel.setIcon(icon);
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	 {
			mainPanel.setLayout(borderLayout1);
			waitLabel.setHorizontalAlignment(SwingConstants.CENTER);
			waitLabel.setText(msg.getString("DepotWaitDialog.wait"));
		
			// Users can't close the dialog with the window's close button
			this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			
			getContentPane().add(mainPanel);
			mainPanel.add(waitLabel, BorderLayout.CENTER);
			mainPanel.add(southPanel, BorderLayout.SOUTH);
			mainPanel.add(westPanel, BorderLayout.WEST);
			mainPanel.add(eastPanel, BorderLayout.EAST);
			mainPanel.add(northPanel, BorderLayout.NORTH);
	}

	/**
	 * Turns a missing class into a NoClassDefFoundError. Because this runs in the icon field
	 * initializer, outside the constructors' try blocks, such an error propagates out of the
	 * constructor.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
