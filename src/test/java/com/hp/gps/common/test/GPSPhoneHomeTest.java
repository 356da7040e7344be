package com.hp.gps.common.test;

import com.hp.gps.common.GPSPhoneHome;
import com.hp.gps.common.GPSProperties;
import com.hp.gps.common.GetEnv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This class tests the behavior of the {@link GPSPhoneHome} class.
 * An HTTP server on 127.0.0.1 (ephemeral port), started by the test,
 * serves the rules list, the message list and the files they name;
 * the URL settings are pointed at it with System properties.
 * The files are written to the working directory and removed again.
 */
public class GPSPhoneHomeTest extends TestCase {

    private static String identR = "@(#) $Revision$";
    private static String identD = "$Date$";

    private static String rulesFile = "GPSPhoneHomeTest_rules.xml";
    private static String msgsFile = "GPSPhoneHomeTest_msgs.properties";
    private static String missingFile = "GPSPhoneHomeTest_missing.xml";
    /**
     * This suffix is appended to every file URL. The served keys carry it too, because the handler
     * matches the whole request URI, query string included.
     */
    private static String eURL = "?content-type=text/plain";

    private static String rulesText =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
        "<hpc:structure xmlns:hpc=\"urn:hp.com:sd:hpcore\">\n" +
        "  <hpc:psf/>\n" +
        "</hpc:structure>\n";
    private static String msgsText =
        "GPSPhoneHomeTest.one=first message\n" +
        "GPSPhoneHomeTest.two=second message {0}\n";

    private HttpServer server = null;
    private String base = "";
    /**
     * Maps the request URI, path plus query exactly as sent, to the response text. It is filled
     * before the server starts and then only read.
     */
    private Map served = new HashMap();

    /**
    * Creates an instance of the <tt>GPSPhoneHomeTest</tt> object
    *
    */
    public GPSPhoneHomeTest(String name) {
        super(name);
    }

    /**
    * Gets the tests for this class, which are in this class.
    *
    */
    public static Test suite() {
        // The Class is looked up on first use and cached in the static field below.
        return new TestSuite(gpsPhoneHomeTestClass == null
                ? (gpsPhoneHomeTestClass = classForName("com.hp.gps.common.test.GPSPhoneHomeTest"))
                : gpsPhoneHomeTestClass);
    }

    /**
     * Starts the server and points the GPSPhoneHome settings at it.
     * Anything not in <code>served</code> gets a 404.
     * The environment is copied into the System properties first
     * (GetEnv does it once), so that the settings below win.
     */
    protected void setUp() throws Exception {
        super.setUp();
        new GPSProperties();
        new GetEnv();

        // The list files name one file per line. The test expects each named file to be fetched
        // from the base URL, plus the name, plus the end URL.
        served.put("/rules.list", rulesFile + "\n");
        served.put("/missing.list", missingFile + "\n");
        served.put("/rules/" + rulesFile + eURL, rulesText);
        served.put("/msgs.list", msgsFile + "\n");
        served.put("/msgs/" + msgsFile + eURL, msgsText);

        // Port 0 picks a free ephemeral port. A backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exch) throws IOException {
                // getRequestURI keeps the query string, so "/rules/x?content-type=text/plain" only
                // matches a key that ends in eURL.
                String text = (String) served.get(exch.getRequestURI().toString());
                if (text == null) {
                    // A length of -1 sends the headers with no body.
                    exch.sendResponseHeaders(404, -1);
                } else {
                    byte [] body = text.getBytes("UTF-8");
                    // The length given must be the byte count of the UTF-8 body, not the character
                    // count.
                    exch.sendResponseHeaders(200, body.length);
                    OutputStream os = exch.getResponseBody();
                    os.write(body);
                    os.close();
                }
                // The exchange is closed on both paths, including the 404 path, which never opens
                // the body stream.
                exch.close();
            }
        });
        server.start();

        // The base URL is built from the port actually bound, since port 0 was asked for.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("rulesList", base + "/rules.list");
        System.setProperty("brulesURL", base + "/rules/");
        System.setProperty("erulesURL", eURL);
        System.setProperty("msgList", base + "/msgs.list");
        System.setProperty("bmsgURL", base + "/msgs/");
        System.setProperty("emsgURL", eURL);
    }

    /**
     * Stops the server, removes the files written and the settings.
     */
    protected void tearDown() throws Exception {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        new File(rulesFile).delete();
        new File(msgsFile).delete();
        new File(missingFile).delete();
        String [] keys = { "rulesList", "brulesURL", "erulesURL",
                           "msgList", "bmsgURL", "emsgURL" };
        for (int i = 0; i < keys.length; i++) {
            // If these stayed set, later tests would be pointed at a server that is now stopped.
            System.getProperties().remove(keys[i]);
        }
        super.tearDown();
    }

    /**
     * Runs main: the rules file and the message file named in the
     * lists are written to the working directory as served.
     */
    public void testFetchAll() throws Exception {
        // main is run with no arguments, so it reads only the properties set in setUp.
        GPSPhoneHome.main(new String[0]);

        Assert.assertEquals(rulesText, readFile(rulesFile));
        Assert.assertEquals(msgsText, readFile(msgsFile));
    }

    /**
     * A rules list naming a file the server lacks: GPSHtmlGet prints
     * the status code and message, and returns no lines, so the file
     * written is empty.
     */
    public void testMissingFile() throws Exception {
        // This overrides the setUp value for this test only; tearDown removes it.
        System.setProperty("rulesList", base + "/missing.list");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream sysOut = System.out;
        // Autoflush is on, so everything printed reaches the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            GPSPhoneHome.fetchAllRules();
        } finally {
            // System.out is restored even when the fetch throws, so later output is not lost.
            System.setOut(sysOut);
        }
        String printed = out.toString();
        // The captured text is echoed to the real stdout so it still shows in the test log.
        System.out.print(printed);

        String ls = System.getProperty("line.separator");
        // Putting a separator in front lets a match at the very start count, and it makes "404"
        // and "Not Found" match only as whole lines. For example, "404\nNot Found\n" becomes
        // "\n404\nNot Found\n", which holds the pattern.
        Assert.assertTrue("status not printed: " + printed,
                (ls + printed).indexOf(ls + "404" + ls + "Not Found" + ls) >= 0);
        File written = new File(missingFile);
        Assert.assertTrue(missingFile + " not written", written.exists());
        // The file must exist but be empty: it is written even when nothing is fetched.
        Assert.assertEquals(0, written.length());
    }

    /**
     * Reads a file written by GPSPhoneHome.
     */
    private static String readFile(String name) throws Exception {
        Assert.assertTrue(name + " not written", new File(name).exists());
        // ProgramRunner.read closes the stream once it reaches the end.
        return ProgramRunner.read(new FileInputStream(name));
    }

    /**
     * Method to run the test case as an application.
     */
    public static void main(String[] args) {
        TestRunner.run(suite());
    }

    /**
     * Returns the Class for the given class name.
     *
     * @param className the name of the class to return
     * @return the Class for the given class name
     * @exception NoClassDefFoundError wraps a ClassNotFoundException
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so suite() and main need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled lazily by suite(); it is null until the first call.
     */
    static Class gpsPhoneHomeTestClass;
}
