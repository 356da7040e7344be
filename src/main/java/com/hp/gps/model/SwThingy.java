package com.hp.gps.model;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The base of every object of a GPS model.
 * <p>
 * A SwThingy has a parent and an ordered list of children, the types of
 * children it accepts, step children (the objects it refers to) and step
 * parents (the objects that refer to it), and a list of attributes built
 * from the structure and rules definition.  It knows how to print itself
 * as specification text and how to validate itself and its descendants.
 * <p>
 * State that belongs to the whole model (modified flag, execution phase,
 * unclaimed comments, validation errors, selection cache) is kept in the
 * model's {@link ModelState}.
 */
public abstract class SwThingy implements Observer {

    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    public static final String MODE = GPScommonConstants.MODE;
    public static final String OWNER = GPScommonConstants.OWNER;
    public static final String GROUP = GPScommonConstants.GROUP;

    /**
     * The definition of the "generic" keyword: how vendor defined
     * attributes are treated, and their help.
     */
    public static SwAttribute genericDef = null;

    /** The structure and rules definition the objects were set up with. */
    private static GPSStructureAndRulesDef swDef = null;

    private static final String GENERIC = GPScommonConstants.GENERIC;
    private static final String EMPTY = GPScommonConstants.EMPTY;

    private static GPSmsg message = new GPSmsg();

    protected String name = EMPTY;

    protected SwComment headerComment = null;
    protected SwComment inLineComment = null;
    protected SwComment trailerComment = null;

    private String objectType = GPScommonConstants.SWTHINGY;
    private String objectValue = null;
    private SwThingy parent = null;
    private ArrayList childList = new ArrayList();
    private List validChildren = new ArrayList();
    private List stepChildList = new ArrayList();
    private List stepParentList = new ArrayList();
    private List validStepChildren = new ArrayList();
    private List attrList = new ArrayList();
    private List modelAttrs = new ArrayList();
    private Object userObject = null;
    private int lineNum = -1;
    private boolean visible = true;
    private int minOccurs = 0;
    private int maxOccurs = -1;

    // comment found on this object's current line, and whether an
    // attribute or child has taken it already
    private SwComment unclaimedLineComment = null;
    private boolean lineCommentClaimed = true;

    public SwThingy() {
    }

