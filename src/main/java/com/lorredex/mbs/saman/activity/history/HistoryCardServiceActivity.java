/*
 * Menu of the card-related history lists. Each of its three buttons starts its own history
 * activity, and the back key returns to the top history menu.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorredex.mbs.saman.R;

public class HistoryCardServiceActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_card_services);

		// Listener fields are initialised at construction, before onCreate runs, so they are
		// non-null when attached here.
		findViewById(R.id.history_card_fund_transfer_button)
				.setOnClickListener(onCardFundClickListener);

		findViewById(R.id.history_bill_payment_button).setOnClickListener(
				onCardBillClickListener);

		findViewById(R.id.history_card_deposit_transfer_button)
				.setOnClickListener(onCardDepositFundClickListener);
	}

	OnClickListener onCardFundClickListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(HistoryCardServiceActivity.this,
					MainHistoryCardFundActivity.class);
			HistoryCardServiceActivity.this.startActivity(intent);
		}
	};

	OnClickListener onCardBillClickListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(HistoryCardServiceActivity.this,
					MainHistoryCardBillActivity.class);
			HistoryCardServiceActivity.this.startActivity(intent);
		}
	};

	OnClickListener onCardDepositFundClickListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(HistoryCardServiceActivity.this,
					MainHistoryCardDepositFundActivity.class);
			HistoryCardServiceActivity.this.startActivity(intent);
		}
	};
	
	/**
	 * Replaces the default finish-on-back. It starts HistoryServiceActivity with CLEAR_TOP, which
	 * finishes the activities above it if it is already in the back stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HistoryServiceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}
}
