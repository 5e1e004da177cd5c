/*
 * Collects a cheque's due date, amount and number for the deposit passed in through the intent,
 * checks each field in turn, and sends a registration command to the server. onCreate must run
 * first. It stores the deposit number in a field that nextClick later passes to
 * DepositChequeRegisterCommand, and it attaches AmountTextWatcher so the amount field shows
 * comma-grouped digits as the user types. nextClick stops at the first failing check and shows a
 * dialog. Only when every check passes does it build the command and hand it to ConnectionManager.
 * backClick returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.DepositChequeRegisterCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.NumberPicker;
import com.lorredex.ui.widget.TextView;

public class DepositChequeRegisterActivity 
		extends Activity 
{
	/**
	 * Deposit number taken from the "deposit" extra in onCreate; it is shown on screen and later
	 * sent with the command.
	 */
	private String deposit;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_cheque_register);
        EditText amountEditText = (EditText)findViewById(R.id.deposit_cheque_register_amount);
        amountEditText.addTextChangedListener(new AmountTextWatcher());
        // The launching intent must carry extras with a "deposit" key;
        // MainDepositChequeRegisterActivity.buttonClick puts it there.
        deposit = getIntent().getExtras().getString("deposit");
        TextView depositNumberTextView = (TextView)findViewById(R.id.deposit_cheque_register_number);
        depositNumberTextView.setText(deposit);
	}
	
	public void nextClick(View view)
	{
		NumberPicker dueYearPicker = (NumberPicker)findViewById(R.id.deposit_cheque_register_year);
		NumberPicker dueMonthPicker = (NumberPicker)findViewById(R.id.deposit_cheque_register_month);
		NumberPicker dueDayPicker = (NumberPicker)findViewById(R.id.deposit_cheque_register_day);
        // The checks run year, month, day, amount, cheque number; the first one that fails shows
        // its message and returns without sending anything.
        String year = String.valueOf(dueYearPicker.getCurrent());
        if(!Validation.isValidYear(year))
        {
        	CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.bad_cheque_year));
        	customBuilder.create().show();
        	return;
        }
        String month = String.valueOf(dueMonthPicker.getCurrent());
        // A single-digit month is padded so the due date keeps a fixed width, e.g. a picker value
        // of 3 becomes "03".
        if (month.length() == 1)
        	month = "0" + month;
        if(!Validation.isValidMonth(month))
        {
        	CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.bad_cheque_month));
        	customBuilder.create().show();
        	return;
        }
        String day = String.valueOf(dueDayPicker.getCurrent());
        if (day.length() == 1)
        	day = "0" + day;
        if(!Validation.isValidDay(day))
        {
        	CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.bad_cheque_day));
        	customBuilder.create().show();
        	return;
        }
        // The date is the year string followed by two-digit month and day, so month 3 and day 7
        // append "0307" to the year.
        String dueDate = year + month + day;
        EditText amountEditText = (EditText)findViewById(R.id.deposit_cheque_register_amount);
		// Strips the commas that AmountTextWatcher inserted, and any other non-digit, so
		// "1,250,000" is validated and sent as "1250000".
		String amount = amountEditText.getText().toString().replaceAll("\\D", "");
		//===> check if user input amount is correct
		if(!Validation.isValidAmount(amount))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.badAmount));
			customBuilder.create().show();
			return;
		}
		EditText chequeNumberEditText = (EditText)findViewById(R.id.deposit_cheque_register_cheque_number);
		String chequeNumber = chequeNumberEditText.getText().toString();
		if(!Validation.isValidChequeNumber(chequeNumber))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.bad_cheque_number));
			customBuilder.create().show();
			return;
		}
		DepositChequeRegisterCommand depositChequeRegisterCommand = new DepositChequeRegisterCommand(deposit, dueDate, chequeNumber, amount, this);
		String messageToSend = depositChequeRegisterCommand.createCommand(this);
		// The progress bar handed to ConnectionManager is looked up in this activity's own layout.
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}
	
	public void backClick(View view)
	{
		Intent intent = new Intent(this, DashboardActivity.class);
		// With CLEAR_TOP, an existing DashboardActivity in the task is brought forward and the
		// screens above it are finished, instead of another dashboard being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * A special text watcher for the amount edit text,
	 * which automatically add the comas as needed
	 */
	public class AmountTextWatcher 
			implements TextWatcher
	{
		/**
		 * Re-entry guard: replacing the text inside afterTextChanged fires this watcher again, and
		 * while the flag is set that nested call skips reformatting, which stops endless
		 * recursion.
		 */
		private boolean mEditing = false;
		
		@Override
		public void afterTextChanged(Editable s)
		{
			if (!mEditing)
			{
				mEditing = true;
				String digits = s.toString().replaceAll("\\D", ""); // remove everything but digits 
				// Replaces the whole content with the grouped digits; the nested callback this
				// triggers returns without changing anything.
				s.replace(0, s.length(), Utility.addComma(digits));
			}
			// Cleared on every exit, the nested one included, so the next edit by the user is
			// formatted again.
			mEditing = false;
		}

		/**
		 * Left empty because formatting happens only in afterTextChanged, where the Editable may
		 * be changed.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			
		}
		
	}
}