    /*=====================================================================
      Identity and naming
      =====================================================================*/

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = (objectType == null) ? null : objectType.intern();
    }

    public String getObjectName() {
        return name;
    }

    public void setObjectName(String newName) {
        name = newName;
        setModelModified();
    }

    public String getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(String value) throws GPSStructureException {
        objectValue = value;
        setModelModified();
    }

    /**
     * Returns the name qualified by the parent's name for filesets and
     * subproducts (as in a contents value), else the object name.
     */
    public String getFullName() {
        String type = getObjectType();
        if ((type == GPSmodelSDconstants.FILESET
             || type == GPSmodelSDconstants.SUBPRODUCT)
            && getParent() != null) {
            return getParent().getObjectName() + GPScommonConstants.DOT
                   + getObjectName();
        }
        return getObjectName();
    }

    public String toString() {
        return getObjectType() + ": " + getObjectName();
    }

    public int getObjectIndent() {
        return 0;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /*=====================================================================
      Parent and children
      =====================================================================*/

    public SwThingy getParent() {
        return parent;
    }

    /**
     * Sets the parent.  The parent's child list is not changed.
     */
    public void setParent(SwThingy parent) {
        this.parent = parent;
    }

    public SwThingy getRoot() {
        SwThingy root = this;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    protected boolean amIroot() {
        return getParent() == null;
    }

    public boolean getAllowsChildren() {
        return false;
    }

    public boolean getAllowsStepChildren() {
        return false;
    }

    public List getValidChildren() {
        return validChildren;
    }

    public void addValidChildren(String childType) {
        validChildren.add(childType);
    }

    public List getValidStepChildren() {
        return validStepChildren;
    }

    public void addValidStepChildren(String childType) {
        validStepChildren.add(childType);
    }

    /**
     * The types of objects that may be pasted into this object.
     */
    public List getValidPasteList() {
        return getValidChildren();
    }

    /**
     * Returns the live list of children.
     */
    public List getChildList() {
        return childList;
    }

    /**
     * Returns a new list of the children of the given type.
     */
    public List getChildList(String type) {
        List retList = new ArrayList();
        Iterator i = getChildList().iterator();
        while (i.hasNext()) {
            SwThingy child = (SwThingy) i.next();
            if (child.getObjectType().equals(type)) {
                retList.add(child);
            }
        }
        return retList;
    }

    /**
     * Returns a new list of the children that pass the filter:
     * 'v' keeps the visible children; any other letter keeps all.
     */
    public List getChildList(char filter) {
        List retList = new ArrayList();
        Iterator i = getChildList().iterator();
        while (i.hasNext()) {
            SwThingy child = (SwThingy) i.next();
            if (filter != 'v' || child.getVisible()) {
                retList.add(child);
            }
        }
        return retList;
    }

    public boolean hasChildren() {
        return !getChildList().isEmpty();
    }

    /**
     * Adds a child of a valid child type at the index given by
     * getAdditionIndex and makes this object its parent.
     *
     * @return the child, or null if its type is not a valid child type
     */
    public SwThingy addChild(SwThingy child) {
        if (child == null || !getValidChildren().contains(child.getObjectType())) {
            return null;
        }
        childList.add(getAdditionIndex(child, childList), child);
        child.setParent(this);
        setModelModified();
        return child;
    }

    /**
     * Returns where a new child goes in the child list: at the end.
     */
    protected int getAdditionIndex(SwThingy objectToBeAdded, List childList) {
        return childList.size();
    }

    public void destroyChild(SwThingy child) throws GPSStructureException {
        if (!childList.remove(child)) {
            Object[] msgArgs = { child };
            throw new GPSStructureException(message.getString("SwThingy.notChild", msgArgs));
        }
        child.setParent(null);
        setModelModified();
    }

    public SwThingy createChild(String kind, SwThingy parent) {
        return null;
    }

    public SwThingy createChild(String kind, String name, SwThingy parent)
        throws GPSStructureException {
        return null;
    }

    public SwThingy createChild(String kind, String name, GPSScanner scan,
                                SwThingy parent) throws GPSStructureException {
        return null;
    }

    public void replaceChildList(List newChildList) {
        replaceChildList(newChildList, true);
    }

    /**
     * Replaces the children with the objects of the list.
     *
     * @param newChildList the new children
     * @param adopt true to make this object their parent and mark the
     *              model modified
     */
    public void replaceChildList(List newChildList, boolean adopt) {
        List newChildren = new ArrayList(newChildList);
        childList.clear();
        childList.addAll(newChildren);
        if (adopt) {
            Iterator i = childList.iterator();
            while (i.hasNext()) {
                ((SwThingy) i.next()).setParent(this);
            }
            setModelModified();
        }
    }

    public SwThingy getPreviousSibling() {
        return getSibling(-1);
    }

    public SwThingy getNextSibling() {
        return getSibling(1);
    }

    private SwThingy getSibling(int offset) {
        if (getParent() == null) {
            return null;
        }
        List siblings = getParent().getChildList();
        int index = siblings.indexOf(this);
        if (index < 0 || index + offset < 0 || index + offset >= siblings.size()) {
            return null;
        }
        return (SwThingy) siblings.get(index + offset);
    }

    /**
     * Returns a new list of the children of the given type.
     */
    public List getContainedTypeList(String type) {
        return getChildList(type);
    }

    /**
     * Returns the ancestors of the given type, nearest first, following
     * step parents too when followReferred is true.
     */
    public List getAncestorList(String type, boolean followReferred) {
        List retList = new ArrayList();
        Collection visited = getModelState().getAncestorVisitedList();
        visited.clear();
        visited.add(this);
        List current = new ArrayList();
        current.add(this);
        while (!current.isEmpty()) {
            List next = new ArrayList();
            Iterator i = current.iterator();
            while (i.hasNext()) {
                SwThingy obj = (SwThingy) i.next();
                List ups = new ArrayList();
                if (obj.getParent() != null) {
                    ups.add(obj.getParent());
                }
                if (followReferred) {
                    ups.addAll(obj.getStepParentList());
                }
                Iterator u = ups.iterator();
                while (u.hasNext()) {
                    SwThingy up = (SwThingy) u.next();
                    if (visited.contains(up)) {
                        continue;
                    }
                    visited.add(up);
                    if (up.getObjectType().equals(type)) {
                        retList.add(up);
                    }
                    next.add(up);
                }
            }
            current = next;
        }
        visited.clear();
        return retList;
    }

    public List getDescendentList(String type, boolean followReferred) {
        List types = new ArrayList(1);
        types.add(type);
        return getDescendentList(types, followReferred);
    }

    /**
     * Returns the descendants whose type is in the list, following step
     * children too when followReferred is true.
     */
    public List getDescendentList(List types, boolean followReferred) {
        Collection visited = getModelState().getDescendentVisitedList();
        visited.clear();
        visited.add(this);
        List retList = new ArrayList();
        addDescendents(retList, types, followReferred);
        visited.clear();
        return retList;
    }

    /**
     * Adds this object, if its type is in the list, and its descendants,
     * recording each visited object so none is visited twice.
     *
     * @return the objects found, or null when there is nothing to look at
     */
    protected List getDescendentListRecordVisited(List types, boolean followReferred) {
        Collection visited = getModelState().getDescendentVisitedList();
        List retList = new ArrayList();
        if (visited.contains(this)) {
            return retList;
        }
        visited.add(this);
        if (types.contains(getObjectType())) {
            retList.add(this);
        }
        addDescendents(retList, types, followReferred);
        return retList;
    }

    /**
     * Adds what getDescendentListRecordVisited finds below each child
     * (and step child, when followReferred is true).
     */
    private void addDescendents(List retList, List types, boolean followReferred) {
        List sources = new ArrayList(getChildList());
        if (followReferred) {
            sources.addAll(getStepChildList());
        }
        Iterator i = sources.iterator();
        while (i.hasNext()) {
            List found = ((SwThingy) i.next())
                         .getDescendentListRecordVisited(types, followReferred);
            if (found != null) {
                retList.addAll(found);
            }
        }
    }

    /**
     * Removes this object from its parent.  References to it are dropped
     * from the objects that refer to it; with deleteType true those
     * referring objects are deleted as well.
     *
     * @return the user objects (tree nodes) of the deleted objects
     */
    public List delete(boolean deleteType) {
        List nodeList = new ArrayList();
        nodeList.add(getUserObject());
        Iterator i = new ArrayList(getStepParentList()).iterator();
        while (i.hasNext()) {
            SwThingy stepParent = (SwThingy) i.next();
            try {
                stepParent.destroyStepChild(this);
            } catch (GPSStructureException gpse) {
                getStepParentList().remove(stepParent);
            }
            if (deleteType) {
                nodeList.addAll(stepParent.delete(false));
            }
        }
        if (getParent() != null) {
            try {
                getParent().destroyChild(this);
            } catch (GPSStructureException gpse) {
                // not in its parent's child list: nothing to remove
            }
        }
        return nodeList;
    }

    /*=====================================================================
      Step children and step parents
      =====================================================================*/

    /**
     * Adds an object to the step children.  The step child's step parent
     * list is not changed.
     */
    public SwThingy adoptChild(SwThingy stepChild) {
        stepChildList.add(stepChild);
        return stepChild;
    }

    public SwThingy adoptChild(SwThingy stepChild, SwThingy stepParent) {
        return null;
    }

    public List getStepChildList() {
        return stepChildList;
    }

    public List getStepParentList() {
        return stepParentList;
    }

    public void addStepParent(SwThingy stepParent) {
        if (!stepParentList.contains(stepParent)) {
            stepParentList.add(stepParent);
        }
    }

    public void removeStepParent(SwThingy stepParent) throws GPSStructureException {
        if (!stepParentList.remove(stepParent)) {
            Object[] msgArgs = { stepParent };
            throw new GPSStructureException(message.getString("SwThingy.notStepParent", msgArgs));
        }
    }

    public void destroyStepChild(SwThingy stepChild) throws GPSStructureException {
        Object[] msgArgs = { stepChild };
        throw new GPSStructureException(message.getString("SwThingy.notStepChild", msgArgs));
    }

    public void clearStepChildren() {
        stepChildList.clear();
    }

    /**
     * @return true if other objects refer to this one
     */
    public boolean hasAnyReferences() {
        return !getStepParentList().isEmpty();
    }

    public void replaceContent(List newContents) {
    }

    /**
     * Resolves the references of the whole model: every selectable
     * object is put in the model's selection cache, then every selector
     * picks its step children from it.  Nothing is done while a model is
     * being parsed; the parse resolves once it is complete.
     */
    public void gatherStepChildren() {
        ModelState ms = getModelState();
        if (ms.getExecutionPhase() == GPScommonConstants.CONSTRUCTION) {
            return;
        }
        SelectionCache cache = ms.getSelectionCache();
        if (cache == null) {
            cache = new SelectionCache();
            ms.setSelectionCache(cache);
        }
        cache.clear();
        getRoot().buildSelectionCache();
        cache.resolve();
    }

    /**
     * Adds this object and its descendants to the model's selection cache.
     */
    public void buildSelectionCache() {
        getModelState().getSelectionCache().add(this);
        Iterator i = getChildList().iterator();
        while (i.hasNext()) {
            ((SwThingy) i.next()).buildSelectionCache();
        }
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isSelector() {
        return false;
    }

    /*=====================================================================
      Attributes
      =====================================================================*/

    /**
     * Adds an attribute to this object.  The "generic" definition is kept
     * as genericDef; attributes that are not listed (contents, ...) are
     * only tied to this object.
     */
    public void addAttr(SwAttribute attr) {
        attr.setCorrespondingObject(this);
        if (!attr.addToAttrList()) {
            if (GENERIC.equals(attr.getName())) {
                genericDef = attr;
            }
            return;
        }
        attrList.add(attr);
    }

    protected void clearAttrList() {
        attrList.clear();
    }

    public List getAttrList() {
        return attrList;
    }

    /**
     * Returns a new list of the attributes that pass the filter, one of
     * the GPScommonConstants ALL ... CONTROL_SCRIPT_OR_SET_OR_OPTIONAL.
     */
    public List getAttrList(int filter) {
        List retList = new ArrayList();
        Iterator i = getAttrList().iterator();
        while (i.hasNext()) {
            SwAttribute attr = (SwAttribute) i.next();
            if (attrPassesFilter(attr, filter)) {
                retList.add(attr);
            }
        }
        return retList;
    }

    private static boolean attrPassesFilter(SwAttribute attr, int filter) {
        boolean legal = attr.getMaxOccurs() != 0;
        boolean set = attr.isSet();
        boolean required = attr.getMinOccurs() > 0;
        boolean optional = legal && !required;
        boolean script = attr.getTypeList().contains(GPScommonConstants.C_SCRIPT);
        switch (filter) {
            case GPScommonConstants.ALL: return true;
            case GPScommonConstants.LEGAL_OR_SET: return legal || set;
            case GPScommonConstants.FORBIDDEN_OR_NOT_SET: return !legal || !set;
            case GPScommonConstants.FORBIDDEN: return !legal;
            case GPScommonConstants.NOT_SET: return !set;
            case GPScommonConstants.FORBIDDEN_AND_NOT_SET: return !legal && !set;
            case GPScommonConstants.LEGAL_AND_NOT_SET: return legal && !set;
            case GPScommonConstants.LEGAL: return legal;
            case GPScommonConstants.REQUIRED: return required;
            case GPScommonConstants.SET: return set;
            case GPScommonConstants.OPTIONAL: return optional;
            case GPScommonConstants.CONTROL_SCRIPT: return script;
            case GPScommonConstants.REQUIRED_OR_CONTROL_SCRIPT: return required || script;
            case GPScommonConstants.REQUIRED_OR_SET: return required || set;
            case GPScommonConstants.REQUIRED_OR_OPTIONAL: return required || optional;
            case GPScommonConstants.SET_OR_CONTROL_SCRIPT: return set || script;
            case GPScommonConstants.OPTIONAL_OR_CONTROL_SCRIPT: return optional || script;
            case GPScommonConstants.OPTIONAL_OR_SET: return optional || set;
            case GPScommonConstants.REQUIRED_OR_CONTROL_SCRIPT_OR_SET:
                return required || script || set;
            case GPScommonConstants.REQUIRED_OR_CONTROL_SCRIPT_OR_OPTIONAL:
                return required || script || optional;
            case GPScommonConstants.REQUIRED_OR_SET_OR_OPTIONAL:
                return required || set || optional;
            case GPScommonConstants.CONTROL_SCRIPT_OR_SET_OR_OPTIONAL:
                return script || set || optional;
            default: return true;
        }
    }

    /**
     * Returns a new list of the attributes with the given name.
     */
    public List getAttrList(String name) {
        List retList = new ArrayList();
        Iterator i = getAttrList().iterator();
        while (i.hasNext()) {
            SwAttribute attr = (SwAttribute) i.next();
            if (attr.getName().equals(name)) {
                retList.add(attr);
            }
        }
        return retList;
    }

    /**
     * @return the first attribute with the given name, or null
     */
    public SwAttribute getAttr(String name) {
        Iterator i = getAttrList().iterator();
        while (i.hasNext()) {
            SwAttribute attr = (SwAttribute) i.next();
            if (attr.getName().equals(name)) {
                return attr;
            }
        }
        return null;
    }

    /**
     * @return the value of the named attribute, or null if there is none
     */
    public String getAttrValue(String name) {
        SwAttribute attr = getAttr(name);
        return (attr == null) ? null : attr.getValue();
    }

    /**
     * Sets an attribute read from a specification.  The attribute takes
     * the comment lines before it and the comment on its line.
     *
     * @return the attribute, or null if this object has no such attribute
     */
    public SwAttribute setAttr(String name, String value, int lineNum, SwThingy obj) {
        SwAttribute attr = getAttr(name);
        if (attr == null) {
            return null;
        }
        attr.setValue(value);
        attr.setLineNum(lineNum);
        attr.setCorrespondingObject(obj);
        attr.setHeaderComment();
        attr.setInLineComment(obj.claimUnclaimedLineComment());
        return attr;
    }

    /**
     * Sets an attribute's value.
     *
     * @param updateReferences true to update the objects referring to it
     * @return the attribute, or null if this object has no such attribute
     */
    public SwAttribute setAttr(String name, String value, SwThingy obj,
                               boolean updateReferences) {
        SwAttribute attr = getAttr(name);
        if (attr != null) {
            attr.setValue(value, updateReferences);
        }
        return attr;
    }

    /**
     * @return the attribute, or null if this object has no such attribute
     */
    public SwAttribute setAttr(String name, String value) {
        SwAttribute attr = getAttr(name);
        if (attr != null) {
            attr.setValue(value);
        }
        return attr;
    }

    /**
     * Handles a keyword that is not an attribute of this object.
     */
    protected void handleVDA(String name, String value) throws GPSStructureException {
    }

    /**
     * @return "keyword value" strings of the model attributes, in the
     * order they were read
     */
    public Collection getModelAttrs() {
        return modelAttrs;
    }

    protected void setModelAttr(String keyword, String value) {
        modelAttrs.add(keyword + GPScommonConstants.BLANK + value);
    }

    /**
     * @return the help text of this object type from the rules
     */
    public List getHelpList() {
        try {
            if (getSwDef() != null) {
                return getSwDef().getHelpList(getObjectType(), true);
            }
        } catch (GPSStructureException gpse) {
            // no definition for this type: fall through
        }
        List helpList = new ArrayList();
        helpList.add(message.getString("GPSExplore.noTopicHelp"));
        return helpList;
    }

    /*=====================================================================
      Structure from the rules
      =====================================================================*/

    /**
     * Takes the structure definition, and the multiplicity of this object
     * type if the definition gives one.
     */
    protected void setup(String objectType, GPSStructureAndRulesDef def) {
        swDef = def;
        int[] mult = (def == null) ? null : def.getObjectMult(objectType);
        if (mult != null) {
            setMinOccurs(mult[0]);
            setMaxOccurs(mult[1]);
        }
    }

    /**
     * @return the structure definition; until an object has been set up,
     * the one read from the rules file
     */
    public static GPSStructureAndRulesDef getSwDef() {
        if (swDef == null) {
            try {
                swDef = new GPSStructureAndRulesDef(GPSUtils.getRulesPath());
            } catch (GPSStructureException gpse) {
                GPSmsg.printString(gpse.getMessage(), System.err);
            }
        }
        return swDef;
    }

    public int getMinOccurs() {
        return minOccurs;
    }

    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    /*=====================================================================
      Model state
      =====================================================================*/

    /**
     * @return the state of the model this object belongs to
     */
    protected ModelState getModelState() {
        ModelManager mm = ModelManager.getInstance();
        ModelState ms = mm.getModelState(this);
        if (ms == null) {
            // no model is open yet: this object's model gets a state
            // of its own, which becomes the current one
            mm.add(getRoot(), new ModelState());
            ms = mm.getModelState(this);
        }
        return ms;
    }

    public void setModelModified() {
        ModelState ms = getModelState();
        ms.setModelModified(true);
        ms.incrementModificationCount();
    }

    public void unsetModelModified() {
        getModelState().setModelModified(false);
    }

    public boolean getModelModified() {
        return getModelState().getModelModified();
    }

    public int getModificationCount() {
        return getModelState().getModificationCount();
    }

    public void setExecutionPhase(int executionPhase) {
        getModelState().setExecutionPhase(executionPhase);
    }

    public int getExecutionPhase() {
        return getModelState().getExecutionPhase();
    }

    /*=====================================================================
      Comments
      =====================================================================*/

    public void setHeaderComment(SwComment comment) {
        headerComment = comment;
    }

    public SwComment getHeaderComment() {
        return headerComment;
    }

    public void setTrailerComment(SwComment comment) {
        trailerComment = comment;
    }

    public SwComment getTrailerComment() {
        return trailerComment;
    }

    public void setInLineComment(SwComment comment) {
        inLineComment = comment;
    }

    public SwComment getInLineComment() {
        return inLineComment;
    }

    /**
     * Takes the comment on the parent's current line (the line that
     * started this object), unless something took it already.
     */
    public void setInLineComment() {
        if (getParent() != null) {
            SwComment comment = getParent().claimUnclaimedLineComment();
            if (comment != null) {
                setInLineComment(comment);
            }
        }
    }

    public void setUnclaimedLineComment(SwComment comment) {
        unclaimedLineComment = comment;
        lineCommentClaimed = false;
    }

    /**
     * @return the comment of this object's current line (it stays there)
     */
    public SwComment getUnclaimedLineComment() {
        return unclaimedLineComment;
    }

    private SwComment claimUnclaimedLineComment() {
        if (lineCommentClaimed) {
            return null;
        }
        lineCommentClaimed = true;
        return unclaimedLineComment;
    }

    /**
     * Comment lines not yet given to an object; they are appended to
     * those already waiting.
     */
    public void setUnclaimedComment(SwComment comment) {
        getModelState().setUnclaimedComment(comment);
    }

    /**
     * @return the waiting comment lines, which are then no longer waiting
     */
    public SwComment getUnclaimedComment() {
        return getModelState().getUnclaimedComment();
    }

    public boolean hasUnclaimedComment() {
        return getModelState().hasUnclaimedComment();
    }

    /*=====================================================================
      Specification output
      =====================================================================*/

    /**
     * Prints this object, its attributes and its children as
     * specification text.
     */
    public void generateSpecInfo(PrintStream out, int indent) {
        printSpecHeader(out);
        Iterator i = getAttrList().iterator();
        while (i.hasNext()) {
            ((SwAttribute) i.next()).generateSpecInfo(out, getObjectIndent() + 4);
        }
        i = getChildList().iterator();
        while (i.hasNext()) {
            SwThingy child = (SwThingy) i.next();
            child.generateSpecInfo(out, child.getObjectIndent());
        }
        printSpecTrailer(out);
    }

    /**
     * Writes the specification text of this object to a file.
     */
    public void generateSpecInfo(String filename) throws FileNotFoundException {
        PrintStream out = new PrintStream(new FileOutputStream(filename));
        generateSpecInfo(out, getObjectIndent());
        out.close();
    }

    public void printSpecHeader(PrintStream out) {
        if (headerComment != null) {
            headerComment.generateSpecInfo(out, 0);
        }
    }

    public void printSpecTrailer(PrintStream out) {
        if (trailerComment != null) {
            trailerComment.generateSpecInfo(out, 0);
        }
    }

    public void setPrintDate(boolean printDate) {
    }

    /*=====================================================================
      Validation
      =====================================================================*/

    /**
     * Validates this object and its descendants; the problems found
     * replace the model's validation error list.  An object's own checks
     * run after its children's, which may tell it what they found.
     *
     * @return true if nothing was found
     */
    public boolean isValid() {
        Collection errorList = getValidationErrorList();
        errorList.clear();
        collectValidationErrors(errorList);
        return errorList.isEmpty();
    }

    private void collectValidationErrors(Collection errorList) {
        Iterator i = getAttrList().iterator();
        while (i.hasNext()) {
            try {
                ((SwAttribute) i.next()).isValid();
            } catch (GPSValidationErrorObject gveo) {
                errorList.add(gveo);
            }
        }
        i = getChildList().iterator();
        while (i.hasNext()) {
            ((SwThingy) i.next()).collectValidationErrors(errorList);
        }
        List localErrors = localValidate();
        if (localErrors != null) {
            errorList.addAll(localErrors);
        }
    }

    /**
     * Checks an object needs beyond its attributes' rules.
     *
     * @return GPSValidationErrorObjects, or null if there are none
     */
    protected List localValidate() {
        return null;
    }

    public Collection getValidationErrorList() {
        return getModelState().getValidationErrorList();
    }

    public void clearValidationErrorList() {
        getValidationErrorList().clear();
    }

    /**
     * @return the validation errors by level: notes, warnings, errors
     */
    public Collection[] getValidationMessages() {
        Collection[] messages = { new ArrayList(), new ArrayList(), new ArrayList() };
        Iterator i = getValidationErrorList().iterator();
        while (i.hasNext()) {
            GPSValidationErrorObject gveo = (GPSValidationErrorObject) i.next();
            messages[gveo.getErrorLevel()].add(gveo);
        }
        return messages;
    }

    /*=====================================================================
      Software specification
      =====================================================================*/

    public SwThingy getSoftwareSpec() {
        return null;
    }

    public SwThingy getSoftwareSpec(SwThingy containingObject) {
        return null;
    }

    public void clearSoftwareSpec() {
    }

    public boolean swEquals(SwThingy otherObject) {
        return this == otherObject;
    }

    /**
     * @return the kind of set this object is
     */
    public String getSetType() {
        return getObjectType();
    }

    public void update(Observable o, Object arg) {
    }
}
