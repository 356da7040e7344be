/*
 * Wraps a model object whose child list mirrors this node's children, building the child nodes
 * once on demand. explore() creates a node for each model child, links the model child back to its
 * node, and then sorts. sort() reorders both the node children and the model list so that
 * directories come first, then names ignoring case. Any insertion also marks the node explored.
 */
package com.hp.gps.view.gui.trees;

import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDFileSystemNode;
import com.hp.gps.model.SwThingy;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
   This class is used by the destination tree to keep track of
   mount points/directories in it. The FileMutableTreeNode holds
   SwThingy userObjects.
*/
public class FileMutableTreeNode extends DefaultMutableTreeNode {
    private boolean explored = false;
    
    public FileMutableTreeNode(Object userObject) {
	super(userObject);
    }

    public void insert(MutableTreeNode newChild, int childIndex) {
	super.insert(newChild, childIndex);
	// Because every insert sets the flag, a node that was given a child by hand will skip
	// explore(), and its other model children are then never built.
	explored = true;
    }

    public void sort() {

	if(children != null) {
	    SwThingy userObj = (SwThingy)getUserObject();
	    List childList = userObj.getChildList();
	    
	    // Both lists get the same directory-first ordering, which keeps the node children and the
	    // model list in step.
	    Collections.sort(children, nodeComparator);
	    Collections.sort(childList, modelComparator);
	}
    }

    public boolean isExplored() {
	return explored;
    }

    public File getFile() {
 	return (File) getUserObject();
    }
    
    public void explore() {

	if (!isExplored()) {
	    List childList = ((SwThingy)getUserObject()).getChildList();

	    if(childList != null ) {

		for (int i = 0; i < childList.size(); i = i + 1) {
		    SwThingy swObj = (SwThingy) childList.get(i);
			
		    FileMutableTreeNode newNode = new FileMutableTreeNode(swObj);
			
		    // A child allows children only if its type is the DIRECTORY constant, matched either
		    // as the same instance or by equals().
		    if ( ((SDFileSystemNode) swObj).getFsObjectType()
			 == GPSmodelSDconstants.DIRECTORY) {
			newNode.setAllowsChildren(true);
		    }
		    else if ( ((SDFileSystemNode) swObj).getFsObjectType()
			      .equals(GPSmodelSDconstants.DIRECTORY)) {
			newNode.setAllowsChildren(true);
		    }
		    else {
			newNode.setAllowsChildren(false);
		    }
			
		    // Storing the node in the model object lets code that holds only the model object find
		    // its tree node.
		    swObj.setUserObject(newNode);
		    add(newNode);
		}
		sort();
	    }
	    // The flag is set even when the child list is null, so explore() does its work at most
	    // once.
	    explored = true;
	}
    }

    // Sorts nodes that allow children first, then by name ignoring case.
    protected static Comparator nodeComparator = new Comparator() {

	    private boolean type1;
	    private boolean type2;
		
	    public int compare(Object obj1, Object obj2) {
		
		type1 = ((FileMutableTreeNode) obj1).getAllowsChildren();
		type2 = ((FileMutableTreeNode) obj2).getAllowsChildren();

		// For example, a file compared with a directory returns 1, which puts the directory first.
		// Two files "b" and "A" fall through to the name comparison, so "A" sorts first.
		if (type1 == false && type2 == true) {
		    return 1;
		}
		else if(type1 == true && type2 == false) {
		    return -1;
		}
		else {
		    return obj1.toString().compareToIgnoreCase(obj2.toString());
		}
	    }

	    public boolean equals(Object obj) {
		return false;
	    }
	};

    public static Comparator modelComparator = new Comparator() 
	{
	    private boolean type1;
	    private boolean type2;
		
	    public int compare(Object obj1, Object obj2) {
		
		// Counts an object as a directory only when its type is the very same instance as the
		// DIRECTORY constant.
		if ( ((SDFileSystemNode) obj1).getFsObjectType() ==
		     GPSmodelSDconstants.DIRECTORY) {
		    type1 = true;
		}
		else { type1 = false; }
			
		if ( ((SDFileSystemNode) obj2).getFsObjectType() ==
		     GPSmodelSDconstants.DIRECTORY ) {
		    type2 = true;
		}
		else { type2 = false; }
		
		if (type1 == false && type2 == true) {
		    return 1;
		}
		else if(type1 == true && type2 == false) {
		    return -1;
		}
		else {
		    return obj1.toString().compareToIgnoreCase(obj2.toString());
		}
			
	    }

	    public boolean equals(Object obj) {
		return false;
	    }
	};
}
