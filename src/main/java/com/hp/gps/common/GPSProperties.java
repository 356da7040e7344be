package com.hp.gps.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
* <p> This object returns and sets system properties.
* The mechanism's basic function can also be used for 
* property storage handling & retrieval.
*
*/
/*   IMPLEMENTATION:
*    1. Looks for property via its custom method
*    2. As property isn't found, it looks for properties file problem.
*       If file is present, it's read, its properties are read and system 
*       properties are set accordingly.
*    3. Will set any properties passed with the setProperty method.
*	 4. Other objects using class & method will facilitate the storing of
*       desired custom application properties.
*/
public class GPSProperties {

    private static final String identR =
        "@(#) $Revision: 1.18 $";
    private static final String identD =
        "$Date: 2004/03/24 23:17:19 $";

    /**
     * Bundle base names are dotted, so these resolve under a properties package on the class path.
     */
    private static final String gpsPropDir   = "properties.";

    private static final String gpsPropFile =
        gpsPropDir + "GPSproperties";

    // bundle holding the default rule settings
    private static final String gpsRuleFile =
                gpsPropDir + "SPBdefaults"
    ;
    private static final String fileSep =
        System.getProperty("file.separator");

    // A flag indicating whether the user file has been read
    private static final String userFileFlag = "userfileread";
    private static final String userFileFlagValue =
		GPScommonConstants.USERPROPFLAGVALUE;
	// Cache up all of the user specified settings so they may
	// be valid for use/storage in the event of in build changes.
	private static Properties gpsUserProperties = new Properties();

    // Properties will have multiple objects w/same access mechanism
    private static ResourceBundle props = null;
    private static ResourceBundle ruleProps = null;

    /**
     * Each constructor replaces the shared static props bundle used by every getProperty caller.
     */
    public GPSProperties() {
        // can't use property yet here
        String rd = "rulesDir";
        String dr = "defaultRules";
        // load up properties

        ruleProps =
              ResourceBundle.getBundle(gpsRuleFile);

        // Values already set, e.g. with -D on the command line, win over the SPBdefaults bundle; a
        // key missing from that bundle throws MissingResourceException.
        if ( System.getProperty(rd) == null  ) {
            System.setProperty(
                        rd,
                        ruleProps.getString(rd)
                    );
        }
        // else let it be what it is/was

        if ( System.getProperty(dr) == null  ) {
            System.setProperty(
                        dr,
                        ruleProps.getString(dr)
                    );
        }

        // Read in the actual rule base
        props =
              ResourceBundle.getBundle(gpsPropFile);
    }

    public GPSProperties(String propertyFile) {
        props = ResourceBundle.getBundle(gpsPropDir + propertyFile);
    }

    public GPSProperties(String propertyDir, String propertyFile) {
        props =
              ResourceBundle.getBundle(propertyDir + fileSep + propertyFile);
    }

	/**
	* Returns the system property value for the key, or an empty
	* string if it isn't set.
	*
	* @param propertyKey passed in property key.
    * @return String value of key.
	*/
	private static String getEnv(String propertyKey) {
	    String propValue = System.getProperty(propertyKey);

		if (propValue == null )
			propValue = "";

		return ( propValue );
	}

	/**
	* Builds up the basic user file config
	* information.  Index 0 contains the
	* name of the desired user properties file, while
	* index 1 contains the directory in which is resides.
	*
	*/
	private static String [] userFileSetup() {
		String gpsUserDir = ".spb";
		String gpsUserFile = "spbrc.properties";
		String gpsUserPathElements[] = new String[ 2 ];
		GetEnv genv = new GetEnv();
        // Home lookup order: the HOME System property, then user.home, then user.dir. The results
        // are "<home>/.spb/spbrc.properties" and "<home>/.spb".
        String userHome = System.getProperty("HOME");

		if (userHome == null)
			userHome = System.getProperty("user.home");

		if (userHome == null)
			userHome = System.getProperty("user.dir");

		gpsUserPathElements[ 0 ] =
				userHome + fileSep +
				gpsUserDir + fileSep + gpsUserFile;
		gpsUserPathElements[ 1 ] =
				userHome + fileSep + gpsUserDir;

		return ( gpsUserPathElements );
	}

