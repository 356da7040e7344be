/*
 * Models a whole spec file or, through the protected constructor, a nested DISTRIBUTION or DEPOT
 * section read from the same GPSScanner. The scanner constructor first offers each keyword to
 * setAttr. It then builds nested sections recursively as new SDModel objects, stores "host"-style
 * lines both as model attributes and as VDAs, and creates category, vendor, bundle and product
 * children, stopping at END or end of input. Once reading is done it gathers step children in
 * phase 2, clears the modified flag and may print timings. The spec file name sits in a static
 * field that every constructor overwrites. printSpecHeader and printSpecTrailer write the stamp,
 * comments and END line around the spec output.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelState;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**

  Top-level class for a SD specfile.

 * <p><strong>Note: This Class uses a static variable identifying the PSF "File name".
 * The class should be converted into a non-static version using class SpecFile</strong>
*/

public class SDModel extends SDContains {

    private static String identR = "@(#) $Revision: 1.3 $";
    private static String identD = "$Date: 2004/04/08 18:28:16 $";

    /**
     * Static, so it is shared by all models. Once set to false it stays false until
     * setPrintDate(true).
     */
    static private boolean printDate = true;

    private static GPSmsg msg = new GPSmsg();

    private GPSProperties props = new GPSProperties();


	/**
	 * Static and shared: the most recently constructed model, nested sections included, decides
	 * the value getSpecName returns.
	 */
	public static String myFileName = GPSUtils.EMPTY;    // Default is empty

     public static String COMMENT = GPSUtils.COMMENT;

    /*
     * Constructors.
     */
    public SDModel(String psfName) throws GPSStructureException {
	    // Builds an empty PSF with default attributes and marks the model modified.
	    super(psfName);
            myFileName = psfName;  // Remember the spec file name
            setObjectType(PSF);      
	    addValidChildren(PRODUCT);              
	    addValidChildren(BUNDLE);              
	    addValidChildren(VENDOR);              
	    addValidChildren(CATEGORY);  
	    addValidChildren(DISTRIBUTION);  
	    addValidChildren(DEPOT);
	    setStructure(PSF, psfName, true);      
	    setModelModified();  
        }

    public SDModel(GPSScanner scan, SwThingy parent) 
        throws GPSStructureException 
    {
    	// Parses a top-level PSF under a given parent, with no ModelState.
    	this(scan, parent, PSF, null);  
    }  

    public SDModel(GPSScanner scan, ModelState modelState) 
        throws GPSStructureException 
    {
    	this(scan, null, PSF, modelState);  
    } 


    protected SDModel(GPSScanner scan, SwThingy parent, 
                      String objectType) 
        throws GPSStructureException 
    {
    	this(scan, parent, objectType, null);	
    } 

