package com.hp.gps.model.parse;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SD.SDDependentRule;
import com.hp.gps.model.SD.SDEnumerationRule;
import com.hp.gps.model.SwAttribute;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 *
 * This class hides the document that the data model structure (containment
 * heirarchy) and high level rules are stored in.  Methods in this class
 * return information that uniquely describes an SD object or
 * attribute.
 *
 * The word property gets thrown around alot in this code.  When the code
 * references a property, it means something that is defined in the xml
 * file like a default value for an attribute, a rule, or a help string.
 *
 */ 
public class GPSStructureAndRulesDef {
  
  private static final String identR = "@(#) $Revision: 1.50 $";
  private static final String identD = "$Date: 2004/04/08 18:28:15 $";

  private static final String ENUMERATION = GPScommonConstants.ENUMERATION;
  private static final String PATTERN = GPScommonConstants.PATTERN;
  private static final String RULE = GPScommonConstants.RULE;
  private static final String IGNORECASE = GPScommonConstants.IGNORECASE;
  private static final String EMPTY = GPScommonConstants.EMPTY;
  private static final String BLANK = GPScommonConstants.BLANK;

  private static Document doc = null;
  private static final String hpcNamespace = "urn:hp.com:sd:hpcore".intern();
  private static final String HPC = "hpc:".intern();
  private String docName;

  /**
   * Keyed by objectType + attrName, filled by getAttrDefNode and never cleared.
   */
  private static HashMap attrNodeTable = new HashMap(200); 
                                                                                                                                                                  
  /**
   * This hash table contains nodes representing <hpc:object name="xxx"> where
   * xxx is the name of an object class defined in the core document.
   */
  private static HashMap objDefNodeTable = new HashMap(15); 
 /**
   * A performance optimization - store the resulting objects in a cache.
   * These numbers are initial map sizes; each map is created on first use.
   * The hashkey will be objectName and attrName, and the other
   * property queried, so these objects
   * can be recalled in all cases.
   */ 
  private static HashMap integerMap = null;    // maxOccurs, minOccurs, etc.
  private static int intMapSize = 500; 
  private static HashMap switchMap = null;     // switches.
  private static int switchMapSize = 500;
  private static HashMap defaultMap = null;    // default values.
  private static int defaultMapSize = 500;
  private static HashMap attrPropertyMap = null;   // names, mults.
  private static int attrPropertyMapSize = 1000;

  // Marker stored in attrPropertyMap for properties known to be absent.
  private static final String nullValue = "placeholderfornullvalue";

