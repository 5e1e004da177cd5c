/*
 * Formats strings for display, converts Persian names to and from a Latin letter code, and builds
 * and checks 26-character IBAN-style account numbers. Account numbers are built in one chain:
 * getShaba, then deposit2Shaba, which pads the deposit parts, computes mod-97 check digits and
 * splits the result into blocks. The name helpers work in pairs: checkName uses encode, and
 * convertADPToPersianEncoding reverses it through convertADPToPersianChar. The lookup methods
 * return Android string resource ids. They do not return text.
 */
package com.lorredex.mbs.saman.util;

import com.lorredex.mbs.saman.R;

import java.math.BigInteger;
import java.util.StringTokenizer;

public class Utility {

	/**
	 * Six-digit card prefixes that Validation.isValidCard accepts without running the Luhn check.
	 */
	public static String TEJARAT = "627353";
	public static String KOSAR = "505801";
	public static String QAVAMIN = "639599";

	public static String addComma(String value) {
		String sign = "";
		if (value == null || value.trim().length() == 0)
			return "";
		// Only a leading plus or minus is split off, so the grouping below counts digits only.
		if ("+".equals(value.substring(0, 1)) || "-".equals(value.substring(0, 1))) {
			sign = value.substring(0, 1);
			value = value.substring(1);
		}
		StringBuilder temp = new StringBuilder(value);
		// Inserts run from the right end, so positions still to be used are not shifted. Example:
		// "-1234567" becomes "1234 , 567" at i=4, then "1 , 234 , 567" at i=1, and the sign is
		// restored.
		for (int i = value.length() - 3; i > 0; i -= 3) {
			temp.insert(i, " , ");
		}
		return sign + temp.toString();
	}

	public static String addSpace(String value) {
		String head = null;
		String tail = "";
		if (value == null || value.trim().length() == 0)
			return "";
		// For one or two characters the loop never inserts, because the only index that is a
		// multiple of 4 is 0, which is excluded; head is simply the value.
		if (value.length() == 1) {
			StringBuilder temp = new StringBuilder(value.substring(0, 1));
			int n = value.length();
			int offset = 0;
			for (int i = 0; i < n; i++) {
				if (i % 4 == 0 && i != 0) {
					temp.insert(i + offset, " ");
					offset++;
				}
			}
			head = temp.toString();

		}
		if (value.length() == 2) {
			StringBuilder temp = new StringBuilder(value.substring(0, 2));
			int n = value.length();
			int offset = 0;
			for (int i = 0; i < n; i++) {
				if (i % 4 == 0 && i != 0) {
					temp.insert(i + offset, " ");
					offset++;
				}
			}
			head = temp.toString();

		}
		// The first two characters stand alone and the rest goes in groups of four. Example:
		// "1234567890" gives head "12 " and tail "3456 7890".
		if (value.length() > 2) {
			StringBuilder temp = new StringBuilder(value.substring(2));
			head = value.substring(0, 2);
			head = head + " ";

			int n = value.length() - 2;
			int offset = 0;
			for (int i = 0; i < n; i++) {
				// offset counts the spaces already inserted, so each new space lands after the
				// right original character.
				if (i % 4 == 0 && i != 0) {
					temp.insert(i + offset, " ");
					offset++;
				}
			}
			tail = temp.toString();
		}

		return head + tail;
	}

	public static String addDash(String value) {
		if (value == null || value.trim().length() == 0)
			return "";
		StringBuilder temp = new StringBuilder(value);
		int n = value.length();
		int offset = 0;
		// Adds a dash after every fourth original character. Example: "1234567890" gets a dash at
		// 4, then at 8+1, giving "1234-5678-90".
		for (int i = 0; i < n; i++) {
			if (i % 4 == 0 && i != 0) {
				temp.insert(i + offset, "-");
				offset++;
			}
		}
		return temp.toString();
	}

