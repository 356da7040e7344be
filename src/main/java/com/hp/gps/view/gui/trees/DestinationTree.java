package com.hp.gps.view.gui.trees;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDFileSystemNode;
import com.hp.gps.model.SwThingy;
import com.hp.gps.view.gui.dialogs.FileDialog;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.List;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
   The destination tree displays the list of selected "Destination"
   directories. The user can select, rename and delete nodes of the tree.

   @see com.hp.gps.view.gui.trees.FileMutableTreeNode
*/
public class DestinationTree extends JTree {

    static private String identR = "@(#) $Revision: 1.33 $";
    static private String identD = "$Date: 2003/11/14 17:39:27 $";

    private static GPSmsg msg = new GPSmsg();

    private DefaultTreeModel treeModel;
    private FileMutableTreeNode rootNode;
    private DefaultTreeSelectionModel selectionModel;
    private DestinationTreeCellEditor treeCellEditor;

    private FileDialog dialog;

    private Stack nodeStack = new Stack();

    private static final String FILE = GPSmodelSDconstants.FILE.intern();

    static Class gpsExploreClass;

    // CONSTRUCTOR
    
    public DestinationTree(FileMutableTreeNode rootNode, FileDialog dialog) {

	super(rootNode);
	this.dialog = dialog;
	this.rootNode = rootNode;
	// Create the model for the given root node.
	treeModel = new DestinationTreeModel(this, rootNode);

	// Allow leaf nodes to become parents if asked.
	treeModel.setAsksAllowsChildren(true);
	// tell the tree to use the new model
	setModel(treeModel);
	// add MyTreeModelListener
	treeModel.addTreeModelListener(new MyTreeModelListener());

	// Set the default selection model to DefaultTreeSelectionModel.
	selectionModel = new DefaultTreeSelectionModel();
	setSelectionModel(selectionModel);

	// put the default line style
	putClientProperty("JTree.lineStyle", "Angled");

	setShowsRootHandles(true);
	setRootVisible(true);

	// Allow nodes to be renamed.
	setEditable(true);
	
	// The tree's current renderer must be a DefaultTreeCellRenderer, or this cast throws
	// ClassCastException.
	treeCellEditor = new DestinationTreeCellEditor(
	    this, this, (DefaultTreeCellRenderer)getCellRenderer());
	setCellEditor(treeCellEditor); 
	
	// Ensure that tooltips for this component
	// are turned on!
	ToolTipManager.sharedInstance().registerComponent(this);

	// Load collapsed/expanded icons from JAR file if they can be found
	BasicTreeUI ui = (BasicTreeUI) this.getUI();
	// The GPSExplore class is loaded once and cached in the static field. The relative image path
	// resolves against that class's package.
	URL plusUrl = (gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : 
		       gpsExploreClass).getResource("images/plus.gif");
	URL minusUrl = (gpsExploreClass == null ? (gpsExploreClass = loadClass("com.hp.gps.view.gui.GPSExplore")) : 
			gpsExploreClass).getResource("images/minus.gif");

	// Icons are replaced only as a pair; if either image is absent, the look-and-feel defaults
	// stay.
	if ((plusUrl != null) && (minusUrl != null)) {
	    ImageIcon plusIcon = new ImageIcon(plusUrl);
	    ImageIcon minusIcon = new ImageIcon(minusUrl);
	    ui.setExpandedIcon(minusIcon);
	    ui.setCollapsedIcon(plusIcon);
	}

    }

    // ------------------------------------------------------------------------
    
    /**
       When this method is invoked, the JTree will be expanded such that all
       levels of the JTree are visible (all nodes are expanded).
    */
    public void expandTree() {
	expandTree(rootNode);
    }

    // ------------------------------------------------------------------------

    /**
       @param node
       @see #collapseTree(Object)
    */
    public void expandTree(Object node) {
	
	// This will cause the JTree to be expanded
	// to its maximum length.

	// Check if the node parameter isn't null
	if (node != null) {
	    // A node with no children, including an empty directory, is treated as a leaf here.
	    int childCount = treeModel.getChildCount(node);
	    
	    // If the the node is a leaf (no children).
	    if (childCount == 0) {
		// Make the node visible to all branches in the JTree.
		
		TreeNode [] pathNodes = (TreeNode []) treeModel.getPathToRoot(
		    (TreeNode) node);
		TreePath leafPath = new TreePath(pathNodes);
		expandPath(leafPath);
		// makeVisible expands every ancestor of the leaf, which is what opens the tree; expanding
		// a leaf path itself changes nothing.
		makeVisible(leafPath);
	    }
	    // Else if the node is a directory, expand all of its children.

	    else {
		for( int i = 0; i < childCount; i++) {
		    Object child = treeModel.getChild(node, i);
		    expandTree(child);
		}
	    }
	}

    }


