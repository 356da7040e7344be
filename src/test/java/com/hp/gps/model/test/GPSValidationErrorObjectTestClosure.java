/*
 * Declares an empty package-private class with no members.
 */
package com.hp.gps.model.test;

class GPSValidationErrorObjectTestClosure
{
}
