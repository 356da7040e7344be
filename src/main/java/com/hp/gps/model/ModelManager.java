package com.hp.gps.model;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.controller.CloneObject;
import com.hp.gps.controller.CopyObject;
import com.hp.gps.controller.CutObject;
import com.hp.gps.controller.DeleteObject;
import com.hp.gps.controller.LSCommand;
import com.hp.gps.controller.NewSpec;
import com.hp.gps.controller.OpenSpec;
import com.hp.gps.controller.PasteObject;
import com.hp.gps.controller.SD.OpenDepot;
import com.hp.gps.controller.SD.SwlistCommand;
import com.hp.gps.controller.SD.SwpackageCommand;
import com.hp.gps.controller.SaveSpec;
import com.hp.gps.controller.SetAttribute;
import com.hp.gps.controller.ValidateSpec;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ModelManager class
 * <br>
 * M of MVC for GPS.
 *
 */
public final class ModelManager {

	/**
	 * Singleton holding every open model and its state. Exactly one model/state pair is current at
	 * a time.
	 */
	private final static String identR =
		"@(#) $Revision: 1.9 $";
	private final static String identD =
		"$Date: 2004/08/26 16:38:42 $";

    private static ModelManager instance = null;
    private static boolean testMode = false;
    /**
     * Keys are models; values are two-element arrays {model, modelState}. toString and
     * getCurrentModel rely on this shape.
     */
    private Map modelMap = null;
    private ModelState currentModelState = null;
    private SwThingy currentModel = null;
    private int packageLanguage = 0;
    private final int SDSPECFILE = 1;
    private final int SDDEPOT = 2;
    private final int SDROOT = 3;

    // Use to record the type of paste for tabbing
    private PasteObject lastPasteObject = null;

    private static GPSmsg message =
                           new com.hp.gps.common.GPSmsg();


    private ModelManager() {
        setup();
    }

    private void setup() {
       // Keeps the first instance if one already exists; getInstance then stores the same object
       // again.
       if (instance != null) {
          return;
       }
       instance = this;
       modelMap = new HashMap();
    }

    /**
     * Returns a reference to the one instance of ModelManager
     *
     */
    public final static ModelManager getInstance() {
        // Lazily creates the one instance on first use.
        if (instance == null) {
            instance = new ModelManager();
        }
        return instance;
    }

    /**
     * This method used to get the current model state object;
     * will be used by other classes to retrieve needed info
     *
     */
    public ModelState getCurrentModelState() {
        return currentModelState;
    }

    /**
     * Returns a reference to the model state of the model that contains
     * the object submitted as an argument, and makes it the current one.
     * </p><p>
     * If no model state is stored for this object, the current model
     * state is sent back.
     * 
     */
    public ModelState getModelState(SwThingy obj) {
        if (obj == null) return null;
        // Lookup goes through the root, so any object inside a registered tree resolves to its
        // model's state.
        SwThingy model = obj.getRoot();
        Object[] modelArray = {null, null};
        modelArray = (Object[])modelMap.get(model);
        if (modelArray == null) {
            // For an unregistered model the current state is returned and left unchanged.
            return getCurrentModelState();
        }
        ModelState ms = (ModelState)modelArray[1];
        // Side effect: a successful lookup also makes that state current.
        setCurrentModelState(ms);
        return ms;
    }

    /**
     * Adds a model and its associated state to the mapping table
     * of models maintained by the ModelManager.
     *
     *
     */
    public Object add(SwThingy modelToAdd, ModelState modelState) {
        Object[] modelArray = {modelToAdd, modelState};
        // Returns the previous {model, state} array for this key, or null if the model was new.
        // Re-adding replaces the pair.
        return modelMap.put(modelToAdd, modelArray);
    }

    /**
     * Clone this and all objects under this in the hierarchy
     *
     * @param   objectToClone
     * @exception GPSStructureException
     */
    public Object cloneObject(SwThingy objectToClone)
        throws GPSStructureException {
        CloneObject cloner = new CloneObject(objectToClone);
        return cloner.execute();
    }

