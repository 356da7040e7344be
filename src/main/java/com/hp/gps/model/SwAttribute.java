package com.hp.gps.model;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDPatternRule;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.StringTokenizer;

//
// specific types of attribute values are subclasses of SwAttribute:
// Generic attr values are represented using a regular (simple) SwAttribute
// Attribute values for particular types of objects, such as catalog or swspec attributes,
// are represented using a subclass of SwAttribute.  Each complex-typed attribute value
// links to an object of that type, e.g. a SwAttrCatDef object.
//
// With this structure, simple attr values are stored as a String, and complex attr values
// are stored both as a reference to the specific subclass instance, and as a String.
// Complex attr values use the String usually just for outputting the file.
// This allows us to move around and change some structures without having to
// recalculate the dependent String value.
//
/**
 * <code>SwAttribute</code> is the base class for the attribute implementation.
 * Should only be instantiated by a GPSAttrBuilder or a GPSObjBuilder.
 * <br>Some may be instances of subclasses used for special processing of attribute types, such as
 * attributes for different object types such as Catalog definitions, attributes of PostExec
 * commands, swspecs, or subsections.
 * <p>
 * Implementations of SwAttribute are where all the attribute values from the depot are
 * ultimately stored.  They are also responsible for assuring attribute value correctness
 * against the"structureAndRules" definition for that attribute.
 *
 */
public abstract class SwAttribute
{
    private static final String identR = "@(#) $Revision: 1.120 $";
    private static final String identD = "$Date: 2004/04/12 22:30:10 $";

    /** Used to identify SwAttributes formatted for source depot */
    private static final int SDDEPOT = 2;
    private int       modelType;
    private boolean   set = false;
    private static    boolean  useResourceBundle = true;
    /**
     * At level 1 or above, isValid() traces its rule checks to standard output.
     */
    private int debugLevel = 0;
    private SwThingy  correspondingObject;
    private boolean   complex      = false;
    private int lineNum = -1;              // the line number this attribute was found at
    private int  maxOccurs = 1;
    private int  minOccurs = 0;
    /**
     * -1 means no size limit; isValid() checks size only when this is 0 or more.
     */
    private int  maxSize = -1;

    // switch if: is basically just a rule that
    // makes the rules in a dependent rule list somehow "active"
    private String    switchIf = null;         // Entire switchIf string e.g. "threadite = true"
    private String    switchIfAttr = null;    // attr  (threadite)
    private String    switchIfValue = null;   // qualifier  (true)

    // what to switch when the "switchIf" matches
    // add more types of switches here
    private String    switchCheckDepRules = null;

    // reference info for generic references such as products and bundles
    private String referenceString = null;
    private String referenceObjectType = null;
    private String referenceAttr = null;

    private String    typeString   = null;     // raw type string
    private int swspecAttr = 0;  // 0= not swspec, 1=is swspec

    private String    name;
    private String    objectType   = null; // what kind of object this attribute belongs to
    private String    value;               // attribute value
    private String    defaultValue = EMPTY;
    private String ruleDescriptionText = EMPTY;
    private List      typeList = null;
    /**
     * Static: shared by all attributes, and set in setup() only from the GENERIC attribute's
     * definition.
     */
    private static int vdaBehavior = 1; //1=note, 2=refuse, 0=accept
    private boolean   vda = false;
    private boolean uiVisible = true;

    protected   MyObs    myObservable = null;
    protected   SwComment headerComment = null;
    protected   SwComment inLineComment = null;

    // HashMaps used only for efficiency so the attribute rules only get
    // created one time.  They are
    // static since they belong to all SwAttributes equally. (per ClassLoader that is)
    private  static  int hashMapSz = 256;
    protected   Integer enumKey  = null;
    private  static  HashMap enumHashMap = new HashMap(hashMapSz);
    protected   Integer patrnKey = null;
    private  static  HashMap patrnHashMap = new HashMap(hashMapSz);
    protected   Integer depndKey = null;
    private  static  HashMap depndHashMap = new HashMap(hashMapSz);
    protected   Integer helpKey  = null;
    private  static  HashMap helpHashMap = new HashMap(hashMapSz);

    protected static GPSmsg message = new GPSmsg();

    protected static final String  EMPTY  = GPSUtils.EMPTY;
    protected static final String  BLANK  = GPSUtils.BLANK;
    protected static final String  ENUMERATION  = GPSUtils.ENUMERATION;
    protected static final String  PATTERN  = GPSUtils.PATTERN;
    protected static final String  SIZE  = GPSUtils.SIZE;
    protected static final String  MINOCCURS = GPSUtils.MINOCCURS;
    protected static final String  MAXOCCURS  = GPSUtils.MAXOCCURS;
    protected static final String  SWSPEC = GPSUtils.SWSPEC;
    protected static final String  ATTRTYPE = GPSUtils.ATTRTYPE;
    protected static final String  GENERIC = GPSUtils.GENERIC;
    protected static final String REFERENCE  = GPSUtils.REFERENCE;
    protected static final String  VDABEHAVIOR  = GPSUtils.VDABEHAVIOR;
    protected static final String  VDAACCEPT  = GPSUtils.VDAACCEPT;
    protected static final String  VDANOTE  = GPSUtils.VDANOTE;
    protected static final String  VDAREFUSE  = GPSUtils.VDAREFUSE;
    protected static final int     VDAACCEPTINT  = 0;
    protected static final int     VDANOTEINT  = 1;
    protected static final int     VDAREFUSEINT  = 2;

