/*
 * Builds the File menu and toolbar from an array of Swing actions, then acts as an Observable hub
 * for New, Open, Open Depot, Close, Save, Save As and Exit. Each nested action writes into its
 * owning FileActions' shared fields (currentModel, specFilePath, specFile, isSaved, isReference,
 * response, remLastLocation) and then calls setChanged and notifyObservers with this object. The
 * ViewController observer reads the results back through getters such as getNewModel,
 * getNewSpecFilePath, closeModel, saveAs and isReference, so fields must be set before each
 * notification. Saving goes through ModelManager.saveSpec, and a failed save reopens Save As.
 * Depot opening runs on a SwingWorker behind a wait dialog.
 */
package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.SPBFileFilter;
import com.hp.gps.view.gui.SwingWorker;
import com.hp.gps.view.gui.View;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.dialogs.CloseMultipleDialog;
import com.hp.gps.view.gui.dialogs.DepotWaitDialog;
import com.hp.gps.view.gui.dialogs.RemoteLocationDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Observable;

import javax.help.CSH;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.plaf.FileChooserUI;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
    The FileActions class handles actions and observables for the file
    menu and toolbar actions.

*/
public class FileActions extends Observable {
	
	// RCS info
	private static String identR = "@(#) $Revision: 1.38 $";
	private static String identD = "$Date: 2004/04/08 17:28:54 $";
	/**
	 * Shared message lookup used for every label, tooltip, status text and dialog string in this
	 * class and its nested actions.
	 */
	private static GPSmsg msg = new GPSmsg();

	private ImageIcon newImage; 
	private ImageIcon openImage;	
	private ImageIcon	openDepotImage;
	private ImageIcon	saveImage;
	private ImageIcon emptyImage;
	private ImageIcon	separatorImage;
	
	private NewSpecAction newSpecAction; 
	private OpenSpecAction openSpecAction;
	private OpenDepotAction openDepotAction;
	private CloseSpecAction closeSpecAction;
	private SaveSpecAction saveSpecAction; 
	private SaveSpecAsAction saveSpecAsAction; 
	private ExitAction exitAction; 	
	private JLabel separatorLabel2;

	/**
	 * Directory of the last successful open or save. Later choosers start here instead of the
	 * working directory.
	 */
	private String remLastLocation = null;
	/**
	 * File name remembered after a failed open. The next Open chooser pre-fills it and then clears
	 * it.
	 */
	private String remFileName = null;
	private GPSExplore gpsExplore;
	private SwThingy currentModel;
	private File specFile;
	/**
	 * True only while close notifies observers, so closeModel() tells observers that the
	 * notification is a close and not an open or new.
	 */
	private boolean closeModel = false;
	private String specFilePath;
	/**
	 * Passed as the argument to every notifyObservers call, including from the static nested
	 * actions, which reach it through their owner.
	 */
	private FileActions fileAction = this;
	/**
	 * Nine slots in menu order. Null entries become separators, so menu item indices count
	 * separators too.
	 */
	private	Action[] fileActions = new Action[9];
	private SPBActions spbActions;
	private boolean isSaved;
	private boolean isReference = false;
	private boolean saveAs = false;
	private int packageNum = 0;
	/**
	 * -3 marks "no dialog answered yet". It is distinct from the JOptionPane YES, NO and CANCEL
	 * values, so callers can tell when no save prompt was shown.
	 */
	private int response = -3;
	DepotWaitDialog waitDialog;
		
	private JToolBar toolbar;

	public FileActions(JMenu fileMenu, JToolBar toolbar, 
	                SPBActions actions, GPSExplore gpsExplore, 
	                ViewController viewController) {
		
		this.gpsExplore = gpsExplore;
		spbActions = actions;
		this.toolbar = toolbar;
		addObserver(viewController);
		// Actions must exist before the menu loop and the toolbar buttons use them.
		createActions();
		for (int indx = 0; indx < fileActions.length; indx++) {
			Action action = (Action)fileActions[indx];
			if (action != null)
						fileMenu.add(new JMenuItem(fileActions[indx]));
			else
				fileMenu.addSeparator();
		}	
									
		// Runs after the menu is filled, because accelerators are set by item index.
		setAccelerators(fileMenu);

		// Add "New", "Open" and "Save" to the toolbar
		separatorLabel2 = new JLabel(separatorImage);
		CSH.setHelpIDString(separatorLabel2, 
										msg.getString("cshLinks.separatorButton"));
		
		// Buttons are added in the order New, Open, Save. setCSHLinks relies on this, reading
		// toolbar components 0 to 2, which assumes the toolbar was empty beforehand.
		JButton button = toolbar.add(newSpecAction);
		button.setToolTipText(msg.getString("ToolTip.newButton"));
		button = toolbar.add(openSpecAction);
		button.setToolTipText(msg.getString("ToolTip.openButton"));	
		button = toolbar.add(saveSpecAction);
		button.setToolTipText(msg.getString("ToolTip.saveButton"));	

		toolbar.add(separatorLabel2);		
				
		setCSHLinks();
		
	}
	
