package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

import java.util.ArrayList;
import java.util.List;

/**
 * SW attributes that have no additional rules separate from the general
 * model engine.
 */
public class SDSimple extends SwAttribute  {

  private static String  identR  = "@(#) $Revision: 1.29 $";
  private static String  identD  = "$Date: 2003/09/10 17:09:33 $";

  /*
   * SD model attribute names that this class checks for.
   */
  private static String CONTENTS = GPSmodelSDconstants.CONTENTS;
  private static String ASSOCBUNDLE =  GPSmodelSDconstants.ASSOCBUNDLE;
  private static String TAG =  GPSmodelSDconstants.TAG;
  private static String ARCHITECTURE = GPSmodelSDconstants.ARCHITECTURE;
  private static String VENDORTAG = GPSmodelSDconstants.VENDORTAG;
  private static String REVISION = GPSmodelSDconstants.REVISION;
  private static String SPEC_A = GPSmodelSDconstants.SPEC_A;
  private static String SPEC_R = GPSmodelSDconstants.SPEC_R;
  private static String SPEC_V = GPSmodelSDconstants.SPEC_V;
  private static String SPEC_FA = GPSmodelSDconstants.SPEC_FA;
  private static String SPEC_FR = GPSmodelSDconstants.SPEC_FR;


  // Operator (name / value separator); null if none was given.
  private String operator = null;

  /**
   * Create a new generic attribute with values.
   * @param name is the attribute name
   * @param value is the attribute value
   */
  public SDSimple(String name, String value) {
     super(false, name, value);
  }

  /**
   * Create a new generic attribute with values, including the operator.
   * @param name is the attribute name
   * @param operator is the separator, usually "="
   * @param value is the attribute value
   */
  public SDSimple(String name, String operator, String value) {
     super(false, name, value);
     this.operator = operator;
  }


  /**
   * Create a simple attribute.
   *
   *@param name is the attribute name
   *@param operator is the attribute name / value separator (=, --=, etc)
   *@param value is the attribute value
   *@param objType is the object type this instance is going with.
   *@param gpsDef is the map of rules for objects and attributes.
   */
  public SDSimple(String name, String operator, String value, String objType,
                                         GPSStructureAndRulesDef gpsDef) {

    super(name, objType, gpsDef);
    setValue(value);
    this.operator = operator;
   }

  /**
   * Create a new attribute with values and enumeration rules.
   * @param name is the attribute name
   * @param value is the attribute value
   * @param rules are any rules that may affect this class of attribute.
   */
  public SDSimple(String name, String value, List rules) {
     super(false, name, value, rules);
  }

  /**
   * Create a simple attribute.
   *
   * @param name is the attribute name
   * @param value is the attribute value
   * @param objType is the object type this instance is going with.
   * @param gpsDef is the map of rules for objects and attributes.
   */
  public SDSimple(String name, String value, String objType, GPSStructureAndRulesDef gpsDef) {

    super(name, objType, gpsDef);
    setValue(value);
  }

  /**
   * Create a simple attribute.
   *
   * @param name is the attribute name
   * @param objType is the object type this instance is going with.
   * @param gpsDef is the map of rules for objects and attributes.
   */
  public SDSimple(String name, String objType, GPSStructureAndRulesDef gpsDef) {

    super( name, objType, gpsDef);
  }

  /**
   * Create a simple attribute.
   *
   * @param name is the attribute name
   * @param objType is the object type this instance is going with.
   * @param gpsDef is the map of rules for objects and attributes.
   * @param markAttrDefaults is true to mark attribute rules as default rules.
   */
  public SDSimple(String name, String objType, GPSStructureAndRulesDef gpsDef, boolean markAttrDefaults) {
    super( name, objType, gpsDef, markAttrDefaults);
  }


