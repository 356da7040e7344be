package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;

/**
 * Vendor object that reads attribute lines from the scanner until an END keyword or the end of
 * input.
 */
public class SDVendor
	extends SDAtomic {

    private static String identR =
        "@(#) $Revision: 1.37 $";
    private static String identD =
        "$Date: 2004/04/08 18:28:16 $";

    //	Provide I18N capability
    private static GPSmsg msg = new GPSmsg();

    
    
	public SDVendor(String vendorTag){
		super(vendorTag);
		this.setStructure(SDObject.VENDOR,vendorTag,true);
	}

	/**
	 * Constructor with parent.
	 */

	public SDVendor(String vendorTag, SwThingy parent){
	    super(vendorTag);
		this.setParent(parent);
		this.setStructure(SDObject.VENDOR, vendorTag, true);
	}

	public SDVendor(GPSScanner scan, SwThingy parent)
		throws GPSStructureException {

		super("");
		String keyword;
		boolean assumeWellFormed	= scan.getAssumeWellFormed();
		boolean foundFirstKeyword   = false;

		this.setParent(parent);
		// Comments gathered before this object become its header.
		this.setHeaderComment(getUnclaimedComment());
		this.setStructure(SDObject.VENDOR);

		try {


			while (scan.next() != -1) {
				if(scan.hasKeyword()) {
				    firstObjFound = true;

		        	if(scan.hasComment()) {
		                // Save the comment
				        this.setUnclaimedLineComment(new SDComment(scan.getComment()));
		        	}

                    keyword = scan.getKeyword();

                    /*
                     * First keyword must match object type.
                     */
                    if (!foundFirstKeyword && assumeWellFormed) {
    		            // This is the first keyword, and we are told
    		            // to assume the file is well formed
    		            foundFirstKeyword = true;
    		            // In well-formed input the opening keyword itself is skipped rather than
    		            // stored as an attribute.
    		            if(keyword.equals(this.getObjectType())) {
    		                // This is a well formed HPNS file, and the
    		                // comments we have built up precede this keyword
    		                continue;
    		            }
    		        }

                    // WATCH FOR THE END TAG
                    // and return if found.
                    if ((this.setAttr(
                        scan.getKeyword(),
                        scan.getValue(),
                        scan.getLineNum(),
                        this)) == null) {
                            // A null result from setAttr means the keyword is not a known
                            // attribute. It is then an END, the start of another object, or a
                            // vendor-defined attribute.
                            if (scan.getKeyword().intern()
                                == SDObject.END.intern()) {
                                    // Turn the unassigned comment into the
		                            // Trailer comment.
			                        this.setTrailerComment(getUnclaimedComment());
                                    return;
                            // A <Category>, <Vendor>, <Product> or
                            // <Bundle> keyword starts a new object;
                            // push it back for the caller.
                            } else if ((!assumeWellFormed)
                                && ((scan.getKeyword().intern()
                                  == SDObject.CATEGORY.intern())

                                || (scan.getKeyword().intern()
                                  == SDObject.VENDOR.intern())

                                || (scan.getKeyword().intern()
                                  == SDObject.PRODUCT.intern())

                                || (scan.getKeyword().intern()
                                  == SDObject.BUNDLE.intern()))){
                                // Only when input is not assumed well formed: the line is pushed
                                // back so the caller reads it. In well-formed mode these keywords
                                // fall through to handleVDA.
                                scan.prev();
                                return;
                            }

                        // Note that if it found an end tag, it
                        // will have returned by now.
                        // Must handle vendor-defined attributes.
                        handleVDA(
                            scan.getKeyword().intern(),
                            scan.getValue().intern());

                    } else {
                        // A known attribute was stored, so this line skips the comment collection
                        // below.
                        continue;
                    }
                }

                // Need to save comments until we find
                // an object to put them in
                if ((scan.isComment()) || (scan.isBlank())) {
                    comment = new SDComment(scan);
                    setUnclaimedComment(comment);
                }

            }
        } catch (IOException ioe){
            // If input ends without END, the constructor simply finishes, and pending comments
            // never become the trailer.
            throw new GPSStructureException(ioe.getMessage());
        } catch (GPSswSpecSyntaxErr se){
            throw new GPSStructureException(se.getMessage());
        }
	}
}