	/**
	 * Inverse of convertPersianEncodingToADP: a plus sign copies the next character unchanged, and
	 * any other character goes through the letter table.
	 */
	public static String convertADPToPersianEncoding(String name) {
		// A plus must be followed by one more character, because i is advanced and that character
		// is read without a bounds check.
		char strChars[] = name.toCharArray();
		StringBuilder encoded = new StringBuilder();
		for (int i = 0; i < strChars.length; i++) {
			if (strChars[i] == '+') {
				i++;
				encoded.append(strChars[i]);
			} else {
				encoded.append(convertADPToPersianChar(strChars[i]));
			}
		}
		return encoded.toString();
	}

	/**
	 * Returns true for an empty string; spaces count as Latin.
	 */
	public static boolean checkLatin(String str) {
		boolean result = true;
		char strChars[] = str.toCharArray();
		for (int i = 0; i < strChars.length; i++) {
			if (!isLatinLetter(strChars[i])) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Cuts the name to 14 characters before encoding. The result has a '1' prefix plus the text as
	 * is when it is all Latin letters and spaces, otherwise a '2' prefix plus the code form.
	 * Example: "Ali" gives "1Ali". The code form can be longer than 14, because unmapped
	 * characters become two characters and kashida disappears.
	 */
	public static String checkName(String name) {
		String validName;
		if (name.length() > 14) {
			validName = name.substring(0, 14);
		} else {
			validName = name;
		}
		if (checkLatin(validName)) {
			validName = '1' + validName;
		} else {
			validName = '2' + convertPersianEncodingToADP(validName);
		}
		return validName;
	}

	private static boolean isLatinLetter(char c) {
		return ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c == ' '));
	}

	/**
	 * Letters not listed here, such as 'o' or unlisted capitals, come back unchanged through the
	 * default case.
	 */
	private static String convertADPToPersianChar(char c) {
		String result = "";
		switch (c) {
		case 'a':
			result = "\u0627";
			break;
		case 'b':
			result = "\u0628";
			break;
		case 'c':
			result = "\u0686";
			break;
		case 'd':
			result = "\u062f";
			break;
		case 'e':
			result = "\u0632";
			break;
		case 'f':
			result = "\u0641";
			break;
		case 'g':
			result = "\u06af";
			break;
		case 'h':
			result = "\u062d";
			break;
		case 'i':
			result = "\u0639";
			break;
		case 'j':
			result = "\u062c";
			break;
		case 'k':
			result = "\u0643";
			break;
		case 'l':
			result = "\u0644";
			break;
		case 'm':
			result = "\u0645";
			break;
		case 'n':
			result = "\u0646";
			break;
		case 'p':
			result = "\u067e";
			break;
		case 'q':
			result = "\u0642";
			break;
		case 'r':
			result = "\u0631";
			break;
		case 's':
			result = "\u0633";
			break;
		case 't':
			result = "\u062a";
			break;
		case 'u':
			result = "\u0634";
			break;
		case 'v':
			result = "\u0648";
			break;
		case 'w':
			result = "\u0698";
			break;
		case 'x':
			result = "\u062e";
			break;
		case 'y':
			result = "\u064a";
			break;
		case 'z':
			result = "\u0630";
			break;
		case 'A':
			result = "\u0622";
			break;
		case 'H':
			result = "\u0647";
			break;
		case 'I':
			result = "\u0626";
			break;
		case 'S':
			result = "\u0635";
			break;
		case 'X':
			result = "\u0636";
			break;
		case 'C':
			result = "\u062b";
			break;
		case 'T':
			result = "\u0637";
			break;
		case 'Z':
			result = "\u0638";
			break;
		case 'Q':
			result = "\u063a";
			break;
		case ' ':
			result = " ";
			break;
		default:
			result = String.valueOf(c);
			break;
		}
		return result;
	}

	public static String convertPersianEncodingToADP(String name) {
		char strChars[] = name.toCharArray();
		StringBuilder encoded = new StringBuilder();
		for (int i = 0; i < strChars.length; i++) {
			encoded.append(encode(strChars[i]));
		}
		return encoded.toString();
	}

