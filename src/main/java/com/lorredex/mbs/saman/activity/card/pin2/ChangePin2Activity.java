/*
 * Collects the current PIN, a new PIN and its repetition for the card passed as the "card" extra,
 * then sends a ChangePinCommand. The checks run in a fixed order and stop at the first failure,
 * each failure showing its own dialog: current PIN validity, then new PIN validity, then whether
 * the two new entries match. Only when all three pass do the card number, current PIN and new PIN
 * become a request for ConnectionManager.
 */
package com.lorredex.mbs.saman.activity.card.pin2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.ChangePinCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;

/**
 * Activity for changing the PIN of a card
 */
public class ChangePin2Activity extends Activity {
	/**
	 * Read from the intent in onCreate and used only when building the command.
	 */
	private String cardNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_change_pin2);
		cardNumber = getIntent().getExtras().getString("card");
	}

	public void nextClick(View view) {
		PassEditText currentPinEditText = (PassEditText) findViewById(R.id.current_pin_edittext);
		String currentPin = currentPinEditText.getText().toString();
		// An invalid current PIN stops the process before either new-PIN field is read.
		if (!Validation.isValidPIN(currentPin)) {
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.badCardPin));
			builder.create().show();
		} else {
			PassEditText newPinEditText = (PassEditText) findViewById(R.id.new_pin_edittext);
			String newPin = newPinEditText.getText().toString();
			if (!Validation.isValidPIN(newPin)) {
				CustomBuilder builder = new CustomBuilder(this, getString(R.string.badCardPin));
				builder.create().show();
			} else {
				PassEditText newPinAgainEditText = (PassEditText) findViewById(R.id.new_pin_again_edittext);
				String newPinAgain = newPinAgainEditText.getText().toString();
				// The repeated entry gets no isValidPIN check of its own, since it must match
				// newPin. The comparison uses equalsIgnoreCase, so two entries that differ only in
				// letter case count as equal.
				if (!newPin.equalsIgnoreCase(newPinAgain)) {
					CustomBuilder builder = new CustomBuilder(this, getString(R.string.new_password_not_equal_confirm));
					builder.create().show();
				} else {
					// The command takes the card number, current PIN and new PIN in that order.
					ChangePinCommand changePinCommand = new ChangePinCommand(cardNumber, currentPin, newPin, this);
					String messageToSend = changePinCommand.createCommand(this);

					ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
					ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
					connectionManager.sendRequest(messageToSend, this);
				}
			}
		}
	}

	public void backClick(View view) {
		Intent i = new Intent(this, DashboardActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
