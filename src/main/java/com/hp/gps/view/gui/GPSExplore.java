/*
 * Builds the main explorer window: a toolbar on top, a vertical split with a tabbed set of project
 * views above and a lower tabbed set (messages, policy help, spec, and an optional command output
 * tab) below, and a status bar at the bottom. The constructor runs jbInit and then setCSHLinks;
 * jbInit must create the ViewController first, because the project tabbed pane and most later
 * steps use its actions. Selecting a project tab makes that view's model current in ModelManager,
 * refreshes menus and the frame title, and refills the lower tabs through setLowerTabContent,
 * which ends by firing a validate action. The error, warning and note counts drive both the
 * status-bar labels and the message tab icon.
 */
package com.hp.gps.view.gui;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class implements the GPS Explore Main Window.
 * It also controls layout of Project product structure
 * display, including embedded tabbed panes (e.g.
 * Error Messages, Specification).
 *
 */
public class GPSExplore extends JFrame {
	static private String identR = ("@(#) $Revision: 1.455 $");
	static private String identD = ("$Date: 2004/09/13 21:58:45 $");

	private JPanel gpsContentPane;
	private JPanel statusBarPanel = new JPanel();
	private JPanel rightstatusBarPanel = new JPanel();
	private static GPSmsg msg = new GPSmsg();
	private static GPSProperties props = new GPSProperties();

	private JMenuBar menuBar = new JMenuBar();
	private JToolBar toolBar = new JToolBar();
	private JPopupMenu treePopup = new JPopupMenu();
	private JLabel currentRulesLabel = new JLabel();
	private javax.swing.JLabel separatorLabel1;
	private javax.swing.JLabel separatorLabel3;
	private javax.swing.JLabel separatorLabel4;
	private JLabel seperatorLabel;
	private ImageIcon separatorImage;
	private BorderLayout borderLayout1 = new BorderLayout();
	private Border border1;
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	private JSplitPane messageSplitPane = new JSplitPane();
	private JTabbedPane lowerTabbedPanes = new JTabbedPane();
	private SPBTabbedPane projectTabbedPane;
	private JScrollPane messageScrollPane = new JScrollPane();
	private JScrollPane helpScrollPane = new JScrollPane();
	private JScrollPane specScrollPane = new JScrollPane();
	private JScrollPane cmdOutputScrollPane = new JScrollPane();
	private JList messageList = new JList();
	private JSplitPane treeTableSplitPane = new JSplitPane();
	private List errorList;
	private GPSRevision projectRevision = new GPSRevision();
	private JLabel statusLabel = new JLabel();
	private JLabel errorLabel = new JLabel();
	private JLabel warningLabel = new JLabel();
	private JLabel noteLabel = new JLabel();
	//
	// preference settings
	private static String helpset =
		GPSProperties.getProperty("helpset");

	/**
	 * Indexes of the lower tabs in the order jbInit adds them. The output tab exists only while
	 * displayCmdOutput has non-empty output, so a tab count equal to OUTPUT_TAB (3) means it is
	 * absent and 4 means it is present.
	 */
	final public int MESSAGE_TAB = 0;
	final public int POLICY_TAB = 1;
	final public int SPEC_TAB = 2;
	final public int OUTPUT_TAB = 3;

	private boolean eListWasNullFlag = false;
	/**
	 * Set by addView when it places the first view into an empty project pane. The next addView
	 * then replaces the whole pane rather than adding a second tab, and clears this flag.
	 */
	private boolean initialView = false;
	private boolean comboHasFocus = false;

