/*
 * Second step of card bill payment: reuses the PIN screen from CardPinActivity, retitles it for
 * bill payment, and checks the entered PIN with Validation.isValidPIN before passing the inherited
 * cardNumber and the PIN to CardBillCodeActivity.
 */
package com.lorredex.mbs.saman.activity.card.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.card.CardPinActivity;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;

public class CardBillPinActivity extends CardPinActivity  {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// cardPinTitleTextView is set up by the superclass, so this call has to come after
		// super.onCreate.
		cardPinTitleTextView.setText(getString(R.string.bill_payment));

	}

	public void nextClick(View view) {

		PassEditText editPassword = (PassEditText) findViewById(R.id.card_pin_pass);
		String password = editPassword.getText().toString();

		// An invalid PIN only shows a dialog, and the user stays on this screen to try again.
		if (!Validation.isValidPIN(password)) {

			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.badCardPin));
			customBuilder.create().show();


		} else {

			Intent intent = new Intent(this, CardBillCodeActivity.class);
			intent.putExtra("card", cardNumber);
			intent.putExtra("pin", password);
			startActivity(intent);
		}
	}

	public void backClick(View view) {
		Intent intent = new Intent(this, DashboardActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing dashboard in the task is brought forward and
		// the activities above it are finished, instead of a new dashboard being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

}
