/*
 * Screen that only shows the tariff layout, with a button handler that returns to
 * DashboardActivity.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;

public class TariffActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tariff);
	}
	
	/**
	 * Only the button is handled here; the back key keeps its default behaviour, which finishes
	 * this activity.
	 */
	public void backClick(View view){

		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
