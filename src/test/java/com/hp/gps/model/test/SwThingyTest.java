/*
 * Exercises the model node class SwThingy with JUnit 3 test methods. Each test builds fresh
 * instances of a private subclass and checks getters and setters, child and step-child lists,
 * attributes, siblings, deletion and visibility filtering. SwThingySub reads the model manager's
 * current state when it is built and exposes the root check and the modification-flag setter to
 * the test; SwAttributeSub forwards to the SwAttribute constructors. suite() and main() both
 * resolve this class by name through classForName and cache the Class in a static field, so the
 * runner finds every public test method by reflection. Two tests use paths under a sandbox
 * directory taken from a system property.
 */
package com.hp.gps.model.test;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.ModelState;
import com.hp.gps.model.SD.SDComment;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;
import com.hp.gps.model.parse.test.GPSScannerSub;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import junitx.util.PrivateAccessor;

public class SwThingyTest extends TestCase {

  static String identD = "$Date: 2004/04/09 20:59:23 $";
  static String identR = "@(#) $Revision: 1.31 $";
	
  /**
   * Loads a class by name, reporting a missing class as an error.
   * @param class_
   * @return Class
   */
  static Class classForName(java.lang.String class_) {
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
    // can use this inside an expression (see suite() and main()) with no try block.
    try {
      return Class.forName(class_);
    } catch (java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }
  
  public SwThingyTest(java.lang.String name) {
    super(name);
  }
  
  /**
   * Loads the class on the first call and reuses the cached Class after that; TestSuite then
   * collects each public method whose name starts with "test".
   */
  public static Test suite() {
    return new TestSuite((swThingyTestClass == null) ? (swThingyTestClass = classForName("com.hp.gps.model.test.SwThingyTest")) : swThingyTestClass);
  }
  /**
   * Null until suite() or main() first resolves the class; both fill it through the same
   * conditional expression.
   */
  static Class swThingyTestClass;
	
	/**
	 * A non-static inner class, so each instance needs an enclosing SwThingyTest; the tests get
	 * one implicitly through "this". Every test object in this class is one of these rather than a
	 * plain SwThingy.
	 */
	private class SwThingySub extends SwThingy {
    /**
     * Evaluated once per instance, at construction, from the ModelManager singleton, so building a
     * node always touches the global model manager.
     */
    private ModelState  modelState = ModelManager.getInstance().getCurrentModelState();
	  /**
	   * Overrides only to call the superclass, which lets testRootMethods call amIroot() through
	   * this subclass.
	   */
	  protected boolean amIroot() {
	  	return super.amIroot();
	  }
      /**
       * Forwards to setModelModified(); the tests themselves call setModelModified() on the
       * SwThingy reference.
       */
      public void setModelModifed() {
        super.setModelModified();
   }
	}

	/**
	 * A static nested class, so each constructor takes the owning test explicitly instead of
	 * relying on an enclosing instance.
	 */
	private static class SwAttributeSub extends SwAttribute {
		
		private final SwThingyTest owner;
		
		/**
		 * Mirrors the SwAttribute(boolean, String, String) constructor; the attribute tests pass
		 * false with a name and a value.
		 */
		private SwAttributeSub(SwThingyTest owner, boolean c, String n, String v) {
			super(c, n, v);
			this.owner=owner;
		}
		
		/**
		 * Mirrors the SwAttribute constructor that also takes a LinkedList, passing the list
		 * straight to the superclass.
		 */
		private SwAttributeSub(SwThingyTest owner,boolean c, String n, String v, LinkedList r) {
			super(c, n, v, r);
			this.owner=owner;
		}
		
		/**
		 * Mirrors the SwAttribute constructor that takes a name, an object type and a structure
		 * definition.
		 */
		public SwAttributeSub(SwThingyTest owner, String n, String objType, GPSStructureAndRulesDef swDef) {
			super(n, objType, swDef);
			this.owner=owner;
		}
		
	}
    
	public void testModelModified() {
		SwThingy tst;
		tst =  new SwThingyTest.SwThingySub();
		// Setting and then clearing the flag on the same node checks that the two calls toggle one
		// shared state.
		tst.setModelModified();
		if (tst.getModelModified() == false) Assert.fail("modelModified was set, but it is false");
		
		tst.unsetModelModified();
		if (tst.getModelModified()) Assert.fail("modelModified was unset, but it is true");
		
	}
	
	//test setObjectName(), getObjectName()
	public void testSetGetObjectName() {
		SwThingy tst;
		tst =  new SwThingyTest.SwThingySub();
		tst.setObjectName("testObject");
		if (tst.getObjectName().equals("testObject") == false) Assert.fail("SwThingy.getObjectName() did not return what was set via setObjectName()");
	}
	
	//test getObjectValue() and setObjectValue()
	public void testSetGetObjectValue() {
		SwThingy tst;
		tst =  new SwThingyTest.SwThingySub();
		tst.setObjectName("testObject");
		try {
		  // setObjectValue declares GPSStructureException, so any exception here is a test failure
		  // rather than an expected outcome.
		  tst.setObjectValue("testValue");
		}
		catch(GPSStructureException gpse) {
		  Assert.fail(gpse.getMessage());
		}
		
		if (tst.getObjectValue().equals("testValue") == false) Assert.fail("SwThingy.getObjectValue() did not return what was set via setObjectValue()");
	}
	
	//test getAllowsChildren()
	public void testGetAllowsChildren() {
		SwThingy tst;
		tst =  new SwThingyTest.SwThingySub();
		// A base node must refuse children by default.
		if (tst.getAllowsChildren() == true) Assert.fail("default getAllowsChildren() returned true");
	}

	//test setUserObject() and getUserObject()
	public void testUserObject() {
		SwThingy tst1, tst2;
		tst1 = new SwThingyTest.SwThingySub();
		tst2 = new SwThingyTest.SwThingySub();
		// Both fresh nodes must start with a null user object.
		if (tst1.getUserObject() != null || tst2.getUserObject() != null)
		  Assert.fail("default getUserObject was not null");
		tst1.setUserObject(tst2);
		if (tst1.getUserObject() != tst2)
		  Assert.fail("getUserObject() did not return value set with setUserObject()");
		// Setting tst1's user object to tst2 must not give tst2 a user object; the link runs one
		// way only.
		if (tst2.getUserObject() != null)
		  Assert.fail("getUserObject() should have been null");
	}
	
	//test getLineNum() and setLineNum()
	public void testLineNum() {
		SwThingy tst;
		tst = new SwThingyTest.SwThingySub();
		// -1 marks a node with no line number assigned.
		if (tst.getLineNum() != -1) Assert.fail("default line number was not -1");
		tst.setLineNum(100);
		if (tst.getLineNum() != 100) Assert.fail("Explicity set line number was not correct");
	}
	
	//default toString();
	public void testToString() {
		SwThingy tst;
		String str;
		tst = new SwThingyTest.SwThingySub();
		str = tst.toString();
		// The expected format is "SwThingy: " followed by the name, so an unnamed node yields the
		// prefix with nothing after it, and naming it "newName" gives "SwThingy: newName".
		if(str.equals("SwThingy: ") == false)
		  Assert.fail("Default SwThingy.toString() was '" + str + "' but should have been 'SwThingy: '");
		tst.setObjectName("newName");
		str = tst.toString();
		if(str.equals("SwThingy: newName") == false)
		  Assert.fail("Default SwThingy.toString() was '" + str + "' but should have been 'SwThingy: newName'");
	}
	
	//default getAllowsChildren()
	public void testAllowsChildren() {
		SwThingy tst;
		tst = new SwThingyTest.SwThingySub();
		if (tst.getAllowsChildren()) Assert.fail("Default SwThingy getAllowsChildren should false");
	}
	//default getAllowsStepChildren()
	public void testAllowsStepChildren() {
		SwThingy tst;
		tst = new SwThingyTest.SwThingySub();
		if (tst.getAllowsStepChildren()) Assert.fail("Default SwThingy getAllowsStepChildren should false");
	}
	//default getValidChildren()
	public void testValidChildren() {
		Iterator i;
		List validChildList;
		SwThingy tst;
		String childName;
		tst = new SwThingyTest.SwThingySub();
		validChildList = tst.getValidChildren();
		// A fresh node starts with an empty list of valid child type names.
		if (validChildList.size() != 0) Assert.fail("Default SwThingy valid child list was not empty");
		//fill it up
		tst.addValidChildren("child1");
		tst.addValidChildren("child2");
		tst.addValidChildren("child3");
		validChildList = tst.getValidChildren();
		if (validChildList.size() != 3) Assert.fail("SwThingy valid child list did not return correct number of entries");
		
		// The iterator must return the names in the order they were added: child1, child2, child3.
		i = validChildList.iterator();
		childName = (String)i.next();
		if (childName.equals("child1") == false) Assert.fail("SwThingy childlist corrupt");
		childName = (String)i.next();
		if (childName.equals("child2") == false) Assert.fail("SwThingy childlist corrupt");
		childName = (String)i.next();
		if (childName.equals("child3") == false) Assert.fail("SwThingy childlist corrupt");
		
	}

	public void testValidStepChildren() {
		Iterator i;
		List validStepChildList;
		SwThingy tst;
		String stepChildName;
		tst = new SwThingyTest.SwThingySub();
		validStepChildList = tst.getValidStepChildren();
		// A fresh node starts with an empty list of valid step-child names as well.
		if (validStepChildList.size() != 0) Assert.fail("Default SwThingy valid child list was not empty");
		//fill it up
		tst.addValidStepChildren("stepchild1");
		tst.addValidStepChildren("stepchild2");
		tst.addValidStepChildren("stepchild3");
		validStepChildList = tst.getValidStepChildren();
		if (validStepChildList.size() != 3) Assert.fail("SwThingy valid stepchild list did not return correct number of entries");
		
		// As with valid children, the names must come back in insertion order.
		i = validStepChildList.iterator();
		stepChildName = (String)i.next();
		if (stepChildName.equals("stepchild1") == false) Assert.fail("SwThingy stepchildlist corrupt");
		stepChildName = (String)i.next();
		if (stepChildName.equals("stepchild2") == false) Assert.fail("SwThingy stepchildlist corrupt");
		stepChildName = (String)i.next();
		if (stepChildName.equals("stepchild3") == false) Assert.fail("SwThingy stepchildlist corrupt");
	}

	public void testInterfaceDefs() {
		SwThingy swt;
		PrintStream gpsOut=null;
		String sandBox, outFilename;
		boolean ok =false;
		swt = new SwThingyTest.SwThingySub();
		//create test output and SwThingy objects
		
		sandBox = System.getProperty("sandBox");
		// Falls back to a fixed directory when the sandBox system property is unset; the output
		// file goes under it.
		if (sandBox == null) sandBox = "/rsd/rsd_src";
		outFilename = sandBox + "/gps/com/hp/gps/model/test/GPStestout";
		try {
			gpsOut = new PrintStream(new FileOutputStream(outFilename));
		} catch (FileNotFoundException fnfe){
			// A missing directory makes the stream fail to open, and the test fails here before
			// any printing.
			Assert.fail("unable to open test output file :" + fnfe);
		}
		
		// Date printing is turned off before the header and trailer go to the stream; the test
		// passes as long as neither call throws.
		swt.setPrintDate(false);
		swt.printSpecHeader(gpsOut);
		swt.printSpecTrailer(gpsOut);
		
	}

	public void test2argAdoptChild() {
		SwThingy swt = new SwThingyTest.SwThingySub();
		SwThingy swr1 = new SwThingyTest.SwThingySub();
		SwThingy swr2 = new SwThingyTest.SwThingySub();
		// The two-argument adoptChild of the base class is expected to return null.
		Assert.assertNull("This method should return null", swt.adoptChild(swr1,swr2));
	}
	
	/**
	 * Tests adoptChild(), getStepChildList(), getStepParentList()
	 * and removeStepParent().
	 */
	public void testStepChildren() {
		SwThingy swt = new SwThingyTest.SwThingySub();
		SwThingy swr1 = new SwThingyTest.SwThingySub();
		SwThingy swr2 = new SwThingyTest.SwThingySub();
		List refList;
		SwThingy ret;
		boolean thrown = false;
		String objType = "refType";
		String objName = "ref";
		swr1.setObjectType(objType + 1);
		swr1.setObjectName(objName + 1);
		
		swr2.setObjectType(objType + 2);
		swr2.setObjectName(objName + 2);
		
		// Each reference node records swt as a step parent before swt adopts it, so both sides of
		// the link exist before the lists are checked.
		swr1.addStepParent(swt);
		swr2.addStepParent(swt);
		
		swt.adoptChild(swr1);
		swt.adoptChild(swr2);
		
		//verify step children are where they should be
		refList = swt.getStepChildList();
		// The step-child list must hold both adopted nodes in adoption order: index 0 is ref1 of
		// refType1, index 1 is ref2 of refType2.
		if(refList.size() != 2)
		  Assert.fail("getStepChildList() returned "+ refList.size() +" instead of 2");
		ret = (SwThingy)refList.get(0);
		if(ret.getObjectType().equals(objType + 1) == false)
		  Assert.fail("incorrect object type returned from getStepChildList()");
		if(ret.getObjectName().equals(objName + 1) == false)
		  Assert.fail("incorrect object name returned from getStepChildList()");
		ret = (SwThingy)refList.get(1);
		if(ret.getObjectType().equals(objType + 2) == false)
		  Assert.fail("incorrect object type returned from getStepChildList()");
		if(ret.getObjectName().equals(objName + 2) == false)
		  Assert.fail("incorrect object name returned from getStepChildList()");
		
		// swr1 was given exactly one step parent above, so its list must have size 1 before the
		// removal.
		refList = swr1.getStepParentList();
		if(refList.size() != 1){
		  Assert.fail("removeStepParent() failed");
		}
		try {
		  swr1.removeStepParent(swt);
		}
		catch(GPSStructureException gpse) {
		  Assert.fail("unable to remove stepparent" + gpse.getMessage());
		}
		refList = swr1.getStepParentList();
		if(refList.size() != 0){
		  Assert.fail("removeStepParent() failed");
		}
		
		//remove the stepparent that's not there in order to test for exception
		try {
		  // swt is already gone from swr1's step parents, so this second removal must throw
		  // GPSStructureException.
		  swr1.removeStepParent(swt);
		}
		catch(GPSStructureException gpse) {
		  thrown = true;
		}
		if(thrown == false) {
		  Assert.fail("Attempted to remove nonexistant stepparent.  Should have thrown an exception but didn't");
		}
		
	}

	public void testStubDefs() {
		SwThingy swt;
		SwThingy swc;
		SwThingy ret;
		boolean thrown;
		swt = new SwThingyTest.SwThingySub();
		swc = new SwThingyTest.SwThingySub();
		thrown = false;
		// Both createChild overloads are expected to return null on a base node, and the
		// three-argument one must not throw.
		ret = swt.createChild("kind",swt);
		if (ret != null) Assert.fail("createChild(String, SwThingy) did not return null");
		try {
		  ret = swt.createChild("kind","name",swt);
		}
		catch(GPSStructureException gpse) {thrown = true;}
		if (thrown || (ret != null)) Assert.fail("createChild(String, String, SwThingy) should have returned null");
		
		thrown = false;
		// swc was never added as a child of swt, so destroyChild must throw.
		try {
		  swt.destroyChild(swc);
		}
		catch(GPSStructureException gpse) {thrown = true;}
		if (thrown == false) Assert.fail("destroyChild(String) failed to throw exception");

		thrown = false;
	}

	public void testUpdateStub() {
		SwThingy swt = new SwThingyTest.SwThingySub();
		Observable observble = new Observable();
		Object obj = new Object();
		// The base update() must accept any Observable and argument without throwing.
		swt.update(observble,obj);
	}

	public void testReplaceContent()
	{
	   SwThingy swt = new SwThingyTest.SwThingySub();
	   ArrayList al = new ArrayList();
	   // Replacing the content with an empty list must not throw.
	   swt.replaceContent(al);
	}

	public void testGetSoftwareSpec() {
		SwThingy swt;
		SwThingy swc;
		SwThingy swr;
		swt = new SwThingyTest.SwThingySub();
		swc = new SwThingyTest.SwThingySub();
		swr = new SwThingyTest.SwThingySub();
		// The node assigned to swr above is replaced by the result, which must be null for a base
		// node.
		swr = swt.getSoftwareSpec(swc);
		Assert.assertNull("Should return \"null\"", swr);

	}

	public void testNoArgGetSoftwareSpec() {
		SwThingy swt;
		SwThingy swr;
		swt = new SwThingyTest.SwThingySub();
		swr = new SwThingyTest.SwThingySub();

		swr = swt.getSoftwareSpec();
		Assert.assertNull("Should return \"null\"", swr);
	}

	public void testCreateChild() {
		SwThingy swt;
		SwThingy swc;
		SwThingy swr;
		String str1, str2;
		String sandBox;
		GPSScanner scan=null;
		// str1 stays a single space and is passed as the child kind; str2 becomes the scanner's
		// input path.
		str1 = str2 = " ";
		sandBox = System.getProperty("sandBox");
		if (sandBox == null) sandBox = "/rsd/rsd_src";
		swt = new SwThingyTest.SwThingySub();
		swc = new SwThingyTest.SwThingySub();
		swr = new SwThingyTest.SwThingySub();
		str2 = sandBox + "/gps/data/psf/psf.txt";
		try{
		  // If the file can't be opened or parsed, the error is printed and scan stays null, yet
		  // createChild is still called with it.
		  scan = new GPSScannerSub(str2);
		} catch (IOException ioe){
		  System.out.println("threw IOException");
		} catch (GPSswSpecSyntaxErr gsse){
		  System.out.println("Threw " + gsse.getMessage());
		  }
		try {
		  swr = swt.createChild(str1, str2,scan,swc);
		}
		catch(GPSStructureException gpse) {
		  System.out.println(gpse.getMessage());
		}
		// The four-argument createChild must return null whether or not it threw, since a thrown
		// exception is only printed.
		Assert.assertNull("Should return \"null\"", swr);
	}

//semi dummy implementation, all it does is make sure
// it can be called without throwing exceptions
	public void testGatherStepChildren(){
	  SwThingy swt = new SwThingyTest.SwThingySub();
	   swt.gatherStepChildren();
	  }
	
	public void testClearStepChildren(){
	  SwThingy swt = new SwThingyTest.SwThingySub();
	  swt.clearStepChildren();
	}
//in test suite, check for exception
public void testDestroyStepChild(){
  SwThingy swt = new SwThingyTest.SwThingySub();
  SwThingy swc = new SwThingyTest.SwThingySub();
  boolean exceptionThrown=false;
  try {
    swt.destroyStepChild(swc);
  } catch(GPSStructureException gpse){
    exceptionThrown=true;
  }
  if(exceptionThrown==false)
  Assert.fail("the call to destroyStepChild() should have caused exception");
}

	public void testReplaceChildList(){
	  SwThingy swt = new SwThingyTest.SwThingySub();
	  SwThingy athing1 = new SwThingyTest.SwThingySub();
	  SwThingy athing2 = new SwThingyTest.SwThingySub();
	  List alist = new ArrayList();
	  alist.add(athing1);
	  alist.add(athing2);
	  // The supplied list of two nodes becomes the child list, so getChildList() must report
	  // exactly 2.
	  swt.replaceChildList(alist);
	  List alistOut = swt.getChildList();
	  Assert.assertEquals("Should be 2 children in this list",2,alistOut.size());
	}
	
	public void testGetChildList_String(){
	  SwThingy swt = new SwThingyTest.SwThingySub();
	  SwThingy athing1 = new SwThingyTest.SwThingySub();
	  SwThingy athing2 = new SwThingyTest.SwThingySub();
	  List alist = new ArrayList();
	  athing1.setObjectType("TYPE1");
	  athing2.setObjectType("TYPE2");
	  alist.add(athing1);
	  alist.add(athing2);
	  swt.replaceChildList(alist);
	  // Filtering by object type picks only athing2, whose type is TYPE2, out of the two children.
	  List alistOut = swt.getChildList("TYPE2");
	  Assert.assertEquals("Should be 1 child in this list", 1,alistOut.size());
	  SwThingy out = (SwThingy)alistOut.get(0);
	  Assert.assertEquals("TYPE2", out.getObjectType());
	}
	
	public void testIntArgGetAttrList(){
	  SwThingy swt = new SwThingyTest.SwThingySub();
	  SwAttribute attr1 = new SwAttributeSub(this,false, "attr1", "one");
	  SwAttribute attr2 = new SwAttributeSub(this,false, "attr2", "two");
	  int filter=0;
	  swt.addAttr(attr1);
	  swt.addAttr(attr2);
	  // Filter value 0 returns both added attributes.
	  List alist = swt.getAttrList(filter);
	  Assert.assertEquals("Should have 2 attributes",2,alist.size());
	}
	
	public void testStringArgGetAttrList(){
	  SwThingy swt = new SwThingyTest.SwThingySub();
	  SwAttribute attr1 = new SwAttributeSub(this,false, "attr1", "one");
	  SwAttribute attr2 = new SwAttributeSub(this,false, "attr2", "two");
	  int filter=0;
	  swt.addAttr(attr1);
	  swt.addAttr(attr2);
	  // Looking up by name matches only attr1 of the two attributes.
	  List alist = swt.getAttrList("attr1");
	  Assert.assertEquals("Should have 1 attributes",1,alist.size());
	}
	
	public void testSetAttrStrStrSwTBool(){
	  SwThingy swt = new SwThingyTest.SwThingySub();
	  SwAttribute attr1 = new SwAttributeSub(this,false, "attr1", "one");
	  SwAttribute attr2 = new SwAttributeSub(this,false, "attr2", "two");
	  int filter=0;
	  swt.addAttr(attr1);
	  swt.addAttr(attr2);
	  // setAttr must return a non-null attribute, and it changes attr1 in place, since the next
	  // check reads the new value from attr1 itself.
	  SwAttribute isthere = swt.setAttr("attr1", "newAttr1Value",swt,false);
	  if(isthere==null){
		  Assert.fail("unable to set 'attr1' to 'newAttr1Value on "+swt);
	  }
	  Assert.assertEquals("setAttr(String, String, SwThingy, boolean) didn't work","newAttr1Value",attr1.getValue());
	}
	   
	   public void testRootMethods(){
	   	// A new node with no parent must report itself as root.
	   	SwThingyTest.SwThingySub iswt = new SwThingyTest.SwThingySub();
  	   	Assert.assertEquals("should be true",true,iswt.amIroot());
	   }
	   
	   public void testGetInLineComment(){
	  	String comStr = "# comment string";
	  	SDComment comment = new SDComment(comStr);
	   	SwThingyTest.SwThingySub iswt = new SwThingyTest.SwThingySub();
	   	// The comment object is stored and returned as given; its toString() must reproduce the
	   	// original text.
	   	iswt.setInLineComment(comment);
	   	SDComment commentOut = (SDComment)iswt.getInLineComment();
  	   	Assert.assertEquals("strings should be the same",comStr,commentOut.toString());
	   }
	   
	   public void testGetPrevNextSiblings(){
	   	SwThingySub parent = new SwThingySub();
	   	parent.setObjectName("parent");
	   	
	   	
	   	SwThingySub child1 = new SwThingySub();
	   	child1.setObjectName("child1");
	   	child1.setObjectType("testType");
	   	
	   	SwThingySub child2 = new SwThingySub();
	   	child2.setObjectName("child2");
	   	child2.setObjectType("testType");
	   	
	   	SwThingySub child3 = new SwThingySub();
	   	child3.setObjectName("child3");
	   	child3.setObjectType("testType");
	   	
	   	// The parent declares testType as a valid child type before the three children are added
	   	// in order child1, child2, child3.
	   	parent.addValidChildren("testType");
	   	parent.addChild(child1);
	   	parent.addChild(child2);
	   	parent.addChild(child3);
	   	
	   	// The sibling links follow the order of addChild: the first child has no previous sibling,
	   	// the last has no next one, and the middle one links to both neighbours.
	   	SwThingy child1PrevSib = child1.getPreviousSibling();
	   	SwThingy child1NextSib = child1.getNextSibling();
	   	
	   	if(child1PrevSib != null){
	   		Assert.fail("Child 1 Previous sibling was not null, instead it was "+child1PrevSib);
	   	}
	   	if(child1NextSib != child2){
	   		Assert.fail("Child 1 Next sibling was not child2, instead it was "+child1NextSib);
	   	}
	   	
	   	SwThingy child2PrevSib = child2.getPreviousSibling();
	   	SwThingy child2NextSib = child2.getNextSibling();
	   	
	   	if(child2PrevSib != child1){
	   		Assert.fail("Child 2 Previous sibling was not child1, instead it was "+child2PrevSib);
	   	}
	   	if(child2NextSib != child3){
	   		Assert.fail("Child 2 Next sibling was not child3, instead it was "+child2NextSib);
	   	}
	   	
	   	SwThingy child3PrevSib = child3.getPreviousSibling();
	   	SwThingy child3NextSib = child3.getNextSibling();
	   	
	   	if(child3PrevSib != child2){
	   		Assert.fail("Child 3 Previous sibling was not child2, instead it was "+child3PrevSib);
	   	}
	   	if(child3NextSib != null){
	   		Assert.fail("Child 3 Next sibling was not null, instead it was "+child3NextSib);
	   	}
	   	
	   }
	   
	   public void testDelete(){
	   	SwThingySub parent = new SwThingySub();
	   	parent.setObjectName("parent");
	   	
	   	
	   	SwThingySub child1 = new SwThingySub();
	   	child1.setObjectName("child1");
	   	child1.setObjectType("testType");
	   	
	   	SwThingySub child2 = new SwThingySub();
	   	child2.setObjectName("child2");
	   	child2.setObjectType("testType");
	   	
	   	SwThingySub child3 = new SwThingySub();
	   	child3.setObjectName("child3");
	   	child3.setObjectType("testType");
	   	
	   	parent.addValidChildren("testType");
	   	parent.addChild(child1);
	   	parent.addChild(child2);
	   	parent.addChild(child3);
	   	
	   	
	   	// Deleting the middle child with false must take it out of the parent's list, so three
	   	// children become 2.
	   	child2.delete(false);
	   	
	   	int numChildren = parent.getChildList().size();
	   	Assert.assertEquals("incorrect childlist size "+ numChildren+".  Expected 2.", numChildren,2);
	   	
	   }
	   
	   public void testGetObjectIndent(){
	   	SwThingySub parent = new SwThingySub();
	   	// A node with no parent has an indent of 0.
	   	Assert.assertEquals("default getObjectIndent() should only return 0",0, parent.getObjectIndent());
	   }
	   
	   public void testGetMinMaxOccurs(){
	   	SwThingySub parent = new SwThingySub();
	   	// By default a node's minimum count is 0 and its maximum is -1.
	   	Assert.assertEquals("default getMinOccurs() should only return 0",0, parent.getMinOccurs());
	   	Assert.assertEquals("default getmaxOccurs() should only return -1",-1, parent.getMaxOccurs());
	   }
	   
	   public void testSetMinMaxOccurs(){
	   	SwThingySub parent = new SwThingySub();
	   	// The values set here, 2 and 3, must read back unchanged.
	   	parent.setMinOccurs(2);
	   	parent.setMaxOccurs(3);
	   	
	   	Assert.assertEquals("getMinOccurs() should have returned 2",2, parent.getMinOccurs());
	   	Assert.assertEquals("getMaxOccurs() should have returned 3",3, parent.getMaxOccurs());
	   }
	   
	   public void testSetGetVisible(){
	   	SwThingySub parent = new SwThingySub();
	   	// Nodes start visible; setVisible(false) must turn that off.
	   	Assert.assertEquals("default getVisible() should have been true",true, parent.getVisible());
	   	parent.setVisible(false);
	   	Assert.assertEquals("getVisible() should have been false",false, parent.getVisible());
	   }
	   
	   public void testGetChildListChar(){
	   	SwThingySub parent = new SwThingySub();
	   	parent.setObjectName("parent");
	   	
	   	
	   	SwThingySub child1 = new SwThingySub();
	   	child1.setObjectName("child1");
	   	child1.setObjectType("testType");
	   	
	   	SwThingySub child2 = new SwThingySub();
	   	child2.setObjectName("child2");
	   	child2.setObjectType("testType");
	   	
	   	SwThingySub child3 = new SwThingySub();
	   	child3.setObjectName("child3");
	   	child3.setObjectType("testType");
	   	
	   	parent.addValidChildren("testType");
	   	parent.addChild(child1);
	   	parent.addChild(child2);
	   	parent.addChild(child3);
	   	
	   	// The 'v' filter counts only visible children: 3 at first, then 2 once child2 is hidden.
	   	List childList = parent.getChildList('v');
	   	
	   	Assert.assertEquals("should have 3 visible children",3, childList.size());
	   	
	   	child2.setVisible(false);
	   	
	   	childList = parent.getChildList('v');
	   	
	   	Assert.assertEquals("Now we should have 2 visible children",2, childList.size());
	   }
	   
	   public void testHasAnyReferences(){
	   	SwThingySub parent = new SwThingySub();
	   	parent.setObjectName("parent");
	   	
	   	
	   	SwThingySub child1 = new SwThingySub();
	   	child1.setObjectName("child1");
	   	child1.setObjectType("testType");
	   	
	   	SwThingySub child2 = new SwThingySub();
	   	child2.setObjectName("child2");
	   	child2.setObjectType("testType");
	   	
	   	SwThingySub child3 = new SwThingySub();
	   	child3.setObjectName("child3");
	   	child3.setObjectType("testType");
	   	
	   	parent.addValidChildren("testType");
	   	parent.addChild(child1);
	   	parent.addChild(child2);
	   	
	   	// child3 was never added to the parent, so it starts with no references.
	   	Assert.assertEquals("should not have a step parent reference", false, child3.hasAnyReferences());
	   	
	   	// This is the two-argument adoptChild, which test2argAdoptChild shows returns null, and
	   	// child3 must still report no references afterwards.
	   	parent.adoptChild(child3, parent);
	   	
	   	Assert.assertEquals("should not have a step parent reference now", false, child3.hasAnyReferences());
	   }
	   
	   public void testGetContainedTypeList(){
	   	
	   	SwThingySub parent = new SwThingySub();
	   	parent.setObjectName("parent");
	   	
	   	
	   	SwThingySub child1 = new SwThingySub();
	   	child1.setObjectName("child1");
	   	child1.setObjectType("testType");
	   	
	   	SwThingySub child2 = new SwThingySub();
	   	child2.setObjectName("child2");
	   	child2.setObjectType("testType");
	   	
	   	SwThingySub child3 = new SwThingySub();
	   	child3.setObjectName("child3");
	   	child3.setObjectType("testTypeThree");
	   	
	   	parent.addValidChildren("testType");
	   	parent.addChild(child1);
	   	parent.addChild(child2);
	   	parent.addChild(child3);
	   	
	   	// child3 has type testTypeThree, so a lookup by testType counts only child1 and child2.
	   	Assert.assertEquals("should have returned 2 'testType' objects", 2, parent.getContainedTypeList("testType").size());
	   }
	   
	 
	/**
	 * Runs the same class through the text runner, resolving and caching the Class as suite()
	 * does.
	 */
	public static void main(java.lang.String[] args) {
		TestRunner.run((swThingyTestClass == null) ? (swThingyTestClass = classForName("com.hp.gps.model.test.SwThingyTest")) : swThingyTestClass);
	}
}