  private int debugLevel = 0;
  private static final String outputEncoding = "UTF-8".intern();
  private static GPSmsg message;
  private static GPSmsg helpMessage;
  private static GPSmsg helpDefMessage;
  private static GPSmsg secondHelpMessage;
  private static boolean haveResourceBundle = false;
  private static boolean haveSecondResourceBundle = false;
  private static boolean haveDefaultResourceBundle = false;
  private static String currentResourceBundle = GPScommonConstants.EMPTY;

/** 
 * Parses the structure definition document named by filename.
 */
public GPSStructureAndRulesDef (String filename) throws GPSStructureException {
  super();
  docName = filename;
  // message is static, so each new instance replaces the shared object. It is created before the
  // null check because that check needs its text.
  message = new GPSmsg();
  if (filename == null) {
    throw new GPSStructureException 
     (message.getString ("GPSStructureAndRulesDef.nullFilename"));
  }
  rebuildDocument (filename);
}

private void rebuildDocument (String filename) throws GPSStructureException {
   OutputStreamWriter errorWriter = null;

   // Initialize the document builder factory
   String elemtype = null;
   boolean validation = false;
   boolean ignoreWhitespace = false;
   boolean ignoreComments = false;
   boolean putCDATAIntoText = false;
   boolean createEntityRefs = false;
   // Must stay true, since getElementsByTagNameNS only matches namespaced elements when the parser
   // is namespace aware.
   boolean namespaceAware = true;

   DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
   dbf.setValidating(validation);
   dbf.setIgnoringComments(ignoreComments);
   dbf.setIgnoringElementContentWhitespace (ignoreWhitespace);
   dbf.setCoalescing(putCDATAIntoText);
   dbf.setNamespaceAware (namespaceAware);
   // The opposite of creating entity ref nodes is expanding them ...
   dbf.setExpandEntityReferences(!createEntityRefs);
   // Do not resolve external entities.
   try {
     // External entities are switched off. A parser that does not know these features throws
     // ParserConfigurationException, which is ignored, and parsing proceeds with its defaults.
     dbf.setFeature ("http://xml.org/sax/features/external-general-entities", false);
     dbf.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
   }
   catch (ParserConfigurationException pce) {
     // the parser does not support these features
   }

   // Step 3: create a DocumentBuilder
   DocumentBuilder db = null;
 
   try {
     db = dbf.newDocumentBuilder();
   }
   catch (ParserConfigurationException pce) {
     // Parser with specified options can't be built
     GPSmsg.printString (pce.toString(), System.err);
     // Ends the whole JVM rather than throwing, so callers never see this failure as an exception.
     System.exit(1);
   }

   // Set an ErrorHandler before parsing
   try {
     // UTF-8 is a charset every Java platform must support, so this catch is not expected to run.
     errorWriter = new OutputStreamWriter (System.err, outputEncoding);
   }
   catch (UnsupportedEncodingException uee) {
     GPSmsg.printString (uee.toString(), System.err);
     System.exit(1);
   }

   // The handler rethrows errors and fatal errors, so any parse error ends db.parse with a
   // SAXException caught below. Warnings are only printed.
   db.setErrorHandler(
      new MyErrorHandler(new PrintWriter(errorWriter, true)));
   // Step 4: parse the input file.

    try {
      // FileNotFoundException is a subclass of IOException, so its catch must stay before the
      // IOException one.
      doc = db.parse(new File (filename));
    } catch (SAXException se) {
      Object[] msgArgs = {se.getMessage(), filename};
      throw new GPSStructureException 
        (message.getString ("GPSStructureAndRulesDef.unableToParse", msgArgs));
    } catch (FileNotFoundException fnfe) {
      throw new GPSStructureException (filename + " " + message.getString ("GPSStructureAndRulesDef.notFound"));
    } catch (IOException ioe) {
      Object[] msgArgs = {ioe.toString(), filename};
      throw new GPSStructureException 
        (message.getString ("GPSStructureAndRulesDef.IOException", msgArgs));
    }

    // doc is built
}


/**
 * Returns the node defining the given object type in the structure
 * document, caching it by namespace and object type.
 * @exception GPSStructureException if no definition of the object type is found.
 */
private Node getObjectDefinitionNode (String objectType) throws GPSStructureException {
  // doc should first be checked to see if its been nulled.
  // this is the first access of the document, so it needs
  // to be checked for existence.

  String key = hpcNamespace + objectType;
  // The cache is consulted before the document is checked, so cached nodes are served even when
  // doc is null.
  if (objDefNodeTable.containsKey (key)) {
    return (Node) objDefNodeTable.get (key); 
  }

  // doc and every cache are static and not keyed by file name. A second instance replaces the
  // document for all instances, while nodes from the earlier one stay cached.
  if (doc == null) {
    rebuildDocument (docName);
  }

  // The lookup is by element local name in the hpc namespace, not by a name attribute. Only the
  // first such element in document order is used.
  NodeList nodeList = doc.getElementsByTagNameNS (hpcNamespace, objectType);
  Node n = nodeList.item (0);
  if (n == null) { 
    Object[] msgArgs = {objectType, docName};
    throw new GPSStructureException (message.getString ("GPSStructureException.noObjectDef", msgArgs));
  }
    Object o = objDefNodeTable.put (key, n);
    if (o != null) { System.out.println ("objectDefNodeTable hash collision!!!!, key = "+key);
    }
  return n;
}

/**
 * This method fetches the node representing the attribute definition by
 * object and name, since the object definition node is located first.
 * @param objectType type of the object containing the attribute
 * @param attrName name of the attribute, e.g. Physical_id
 * @return the DOM node representing the attribute definition in the structure document.
 * @exception GPSStructureException if the object node is not
 * found, or if a node representing the attribute is not found.
 */ 
private Node getAttrDefNode (String objectType, String attrName) throws GPSStructureException {
  Node n = getObjectDefinitionNode (objectType);
  return getAttrDefNode (n, objectType, attrName);
}

