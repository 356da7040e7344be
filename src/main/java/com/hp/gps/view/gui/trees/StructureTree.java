package com.hp.gps.view.gui.trees;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree view of a SwThingy hierarchy. Each tree node holds a SwThingy as its user object, and the
 * builder methods also store the node on the SwThingy through setUserObject, so either side can be
 * reached from the other.
 */
public class StructureTree extends JTree
{
  private static GPSmsg msg = new GPSmsg();

  private DefaultTreeModel       treeModel;
  private DefaultMutableTreeNode rootNode;
  private DefaultTreeSelectionModel selectionModel;
  private TreeCellRenderer       treeCellRenderer;
  private final Color              DEFAULT_SELECTION_COLOR;

  private Stack nodeStack;

  // Cached class used to look up the image resources.
  static Class gpsExploreClass;

  /**
   * Creates a tree with the given root node.
   * The flag indicates if the root node is visible.
   */
  public StructureTree(DefaultMutableTreeNode rootNode, boolean rootIsVisible)
  {
    // The super method will use the DefaultTreeModel to build the tree
    super(rootNode);
    this.rootNode = rootNode;

    // Create the DefaultTreeModel used by the super.
    treeModel = new DefaultTreeModel(rootNode);
    // A node is a leaf when it has no children, regardless of whether it allows children.
    treeModel.setAsksAllowsChildren(false);
    setModel(treeModel);

    // Register a listener that listens to changes in the tree.
    treeModel.addTreeModelListener(new MyTreeModelListener());

    // Establish the selection model.
    selectionModel = new DefaultTreeSelectionModel();
    setSelectionModel(selectionModel);

    // Leave Ctrl+X, Ctrl+C and Ctrl+V to the Structure menu's accelerators.
    setTransferHandler(null);

    // Set the line style used to connect nodes with their children.
    putClientProperty("JTree.lineStyle", "Angled");

    // Creates the root's node handle (the root's expansion/colapsing symbol).
    this.setShowsRootHandles(true);

    // Determine if the root node label should be displayed.
    this.setRootVisible(rootIsVisible);

    // Create and set the renderer to use changing icons based on objectType.
    treeCellRenderer = new TreeCellRenderer();
    this.setCellRenderer(treeCellRenderer);
    // This is read after the renderer is installed, so setDefaultSelectionColor can restore the
    // renderer's original colour after setSelectionColor has changed it.
    DEFAULT_SELECTION_COLOR =
            treeCellRenderer.getBackgroundSelectionColor();

    // Create and set the custom expandIcon and collapseIcon.
    BasicTreeUI ui = (BasicTreeUI) this.getUI();
    // The class is loaded once and cached in a static field. The relative name "images/plus.gif"
    // is resolved against that class's package. If the class is missing, a NoClassDefFoundError is
    // thrown from the constructor.
    URL plusUrl = (gpsExploreClass == null ? (gpsExploreClass = classForName("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass).getResource("images/plus.gif");
    URL minusUrl = (gpsExploreClass == null ? (gpsExploreClass = classForName("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass).getResource("images/minus.gif");
    // Both icons are replaced or neither is, so the expand and collapse symbols stay a matched
    // pair. If either image is missing, the look-and-feel defaults remain.
    if ((plusUrl != null) && (minusUrl != null))
    {
      ImageIcon plusIcon = new ImageIcon(plusUrl);
      ImageIcon minusIcon = new ImageIcon(minusUrl);
      ui.setExpandedIcon(minusIcon);
      ui.setCollapsedIcon(plusIcon);
    }
  }

  /**
   * Switches the selection background to a fixed pale colour and repaints the whole tree at once,
   * so the change shows before the next event.
   */
  public void setSelectionColor()
  {
    treeCellRenderer.setBackgroundSelectionColor(new Color(235, 235, 255));
    Dimension size = getSize();
    paintImmediately(0, 0, size.width, size.height);
  }

  public void setDefaultSelectionColor()
  {
    treeCellRenderer.setBackgroundSelectionColor(DEFAULT_SELECTION_COLOR);
    Dimension size = getSize();
    paintImmediately(0, 0, size.width, size.height);
  }

  /**
   * Expands all the nodes of the tree, starting from the root node.
   */
  public void expandTree()
  {
    expandTree(rootNode);
  }

  /**
   * Recursive method to expands all the descendants of a node.
   * If the node has no children, expand the path up to the root
   */
  public void expandTree(Object node)
  {
    // Nothing to expand for a null node.
    if (node != null)
    {
      // Look for this node's children.
      int childCount = treeModel.getChildCount(node);
      // Because asksAllowsChildren is false, any node without children counts as a leaf here.
      // expandPath has no effect on a leaf path, so makeVisible is what expands all of its
      // ancestors.
      if (childCount == 0)
      {
        // This is not a parent.  Build an array of the nodes comprising the tree path
        // leading to this node.
        TreeNode[] pathNodes = (TreeNode[]) treeModel.getPathToRoot((TreeNode) node);
        TreePath leafPath = new TreePath(pathNodes);
        // Expand the entire tree path.
        expandPath(leafPath);
        makeVisible(leafPath);
        return;
      }
      else
      {
        // This node is a parent.  Recurse through its children.
        for (int i = 0; i < childCount; i++)
        {
          Object child = treeModel.getChild(node, i);
          // Expand the node's children.
          expandTree(child);
        }
      }
    }
  }

  /**
   * Collapse all the nodes of the tree, starting from the root node.
   */
  public void collapseTree()
  {
    collapseTree(rootNode);
  }

  /**
   * Recursive method to collapse all the nodes of a tree.
   * @param node A node in the tree whose descendants will be collapsed.
   */
  public void collapseTree(Object node)
  {
    // Nothing to collapse for a null node.
    if (node != null)
    {
      // Process this node's children, if any.
      Enumeration e = ((DefaultMutableTreeNode) node).children();
      // Children are collapsed before their parent. JTree expands every ancestor of a path it
      // collapses, so handling the parent first would reopen it.
      while (e.hasMoreElements())
      {
        collapseTree(e.nextElement());
      }
      // Collapse this node.
      TreeNode[] treeNodePath = ((DefaultMutableTreeNode) node).getPath();
      TreePath path = new TreePath(treeNodePath);
      collapsePath(path);
    }
  }

  // ===============================================================================
  // GETTERS and SETTERS
  // ===============================================================================

  public DefaultMutableTreeNode getRootNode()
  {
    return rootNode;
  }

  /**
   * Tooltips appear at the mouse position rather than at the default location.
   */
  public Point getToolTipLocation(java.awt.event.MouseEvent me)
  {
    return me.getPoint();
  }

  // ===============================================================================
  /**
   * Convenience method to add a new node representing an object to the tree.
   * Add it as the last child of the currently selected node (if there is one);
   * else, add it as the last child of the tree's root.
   * @param child an object to represent by a tree node.
   */
  public DefaultMutableTreeNode addObject(Object child)
  {
    DefaultMutableTreeNode parentNode = null;
    TreePath parentPath = getSelectionPath();

    // With no selection the root is used. With several selections, the first selected path is
    // used.
    if (parentPath == null)
    {
      parentNode = rootNode;
    }
    else
    {
      parentNode = (DefaultMutableTreeNode) (parentPath.getLastPathComponent());
    }

    return addObject(parentNode, child, true);
  }

  /**
   * Adds the specified parent/child node to this tree without scrolling to it.
   * The method invokes the model's insertNodeInto method.
   *
   * @param parent the specified parent node
   * @param child a child node to be inserted
   * @see #removeCurrentNode
   */
  public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child)
  {
    return addObject(parent, child, false);
  }

  /**
   * If the "shouldBeVisible" flag is true, it invokes scrollPathToVisible.
   */
  public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child, boolean shouldBeVisible)
  {
    // A null parent means the root. Inserting at index childCount appends the node, and going
    // through insertNodeInto fires the insert event that updates the view.
    DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);

    // Default to the root node.
    if (parent == null) parent = rootNode;

    // Insert the child node beneath the parent node as the last child node.
    treeModel.insertNodeInto(childNode, parent, parent.getChildCount());

    // Scroll the tree to show the childNode.
    if (shouldBeVisible)
      scrollPathToVisible(new TreePath(childNode.getPath()));

    return childNode;
  }

  /**
   * Removes the currently selected node(s).
   */
  public void removeNodes()
  {
    // Returns an array of all the nodes in the currently selected paths.
    TreePath[] paths = getSelectionPaths();
    if (paths == null)
      return;
    removeNodes(paths);
  }

  public void removeNodes(TreePath[] paths)
  {
    // The object is removed from its SwThingy parent first. A GPSStructureException from
    // destroyChild is swallowed, and the tree node is still removed.
    for (int indx = 0; indx < paths.length; indx++)
    {
      // Do for all currently selected nodes.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[indx].getLastPathComponent();
      SwThingy swObj = null;
  
      if (node != null)
      {
        // Get the tree's associated SwThingy object.
        swObj = (SwThingy) node.getUserObject();
  
        // Remove it from its parent in the model.
        SwThingy swParent = swObj.getParent();
        if (swParent != null)
        {
          try
          {
            swParent.destroyChild(swObj);
          }
          catch (GPSStructureException gpse)
          {
          }
        }
        // Remove it from the GUI tree.
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
        // The root has no parent and is skipped, since removeNodeFromParent throws
        // IllegalArgumentException for a parentless node.
        if (parentNode != null)
          treeModel.removeNodeFromParent(node);
      }
    }
  }

  /**
   * Removes the currently selected node. <p>
   *
   * The method uses the current selection path to remove the current node from the tree.
   */
  public void removeCurrentNode()
  {
    // Returns the path to the selected node.
    TreePath currentSelection = getSelectionPath();
    // Only the tree node is removed here. The SwThingy model is left unchanged, unlike in
    // removeNodes.
    if (currentSelection != null)
    {
      // Get the selected node.
      DefaultMutableTreeNode currentNode =
              (DefaultMutableTreeNode) (currentSelection.getLastPathComponent());

      // Get the selected node's parent.
      MutableTreeNode parent =
              (MutableTreeNode) (currentNode.getParent());

      if (parent != null)
      {
        // Remove the current node
        treeModel.removeNodeFromParent(currentNode);
        return;
      }
    }
  }

  /**
   * Removes the child node from the tree.
   * The method invokes removeNodeFromParent method of the model to remove the child node.
   */
  public void removeChild(DefaultMutableTreeNode childNode)
  {
    // Remove the child node.
    treeModel.removeNodeFromParent(childNode);
  }

  /**
   * Reloads the model of this tree.
   * The method invokes the model's reload method.
   */
  public void reloadModel()
  {
    // Rebuild structure
    treeModel.reload();
  }


  /**
   * Prepares the node stack used by the recursive add methods, starting at the given node.
   */
  public void initializeRecursiveAdd(DefaultMutableTreeNode node)
  {
    nodeStack = new Stack();
    nodeStack.push(node);
  }


  /**
   * Recursive method that creates new tree nodes for the given objects and their children.
   */
  public void processHierarchy(Object[] hierarchy)
  {
    // Requires initializeRecursiveAdd to have run first. Nodes are attached with add(), not
    // through treeModel, so no model events fire and the caller must reload afterwards. Each push
    // is matched by a pop, so the stack returns to its starting depth.
    for (int i = 0; i < hierarchy.length; i++)
    {

      SwThingy currentObject = (SwThingy) hierarchy[i];

      // Get the currentObject's stepChildList.
      List stepChildList = currentObject.getStepChildList();
      // Get the currentObject's child models.
      List childList = currentObject.getChildList();

      // Build a new node for the currentObject.
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(currentObject);
      // Get the current parent node.
      DefaultMutableTreeNode currNode = (DefaultMutableTreeNode) (nodeStack.peek());
      // Add the new node to the tree.

      currNode.add(node);


      // Links the object to its node. insertNode and buildTreeFromModel later find the node
      // through this link.
      currentObject.setUserObject(node);
      // Push newly minted node onto the stack.
      nodeStack.push(node);

      // Recurse through the children.
      if (GPSUtils.listNotEmpty(childList))
        processHierarchy(childList.toArray());

      // Step children are added after the real children, as plain leaves. They are not linked back
      // through setUserObject.
      if (GPSUtils.listNotEmpty(stepChildList))
      {
        for (int j = 0; j < stepChildList.size(); j++)
        {
          SwThingy currentStepObj = (SwThingy) stepChildList.get(j);
          // Add the step children as leaf nodes.
          DefaultMutableTreeNode stepNode = new DefaultMutableTreeNode(currentStepObj);
          node.add(stepNode);
        }
      }
      // Pop previous node from the stack.
      nodeStack.pop();
    }
  }


  /**
   * Recursive method to add nodes to the tree, reusing the nodes stored on the objects.
   */
  public void buildTreeFromModel(List hierarchy)
  {
    // Nodes found through getUserObject are reused. add() detaches a reused node from its old
    // parent before attaching it, and removeAllChildren clears its old children and step leaves,
    // which are then rebuilt. Like processHierarchy, this needs initializeRecursiveAdd first and
    // fires no model events.
    for (int i = 0; i < hierarchy.size(); i++)
    {

      SwThingy currentObject = (SwThingy) hierarchy.get(i);

      List stepChildList = currentObject.getStepChildList();
      // Get the currentObject's child models.
      List childList = currentObject.getChildList();

      // Reuse the currentObject's node, if it has one.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) currentObject.getUserObject();
      if (node == null) // a new treenode gets made (in the case of an add row)
      {
        node = new DefaultMutableTreeNode(currentObject);
        currentObject.setUserObject(node);
      }
      // Remove any leaf nodes already there, since they could need updating
      node.removeAllChildren();

      // Get the current parent node.
      DefaultMutableTreeNode currNode = (DefaultMutableTreeNode) (nodeStack.peek());
      // Add the new node to the tree.
      currNode.add(node);

      // Push newly minted node onto the stack.
      nodeStack.push(node);

      // Recurse through the children.
      if ((childList != null) && !childList.isEmpty())
        buildTreeFromModel(childList);

      if ((stepChildList != null) && !stepChildList.isEmpty())
      {
        for (int j = 0; j < stepChildList.size(); j++)
        {
          SwThingy currentStepObj = (SwThingy) stepChildList.get(j);
          // Add the step children as leaf nodes.
          DefaultMutableTreeNode stepNode = new DefaultMutableTreeNode(currentStepObj);
          node.add(stepNode);
        }
      }
      // Pop previous node from the stack.
      nodeStack.pop();
    }
  }


  /**
   * The root's user object must be a SwThingy. The root is emptied and refilled from the model,
   * then reloaded with the previous expansion state kept.
   */
  public void buildNewTree()
  {
    rootNode.removeAllChildren();
    initializeRecursiveAdd(rootNode);
    buildTreeFromModel(((SwThingy) rootNode.getUserObject()).getChildList());
    rebuildTree();
  }

  /**
   * Reloads the model and re-expands the paths that were expanded before.
   */
  public void rebuildTree()
  {
    // Expanded paths are captured before reload, because reload fires a structure change that
    // drops JTree's expansion state. They can be re-expanded afterwards only because
    // buildTreeFromModel reuses the same node objects. getExpandedDescendants returns null when
    // the root itself is not expanded.
    Enumeration expanded = getExpandedDescendants(new TreePath(rootNode.getPath()));
    reloadModel();
    while (expanded != null && expanded.hasMoreElements())
    {
      TreePath test = ((TreePath) expanded.nextElement());
      expandPath(test);
    }
  }

  /**
   * Searches and lists all objects in the tree whose labels contain a search string.
   * @param searchString The text to look for in each tree node's label.
   * @return The search results in the form of a list of matching treenode user objects.
   */
  public List findPath(String searchString)
  {
    // The result mixes types. It holds the matching SwThingy objects, or a single message String
    // when nothing matched. Matching is a case-sensitive substring test, so an empty search string
    // matches every node, including the root. An object found in several nodes is listed once.
    ArrayList searchList = new ArrayList();
    // Roam all of the tree.
    Enumeration e = getRootNode().breadthFirstEnumeration();
    while (e.hasMoreElements())
    {
      // Get a treenode and its associated "user" object.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
      Object treeObject = node.getUserObject();

      // Search for the target in the tree node's label.
      if (node.toString().indexOf(searchString) >= 0)
      {
        // Add the tree node user object only if it
        // is not already in the list of search results.
        if (!searchList.contains((SwThingy) treeObject))
          searchList.add((SwThingy) treeObject);
      }
    }
    // If the search is unsuccessful, add a descriptive message to the list.
    if (GPSUtils.listIsEmpty(searchList))
      searchList.add(msg.getString("FindDialog.noResults"));

    return searchList;
  }

  class MyTreeModelListener implements TreeModelListener
  {
    public void treeNodesChanged(TreeModelEvent e)
    {
      DefaultMutableTreeNode node;
      node = (DefaultMutableTreeNode)
              (e.getTreePath().getLastPathComponent());

      /*
       * If the event lists children, then the changed
       * node is the child of the node we've already
       * gotten.  Otherwise, the changed node and the
       * specified node are the same.
       */

      try
      {
        // getChildIndices() is null when the changed node is the root. The NullPointerException is
        // caught, and node then stays as the path's last component.
        int index = e.getChildIndices()[0];
        node = (DefaultMutableTreeNode) (node.getChildAt(index));
      }
      catch (NullPointerException exc)
      {
      }
    }

    public void treeNodesInserted(TreeModelEvent e)
    {
    }

    public void treeNodesRemoved(TreeModelEvent e)
    {
    }

    public void treeStructureChanged(TreeModelEvent e)
    {
    }

  }


  /**
   * Inserts/reinserts a node in the tree.
   */
  public DefaultMutableTreeNode insertNode(SwThingy newSwObj)
  {
    // newSwObj must already be in its parent's child list, and that parent must already have a
    // tree node. Real children come before step leaves, so the model index is also the node index.
    if (newSwObj == null)
      return null;

    SwThingy sibling = newSwObj.getPreviousSibling();
    int newSwObjIndex = (newSwObj.getParent().getChildList()).indexOf(newSwObj);
    if (sibling == null)
      sibling = (SwThingy) (newSwObj.getParent().getChildList()).get(0);

    DefaultMutableTreeNode newNode = null;
    DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) (newSwObj.getParent().getUserObject());
    DefaultMutableTreeNode sibUserObj = (DefaultMutableTreeNode) sibling.getUserObject();

    newNode = new DefaultMutableTreeNode(newSwObj);
    // Add the new node to the parent's children.
    parentNode.insert(newNode, newSwObjIndex);
    // Linking both ways makes buildNewTree reuse newNode rather than replace it. That keeps
    // newNode attached to the rebuilt tree for the path steps below.
    newSwObj.setUserObject(newNode);
    newNode.setUserObject(newSwObj);

    // The insert above bypasses the model, so a full rebuild and reload brings the view up to
    // date.
    buildNewTree();

    if (newNode != null)
    {
      // Selected newNode for expanding tree.
      TreeNode[] paths = newNode.getPath();
      TreePath path = new TreePath(paths);
      expandPath(path);
      setSelectionPath(path);
      scrollPathToVisible(path);
    }
    return newNode;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can be
   * used inside a field expression.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}
