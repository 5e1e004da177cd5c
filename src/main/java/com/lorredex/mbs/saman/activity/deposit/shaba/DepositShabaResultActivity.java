/*
 * Shows a deposit number and its shaba value, both passed in as string intent extras, in two
 * labels. Its back button jumps to the dashboard rather than the previous screen.
 */
package com.lorredex.mbs.saman.activity.deposit.shaba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.ui.widget.TextView;

public class DepositShabaResultActivity extends Activity{

	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);      
      setContentView(R.layout.deposit_shaba_result);
      
      // getExtras() returns null when the intent has no extras, and this line would then throw.
      // MainDepositShabaActivity puts both keys.
      String deposit = getIntent().getExtras().getString("deposit");
      String shaba = getIntent().getExtras().getString("shaba");
      
      TextView textView = (TextView) findViewById(R.id.deposit_shaba_deposit);
      textView.setText(deposit);
      
      textView = (TextView) findViewById(R.id.deposit_shaba_shaba);
      textView.setText(shaba);
	}
	
	//When back button clicked, app go to dashboard
	public void backClick(View view){
		Intent intent = null;
		intent = new Intent(this, DashboardActivity.class);
		// If a dashboard is already in the task, CLEAR_TOP finishes every screen above it, so this
		// screen and the deposit list are both closed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
