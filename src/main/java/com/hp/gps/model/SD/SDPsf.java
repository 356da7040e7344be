package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelState;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

/**
 * This is the PSF contains allowed object.
 */
public class SDPsf extends SDModel
{
	private static final String   identR     = "@(#) $Revision: 1.84 $";
	private static final String   identD     = "$Date: 2004/03/24 23:17:21 $";


  /**
   *  Creates a new model object by name.
   *
   * @param psfName model path name
   * @exception GPSStructureException model structrure is not as expected
   *
   */
  public SDPsf(String psfName)
    throws GPSStructureException
  {
	// SDPsf adds no behaviour of its own. Each constructor passes its arguments unchanged to the
	// SDModel constructor with the same parameters.
	super(psfName);
  }

  /**
   *
   * Creates a new PSF object loading all the software specification
   * attributes and sub-objects associated with it.  If there are
   * errors in the product specification an exception is raised.
   * @param scan is the GPSScanner being used to process a model
   * @param parent is the parent of this object.
   * @exception GPSStructureException is raised when a contraint violation occurs
   */
  public SDPsf(GPSScanner scan, SwThingy parent)
    throws GPSStructureException
  {
    super(scan, parent);
  }

  /**
   *
   * Explicit constructor for model manipulation classes.
   *
   * @param scan is the GPSScanner being used to process a model
   * @param modelState a reference to the model state object
   * @exception GPSStructureException is raised when a contraint violation occurs
   */
  public SDPsf(GPSScanner scan, ModelState modelState)
    throws GPSStructureException
  {
    // This form takes a model state object instead of a parent.
    super(scan, modelState);
  }

  /**
   *
   * Creates a new PSF object loading all the software specification
   * attributes and sub-objects associated with it.  If there are
   * errors in the product specification an exception is raised.
   * @param scan is the GPSScanner being used to process a model
   * @param parent is the parent of this object.
   * @param objectType is the type of SD object to instantiate.
   * @exception GPSStructureException is raised when a contraint violation occurs
   */
  private SDPsf(GPSScanner scan, SwThingy parent, String objectType )
    throws GPSStructureException
  {
    // Unlike the public forms, these private constructors also pass an explicit objectType. Being
    // private, they can only be called from within SDPsf.
    super(scan, parent, objectType);
  }

  /**
   *
   * Creates a new PSF object loading all the software specification
   * attributes and sub-objects associated with it.  If there are
   * errors in the product specification an exception is raised.
   * @param scan is the GPSScanner being used to process a model
   * @param parent is the parent of this object.
   * @param objectType is the type of SD object to instantiate.
   * @param modelState a reference to the model state object
   * @exception GPSStructureException is raised when a contraint violation occurs
   */

  private SDPsf(GPSScanner scan, SwThingy parent, String objectType, ModelState modelState)
    throws GPSStructureException
  {
    super(scan, parent, objectType, modelState);
  }

}
