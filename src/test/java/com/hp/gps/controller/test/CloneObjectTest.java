/*
 * Tests CloneObject by cloning a small product tree and comparing the clone's spec output with a
 * reference file. Before each test, setUp builds a fresh CloneObject around a new tree.
 * testExecute writes the clone's generateSpecInfo output to a file under the sandbox directory and
 * asserts that it equals the reference file.
 */
package com.hp.gps.controller.test;

import com.hp.gps.controller.CloneObject;
import com.hp.gps.model.SD.SDFileset;
import com.hp.gps.model.SD.SDProduct;
import com.hp.gps.model.SwThingy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import junitx.framework.FileAssert;

public class CloneObjectTest extends TestCase {
    
    CloneObject copyobject=null;
    
    public CloneObjectTest(String name) {
        super(name);
    }
    
    /**
     * The reference file fixes the expected output for this exact tree. Changing the product name,
     * the revision value, the fileset names or the order of the two addChild calls means that file
     * must be regenerated.
     */
    public CloneObject createInstance() throws Exception {
        SwThingy myProduct = new SDProduct("testProduct");
        myProduct.setAttr("revision", "1.xyzzy");
        SDFileset myFileset1 = new SDFileset("TestFilest1");
        SDFileset myFileset2 = new SDFileset("TestFilest2");
        myProduct.addChild(myFileset2);
        myProduct.addChild(myFileset1);
        return (new CloneObject(myProduct));
    }
    
    protected void setUp() throws Exception {
        super.setUp();
        copyobject = createInstance();
    }

    protected void tearDown() throws Exception {
        copyobject = null;
        super.tearDown();
    }

    /*
     * Test method for 'com.hp.gps.controller.CloneObject.execute()'
     */
    public void testExecute() throws Exception {
        SwThingy myClone = (SwThingy)copyobject.execute();

        // compare the clone's spec output to a reference version
        String sandBox = System.getProperty("sandBox");
        // Without the sandBox system property the default root is used. Both files sit in the same
        // directory under it, and the output file is overwritten on each run.
        if (sandBox == null) { sandBox="/rsd/rsd_src"; }
        String refFilename = sandBox+"/gps/com/hp/gps/controller/test/CloneObjectTestRef";
        String outFilename = sandBox+"/gps/com/hp/gps/controller/test/CloneObjectTestOut";
        FileOutputStream myOutputStream = new FileOutputStream(outFilename);
        PrintStream myPrintStream = new PrintStream(myOutputStream);
        myClone.generateSpecInfo(myPrintStream, 0);
        FileAssert.assertEquals("Files\n"+refFilename+" and\n"+outFilename+"\nare not equal",
                new File(refFilename), new File(outFilename));
    }

    public void testVault() throws Exception {
    
    }
    
    static Class cloneObjectTestClass;
    public static void main(String[] args) {
        // The Class is looked up once and cached in the static field for later calls.
        TestRunner.run((cloneObjectTestClass == null ? (cloneObjectTestClass = classForName("com.hp.gps.controller.test.CloneObjectTest")) : cloneObjectTestClass));
    }

    // loads a class by name, turning a missing class into an error
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
