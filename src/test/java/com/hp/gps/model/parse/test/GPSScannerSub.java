/*
 * Thin concrete subclass of GPSScanner whose two constructors only forward to the parent, either
 * the spec text or a reader with its file name.
 */
package com.hp.gps.model.parse.test;

import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.io.Reader;

public class GPSScannerSub extends GPSScanner {
  //
  /** Constructs an instance taking input from a spec string. */
  public GPSScannerSub(String specString) throws IOException, GPSswSpecSyntaxErr {
    super(specString);
  }
  //
  public GPSScannerSub(Reader reader, String filename) throws IOException {
    super(reader, filename);
  }
  //
}