    protected static final char    cCOMMA = ',';
    protected static final String  COMMA = ",";
    protected static final char    cDOT = '.';
    protected static final String  DOT = ".";

/**
 * Internal helper class that subclasses Observable
 * so other classes besides SwThingy can be Observable.
 * One for each SwAttribute.
 * <p>
 * This was implemented as a workaround for the fact that
 * attributes don't have identities like objects, but otherwise
 * need the capabilities of Observable.
 * <p>
 */
     public static class MyObs extends Observable
     {
	     private final SwAttribute owner;

	    public MyObs(SwAttribute so)
	    {
		  owner = so;
	    }

	     public void addObserver(SwThingy swT)
	      {
		    super.addObserver(swT);
	      }

	     // public so the owning attribute can mark the observable as changed
	     public void setChanged()
	      {
	          super.setChanged();
	      }

	    public void notifyObservers(Object object)
	    {
		super.notifyObservers(object);
	    }

     } // end of class MyObs


    /**
     * Constructor taking isComplexType, name, and value args.
     * This one is most useful for cloning attributes.
     */
    public SwAttribute(boolean c, String n, String v)
    {
        complex     = c;
        name        = n.intern();
	value       = v;
	defaultValue = v;
        markSet();
    }

    /**
     * Special Constructor taking args for Vendor attribute parent that
     * needs access to many other SwThingy's attributes for checking/updating
     * the model.  This constructor is used by SwAttrVendor.
     */
    public SwAttribute(String parentType, String n, String v, GPSStructureAndRulesDef gpsDef)
    {
        complex     = true;
        name        = n.intern();
       	value       = v;
	defaultValue = v;
        // setup() replaces v with the default value from gpsDef. markSet() then marks the
        // attribute set whatever that default is.
        setup(n, parentType, gpsDef, false);
        markSet();
    }

    /**
     * Enumeration constructor.
     * <p>
     * Instantiate an attribute object with the given name and value.  The given
     * list is registered as the enumeration rules for this attribute name.
     * Used by <code>SDRuleFactory.createEnumAttr()</code>.
     */
    public SwAttribute(boolean c, String n, String v, java.util.List r)
    {
        // This key is the hash of the name alone, unlike the name-plus-object-type key used by
        // setup(), and only the enumeration map is filled. If a list is already registered under
        // the key, r is ignored, so the first registration wins.
        enumKey = new Integer(n.hashCode());
        complex = c;
        name = n.intern();
	value = v;
	defaultValue = v;
        if(!enumHashMap.containsKey(enumKey))
        {
	    enumHashMap.put(enumKey, r);
        }
        markSet();
    }


    /**
     * Constructor used by GPSAttrBuilder
     */
    public SwAttribute(String n, String objType, GPSStructureAndRulesDef swDef)
    {
	setup(n, objType, swDef, false);
    }

    /**
     * SwAttribute constructor.
     * <p>
     * Constructor used generally by a <code>GPSObjBuilder</code>
     */
    public SwAttribute(String n, String objType, GPSStructureAndRulesDef swDef,
		       boolean markSetIfUserHasNoSetValue)
    {
	setup(n, objType, swDef, markSetIfUserHasNoSetValue);
    }

