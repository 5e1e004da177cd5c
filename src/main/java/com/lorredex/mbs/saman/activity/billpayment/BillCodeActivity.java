/*
 * Collects a card number plus a bill code and payment code, either typed or read from a scanned
 * barcode, validates them and opens BillShowActivity with the card, amount, service type and both
 * codes as extras. CardTextWatcher reformats the card field on every edit, and both click handlers
 * strip non-digits before validating. The scan path checks the card first and stores it in
 * cardNumber, which onActivityResult later forwards with the scanned codes, so the two must run in
 * that order.
 */
package com.lorredex.mbs.saman.activity.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.util.EBillPayment;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.google.zxing.client.android.CaptureActivity;

public class BillCodeActivity extends Activity {

	EditText editTextCardNumber;
	/**
	 * Request code given to startActivityForResult; onActivityResult acts only on results tagged
	 * with it.
	 */
	public static final int BARCODE_SCANNER = 42;

	/**
	 * Digits-only card number set by both click handlers; the scan result handler reuses the value
	 * stored before the scanner opened.
	 */
	String cardNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_code_without_login);
		editTextCardNumber = (EditText) findViewById(R.id.card_number_without_login_edit);
		editTextCardNumber
				.addTextChangedListener(new CardTextWatcher());
	}

	/**
	 * Rewrites the card field as its digits passed through Utility.addDash after every change.
	 */
	public class CardTextWatcher implements TextWatcher {
		/**
		 * Guards against re-entry: replacing the text inside afterTextChanged fires the watcher
		 * again, and without this flag that nested call would format again and recurse.
		 */
		private boolean mEditing = false;

		@Override
		public void afterTextChanged(Editable s) {
			if (!mEditing) {
				mEditing = true;
				// Strips every non-digit, including dashes added earlier, so formatting always
				// starts from the raw number, e.g. "1234-5" becomes "12345" before addDash runs.
				String digits = s.toString().replaceAll("\\D", "");
				s.replace(0, s.length(), Utility.addDash(digits));
			}
			mEditing = false;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * The card is validated before scanning so the result handler already has a usable cardNumber
	 * to forward.
	 */
	public void barCodeWithoutLoginClick(View v) {

		cardNumber = ((EditText) findViewById(R.id.card_number_without_login_edit))
				.getText().toString();
		// Removes the dashes the watcher inserted before the card is validated.
		cardNumber = cardNumber.replaceAll("\\D", "");
		if (!Validation.isValidCard(cardNumber)) {
			CustomBuilder alert = new CustomBuilder(this,
					getString(R.string.badCardNumber));
			alert.create().show();
		} else {

			Intent i = new Intent(BillCodeActivity.this, CaptureActivity.class);
			startActivityForResult(i, BARCODE_SCANNER);
		}
	}

	/**
	 * Validates the card, then builds EBillPayment from the typed codes; its isValid result picks
	 * one of three error alerts or, on success, the hand-off to BillShowActivity.
	 */
	public void nextWithoutLoginClick(View v) {

		EditText billCodeEdit = (EditText) findViewById(R.id.bill_code_without_login_edit);
		String billCode = billCodeEdit.getText().toString();
		EditText paymentCodeEdit = (EditText) findViewById(R.id.payment_code_without_login_edit);
		String paymentCode = paymentCodeEdit.getText().toString();
		cardNumber = ((EditText) findViewById(R.id.card_number_without_login_edit))
				.getText().toString();
		cardNumber = cardNumber.replaceAll("\\D", "");
		if (!Validation.isValidCard(cardNumber)) {
			CustomBuilder alert = new CustomBuilder(this,
					getString(R.string.badCardNumber));
			alert.create().show();
		} else {

			EBillPayment ePayment = new EBillPayment(billCode, paymentCode);

			int validRes = ePayment.isValid();
			if (validRes == EBillPayment.INVALID_BILL_CODE) {
				CustomBuilder alert = new CustomBuilder(this,
						getString(R.string.invalid_bill_code));
				alert.create().show();
			} else if (validRes == EBillPayment.INVALID_PAYMENT_CODE) {
				CustomBuilder alert = new CustomBuilder(this,
						getString(R.string.invalid_payment_code));
				alert.create().show();
			} else if (validRes == EBillPayment.INVALID_EXTENDED_FORMAT) {
				CustomBuilder alert = new CustomBuilder(this,
						getString(R.string.invalid_bill));
				alert.create().show();
			} else {

				// Amount and service code are taken from the EBillPayment built from the two
				// codes; the user enters neither.
				String amount = String.valueOf(ePayment.getAmount());

				String serviceType = ePayment.getServiceCode();
				Intent intent = new Intent(this, BillShowActivity.class);
				intent.putExtra("card", cardNumber);
				intent.putExtra("amount", amount);
				// BillShowActivity reads "type" with getInt, so the service code is parsed to an
				// int here; a non-numeric code throws NumberFormatException.
				intent.putExtra("type", Integer.parseInt(serviceType));
				intent.putExtra("billCode", billCode);
				intent.putExtra("payCode", paymentCode);
				startActivity(intent);
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Other request codes and cancelled scans are ignored, leaving the screen as it was.
			if (requestCode == BARCODE_SCANNER && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String barcodeFromCaptureActivity = bundle.getString("BARCODE");
			String billCode;
			String paymentCode;
			// The first 13 digits of the barcode are the bill code, the rest the payment code
			try {
				// A barcode shorter than 13 characters makes substring throw, and billCode becomes
				// empty.
				billCode = barcodeFromCaptureActivity.substring(0, 13);
				// Round-tripping through Long drops leading zeros, e.g. "0000012345678" becomes
				// "12345678"; a non-numeric part also lands in the catch.
				billCode=String.valueOf(Long.parseLong(billCode));
				Log.e("eeeeeee",billCode);
			} catch (Exception e) {
				billCode = "";
			}
			try {
				// The payment code is everything from position 13 on, stripped of leading zeros
				// the same way; it has its own try so one bad part does not blank the other.
				paymentCode = barcodeFromCaptureActivity.substring(13);
				paymentCode=String.valueOf(Long.parseLong(paymentCode));
				Log.e("eeeeeee",paymentCode);
			} catch (Exception e) {
				paymentCode = "";
			}
			
			// From here the flow matches nextWithoutLoginClick, except the card is not read from
			// the field again.
			EBillPayment ePayment = new EBillPayment(billCode, paymentCode);

			int validRes = ePayment.isValid();
			if (validRes == EBillPayment.INVALID_BILL_CODE) {
				CustomBuilder alert = new CustomBuilder(this,
						getString(R.string.invalid_bill_code));
				alert.create().show();
			} else if (validRes == EBillPayment.INVALID_PAYMENT_CODE) {
				CustomBuilder alert = new CustomBuilder(this,
						getString(R.string.invalid_payment_code));
				alert.create().show();
			} else if (validRes == EBillPayment.INVALID_EXTENDED_FORMAT) {
				CustomBuilder alert = new CustomBuilder(this,
						getString(R.string.invalid_bill));
				alert.create().show();
			} else {

				String amount = String.valueOf(ePayment.getAmount());

				String serviceType = ePayment.getServiceCode();
				Intent intent = new Intent(this, BillShowActivity.class);
				// cardNumber was validated and stored by barCodeWithoutLoginClick before the
				// scanner opened.
				intent.putExtra("card", cardNumber);
				intent.putExtra("amount", amount);
				intent.putExtra("type", Integer.parseInt(serviceType));
				intent.putExtra("billCode", billCode);
				intent.putExtra("payCode", paymentCode);
				startActivity(intent);
			}

		}
	}
}
