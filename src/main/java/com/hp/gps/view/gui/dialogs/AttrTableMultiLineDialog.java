/*
 * Shows a semicolon-separated attribute value as an editable list of entries in a dialog. The
 * constructor calls jbInit to build and lay out the Swing components and wire their listeners. It
 * then splits the value into list rows with initializeList, attaches the selection listener that
 * enables and disables the side buttons, and applies localized mnemonics. Add, Edit, Delete, Move
 * Up and Move Down all change the list's DefaultListModel in place. OK, Cancel and the close box
 * each dispose the dialog, and Help opens context help through the main frame.
 */
package com.hp.gps.view.gui.dialogs;

import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.view.gui.GPSExplore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Dialog that shows a semicolon-separated attribute value as a list.
 */
public class AttrTableMultiLineDialog extends JDialog {
  private static String identR = "@(#) $Revision: 1.7 $";
  private static String identD = "$Date: 2003/11/07 18:44:38 $";

  /** Set up the internationalization user-visible messages */
  private static GPSmsg msg = new GPSmsg();

  private BorderLayout borderLayout1 = new BorderLayout();
  private Border border1;
  private Border border2;
  private BorderLayout borderLayout2 = new BorderLayout();
  private BorderLayout borderLayout3 = new BorderLayout();
  private BorderLayout borderLayout4 = new BorderLayout();
  private BorderLayout borderLayout7 = new BorderLayout();
  private BorderLayout borderLayout6 = new BorderLayout();
  JButton helpButton = new JButton();
  JButton cancelButton = new JButton();
  JButton okButton = new JButton();
  private JButton moveDownButton = new JButton();
  private JButton moveUpButton = new JButton();
  private JButton deleteButton = new JButton();
  private JButton editButton = new JButton();
  private JButton addButton = new JButton();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();

  private HelpBroker hb;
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
  private JPanel vdaTablePanel = new JPanel();
  private JPanel vdaContentPanel = new JPanel();
  private JPanel vdaGridPanel = new JPanel();
  private JPanel spacerPanel7 = new JPanel();
  private JPanel spacerPanel8 = new JPanel();
  private JPanel spacerPanel9 = new JPanel();
  private JPanel spacerPanel10 = new JPanel();
  private JPanel spacerPanel11 = new JPanel();
  
  private JScrollPane listScrollPane = new JScrollPane();
  private static final String BLANK = GPScommonConstants.BLANK;
  private TitledBorder titledBorder1;
  /**
   * One row per trimmed piece of the value. initializeList replaces its model with a
   * DefaultListModel, and every edit handler casts getModel() to that type, so the model must stay
   * a DefaultListModel.
   */
  private JList valueList = new JList();	

  /** Pointer to the main screen */
  private GPSExplore frame;
  /**
   * Raw semicolon-separated input; only initializeList reads it, to fill the list.
   */
  private String multiLineValue;

  /**
   * Create a dialog for editing a multi-line attribute value.
   *
   * @param	frame	main GPSExplore frame for my parent
   * @param	title		Title/name of this window.
   * @param	modal	Is this a modal or a modeless window?
   * @param	hb	Help broker so we can do help from this window.
   * @param	multiLineValue	semicolon-separated value to show in the list
   */
  public AttrTableMultiLineDialog(GPSExplore frame, String title, boolean modal, HelpBroker hb, String multiLineValue) {
    // The dialog is owned by the main frame, so it stays above it and uses the given modality.
    super(frame, title, modal);
   
    // pack runs after jbInit so the window is sized from the preferred sizes of the full component
    // tree, including the 5x5 spacer panels and the grid padding.
    try {
      jbInit();
      pack();
    } catch (GPSStructureException gpse) {
      // The error message takes no arguments. After printing it to standard error the JVM exits
      // with status 1, so no dialog is ever returned half built.
      Object[] msgArgs = {
      };
      msg.printString(msg.getString("Common.prefixErr"), "GUI.noWindowErr",
		      msgArgs, System.err);
      System.exit(1);
    }

    // jbInit does not read these fields, but initializeList reads multiLineValue, so this
    // assignment must come before the list is filled.
    this.frame = frame;
    this.hb	= hb;
    this.multiLineValue = multiLineValue;

    // The list is filled before the selection listener is attached, and nothing is selected yet,
    // so the initial button states set in jbInit still apply.
    this.initializeList();
    this.setListProperties();
   	
    // Set the localized mnemonics
    this.setMnemonics();
  }

/**
 * Do all the necessary initialization for this screen.
 * This includes the layout and callbacks.
 *   
 * @exception GPSStructureException
 *	Error initializing the display
 *   
 */
   
