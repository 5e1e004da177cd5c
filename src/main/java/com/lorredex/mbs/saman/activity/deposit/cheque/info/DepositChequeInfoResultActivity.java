/*
 * Shows the result of a cheque-info request from intent extras. The deposit and cheque number are
 * always set. When "status" is true it shows the ok icon, the cheque status and, when present, the
 * date and the formatted amount. Otherwise it shows the fail icon and an error text.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositChequeInfoResultActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_cheque_info_result);
		String amount = getIntent().getExtras().getString("amount");
		String deposit = getIntent().getExtras().getString("deposit");
		String chequeNumber = getIntent().getExtras().getString("chequeNumber");
		String date = getIntent().getExtras().getString("date");
		// "cheque_status" is a string resource id, later passed to setText, which resolves it as a
		// resource.
		int chequeStatus = getIntent().getExtras().getInt("cheque_status");
		boolean status = getIntent().getExtras().getBoolean("status");
		((TextView) findViewById(R.id.deposit_cheque_info_result_deposit)).setText(deposit);
		((TextView) findViewById(R.id.deposit_cheque_info_result_number)).setText(chequeNumber);
		if (status) {
			((ImageView) findViewById(R.id.deposit_cheque_info_result_image)).setImageDrawable(getResources()
					.getDrawable(R.drawable.d_ok));
			// A null date or the value "0" keeps the date row hidden. Any other string is shown as
			// received.
			if (date != null && !date.equals("0")) {
				((TextView) findViewById(R.id.deposit_cheque_info_result_date)).setText(date);
				findViewById(R.id.deposit_cheque_layout_date).setVisibility(View.VISIBLE);
			}
			((TextView) findViewById(R.id.deposit_cheque_info_result_status)).setText(chequeStatus);
			// The status row is revealed on every success, unlike the date and amount rows.
			findViewById(R.id.deposit_cheque_layout_status).setVisibility(View.VISIBLE);
			// The amount row appears only for a non-null amount other than "0", formatted through
			// Utility.addComma.
			if (amount != null && !amount.equals("0")) {
				((TextView) findViewById(R.id.deposit_cheque_info_result_amount)).setText(Utility.addComma(amount));
				findViewById(R.id.deposit_cheque_layout_amount).setVisibility(View.VISIBLE);
			}
		} else {
			((ImageView) findViewById(R.id.deposit_cheque_info_result_image)).setImageDrawable(getResources()
					.getDrawable(R.drawable.d_fail));
			// Read only on failure, "text" is a string resource id for the error message.
			int text = getIntent().getExtras().getInt("text");
			TextView errorTextView = (TextView) findViewById(R.id.deposit_cheque_info_result_error);
			errorTextView.setText(getString(text));
			errorTextView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns to the dashboard and finishes the activities above it in the task.
	 */
	public void backClick(View view) {
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
