package com.hp.gps.common;

import java.util.Arrays;
import java.util.BitSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** <p>
 * Implements a bitset mechanism which provides
 * an object through which file mode information can be
 * manipulated.  Can handle both mnemonic and symbolic representations,
 * to include mode mask info and extended modes (setuid,
 * setgid, etc).
 */
public class GPSModes {

	// Zero bound id's :)
	private static final String identR =
		"@(#) $Revision: 1.9 $";
	private static final String identD =
		"$Date: 2003/08/29 21:12:05 $";

	// Various integer definitions for bitset clearing...
	private static int r = 4;
	private static int w = 2;
	private static int x = 1;
	private static int su = 4;
	private static int sg = 2;
	private static int t = 1;

	// drives whether the object returns mode
	// info in default (octal) or symbolic mode.
	private boolean useSymbMode = false;

	// used when returning mode info in int mode.  Used to ensure
	// a returned props file value will be accepted properly by
	// other app interfaces.
	private static final String numModeElements	= "[0-7].*";
	/**
	 * Three or four octal digits; the optional leading digit holds the special bits.
	 */
	private static final String numModesFull = "[0-7]?[0-7][0-7][0-7]";
	/**
	 * Three copies make allNumModesPattern, which can match 0 to 3 digits, so callers check the
	 * length first.
	 */
	private static final String numModesSUGO = "[0-7]?";

	// Used to ensure symbolic notation appears correct
	// - accommodates:
	// 		symbolic specification only sets one/two categories of R/W/X/s
	// 		capitalized T implies st mode, lowercase t w/o x eq S
	// when comparing using a matcher object.
	private static final String symbModeElements = "[-rwxstST].*";
	/**
	 * One class triple: read, write, then execute, where s or S marks the special bit with or
	 * without execute.
	 */
	private static final String symbModesUG = "[r-][w-][xsS-]";
	/**
	 * Same layout for other, where t or T takes the place of s or S.
	 */
	private static final String symbModesOther = "[r-][w-][xtT-]";


    // initialized via initModes
    private static Pattern numModeElementsPattern = null;
    private static Pattern numModesFullPattern = null;
    private static Pattern numModesSUGOPattern = null;
    private static Pattern allNumModesPattern = null;

    private static Pattern symbModeElementsPattern = null;
    private static Pattern symbModesUGPattern = null;
    private static Pattern symbModesOtherPattern = null;
    private static Pattern allSymbModesPattern = null;

    // Used in object creation
    private static final String allNumModesPatternStr	=
		numModesSUGO + numModesSUGO + numModesSUGO;
    /**
     * Matches a full nine-char mode such as "rwsr-xr-T": s/S only in the user and group execute
     * slots, t/T only in the other slot.
     */
    private static final String allSymbModesPatternStr	=
		symbModesUG + symbModesUG + symbModesOther;

	// Primary mode bitset definitions.
	private BitSet userBs = new BitSet(4);
	/**
	 * Like userBs, each class set uses bits 0..2 for x, w, r (1, 2, 4); bit 3 records the special
	 * flag (8) from symbolic input and is left out of the digit getMode returns.
	 */
	private BitSet groupBs = new BitSet(4);
	private BitSet otherBs = new BitSet(4);
	/**
	 * Bit 2 shows as s/S in the user execute slot, bit 1 as s/S for group, bit 0 as t/T for other,
	 * matching special digits 4, 2 and 1.
	 */
	private BitSet specialBs = new BitSet(3);

	// beyond LS access info
	private BitSet umaskBs = new BitSet(9);

	// defaults are handled via the user/group/other
	// indicator
	private BitSet userMaskBs = new BitSet(4);
	/**
	 * Mask sets use the class layout; when masked is true their bits are cleared from a copy of
	 * the class set.
	 */
	private BitSet groupMaskBs = new BitSet(4);
	private BitSet otherMaskBs = new BitSet(4);

	// char array used to build/set special bits from
	// symbolic notation
	private char[] specialModeAry	= { '-', '-', '-'};

	/**
	 * This constructor initializes the mode and permission
	 * classes with default values.
	 */
	public GPSModes() {
		super();
		initModes();
	}

	/**
	 * This constructor initializes the mode and permission
	 * classes with passed in values.
	 *
	 * @param modes mode value to be set
	 */
	public GPSModes(String modes) {
		super();
		// initModes must run first, since setMode relies on the compiled patterns.
		initModes();
		setMode(modes);
	}