    /**
     * Copies the object ontop of the clipboard
     *
     * @param   objectToCopy
     * @param   clipboard   should be singly instantiated from GPSClipboard
     * @exception GPSStructureException
     */
    public String copyObject(SwThingy objectToCopy,
			     GPSClipboard clipboard )
	throws GPSStructureException {
	CopyObject copy = new CopyObject( objectToCopy, clipboard );
	copy.execute();
	return copy.toString();
    }

    /**
     * Cuts the object and places it on the clipboard
     *
     * @param   objectToCut
     * @param   clipboard   should be singly instantiated from GPSClipboard
     * @exception GPSStructureException
     */
    public Object cutObject(SwThingy objectToCut,
                            GPSClipboard clipboard )
        throws GPSStructureException {
        CutObject cut = new CutObject( objectToCut, clipboard );
        return cut.execute();
    }

    /**
     * Deletes object from the model
     *
     * @param    objectToDelete   The object to be deleted from the model.
     * @param    followReference  boolean stating if we should follow refs or not
     */
    public Object deleteObject(SwThingy objectToDelete, boolean followReference)
    throws GPSStructureException {
        DeleteObject delete = new DeleteObject(objectToDelete, followReference);
        return delete.execute();
    }
        
    /**
     * Return a Collection of Strings which represents the contents
     * of a specified directory.
     *
     * @param   directory
     */
    public Object lsCommand(String directory)
      throws GPSStructureException, IOException {
        LSCommand lsCommand = new LSCommand(directory);
        return lsCommand.execute();
    }

    /**
     * Open and parse the GPS specification file.
     *
     * @param   specFilename
     * @exception IOException
     * @exception GPSStructureException
     */
    public Object openSpec(String specFilename)
      throws IOException, GPSStructureException {
        // A fresh state is made current before the filename is stored, so the name lands on this
        // spec's state, not the previous one.
        prepareForSpec(SDSPECFILE);
        getCurrentModelState().setFilename(specFilename);
        OpenSpec oCmd = new OpenSpec(specFilename);
        SwThingy newSpec = (SwThingy)oCmd.execute();
        // Registers the pair before setCurrentModel, so its lookup finds this spec's own state
        // through the map.
        add(newSpec, getCurrentModelState());
        setCurrentModel(newSpec);
        newSpec.setExecutionPhase(2);
        return newSpec;
    }

    /**
     * Creates a new SwThingy ojbect
     *
     */
    public com.hp.gps.model.SwThingy newSpec(String specName)
      throws GPSStructureException {
      // Same order as openSpec: fresh state, register, make current, then set the phase.
      prepareForSpec(SDSPECFILE);
      NewSpec nCmd = new NewSpec(specName);
      SwThingy newSpec = (SwThingy)nCmd.execute();
      add(newSpec, getCurrentModelState());
      setCurrentModel(newSpec);
      newSpec.setExecutionPhase(2);
      return newSpec;
    }


    /**
     * Opens a depot
     *
     * @param   host
     * @param   path
     * @param   swSpec
     * @param   includeFiles
     */
    public Object openDepot(String host, String path,
        String swSpec, boolean includeFiles)
        throws GPSStructureException, IOException {

        // Depots get their own package format, but are registered and made current like spec
        // files.
        prepareForSpec(SDDEPOT);
        OpenDepot openCommand = new OpenDepot(host, path, swSpec, includeFiles);
        SwThingy newSpec = (SwThingy)openCommand.execute();
        add(newSpec, getCurrentModelState());
        setCurrentModel(newSpec);
        newSpec.setExecutionPhase(2);
        return newSpec;
    }

