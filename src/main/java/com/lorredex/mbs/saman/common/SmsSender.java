/*
 * Sends one request SMS to the bank and turns the radio's sent report into a result screen. Each
 * send registers a one-shot receiver for the SENT action on the application context. It then gives
 * SmsManager a PendingIntent that broadcasts that action once the message has left or failed. The
 * receiver hides the progress bar and starts the chosen screen.
 */
package com.lorredex.mbs.saman.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.activity.keyexchange.KeyExchangeSmsResultActivity;

/**
 * Sends a text SMS to the bank and, when the radio answers, hides the progress bar and opens the
 * screen that reports whether it went out (boolean extra "result").
 */
public class SmsSender {

	/** The bank's number: requests go to it, and only its replies are read. */
	public static final String BANK_NUMBER = "30007214";
	private static final String SENT = "com.lorredex.mbs.saman.SMS_SENT";

	private final Context context;
	private final ProgressBar progressBar;

	public SmsSender(Context context, ProgressBar progressBar) {
		this.context = context.getApplicationContext();
		this.progressBar = progressBar;
	}

	public void sendKeyExchangeTextMessage(String text) {
		sendTextMessage(text, KeyExchangeSmsResultActivity.class);
	}

	void sendTextMessage(String text, final Class<? extends Activity> resultActivity) {
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context received, Intent intent) {
				// The receiver is unregistered first, on the same application context it was
				// registered on, so it handles only one report.
				context.unregisterReceiver(this);
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				Intent result = new Intent(context, resultActivity);
				// getResultCode is the code SmsManager set on the sent broadcast; RESULT_OK means
				// the message went out, and any error code gives false.
				result.putExtra("result", getResultCode() == Activity.RESULT_OK);
				// Needed because the screen is started from the application context, which has no
				// task of its own.
				result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(result);
			}
		}, new IntentFilter(SENT));
		PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(SENT), 0);
		SmsManager.getDefault().sendTextMessage(BANK_NUMBER, null, text, sent, null);
	}
}
