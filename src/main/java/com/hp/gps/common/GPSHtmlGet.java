/*
 * Fetches a web page line by line over HTTP after setting proxy values as JVM system properties.
 * The constructor clears the shared message and runs setProxy, which relies on findProxyInfo: it
 * takes the proxy and port system properties when both are non-empty, and otherwise scans a
 * Netscape preferences file for the proxy host line and the port line after it. getContents opens
 * the URL and returns an empty list on a connection failure or a non-200 status, otherwise every
 * line read. All fields are static, so every instance shares the proxy values and the message, and
 * many steps pause one second.
 */
package com.hp.gps.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

/**
  * An HTTP web requester based on java.net.HttpURLConnection
  * The following steps should produce contents from a given web site.
  * 1)   Call the GPSHtmlGet constructor
  * 2)   Call getContents(url) to retrieve the HTTP contents
  *
  */
public class GPSHtmlGet
{
    private static String    identR = "@(#) $Revision: 1.9 $";
    private static String    identD = "$Date: 2003/02/10 18:44:32 $";

    /**
     * Static, so values found by one findProxyInfo call remain for later calls unless they are
     * overwritten.
     */
    private static String    proxyHost = "";
    private static String    proxyPort = "";
    /**
     * Collects the response messages of non-OK responses across getContents calls; only the
     * constructor clears it.
     */
    private static String    message = "";
	private static int    initAryLstSz = 2000;
    private static GPSUtils  lib;
	private static GPSmsg          msg = new GPSmsg();
	private static Object[]       nullMsgArgs = new Object[0];
                        
    /**
      * construct
      *
      */
    public GPSHtmlGet( )
    {
        message = "";
        GetEnv aGE = new GetEnv();
        setProxy();
    }

    /**
      * printContents
      *
      * @param     arylst    The contents passed in
      */
	public static void printContents( ArrayList arylst )
	{
		// Same as the two-argument form, writing each line to standard output.
		printContents( arylst, System.out );
	}

    /**
      * printContents
      *
      * @param     arylst    The contents passed in
      * @param     outStream    The output stream
      */
	public static void printContents( ArrayList arylst, PrintStream outStream )
	{
        String     sLine = "";
        for ( int i=0; i<arylst.size(); i++ )
        {
            sLine = (String)arylst.get(i);
			outStream.println( sLine );
        }
	}

    /**
      * findProxyInfo
      *
      * @return    boolean indicating a situation where the proxy is found
      */
    private static boolean findProxyInfo()
    {
        boolean    foundProxy = false;
        String    homeDir = "";
        String    sHomeDir = "";
        String    sMess = "";
        String    sUserName = "";
        String    sUpperOsName = "";
        String proxy;
        String port;

		sleepAWhile();

        proxy = System.getProperty("proxy");
        port = System.getProperty("port");

        // Explicit proxy and port system properties win over the preferences file only when both
        // are non-empty.
        if ( ( GPSUtils.stringNotEmpty( proxy, true ) ) && 
             ( GPSUtils.stringNotEmpty( port, true ) ) )
        {
            proxyHost = proxy;
            proxyPort = port;
            return true;
        }
        Properties sysProps = System.getProperties();
        String osName = sysProps.getProperty("os.name");
        sUserName = sysProps.getProperty("user.name");
        sHomeDir = sysProps.getProperty("user.home");
        String sWorkDir = sysProps.getProperty("user.dir");
        String    netscapePrefFile = "";

        sUpperOsName = osName.toUpperCase();
        // On Windows the file path is built from the user name; elsewhere a non-empty HOME
        // property takes the place of user.home.
        if ( sUpperOsName.indexOf( "WINDOWS" ) >= 0 )
        {
            netscapePrefFile = "C:/Program Files/Netscape/Users/" + sUserName + "/prefs.js";
        }
        else
        {
            homeDir = System.getProperty("HOME");
            if ( GPSUtils.stringNotEmpty( homeDir, true ) )
            {
                sHomeDir = homeDir;
            }
            netscapePrefFile = sHomeDir + "/.netscape/preferences.js";
        }
		if ( ( netscapePrefFile == null ) || ( "".equals( netscapePrefFile ) ) )
		{
			return false;
		}

        try
        {
            BufferedReader bufr = new BufferedReader( new FileReader( netscapePrefFile ) );

            String sLine = bufr.readLine();
            while ( sLine != null )
            {
                int ind1 = sLine.indexOf("network.proxy.http");
                if ( ind1 >= 0 )
                {
                    // For a line user_pref("network.proxy.http", "host"); the substring skips the
                    // key plus its closing quote, leaving , "host"); which cleanString reduces to
                    // host. The first matching line ends the scan.
                    String sTemp = sLine.substring( ind1 + ( "network.proxy.http".length() ) + 1 );
                    proxyHost = cleanString( sTemp );
                    // the port entry is expected on the following line
                    sLine = bufr.readLine();
                    if ( sLine != null )
                    {
                        int ind2 = sLine.indexOf("network.proxy.http_port");
                        if ( ind2 >= 0 )
                        {
                            String sTemp2 = sLine.substring( ind2 + ( "network.proxy.http_port".length() ) + 1 );
                            proxyPort = cleanString( sTemp2 );
                        }
                    }
					break;
                }
                sLine = bufr.readLine();
            }
        }
        catch ( IOException ioe )
        {  // can't read from the currently named preferences file;
            //   leave with the "foundProxy" flag still set to false
		    sleepAWhile();
            foundProxy = false;
        }

        // The result depends on the static fields, so host and port values left from an earlier
        // call also count as found.
        if ( GPSUtils.stringNotEmpty( proxyHost, true ) && 
             GPSUtils.stringNotEmpty( proxyPort, true ) )
        {
            foundProxy = true;
        }
        return foundProxy;
    }

