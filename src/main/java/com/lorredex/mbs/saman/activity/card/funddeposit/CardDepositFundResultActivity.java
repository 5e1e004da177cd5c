/*
 * Shows the outcome of a card-to-deposit transfer from the "fund" extra: card, destination,
 * amount, name, date and track. The result line and icon depend on the fund's status string.
 * Status "1" shows result_ok with c_ok. Status "0" shows result_nok with c_fail and, when the
 * "text" extra is not -1, an error message taken from that string resource id. Any other status
 * shows c_pending with request_tracking_status_1.
 */
package com.lorredex.mbs.saman.activity.card.funddeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardDepositFundResultActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deposit_fund_result);
		final Bundle extras = this.getIntent().getExtras();
		final Fund fund = extras.getParcelable("fund");
		final TextView source = (TextView) findViewById(R.id.card_deposit_fund_result_card);
		source.setText(Utility.addDash(fund.getNumber()));
		final TextView dest = (TextView) findViewById(R.id.card_deposit_fund_result_dest);
		dest.setText(fund.getDstNumber());
		final TextView amount = (TextView) findViewById(R.id.card_deposit_fund_result_amount);
		amount.setText(Utility.addComma(fund.getAmount()));
		final TextView name = (TextView) findViewById(R.id.card_deposit_fund_result_name);
		name.setText(fund.getName());
		final TextView date = (TextView) findViewById(R.id.card_deposit_fund_result_date);
		date.setText(fund.getDate());
		final TextView track = (TextView) findViewById(R.id.card_deposit_fund_result_track);
		track.setText(fund.getTrack());
		final ImageView imageStatus = (ImageView) findViewById(R.id.card_deposit_fund_result_card_image);
		// getStatus() is compared with equals on its result, so a null status throws here.
		if (fund.getStatus().equals("1")) {
			final TextView result = (TextView) findViewById(R.id.card_deposit_fund_result_result);
			result.setText(R.string.result_ok);
			imageStatus.setImageResource(R.drawable.c_ok);
		} else if (fund.getStatus().equals("0")) {
			final TextView result = (TextView) findViewById(R.id.card_deposit_fund_result_result);
			result.setText(R.string.result_nok);
			imageStatus.setImageResource(R.drawable.c_fail);
			// getInt returns 0 when "text" is absent, and only -1 leaves the error view hidden, so
			// the sender must pass either -1 or a valid string resource id.
			final int text = extras.getInt("text");
			if (text != -1) {
				final TextView error = (TextView) findViewById(R.id.card_deposit_fund_result_error);
				error.setText(text);
				error.setVisibility(View.VISIBLE);
			}
		} else {
			// Any status other than "1" or "0" is treated as still pending.
			imageStatus.setImageResource(R.drawable.c_pending);
			final TextView result = (TextView) findViewById(R.id.card_deposit_fund_result_result);
			result.setText(R.string.request_tracking_status_1);
		}

	}

	/**
	 * Unlike the earlier screens of this flow, going back here only navigates and does not update
	 * the stored fund.
	 */
	public void backClick(final View v) {

		final Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

}
