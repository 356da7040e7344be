package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwComment;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
* This class represents a file system node.
* 
* @see SDObject.java
* 
*/

public class SDFileSystemNode extends SDObject {

	private static final String identR =
		"@(#) $Revision: 1.153 $";
	private static final String identD =
		"$Date: 2004/06/14 21:34:38 $";

/*****************************CONSTANTS******************************/

	private static final String LEAFTYPEPROP	= "leafType";

	private static final String FILE_OPTSTRING = "m:o:g:t:v";

	private static final String STAR = "*";

	private SDFileSystemPerms perms = null;

	private List attrList = null;
	
	private List vdaList = null;

	private String fsObjectType = SDObject.EMPTY; // File, File System, Link,
																							// Device, etc.

	private String name = "never initialized";

	private boolean descendentDestStale = false;

	private boolean theRootNode = false;

	private boolean fileDir = false;

	private boolean isFileExclude = false;

	private boolean isMSTemplate = false;

	private boolean isSharedTemplate = false;
	
	private boolean singleLineFileDef = true;

	private String leafType = SDObject.EMPTY;

	private int currentLineNum = 0;

	private SDFileSystemNode rootNode = null;

	private static GPSmsg msg = new GPSmsg();

	private static Pattern leadingSlashPattern = Pattern.compile("^/");
	
	private boolean ignorePreceedingDirectories = false;

  private static final String ERRORSTRING = "Internal Error: setFilePerm() failed";
  
  /**
   * Constructs a root node representing '/'.
   */
	public SDFileSystemNode() {

		name = "tellAlIfyouSeeThis.1";

    theRootNode = true;
		
    setRootNode(this);

		setupNode("/");
		setFsObjectType(SDObject.DIRECTORY);
	}

  /**
   * Constructs a root node.
   * 
   * @param p the parent of this node.
   */
	public SDFileSystemNode(SwThingy p) {

		name = "tellAlIfyouSeeThis.2";

    theRootNode = true;

    setParent(p);
		
    setRootNode(this);

		setupNode("/", p);
		setFsObjectType(SDObject.DIRECTORY);
	}

  /**
   * Constructs a particular node in a tree.
   * 
   * @param path the node to be constructed.
   */	
	public SDFileSystemNode(String path) {

		name = "tellAlIfyouSeeThis.3";

		buildNodeTree(path, null);
	}

  /**
   * Constructs a particular node in a tree.
   * 
   * @param path the node to be constructed.
   * @param parent the parent of this node.
   */
	public SDFileSystemNode(String path, SwThingy parent) {
	
		name = "tellAlIfyouSeeThis.4";
	
		buildNodeTree(path, parent);
	}

	/**
	 * Constructs a node which denotes a file.
	 * 
	 * @param name the name of this node.
	 * @param parent the fileset in which this node is contained.
   * @param rootNode the root node of this tree.
	 */
	public SDFileSystemNode(String name, SDFileset parent, SDFileSystemNode rootNode) {
		setObjectName(name);
		setParent(parent);
    setRootNode(rootNode);
	}
	
	/**
	 * Constructs a node from a parsed specification.  This constructor is invoked
	 * to add a node corresponding to the next object description found in the
	 * GPSScanner.
	 * 
	 * @param scan the GPSScanner.
	 * @param parent the parent file set.  May be null;
   * @param rootNode the root node of this tree.
	 * 
	 * @see GPSScanner
	 * @see com.hp.gps.model.SwThingy
	 * @see com.hp.gps.model.SD.SDFileset
	 */
  public SDFileSystemNode(GPSScanner scan, SDFileset parent, SDFileSystemNode rootNode) throws GPSStructureException {
  
    // Bit 1 of the scanner bitmap marks a single-line file definition.
    if (!scan.getBitmap().get(1)) {
      setSingleLineFileDef(false);
    }
    
    setRootNode(rootNode);
    
		setObjectType(SDObject.SDFILESYSTEMNODE);

		name = "tellAlIfyouSeeThis.5";

		setParent(parent);

		setHeaderComment(getUnclaimedComment());
		
		if (getSingleLineFileDef()) {
		  parseSingleLine(scan, parent);
	  }
	  else {
		  parseMultiLine(scan, parent);
	  }

    SDFileSystemNode newNode = rootNode.addNode(this);
    
    SDFileSystemPerms newNodePerms = newNode.getPerms();
    
    // Install the VDAs collected while parsing on the node that was
    // actually added to the tree.
    if (newNodePerms != null) {
      newNodePerms.setVDAList(vdaList);
    }
	}

  private boolean getSingleLineFileDef() {
    if (perms != null) {
      return perms.getSingleLineFileDef();
    }
    else {
      return singleLineFileDef;
    }
  }

  private void setSingleLineFileDef(boolean singleLineFileDef) {
    this.singleLineFileDef = singleLineFileDef;
    if (perms != null) {
      this.perms.setSingleLineFileDef(singleLineFileDef);
    }
  }
  
