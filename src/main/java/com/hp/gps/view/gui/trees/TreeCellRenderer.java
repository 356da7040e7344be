/*
 * Draws each node of a structure tree with an icon chosen from the object type of the SwThingy
 * held as the node's user object. For several types the choice also depends on the parent node's
 * object type, or on whether the object has step children. getTreeCellRendererComponent works out
 * an image path and hands it to setIcon, which loads it as a class resource and installs it as the
 * leaf, open and closed icon. The default renderer then sets up the label and selection colours.
 * The node, its parent and their types are kept in instance fields that each call overwrites, so
 * one instance renders one cell at a time.
 */
package com.hp.gps.view.gui.trees;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDDependencySet;
import com.hp.gps.model.SD.SDFileSystemNode;
import com.hp.gps.model.SwThingy;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer to display a context-sensitive different icon for each of the object types
 * Sets an icon that depends on the row's object type and then calls the super's method.
 * The method uses the row's current object type to display its corresponding icon.
 */

public class TreeCellRenderer extends DefaultTreeCellRenderer
{
  private static GPSmsg msg = new GPSmsg();
  /**
   * Working state for the cell currently being rendered; these fields are filled in by
   * getTreeCellRendererComponent and read only within that call.
   */
  private DefaultMutableTreeNode treeNode = null;
  private DefaultMutableTreeNode parentNode = null;
  private SwThingy theSwObj = null;
  private SwThingy parentObj = null;
  private String parentType = null;

  // Cached class used to look up the image resources.
  static Class gpsExploreClass;

