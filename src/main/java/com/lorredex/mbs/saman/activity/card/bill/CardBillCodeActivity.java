/*
 * Collects a bill code and a payment code for a card, either typed in or read from a scanned
 * barcode, and passes them to the bill confirmation screen once they pass validation. onCreate
 * reads the card number and PIN from the launching intent and keeps them in fields, because both
 * later paths copy them into the next intent. Typed input goes through nextClick; barCodeClick
 * starts the capture activity, and its result comes back through onActivityResult. Both paths
 * build an EBillPayment, show a dialog for each of its three rejection codes, and otherwise send
 * amount, service code, card, PIN and both codes to CardBillShowActivity.
 */
package com.lorredex.mbs.saman.activity.card.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.util.EBillPayment;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;
import com.google.zxing.client.android.CaptureActivity;

public class CardBillCodeActivity extends Activity {

	/**
	 * Request code given to startActivityForResult and checked in onActivityResult, so that only
	 * results from the barcode scanner are handled.
	 */
	public static final int BARCODE_SCANNER_REQUEST = 0x2A;

	private String cardNumber;
	private String pin;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_code);

		// The launching intent must carry extras with "card" and "pin"; getExtras returns null
		// when an intent has no extras, and that would throw here.
		cardNumber = getIntent().getExtras().getString("card");
		pin = getIntent().getExtras().getString("pin");

		TextView cardPinNumberTextView = (TextView) findViewById(R.id.card_bill_code_number);
		cardPinNumberTextView.setText(Utility.addDash(cardNumber));
	}

	public void barCodeClick(View v) {
		Intent intent = new Intent(this, CaptureActivity.class);

		startActivityForResult(intent, BARCODE_SCANNER_REQUEST);
	}

	public void nextClick(View view) {

		EditText editTextBillCode = (EditText) findViewById(R.id.bill_code_edit);
		String billCode = editTextBillCode.getText().toString();

		EditText editTextPaymentCode = (EditText) findViewById(R.id.payment_code_edit);
		String paymentCode = editTextPaymentCode.getText().toString();

		EBillPayment eBillPayment = new EBillPayment(billCode, paymentCode);
		// isValid returns a single status, and any value other than the three compared below
		// counts as valid.
		int result = eBillPayment.isValid();

		if (result == EBillPayment.INVALID_BILL_CODE) {

			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_bill_code));
			customBuilder.create().show();

		} else if (result == EBillPayment.INVALID_PAYMENT_CODE) {

			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_payment_code));
			customBuilder.create().show();

		} else if (result == EBillPayment.INVALID_EXTENDED_FORMAT) {

			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_bill));
			customBuilder.create().show();

		} else {

			// The service code is parsed with Integer.parseInt before it is put as "type", so the
			// show screen receives an int; a non-numeric service code would throw
			// NumberFormatException here.
			String amount = String.valueOf(eBillPayment.getAmount());
			String serviceType = eBillPayment.getServiceCode();


			Intent intent = new Intent(this, CardBillShowActivity.class);

			intent.putExtra("card", cardNumber);
			intent.putExtra("amount", amount);
			intent.putExtra("type", Integer.parseInt(serviceType));
			intent.putExtra("pin", pin);
			intent.putExtra("billCode", billCode);
			intent.putExtra("payCode", paymentCode);

			startActivity(intent);
		}
	}

	/** Splits the scanned barcode into bill code (first 13 digits) and payment code. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == BARCODE_SCANNER_REQUEST) {

			if (resultCode == RESULT_OK) {

				// Cancelled or failed scans are ignored; for a successful scan the scanned text is
				// read from the "BARCODE" extra.
				String barCode = data.getExtras().getString("BARCODE");

				String billCode;
				try {
					String billCodeString = barCode.substring(0, 13);
					// Parsing through Long and back strips leading zeros, so "0001234567890"
					// becomes "1234567890"; a null or shorter-than-13 barcode, or non-digits,
					// falls into the catch and leaves an empty bill code for the validator to
					// reject.
					billCode = String.valueOf(Long.parseLong(billCodeString));
					Log.e("eeeeeee", billCode);
				} catch (Exception e) {
					billCode = "";
				}

				String paymentCode;
				try {
					// Everything after the 13th character is the payment code; if that part is
					// empty or not a number, the catch sets the code to the empty string.
					String paymentCodeString = barCode.substring(13);
					paymentCode = String.valueOf(Long.parseLong(paymentCodeString));
					Log.e("eeeeeee", paymentCode);
				} catch (Exception e) {
					paymentCode = "";
				}

				// Same validation and dispatch as nextClick, but on the normalized codes, so the
				// values passed on are the zero-stripped forms rather than the raw scan.
				EBillPayment eBillPayment = new EBillPayment(billCode, paymentCode);

				int result = eBillPayment.isValid();

				if (result == EBillPayment.INVALID_BILL_CODE) {

					CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_bill_code));
					customBuilder.create().show();

				} else if (result == EBillPayment.INVALID_PAYMENT_CODE) {

					CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_payment_code));
					customBuilder.create().show();

				} else if (result == EBillPayment.INVALID_EXTENDED_FORMAT) {

					CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_bill));
					customBuilder.create().show();

				} else {

					String amount = String.valueOf(eBillPayment.getAmount());
					String serviceType = eBillPayment.getServiceCode();

					Intent intent = new Intent(this, CardBillShowActivity.class);

					intent.putExtra("card", cardNumber);
					intent.putExtra("amount", amount);
					intent.putExtra("type", Integer.parseInt(serviceType));
					intent.putExtra("pin", pin);
					intent.putExtra("billCode", billCode);
					intent.putExtra("payCode", paymentCode);

					startActivity(intent);

				}
			}
		} 
	}
}