    // ------------------------------------------------------------------------
    
    /**
       When this method is invoked, the JTree will be collapsed such that only
       the root node is visible.
    */
    public void collapseTree() {
	collapseTree(rootNode);
    }

    // ------------------------------------------------------------------------

    /**
       @param node
       Collapses the given node and all of its descendants.
       @see #expandTree(Object)
    */
    public void collapseTree(Object node) {

	// This will cause the JTree to be collapsed.
	
	// Check if the node parameter isn't null.
	if (node != null) {
	    // Children are collapsed before the node because JTree keeps descendants' expanded state
	    // and would show them open again when the node is re-expanded. The node must be a
	    // FileMutableTreeNode.
	    Enumeration e = ((FileMutableTreeNode)node).children();
	    while(e.hasMoreElements()) {
		collapseTree(e.nextElement());
	    }

	    TreeNode[] treeNodePath = ((FileMutableTreeNode)node).getPath();
	    TreePath path = new TreePath(treeNodePath);
	    collapsePath(path);
	}

    }


    // ------------------------------------------------------------------------
    
    /**
       Use this method to fetch a reference to the root node
       of the JTree.
       @see #expandTree(Object)
       @see #collapseTree(Object)       
       @return the root FileMutableTreeNode
       of the JTree data model.
    */
    public Object getRootNode() {
	return rootNode;
    }
    
    // ------------------------------------------------------------------------
    
    /**
       Use this method to fetch the name of the currently selected node in
       the JTree.
       @return A String, the name of the toString() value of the currently
       selected FileMutableTreeNode, or returns null if there is no
       currently selected node in the tree.
    */
    public String returnCurrentObjectName() {

	String name = null;
	FileMutableTreeNode anchorNode =
	    (FileMutableTreeNode) getLastSelectedPathComponent();
	
	if (anchorNode != null) {
	    name = anchorNode.toString();
	}
	
	return name;
    }

    // ------------------------------------------------------------------------
    
    /**
       This method assists the tool tip manager in setting the tool tip
       text location relative to the mouse pointer.
       @param me the MouseEvent for the tool tip.
       @return A Point, the mouse pointer location.
    */
    public Point getToolTipLocation(MouseEvent me) {
	// Places the tooltip at the pointer instead of the default location.
	return me.getPoint();
    }

    // ------------------------------------------------------------------------

    public void initializeRecursiveAdd(FileMutableTreeNode node) {
	// Must be called before processHierarchy or addDirectoryPath, because with an empty stack
	// their peek() throws EmptyStackException. The given node becomes the parent of the top-level
	// entries.
	nodeStack = new Stack();
	nodeStack.push(node);	    
    }

    // ------------------------------------------------------------------------
    
    public void processHierarchy(Object [] hierarchy) {

	for (int i = 0; i < hierarchy.length; i++) {
	    SwThingy currentObject = (SwThingy) hierarchy[i];
	    List childList = currentObject.getChildList();
		
	    // Nodes are attached with add(), not through treeModel, so no model events fire;
	    // reloadModel refreshes the view.
	    FileMutableTreeNode node = new
		FileMutableTreeNode(currentObject);
	    FileMutableTreeNode currNode = (FileMutableTreeNode)
		nodeStack.peek();
	    currNode.add(node);

	    // A DIRECTORY type, matched either by reference or by equals, lets the node hold children;
	    // any other type makes it a leaf.
	    if (((SDFileSystemNode) currentObject).getFsObjectType()
		== GPSmodelSDconstants.DIRECTORY) {
		node.setAllowsChildren(true);
	    }
	    else if (((SDFileSystemNode) currentObject).getFsObjectType().equals(
		GPSmodelSDconstants.DIRECTORY)) {
		node.setAllowsChildren(true);
	    }
	    else {
		node.setAllowsChildren(false);
	    }

	    // Re-sorts both the parent's tree children and its model child list after every add.
	    currNode.sort();
	    // Links the model object to its tree node; addDirectoryPath reads this link to reuse
	    // existing nodes.
	    currentObject.setUserObject(node);	
	    // Each push is matched by the pop below, so on return the stack holds what it held before.
	    nodeStack.push(node);
		
	    if (childList != null && !childList.isEmpty()) {
		// A toArray copy is walked because sort() reorders this same child list as nodes are added
		// under it.
		processHierarchy(childList.toArray());
	    }
		
	    nodeStack.pop();
	}	
    }

