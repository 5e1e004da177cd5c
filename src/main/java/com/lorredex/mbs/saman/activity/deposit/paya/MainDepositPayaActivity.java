/*
 * Lists the user's deposits through ListDepositActivity and starts the Paya flow for the one the
 * user taps.
 */
package com.lorredex.mbs.saman.activity.deposit.paya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.deposit.ListDepositActivity;

public class MainDepositPayaActivity extends ListDepositActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void buttonClick(View view) {
		// The button's tag holds the deposit number, which is passed on as the "deposit" extra.
		String deposit = view.getTag().toString();
		Intent intent = new Intent(this, DepositPayaAmountActivity.class);
		intent.putExtra("deposit", deposit);
		startActivity(intent);
	}
}