	/**
	 * Queues the status change on the Swing event thread with invokeLater, so it returns at once
	 * and the text changes later.
	 */
	void updateStatus(final String status){
			Runnable doSetStatus = new Runnable() {
				public void run() {
					gpsExplore.setStatus(status);
				}
			};
			SwingUtilities.invokeLater(doSetStatus);
	}	
	
	/**	
		If we're dealing with an opened depot, go through the scan
		process
	*/		
	Object executeOpenDepot(String host, String path, 
										String swSpec, boolean includeFiles) {

			// On success the depot model replaces currentModel and is flagged as a reference,
			// which makes close and exit skip save prompts for it. The returned strings "Error"
			// and "All Done" are the only results.
			try {
			
				updateStatus(msg.getString("GPSExplore.statScan"));
				
				currentModel = (SwThingy) ModelManager.getInstance().
								openDepot(host, path, swSpec, includeFiles);
				isReference = true;
			} catch (IOException ioe) {
					updateStatus(msg.getString("GPSExplore.statOpenErr"));
					return "Error";
			} catch (GPSStructureException gpse) {
					// Blocks until the user dismisses the error dialog, because showErrorDialog
					// waits on the event thread.
					showErrorDialog (gpse);
					gpsExplore.setStatus(msg.getString("GPSExplore.statOpenErr"));
					return "Error";
			}

			// Observers are told only after a successful scan. Both error paths return before this
			// point.
			setChanged(); 
			notifyObservers(fileAction);	
			
			return "All Done";
	}
	
	
	
	/**
	 * Builds and shows the depot wait dialog later on the event thread. Until that runnable runs,
	 * waitDialog still holds its earlier value, or null.
	 */
	private void showWaitDialog() {
	class DoShowDialog implements Runnable {
	    public void run() {
	      
	      /* Instantiate dialog box */
	        waitDialog  = new DepotWaitDialog(gpsExplore, 
	                msg.getString("GPSExplore.fcOpenDepot"), true); 
	        waitDialog.setSize(300,150);
	        waitDialog.setLocationRelativeTo(gpsExplore);
	        waitDialog.setVisible(true);
	    }
	}
	
	DoShowDialog doShowDialog = new DoShowDialog();
	
	SwingUtilities.invokeLater(doShowDialog);

	}

	/**
	 * Shows the error through invokeAndWait, so the caller must not be on the event dispatch
	 * thread, where invokeAndWait throws an Error. Interruption and invocation failures are
	 * ignored.
	 */
	private void showErrorDialog(final GPSStructureException gpse){
		class DoShowDialog implements Runnable {
		    public void run(){
		    
			JOptionPane.showMessageDialog(gpsExplore, 
					gpse.getMessage(), 
					msg.getString("ManageFilesWizard.coreErr"),	
					JOptionPane.ERROR_MESSAGE);
		}
		}
	
		DoShowDialog doShowDialog = new DoShowDialog();	
		try {
			SwingUtilities.invokeAndWait(doShowDialog);
		} catch (InvocationTargetException ex) {
		} catch (InterruptedException ex1){
		}		
		
	}	
	
	/**
	 * Compares specFilePath, which the caller sets first, with each view's path. On the first
	 * match it switches to that view and returns true. Views with a null path never match.
	 */
	public boolean specIsOpen() {
		boolean isOpen = false;
		/* find out if this psf is already opened in a view */	
		Component[] views = gpsExplore.getViews();
		for (int i = 0; i < views.length; i++) {
			View view = (View)views[i];
			String currentPath = view.getSpecFilePath();
			if (currentPath != null && currentPath.equals(specFilePath)) {
				gpsExplore.setCurrentView(view);
				isOpen = true;
				break;
			}
		}	
		return isOpen;
	}
	
	/**
	 * Records the rejected file's name and folder so the Open chooser comes back at the same place
	 * with the name filled in, then runs Open again.
	 */
	private void reopenFileChooserOnError(JFileChooser chooser, ActionEvent e) {
		gpsExplore.setStatus(msg.getString("GPSExplore.statOpenErr"));
		remFileName = chooser.getSelectedFile().getName();	
		remLastLocation = chooser.getCurrentDirectory().getAbsolutePath();
		openSpecAction.actionPerformed(e);
	}
	