    // ------------------------------------------------------------------------
    
    /**
       Adds the given directory hierarchy to the tree below the node on top
       of the node stack. Newly created nodes are marked as directories and
       selected.
    */
    public void addDirectoryPath(List hierarchy) {

	FileMutableTreeNode swThingyUserObj = null;

	for (int i = 0; i < hierarchy.size(); i++) { 
	    SwThingy currentObject = (SwThingy) hierarchy.get(i);
	    List childList = currentObject.getChildList();
	    
	    // Correlate the SwThingy with a tree node.
	    // ##############################################
	    
	    // Check whether the SwThingy already has a tree node.
	    swThingyUserObj = (FileMutableTreeNode)
		currentObject.getUserObject();
	    
	    FileMutableTreeNode node;
	    // If not, create a new node and save it as the userObject.
	    if (swThingyUserObj == null) {
		
		// New entries are given DIRECTORY type and may hold children; reused nodes keep their
		// type.
		node = new FileMutableTreeNode(currentObject);
		currentObject.setUserObject(node);
		((SDFileSystemNode) currentObject).setFsObjectType(
		    GPSmodelSDconstants.DIRECTORY);
		node.setAllowsChildren(true);

	    }
	    // Otherwise reuse the existing node.
	    else {
		// A reused node is moved: add() detaches it from its old parent and appends it last under
		// the node on top of the stack.
		node = swThingyUserObj;
	    }

	    // ###########################################
	    
	    // The node on top of the stack is the parent of the current node.
	    FileMutableTreeNode currNode = (FileMutableTreeNode) nodeStack.peek();
	    // Add the current FileMutableTreeNode to the tree.
	    currNode.add(node);

	    // Only newly created nodes are selected. Each selection replaces the previous one, so the
	    // last new node ends up selected.
	    if (swThingyUserObj == null) {
		this.setSelectionPath(new TreePath(node.getPath()));
	    }

	    // The current node becomes the parent for its children.
	    nodeStack.push(node);
	    
	    // Recursively call this method, parsing additional levels of
	    // the SwThingy's hierarchy.
	    if (childList != null && !childList.isEmpty()) {
		addDirectoryPath(childList);
	    }

	    // Restore the previous parent.
	    nodeStack.pop();
	}	
    }

    // ------------------------------------------------------------------------
    
    /**
       Add child to the currently selected node, or to the root if
       nothing is selected.
       @param child
       @return the inserted node
       @see #removeCurrentNode(FileMutableTreeNode)
    */
    public FileMutableTreeNode addObject(Object child) {
	
	FileMutableTreeNode parentNode = null;
	TreePath parentPath = getSelectionPath();
	
	if (parentPath == null) {
	    parentNode = rootNode;
	}
	else {
	    parentNode = (FileMutableTreeNode)
		(parentPath.getLastPathComponent());
	}
	
        // Passing true scrolls the new node into view; the two-argument form does not scroll.
        return addObject(parentNode, child, true);
    }

    // ------------------------------------------------------------------------
    
    /**
       Add child to the provided parent node.
       @param parent
       @param child
       @return the inserted node
       @see #removeCurrentNode(FileMutableTreeNode)
    */
    public FileMutableTreeNode addObject(FileMutableTreeNode parent, Object child) {
	return addObject(parent, child, false);
    }

    // ------------------------------------------------------------------------
    
    /**
       Add child to the provided parent node. If shouldBeVisible is true,
       scroll the node path to visible.
       @param parent
       @param child
       @param shouldBeVisible if true, scroll node path to be visible.
       @return the inserted node
       @see #removeCurrentNode(FileMutableTreeNode)
    */
    public FileMutableTreeNode addObject(FileMutableTreeNode parent,
					 Object child,
					 boolean shouldBeVisible) {
	
	FileMutableTreeNode childNode = new FileMutableTreeNode(child);

	// A null parent falls back to the root.
	if (parent == null) {
	    parent = rootNode;
	}

        // Inserting through the model notifies the tree. The child goes last, and
        // FileMutableTreeNode.insert marks the parent explored.
        treeModel.insertNodeInto(childNode, parent,
				 parent.getChildCount());

        // Make sure the user can see the lovely new node.
        if (shouldBeVisible) {
	    scrollPathToVisible(new TreePath(childNode.getPath()));
        }

	return childNode;
    }

    // ------------------------------------------------------------------------
    
