/*
 * Base for the request builders. Each subclass supplies createOriginalMessage, a "#"-separated
 * text made of session ID, version code, three-character tariff, four-digit counter, command code
 * and fields. createCommand pads that text to 95 characters and encrypts it with the hex key held
 * by the DAO. It then Base64-encodes a 102-byte frame: the two-character indicator, the first four
 * session-ID characters, then the ciphertext. The sessionID must be set in the subclass
 * constructor before createCommand runs, because getMobile reads it.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorredex.crypto.CryptoHelper;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import java.security.SecureRandom;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public abstract class Command {

	public static final String COMMAND_SEPARATOR = "#";
	public static final String NORMAL_INDICATOR = "12";
	/**
	 * This holds six random digits from setSessionID, or the value handed to constructors that
	 * take a session ID.
	 */
	protected String sessionID;
	/**
	 * Each createOriginalMessage call replaces this buffer with a new one.
	 */
	public StringBuffer command;

	/**
	 * Each call rebuilds the text, so it reads and decrements the stored counter again. Frame
	 * bytes beyond the ciphertext stay zero from the array's allocation.
	 */
	public String createCommand(Context context) {

		String commandString = padMessage(createOriginalMessage(), 95);

		byte[] encryptedCommand = encrypt(commandString, context);
		// Frame layout: bytes 0-1 hold the indicator and bytes 2-5 the four-digit mobile prefix.
		// The ciphertext starts at byte 6, leaving 96 bytes for it.
		byte[] coded_message_real = new byte[102];
		System.arraycopy(NORMAL_INDICATOR.getBytes(), 0, coded_message_real,
				0, 2);

		byte[] mobile = getMobile().getBytes();

		System.arraycopy(mobile, 0, coded_message_real, 2, mobile.length);
		System.arraycopy(encryptedCommand, 0, coded_message_real,
				2 + mobile.length, encryptedCommand.length);
		return new String(Base64.encode(coded_message_real));
	}

	public abstract String getTariff();

	protected abstract String createOriginalMessage();

	protected byte[] base64ed(byte[] data) {
		return Base64.encode(data);
	}

	/**
	 * Returns null when the stored key cannot be hex-decoded, and encrypt passes that null on to
	 * CryptoHelper.encrypt.
	 */
	public byte[] getKey(Context context) {
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);

		byte[] key = null;
		try {
			key = Hex.decode(samanDAO.getKey());
		} catch (Exception e) {
		}

		return key;
	}

	protected byte[] encrypt(String message, Context context) {
		return CryptoHelper.encrypt(message.getBytes(), getKey(context));
	}

	/**
	 * Falls back to "100" if the package lookup throws NameNotFoundException. Otherwise it returns
	 * the integer versionCode as text, so 7 gives "7" and the field has no fixed width.
	 */
	public String getVersion(Context context) {
		String versionCode = "100";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = String.valueOf(packageInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * Returns the first four characters of the session ID. A null sessionID makes substring throw
	 * NullPointerException.
	 */
	public String getMobile() {
		return sessionID.substring(0, 4);
	}

	/**
	 * Reads the stored counter, saves it minus one, and returns the value read padded to four
	 * digits. A stored 37 gives "0037", and the next call gets 36.
	 */
	public String getCounter(Context context) {

		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		int counter = samanDAO.getCounter();
		samanDAO.saveCounter(counter - 1);

		return padWithZero(counter, 4);
	}

	/**
	 * Produces six decimal digits. nextInt() % 10 lies in -9..9, so Math.abs yields 0-9.
	 */
	private String generateRandom() {
		StringBuffer temp = new StringBuffer();
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < 6; i++) {
			temp.append(Math.abs(random.nextInt() % 10));
		}
		return temp.toString();
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID() {
		this.sessionID = generateRandom();
	}

	/**
	 * Parses a decimal tariff ID and writes it as lowercase hex, left-padded with zeros to three
	 * characters: "26" becomes "1a", then "01a". IDs above 4095 produce more than three
	 * characters, and text that is not a number throws NumberFormatException.
	 */
	public String toHex(String tariffString) {
		String tariffHexString = Integer.toHexString(Integer
				.parseInt(tariffString));
		StringBuffer st = new StringBuffer();
		for (int i = 3 - tariffHexString.length(); i > 0; i--) {
			st.append("0");
		}
		st.append(tariffHexString);
		return st.toString();
	}

	// pad with random digits before encryption
	private String padMessage(String source, int size_to_pad) {
		// Shorter text gets a "$" marker followed by random digits up to exactly 95 characters, so
		// 60 characters become 60 + "$" + 34 digits. Text already at or over the size is returned
		// unchanged.
		if (source.length() < size_to_pad) {
			SecureRandom random = new SecureRandom();
			String padString = source + "$";
			while (padString.length() < size_to_pad) {
				padString += Math.abs(random.nextInt() % 10);
			}
			return padString;
		}
		return source;
	}

	/**
	 * Pads on the left but never truncates: 5 with size 4 becomes "0005", while 12345 stays
	 * "12345".
	 */
	private String padWithZero(int source, int size_to_pad) {
		String padString = String.valueOf(source);
		while (padString.length() < size_to_pad) {
			padString = "0" + padString;
		}
		return padString;
	}

	/**
	 * Keeps the trimmed input's length while dropping anything the parse accepts but does not
	 * print. "00123" parses to 123 and the two zeros are restored, and "+12" becomes "012". Text
	 * that is not a number, or is beyond long range, yields "UN-NORMAL".
	 */
	protected String normalize(String deposit) {
		deposit = deposit.trim();
		String normalDeposit = "";
		try {
			long depNum = Long.parseLong(deposit);
			normalDeposit = String.valueOf(depNum);
			int diff = deposit.length() - normalDeposit.length();
			while (diff > 0) {
				normalDeposit = "0" + normalDeposit;
				diff--;
			}
		} catch (NumberFormatException e) {
			normalDeposit = "UN-NORMAL";
		}
		return normalDeposit;
	}

	/**
	 * Pads the parsed number to at least two digits without truncating, so "5" becomes "05" and
	 * "123" stays "123". Text that is not a number yields "UN-NORMAL".
	 */
	protected String normalizeYear(String year) {
		year = year.trim();
		String normalYear = "";
		try {
			long yearNum = Long.parseLong(year);
			normalYear = String.valueOf(yearNum);
			int diff = 2 - normalYear.length();
			while (diff > 0) {
				normalYear = "0" + normalYear;
				diff--;
			}
		} catch (NumberFormatException e) {
			normalYear = "UN-NORMAL";
		}
		return normalYear;
	}
}
