/*
 * Deposit list screen for mobile top-up. A tap forwards the chosen deposit number to
 * TopupMobileActivity, where the phone number and amount are entered.
 */
package com.lorredex.mbs.saman.activity.deposit.topup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.deposit.ListDepositActivity;

public class MainDepositTopupActivity extends ListDepositActivity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);
	}
	
	@Override
	public void buttonClick(View view) {
		// The view's tag is the deposit number; it travels on as the "deposit" extra.
		String deposit =  view.getTag().toString();
		
		Intent intent = null;
		intent = new Intent(this, TopupMobileActivity.class);
		intent.putExtra("deposit", deposit);
		startActivity(intent);
	}
}