	/**
	 * Adds the text filter and then the PSF filter, and selects the PSF one as the active filter.
	 */
	private void setFileFilters (JFileChooser chooser) {
			String[] txtFileExts = 
				{ msg.getString("GPSExplore.txtFileFilterExtension") };
			chooser.addChoosableFileFilter(new 
				SPBFileFilter( txtFileExts, 
				msg.getString("GPSExplore.txtFileFilterMsg")));
			String[] psfFileExts = 
				{ msg.getString("GPSExplore.psfFileFilterExtension") };
			SPBFileFilter psfFilter = new 
				SPBFileFilter( psfFileExts, 
				msg.getString("GPSExplore.psfFileFilterMsg"));
			chooser.addChoosableFileFilter(psfFilter);
			chooser.setFileFilter(psfFilter);
		
	}
	
	/**
	 * Reference views are never prompted, so response stays -3 and they always close. Any answer
	 * except CANCEL_OPTION closes the view. The answer is returned for callers such as multi-close
	 * dialogs.
	 */
	public int close(View currentView, ActionEvent e){
		response = -3;

		if (!currentView.isReference())		
			response = promptForSave(currentView, e); 
		
		if (response != JOptionPane.CANCEL_OPTION) {
			closeModel = true;
			setChanged();
			notifyObservers(fileAction);	
			closeModel = false;
		} 
		return response;	
	}
	
	public boolean closeModel(){
		return closeModel;
	}	
	
	/**
	 * Shows a prompt only if the view's model exists and is modified. Otherwise response stays -3
	 * and nothing is saved. The message names the file when specFile is known.
	 */
	private int promptForSave (View currentView, ActionEvent e) {
		response = -3;
		// Get the current model (if any)
		specFilePath = getCurrentSpecFilePath(currentView);
		currentModel = getCurrentModel(currentView);
		if (currentModel != null && currentModel.getModelModified()) {
			if (specFile == null) {
				response = JOptionPane.showConfirmDialog(gpsExplore, 
					msg.getString("GPSExplore.saveNote1") + "\n" + 
					msg.getString("GPSExplore.saveNote3"), 
					msg.getString("GPSExplore.saveFile"), 
					JOptionPane.YES_NO_CANCEL_OPTION);

			} else {
				response = JOptionPane.showConfirmDialog(gpsExplore, 
					msg.getString("GPSExplore.fileModified") + 
					GPScommonConstants.BLANK +	specFile.getAbsolutePath() + 
					GPScommonConstants.BLANK + msg.getString("GPSExplore.saveNote2") 
					+ "\n" + msg.getString("GPSExplore.saveNote3"), 
					msg.getString("GPSExplore.saveFile"), 
					JOptionPane.YES_NO_CANCEL_OPTION);
			} 
		}
		// On YES an unsaved view gets a null path before save. If the model is still modified
		// afterwards, the save did not complete (for example Save As was cancelled), and
		// CANCEL_OPTION is returned so the close is abandoned.
		switch (response) {
				case JOptionPane.YES_OPTION : {
					if (!currentView.isSaved()) {
						specFilePath=null;
					}
					save(currentView, currentModel, specFilePath, e);
					if (currentModel != null && 
						currentModel.getModelModified()){
						// if they clicked cancel on the save as dialog...
						return JOptionPane.CANCEL_OPTION;
					}
					break;
				}
				default : {
					// Don't save 
					//if they hit cancel or escape.
					break;
				}
		}
		return response;	
	}		
	