    /**
     * Internal initializing method for all attribute structures.
     * Method is used by all attribute constructors (redundency).
     * @param attrName    The name of the attribute.
     * @param objType     The object type of the parent object.
     * @param swDef       The parsed structure and rules file object which
     *                    is the valid model for this particular IntegratedModel.
     * @param markSetIfUserHasNoSetValue Whether or not to mark the attribute as being
     *					 set (e.g. when saving) if the user has not set it.
     */
    private final void setup(String attrName, String objType, GPSStructureAndRulesDef swDef,
		       boolean markSetIfUserHasNoSetValue)
    {
	name = attrName.intern();
	objectType = objType;

        // key into the shared rule and help maps for this name/object type pair
    	enumKey = new Integer(new StringBuffer(name).append(objectType).toString().hashCode());
    	helpKey = enumKey;
    	depndKey = enumKey;
    	patrnKey = enumKey;

        // Without a structure-and-rules definition no rules can be loaded, so a message is logged
        // and the process exits.
        if(swDef == null)
        {
            // log error
            message.printString("SwAttribute.swDefNull", new Object[]{});
            System.exit(1);
        }  // end if

        try
        {
            // The maps are static and shared by every attribute in this class loader. Only the
            // first attribute built for a key queries swDef for rules and help; later ones reuse
            // the stored lists. Only the enumeration map is tested, so all four entries are filled
            // together here.
            if(!enumHashMap.containsKey(enumKey))
            {
		java.util.List enumerationRules = swDef.getRulesList(ENUMERATION, objType, name);
		enumHashMap.put(enumKey, enumerationRules);

		java.util.List patternRules = swDef.getRulesList(PATTERN, objType, name);
		patrnHashMap.put(patrnKey, patternRules);

		java.util.List depRules = swDef.getDependentRuleList(objType, name, this);
		depndHashMap.put(depndKey, depRules);

		java.util.List helpList = swDef.getHelpList(objType, name, useResourceBundle);
		helpHashMap.put(helpKey, helpList);
            }

	    // The default value and the size and occurrence limits are read for every instance, even
	    // when the rule lists were already cached.
	    defaultValue = swDef.getDefaultValue(objType, name);
	    value = defaultValue;

	    maxSize     = swDef.getIntegerProperty(objType, name, SIZE);
	    minOccurs   = swDef.getIntegerProperty(objType, name, MINOCCURS);
	    maxOccurs   = swDef.getIntegerProperty(objType, name, MAXOCCURS);
	    swspecAttr  = swDef.getIntegerProperty(objType, name, SWSPEC);

	    if(typeList == null)
	    {
		typeString = swDef.getAttrProperty(objType, name, ATTRTYPE);
		typeList = parseTypeString(typeString);
	    }

            if(referenceString == null)
            {
		// parse the string into what we need
		referenceString = swDef.getAttrProperty(objType, name, REFERENCE);

		// possible that referenceString was never set...
		if(referenceString != null)
		{
		    StringTokenizer refTok = new StringTokenizer(referenceString, ":");
		    // Only a reference of exactly three colon-separated tokens is used, e.g.
		    // "name:product:tag" gives object type "product" and attribute "tag". StringTokenizer
		    // skips empty tokens, so "name::tag" counts as two and leaves both fields null.
		    if(refTok.countTokens() == 3)		// types = (name)(obj_type)(idnt [version])
		    {
			refTok.nextToken();		// read out first token ("name")
			referenceObjectType = refTok.nextToken(); // stash type
			referenceAttr = refTok.nextToken(); // leave the name (with [version] if it's there)
		    } // end if
		} // end if
	    } // end if

            if(switchIf == null)
            {
               switchIf = swDef.getSwitch(objType, name, "if");
               switchCheckDepRules = swDef.getSwitch(objType, name, "checkdependentrules");
               // The switch is split at the first '=' with no trimming. "threadite=true" gives
               // attribute "threadite" and value "true", while "threadite = true" keeps the spaces
               // on both parts. With no '=', or with '=' first, both parts stay null and isValid()
               // never applies the switch.
               int equalsIndex = switchIf.indexOf('=');
               if(equalsIndex > 0)
               {
                  switchIfAttr = switchIf.substring(0, equalsIndex);
                  switchIfValue = switchIf.substring(equalsIndex + 1);
               } // end if
            } // end if

            // vdaBehavior is static, so the value read for the GENERIC attribute applies to every
            // attribute. A string matching none of the three keywords leaves the previous value in
            // place.
            if(attrName.equals(GENERIC))
            {
        	String vdaBehaviorString = swDef.getAttrProperty(objType, attrName, VDABEHAVIOR);
        	if(vdaBehaviorString != null)
        	{
        	    if(vdaBehaviorString.equals(VDANOTE))
        	    {
        		vdaBehavior = 1;
        	    }
        	    else if(vdaBehaviorString.equals(VDAACCEPT))
        	    {
        		vdaBehavior = 0;
        	    }
        	    else if(vdaBehaviorString.equals(VDAREFUSE))
        	    {
        		vdaBehavior = 2;
        	    }
        	} // end if
            }
        } // end try
        catch(GPSStructureException gpse)
        {
            GPSmsg.printString(gpse.getMessage(), System.err);
        } // end catch

        // The three-argument constructor always passes false, so attributes it builds start unset.
        if((value != null) && (value.length() > 0) && markSetIfUserHasNoSetValue)
        {
	    // mark as set when attr value is something other
	    // than null or length zero.  If value is null, don't need to set it,
	    // we're only concerned with set/unset at the value level now.
	    // if we always mark it as set, it will get written out as blank if
	    // it is not set.
	    markSet();
        }
    } // end setup()


    /**
     * E.g. "string:list" gives ["string", "list"]. Empty tokens are dropped, null gives an empty
     * list, and tokens are interned.
     */
    private List parseTypeString(String typeString)
    {
        List retList = new ArrayList();

        if(typeString == null)
            return retList;

        StringTokenizer st = new StringTokenizer(typeString, ":");
        while(st.hasMoreTokens())
            retList.add(st.nextToken().intern());

        return retList;
    } // end parseTypeString()

    /**
     * Method is public because SwAttribute doesn't subclass SwThingy.
     * <p>
     * Required for observers of the SwThingy's persistent attributes so they'll be notified
     * when a value is modified.
     */
    public void addObserver(SwThingy obs)
    {
        // The observable is created on first registration, so an attribute with no observers has
        // none and setValue() skips notification.
        if(obs == null)
            return;

        if(myObservable == null)
            myObservable = new MyObs(this);

        myObservable.addObserver(obs);
    } // end addObserver()

    public String getObjectType()
    {
	// Attributes built without setup() have no object type and report their name instead.
	if(objectType == null)
	{
            return name;
	} // end if
	return objectType;
    } // end getObjectType()

    public String getRuleDescription()
    {
        return ruleDescriptionText;
    } // end getRuleDescription()

    public void setDebugLevel(int level)
    {
	debugLevel = level;
    } // end setDebugLevel()

