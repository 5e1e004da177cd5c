/*
 * Menu for bill services without login: one button opens BillCodeActivity to pay a bill, the other
 * opens the history of such payments.
 */
package com.lorredex.mbs.saman.activity.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.history.MainHistoryBillWithoutLoginActivity;

/**
 * The Activity to select the bill services
 */
public class BillServicesActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_services_without_login);

		findViewById(R.id.dashboard_bill_payment_without_login_button)
				.setOnClickListener(onBillPaymentClickListener);

		findViewById(R.id.dashboard_history_bill_payment_without_login_button)
				.setOnClickListener(onHistoryBillPaymentClickListener);

	}

	/**
	 * Field initializers run before onCreate, so both listeners exist by the time they are
	 * attached.
	 */
	View.OnClickListener onBillPaymentClickListener = new View.OnClickListener() {

		public void onClick(final View v) {

			Intent intent = new Intent(BillServicesActivity.this, BillCodeActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onHistoryBillPaymentClickListener = new View.OnClickListener() {

		public void onClick(final View v) {

			Intent intent = new Intent(BillServicesActivity.this,
					MainHistoryBillWithoutLoginActivity.class);
			startActivity(intent);
		}
	};

}
