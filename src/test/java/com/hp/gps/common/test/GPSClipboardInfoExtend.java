package com.hp.gps.common.test;

import com.hp.gps.common.GPSClipboardInfo;
import com.hp.gps.model.SwThingy;

// inheritance for access to package private methods
class GPSClipboardInfoExtend extends GPSClipboardInfo {
    /**
     * Passes both arguments unchanged to the GPSClipboardInfo constructor.
     */
    GPSClipboardInfoExtend(SwThingy swt, int sequencenum) {
        super(swt, sequencenum);
    }

}