	/**
	 * Opens a Save As chooser, resolves the final path and extension, confirms any overwrite,
	 * saves through ModelManager and notifies observers. It returns specFilePath, which is left
	 * unchanged if the chooser was cancelled.
	 */
	private String saveAs (View currentView, SwThingy currentModel, 
				ActionEvent e) {
	
		String workingDir = System.getProperty("user.dir");	
		JFileChooser chooser; 
		// If this is a package, open the directory listed in currentView
		String viewPath = currentView != null ? currentView.getSpecFilePath() : null;
		// A view path containing a directory separator means the package already has a file
		// location, so the chooser starts there. Otherwise it starts at the last used directory or
		// at user.dir.
		if (viewPath != null && 
			viewPath.indexOf(GPScommonConstants.DIR_SEP) > -1) 
			chooser = new JFileChooser(viewPath);
		// If there is not an opened package, but a package has been opened
		// this session, then open the current package path
		else if (remLastLocation == null) 
			chooser = new JFileChooser(workingDir); 
		else
			chooser = new JFileChooser(remLastLocation); 

		chooser.setDialogTitle(msg.getString("GPSExplore.fcSaveAs"));
		// Pre-fills the chooser's name box from the view's toString, or from the previous specFile
		// when no view is given, but only with the Basic look-and-feel UI.
		if (currentView != null) {
				String fileName = currentView.toString();
				if (fileName != null)
						specFile = new File(fileName);
		} 
		if (specFile != null) {	
					FileChooserUI landf = chooser.getUI();
					if(landf instanceof BasicFileChooserUI) {
									((BasicFileChooserUI)landf).
													setFileName(specFile.getName());
					}
		} 
		setFileFilters(chooser);
		
		response = chooser.showSaveDialog(gpsExplore);
					
		if (response == JFileChooser.APPROVE_OPTION) {
				boolean fileExtensionNeeded = true;
				String inFileExtension = GPScommonConstants.EMPTY;
				String fileExtension = chooser.getFileFilter().toString();
				specFile = chooser.getSelectedFile();
				specFilePath = specFile.getAbsolutePath();
				if (specFile != null) {
					// Takes the text after the last dot as the user's extension only when the dot
					// is neither first nor last. For example, "/tmp/pkg.psf" gives "psf" and needs
					// nothing added, while "/tmp/pkg" gives nothing.
					int i = specFilePath.lastIndexOf('.');
					if (i > 0 &&  i < specFilePath.length() - 1) {
						inFileExtension = 
							specFilePath.substring(i+1).toLowerCase();
					}
				}
				if (GPSUtils.stringNotEmpty(inFileExtension))
					fileExtensionNeeded = false;
					
				// If the user didn't choose a file extension and we 
				// have an extension from an accept
				// all filter, use the PSF extension.	
			if (fileExtensionNeeded) {
				// When no extension was typed, the active filter's toString is appended. If that
				// string has '@' after its first character, the form Object.toString produces, the
				// PSF extension constant is used instead.
				if (fileExtension.indexOf("@") > 0)
					fileExtension = GPScommonConstants.PSFEXT;
				specFilePath += ("." + fileExtension);
			}
				
				// Ask before overwriting an existing file
				File extFile = new File(specFilePath);
				if (extFile.exists()) {
					String absPath = GPScommonConstants.BLANK;
					// Set while saving so observers notified below can see through saveAs() that
					// this was a Save As. It is reset before returning.
					saveAs = true;
					response = 
						JOptionPane.showConfirmDialog(gpsExplore, 
							msg.getString("GPSExplore.saveAsMsgPart1") + 
							GPScommonConstants.BLANK + extFile + 
							GPScommonConstants.BLANK +
							msg.getString("GPSExplore.saveAsMsgPart2") + 
							"\n" + 
							msg.getString("GPSExplore.saveAsMsgPart3"),
							msg.getString("GPSExplore.saveAsMsgTitle"), 
							JOptionPane.YES_NO_OPTION);
					switch (response) {
						case JOptionPane.YES_OPTION : {
							remLastLocation = 
								chooser.getCurrentDirectory().getAbsolutePath();
							try {
								ModelManager.getInstance().
									saveSpec(currentModel, specFilePath); 
								isSaved = true;							
 								gpsExplore.setTitle(
									msg.getString("GPSExplore.gpsTitle") + 
									GPScommonConstants.BLANK +
									specFilePath);								
									
							} catch (IOException saveError) {
							saveCommandException(saveError, e);
							} catch (GPSStructureException gpse) {
							saveCommandException (gpse, e);					
 							}							
							break;
						}
						// Answering No reopens the whole Save As dialog, and the nested call's
						// path is returned. Closing the confirm box saves nothing but still
						// notifies observers.
						case JOptionPane.NO_OPTION : {
							// Go back to the Save As option, if they choose no
							// to overwrite the existing file.
							return saveAs(currentView, currentModel, e );
						}
						default : {
							break;
						}	
					}
				} else {
					remLastLocation = 
										chooser.getCurrentDirectory().getAbsolutePath();
					saveAs = true;
					try { 
						ModelManager.getInstance().saveSpec(currentModel, specFilePath); 
						isSaved = true;											
 						gpsExplore.setTitle(
							msg.getString("GPSExplore.gpsTitle") + 
							GPScommonConstants.BLANK +
							specFilePath);	
					} catch (IOException saveError) {
						saveCommandException(saveError, e);
					} catch (GPSStructureException gpse) {
							saveCommandException (gpse, e);					
 					}
				} 
				// Observers are notified whenever the chooser was approved, even when the
				// overwrite was declined by closing the box or the save failed.
				setChanged();			
				notifyObservers(fileAction);
		} else 
				response = JOptionPane.CANCEL_OPTION;
	
				saveAs = false;
				return specFilePath;
	}
	