  /**
   * Change the value of this simple attribute and marks it
   * as set.
   *
   * @param newValue is the new value to set.
   * @param updateReferences if true, re-gather the references affected
   * by this attribute.
   */
  public void setValue( String newValue, boolean updateReferences )
  {
       String myName = this.getName();

       // The value is stored even when updateReferences is false; only the re-gathering is
       // skipped.
       super.setValue(newValue);

       if (!updateReferences)
         return;

       // Start at the corresponding object, not the current one,
       // and find the object from which references are re-gathered.

       SwThingy rootObj = null;
       SwThingy co = this.getCorrespondingObject();


       // Names are compared by identity, so only a name that is the same instance as one of these
       // constants triggers re-gathering. Any other name leaves rootObj null and returns below.
       if (
                    ((myName == TAG) ||
                     (myName == ARCHITECTURE) ||
                     (myName == REVISION) ||
                     (myName == VENDORTAG)
                   )
                  )
       {
         if (co == null) return;  // Should never happen, but too dangerous not to check.
             // Let others know to gather this spec fully into the
             // objects software specification.

         co.clearSoftwareSpec();
             // Re-gather from the root.
             rootObj = co.getRoot();
       }

       else if ((myName == SPEC_A) ||
                          (myName == SPEC_R) ||
                          (myName == SPEC_V)  ||
                          (myName == SPEC_FA)  ||
                          (myName == SPEC_FR)
                       )
       {
         // For SPEC_* names, gathering restarts at the parent of the corresponding object, not at
         // the root as for TAG, ARCHITECTURE, REVISION and VENDORTAG.
         if (co == null) return;  // Should never happen, but too dangerous not to check.
             // Let others know to gather this spec fully into the
              // objects software specification.
         co.clearSoftwareSpec();

              // Re-gather from the parent of the corresponding object.
              rootObj = co.getParent();
       }

       if (rootObj == null) return;  // sanity check
           //Force re-gathering of the structure
           rootObj.gatherStepChildren();

       // Note otherwise we do nothing as this attribute should have no
       // impact on the dependency structure.
  }


  /**
   * Get the operator (separator) for this attribute.
   * @return the operator.
   *
   *
   */
  public String getOperator() { return(operator); }

  /**
   * Set the attribute operator.  Defaults to the empty string if none
   * is provided.
   * @param newOperator is the operator to set.
   *
   *
   */
  public void setOperator (String newOperator) {
    // A null or empty operator is stored as SwAttribute.EMPTY and does not mark the attribute as
    // set.
    if (GPSUtils.stringNotEmpty(newOperator)) {
      operator = newOperator;
      this.markSet();
    }
    else
      operator = SwAttribute.EMPTY;

    // Observers are notified whether or not the new operator was empty.
    if (myObservable != null) {
      myObservable.setChanged();
      myObservable.notifyObservers(this);
    }
  }

  /**
   * Is the current attribute addable to the attribute list?  Override
   * in any specific intercepting attribute.  Explicitly add in contents
   * and associate_bundles with this test.
   */
  public boolean addToAttrList() {
    // Unlike setValue, this test uses equals(), so an equal name matches even if it is a different
    // instance.
    if (getName().equals(SwAttribute.GENERIC) ||
        getName().equals(CONTENTS) ||
        getName().equals(ASSOCBUNDLE))
        return( false );
    else
      return(true);
  }


  /**
   * Make an explicit replicate of the attribute, but only the
   * attributes for values, not relations.
   *
   * @return an exact copy attribute
   */
  public SwAttribute cloneAttr() {

    // new String throws NullPointerException if the name or value is null. The operator is not
    // copied, so the clone prints with the BLANK separator.
    String name       = new String(this.getName());
    String value  = new String(this.getValue());
    List rules = new ArrayList(this.getEnumerationRules());
    SwAttribute saCopy = new SDSimple(name, value, rules);
    return saCopy;
  }


  /**
   * Produce a string representation for the attribute suitable for output.
   *
   * @return string representation.
   */
  public String toString()
  {
    String sepString;

    // Only a null operator falls back to BLANK. An operator cleared through setOperator holds
    // EMPTY and prints that instead.
    if (operator == null)
      sepString = SwAttribute.BLANK;
    else
      sepString = operator;

    return(this.getName() + sepString + this.getValue());
  }
}
