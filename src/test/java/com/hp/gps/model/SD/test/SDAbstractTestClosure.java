/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.hp.gps.model.SD.test;

class SDAbstractTestClosure {
}
