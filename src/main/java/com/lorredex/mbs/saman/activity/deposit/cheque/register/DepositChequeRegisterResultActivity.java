/*
 * Shows the outcome of a cheque registration from intent extras: amount, deposit, cheque number,
 * date and a status flag. The amount is comma-grouped with Utility.addComma, and the other values
 * are shown as received. The status chooses between the success and failure image and message. On
 * failure only, the "text" extra is read as a string resource id, and its text is shown in an
 * error field that this code makes visible. backClick returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositChequeRegisterResultActivity 
		extends Activity 
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_cheque_register_result);
        String amount = getIntent().getExtras().getString("amount");
        String deposit = getIntent().getExtras().getString("deposit");
        String chequeNumber = getIntent().getExtras().getString("chequeNumber");
        String date = getIntent().getExtras().getString("date");
        // getBoolean yields false when "status" is absent, so a missing flag leads to the failure
        // branch and its "text" lookup.
        boolean status = getIntent().getExtras().getBoolean("status");
        TextView amountTextView = (TextView)findViewById(R.id.deposit_cheque_register_result_amount);
        amountTextView.setText(Utility.addComma(amount));
        TextView depositTextView = (TextView)findViewById(R.id.deposit_cheque_register_result_deposit);
        depositTextView.setText(deposit);
        TextView chequeNumberTextView = (TextView)findViewById(R.id.deposit_cheque_register_result_number);
        chequeNumberTextView.setText(chequeNumber);	
        TextView dateTextView = (TextView)findViewById(R.id.deposit_cheque_register_result_date);
        dateTextView.setText(date);	
        if(status)
        { 
        	((ImageView)findViewById(R.id.deposit_cheque_register_result_image)).setImageDrawable(getResources().getDrawable(R.drawable.d_ok));
        	((TextView)findViewById(R.id.deposit_cheque_register_result_result)).setText(R.string.cheque_register_ok);
        }
        else
        {
        	((ImageView)findViewById(R.id.deposit_cheque_register_result_image)).setImageDrawable(getResources().getDrawable(R.drawable.d_fail));
    	    ((TextView)findViewById(R.id.deposit_cheque_register_result_result)).setText(R.string.cheque_register_nok);
        	// "text" holds a string resource id rather than text, and it is resolved with
        	// getString, so the sender must supply a valid id whenever status is false.
        	int text = getIntent().getExtras().getInt("text");
        	TextView errorTextView = (TextView)findViewById(R.id.deposit_cheque_register_result_error);
        	errorTextView.setText(getString(text));
        	errorTextView.setVisibility(View.VISIBLE);
        }
        
        
	}
	
	public void backClick(View view)
	{
		// CLEAR_TOP returns to an existing dashboard and finishes this screen along with any
		// others above it.
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
