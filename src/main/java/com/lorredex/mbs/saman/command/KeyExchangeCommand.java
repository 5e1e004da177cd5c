/*
 * Creates a random 16-byte key and a 15-byte random part at construction, and turns them into a
 * Base64 key-exchange message. createCommand joins key and random part, encrypts them through
 * CryptoHelper with an elliptic-curve public key read as hex text from the asset "public.key",
 * then lays out the "xy" indicator, the ciphertext and a 14-character device string in a 102-byte
 * buffer before encoding. getKey returns the same key array that went into the message.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import com.lorredex.crypto.CryptoHelper;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Random;

import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class KeyExchangeCommand {

	/**
	 * These two ASCII bytes open every key-exchange message, at offsets 0 and 1.
	 */
	protected final static String KEYEXCHANGE_INDICATOR = "xy";
	private byte[] key;
	private byte[] randomPart;
	private String message;
	private Context context;

	public KeyExchangeCommand(Context context) {

		this.context = context;

		SecureRandom secureRandom = new SecureRandom();
		// The platform's own seed goes in first: where a first setSeed replaces the seed, the two
		// below then only add to it.
		secureRandom.setSeed(secureRandom.generateSeed(20));
		secureRandom.setSeed(Runtime.getRuntime().freeMemory());
		secureRandom.setSeed(System.currentTimeMillis());

		// keySize and randomPartSize already hold 16 and 15 here: instance field initializers run
		// before the constructor body, even though they are declared below it.
		key = new byte[keySize];
		randomPart = new byte[randomPartSize];
		secureRandom.nextBytes(key);
		secureRandom.nextBytes(randomPart);

		message = null;

	}

	public byte[] getKey() {
		return key;
	}

	public final int keySize = 16;
	public final int randomPartSize = 15;

	public String createCommand() {
		// The first successful result is cached and returned again without re-encrypting. A null
		// result from a failed encryption is not cached, so a later call tries again.
		if (message != null) return message;

		// 16 + 15 = 31 bytes: the key sits at offsets 0–15 and the random part at 16–30.
		byte keyAndRandom[] = new byte[keySize + randomPartSize];
		System.arraycopy(key, 0, keyAndRandom, 0, keySize);
		System.arraycopy(randomPart, 0, keyAndRandom, keySize, randomPartSize);

		byte[] encrypted = encrypt(keyAndRandom);
		if (encrypted == null) {
			Log.e("KeyExchangeCommand", "encrypted is null");
			return null;
		}

		// fixed-size message: indicator, encrypted key part, mobile model
		byte[] all = new byte[102];
		System.arraycopy(KEYEXCHANGE_INDICATOR.getBytes(), 0, all, 0, 2);
		// The ciphertext starts at offset 2, and the model string follows right after it. Any
		// bytes left unfilled in the 102-byte buffer stay zero.
		System.arraycopy(encrypted, 0, all, 2, encrypted.length);

		byte[] mobileModelByte = getMobileModel().getBytes();
		System.arraycopy(mobileModelByte, 0, all, encrypted.length + 2, mobileModelByte.length);

		message = base64ed(all);
		return message;
	}

	private byte[] encrypt(byte[] message) {
		String pubKey = readKey("public.key");
		Log.e("pulic", pubKey);

		// The asset holds the public key as hex text; its decoded bytes are turned into EC key
		// parameters by CryptoHelper.
		ECPublicKeyParameters pubParameters = CryptoHelper.publicKeyFromArray(Hex.decode(pubKey));

		return CryptoHelper.encrypt(message, pubParameters, true);
	}



	private String getTariff() {
		return "000";
	}

	public final static int MODEL_SIZE = 14;

	/**
	 * Builds "AND" + OS release + model + manufacturer, removes dots, then cuts the result to
	 * MODEL_SIZE or pads it with random digits. For example, release "8.1", model "X1" and
	 * manufacturer "AB" give "AND81X1AB" (9 chars) plus 5 random digits.
	 */
	public String getMobileModel() {
		String plat = "AND" + Build.VERSION.RELEASE + Build.MODEL + Build.MANUFACTURER;
		plat = plat.replaceAll("\\.", "");
		if (plat == null || "".equals(plat)) {
			plat = "AND0.0|U|U";
		} else if (plat.length() > MODEL_SIZE) {
			plat = plat.substring(0, MODEL_SIZE);
		}
		String model = plat;
		Random rd = new Random();
		while (model.length() < MODEL_SIZE) {
			// rd.nextInt() % 10 lies in -9..9, so Math.abs yields one digit from 0 to 9 per step.
			model = model + Math.abs(rd.nextInt() % 10);
		}
		return model;
	}

	private String base64ed(byte message[]) {
		return new String(Base64.encode(message));
	}

	/**
	 * Each byte is cast straight to a char, which fits single-byte text such as hex. Any
	 * exception, including a missing asset, ends in a null return.
	 */
	private String readKey(String fileName) {
		StringBuilder builder = new StringBuilder();
		try {
			AssetManager assetManager = context.getResources().getAssets();
			InputStream inputStream = assetManager.open(fileName);
			int ch;
			while ((ch = inputStream.read()) != -1)
				builder.append((char) ch);
			inputStream.close();
			return builder.toString();
		} catch (Exception exp) {

		}
		return null;
	}

}
