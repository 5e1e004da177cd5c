/*
 * Acts as the bank's side of the SMS protocol on top of Robolectric's shadow SmsManager. Outgoing
 * requests are read from the shadow's last sent message, checked against the bank's number and
 * decrypted with the static key field. Replies are framed, split into SMS-DELIVER PDUs and
 * broadcast as SMS_RECEIVED. The radio's answer is given by firing the sent PendingIntent.
 * agreeKey or acceptKeyExchange sets the key that session, sent and reply then use.
 */
package com.lorredex.mbs.saman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.lorredex.crypto.CryptoHelper;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.SmsResultActivity;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.mbs.saman.common.SmsSender;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Plays the bank and the radio: reads the SMS the app sent to the bank, answers for the radio, and
 * replies by SMS as the bank does: Base64 of "12" and the reply lines encrypted with the key the
 * bank agreed with the app.
 */
public final class Bank {

    /** A key for tests that start with one already agreed. */
    public static final String KEY = "00112233445566778899aabbccddeeff";
    /**
     * Starts at KEY. agreeKey resets it and acceptKeyExchange replaces it; decryption in session
     * and sent, and encryption in reply, all use its current value.
     */
    private static String key = KEY;

    private Bank() {
    }

    /** The text of the last SMS sent to the bank, waiting for one sent from a worker thread. */
    public static String lastSms() {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Polls at most 200 times at 50 ms, about ten seconds, because the app may send from a
        // worker thread; after that params stays null and the assert below fails.
        for (int i = 0; i < 200 && sms.getLastSentTextMessageParams() == null; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowSmsManager.TextSmsParams params = sms.getLastSentTextMessageParams();
        assertNotNull("no SMS was sent", params);
        // Every request the helpers read must go to SmsSender.BANK_NUMBER.
        assertEquals(SmsSender.BANK_NUMBER, params.getDestinationAddress());
        return params.getText();
    }

    /**
     * Reads a request as the bank does: the frame is "12", four session characters, then the
     * plaintext encrypted with the key (hex).
     */
    public static String decrypt(String sms, String key) {
        byte[] frame = Base64.decode(sms);
        // A request frame is always 102 bytes: the 2 header bytes, 4 session characters, and 96
        // bytes of ciphertext from offset 6.
        assertEquals(102, frame.length);
        assertEquals("12", new String(frame, 0, 2));
        String plain = new String(CryptoHelper.decrypt(Arrays.copyOfRange(frame, 6, 102), Hex.decode(key)));
        // The four session characters in clear must equal the first four of the decrypted text, so
        // a frame whose header and ciphertext disagree fails here.
        assertEquals(plain.substring(0, 4), new String(frame, 2, 4));
        return plain;
    }

    /**
     * Reads the last SMS as a key exchange ("06050418", then Base64 of "xy" and the new key
     * encrypted with the bank's public key) and takes the new key, which it returns as hex.
     */
    public static String acceptKeyExchange() {
        String sms = lastSms();
        // The first eight characters are plain text; only the rest of the SMS is Base64 and gets
        // decoded.
        assertEquals("06050418", sms.substring(0, 8));
        byte[] frame = Base64.decode(sms.substring(8));
        assertEquals("xy", new String(frame, 0, 2));
        Context context = RuntimeEnvironment.getApplication();
        try (InputStream publicKey = context.getAssets().open("public.key");
             InputStream privateKey = Bank.class.getResourceAsStream("/bank_private.key")) {
            // The pair joins the private key on the test classpath with the public key the app
            // ships in its assets, so decryption uses the same public half the app encrypts with.
            AsymmetricCipherKeyPair pair = CryptoHelper.ACKeyPairFromByteArrays(Hex.decode(read(privateKey)),
                    Hex.decode(read(publicKey)));
            // 1 length byte, a compressed point of 33, then 32 cipher and 20 MAC bytes.
            byte[] plain = CryptoHelper.decrypt(Arrays.copyOfRange(frame, 2, 88), pair, true);
            // Only the first 16 bytes of the plaintext are the key, 32 hex characters, the same
            // length as KEY. Storing it in key makes later session and reply calls use it.
            key = Hex.toHexString(Arrays.copyOf(plain, 16));
        } catch (java.io.IOException | InvalidCipherTextException e) {
            throw new AssertionError(e);
        }
        return key;
    }

    private static String read(InputStream in) {
        // The \\A delimiter makes next() return the whole stream as one token, and trim drops
        // surrounding whitespace such as a final newline.
        return new Scanner(in, "US-ASCII").useDelimiter("\\A").next().trim();
    }

    /** The app and the bank share KEY, as after a key exchange. */
    public static void agreeKey() {
        key = KEY;
        // Saving KEY through the DAO puts the app in the state a key exchange leaves it in,
        // matching the bank side set just above.
        SamanDAOImpl.getInstance(RuntimeEnvironment.getApplication()).saveKey(KEY);
    }

    /** The session id of the last request, which the bank's reply starts with. */
    public static String session() {
        // Six characters are taken, although decrypt checks only the first four against the frame
        // header; tests start their reply lines with this id.
        return decrypt(lastSms(), key).substring(0, 6);
    }

    /** Replies to the app with these lines, encrypted with the agreed key. */
    public static void reply(String... lines) {
        // Lines are joined with \n and encoded as UTF-8 before encryption, and the reply goes out
        // under the same "12" header that requests use.
        byte[] plain = String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
        frame("12", CryptoHelper.encrypt(plain, Hex.decode(key)));
    }

    /** Sends a frame with this header and payload from the bank's number. */
    public static void frame(String header, byte[] payload) {
        sms(SmsSender.BANK_NUMBER, framed(header, payload));
    }

    /** The SMS text of a frame: Base64 of the two header characters and the payload. */
    public static String framed(String header, byte[] payload) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // Each header character becomes one ASCII byte ahead of the payload, so "12" adds two
        // bytes.
        frame.writeBytes(header.getBytes(StandardCharsets.US_ASCII));
        frame.writeBytes(payload);
        return Base64.toBase64String(frame.toByteArray());
    }