    /**
     * The nested DISTRIBUTION and DEPOT sections come through here with their own objectType and
     * share the caller's scanner.
     */
    protected SDModel(GPSScanner scan, SwThingy parent, 
                      String objectType, ModelState modelState) 
        throws GPSStructureException
    {
    	super(scan.getFilename());
        this.setObjectName(scan.getFilename());
        // Phase 1 marks loading. It is changed to 2 only after the whole file has been read.
        this.setExecutionPhase(1);
        long t1 = System.currentTimeMillis();
        
        myFileName = scan.getFilename();  // Remember the spec file name
        setObjectType(objectType);	
        addValidChildren(PRODUCT);		
        addValidChildren(BUNDLE);		
        addValidChildren(VENDOR);		
        addValidChildren(CATEGORY);		
        addValidChildren(DISTRIBUTION);	 
        addValidChildren(DEPOT);
        setStructure(objectType);		

        try 
        {
            while (scan.next() != -1)  
            { 
                if (scan.hasKeyword())
                {
                    firstObjFound = true;
                    if (scan.hasComment()) 
                        setUnclaimedLineComment(new SDComment(scan.getComment())); 

                    // Known attributes are consumed before any structural keyword is tested.
                    if (setAttr(scan.getKeyword(),
                                scan.getValue(), scan.getLineNum(), 
                                this) != null)
                        continue; // Known attribute

                    String keyword = scan.getKeyword().intern();

                    if (keyword == DISTRIBUTION || 
                        keyword == DEPOT) 
                    { 
                        // The nested model reads from the same scanner up to its own END. This
                        // loop then continues with the next record.
                        SwThingy swt = new SDModel(scan, this, keyword);
                        swt = addChild(swt);
                        swt.setInLineComment();
                        continue;
                    }

                    // Otherwise, we get the magic "host" comments and put those away also
                    else if (keyword.equals("host")			||
                             keyword.equals("path")			||
                             keyword.equals("software")		||
                             keyword.equals("data_model_revision")	||
		                     keyword.equals("uuid")                   ||
		                     keyword.equals("mod_date"))  
                    {
                        // Kept as a model attribute and also passed on as a VDA,
                        // with the magic comment tag as part of the keyword
                        setModelAttr(keyword, scan.getValue());
                        // Example: a "host" line is passed on as MAGICOMMENT followed by " host".
                        String keystring = MAGICOMMENT + " " + scan.getKeyword();
                        handleVDA(keystring, scan.getValue());
                        continue;
                    }
                    else if (keyword == CATEGORY)
                    {
                        SwThingy swt = addChild(new SDCategory(scan, this));
                        swt.setInLineComment();
                        continue;
                    }
                    else if (keyword == VENDOR)
                    {
                        SwThingy swt = addChild(new SDVendor(scan, this));
                        swt.setInLineComment();
                        continue;
                        }
                    else if (keyword == BUNDLE)
                    {
                        // The scanner overload of createChild ignores the empty name; the child
                        // takes its name from the scanner.
                        SwThingy swt = createChild(BUNDLE, "", scan, this);
                        swt.setInLineComment();
                        continue;
                    }
                    else if (keyword == PRODUCT)
                    {
                        SwThingy swt = createChild(PRODUCT, "", scan, this);
                        swt.setInLineComment();
                        continue;
                    }
                    else if (keyword == END)
                    {
                        // END stops reading. Later records are left unread in the scanner.
                        setTrailerComment(getUnclaimedComment());
                        break;
                    }
		            else  // Unknown keyword
                        handleVDA(scan.getKeyword(), scan.getValue());
                }
                if (scan.isComment() || scan.isBlank())
                {
                    comment = new SDComment(scan);
                    // Comment and blank lines are passed to handleSDComment rather than kept
                    // directly.
                    handleSDComment(comment);
                } 
            } 
            setTrailerComment(getUnclaimedComment());
        } 
        catch (IOException ioe) 
            { throw new GPSStructureException(ioe.toString());}
        catch (GPSswSpecSyntaxErr se)  
            { throw new GPSStructureException(se.getMessage()); } 
       // t2 - t1 measures parsing and t3 - t2 measures gatherStepChildren, which runs once after
       // the whole file is read.
       setExecutionPhase(2);  
       long t2 = System.currentTimeMillis();
       gatherStepChildren(); 
       long t3 = System.currentTimeMillis();
       // A freshly loaded model starts out unmodified.
       unsetModelModified();
       if (System.getProperty(GPScommonConstants.SPBSHOWTIMESTAMPS) != null )
       	  {
	          System.out.println("SDModel Construction time was " + (t2 - t1));
       	  System.out.println("SDModel resolution time was " + (t3 - t2));
	          System.out.println("SDModel total load time was " + (t3 - t1));
	      }
     
    }

/**
     *  This method returns the name of the PSF
     * @return Name of the PSF File
     */
    public String getSpecName() 
    {
	return myFileName;
    }

    /**********************
      SwThingy superclass methods
      ****************************/

    public String toString() {
	    // A PSF prints only its type; any other object prints its type, a colon and its name.
	    if (getObjectType() ==  PSF)  return (PSF);
	    return getObjectType() + ":" + getObjectName();
    }

    public boolean getAllowsChildren() {
	    return true;
    }

    public boolean getAllowsStepChildren() {
	    return false;
    }

