/*
 * Menu of the deposit-related history lists. onCreate wires three buttons to the deposit-fund,
 * top-up and Paya history screens, and each listener only starts its activity with no extras. The
 * back key goes to the top history menu with CLEAR_TOP rather than simply finishing.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorredex.mbs.saman.R;

public class HistoryDepositServiceActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_deposit_services);
		
		// Listener fields are initialised at construction, before onCreate, so each one is
		// non-null when it is attached here.
		findViewById(R.id.history_deposit_fund_transfer_button)
				.setOnClickListener(onDepositFundClickListener);

		findViewById(R.id.history_topup_button).setOnClickListener(
				onTopupClickListener);

		findViewById(R.id.history_paya_button).setOnClickListener(
				onPayaClickListener);
	}

	OnClickListener onDepositBalanceClickListener = new OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(HistoryDepositServiceActivity.this,
					MainHistoryDepositBalanceActivity.class);
			HistoryDepositServiceActivity.this.startActivity(intent);
		}

	};

	OnClickListener onDepositStatementClickListener = new OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(HistoryDepositServiceActivity.this,
					MainHistoryDepositStatementActivity.class);
			HistoryDepositServiceActivity.this.startActivity(intent);
		}

	};

	OnClickListener onDepositFundClickListener = new OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(HistoryDepositServiceActivity.this,
					MainHistoryDepositFundActivity.class);
			HistoryDepositServiceActivity.this.startActivity(intent);
		}
	};

	OnClickListener onPayaClickListener = new OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(HistoryDepositServiceActivity.this,
					MainHistoryPayaActivity.class);
			HistoryDepositServiceActivity.this.startActivity(intent);
		}
	};

	/**
	 * Opens the top-up history list, which also holds the way into
	 * DepositTopupHistoryListDeleteActivity.
	 */
	OnClickListener onTopupClickListener = new OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(HistoryDepositServiceActivity.this,
					MainHistoryTopupActivity.class);
			HistoryDepositServiceActivity.this.startActivity(intent);
		}
	};

	/**
	 * Starts HistoryServiceActivity instead of finishing. CLEAR_TOP finishes any activities above
	 * an existing instance of it in the back stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HistoryServiceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}
}