	/**
	 * This initialization method constructs both classes and related
	 * bitsets so that the appropriate values get assigned to the
	 * internal representation upon calling of getMode().
	 */
	private void initModes() {

		// Compile up Pattern regular expressions here
		if (numModeElementsPattern == null)
			numModeElementsPattern = Pattern.compile(numModeElements);
		if (numModesFullPattern == null)
			numModesFullPattern = Pattern.compile(numModesFull);
		if (numModesSUGOPattern == null)
			numModesSUGOPattern =
				Pattern.compile(numModesSUGO);
		if (allNumModesPattern == null)
    			allNumModesPattern =
				Pattern.compile(allNumModesPatternStr);
		if (symbModeElementsPattern == null)
	    		symbModeElementsPattern =
				Pattern.compile(symbModeElements);
		if (symbModesUGPattern == null)
    			symbModesUGPattern =
				Pattern.compile(symbModesUG);
		if (symbModesOtherPattern == null)
    			symbModesOtherPattern =
				Pattern.compile(symbModesOther);
		if (allSymbModesPattern == null)
    			allSymbModesPattern =
				Pattern.compile(allSymbModesPatternStr);

		userBs.set(0,3,false);
		groupBs.set(0,3,false);
		otherBs.set(0,3,false);
		specialBs.set(0,2,false);

	    // strictly an octal thing
		umaskBs.set(0,8,false);
		userMaskBs.set(0,3,false);
		groupMaskBs.set(0,3,false);
		otherMaskBs.set(0,3,false);
		// Every new object starts out returning octal.
		clearSymbMode();
	}

	/**
	 * This method is used to translate the bitset back to a mode
	 * mask, in int format, to be used by other interfaces / commands
	 * requiring strictly numeric input.
	 *
	 * @param who indicates which class ('u', 'g' or 'o').
	 * @param bs bitset to be converted.
	 * @param masked indicates whether the class mask should be applied.
	 * @return string of the appropriate mode.
	 */
	private String getMode(char who, BitSet bs, boolean masked) {
		double val = 0;
		Double val_dbl = null;
		// Works on a copy, so masking never changes the stored mode.
		BitSet tmpBs = (BitSet) bs.clone();
		String retVal = GPSUtils.EMPTY;

		// Upper-case class letters, passed by getMask, match no case here, so a mask is never
		// masked again.
		if (masked) {
			switch (who) {
				case 'u' :
					tmpBs.andNot(userMaskBs);
					break;
				case 'g' :
					tmpBs.andNot(groupMaskBs);
					break;
				case 'o' :
					tmpBs.andNot(otherMaskBs);
					break;
				default :
					break;
			}
		}

		int len = tmpBs.length();

        // length() is the highest set bit plus one. When bit 3 is set the loop starts at bit 2, so
        // the special flag never adds 8. E.g. bits 3, 2, 0 give length 4, start 2, digit 5; an
        // empty set gives start -1 and digit 0.
        if ( len <= 3 )
			len--;
		else
			len -= 2;

		for (int idx = len; idx >= 0; idx--) {
			if (tmpBs.get(idx))
				val += Math.pow(2, idx);
		}

		val_dbl = new Double(val);
		int mint = val_dbl.intValue();
		retVal = new Integer(val_dbl.intValue()).toString();

		// The special bit shows in the execute slot: lower case when execute is set, upper case
		// when it isn't; without it the slot is x or -. Any class letter but u, g or o leaves both
		// strings empty.
		if (useSymbMode) {
			String exe = GPSUtils.EMPTY;
			String noexe = GPSUtils.EMPTY;
			switch (who) {
				case 'u' :
					if (specialBs.get(2)) {
						exe = "s";
						noexe = "S";
					} else {
						exe = "x";
						noexe = "-";
					}
					break;
				case 'g' :
					if (specialBs.get(1)) {
						exe = "s";
						noexe = "S";
					} else {
						exe = "x";
						noexe = "-";
					}
					break;
				case 'o' :
					if (specialBs.get(0)) {
						exe = "t";
						noexe = "T";
					} else {
						exe = "x";
						noexe = "-";
					}
					break;
				default :
					break;
			}
			// mint is 0..7 since bit 3 never counts; e.g. 5 with the user special bit set gives
			// "r-s".
			switch (mint) {
				case 0 :
					retVal = "--" + noexe;
					break;
				case 1 :
					retVal = "--" + exe;
					break;
				case 2 :
					retVal = "-w" + noexe;
					break;
				case 3 :
					retVal = "-w" + exe;
					break;
				case 4 :
					retVal = "r-" + noexe;
					break;
				case 5 :
					retVal = "r-" + exe;
					break;
				case 6 :
					retVal = "rw" + noexe;
					break;
				case 7 :
					retVal = "rw" + exe;
					break;
				default :
					break;
			}
		}

		return retVal;
	}

