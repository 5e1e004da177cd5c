/*
 * Collects expiry year and month, CVV2 and PIN for a card-to-deposit transfer and sends the
 * confirm request. nextClick checks the fields in a fixed order: year, month, CVV2, then PIN. It
 * shows a dialog and stops at the first field that fails. Only after every check passes does it
 * build a CardDepositConfirmFundCommand with the entered values, in the same positions that the
 * PIN-only screen fills with fixed values. backClick stores status "0" on the fund and returns to
 * the dashboard.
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
import com.lorredex.ui.widget.NumberPicker;
import com.lorredex.ui.widget.PassEditText;
import com.lorredex.ui.widget.TextView;

public class CardDepositFundPinCvvActivity extends Activity {

	private Fund fund;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deposit_fund_pin_cvv);
		final Bundle extras = getIntent().getExtras();
		fund = extras.getParcelable("fund");
		final TextView title = (TextView) findViewById(R.id.card_deposit_fund_pin_cvv_number);
		title.setText(Utility.addDash(fund.getNumber()));
	}

	public void nextClick(final View v) {

		final NumberPicker yearView = (NumberPicker) findViewById(R.id.card_deposit_expiration_date_year);
		final NumberPicker monthView = (NumberPicker) findViewById(R.id.card_deposit_expiration_date_month);

		// The picker value becomes a plain decimal string with no padding, so a picker value of 5
		// is checked as "5".
		final String year = String.valueOf(yearView.getCurrent());
		if (!Validation.isValidYear(year)) {
			final CustomBuilder b = new CustomBuilder(this, getString(R.string.bad_year));
			b.create().show();
			return;
		}
		String month = String.valueOf(monthView.getCurrent());
		// Single-digit months get a leading zero before validation, so 3 becomes "03" while 12
		// stays "12".
		if (month.length() == 1) {
			month = "0" + month;
		}
		if (!Validation.isValidMonth(month)) {
			final CustomBuilder b = new CustomBuilder(this, getString(R.string.bad_month));
			b.create().show();
			return;
		}

		final PassEditText cvvEdit = (PassEditText) findViewById(R.id.card_deposit_fund_cvv_cvv);
		final String cvvValue = cvvEdit.getText().toString();
		// The CVV2 text is taken exactly as typed, with no trimming.
		if (!Validation.isValidCVV2(cvvValue)) {
			final CustomBuilder b = new CustomBuilder(this, getString(R.string.bad_cvv));
			b.create().show();
			return;
		}

		final PassEditText pass = (PassEditText) findViewById(R.id.card_deposit_fund_pin_cvv_pass);
		final String passValue = pass.getText().toString();
		// The PIN is checked last, so an earlier field error is always reported first.
		if (!Validation.isValidPIN(passValue)) {
			final CustomBuilder b = new CustomBuilder(this, getString(R.string.badCardPin));
			b.create().show();
			return;
		}

		final CardDepositConfirmFundCommand command;

		// Year is passed before month, which matches the argument order of the command's
		// constructor.
		command = new CardDepositConfirmFundCommand(fund.getId(), fund.getNumber(), fund.getTrack(), passValue, cvvValue, year, month, this);

		final String message = command.createCommand(CardDepositFundPinCvvActivity.this);
		final ProgressBar prg = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		final ConnectionManager manager = ConnectionManager.getInstance(prg, CardDepositFundPinCvvActivity.this);
		manager.sendRequest(message, CardDepositFundPinCvvActivity.this);
	}

	public void backClick(final View v) {
		final SamanDAO dao = SamanDAOImpl.getInstance(CardDepositFundPinCvvActivity.this);
		fund.setStatus("0");
		// The stored fund is marked "0" before navigation, as on the other screens of this flow.
		dao.updateCardDepositFund(fund);
		final Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
