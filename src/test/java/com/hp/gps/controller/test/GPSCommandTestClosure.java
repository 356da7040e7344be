/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.hp.gps.controller.test;

class GPSCommandTestClosure
{

}