    /**
     * The parent is flagged as modified on every call, even when the attribute was already set.
     */
    public void markSet()
    {
        set = true;
        if(correspondingObject != null)
           correspondingObject.setModelModified();
    } // end markSet()

    public void markUnSet()
    {
        set = false;
        if(correspondingObject != null)
           correspondingObject.setModelModified();
    } // end markUnSet()

    public boolean isSet()
    {
        return set;
    } // end isSet()

    public void setVDA()
    {
        vda = true;
    } // end setVDA()

    public boolean isVDA()
    {
        return vda;
    } // end isVDA()

    public int getVDABehavior()
    {
        return vdaBehavior;
    } // end getVDABehavior()

    public boolean isComplex()
    {
    	return complex;
    }

    public void setCorrespondingObject(SwThingy obj)
    {
    	correspondingObject = obj;
    }

    public SwThingy getCorrespondingObject()
    {
    	return correspondingObject;
    }

    public List getHelpList()
    {
        List helpList = (List)helpHashMap.get(helpKey);

        // An attribute without cached help gets a fresh one-entry list holding the "no topic"
        // message.
        if(helpList == null)
        {
            helpList = new ArrayList();
            helpList.add(message.getString("GPSExplore.noTopicHelp"));
        }

        return helpList;
    } // end getHelpList()

    // should only be used by subclasses, so it is protected
    protected void setName(String newName)
    {
    	name = newName;
    }

    public String getName()
    {
    	return name;
    }

    /**
     * The returned list is shared by every attribute with the same key; changing it changes their
     * rules too.
     */
    public java.util.List getEnumerationRules()
    {
        return (List)enumHashMap.get(enumKey);
    } // end getEnumerationRules()

    /**
     * If we have dependent rules with enumerations (we do for some vdas)
     * then we need to include those too
     */
    public List getAllEnumerationRules()
    {
        // Returns a new list: the file's enumeration rules first, then dependent-rule enumerations
        // deduplicated by value among themselves only. A value present in both sources therefore
        // appears twice.
        List retList = new ArrayList();

        List enumRuleList = getEnumerationRules();   // enums from the StructureAndRules file
        if(enumRuleList != null)
           retList.addAll(enumRuleList);

        List depList = getDependentRules();
        if(depList != null)   // enums from dependent rules
        {
            List depEnums = new ArrayList();   // make a list from the depRule's enum lists
            List ruleStrings = new ArrayList();
            for(Iterator i = depList.iterator(); i.hasNext();)
            {
                SwRule depRule = (SwRule)i.next();
                List l = depRule.getEnumerations();

                for(Iterator ii = l.iterator(); ii.hasNext(); )
                {
                    SwRule erule = (SwRule)ii.next();
                    String s = erule.getValue();
                    if(!ruleStrings.contains(s))
                    {
                        ruleStrings.add(s);
                        depEnums.add(erule);
                    } // end if
                } // end for
            } // end for
                        // this can have dups
            retList.addAll(depEnums);
            return retList;
        } // end if

        return retList;
    } // end getAllEnumerationRules()

    public List getPatternRules()
    {
        return (List)patrnHashMap.get(patrnKey);
    } // end getPatternRules()

    public List getDependentRules()
    {
        return (List)depndHashMap.get(depndKey);
    } // end getDependentRules()

    public String getOperator()
    {
	// attributes have no operators.
    	return null;
    }

    public void setOperator(String newOperator)
    {
	// attributes have no operators.
    	return;
    }

    /* -----------------------  setter/getter methods  ------------------------------*/
    /**
     * Retrieves internal 'value' field (not necessarily a 'valid' attribute value.)
     * @return The internal String representation of this value, or empty if not set.
     */
    public String getValue()
    {
        // An unset attribute reports empty even when the value field holds a default; the default
        // shows only after markSet().
        if(! isSet())
		return EMPTY;

        return value;
    } // end getValue()

    /**
     * Setter Method for the <code>SwAttribute</code> object.
     * This method does NOT perform validation of the attribute value.
     * <p>
     * The updateReferences flag lets subclasses decide whether or not to update
     * objects that may be referring to this object; this implementation ignores it
     * and simply delegates to {@link #setValue(String)}.
     */
    public void setValue(String newValue, boolean updateReferences)
    {
	// updateReferences is ignored here.
	setValue(newValue);
    }

    /**
     * Public setter Method for the <code>SwAttribute</code> object.  This is a
     * very generic receiver for modifications to <code>SwAttribute</code> values.
     * An empty value resets the attribute to unset.  Registered observers are notified.
     * <p>
     * This method also makes sure that the parent object has a &quot;modelModified&quot;
     * state so that a prompt may be issued for the user on exit that the Model has been
     * modified.
     */
    public void setValue(String newValue)
    {
	// Any value GPSUtils.stringNotEmpty rejects clears the attribute and marks it unset. The value
	// is stored before observers are notified so they read the new one, and they are notified on
	// every call, even when nothing changed.
	if(GPSUtils.stringNotEmpty(newValue))
	{
    	    value = newValue;
    	    markSet();
	}
	else // the new value is blank, so set value to blank value
	{
		 value = EMPTY;
		 markUnSet();
	}

    	if(myObservable != null)  // cause a fanout to all listeners
    	{
	    // Observable notifies only while its changed flag is set, so setChanged() must come first.
	    myObservable.setChanged();
	    myObservable.notifyObservers(this);
    	}
    }

