package com.hp.gps.model.SD;

import com.hp.gps.common.GPSUtils;
import com.hp.gps.common.GPSmsg;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.SwComment;
import com.hp.gps.model.parse.GPSScanner;
import com.hp.gps.model.parse.GPSswSpecSyntaxErr;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One comment made of one or more lines, printed without formatting.
 */
public class SDComment
extends SDAtomic
implements SwComment {

	private static String identR = "@(#) $Revision: 1.15 $";
	private static String identD = "$Date: 2004/04/08 18:28:15 $";

	private static GPSmsg msg = new GPSmsg();

	private List commentList = new ArrayList();
	private boolean endComment = false;



	/**
	 *  Constructor for comment with a Scanner holding the comment
	 *
	 *@param  scan  Scanner holding the comment line
	 *@exception  GPSStructureException  If the scanner fails or the spec has a syntax error
	 */
	public SDComment(GPSScanner scan) throws GPSStructureException {
		// The current line starts the comment. Following comment or blank lines are added until
		// the first other line.
		appendComment(scan.getComment() );

		try {
			for(;scan.next() != -1; ) {
				if(scan.isComment() || scan.isBlank() ) {
					appendComment(scan.getComment() );
				}
				else {
					// The first non-comment line is pushed back so the caller reads it next.
					scan.prev();
					break;
				}

			}
		}
		catch(IOException ioe) {
			throw new GPSStructureException(ioe.toString() );
		}
		catch(GPSswSpecSyntaxErr se) {
			throw new GPSStructureException(se.getMessage() );
		}

	}
	/**
	 *  Constructor for comment from a String
	 *
	 *@param  comment  Comment text
	 */
	public SDComment(String comment) {
		appendComment(comment);
	}

	private void appendComment(String strComment) {
		// Do NOT add the magic comment
		if(!strComment.startsWith(SDObject.MAGICOMMENT) ) {
			commentList.add(strComment);
		}
	}

	/**
	 *  Append a comment (eg. multi-line comment) to an existing comment
	 *
	 *@param  comment  Comment to append
	 */
	public void appendComment(SwComment comment) {
		commentList.add(comment.toString() );
	}

	/**
	 *  Mark this comment as an "End Comment".
	 *
	 *@param  flg
	 */
	public void setEndComment(boolean flg) {
		endComment = flg;
	}

	/**
	 *  Override setDelimeter() since Comments can only have a single delimeter of
	 *  newline.
	 *
	 *@param  delimeter  Delimeter (single character)
	 */
	public void setDelimeter(String[] delimeter) {
		// Do Nothing.
	}
	/**
	 *  String representation of Comment (same as toString)
	 *
	 *@return    String
	 */
	public String toString() {
		String retString;
		Iterator cl;

		retString = GPSUtils.EMPTY;
		cl = commentList.iterator();
		// Lines are joined with no trailing newline. For example, "a" and "b" give "a\nb".
		for(boolean hasNext = cl.hasNext(); hasNext; ) {
			retString += (String) cl.next();
			if(cl.hasNext() ) {
				retString += "\n"; // lines are joined with an embedded newline
			}
			else {
				hasNext = false;
			}
		}

		// If stringIsEmpty(..., true) reports the joined text as empty, EMPTY is returned instead.
		if(GPSUtils.stringIsEmpty(retString, true) ) {
			retString = GPSUtils.EMPTY;
		}
		return retString;
	}


	/**
	 *  Generate spec info based on the passed in Print stream
	 *
	 *@param  gpsOut  PrintStream
	 *@param  indent  Starting indent level
	 */
	public void generateSpecInfo(PrintStream gpsOut, int indent) {
		int saveIndent = indent;
		String tempStr;

		SDObject.gsiSetupMessageObject(msg);
		GPSmsg.setIndentAmount(indent);

		if(GPSUtils.listNotEmpty(commentList) ) {
			Iterator cl = commentList.iterator();
			// msg is static and shared. The earlier noFormat setting is put back after printing so
			// later output keeps its formatting.
			boolean wasNoFormat = msg.getNoFormat();
			msg.setNoFormat(true); // print comment lines unformatted
			for(;cl.hasNext();) {
				tempStr = (String) cl.next();
				GPSmsg.printString(tempStr, gpsOut);
			}
			if(!wasNoFormat) {
				msg.setNoFormat(false);
			}
		}
		// The indent passed in is restored for the next caller.
		GPSmsg.setIndentAmount(saveIndent);
	}

}
