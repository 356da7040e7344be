/*
 * Models a directory entry that maps a source path to a destination path and keeps the display
 * string directory. It is built from a "source = dest" spec, from an SDDirectoryKey, or from a
 * scanner value. As an observer it replaces source or dest when a path attribute changes, then
 * rebuilds the display string.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwThingy;
import com.hp.gps.model.parse.GPSScanner;

import java.util.Observable;
import java.util.StringTokenizer;

public class SDDirectory extends SDAtomic
{
    /* version information */
    private static final String identR = "@(#) $Revision: 1.40 $";
    private static final String identD = "$Date: 2004/03/11 20:44:36 $";

    // used for printing messages
    private static final GPSmsg message = new GPSmsg();
    
    // copy of object string used to create this object.
    private String directory = EMPTY;

    private String source = EMPTY;
    private String dest = EMPTY;
    private String value = EMPTY;
    
    public SDDirectory(String directorySpec) {
        super(DIRECTORY);
        setObjectType(DIRECTORY);
        directory = directorySpec;
        // Splits on '=' and reads at most two tokens: "/opt/a = /usr/a" gives source "/opt/a" and
        // dest "/usr/a".
        StringTokenizer st = new StringTokenizer(directorySpec,"=");
        if (st.hasMoreTokens()) {
            source = st.nextToken().trim();
        }
        if (st.hasMoreTokens()) {
            dest = st.nextToken().trim();
        }

        // An empty spec yields "/" for both paths. A spec with no '=' uses its single path for
        // both.
        if (GPSUtils.stringIsEmpty(source))
            source = "/";
        if (GPSUtils.stringIsEmpty(dest))
            dest = source;
    }
    /**
     * Unlike the string constructor, this one calls generateNewValue, so directory is rebuilt from
     * the key's paths rather than copied from input text.
     */
    public SDDirectory(SDDirectoryKey dirKey) {
        setObjectType(DIRECTORY);
        source = dirKey.getDir('s');
        dest = dirKey.getDir('d');
        generateNewValue();
    }
    
    public SDDirectory(GPSScanner source, SwThingy parent) 
    throws GPSStructureException {
        this(source.getValue());

        setParent(parent);
        if (source.hasComment()) {
            setInLineComment(new SDComment(source.getComment()));
        }
    }  
    
    public boolean  swEquals(SwThingy otherObject) {
        // Always false, so swEquals treats no two directory entries as equal.
        return false;
    }

    public void update(Observable o, Object arg)
    {
        // Might need to check o to see if we are listening properly.
        if (arg == null) {            
            return;
        }
        
        // arg must be an SDDirAttribute, or the cast throws ClassCastException.
        SDDirAttribute attr = (SDDirAttribute)arg;
        
        // The name is interned because the comparisons below use identity with the path-name
        // constants.
        String name = attr.getName().intern();
        String newValue = attr.getValue();
        
        if (name == ABSOLUTE_SOURCE_PATH) {
            source = newValue;
        } else if (name == ABSOLUTE_DESTINATION_PATH) {
            dest = newValue;
        }
        
        // Runs for every attribute name, even one that changed neither path.
        generateNewValue();
   
    }
    public String getDir(char c) {
        switch (c) {
            case 's':
                return source;
            case 'd':
                return dest;
            default: return EMPTY;
        }
    }
    private void generateNewValue() {
        directory = EMPTY;
        // directory becomes source wrapped in BLANK separators, followed by "= " and dest. A blank
        // path leaves out its part.
        if (!source.trim().equals(EMPTY)) // a sw object key can be a /
            directory = directory + BLANK + source + BLANK;
        if (!dest.trim().equals(EMPTY))
            directory = directory + "= " + dest;
    }
    
    public String toString() {
        return DIRECTORY + BLANK + directory;
    }
}
