/*
 * Collects a four-part destination deposit number and an amount for a transfer from the card given
 * in the "card" extra, then sends the request. nextClick checks the four parts and then the amount
 * in turn, and stops with a dialog at the first failure. Only when every check passes does it join
 * the parts with dashes, build a CardDepositFundCommand and send it through ConnectionManager.
 * AmountTextWatcher reformats the amount field through addComma as the user types, and nextClick
 * strips every non-digit back out before it validates the amount.
 */
package com.lorredex.mbs.saman.activity.card.funddeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.CardDepositFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;

public class CardDepositFundAmountActivity extends Activity {

	/**
	 * Read from the "card" extra in onCreate; it is shown with dashes and used as the source of
	 * the command.
	 */
	private String card;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deposit_fund_amount);
		final EditText amount = (EditText) findViewById(R.id.card_deposit_fund_amount_edit);
		// The watcher is attached once here, so every later edit to the amount field is
		// reformatted.
		amount.addTextChangedListener(new AmountTextWatcher());
		card = getIntent().getExtras().getString("card");
		final TextView title = (TextView) findViewById(R.id.card_deposit_fund_number);
		title.setText(Utility.addDash(card));
	}

	public void nextClick(final View v) {

		// The parts are checked in field order 1 to 4, and any invalid part shows badDepositNumber
		// and returns before a request is built.
		final EditText deposit1 = (EditText) findViewById(R.id.recipient_edittext_1);
		final String deposit1value = deposit1.getText().toString();
		if (!Validation.isValidPart1(deposit1value)) {
			final CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
			builder.create().show();
			return;
		}

		final EditText deposit2 = (EditText) findViewById(R.id.recipient_edittext_2);
		final String deposit2value = deposit2.getText().toString();
		if (!Validation.isValidPart2(deposit2value)) {
			final CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
			builder.create().show();
			return;
		}

		final EditText deposit3 = (EditText) findViewById(R.id.recipient_edittext_3);
		final String deposit3value = deposit3.getText().toString();
		if (!Validation.isValidPart3(deposit3value)) {
			final CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
			builder.create().show();
			return;
		}

		final EditText deposit4 = (EditText) findViewById(R.id.recipient_edittext_4);
		final String deposit4value = deposit4.getText().toString();
		// The fourth part is checked with the same rule as the second part.
		if (!Validation.isValidPart2(deposit4value)) {
			final CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
			builder.create().show();
			return;
		}
		// The parts are joined in input order with single dashes, so 12, 345, 678 and 9 become
		// 12-345-678-9.
		final String dstDeposit = deposit1value + "-" + deposit2value + "-" + deposit3value + "-" + deposit4value;

		final EditText amount = (EditText) findViewById(R.id.card_deposit_fund_amount_edit);
		// Every non-digit is removed, including separators added by the watcher, so "1,250,000"
		// becomes "1250000" before validation and sending.
		final String amountValue = amount.getText().toString().replaceAll("\\D", "");
		if (!Validation.isValidAmount(amountValue)) {
			final CustomBuilder builder = new CustomBuilder(this, getString(R.string.badAmount));
			builder.create().show();
			return;
		}

		final CardDepositFundCommand command = new CardDepositFundCommand(card, dstDeposit, amountValue, this);
		final String message = command.createCommand(CardDepositFundAmountActivity.this);
		final ProgressBar prg = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		final ConnectionManager manager = ConnectionManager.getInstance(prg, CardDepositFundAmountActivity.this);
		manager.sendRequest(message, CardDepositFundAmountActivity.this);

	}

	public void backClick(final View v) {
		final Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * After each change, rewrites the whole field as its digits passed through Utility.addComma.
	 */
	public class AmountTextWatcher implements TextWatcher {
		/**
		 * This flag stops recursion. s.replace triggers afterTextChanged again on this watcher,
		 * and while the flag is true that nested call skips the reformatting.
		 */
		private boolean mEditing = false;

		@Override
		public void afterTextChanged(final Editable s) {
			if (!mEditing) {
				mEditing = true;

				// The watcher works only on the digits, so its own separators and any other typed
				// symbols are dropped before the field is formatted again.
				final String digits = s.toString().replaceAll("\\D", "");
				s.replace(0, s.length(), Utility.addComma(digits));

			}
			// The nested call triggered by replace also reaches this line, so the flag is already
			// false when replace returns to the outer call.
			mEditing = false;

		}

		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		}
	}

}