	/**
	 * Saves to the given path. If saveSpec returns null and the view is a reference, the model is
	 * cloned, saved to a new location chosen in Save As, and reopened as a local package. A null
	 * return for a non-reference view falls back to Save As. A non-null return ends the method.
	 * Save errors go to saveCommandException and stop here.
	 */
	public void save (View currentView, SwThingy currentModel, 
		String specFilePath, ActionEvent e) {
		SwThingy returnedSpec = null;
		response = -3;
		
		try {		
			returnedSpec = (SwThingy)ModelManager.getInstance().
											saveSpec(currentModel, specFilePath); 
		} catch (IOException saveError) {
			saveCommandException(saveError, e);
			return;
		} catch (GPSStructureException gpse) {
			saveCommandException (gpse, e);					
			return;
		}
		
		// If cancel was returned from the save, then no model is returned
		if (returnedSpec == null) {
			// if it's a reference, they can "save", but we really should
			// make it a new local... 
  		if (currentView.isReference()) {	
  			
   			SwThingy newModel = null;
   			try {
   				newModel = 
  					(SwThingy)ModelManager.getInstance().cloneObject(currentModel);
  			} catch (GPSStructureException gsre) {
  				JOptionPane.showMessageDialog(gpsExplore, gsre.getMessage(), 
  				msg.getString("ManageFilesWizard.coreErr"), 
  				JOptionPane.ERROR_MESSAGE);  				
  			}
  			// Passing a null view makes saveAs start from the last directory and name the file
  			// from the previous specFile.
  			if (newModel != null) {
  				// First ask them for the new package
				String filePath = saveAs(null, newModel, e);  	
				if (GPSUtils.stringNotEmpty(filePath)) {
					gpsExplore.paintMainWindow();	
					try {
						gpsExplore.setStatus(msg.getString("GPSExplore.statScan"));			
						gpsExplore.paintMainWindow();
						// The reopened file replaces currentModel and clears isReference, so
						// observers treat it as an ordinary local package.
						this.currentModel = (SwThingy) 
							ModelManager.getInstance().openSpec(filePath);
						isReference = false;
					} catch (IOException ioe) {
					return;
					} catch (GPSStructureException gpse) {
					return;
				} 
				setChanged();                  
				notifyObservers(fileAction);
				}	
			}	
			gpsExplore.setStatus(GPScommonConstants.EMPTY);	 
		} else saveAs(currentView, currentModel, e);
			
		} 

	}
	
	public boolean isSaved() {
		return isSaved;
	}

	public boolean saveAs() {
		return saveAs;
	}
	
	/**
	 * Shows the error and then runs Save As, so every failed save moves the user to choose a
	 * location. A failing Save As brings up another Save As the same way.
	 */
	private void saveCommandException(Exception saveError, ActionEvent e) {
		JOptionPane.showMessageDialog(gpsExplore.getContentPane(), 
		                 saveError.getMessage(), 
		                 msg.getString("GPSExplore.fileTitleError"),
		                 JOptionPane.ERROR_MESSAGE);
		this.saveSpecAsAction.actionPerformed(e);                  
	}		                	
									
	/**
	 * Besides returning the view's model, this overwrites currentModel and isSaved, which later
	 * save logic reads.
	 */
	public SwThingy getCurrentModel(View currentView) {
		currentModel = currentView.getModel();
		isSaved = currentView.isSaved();
		return currentModel;
	}		
	
	public SwThingy getNewModel() {
			return currentModel;
  }
	
	public String getNewSpecFilePath() {
			return specFilePath;
	}

	/**
	 * Restarts default naming, so the next New package is "Package1".
	 */
	public void resetNewCount(){
  		packageNum = 0;
  }

  public int getResponse(){
  		return response;
  }	

	public boolean isReference(){
  		return isReference;
  }	  
  		
	/**
	 * Updates specFilePath always, but updates specFile only for a non-null path. A view with no
	 * path therefore leaves the previous specFile in place.
	 */
	public String getCurrentSpecFilePath(View currentView) {
		specFilePath = currentView.getSpecFilePath();
		if (specFilePath != null) 
				specFile = new File(specFilePath);
				
		return specFilePath;		
	}
	
