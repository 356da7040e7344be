/*
 * Builds the Swing actions that edit the software structure tree (add, insert, append, cut, copy,
 * paste, delete, find and reference navigation) and places them in the structure menu, three
 * add-element submenus and the toolbar. Each action is a static nested class that keeps a
 * reference to its owning StructureActions. When fired, it reads the selected node of the
 * ViewController's current StructureTree, whose user object is a SwThingy model object. Edits go
 * to the model first, through ModelManager, createChild or the parent's child list, and only then
 * are tree nodes adjusted, the view rebuilt with buildNewTree and the selection restored. Product,
 * bundle, subproduct, fileset and file work is handed to dialogs. An insertion code of -1 for add,
 * 0 for insert or 1 for append decides which node the product, bundle and subproduct dialogs
 * receive.
 */
package com.hp.gps.view.gui.actions;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDCategory;
import com.hp.gps.model.SD.SDFileSystemNode;
import com.hp.gps.model.SD.SDFileset;
import com.hp.gps.model.SD.SDVendor;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.ViewController;
import com.hp.gps.view.gui.dialogs.BundleDialog;
import com.hp.gps.view.gui.dialogs.FileDialog;
import com.hp.gps.view.gui.dialogs.FilesetDialog;
import com.hp.gps.view.gui.dialogs.FindDialog;
import com.hp.gps.view.gui.dialogs.ProductDialog;
import com.hp.gps.view.gui.dialogs.SubproductDialog;
import com.hp.gps.view.gui.trees.StructureTree;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;

import javax.help.CSH;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * @version     $Date: 2004/04/01 22:52:12 $   $Revision: 1.16 $  
 */
public class StructureActions {
    private static String identR = "@(#) $Revision: 1.16 $";
    private static String identD = "$Date: 2004/04/01 22:52:12 $";
    /**
     * One message bundle shared by every instance and read directly by the static nested actions
     * for labels, tool tips, help IDs, confirmation text and error titles.
     */
    private static GPSmsg msg = new GPSmsg();
    
    //local objects declarations
    private ImageIcon appendImage;
    private ImageIcon insertImage;
    private ImageIcon cutImage;
    private ImageIcon copyImage;
    private ImageIcon pasteImage;
    private ImageIcon deleteImage;
    private ImageIcon vendorImage;
    private ImageIcon categoryImage;
    private ImageIcon bundleImage;
    private ImageIcon productImage;
    private ImageIcon filesetImage;
    private ImageIcon subproductImage;
    private ImageIcon fileImage;
    private ImageIcon findImage;
    private ImageIcon requisitesImage;

    private ImageIcon separatorImage;   
    private ImageIcon emptyImage;
    private JLabel separatorLabel;
    private JLabel separatorLabel2;
    
    private AddElementsAction addElementsAction;
  private AddBundleAction addBundleAction;
    private AddProductAction addProductAction;
    private AddVendorAction addVendorAction;
   private AddCategoryAction addCategoryAction;
   private AddFilesetAction addFilesetAction;
   private AddSubproductAction addSubproductAction;
    private AddFilesAction addFilesAction;
    private AddAncestorAction addAncestorAction;
 private AddCorequisitesAction addCorequisitesAction;
    private AddPrerequisitesAction addPrerequisitesAction;
    private AppendAction appendAction;
    private BackAction backAction;
    private CopyAction copyAction;
    private CutAction cutAction;
    private DeleteAction deleteAction;
    private FollowReferenceAction followReferenceAction;
    private InsertAction insertAction;
    private PasteAction pasteAction;
    private FindAction findAction;
    private GPSExplore gpsExplore;
    private SwThingy currentModel;
    /**
     * Thirteen menu slots filled by createActions in display order: slot 0 is the add-element
     * entry, null slots become separators, and the positions of the cut, copy, paste, delete and
     * find slots are the ones setAccelerators addresses by number.
     */
    private Action[] structureActions = new Action[13];
    private SPBActions spbActions;
    private ViewController viewController;
    
    //todo should this go in view controller?  What about multiple trees?
    private static DefaultMutableTreeNode nodeReferenceBuffer=null;

    /**
     * Handed to ModelManager by cut, copy and paste; whether it is empty after a cut or copy
     * decides if the paste action is enabled.
     */
    private GPSClipboard clipboard;
    /**
     * setCSHLinks finds the buttons added by the constructor by their position in this toolbar, so
     * components added to it before or between them change which one gets each help ID.
     */
    private JToolBar toolbar;
    
    //type codes  for dialogs and add actions
    private static final String PSF = GPSmodelSDconstants.PSF;
    /**
     * Local aliases of the model's type codes, compared with SwThingy.getObjectType() to choose
     * how each action treats the selected node and which mode a fileset dialog opens in.
     */
    private static final String VENDOR = GPSmodelSDconstants.VENDOR;
    private static final String CATEGORY = GPSmodelSDconstants.CATEGORY;
    private static final String DEPOT = GPSmodelSDconstants.DEPOT;
    private static final String DISTRIBUTION = GPSmodelSDconstants.DISTRIBUTION;
    private static final String BUNDLE = GPSmodelSDconstants.BUNDLE;
    private static final String PRODUCT = GPSmodelSDconstants.PRODUCT;
    private static final String SUBPRODUCT = GPSmodelSDconstants.SUBPRODUCT;
    private static final String FILESET = GPSmodelSDconstants.FILESET;
    private static final String FILE = GPSmodelSDconstants.FILE;
    private static final String FILEPERMISSIONS = GPSmodelSDconstants.FILEPERMISSIONS;
    private static final String DIRECTORY = GPSmodelSDconstants.DIRECTORY;
    private static final String ANCESTOR = GPSmodelSDconstants.ANCESTOR;
    private static final String COREQUISITES = GPSmodelSDconstants.COREQUISITES;
    private static final String EXREQUISITES = GPSmodelSDconstants.EXREQUISITES;
    private static final String PREREQUISITES = GPSmodelSDconstants.PREREQUISITES;
    private static final String SDDEPENDENCYSET = GPSmodelSDconstants.SDDEPENDENCYSET;
    private static final String CONTENTS = GPSmodelSDconstants.CONTENTS;
    private static final String ASSOCBUNDLE = GPSmodelSDconstants.ASSOCBUNDLE;
   
