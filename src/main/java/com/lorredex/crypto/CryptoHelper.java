/*
 * Provides elliptic-curve hybrid encryption through Bouncy Castle's IES engine, AES encryption
 * under a KDF-derived key, and conversions between key pairs and byte arrays. The public-key
 * encrypt makes a fresh ephemeral key pair, computes a shared point with the recipient's key, runs
 * IES with SHA-1 KDF2 and HMAC (optionally AES-CBC), and prefixes the result with the length and
 * bytes of the compressed ephemeral public key. Decrypt parses that prefix and repeats the
 * derivation with the private key. Every curve operation reads the static ecparms, so both sides
 * must hold the same value, and encrypt replaces the static PRNG on each call.
 */
package com.lorredex.crypto;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.AESLightEngine;
import org.bouncycastle.crypto.engines.IESEngine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.IESParameters;
import org.bouncycastle.crypto.params.IESWithCipherParameters;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

public class CryptoHelper {
	/**
	 * Set by initPRNG and used only for ephemeral key generation in encrypt; it stays null until
	 * initPRNG succeeds at least once.
	 */
	public static SecureRandom PRNG;
	public static final ECCurve cFp192v1 = new ECCurve.Fp(
		new BigInteger
		("6277101735386680763835789423207666416083908700390324961279"), // q
		new BigInteger
		("fffffffffffffffffffffffffffffffefffffffffffffffc", 16), // a
		new BigInteger
		("64210519e59c80e70fa7e9ab72243049feb8deecc146b9b1", 16)); // b
	/**
	 * Domain parameters bundle the curve above with its generator G, order n, cofactor h of 1, and
	 * seed.
	 */
	public static final ECDomainParameters prime192v1 = new ECDomainParameters(
		cFp192v1,
		cFp192v1.decodePoint(Hex.decode("03188da80eb03090f67cbf20eb43a18800f4ff0afd82ff1012")), // G
		new BigInteger // n
		("ffffffffffffffffffffffff99def836146bc9b1b4d22831", 16),
		BigInteger.valueOf(1), // h
		Hex.decode("3045AE6FC8422f64ED579528D38120EAE12196D5")); // seed
	public static final ECCurve cFp256v1 = new ECCurve.Fp
		(new BigInteger
		("115792089210356248762697446949407573530086143415290314195533631308867097853951"), // q
		new BigInteger
		("ffffffff00000001000000000000000000000000fffffffffffffffffffffffc",16), // a
		new BigInteger
		("5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b",16)); // b
	public static final ECDomainParameters prime256v1 = new ECDomainParameters
		(cFp256v1,
		cFp256v1.decodePoint(Hex.decode
		("036b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296")), // G
		new BigInteger // n
		("ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551", 16),
		BigInteger.valueOf(1), // h
		Hex.decode("c49d360886e704936a6678e1139d26b7819f7e90")); // seed
	/**
	 * Default curve for every method; reassigning it changes how keys are generated and decoded,
	 * so encrypting and decrypting parties must agree on it.
	 */
	public static ECDomainParameters ecparms = prime256v1;
	/**
	 * Passed as the MAC key size to both IES parameter forms; encrypt and decrypt must use the
	 * same value or the MAC check fails.
	 */
	private static int macKeySize = 64;
	public static void initPRNG() {
		try {
			PRNG = SecureRandom.getInstance("SHA1PRNG");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns one length byte, then the ephemeral public key, then the IES output, or null when
	 * any exception or error is thrown.
	 */
	public static byte[] encrypt(byte d[], ECPublicKeyParameters A, boolean useAESCipher) {
		byte[] retVal;
		try {
			ECPrivateKeyParameters k = null;
			ECPublicKeyParameters R = null;
			initPRNG();
			// obtain Z as Diffie-Hellman-Share
			boolean failure = true;
			ECPoint Z = null;
			// Regenerates the ephemeral pair until the shared point is finite, so Z always has a
			// usable x-coordinate below.
			while (failure) {
				ECKeyPairGenerator generator = new ECKeyPairGenerator();
				ECKeyGenerationParameters generationParameters = new ECKeyGenerationParameters(
						ecparms, PRNG);
				generator.init(generationParameters);
				AsymmetricCipherKeyPair keyPair = generator
						.generateKeyPair();
				k = (ECPrivateKeyParameters) keyPair.getPrivate();
				R = (ECPublicKeyParameters) keyPair.getPublic();
				// z is the cofactor times the ephemeral private scalar; with h of 1 it equals
				// k.getD().
				BigInteger z = new BigInteger(ecparms.getH().toByteArray());
				z = z.multiply(k.getD());
				Z = A.getQ();
				if (Z instanceof ECPoint.F2m) {
					ECPoint.F2m Zafin = new ECPoint.F2m(Z.getCurve(), Z
							.getX(), Z.getY());
					Z = Zafin.multiply(z);
				}
				// An F2m point stays F2m after the branch above, so at most one of these two
				// branches multiplies Z.
				if (Z instanceof ECPoint.Fp) {
					ECPoint.Fp Zafin = new ECPoint.Fp(Z.getCurve(), Z.getX(), Z
							.getY());
					Z = Zafin.multiply(z);
				}
				if (!Z.isInfinity())
					failure = false;
			}
			// The x-coordinate of the shared point, in signed big-endian form, becomes the KDF
			// derivation parameter; decrypt rebuilds the same bytes from its own side.
			byte[] H = Z.getX().toBigInteger().toByteArray();
			IESEngine iesEngi;
			IESParameters iesParams;
			ECPoint tmpQ = R.getQ();
			byte[] V = null;
			// compressed encoding of the ephemeral public key
			if (tmpQ instanceof ECPoint.F2m) {
				ECPoint.F2m tmpV = new ECPoint.F2m(tmpQ.getCurve(), tmpQ.getX(), tmpQ
						.getY(), true);
				V = tmpV.getEncoded();
			} else if (tmpQ instanceof ECPoint.Fp) {
				ECPoint.Fp tmpV = new ECPoint.Fp(tmpQ.getCurve(), tmpQ.getX(), tmpQ
						.getY(), true);
				V = tmpV.getEncoded();
			}
			if (useAESCipher) {
				BufferedBlockCipher c = new PaddedBufferedBlockCipher(
						new CBCBlockCipher(new AESLightEngine()));
				iesEngi = new IESEngine(new ECDHBasicAgreement(),
						new KDF2BytesGenerator(new SHA1Digest()), new HMac(
								new SHA1Digest()), c);
				// The final argument is the AES key size; the engine then derives both cipher and
				// MAC keys from the KDF.
				iesParams = new IESWithCipherParameters(H, V, macKeySize, 128);
			} else {
				iesEngi = new IESEngine(new ECDHBasicAgreement(),
						new KDF2BytesGenerator(new SHA1Digest()), new HMac(
								new SHA1Digest()));
				iesParams = new IESParameters(H, V, macKeySize);
			}
			// The ephemeral private key and the recipient public key feed the ECDH agreement
			// inside the engine.
			iesEngi.init(true, k, A, iesParams);
			byte[] ztdata = iesEngi.processBlock(d, 0, d.length);
			retVal = new byte[V.length + 1 + ztdata.length];
			// Stored as a signed byte, so decrypt accepts only key encodings shorter than 128
			// bytes.
			retVal[0] = (byte) V.length;
			System.arraycopy(V, 0, retVal, 1, V.length);
			System.arraycopy(ztdata, 0, retVal, V.length + 1, ztdata.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		return retVal;
	}
	public static byte[] decrypt(byte d[], AsymmetricCipherKeyPair pair, boolean useAESCipher) throws InvalidCipherTextException {
		ECPrivateKeyParameters p = (ECPrivateKeyParameters) pair.getPrivate();
		
		// Reads the length prefix written by encrypt; bytes of 128 or more come back negative and
		// are rejected on the next line.
		int lengthOfR = d[0];
		if (lengthOfR < 0 || lengthOfR >= d.length)
			throw new InvalidCipherTextException("Lengthfield invalid");
		byte[] RasBytes = new byte[lengthOfR];
		System.arraycopy(d, 1, RasBytes, 0, lengthOfR);
		// Decoding throws if the bytes are not a point on the current curve.
		ECPoint RPoint = ecparms.getCurve().decodePoint(RasBytes);
		ECPublicKeyParameters R = new ECPublicKeyParameters(RPoint, ecparms);
		// The rest after the prefix is the IES output; with d of 100 bytes and a prefix of 33,
		// this is 100 minus 33 minus 1, so 66 bytes.
		byte[] cAndT = new byte[d.length - lengthOfR - 1];
		System.arraycopy(d, lengthOfR + 1, cAndT, 0, d.length - lengthOfR - 1);
		// Mirrors encrypt: the private scalar times the ephemeral public point equals the
		// ephemeral scalar times the recipient point, so Z matches the sender's.
		BigInteger z = new BigInteger(ecparms.getH().toByteArray());
		z = z.multiply(p.getD());
		ECPoint Z = R.getQ();
		if (Z instanceof ECPoint.F2m) {
			ECPoint.F2m Zafin = new ECPoint.F2m(Z.getCurve(), Z
					.getX(), Z.getY());
			Z = Zafin.multiply(z);
		}
		if (Z instanceof ECPoint.Fp) {
			ECPoint.Fp Zafin = new ECPoint.Fp(Z.getCurve(), Z.getX(), Z
					.getY());
			Z = Zafin.multiply(z);
		}
		if (Z.isInfinity())
			throw new InvalidCipherTextException("Z is infinite");
		// Must byte-for-byte equal encrypt's H or the derived keys differ and the MAC check
		// throws.
		byte[] E = Z.getX().toBigInteger().toByteArray();
		byte[] H = R.getQ().getEncoded();

		IESParameters iesParams;
		IESEngine iesEngi;
		if (useAESCipher) {
			BufferedBlockCipher c = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESLightEngine()));
			iesEngi = new IESEngine(new ECDHBasicAgreement(), 
					new KDF2BytesGenerator(new SHA1Digest()), 
					new HMac(new SHA1Digest()), c);
			iesParams = new IESWithCipherParameters(E, H, macKeySize, 128);
		} else {
			iesEngi = new IESEngine(new ECDHBasicAgreement(), 
					new KDF2BytesGenerator(new SHA1Digest()), 
					new HMac(new SHA1Digest()));
			iesParams = new IESParameters(E, H, macKeySize);
		}
		// Unlike encrypt, failures here propagate as InvalidCipherTextException instead of
		// returning null.
		iesEngi.init(false, p, R, iesParams);
		byte[] retVal = iesEngi.processBlock(cAndT, 0, cAndT.length);
		return retVal;
	}
	/**
	 * A 16-byte AES key is derived from key with SHA-1 KDF2, then c is encrypted with AES-CBC and
	 * PKCS7 padding.
	 */
	public static byte[] encrypt(byte[] c, byte[] key) {
		byte[] encryptedBytes = null;
		KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA1Digest());
		// The same constant array appears in decrypt, so both derive identical key bytes from the
		// same input.
		KDFParameters kParam = new KDFParameters(key, new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
		int length = 16;
		byte[] buf = new byte[length];
		kdf.init(kParam);
		int len = kdf.generateBytes(buf, 0, buf.length);
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
			new CBCBlockCipher(new AESLightEngine()));
		KeyParameter encKey = new KeyParameter(buf, 0, buf.length);
		cipher.init(true, encKey);
		// An upper bound on output size; with a 20-byte input, padding gives 32 bytes.
		int c_text_length = cipher.getOutputSize(c.length);
		byte tmp[] = new byte[c_text_length];
		len = cipher.processBytes(c, 0, c.length, tmp, 0);
		try {
			// Adds the padded final block; the result is trimmed to len bytes, and null is
			// returned if doFinal throws.
			len += cipher.doFinal(tmp, len);
			encryptedBytes = new byte[len];
			System.arraycopy(tmp, 0, encryptedBytes, 0, len);
		} catch (DataLengthException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (InvalidCipherTextException ex) {
			ex.printStackTrace();
		}
		return encryptedBytes;
	}
	/**
	 * Reverses encrypt(byte[], byte[]) using the same key derivation, returning null when padding
	 * or length checks fail.
	 */
	public static byte[] decrypt(byte[] data, byte[] key) {
		byte[] decryptedBytes = null;
		KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA1Digest());
		KDFParameters kParam = new KDFParameters(key, new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
		int length = 16;
		byte[] buf = new byte[length];
		kdf.init(kParam);
		int len = kdf.generateBytes(buf, 0, buf.length);
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
			new CBCBlockCipher(new AESLightEngine()));
		KeyParameter encKey = new KeyParameter(buf, 0, buf.length);
		cipher.init(false, encKey);
		// For decryption this may exceed the plaintext, since padding is removed only in doFinal;
		// the copy below trims to the real length.
		int p_text_length = cipher.getOutputSize(data.length);
		byte tmp[] = new byte[p_text_length];
		len = cipher.processBytes(data, 0, data.length, tmp, 0);
		try {
			len += cipher.doFinal(tmp, len);
			decryptedBytes = new byte[len];
			System.arraycopy(tmp, 0, decryptedBytes, 0, len);
		} catch (DataLengthException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (InvalidCipherTextException ex) {
			ex.printStackTrace();
		}
		return decryptedBytes;
	}
	static byte[] privateKeyArrayFromACKeyPair(AsymmetricCipherKeyPair pair) {
		ECPrivateKeyParameters priv = (ECPrivateKeyParameters) pair.getPrivate();
		BigInteger dd = priv.getD();
		// Two's-complement form may carry a leading zero byte, which ACKeyPairFromByteArrays reads
		// back to the same value through new BigInteger.
		byte[] privBytes = dd.toByteArray();
		return privBytes;
	}
	static byte[] publicKeyArrayFromACKeyPair(AsymmetricCipherKeyPair pair) {
		ECPublicKeyParameters pub = (ECPublicKeyParameters) pair.getPublic();
		return pub.getQ().getEncoded();
	}
	/**
	 * Rebuilds a pair from the byte forms produced by the two helpers above; nothing checks that
	 * the public point matches the private scalar.
	 */
	public static AsymmetricCipherKeyPair ACKeyPairFromByteArrays(byte[] privKey, byte[] pubKey) {
		BigInteger privNum = new BigInteger(privKey);
		ECPrivateKeyParameters privateKey = new ECPrivateKeyParameters(privNum, ecparms);
		ECPoint pubPoint = ecparms.getCurve().decodePoint(pubKey);
		ECPublicKeyParameters publicKey = new ECPublicKeyParameters(pubPoint, ecparms);
		AsymmetricCipherKeyPair pair = new AsymmetricCipherKeyPair(publicKey, privateKey);
		return pair;
	}
	/**
	 * Decodes a point encoding against the current ecparms curve, throwing if the bytes do not
	 * describe a valid point.
	 */
	public static ECPublicKeyParameters publicKeyFromArray(byte[] publicKey) {
		ECPoint point = ecparms.getCurve().decodePoint(publicKey);
		ECPublicKeyParameters ecPublicKey = new ECPublicKeyParameters(point, ecparms);
		return ecPublicKey;
	}
}