    public void setLineNum(int n)
    {
    	lineNum = n;
    } // end setLineNum()

    public int getLineNum()
    {
        return lineNum;
    } // end getLineNum()

    public void setSwspecAttr(boolean isSwspec)
    {
    	if(isSwspec)
    	{
    	    swspecAttr = 1;
    	}
    	else
    	{
    	    swspecAttr = 0;
    	}
    } // end setSwspecAttr()

    public boolean isSwspecAttr()
    {
    	// Only 1 counts as swspec; any other value read from the definition is treated as not
    	// swspec.
    	if(swspecAttr == 1)
    	{
    	    return true;
    	}
    	else
    	{
    	    return false;
    	}
    } // end isSwspecAttr()

    public void setIsVisible(boolean v)
    {
    	uiVisible = v;
    } // end setIsVisible()

    public boolean isVisible()
    {
    	return uiVisible;
    } // end isVisible()

    public void setMaxOccurs(int max)
    {
    	maxOccurs = max;
    } // end setMaxOccurs()

    public int getMaxOccurs()
    {
            return maxOccurs;
    } // end getMaxOccurs()

    public void setMinOccurs(int min)
    {
    	minOccurs = min;
    } // end setMinOccurs()

    public int getMinOccurs()
    {
       return minOccurs;
    } // end getMinOccurs()

    public void setMaxSize(int newMaxSize)
    {
        maxSize = newMaxSize;
    }

    public int getMaxSize()
    {
        return maxSize;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    } // end getDefaultValue();

   /**
     * Delete this attribute from the Model.  This routine is permitted to
     * throw Exceptions that should be handled by the application.
     * @throws GPSStructureException if the attribute has no corresponding object.
     */
    public void delete()
		throws GPSStructureException
    {
        // Attributes are removed by marking them unset
        if(correspondingObject == null)
        {
            throw new GPSStructureException("SwAttribute.deleteAttrNoParent");
        }
	// Deleting only marks the attribute unset. The value field is left as it was, though
	// getValue() then reports empty.
	markUnSet();
    } // end delete()

    /* -----------------------  ------------------------------*/

    public boolean addToAttrList()
    {
        return true;
    } // end addToAttrList()

    /* -----------------------  Comments  ------------------------------*/

    /**
     * Tells this attribute to obtain the first unclaimed comment lines
     * from its correspondingObject for use as a header comment.
     */
    public void setHeaderComment()
    {
        SwThingy co = getCorrespondingObject();
        // Without a parent, the current header comment is kept.
        if(co != null)
            setHeaderComment(co.getUnclaimedComment());
    }

    public void setHeaderComment(SwComment comment)
    {
    	headerComment = comment;
    }

    public SwComment getHeaderComment()
    {
    	return headerComment;
    }

    /**
     * Tells this attribute to obtain its first unclaimed line comment
     * from its correspondingObject for use as an in-line comment.
     */
    public void setInLineComment()
    {
        SwThingy co = getCorrespondingObject();
        if(co != null)
            setInLineComment(co.getUnclaimedLineComment());
    }

    public void setInLineComment(SwComment comment)
    {
    	inLineComment = comment;
    }

    public SwComment getInLineComment()
    {
    	return inLineComment;
    }

    /* -----------------------  ------------------------------*/

    /**
     * Method that all subclasses should implement.  It should return a new,
     * unregistered instance of itself, with all existing data values
     * already set.  Instances cloned in this manner are generally intended as
     * intermediate instances that are not intended to be registered as
     * known objects in the Model (such as for temporarily displaying them in a modal
     * dialog to allow for cancellation of the child operation without changing the parent
     * object.)
     * @return null
     */
    public SwAttribute cloneAttr()
	{
		// Callers that need a copy rely on a subclass overriding this.
		return null;
	}

    public String getTypeString()
    {
        return typeString;
    } // end getTypeString()

    public List getTypeList()
    {
        // Attributes built without setup() get an empty list stored on the first call, so later
        // calls return that same list.
        if(typeList == null)
            typeList = new ArrayList();

        return typeList;
    } // end getTypeList()

/* BEGIN SPECIFCATION OUTPUT METHODS */

/**
 * Puts out header comments, and returns line comments as a string to be output by
 * specific attribute printing routines.
 * This routine has to be called first so the attribute value string can be constructed
 * properly in terms of newlines.
 * protected access for cleaning up specialized attribute types that need this.
 */
protected String printCommentGetLineComment(PrintStream gpsOut,
                                            int indent)
{
	SwComment header = getHeaderComment();
	String lineComment = GPSUtils.EMPTY;

	if(header != null)
	{
	    header.generateSpecInfo(gpsOut, indent);
	} // end if

	if(inLineComment != null)
	{
	    // The leading blank separates the comment from the value it is appended to.
	    lineComment = new StringBuffer(GPSUtils.BLANK).append(inLineComment.toString()).toString();
	} // end if

	return lineComment;
} // end printCommentGetLineComment()