    /**
     * Create the structure actions and add them to the menus and the toolbar.
     */
    public StructureActions(JMenu structureMenu,
                            JMenu addElementMenuPSF,
                            JMenuItem addElementMenuItem,
                            JMenu addElementMenuProduct,
                            JMenu addElementMenuFileset,
                            GPSClipboard clipboard,
                            JToolBar toolbar,
                            SPBActions spbActions,
                            GPSExplore gpsExplore,
                            ViewController viewController) {
        // Kept for the nested actions, which read viewController, spbActions, clipboard and
        // gpsExplore through their owner each time they fire rather than copying them at
        // construction.
        this.gpsExplore = gpsExplore;
        this.spbActions = spbActions;
        this.clipboard = clipboard;
        this.viewController = viewController;
        this.toolbar = toolbar;
        
        //****  create the actions ****
        createActions();
        
        //****  set up the structureMenu ****
        //loop through the structureActions array  and add action to menu.
        //indx 0 is addAction add it as a menuitem instead of full pulldown
        for (int indx=0; indx<structureActions.length; indx++) {
                
            // Slot 0 is installed through the caller's addElementMenuItem instead of a new
            // JMenuItem, and each null slot becomes a separator, so a menu that starts empty ends
            // with one entry per slot and each menu position equals its array index, which
            // setAccelerators relies on.
            Action action = structureActions[indx];
            if (indx == 0) {
               addElementMenuItem.setAction(addElementsAction);
               structureMenu.add(addElementMenuItem);
            }
            else {
                if (action != null) {
                    structureMenu.add(new JMenuItem(structureActions[indx]));
                }
     else {
                    structureMenu.addSeparator();
                }
            }
        }
        // Add the additional actions to the 3 submenus for add element construct
        addElementMenuPSF.add(addProductAction);
        // The PSF-level submenu lists product and bundle, then vendor and category after a
        // separator; the same action objects also serve the add-elements dispatch below.
        addElementMenuPSF.add(addBundleAction);
        addElementMenuPSF.addSeparator();
        addElementMenuPSF.add(addVendorAction);
        addElementMenuPSF.add(addCategoryAction);
        // The product submenu offers fileset and subproduct; the fileset submenu offers files and,
        // after a separator, ancestor, corequisite and prerequisite entries.
        addElementMenuProduct.add(addFilesetAction);
        addElementMenuProduct.add(addSubproductAction);
        addElementMenuFileset.add(addFilesAction);
        addElementMenuFileset.addSeparator();
        addElementMenuFileset.add(addAncestorAction);
        addElementMenuFileset.add(addCorequisitesAction);
        addElementMenuFileset.add(addPrerequisitesAction);

         //set Accelerators for menu items by their menu position
        setAccelerators(structureMenu);
       
       // Two labels share one image because a Swing component can have only one parent, so a
       // single label added twice would move rather than appear in both places.
       separatorLabel = new JLabel(separatorImage);
       separatorLabel2 = new JLabel(separatorImage);
       // add the toolbar with help and cut copy paste buttons
       CSH.setHelpIDString(separatorLabel, msg.getString("cshLinks.separatorButton"));
       CSH.setHelpIDString(separatorLabel2, msg.getString("cshLinks.separatorButton"));
        
        // JToolBar.add(Action) builds a button from the action and returns it, so each tool tip is
        // set on the returned button; the order of these adds fixes the toolbar positions that
        // setCSHLinks uses.
        JButton button = toolbar.add(cutAction);
        button.setToolTipText(msg.getString("ToolTip.cutButton"));
        button = toolbar.add(copyAction);
        button.setToolTipText(msg.getString("ToolTip.copyButton"));
        button = toolbar.add(pasteAction);
        button.setToolTipText(msg.getString("ToolTip.pasteButton"));
        button = toolbar.add(deleteAction);
        button.setToolTipText(msg.getString("ToolTip.deleteButton"));
       
        toolbar.add(separatorLabel);

        button = toolbar.add(findAction);
        button.setToolTipText(msg.getString("Find"));
        toolbar.add(separatorLabel2);
       
       //setCSHLinks() should always be after creating the components to which the links go
        setCSHLinks();
    }
    
    /** display File manager dialog   */
    private void displayFileDialog(DefaultMutableTreeNode node, StructureTree containmentTree) {
 
        // Used by the add-elements action for a file system node, which passes in the owning
        // fileset's node; a null node opens nothing. Once show() returns, the tree is rebuilt and
        // the same fileset node is selected again, so the view reflects whatever the dialog
        // changed.
        if (node != null) {
            //display the dialog
            FileDialog frame = new FileDialog(gpsExplore,
                msg.getString("GPSExplore.manageFileset"), true, node, containmentTree); 
            frame.setSize(700, 700);
            frame.show();
            //reset the graph and clear and build the containmentTree tree
            containmentTree.buildNewTree();
            //set the selection to the fileset 
            containmentTree.setSelectionPath(new TreePath(node.getPath()));
        }
    }
    
    /** Retrieve the desired dialog and set focus on the dialog  */
    private void displayFilesetDialog(StructureTree containmentTree,
                                      String type, String title) {
        // Starting from the selected node's parent, walks upward until a node whose object type is
        // FILESET is found and hands that fileset node to the dialog. If the walk reaches the root
        // without one, or the selection has no parent, the selected node itself is passed.
        // Example: a requisite entry two levels below a fileset passes that fileset; a selected
        // fileset with no fileset above it passes itself, since only ancestors are tested. With
        // nothing selected no dialog opens.
        DefaultMutableTreeNode currentNode =
               (DefaultMutableTreeNode) containmentTree.getLastSelectedPathComponent();
        SwThingy filesetObj = null;
       
        //currentNode may not be a fileset..find the parent fileset node and then put 
        //its children into the new dialogs tree.
        if (currentNode != null) {
            filesetObj = (SwThingy) currentNode.getUserObject();
            DefaultMutableTreeNode parentNode =
                                (DefaultMutableTreeNode) currentNode.getParent();
            if (parentNode != null) {
                SwThingy parentObject = (SwThingy) parentNode.getUserObject();
                // The type test reads the last non-null parent's object, so once parentNode turns
                // null the second test ends the loop, and currentNode then keeps the selected
                // node.
                while (!parentObject.getObjectType().equals(FILESET)
                                    && parentNode != null) {
                   parentNode = (DefaultMutableTreeNode) parentNode.getParent();
                   if (parentNode != null) {
                       parentObject = (SwThingy) parentNode.getUserObject();
                   }
                }
                if (parentNode != null)  currentNode = parentNode;
            }     
            //display the dialog
            FilesetDialog frame = new FilesetDialog (gpsExplore,
                                                      title,
                                                      true,
                                                      containmentTree,
                                                      currentNode,
                                                      type,
                                                      viewController);
            // The dialog is centered over the main window, and focus goes back to the tree once
            // setVisible returns so keyboard actions apply there again.
            frame.setSize(575, 700);
            frame.setLocationRelativeTo(gpsExplore);
            frame.setVisible(true);
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            containmentTree.requestFocus();
        }
    }
    
    /** display Subproduct dialog */
    private void displaySubproductDialog (int insertion,
                                          StructureTree containmentTree) {
        // Picks the node for the dialog from the selection and the insertion code, -1 from the add
        // actions, 0 from insert, 1 from append. A selection whose parent is a subproduct passes
        // that parent; otherwise a selected subproduct is kept only for codes other than 0 and 1;
        // anything else passes null. Example: a selected top-level subproduct passes itself for
        // add (-1) and null for insert (0) or append (1). The dialog opens even with no selection,
        // receiving null.
        DefaultMutableTreeNode currentNode = null;
        SwThingy currentObj = null;

        currentNode = (DefaultMutableTreeNode)
                                 containmentTree.getLastSelectedPathComponent();
        if (currentNode != null) {
            currentObj = (SwThingy) currentNode.getUserObject();
            DefaultMutableTreeNode parentNode =
                    (DefaultMutableTreeNode) currentNode.getParent();
            SwThingy parentObject = (parentNode != null) ? (SwThingy) parentNode.getUserObject() : null;
            if (parentObject != null && parentObject.getObjectType().equals(SUBPRODUCT)) {
                currentNode = parentNode;
            }
            else {
                if (currentObj.getObjectType().equals(SUBPRODUCT) &&
                                        insertion!=1 && insertion!=0) {
                    //keep the selected subproduct node
                } else {currentNode = null;}
            }
        }
        SubproductDialog frame = new SubproductDialog(gpsExplore,
                                                      "Subproduct",
                                                      true,
                                                      containmentTree,
                                                      currentNode,
                                                      insertion,
                                                      viewController);
                                                     
        frame.setSize(575, 525);
        // display centered over parent
        frame.setLocationRelativeTo(gpsExplore);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        containmentTree.requestFocus();
    }
    
    /** display Bundle dialog */
    private void displayBundleDialog (int insertion,
                                      StructureTree containmentTree){
        // PSF, depot and distribution selections pass null, as does any node without a parent.
        // Otherwise a bundle parent is passed in place of the selection, and a selected bundle
        // whose parent is not a bundle is kept only when the code is neither 0 nor 1. Example: a
        // product inside a bundle passes the bundle for every code; a bundle directly under the
        // PSF passes itself for add (-1) and null for insert or append. The dialog opens even when
        // the result is null.
        DefaultMutableTreeNode currentNode = null;
        SwThingy bundleObj = null;

        currentNode = (DefaultMutableTreeNode)
                                 containmentTree.getLastSelectedPathComponent();
        if (currentNode != null) {
            bundleObj = (SwThingy) currentNode.getUserObject();
            if (bundleObj.getObjectType().equals(PSF) ||
                    bundleObj.getObjectType().equals(DEPOT) ||
                    bundleObj.getObjectType().equals(DISTRIBUTION) ) {currentNode = null;}  
            else {
                DefaultMutableTreeNode parentNode =
                        (DefaultMutableTreeNode) currentNode.getParent();
                if (parentNode != null) {
                    SwThingy parentObject = (SwThingy) parentNode.getUserObject();
                    if (parentObject.getObjectType().equals(BUNDLE)) {
                        currentNode = parentNode;
                    }
                    else {
                        if (bundleObj.getObjectType().equals(BUNDLE) &&
                                    insertion!=1 && insertion!=0) {
                            //keep the selected bundle node
                        } else {currentNode = null;}
                    }
                }
                else {currentNode = null;}
            }
        }        
        BundleDialog frame = new BundleDialog(gpsExplore,
                                              "Bundle",
                                              true,
                                              containmentTree,
                                              currentNode,
                                              insertion,
                                              viewController);
        frame.setSize(575, 700);
        //display centered over parent
        frame.setLocationRelativeTo(gpsExplore);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        containmentTree.requestFocus();
    }
    