    /**
    * Returns property mechanism.  Checks the System property
    * array for its value.  If the value isn't found there,
    * it is looked up in the properties file and set as a System
    * property; if not found at all, an empty string is returned.
    *
    * @return String value of key.
    *
    * @param propertyKey passed in property key.
    */
    public static String getProperty(String propertyKey) {

        // Lookup order is System properties, then the bundle, which a constructor must have
        // loaded. A bundle hit is copied into the System properties so later lookups see it; a
        // miss returns "" and is not cached.
        String propValue = System.getProperty(propertyKey);

        if (propValue == null )
		{
			try {
				propValue = props.getString(propertyKey);
			} catch (MissingResourceException mre){
				return ( "" );
			}

            System.setProperty(propertyKey, propValue);
        }
        return ( propValue );
    }

    /**
    * Sets property & value, returning the previous value
    * if one existed.  If not, an empty string is returned.
    *
    * @return String containing the previous value of key.
    *
    * @param propertyKey Key value, <code>String</code> type.
    * @param propertyValue Value, <code>String</code> type.
    */
    public static String setProperty(
        String propertyKey,
        String propertyValue
    ) {

        String prevValue =
            System.setProperty(propertyKey, propertyValue);

		if (prevValue == null )
			prevValue = "";

        return ( prevValue );
    }

    /**
    * Returns user property mechanism.  On first use, reads the
    * user properties file (if readable) and sets its entries as
    * System properties, then returns the System property value
    * for the key, or an empty string if it isn't set.
    *
    * @return String value of key.
    *
    * @param propertyKey passed in property key.
    */
    public static String getUserProperty(String propertyKey) {

        FileInputStream gpsFile_FIS = null;
        PropertyResourceBundle gpsFile_PRB = null;

		// if it's been read, then take the env value
		if ( System.getProperty(userFileFlag) == null ) {

			String gpsFilePath = userFileSetup() [ 0 ];
	        File gpsFile = new File(gpsFilePath);

			// If the file can't be read, opened or parsed, the flag stays unset and the next call
			// tries again.
			if (gpsFile.canRead()) {
				try {
					gpsFile_FIS = new FileInputStream(gpsFile);
				} catch (FileNotFoundException fnfe) {
					return ( getEnv(propertyKey) );
				}

				try {
					gpsFile_PRB =
							new PropertyResourceBundle(gpsFile_FIS);
				} catch (IOException ioe) {
					return ( getEnv(propertyKey) );
				}

				//  create the enum from the bundle
				Enumeration gpsFile_enum = gpsFile_PRB.getKeys();

				//  while more properties read and set to system
				String gpsFileValue = null;
				String gpsFileKey = null;
				while (gpsFile_enum.hasMoreElements()) {
					gpsFileKey = (String) gpsFile_enum.nextElement();
					gpsFileValue =  (String)
							gpsFile_PRB.handleGetObject(gpsFileKey);
					// File entries override System properties set earlier, and are cached so
					// storeUserProperties writes them back.
					System.setProperty(gpsFileKey, gpsFileValue);
					gpsUserProperties.setProperty(gpsFileKey, gpsFileValue);
				}
				// mark the file as read, not to be looked for again.
				System.setProperty(
					userFileFlag,
					userFileFlagValue
				);
			}
		}
		return ( getEnv(propertyKey) );
	}

    /**
    * Sets user property.
    *
    * @param propertyKey Key value, <code>String</code> type.
    * @param propertyValue Value, <code>String</code> type.
    */
	public static void setUserProperty(
			String propertyKey,
			String propertyValue
	) {

		// Loads the file first, so its entries are cached and not dropped when storeUserProperties
		// rewrites it.
		if (	System.getProperty(userFileFlag)
				== null )
			getUserProperty("NOOP");

		gpsUserProperties.setProperty(
				propertyKey,
				propertyValue
		);

		System.setProperty(
				propertyKey,
				propertyValue
		);
	}

	public static void storeUserProperties (
	) throws
			FileNotFoundException,
			IOException {
		// Nothing is written when no user properties are cached.
		if ( !gpsUserProperties.isEmpty() ) {
			String gpsFilePath = userFileSetup() [ 0 ];
			String gpsDirPath = userFileSetup() [ 1 ];
			File gpsFile = null;
			File gpsDir = null;
			FileOutputStream gpsFile_FOS = null;

			gpsDir = new File(gpsDirPath);
			// Creates the .spb directory, then an empty file if none exists, so canWrite has a
			// file to test.
			gpsDir.mkdirs();

			gpsFile = new File(gpsFilePath);
			gpsFile.createNewFile();
			if (gpsFile.canWrite()) {
				gpsFile_FOS = new FileOutputStream(gpsFile);
				// Rewrites the whole file from the cache; the null comment leaves out a header
				// line, though Properties.store still writes its date line.
				gpsUserProperties.store(
						gpsFile_FOS,
						null
				);
			}
		}
	}

}