	/**
	 * Indices follow fileActions: New 0, Open 1, Close 3 and Save 5. Slot 4 is a separator but
	 * still counts as a menu item, which assumes the menu was empty before the constructor filled
	 * it.
	 */
	private void setAccelerators(JMenu fileMenu) {

	  // New		
		fileMenu.getItem(0).setAccelerator(
			KeyStroke.getKeyStroke( KeyEvent.VK_N, KeyEvent.CTRL_MASK, false));
  		// Open
		fileMenu.getItem(1).setAccelerator(
			KeyStroke.getKeyStroke( KeyEvent.VK_O, KeyEvent.CTRL_MASK, false));
		// Close
		fileMenu.getItem(3).setAccelerator(
			KeyStroke.getKeyStroke( KeyEvent.VK_W, KeyEvent.CTRL_MASK, false));
		// Save
		fileMenu.getItem(5).setAccelerator(
			KeyStroke.getKeyStroke( KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
	    	    
	}
	
	private void createActions() {
		
		// gpsExploreClass is loaded once on first use and reused. Each image is resolved relative
		// to that class's package.
		newImage = new ImageIcon( 
			(gpsExploreClass == null ? 
			(gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) :  
			gpsExploreClass).getResource("images/newFile.gif"));
		openImage = new ImageIcon( (gpsExploreClass == null ? 
			(gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) :  
			gpsExploreClass).getResource("images/openFile.gif"));
		openDepotImage = new ImageIcon( (gpsExploreClass == null ? 
			(gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) :  
			gpsExploreClass).getResource("images/openDepot.gif"));
		saveImage = new ImageIcon( (gpsExploreClass == null ? 
			(gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) :  
			gpsExploreClass).getResource("images/saveFile.gif"));	 
		emptyImage = new ImageIcon( (gpsExploreClass == null ? 
			(gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) :  
			gpsExploreClass).getResource("images/empty.gif"));	
		separatorImage = new ImageIcon( (gpsExploreClass == null ? 
			(gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) :  
			gpsExploreClass).getResource("images/separator.gif"));
			    	    
    newSpecAction = new NewSpecAction(this, msg.getString("GPSExplore.fmNew"), 
    	newImage, new Integer(KeyEvent.VK_N));
    openSpecAction = new OpenSpecAction(this, msg.getString("GPSExplore.fmOpen"), 
    	openImage, new Integer(KeyEvent.VK_O));
    openDepotAction = 
    	new OpenDepotAction(this, msg.getString("GPSExplore.fmOpenDepot"), 
    	openDepotImage, new Integer(KeyEvent.VK_D));			
	closeSpecAction = 
		new CloseSpecAction(this, msg.getString("GPSExplore.fmClose"), 
			emptyImage, new Integer(KeyEvent.VK_C));
    saveSpecAction = new SaveSpecAction(this, msg.getString("GPSExplore.fmSave"), 
    	saveImage, new Integer(KeyEvent.VK_S)); 
    saveSpecAsAction = new SaveSpecAsAction(this, 
    	msg.getString("GPSExplore.fmSaveAs"), emptyImage, 
    	new Integer(KeyEvent.VK_A)); 
    	  
    exitAction = new ExitAction(this, msg.getString("GPSExplore.fmExit"), 
    	emptyImage, new Integer(KeyEvent.VK_X));
//
// The fileActions array contains the Action objects used to create the
// File menu items; null entries become menu separators.
//
		fileActions[0] = newSpecAction;
		fileActions[1] = openSpecAction;
		fileActions[2] = openDepotAction;
		fileActions[3] = closeSpecAction;
		fileActions[4] = null;
		fileActions[5] =  saveSpecAction;
		fileActions[6] = saveSpecAsAction;
		fileActions[7] = null;
		fileActions[8] = exitAction;   

	}	
		
	private void setCSHLinks() {
		CSH.setHelpIDString(toolbar.getComponentAtIndex(0), 
			msg.getString("cshLinks.newButton"));
		CSH.setHelpIDString(toolbar.getComponentAtIndex(1), 
			msg.getString("cshLinks.openButton"));
		CSH.setHelpIDString(toolbar.getComponentAtIndex(2), 
			msg.getString("cshLinks.saveButton"));							
		CSH.setHelpIDString(separatorLabel2, 
			msg.getString("cshLinks.separatorButton"));
	}	
		
	/**
	 * Creates an empty model, gives it a numbered default name and marks it unsaved and not a
	 * reference before notifying observers.
	 */
	static class NewSpecAction extends AbstractAction {

		private final FileActions owner;

		public NewSpecAction(FileActions owner, String text, 
			ImageIcon icon, Integer mnemonic) {

			super(text, icon);
			this.owner = owner;
			putValue(Action.MNEMONIC_KEY, mnemonic);
		}

		public void actionPerformed(ActionEvent e) {
			String specName = GPScommonConstants.EMPTY;
			owner.response = -3;
			try {
				owner.gpsExplore.paintMainWindow();
				owner.currentModel = 
					ModelManager.getInstance().newSpec(specName);
				// packageNum is incremented for every new package,
				// giving each one a distinct default name.
				owner.specFilePath = 
					"Package" + (++owner.packageNum);
				owner.isSaved = false;
				owner.isReference = false;
				owner.setChanged();
				owner.notifyObservers(owner.fileAction);

			} catch (GPSStructureException gpsStructure) {
				JOptionPane.showMessageDialog(owner.gpsExplore.getContentPane(),
						msg.getString("GPSExplore.createError") +
						gpsStructure.getMessage(), 
						msg.getString("GPSExplore.createErrorTitle"),	
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}	
	
	static class OpenSpecAction extends AbstractAction {

		private final FileActions owner;

		public OpenSpecAction(FileActions owner, String text, 
			ImageIcon icon, Integer mnemonic) {

			super(text, icon);
			this.owner = owner;
			putValue(Action.MNEMONIC_KEY, mnemonic);	
		}

		/**
		 * Starts in the last used directory, pre-fills a name remembered from a failed open, opens
		 * the chosen file and notifies observers. An already open file just switches views.
		 */
		public void actionPerformed(ActionEvent e) {
			owner.gpsExplore.setStatus(msg.getString("GPSExplore.statOpenPSF"));
			JFileChooser chooser; 
			String workingDir = System.getProperty("user.dir");
			if (owner.remLastLocation == null)
				chooser = new JFileChooser(workingDir); 
			else
				chooser = new JFileChooser(owner.remLastLocation);
					
			chooser.setDialogTitle(msg.getString("GPSExplore.fcOpen"));
			if (owner.remFileName != null) {
					FileChooserUI landf = chooser.getUI();
					if(landf instanceof BasicFileChooserUI) {
									((BasicFileChooserUI)landf).
													setFileName(owner.remFileName);
									// The remembered name is cleared only when it was actually
									// applied, that is with the Basic UI.
									owner.remFileName = null;
					}
			}

			owner.setFileFilters(chooser);

			int returnVal = chooser.showOpenDialog(owner.gpsExplore);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				owner.specFile = chooser.getSelectedFile();
				owner.specFilePath = owner.specFile.getAbsolutePath();
				owner.remLastLocation = chooser.getCurrentDirectory().getAbsolutePath();
				owner.gpsExplore.paintMainWindow();
				try {				
					// First, find out if this psf is already opened in a view
					if (owner.specIsOpen()) return;
					owner.gpsExplore.setStatus(msg.getString("GPSExplore.statScan"));
					owner.gpsExplore.paintMainWindow();
					// Now, actually open the file
					owner.currentModel = (SwThingy) 
								ModelManager.getInstance().openSpec(owner.specFilePath);
          // A freshly opened file starts unmodified, so closing it right away does not prompt for
          // save.
          owner.currentModel.unsetModelModified();
					owner.isSaved = true;
					owner.isReference = false;
				} catch (IOException ioe) {
							owner.gpsExplore.setStatus(msg.getString("GPSExplore.statOpenErr"));
							// The file couldn't be read; let the user choose again.
							owner.reopenFileChooserOnError(chooser, e);
							return;
					
				} catch (GPSStructureException gpse) {
					owner.gpsExplore.setStatus(msg.getString("GPSExplore.statOpenErr"));
					// It wasn't a valid PSF
					JOptionPane.showMessageDialog(owner.gpsExplore, 
						gpse.getMessage(),
						msg.getString("GUI.error"),	
						JOptionPane.ERROR_MESSAGE);
					return;
				}

				owner.setChanged();
				owner.notifyObservers(owner.fileAction);

		}	 
		owner.gpsExplore.setStatus(GPScommonConstants.EMPTY);	
 	}
}	

	static class OpenDepotAction extends AbstractAction {

		final FileActions owner;
		
		public OpenDepotAction(FileActions owner, String text, 
			ImageIcon icon, Integer mnemonic) {
			
			super(text, icon);
			this.owner = owner;
			putValue(Action.MNEMONIC_KEY, mnemonic);	
		}

		/**
		 * Collects host, path, software spec and file choice from the remote dialog. Unless it was
		 * cancelled, the wait dialog is shown and the scan starts on a background SwingWorker. The
		 * status is cleared right away, before the worker finishes.
		 */
		public void actionPerformed(ActionEvent e) {
			owner.gpsExplore.setStatus(msg.getString("GPSExplore.statOpenDepot"));	
			/* Instantiate dialog box */
			RemoteLocationDialog remoteDialog = new RemoteLocationDialog(owner.gpsExplore, 
	                 msg.getString("GPSExplore.fcOpenDepot"), true); 
	    
			remoteDialog.setSize(475,300);
			remoteDialog.setResizable(false);
			remoteDialog.setLocationRelativeTo(owner.gpsExplore);
			remoteDialog.setVisible(true);
			remoteDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

			// Read after setVisible returns, which relies on the dialog blocking until it is
			// closed.
			owner.response = remoteDialog.getDialogResponse();

			if (owner.response != JOptionPane.CANCEL_OPTION) {
				String host = remoteDialog.getHost();
				String path = remoteDialog.getPath();
				String swSpec = remoteDialog.getSwSpec();
				boolean includeFiles = remoteDialog.includeFiles();
				owner.showWaitDialog();
				SwingWorker worker = 
					new FileActionsOpenDepotWorker(this, host, path, swSpec, includeFiles);
				worker.start();
			}	 
			owner.gpsExplore.setStatus(GPScommonConstants.EMPTY);	
	 }

}
	
static class CloseSpecAction extends AbstractAction {

		private final FileActions owner;
		
		public CloseSpecAction(FileActions owner, String text, 
			ImageIcon icon, Integer mnemonic) {
		
		super(text, icon);
		this.owner = owner;
		putValue(Action.MNEMONIC_KEY, mnemonic);	
		}
		
	/**
	 * Runs the int-returning close with -3 and discards the close answer.
	 */
	public void actionPerformed(ActionEvent e) {
		actionPerformed(e, -3);
	}
	
	public int actionPerformed(ActionEvent e, int error) {
		
		owner.response = -3;
		View currentView = owner.spbActions.getCurrentView();
		return owner.close(currentView, e);
	}
}		
	
	static class SaveSpecAction extends AbstractAction {

		private final FileActions owner;
		
		public SaveSpecAction(FileActions owner, String text, 
			ImageIcon icon, Integer mnemonic) {
		
			super(text, icon);
			this.owner = owner;
			putValue(Action.MNEMONIC_KEY, mnemonic);	
		}
	
		/**
		 * Refreshes model, saved flag and path from the current view first. An unsaved view passes
		 * a null path to save.
		 */
		public void actionPerformed(ActionEvent e) {
			SwThingy returnedSpec = null;

			View currentView = owner.spbActions.getCurrentView();
			owner.getCurrentModel(currentView);
			owner.getCurrentSpecFilePath(currentView);
			if (!owner.isSaved)
				owner.specFilePath=null;
	
			owner.save(currentView, owner.currentModel, owner.specFilePath, e);
		}	
	}		
	
	static class SaveSpecAsAction extends AbstractAction {
	
		private final FileActions owner;
		
		public SaveSpecAsAction(FileActions owner, String text, 
			ImageIcon icon, Integer mnemonic) {
		
			super(text, icon);
			this.owner = owner;
			putValue(Action.MNEMONIC_KEY, mnemonic);	
		}
	
		/**
		 * Refreshes the model, saved flag and path from the view, then always shows the Save As
		 * chooser, whatever the saved state.
		 */
		public void actionPerformed(ActionEvent e) {
			View currentView = owner.spbActions.getCurrentView();
			owner.getCurrentModel(currentView);
			owner.getCurrentSpecFilePath(currentView);
			owner.saveAs(currentView, owner.currentModel, e);
		}	
		
	}
	
	static class ExitAction extends AbstractAction {
			
			private final FileActions owner;

			public ExitAction(FileActions owner, String text, 
				ImageIcon icon, Integer mnemonic) {
			
			super(text, icon);
			this.owner = owner;
			putValue(Action.MNEMONIC_KEY, mnemonic);		
			}
			
		/**
		 * Exits at once if the first view has no model or if no view holds a modified
		 * non-reference package. Otherwise it shows a dialog listing those views, which receives
		 * this FileActions so it can drive saves and closes.
		 */
		public void actionPerformed (ActionEvent e) {
				
			//	Collect the views that still need saving
			Component[]  views = owner.spbActions.getViews();
			ArrayList viewsToSave = new ArrayList();
			SwThingy tempModel = null;
			// Assumes at least one view exists. A null model in the first view is treated as
			// nothing open, and the other views are not checked.
			View currentView = (View)views[0];
			tempModel =	currentView.getModel();
			if (tempModel != null) {
			  	for (int indx = 0; indx < views.length; indx++) {
			  		currentView = (View)views[indx];
			  		SwThingy viewModel = currentView.getModel();
			  		// Only modified, non-reference packages need saving.
						if (viewModel.getModelModified() && 
									!currentView.isReference()) {
							viewsToSave.add(currentView);
						}
					}
					
					if (viewsToSave.size() == 0)	
				  		System.exit(0);
					
					CloseMultipleDialog closeDialog = 
						new CloseMultipleDialog(owner.gpsExplore, 
	                 msg.getString("CloseMultipleDialog.title"), true,
	                 viewsToSave.toArray(), owner.fileAction); 
				
					closeDialog.setSize(350,300);
					closeDialog.setLocationRelativeTo(owner.gpsExplore);
					closeDialog.setVisible(true);
					closeDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			} else System.exit(0);
				
		
		}
	}
	
	static Class gpsExploreClass;
	
	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so it can run inside
	 * the icon-loading expressions in createActions.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	} 
		
}
