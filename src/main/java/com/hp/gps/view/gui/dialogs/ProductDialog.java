/*
 * Builds a Swing dialog that either creates a new product in the structure tree or edits which
 * filesets an existing product node holds. The constructor lays out the widgets in jbInit. When it
 * is given a product node, initializeFilesetList loads that node's FILESET children into
 * filesetListModel and keeps its other children in subproductList. The add, delete, rename and
 * move handlers change only that list model and the text fields. OK then commits through
 * editProductContent when a node was passed, or through createNewProduct otherwise. On success it
 * rebuilds the current tree, reselects the product and runs an action from the view controller.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDFileset;
import com.hp.gps.model.SD.SDProduct;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This is the class that represents the Product/Fileset Content dialog box.
 * The user may create a new product, or edit an existing product structure.
 */

public class ProductDialog extends JDialog {
	private static String identR = "@(#) $Revision: 1.39 $";
	private static String identD = "$Date: 2004/04/30 19:56:47 $";

	/** Messages with NLS support. */
	private static GPSmsg msg = new GPSmsg();

	/**
	 * Padding wrapped around titledBorder2 in jbInit and set on namePanel.
	 */
	private Border border4;

	/**
	 * Titled line border plus padding, set on contentPanel around the predefined list, button
	 * column and current list.
	 */
	private Border border5;

	/**
	 * Each BorderLayout field is set on exactly one panel in jbInit. BorderLayout keeps its
	 * component slots per container, so the instances cannot be shared between panels.
	 */
	private BorderLayout borderLayout10 = new BorderLayout();

	private BorderLayout borderLayout9 = new BorderLayout();

	private BorderLayout borderLayout8 = new BorderLayout();

	private BorderLayout borderLayout7 = new BorderLayout();

	private BorderLayout borderLayout6 = new BorderLayout();

	private BorderLayout borderLayout5 = new BorderLayout();

	private BorderLayout borderLayout4 = new BorderLayout();

	private BorderLayout borderLayout3 = new BorderLayout();

	private BorderLayout borderLayout2 = new BorderLayout();

	private BorderLayout borderLayout1 = new BorderLayout();

	private BorderLayout borderLayout11 = new BorderLayout();

	private BorderLayout borderLayout12 = new BorderLayout();

	private BorderLayout borderLayout13 = new BorderLayout();

	private BorderLayout borderLayout21 = new BorderLayout();

	private BorderLayout borderLayout20 = new BorderLayout();

	private BorderLayout borderLayout22 = new BorderLayout();

	private BorderLayout borderLayout23 = new BorderLayout();

	private BorderLayout borderLayout14 = new BorderLayout();

	private BorderLayout borderLayout17 = new BorderLayout();

	private BorderLayout borderLayout16 = new BorderLayout();

	private BorderLayout borderLayout15 = new BorderLayout();

	private BorderLayout borderLayout18 = new BorderLayout();

	private BorderLayout borderLayout19 = new BorderLayout();

	private BorderLayout borderLayout110 = new BorderLayout();

	private BorderLayout borderLayout111 = new BorderLayout();

	/**
	 * Delete, rename, move up and move down act on currentFilesetsList. disableButtons and
	 * enableButtons switch all four together, and the current-list selection listener also
	 * switches some of them.
	 */
	JButton moveUpButton = new JButton();

	JButton moveDownButton = new JButton();

	JButton renameButton = new JButton();

	JButton deleteButton = new JButton();

	JButton cancelButton = new JButton();

	JButton helpButton = new JButton();

	/**
	 * jbInit makes this the root pane's default button, so Enter in the dialog runs
	 * okButton_actionPerformed.
	 */
	JButton okButton = new JButton();

	/**
	 * Adds the text typed in filesetTextField as a new list entry.
	 */
	JButton addContentButton = new JButton();

	/**
	 * Copies the selected predefined names into the current list; it stays disabled until the
	 * predefined list gets a selection.
	 */
	JButton addButton = new JButton();

	/**
	 * Three-column grid: the predefined list in column 0, the button column in column 1 and the
	 * current list in column 2.
	 */
	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	private JLabel spacerLabel3 = new JLabel();

	private JLabel spacerLabel2 = new JLabel();

	private JLabel spacerLabel1 = new JLabel();

	private JLabel predefinedFilesetLabel = new JLabel();

	private JLabel currentFilesetsLabel = new JLabel();

	private JLabel nameLabel = new JLabel();

	private JLabel contentLabel = new JLabel();

	/**
	 * Working copy of the product's filesets as FilesetListObject entries, in display order; OK
	 * turns this order into the product's child order.
	 */
	private DefaultListModel filesetListModel = new DefaultListModel();

	/**
	 * Built in jbInit from preDefFSArray, so its items are plain Strings, unlike the
	 * FilesetListObject entries in the current list.
	 */
	private JList predefinedFilesetList;

	private JList currentFilesetsList = new JList(filesetListModel);

	private JPanel mainPanel = new JPanel();

	private JPanel currentFilesetsListPanel2 = new JPanel();

	private JPanel contentPanel1 = new JPanel();

	private JPanel predefinedFilesetLabelPanel = new JPanel();

	private JPanel currentFilesetsLabelPanel2 = new JPanel();

	private JPanel predefinedFilesetListPanel = new JPanel();

	private JPanel contentPanel = new JPanel();

	private JPanel predefinedFilesetNamesPanel = new JPanel();

	private JPanel filesetContentPanel = new JPanel();

	private JPanel currentFilesetsPanel = new JPanel();

	private JPanel predefinedFilesetLabelPanel2 = new JPanel();

	private JPanel currentFilesetsLabelPanel = new JPanel();

	private JPanel currentFilesetsListPanel = new JPanel();

	private JPanel namePanel = new JPanel();

	private JPanel buttonPanel = new JPanel();

	private JPanel spacerPanel1 = new JPanel();

	private JPanel spacerPanel2 = new JPanel();

	private JPanel spacerPanel3 = new JPanel();

	private JPanel buttonPanel2 = new JPanel();

