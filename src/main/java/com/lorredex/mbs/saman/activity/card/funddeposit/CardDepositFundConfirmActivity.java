/*
 * Shows a pending card-to-deposit transfer, read from the "fund" parcelable extra, so the user can
 * confirm it. sendClick picks the next screen from the "saman_gprs" preference and passes the same
 * Fund on: CardDepositFundPinCvvActivity when the preference is true, otherwise
 * CardDepositFundPinActivity. backClick sets the fund's status to "0", saves it with
 * updateCardDepositFund, and then returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.funddeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardDepositFundConfirmActivity extends Activity {

	private Fund fund;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deposit_fund_confirm);
		final Bundle extras = getIntent().getExtras();
		fund = extras.getParcelable("fund");
		final TextView source = (TextView) findViewById(R.id.card_deposit_fund_confirm_card);
		source.setText(Utility.addDash(fund.getNumber()));
		final TextView dest = (TextView) findViewById(R.id.card_deposit_fund_confirm_dest);
		dest.setText(fund.getDstNumber());
		final TextView amount = (TextView) findViewById(R.id.card_deposit_fund_confirm_amount);
		amount.setText(Utility.addComma(fund.getAmount()));
		final TextView name = (TextView) findViewById(R.id.card_deposit_fund_confirm_name);
		name.setText(fund.getName());
		final TextView date = (TextView) findViewById(R.id.card_deposit_fund_confirm_date);
		date.setText(fund.getDate());

	}

	public void sendClick(final View v) {
		// The default is false, so the PIN-only screen is used until the preference has been
		// stored as true.
		final boolean gprs = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("saman_gprs", false);
		final Intent i;
		if (gprs) {
			i = new Intent(this, CardDepositFundPinCvvActivity.class);
		} else {
			i = new Intent(this, CardDepositFundPinActivity.class);
		}
		// Both PIN screens read this same "fund" key.
		i.putExtra("fund", fund);
		startActivity(i);
	}

	public void backClick(final View v) {
		final SamanDAO dao = SamanDAOImpl.getInstance(CardDepositFundConfirmActivity.this);
		// The status is set before the update so that the stored record carries "0", the value the
		// result screen shows as not OK.
		fund.setStatus("0");
		dao.updateCardDepositFund(fund);
		final Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
