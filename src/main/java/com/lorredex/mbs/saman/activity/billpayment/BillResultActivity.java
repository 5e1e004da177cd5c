/*
 * Shows the outcome of a bill payment made without login, taken from a BillWithoutLogin parcel in
 * the "bill" extra. It fills in date, tracking number, dashed card number and comma-grouped
 * amount, maps the bill type to a label and icon, and picks the status text and icon: "1" success,
 * "0" failure with an optional error string, anything else pending.
 */
package com.lorredex.mbs.saman.activity.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.SelectOperationActivity;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class BillResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_code_result_without_login);
		Bundle b = getIntent().getExtras();
		BillWithoutLogin bill = b.getParcelable("bill");
		TextView dateTextView = (TextView) findViewById(R.id.bill_result_date_without_login);
		dateTextView.setText(bill.getDate());
		TextView trackTextView = (TextView) findViewById(R.id.bill_result_track_without_login);
		trackTextView.setText(bill.getTrack());

		TextView cardNumberTextView = (TextView) findViewById(R.id.bill_result_card_without_login);
		cardNumberTextView.setText(Utility.addDash(bill.getCard()));

		int resTextId;
		int resImgId;

		// Type arrives as a string and is parsed, so a non-numeric value throws; types 6 and 7
		// share one label and icon, and any other number gets the unknown label with no image.
		switch (Integer.parseInt(bill.getType())) {

		case 1:
			resTextId = R.string.bill1;
			resImgId = R.drawable.bill1;
			break;

		case 2:
			resTextId = R.string.bill2;
			resImgId = R.drawable.bill2;
			break;

		case 3:
			resTextId = R.string.bill3;
			resImgId = R.drawable.bill3;
			break;

		case 4:
			resTextId = R.string.bill4;
			resImgId = R.drawable.bill4;
			break;

		case 5:
			resTextId = R.string.bill5;
			resImgId = R.drawable.bill5;
			break;

		case 6:
		case 7:

			resTextId = R.string.bill6;
			resImgId = R.drawable.bill6;
			break;

		default:
			resTextId = R.string.unknown;
			resImgId = 0;

		}

		// Zero marks the default case and leaves the layout's image as it is.
		if (resImgId != 0) {
			ImageView imageView = (ImageView) findViewById(R.id.bill_result_image_without_login);
			imageView.setImageResource(resImgId);
		}

		TextView typeTextView = (TextView) findViewById(R.id.bill_result_type_without_login);
		typeTextView.setText(getString(resTextId));

		TextView amountTextView = (TextView) findViewById(R.id.bill_result_amount_without_login);
		amountTextView.setText(Utility.addComma(bill.getAmount()));

		ImageView imageStatus = (ImageView) findViewById(R.id.bill_result_card_image_without_login);

		if (bill.getStatus().equals("1")) {
			TextView msgTextView = (TextView) findViewById(R.id.card_bill_result_result_without_login);
			msgTextView.setText(R.string.result_ok);
			imageStatus.setImageResource(R.drawable.c_ok);
		} else if (bill.getStatus().equals("0")) {
			TextView msgTextView = (TextView) findViewById(R.id.card_bill_result_result_without_login);
			msgTextView.setText(R.string.result_nok);
			imageStatus.setImageResource(R.drawable.c_fail);
			// Holds a string resource ID for the failure reason; -1 means no detail is shown.
			int text = b.getInt("text");
			if (text != -1) {
				TextView errorTextView = (TextView) findViewById(R.id.bill_result_error_without_login);
				errorTextView.setText(getString(text));
				errorTextView.setVisibility(View.VISIBLE);
			}
		} else {
			imageStatus.setImageResource(R.drawable.c_pending);
			TextView msgTextView = (TextView) findViewById(R.id.card_bill_result_result_without_login);
			msgTextView.setText(R.string.request_tracking_status_1);
		}

	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes the result and payment screens stacked above an existing
	 * SelectOperationActivity.
	 */
	public void backClick(View view) {
		Intent intent = new Intent(BillResultActivity.this,
				SelectOperationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