	/**
	 * Both U+0643 and U+06A9 encode to "k", and both U+064A and U+06CC encode to "y". Decoding
	 * gives back only U+0643 and U+064A, so a round trip turns the other forms into these. Any
	 * character not listed, including digits and Latin letters, gets a "+" before it, so decoding
	 * copies it back as is.
	 */
	private static String encode(char ch) {
		String result = "";
		switch (ch) {

		case '\u0627':
			result = "a";
			break;
		case '\u0628':
			result = "b";
			break;
		case '\u067E':
			result = "p";
			break;
		case '\u062A':
			result = "t";
			break;
		case '\u062B':
			result = "C";
			break;
		case '\u062C':
			result = "j";
			break;
		case '\u062D':
			result = "h";
			break;
		case '\u0686':
			result = "c";
			break;
		case '\u062E':
			result = "x";
			break;
		case '\u062F':
			result = "d";
			break;
		case '\u0630':
			result = "z";
			break;
		case '\u0631':
			result = "r";
			break;
		case '\u0632':
			result = "e";
			break;
		case '\u0698':
			result = "w";
			break;
		case '\u0633':
			result = "s";
			break;
		case '\u0634':
			result = "u";
			break;
		case '\u0635':
			result = "S";
			break;
		case '\u0636':
			result = "X";
			break;
		case '\u0637':
			result = "T";
			break;
		case '\u0638':
			result = "Z";
			break;
		case '\u0639':
			result = "i";
			break;
		case '\u063A':
			result = "Q";
			break;
		case '\u0641':
			result = "f";
			break;
		case '\u0642':
			result = "q";
			break;
		case '\u0643':
		case '\u06A9':
			result = "k";
			break; // ك - ک
		case '\u0644':
			result = "l";
			break;
		case '\u0645':
			result = "m";
			break;
		case '\u0646':
			result = "n";
			break;
		case '\u0647':
			result = "H";
			break;
		case '\u0648':
			result = "v";
			break;
		case '\u06CC':
		case '\u064A':
			result = "y";
			break; // ي - ی
		case '\u0626':
			result = "I";
			break;
		case '\u06AF':
			result = "g";
			break;
		case '\u0622':
			result = "A";
			break;
		case '\u0640':
			result = ""; // Kashidé (U+0640)
			break;
		case '\u0020':
			result = " ";
			break;
		default:
			result = "+" + String.valueOf(ch);
			break;
		}
		return result;
	}

	// /////////////////////
	// ///SHABA - START ///
	// ///////////////////

	public static String getShaba(String deposit) {
		return Utility.deposit2Shaba(deposit);
	}

	private static String deposit2Shaba(String deposit) {
		// Builds 26 characters: "IR", two placeholder check digits "00", "056", then a
		// 19-character deposit part. The slicing below expects exactly that length.
		String rawShaba = "IR00056" + Utility.normalizeDeposit(deposit);
		String cd = Utility.getCheckDigit(rawShaba);
		// Puts the computed check digits in place of the "00" at indices 2 and 3.
		String shaba = rawShaba.substring(0, 2) + cd + rawShaba.substring(4);
		return shaba.substring(0, 4) + " " + shaba.substring(4, 8) + " " + shaba.substring(8, 12) + " "
				+ shaba.substring(12, 16) + " " + shaba.substring(16, 20) + " " + shaba.substring(20, 24) + " "
				+ shaba.substring(24, 26);
	}

	/**
	 * Takes up to four dash-separated parts and left-pads them with zeros to 4, 3, 8 and 3 digits.
	 * Padding never cuts a part. Example: "123-45-6789-1" gives "0" + "0123" + "045" + "00006789"
	 * + "001". A part with fewer tokens makes the result shorter, and deposit2Shaba's slicing then
	 * fails.
	 */
	private static String normalizeDeposit(String deposit) {
		StringBuilder builder = new StringBuilder();
		StringTokenizer st = new StringTokenizer(deposit, "-");
		if (st.hasMoreTokens())
			builder.append(Utility.pad(st.nextToken().trim(), 4));

		if (st.hasMoreTokens())
			builder.append(Utility.pad(st.nextToken().trim(), 3));

		if (st.hasMoreTokens())
			builder.append(Utility.pad(st.nextToken().trim(), 8));

		if (st.hasMoreTokens())
			builder.append(Utility.pad(st.nextToken().trim(), 3));
		return "0" + builder.toString();

	}