 /**
 * This method fetches the node representing the attribute definition by
 * going directly to it though the parent node.
 * @param objectType type of the object containing the attribute
 * @param attrName name of the attribute, e.g. Physical_id
 * @return the DOM node representing the attribute definition in the structure document.
 * @exception GPSStructureException if a node representing the attribute is not found.
 */ 
private Node getAttrDefNode (Node parent, String objectType, String attrName) throws GPSStructureException {
  // combination of object and attribute is a unique key.
  String key = objectType + attrName;
  if (attrNodeTable.containsKey (key)) {
    return (Node) attrNodeTable.get (key); 
  }

  // traverse all children nodes of the parent, looking for the matching
  // attribute name.  If it is found, return that node.
  NodeList children = parent.getChildNodes();
  int nodeListLen = children.getLength();
  for (int c=0; c<nodeListLen; c++) {
    Node n = children.item(c);
    // Children are matched by qualified name, so the document must use the literal prefix hpc
    // here, unlike the namespace lookup of the object element.
    if (n.getNodeName().equals ("hpc:attribute") == true) {
      // Every hpc:attribute child must carry a name attribute. getNamedItem returns null
      // otherwise, and the call fails.
      if (n.getAttributes().getNamedItem ("name").getNodeValue().equals (attrName)) {
        attrNodeTable.put (key, n);
        return n;
      }
    }
  
   }
  // Misses are not cached, so a missing attribute is searched for again on every call.
  Object[] msgArgs = {attrName, objectType};
  throw new GPSStructureException (message.getString ("GPSStructureAndRulesDef.noAttrDefNode", msgArgs));           
    
}

/** 
 * This is a generic method called by several of the other 
 * helper routines in this class.
 * @param objectType type of SD object the attribute is part of
 * @param attrName name of the attribute itself
 * @param property is the element in the XML document that is being
 * searched for, such as the rule, hpc:rule or help,hpc:help
 * @param element is the XML attribute of that element whose value is returned
 * @return List containing the item and the node it was found in
 */
private List getAttrPropertyListWithNodes (String objectType, String attrName, String property, String element) throws GPSStructureException {
  ArrayList retList = new ArrayList();
  Node attrNode = getAttrDefNode (objectType, attrName);
  NodeList attrChildren = attrNode.getChildNodes();
  int nodeListLen = attrChildren.getLength();
  for (int c=0; c<nodeListLen; c++) {
    Node n = attrChildren.item(c);
    if (n.getNodeName().equals (HPC+property)) {
      NamedNodeMap attrs = n.getAttributes();
        Node m = attrs.getNamedItem (element);
        // Entries are added only when the XML attribute exists, and always as the value followed
        // by its node, so the result holds value/node pairs.
        if (m != null) {
          retList.add (m.getNodeValue());
          retList.add (n);
        }
    }
  }
  return retList;
}

/**
 * method overloading is good, in this case, we pass in the single
 * element whose values are returned.
 */
private List getAttrPropertyList (String objectType, String attrName,
String property, String element) throws GPSStructureException {
  String[] elementArray = {element};
  return getAttrPropertyList (objectType, attrName, property, elementArray);
}

private List getAttrPropertyList (String objectType, String attrName, String property, String[] elements) throws GPSStructureException {
  ArrayList retList = new ArrayList();
  int numElements = elements.length;
  Node attrNode = getAttrDefNode (objectType, attrName);
  NodeList attrChildren = attrNode.getChildNodes();
  int nodeListLen = attrChildren.getLength();
  for (int c=0; c<nodeListLen; c++) {
    Node n = attrChildren.item(c);
    if (n.getNodeName().equals (HPC+property)) {
      NamedNodeMap attrs = n.getAttributes();
      // Each matching child adds exactly numElements entries, missing ones as EMPTY, so callers
      // can read the result in fixed-size groups. For example, two hpc:rule children read with
      // {enumeration, ignoreCase} give four entries.
      for (int i=0; i<numElements; i++) {
        Node m = attrs.getNamedItem (elements[i]);
        if (m != null) {
          retList.add (m.getNodeValue());
        } else {
          retList.add (EMPTY);
        }
      }
    }
  }
  return retList;
}

/**
 * Given an object type name like card, returns a List of the
 * names of attributes on the object,  e.g. card_use_flag when
 * looking for card.
 */ 
public List getAttrNameList (String objectType) throws GPSStructureException {
  ArrayList attrList = new ArrayList();
  Node parent = getObjectDefinitionNode (objectType);
  NodeList children = parent.getChildNodes();
  int nodeListLen = children.getLength();
  for (int c=0; c<nodeListLen; c++) {
    Node n = children.item(c);
    if (n.getNodeName().equals ("hpc:attribute") == true) {
      NamedNodeMap attrs = n.getAttributes();
      attrList.add (attrs.getNamedItem ("name"). getNodeValue());
    }
  }
  return attrList;
}

/**
 * This help builds a list of strings based on keys found in the
 * structure definition.  Each key line is "bundlename key"; the
 * looked-up string is returned, or the line itself if the bundle
 * is missing the key.  If there are no keys, the default help
 * message (or the object type) is returned.
 * The values in the structure definitions are the "lookup keys", not the
 * actual values, the returned values are the actual values.
 */
private ArrayList gatherHelpStrings (String objectType, ArrayList keyPairList) {
  ArrayList helpStrings = new ArrayList (15);
  for (int i=0; i<keyPairList.size(); i++) {
    String origLine;
    String line = (String) keyPairList.get(i);
    origLine = line;
    line = line.trim();
    // get the resourcebundle and key to be looked up.
    int spaceIdx = line.indexOf (GPScommonConstants.BLANK);
    // A line without a blank makes indexOf return -1 and substring throw, so each key line must
    // have the form "bundlename key". For example, "helpBundle card.help" splits into helpBundle
    // and card.help.
    String resourceBundle = line.substring (0, spaceIdx).intern();
    String resourceBundleKey = line.substring (spaceIdx+1).intern();
    try {
      // The flags and bundles are static, so the first bundle name seen in the JVM stays the
      // primary one for good.
      if (haveResourceBundle == false) {
         helpMessage = new GPSmsg (resourceBundle);
         haveResourceBundle = true;
         currentResourceBundle = resourceBundle.intern();
      }
      // the first found help bundle is used for its keys; any other
      // bundle name goes to the second help message.

      if (resourceBundle.intern() == currentResourceBundle.intern()) {
        helpStrings.add (helpMessage.getString (resourceBundleKey));
      } else {
        // The second bundle is also fixed on first use. Keys naming any further bundle are looked
        // up in it.
        if (haveSecondResourceBundle == false) {
           secondHelpMessage = new GPSmsg (resourceBundle);
           haveSecondResourceBundle = true;
        }
        helpStrings.add (secondHelpMessage.getString (resourceBundleKey));
      }
    } catch (MissingResourceException mre) {
        // A missing key or bundle falls back to the raw line, bundle name included.
        helpStrings.add (origLine);    // make the actual help text string
        // of the default language be it.
    }
  }     // loop to process all keys obtained from the structure definition.
  // The default help is used only when the definition has no help keys at all.
  if (keyPairList.size()==0) {
    GPSProperties props = new GPSProperties();
    if (haveDefaultResourceBundle == false) {
      helpDefMessage = new GPSmsg (GPSProperties.getProperty ("defaultHelpResource"));
      haveDefaultResourceBundle = true;
    }
    try {
      helpStrings.add (helpDefMessage.getString (GPSProperties.getProperty ("defaultHelpKey")));
    } catch (MissingResourceException mre) {
      helpStrings.add (objectType);     // make the actual help text string
      // of the default language be it.
    }
  }
  return helpStrings;
}

private List getHelpList (String objectType, String attrName) throws GPSStructureException {
  // Help keys come from the enumeration attribute of each hpc:help child, and a child without it
  // adds EMPTY.
  return  getAttrPropertyList (objectType, attrName, "help", "enumeration");
}

/**
 * Returns the help strings defined on the object type itself, looked up
 * in their resource bundles.  useResourceBundle is not consulted.
 */
public List getHelpList (String objectType, boolean useResourceBundle) throws GPSStructureException {
  // obtain the definition node for the object
  Node objNode = getObjectDefinitionNode(objectType);

  // extract the help elements from the object definition.
  ArrayList retList = new ArrayList();
  NodeList children = objNode.getChildNodes();
  int childListLen = children.getLength();
  for (int c=0; c<childListLen; c++) {
    Node n = children.item(c);
    if (n.getNodeName().equals ("hpc:help")) {
      // Every hpc:help child of the object must have an enumeration attribute, or getNamedItem
      // returns null.
      retList.add (n.getAttributes().getNamedItem ("enumeration").getNodeValue());
    }
  }
  return gatherHelpStrings (objectType, retList);
}

public List getHelpList (String objectType, String attrName, boolean useResourceBundle) throws GPSStructureException {
  if (useResourceBundle == false) { 
    return getHelpList (objectType, attrName);
  }
  // A copy is needed because gatherHelpStrings takes an ArrayList.
  ArrayList helpList = new ArrayList (getHelpList (objectType, attrName));
  return gatherHelpStrings (objectType, helpList);
}

/**
 * Returns a list of rules based on string strings (ENUMERATION, PATTERN).
 * Returns empty List if nothing found.
 * Note: it is possible to seach for rules which are not defined.
 * @param ruleType is the constant string that describes the rule being sought.
 * @param objectType is the name of the object being sought.
 * @param attrName is the name of an attribute.  This must match a valid attribute
 * name in the object defintion.
 * @exception GPSStructureException if the object and attribute combination don't
 * match.
 */ 
public List getRulesList (String ruleType, String objectType, String attrName) throws GPSStructureException {
  List retList = new ArrayList();
  if (ruleType == null) {
    return new ArrayList();
  }
  // For ENUMERATION the list holds SDEnumerationRule objects; for any other type it holds strings.
  if (ruleType.equals (ENUMERATION)) {
    return getEnumerationRulesList (objectType, attrName);
  }
  // get the rules list; if there are no rules, the list is empty.
  // blank entries are skipped.
  List tmpList = getAttrPropertyList (objectType, attrName, RULE, ruleType);
  Iterator i = tmpList.iterator();
  while (i.hasNext()) {
    String tmpString = (String) i.next();
    if (tmpString.trim().length() > 0) {
      retList.add (tmpString);
    }
  }
  return retList;
}

/**
 * Builds SDEnumerationRule objects from the enumeration/ignoreCase
 * pairs found in the rules of the attribute.
 */
private List getEnumerationRulesList (String objectType, String attrName) throws GPSStructureException {
  ArrayList retList = new ArrayList();
  String[] args = new String[2];
  args [0] = ENUMERATION;
  args [1] = IGNORECASE;
  List propList = getAttrPropertyList (objectType, attrName, RULE, args);

  if (debugLevel >= 1) { System.out.print ("Property List:"); System.out.println (propList); }

  Iterator i = propList.iterator();
  // getAttrPropertyList was given two names, so every hpc:rule child adds exactly two entries,
  // enumeration then ignoreCase, with EMPTY for a missing one. This loop reads them as pairs.
  while (i.hasNext()) { // rule/ignorecase has to be found for enumerations.
    String ruleString = (String) i.next();
    if ((ruleString != null) && (ruleString.trim().length() > 0)) {
        String icString = (String) i.next();
         // Boolean.valueOf gives true only for "true" in any case, so a missing or misspelled
         // ignoreCase means a case-sensitive rule.
         boolean ignoreCase = Boolean.valueOf (icString).booleanValue();
        if (debugLevel >= 1) { System.out.println ("New SDEnumerationRUle, ruleString "+ ruleString+ " ignoreCase:"+ignoreCase); }
        SDEnumerationRule newRule = new SDEnumerationRule (ruleString, ignoreCase);
          if (debugLevel >= 1) { System.out.println ("The new rule is "+newRule); }
        retList.add (newRule);
    } else {
      // skip the ignorecase value paired with the blank rule.
      if (i.hasNext()) {
        // Consuming the paired ignoreCase entry keeps the iterator aligned; without it the next
        // rule value would be read from an ignoreCase slot.
        i.next();
      } else {
        throw new GPSStructureException (message.getString ("GPSStructureException.unbalAttrPropList"));
      }
    }
  }
  return retList;
}



/**
 * Given a dependent node, find the enumeration ignore
 * case property.
 */
private String getDependentRuleIgnoreCase (Node attrNode) {
    String ignoreCase = GPSUtils.TRUE;
    NamedNodeMap depNodeAttrs = attrNode.getAttributes();
    Node depNodeIgnoreCaseNode = depNodeAttrs.getNamedItem (IGNORECASE);
    // then find the ignoreCase boolean value.
    if (depNodeIgnoreCaseNode != null) {
      ignoreCase = depNodeIgnoreCaseNode.getNodeValue();
    }
    return ignoreCase;
}


/**
 * This method finds the dependent property and pulls
 * out the defined enumeration or pattern rules for it.
 */
private List getDependentRuleList (Node attrNode, String depObjectType, String depAttrName, String depAttrValue, String ruleType) {

    ArrayList retList = new ArrayList();
    int c = 0;  // c represents the child node number
    // Any node other than hpc:dependent gives an empty list.
    if (attrNode.getNodeName().equals ("hpc:dependent")) {
      NodeList depChildren = attrNode.getChildNodes();
      int numDepChildren = depChildren.getLength();
      for (c=0; c<numDepChildren; c++) {
        Node depNode = depChildren.item(c);       
        if (depNode.getNodeName().equals ("hpc:rule")) {
          NamedNodeMap attrs = depNode.getAttributes();
          // if there are multiple enum rules, they need to be in an arraylist
          if (attrs != null) {
            Node ruleNode = attrs.getNamedItem (ruleType);
            // The rule node is ruleType, hpc:pattern, 
            if (ruleNode != null) {
              if (ruleType.equals (ENUMERATION)) {
                Node caseNode = attrs.getNamedItem (IGNORECASE);
                String ignoreCase;
                if (caseNode == null) {
                  ignoreCase = GPSUtils.FALSE;
                } else {
                  ignoreCase = caseNode.getNodeValue();
                }
                retList.add (new SDEnumerationRule (ruleNode.getNodeValue(), ignoreCase));
              } else {
                retList.add (ruleNode.getNodeValue());
              }
            }
          }
        }
      }
      return retList;
    } // else the node is not a dependent node.
    
    return retList;
}

/**
 * gets an integer (for maxoccurs) from the document.
 * Defaults to -1 (unbounded) if the property is missing or "unbounded".
 * If an ILLEGAL number is in a definition, an exception is thrown.
 */
public int getIntegerProperty (String objectType, String attrName, String property) throws GPSStructureException {
    
    // Example: objectType card, attrName slot and property maxOccurs give the key
    // "cardslotmaxOccurs". The first call only creates the map, since it cannot hold anything yet.
    String key = objectType + attrName + property;
    if (integerMap == null) {
      integerMap = new HashMap (intMapSize);
    } else {
      Integer cachedInt = (Integer) integerMap.get (key);
      if (cachedInt != null) {
        return cachedInt.intValue();
      }
    }
    // not found above this line
    int retval = -1;
    // Reads an XML attribute of the hpc:attribute element itself, not a child element.
    String propString = getAttrProperty (objectType, attrName, property);
    // Both a missing property and "unbounded" yield -1, which is cached.
    if ((propString == null) || (propString.equals ("unbounded"))) { // default is -1
      integerMap.put (key, new Integer (retval));
      return retval;
    }
    try {
      retval = Integer.parseInt (propString);
    } catch (NumberFormatException nfe) {
       Object[] msgArgs = {property, objectType, attrName, propString};
       // Invalid numbers are not cached, so each call parses and throws again. For example, "5"
       // gives 5, "-2" gives -2 and "five" throws.
       throw new GPSStructureException (message.getString ("GPSStructureAndRulesDef.noInteger", msgArgs));
    }
    integerMap.put (key, new Integer (retval));
    return retval;
}

public String getAttrProperty (String objectType, String attrName, String property) throws GPSStructureException {
    
    String key = objectType + attrName + property;
    if (attrPropertyMap == null) {
      attrPropertyMap = new HashMap (attrPropertyMapSize);
    } else {
      String cachedAttrProperty = (String) attrPropertyMap.get (key);
      // return the value if found
      if ((cachedAttrProperty != null) && (cachedAttrProperty != nullValue)) {
        return cachedAttrProperty;
      }
      // the marker caches a missing value.
      if (cachedAttrProperty == nullValue) {
        // A repeated lookup of a missing property ends here without touching the DOM or the
        // attribute node table.
        return null;
      }
    }
    Node n = getAttrDefNode (objectType, attrName);
    NamedNodeMap attrs = n.getAttributes();
    if (attrs == null) {
      attrPropertyMap.put (key, nullValue);
      return null;
    } else {
      Node item = attrs.getNamedItem (property);
      if (item == null) {
        attrPropertyMap.put (key, nullValue);
        return null;
      } else {
        String itemValue = item.getNodeValue();
        attrPropertyMap.put (key, itemValue);
        return itemValue;
      }
    }
}

/**
 * return the switch value for an attribute.
 * @return empty string if no switch value found.
 * @exception GPSStructureException if more than one switch value is found.
 */
public String getSwitch (String objectType, String attrName, String property) throws GPSStructureException {
    String key = objectType + attrName + property;
    if (switchMap == null) {
      switchMap = new HashMap (switchMapSize);
    } else {
      // Empty results are cached too, since the empty string is non-null. Only the error case is
      // not cached.
      String cachedSwitch = (String) switchMap.get (key);
      // if it is found, return it, and avoid the call into the list.
      if (cachedSwitch != null) {
        return cachedSwitch;
      }
    }
    String retval = GPScommonConstants.EMPTY;
    List l = getAttrPropertyList (objectType, attrName, "switch", property);
    // Every hpc:switch child counts, even one lacking the property attribute, which appears as
    // EMPTY.
    if (l.size() == 0) {   // no switch found - the empty string is cached.
      switchMap.put (key, retval);
      return retval;
    } else if (l.size()==1) {
      retval = (String) l.get(0);
      switchMap.put (key, retval);
      return retval;
    } else {
      // throw exception - illegal number of switch entries found.
      Object[] msgArgs = {objectType, attrName, property};
      throw new GPSStructureException (message.getString ("GPSStructureAndRulesDef.illegalSwitchConstruct", msgArgs));
    }
}

/**
 * returns a default value as a string.
 * This method returns the default or the empty string.
 * @return the default found, or the empty string if none is defined.
 * @exception GPSStructureException if more than one default is found.
 */
public String getDefaultValue (String objectType, String attrName) throws GPSStructureException {
      String retval = GPScommonConstants.EMPTY;  // empty string is the default default
      // try to find a default value on the attribute definiion.
      String key = objectType + attrName;
      if (defaultMap == null) {
        defaultMap = new HashMap (defaultMapSize);
      } else {
        String cachedDefault = (String) defaultMap.get (key);
        if (cachedDefault != null) {
          return cachedDefault;
        }
      }
      List l = getAttrPropertyList (objectType, attrName, "default", "enumeration");
      // Counted over hpc:default children. Each one adds its enumeration value or EMPTY, so two
      // defaults raise the error even if one is blank. For example, three hpc:default children
      // give the message argument "3".
      if (l.size() == 0) { 
        defaultMap.put (key, GPScommonConstants.EMPTY);
        return GPScommonConstants.EMPTY;  // no default value was specified in the SD.
      } else if (l.size()==1) {
        retval = (String) l.get(0);
        defaultMap.put (key, retval);
        return retval;
      } else {
        // throw exception - illegal number of default entries found.
        Object[] msgArgs = {Integer.toString (l.size()), objectType, attrName};
        throw new GPSStructureException (message.getString ("GPSStructureAndRulesDef.tooManyDefaults", msgArgs));
      }
}

/**
 * Builds an SDDependentRule for each hpc:dependent element of the
 * attribute, holding the enumeration and pattern rules it contains.
 * myAttr is not used.
 */
public List getDependentRuleList (String objectType, String attrName, SwAttribute myAttr) throws GPSStructureException {
    // get the "dependent" property for the object.
    String ruleType = "if";
    List l = getAttrPropertyListWithNodes (objectType, attrName, "dependent", ruleType);

    Iterator i = l.iterator();
    List enumerationRules = null;
    List patternRules = null;
     
    ArrayList retList = new ArrayList();
    String dependentObjectType = null;
    String dependentAttrName = null;
    String dependentAttrValue = null;
    String dependentAttrStatement = null;
    Node n = null;
    while (i.hasNext()) {  
      if (debugLevel >= 1) { System.out.println ("I am a "+objectType+" attribute "+ attrName); }
      // the list holds pairs of the "if" clause and the node it was found in.
      
      String dependentClause = (String) i.next();  // the "if" clause
      // Relies on getAttrPropertyListWithNodes adding each "if" value directly followed by its
      // hpc:dependent node.
      n = (Node) i.next(); // the hpc:dependent node
      // The ignoreCase on the hpc:dependent element defaults to TRUE, while an hpc:rule inside it
      // defaults to FALSE.
      String dependentIgnoreCase = getDependentRuleIgnoreCase (n);
      StringTokenizer st;
      if (dependentClause.startsWith (HPC)) {
        if (debugLevel >= 1) { System.out.println ("Found a dependency on an attribute of another object"); }
        // Example: "hpc:card:use=yes" gives the tokens hpc, card and use=yes. StringTokenizer
        // drops empty tokens, so "hpc::card:use=yes" also yields three. A value containing ':'
        // gives four tokens and is rejected.
        st = new StringTokenizer (dependentClause, ":");
        // dependentClause must have the form hpc:objectType:attrName=value
        if (st.countTokens() != 3) {
          Object[] msgArgs = {dependentClause, objectType};
          throw new GPSStructureException (message.getString ("GPSStructureAndRulesDef.noObjTypeAttrName", msgArgs));
        }
        st.nextToken(); // removes hpc
        dependentObjectType = st.nextToken();
        dependentAttrStatement = st.nextToken();
        // Splits use=yes into use and yes. A value holding another '=' gives three tokens and is
        // rejected.
        st = new StringTokenizer (dependentAttrStatement, "=");
        if (st.countTokens() != 2) {
          Object[] msgArgs = {dependentClause, objectType};
          throw new GPSStructureException (message.getString ("GPSStructureAndRulesDef.noAttrNameValue", msgArgs));
        }
        dependentAttrName = st.nextToken();
        dependentAttrValue = st.nextToken();
        if (debugLevel >= 1) { 
          System.out.println ("The Object type my dependent attr is in is "+dependentObjectType);
          System.out.println ("The dependent attr name is                 "+dependentAttrName);
          System.out.println ("The dependent attr value is                "+dependentAttrValue);
        }
      } else {
        if (debugLevel >= 1) { System.out.println ("Found a dependency of an attribute of the same object I belong to"); }
        // A null object type marks a dependency on an attribute of the same object, and it is
        // passed on as null into SDDependentRule.
        dependentObjectType = null;
        st = new StringTokenizer (dependentClause, "=");
        if (st.countTokens() != 2) {
          Object[] msgArgs = {dependentClause, objectType};
          throw new GPSStructureException (message.getString ("GPSStructureAndRulesDef.noAttrNameValue", msgArgs));
        }
        dependentAttrName = st.nextToken();
        dependentAttrValue = st.nextToken();
        if (debugLevel >= 1) { 
          System.out.println ("The attr name I depend on is   "+dependentAttrName);
          System.out.println ("The attr value I depend on is  "+dependentAttrValue);
        }
      }
      //it is now that we do the rule gather
      enumerationRules = getDependentRuleList (n, dependentObjectType, dependentAttrName,
            dependentAttrValue, ENUMERATION);
      patternRules = getDependentRuleList (n, dependentObjectType, dependentAttrName,
           dependentAttrValue, PATTERN);
      if (debugLevel >= 1) { 
        System.out.println ("enum "+enumerationRules); 
        System.out.println ("patt "+patternRules); 
      }
      // After a successful split the name is never null, so every hpc:dependent with an "if"
      // clause yields one rule.
      if (dependentAttrName != null) {
        retList.add (new SDDependentRule (dependentObjectType, dependentAttrName,
         dependentAttrValue, dependentIgnoreCase, enumerationRules, patternRules));
      }
    }
    return retList;
}

/**
 * Looks up the multiplicity of an object type among the children
 * of the "container" definition.
 *
 * The attribute 
 *  minOccurs="0"
 *  maxOccurs="-1" is unbounded default
 * @return the object multiplicity as an integer array {minOccurs, maxOccurs},
 * or null if objectType is null or no container definition is found.
 */
public int[] getObjectMult (String objectType) {

  boolean debug = false;
  if (objectType == null) {
    return null;
  }
  int minOccurs = 0;
  int maxOccurs = -1;
  int[] retArray = {minOccurs, maxOccurs};
  String nodeType;
  Node n = null;
  try {
    // The multiplicities live under the element whose local name is container. Without it, null is
    // returned.
    n = getObjectDefinitionNode ("container");
  } catch (GPSStructureException gpse) {
    return null;
  }
  NodeList nl = n.getChildNodes();
  int nlLength = nl.getLength();
  if (debug) { System.out.println ("nodeList is "+nl); }
  for (int i=0; i<nlLength; i++) {
    Node childNode = nl.item(i);
    NamedNodeMap nodeMap = childNode.getAttributes();
    // only element nodes have a node map.
    if (nodeMap != null) {
      Node workingNode = nodeMap.getNamedItem ("name");
      if (debug) { System.out.println ("inspecting workingNode "+workingNode.getNodeValue()); }
      if (workingNode != null) {
        nodeType = workingNode.getNodeValue();
        // The first child whose name matches wins, and later matches are ignored.
        if (objectType.equals (nodeType)) {
          if (debug) { System.out.println ("found a potential match with "+workingNode.getNodeValue()); }
          workingNode = nodeMap.getNamedItem ("minOccurs");
          if (workingNode != null) {
            minOccurs = GPSUtils.parseInt (workingNode.getNodeValue(), 0);
          }
          workingNode = nodeMap.getNamedItem ("maxOccurs");
          if (workingNode != null) {
            // GPSUtils.parseInt receives the same defaults, 0 and -1, as its second argument.
            maxOccurs = GPSUtils.parseInt (workingNode.getNodeValue(), -1);
          }
          retArray [0] = minOccurs;
          retArray [1] = maxOccurs;
          return retArray;
        }
      }
    }   // node map is valid.
  }
  // No matching child gives the defaults {0, -1}, not null.
  return retArray;
}
     

/**
 * SAX error handler: warnings are printed, errors and fatal
 * errors are rethrown as SAXExceptions.
 */
private static class MyErrorHandler implements ErrorHandler {
     /** Error handler output goes here */
     private PrintWriter out;

