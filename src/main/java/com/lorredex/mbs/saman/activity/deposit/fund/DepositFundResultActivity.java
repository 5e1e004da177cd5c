/*
 * Shows the outcome of a transfer from the Fund parcel in the "fund" extra, including its tracking
 * value. The fund's status selects the result text and image: "1" is success, "0" is failure with
 * an optional error message, and any other value is shown as pending. The back button clears back
 * to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositFundResultActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_fund_result);
		Bundle b = getIntent().getExtras();
		Fund fund = b.getParcelable("fund");
		((TextView)findViewById(R.id.deposit_fund_result_deposit)).setText(fund.getNumber());
		((TextView)findViewById(R.id.deposit_fund_result_dest)).setText(fund.getDstNumber());
		((TextView)findViewById(R.id.deposit_fund_result_amount)).setText(Utility.addComma(fund.getAmount()));
		((TextView)findViewById(R.id.deposit_fund_result_name)).setText(fund.getName());
		((TextView)findViewById(R.id.deposit_fund_result_date)).setText(fund.getDate());
		((TextView)findViewById(R.id.deposit_fund_result_track)).setText(fund.getTrack());
		
		ImageView imgStatus = (ImageView)findViewById(R.id.deposit_fund_result_deposit_image);
		// Status is compared with the fund's value on the left, so getStatus must not return null
		// here.
		if(fund.getStatus().equals("1")){
			((TextView)findViewById(R.id.deposit_fund_result_result)).setText(R.string.result_ok);
			imgStatus.setImageResource(R.drawable.d_ok);
		}else if(fund.getStatus().equals("0")){
			imgStatus.setImageResource(R.drawable.d_fail);
			((TextView)findViewById(R.id.deposit_fund_result_result)).setText(R.string.result_nok);
			// The "text" extra is used as a string resource id for setText. -1 is treated as no
			// message, and the error view then keeps the visibility set in the layout.
			int text = b.getInt("text");
			if(text != -1){
				TextView errorTextView = (TextView)findViewById(R.id.deposit_fund_result_error);
				errorTextView.setText(text);
				errorTextView.setVisibility(View.VISIBLE);
			}
		}else{
			// Any status other than "1" or "0", for example "2", reaches this branch and is shown
			// as pending with the tracking-status string.
			imgStatus.setImageResource(R.drawable.d_pending);
			((TextView)findViewById(R.id.deposit_fund_result_result)).setText(R.string.request_tracking_status_1);
		}
		
	
		
	}



	public void backClick(View view) {
		Intent intent = new Intent(this,DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	
	}
	

}