    /**
     * Serializes the object
     * @param gpsOut The <code>PrintStream</code> for output to be sent to.
     * @param indent The indentation level (in spaces) to be used by the specOut routine.
     */
    public void generateSpecInfo(PrintStream gpsOut, int indent)
    {
        // Unset attributes are not written at all, so a default value alone produces no output.
        if((value != null) && isSet())
        {
            // print the attrName & value
            String lineComment = printCommentGetLineComment(gpsOut, indent);

            GPSmsg.setIndentAmount(indent);

	    // long quoted string-typed values are wrapped over multiple lines
            if(GPSUtils.listNotEmpty(typeList) &&
               typeList.contains(GPScommonConstants.M_STRING) &&
               (value.length() > message.getLineLengthLimit()) &&
               (value.charAt(0) == '"') )
            {
		// print multi
		final int multiLineWidth = 65;
		// The opening quote is printed with the name, so the value is printed from its second
		// character. E.g. name "readme" at indent 4 gives the first line `readme "` of 8
		// characters and a continuation indent of 4 + 7 = 11.
		String firstLine = new StringBuffer(name).append(BLANK).append('"').toString();
		GPSmsg.printString(firstLine, gpsOut);

		// The GPSmsg formatting settings are static. Wrapping, width and indent are reset right
		// after this value so later output does not keep wrapping at this width.
		GPSmsg.setInsertNewLines(true);
		GPSmsg.setLineLengthLimit(multiLineWidth);
		GPSmsg.setIndentAmount(firstLine.length() - 1 + indent);
		GPSmsg.printString(new StringBuffer(value.substring(1, value.length()))
				       .append(lineComment)
				       .toString(), gpsOut);
		GPSmsg.resetLineLengthLimit();
		GPSmsg.setInsertNewLines(false);
		GPSmsg.resetIndentAmount();
            }
            else // print on one line
            {
            	GPSmsg.printString(new StringBuffer(name).append(BLANK)
				    .append(value)
				    .append(lineComment)
				    .toString(), gpsOut);
            }
            GPSmsg.resetIndentAmount();
        } // end if
        return;
    } // end generateSpecInfo()

/* END SPECIFCATION OUTPUT METHODS */

    /**
     * Returns the String representation of this attribute.
     * @return The String representation of this attribute.
     */
    public String toString()
    {
        // Uses getValue(), so an unset attribute prints as the name followed by a trailing blank.
        return(new StringBuffer(getName()).append(BLANK).append(getValue()).toString());
    } // end toString()

