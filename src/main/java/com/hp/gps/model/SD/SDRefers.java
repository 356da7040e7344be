package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for SD objects that refer to other objects through
 * contents (step) children.
 */
public abstract class SDRefers  extends SDObject {

    
  private static String  identR  = "@(#) $Revision: 1.28 $";
  private static String  identD  = "$Date: 2003/05/13 16:37:47 $";

  // static message object
  private static GPSmsg msg = new GPSmsg();

  /*   constructors   */

  /**
   *  Constructor
   */
  public SDRefers() {}

  /**
   * SDRefers constructor
   *
   * @param  name    is the SW object name
   *
   */
  public  SDRefers( String name )
  {
    setObjectName(name);
  }

  /**
   * Add a child to this object, overriding the
   * base implementation to (possibly) manage the
   * contents (step) children we might have.
   * @param child is the child to add
   * @return the child that was added.
   *
   */
  public SwThingy addChild(SwThingy child) {

    // A null child is ignored and null is returned.
    if (child != null) {
      super.addChild(child);
      // While the execution phase is 1, the child's step children are not gathered as it is added.
      if (getExecutionPhase() != 1) {
        child.gatherStepChildren();
      }
    }
    return(child);
  }

   /**
     * Clear the step children collection (primarily for rebuilding).
   * We are not really deleting the children, just orphaning them.
     */

   public void clearStepChildren() {

     // The step child list may be null. Clearing it only drops the links; the objects themselves
     // are kept.
     List step = getStepChildList();
       if (step != null)
     step.clear();
   }


  /**
   * Remove the contents and associated bundle children from this object.
   *
   */
  private void clearContents() {

    clearStepChildren();
    // Associated bundles are merged into the contents list so one removeAll drops both kinds from
    // the child list.
    List childContents = getChildList(SDObject.CONTENTS);
    childContents.addAll(getChildList(SDObject.ASSOCBUNDLE));
    List childList = getChildList();
    childList.removeAll(childContents);
  }

  /**
   *
   * Erase old set of child contents, add the new child contents and
   * re-establish the references.
   *
   * @param newContents is a List of SwThingy's that represents the contents
   * of the new relation.
   *
   */
  public void replaceContent( List newContents ) {

    // Old contents are removed before the new ones are added. Step children are gathered again
    // only once, after every new child is in place.
    clearStepChildren();
    clearContents();
    Iterator i = newContents.iterator();

    while (i.hasNext()) {
      SwThingy newContentObject = (SwThingy) i.next();
      // The new child's parent is set before it is added, so each child points back to this
      // object.
      newContentObject.setParent(this);
      this.addChild(newContentObject);
    }
    gatherStepChildren();
  }

   /**
     * Destroy or orphan a step child object.
     */

  public void destroyStepChild(SwThingy stepChildRef)
    throws GPSStructureException {

    // Double Linked so you can traverse up from deepest node to the root
    stepChildRef.removeStepParent(this);
    // The link runs both ways: the child is unlinked from this parent before it leaves this
    // object's step child list, and the model is marked modified in between.
    setModelModified();
    // Remove the step-child linkage from this node
    this.getStepChildList().remove(stepChildRef);
  }

  /**
   * Validate the existence of content objects for an object that
   * must have them to be valid.
   *
   * @return a List of rule violations, if any, objects must
   * be of the type GPSValidationErrorObject.
   */

  protected List localValidate() {
    List retList = null;
    List contentsList = this.getChildList(SDObject.CONTENTS);
    // Contents and associated bundles both count, so one of either kind is enough to pass.
    contentsList.addAll(this.getChildList(SDObject.ASSOCBUNDLE));

    if (contentsList.size() == 0) {
      retList = new ArrayList(1);
      Object [] msgArgs = {this.getObjectType(), this.getObjectName()};
      String out = msg.getString("SDRefers.noContents", msgArgs);
      retList.add(new GPSValidationErrorObject(out, (SwAttribute) null, this, 2));
    }
    return(retList);
  }
}