	/**
	 * This method is used to translate a user specified (possibly symbolic)
	 * mode into (octal) binary, for ease of use by the filtering
	 * mechanism and user mask calculation mechanism.
	 *
	 * @param who Used to recognize which class is requesting the conversion
	 * @param modes Original mode in symbolic notation format.
	 * @return binary representation of mode, for use by internals.
	 */
	private String symb2num(char who, String modes) {
		int  value = 0;
		String  retVal          = "0";
		boolean addSpecl        = false;
		char [] modeAry         = modes.toCharArray();
		// A single char fills only its own slot: 'w' becomes "-w-", and any char but r or w lands
		// in the execute slot.
		if (modeAry.length == 1)
			modeAry = expandSymb(modeAry[0]);
		int [] powAry       = { 8, 4, 2, 1 };

		char exeSymb = modeAry[2];

		switch (exeSymb) {
			case 's' :
				addSpecl = true;
				break;
			// Upper-case S and T mean special without execute, so the slot is blanked and adds
			// nothing below.
			case 'S' :
				addSpecl = true;
				modeAry[2] = '-';
				break;
			case 't' :
				addSpecl = true;
				break;
			case 'T' :
				addSpecl = true;
				modeAry[2] = '-';
				break;
			default :
				break;
		}

		// Enable the appropriate rwx mask bits
		// as well as the special mode bit (8).
		if ( addSpecl )
		    value +=   8;
	    // The result is decimal and may exceed 7: "rws" gives 8+4+2+1 = 15, "r-T" gives 8+4 = 12.
	    // setBits reads anything above 7 as the special flag.
	    for ( int i = 0;
		  i <= 2;
		  i++
		) {
		    // if it's set, add in proper value :)
		    if ( modeAry[i] != '-' )
			value += powAry[i + 1];
		}

		return ( String.valueOf ( value ) );
	}

	/**
	 * Expands a single symbolic character into its three
	 * position (r, w, x) form.
	 *
	 * @param c the symbolic character
	 * @return three element symbolic array
	 */
	private char[] expandSymb(char c) {
		char[] ary = { '-', '-', '-' };
		if (c == 'r')
			ary[0] = c;
		else if (c == 'w')
			ary[1] = c;
		else
			ary[2] = c;
		return ary;
	}

	/**
	 * This method is used to match up a regular expression against
	 * a string, and it's a one-stop shopping thing.
	 *
	 * @param pattern the desired regular expression
	 * @param string the string to test
	 * @return true if the regular expression matches the whole string
	 */
	private boolean reMatch(Pattern pattern, String string) {
	    Matcher m = pattern.matcher(string);
	    return m.matches();
	}

	/**
	 * This method is used to set the value in the bitset for a
         * specific class of permissions.
	 *
     * @param who User, group, other, special.
     * @param bs bitset to set values in.
     * @param mode mode info to set into bitset.
	 */
	private void setBits(char who, BitSet bs, String mode) {
	    boolean modeIsSymbolic = false;

	    // numeric mode starts with a digit [0-7],
	    // while symbolic mode takes
	    // 		[-rwxsStT]*
	    modeIsSymbolic = reMatch(symbModeElementsPattern, mode);

	    // Symbolic is decided by the first char only, since the element pattern ends in .*.
	    setBits(who, bs, mode, modeIsSymbolic);
	}

