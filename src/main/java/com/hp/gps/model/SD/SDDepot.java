package com.hp.gps.model.SD;

import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.ModelState;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

/**
 * Depot form of SDModel that adds no behavior; each constructor forwards its arguments unchanged
 * to the SDModel constructor of the same shape.
 */
public class SDDepot extends SDModel {
    /* version information */
    private static final String identR = "@(#) $Revision: 1.2 $";
    private static final String identD = "$Date: 2004/03/24 23:17:20 $";

    /**
     * constructor requiring the name of the depot file
     * to be used to create the new objects
     *  
     * @param psfName - depot file name, could include relative or 
     * absolute path information
     *
     * @exception GPSStructureException if the model cannot be built.
     */
    public SDDepot(String psfName) throws
    GPSStructureException {
        super(psfName);
    }

    /**
     * Top level Constructor to create instance of the model
     * using a scanner.  Used to construct model using GPSScanner item.
     *
     * @param source GPSScanner containing SoftwareDistributor file.
     * @param parent parent SwThingy of this model object
     * @exception GPSStructureException if there is an error parsing a component.
     */
    public SDDepot(GPSScanner source, SwThingy parent)
    throws GPSStructureException {
        super(source, parent);
    }

    /**
     *  Create instance of SDDepot.
     * 
     *  @param source GPSScanner containing SoftwareDistributor file.
     *  @param modelState  model state of this model object
     *  @exception GPSStructureException if there is an error parsing a component.
     *  
     */
    public SDDepot(GPSScanner source, ModelState modelState)
    throws GPSStructureException {
        super(source, modelState);
    }

    /**
     * ctor for objects contained within model.
     */
    private SDDepot(GPSScanner source, SwThingy parent, String objectType)
    throws GPSStructureException {
        // These private forms, used for contained objects, are reachable only inside SDDepot and
        // also forward the explicit object type.
        super(source, parent, objectType);
    }

    /**
     * ctor for objects contained within model.
     */
    private SDDepot(GPSScanner source, SwThingy parent, String type,
            ModelState modelState) throws GPSStructureException {
        super(source, parent, type, modelState);
    }
}