    /**
       Remove the given FileMutableTreeNode from the JTree. The root node
       cannot be removed; an error message is shown instead.
       @see #addObject(FileMutableTreeNode, Object, boolean)
    */
    public void removeCurrentNode(FileMutableTreeNode currentNode) {
        if (currentNode != null) {
	    MutableTreeNode parent = (MutableTreeNode) (currentNode.getParent());
	    // A node without a parent, such as the root, is not removed; an error dialog is shown
	    // instead. A null node does nothing.
	    if (parent == null) {
		JOptionPane.showMessageDialog(this,
					      msg.getString("DestinationTree.noRootDir"),
					      msg.getString("DestinationTree.deletionDirErr"),
					      JOptionPane.ERROR_MESSAGE);
	    }
	    else {
		treeModel.removeNodeFromParent(currentNode);
	    }
	}
    }

    // ------------------------------------------------------------------------
    
    /**
       This method causes the reloading of the data model used by the JTree.
    */
    public void reloadModel() {
	treeModel.reload();
    }

    // ------------------------------------------------------------------------


    static Class loadClass(String className) {
	
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    // The checked exception becomes an Error, so a missing class makes the constructor fail.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // DESTINATION TREE CELL EDITOR ===========================================

    
    static class DestinationTreeCellEditor extends DefaultTreeCellEditor {

	JTree destTree;
	int lastRow;
	long lastClick; 

	public DestinationTreeCellEditor(DestinationTree destinationTree, JTree t, DefaultTreeCellRenderer r) {
	    super(t, r);
	    lastRow = -1;
	    lastClick = 0;
			
	    destTree = t;
	}

	// Editing starts on a single click on an already selected row
	// (other than the root) more than a second after it was selected.
	public boolean isCellEditable(EventObject evt) {
            if (evt instanceof MouseEvent) {
 		MouseEvent mEvt = (MouseEvent)evt;
 		int row = destTree.getRowForLocation(mEvt.getX(), mEvt.getY()); 
                // Clicks with a click count above 1, such as double clicks, never start editing.
                if (mEvt.getClickCount() == 1) {
 		    // A first click on a row only records the row and the time, so selecting a row never
 		    // opens the editor.
 		    if (row != lastRow) { 
 			lastRow = row; 
			lastClick = System.currentTimeMillis();
 			return false; 
		    }
 		    else if ((System.currentTimeMillis() - lastClick) > 1000 && row != 0) { 
			// Resetting the state makes the click after an edit count as a fresh first click.
			lastRow = -1;
			lastClick = 0;
 			prepareForEditing();
                        mEvt.consume();
			return true;
		    }
 		    else {
 			return false; 
		    }
		}
 	    }
 	    // Keyboard and other non-mouse events never start editing.
 	    return false;	
	}
    }


    // ==========================================================================
    // DESTINATION TREE MODEL ===================================================
    
    @SuppressWarnings("serial")
    static class DestinationTreeModel extends DefaultTreeModel {

	private final DestinationTree destinationTree;

        public DestinationTreeModel(DestinationTree destinationTree, FileMutableTreeNode root)
        {
	    super(root);
	    this.destinationTree = destinationTree;
	}

	/**
	 * Overrides the default so the edited String never replaces the node's SwThingy user object.
	 * The rename goes through the dialog instead, and nothing happens when the text is unchanged.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) 
	{
	    FileMutableTreeNode node = (FileMutableTreeNode)path.getLastPathComponent();

	    if (!newValue.equals(node.toString())) {
		destinationTree.dialog.editDestinationName(
		    (String) newValue, node);
		// Fires a change event so the renamed node is redrawn with its new text.
		nodeChanged(node);
	    }
	}
    }

    // ==========================================================================
    // MY TREE MODEL LISTENER ===================================================

    
    class MyTreeModelListener implements TreeModelListener {

	public void treeNodesChanged(TreeModelEvent e) {

	    
	    FileMutableTreeNode node;
	    node = (FileMutableTreeNode) (e.getTreePath().getLastPathComponent());

	    /*
	     * If the event lists children, then the changed
	     * node is the child of the node we've already
	     * gotten.  Otherwise, the changed node and the
	     * specified node are the same.
	     */
	    
	    int index = (e.getChildIndices())[0];
	    if(node != null) {
		node = (FileMutableTreeNode) (node.getChildAt(index));
	    }

 	}

	
	public void treeNodesInserted(TreeModelEvent e) {
	}

	public void treeNodesRemoved(TreeModelEvent e) {
	}

	public void treeStructureChanged(TreeModelEvent e) {
	}

    }

}