	/**
	 * Parse a multi-line file definition.
	 */
	private void parseMultiLine(GPSScanner scan, SDFileset parent) throws GPSStructureException {
		
		// This string gets assembled from the components of a multi-line file spec.
		
		currentLineNum = scan.getLineNum();
		
    boolean assumeWellFormed = scan.getAssumeWellFormed();

    boolean foundFirstKeyword = false;

		boolean hasUnclaimedLineComment = false;
		
		int instanceID = 0;
		String cwd = SDObject.EMPTY;
		Matcher orMatcher = null;

    // What you have to output for a multi-line FILE definition
		String fileStr = SDObject.EMPTY;
		String fileSource = SDObject.EMPTY;
		String fileDestPath = SDObject.EMPTY;
		String fileType = "f";  // default type
		String linkSource = SDObject.EMPTY;

		try {

			while (scan.next() != -1) {

				currentLineNum = scan.getLineNum();

				if (scan.hasKeyword()) {
				  firstObjFound = true;
					if (scan.hasComment()) {
						hasUnclaimedLineComment = true;
						setUnclaimedLineComment(new SDComment(scan.getComment()));
					}
					else {
						hasUnclaimedLineComment = false;
					}

					String keyword = scan.getKeyword().intern();
          
          if (!foundFirstKeyword && assumeWellFormed) {
            foundFirstKeyword = true;
            if (keyword.equals(getObjectType())) {
              setHeaderComment(getUnclaimedComment());
              setInLineComment(getUnclaimedLineComment());
              continue;
            }
          }

					String value = scan.getValue();

					if (keyword.equals("is_volatile")) {

						if (new Boolean(value).booleanValue()) {
							fileStr += " -v";
						}
					}

					else if (keyword.equals("source")) {
						fileSource = value;
					}

					else if (keyword.equals("path")) {
						fileDestPath = value;
					}

					else if (keyword.equals("type")) {
						fileType = value;
					}

					else if (keyword.equals("mode")) {
						fileStr += " -m " + value;
					}

					else if (keyword.equals("owner")) {
						fileStr += " -o " + value;
					}

					else if (keyword.equals("group")) {
						fileStr += " -g " + value;
					}

					else if (keyword.equals("link_source")) {
						linkSource = value;
					}
					else if (keyword.equals("revision") || keyword.equals("cksum") || keyword.equals("uid")
						       || keyword.equals("gid") || keyword.equals("mtime")) {
						// Ignore these fields.
					}
					else {
            if (!assumeWellFormed && (keyword == FILESET || keyword == FILE || keyword == ANCESTOR ||
                keyword == COREQUISITE || keyword == COREQUISITES || keyword == PREREQUISITE ||
                keyword == PREREQUISITES || keyword == EXREQUISITE || keyword == EXREQUISITES ||
                keyword == DIRECTORY || keyword == FILEPERMISSIONS || keyword == PRODUCT ||
                keyword == SUBPRODUCT || keyword == BUNDLE || keyword == CATEGORY_TAG ||
                keyword == CATEGORY || keyword == VENDOR) ) {
              scan.prev();
              break;
            }
            else if (keyword == END) {
              setTrailerComment(getUnclaimedComment());
              break;
            }
            else {
              try {
                handleVDA(keyword, value);
              }
              catch (GPSStructureException gpse) {
                continue;
              }
              setSingleLineFileDef(false);
            }
					}
				}
				if (scan.isComment() || scan.isBlank()) {
					comment = new SDComment(scan);
					setUnclaimedComment(comment);
				}
			}
		}
		catch (IOException ioe) {
			throw new GPSStructureException(ioe.toString());
		}
		catch (GPSswSpecSyntaxErr se) {
			throw new GPSStructureException(se.getMessage());
		}

		// A link's source is the file it links to.
		if (GPSUtils.stringNotEmpty(linkSource)) {
			fileSource = linkSource;
		}
		fileStr += " -t " + fileType + SDObject.BLANK + fileSource + SDObject.BLANK + fileDestPath;

		processFileDef(fileStr, parent);

    perms.setVDAList(vdaList);
	}

  /**
   * Add this VDA to the VDA list.
   * 
   * @param newVDAName the name of the vda
   * @param newVDAValue the value of the vda
   */
  protected void handleVDA(String newVDAName, String newVDAValue)
      throws GPSStructureException {

    SwAttribute newVDA = new SDvda(newVDAName, newVDAValue);
    newVDA.setVDA();
    if (vdaList == null) {
      vdaList = new ArrayList(2);
    }
    vdaList.add(newVDA);
    if (attrList != null) {
      attrList.add(newVDA);
    }
  }

	private void processFileDef(String fileDefString, SDFileset parent) throws GPSStructureException {

    SDFilePermissions fp = null;
    SDDirectory dir = null;

    if (parent != null) {
      fp = parent.getActiveFilePermissions();
      dir = parent.getActiveDirectory();
    }

    setupFile(fileDefString, dir, fp);

  }
  
	private void parseSingleLine(GPSScanner scan, SDFileset parent) throws GPSStructureException {
	  
    try {

      do {
        if (scan.hasKeyword()) {
          firstObjFound = true;
          String newValue = scan.getValue();
          if (scan.hasComment()) {
            setInLineComment(new SDComment(scan.getComment()));
          }
          processFileDef(newValue, parent);
          return;
        }
        if (scan.isComment()) {
          comment = new SDComment(scan);
          handleSDComment(comment);
        }
      } while (scan.next() != -1);
    }
    catch (IOException ioe) {
      throw new GPSStructureException(ioe.toString());
    }
		catch (GPSswSpecSyntaxErr se) {
      throw new GPSStructureException(se.getMessage());
		}
	}

  private void setupNode(String path) {
    setupNode(path, (SwThingy)null);
  }

	private void setupNode(String path, SwThingy parent) {

		/*
		 * Register SDFILESYSTEMNODE as a valid child type so that objects of
		 * this type can be added to this node.
		 */
		setParent(parent);
		addValidChildren(SDObject.SDFILESYSTEMNODE);

		setObjectType(SDObject.SDFILESYSTEMNODE);

		if (path == null) {
			return;
		}

		if (path.equals("/")) {
			theRootNode = true;
			setRootNode(this);
		}

		setObjectName(path);

    if (parent != null && parent instanceof SDFileSystemNode) {
      String myParentSrc = (((SDFileSystemNode)parent).getPath(SDObject.ABSOLUTE_SOURCE_PATH));
      String myParentDst = (((SDFileSystemNode)parent).getPath(SDObject.ABSOLUTE_DESTINATION_PATH));
      try {
        setObjectValue(path, myParentSrc, myParentDst);
      }
      catch (GPSStructureException gpse) {
        gpse.printStackTrace();
      }
    }
	}