    /** display Product dialog  */
    private void displayProductDialog (int insertion,
                                       StructureTree containmentTree){
        
        // Only a selected product is passed, and only for codes other than 0 and 1; every other
        // case, including no selection, passes null. So add (-1) on a product gives the dialog
        // that product, while insert and append always start the dialog from null. No parent
        // lookup is made here, unlike the bundle and subproduct variants.
        DefaultMutableTreeNode currentNode = null;
        SwThingy productObj = null;

        currentNode = (DefaultMutableTreeNode)
                                 containmentTree.getLastSelectedPathComponent();
        if (currentNode != null) {
            productObj = (SwThingy) currentNode.getUserObject();
            if (productObj.getObjectType().equals(PRODUCT) &&
                    insertion!=1 && insertion!=0) {
                //keep the selected product node
            } else {currentNode = null;}
        }
        
        ProductDialog frame = new ProductDialog(gpsExplore,
                                                "Product",
                                                true,
                                                containmentTree,
                                                currentNode,
                                                insertion,
                                                viewController);
        frame.setSize(575, 525);
        // display centered over parent
        frame.setLocationRelativeTo(gpsExplore);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        containmentTree.requestFocus();
    }
    
    /**
     * Variant that takes the selected node directly, with no type check, so whichever node is
     * selected becomes the dialog's node and is selected again after the rebuild; with nothing
     * selected it does nothing.
     */
    private void displayFileDialog (StructureTree containmentTree) {
      
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                        containmentTree.getLastSelectedPathComponent();
        if (node != null) {
            //display the dialog
            FileDialog frame = new FileDialog(gpsExplore,
                                     msg.getString("GPSExplore.manageFileset"),
                                     true,
                                     node,
                                     containmentTree); 
            frame.setSize(700, 700);
            frame.show();
            //reset the graph and clear and build the containmentTree tree
            containmentTree.buildNewTree();
            //set the selection to the fileset 
            containmentTree.setSelectionPath(new TreePath(node.getPath()));
        }
    }
    
