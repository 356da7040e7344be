/*
 * Tests SDFileSystemNode, a tree of nodes built from slash-separated paths. setUp gives each test
 * a fresh node from the no-argument constructor, and tearDown drops it. The tree tests add the
 * path "/opt/spb/bin/spb" and descend with findChild starting at "/". They then rename or delete
 * one node and check the names, or count the nodes with the private traverseChildren helper. Other
 * tests pass boolean flags through their setters and getters and check the values come back
 * unchanged.
 */
package com.hp.gps.model.SD.test;

import com.hp.gps.model.SD.SDFileSystemNode;
import com.hp.gps.model.SD.SDSimple;

import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Test the SDFileSystemNode class
 */

public class SDFileSystemNodeTest extends TestCase
{
SDFileSystemNode sdfilesystemnode = null;

/**
 * Constructor for SDFileSystemNodeTest.
 * 
 * @param name the test name
 */
public SDFileSystemNodeTest (String name)
  {
  super (name);
  }

/**
 * Method createInstance.
 * 
 * @return SDFileSystemNode
 * @throws Exception
 */
public SDFileSystemNode createInstance ()
   throws Exception
  {
  SDFileSystemNode sdfilesystemnode = new SDFileSystemNode();
  return sdfilesystemnode;
  }

/**
 * @see junit.framework.TestCase#setUp()
 */
protected void setUp () throws Exception
  {
  super.setUp ();
  sdfilesystemnode = createInstance ();
  }

/**
 * @see junit.framework.TestCase#tearDown()
 */
protected void tearDown () throws Exception
  {
  sdfilesystemnode = null;
  super.tearDown ();
  }

/**
 * Method testAddNode.
 * 
 * @throws Exception
 */
public void testAddNode()
  throws Exception
{

}

/**
 * Counts the given node and all nodes below it.
 */
private int traverseChildren(SDFileSystemNode node, int cnt)
{
  // Walks the node's direct children; a child that has children of its own is counted by the
  // recursive call, and a leaf adds one.
  Iterator i = node.getChildList().iterator();
  SDFileSystemNode elem = null;
  // The node passed in counts itself before its children, so a node with no children returns cnt +
  // 1.
  cnt++;
  while (i.hasNext())
  {
    elem = (SDFileSystemNode) i.next();
    if (elem.hasChildren())
    {
      // The recursive call already counts elem itself, so no separate increment is made for it
      // here.
      cnt = traverseChildren(elem, cnt);
    }
    else cnt++;
  }
  // Example: a node with a single leaf child, started at 0, returns 2: one for the node and one
  // for the leaf.
  return cnt;
}


public void testSetObjectName ()
   throws Exception
  {
  SDFileSystemNode newNode;
  String nodename;
  SDFileSystemNode renameNode;
  SDFileSystemNode rootNode;

  // The holder node is named "/" before the path is added; the lookup below expects a child named
  // "/" for the root component.
  sdfilesystemnode.setObjectName( "/" );  
  // The lookups in this test expect this path to give nodes "/", "opt", "spb" and "bin" nested one
  // beneath another.
  sdfilesystemnode.addNode ("/opt/spb/bin/spb");

  rootNode = sdfilesystemnode.findChild("/");
  sdfilesystemnode.getChildList().iterator();
  if (rootNode == null)
  {
    fail("rootNode was null");
  }
  renameNode = rootNode.findChild("opt");
  if (renameNode == null)
  {
    fail("renameNode was null");
  }
  // The rename must change what toString reports, because the assertion below compares toString
  // with the new name.
  renameNode.setObjectName("foobar");
  
  nodename = renameNode.toString();
  assertEquals("foobar", nodename);
  
  // test break up a path;
  newNode = renameNode.renameThisNode("foobar2/newnode/newnewnode", "");
  
  // After renameThisNode receives "foobar2/newnode/newnewnode", the renamed node must carry only
  // the first component as its name.
  nodename = renameNode.toString();
  assertEquals("foobar2", nodename);
  
  // The returned node carries the second component, and hasChildren being true shows that the
  // third component was placed beneath it.
  nodename = newNode.toString();
  assertEquals("newnode", nodename);

  assertEquals("true",String.valueOf(newNode.hasChildren()));

  
}

public void testDeleteThisNode()
  throws Exception
{
  SDFileSystemNode delNode;
  SDFileSystemNode rootNode;
  SDFileSystemNode spbDelNode;
  int childCnt;

  sdfilesystemnode.addNode ("/opt/spb/bin/spb");

  rootNode = sdfilesystemnode.findChild("/");
  if (rootNode == null)
  {
    fail("rootNode was null");
  }
  delNode = rootNode.findChild("opt");
  if (delNode == null)
  {
    fail("delNode was null");
  }
  // The descent goes opt, then spb, then bin, with one findChild call per level.
  spbDelNode = delNode.findChild("spb");
  delNode = spbDelNode.findChild("bin");

  // bin is the node being deleted, and it has the final "spb" node beneath it.
  delNode.deleteThisNode();
  childCnt = traverseChildren(sdfilesystemnode, 0);
  // traverseChildren counts from the holder node and includes the holder itself, so the expected 3
  // includes it as well.
  assertEquals(3, childCnt);
}

public void testDestroyChild()
  throws Exception
{

}

/**
 * Method testSetGetFileStar.
 * 
 * @throws Exception
 */
public void testSetGetFileStar ()
   throws Exception
  {
  final boolean[] tests =
    {
    true,
    false
    };

  for (int i = 0; i < tests.length ; i ++ )
    {
    sdfilesystemnode.setFileStar (tests[i]);
    assertEquals (tests[i], sdfilesystemnode.getFileStar());
    }

  // The second pass repeats the sequence, so the flag is set to true again after being false and
  // must switch back.
  for (int i = 0; i < tests.length ; i ++ )
    {
    sdfilesystemnode.setFileStar (tests[i]);
    assertEquals (tests[i], sdfilesystemnode.getFileStar());
    }

  }

/**
 * Method testSetGetFileInclude.
 * 
 * @throws Exception
 */
public void testSetGetFileInclude ()
   throws Exception
  {
  final boolean[] tests =
    {
    true,
    false
    };

  // A "volatile" attribute with value "true" is added first, so the include flag is checked on a
  // node that already carries an attribute.
  sdfilesystemnode.addAttr (new SDSimple ("volatile", "true"));

  for (int i = 0; i < tests.length ; i ++ )
    {
    sdfilesystemnode.setFileInclude (tests[i]);
    assertEquals (tests[i], sdfilesystemnode.getFileInclude());
    }
  }

/**
 * Method testGetFsObjectType.
 * 
 * @throws Exception
 */
public void testGetFsObjectType ()
   throws Exception
  {
  }

/**
 * Method testSetPerms.
 * 
 * @throws Exception
 */
public void testSetPerms ()
   throws Exception
  {
  }

/**
 * Method testSetAttr.
 * 
 * @throws Exception
 */
public void testSetAttr ()
   throws Exception
  {
  }

/**
 * Method testGetPerm.
 * 
 * @throws Exception
 */
public void testGetPerm ()
   throws Exception
  {
  }

/**
 * Method testGetPath.
 * 
 * @throws Exception
 */
public void testGetPath ()
   throws Exception
  {
  }

/**
 * Method testGenerateFilePermSpecInfo.
 * 
 * @throws Exception
 */
public void testGenerateFilePermSpecInfo ()
   throws Exception
  {
  }

/**
 * Method testGenerateFileSpecInfo.
 * 
 * @throws Exception
 */
public void testGenerateFileSpecInfo ()
   throws Exception
  {
  }

/**
 * Method testGenerateSpecInfo.
 * 
 * @throws Exception
 */
public void testGenerateSpecInfo ()
   throws Exception
  {
  }

/**
 * Method testLocalValidate.
 * 
 * @throws Exception
 */
public void testLocalValidate ()
   throws Exception
  {
  }

/**
 * Method testToString.
 * 
 * @throws Exception
 */
public void testToString ()
   throws Exception
  {
  }

	/**
	 * Method testVault.
	 * 
	 * @throws Exception
	 */
	public void testVault() throws Exception
	  {
	  }

/**
 * Method main.
 * 
 * @param args
 */
public static void main(String[] args)
  {
  // The class is loaded by name on the first call and cached in testClass.
  junit.textui.TestRunner.run(testClass == null ? (testClass = loadClass("com.hp.gps.model.SD.test.SDFileSystemNodeTest")) : testClass);
  }
  static Class testClass;
  static Class loadClass(String className)
    {
    try
      {
      Class retval = Class.forName(className);
      return retval;
      }
    catch (ClassNotFoundException e)
      {
      // The checked exception becomes an unchecked NoClassDefFoundError with the same message.
      throw new NoClassDefFoundError(e.getMessage());
      }
    }

}
