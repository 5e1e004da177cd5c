/*
 * Collects a mobile number and a top-up amount for a given deposit. The amount is picked in a
 * spinner that shows formatted labels, while a parallel array holds the plain values that are sent
 * on. A valid number and the plain amount are passed with the deposit to TopupShowActivity for
 * confirmation.
 */
package com.lorredex.mbs.saman.activity.deposit.topup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;

public class TopupMobileActivity extends Activity{
	
	private String deposit;
	/**
	 * Index-aligned with the display labels in onCreate: label i on screen corresponds to
	 * realAmounts[i]. Both arrays must keep the same length and order.
	 */
	private String[] realAmounts;
	private Spinner spinner;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);      
      setContentView(R.layout.topup_mobile);
      // Display-only labels, for example "50 , 000", which maps to "50000".
      String amounts[] = {"10 , 000", "20 , 000", "50 , 000", "100 , 000"};
      realAmounts = new String[] {"10000", "20000", "50000", "100000"};
      
      deposit = getIntent().getExtras().getString("deposit");
      TextView topupdeposit = (TextView) findViewById(R.id.topup_mobile_deposit);
      topupdeposit.setText(deposit);
      
      spinner = ((Spinner) findViewById(R.id.spinner1));
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_row, R.id.spinner_amount, amounts);
      spinner.setAdapter(adapter);
	}
	
	//When next button clicked, app validate mobile number,
	//map the value of spinner to default real values and
	//open TopupShowActivity
	public void nextClick(View view) {
		EditText editText = (EditText) findViewById(R.id.topup_mobile_number);
		String mobileNumber  = editText.getText().toString();
		// An invalid number shows the mobile_format alert and keeps the user on this screen with
		// the entered text intact.
		if (!Validation.isValidMobile(mobileNumber)) {
			CustomBuilder customAlert = new CustomBuilder(this, getString(R.string.mobile_format));
			Dialog dialog = customAlert.create();
			dialog.show();
		}else{
			// ArrayAdapter returns the row position as the item id, so the id is the index into
			// realAmounts. For example, choosing the third row gives id 2, which gives "50000".
			Long id = spinner.getSelectedItemId();
			String amount = realAmounts[id.intValue()];
			
			Intent intent = null;
			intent = new Intent(this, TopupShowActivity.class);
			intent.putExtra("deposit", deposit);
			intent.putExtra("amount", amount);
			intent.putExtra("mobile", mobileNumber);
			startActivity(intent);
		}
	}
	
	//When back button clicked, app return to dashboard
	public void backClick(View view){
		Intent intent = null;
		intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
