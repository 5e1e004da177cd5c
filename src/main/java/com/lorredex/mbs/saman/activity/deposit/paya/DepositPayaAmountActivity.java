/*
 * First step of a Paya transfer from a chosen deposit. It collects the destination sheba, the
 * recipient name and the amount. Two text watchers reformat the amount and sheba as the user
 * types. nextClick strips that formatting and runs the checks in a fixed order. The first failed
 * check shows a dialog and stops. When every check passes, it opens DepositPayaShowActivity with
 * the digits-only values.
 */
package com.lorredex.mbs.saman.activity.deposit.paya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;

public class DepositPayaAmountActivity extends Activity {

	/**
	 * The source deposit number from the "deposit" extra. It is shown on screen and forwarded
	 * unchanged on next.
	 */
	private String deposit;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_paya_amount);
		EditText amountEdit = (EditText)findViewById(R.id.deposit_paya_amount_edit);
		amountEdit.addTextChangedListener(new AmountTextWatcher());
		EditText shabaDestEdit = (EditText)findViewById(R.id.deposit_paya_shaba_dest_edit);
		shabaDestEdit.addTextChangedListener(new ShabaTextWatcher());
		deposit = getIntent().getExtras().getString("deposit");
		TextView depositText = (TextView)findViewById(R.id.deposit_paya_number);
		depositText.setText(deposit);
	}

	/**
	 * Rewrites the whole amount field as its digits run through Utility.addComma, every time the
	 * text changes.
	 */
	public class AmountTextWatcher implements TextWatcher{

		/**
		 * s.replace changes the text again, which calls afterTextChanged again before the first
		 * call returns. This flag makes that nested call skip, so the rewrite does not loop.
		 */
		private boolean mEditing = false;
		@Override
		public void afterTextChanged(Editable s) {
			if(!mEditing) {
				mEditing = true;
				// Any earlier separators and stray characters are removed first, so reformatting
				// starts from plain digits; for example "1,2a34" becomes "1234" before addComma.
				String digits = s.toString().replaceAll("\\D", "");
				s.replace(0, s.length(), Utility.addComma(digits));
			}
			// The flag is cleared by both the outer call and the nested call, so the next user
			// edit is formatted again.
			mEditing = false;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * Same scheme as AmountTextWatcher, but the digits are grouped with Utility.addSpace for the
	 * sheba field.
	 */
	public class ShabaTextWatcher implements TextWatcher{

		private boolean mEditing = false;
		@Override
		public void afterTextChanged(Editable s) {
			if(!mEditing) {
				mEditing = true;
				String digits = s.toString().replaceAll("\\D", "");
				s.replace(0, s.length(), Utility.addSpace(digits));
			}
			mEditing = false;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	public void backClick(View view){
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


	/**
	 * Checks run in this order: sheba format, full "IR" account check, the Paya-to-Saman rule,
	 * non-blank name, general amount, then Paya amount limit. Each failure returns after its
	 * dialog, so only the first problem is reported.
	 */
	public void nextClick(View view){
		EditText shabaDestEdit = (EditText)findViewById(R.id.deposit_paya_shaba_dest_edit);
		// The spaces added by ShabaTextWatcher are stripped here so the validators and the next
		// screen get digits only.
		String shaba = shabaDestEdit.getText().toString().replaceAll("\\D", "");
		boolean shabaValid = Validation.isValidShaba(shaba);
		if (!shabaValid) {
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.badShaba));
			builder.create().show();
			return;
		}
		// The full-account check needs the country prefix, while the other checks and the
		// forwarded extra use the bare digits.
		String accountNo = "IR"+shaba;	
		boolean shabaValidate = Validation.validateShabaAccountNo(accountNo);

		if (!shabaValidate) {
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.badShaba));
			builder.create().show();
			return;
		}
		boolean payaToSaman = Validation.validatePayaToSaman(shaba);

		if (!payaToSaman) {
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.bad_paya_saman));
			builder.create().show();
			return;
		}
		EditText nameDestEdit = (EditText)findViewById(R.id.deposit_paya_name_dest_edit);
		String name = nameDestEdit.getText().toString();
		// Trimming applies only to this check; the name is forwarded as typed, including its
		// surrounding spaces.
		if(name.trim().length()<1){
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.badName));
			builder.create().show();
			return;
		}
		EditText amountEdit = (EditText)findViewById(R.id.deposit_paya_amount_edit);
		// The commas added by AmountTextWatcher are removed, so both amount checks and the next
		// screen see plain digits.
		String amount = amountEdit.getText().toString().replaceAll("\\D", "");
		boolean amountValid = Validation.isValidAmount(amount);
		if (!amountValid) {
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.badAmount));
			builder.create().show();
			return;
		}
		boolean amountPayaValid = Validation.isValidPayaAmount(amount);
		if (!amountPayaValid) {
			CustomBuilder builder = new CustomBuilder(this, getString(R.string.badAmountPayam));
			builder.create().show();
			return;
		}
		// These extra keys match the ones DepositPayaShowActivity reads in its onCreate.
		Intent intent = new Intent(this,DepositPayaShowActivity.class);
		intent.putExtra("deposit", deposit);
		intent.putExtra("shaba", shaba);
		intent.putExtra("amount", amount);
		intent.putExtra("name", name);
		startActivity(intent);

	}
}