     MyErrorHandler(PrintWriter out) {
         this.out = out;
     }

     /**
      * Returns a string describing parse exception details
      */
     private String getParseExceptionInfo(SAXParseException spe) {
       String systemId = spe.getSystemId();

       // systemId is null when the input has no identifier, and the text "null" keeps the message
       // readable.
       if (systemId == null) {
          systemId = "null";
       }
       String info = "URI=" + systemId +
		  " Line=" + spe.getLineNumber() +
		  ": " + spe.getMessage();
       return info;
     }

     // The following methods are standard SAX ErrorHandler methods.
     // See SAX documentation for more info.

     public void warning(SAXParseException spe) throws SAXException {
         GPSmsg.printString ("Warning: " + 
                                               getParseExceptionInfo(spe),
                                               System.out);
     }
     
     /**
      * Throwing here stops the parse at the first error instead of collecting them.
      */
     public void error(SAXParseException spe) throws SAXException {
         String message = "Error: " + getParseExceptionInfo(spe);
         throw new SAXException(message);
     }
     
     public void fatalError(SAXParseException spe) throws SAXException {
         String message = "Fatal Error: " + getParseExceptionInfo(spe);
         throw new SAXException(message);
     }

  }
  /**
   * Prints the number of cached attribute properties.
   */
  public void printStats() {
    // attrPropertyMap is created on the first getAttrProperty call and is null before that.
    System.out.println ("attrPropertyMap size = "+attrPropertyMap.size());
  }
}