    /**
      * setProxy
      *
      */
	private static void setProxy()
	{
        if ( findProxyInfo() )
        {
			sleepAWhile();
        	// These properties are set on the whole JVM, so every later connection in the process
        	// sees them.
        	System.getProperties().put("proxySet", "true");
        	System.getProperties().put("proxyHost",proxyHost);
        	System.getProperties().put("proxyPort",proxyPort);
        }
	}

    /**
      * getContents
      * Get the contents of a web page
      *
      * @param     sUrlName    The URL (full path) 
      * @return                list of the lines read
      */
	public static ArrayList getContents( String sUrlName )
	{
		ArrayList arylstRet = new ArrayList( initAryLstSz );
		String	sContent = "";
		int	responseCode = -1;
		String responseMessage = "";
		HttpURLConnection connection = null;
		InputStream input = null;

        URL url = null;
		sleepAWhile();
		try
		{
			url = new URL( sUrlName );
		    connection = (HttpURLConnection)url.openConnection();
			// getResponseCode opens the connection and reads the status line, so network failures
			// surface here and reach the catch below.
			responseCode = connection.getResponseCode();
			responseMessage = connection.getResponseMessage();
        }
        catch ( IOException ioe )
        {
			// url is still null when the URL constructor rejected the string, so the raw string is
			// used in the error message.
			Object[] msgArgs = { url != null ? url.getHost() : sUrlName };
			msg.printString( "ERROR:", "GPSHtmlGet.servererror", msgArgs );
			sleepAWhile();

        	return arylstRet;
        }

        // Any status other than 200 prints the code and message, appends the message to the shared
        // message, and returns an empty list.
        if ( responseCode != HttpURLConnection.HTTP_OK )
        {
        	System.out.println( String.valueOf( responseCode ) );
			message += responseMessage;
			System.out.println( responseMessage );
			sleepAWhile();
        	return arylstRet;
        }
		sleepAWhile();
        try 
        {
        	// If reading fails partway, the lines read so far are still returned.
        	input = connection.getInputStream();
			BufferedReader bufr = new BufferedReader( new InputStreamReader( input ) );
			String sLine = bufr.readLine();
			while ( sLine != null )
			{
				arylstRet.add( sLine );	
				sLine = bufr.readLine();
			}
        }
        catch ( IOException ioe ) 
        {
			sleepAWhile();
        }

		// An empty list prints the no-information message; otherwise the protocol and host are
		// reported as connected.
		if ( ( arylstRet == null ) || ( arylstRet.isEmpty() ) )
		{
        	msg.printString( "GPSHtmlGet.nowebinfo", nullMsgArgs );
		}
		else
		{
			Object[] msgArgs = { url.getProtocol(), url.getHost() };
        	msg.printString( "GPSHtmlGet.connected", msgArgs );
			System.out.println("" );
		}
		sleepAWhile();
        return arylstRet;
	}

    /**
      * removeChar
      * Remove character occurrences from a String
      *
      * @param     sIn        The  string
      * @param     sRemove    The character to remove
      * @return               String after removal
      */
    private static String    removeChar( String sIn, String sRemove )
    {
        // Null input gives the empty string; each single-character substring is compared to
        // sRemove, so a multi-character sRemove never matches and nothing is removed.
        if ( sIn == null )
        {
            return "";
        }
        if ( "".equals( sIn ) )
        {
            return sIn;
        }
        String    sTemp = "";
        String    sRet = "";
        for ( int i=0; i<sIn.length(); i++ )
        {
            sTemp = sIn.substring( i, i+1 );
            if ( !sTemp.equals( sRemove ) )
            {
                sRet +=  sTemp;
            }
        }
        return sRet;
    }

    /**
      * cleanString
      * Remove spaces, quotes, parentheses, semicolons and commas from a String
      *
      * @param     sIn        The string
      * @return               String cleaned
      */
    private static String    cleanString( String sIn )
    {
        if ( sIn == null )
        {
            return "";
        }
        if ( "".equals( sIn ) )
        {
            return sIn;
        }
        // Each pass removes every occurrence of one character, so the order of passes does not
        // change the result; an opening parenthesis is not removed.
        String    sTemp = new String( sIn );
        sTemp = removeChar( sTemp, " " );
        sTemp = removeChar( sTemp, "\"" );
        sTemp = removeChar( sTemp, ")" );
        sTemp = removeChar( sTemp, ";" );
        sTemp = removeChar( sTemp, "," );
        return sTemp;
    }

    /**
      * getMessage
      *
      * @return    String the message
      */
    private static String    getMessage()
    {
        return    message;
    }

	/**
	 * Pauses for one second and ignores interruption, adding that delay to each step that calls
	 * it.
	 */
	private static void sleepAWhile()
	{
		try
		{
			Thread.sleep( 1000 );
		}
		catch( InterruptedException ie )
		{
		}

	}
}
