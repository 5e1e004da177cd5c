package com.lorredex.mbs.saman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.lorredex.crypto.CryptoHelper;
import com.lorredex.mbs.saman.common.SmsSender;

import java.util.Arrays;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Plays the bank and the radio: reads the SMS the app sent to the bank and answers for the radio.
 */
public final class Bank {

    private Bank() {
    }

    /** The text of the last SMS sent to the bank, waiting for one sent from a worker thread. */
    public static String lastSms() {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        for (int i = 0; i < 200 && sms.getLastSentTextMessageParams() == null; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowSmsManager.TextSmsParams params = sms.getLastSentTextMessageParams();
        assertNotNull("no SMS was sent", params);
        assertEquals(SmsSender.BANK_NUMBER, params.getDestinationAddress());
        return params.getText();
    }

    /**
     * Reads a request as the bank does: the frame is "12", four session characters, then the
     * plaintext encrypted with the key (hex).
     */
    public static String decrypt(String sms, String key) {
        byte[] frame = Base64.decode(sms);
        assertEquals(102, frame.length);
        assertEquals("12", new String(frame, 0, 2));
        String plain = new String(CryptoHelper.decrypt(Arrays.copyOfRange(frame, 6, 102), Hex.decode(key)));
        assertEquals(plain.substring(0, 4), new String(frame, 2, 4));
        return plain;
    }

    /** The radio reports the last SMS with this result code, e.g. Activity.RESULT_OK. */
    public static void radio(int resultCode) {
        lastSms();
        PendingIntent sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent();
        try {
            sent.send(RuntimeEnvironment.getApplication(), resultCode, null);
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        Screens.idle();
    }
}
