/*
 * Entry point to card bill payment: reuses the card list from ListCardActivity and, when a card
 * button is clicked, sends the button's tag as the card number to CardBillPinActivity.
 */
package com.lorredex.mbs.saman.activity.card.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.card.ListCardActivity;
import com.lorredex.ui.widget.Button;

public class MainCardBillActivity extends ListCardActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void buttonClick(View view) {

		Button button = ((Button) view);
		Intent intent = new Intent(this, CardBillPinActivity.class);
		// The clicked button must carry its card number as a non-null tag, because toString on a
		// null tag would throw.
		intent.putExtra("card", button.getTag().toString());
		startActivity(intent);

	}

}
