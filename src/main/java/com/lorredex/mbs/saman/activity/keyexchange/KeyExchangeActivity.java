/*
 * Starts a key exchange from a button. It shows progress and disables the button, then on a
 * background thread builds the command and stores its key hex-encoded as a temporary key. It then
 * deletes the current key and sends the command by SMS.
 */
package com.lorredex.mbs.saman.activity.keyexchange;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.command.KeyExchangeCommand;
import com.lorredex.mbs.saman.common.SmsSender;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import org.bouncycastle.util.encoders.Hex;

public class KeyExchangeActivity extends Activity {

	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key_exchange);
		progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
	}

	public void sendClick(final View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}

		// The button is disabled so repeated taps cannot start overlapping exchanges. Nothing here
		// enables it again.
		view.setEnabled(false);

		new Thread(new Runnable() {

			@Override
			public void run() {

				KeyExchangeCommand keyExchangeCommand = new KeyExchangeCommand(KeyExchangeActivity.this);

				String messageToSend = keyExchangeCommand.createCommand();

				SamanDAO samanDAO = SamanDAOImpl.getInstance(KeyExchangeActivity.this);
				// Order matters: the new key is saved as temporary and the existing key is deleted
				// before the SMS is sent.
				samanDAO.saveTempKey(new String(Hex.encode(keyExchangeCommand.getKey())));
				samanDAO.deleteKey();

				SmsSender smsSender = new SmsSender(KeyExchangeActivity.this, progressBar);
				// The fixed prefix is prepended to the command text before sending.
				smsSender.sendKeyExchangeTextMessage("06050418" + messageToSend);
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
