package com.hp.gps.model;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.model.SD.GPSmodelSDconstants;
import com.hp.gps.model.SD.SDSwSpecContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelectionCache {
    private static final String identR = "@(#) $Revision: 1.6 $";
    private static final String identD = "$Date: 2004/03/11 20:44:36 $";

    /**
     * Maps a key from getHashKey to every selectable object sharing that key, usually one.
     */
    private HashMap selectableObjectMap = null;
    private List selectorList = null;

    public SelectionCache() {}

    /**
     * If the object being added is selectable, it is added to a HashMap
     * keyed by its hash key.  Selectors are kept in a separate list.
     */
    public void add(SwThingy objectToAdd) {
        if (objectToAdd == null) { return; }

        if (objectToAdd.isSelectable()) {
            // large initial size to keep rehashing low
            if (selectableObjectMap == null) {
                selectableObjectMap = new HashMap(500);
            }
            String key = getHashKey(objectToAdd);
            List cacheList = (List)selectableObjectMap.get(key);
            if (cacheList == null) {
                // usually will only contain exactly 1 object
                cacheList = new ArrayList(5);
                selectableObjectMap.put(key, cacheList);
            }
            // Duplicates, by equals, are skipped. An object that is both selectable and a selector
            // goes into both tables.
            if (!cacheList.contains(objectToAdd)) { cacheList.add(objectToAdd); }
        }
        if (objectToAdd.isSelector()) {
            // initial capacity of 100 to avoid growing the list
            if (selectorList == null) {
                selectorList = new ArrayList(100);
            }
            if (!selectorList.contains(objectToAdd)) { selectorList.add(objectToAdd); }
        }
    }

    /**
     * Simply clears all cache tables.
     */
    public void clear() {
        // Empties both tables but keeps them allocated.
        if (selectableObjectMap != null) { selectableObjectMap.clear(); }
        if (selectorList != null) { selectorList.clear(); }
    }

    /**
     * Lets every selector pick from the selectable objects registered
     * under its tag.  The SwSpecs (or, in the case of bundles, objects) could be
     * declared "upstream" in the model, so matching happens only once
     * everything has been added.
     */
    public void resolve() {
        // Call this only after all objects are added. A selector whose tag has no entry is passed
        // null.
        if (selectorList == null) { return; }

        Iterator i = selectorList.iterator();
        while (i.hasNext()) {
            // Every selector must be an SDSwSpecContainer, or this cast throws ClassCastException.
            SDSwSpecContainer specCont = (SDSwSpecContainer)i.next();
            // The tag must use the getHashKey format to match. For example, fileset RUN under
            // product FOO is keyed "FOO.RUN".
            String tag = specCont.getTag();
            // Contains all objects that could be the matching SwSpec.
            List candidateSelectionList = selectableObjectMap == null
                    ? null : (List)selectableObjectMap.get(tag);
            specCont.select(candidateSelectionList);
        }
    }

    /**
     * Taking the passed in SwThingy, this routine will return the String which
     * will be used as a HashMap key.
     */
    public String getHashKey(SwThingy objectToGetKeyFor) {
        String objType = objectToGetKeyFor.getObjectType();
        String objName = objectToGetKeyFor.getObjectName();
        String parentName = GPSUtils.EMPTY;
        // The == test relies on object types being the interned constants. A fileset or subproduct
        // with no parent gets a key such as ".RUN".
        if (objType == GPSmodelSDconstants.FILESET
            || objType == GPSmodelSDconstants.SUBPRODUCT) {
            SwThingy parent = objectToGetKeyFor.getParent();
            if (parent != null) { parentName = parent.getObjectName(); }
            return parentName+"."+objName;
        }
        return objName;
    }

    public String toString() {
        return "SelectionCache ID is "+Integer.toHexString(hashCode())
            +"\nMap :\n"+selectableObjectMap+"\nList :\n"+selectorList;
    }
}
