package com.hp.gps.view.gui.trees;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.view.gui.SPBFile;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
   A tree node for filesystem objects. Adds support for
   .isExplored() and .explore() functions.
   It is a DefaultMutableTreeNode where the userObject is an SPBFile
   instance.
*/
public class FileNode extends DefaultMutableTreeNode {
    private static String identR = "@(#) $Revision: 1.14 $";
    private static String identD = "$Date: 2004/03/29 17:54:10 $";

    private boolean explored = false;
    private static final boolean FILE  = false;
    private static final boolean DIRECTORY = true;

    private String dirSep;
    
    ///////////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    ///////////////////////////////////////////////////////////////////
    
    public FileNode(SPBFile file) {
        setUserObject(file);
        // This separator is used only when explore() rebuilds a path.
        String osname = System.getProperty("os.name").toUpperCase();
        if (osname.indexOf("WINDOWS") != -1)
            dirSep = "\\";
        else
            dirSep = "/";
    }
    
    ///////////////////////////////////////////////////////////////////
    //
    // Public instance methods
    //
    ///////////////////////////////////////////////////////////////////

    /**
       Adds the node as before, but now re-sorts the defined order.
       See Java docs for DefaultMutableTreeNode for details.
       @param newChild the MutableTreeNode to add
       @param childIndex the index at which to insert it
    */
    public void insert(MutableTreeNode newChild, int childIndex) {
        super.insert(newChild, childIndex);
        // Every insertion re-sorts the children, directories first and then by case-insensitive
        // name, so the index passed in is not kept.
        Collections.sort(children, nodeComparator);
    }
    
    /**
       Only directories allow children.
       @return boolean true if this node is a directory
    */
    public boolean getAllowsChildren() {
        // Directory status comes from the SPBFile, so setAllowsChildren has no effect on these
        // nodes.
        return isDirectory();
    }

    /**
       Anything that isn't a directory is a leaf in this tree.
       @return boolean true if this node is a file
    */
    public boolean isLeaf() {
        return !isDirectory();
    }
    
    /**
       @return SPBFile the file at this node.
    */
    public SPBFile getFile() {
        return (SPBFile) getUserObject();
    }
    
    /**
       @return boolean true is the node has been explored
    */
    public boolean isExplored() {
	return explored;
    }

    /**
       @return boolean true if the node contains a directory
    */
    public boolean isDirectory() {
        SPBFile file = getFile();
	return file.isDirectory();
    }

    /**
       @return String the filename at this node
    */
    public String toString() {
        SPBFile file = (SPBFile) getUserObject();
        String filename = file.toString();

        // An empty name shows as DIR_SEP, as does a name equal to DIR_SEP.
        if (GPSUtils.stringIsEmpty(filename)) {
           return GPScommonConstants.DIR_SEP;
        }
        else if (filename.equals(GPScommonConstants.DIR_SEP)) {
           return filename;
        }
        
        // Only a trailing '/' is removed, then the part after the host's last separator is shown.
        // On Windows, "C:\dir\sub" shows "sub", or "sub (t)" with link name "(t)".
        if (GPSUtils.stringNotEmpty(filename) && 
            filename.charAt(filename.length() - 1) == '/')
            filename = filename.substring(0, filename.length() - 1);
        
        int index;
        if (System.getProperty("os.name").toUpperCase()
                .indexOf("WINDOWS") != -1)
            index = filename.lastIndexOf("\\");
        else
            index = filename.lastIndexOf(GPScommonConstants.DIR_SEP);

        String linkName = null;
        
        if (file.isLink()) {
            linkName = file.getLinkName();
        }
        
        if (index != -1)
            if (GPSUtils.stringNotEmpty(linkName))
                return filename.substring(index + 1) + " " + linkName;
            else 
                return filename.substring(index + 1);
        else {
            if (GPSUtils.stringNotEmpty(linkName))
                return filename + " " + linkName;
            else 
                return filename;
        }
    }
 
    /**
       Discover new nodes below this one. Adds the new nodes to this
       node's list of children and updates this node's "explored" status
       attribute. Errors while listing the directory are ignored, so
       the node is then marked explored without children.
    */
    public void explore() {
        if (!isExplored()) {
            SPBFile file = getFile();
            List children = null;
            try {
                String path = null; 
                
                // Below the root, the path is rebuilt from the root's name plus each node's name
                // down to this one; paths[0] is the root, so the loop starts at 1. With "/" as
                // dirSep, root "/data", then "a", then "b" gives "/data/a/b".
                if (getLevel() > 0) {
                   DefaultMutableTreeNode root = 
                       (DefaultMutableTreeNode) getRoot();
                   
                   SPBFile rootObj = (SPBFile) root.getUserObject();
                   TreeNode[] paths = getPath();
                   path = rootObj.toString(); 
                   for (int i = 1; i < paths.length; i++) {
                      path = path + dirSep
                          + ((DefaultMutableTreeNode) paths[i]).getUserObject();
                   }
                } else 
                   path = file.toString();
                
                // IO and structure errors are ignored; children then stays null and the node ends
                // up explored with no children.
                children = (List) ModelManager.getInstance().lsCommand(path);
            } catch (IOException ioe) {
            }
            catch (GPSStructureException gpse) {
            }
            
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    String fileName = (String) children.get(i);
                    // Each entry starts with a type character and one more character before the
                    // name: "L:x" gives type 'L' and name "x".
                    char type = fileName.charAt(0);
                    fileName = fileName.substring(2, fileName.length());
                    // This if has no braces and governs the whole if/else below, so "." and ".."
                    // entries are skipped.
                    if (!fileName.equals(".") && 
                        !fileName.equals(".."))
                       
                    if (type == 'L') {
                        // StringTokenizer treats '#' and '&' each as a delimiter. The first token
                        // is the name and the second the link, whose first character is its type
                        // and whose text from index 2 on is shown in parentheses.
                        StringTokenizer tokens =
                            new StringTokenizer(fileName, "##&#");
                        String linkName = null;
                        if (tokens.hasMoreTokens())
                            fileName = tokens.nextToken();
                        if (tokens.hasMoreTokens())
                            linkName = tokens.nextToken();
                        char type2 = linkName.charAt(0);
                        linkName = "(" + linkName.substring(2, linkName.length()) + ")";
                        add(new FileNode(new SPBFile(fileName, linkName, type, type2)));
                    }
                    else {
                        add(new FileNode(new SPBFile(fileName, type)));
                    }
                }
            }
            // Set even after a listing error, so the directory is not listed again.
            explored = true;
        }
    }

    ///////////////////////////////////////////////////////////////////
    //
    // helper objects
    //
    ///////////////////////////////////////////////////////////////////

    /** 
        Our Comparator class for sorting two FileNode objects.
    */
    protected static Comparator nodeComparator = new Comparator() {

	private SPBFile type1;
	private SPBFile type2;
	    
	public int compare(Object obj1, Object obj2) {
	    
	    type1 = (SPBFile) ((FileNode) obj1).getUserObject();
	    type2 = (SPBFile) ((FileNode) obj2).getUserObject();
	    
	    // Directories go first and files second, then by name.
	    if (type1.isDirectory() == false && type2.isDirectory() == true)
		return 1;
	    else if(type1.isDirectory() == true && type2.isDirectory() == false)
		return -1;
	    else
		return obj1.toString().compareToIgnoreCase(obj2.toString());
	}
	
	public boolean equals(Object obj) {
	    return false;
	}
    };
}
