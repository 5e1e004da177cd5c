/*
 * Asks for the PIN of a card chosen on the previous screen and, once the PIN passes validation,
 * sends a card hot request. The title view cardPinTitleTextView and the cardNumber field are
 * inherited from CardPinActivity. onCreate calls the parent first and then retitles the screen.
 * nextClick combines the inherited card number with the typed PIN into a CardHotCommand and sends
 * its text through ConnectionManager.
 */
package com.lorredex.mbs.saman.activity.card.hot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.card.CardPinActivity;
import com.lorredex.mbs.saman.command.CardHotCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;

/**
 * Activity for Hot operation for Cards
 */
public class CardHotPinActivity extends CardPinActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		cardPinTitleTextView.setText(getString(R.string.halt_card));
	}

	public void nextClick(View view) {

		PassEditText pinEditText = (PassEditText) findViewById(R.id.card_pin_pass);
		String pin = pinEditText.getText().toString();
		// An invalid PIN only shows the badCardPin dialog; nothing is sent and the user can edit
		// and retry.
		if (!Validation.isValidPIN(pin)) {
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.badCardPin));
			builder.create().show();
		} else {
			String messageToSend;

			CardHotCommand hotCommand = new CardHotCommand(cardNumber, pin, this);
			messageToSend = hotCommand.createCommand(this);

			ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
			// The manager is given this screen's dashboard_progressbar together with the activity
			// itself.
			ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
			connectionManager.sendRequest(messageToSend, this);
		}
	}

	public void backClick(View view) {
		Intent i = new Intent(this, DashboardActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