    /**
     * Opens a depot
     *
     * @param   depotPath
     * @param   includeFiles
     */
    public Object openDepot(String depotPath, boolean includeFiles )
        throws GPSStructureException, IOException {

        prepareForSpec(SDDEPOT);
        OpenDepot openCommand = new OpenDepot(depotPath, includeFiles);
        SwThingy newSpec = (SwThingy)openCommand.execute();
        add(newSpec, getCurrentModelState());
        setCurrentModel(newSpec);
        newSpec.setExecutionPhase(2);
        return newSpec;
    }

    /**
     * Invokes the paste algorithm with the clipboard
     *
     * @param   objectToPaste
     * @param   clipboard   should be singly instantiated from GPSClipboard
     * @exception GPSStructureException
     */
    public Object pasteObject(SwThingy objectToPaste,
                              GPSClipboard clipboard)
        throws GPSStructureException {
        // Record that that last operation was a paste
        PasteObject paste = new PasteObject(objectToPaste, clipboard);
        // Recorded before execute, so getLastPasteType reflects this paste even if execute throws.
        lastPasteObject = paste;
        return paste.execute();
    }

    /**
     * Saves a SwThingy model to specified location, or
     * uses the current path name from model's state info.
     *
     * @param   modelToSave
     * @param   filePathName
     * @exception IOException
     * @exception GPSStructureException
     */
    public Object saveSpec(SwThingy modelToSave, String filePathName)
        throws GPSStructureException, IOException {
        SaveSpec saveCommand = new SaveSpec(modelToSave, filePathName);
        return saveCommand.execute();
    }
    
    /**
     * Invokes a swlist call...
     *
     * @param   hostName, cmd line args list
     * @exception IOException
     * @exception GPSStructureException
     */
    public Object swList(String hostName, List cmdArgs)
    throws GPSStructureException, IOException {
        SwlistCommand slc = new SwlistCommand(hostName, cmdArgs);
        return slc.execute();
    }

    /**
     * Invokes a swpackage call...
     *
     * @param   commandLine
     * @exception IOException
     * @exception GPSStructureException
     */
    public Object swPackage(String commandLine)
    throws GPSStructureException, IOException {
        SwpackageCommand swpackage = new SwpackageCommand(commandLine);
        return swpackage.execute();
    }

    /**
     * Returns an integer indicating the last type of paste performed
     *
     */
    public int getLastPasteType() {
      // -1 means no paste has happened yet in this manager.
      if (lastPasteObject == null) return -1;
      return lastPasteObject.getPasteType();
    }

    /**
     * Does anything necessary to a spec prior to opening it.
     *
     */
    private void prepareForSpec(int packageFormat) {
        // Every open or new spec starts with an empty state; reserved keywords and filename are
        // not carried over.
        ModelState modelState = new ModelState();
        setCurrentModelState(modelState);
        modelState.setPackageFormat(packageFormat);
    }

    /**
     * Invokes validate command.
     * Returns true if object was validated, false otherwise.
     *
     */
    public boolean validate(SwThingy modelToValidate) {
      // Makes this model and its state current before the command runs, since ValidateSpec is
      // built without the model.
      setCurrentModel(modelToValidate);
      ValidateSpec vCmd = new ValidateSpec();
      return vCmd.execute(modelToValidate);
    }


    /**
     * Method for setting an attribute...
     *
     *
     * @param   model
     * @param   args    String array with object type, name, attr name, value, desc
     * @param   argCount
     */
    public void setAttribute(SwThingy model, String[] args,
      int argCount) {
        SetAttribute sCmd = null;
        // A null model is ignored silently.
        if (model != null) {
          try {
            // args[0] is never passed on. argCount N passes args[1] to args[N-1], e.g. 4 passes
            // three strings.
            switch (argCount) {
              case 3 :
                sCmd = new SetAttribute(model,
                                        args[1],
                                        args[2]);
                break;
              case 4 :
                sCmd = new SetAttribute(model,
                                        args[1],
                                        args[2],
                                        args[3]);
                break;
              case 5 :
                sCmd = new SetAttribute(model,
                                        args[1],
                                        args[2],
                                        args[3],
                                        args[4]);
                break;
              case 6 :
                sCmd = new SetAttribute(model,
                                        args[1],
                                        args[2],
                                        args[3],
                                        args[4],
                                        args[5]);
                break;
              default:
                Object[] msgArgs = new Object[0];
                message.printString("ModelManager.wrongargnum",
                  msgArgs, System.err);
                // Unsupported counts end the whole JVM with status 1, not just this call.
                System.exit(1);
            }
          }
          catch(com.hp.gps.model.GPSStructureException gpse) {
            GPSmsg.printString(gpse.getMessage());
            // A construction failure also ends the JVM after printing the exception message.
            System.exit(1);
          }
          if(sCmd == null) {
            Object[] msgArgs = new Object[0];
            message.printString("ModelManager.noSetAttrCmd",
              msgArgs, System.err);
            System.exit(1);
          }
          sCmd.execute();
        }
    }

