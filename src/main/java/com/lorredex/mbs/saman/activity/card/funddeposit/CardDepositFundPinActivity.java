/*
 * Asks for the card PIN for a card-to-deposit transfer and sends the confirm request. The Fund
 * arrives as the "fund" extra. nextClick validates the PIN and then builds a
 * CardDepositConfirmFundCommand from the fund id, card number, track and PIN, which it sends
 * through the shared ConnectionManager. The confirm screen opens this screen when "saman_gprs" is
 * off. backClick stores status "0" for the fund before going back to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.funddeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.CardDepositConfirmFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;
import com.lorredex.ui.widget.TextView;

public class CardDepositFundPinActivity extends Activity {

	/**
	 * Set in onCreate and used by both click handlers.
	 */
	private Fund fund;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deposit_fund_pin);
		final Bundle extras = getIntent().getExtras();
		fund = extras.getParcelable("fund");
		final TextView title = (TextView) findViewById(R.id.card_deposit_fund_pin_number);
		title.setText(Utility.addDash(fund.getNumber()));
	}

	public void nextClick(final View v) {

		final PassEditText pass = (PassEditText) findViewById(R.id.card_deposit_fund_pin_pass);
		final String passValue = pass.getText().toString();
		// An invalid PIN shows badCardPin and returns, so no command is built.
		if (!Validation.isValidPIN(passValue)) {
			final CustomBuilder b = new CustomBuilder(this, getString(R.string.badCardPin));
			b.create().show();
			return;
		}

		// The argument order is id, card number, track, PIN, CVV2, year, month, the same positions
		// that CardDepositFundPinCvvActivity fills with the user's input.
		final CardDepositConfirmFundCommand command;

		// fixed placeholder CVV2 and expiration date when only the PIN is asked for
		command = new CardDepositConfirmFundCommand(fund.getId(), fund.getNumber(), fund.getTrack(), passValue, "1111", "11", "11", this);

		final String message = command.createCommand(CardDepositFundPinActivity.this);
		final ProgressBar prg = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		final ConnectionManager manager = ConnectionManager.getInstance(prg, CardDepositFundPinActivity.this);
		// The message goes through the shared ConnectionManager instance that was obtained with
		// this screen's progress bar.
		manager.sendRequest(message, CardDepositFundPinActivity.this);
	}

	public void backClick(final View v) {
		final SamanDAO dao = SamanDAOImpl.getInstance(CardDepositFundPinActivity.this);
		fund.setStatus("0");
		// The fund is saved with status "0" before navigation, so leaving this screen records the
		// transfer as not completed.
		dao.updateCardDepositFund(fund);
		final Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