	protected JEditorPane rulesHelpEditorPane = new JEditorPane();
	private JEditorPane cmdOutputEditorPane = new JEditorPane();
	private JTextArea specEditorPane = new JTextArea();
	private GPSExplore gpsExplore = this;
	static final private String EMPTY = GPScommonConstants.EMPTY;
	private static final String BLANK = GPScommonConstants.BLANK;
	private static final String ADD_IN_PREDEF_ORDER =
		GPScommonConstants.ADD_IN_PREDEF_ORDER;
	private ViewController viewController;
	/**
	 * Foreground colour given to tabs of views that addView receives with isReference true.
	 */
	private Color referenceColor = new Color(47, 46, 144);
	private Icon errorIcon;
	private Icon warningIcon;
	private Icon noteIcon;
	/**
	 * Validation counts written by setValidationStatus and ranked by getValidationStatus.
	 */
	int error = 0;
	int warning = 0;
	int note = 0;

	/**
	 * No argument constructor for GPSExplore class.
	 * Primarily used for main GPS Explore interface.
	 */
	public GPSExplore() {
		// The property is set before jbInit, so it is already in place while the ViewController
		// and components are built.
		System.setProperty(ADD_IN_PREDEF_ORDER, "true");
		// Enabling window events lets processWindowEvent receive WINDOW_CLOSING without a
		// registered listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		gpsExplore = this;
		this.setIconImage(Toolkit.getDefaultToolkit()
			.createImage(GPSExplore.class.getResource("images/closedPSF.gif")));
		// If construction throws GPSStructureException, a localized error goes to stderr and the
		// process exits with status 1; setCSHLinks is then never reached.
		try {
			jbInit();
			setCSHLinks();
		} catch (GPSStructureException gpse) {
			Object[] msgArgs = new Object[0];
			msg.printString(
				msg.getString("Common.prefixErr"),
				"GUI.noWindowErr",
				msgArgs,
				System.err);
			System.exit(1);
		}
	}