    public SwThingy createChild(String kind, String name, SwThingy parent) {
	    // Interned so that == against the kind constants works. An unknown kind returns null and
	    // adds nothing.
	    kind = kind.intern();
	    if (kind == PRODUCT)
	    { 
            // The child is added to this model, while parent is only passed to the child's
            // constructor.
            return addChild(new SDProduct(name, parent));
        }
	    if (kind == BUNDLE)
	    { 
            return addChild(new SDBundle(name, parent));
        }
	    if (kind == VENDOR)
	    { 
            return addChild(new SDVendor(name, parent));
        }
	    if (kind == CATEGORY)
	    { 
            return addChild(new SDCategory(name, parent));
        }
	    return null;

    }



    public SwThingy createChild(String kind, String name, 
			     GPSScanner scan, SwThingy parent) 
        throws GPSStructureException 
    {
	    // Only PRODUCT and BUNDLE are built from the scanner; any other kind returns null.
	    kind = kind.intern();
	    if (kind == PRODUCT)
	    { 
            return addChild(new SDProduct(scan, parent));
        }
        if (kind == BUNDLE)
        { 
            SwThingy b=addChild(new SDBundle(scan, this));
            return b;
            }
	    return null;
    }

    public SwThingy adoptChild(SwThingy step) {
	    // Step children are never adopted, matching getAllowsStepChildren returning false.
	    return null;
    }

    /*********************
    SwThingy interface methods
    *****************************/


 

/**

   If true, write date on header
*/

    public void setPrintDate(boolean printIt) 
    {
	    printDate = printIt;
    }

    public void printSpecHeader(PrintStream gpsOut) {
        String objectType = getObjectType();

        // Nested sections print the superclass header instead of the stamp.
        if (objectType == DISTRIBUTION || objectType == DEPOT)
        {
             super.printSpecHeader(gpsOut);
             return;
        }

	    SDComment header = (SDComment)getHeaderComment();
	    String dateString = "";
	    // A non-empty GPSPRINTDATE property turns date printing off through the static flag, which
	    // affects later headers as well.
	    String propString = GPSProperties.getProperty("GPSPRINTDATE");
	    if (GPSUtils.stringNotEmpty(propString)) {
	        setPrintDate(false); 
	    }
	    if (printDate) {
	        // Uses the default SimpleDateFormat pattern for the current locale.
	        SimpleDateFormat formatter = new SimpleDateFormat();
	        dateString = formatter.format(new Date());
	    }
	    GPSmsg.setInsertNewLines(false);
	    Object[] msgArgs = {MAGICOMMENT, getObjectName(), dateString};
	    GPSmsg.printString(MAGICOMMENT, gpsOut);
        // The message key is the simple class name plus ".stamp", for example "SDModel.stamp". It
        // is printed between two MAGICOMMENT lines.
        String classStr = getClass().getName();
        int dotIndex = classStr.lastIndexOf('.');
        if (dotIndex > -1)
            classStr = classStr.substring(dotIndex + 1);
	    msg.printString(classStr + ".stamp", msgArgs, gpsOut);
	    GPSmsg.printString(MAGICOMMENT, gpsOut);

        // print header comment if any
        if (header != null)
        {
            header.generateSpecInfo(gpsOut, 0);
        }
   }

    public void printSpecTrailer(PrintStream gpsOut) {
        SDComment trailer = (SDComment)getTrailerComment();
        String objectType = getObjectType();

        // The trailer is printed first, then any comment left unclaimed after parsing.
        if (trailer != null)
            trailer.generateSpecInfo(gpsOut, 0);
        if (hasUnclaimedComment()) 
            getUnclaimedComment().generateSpecInfo(gpsOut, 0);

        // Only nested sections write an END line, indented to the object's level and followed by
        // the magic comment, type and name.
        if (objectType == DISTRIBUTION || objectType == DEPOT)
        {
            GPSmsg.setIndentAmount(getObjectIndent());
            GPSmsg.printString(END + "    " + MAGICOMMENT + BLANK +
                       getObjectType() + BLANK + getObjectName(), gpsOut);
            GPSmsg.resetIndentAmount();
        }
   }
}