    /**
     * Either returns true or throws GPSValidationErrorObject; it never returns false. Checks run
     * in this order: hidden source-depot attributes, occurrence limits, VDA, maximum size,
     * reference resolution, then dependent, enumeration and pattern rules for each token.
     */
    public boolean isValid()
	throws GPSValidationErrorObject
{
    Iterator i = null;
    String rule = null;
    getCorrespondingObject();
    String  errorText = EMPTY;
    String token = EMPTY;
    SDPatternRule pattern = null;
    boolean useDefaultRules = true;
    boolean checkDependentRules = true;
    String myName = getName();
	String switchTargetAttrValue = null;

    // In source-depot format these attributes pass before any other check, even when required and
    // unset.
    ModelManager mm = ModelManager.getInstance();
    if(mm != null)
    {
        ModelState ms = mm.getCurrentModelState();
        if( myName != null
            && ms != null
            && (myName.equals("copyright") ||
                myName.equals("description") ||
                myName.equals("readme") ||
                myName.equals("is_patch") ||
                myName.startsWith(GPSmodelSDconstants.SPBCOMMENT))
            && ms.getPackageFormat() == SDDEPOT)
        {
            return true;  // source depot's invisible attributes are always valid
        } // end if
    } // end if

    // An unset attribute fails only when it is required; otherwise no further rule is checked.
    if(!isSet())
    {
        if(minOccurs > 0)
        {
            throw new GPSValidationErrorObject(message.getString("GPSValidationErrorObject.requiredAttrNotSet"),
	    						 this,
	    						 correspondingObject);
        }	// end if
        return true;   // this is ok if this attribute can occur 0 times.
    }

    // A maxOccurs of 0 forbids the attribute, so being set at all is an error.
    if(maxOccurs == 0)
    {
        throw new GPSValidationErrorObject(message.getString("GPSValidationErrorObject.forbiddenAttrSet"),
	    						 this,
	    						 correspondingObject);
    } // end if


    if(isVDA() && (correspondingObject != null))
    {
    	Object[] args = new Object[] { correspondingObject.getObjectType(),
    				       getName() };
    	String value = getValue();
    	if(GPSUtils.stringIsEmpty(value))
    	{
        throw new GPSValidationErrorObject(message.getString("GPSValidationErrorObject.VDANoValue",args),
	    			    this,
	    			    correspondingObject,
	    			    2);
    	} // end if

        // The behavior comes from SwThingy.genericDef, not from the static vdaBehavior field. Both
        // note and refuse throw; they differ only in the last argument, 0 for note and 2 for
        // refuse. Accept, or any other value, goes on to the normal checks.
        switch(SwThingy.genericDef.getVDABehavior())
        {
    	case VDAACCEPTINT:
    	    break;
    	case VDANOTEINT:
    	    throw new GPSValidationErrorObject(message.getString("GPSValidationErrorObject.VDAMessage",args),
    							   this,
    							   correspondingObject,
			    			           0);

    	case VDAREFUSEINT:
    	    throw new GPSValidationErrorObject(message.getString("GPSValidationErrorObject.VDAMessage",args),
    							   this,
    							   correspondingObject,
			    			           2);
        } // end switch
    } // end if

	if(debugLevel >= 1)
	{
	    System.out.println(new StringBuffer("enumeration rules : ")
			    .append(getEnumerationRules())
			    .append("\n")
			    .append("pattern rules     : ")
			    .append(getPatternRules())
			    .append("\n")
			    .append("dependent rules   : ")
			    .append(getDependentRules())
			    .append("\n")
			    .append("name              : ")
			    .append(name)
			    .append("\n")
			    .append("value             : ")
			    .append(value)
			    .toString());
	} // end if

    // make sure max size constraint checks out
    if(maxSize >= 0)
    {
        // Length is measured after trimming, so with maxSize 8 the value "  abc  " counts as 3.
        if(value.trim().length() > maxSize)
        {
            Object[] args = new Object[] { new Integer(maxSize).toString()};
            errorText = message.getString("SwAttribute.maxSzError", args);

            throw new GPSValidationErrorObject(errorText,
	    						 this,
	    						 correspondingObject);
        } // end if
    } // end if

    // is this a reference attr
    // check for: (name)attr(delim)attrType(name)(delim)int
    if(GPSUtils.stringNotEmpty(referenceString))
    {
        // we need to verify that this value === attr on one of its parents' children

        SwThingy myCoParent = getCorrespondingObject().getParent();
        List childRefList = myCoParent.getChildList(referenceObjectType);

        boolean foundValidRefAttr = false;

        // find one matching value
        Iterator crli = childRefList.iterator();
        while(crli.hasNext())
        {
            SwAttribute refAttr = null;

            SwThingy child = (SwThingy)crli.next();

            refAttr = child.getAttr(referenceAttr);

            // The value must equal the referenced attribute's value on at least one child of the
            // owning object's parent that has the referenced object type.
            if((refAttr != null) && refAttr.getValue().equals(getValue()))
            {
                foundValidRefAttr = true;
                break;
            }
        } // end while

        if(foundValidRefAttr)
        {
            // reference resolves, so go on with the rule checks
        }
        else
        {
            Object[] args = new Object[] { referenceObjectType, referenceAttr };
            errorText = message.getString("SwAttribute.cantResolveRefAttr", args);

            throw new GPSValidationErrorObject(errorText,
	    						    this,
	    						    correspondingObject);
        }
    } // end if

    // With no rule lists at all, nothing can reject the value.
    if(getEnumerationRules() == null && getPatternRules() == null && getDependentRules() == null)
		return true;

    if(value == null)
	return true;

    if((getEnumerationRules().size() == 0) && (getPatternRules().size() == 0) && (getDependentRules().size() == 0))
        return true; // we have no rules that would make this attribute invalid, return true.

    // When the parent's switch attribute equals switchIfValue exactly, the checkdependentrules
    // setting decides whether dependent rules run. Boolean.valueOf is true only for "true" in any
    // case, so a missing or different setting turns them off.
    if(switchIf != EMPTY)  // check for a switch
    {
		if(correspondingObject != null)
        {
    	   switchTargetAttrValue = correspondingObject.getAttrValue(switchIfAttr);
        }

        if( (switchIfValue != null)
            && (switchTargetAttrValue != null)
            && switchIfValue.equals(switchTargetAttrValue) )
        {
            checkDependentRules = Boolean.valueOf(switchCheckDepRules).booleanValue();
        } // end if
    } // end if

    // handle attributes that allow multiple values
    String valueAsString = value;
    // Multi-valued attributes separate values with '|'. Each token is trimmed and must pass on its
    // own, e.g. "a | b" checks "a" and then "b". A value with no tokens, such as "|", starts out
    // invalid and ends in the exception at the bottom.
    StringTokenizer st = new StringTokenizer(valueAsString, "|");
    boolean allTokensValid = st.hasMoreTokens();

    tokenLoop:
    while(st.hasMoreTokens())
    {
        i = null;
        token = st.nextToken().trim().intern();

        if(debugLevel >= 1)
        {
    			System.out.println("===== Checking dependent rules");
    			System.out.println(new StringBuffer(getCorrespondingObject().getObjectType())
							    .append(BLANK)
							    .append(getCorrespondingObject().getObjectName())
							    .toString());
    			System.out.println(new StringBuffer(getName())
						.append(BLANK)
						.append(getValue())
						.append(BLANK)
						.append(getDependentRules().size())
						.toString());
        }

        // try any dependent rules first
        if(checkDependentRules && (getDependentRules() != null))
		{
                i = getDependentRules().iterator();  // check all attr dependent rules
		}

        while((i != null) && i.hasNext())
        {
	    	SwRule depRule = (SwRule)i.next();

		    if(debugLevel >= 1)
		    {
				System.out.println(new StringBuffer("checking dependent rule : ")
										  .append(depRule)
										  .toString());
		    }

	        boolean depRuleMatchResult = depRule.matches(this, token);

	        // After a failure, ruleDescriptionText holds the description of the last dependent
	        // rule that did not match.
	        if(!depRuleMatchResult)
	            ruleDescriptionText = depRule.getDescription();

		    // Once any visited dependent rule disables default rules, useDefaultRules stays false
		    // for all later tokens, because it is declared outside the token loop.
		    if(!depRule.getUseDefaultRules())
		    {
			    if(debugLevel >= 1)
			       System.out.println("toggling useDefaultRules flag to false");
			    useDefaultRules = false;
		    } // end if

	        if(depRuleMatchResult)
	        {
			    if(debugLevel >= 1)
			    {
				        System.out.println("returned true");
			    }
        		continue tokenLoop;
	        }
			else
			{
				if(debugLevel >= 1)
				{
				    System.out.println("Did not match");
				} // end if
			} // end else
        } // end while

		if(debugLevel >= 1)
		{
			System.out.println("===== Done checking dependent Rules");
		}

        // With default rules disabled and no dependent rule matching, the whole value fails here
        // without consulting the enumeration or pattern rules.
        if(!useDefaultRules)
        {
		    if(debugLevel >= 1)
		    {
			System.out.println("===== Skipping default rules");
		    }

    	    allTokensValid = false;
    	    break;   // skip the default rules
        } // end if

		if(debugLevel >= 1)
		{
			System.out.println("===== Checking default rules");
			System.out.println(new StringBuffer(getCorrespondingObject().getObjectType())
			                            .append(BLANK)
						    .append(getCorrespondingObject().getObjectName())
						    .toString());
			System.out.println(new StringBuffer(getName())
						.append(BLANK)
						.append(getValue())
						.append(BLANK)
						.append(getEnumerationRules().size())
						.append(BLANK)
						.append(getPatternRules().size())
						.append(BLANK)
						.append(getDependentRules().size())
						.toString());
			System.out.println(getEnumerationRules());
			System.out.println(getPatternRules());
		}

        // then try the default rules if there are any
		if(getEnumerationRules() != null)				      // check all default attr rules
		{
            i = getEnumerationRules().iterator();
	        while(i.hasNext())      // check all enum rules
    		{
                SwRule enumRule = (SwRule)i.next();

		    	if(debugLevel >= 1)
		    	{
					System.out.println(new StringBuffer("checking enumRule ")
												.append(enumRule)
												.append(" against ")
												.append(token)
												.toString());
		    	}

				if(enumRule != null)
				{
	                if(enumRule.matches(token))
		    		{
						if(debugLevel >= 1)
						{
	        	        	GPSmsg.printString(new StringBuffer("valid enumeration attribute name = ")
							.append(name)
	    					.append(" rule = ")
	    					.append(rule)
	   						.append(" value = ")
	    					.append(token)
	    					.toString(),
	    					System.out);
						}
	            		continue tokenLoop;
		    		}	// end if
				} // end if
		    }	// end while enum rules
		} // end if enumerations != null

        // Without pattern rules, a token that no enumeration matched fails.
        if(getPatternRules() == null)
        {
            // validation failure, no valid enum or pattern, or no enum/pattern to comply with.
            allTokensValid = false;
            break;
        }

        i = getPatternRules().iterator();
        while(i.hasNext())    // check all pattern rules
        {
            rule = (String)i.next();

 			if(rule.trim().length() > 0)
			{
				// A new pattern rule is built from the string for every token and rule. Blank rule
				// strings are skipped.
				pattern = new SDPatternRule(rule);
			}
			else
			{
				pattern = null;
			}

            if(debugLevel >= 1)
               GPSmsg.printString(new StringBuffer("calling pattern.matches() with ")
				       .append(rule)
				       .toString(), System.out);

			if(rule != null	&& pattern != null && pattern.matches(token))
			{
				if(debugLevel >= 1)
				{
			    		GPSmsg.printString(new StringBuffer("valid pattern attribute name = ")
									    .append(name)
									    .append(" rule = ")
									    .append(rule)
									    .append(" value = ")
						    		    .append(token)
									    .toString(),
						    		    System.out);
				}
			    continue tokenLoop;
			} // end if
        } // end while pattern loop
        // No enumeration or pattern matched this token. The remaining tokens are not checked, and
        // token keeps the failing value for the debug output.
        allTokensValid = false;
        break;
    } // end while string tokenizer loop

    if(allTokensValid)
        return true;

	if(debugLevel >= 1)
	{
		GPSmsg.printString(new StringBuffer("BAD attribute name = ")
			.append(name)
			.append(" = ")
			.append(token)
			.append("\n rules = ")
			.append(getEnumerationRules())
			.append("\n")
			.append(getPatternRules())
			.append("\n")
			.append(getDependentRules())
			.toString(),
			System.out);

		GPSmsg.printString(new StringBuffer("useDefaultRules ")
			.append(useDefaultRules)
			.toString(),
			System.out);
	} // end if

    // No rule accepted the value.  A false useDefaultRules means the attribute is
    // a dependent attr whose dependency was set to something that wouldn't pass
    // the default enum/patterns; the special validation exception type lets the
    // UI clear this attribute's value in that case.
    throw new GPSValidationErrorObject(this, useDefaultRules);
  } // end isValid()

} // end SwAttribute
