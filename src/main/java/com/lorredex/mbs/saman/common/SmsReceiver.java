/*
 * Turns an incoming SMS from the bank into a call on IncomingMessageDispatcher: showMessage with
 * the parsed status code for a decrypted reply, or handleHeaderError for an error header. Anything
 * else is dropped without notice: a part from another sender, text that is not Base64, a frame
 * under two bytes, a non-numeric error header, no key at all, or a decryption that yields null.
 * Key state comes from SamanDAOImpl, and its key row decides between normal decryption and a key
 * exchange.
 */
package com.lorredex.mbs.saman.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.lorredex.crypto.CryptoHelper;
import com.lorredex.mbs.saman.command.Command;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.parser.IncomingMessageParser;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.util.Arrays;

/**
 * Receives the bank's replies. The bodies of an SMS's parts from the bank's number are joined and
 * Base64-decoded into a frame like Command's: two ASCII header characters, then the payload.
 * Header "12" (Command.NORMAL_INDICATOR) carries the reply lines encrypted with the stored key, or during
 * a key exchange with the temp key, which then becomes the key. Any other header is the number of
 * a header-level failure for IncomingMessageDispatcher.handleHeaderError.
 */
public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		StringBuilder body = new StringBuilder();
		for (SmsMessage part : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
			// One part from another sender discards the whole message, so a mixed batch is never
			// half read.
			if (!SmsSender.BANK_NUMBER.equals(part.getOriginatingAddress())) {
				return;
			}
			body.append(part.getMessageBody());
		}
		byte[] frame;
		try {
			frame = Base64.decode(body.toString());
		} catch (RuntimeException e) {
			return;
		}
		if (frame.length < 2) {
			return;
		}
		String header = new String(frame, 0, 2);
		byte[] payload = Arrays.copyOfRange(frame, 2, frame.length);
		if (!Command.NORMAL_INDICATOR.equals(header)) {
			try {
				IncomingMessageDispatcher.getInstance().handleHeaderError(Integer.parseInt(header), new String(payload), context);
			} catch (NumberFormatException e) {
			}
			return;
		}

		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		String key = samanDAO.getKey();
		// A missing key row is treated as an exchange in progress; SamanDAOImpl.deleteKey returns
		// the store to this state.
		boolean exchanging = key == null;
		if (exchanging) {
			key = samanDAO.getTempKey();
		}
		byte[] plain = key == null ? null : CryptoHelper.decrypt(payload, Hex.decode(key));
		if (plain == null) {
			return;
		}
		// The temp key is promoted only after it has decrypted a reply, and it also stays stored
		// as the temp key.
		if (exchanging) {
			samanDAO.saveKey(key);
		}
		String message = new String(plain);
		IncomingMessageDispatcher.getInstance().showMessage(IncomingMessageParser.getInstance().getStatusCode(message), message, context);
	}
}
