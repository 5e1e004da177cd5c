/*
 * Collects the card PIN, CVV2 and expiry for a bill already confirmed in BillShowActivity, then
 * either sends the payment or hands off to a tariff screen. onCreate copies the card, type, amount
 * and both codes from the intent extras. nextClick checks PIN, CVV2, year and month in turn and
 * stops at the first failure with an alert. If the tariff found under "U" is missing, empty or
 * "0", the payment is recorded locally and sent through ConnectionManager; otherwise the data goes
 * to CardBillTariffActivity.
 */
package com.lorredex.mbs.saman.activity.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.SelectOperationActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillTariffActivity;
import com.lorredex.mbs.saman.command.BillPaymentWithoutLoginCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.NumberPicker;
import com.lorredex.ui.widget.PassEditText;
import com.lorredex.ui.widget.TextView;

public class BillPinActivity extends Activity {

	/**
	 * Amount travels as a string while type is an int, matching the extras BillShowActivity puts.
	 */
	private String amount;
	private String cardNumber;
	private int type;
	private String billCode;
	private String payCode;
	TextView txtCardNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_code_pin_without_login);
		cardNumber = getIntent().getExtras().getString("card");
		type = getIntent().getExtras().getInt("type");
		amount = getIntent().getExtras().getString("amount");
		billCode = getIntent().getExtras().getString("billCode");
		payCode = getIntent().getExtras().getString("payCode");
		txtCardNumber = (TextView) findViewById(R.id.card_number_without_login);

		txtCardNumber.setText(Utility.addDash(cardNumber));
	}

	public void nextClick(View view) {
		PassEditText editPassword = (PassEditText) findViewById(R.id.card_pin_pass_without_login);
		String password = editPassword.getText().toString();
		if (!Validation.isValidPIN(password)) {
			CustomBuilder alert = new CustomBuilder(this,
					getString(R.string.badCardPin));
			alert.create().show();
		} else {

			PassEditText cvvCode = (PassEditText) findViewById(R.id.card_pin_cvv2_without_login);
			String cvv = cvvCode.getText().toString();

			if (!Validation.isValidCVV2(cvv)) {
				CustomBuilder alert = new CustomBuilder(this,
						getString(R.string.bad_cvv));
				alert.create().show();
			} else {
				NumberPicker expirationYearPicker = (NumberPicker) findViewById(R.id.card_pin_expiration_date_year);
				NumberPicker expirationMonthPicker = (NumberPicker) findViewById(R.id.card_pin_expiration_date_month);
				// The picker value becomes text so the string validated here is the same one the
				// command receives.
				String year = String.valueOf(expirationYearPicker.getCurrent());

				if (!Validation.isValidYear(year)) {

					CustomBuilder alert = new CustomBuilder(this,
							getString(R.string.bad_year));
					alert.create().show();

				} else {

					String month = String.valueOf(expirationMonthPicker
							.getCurrent());

					// Pads single-digit months, e.g. 3 becomes "03", before isValidMonth and the
					// command see the value.
					if (month.length() == 1) {
						month = "0" + month;
					}
					if (!Validation.isValidMonth(month)) {
						CustomBuilder alert = new CustomBuilder(this,
								getString(R.string.bad_month));
						alert.create().show();
					} else {
						SamanDAO samanDAO = SamanDAOImpl
								.getInstance(BillPinActivity.this);
						Tariff tariff = samanDAO.findTariff("U");
						if (tariff == null || tariff.getAmount().equals("")
								|| tariff.getAmount().equals("0")) {
							BillPaymentWithoutLoginCommand payBillCommand = new BillPaymentWithoutLoginCommand(
									cardNumber, payCode, billCode,
									password, cvv, year, month,
									BillPinActivity.this);

							// A record with status "2", keyed by the command's session ID, is
							// passed to updateBillWithoutLogin before the request is sent;
							// BillResultActivity shows any status other than "1" or "0" as
							// pending.
							BillWithoutLogin bill = new BillWithoutLogin();
							bill.setAmount(amount);
							bill.setBillCode(billCode);
							bill.setCard(cardNumber);
							bill.setStatus("2");
							bill.setId(payBillCommand.getSessionID());
							bill.setType(String.valueOf(type));
							bill.setPayCode(payCode);
							samanDAO.updateBillWithoutLogin(bill);
							// The message is built only after the record is stored, and the shared
							// session ID links the two.
							String messageToSend = payBillCommand
									.createCommand(BillPinActivity.this);
							ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
							ConnectionManager connectionManager = ConnectionManager
									.getInstance(progressBar,
											BillPinActivity.this);
							// Nothing in this class handles the server's reply.
							connectionManager.sendRequest(messageToSend,
									BillPinActivity.this);
						} else {
							Intent billIntent = new Intent(
									BillPinActivity.this,
									CardBillTariffActivity.class);
							billIntent.putExtra("card", cardNumber);
							billIntent.putExtra("pin", password);
							billIntent.putExtra("billCode", billCode);
							billIntent.putExtra("payCode", payCode);
							// Type goes out as a string here, unlike the int extra this activity
							// received.
							billIntent.putExtra("type", String.valueOf(type));
							billIntent.putExtra("amount", amount);
							startActivity(billIntent);
						}
					}
				}

			}
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing SelectOperationActivity,
	 * dropping the payment screens from the back stack.
	 */
	public void backClick(View view) {
		Intent intent = new Intent(BillPinActivity.this,
				SelectOperationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