	/**
	 * This method is used to set the value in the bitset for a
	 * specific class of permissions.
	 *
	 * @param who User, group, other, special.
	 * @param bs bitset to set values in.
	 * @param mode mode info to set into bitset.
	 * @param modeIsSymbolic true if symbolic mode info is being passed in.
	 */
	private void setBits(char who, BitSet bs, String mode, boolean modeIsSymbolic) {
        int value;
		int [] powAry = { 1, 2, 4, 8 };

		// Symbolic input becomes a decimal string first, as Integer parsing accepts digits only.
		if (modeIsSymbolic)
			mode = symb2num(who, mode);

		value = new Integer(mode).intValue();

		// A value above 7 carries the special flag. specialModeAry keeps one mark per class, r for
		// user, w for group, x for other, and is replayed into specialBs as a triple: with user
		// and group marked, "rw-" gives 6, setting bits 2 and 1. That call gets at most 7, so it
		// goes no deeper. Marks add up until a nine-char setMode resets them.
		if (value > 7) {
			switch (who) {
				case 'u' :
					specialModeAry[0] = 'r';
					break;
				case 'g' :
					specialModeAry[1] = 'w';
					break;
				case 'o' :
					specialModeAry[2] = 'x';
					break;
				default :
					break;
			}

			setBits('s', specialBs, String.valueOf(specialModeAry));
		}

		// Splits value into bits 3..0 from the high end and clears every bit not present, so the
		// whole set is overwritten; e.g. 13 sets bits 3, 2 and 0.
		for (int i = 3; i >= 0; i--) {
			if ((value / powAry[i]) > 0) {
				value -= powAry[i];
				bs.set(i);
			} else {
				bs.clear(i);
			}
		}
	}

	/**
	 * Sets the symbolic mode flag, which indicates getMode should
	 * return mode info in symbolic mode info.
	 *
	 * Remember, other SPB interfaces are strictly octal based, prior to
	 * output return, this flag should be cleared.
	 */
	private void setSymbMode() {
		useSymbMode = true;
	}

	/**
	 * Octal is the default; every symbolic getter calls this before returning.
	 */
	private void clearSymbMode() {
		useSymbMode = false;
	}

	/**
	 * Sets the mode for the object.
	 *
	 * @param mode  string of defined mode info, to include
	 *              9 char symbolic mode notation or
	 *              3/4 element octal mode.
	 */
	public void setMode(String mode) {
	    boolean convertModeType = false;

		// Invalid input leaves the current mode unchanged.
		if (!isModeValid(mode))
			return;

		if (GPSUtils.stringIsEmpty(mode)) {
			mode = "0000";
	    } else if ( reMatch(symbModeElementsPattern, mode) ) {
		    convertModeType = true;
		}

	    // isModeValid has already limited the length to 1, 3, 4 or 9; a single-char mode falls to
	    // the default and changes nothing.
	    switch ( mode.length() ) {
		case 3:
		    // A three-char mode has no special part, so specialBs is reset to 0 before the classes
		    // are set.
		    setBits('s', specialBs, "0", false);
		    setBits('u', userBs, mode.substring(0, 1), convertModeType);
		    setBits('g', groupBs, mode.substring(1, 2), convertModeType);
		    setBits('o', otherBs, mode.substring(2, 3), convertModeType);
		    break;
		case 4:
		    // The first of four digits is the special digit: 4 sets bit 2, 2 sets bit 1, 1 sets
		    // bit 0.
		    setBits('s', specialBs, mode.substring(0, 1), convertModeType);
		    setBits('u', userBs, mode.substring(1, 2), convertModeType);
		    setBits('g', groupBs, mode.substring(2, 3), convertModeType);
		    setBits('o', otherBs, mode.substring(3, 4), convertModeType);
		    break;
		case 9:
		    // Special bits are rebuilt from s/S/t/T in each triple, so both the marks and the set
		    // are cleared before the three calls.
		    Arrays.fill(specialModeAry, '-');
		    specialBs.clear();
		    setBits('u', userBs, mode.substring(0, 3), convertModeType);
		    setBits('g', groupBs, mode.substring(3, 6), convertModeType);
		    setBits('o', otherBs, mode.substring(6, 9), convertModeType);
		    break;
		default:
		    break;
	    }
	}

	/**
	 * Sets the appropriate bitset based on the
	 * passed in information.
	 *
	 * @param who Information indicating which
	 *            mode class is being handled.
	 * @param mode Mode information, to include
	 *             mnemonic or symbolic, in
	 *             string format.
	 */
	public void setMode(char who, String mode) {

		// Unknown class letters and invalid modes change nothing; each call decides numeric or
		// symbolic from the mode's first char.
		switch(who) {
			case 's' :
				if (isModeValid(mode))
					setBits('s', specialBs, mode);
				break;
			case 'u' :
				if (isModeValid(mode))
					setBits('u', userBs, mode);
				break;
			case 'g' :
				if (isModeValid(mode))
					setBits('g', groupBs, mode);
				break;
			case 'o' :
				if (isModeValid(mode))
					setBits('o', otherBs, mode);
				break;
			default :
				break;
		}
	}

