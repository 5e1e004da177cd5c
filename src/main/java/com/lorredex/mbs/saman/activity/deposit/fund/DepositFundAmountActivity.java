/*
 * Collects a destination account number in four parts and a transfer amount for the source account
 * passed in the launching intent, then starts the transfer. The source number arrives as the
 * "deposit" extra in onCreate and is kept in a field so nextClick can use it later. nextClick
 * checks each part and then the amount in order, stopping at the first failure with a dialog. It
 * then looks up the tariff keyed "f" and either passes all three values to
 * DepositFundTariffActivity or builds a DepositFundCommand and sends it through ConnectionManager.
 * AmountTextWatcher re-formats the amount field through Utility.addComma as the user types.
 */
package com.lorredex.mbs.saman.activity.deposit.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.DepositFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;

public class DepositFundAmountActivity extends Activity{
	/**
	 * Source account number, shown on screen and sent with the transfer request.
	 */
	private String deposit;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_fund_amount);
		EditText amountEditText = (EditText) findViewById(R.id.deposit_fund_amount_edit);
		amountEditText.addTextChangedListener(new AmountTextWatcher());
		
		deposit = getIntent().getExtras().getString("deposit");
		TextView depositNumberTextView = (TextView)findViewById(R.id.deposit_fund_number);
		depositNumberTextView.setText(deposit);
	}

	public void nextClick(View view) {
		
		EditText part1 = (EditText) findViewById(R.id.recipient_edittext_1);
		String strPart1 = part1.getText().toString();
		// Each part is read and checked in turn, and the method returns at the first bad one; all
		// four checks show the same bad-number message.
		if(!Validation.isValidPart1(strPart1)){
			CustomBuilder customBuilder = new CustomBuilder(this,getString(R.string.badDepositNumber));
			customBuilder.create().show();
			return;
		}
		EditText part2 = (EditText) findViewById(R.id.recipient_edittext_2);
		String strPart2 = part2.getText().toString();
		if(!Validation.isValidPart2(strPart2)){
			CustomBuilder customBuilder = new CustomBuilder(this,getString(R.string.badDepositNumber));
			customBuilder.create().show();
			return;
		}

		EditText part3 = (EditText) findViewById(R.id.recipient_edittext_3);
		String strPart3 = part3.getText().toString();
		if(!Validation.isValidPart3(strPart3)){
			CustomBuilder customBuilder = new CustomBuilder(this,getString(R.string.badDepositNumber));
			customBuilder.create().show();
			return;
		}
		EditText part4 = (EditText) findViewById(R.id.recipient_edittext_4);
		String strPart4 = part4.getText().toString();
		if(!Validation.isValidPart2(strPart4)){
			CustomBuilder customBuilder = new CustomBuilder(this,getString(R.string.badDepositNumber));
			customBuilder.create().show();
			return;
		}
		
		// Joins the parts with hyphens, so parts a, b, c and d become "a-b-c-d".
		String destDeposit = strPart1+"-"+strPart2+"-"+strPart3+"-"+strPart4;

		EditText amountEditText = (EditText) findViewById(R.id.deposit_fund_amount_edit);
		// Strips every non-digit, including any separators the watcher inserted, so "1,250,000"
		// becomes "1250000" before it is validated and sent.
		String amount = amountEditText.getText().toString().replaceAll("\\D", "");
		if(!Validation.isValidAmount(amount)){
			CustomBuilder customBuilder = new CustomBuilder(this,getString(R.string.badAmount));
			customBuilder.create().show();
			return;
		}
		
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		Tariff tariff = samanDAO.findTariff("f");
		// The fee screen opens only when a tariff row exists and its amount is neither empty nor
		// "0". Otherwise the request goes out at once with no fee step.
		if(tariff != null  && !tariff.getAmount().equals("") && !tariff.getAmount().equals("0")){
			Intent fundIntent = new Intent(this,DepositFundTariffActivity.class);
			fundIntent.putExtra("deposit", deposit);
			fundIntent.putExtra("destdeposit", destDeposit);
			fundIntent.putExtra("amount", amount);
			startActivity(fundIntent);
			
		}else{
			DepositFundCommand depositFundCommand = new DepositFundCommand(deposit ,destDeposit ,amount ,this);
			String messageToSend = depositFundCommand.createCommand(this);
		
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
			ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
			connectionManager.sendRequest(messageToSend, this);
		
		}
	}   
	
	public void backClick(View view) {
		Intent intent = new Intent(this,DashboardActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing dashboard instance and finishes the
		// activities above it, instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	
	}
	
	public class AmountTextWatcher implements TextWatcher {

		/**
		 * Replacing the text inside afterTextChanged fires the callback again, and this flag makes
		 * that nested call skip the rewrite.
		 */
		private boolean mEditing = false;
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			if (!mEditing) {
				mEditing = true;
				// Drops old separators before re-formatting, so typing 0 after "1,000" gives
				// "1,0000", which becomes "10000" before addComma is applied.
				String digits = s.toString().replaceAll("\\D", "");
				s.replace(0, s.length(), Utility.addComma(digits));				
			}
			mEditing = false;
		}
	}

}
