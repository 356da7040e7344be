package com.hp.gps.model.test;

import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.SwAttribute;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSStructureAndRulesDef;

import java.util.LinkedList;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * JUnit tests for GPSValidationErrorObject.
 */
public class GPSValidationErrorObjectTest extends TestCase 
{
    static String identR = "@(#) $Revision: 1.5 $";
    static String identD = "$Date: 2003/05/23 15:47:13 $";

    public GPSValidationErrorObjectTest(String name) 
    {
        super(name);
    }
    
    /**
     * Simple test construct a GPSValidationErrorObject with a SwThingy and
     * SwAttribute and then test the accessing functions to be sure the data
     * got stored correctly.
    */
    public void testSetupSwThingySwAttribute() 
    {
        // The inner subclasses supply instances for the constructor under test.
        SwThingy swt = new SwThingySub();
        SwAttribute swa = new SwAttributeSub(false, "testName", "testValue");
        // Links the attribute to the thingy before both are passed to the error object.
        swa.setCorrespondingObject(swt);
        GPSValidationErrorObject gveo =
            new GPSValidationErrorObject("test message text", swa, swt);
        
        SwAttribute ret = gveo.getBadAttr();
        
        // Compared by reference, so the getter must return the same instance that was passed in.
        if (ret != swa) 
        {
            fail ("getBadAttr() did not return expected SwAttribute");
        }
        
        SwThingy retswt = gveo.getContainingObject();
        
        if (retswt != swt) 
        {
            fail ("getContainingObject() did not return expected SwThingy");
        }
        
        String valText = gveo.getValidationText();
        
        // Only the end is checked, so the text may carry a prefix before the message.
        if (!valText.endsWith("test message text")) 
        {
            fail ("getValidationText() did not return expected result");
        }

        // The object type must be the plain class name string.
        if (!gveo.getObjectType().equals("GPSValidationErrorObject"))
        {
            fail ("getObjectType() returned incorrect value " +
                    gveo.getObjectType());
        }
    }

    /**
     * Simple test construct a GPSValidationErrorObject with a SwThingy and
     * SwAttribute and then test the accessing functions to be sure the data
     * got stored correctly.
     * This version also used the version of the constructor which takes in
     * an int to indicate the error level.
    */
    public void testSetupSwThingySwAttribute2() 
    {
        SwThingy swt = new SwThingySub();
        SwAttribute swa = new SwAttributeSub(false, "testName", "testValue");
        swa.setCorrespondingObject(swt);
        // The final argument is the error level; this test never reads the level back.
        GPSValidationErrorObject gveo =
            new GPSValidationErrorObject(
                    "test message text", swa, swt, 1);
        
        SwAttribute ret = gveo.getBadAttr();
        
        if (ret != swa) 
        {
            fail ("getBadAttr() did not return expected SwAttribute");
        }
        
        SwThingy retswt = gveo.getContainingObject();
        
        if (retswt != swt) 
        {
            fail ("getContainingObject() did not return expected SwThingy");
        }
        
        String valText = gveo.getValidationText();
        
        if (!valText.endsWith("test message text")) 
        {
            fail ("getValidationText() did not return expected result");
        }
    }

    public void testSetupSwThingySwThingy() 
    {
        SwThingy swt = new SwThingySub();
        SwThingy swt2 = new SwThingySub();
        GPSValidationErrorObject gveo =
            new GPSValidationErrorObject("test message text", swt, swt2);
        
        String valText = gveo.getValidationText();
        
        // With two SwThingy arguments the text must equal the message exactly, with nothing added.
        if (!valText.equals("test message text")) 
        {
            fail ("getValidationText() did not return expected result");
        }

        // The toString prefix depends on the level, so the test sets it explicitly instead of
        // relying on the default.
        gveo.setErrorLevel(0);
        String toStringText = gveo.toString();

        // At level 0 the expected result is "N: test message text".
        valText = "N: " + valText;

        if (!valText.equals(toStringText)) 
        {
            fail ("toString() did not return the expected result '" + 
                  valText + "' instead returned '" + toStringText + "'");
        }
    }

    public void testSetErrorLevel () {
        // not tested
    }

    /**
     * @return TestSuite of this TestCase
     */
    public static Test suite() 
    {
        return new TestSuite(GPSValidationErrorObjectTest.class);
    }

    /**
     * calls the text ui to GPSValidationErrorObjectTest
     * @param argv
     */
    public static void main(String argv[]) 
    {
       TestRunner.run(GPSValidationErrorObjectTest.class);
    }

    // This class is to make an instance of SwAttribute which can be used
    // to make a GPSValidationErrorObject which in turn will be used to test
    // the GPSValidationErrorObject.
    private class SwAttributeSub extends SwAttribute 
    {
        /**
         * Each constructor forwards to the matching SwAttribute constructor unchanged.
         */
        private SwAttributeSub(boolean fId, String name, String value) 
        {
            super(fId, name, value);
        }
    
        private SwAttributeSub(boolean fId, String name, String value, LinkedList values) 
        {
            super(fId, name, value, values);
        }
    
        public SwAttributeSub(String name, String objType, GPSStructureAndRulesDef swdef) 
        {
            super(name, objType, swdef);
        }
    }
    
    // This class is to make an instance of SwThingy which can be used
    // to make a GPSValidationErrorObject which in turn will be used to test
    // the GPSValidationErrorObject.
    private class SwThingySub extends SwThingy
    {}

}
