/*
 * Encodes a source and destination directory pair as one string key and decodes it again. genKey
 * writes the source length as a five-digit zero-padded number, then the source, then the
 * destination. The constructor reads that length to split the rest into source and dest, and
 * getDir returns them.
 */
package com.hp.gps.model.SD;

import com.hp.gps.common.GPSStringBuffer;
import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPScommonConstants;

/**
   SDDirectoryKey is a utility class that will have methods for processing
   directory entries.
 */

public class SDDirectoryKey {                                                      
    /* Version and Date information */
    private static final String identR ="@(#) $Revision: 1.5 $";
    private static final String identD = "$Date: 2003/08/28 23:07:29 $";
    private static final String DIRECTORY = GPSmodelSDconstants.DIRECTORY;
    private static final String EMPTY     = GPScommonConstants.EMPTY;
    private static final String BLANK     = GPScommonConstants.BLANK;

    /**
     * Width of the length prefix, shared by genKey and the constructor.
     */
    private static final int KEY_PREFIX_LEN     = 5;  
    
    private String source = EMPTY;
    private String dest = EMPTY;
    private String directory = EMPTY;
    
    public SDDirectoryKey(String directoryKey) {
        // The key must start with at least five digit characters, or substring or parseInt throws.
        String prefixStr=directoryKey.substring(0,KEY_PREFIX_LEN);
        int prefixInt=Integer.parseInt(prefixStr);
        // For "00008/opt/app/usr/app" the length is 8, the source is "/opt/app" and the dest is
        // "/usr/app".
        String source=directoryKey.substring(KEY_PREFIX_LEN,
                                     prefixInt+KEY_PREFIX_LEN);
        String dest=directoryKey.substring(KEY_PREFIX_LEN+prefixInt);
        // Empty parts get defaults: source "." and dest "/". genKey("/", d) stores length 0, so
        // that source decodes as ".".
        if (GPSUtils.stringIsEmpty(source))
            source = ".";
        if (GPSUtils.stringIsEmpty(dest))
            dest = "/";
        this.source = source;
        this.dest = dest;

    }

    private static String pad(int number,int len){
        final char padchar = '0';//fill num to a len with 0 characters
        int c,numLen = 0;
        String numStr = String.valueOf(number);
        numLen = numStr.length();
        // A number with len or more digits is returned unpadded.
        if(numLen >= len)return numStr;    
        int padLen = len - numLen;
        GPSStringBuffer numBuf = new GPSStringBuffer(len);
        for(c = 0;c < padLen;c++){
            numBuf.append(padchar);
        }
        numBuf.append(numStr);
        return numBuf.toString();
    }
    /**
     * @param src source directory
     * @param dest dest directory
     * @return key
     */
    public static String genKey(String src, String dest){
        // Drops one trailing slash, so genKey("/opt/app/", "/usr/app") gives
        // "00008/opt/app/usr/app".
        src = src.replaceAll("/$","");
        return pad(src.length(), KEY_PREFIX_LEN) + src + dest;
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
    public String toString() {
        return source+"="+dest;
    }
}
