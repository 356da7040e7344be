package com.hp.gps.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Building the static props field loads the bundles that the static GPSProperties lookups below
 * depend on.
 */
public class GPSPhoneHome {

	// Zero bound id's :)
	private static String identR =
		"@(#) $Revision: 1.7 $";
	private static String identD =
		"$Date: 2002/07/26 17:21:06 $";

	// GPSProperties object - set/get mechanism for rule basename
	private static GPSProperties props = new GPSProperties();

	// GPSmsg object - used to print messages
	private static GPSmsg msg = new GPSmsg();

	/**
	* <p>Obtains all of the message files listed in the user's
	* message list from the configured source.
	* Since this is done via http, no signing or verification of the
	* downloaded files is done; do whatever manual security checks you can.
	*/
	public static void fetchAllMsgs() {
		// Reading msgList through getProperty first copies the bundled default into the System
		// properties, so getUserProperty below falls back to it when the user file lacks the key.
		String msgList = GPSProperties.getProperty("msgList");
		String bURL = GPSProperties.getProperty("bmsgURL");
		String eURL = GPSProperties.getProperty("emsgURL");
		String currentDir = GPSProperties.getProperty("user.dir");
		String url = "";
		String msgFile = "";
		String msgDir = GPSProperties.getProperty("msgDir");

		ArrayList flsToGet = new ArrayList(5);
		GPSHtmlGet href = new GPSHtmlGet();

		// obtain the list of message files
		msgList = GPSProperties.getUserProperty("msgList");
		flsToGet = GPSHtmlGet.getContents(msgList);

		for (int i = 0; i < flsToGet.size(); i++) {
			try {
				msgFile = (String) flsToGet.get(i);
				// Only the base name is kept, so each file is written to the current directory
				// whatever path the list gives.
				File outFl = new File(new File(msgFile).getName());
				FileOutputStream outFl_FOS = new FileOutputStream(outFl);
				PrintStream outFl_PS = new PrintStream(outFl_FOS, true);

				// Each file's URL is its list entry between the configured prefix and suffix.
				url = bURL + msgFile + eURL;
				GPSHtmlGet.printContents(GPSHtmlGet.getContents(url), outFl_PS);
				outFl_PS.close();
				Object [] msgArgs = { msgFile, currentDir, msgDir };
				msg.printString(
						"GPSPhoneHome.wrotemsgs",
						msgArgs
				);
				GPSmsg.printString(" ");
				msg.printString(
						"GPSPhoneHome.wrotemsgsA",
						msgArgs
				);
				msgArgs[0] = msgFile;
				msg.printString(
						"GPSPhoneHome.wrotemsgsB",
						msgArgs
				);
				msgArgs[0] = msgDir;
				msg.printString(
						"GPSPhoneHome.wrotemsgsC",
						msgArgs
				);

				System.out.println("");

			} catch  (IOException ioe) {
				// A failed file is reported and the loop goes on with the next one.
				Object [] msgArgs = { msgFile, currentDir };

				msg.printString(
						"ERROR:",
						"GPSPhoneHome.nowritemsgs",
						msgArgs
				);
			}
		}
	}

	/**
	* <p>Obtains all of the MapFile rule files listed in the user's
	* rules list from the configured source.
	* Since this is done via http, no signing or verification of these
	* rules is done; do whatever manual security checks you can
	* on the MapFile rules.
	*/
	public static void fetchAllRules() {
		// As with msgList, this seeds the bundled default before the user lookup.
		String rulesList = GPSProperties.getProperty("rulesList");
		String bURL = GPSProperties.getProperty("brulesURL");
		String eURL = GPSProperties.getProperty("erulesURL");
		String currentDir = GPSProperties.getProperty("user.dir");
		String url = "";
		String ruleFile = "";
		String ruleDir = GPSProperties.getProperty("rulesDir");

		ArrayList flsToGet = new ArrayList(5);
		GPSHtmlGet href = new GPSHtmlGet();
		boolean downloaded = true;

		rulesList = GPSProperties.getUserProperty("rulesList");
		flsToGet = GPSHtmlGet.getContents(rulesList);

		for (int i = 0; i < flsToGet.size(); i++) {
			try {
				ruleFile = (String) flsToGet.get(i);
				File outFl = new File(new File(ruleFile).getName());
				FileOutputStream outFl_FOS = new FileOutputStream(outFl);
				PrintStream outFl_PS = new PrintStream(outFl_FOS, true);

				url = bURL + ruleFile + eURL;
				GPSHtmlGet.printContents(GPSHtmlGet.getContents(url), outFl_PS);
				outFl_PS.close();
				Object [] msgArgs = { ruleFile,  currentDir, ruleDir };
				msg.printString(
						"GPSPhoneHome.wroterules",
						msgArgs
				);

				System.out.println("");

			} catch  (IOException ioe) {
				// One failure suppresses the closing summary; an empty list still prints it.
				downloaded = false;
				Object [] msgArgs = { ruleFile, currentDir };

				msg.printString(
						"ERROR:",
						"GPSPhoneHome.nowriterules",
						msgArgs
				);
			}
		}

		if (downloaded) {
			Object [] msgArgs = { ruleDir };
			msg.printString(
					"GPSPhoneHome.wroterulesA",
					msgArgs
			);

			GPSmsg.printString(" ");
		}
	}

	public static void main(String [] args) {
		// Rules are fetched before messages.
		fetchAllRules();
		fetchAllMsgs();
	}

}