    /** Delivers an SMS to the app, in as many UCS-2 parts of up to 70 characters as it needs. */
    public static void sms(String from, String text) {
        // This is ceiling division: a 150-character text gives (150 + 69) / 70 = 3 parts of 70, 70
        // and 10 characters, and an empty text gives no parts.
        int parts = (text.length() + 69) / 70;
        byte[][] pdus = new byte[parts][];
        for (int i = 0; i < parts; i++) {
            pdus[i] = pdu(from, text.substring(i * 70, Math.min(text.length(), (i + 1) * 70)));
        }
        // The pdus and format extras are the ones the platform's SMS_RECEIVED broadcast carries,
        // so the app's receiver gets it as an incoming SMS.
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", pdus);
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before sms returns, so the caller sees its
        // effects at once.
        Screens.idle();
    }

    /** A GSM SMS-DELIVER PDU: no SMSC, the sender's digits in swapped BCD, UCS-2 text. */
    private static byte[] pdu(String from, String text) {
        // The leading 00 is the empty SMSC part the doc comment mentions.
        StringBuilder hex = new StringBuilder("0004");
        // The address length counts digits, not bytes, so a 7-digit sender writes 07.
        hex.append(String.format("%02x81", from.length()));
        // An odd count of digits is padded with F so the digits pair up into whole bytes.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written second digit first: sender 98765 becomes 89 67 F5.
            hex.append(digits.charAt(i + 1)).append(digits.charAt(i));
        }
        hex.append("0008").append("62211540000000");
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The user data length is the UCS-2 byte count, two per character, so a 70-character part
        // writes 8c (140).
        hex.append(String.format("%02x", body.length)).append(Hex.toHexString(body));
        return Hex.decode(hex.toString());
    }

    /**
     * Logs in as a customer whose bank replies with these deposits and cards, and returns the
     * dashboard the reply opens.
     */
    public static DashboardActivity login(String cif, String[] deposits, String[] cards) {
        // Setting the key first lets the login request be decrypted and the reply encrypted with
        // KEY.
        agreeKey();
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_username, cif);
        Screens.type(login, R.id.login_password, "123456");
        Screens.click(login, R.string.login);
        String session = session();
        // The radio must report the login SMS sent before the bank replies. nextStarted then takes
        // the screen that report started off the queue, so follow finds the dashboard next.
        radio(Activity.RESULT_OK);
        Screens.nextStarted();
        // The reply is the session, code 5, the deposits, a lone "c", then the cards. With two of
        // each that is 3 + 2 + 2 = 7 lines, and the cards start at index 5.
        String[] lines = new String[3 + deposits.length + cards.length];
        lines[0] = session;
        lines[1] = "5";
        System.arraycopy(deposits, 0, lines, 2, deposits.length);
        lines[2 + deposits.length] = "c";
        System.arraycopy(cards, 0, lines, 3 + deposits.length, cards.length);
        reply(lines);
        return Screens.follow(DashboardActivity.class);
    }

    /**
     * The plaintext of the logged-in request just sent, once the radio has reported it sent on
     * SmsResultActivity.
     */
    public static String sent() {
        // The request is read before radio runs; SmsResultActivity is the screen that the OK
        // report must start.
        String plain = decrypt(lastSms(), key);
        radio(Activity.RESULT_OK);
        Screens.follow(SmsResultActivity.class);
        return plain;
    }

    /** The radio reports the last SMS with this result code, e.g. Activity.RESULT_OK. */
    public static void radio(int resultCode) {
        lastSms();
        // lastSms above waits for the SMS and checks it, so the params here are present.
        PendingIntent sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent();
        try {
            // Firing the sent PendingIntent with resultCode is how sendTextMessage reports its
            // outcome to the app.
            sent.send(RuntimeEnvironment.getApplication(), resultCode, null);
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        Screens.idle();
    }
}
