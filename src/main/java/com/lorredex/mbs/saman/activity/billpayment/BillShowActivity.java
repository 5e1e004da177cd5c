/*
 * Displays a decoded bill, with card, service type label and icon, and comma-grouped amount, for
 * confirmation before the PIN screen. onCreate reads the five extras sent by BillCodeActivity into
 * fields, and sendClickWithoutLogin forwards the same values unchanged to BillPinActivity.
 */
package com.lorredex.mbs.saman.activity.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class BillShowActivity extends Activity {

	private String amount;
	private String cardNumber;
	/**
	 * Read with getInt to match the int extra BillCodeActivity puts, so unlike the result screens
	 * no parsing is needed.
	 */
	private int type;
	private String billCode;
	private String payCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_code_show_witout_login);
		cardNumber = getIntent().getExtras().getString("card");
		type = getIntent().getExtras().getInt("type");
		amount = getIntent().getExtras().getString("amount");
		billCode = getIntent().getExtras().getString("billCode");
		payCode = getIntent().getExtras().getString("payCode");

		TextView cardNumberTextView = (TextView) findViewById(R.id.bill_code_show_card_without_login);
		cardNumberTextView.setText(Utility.addDash(cardNumber));
		int resTextId;
		int resImgId;

		// Types 6 and 7 share a label and icon; other values get the unknown label and leave the
		// image untouched.
		switch (type) {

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
		if (resImgId != 0) {
			ImageView imageView = (ImageView) findViewById(R.id.bill_code_show_image_without_login);
			imageView.setImageResource(resImgId);
		}

		TextView typeTextView = (TextView) findViewById(R.id.bill_code_show_type_without_login);
		typeTextView.setText(getString(resTextId));

		TextView amountTextView = (TextView) findViewById(R.id.bill_code_show_amount_without_login);
		// Only the displayed text is comma-grouped; the raw amount string is what gets forwarded.
		amountTextView.setText(Utility.addComma(amount));

	}

    public void sendClickWithoutLogin(View v){

        Intent intent = new Intent(BillShowActivity.this,
                BillPinActivity.class);
        intent.putExtra("card", cardNumber);
        intent.putExtra("amount", amount);
        // Type stays an int because BillPinActivity also reads it with getInt.
        intent.putExtra("type", type);
        intent.putExtra("billCode", billCode);
        intent.putExtra("payCode", payCode);
        startActivity(intent);

    }

}