	/**
	 * Sets the mask for the object.  Note that
	 * we have special consideration for masks, in
	 * that bitwise and/or operations don't apply to the
	 * special bit, at least in octal.
	 *
	 * @param mode  string of defined mode info.
	 *
	 * Remember, SPB and the default interfaces are octal based.
	 */
	public void setMask(String mode) {
		// An empty mask means nothing masked: all three mask sets are cleared.
		if ( GPSUtils.stringIsEmpty(mode))
			mode = "000";

	    // Single-char and four-digit masks are ignored; a mask has no special digit.
	    switch (mode.length()) {
		case 3:
			if (isModeValid(mode)) {
			    setBits('m', userMaskBs, mode.substring(0, 1));
			    setBits('m', groupMaskBs, mode.substring(1, 2));
			    setBits('m', otherMaskBs, mode.substring(2, 3));
			}
		    break;
		case 9:
			if (isModeValid(mode)) {
			    setBits('m', userMaskBs, mode.substring(0, 3));
			    setBits('m', groupMaskBs, mode.substring(3, 6));
			    setBits('m', otherMaskBs, mode.substring(6, 9));
			}
		    break;
		default:
			    break;
	    }
	}

	/**
	 * Sets the mask for the object.  Note that
	 * we have special consideration for masks, in
	 * that bitwise and/or operations don't apply to the
	 * special bit, at least in octal.
	 *
	 * @param who Information indicating which
	 *            mode class is being handled.
	 * @param mode  string of defined mode info.
	 *
	 * Remember, SPB and the default interfaces are octal based.
	 */
	public void setMask(char who, String mode) {
		// Only u, g and o are accepted; other letters change nothing.
		if (isModeValid(mode))
			switch(who) {
				case 'u' :
				    setBits('m', userMaskBs, mode);
				    break;
				case 'g' :
					setBits('m', groupMaskBs, mode);
					break;
				case 'o' :
					setBits('m', otherMaskBs, mode);
					break;
				default :
					break;
			}
	}

	/**
	*   Determine if the input mode is in strict
	*   symbolic format (no mnemonic accepted here)
	*
	* @param  mode   mode to check
	* @return true if mode is symbolic.
	*/
	public boolean isModeSymbolic(String mode) {
		boolean isSymb = false;

		if(    isModeValid(mode)
		    && reMatch ( symbModeElementsPattern, mode )
		)
			isSymb = true;

		return isSymb;
	}

	/**
	*   Determine if the input mode is valid,
	*   and return as such.
	*
	* @param mode mode to validate
	* @return true if valid, false if not
	*/
	public boolean isModeValid(String mode) {
		boolean valid = false;

		// Accepted: one symbolic char or digit; a symbolic triple or three digits; four digits;
		// nine symbolic chars. Any other length is invalid.
		if (GPSUtils.stringNotEmpty(mode)) {
			switch (mode.length()) {
				case 1 :
					if ( reMatch( symbModeElementsPattern, mode) ||
					     reMatch( numModeElementsPattern, mode)
					)
						valid = true;
					break;
                // A triple passes with either s/S or t/T in the execute slot, as it may be meant
                // for any class.
                case 3:
					if (   reMatch( symbModesUGPattern, mode )
					    || reMatch( symbModesOtherPattern, mode )
						|| reMatch( allNumModesPattern, mode )
					)
						valid = true;
					break;
                case 4:
					if ( reMatch( numModesFullPattern, mode) )
							valid = true;
					break;
				case 9 :
			        // Validate mode values, 9+/- chars
					if ( reMatch( allSymbModesPattern, mode) )
 						valid = true;
					break;
				default :
					break;
			}
		}

		return valid;
	}

	/**
	*   Determine if the input mode is valid,
	*   and return as such.  Of course, this
	*   means no reduced modes allowed (3+ char
	*   modes only allowed then).
	*
	* @param mode mode to validate
	* @return true if valid, false if not
	*/
	public boolean isFullModeValid(String mode) {
		boolean valid = false;

		if (GPSUtils.stringNotEmpty(mode)) {
			switch (mode.length()) {
                // Unlike isModeValid, a three-char mode must be digits here.
                case 3:
					if ( reMatch( allNumModesPattern, mode) )
						valid = true;
					break;
                case 4:
					if ( reMatch( numModesFullPattern, mode) )
						valid = true;
					break;
				case 9 :
			        // Validate mode values, 9+/- chars
					if ( reMatch( allSymbModesPattern, mode) )
 						valid = true;
					break;
				default :
					break;
			}
		}

		return valid;
	}

