package com.hp.gps.common;

/**
 * A reusable character buffer for the scanners.  Unlike StringBuffer
 * it can be reset and refilled without giving up its storage, and it
 * grows by a known amount so the scanners can keep track of the free
 * space left in it.
 */
public final class GPSStringBuffer {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    private char [] charAry;       // Storage; its length is the capacity.
    private int length = 0;        // Number of characters in use.

    /**
     * An empty buffer with a capacity of 16 characters.
     */
    public GPSStringBuffer() {
        this(16);
    }

    /**
     * An empty buffer with the given capacity.
     * @param capacity the initial capacity
     */
    public GPSStringBuffer(int capacity) {
        charAry = new char [capacity];
    }

    /**
     * A buffer holding the characters of the string.
     * @param str the initial contents
     */
    public GPSStringBuffer(String str) {
        this(str.length() + 16);
        append(str);
    }

    /**
     * @return the number of characters in the buffer
     */
    public int length() {
        return length;
    }

    /**
     * @return the number of characters the buffer can hold before it grows
     */
    public int capacity() {
        return charAry.length;
    }

    /**
     * Makes the capacity at least minimumCapacity.  When it has to grow,
     * the new capacity is the larger of minimumCapacity and twice the old
     * capacity plus ten.
     * @param minimumCapacity the capacity wanted
     */
    public void ensureCapacity(int minimumCapacity) {
        if (minimumCapacity > charAry.length) {
            int newCapacity = Math.max(minimumCapacity, charAry.length * 2 + 10);
            char [] newAry = new char [newCapacity];
            System.arraycopy(charAry, 0, newAry, 0, length);
            charAry = newAry;
        }
    }

    /**
     * Truncates the buffer, or pads it with null characters.
     * @param newLength the new length
     */
    public void setLength(int newLength) {
        ensureCapacity(newLength);
        for (int i = length; i < newLength; i++) {
            charAry[i] = '\0';
        }
        length = newLength;
    }

    /**
     * Empties the buffer, keeping its capacity.
     */
    public void reset() {
        length = 0;
    }

    /**
     * @param index position of the character
     * @return the character at index
     */
    public char charAt(int index) {
        if (index < 0 || index >= length) {
            throw new StringIndexOutOfBoundsException(index);
        }
        return charAry[index];
    }

    /**
     * Appends a character, growing the buffer when it is full.
     * @param c the character
     * @return this buffer
     */
    public GPSStringBuffer append(char c) {
        ensureCapacity(length + 1);
        charAry[length++] = c;
        return this;
    }

    /**
     * Appends the characters of a string, growing the buffer as needed.
     * @param str the string
     * @return this buffer
     */
    public GPSStringBuffer append(String str) {
        int len = str.length();
        ensureCapacity(length + len);
        str.getChars(0, len, charAry, length);
        length += len;
        return this;
    }

    /**
     * Replaces the characters from start up to end with str.
     * @param start the first position replaced
     * @param end the position after the last one replaced
     * @param str the new characters
     * @return this buffer
     */
    public GPSStringBuffer replace(int start, int end, String str) {
        if (end > length) {
            end = length;
        }
        int len = str.length();
        int newLength = length - (end - start) + len;
        ensureCapacity(newLength);
        System.arraycopy(charAry, end, charAry, start + len, length - end);
        str.getChars(0, len, charAry, start);
        length = newLength;
        return this;
    }

    /**
     * @return the characters in use, as a String
     */
    public String toString() {
        return new String(charAry, 0, length);
    }
}