  /** This methods sets each tree node's corresponding icon to display its object type as specific as possible
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                boolean expanded, boolean leaf, int row,
                                                boolean hasFocus)
  {
    // Cleared first so that a null value skips all of the type-based icon choices below.
    theSwObj = null;
    // Get the tree node.
    treeNode = (DefaultMutableTreeNode) value;
    // Swing may pass any node here, but the cast assumes every node is a DefaultMutableTreeNode
    // whose user object is a SwThingy.
    if (treeNode != null)
    {
      // Obtain the value of the "user" object, i.e., the non tree-specific data (visible and hidden) attributes.
      theSwObj = (SwThingy) (treeNode.getUserObject());
      // Get the parent node.
      parentNode = (DefaultMutableTreeNode) treeNode.getParent();
    }
    // Get the parent SwThingy - if parentNode is not null.
    parentObj = null;
    // The parent node's user object must also be a SwThingy, and its getObjectType result is what
    // the relationship checks below compare against.
    if (parentNode != null)
    {
      parentObj = (SwThingy) (parentNode.getUserObject());
      parentType = parentObj.getObjectType();
    }

    // Depending on the object type set a different icon.
    if (theSwObj != null)
    {
      // Each branch calls equals on getObjectType(), so a SwThingy must report a non-null type or
      // rendering throws a NullPointerException.
      if (theSwObj.getObjectType().equals(GPSmodelSDconstants.PSF))
      {
        setIcon("images/closedPSF.gif");
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.DEPOT))
      {
        // Depots and distributions share the same tag icon.
        setIcon("images/depot_tag.gif");
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.DISTRIBUTION))
      {
        setIcon("images/depot_tag.gif");
      }

      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.BUNDLE))
      {
        // A bundle that sits directly under one of the six relationship containers is drawn as an
        // arrow; elsewhere it gets the bundle icon. For example, a bundle whose parent type is
        // PREREQUISITES gets arrow.gif.
        if (parentObj != null &&
                (parentType.equals(GPSmodelSDconstants.CONTENTS) ||
                parentType.equals(GPSmodelSDconstants.ASSOCBUNDLE) ||
                parentType.equals(GPSmodelSDconstants.COREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.EXREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.PREREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.ANCESTOR)))
        {
          setIcon("images/arrow.gif");
        }
        else
        {
          setIcon("images/bundle.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.CONTENTS))
      {
        // A contents node shows play.gif when it has step children. If it has none and its parent
        // is a subproduct, it shows stop.gif; otherwise it shows the yellow square.
        if (GPSUtils.listNotEmpty(theSwObj.getStepChildList()))
        {
          setIcon("images/play.gif");
        }
        else if (parentType.equals(GPSmodelSDconstants.SUBPRODUCT))
        {
          setIcon("images/stop.gif");
        }
        else
        {
          setIcon("images/yellowSqr.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.ASSOCBUNDLE))
      {
        // Uses the same three-way rule as CONTENTS: step children, then a subproduct parent, then
        // the default.
        if (GPSUtils.listNotEmpty(theSwObj.getStepChildList()))
        {
          setIcon("images/play.gif");
        }
        else if (parentType.equals(GPSmodelSDconstants.SUBPRODUCT))
        {
          setIcon("images/stop.gif");
        }
        else
        {
          setIcon("images/yellowSqr.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.COREQUISITES))
      {
        // The requisite and ancestor types below ignore the parent and only test for step
        // children.
        if (GPSUtils.listNotEmpty(theSwObj.getStepChildList()))
        {
          setIcon("images/play.gif");
        }
        else
        {
          setIcon("images/yellowSqr.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.EXREQUISITES))
      {
        if (GPSUtils.listNotEmpty(theSwObj.getStepChildList()))
        {
          setIcon("images/play.gif");
        }
        else
        {
          setIcon("images/yellowSqr.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.PREREQUISITES))
      {
        if (GPSUtils.listNotEmpty(theSwObj.getStepChildList()))
        {
          setIcon("images/play.gif");
        }
        else
        {
          setIcon("images/yellowSqr.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.ANCESTOR))
      {
        if (GPSUtils.listNotEmpty(theSwObj.getStepChildList()))
        {
          setIcon("images/play.gif");
        }
        else
        {
          setIcon("images/yellowSqr.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.SDDEPENDENCYSET))
      {
        // A dependency set checks its own dependency step-child list rather than getStepChildList,
        // so the object must actually be an SDDependencySet or the cast fails.
        if (GPSUtils.listNotEmpty(((SDDependencySet) theSwObj).getDependencyStepChildList()))
        {
          setIcon("images/play.gif");
        }
        else
        {
          setIcon("images/yellowSqr.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.PRODUCT))
      {
        // Products, subproducts and filesets use the same six-parent arrow rule as bundles, each
        // with its own fallback icon.
        if (parentObj != null &&
                (parentType.equals(GPSmodelSDconstants.CONTENTS) ||
                parentType.equals(GPSmodelSDconstants.ASSOCBUNDLE) ||
                parentType.equals(GPSmodelSDconstants.COREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.EXREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.PREREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.ANCESTOR)))
        {
          setIcon("images/arrow.gif");
        }
        else
        {
          setIcon("images/product.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.SUBPRODUCT))
      {
        if (parentObj != null &&
                (parentType.equals(GPSmodelSDconstants.CONTENTS) ||
                parentType.equals(GPSmodelSDconstants.ASSOCBUNDLE) ||
                parentType.equals(GPSmodelSDconstants.COREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.EXREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.PREREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.ANCESTOR)))
        {
          setIcon("images/arrow.gif");
        }
        else
        {
          setIcon("images/subproduct.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.FILESET))
      {
        if (parentObj != null &&
                (parentType.equals(GPSmodelSDconstants.CONTENTS) ||
                parentType.equals(GPSmodelSDconstants.ASSOCBUNDLE) ||
                parentType.equals(GPSmodelSDconstants.COREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.EXREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.PREREQUISITES) ||
                parentType.equals(GPSmodelSDconstants.ANCESTOR)))
        {
          setIcon("images/arrow.gif");
        }
        else
        {
          setIcon("images/fileset.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.SDFILESYSTEMNODE))
      {
        // A file system node with children is always a directory. One without children is still a
        // directory when its fs type says so, so an empty directory does not show as a file.
        if (((SDFileSystemNode) theSwObj).hasChildren())
        {
          setIcon("images/directory.gif");
        }
        else if (((SDFileSystemNode) theSwObj).getFsObjectType().equals(GPSmodelSDconstants.DIRECTORY))
        {
          setIcon("images/directory.gif");
        }
        else
        {
          setIcon("images/file.gif");
        }
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.VENDOR))
      {
        // Vendor and category objects get fixed tag icons whatever their parent is.
        setIcon("images/vendor_tag.gif");
      }
      else if (theSwObj.getObjectType().equals(GPSmodelSDconstants.CATEGORY))
      {
        setIcon("images/category_tag.gif");
      }
    }

    // Invoke the parent's method after setting new icon.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

    // Return "modified" object.
    return this;
  }

  /**
   * The method performs an icon replacement.
   * @param iconName Name of the replacement icon.
   */
  private void setIcon(String iconName)
  {
    // Set the new icon.
    URL url = (gpsExploreClass == null ? (gpsExploreClass = classForName("com.hp.gps.view.gui.GPSExplore")) : gpsExploreClass).getResource(iconName);

    // getResource resolves the path relative to the GPSExplore class's package; when the image is
    // not found the renderer keeps whichever icons it already had.
    if (url != null)
    {
      ImageIcon icon = new ImageIcon(url);
      // The same icon is set for leaf, closed and open states, so expanding or collapsing a node
      // does not change its picture.
      setLeafIcon(icon);
      setClosedIcon(icon);
      setOpenIcon(icon);
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which lets
   * the lazy lookup of the cached class run inside an expression without a try block.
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