	/**
	 * Uses the ISO 13616 mod-97 scheme. The four leading characters move to the end as digits:
	 * I=18 and R=27 (from charCode), followed by "00". The check value is 98 minus the remainder,
	 * so it is 2 to 98. A remainder of 90 gives "08". Any non-digit after index 4 makes BigInteger
	 * throw NumberFormatException.
	 */
	private static String getCheckDigit(String shaba) {
		String converted = shaba.substring(4) + String.valueOf(Utility.charCode("IR".charAt(0)))
				+ String.valueOf(Utility.charCode("IR".charAt(1))) + "00";
		BigInteger value = new BigInteger(converted);
		BigInteger mod = value.mod(new BigInteger("97"));
		int ret = 98 - mod.intValue();
		String s = String.valueOf(ret);
		if (s.length() == 1) {
			s = "0" + s;
		}
		return s;
	}

	/**
	 * Letter value used by the mod-97 scheme: 'A' is 10 and 'Z' is 35.
	 */
	private static int charCode(char c) {
		return c - 'A' + 10;
	}

	private static String pad(String number, int len) {
		String s = number;
		while (s.length() < len) {
			s = "0" + s;
		}
		return s;
	}

	/**
	 * Integer.parseInt reads the second dash-separated part, so "010" counts as 10, and a
	 * non-numeric part throws NumberFormatException. With fewer than two parts, or a number not
	 * listed below, the result stays deposit_type_0.
	 */
	public static int getDepositType(String deposit) {
		String[] typeParts = deposit.split("-");
		int depositType = R.string.deposit_type_0;
		if (typeParts != null && typeParts.length >= 2) {
			int typePart = Integer.parseInt(typeParts[1]);
			switch (typePart) {
			case 10:
			case 20:
			case 21:
			case 22:
			case 24:
			case 30:
			case 43:
			case 4:
			case 42:
			case 40:
			case 44:
			case 1:
			case 50:
			case 2:
			case 70:
			case 61:
			case 60:
			case 3:
			case 71:
			case 41:
			case 72:
			case 62:
			case 73:
				depositType = R.string.deposit_type_1;
				break;
			case 613:
			case 643:
			case 612:
			case 611:
			case 632:
			case 616:
			case 633:
			case 615:
			case 614:
			case 636:
			case 653:
			case 607:
			case 639:
			case 655:
			case 625:
			case 605:
			case 649:
			case 640:
			case 624:
			case 635:
			case 606:
			case 604:
			case 610:
			case 630:
			case 660:
			case 620:
			case 603:
			case 646:
			case 631:
			case 601:
			case 600:
			case 661:
			case 651:
			case 672:
			case 693:
			case 654:
			case 691:
			case 690:
			case 652:
			case 623:
			case 642:
			case 662:
			case 692:
			case 671:
			case 645:
			case 602:
			case 608:
			case 622:
			case 673:
			case 621:
			case 650:
			case 641:
			case 674:
				depositType = R.string.deposit_type_2;
				break;
			case 705:
			case 755:
			case 720:
			case 709:
			case 790:
			case 725:
			case 701:
			case 760:
			case 700:
			case 762:
			case 730:
			case 750:
			case 799:
			case 740:
			case 710:
			case 763:
			case 731:
			case 741:
			case 735:
			case 761:
				depositType = R.string.deposit_type_3;
				break;
			case 800:
			case 801:
			case 802:
			case 803:
			case 804:
			case 805:
			case 806:
			case 807:
			case 808:
			case 809:
			case 810:
			case 811:
			case 812:
			case 813:
			case 814:
			case 815:
			case 816:
			case 817:
			case 818:
			case 819:
			case 820:
			case 830:
			case 831:
			case 832:
			case 840:
			case 841:
			case 842:
			case 843:
			case 847:
			case 848:
			case 850:
			case 851:
			case 852:
			case 860:
			case 870:
			case 871:
			case 880:
			case 898:
			case 899:
				depositType = R.string.deposit_type_4;
				break;
			}
		}
		return depositType;
	}

