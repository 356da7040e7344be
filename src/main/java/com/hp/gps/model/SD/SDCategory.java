package com.hp.gps.model.SD;

import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;

/**
 * A category read from a spec or built by name. Parsing stops at the end keyword or, when the spec
 * is not assumed well formed, at the keyword of the next category, vendor, product or bundle.
 */
public class SDCategory
extends SDAtomic {

	private static String identR = "@(#) $Revision: 1.36 $";
	private static String identD = "$Date: 2004/04/08 18:28:15 $";

	private static GPSmsg msg = new GPSmsg();



	/**
	 *  Constructor for new Category .
	 *
	 *@param  name  Name of Category
	 */
	public SDCategory(String name) {
		super(name);
		this.setStructure(SDObject.CATEGORY, name, true);
	}
	/**
	 *  Constructor for new Category .
	 *
	 *@param  name  Name of Category
	 *@param  parent SwThingy of parent
	 */
	public SDCategory(String name, SwThingy parent) {
		super(name);
		this.setParent(parent);
		this.setStructure(SDObject.CATEGORY, name, true);
	}
	/**
	 *  Constructor for creating an existing category with a Scanner
	 *
	 *@param  scan  Scanner containing position to create from
	 *@param   parent SwThingy of parent
	 *@exception  GPSStructureException  If the scanner fails or the spec has a syntax error
	 */
	public SDCategory(GPSScanner scan, SwThingy parent) throws GPSStructureException {
		super("");
		boolean assumeWellFormed = scan.getAssumeWellFormed();
		boolean foundFirstKeyword = false;


		setParent(parent);
		this.setHeaderComment(getUnclaimedComment());
		this.setStructure(SDObject.CATEGORY);
		try {
			for(;scan.next() != -1; ) {
				if(scan.hasKeyword() ) {
					firstObjFound = true;
					if(scan.hasComment() ) {
						this.setUnclaimedLineComment(new SDComment(scan.getComment() ) );
					}
					// In a well-formed spec the first keyword is the category line itself. It is
					// skipped only if it matches the object type; otherwise it is processed like
					// any other keyword.
					if(!foundFirstKeyword && assumeWellFormed) { // We already know it's a Category...
						foundFirstKeyword = true;                             // Eat first Keyword
						if(scan.getKeyword().equals(getObjectType())) {
							continue;
						}
					}
					// Attributes are tried first, so a keyword that setAttr accepts never ends the
					// loop.
					if(setAttr(scan.getKeyword(), scan.getValue(), scan.getLineNum(), this) != null) { // Try Attrs First
						continue;
					}
					else if(scan.getKeyword().intern() == SDObject.END.intern() ) {
						setTrailerComment(getUnclaimedComment() );
						break;
					}
					else if(!assumeWellFormed && (
					              scan.getKeyword().intern() == SDObject.CATEGORY.intern() ||
					              scan.getKeyword().intern() == SDObject.VENDOR.intern() ||
					              scan.getKeyword().intern() == SDObject.PRODUCT.intern() ||
					              scan.getKeyword().intern() == SDObject.BUNDLE.intern() ) ) {
						// Stepping back leaves the next object's keyword line for the caller to
						// read.
						scan.prev();
						break;
					}
					// No known keyword matched; let handleVDA deal with it.
					// An ill formed spec running into the next object is not detected here.
					handleVDA(scan.getKeyword(), scan.getValue() );
				}

				// SDComment reads ahead over every following comment or blank line. The run
				// becomes the unclaimed comment for the next keyword, or the trailer comment at
				// end.
				if(scan.isComment() || scan.isBlank() ) {
					comment = new SDComment(scan);
					setUnclaimedComment(comment);
				}
			}
		}
		catch(IOException ioe) {
			throw new GPSStructureException(ioe.toString() );
		}
		catch(GPSswSpecSyntaxErr se) {
			throw new GPSStructureException(se.getMessage() );
		}
	}

}