	/*
	 * Rename a particular node.
	 * 
	 * @param newName the new name for the node.
	 * @param the nodeType as reported in a 'leafType' attribute; may be 'null';
	 * @return the first new node created.  There an unlimited number of new nodes may
	 * be created; only the first is returned here.
	 */
	public SDFileSystemNode renameThisNode(String newName, String leafType) {

    if (GPSUtils.stringNotEmpty(newName)) {
      
      String[] pathParts = GPSUtils.splitString(newName, '/', false);
      String newNodeName = pathParts[0];
      name = newNodeName;
      String additionalPath = pathParts[1];

      /*
       * If we're changing the root then remove how ever many slashes follow
       * it. Otherwise, if we removed a preceding slash, it's ok to just return
       * null here.
       */
      if (GPSUtils.strEquals(newNodeName, "/")) {
        if (GPSUtils.stringNotEmpty(additionalPath)) {
          pathParts = GPSUtils.splitString(additionalPath, '/', false);
          newNodeName = pathParts[0];
          additionalPath = pathParts[1];
        }

        if (GPSUtils.strEquals(newNodeName, "/") && this.getRootNode() != this) {
          return null;
        }
      }

      /*
       * You really don't want 'name' to contain preceding slashes.
       */
      SwThingy myParent = getParent();

      if (myParent != null && myParent.getObjectType().equals(SDObject.SDFILESYSTEMNODE)) {

        String oldDirname = SDFile.dirname(getPath(SDObject.ABSOLUTE_DESTINATION_PATH));

    		setFilePerm(SDObject.ABSOLUTE_DESTINATION_PATH, oldDirname + "/" + newNodeName);

        setName(removeLeadingSlash(newNodeName));
      }
      else {
        setName("/");
      }
      /*
       * You've reconstituted this node by chainging its name.  Since this node
       * is the parent of all other nodes in this tree whose path names begin
       * the same as this node, you must change the path names belonging to all
       * the descendents to allow for this reconstitution.
       */
      descendentDestStale = true;
      
      /*
       * Need to add any additional parts of the passed in 'path'.
       */
      if (GPSUtils.stringNotEmpty(additionalPath)) {
        setLeafType(leafType);
        SDFileSystemNode addedNode = addNode(additionalPath);
        setLeafType(SDObject.EMPTY);
        return addedNode;
      }
    }
		return null;
	}

  private void buildNodeTree(String path, SwThingy parent) {

		SDFileSystemNode localNode = null; // This node's child.

    String[] pathParts = GPSUtils.splitString(path, '/', false);

    if (GPSUtils.stringNotEmpty(pathParts[1])) {
      localNode = addNode(pathParts[1]);
    }

    this.setupNode(pathParts[0], parent);
  }

	/*
	 *	Get the values of the comments fields in 'nodeToAdd' and 
	 * set them here.
	 */
	private void saveComments(SDAtomic nodeToAdd) {
	
		SwComment header = nodeToAdd.getHeaderComment();
		SwComment inLine = nodeToAdd.getInLineComment();

		if (header != null) {
			setHeaderComment(header);
		}

		if (inLine != null) {
			setInLineComment(inLine);
		}
	}
	private String removeLeadingSlash(String nodePath) {
		
		if (nodePath == null) {
			return SDObject.EMPTY;
		}
		Matcher leadingSlashMatcher = leadingSlashPattern.matcher(nodePath);
		return leadingSlashMatcher.replaceFirst(SDObject.EMPTY);
	}

	private String getLeafType() {
		return leafType;
	}

	private void setLeafType(String leafType) {
		this.leafType = leafType;
	}

	private void replacePerms(SDFileSystemPerms repPerms) {
		perms = repPerms;
	}

  protected void setFileSpecial(boolean[] switches) {
    if (switches != null) {
      setFileStar(switches[0]);
      setFileInclude(switches[1]);
    }
  }
  
	private void setFileDir(boolean sfd) {

	  if (sfd) {
		  setFilePerm(SDObject.TYPE, SDObject.EMPTY);
      setFilePerm(SDObject.VOLATILE, GPSUtils.FALSE);
		}
		fileDir = sfd;
	}

	private boolean getFileDir() {
		return fileDir;
	}

	/*
	 * Build up the full SDFileSystem path.  This method is used in situations
	 * in which it is necessary to determine the full path of a file system node.
	 * Assumes myObjectName is NOT empty.
	 */
	private String getFullDestPath(String pathPart) {

		String retStr = SDObject.EMPTY;
		String objName = this.getObjectName();

    if (GPSUtils.stringNotEmpty(pathPart)) {
      String sepChar = "/";
      if (pathPart.charAt(0) == '/' || objName.endsWith("/")) {
        sepChar = SDObject.EMPTY;
      }

      if (!theRootNode) {
        retStr = objName + sepChar + pathPart;
      }
      else {
        retStr = sepChar + pathPart;
      }
    }
    else {
      retStr = objName;
    }
    
		if (!theRootNode) {
      SwThingy obj = getParent();
      if (obj != null && obj.getObjectType().equals(SDObject.SDFILESYSTEMNODE)) {
			  retStr = ((SDFileSystemNode)getParent()).getFullDestPath(retStr);
      }
		}
		else {
			if (!retStr.startsWith("/")) {
				retStr = "/" + retStr;
			}
		}

		return retStr;
	}

