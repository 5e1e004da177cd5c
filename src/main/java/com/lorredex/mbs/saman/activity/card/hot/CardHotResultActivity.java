/*
 * Confirms a card hot operation by showing the card number from the "card" extra, formatted with
 * Utility.addDash. The back button returns to the dashboard and clears the activities above it.
 */
package com.lorredex.mbs.saman.activity.card.hot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardHotResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_hot_result);

		// Requires the launching Intent to carry a "card" string extra.
		String cardNumber = getIntent().getExtras().getString("card");
		TextView cardTextView = (TextView) findViewById(R.id.card_hot_card);
		cardTextView.setText(Utility.addDash(cardNumber));
	}

	public void backClick(View view) {
		Intent i = new Intent(this, DashboardActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