    /**
     * Method setCurrentModelState.
     *
     * @param modelState
     */
    private void setCurrentModelState(ModelState modelState) {
        currentModelState = modelState;
    }

    /**
     * Sets the currentModel
     *
     */
    public void setCurrentModel(SwThingy currentModel) {
      this.currentModel = currentModel;
      // Passing null makes the current state null too. An unregistered model keeps the current
      // state.
      setCurrentModelState(this.getModelState(currentModel));
    }

    /**
     * Gets the currentModel
     *
     */
    public SwThingy getCurrentModel() {
      // map values are {model, modelState} pairs
      Object[] modelArray = (Object[])modelMap.get(currentModel);
      // Returns null unless the current model is itself a map key, e.g. after validate was given
      // an unregistered object.
      return (modelArray == null) ? null : (SwThingy)modelArray[0];
    }

    /**
     * Checks to see if a keyword is reserved
     *
     */
    public boolean isReservedKeyword(String keyword) {
      Collection kwds = getReservedKeywords();
      if (kwds == null) return false;
      // Only the argument is lowercased, so stored keywords match only if kept lowercase. keyword
      // must be non-null whenever a current state exists.
      if (kwds.contains(keyword.toLowerCase())) {
        return true;
      } else return false;
    }

    /**
     * Add keyword to reserved list
     *
     */
    public void addReservedKeyword(String keyword) {
      ModelState ms = getCurrentModelState();
      // Without a current state, the keyword is dropped.
      if (ms != null) {
        ms.addReservedKeyword(keyword);
      }
    }

    /**
     * Add multiple reserved keywords to reserved list
     *
     */
    public void addReservedKeywords(Collection kwdList) {
      ModelState ms = getCurrentModelState();
      if (ms != null) {
        ms.addReservedKeywords(kwdList);
      }
    }

    /**
     * Retrieve list of reserved keywords stored
     * in model's state object.
     */
    private Collection getReservedKeywords() {
      ModelState ms = getCurrentModelState();
      if (ms != null) {
        return ms.getReservedKeywords();
      } else return null;
    }

    /**
     * Provides a reasonable String representation of the
     * internal status of the ModelManager
     * (debugging purposes only).
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String retStr = "\n===== ModelManager.toString()\n" +
                        "There are " +
                        modelMap.keySet().size() +
                        " keys\n";
        retStr +=       "modelMap keys are " + modelMap.keySet() +
                        "\nmodelMap values are " + modelMap.values() + "\n";
        Iterator i = modelMap.keySet().iterator();
        Object o;
        Object[] retArray;
        while(i.hasNext()) {
          o = i.next();
          retStr += o.toString() + o.hashCode() + "\n";
          // Assumes every value is a {model, state} array with non-null entries; a null state
          // passed to add would fail here.
          retArray = (Object[])modelMap.get(o);
          retStr += retArray[0].toString() + "\n";
          retStr += retArray[1].toString() + "\n";
        }
        retStr +=       "currentModel is " + currentModel + "\n";
        retStr +=       "currentModelState is:\n" + currentModelState;
        retStr +=       "\n=====";
        return retStr;
    }

}
