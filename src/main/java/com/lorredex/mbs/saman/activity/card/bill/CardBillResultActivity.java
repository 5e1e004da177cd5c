/*
 * Shows the outcome of a bill payment from the Bill parcelable in the "bill" extra: date, tracking
 * number, dashed card number, bill type label and icon, comma-grouped amount, and a status line
 * with an icon. The type string is parsed to an int and mapped to resources, and the status string
 * selects the success, failure or pending display. On failure, a string resource id in the "text"
 * extra can add an error message.
 */
package com.lorredex.mbs.saman.activity.card.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Bill;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardBillResultActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_code_result);

		Bundle b = getIntent().getExtras();

		Bill bill = b.getParcelable("bill");

		TextView date = (TextView) findViewById(R.id.card_bill_result_date);
		date.setText(bill.getDate());

		TextView serial = (TextView) findViewById(R.id.card_bill_result_track);
		serial.setText(bill.getTrack());

		TextView cardPinNumberTextView = (TextView) findViewById(R.id.card_bill_result_card);
		cardPinNumberTextView.setText(Utility.addDash(bill.getCard()));


		int resTextId;
		int resImgId;

		// getType must hold a decimal integer, because parseInt throws on null or non-numeric
		// text; types 6 and 7 share one label and icon, and anything outside 1 to 7 gets the
		// unknown label.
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
				// Zero means there is no icon, so the image view below keeps whatever the layout
				// gives it.
				resImgId = 0;
				break;

		}

		if (resImgId != 0) {
			ImageView billImageView = (ImageView) findViewById(R.id.card_bill_result_image);
			billImageView.setImageResource(resImgId);
		}

		TextView billTypeTextView = (TextView) findViewById(R.id.card_bill_result_type);
		billTypeTextView.setText(getString(resTextId));

		TextView billAmountTextView = (TextView) findViewById(R.id.card_bill_result_amount);
		billAmountTextView.setText(Utility.addComma(bill.getAmount()));

		ImageView imageStatus = (ImageView) findViewById(R.id.card_bill_result_card_image);

		// Status "1" is shown as success and "0" as failure; any other value, such as the "2" that
		// the show and tariff screens store before sending, is shown as pending. getStatus must
		// not be null.
		if (bill.getStatus().equals("1")) {

			TextView result = (TextView) findViewById(R.id.card_bill_result_result);
			result.setText(R.string.result_ok);
			imageStatus.setImageResource(R.drawable.c_ok);

		} else if (bill.getStatus().equals("0")) {

			TextView result = (TextView) findViewById(R.id.card_bill_result_result);
			result.setText(R.string.result_nok);
			imageStatus.setImageResource(R.drawable.c_fail);
			// getInt returns 0 for a missing key, and 0 would reach getString, so a sender that
			// wants no error line must put -1 explicitly.
			int text = b.getInt("text");
			if (text != -1) {
				TextView error = (TextView) findViewById(R.id.card_bill_result_error);
				error.setText(getString(text));
				error.setVisibility(View.VISIBLE);
			}

		} else {

			imageStatus.setImageResource(R.drawable.c_pending);
			TextView result = (TextView) findViewById(R.id.card_bill_result_result);
			result.setText(R.string.request_tracking_status_1);

		}
	}

	public void backClick(View view) {
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

}
