/*
 * Shows the fields of a Balance parcel received in the launching Intent, and its back action
 * returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositBalanceResultActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_balance_result);

		// Requires a "balance" extra; if the Intent has no extras, getExtras() returns null and
		// this line throws.
		Balance balance = getIntent().getExtras().getParcelable("balance");
		((TextView) findViewById(R.id.deposit_balance_deposit)).setText(balance.getNumber());
		((TextView) findViewById(R.id.deposit_balance_balance)).setText(Utility.addComma(balance.getAmount()));
		((TextView) findViewById(R.id.deposit_real_balance_balance)).setText(Utility.addComma(balance.getRealAmount()));
		((TextView) findViewById(R.id.deposit_balance_date)).setText(balance.getDate());
		((TextView) findViewById(R.id.deposit_balance_arz)).setText(balance.getArz());
		((TextView) findViewById(R.id.deposit_real_balance_arz)).setText(balance.getRealArz());
	}
	
	
	public void backClick(View view) {
		Intent intent = new Intent(this, DashboardActivity.class);
		// With CLEAR_TOP, if the dashboard is already in the task, every screen above it is
		// finished, so the deposit list and tariff screens are not left behind this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