	private JPanel spacerPanel6 = new JPanel();

	private JPanel spacerPanel5 = new JPanel();

	private JPanel spacerPanel4 = new JPanel();

	private JPanel okCancelHelpPanel = new JPanel();

	private JPanel namePanel3 = new JPanel();

	private JPanel namePanel2 = new JPanel();

	private JPanel spacerPanel7 = new JPanel();

	private JPanel addContentButtonPanel = new JPanel();

	private JPanel stringContentPanel = new JPanel();

	private JPanel contentLabelPanel = new JPanel();

	private JPanel spacerPanel8 = new JPanel();

	private JPanel addContentButtonPanel3 = new JPanel();

	private JPanel productStringTextFieldPanel = new JPanel();

	private JPanel textContentPanel3 = new JPanel();

	private JPanel spacerPanel20 = new JPanel();

	private JPanel addContentButtonPanel2 = new JPanel();

	private JPanel textContentPanel2 = new JPanel();

	private JPanel textContentPanel = new JPanel();

	private JScrollPane currentFilesetsScrollPane = new JScrollPane();

	private JScrollPane predefinedFilesetScrollPane = new JScrollPane();

	/**
	 * Product name; initializeFilesetList makes it read-only when an existing product is edited.
	 */
	private JTextField productTextField = new JTextField();

	/**
	 * Shared edit box: it mirrors a single selection in either list and supplies the text for
	 * rename and for adding content.
	 */
	private JTextField filesetTextField = new JTextField();

	private TitledBorder titledBorder1;

	private TitledBorder titledBorder2;

	/**
	 * Children of the edited product that are not FILESET; editProductContent attaches them again
	 * ahead of the filesets.
	 */
	private ArrayList subproductList = new ArrayList();

	private StructureTree tree;

	/**
	 * Null means create mode and non-null means edit mode; createNewProduct sets it to the new
	 * product's node so okButton_actionPerformed can reselect it.
	 */
	private DefaultMutableTreeNode productNode = null;

	/**
	 * Read only by createNewProduct to decide where the new product goes relative to the selected
	 * tree node.
	 */
	private int insertionPoint;

	/**
	 * Dialog owner and the target of showHelp.
	 */
	private GPSExplore frame;

	/**
	 * Supplies the current tree and the action set used after a successful OK.
	 */
	private ViewController viewController;

	// Reference to real object
	ProductDialog productDialog = this;

	/**
	 * Items shown in the predefined fileset list.
	 */
	private String[] preDefFSArray = GPSmodelSDconstants.preDefFSArray;

	/**
	 * Type string that initializeFilesetList compares against to split filesets from sub-products.
	 */
	private static final String FILESET = GPSmodelSDconstants.FILESET;

	private static final String BLANK = GPScommonConstants.BLANK;

	// Boolean to see if user typed in a new name but did not 'add' it to list
	boolean hasNewFilesetName = false;

	/**
	 * Constructor
	 * 
	 */
	public ProductDialog(GPSExplore frame, String title, boolean modal,
			StructureTree tree, DefaultMutableTreeNode currentNode,
			int insertionPoint, ViewController viewController) {

		// The widgets are built before tree, frame, insertionPoint and viewController are stored;
		// jbInit only lays out widgets and does not read those fields.
		super(frame, title, modal);

		try {
			jbInit();
			pack();

		} catch (Exception e) {
			// The error message takes no arguments, so an empty argument array is passed.
			Object[] msgArgs = new Object[0];
			msg.printString(msg.getString("Common.prefixErr"), "GUI.noWindowErr", msgArgs, System.err);

			// Any failure while building the widgets ends the whole JVM, not just this dialog.
			System.exit(1);
		} // end catch

		this.tree = tree;
		this.frame = frame;
		this.insertionPoint = insertionPoint;
		this.viewController = viewController;

		// This assignment decides the mode; initializeFilesetList and okButton_actionPerformed
		// both branch on it.
		productNode = currentNode;

		// Initialize current filesets list
		this.initializeFilesetList();
		setListProperties();
		// Mnemonic characters are read from the message bundle, keyed per button.
		setMnemonics();
	}

