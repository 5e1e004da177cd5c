/*
 * Top of the history section. One button opens card history and another opens deposit history, and
 * back returns to the dashboard. Both sub-menus send their own back key here with CLEAR_TOP.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;

public class HistoryServiceActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_services);

		findViewById(R.id.dashboard_card_services_button).setOnClickListener(
				onCardClickListener);

		findViewById(R.id.dashboard_deposit_services_button)
				.setOnClickListener(onDepositClickListener);
	}

	/**
	 * Opens card history with no extras; this screen stays beneath it in the stack.
	 */
	OnClickListener onCardClickListener = new OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(HistoryServiceActivity.this,
					HistoryCardServiceActivity.class);
			HistoryServiceActivity.this.startActivity(intent);
		}
	};

	OnClickListener onDepositClickListener = new OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(HistoryServiceActivity.this,
					HistoryDepositServiceActivity.class);
			HistoryServiceActivity.this.startActivity(intent);
		}
	};

	/**
	 * Leaves the history section for the dashboard, finishing the activities above an existing
	 * DashboardActivity in the back stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}

}
