/*
 * Contract for model comments: a comment can change its delimiter, write itself to a stream at an
 * indent, and absorb another comment, which ModelState.setUnclaimedComment uses to merge
 * successive unclaimed comments.
 */
package com.hp.gps.model;

import java.io.PrintStream;

public interface SwComment {
    public static final String identR = "@(#) $Revision: 1.3 $";
    public static final String identD = "$Date: 2003/09/12 21:03:55 $";

    public static final String[] delimeterAry = {"#"};

    public void setDelimeter( String[] delimeter );
    public void generateSpecInfo( PrintStream out, int indentCount );
    public void appendComment( SwComment comment );
}