    /**
     * Asks ModelManager to delete the object, passing followReference through, and gets back a
     * list of tree nodes to detach; each non-null node is removed from its parent. On
     * GPSStructureException the message is shown and no node is removed, and a null list also
     * leaves the nodes in place. The caller rebuilds the tree afterwards.
     */
    private void delete(boolean followReference, SwThingy currentSwObj) {
        List nodeList = null;
        try {
            nodeList = (List) ModelManager.getInstance()
                            .deleteObject(currentSwObj, followReference);
        } catch (GPSStructureException gpse) {
            JOptionPane.showMessageDialog(gpsExplore, gpse.getMessage(),
                             msg.getString("GUI.error"),
                             JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (nodeList != null ) {
            Iterator listIterator = nodeList.iterator();
            while (listIterator.hasNext()) {
                DefaultMutableTreeNode nodeToDelete =
                        (DefaultMutableTreeNode) listIterator.next();
                if (nodeToDelete != null) {
                    nodeToDelete.removeFromParent();
                }
            }  
        }
    }
    
    /** Set the accelerators for the menu items.
     *  The access is based on their Menu position.
     */ 
    private void setAccelerators(JMenu structureMenu) {
        
        // Indices are menu positions produced by the constructor's loop: 4 cut, 5 copy, 6 paste, 7
        // delete, 9 find. JMenu.getItem returns null at a separator position, so reordering
        // structureActions must keep these indices on real items. The false argument binds each
        // key stroke to key press rather than release.
        structureMenu.getItem(7).setAccelerator(
                   KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
        // Add Cut Copy and Paste accelerators
        structureMenu.getItem(4).setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        structureMenu.getItem(5).setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        structureMenu.getItem(6).setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
        // Add Find accelerator
        structureMenu.getItem(9).setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
    }

    /**
     *  Create the actions.
     *  The text is read from the  Applications root ResourceBundle message.properties file, and 
     *  the icon is read from a .gif file. 
     **/
    private void createActions(){
        //eye candy  -- images for ButtonToolbar and menuitems
        appendImage = new ImageIcon (GPSExplore.class.getResource("images/append.gif"));
        // Each image is resolved with GPSExplore.class.getResource and a relative path, so it is
        // looked up in an images folder under GPSExplore's package on the classpath, not under
        // this class's package.
        insertImage = new ImageIcon (GPSExplore.class.getResource("images/insert.gif"));
        cutImage = new ImageIcon (GPSExplore.class.getResource("images/cut.gif"));
        copyImage = new ImageIcon (GPSExplore.class.getResource("images/copy.gif"));
        pasteImage = new ImageIcon (GPSExplore.class.getResource("images/paste.gif"));
        deleteImage = new ImageIcon (GPSExplore.class.getResource("images/delete.gif"));
        // eye candy --  images for ButtonToolbar and menuitems
        vendorImage = new ImageIcon (GPSExplore.class.getResource("images/vendor_tag.gif"));
        categoryImage = new ImageIcon (GPSExplore.class.getResource("images/category_tag.gif"));
        bundleImage = new ImageIcon (GPSExplore.class.getResource("images/bundle.gif"));
        productImage = new ImageIcon (GPSExplore.class.getResource("images/product.gif"));
        filesetImage = new ImageIcon (GPSExplore.class.getResource("images/fileset.gif"));
        subproductImage = new ImageIcon (GPSExplore.class.getResource("images/subproduct.gif"));
        fileImage = new ImageIcon (GPSExplore.class.getResource("images/file.gif"));
        // eye candy --  icon references for  additems "AND" items
        requisitesImage = new ImageIcon (GPSExplore.class.getResource("images/play.gif"));
        // image for the find icon
        findImage = new ImageIcon (GPSExplore.class.getResource("images/find.gif"));
        // eyecandy to separate buttons on the buttontoolbar
        separatorImage = new ImageIcon (GPSExplore.class.getResource("images/separator.gif"));
        // blank eye candy for Add Element not on buttontoolbar
        emptyImage = new ImageIcon (GPSExplore.class.getResource("images/empty.gif"));
        
        //****  create the Action objects ****
        // note the title should be from a language/ country specific ResourceBundle.
        // emptyImage - filler used for addAction Menuitem only not for ButtonToolbar
        addElementsAction = new AddElementsAction(this,msg.getString("GPSExplore.smAddElement"),
                                        emptyImage, new Integer(KeyEvent.VK_E));
                                              
        // Every action receives this owner, a label from the message bundle, an icon and a
        // mnemonic key code; the menus and the toolbar then show the same action object, so
        // enabling or disabling it affects both.
        addBundleAction = new AddBundleAction(this, msg.getString("GPSExplore.smAEBundle"),
                                        bundleImage, new Integer(KeyEvent.VK_B));

        addProductAction = new AddProductAction(this, msg.getString("GPSExplore.smAEProduct"),
                                        productImage, new Integer(KeyEvent.VK_P));
        
        addVendorAction = new AddVendorAction (this,msg.getString("GPSExplore.smAEVendor"),
                                        vendorImage,new Integer(KeyEvent.VK_V));                                  
        
        addCategoryAction =  new AddCategoryAction (this, msg.getString("GPSExplore.smAECategory"),
                                        categoryImage, new Integer(KeyEvent.VK_C));                                   
        
        addFilesetAction = new AddFilesetAction  (this, msg.getString("GPSExplore.smACFileset"),
                                        filesetImage, new Integer(KeyEvent.VK_F));                                        
    
        addSubproductAction = new AddSubproductAction(this, msg.getString("GPSExplore.smACSubproduct"),
                                        subproductImage, new Integer(KeyEvent.VK_B));                                               
        
        addFilesAction = new AddFilesAction (this, msg.getString("GPSExplore.smAEDFiles"),
                                        fileImage, new Integer(KeyEvent.VK_F));                                                   
   
        addAncestorAction = new AddAncestorAction (this, msg.getString("GPSExplore.smAEAncestor"),
                                        requisitesImage, new Integer(KeyEvent.VK_A));                                                      
       
        // The ancestor, corequisite and prerequisite entries share requisitesImage, and
        // follow-reference, back and add-elements share the blank emptyImage.
        addCorequisitesAction = new AddCorequisitesAction  (this,msg.getString("GPSExplore.smAECorequisites"),
                                        requisitesImage, new Integer(KeyEvent.VK_C));                                             
      
        addPrerequisitesAction = new AddPrerequisitesAction  (this, msg.getString("GPSExplore.smAEPrerequisites"),
                                        requisitesImage, new Integer(KeyEvent.VK_P));                
                                              
       appendAction = new AppendAction (this, msg.getString("GPSExplore.smAppend"),
                                        appendImage ,new Integer (KeyEvent.VK_P));
                                             
        backAction = new BackAction(this, msg.getString("GPSExplore.back"),
                                        emptyImage, new Integer(KeyEvent.VK_B));                                         
        
        copyAction = new CopyAction    (this, msg.getString("GPSExplore.smCopy"),
                                        copyImage, new Integer (KeyEvent.VK_C));
        
        cutAction = new CutAction      (this,msg.getString("GPSExplore.smCut"),
                                        cutImage, new Integer (KeyEvent.VK_T));                         
        
        deleteAction = new DeleteAction  (this, msg.getString("GPSExplore.emDelete"),
                                        deleteImage, new Integer(KeyEvent.VK_D));                                           
        
        followReferenceAction = new FollowReferenceAction (this,msg.getString("GPSExplore.followReference"),
                                        emptyImage, new Integer(KeyEvent.VK_F));                                          
        
        insertAction = new InsertAction(this,msg.getString("GPSExplore.smInsert"),
                                        insertImage, new Integer(KeyEvent.VK_I));                            

        pasteAction  = new PasteAction (this, msg.getString("GPSExplore.smPaste"),
                                        pasteImage, new Integer (KeyEvent.VK_P));
        
        findAction = new FindAction     (this, msg.getString("GPSExplore.smFind"),
                                        findImage, new Integer (KeyEvent.VK_F));
        //array is used for the menu
        structureActions[0] = addElementsAction;
        structureActions[1] = insertAction;
        structureActions[2] = appendAction;
        // Null slots 3, 8 and 10 become separators, splitting the menu into add, insert and
        // append; cut, copy, paste and delete; find; and follow-reference and back.
        structureActions[3] = null;
        structureActions[4] = cutAction;
        structureActions[5] = copyAction;
        structureActions[6] = pasteAction;
        structureActions[7] = deleteAction;
        structureActions[8] = null;
        structureActions[9] = findAction;
        structureActions[10] = null;
        structureActions[11] = followReferenceAction;
        structureActions[12] = backAction;
    } //  CreateActions
    
    /**
     * set up the CSH links for the toolbar components.
     *{@see javax.help.CSH setHelpIDString(java.awt.Component c, java.lang.String id)}
     */
    private void setCSHLinks() {
       
        // These indices presume four components were on the toolbar before the constructor added
        // cut, copy, paste and delete, which then occupy 4 to 7, followed by the first separator
        // label at 8 and the find button at 9. setCSHLinks must run after the constructor has
        // added them, or getComponentAtIndex finds other components.
        CSH.setHelpIDString(toolbar.getComponentAtIndex(4), msg.getString("cshLinks.cutButton"));
        CSH.setHelpIDString(toolbar.getComponentAtIndex(5), msg.getString("cshLinks.copyButton"));
        CSH.setHelpIDString(toolbar.getComponentAtIndex(6), msg.getString("cshLinks.pasteButton"));
        CSH.setHelpIDString(toolbar.getComponentAtIndex(7), msg.getString("cshLinks.deleteButton"));
        CSH.setHelpIDString(toolbar.getComponentAtIndex(9), msg.getString("cshLinks.deleteButton"));
        CSH.setHelpIDString(separatorLabel2, msg.getString("cshLinks.separatorButton"));
    }
    
    /** PASTE ACTION
     *  Pastes the clipboard contents under the selected object.
     */
    static class PasteAction extends AbstractAction {
        /**
         * The enclosing StructureActions, through which this static nested class reaches the
         * private fields and helper methods; every action below holds one the same way.
         */
        private final StructureActions owner;
        
        /**
         * super(text, icon) stores the label and small icon, and the mnemonic goes in as
         * MNEMONIC_KEY; every action constructor below has this same shape.
         */
        public PasteAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // The tree is fetched from the ViewController each time, so one action instance works
            // on whichever tree is current when it fires.
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
            
            SwThingy swObj = null;
            SwThingy clipboardSwObj = null;
            int pasteType = -1;
            if (node != null) {

                swObj = (SwThingy) node.getUserObject();
                //paste the cut or copied node from the Clipboard under swObj
                try {
                  ModelManager mm = ModelManager.getInstance();
                  // Asks the model to paste the clipboard under swObj and returns the pasted model
                  // object; on GPSStructureException an error dialog is shown and clipboardSwObj
                  // stays null, so the tree update below is skipped.
                  clipboardSwObj = (SwThingy) mm.pasteObject(swObj,owner. clipboard);
                  pasteType = mm.getLastPasteType();
                } catch(GPSStructureException gpse) {
                     JOptionPane.showMessageDialog(owner.gpsExplore, gpse.getMessage(),
                              msg.getString("GUI.error"),
                              JOptionPane.ERROR_MESSAGE);
                }
                // if successful we will have  clipboardSwObj
                if (clipboardSwObj != null)  {
                    // insertNode returns the tree node made for the pasted object. An object with
                    // step children gets one plain child node per step child; otherwise
                    // processHierarchy builds nodes from its child list.
                    DefaultMutableTreeNode newNode =
                                     containmentTree.insertNode(clipboardSwObj);
                    containmentTree.initializeRecursiveAdd(newNode);
                    List stepChildList = clipboardSwObj.getStepChildList();
                    if (GPSUtils.listNotEmpty(stepChildList)) {
                        Iterator i = stepChildList.iterator();
                        while (i.hasNext()) {
                            DefaultMutableTreeNode stepNode = new DefaultMutableTreeNode(i.next());
                            newNode.add(stepNode);
                        }
                    } else {  
                        containmentTree.processHierarchy(clipboardSwObj.getChildList().toArray());
                    }
                    //rebuild the tree and leave
                    TreeNode[] paths = node.getPath();
                    // The path to the paste target is captured before buildNewTree so the same
                    // node can be selected again in the rebuilt tree.
                    TreePath path = new TreePath(paths);
                    containmentTree.buildNewTree();
                    //set the selection back to the paste target
                    containmentTree.setSelectionPath(path);
                    //now validate
                    Action validate = owner.spbActions.getAction(5, 0);
                    // Runs the action SPBActions returns for (5, 0) with a null event, as most
                    // editing actions in this class do after a change; copy, find,
                    // follow-reference and back do not.
                    validate.actionPerformed(null);
                }
            }
   
        }
    }
    
    /** Inserts a new object before the selected one, or opens the
     *  product, bundle or subproduct dialog for insertion.
     *  insertAction() and  appendAction() are similar to each other.
     */   
    static class InsertAction extends AbstractAction {
        private final StructureActions owner;
        
        public InsertAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            SwThingy currentObject = null;
            SwThingy parentObject = null;
            String objectType =  GPScommonConstants.BLANK;
            DefaultMutableTreeNode currentNode = null;
            DefaultMutableTreeNode parentNode = null;
            
            StructureTree containmentTree = owner.viewController.getCurrentTree();            
            currentNode = (DefaultMutableTreeNode)
                                     containmentTree.getLastSelectedPathComponent();
            // Insert passes code 0 to the dialogs, which makes them drop a selected product,
            // bundle or subproduct unless the bundle or subproduct dialog finds a parent of its
            // own type.
            int insertType = 0;
            
            // Nothing happens for an empty selection or for the root, which has no parent;
            // validation runs only when the selection has a parent.
            if (currentNode != null) {
                currentObject = (SwThingy) currentNode.getUserObject();
                parentNode = (DefaultMutableTreeNode) currentNode.getParent();
                objectType = currentObject.getObjectType();
                SwThingy newSwObj = null;
                if (parentNode != null) {
                    parentObject = (SwThingy) parentNode.getUserObject();  
                    List childrenList = parentObject.getChildList();
                    int index;
                    if (objectType.equals(FILESET)) {
                        // The new fileset is created with the parent object and placed at the
                        // selected object's index in the parent's child list, pushing the selected
                        // object one place down; the tree node goes at the matching child index.
                        // Example: a selection at child index 2 puts the new object and node at 2
                        // and moves the selected one to 3.
                        newSwObj = new SDFileset (GPScommonConstants.BLANK, parentObject);
                        index = childrenList.indexOf(currentObject); 
                        childrenList.add(index, newSwObj);
                        // The selected row is saved before the rebuild and set again after it;
                        // since the new node now occupies the selected node's old place, that row
                        // shows the new node as long as the rows above it are unchanged.
                        int selectedRow = containmentTree.getSelectionRows()[0];
                        int nodeIndex = parentNode.getIndex(currentNode);
                        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newSwObj);
                        parentNode.insert(newNode, nodeIndex);
                        // The object is linked back to its tree node through setUserObject, the
                        // link that follow-reference and the file-system branch of add-elements
                        // read later.
                        newSwObj.setUserObject(newNode);
                        containmentTree.buildNewTree();
                        containmentTree.setSelectionRow(selectedRow);                                                                          
                        
                    } else if (objectType.equals(CATEGORY)) {
                        // Category and vendor repeat the fileset steps, creating the object with a
                        // null name instead of the blank constant.
                        newSwObj = new SDCategory((String)null, parentObject);
                        //index is based on parent's list of children.
                        index = childrenList.indexOf(currentObject);
                        //insert into the parent's list
                        childrenList.add(index, newSwObj);
                        int selectedRow = containmentTree.getSelectionRows()[0];
                        int nodeIndex = parentNode.getIndex(currentNode);
                        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newSwObj);
                        parentNode.insert(newNode, nodeIndex);
                        newSwObj.setUserObject(newNode);
                        containmentTree.buildNewTree();
                        containmentTree.setSelectionRow(selectedRow); //since inserting
                    } else if (objectType.equals(VENDOR)) {
                        newSwObj = new SDVendor((String)null, parentObject);
                        //index is based on parent's list of children.
                        index = childrenList.indexOf(currentObject);
                        //insert into the parent's list
                        childrenList.add(index, newSwObj);
                        int selectedRow = containmentTree.getSelectionRows()[0];
                        int nodeIndex = parentNode.getIndex(currentNode);
                        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newSwObj);
                        parentNode.insert(newNode, nodeIndex);
                        newSwObj.setUserObject(newNode);
                        containmentTree.buildNewTree();
                        containmentTree.setSelectionRow(selectedRow); //since inserting
                    } else if (objectType.equals(GPSmodelSDconstants.PRODUCT)) {
                        // Products, bundles and subproducts go to their dialogs with code 0; any
                        // other object type falls straight through to validation with nothing
                        // inserted.
                        owner.displayProductDialog(insertType, containmentTree);
                    } else if (objectType.equals(GPSmodelSDconstants.BUNDLE)) {
                        owner.displayBundleDialog(insertType, containmentTree);
                    } else if (objectType.equals(GPSmodelSDconstants.SUBPRODUCT)) {
                        owner.displaySubproductDialog(insertType, containmentTree);
                    }
                    // now validate
                    Action validate = owner.spbActions.getAction(5, 0);
                    validate.actionPerformed(null);
                }
            }
                    
        }
    }


    /** Follow Reference  */
    static class FollowReferenceAction extends AbstractAction {
        private final StructureActions owner;
        
        public FollowReferenceAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode selectedNode =
                        (DefaultMutableTreeNode) 
                        containmentTree.getLastSelectedPathComponent();
            //save current node for back from reference
            if (selectedNode != null) {
                // The selection is kept in the static buffer, shared by every instance, so the
                // back action can return to it; it is stored even when the selected object has no
                // linked node and nothing else changes.
                StructureActions.nodeReferenceBuffer = selectedNode;
                SwThingy selectedSwObj = (SwThingy) selectedNode.getUserObject();
                // The selected object's own user object is the tree node it is linked to;
                // following means selecting that node and scrolling it into view.
                DefaultMutableTreeNode referenceNode =
                        (DefaultMutableTreeNode) selectedSwObj.getUserObject();
                if (referenceNode != null) {
                    TreeNode[] paths = referenceNode.getPath();
                    TreePath path = new TreePath(paths);
                    containmentTree.setSelectionPath(path);
                    containmentTree.scrollPathToVisible(path);
                    // Follow and back are switched together, so one node of history is kept:
                    // another follow is unavailable until back has been used.
                    owner.followReferenceAction.setEnabled(false);
                    owner.backAction.setEnabled(true);
                }
            }
        }
    }
    
    /**  Open the find dialog    */
    static class  FindAction extends AbstractAction {
        private final StructureActions owner;
        
        public FindAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // Opens a new find dialog on each use; it receives only the main window and a title,
            // not the current tree.
            FindDialog frame = new FindDialog(owner.gpsExplore,
                                              msg.getString("FindDialog.find"), true);

            frame.setSize(400, 400);
            frame.setLocationRelativeTo(owner.gpsExplore);
            frame.show();
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    /**  delete the selected object   */
    static class  DeleteAction extends AbstractAction {
        private final StructureActions owner;
        
        public DeleteAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            boolean hasAnyReferences = false;
            boolean deleteReferences = false;
            SwThingy currentSwObj;

            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                                      containmentTree.getLastSelectedPathComponent();
            if (node != null) {
                currentSwObj = (SwThingy) node.getUserObject();
                DefaultMutableTreeNode siblingNode = null;
                DefaultMutableTreeNode parentNode = null;
                //we will set the selection to the node before node that we are deleting
                // or the parent of node that we are deleting.
                siblingNode = node.getPreviousSibling();
                TreeNode[] paths;

                // Selection target after deletion: the previous sibling, else the parent, else the
                // root's path. The path is taken before the node is removed, because removal
                // clears the node's parent link.
                if (siblingNode == null) {
                    parentNode = (DefaultMutableTreeNode) node.getParent();
                    if (parentNode != null) {
                        paths = parentNode.getPath();
                    } else {
                        paths =
                            containmentTree.getRootNode().getPath();
                    }
                } else {
                    paths = siblingNode.getPath();
                }

                // Objects with references get a two-part warning, others a plain confirmation;
                // both paths call delete with the follow-reference flag false.
                hasAnyReferences = currentSwObj.hasAnyReferences();
                if (hasAnyReferences) {
                    int response = JOptionPane.showConfirmDialog(owner.gpsExplore,
                                         new StringBuffer()
                                         .append(msg.getString("GPSExplore.deleteNote1"))
                                         .append("\n")
                                         .append(msg.getString("GPSExplore.deleteNote2"))
                                         .toString(),
                                         msg.getString("GPSExplore.delConfrmTitle"),
                                         JOptionPane.YES_NO_OPTION );
                    // Only YES deletes and rebuilds, and NO returns early. Closing the dialog
                    // yields CLOSED_OPTION, which matches neither case, so nothing is deleted but
                    // the selection reset and validation below still run.
                    switch (response) {
                        case JOptionPane.YES_OPTION:
                             owner.delete(deleteReferences, currentSwObj);
                             containmentTree.buildNewTree();
                             break;
                        case JOptionPane.NO_OPTION:
                           return;  //no delete so return
                    }
                } else {
                        int response2 = JOptionPane.showConfirmDialog(owner.gpsExplore,
                                         msg.getString("GPSExplore.deleteNote3"),
                                         msg.getString("GPSExplore.delConfrmTitle"),
                                         JOptionPane.YES_NO_OPTION );
                        switch (response2) {
                            case JOptionPane.YES_OPTION:
                                 owner.delete(deleteReferences, currentSwObj);
                                 containmentTree.buildNewTree();
                                 break;
                            case JOptionPane.NO_OPTION:
                               return; //no delete so return
                        }
                }
                //set the selection in the containmentTree to the node chosen before the deletion
                TreePath path = new TreePath(paths);
                // Selects the node chosen before deletion, now in the rebuilt tree.
                containmentTree.setSelectionPath(path);

                //now validate
                Action validate = owner.spbActions.getAction(5, 0);
                validate.actionPerformed(null);
            }
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    
    /** CUT ACTION
     * <p>sets the clipboard to the selected sw object and removes it
     * from the parent object by removing it from the parents SwThingy, and
     * removes the associated visual node from the parent node.</p>
     * <p>Delete behaves in the same manner except that the selected object is
     * destroyed.</p>
     */
    static class CutAction extends AbstractAction {
        private final StructureActions owner;
        
        public CutAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
             boolean hasAnyReferences = false;
             boolean cutReferences = false;
             SwThingy swObj;          
             DefaultMutableTreeNode node;
             DefaultMutableTreeNode prevNode = null;
             StructureTree containmentTree = owner.viewController.getCurrentTree();
             node = (DefaultMutableTreeNode)containmentTree.getLastSelectedPathComponent();
             if (node != null) {
                 swObj = (SwThingy) node.getUserObject();
               
                 TreeNode[] paths;
                 TreePath path;
                 try {
                   // Same fallback as delete, except a node without a parent falls back to its own
                   // path.
                   prevNode = node.getPreviousSibling();
                    if (prevNode == null) {
                        prevNode = (DefaultMutableTreeNode) node.getParent();
                        if (prevNode == null) {
                            paths = node.getPath();
                        } else {
                            paths = prevNode.getPath();
                        }
                    } else {
                        paths = prevNode.getPath();
                    }
                    // The path is built before cutObject and removeFromParent alter the tree, so
                    // it still resolves afterwards.
                    path = new TreePath(paths);
                    //If there are no references then put it on the clipBoard,
                    //else ask user if it is ok to disconnect the references.
                    //We save for paste option. put it on the clipboard.
                    hasAnyReferences = swObj.hasAnyReferences();
                 
                  if (hasAnyReferences) {
                    int response = JOptionPane.showConfirmDialog(owner.gpsExplore,
                              new StringBuffer()
                                .append(msg.getString("GPSExplore.deleteNote1"))
                                .append("\n")
                                .append(msg.getString("GPSExplore.cutNote"))
                                .toString(),
                                msg.getString("GPSExplore.cutConfrmTitle"),
                                JOptionPane.YES_NO_OPTION);
                    switch (response) {
                        case JOptionPane.YES_OPTION:
                            // cutObject runs first, so if it throws the tree node stays in place
                            // and the catch shows the error; only after it succeeds is the node
                            // detached and the tree rebuilt.
                            ModelManager.getInstance().cutObject(swObj, owner.clipboard);
                             //delete the node being cut
                             node.removeFromParent();
                             containmentTree.buildNewTree();
                             break;
                        case JOptionPane.NO_OPTION:
                             // Declining returns at once, leaving the paste state unchanged and
                             // skipping validation.
                             return; // exit will leave the objects in the trees
                    }
                 } else {
                        ModelManager.getInstance().cutObject(swObj, owner.clipboard);
                        //delete the node being cut
                        node.removeFromParent();
                        containmentTree.buildNewTree();
                }   
                // reset this to the selection path to the node for previous selection
                containmentTree.setSelectionPath(path);
             
              } catch (GPSStructureException gpse) {
                   JOptionPane.showMessageDialog(owner.gpsExplore, gpse.getMessage(),
                                               msg.getString("GUI.error"),
                                               JOptionPane.ERROR_MESSAGE);
                                     
             }
             // After any cut that was not declined, paste is enabled exactly when the clipboard
             // holds something, and validation runs even after an error.
             if(!owner.clipboard.isEmpty()) {
                owner.pasteAction.setEnabled(true);
             } else {
                owner.pasteAction.setEnabled(false);
             }
             Action validate = owner.spbActions.getAction(5, 0);
             validate.actionPerformed(null);
           }
        }   
    }
    /////////////////////////////////////////////////////////////////////////////////////
    /** copy the selected object to the clipboard */
    static class CopyAction  extends AbstractAction {
        private final StructureActions owner;
        
        public CopyAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
             SwThingy swObj;
             DefaultMutableTreeNode node;
             
             StructureTree containmentTree = owner.viewController.getCurrentTree();
             node = (DefaultMutableTreeNode) containmentTree.getLastSelectedPathComponent();
             if (node != null) {
                swObj = (SwThingy) node.getUserObject();
                // Copying removes no node and rebuilds nothing; on GPSStructureException the error
                // is shown and the clipboard check below still runs.
                try { ModelManager.getInstance().copyObject(swObj, owner.clipboard);
                } catch (GPSStructureException gpse) {
                       JOptionPane.showMessageDialog(owner.gpsExplore, gpse.getMessage(),
                                                   msg.getString("GUI.error"),
                                                   JOptionPane.ERROR_MESSAGE);
                 } 
                // Paste becomes available as soon as the clipboard is non-empty, even if this copy
                // failed and an earlier content remains.
                if(!owner.clipboard.isEmpty()) {
                    owner.pasteAction.setEnabled(true);
                } else {
                    owner.pasteAction.setEnabled(false);
                    }
              } 
             //currently do not need to deactivate validate because the object has not changed.     
          }
        }  
    //////////////////////////////////////////////////////////////////////////////////////
     /** Return to the node that was selected before following a reference
     *{@see followReferenceAction}
     */
    static class BackAction  extends AbstractAction {
        private final StructureActions owner;
        
        public BackAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            // Does nothing unless a follow-reference step left a node in the shared buffer.
            if (StructureActions.nodeReferenceBuffer == null) return;
            TreeNode[] paths = StructureActions.nodeReferenceBuffer.getPath();
            TreePath path = new TreePath(paths);
            containmentTree.setSelectionPath(path);
            containmentTree.scrollPathToVisible(path);
            // Clearing the buffer and swapping the enabled states allows exactly one back step per
            // follow.
            StructureActions.nodeReferenceBuffer = null;
            owner.followReferenceAction.setEnabled(true);
            owner.backAction.setEnabled(false);

        }
    }