	/**
	 * 
	 * Creates the GUI
	 */
	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(
				new Color(153, 153, 153), 2), BLANK
				+ msg.getString("ProductDialog.content") + BLANK);
		// Used only inside border4.
		titledBorder2 = new TitledBorder(BorderFactory.createLineBorder(
				new Color(153, 153, 153), 1), BLANK
				+ msg.getString("ProductDialog.nameTitle") + BLANK);
		// Empty border insets are 5 top, 5 left, 8 bottom and 8 right, so the title line gets
		// extra space to the right and below.
		border4 = BorderFactory.createCompoundBorder(
				titledBorder2,
				BorderFactory.createEmptyBorder(5, 5, 8, 8));
		// Builds its own TitledBorder with a one-pixel line instead of reusing a field.
		border5 = BorderFactory.createCompoundBorder(
				new TitledBorder(BorderFactory.createLineBorder(new Color(153,
						153, 153), 1), BLANK + msg.getString("ProductDialog.content")
						+ BLANK),
				BorderFactory.createEmptyBorder(5, 5, 8, 8));

		// Set up layout
		currentFilesetsListPanel.setLayout(borderLayout6);
		currentFilesetsLabelPanel.setLayout(borderLayout7);

		deleteButton.setText(msg.getString("GUI.delete"));
		deleteButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				deleteButton_actionPerformed(e);
			}
		});
		deleteButton.addFocusListener(new ProductDialogDeleteButtonFocusListener(this));
		// Preferred, minimum and maximum are all 99x27. Combined with fill NONE in the grid, this
		// keeps every button in column 1 the same width whatever the label text.
		deleteButton.setPreferredSize(new Dimension(99, 27));
		deleteButton.setMinimumSize(new Dimension(99, 27));
		deleteButton.setMaximumSize(new Dimension(99, 27));

		renameButton.setText(msg.getString("ProductDialog.renameTitle"));
		renameButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				renameButton_actionPerformed(e);
			}
		});
		renameButton.addFocusListener(new ProductDialogRenameButtonFocusListener(this));
		renameButton.setPreferredSize(new Dimension(99, 27));
		renameButton.setMinimumSize(new Dimension(99, 27));
		renameButton.setMaximumSize(new Dimension(99, 27));

		moveDownButton.setText(msg.getString("ProductDialog.mvDwn"));
		moveDownButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				moveDownButton_actionPerformed(e);
			}
		});
		moveDownButton.addFocusListener(new ProductDialogMoveDownButtonFocusListener(this));

		moveUpButton.setText(msg.getString("ProductDialog.mvUp"));
		moveUpButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				moveUpButton_actionPerformed(e);
			}
		});
		moveUpButton.addFocusListener(new ProductDialogMoveUpButtonFocusListener(this));
		moveUpButton.setPreferredSize(new Dimension(99, 27));
		moveUpButton.setMinimumSize(new Dimension(99, 27));
		moveUpButton.setMaximumSize(new Dimension(99, 27));
		currentFilesetsPanel.setLayout(borderLayout3);
		filesetContentPanel.setLayout(gridBagLayout1);
		predefinedFilesetNamesPanel.setLayout(borderLayout2);
		contentPanel.setLayout(borderLayout1);
		predefinedFilesetListPanel.setLayout(borderLayout4);

		currentFilesetsLabel.setMaximumSize(new Dimension(126, 18));
		currentFilesetsLabel.setMinimumSize(new Dimension(126, 18));
		currentFilesetsLabel.setPreferredSize(new Dimension(126, 18));
		currentFilesetsLabel.setText(msg.getString("ProductDialog.productContent"));

		predefinedFilesetLabelPanel.setLayout(borderLayout5);
		predefinedFilesetLabel.setText(msg.getString("ProductDialog.predefFilesets"));

		// Blank spacer labels in column 1 push the buttons apart. Their minimum heights (30 or 10)
		// are lower than their preferred heights (70 or 40), so they shrink first when the dialog
		// is short.
		spacerLabel1.setText(GPScommonConstants.BLANK);
		spacerLabel1.setPreferredSize(new Dimension(99, 70));
		spacerLabel1.setMinimumSize(new Dimension(99, 30));
		spacerLabel1.setMaximumSize(new Dimension(99, 70));

		spacerLabel2.setText(GPScommonConstants.BLANK);
		spacerLabel2.setPreferredSize(new Dimension(99, 40));
		spacerLabel2.setMinimumSize(new Dimension(99, 10));
		spacerLabel2.setMaximumSize(new Dimension(99, 40));

		spacerLabel3.setMaximumSize(new Dimension(99, 40));
		spacerLabel3.setMinimumSize(new Dimension(99, 10));
		spacerLabel3.setPreferredSize(new Dimension(99, 40));
		spacerLabel3.setText(GPScommonConstants.BLANK);

		contentPanel1.setLayout(borderLayout9);
		currentFilesetsListPanel2.setLayout(borderLayout8);
		mainPanel.setLayout(borderLayout10);

		// Border Layout
		buttonPanel.setLayout(borderLayout11);

		// Border Layout
		buttonPanel2.setLayout(borderLayout12);

		cancelButton.setText(msg.getString("GUI.cancel"));
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		cancelButton.addFocusListener(new ProductDialogCancelButtonFocusListener(this));
		spacerPanel6.setPreferredSize(new Dimension(5, 5));
		spacerPanel5.setPreferredSize(new Dimension(5, 5));
		spacerPanel4.setPreferredSize(new Dimension(5, 5));
		helpButton.setText(msg.getString("GUI.help"));
		helpButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		helpButton.addFocusListener(new ProductDialogHelpButtonFocusListener(this));
		// Enter anywhere in the dialog presses OK.
		this.getRootPane().setDefaultButton(okButton);
		okButton.setSelected(true);
		okButton.setText(msg.getString("GUI.ok"));
		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		okButton.addFocusListener(new ProductDialogOkButtonFocusListener(this));

		// Border Layout
		namePanel.setLayout(borderLayout13);
		namePanel2.setLayout(borderLayout14);

		nameLabel.setText(msg.getString("ProductDialog.productName") + BLANK
				+ BLANK);
		namePanel.setBorder(border4);
		spacerPanel7.setPreferredSize(new Dimension(5, 5));
		contentPanel.setBorder(border5);
		addContentButtonPanel.setLayout(borderLayout16);
		stringContentPanel.setLayout(borderLayout18);
		contentLabelPanel.setLayout(borderLayout15);
		contentLabel.setMaximumSize(new Dimension(76, 17));
		contentLabel.setMinimumSize(new Dimension(76, 17));
		contentLabel.setPreferredSize(new Dimension(256, 17));
		contentLabel.setText(msg.getString("ProductDialog.filesetName"));
		spacerPanel8.setPreferredSize(new Dimension(20, 20));
		addContentButton.setText(msg.getString("ProductDialog.addFileset"));
		addContentButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				addContentButton_actionPerformed(e);
			}
		});
		addContentButton.addFocusListener(new
				ProductDialogAddContentButtonFocusListener(this));
		addContentButtonPanel3.setLayout(borderLayout21);
		productStringTextFieldPanel.setLayout(borderLayout17);
		textContentPanel3.setLayout(borderLayout19);
		addContentButtonPanel2.setLayout(borderLayout20);
		textContentPanel2.setLayout(borderLayout110);
		textContentPanel.setLayout(borderLayout111);
		contentLabelPanel.setMinimumSize(new Dimension(76, 17));
		contentLabelPanel.setPreferredSize(new Dimension(256, 17));
		predefinedFilesetLabelPanel2.setLayout(borderLayout22);
		predefinedFilesetLabelPanel2.setMinimumSize(new Dimension(126, 18));
		currentFilesetsLabelPanel2.setLayout(borderLayout23);
		predefinedFilesetLabelPanel.setMinimumSize(new Dimension(140, 17));
		predefinedFilesetLabelPanel.setPreferredSize(new Dimension(140, 17));
		currentFilesetsPanel.setMinimumSize(new Dimension(140, 39));
		currentFilesetsPanel.setPreferredSize(new Dimension(140, 180));

		// Enabled only by the predefined-list selection listener.
		addButton.setEnabled(false);
		addButton.setMaximumSize(new Dimension(99, 27));
		addButton.setMinimumSize(new Dimension(99, 27));
		addButton.setPreferredSize(new Dimension(99, 27));
		addButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				addButton_actionPerformed(e);
			}
		});
		addButton.setText(msg.getString("ProductDialog.add"));
		// The key listener receives this dialog.
		filesetTextField.addKeyListener(new ProductDialogFilesetTextFieldKeyListener(this));
		// The content pane's center holds mainPanel, and later lines put the OK/Cancel/Help row to
		// the south and 5-pixel-or-default spacer panels to the west, east and north.
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
		currentFilesetsPanel.add(currentFilesetsListPanel, BorderLayout.CENTER);
		currentFilesetsListPanel.add(currentFilesetsListPanel2,
				BorderLayout.CENTER);
		currentFilesetsListPanel2.add(currentFilesetsScrollPane,
				BorderLayout.CENTER);
		currentFilesetsPanel.add(currentFilesetsLabelPanel, BorderLayout.NORTH);
		currentFilesetsLabelPanel.add(currentFilesetsLabelPanel2,
				BorderLayout.WEST);
		currentFilesetsLabelPanel2.add(currentFilesetsLabel, BorderLayout.CENTER);
		// Columns 0 and 2 each span 9 rows with weightx 0.5, so extra width is split evenly
		// between the two lists and the button column (weight 0) keeps its width.
		filesetContentPanel.add(predefinedFilesetNamesPanel,
				new GridBagConstraints(0, 0, 1, 9, 0.5, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
		currentFilesetsScrollPane.getViewport().add(currentFilesetsList);
		filesetContentPanel.add(currentFilesetsPanel, new GridBagConstraints(2,
				0, 1, 9, 0.5, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		predefinedFilesetNamesPanel.add(predefinedFilesetListPanel,
				BorderLayout.CENTER);
		predefinedFilesetListPanel.add(predefinedFilesetScrollPane,
				BorderLayout.CENTER);
		predefinedFilesetNamesPanel.add(predefinedFilesetLabelPanel,
				BorderLayout.NORTH);
		predefinedFilesetLabelPanel.add(predefinedFilesetLabelPanel2,
				BorderLayout.WEST);
		predefinedFilesetLabelPanel2.add(predefinedFilesetLabel,
				BorderLayout.CENTER);
		// Column 1 rows run: spacer 0, add 1, delete 2, rename 3, spacer 4, move up 5, move down
		// 6, spacer 7. Only rows 3 and 5 have weighty 0.5, with rename anchored NORTH and move up
		// anchored SOUTH. Extra height therefore opens between rename and move up, keeping
		// add/delete/rename together and move up/down together.
		filesetContentPanel.add(moveUpButton,
				new GridBagConstraints(1, 5, 1, 1, 0.0, 0.5,
						GridBagConstraints.SOUTH, GridBagConstraints.NONE,
						new Insets(2, 4, 0, 4), 0, 0));
		filesetContentPanel.add(renameButton,
				new GridBagConstraints(1, 3, 1, 1, 0.0, 0.5,
						GridBagConstraints.NORTH, GridBagConstraints.NONE,
						new Insets(0, 4, 2, 4), 0, 0));
		filesetContentPanel.add(spacerLabel1,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		filesetContentPanel.add(spacerLabel2,
				new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		filesetContentPanel.add(moveDownButton,
				new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		filesetContentPanel.add(spacerLabel3,
				new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		filesetContentPanel.add(addButton,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		filesetContentPanel.add(deleteButton,
				new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		contentPanel.add(textContentPanel, BorderLayout.SOUTH);
		textContentPanel.add(textContentPanel2, BorderLayout.CENTER);
		stringContentPanel.add(contentLabelPanel, BorderLayout.CENTER);
		contentLabelPanel.add(contentLabel, BorderLayout.CENTER);
		stringContentPanel.add(productStringTextFieldPanel, BorderLayout.SOUTH);
		productStringTextFieldPanel.add(filesetTextField, BorderLayout.CENTER);
		textContentPanel3.add(addContentButtonPanel, BorderLayout.SOUTH);
		addContentButtonPanel.add(addContentButtonPanel2, BorderLayout.EAST);
		addContentButtonPanel2.add(addContentButtonPanel3, BorderLayout.CENTER);
		textContentPanel3.add(stringContentPanel, BorderLayout.CENTER);
		addContentButtonPanel3.add(addContentButton, BorderLayout.CENTER);
		addContentButtonPanel3.add(spacerPanel20, BorderLayout.NORTH);
		textContentPanel2.add(spacerPanel8, BorderLayout.NORTH);
		textContentPanel2.add(textContentPanel3, BorderLayout.CENTER);
		contentPanel1.add(spacerPanel7, BorderLayout.NORTH);

		// The predefined list is created here rather than at its declaration.
		predefinedFilesetList = new JList(preDefFSArray);
		predefinedFilesetScrollPane.getViewport().add(predefinedFilesetList);
		mainPanel.add(contentPanel1, BorderLayout.CENTER);
		contentPanel1.add(contentPanel, BorderLayout.CENTER);
		contentPanel.add(filesetContentPanel, BorderLayout.CENTER);
		mainPanel.add(namePanel, BorderLayout.NORTH);
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		this.getContentPane().add(spacerPanel1, BorderLayout.WEST);
		this.getContentPane().add(spacerPanel2, BorderLayout.EAST);
		this.getContentPane().add(spacerPanel3, BorderLayout.NORTH);
		okCancelHelpPanel.add(okButton, null);
		okCancelHelpPanel.add(cancelButton, null);
		okCancelHelpPanel.add(helpButton, null);
		buttonPanel.add(spacerPanel6, BorderLayout.SOUTH);
		buttonPanel.add(spacerPanel5, BorderLayout.NORTH);
		buttonPanel.add(spacerPanel4, BorderLayout.EAST);
		buttonPanel.add(buttonPanel2, BorderLayout.CENTER);
		buttonPanel2.add(okCancelHelpPanel, BorderLayout.EAST);
		namePanel2.add(namePanel3, BorderLayout.WEST);
		namePanel3.add(nameLabel, null);
		namePanel2.add(productTextField, BorderLayout.CENTER);
		namePanel.add(namePanel2, BorderLayout.NORTH);
		// Both lists allow multiple selection; delete and addButton_actionPerformed work on every
		// selected value.
		currentFilesetsList
				.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		predefinedFilesetList
				.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Disable buttons
		disableButtons();

		addButton.addFocusListener(new ProductDialogAddButtonFocusListener(this));

		// The same fixed 99x27 size as the other column-1 buttons.
		moveDownButton.setPreferredSize(new Dimension(99, 27));
		moveDownButton.setMaximumSize(new Dimension(99, 27));
		moveDownButton.setMinimumSize(new Dimension(99, 27));

	} // end jbInit

	/**
	 * Dismisses the dialog
	 * 
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {

		// Just dismiss
		this.dispose();

	} // end cancelButton_actionPerformed

	/**
	 * Shows the help for this dialog
	 * 
	 */
	private void helpButton_actionPerformed(ActionEvent e) {

		// The help topic id comes from the message bundle and is shown with this dialog as owner.
		String helpID = msg.getString("cshLinks.productDialog");
		frame.showHelp(this, true, helpID);

	} // end helpButton_actionPerformed

	/**
	 * Deletes the selections from the current filesets list and clears the
	 * textbox.
	 * 
	 */
	private void deleteButton_actionPerformed(ActionEvent e) {

		// Handle Multiple deletes
		Object[] values = currentFilesetsList.getSelectedValues();
		// More than one selected: each value is removed with removeElement, which removes its
		// first occurrence. Then the first remaining entry is selected and loaded into the text
		// field. For example, [A, B, C] with A and C selected becomes [B] with B shown.
		if (values.length > 1) {
			for (int indx = 0; indx < values.length; indx++) {
				Object value = values[indx];
				filesetListModel.removeElement(value);
			} // end for
			// Removing everything leaves no entry to select, so the field is cleared and the list
			// buttons are turned off.
			if (filesetListModel.isEmpty()) {
				filesetTextField.setText(GPScommonConstants.EMPTY);
				disableButtons();
				return;
			}
			// Selecting an index fires the current-list selection listener, which also re-enables
			// the buttons for a single selection.
			currentFilesetsList.setSelectedIndex(0);
			FilesetListObject listObj = (FilesetListObject) filesetListModel
					.elementAt(0);
			if (listObj != null) {
				String name = listObj.getName();
				filesetTextField.setText(name);
				filesetTextField.grabFocus();
				filesetTextField.selectAll();
			}

			return;

		} // end if size is > 1

		// Handle single delete

		int index = currentFilesetsList.getSelectedIndex(); // get selected
															// index
		if (filesetListModel.isEmpty() || filesetListModel.size() == 0)
			;
		else
			filesetListModel.removeElementAt(index);

		// After a single delete, the selection moves to the entry above, or stays at the top when
		// the first entry was removed. For [A, B, C], deleting C (index 2) selects B at index 1,
		// and deleting A (index 0) selects B, now at index 0.
		if (index == 0 && !filesetListModel.isEmpty()
				&& filesetListModel.size() != 0) {
			currentFilesetsList.setSelectedIndex(0);
			FilesetListObject listObj = (FilesetListObject) filesetListModel
					.elementAt(0);
			if (listObj != null) {
				String name = listObj.getName();
				filesetTextField.setText(name);
				filesetTextField.grabFocus();
				filesetTextField.selectAll();
			}
		} else if (index > 0) {
			currentFilesetsList.setSelectedIndex(index - 1);
			FilesetListObject listObj = (FilesetListObject) filesetListModel
					.elementAt(index - 1);

			if (listObj != null) {
				String name = listObj.getName();
				filesetTextField.setText(name);
				filesetTextField.grabFocus();
				filesetTextField.selectAll();
			}
		} else { // Delete the only item in list
			// Reached when the only entry was deleted and the list is now empty.
			filesetTextField.setText(GPScommonConstants.EMPTY);
			disableButtons();
		}

	} // end deleteButton_actionPerformed

	/**
	 * Renames the selected fileset in the current filesets list with the
	 * text of the textbox.
	 * 
	 */
	private void renameButton_actionPerformed(ActionEvent e) {

		String newText = filesetTextField.getText();
		// An empty or BLANK name is refused: an error dialog is shown and the field goes back to
		// the selected entry's current name.
		if (newText == null || newText.length() == 0
				|| newText.equals(GPScommonConstants.BLANK)) {
			JOptionPane.showMessageDialog(this, msg
					.getString("ProductDialog.invalidInput"), msg
					.getString("ProductDialog.inputErr"),
					JOptionPane.ERROR_MESSAGE);
			FilesetListObject listObj = (FilesetListObject) currentFilesetsList
					.getSelectedValue();
			String name = listObj.getName();
			filesetTextField.setText(name);
			filesetTextField.grabFocus();
			filesetTextField.selectAll();
			return;
		}
		FilesetListObject listObj = (FilesetListObject) currentFilesetsList
				.getSelectedValue(); // Grabs the object
		// The entry is changed in place, so the list model fires no change event; updateUI makes
		// the list repaint the new name.
		listObj.setName(newText); // Set the new name
		currentFilesetsList.updateUI();

		// Clears the flag so OK does not also add the same typed text as a new entry.
		hasNewFilesetName = false;
	} // end renameButton_actionPerformed

	/**
	 * Handles moving the current selection up the list
	 * 
	 */
	private void moveUpButton_actionPerformed(ActionEvent e) {

		int index = currentFilesetsList.getSelectedIndex();
		// An index of 0 (already at the top) or -1 (no selection) leaves the list unchanged.
		if (index <= 0 || filesetListModel.isEmpty()
				|| filesetListModel.size() == 0)
			;
		else {

			// Moves by removing and reinserting one position higher, then reselects it. For
			// example, the entry at index 2 ends at index 1, and the entry that was at 1 moves to
			// 2.
			FilesetListObject listObj = (FilesetListObject) filesetListModel
					.remove(index);
			filesetListModel.insertElementAt(listObj, index - 1);
			currentFilesetsList.setSelectedIndex(index - 1);
		}
	} // end moveUpButton_actionPerformed

	/**
	 * Handles moving the current selection down the list
	 * 
	 */
	private void moveDownButton_actionPerformed(ActionEvent e) {

		int index = currentFilesetsList.getSelectedIndex();
		// Index -1 and the last index (size - 1) are refused. With 3 entries, index 1 moves to 2,
		// but index 2 stays.
		if (index < 0 || index >= filesetListModel.size() - 1
				|| filesetListModel.isEmpty() || filesetListModel.size() == 0)
			;
		else {

			// Remove then insert at index + 1, then reselect so repeated presses keep moving the
			// same entry.
			FilesetListObject listObj = (FilesetListObject) filesetListModel
					.remove(index);
			filesetListModel.insertElementAt(listObj, index + 1);
			currentFilesetsList.setSelectedIndex(index + 1);
		}
	} // end moveDownButton_actionPerformed

	/**
	 * Adds an object to the list based on the user input
	 * 
	 */
	private void addContentButton_actionPerformed(ActionEvent e) {

		String newName = filesetTextField.getText();
		// Empty or BLANK text is ignored without a message.
		if (newName == null || newName.length() == 0
				|| newName.equals(GPScommonConstants.BLANK))
			return;
		// Created without a SwThingy, which makes editProductContent build a new SDFileset for it.
		// A name already in the list is added again as a separate entry.
		FilesetListObject newListObj = new FilesetListObject(null);
		newListObj.setName(newName);
		filesetListModel.addElement(newListObj);
		// With the text cleared and no entry selected, none of the list buttons has a target, so
		// they are disabled.
		filesetTextField.setText(GPScommonConstants.EMPTY);
		currentFilesetsList.clearSelection();
		currentFilesetsList.updateUI();
		disableButtons();
	} // end addContentButton_actionPerformed

	private void okButton_actionPerformed(ActionEvent e) {

		/*
		 * We base our actions on if we were creating a product or making some
		 * modifications.
		 */

		// If this is true, just the same as a user hitting "Add"
		if (hasNewFilesetName) {
			// When the flag is set, the pending text in the field is added before committing so it
			// is not lost.
			addContentButton_actionPerformed(null);
		}
		int ReturnValue;
		// Edit mode commits in place, and create mode builds a new product; both return -1 on a
		// refused input or model error, leaving the dialog open.
		if (productNode != null)
			ReturnValue = editProductContent();
		else
			ReturnValue = createNewProduct();

		// A null productNode here means create mode made no product node, for example when both
		// the name and the list were empty. In that case no refresh happens.
		if (ReturnValue != -1 && productNode != null) {
			// The path is taken from productNode's ancestors before buildNewTree, so the same
			// product can be selected again in the rebuilt tree.
			TreeNode[] paths = productNode.getPath();
			TreePath path = new TreePath(paths);

			viewController.getCurrentTree().buildNewTree();
			tree.setSelectionPath(path);

			// Run the validate action
			Action validate = viewController.getSPBActions().getAction(
					5, 0);
			// The action is invoked directly with a null event once the tree has been rebuilt and
			// the product selected.
			validate.actionPerformed(null);

		} //end if product
	} //end okButton_actionPerformed

	/**
	 * Edits the contents of a product
	 * 
	 */
	private int editProductContent() {

		// The product's model object; its child list is replaced at the end of this method.
		SwThingy swProduct = (SwThingy) productNode.getUserObject();

		ArrayList childList = new ArrayList();
		// All tree children are dropped and rebuilt in a fixed order: sub-products first, then
		// filesets in list order. A product whose children were [F1, S1, F2] ends as [S1, F1, F2].
		productNode.removeAllChildren();

		// Grab sub products and add them to the child list of the main product
		for (int j = 0; j < subproductList.size(); j++) {
			SwThingy currentSubproduct = (SwThingy) subproductList.get(j);
			if (currentSubproduct != null) {
				List contentList = currentSubproduct.getChildList();
				childList.add(currentSubproduct);

				// A SwThingy's user object is its tree node, and that node's user object is the
				// SwThingy, so the node can be reattached directly.
				DefaultMutableTreeNode contentNode = (DefaultMutableTreeNode) currentSubproduct
						.getUserObject();
				productNode.add(contentNode);
				// Each child of the sub-product is passed to tree.addObject under the reattached
				// sub-product node.
				for (int k = 0; k < contentList.size(); k++) {
					SwThingy swContent = (SwThingy) contentList.get(k);
					tree.addObject(contentNode, swContent);
				} //end content for loop
			} //end if sub.. != null
		} //end subproduct for loop

		if (!filesetListModel.isEmpty() && filesetListModel.size() > 0) {
			for (int i = 0; i < filesetListModel.size(); i++) {
				FilesetListObject listObj = (FilesetListObject) filesetListModel
						.getElementAt(i);
				if (listObj != null) {
					String filesetName = listObj.getName();
					SwThingy currentSwThingy = listObj.getSwThingy();
					SwThingy newFileset;
					DefaultMutableTreeNode newNode;
					// Entries added in this dialog have no SwThingy. They get a new SDFileset
					// whose tree node and model object are linked both ways, as the loop above
					// relies on.
					if (currentSwThingy == null) {
						newFileset = new SDFileset(filesetName, swProduct);
						newFileset.setObjectName(filesetName);

						newNode = tree.addObject(productNode, newFileset, false);
						newFileset.setUserObject(newNode);
						newNode.setUserObject(newFileset);
					} else {
						// Existing filesets keep their object and node; only the name is copied
						// over, which applies any rename. A deleted entry is neither in childList
						// nor reattached, so it drops out of both the tree and the model.
						newFileset = currentSwThingy;
						newFileset.setObjectName(filesetName);
						newNode = (DefaultMutableTreeNode) currentSwThingy
								.getUserObject();
						productNode.add(newNode);
					} childList.add(newFileset);
				} //end if listObj != null
			} //end loop
		} //end if

		// Now replace the list
		swProduct.replaceChildList(childList);

		// Now we're done
		this.dispose();
		// Edit mode always reports success.
		return 1;

	} //end editProductContent

	/* Creates a new product and adds it to the tree */
	private int createNewProduct() {

		String productName = productTextField.getText();
		SwThingy product = null;
		// Goes on unless both the name and the list are empty. If both are empty, it falls through
		// to dispose and returns 1, closing the dialog with nothing created.
		if (!((productName == null || productName.length() == 0 || productName
				.equals(GPScommonConstants.BLANK)) && (filesetListModel
				.isEmpty() || filesetListModel.size() <= 0))) {
			if (productName == null || productName.length() == 0
					|| productName.equals(GPScommonConstants.BLANK)) {
				// Filesets were given without a product name: an error is shown and -1 keeps the
				// dialog open.
				JOptionPane.showMessageDialog(this, msg
						.getString("ProductDialog.noProduct"), msg
						.getString("ProductDialog.inputErr"),
						JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			// With no tree selection, nothing is created and the dialog still closes with 1.
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree
					.getLastSelectedPathComponent();
			DefaultMutableTreeNode anchorNode = null;
			if (selectedNode != null) {
				// Picks the container for the new product. If the selection sits inside a product,
				// the container is that product's parent; if the selection is a product, the
				// container is its parent; otherwise the container is the selection itself.
				SwThingy selectedObj = (SwThingy) selectedNode.getUserObject();
				SwThingy psfObj = selectedObj.getParent();
				if (psfObj != null
						&& psfObj.getObjectType().equals(
								GPSmodelSDconstants.PRODUCT)) {
					psfObj = psfObj.getParent();
				} else if (selectedObj.getObjectType().equals(
						GPSmodelSDconstants.PRODUCT)) {
					psfObj = selectedObj.getParent();
				} else
					psfObj = selectedObj;

				List psfChildren = psfObj.getChildList();
				// The container's tree node, into which the new product node is inserted.
				anchorNode = (DefaultMutableTreeNode) psfObj.getUserObject();
				int index;
				// 0 inserts before the selection, 1 after it, anything else as a child
				if (insertionPoint == 0) {
					// Before the selection: the product takes the selection's position in both the
					// model list and the tree node, shifting the selection down. For example, a
					// selection at 2 moves to 3 and the new product sits at 2.
					index = psfChildren.indexOf(selectedObj);
					product = new SDProduct(productName, psfObj);
					product.setObjectName(productName);
					psfChildren.add(index, product);
					int selectedRow = tree.getSelectionRows()[0];
					int nodeIndex = anchorNode.getIndex(selectedNode);
					productNode = new DefaultMutableTreeNode(product);
					anchorNode.insert(productNode, nodeIndex);

					product.setUserObject(productNode);
				} else if (insertionPoint == 1) {
					// After the selection: the same steps at position + 1. For example, a
					// selection at 2 stays and the product goes to 3.
					index = psfChildren.indexOf(selectedObj);
					product = new SDProduct(productName, psfObj);
					product.setObjectName(productName);
					psfChildren.add(index + 1, product);
					int selectedRow = tree.getSelectionRows()[0];
					int nodeIndex = anchorNode.getIndex(selectedNode);
					productNode = new DefaultMutableTreeNode(product);
					anchorNode.insert(productNode, nodeIndex + 1);

					product.setUserObject(productNode);
				} else
					try {
						// Any other insertionPoint: the container creates the product itself, and
						// the current tree places its node through insertNode.
						product = psfObj.createChild(
								GPSmodelSDconstants.PRODUCT, productName,
								psfObj);

						if (product != null)
							productNode = viewController.getCurrentTree()
									.insertNode(product);
					} //end try
					catch (GPSStructureException gsre) {
						// A model error stops the creation, shows its message and returns -1 so
						// the dialog stays open.
						JOptionPane.showMessageDialog(this, gsre.getMessage(),
								msg.getString("ManageFilesWizard.coreErr"),
								JOptionPane.ERROR_MESSAGE);
						return -1;
					} //end catch	

				// Each list entry becomes a FILESET child of the new product, and its node is
				// added through the current tree.
				if (!filesetListModel.isEmpty() && filesetListModel.size() > 0) {
					for (int i = 0; i < filesetListModel.size(); i++) {

						FilesetListObject listObj = (FilesetListObject) filesetListModel
								.getElementAt(i);
						String filesetName = listObj.getName();

						try {
							if (product != null) {
								SwThingy fileset = product.createChild(
										GPSmodelSDconstants.FILESET, filesetName,
										product);
								viewController.getCurrentTree()
										.insertNode(fileset);
							}
						} //end try
						catch (GPSStructureException gsre) {
							// A model error stops at that entry and returns -1. The product and
							// any filesets created before it remain in place.
							JOptionPane.showMessageDialog(this, gsre
									.getMessage(), msg
									.getString("ManageFilesWizard.coreErr"),
									JOptionPane.ERROR_MESSAGE);
							return -1;
						} //end catch
					} //end loop
				} //end if

			} //end if
		} //end if
		// Create mode disposes only on the success paths; every -1 return above leaves the dialog
		// visible.
		this.dispose();
		return 1;
	}

	/**
	 * Disables the buttons on the panel
	 * 
	 */
	private void disableButtons() {
		// addButton and addContentButton are not affected; they are controlled separately.
		deleteButton.setEnabled(false);
		renameButton.setEnabled(false);
		moveUpButton.setEnabled(false);
		moveDownButton.setEnabled(false);
	} // end disableButtons

	/**
	 * Enables the buttons on the panel
	 * 
	 */
	private void enableButtons() {
		// Called only when exactly one current-list entry is selected.
		deleteButton.setEnabled(true);
		renameButton.setEnabled(true);
		moveUpButton.setEnabled(true);
		moveDownButton.setEnabled(true);
	} // end enableButtons

	/**
	 * Initializes the current filesets list with the filesets of the product;
	 * other children are kept as sub-products.
	 * 
	 */
	private void initializeFilesetList() {

		// In create mode the list stays empty and the name field stays editable.
		if (productNode != null) {
			SwThingy productObj = (SwThingy) productNode.getUserObject();
			productTextField.setText(productObj.getObjectName());
			// editProductContent never reads productTextField, so the name is made read-only while
			// editing.
			productTextField.setEditable(false);
			List childList = productObj.getChildList();
			for (int i = 0; i < childList.size(); i++) {
				SwThingy currentObj = (SwThingy) childList.get(i);

				FilesetListObject listObj = new FilesetListObject(currentObj);
				// Filesets keep their original relative order in the list, while every other child
				// type goes to subproductList.
				if (currentObj.getObjectType().equals(FILESET))
					filesetListModel.addElement(listObj);
				else {
					subproductList.add(currentObj);
				} // end else
			} // end for

			// Sets the same model the list was built with.
			currentFilesetsList.setModel(filesetListModel);

		} // end if

	} // end initializeFilesetList

	/**
	 * Adds the selection and mouse listeners to the fileset lists
	 * 
	 */
	private void setListProperties() {

		// Current Filesets List
		currentFilesetsList
				.addListSelectionListener(new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {

						// Any selection change cancels the pending-typed-name flag, so OK does not
						// add the field text as a new entry.
						hasNewFilesetName = false;
						// Intermediate events during a drag are skipped; only the final selection
						// is handled.
						if (e.getValueIsAdjusting()) {
							return;
						} //end if
						JList theList = (JList) e.getSource();
						if (!theList.isSelectionEmpty()) {

							FilesetListObject listObj = (FilesetListObject) theList
									.getSelectedValue();
							if (listObj != null) {
								int[] indicies = currentFilesetsList
										.getSelectedIndices();
								// With one entry selected, its name is loaded with the text
								// selected so typing replaces it. The predefined add button is
								// turned off and all four list buttons turn on.
								if (indicies.length == 1) {
									String name = listObj.getName();
									filesetTextField.setText(name);
									filesetTextField.grabFocus();
									filesetTextField.selectAll();
									addButton.setEnabled(false);
									enableButtons();

								} else {
									// Disable buttons
									renameButton.setEnabled(false);
									moveUpButton.setEnabled(false);
									moveDownButton.setEnabled(false);
								} //clear the predefined fileset selection
								// Only one list holds a selection at a time. Each list's listener
								// ignores an empty selection, so clearing the other list does not
								// bounce back.
								predefinedFilesetList.clearSelection();
							} //end if != null
						} //end if marked
					} //end method
				});

		// predefined Filesets List
		predefinedFilesetList
				.addListSelectionListener(new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {

						// Boolean to see if user has typed the name in differently
						hasNewFilesetName = false;

						if (e.getValueIsAdjusting()) {
							return;
						} //end if
						JList theList = (JList) e.getSource();
						if (!theList.isSelectionEmpty()) {

							int[] selectedIndex = predefinedFilesetList
									.getSelectedIndices();
							// A single predefined name is copied into the field with the caret at
							// the start rather than selected; with several names selected, the
							// field is cleared.
							if (selectedIndex.length == 1) {
								String name = (String) theList
										.getSelectedValue();
								filesetTextField.setText(name);
								filesetTextField.grabFocus();
								filesetTextField.setCaretPosition(0);
							} // end if
							else
								filesetTextField.setText(GPSUtils.EMPTY);

							// Now clear currentFilesetsListSelection
							currentFilesetsList.clearSelection();
							// The predefined selection enables add, and the cleared current
							// selection leaves the four list buttons without a target.
							addButton.setEnabled(true);
							disableButtons();
						} //end if
					} //end method
				});

		// The mouse listener receives this dialog.
		predefinedFilesetList.addMouseListener(new ProductDialogPredefinedFilesetListMouseListener(this));

	}

	protected void addButton_actionPerformed(ActionEvent e) {

		// Every selected predefined name becomes a new entry with no SwThingy, so OK creates it as
		// a new fileset. Names already present are added again, and the predefined selection and
		// addButton state stay as they are.
		Object[] selections = predefinedFilesetList.getSelectedValues();

		for (int indx = 0; indx < selections.length; indx++) {

			String newName = (String) selections[indx];
			// Empty or BLANK names are skipped without a message.
			if (newName == null || newName.length() == 0
					|| newName.equals(GPScommonConstants.BLANK)) {
				;
			} // end if
			else {

				FilesetListObject newListObj = new FilesetListObject(null);
				newListObj.setName(newName);
				filesetListModel.addElement(newListObj);
			} // end else

		} // end for

	}

	/**
	 * Each of the nine buttons gets its mnemonic character from the message bundle.
	 */
	private void setMnemonics() {
		deleteButton.setMnemonic(msg
				.getChar("ProductDialogMnemonic.deleteButton"));
		renameButton.setMnemonic(msg
				.getChar("ProductDialogMnemonic.renameButton"));
		moveUpButton.setMnemonic(msg
				.getChar("ProductDialogMnemonic.moveUpButton"));
		cancelButton.setMnemonic(msg
				.getChar("ProductDialogMnemonic.cancelButton"));
		helpButton.setMnemonic(msg.getChar("ProductDialogMnemonic.helpButton"));
		okButton.setMnemonic(msg.getChar("ProductDialogMnemonic.okButton"));
		addContentButton.setMnemonic(msg
				.getChar("ProductDialogMnemonic.addContentButton"));
		addButton.setMnemonic(msg.getChar("ProductDialogMnemonic.addButton"));
		moveDownButton.setMnemonic(msg
				.getChar("ProductDialogMnemonic.moveDownButton"));
	}
}