	/**
	 * Returns the mode for the object in octal, including the
	 * leading special (first/left-most) digit.
	 *
	 * @return string of the mode(s) for the object in octal.
	 */
	public String getMode() {
		// Forces octal output whatever the flag was.
		clearSymbMode();
		return getMode(false);
	}

	/**
	 * Returns the mode for the object as a symbolic string.
	 * Special bits are shown within the user/group/other
	 * execute positions.
	 *
	 * @return string of the mode(s) for the object.
	 */
	public String getSymbMode() {
		setSymbMode();
		String retStr = getMode(false);
		// Cleared again so later getMode calls return octal.
		clearSymbMode();
		return retStr;
	}

	/**
	 * Returns the mode for the object as a symbolic string.
	 * Special bits are shown within the user/group/other
	 * execute positions.
	 *
	 * @param masked  denotes whether default mode handling should be done
	 * @return string of the mode(s) for the object.
	 */
	public String getSymbMode(boolean masked) {
		setSymbMode();
		String retStr = getMode(masked);
		clearSymbMode();
		return retStr;
	}

	/**
	 * Returns the mode for the object.  In octal format the
	 * leading special (first/left-most) digit is also
	 * returned; in symbolic format it is omitted.
	 *
	 * @param masked  denotes whether default mode handling should be done
	 * @return string of the mode(s) for the object.
	 */
	public String getMode(boolean masked) {
		String retStr = GPSUtils.EMPTY;
		// Order: special, user, group, other...
		char[] classAry = { 's', 'u', 'g', 'o' };
		int aryLen = classAry.length;
		int idx = 0;

		// Symbolic output skips the special class, as special bits already show in the execute
		// slots. E.g. special 4 with 755 gives "4755" in octal and "rwsr-xr-x" in symbolic.
		if (useSymbMode)
			idx = 1;

		for (int i = idx; i < aryLen; i++)
			retStr += getMode(classAry[i], masked);

		return ( retStr );
	}

	/**
	 * This method returns the mode value for the desired class.
	 *
	 *
	 * @param who the class for which to return the mode.
	 * @return the desired class's mode string
	 */
	public String getMode(char who) {
		return getMode(who, false);
	}

	/**
	 * This method is used to return the mode for the object as a symbolic string
	 * to include the special bit, if set.
	 *
	 * @param who the class for which to return the mode.
	 * @return the desired class's mode string
	 */
	public String getSymbMode(char who) {
		setSymbMode();
		String retStr = getMode(who, false);
		clearSymbMode();
		return retStr;
	}

	/**
	 * This method is used to return the mode for the object as a symbolic string
	 * to include the special bit, if set.
	 *
	 * @param who the class for which to return the mode.
	 * @param masked  denotes whether default mode handling should be done
	 * @return the desired class's mode string
	 */
	public String getSymbMode(char who, boolean masked) {
		setSymbMode();
		String retStr = getMode(who, masked);
		clearSymbMode();
		return retStr;
	}

	/**
	 * This method is used to return the mode for the object
	 * to include the special bit, if set.
	 *
	 * @param who the class for which to return the mode.
	 * @param masked  denotes whether default mode handling should be done
	 * @return the desired class's mode string
	 */
	public String getMode(char who, boolean masked) {
		switch(who) {
			case 's' :
				// The special digit is never masked.
				return getMode(who, specialBs, false);
			case 'u' :
				return getMode(who, userBs, masked);
			case 'g' :
				return getMode(who, groupBs, masked);
			case 'o' :
				return getMode(who, otherBs, masked);
			default :
				// Unknown class letters give "0000" rather than an error.
				return "0000" ;
		}
	}

	/**
	 * Three mask digits, user then group then other, with no special digit.
	 */
	public String getMask() {
		String retStr = GPSUtils.EMPTY;
		char [] classAry = { 'u', 'g', 'o' };
		int aryLen = classAry.length;

		for (int i = 0; i < aryLen; i++)
			retStr = retStr + getMask(classAry[i]);

		return ( retStr );
	}

	public String getMask(char who) {

		switch(who) {
			case 'u' :
				// Upper-case letters keep the mask from being masked again and from picking up
				// special-bit letters.
				return getMode('U', userMaskBs, false);
			case 'g' :
				return getMode('G', groupMaskBs, false);
			case 'o' :
				return getMode('O', otherMaskBs, false);
			default :
				return "0" ;
		}
	}
}
