/*
 * Reuses the deposit list from ListDepositActivity and turns a tap on one deposit into its shaba
 * value. The value is worked out locally with Utility.getShaba and handed to
 * DepositShabaResultActivity, with no network request.
 */
package com.lorredex.mbs.saman.activity.deposit.shaba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.deposit.ListDepositActivity;
import com.lorredex.mbs.saman.util.Utility;

public class MainDepositShabaActivity extends ListDepositActivity {

	@Override
    public void onCreate(Bundle savedInstanceState) {   
      super.onCreate(savedInstanceState); 
	}
	
	@Override
	public void buttonClick(View view){
		// The tapped view's tag is taken as the deposit number. A view with no tag would make
		// toString() throw NullPointerException.
		String deposit =  view.getTag().toString();
		String shaba = Utility.getShaba(deposit);
		Intent intent = null;
		intent = new Intent(this, DepositShabaResultActivity.class);
		intent.putExtra("deposit", deposit);
		intent.putExtra("shaba", shaba);
		startActivity(intent);
	}
}
