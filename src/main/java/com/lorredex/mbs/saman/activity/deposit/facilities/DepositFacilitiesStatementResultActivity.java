/*
 * Shows a facility statement from the Facilities object passed as the "facilities" parcelable
 * extra: its number, date, amount and debit amount. Both amounts are comma-grouped with
 * Utility.addComma. backClick returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.facilities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Facilities;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositFacilitiesStatementResultActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_facilities_statement);
        Facilities facilities = getIntent().getExtras().getParcelable("facilities");
        ((TextView)findViewById(R.id.deposit_facilities_number)).setText(facilities.getFacilityNumber());
        // The null check comes first so equals is never called on null; both a null and an empty
        // date are shown as "----".
        if(facilities.getDate() != null && !facilities.getDate().equals(""))
        	((TextView)findViewById(R.id.deposit_facilities_date)).setText(facilities.getDate());
        else
        	((TextView)findViewById(R.id.deposit_facilities_date)).setText("----");
        ((TextView)findViewById(R.id.deposit_facilities_amount)).setText(Utility.addComma(facilities.getAmount()));
        ((TextView)findViewById(R.id.deposit_facilities_debit_amount)).setText(Utility.addComma(facilities.getDebitAmount()));
        
	}
	
	public void backClick(View view)
	{
		// CLEAR_TOP brings back the existing dashboard and finishes the screens above it.
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