  private void jbInit() throws GPSStructureException {
    this.titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"");
    // The content border's title is the localized label with BLANK added on both sides, which
    // keeps the line border from touching the text.
    border1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),1),BLANK + msg.getString("AttrTableMultiLineDialog.value") + BLANK);
    mainPanel.setLayout(borderLayout1);
    contentPanel.setLayout(borderLayout2);
    contentPanel.setBorder(border1);
    buttonPanel.setLayout(borderLayout3);
    helpButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
	});
	// Whichever of Help, Cancel or OK gains focus becomes the root pane's default button, so Enter
	// activates the focused button rather than always OK.
	helpButton.addFocusListener(new FocusAdapter() {
	public void focusGained(FocusEvent e) {
		getRootPane().setDefaultButton(helpButton);
	}
	});

    helpButton.setText(msg.getString("GUI.help"));
    cancelButton.setText(msg.getString("GUI.cancel"));
    cancelButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
	});
	cancelButton.addFocusListener(new FocusAdapter() {
	 public void focusGained(FocusEvent e) {
	 	getRootPane().setDefaultButton(cancelButton);
		}
	 });
    buttonPanel2.setLayout(borderLayout4);
    // OK is the default button until another button takes focus.
    getRootPane().setDefaultButton(okButton);
    okButton.setSelected(true);
    okButton.setText(msg.getString("GUI.ok"));
    okButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		okButton.addFocusListener(new FocusAdapter() {
		 public void focusGained(FocusEvent e) {
			getRootPane().setDefaultButton(okButton);
		  }
		});
    // The 5x5 spacer panels fill the edge regions of the border layouts, leaving a small margin
    // around the buttons and the list.
    spacerPanel4.setPreferredSize(new Dimension(5, 5));
    spacerPanel5.setPreferredSize(new Dimension(5, 5));
    spacerPanel6.setPreferredSize(new Dimension(5, 5));
    vdaTablePanel.setLayout(borderLayout6);
    vdaContentPanel.setLayout(gridBagLayout1);
    vdaGridPanel.setLayout(borderLayout7);
    spacerPanel9.setPreferredSize(new Dimension(5, 5));
    spacerPanel11.setMaximumSize(new Dimension(5, 5));
    spacerPanel11.setMinimumSize(new Dimension(5, 5));
    spacerPanel11.setPreferredSize(new Dimension(5, 5));
    moveDownButton.setText(msg.getString("AttrTableMultiLineDialog.moveDown"));
    moveDownButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		moveDownButton_actionPerformed(e);
	    }
	});
    // The side buttons get a fixed preferred size of 97x27. Move Down sets none and is sized from
    // its text, plus the grid's internal padding of 22 by 2.
    moveUpButton.setPreferredSize(new Dimension(97,27));
    moveUpButton.setText(msg.getString("AttrTableMultiLineDialog.moveUp"));
    moveUpButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		moveUpButton_actionPerformed(e);
	    }
	});
    deleteButton.setPreferredSize(new Dimension(97,27));
    deleteButton.setText(msg.getString("AttrTableMultiLineDialog.delete"));
    deleteButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		deleteButton_actionPerformed(e);
	    }
	});
    editButton.setPreferredSize(new Dimension(97,27));
    editButton.setText(msg.getString("AttrTableMultiLineDialog.edit"));
    editButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		editButton_actionPerformed(e);
	    }
	});
    	
    addButton.setPreferredSize(new Dimension(97,27));
    addButton.setText(msg.getString("AttrTableMultiLineDialog.add"));
    addButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		addButton_actionPerformed(e);
	    }
	});

    // Put all the layouts together
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(buttonPanel2, BorderLayout.CENTER);
    buttonPanel2.add(okCancelHelpPanel, BorderLayout.EAST);
    okCancelHelpPanel.add(okButton, null);
    okCancelHelpPanel.add(cancelButton, null);
    okCancelHelpPanel.add(helpButton, null);

    buttonPanel.add(spacerPanel6, BorderLayout.NORTH);
    buttonPanel.add(spacerPanel5, BorderLayout.SOUTH);
    buttonPanel.add(spacerPanel4, BorderLayout.EAST );
    mainPanel.add(spacerPanel1, BorderLayout.NORTH);
    mainPanel.add(spacerPanel2, BorderLayout.WEST);
    mainPanel.add(spacerPanel3, BorderLayout.EAST);
    mainPanel.add(contentPanel, BorderLayout.CENTER);
    contentPanel.add(vdaContentPanel, BorderLayout.CENTER);
    
    vdaGridPanel.add(vdaTablePanel, BorderLayout.CENTER);
    vdaTablePanel.add(listScrollPane, BorderLayout.CENTER);
    vdaGridPanel.add(spacerPanel11, BorderLayout.EAST);
    // The side buttons sit in grid column 1, rows 0 to 4: Add, Edit, Delete, Move Up, Move Down.
    // Move Up's 145-pixel top inset opens a gap that splits the two move buttons from the upper
    // three.
    vdaContentPanel.add(moveUpButton,
			new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
					       ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(145, 0, 0, 2), 22, 2));
    vdaContentPanel.add(addButton,
			new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
					       ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 22, 2));
    vdaContentPanel.add(editButton,
			new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
					       ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 0, 0, 2), 22, 2));
    vdaContentPanel.add(deleteButton,
			new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
					       ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 0, 0, 2), 22, 2));
    vdaContentPanel.add(moveDownButton,
			new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
					       ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 0, 0, 2), 22, 2));
    
    contentPanel.add(spacerPanel7, BorderLayout.SOUTH);
    contentPanel.add(spacerPanel8, BorderLayout.WEST);
    contentPanel.add(spacerPanel9, BorderLayout.EAST);
    contentPanel.add(spacerPanel10, BorderLayout.NORTH);
    // The list panel fills column 0 across all five rows, with weight 1.0 both ways and BOTH fill,
    // so it takes all extra space when the dialog is resized. Its internal padding of 23 by 185
    // makes it tall enough to match the button column.
    vdaContentPanel.add(vdaGridPanel,
				new GridBagConstraints(0, 0, 1, 5, 1.0, 1.0
						       ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 23, 185));
    
    // The list becomes the scroll pane's view, so long lists scroll instead of growing the dialog.
    listScrollPane.getViewport().add(valueList, null);
    // Initial button states
	addButton.setEnabled(true);
    editButton.setEnabled(false);
    deleteButton.setEnabled(false);
	moveUpButton.setEnabled(false);
    moveDownButton.setEnabled(false);
    }

  /**
   * Handler for window events.  This handles only the close
   * box being clicked, which disposes the dialog.
   */
  protected void processWindowEvent(WindowEvent e) {
    // The close box ends the dialog the same way OK and Cancel do.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }
  
  /**
   * StringTokenizer skips empty tokens between delimiters, and each token is then trimmed. For
   * example, "a; b;;c ;" becomes the rows a, b, c. A token made only of spaces survives as an
   * empty row.
   */
  private void initializeList() {
  	ArrayList arrayList = new ArrayList();
  	StringTokenizer tokens = new StringTokenizer(multiLineValue,";");
  	while( tokens.hasMoreTokens()) {
  	   String token = tokens.nextToken();
       arrayList.add(token.trim());
      }
      
     // The edit handlers expect a DefaultListModel
     DefaultListModel listModel = new DefaultListModel();
     for (Object item : arrayList) {
       listModel.addElement(item);
     }
     valueList.setModel(listModel);
  	
  }
  
  private void addButton_actionPerformed(ActionEvent e){
  	// showInputDialog returns null when the user cancels, and then nothing is added. Pressing OK
  	// with an empty field returns an empty string, which is added as a row.
  	String inputValue = JOptionPane.showInputDialog(this , "Please enter new value");   
  	if (inputValue == null)
  	  return;
  	DefaultListModel listModel = (DefaultListModel)valueList.getModel();
  	listModel.addElement(inputValue);
  	// setSelectedValue selects the first row equal to the new value and scrolls to it. If the
  	// value already existed higher up, that earlier row is selected instead of the new last row.
  	valueList.setSelectedValue(inputValue,true);   
  }
  
  private void editButton_actionPerformed(ActionEvent e) {
  	// The prompt starts empty and does not show the current text of the row being replaced.
  	String inputValue = JOptionPane.showInputDialog(this , "Please enter new value");
  	if (inputValue == null)
  	  return;
  	// The selection listener enables Edit only when exactly one row is selected, so this is that
  	// row's index.
  	int row = valueList.getSelectedIndex();
  	DefaultListModel listModel = (DefaultListModel)valueList.getModel();
  	listModel.setElementAt(inputValue, row);   
  	valueList.setSelectedValue(inputValue,true);   
  }
  
  private void deleteButton_actionPerformed(ActionEvent e){
  	DefaultListModel listModel = (DefaultListModel)valueList.getModel();
  	// Delete is enabled whenever at least one row is selected, including several at once.
  	int [] rows = valueList.getSelectedIndices();
    for(int indx = 0; indx < rows.length; indx ++){
    	int currentRow = rows[indx];
      listModel.removeElementAt(currentRow);
    }  
  }
  
  void moveUpButton_actionPerformed(ActionEvent e) {
    // Get the list object
    DefaultListModel listModel = (DefaultListModel)valueList.getModel();
    
    // Move the selected item up one row.
    int index = valueList.getSelectedIndex();
    // Index 0 is already the top row and -1 means nothing is selected, so both do nothing. For
    // example, with [a, b, c] and index 2 selected, the list becomes [a, c, b] and the selection
    // follows the moved row to index 1.
    if (index > 0 && !listModel.isEmpty() && listModel.size() != 0){
      // The cast holds because every row comes from the tokenizer or an input dialog, and both
      // give strings.
      String listObj = (String) listModel.remove(index);
      listModel.insertElementAt(listObj, index-1);
      valueList.setSelectedIndex(index-1);
    }
  }


  /**
   * Move the selected element down one row.
   */
   
  void moveDownButton_actionPerformed(ActionEvent e) {
    // Get the list object
    DefaultListModel listModel = (DefaultListModel)valueList.getModel();

    // Move the selected item down one row.
    int index = valueList.getSelectedIndex();
    // The last row, at index size-1, cannot move down. With three rows, index 1 moves to 2 and the
    // selection follows it; index 2 is ignored.
    if( index >= 0 && index < listModel.size() - 1 && !listModel.isEmpty() && listModel.size() != 0){
      String listObj = (String) listModel.remove(index);
      listModel.insertElementAt(listObj, index+1);
      valueList.setSelectedIndex(index+1);
    }
  }

  /**
   * OK only disposes the dialog, exactly as Cancel does.
   */
  private void okButton_actionPerformed(ActionEvent e) {
    dispose();
  }
  
   /* Handler for Cancel button*/
  private void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }
  
  /* Handler for Help button */
  private void helpButton_actionPerformed(ActionEvent e) {
    // The context-help ID comes from the message bundle. The main frame shows the help with this
    // dialog as its parent.
    String helpID = msg.getString("cshLinks.vdaDialog");
    frame.showHelp(this, true, helpID);
  }
  
  /* Callback for the ListSelectionEvent*/
  private void setListProperties() {
    valueList.addListSelectionListener(new ListSelectionListener() {
	public void valueChanged(ListSelectionEvent e) {
	  // Intermediate events while the selection is still changing, such as during a drag, are
	  // skipped so the buttons update once for the final selection.
	  if (e.getValueIsAdjusting())
	    return;
	  JList theList = (JList)e.getSource();
	  if (!theList.isSelectionEmpty()) {
	    // The difference between the highest and lowest selected index is 0 only when a single row
	    // is selected. For example, rows 2 and 5 give 3, so the multi-row branch leaves only Add
	    // and Delete enabled. Edit and the move buttons work on one row only.
	    int selections = theList.getMaxSelectionIndex() - theList.getMinSelectionIndex();
	    if (selections <= 0) {
		      addButton.setEnabled(true);
		      editButton.setEnabled(true);
		      deleteButton.setEnabled(true);
		      moveUpButton.setEnabled(true);
		      moveDownButton.setEnabled(true);
	      }else {
		addButton.setEnabled(true);
		editButton.setEnabled(false);
		deleteButton.setEnabled(true);
		moveUpButton.setEnabled(false);
		moveDownButton.setEnabled(false);
	      }
	  } else {
	  // With no selection, only Add stays enabled, the same as the initial state.
	  addButton.setEnabled(true);
	  editButton.setEnabled(false);
	  deleteButton.setEnabled(false);
	  moveUpButton.setEnabled(false);
	  moveDownButton.setEnabled(false);
	}}});
  }
  /**
   * Each button's mnemonic character is read from the message bundle, so keyboard shortcuts follow
   * the same locale as the button labels.
   */
  private void setMnemonics() {
    helpButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.helpButton"));
    cancelButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.cancelButton"));
    okButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.okButton"));
    moveUpButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.moveUpButton"));
    moveDownButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.moveDownButton"));
    deleteButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.deleteButton"));
    addButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.addButton"));
    editButton.setMnemonic(msg.getChar("AttrTableMultiLineDialogMnemonic.editButton"));
  }
}