//////// append _action ////////////////////////////////////////////
    /** Appends a new object after the selected one, or opens the
     *  product, bundle or subproduct dialog for appending.
     */
    static class AppendAction extends AbstractAction {
        private final StructureActions owner;
        
        public AppendAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            SwThingy currentObject = null;
            SwThingy parentObject = null;
            SwThingy newSwObj = null;
            String objectType = GPScommonConstants.BLANK;

            DefaultMutableTreeNode currentNode = null;
            DefaultMutableTreeNode parentNode = null;

            StructureTree containmentTree = owner.viewController.getCurrentTree();
            currentNode = (DefaultMutableTreeNode)
                                          containmentTree.getLastSelectedPathComponent();

            if (currentNode != null) {
                currentObject = (SwThingy) currentNode.getUserObject();
                parentNode = (DefaultMutableTreeNode) currentNode.getParent();
                objectType = currentObject.getObjectType();
                if (parentNode != null) {
                    parentObject = (SwThingy) parentNode.getUserObject();
                    List childrenList = parentObject.getChildList();
                    int index;
                    if (objectType.equals(FILESET)) {
                        // Same as insert but one place later: both the model list index and the
                        // tree child index get +1. Example: a selected object at child index 2
                        // puts the new one at 3 and moves any later siblings down.
                        newSwObj =
                              new SDFileset(GPScommonConstants.BLANK, parentObject);

                        //index is based on parent's list of children.
                        index = childrenList.indexOf(currentObject);
                        //insert into the parent list one after the selected object.
                        childrenList.add(index+1, newSwObj);
                        int selectedRow = containmentTree.getSelectionRows()[0];
                        int nodeIndex = parentNode.getIndex(currentNode);
                        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newSwObj);
                        parentNode.insert(newNode, nodeIndex+1);
                        newSwObj.setUserObject(newNode);
                        containmentTree.buildNewTree();
                        // The new fileset is selected by its own path, so the result does not
                        // depend on which rows are expanded.
                        containmentTree.setSelectionPath(new TreePath(newNode.getPath()));                                             
                        
                    } else if (objectType.equals(CATEGORY)) {
                        newSwObj = new SDCategory((String)null, parentObject);

                        //index is based on parents list of children.
                        index = childrenList.indexOf(currentObject);
                        //insert into the parents list.
                        childrenList.add(index+1, newSwObj);
                        int selectedRow = containmentTree.getSelectionRows()[0];
                        int nodeIndex = parentNode.getIndex(currentNode);
                        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newSwObj);
                        parentNode.insert(newNode, nodeIndex+1);
                        newSwObj.setUserObject(newNode);
                        containmentTree.buildNewTree();
                        // Row plus one is the new node only while the selected node is collapsed,
                        // because its visible children would otherwise occupy the rows directly
                        // below it.
                        containmentTree.setSelectionRow(selectedRow + 1); //since appending
                    } else if (objectType.equals(VENDOR)) {
                        newSwObj = new SDVendor((String)null, parentObject);
                        //index is based on parents list of children.
                        index = childrenList.indexOf(currentObject);
                        //insert into the parents list.
                        childrenList.add(index+1, newSwObj);
                        int selectedRow = containmentTree.getSelectionRows()[0];
                        int nodeIndex = parentNode.getIndex(currentNode);
                        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newSwObj);
                        parentNode.insert(newNode, nodeIndex+1);
                        newSwObj.setUserObject(newNode);
                        containmentTree.buildNewTree();                  
                        containmentTree.setSelectionRow(selectedRow + 1); //since appending
                    } else if (objectType.equals(GPSmodelSDconstants.PRODUCT)) {
                        // Dialogs get code 1, so a selected product, bundle or subproduct is
                        // dropped unless the bundle or subproduct dialog finds a parent of its own
                        // type.
                        owner.displayProductDialog(1, containmentTree);
                    } else if (objectType.equals(GPSmodelSDconstants.BUNDLE)) {
                        owner.displayBundleDialog(1, containmentTree);
                    } else if (objectType.equals(GPSmodelSDconstants.SUBPRODUCT)) {
                        owner.displaySubproductDialog(1, containmentTree);
                    }
                    // now validate
                    Action validate = owner.spbActions.getAction(5, 0);
                    validate.actionPerformed(null);
                }
            }
        }
    }
 
 //////// ADD ACTIONS /////////////////////////////////////////
    
    /** This add vendor applies to a psf or vendor and adds a vendor to the model.
     * If a vendor is selected then the vendor is created under its parent. If a
     * root  or PSF is selected it will create a first level vendor.  */
    static class AddVendorAction  extends AbstractAction {
        private final StructureActions owner;
        
        public AddVendorAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode =
                    (DefaultMutableTreeNode) containmentTree.getLastSelectedPathComponent();
            if (currentNode != null) {
                SwThingy currentSwObj = (SwThingy) currentNode.getUserObject();
                // With the PSF selected the vendor becomes its child; any other selection creates
                // a sibling under the selected node's parent, and a parentless non-PSF selection
                // creates under itself.
                if (currentSwObj.getObjectType().equals(PSF)) {
                    // do nothing. we have a root vendor
                } else {
                    // we know it is not the psf so get parent to see if it
                    // is root vendor or a second level vendor.
                    DefaultMutableTreeNode parentNode =
                            (DefaultMutableTreeNode) currentNode.getParent();
                    if (parentNode != null) {
                        currentSwObj = (SwThingy) parentNode.getUserObject();
                    }
                }
                try {
                    // Make the vendor and add it to the model.  The model
                    // does the work.  If the model returns no  errors then update
                    // the tree.
                    SwThingy swVendorObj =
                            currentSwObj.createChild(GPSmodelSDconstants.VENDOR,
                                                     null, currentSwObj);
                    containmentTree.insertNode(swVendorObj);
                    //now validate
                    Action validate = owner.spbActions.getAction(5, 0);
                    validate.actionPerformed(null);
                } catch (GPSStructureException gpse) {
                    JOptionPane.showMessageDialog(owner.gpsExplore,
                                                  new StringBuffer()
                                 .append(msg.getString("GPSExplore.createError"))
                                 .append(gpse.getMessage()).toString(),
                                  msg.getString("GPSExplore.createErrorTitle"),
                                  JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    static class AddSubproductAction extends AbstractAction {
        private final StructureActions owner;
        
        public AddSubproductAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            // Code -1 is the one value that lets the subproduct dialog keep a selected subproduct;
            // validation runs whether or not the dialog changed anything.
            owner.displaySubproductDialog(-1, containmentTree);
            // now validate
            Action validate = owner.spbActions.getAction(5, 0);
            validate.actionPerformed(null);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    /** addProductAction opens the product dialog to add a new product
     */
    static class AddProductAction extends AbstractAction {
        private final StructureActions owner;
        
        public AddProductAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }
        
        public void actionPerformed(ActionEvent e) {
           StructureTree containmentTree = owner.viewController.getCurrentTree();
           // Code -1 passes a selected product to the dialog, and anything else selected becomes
           // null.
           owner.displayProductDialog(-1, containmentTree);
           // now validate
           Action validate = owner.spbActions.getAction(5, 0);
           validate.actionPerformed(null);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    
    static class  AddPrerequisitesAction extends AbstractAction {
        private final StructureActions owner;
        
        public AddPrerequisitesAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            // Opens the fileset dialog in prerequisite mode on the fileset found at or above the
            // selection; with no selection no dialog opens, but validation still runs.
            owner.displayFilesetDialog(containmentTree, PREREQUISITES, 
                                msg.getString("FilesetDialog.titlePrereq"));
            // now validate
            Action validate = owner.spbActions.getAction(5, 0);
            validate.actionPerformed(null);
        }
    }
    
    /////////////////////////////////////////////////////////////////////////////////////
    /** addFilesetAction opens the product dialog for the selection.
     */
    static class AddFilesetAction extends AbstractAction {
        private final StructureActions owner;
        
        public AddFilesetAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
                // Opens the product dialog with code -1, the same call the add-product action
                // makes.
                owner.displayProductDialog(-1, containmentTree);
            // now validate
            Action validate = owner.spbActions.getAction(5, 0);
            validate.actionPerformed(null);
             
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    
     /** opens the file manager dialog for the selected node.
     */
    static class AddFilesAction extends AbstractAction {
        private final StructureActions owner;
        
        public AddFilesAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
                 
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            // The selected node goes straight to the file dialog; with no selection no dialog
            // opens, but validation still runs.
            owner.displayFileDialog(containmentTree);
            // now validate
            Action validate = owner.spbActions.getAction(5, 0);
            validate.actionPerformed(null);
       
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
     /**  addElementActions can only add same level items to the sw object  ..
     * bundles can only add bundles to the bundle.
     * vendor/category can only add categories or vendors to the vendor/category.
     * ancestor and requisite entries open the fileset dialog of the matching type.
     */
    static class AddElementsAction extends AbstractAction {
        private final StructureActions owner;
        
        public AddElementsAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode childNode = null;
            DefaultMutableTreeNode currentNode = null;
            DefaultMutableTreeNode parentNode = null;
            SwThingy childObject = null;
            SwThingy currentObject = null;
            SwThingy parentObject = null;
        
            currentNode = (DefaultMutableTreeNode)
                                  containmentTree.getLastSelectedPathComponent();

            if (currentNode != null) {
                currentObject = (SwThingy) currentNode.getUserObject();
                parentNode = (DefaultMutableTreeNode) currentNode.getParent();
                if (parentNode != null) {
                    parentObject = (SwThingy) parentNode.getUserObject();
                }
                if (currentNode.getChildCount() > 0) {
                    childNode = (DefaultMutableTreeNode) currentNode.getFirstChild();
                }
                 if (childNode != null) {
                     childObject = (SwThingy) childNode.getUserObject();
                 }
                // code can only add a new like object to a like
                if ((parentObject != null) && (currentObject.getObjectType().
                equals(BUNDLE) ||  parentObject.getObjectType().equals(BUNDLE)))
                {
                    // Branches are tested in order and the first match wins. A selected bundle, or
                    // a node whose parent is a bundle, opens the bundle dialog with -1; the
                    // subproduct test works the same way. Both require a parent, so the root skips
                    // them.
                    owner.displayBundleDialog(-1, containmentTree);
                }
                else if ((parentObject != null) && (currentObject.getObjectType()
                    .equals(SUBPRODUCT) ||  parentObject.getObjectType().
                    equals(SUBPRODUCT))) {                    
                    owner.displaySubproductDialog(-1, containmentTree);
                }
                else if ((currentObject.getObjectType().equals(VENDOR))) {
                    // Vendor and category reuse the dedicated add actions, which run validation
                    // themselves, so on success validation runs twice.
                    owner.addVendorAction.actionPerformed(null);
                }
                else if ((currentObject.getObjectType().equals(CATEGORY))) {
                    owner.addCategoryAction.actionPerformed(null);
                }
                else if ((currentObject.getObjectType().equals(SDDEPENDENCYSET))  &&
                    (currentObject.toString().indexOf(COREQUISITES) > -1)) {
                    // Dependency-set nodes are told apart by their toString text: if it contains
                    // the corequisite code the corequisite dialog opens, otherwise the
                    // prerequisite code is tried, so the corequisite branch wins when both appear.
                    owner.displayFilesetDialog(containmentTree, COREQUISITES,
                                     msg.getString("FilesetDialog.titleCoreq"));
                }
                else if ((currentObject.getObjectType().equals(SDDEPENDENCYSET))  &&
                    (currentObject.toString().indexOf(PREREQUISITES) > -1)) {
                    owner.displayFilesetDialog(containmentTree, PREREQUISITES,
                                    msg.getString("FilesetDialog.titlePrereq"));
                }
                else if (currentObject.getObjectType().equals(ANCESTOR)) {
                    // Nodes typed as ancestor or as one of the requisite kinds open the fileset
                    // dialog in that mode with the matching title.
                    owner.displayFilesetDialog(containmentTree, ANCESTOR, 
                                    msg.getString("FilesetDialog.titleAncestor"));
                }
                else if (currentObject.getObjectType().equals(COREQUISITES)) {
                    owner.displayFilesetDialog(containmentTree, COREQUISITES,
                                     msg.getString("FilesetDialog.titleCoreq"));
                }
                else if (currentObject.getObjectType().equals(PREREQUISITES)) {
                    owner.displayFilesetDialog(containmentTree, PREREQUISITES,
                                    msg.getString("FilesetDialog.titlePrereq"));
                }
                else if (currentObject.getObjectType().equals(EXREQUISITES)) {
                    owner.displayFilesetDialog(containmentTree, EXREQUISITES,
                                     msg.getString("FilesetDialog.titleExreq"));
                }
                else if (currentObject.getObjectType().equals("SDFileSystemNode")) {
                    // A file system node is matched by the literal type name; its root node's
                    // parent is the owning fileset, whose linked tree node goes to the file dialog
                    // and is selected again afterwards.
                    SDFileSystemNode rootNode =
                            ((SDFileSystemNode)currentObject).getRootNode();
                    SwThingy filesetObj = rootNode.getParent();
                    DefaultMutableTreeNode filesetNode =
                            (DefaultMutableTreeNode) filesetObj.getUserObject();
                    owner.displayFileDialog(filesetNode, containmentTree);
                }
                // now validate
                Action validate = owner.spbActions.getAction(5, 0);
                // Runs even when no branch matched and nothing changed.
                validate.actionPerformed(null);
            }
        }                             
    }
    ///////////////////////////////////////////////////////////////////////////////////////
     /**  opens the fileset dialog for corequisites
      */ 
    
    static class  AddCorequisitesAction extends AbstractAction {
            private final StructureActions owner;
            
            public AddCorequisitesAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
                super(text, icon);
                this.owner = owner; 
                putValue(MNEMONIC_KEY, mnemonic);
            }

            public void actionPerformed(ActionEvent e) {
                StructureTree containmentTree = owner.viewController.getCurrentTree();
                // Opens the fileset dialog in corequisite mode on the fileset at or above the
                // selection, then validates whether or not a dialog opened.
                owner.displayFilesetDialog(containmentTree, COREQUISITES,
                                           msg.getString("FilesetDialog.titleCoreq"));
                // now validate
                 Action validate = owner.spbActions.getAction(5, 0);
                validate.actionPerformed(null);
                      
            }
    }
    //////////////////////////////////////////////////////////////////////////////////
     /** is added to where  one can add a category: PSF and category itself   */
    static class AddCategoryAction  extends AbstractAction {
        private final StructureActions owner;
        
        public AddCategoryAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
            super(text, icon);
            this.owner = owner;
            putValue(MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            StructureTree containmentTree = owner.viewController.getCurrentTree();
            DefaultMutableTreeNode currentNode = null;
            SwThingy currentSwObj = null;
              
            currentNode = (DefaultMutableTreeNode)
                                     containmentTree.getLastSelectedPathComponent();
            if (currentNode != null) {
                     currentSwObj = (SwThingy) currentNode.getUserObject();
                     // Same placement rule as adding a vendor: a child of the PSF when it is
                     // selected, otherwise a sibling of the selection under its parent.
                     if (currentSwObj.getObjectType().equals(PSF)) {
                         // do nothing. we have a root category
                     } else {
                             // we know it is not the psf so get parent to see if it
                             // is root category or a second level category.
                       DefaultMutableTreeNode parentNode =
                                        (DefaultMutableTreeNode) currentNode.getParent();
                       if (parentNode != null) {
                             currentSwObj = (SwThingy) parentNode.getUserObject();
                       }
                   }
                try {
                    //Make the category and add it to the model.  The model
                    // does the work.  If the model returns no  errors then update
                    // the tree.
                    SwThingy swCategoryObj =
                            currentSwObj.createChild(GPSmodelSDconstants.CATEGORY, null, currentSwObj);
                    containmentTree.insertNode(swCategoryObj);
                    //now validate
                    Action validate = owner.spbActions.getAction(5, 0);
                    validate.actionPerformed(null);
                         
                  }  catch (GPSStructureException gpse) {
                      JOptionPane.showMessageDialog(owner.gpsExplore,
                                         new StringBuffer()
                                            .append(msg.getString("GPSExplore.createError"))
                                            .append(gpse.getMessage()).toString(),
                                         msg.getString("GPSExplore.createErrorTitle"),
                                         JOptionPane.ERROR_MESSAGE);
                     }
             }
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    /** opens the bundle dialog to add a bundle   */
    static class AddBundleAction  extends AbstractAction {
            private final StructureActions owner;
            
            public AddBundleAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
                super(text, icon);
                this.owner = owner;
                putValue(MNEMONIC_KEY, mnemonic);
            }

            public void actionPerformed(ActionEvent e) {
                StructureTree containmentTree = owner.viewController.getCurrentTree();
                // Code -1 lets the bundle dialog keep a selected bundle whose parent is not a
                // bundle; a bundle parent is still preferred.
                owner.displayBundleDialog(-1, containmentTree);
                // now validate
                Action validate = owner.spbActions.getAction(5, 0);
                validate.actionPerformed(null);   
            }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    static class  AddAncestorAction  extends AbstractAction {
            private final StructureActions owner;
            
            public AddAncestorAction(StructureActions owner, String text, ImageIcon icon, Integer mnemonic) {
                super(text, icon);
                this.owner = owner;
                putValue(MNEMONIC_KEY, mnemonic);
            }
          
            public void actionPerformed(ActionEvent e) {
                StructureTree containmentTree = owner.viewController.getCurrentTree();
                // Opens the fileset dialog in ancestor mode on the fileset at or above the
                // selection, then validates whether or not a dialog opened.
                owner.displayFilesetDialog(containmentTree, ANCESTOR, 
                                msg.getString("FilesetDialog.titleAncestor"));
                // now validate
                 Action validate = owner.spbActions.getAction(5, 0);
                validate.actionPerformed(null);
            }
    }
  
}
