package com.hp.gps.common.test;

import com.hp.gps.common.GPSProperties;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This class tests the behavior of the {@link GPSProperties} class.
 */
public class GPSPropertiesTest extends TestCase {

    static String identR = "@(#) $Revision: 1.5 $";
    static String identD = "$Date: 2002/09/10 19:00:07 $";

    private static String key = "mykey";
    private static String value = "myvalue";
	private static String key2 = "mykey2";
	private static String value2 = "myvalue2";
    
    /**
    * Creates an instance of the <tt>GPSPropertiesTest</tt> object
    *
    */
    public GPSPropertiesTest(String name) {
        // JUnit 3 uses this name to pick the single test method this instance runs.
        super(name);
    }

    /**
    * Sets up the test. Does nothing at this time.
    *
    */
    protected void setup() {
    }

    /**
    * Gets the tests for this class, which are in this class.
    *
    */
    public static Test suite() {
    // Builds the suite by reflection from every public void test* method, loading the Class once
    // and caching it in gpsPropertiesTestClass.
    return new TestSuite(gpsPropertiesTestClass == null
            ? (gpsPropertiesTestClass = classForName("com.hp.gps.common.test.GPSPropertiesTest"))
            : gpsPropertiesTestClass);
    }

    /**
     * Test get a known GPS Application property.
     * 
     * Uses the default constructor and reads rulesDir.
     */
    public void testGet() {
    // Create the GPSProperties object
    GPSProperties gpsp = new GPSProperties();
    String defKey = "rulesDir";
    String dp = GPSProperties.getProperty(defKey);
    // Tied to the installed properties; changing rulesDir there makes this test fail.
    String exp_dp = "/opt/spb/data";
    
    Assert.assertEquals( exp_dp, dp );
    }

    /**
     * Test get the GPS Application version string property.
     * 
     * The expected value is read from the properties.GPSversion
     * bundle and compared with what GPSProperties returns.
     */
    public void testGetver() {
    // Create a ResourceBundle to test the same values as 
    // GPSProperties.
    ResourceBundle props = ResourceBundle.getBundle("properties.GPSversion");
    // The expected version comes from the bundle rather than a literal, so a new version string
    // needs no test change; getString throws MissingResourceException if gpsversion is absent.
    String exp_vp = props.getString("gpsversion");
    
    // Now test that GPSProperties gives the same result.
    new GPSProperties("GPSversion");
    // The instance is created only for its effect; the static lookup that follows is expected to
    // return the GPSversion value.
    String vp = GPSProperties.getProperty("gpsversion");
    
    // Check
    Assert.assertEquals( exp_vp, vp );
    }
    
    /**
     * Test setup of property file using a path to the file
     * 
     * This will setup a properties file, and then test get.
     * The path is com/hp/gps/common/test/GPSTestProps.properties,
     * and the property key value is mykey=myvalue
     */
    public void testGetcust() {
    // Setup a GPSProperties object from the given path and name.
    new GPSProperties("com/hp/gps/common/test", "GPSTestProps");
    // Get the property
    String cp = GPSProperties.getProperty(key); //mykey
    // Test the property
    Assert.assertEquals( value, cp );     //myvalue
    }
    
    /**
     * Get the user property using GPSProperties
     * 
     * Need to get a properties object and use the
     * API to get a property, test if it is got.
     */
    public void testGetUser() {
    // Create the GPSProperties object, invokes default constructor.
    GPSProperties gpsp = new GPSProperties();
    // Get a user property
    String up = GPSProperties.getUserProperty(key);
    // Same mykey=myvalue pair that testGetcust reads from GPSTestProps, so the user properties
    // must already hold it when this runs.
    String exp_up = value;
    
    // Now test
    Assert.assertEquals( exp_up, up );    
    }
    
    /**
     * Setup/Set a properties object property.
     * 
     * Get a properties object and set a property.
     */
    public void testSet() {
    // Create the GPSProperties object, invokes default constructor.
    GPSProperties gpsp = new GPSProperties();
    // Set a property
    String defKey = "Setmykey";
    String defValue = "mySetValue";
    // Round trip through the static API: the value read back must be the one just set.
    GPSProperties.setProperty(defKey, defValue);
    // Get a property that was set
    String sp = GPSProperties.getProperty(defKey);
    String exp_sp = defValue;

    // Now test
    Assert.assertEquals( exp_sp, sp );    
    }

    /**
     * Set a user property using GPSProperties
     * 
     * This only sets a user property, it does not store this to
     * a file.
     */
    public void testSetUser() {
    // Create the GPSProperties object, invokes default constructor.
    GPSProperties gpsp = new GPSProperties();
    // Set a user property
    String defKey = "SetSUmykey";
    String defValue = "mySetSUValue";
    GPSProperties.setUserProperty(defKey, defValue);
      
    // Get a property
    String su = GPSProperties.getUserProperty(defKey);
    String exp_su = defValue;

    // Now test
    Assert.assertEquals( exp_su, su );    
    }

    /**
     * Test storing the user properties, then reading a user
     * property back.
     */
    public void testStoreUser() {
    // Create the GPSProperties object, invokes default constructor.
    GPSProperties gpsp = new GPSProperties();
    // Store errors are ignored; the check below still runs.
    try {
        GPSProperties.storeUserProperties();
    } catch (FileNotFoundException fnfe) {
    } catch (IOException ioe) {
    }
      
    // Get a property to test set and then storing information
    String su = GPSProperties.getUserProperty("SetSUmykey");
    // This pair is set only in testSetUser, so this check depends on that value still being
    // visible here, either from an earlier test in the same run or from user properties already
    // stored.
    String exp_su = "mySetSUValue";

    // Now test
    Assert.assertEquals( exp_su, su );    

    }
    
    /**
     * Runs the tests of this class with the text runner.
     */
    public static void main( String[] args ) {
    // Same lazy lookup of the cached Class as in suite().
    TestRunner.run(gpsPropertiesTestClass == null
            ? (gpsPropertiesTestClass = classForName("com.hp.gps.common.test.GPSPropertiesTest"))
            : gpsPropertiesTestClass);
    }

    /**
    * Loads a class by name.
    *
    */
    static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // Turns the checked ClassNotFoundException into an Error, so suite() and main need no
        // throws clause.
        throw new NoClassDefFoundError(e.getMessage());
    }
    }
    
    /**
    * Cached class object of this test class.
    *
    */
    static Class gpsPropertiesTestClass;
}
