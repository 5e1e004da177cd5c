/*
 * Shows a small cheque-services menu with two buttons, each opening its own screen through an
 * explicit Intent with no extras.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.deposit.cheque.hot.MainDepositChequeHotActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.info.MainDepositChequeInfoActivity;

public class ChequeServicesActivity extends Activity {

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cheque_services);

		// Both ids must exist in the cheque_services layout, or findViewById returns null and this
		// call throws.
		findViewById(R.id.cheque_hot_button).setOnClickListener(onHotClickListener);
		findViewById(R.id.cheque_info_button).setOnClickListener(onInfoClickListener);
		
	}
	
	View.OnClickListener onHotClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ChequeServicesActivity.this, MainDepositChequeHotActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ChequeServicesActivity.this, MainDepositChequeInfoActivity.class);
			startActivity(intent);
		}
	};

	
}
