package com.hp.gps.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
  * Comparison routines involving files
  *
  */
public class FileCompare
{
    static    String     identR = "@(#) $Revision: 1.5 $";
    static    String     identD = "$Date: 2002/06/24 15:47:42 $";
                        
    private    String    name = null;
    private    String    objectType = "common";
                        
    private    String    fileName1 = "";
    private    String    fileName2 = "";
    private    File        file1;
    private    File        file2;
    private    FileInputStream  fis1;
    private    FileInputStream  fis2;
    private    String    failMessage =  "";
    private    String    osname;

    /**
      * construct
      *
      * Open the 2 files and get a file stream for each file
      * @param    fn1        the name of the first file
      * @param    fn2        the name of the second file
      * @exception     FileNotFoundException
      */
    public FileCompare( String fn1, String fn2 ) throws FileNotFoundException
    {
        osname = System.getProperty("os.name").toUpperCase();
        fileName1 =fn1;
        fileName2 = fn2;
        // Files are opened only on Windows. Elsewhere cmp reads them by name, so a missing file
        // throws FileNotFoundException here only on Windows; on other platforms it just makes
        // areEqual return false.
        if ( !isUx() )
        {
            file1 = new File( fn1 );
            file2 = new File( fn2 );
            fis1 = new FileInputStream( file1 );
            fis2 = new FileInputStream( file2 );
        }
    }

    /**
      * construct
      *
      * Open the 2 files and get a file stream for each file
      * @param    f1        the first file
      * @param    f2        the second file
      * @exception     FileNotFoundException
      */
    public FileCompare( File f1, File f2 ) throws FileNotFoundException
    {
        osname = System.getProperty("os.name").toUpperCase();
        fileName1 = f1.getPath();
        fileName2 = f2.getPath();
        // Same platform split as the name-based constructor. getPath runs before the check, so f1
        // and f2 must not be null on any platform.
        if ( !isUx() )
        {
            file1 = f1;
            file2 = f2;
            fis1 = new FileInputStream( file1 );
            fis2 = new FileInputStream( file2 );
        }
    }

    /**
      * are unix
      * Find out if this is a unix platform
      * @return     boolean indicating if this is unix
      */
    private boolean isUx( )
    {
        // Any os.name without WINDOWS, Mac OS included, takes the cmp path, so a cmp command must
        // be on the PATH there.
        if ( osname.indexOf( "WINDOWS" )  != -1 )
        {
            return false;
        }
        else 
        {
            return true;
        }
    }

    /**
      * ux are equal
      *
      * Compare per the UNIX "cmp" command
      */
    private boolean uxAreEqual( ) throws IOException
    {
        String quietArg  = "-s";
        String uxCompareCmd  = "cmp";
        int    result;
        boolean cont = true;
        // An argument array keeps file names that contain spaces as single arguments, because no
        // shell is involved.
        String[] cmpCmd = {uxCompareCmd, quietArg, fileName1, fileName2};
        Process ps = Runtime.getRuntime().exec( cmpCmd );
        String line;
        InputStreamReader commandResult = new InputStreamReader( ps.getInputStream() );
        BufferedReader br = new java.io.BufferedReader( commandResult );
        // drain the command output so the process can finish
        while( cont )
        {
            line = br.readLine();
            if ( line == null )
            {
                cont = false;
            }
        }
        try
        {
            ps.waitFor( );
        }
        catch ( InterruptedException ie ) {
            // no issues for now
        }
        // cmp exits 0 only for identical files. A difference (exit 1) and an error such as an
        // unreadable file (exit 2) both end in the not-identical branch.
        result = ps.exitValue( );
        if ( result == 0 )
        {
            return true;
        }
        else
        {
            failMessage = "The files " + fileName1 + " and " + fileName2 + " are not identical";
            return false; 
        } 
    }

    /**
      * are equal
      *
      * Execute the comparison per platform
      * @return     boolean indicating if files are the same
      */
    public boolean areEqual() throws IOException
    {
        int    d1 = 0;
        int    d2 = 0;
        long    l1;
        long    l2;
        boolean    filesEqual = false;

        if ( isUx() )
        {
            filesEqual = uxAreEqual();
        }
        else
        {
            try
            {
            l1 = file1.length();
            l2 = file2.length();
            // Unequal lengths fail without reading a byte. Once the lengths match, both streams
            // return -1 on the same read, so the loop ends with d1 == d2.
            if ( l1 != l2 )
            {
                failMessage = "The files are not the same length: " + fileName1 + ": " + l1 + " vs " + fileName2 + ": " + l2;
                return false;
            }
            while ( (d1 !=-1) && (d2 !=-1) )
            {
                d1 = fis1.read();
                d2 = fis2.read();
                if ( d1 != d2 )
                {
                    failMessage = "The files " + fileName1 + " and " + fileName2 + " are not identical";
                    return false;
                }
            }
            filesEqual = true; 
            }
            finally
            {
                // Both streams are closed on every exit, so an instance can run the Windows
                // comparison only once. The nested finally closes fis2 even if closing fis1
                // throws.
                try
                {
                    fis1.close();
                }
                finally
                {
                    fis2.close();
                }
            }
        } 
        return filesEqual;
    }

    /**
      * get fail message
      *
      * Fail message if the comparison failed
      * @return     String indicating the fail reason
      */
    public String getFailMessage( )
    {
        // Set only on failure, so it stays empty after a successful comparison.
        return failMessage;
    }

}
