package com.lorredex.mbs.saman.activity.card.hot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.card.ListCardActivity;
import com.lorredex.ui.widget.Button;

public class MainCardHotActivity extends ListCardActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	/**
	 * The button tag holds the card number; it is forwarded as "card" to the PIN screen, which
	 * sends the hot request.
	 */
	public void buttonClick(View view) {
		Button button = (Button) view;
		String cardNumber = button.getTag().toString();

		Intent intent = new Intent(this, CardHotPinActivity.class);
		intent.putExtra("card", cardNumber);
		startActivity(intent);
	}
}