	/**
	 * Reads the three characters at indices 2 to 4 as a number, so "056" gives 56 and then
	 * R.string.saman. An unlisted number gives R.string.unknown. Non-digits there throw
	 * NumberFormatException.
	 */
	public static int shabaBankName(String shaba) {
		String shabaCode = shaba.substring(2, 5);
		int codeBank = Integer.parseInt(shabaCode);
		int bankName;

		switch (codeBank) {

		case 10:
			bankName = R.string.markazi;
			break;

		case 11:
			bankName = R.string.sanat_madan;
			break;

		case 12:
			bankName = R.string.mellat;
			break;

		case 13:
			bankName = R.string.refah_kargaran;
			break;

		case 14:
			bankName = R.string.maskan;
			break;

		case 15:
			bankName = R.string.sepah;
			break;

		case 16:
			bankName = R.string.keshavarzi;
			break;

		case 17:
			bankName = R.string.meli;
			break;

		case 18:
			bankName = R.string.tejarat;
			break;

		case 19:
			bankName = R.string.saderat;
			break;

		case 20:
			bankName = R.string.tosee_saderat;
			break;

		case 21:
			bankName = R.string.post;
			break;

		case 22:
			bankName = R.string.tosee_taavon;
			break;

		case 51:
			bankName = R.string.etebari_tosee;
			break;

		case 52:
			bankName = R.string.ghavamin;
			break;

		case 53:
			bankName = R.string.karafarin;
			break;

		case 54:
			bankName = R.string.parsian;
			break;

		case 55:
			bankName = R.string.eghtesad_novin;
			break;

		case 56:
			bankName = R.string.saman;
			break;

		case 57:
			bankName = R.string.pasargad;
			break;

		case 58:
			bankName = R.string.sarmayeh;
			break;

		case 59:
			bankName = R.string.sina;
			break;

		case 60:
			bankName = R.string.mehr_iran;
			break;

		case 61:
			bankName = R.string.shahr;
			break;

		case 62:
			bankName = R.string.ayandeh;
			break;

		case 63:
			bankName = R.string.ansar;
			break;

		case 64:
			bankName = R.string.gardeshgari;
			break;

		case 65:
			bankName = R.string.hekmat_iraniyan;
			break;

		case 66:
			bankName = R.string.dey;
			break;

		case 69:
			bankName = R.string.iran_zamin;
			break;

		case 70:
			bankName = R.string.resalat;
			break;

		case 73:
			bankName = R.string.etebari_kosar;
			break;

		case 75:
			bankName = R.string.etebari_asgariyeh;
			break;

		case 78:
			bankName = R.string.khavaremiyane;
			break;

		case 95:
			bankName = R.string.iran_venz;
			break;

		case 99:
			bankName = R.string.markazi_ersali_satna;
			break;

		default:
			bankName = R.string.unknown;
			break;
		}

		return bankName;
	}
	
	 /**
	  * The "IR" check is case-sensitive. The check digits are worked out again from everything
	  * after index 4 and compared with indices 2 and 3. With the correct digits in place this
	  * matches the standard IBAN remainder-of-1 test.
	  */
	 public static boolean validateShabaAccountNo(String accountNo)
	    {
	    	boolean result = false;
	    	if ((accountNo != null) && (accountNo.length() == 26) && accountNo.substring(0,2).equals("IR")) 
	    	{
	    		String cd= getCheckDigitShaba(accountNo);
	    		if (accountNo.substring(2, 4).equalsIgnoreCase(cd))  
	              result = true;	 
	    	}
	    	return result;
	    }
	    
	    /**
	     * Same computation as getCheckDigit, applied to a finished 26-character number.
	     */
	    private static String getCheckDigitShaba(String shaba) {
	        String converted = shaba.substring(4) + String.valueOf(Utility.charCode("IR".charAt(0))) + String.valueOf(Utility.charCode("IR".charAt(1))) + "00";		
	        BigInteger value = new BigInteger(converted);
	        BigInteger mod = value.mod(new BigInteger("97"));
	        int ret = 98 - mod.intValue();
	        String s = String.valueOf(ret);
	        if (s.length() == 1){
	            s = "0" + s;
	        }
	        return s;
	    }


	// /////////////////////
	// ///SHABA - End ///
	// ///////////////////

}
