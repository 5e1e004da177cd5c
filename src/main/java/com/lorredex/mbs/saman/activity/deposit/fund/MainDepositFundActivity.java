/*
 * Lists the user's accounts through ListDepositActivity and opens the amount screen for the one
 * that is tapped.
 */
package com.lorredex.mbs.saman.activity.deposit.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.deposit.ListDepositActivity;

public class MainDepositFundActivity extends ListDepositActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}

	@Override
	public void buttonClick(View view) {
		// The tapped view's tag holds the account number. It is passed on as the "deposit" extra
		// that DepositFundAmountActivity reads.
		String deposit = view.getTag().toString();
		Intent intent = new Intent(this,DepositFundAmountActivity.class);
		intent.putExtra("deposit", deposit);
		startActivity(intent);
	}
	

}