	private boolean amARealFile() {

		if (hasChildren() && (getFileDir() == false)) {
			return false;
		}
		else if (getFileDir()) {
			return true;
		}
		else if (!hasChildren() && !theRootNode) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Take care of attributes associated with files.
	 * 
	 * @param newValue the string representing the value associated with this
	 * object.
	 */
	private void setupFile(String newValue) throws GPSStructureException {
	  setupFile(newValue, null, null);
  }

	/**
	 * Take care of attributes associated with files.
	 * 
	 * @param newValue the string representing the value associated with this
	 * object.
	 */
	private void setupFile(String newValue, SDDirectory activeDir, SDFilePermissions activeFP)
                                                    throws GPSStructureException {
		if (newValue == null) {
			return;
		}

  	addValidChildren(SDObject.SDFILESYSTEMNODE);
  	setObjectType(SDObject.SDFILESYSTEMNODE);
	
  	boolean setInclude = false;

		/*
		 *	File (and directories for that matter) are always specified with
    * respect to the cwd; that is the directory in which the file set was
    * defined.
		 */
    
		if (newValue.startsWith("<")) {
			setInclude = true;
			newValue = newValue.substring(1).trim();
		}

		setObjectValue(newValue, activeDir, activeFP);

		if (setInclude) {
			this.setFileInclude(true);
			this.setObjectName("INCLUDE");
		}
		if (newValue.equals(STAR)) {
			this.setFileStar(true);
		}

    /*
     * Propagate comments down to perms so they print in the proper places.  
     * setObjectValue() above will have created a perms object to attach the
     * comments to.
     */
    SDFileSystemPerms p = getPerms();
    if (p != null) {
      p.setHeaderComment(headerComment);
      p.setInLineComment(inLineComment);
      p.setTrailerComment(trailerComment);

      headerComment = null;
      inLineComment = null;
      trailerComment = null;

      name = SDFile.basename(p.getAbsoluteDestinationPath());
      p.setSingleLineFileDef(singleLineFileDef);
    }
	}
  
  private void setName(String newName) {
    name = newName;
  }

	protected boolean setFilePerm(String permToSet, String newValue) {

		if (perms == null) {
      perms = new SDFileSystemPerms();
    }

		return perms.setPerm(permToSet, newValue);
	}

	//
	// ************************** Overrides ***************************
	//

	public SwThingy getSoftwareSpec() {
		return null;
	}

	public boolean swEquals(SwThingy otherObject) {
		return false;
	}
  
	//
	// **************************** Adds ******************************
	//

	public SDFileSystemNode addNode(SDDirectory nodeToAdd, SwThingy parent) {
		saveComments(nodeToAdd);
		return null;
	}
	
	public SDFileSystemNode addNode(SDFilePermissions nodeToAdd, SwThingy parent) {
		saveComments(nodeToAdd);
		return null;
	}

	public SDFileSystemNode addNode(SDFileSystemNode nodeToAdd) {
		
		String childNodeName = nodeToAdd.getFilePerm(SDObject.ABSOLUTE_DESTINATION_PATH);

    SDFileSystemNode parentNode = findParentNode(childNodeName);
		
		SDFileSystemPerms nodeToAddPerms = nodeToAdd.getPerms();
		
    SDFileSystemNode retNode = nodeToAdd;

    String newNodeName = nodeToAdd.getObjectName();

    if (parentNode == null) {
			retNode = addNode(childNodeName, nodeToAddPerms, SDObject.EMPTY, null);
		}
    else if (parentNode == this && parentNode.getObjectName().equals(newNodeName)) {
      replacePerms(nodeToAddPerms);
		}
		else {
			parentNode.addChild(nodeToAdd);
		}
		return retNode;
	}
  
	public SDFileSystemNode addNode(String path) {
		return addNode(path, null, SDObject.EMPTY, null);
	}

	/*
	 * Gateway into the actual logic of adding nodes.
	 */
	public SDFileSystemNode addNode(String path, SDFileSystemPerms nodePerms, String fstype, boolean[] switches) {

		if (GPSUtils.stringIsEmpty(path)) {
			setPerms(nodePerms, fstype);
			return this;
		}

		String[] pathArray = {SDObject.EMPTY, SDObject.EMPTY};
		pathArray = GPSUtils.splitString(path, '/', false);

		if (pathArray[1] == SDObject.EMPTY && pathArray[0] == this.getObjectName()) {
			setPerms(nodePerms);
			setFsObjectType(fstype);
			setFileSpecial(switches);
			return this;
		}

		SDFileSystemNode node = findChild(pathArray[0]);

		if (node != null && node.getFileStar()) {
			String myPath = node.getPath(SDObject.ABSOLUTE_SOURCE_PATH);
		}

		if (node == null) {
			String myPath = this.getPath(SDObject.ABSOLUTE_SOURCE_PATH);

      node = new SDFileSystemNode(pathArray[0], this);

      node.setRootNode(this.getRootNode());
			this.addChild(node);
		}

		if (GPSUtils.stringIsEmpty(pathArray[1])) {
			node.setPerms(nodePerms, fstype);
      node.setFileSpecial(switches);
			if (GPSUtils.strEquals(fstype, SDObject.EXCLUDE)) {
				node.setFileExclude(true);
			}
		}
		else {
			node.addNode(pathArray[1], nodePerms, fstype, switches);
		}
		return node;
	}

  public void setObjectName(String newName) {
		renameThisNode(newName, SDObject.EMPTY);
	}

	public String getObjectName() {

		if (name == null) {
			return "NULL";
		}
		return name;
	}

	/**
	 * Delete this node.
	 */
	public void deleteThisNode() {
		SwThingy parent = getParent();
		try {
		  parent.destroyChild(this);
		}
		catch (GPSStructureException gpse) {
		  gpse.printStackTrace();
		}
	}

	/**
	 * Delete a child node of this node.
	 */
	public void destroyChild(SwThingy childToDelete) {
    
		ArrayList curChildList = (ArrayList) getChildList();
		int deleteIndex;

		if (childToDelete != null) {
			deleteIndex = curChildList.indexOf(childToDelete);

      /*
       * Index may be zero, so don't test for boolean.
       */
			if (deleteIndex > -1) {

        /*
         * If you're removing the only child of this node then your turning
         * this node into a top level node and so you have to set source 
         * path here.
         */
        if (curChildList.size() == 1) {
          setFileDir(false);
          setFsObjectType(DIRECTORY);
          if (!setFilePerm(ABSOLUTE_SOURCE_PATH, childToDelete.getAttrValue(ABSOLUTE_SOURCE_PATH))) {
            System.out.println(ERRORSTRING);
            Exception e = new Exception();
            e.printStackTrace();
          }
        }
				childToDelete.setParent(null);
				curChildList.remove(deleteIndex);
			}
		}
	}

  public SDFileSystemNode findParentNode(String childName) {
		if (rootNode == null) {
			return null;
		}
		String parentName = SDFile.dirname(childName);
		return rootNode.findChild(parentName);
	}

	/**
	 * Attempt to locate a particular named node.
	 * 
	 * @param childName the name of the child node to find.
	 * @return the matching child node or null.
	 */
	public SDFileSystemNode findChild(String childName) {

		if (childName == null) {
			return null;
		}

    if (!childName.equals(getObjectName()) || !childName.equals("/")) {
      
  		List cl = getChildList();
  		Iterator i = cl.iterator();
    
  		while (i.hasNext()) {
  			SDFileSystemNode elem = (SDFileSystemNode)i.next();
  			String objName = elem.getObjectName();
    
  			if (objName != null) {
  				if (objName.equals(childName)) {
  					return elem;
  				}
  			}
  		}
    }
    else {
      return this;
    }
		return null;
	}

	public boolean getFileStar() {
		SDFileSystemPerms p = getPerms();
		if (p == null) {
			return false;
		}
		return (new Boolean(p.getFileStar())).booleanValue();
	}

	public void setFileStar(boolean isFileStar) {
		
		String isFileStarString = (new Boolean(isFileStar)).toString();

    if (isFileStar && getFsObjectType().equals(SDObject.DIRECTORY)) {
      SDFileSystemNode child = new SDFileSystemNode(STAR, (SDFileset)this.getRootNode().getParent(), this.getRootNode());
      this.addNode(child);
      child.setFsObjectType(FILE);
    }
		else {
			this.setObjectName(SDObject.EMPTY);
		}
		if (!setFilePerm(STAR, isFileStarString)) {
      System.out.println(ERRORSTRING);
      Exception e = new Exception();
      e.printStackTrace();
		}
		setFileDir(false);
	}

	public boolean getFileExclude() {
		Collection excludeList = getPerms().getExcludeList();
		if (excludeList == null) {
			return false;
		}
		return (excludeList.size() == 0) ? false : true;
	}

	public void setFileExclude(boolean v) {
		isFileExclude = v;
	}

	public boolean getFileInclude() {
		String incl = getFilePerm(SDObject.INCLUDE);
		boolean retVal = (new Boolean(incl)).booleanValue();
		return retVal;
	}

	public void setFileInclude(boolean v) {
		setFilePerm(SDObject.INCLUDE, (new Boolean(v)).toString());
	}

	public void setFsObjectType(String fstype) {
		
		String prevFsType = getFsObjectType();

		if (GPSUtils.stringNotEmpty(fstype)) {
			if (!(prevFsType == SDObject.DIRECTORY && getFileStar())) {
				fsObjectType = fstype;
			}
		}
		else { // String is null or empty
			String myLeafType = getLeafType();
			if (GPSUtils.stringNotEmpty(myLeafType)) {
				fsObjectType = myLeafType;
			}
			else if (hasChildren()) {
				fsObjectType = DIRECTORY;
			}
			else {
				fsObjectType = FILE;
			}
		}
    /**
		 * If 'fstype' is not null and is not the same as the file sytem object type
		 * you already have then you must be changing the type of this node, so
		 * reset the type and volatile perms.
		 */
		if (GPSUtils.stringNotEmpty(fstype) && GPSUtils.stringNotEmpty(prevFsType) && !prevFsType.equals(fstype)) {
			setFileDir(true);
		}
	}
	
	public String getFsObjectType() {
		
		if (hasChildren()) {
			fsObjectType = SDObject.DIRECTORY;
			setFilePerm(SDObject.TYPE, SDObject.EMPTY);
			setFilePerm(SDObject.VOLATILE, GPSUtils.FALSE);
		}
		if (GPSUtils.stringIsEmpty(fsObjectType)) {
			fsObjectType = SDObject.FILE;
		}
		return fsObjectType;
	}

	public boolean isRootNode() {
		return theRootNode;
	}
	
	protected SDFileSystemNode findRootNode() {

    if (isRootNode()) {
			return this;
    }

		SDFileSystemNode retNode = this;
		SDFileSystemNode parent = (SDFileSystemNode)getParent();
		
    if (parent == this) {
			return this;
    }

		if (parent != null) {
			retNode = parent.findRootNode();
		}
		return retNode;
	}

  public SDFileSystemNode getRootNode() {

    if (rootNode != null) {
      return rootNode;
    }
    else {
      SDFileSystemNode rn = findRootNode();
      setRootNode(rn);
      return rn;
    }
  }

  public void setRootNode(SDFileSystemNode v) {
    rootNode = v;
  }

  public void setPerms(SDFileSystemPerms newPerms) {
    if (newPerms != null) {
      perms = newPerms;
    }
  }

  public void setPerms(SDFileSystemPerms newPerms, String fstype) {
		setFsObjectType(fstype);
		setPerms(newPerms);
	}
  
  protected List getDescendentListRecordVisited(List objectTypeList, boolean followReferred) {
    return null;
  }
  
  public void buildSelectionCache() {
  	// nothing to do
  }
  
	//*********************SdObject Overrides **********************
	//

	public String getFilePerm(String permName) {

		if (perms == null) {
			return SDObject.EMPTY;
		}

		String p = perms.getPerm(permName);

		return p;
	}

	/**
	 * Get information about this node's path.  Descriminate between the
   * full destination path, source path, and relative destination path. 
	 * 
	 * @param pathAttrName one of the constants defined in SwThingy.
	 * @return path information requested.
	 */
	public String getPath(String pathAttrName) {

		if (pathAttrName == ABSOLUTE_DESTINATION_PATH) {
			return getFullDestPath(SDObject.EMPTY);
		}

		String retval = getFilePerm(pathAttrName);
		if (retval == null) {
      return SDObject.EMPTY;
    }	
		return retval;
	}

	/**
	 * Generate file- and directory-related spec info.  We assume at this point 
	 * that a 'fileperm' has been set and that all the other data has been
	 * sanitized.
	 * 
	 * @param objectType one of SDObject.DIRECTORY, BUNDLE, FILE.
	 * @param mask a value indicating which attributes to generate.
	 * @return the assembled attributes or a zero length string.  This method
	 * does not return 'null'.
	 */
	public String generateFilePermSpecInfo(String objectType, int mask) {

		String retStr = SDObject.EMPTY;
		boolean hasInformation = false;

		/*
		 * Since 'mask' values overlap you can't say 'if mask == TYPE etc.'
		 * and so on.
		 */
		switch (mask) {

			case 1:
				if (GPSUtils.stringNotEmpty(getFilePerm(SDObject.UMASK))) {
					retStr += " -u " + getFilePerm(SDObject.UMASK);
					hasInformation = true;
				}
				break;
			case 2:
				if (GPSUtils.stringNotEmpty(getFilePerm(SDObject.UMASK))) {
					retStr += " -u " + getFilePerm(SDObject.UMASK);
					hasInformation = true;
				}
			case 3:
				if (GPSUtils.stringNotEmpty(getFilePerm(SDObject.TYPE))) {
					retStr += " -t" + getFilePerm(SDObject.TYPE);
					hasInformation = true;
				}
				if (GPSUtils.stringNotEmpty(getFilePerm(SwThingy.MODE))) {
					retStr += " -m " + getFilePerm(SwThingy.MODE);
					hasInformation = true;
				}
				if (GPSUtils.stringNotEmpty(getFilePerm(SwThingy.OWNER))) {
					retStr += " -o " + getFilePerm(SwThingy.OWNER);
					hasInformation = true;
				}
				if (GPSUtils.stringNotEmpty(getFilePerm(SwThingy.GROUP))) {
          retStr += " -g " + getFilePerm(SwThingy.GROUP);
					hasInformation = true;
				}
				boolean isVolatile = (new Boolean(getFilePerm(SDObject.VOLATILE)))
					.booleanValue();
				if (objectType.equals(SDObject.FILE) && isVolatile) {
					retStr += " -v";
					hasInformation = true;
				}
			default:
				break;
		}
		if (hasInformation) {
			return retStr;
		}
		return SDObject.EMPTY;
	}

	/**
	 * Does this node have children?
	 * 
	 * @return true if this node has at least one child.
	 */
	public boolean haveChildren() {
		return (getChildList().size() > 0) ? true : false;
	}

	public List localValidate() {

		List retList = null;

		if (getFsObjectType() == FILE) {

      SDFileset rootNodeParent = (SDFileset)getRootNode().getParent();
			
      if (rootNodeParent != null && amARealFile()) {
					rootNodeParent.setHasValidChildren(true); // We have at least
																										// one real file.
			}

			SwAttribute destAttr = null;
			String destAttrValue;

			destAttr = getAttr(SDObject.ABSOLUTE_DESTINATION_PATH);

			if (destAttr == null) {
				destAttrValue = SDObject.EMPTY;
			}
      else {

  			destAttrValue = destAttr.getValue();

  			retList = SDFile.localValidate(this, destAttrValue, rootNodeParent);
      }
		}
		return retList;
	}

  /**
   * Set the object value without an active directory or file permissions.
   *
   * @param newValue the value to set.
   */
  public void setObjectValue(String newValue) throws GPSStructureException {
    setObjectValue(newValue, (SDDirectory)null, (SDFilePermissions)null);
  }
  
	public void setObjectValue(String newValue, String sourcePath, String destinationPath) throws GPSStructureException {

		if (perms == null) {
			perms = new SDFileSystemPerms(newValue, sourcePath, destinationPath);
		}
    else {
			perms.setObjectValue(newValue, sourcePath, destinationPath);
		}
	}
	
  public void setObjectValue(String newValue, SDDirectory activeDir, SDFilePermissions activeFP) 
																								throws GPSStructureException  {
		if (perms == null) {
			perms = new SDFileSystemPerms(newValue, activeDir, activeFP);
    }
		else {
			perms.setObjectValue(newValue, activeDir, activeFP);
    }
	}

	public List getAttrList() {

		if (attrList != null) {
			return attrList;
		}

		List retList = new ArrayList(8);

    if (perms == null) {
      perms = new SDFileSystemPerms();
    }

		boolean modelModifiedState = getModelModified();

		// Mode
		String permStr = perms.getMode();
		SDFileAttribute sdfa = new SDFileAttribute(SwThingy.MODE, permStr, this,
																														 true);
		if (GPSUtils.stringIsEmpty(permStr)) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// Owner
		permStr = perms.getOwner();
		sdfa = new SDFileAttribute(SwThingy.OWNER, permStr, this,
			                         true);
		if (GPSUtils.stringIsEmpty(permStr)) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// Group
		permStr = perms.getGroup();
		sdfa = new SDFileAttribute(SwThingy.GROUP, permStr, this,
			                         true);
		if (GPSUtils.stringIsEmpty(permStr)) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// IsVolatile
		permStr = perms.getIsVolatile();
		sdfa = new SDFileAttribute(SDObject.VOLATILE, permStr, this,
																														 true);
		boolean isVolatile = (new Boolean(permStr)).booleanValue();
		if (!isVolatile) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// Umask
		permStr = perms.getUmask();
		sdfa = new SDFileAttribute(SDObject.UMASK, permStr, this,
																		 true);
		if (GPSUtils.stringIsEmpty(permStr)) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// Type
		permStr = perms.getType();
		sdfa = new SDFileAttribute(SDObject.TYPE, permStr, this,
																		true);
		if (GPSUtils.stringIsEmpty(permStr)) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// Source Path
		permStr = perms.getAbsoluteSourcePath();
		sdfa = new SDFileAttribute(SDObject.ABSOLUTE_SOURCE_PATH, permStr, this, false);
		if (GPSUtils.stringIsEmpty(permStr)) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// Destination path
		permStr = perms.getAbsoluteDestinationPath();
		sdfa = new SDFileAttribute(SDObject.ABSOLUTE_DESTINATION_PATH, permStr, this, false);
		if (GPSUtils.stringIsEmpty(permStr)) {
			sdfa.markUnSet();
		}
		retList.add(sdfa);

		// Virtual Device attributes.
		
    List vdaList = perms.getVDAList();
    
		if (vdaList != null) {
			retList.addAll(perms.getVDAList());
		}

		attrList = retList;

		if (!modelModifiedState) {
			unsetModelModified();
		}

    return retList;
  }

  public SDFileSystemPerms getPerms() {
    return perms;
  }
  
  public void setHeaderComment(SwComment comment) {
    SDFileSystemPerms p = getPerms();
    if (p != null) {
      this.headerComment = null;
      perms.setHeaderComment(comment);
    }
    else {
      this.headerComment = comment;
    }
  }
  public SwComment getHeaderComment() {
    SDFileSystemPerms p = getPerms();
    if (p != null) {
      return p.getHeaderComment();
    }
    else {
      return headerComment;
    }
  }

  public void setTrailerComment(SwComment comment) {
    SDFileSystemPerms p = getPerms();
    if (p != null) {
      this.trailerComment = null;
      perms.setTrailerComment(comment);
    }
    else {
      this.trailerComment = comment;
    }
  }
  public SwComment getTrailerComment() {
    SDFileSystemPerms p = getPerms();
    if (p != null) {
      return p.getTrailerComment();
    }
    else {
      return trailerComment;
    }
  }

  public void setInLineComment(SwComment comment) {
    SDFileSystemPerms p = getPerms();
    if (p != null) {
      this.inLineComment = null;
      perms.setInLineComment(comment);
    }
    else {
      this.inLineComment = comment;
    }
  }
  
  public SwComment getInLineComment() {
    SDFileSystemPerms p = getPerms();
    if (p != null) {
      return p.getInLineComment();
    }
    else {
      return inLineComment;
    }
  }


  public void generateSpecInfo(PrintStream gpsOut, int indent) {
	  
    String[] pwdKeyArray = {EMPTY}; // pwd is 'present working directory'. 
    generateSpecInfo(gpsOut, indent, pwdKeyArray);
  }

  private void generateSpecInfo(PrintStream gpsOut, int indent, String[] pwdKeyArray) {
		
    SDObject.gsiSetupMessageObject(msg);

		SwComment headerComment = getHeaderComment();
		SwComment inLineComment = getInLineComment();
    
    String lineCommentStr = SDObject.EMPTY;
    if (inLineComment != null) {
      lineCommentStr = SDObject.BLANK + inLineComment.toString();
    }
    
		String pwdKey = pwdKeyArray[0];

		GPSmsg.setIndentAmount(indent);
		String sourcePath = this.getPath(ABSOLUTE_SOURCE_PATH);
		String destPath = this.getPath(ABSOLUTE_DESTINATION_PATH);
		String fsObjectType = getFsObjectType();
		String specialPstr = EMPTY;
		boolean hasSpecialStr = false;

		if (fsObjectType == DIRECTORY) {

			String permString = generateFilePermSpecInfo(DIRECTORY, 3);

			if (permString.length() > 0) {
				GPSmsg.printString(FILE + SDObject.BLANK + permString + " -t d " + 
                           destPath + lineCommentStr, gpsOut);
        lineCommentStr = SDObject.EMPTY;
			}
			else if (!haveChildren() && GPSUtils.stringNotEmpty(sourcePath)) {

        pwdKey = SDDirectoryKey.genKey(sourcePath, destPath);
        pwdKeyArray[0] = pwdKey;
        GPSmsg.printString(MAGICOMMENT + " The following line is generated by SPB to represent an empty directory.", gpsOut);
        GPSmsg.printString(MAGICOMMENT + " It may be safely removed if you will not be adding content to it.", gpsOut);
        GPSmsg.printString(DIRECTORY + SDObject.BLANK + sourcePath + " = " + destPath + lineCommentStr, gpsOut);
			  lineCommentStr = SDObject.EMPTY;
      }
		}

		else if (fsObjectType == SDObject.FILE) {

			if (this.getFileStar()) {
				specialPstr = STAR;
				hasSpecialStr = true;
			}
			if (this.getFileInclude()) {
				specialPstr = "<" + getObjectName();
				hasSpecialStr = true;
			}

			String umask = getFilePerm(SDObject.UMASK);
			
			if (GPSUtils.stringNotEmpty(umask)) {
				GPSmsg.printString(SDObject.FILEPERMISSIONS + " -u " + umask + lineCommentStr, gpsOut);
				lineCommentStr = SDObject.EMPTY;
			}

			String permString = this.generateFilePermSpecInfo(SDObject.FILE, 3);

			String fileBasename = SDFile.basename(sourcePath);
			
      String sourceDirname;
      if (getFileStar() && !fileBasename.equals(STAR)) {
        sourceDirname = sourcePath;
      }
      else {
        sourceDirname = SDFile.dirname(sourcePath);
      }
			String destDirname = SDFile.dirname(destPath);

			String thisKey = SDDirectoryKey.genKey(sourceDirname, destDirname);

			if (!thisKey.equals(pwdKey)) {
        pwdKeyArray[0] = thisKey;
        pwdKey = thisKey;
				GPSmsg.printString(SDObject.DIRECTORY + SDObject.BLANK + sourceDirname + " = " + destDirname, gpsOut);
			}
      /*
       * Single line file definition.
       */
      if (getSingleLineFileDef()) {
        if (hasSpecialStr) {
          if (GPSUtils.stringNotEmpty(permString)) {
            if (headerComment != null) {
              headerComment.generateSpecInfo(gpsOut, indent + 4);
            }
            GPSmsg.printString(SDObject.FILEPERMISSIONS + SDObject.BLANK + permString, gpsOut);
          }
          GPSmsg.setIndentAmount(indent + 4);
          GPSmsg.printString(FILE + SDObject.BLANK + specialPstr + lineCommentStr, gpsOut);
          lineCommentStr = SDObject.EMPTY;
        }
        else {
          GPSmsg.setIndentAmount(indent + 4);
          if (headerComment != null) {
            headerComment.generateSpecInfo(gpsOut, indent + 4);
          }
          GPSmsg.printString(FILE + SDObject.BLANK +
            permString + SDObject.BLANK +
            SDFile.basename(sourcePath) + SDObject.BLANK +
            SDFile.basename(destPath) + lineCommentStr, gpsOut);
          lineCommentStr = SDObject.EMPTY;
          GPSmsg.setIndentAmount(indent);
        }
      }
      else {
        GPSmsg.printString(FILE, gpsOut);
        GPSmsg.printString("  source " + SDFile.basename(sourcePath), gpsOut);
        GPSmsg.printString("  path " + SDFile.basename(destPath), gpsOut);
        GPSmsg.printString("  type " + perms.getPerm(SDObject.TYPE), gpsOut);
        if (GPSUtils.stringNotEmpty(perms.getPerm(SwThingy.MODE))) {
          GPSmsg.printString("  mode " + perms.getPerm(SwThingy.MODE), gpsOut);
        }
        if (GPSUtils.stringNotEmpty(perms.getPerm(SwThingy.OWNER))) {
          GPSmsg.printString("  owner " + perms.getPerm(SwThingy.OWNER), gpsOut);
        }
        if (GPSUtils.stringNotEmpty(perms.getPerm(SwThingy.GROUP))) {
          GPSmsg.printString("  group " + perms.getPerm(SwThingy.GROUP), gpsOut);
        }
        String volatileStr = perms.getIsVolatile();
        boolean isVolatile = (new Boolean(volatileStr)).booleanValue();
        if (isVolatile) {
          GPSmsg.printString("  is_volatile true", gpsOut);
        }
        // Virtual Device attributes
        List vdaList = perms.getVDAList();
        if (vdaList != null) {
          Iterator i = vdaList.iterator();
          while (i.hasNext()) {
            SwAttribute a = (SwAttribute)i.next();
            GPSmsg.printString("  " + a.getName() + " " + a.getValue(), gpsOut);
          }
        }
        GPSmsg.printString("end", gpsOut);
      }
      // Exclude children of this file.
			Collection excludeList = getPerms().getExcludeList();
			if (excludeList != null) {
				Iterator i = excludeList.iterator();
				while (i.hasNext()) {
					((SDExclude)i.next()).generateSpecInfo(gpsOut, indent + 6);
				}
			}
		}
		// Recurse into the children.
  		List cl = getChildList();
  		Iterator i = cl.iterator();
		while (i.hasNext()) {
			SDFileSystemNode child = (SDFileSystemNode)i.next();
      child.generateSpecInfo(gpsOut, indent, pwdKeyArray);
		}
	}

  public String toString() {

    String retStr;
		if (getFileStar()) {
			String sourcePath = this.getPath(ABSOLUTE_SOURCE_PATH);
			if (SDFile.basename(sourcePath).equals(STAR)) {
				sourcePath = SDFile.dirname(sourcePath);
			}
      retStr = STAR + " (source: " + sourcePath + ")";
		}
		else if (getFileInclude()) {
      retStr = "INCLUDE < " + getObjectName();
    }
		else {
      retStr = getObjectName();
    }
    Collection excludeList = getPerms().getExcludeList();
    if (excludeList != null) {
      Iterator i = excludeList.iterator();
      while (i.hasNext()) {
        retStr += "\n (" + ((SDExclude)i.next()).toString() + ")";
      }
      return retStr;
    }
    return retStr;
  }
  
	public int getScannerLineNum() {
		return currentLineNum;
	}
  
  protected SDFileSystemNode addNode(SDExclude excl, SwThingy parent) {
    SDFileSystemPerms p = getPerms();
    p.addExclude(excl);
    return excl;
  }
  
  public String getAttrValue(String attrName) {

    if (attrName == null) {
      return null;
    }

    if (attrName.equals(SDObject.ABSOLUTE_SOURCE_PATH)) {
      String retStr = getPath(attrName);
      return retStr;
    }
	  
    if (attrName.equals(SDObject.ABSOLUTE_DESTINATION_PATH)) {
      return getPath(attrName);
	  }

	  return super.getAttrValue(attrName);
  }

}