	/**
	 * Component initialization, and setting of various options
	 * for Main GUI Window
	 * @throws GPSStructureException
	 */
	private void jbInit() throws GPSStructureException {
		// The controller is given the menu bar, toolbar and tree popup held in fields. Its SPB
		// actions are required by the SPBTabbedPane built next, so this line must stay first.
		viewController =
			new ViewController(this, menuBar, toolBar, treePopup);
		projectTabbedPane =
			new SPBTabbedPane(viewController.getSPBActions());
		gpsContentPane = (JPanel) this.getContentPane();
		gpsContentPane.setLayout(borderLayout1);
		this.setSize(new Dimension(800, 800));
		this.setTitle(msg.getString("GPSExplore.gpsTitle"));

		messageSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// A weight of 0.7 sends 70% of any extra height on resize to the project views and 30% to
		// the lower tabs.
		messageSplitPane.setResizeWeight(0.7);

		rulesHelpEditorPane.setEditable(false);
		specEditorPane.setEditable(false);
		// Both editor panes use the HTML content type because insertHTML casts their editor kit to
		// HTMLEditorKit.
		rulesHelpEditorPane.setContentType("text/html");
		rulesHelpEditorPane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				rulesHelpEditorPane_hyperlinkUpdate(e);
			}
		});
		cmdOutputEditorPane.setEditable(false);
		cmdOutputEditorPane.setContentType("text/html");

		// Change listeners are attached before any tab exists, so the first view added already
		// triggers the model and menu refresh.
		setProjectTabbedPaneProperties();
		setLowerTabbedPaneProperties();

		separatorImage =
			new ImageIcon(
				GPSExplore.class.getResource("images/separator.gif"));
		border1 =
			new EtchedBorder(
				EtchedBorder.RAISED,
				Color.white,
				new Color(142, 142, 142));
		currentRulesLabel.setBorder(border1);
		currentRulesLabel.setMaximumSize(new Dimension(250, 29));
		currentRulesLabel.setMinimumSize(new Dimension(250, 29));
		currentRulesLabel.setPreferredSize(new Dimension(250, 29));
		String rules = GPSProperties.getProperty("defaultRules");
		// Keeps only the part after the last directory separator. For example, "dir/sub/policy"
		// with separator "/" becomes "policy". A separator at index 0 is not stripped, because the
		// test is index > 0.
		int index = rules.lastIndexOf(GPScommonConstants.DIR_SEP);
		if (index > 0) {
			rules = rules.substring(index + 1, rules.length());
		}
		currentRulesLabel.setText(
			" Validation Policies:  " + rules);
		seperatorLabel = new JLabel(separatorImage);
		toolBar.add(seperatorLabel);
		toolBar.add(currentRulesLabel);
		gpsContentPane.add(messageSplitPane, BorderLayout.CENTER);

		// Tabs must be added in the order messages, policy help, spec, matching MESSAGE_TAB,
		// POLICY_TAB and SPEC_TAB; setCSHLinks and displayCmdOutput look tabs up by these indexes.
		messageSplitPane.add(lowerTabbedPanes, JSplitPane.BOTTOM);
		messageSplitPane.setTopComponent(projectTabbedPane);
		lowerTabbedPanes.add(
			messageScrollPane,
			msg.getString("GPSExplore.messageWindow"));
		messageScrollPane.getViewport().add(messageList, null);
		lowerTabbedPanes.add(
			helpScrollPane,
			msg.getString("GPSExplore.policyHelp"));
		lowerTabbedPanes.add(
			specScrollPane,
			msg.getString("GPSExplore.PSFTab"));
		helpScrollPane.getViewport().add(rulesHelpEditorPane, null);
		specScrollPane.getViewport().add(specEditorPane, null);

		statusLabel.setBorder(border1);
		statusBarPanel.setLayout(gridBagLayout1);
		errorLabel.setBorder(border1);
		errorLabel.setHorizontalAlignment(0);
		warningLabel.setBorder(border1);
		warningLabel.setHorizontalAlignment(0);
		noteLabel.setBorder(border1);
		noteLabel.setHorizontalAlignment(0);
		// In the status bar, the status label alone gets horizontal weight (0.5) and 500 pixels of
		// internal padding, so it takes the spare width. The three count labels have zero weight
		// and fixed padding.
		statusBarPanel.add(
			statusLabel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.5,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 0, 0),
				500,
				0));
		statusBarPanel.add(
			errorLabel,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 0, 0),
				45,
				0));
		statusBarPanel.add(
			warningLabel,
			new GridBagConstraints(
				2,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 0, 0),
				26,
				0));
		statusBarPanel.add(
			noteLabel,
			new GridBagConstraints(
				3,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 0, 0),
				48,
				0));

		gpsContentPane.add(statusBarPanel, BorderLayout.SOUTH);
		gpsContentPane.add(toolBar, BorderLayout.NORTH);

		// Called only after the panes and toolbar are in place in the content pane.
		viewController.createInitialView();
		this.setJMenuBar(menuBar);
		// Places the divider 450 pixels from the top of the 800-pixel-high frame.
		messageSplitPane.setDividerLocation(450);
		errorIcon =
			new ImageIcon(GPSExplore.class.getResource("images/errors.gif"));
		noteIcon =
			new ImageIcon(GPSExplore.class.getResource("images/info.gif"));
		warningIcon =
			new ImageIcon(
				GPSExplore.class.getResource("images/warning.gif"));
		// Runs after the icons are loaded and sets all three status labels to show zero.
		setValidationStatus(0, 0, 0);
	}

	/**
	 * Only WINDOW_CLOSING is acted on, by handing it to the controller's executeAction. The event
	 * is not passed to the superclass, so closing the window is left entirely to that action.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == (WindowEvent.WINDOW_CLOSING)) {
			viewController.executeAction(
				0,
				8,
				null);
		}
	}

	/**
	  * Method attached to the Validation Policy Help Window link
	  * relating to a particular rules Message.
	  *
	  */
	private void rulesHelpEditorPane_hyperlinkUpdate(
		HyperlinkEvent e) {
		String helpID = null;
		// Only activated (clicked) links are handled. The link description becomes the help ID; an
		// empty description leaves helpID null, and it is still passed to showHelp.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				if (e.getDescription().length() != 0) {
					helpID = e.getDescription();
				}
			} catch (BadIDException ex) {
				JOptionPane.showMessageDialog(
					this,
					msg.getString("GPSExplore.noTopicHelp"),
					msg.getString("GPSExplore.noTopicHelpTitle"),
					JOptionPane.ERROR_MESSAGE);
				return;
			}
			viewController.getSPBActions().showHelp(this, true, helpID);
		}
	}

	/** Displays Validation Policies help dependent on a
	  * selected Validation Policies file.
	  *
	  * @param  helpList list of HTML help strings to display
	  */
	public void displayHelp(List helpList) {
		Document doc = rulesHelpEditorPane.getDocument();
		String help = EMPTY;
		try {
			// Clearing first means a null list leaves the pane empty.
			doc.remove(0, doc.getLength());
		} catch (BadLocationException ble) {
		}
		if (helpList == null) {
			return;
		}

		// Each string is inserted at the current end of the document. The first insert into an
		// empty document uses location 0, which makes insertHTML clear the document again before
		// reading.
		for (Iterator i = helpList.iterator(); i.hasNext();) {
			help = (String) i.next();
			insertHTML(rulesHelpEditorPane, help, doc.getLength());
		}
		// Resets the caret so the pane scrolls back to the top of the help.
		rulesHelpEditorPane.setCaretPosition(0);
	}

	public void displaySpec(SwThingy obj) {
		System.currentTimeMillis();
		Document doc = specEditorPane.getDocument();
		String help = EMPTY;
		try {
			// The spec area is emptied before anything else, so a null object leaves it blank.
			doc.remove(0, doc.getLength());
		} catch (BadLocationException ble) {
		}
		if (obj == null) {
			return;
		}

		// The spec text is produced by copying the object into a fresh local clipboard. The string
		// returned by copyObject is what gets shown. On failure, an explanatory line is shown
		// instead.
		GPSClipboard localClipboard = new GPSClipboard();
		String specString = "";
		try {
			specString =
				ModelManager.getInstance().copyObject(obj, localClipboard);
		} catch (GPSStructureException gpse) {
			insertText(
				specEditorPane,
				"Unable to display spec info: " + gpse.getMessage());
			return;
		}

		insertText(specEditorPane, specString);
		specEditorPane.setCaretPosition(0);
	} 

	public void displayCmdOutput(String output, boolean tabChanged) {
		if (GPSUtils.stringNotEmpty(output)) {
			// With non-empty output, a tab count equal to OUTPUT_TAB means the output tab is
			// missing, so it is created; otherwise the existing output document is cleared.
			if (lowerTabbedPanes.getTabCount() == OUTPUT_TAB) {
				lowerTabbedPanes.add(cmdOutputScrollPane, "Command Output");
				cmdOutputScrollPane.getViewport().add(cmdOutputEditorPane, null);
			} else {
				Document doc = cmdOutputEditorPane.getDocument();
				String help = EMPTY;
				try {
					doc.remove(0, doc.getLength());
				} catch (BadLocationException ble) {
				}
			}
			if (output == null) {
				return;
			}
			
			// The raw output is stored on the current view before any markup is added.
			getCurrentView().setCmdOutput(output);
			// Status markers are highlighted and newlines become breaks inside PRE. For example,
			// "ERROR: x\nok" becomes "<PRE><B><Font color=red>ERROR:</Font></B> x<BR>ok</PRE>".
			output = output.replaceAll("ERROR:", "<B><Font color=red>ERROR:</Font></B>");
			output = output.replaceAll("NOTE:", "<B><Font color=green>NOTE:</Font></B>");
			output = output.replaceAll("WARNING:", "<B><Font color=blue>WARNING:</Font></B>");

			output = output.replaceAll("\n", "<BR>");
			output = "<PRE>" +output + "</PRE>";
			// Location 0 makes insertHTML replace the whole document.
			insertHTML(cmdOutputEditorPane, output, 0);
			cmdOutputEditorPane.setCaretPosition(0);
			// The output tab is brought forward only when this call did not come from a project
			// tab switch.
			if (!tabChanged) {
				lowerTabbedPanes.setSelectedIndex(OUTPUT_TAB);
			}
		} else if (lowerTabbedPanes.getTabCount() ==
					OUTPUT_TAB + 1) {
			lowerTabbedPanes.removeTabAt(OUTPUT_TAB);
		}
	}

	// Begin methods associated with the rules
	public void displayValidationErrors(List newList) {
		if (newList != null) {
			messageList.setListData(newList.toArray());
			// Removing the listener before adding it keeps a single registration across repeated
			// calls, provided the controller returns the same listener each time.
			messageList.removeMouseListener(viewController.getValidationListMouseListener());
			messageList.addMouseListener(viewController.getValidationListMouseListener());
			Point p = new Point(0,0);
			messageScrollPane.getViewport().setViewPosition(p);
			// After scrolling to the origin, the first nine cells (indexes 0 to 8) are made
			// visible. getCellBounds returns null when those indexes do not fit the list, for
			// example when it is empty, so that scroll is skipped.
			Rectangle tempRec = messageList.getCellBounds(0,8);
			if (tempRec!=null){
				messageScrollPane.getViewport().scrollRectToVisible(tempRec);
			}
		} else {
			Object[] errors = {"Validation not available for this view"};
			messageList.setListData(errors);
		}

		View currentView = getCurrentView();
		if (currentView != null) {
			SwThingy model = currentView.getModel();
			// The message tab icon reflects the highest severity only when the current model is
			// invalid. Status 2, 1 and 0 map to the error, warning and note icons; -1 or a valid
			// model clears the icon.
			if (model != null && !model.isValid()) {
				int status = getValidationStatus();
				if (status == 2) {
					lowerTabbedPanes.setIconAt(MESSAGE_TAB, errorIcon);
				} else if (status == 1) {
					lowerTabbedPanes.setIconAt(MESSAGE_TAB, warningIcon);
				} else if (status == 0) {
					lowerTabbedPanes.setIconAt(MESSAGE_TAB, noteIcon);
				} else {
					lowerTabbedPanes.setIconAt(MESSAGE_TAB, null);
				}
			} else {
				lowerTabbedPanes.setIconAt(MESSAGE_TAB, null);
			}
		}
	}
	

	/** Displays in an Dialog window that there was an html editor
	  * exception.
	  */
	private void htmlEditorExceptionDialog() {
		JOptionPane.showMessageDialog(
			gpsContentPane,
			msg.getString("GUI.error"),
			msg.getString("GPSExplore.htmlRuleError"),
			JOptionPane.ERROR_MESSAGE);
	}

	/**
	 *  Inserts passed in text 'html' into the current Html Document editor
	 * at a given postion.
	 * @param editor - text editor into which HTML is to be inserted
	 * @param html - test to be inserted
	 * @param location - integer indicating position in textArea
	 *        to insert text
	 */
	private void insertHTML(JEditorPane editor, String html, int location) {
		Document doc = editor.getDocument();
		// Location 0 means replace: the document is emptied first. Any other location inserts at
		// that offset.
		if (location == 0) {
			try {
				doc.remove(0, doc.getLength());
			} catch (BadLocationException ble) {
			}
		}

		HTMLEditorKit kit = (HTMLEditorKit) editor.getEditorKit();
		StringReader reader = new StringReader(html);

		try {
			kit.read(reader, doc, location);
		} catch (IOException ioError) {
			ioError.printStackTrace();
			htmlEditorExceptionDialog();
		} catch (BadLocationException ble) {
			ble.printStackTrace();
			htmlEditorExceptionDialog();
		} catch (RuntimeException rte) {
			rte.printStackTrace();
			htmlEditorExceptionDialog();
		}
	}

	/**
	 * Appends the given text to the end of a text area.
	 * @param editor - text area to append to
	 * @param text - text to be appended
	 */
	private void insertText(JTextArea editor, String text) {
		editor.append(text);
	}

	private void rulesSelectionComboBox_actionPerformed(ActionEvent e) {
	}

	public void showHelp(Window window, boolean display, String helpID) {
		viewController.getSPBActions().showHelp(window, display, helpID);
	}


	private void setProjectTabbedPaneProperties() {
		projectTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JTabbedPane tabbedPane = (JTabbedPane)e.getSource();
				int tab = tabbedPane.getSelectedIndex();
				// Index -1 means no tab is selected, for example after removeAll, and is ignored.
				// The new view's model is made current in ModelManager before updateMenuStates and
				// setLowerTabContent run.
				if (tab >= 0) {
					viewController.updateCloseMenu(
						msg.getString("GPSExplore.fmClose") +
						" " +
						tabbedPane.getTitleAt(tab));
	
					View view = (View)tabbedPane.getComponentAt(tab);
					ModelManager mm = ModelManager.getInstance();
					mm.setCurrentModel(view.getModel());
					viewController.updateMenuStates(view);
					setFrameTitle(view);
					setLowerTabContent(view, true);
				}
			}
		});
	}

	private void setLowerTabbedPaneProperties() {
		lowerTabbedPanes.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JTabbedPane tabbedPane = (JTabbedPane)e.getSource();
				int tab = tabbedPane.getSelectedIndex();
				// Spec text is refreshed only when the spec tab becomes selected. It is built from
				// the node last selected in the current tree; with no tree or no selection, the
				// previous spec contents remain.
				if (tab == SPEC_TAB) {
					Document doc = specEditorPane.getDocument();
					if (doc != null || doc.getLength() > 0) {
						StructureTree currentTree = viewController.getCurrentTree();
						if (currentTree != null) {
							DefaultMutableTreeNode currentNode =
								(DefaultMutableTreeNode)currentTree.getLastSelectedPathComponent();
							// Nothing is selected in the tree
							if (currentNode != null) {
								SwThingy currentObj =
									(SwThingy)currentNode.getUserObject();
								displaySpec(currentObj);
							}
						}
					}
				}
			}
		});
	}

	public void setCurrentView(View currentView) {
		projectTabbedPane.setSelectedComponent(currentView);
	}

	public void replaceViews(Object[] views, View selectedView) {
		// Rebuilds every tab, titled by each view's toString. selectedView must be among views,
		// otherwise setSelectedComponent throws IllegalArgumentException.
		projectTabbedPane.removeAll();
		for (int i = 0; i < views.length; i++) {
			View view = (View)views[i];
			projectTabbedPane.addTab(
				view.toString(), view.getIcon(), view);
		}
		projectTabbedPane.setSelectedComponent(selectedView);
		Dimension size = projectTabbedPane.getSize();
		// Repaints synchronously so the new tabs show before control returns.
		projectTabbedPane.paintImmediately(0, 0, size.width, size.height);
	}

	private void setLowerTabContent(View view, boolean tabChanged) {
		displayHelp(viewController.getRulesHelp());
		// Spec text is rebuilt only if the spec tab is showing; otherwise the lower-tab listener
		// builds it when that tab is chosen.
		if (lowerTabbedPanes.getSelectedIndex() == SPEC_TAB) {
			displaySpec(viewController.getSpecView());
		}
		displayCmdOutput(
			viewController.getCmdOutput(),
			tabChanged); 
		// Finishes by firing the controller's validate action with a null event, which refreshes
		// validation for the newly shown view.
		Action validate = viewController.
			getSPBActions().
			getAction(
				5,
				0);
		validate.actionPerformed(null);
	}

	private void setFrameTitle(View currentView) {
		if (currentView != null) {
			String filePath = currentView.getSpecFilePath();
			// A view without a spec file path leaves the previous title unchanged.
			if (filePath != null) {
				this.setTitle(msg.getString("GPSExplore.gpsTitle")
					+ BLANK + currentView.getSpecFilePath());
			}
		}
	}

	public void paintMainWindow() {
		Dimension size = gpsContentPane.getSize();
		gpsContentPane.paintImmediately(0, 0, size.width, size.height);
	}

	public java.awt.Component[] getViews() {
		return projectTabbedPane.getComponents();
	}

	public boolean containsView(View view) {
		boolean hasView = false;
		// indexOfComponent returns -1 when the view is not a tab here.
		int tabNum = projectTabbedPane.indexOfComponent(view);
		if (tabNum >= 0) {
			hasView = true;
		}
		return hasView;
	}

	public void removeView(View view) {
		projectTabbedPane.remove(view);
	}

	public void addView(View newView, String title, Icon tabImage, boolean isReference) {
		int views = projectTabbedPane.getTabCount();
		messageSplitPane.getTopComponent();
		Font defaultFont = projectTabbedPane.getFont();
		defaultFont.getSize();
		defaultFont.getName();
		// A null title becomes EMPTY, so the close-menu text below never contains "null".
		if (title == null) {
			title = GPScommonConstants.EMPTY;
		}

		// Into an empty pane, the view goes in under the fixed title "Package1" ("Package" + 1).
		// The title and icon arguments are ignored, and the controller's new count is reset.
		if (views <= 0) {
			projectTabbedPane.addTab(
				"Package" + 1,
				newView);
				viewController.resetNewCount();
				initialView = true;
		} else if (initialView) {
			messageSplitPane.remove(projectTabbedPane);
			projectTabbedPane = new SPBTabbedPane(viewController.getSPBActions());
			setProjectTabbedPaneProperties();
			projectTabbedPane.addTab(title, tabImage, newView);
			if (isReference) {
				projectTabbedPane.setForegroundAt(0, referenceColor);
				projectTabbedPane.setToolTipTextAt(0, newView.getReferenceDetails());
			} else {
				projectTabbedPane.setToolTipTextAt(0, newView.getSpecFilePath());
			}
			messageSplitPane.setTopComponent(projectTabbedPane);
			initialView = false;
		} else {
			if (tabImage != null) { 
				projectTabbedPane.addTab(title, tabImage, newView);
			} else {
				projectTabbedPane.addTab(title, newView);
			}
			if (isReference) {
				projectTabbedPane.setForegroundAt(
					projectTabbedPane.getTabCount() - 1,
					referenceColor);
				projectTabbedPane.setToolTipTextAt(
					projectTabbedPane.getTabCount() - 1,
					newView.getReferenceDetails());
			} else {
				projectTabbedPane.setToolTipTextAt(
					projectTabbedPane.getTabCount() - 1,
					newView.getSpecFilePath());
			}
			projectTabbedPane.setSelectedComponent(newView);
		}

		viewController.updateCloseMenu(
			msg.getString("GPSExplore.fmClose") + " " + title);
		setFrameTitle(newView);
	} 

	public void deleteCurrentView() {
		// The tab count is read before removal; later tests compare against the old count.
		int views = projectTabbedPane.getTabCount();
		int currentView = projectTabbedPane.getSelectedIndex();
		messageSplitPane.getTopComponent();
		Document doc = null;

		if (views > 0) {
			projectTabbedPane.remove(currentView);
			// If a middle tab was removed, the next tab slides into its index and is selected and
			// refreshed explicitly. For example, deleting index 1 of 3 selects the former index 2.
			// Removing the last tab leaves the new selection to the tabbed pane.
			if (currentView != views - 1) { // Deleted view was not the last tab.
				projectTabbedPane.setSelectedIndex(currentView);
				View newComponent =
					(View)projectTabbedPane.getSelectedComponent();
				viewController.updateMenuStates(newComponent);
				setFrameTitle(newComponent);
				setLowerTabContent(newComponent, true);
			} 
		}

		// When the only view was removed, the window returns to its initial state: a fresh initial
		// view, the base title, an empty message list, spec and help, menus in the closed state,
		// and zero counts.
		if (views == 1) {  		// Only 1 view displayed
			viewController.createInitialView();
			this.setTitle(msg.getString("GPSExplore.gpsTitle"));
			Object[] errors = {};
			messageList.setListData(errors);
			specEditorPane.setText(EMPTY);
			doc = rulesHelpEditorPane.getDocument();
			try {
				doc.remove(0, doc.getLength());
			} catch (BadLocationException badLocation) {
				JOptionPane.showMessageDialog(
					gpsContentPane,
					msg.getString("GPSExplore.fileTitle"),
					msg.getString("GPSExplore.fileTitleError"),
					JOptionPane.ERROR_MESSAGE);
			}
			rulesHelpEditorPane.setDocument(doc);
			viewController.getCurrentMenuStates().closedState();
			setValidationStatus(0, 0, 0);
		}
		paintMainWindow();
	}

	public void setStatus(String status) {
		// An empty status is shown as BLANK instead.
		if (GPSUtils.stringIsEmpty(status)) {
			status = BLANK;
		}
		statusLabel.setText(status);
	}

	public int getValidationStatus() {
		// Returns the highest severity present: 2 errors, 1 warnings, 0 notes, -1 none. For
		// example, counts (0, 3, 5) give 1.
		if (error > 0) {
			return 2;
		} else if (warning > 0) {
			return 1;
		} else if (note > 0) {
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Stores the counts for getValidationStatus and updates the labels, for example "3" + BLANK +
	 * the localized warning text. The message tab icon is not changed here;
	 * displayValidationErrors sets it.
	 */
	public void setValidationStatus(int error, int warning, int note) {
		this.error = error;
		this.warning = warning;
		this.note = note;
		errorLabel.setText(
			error + BLANK + msg.getString("GPSExplore.errStatus"));
		warningLabel.setText(
			warning + BLANK + msg.getString("GPSExplore.warnStatus"));
		noteLabel.setText(
			note + BLANK + msg.getString("GPSExplore.noteStatus"));
	}

	public JList getDisplayErrorList() {
		return messageList;
	}

	public void setSelectedLowerTab(int index) {
		lowerTabbedPanes.setSelectedIndex(index);
	}




	public View getCurrentView() {
		// Returns null when no project tab is selected.
		return (View)projectTabbedPane.getSelectedComponent();
	}

	public Document getRulesHelpDoc() {
		return rulesHelpEditorPane.getDocument();
	}

	// Context-sensitive help links
	private void setCSHLinks() {
		// Attaches JavaHelp context IDs. The lower tab components are found by index, so the tab
		// order built in jbInit must hold; the optional output tab gets no ID.
		CSH.setHelpIDString(
			messageList,
			msg.getString("cshLinks.messageList"));
		CSH.setHelpIDString(
			rulesHelpEditorPane,
			msg.getString("cshLinks.rulesHelpPane"));
		CSH.setHelpIDString(
			specEditorPane,
			msg.getString("cshLinks.psfViewPane"));
		CSH.setHelpIDString(
			treeTableSplitPane,
			msg.getString("cshLinks.productStructureTree"));
		// lowerTabbedPanes
		CSH.setHelpIDString(
			lowerTabbedPanes.getComponentAt(MESSAGE_TAB),
			msg.getString("cshLinks.messageList"));
		CSH.setHelpIDString(
			lowerTabbedPanes.getComponentAt(POLICY_TAB),
			msg.getString("cshLinks.rulesHelpPane"));
		CSH.setHelpIDString(
			lowerTabbedPanes.getComponentAt(SPEC_TAB),
			msg.getString("cshLinks.psfViewPane"));
	}
}
