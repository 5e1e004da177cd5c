/*
 * Confirms a validated bill before payment, then either sends it or routes through the tariff
 * screen. onCreate copies card, PIN, codes, the amount string and the int type from the intent
 * into fields and shows the type, icon and amount. sendClick looks up the tariff stored under "U":
 * when there is none, or its amount is empty or "0", it records a pending Bill through SamanDAO
 * and sends a CardPayBillCommand; otherwise it passes the same data on to CardBillTariffActivity.
 */
package com.lorredex.mbs.saman.activity.card.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.CardPayBillCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Bill;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardBillShowActivity extends Activity {

	private String cardNumber;
	private int type;
	private String amount;
	private String billCode;
	private String payCode;
	private String pin;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_code_show);

		cardNumber = getIntent().getExtras().getString("card");
		// The type arrives as an int because CardBillCodeActivity parses the service code before
		// putting it; getInt gives 0 when the key is absent, and 0 falls to the default case.
		type = getIntent().getExtras().getInt("type");
		amount = getIntent().getExtras().getString("amount");
		billCode = getIntent().getExtras().getString("billCode");
		payCode = getIntent().getExtras().getString("payCode");
		pin = getIntent().getExtras().getString("pin");

		TextView cardPinNumberTextView = (TextView) findViewById(R.id.bill_code_show_card);
		cardPinNumberTextView.setText(Utility.addDash(cardNumber));

		int resTextId;
		int resImgId;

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
				break;

		}

		if (resImgId != 0) {
			ImageView billImageView = (ImageView) findViewById(R.id.bill_code_show_image);
			billImageView.setImageResource(resImgId);
		}

		TextView billTypeTextView = (TextView) findViewById(R.id.bill_code_show_type);
		billTypeTextView.setText(getString(resTextId));

		TextView billAmountTextView = (TextView) findViewById(R.id.bill_code_show_amount);
		billAmountTextView.setText(Utility.addComma(amount));

	}

	public void backClick(View view) {
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void sendClick(View view) {

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);

		Tariff tariff = samanDAO.findTariff("U");

		// The null check comes first, so the amount is read only from an existing tariff; a tariff
		// with an empty or "0" amount counts as no fee and skips the tariff screen.
		if (tariff == null || tariff.getAmount().equals("") || tariff.getAmount().equals("0")) {

			CardPayBillCommand cardPayBillCommand = new CardPayBillCommand(cardNumber, payCode, billCode, pin, this);

			// The bill is saved with status "2" before the request goes out, and its id is the
			// command's session id, so the stored record and the outgoing command share one
			// session id.
			Bill bill = new Bill();
			bill.setAmount(amount);
			bill.setBillCode(billCode);
			bill.setCard(cardNumber);
			bill.setStatus("2");
			bill.setId(cardPayBillCommand.getSessionID());
			bill.setType(String.valueOf(type));
			bill.setPayCode(payCode);
			samanDAO.updateBill(bill);

			String messageToSend = cardPayBillCommand.createCommand(this);
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
			ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
			connectionManager.sendRequest(messageToSend, this);

		} else {

			Intent billIntent = new Intent(this, CardBillTariffActivity.class);
			billIntent.putExtra("card", cardNumber);
			billIntent.putExtra("pin", pin);
			billIntent.putExtra("billCode", billCode);
			billIntent.putExtra("payCode", payCode);
			// The type is turned back into a String here because CardBillTariffActivity reads it
			// with getString.
			billIntent.putExtra("type", String.valueOf(type));
			billIntent.putExtra("amount", amount);
			startActivity(billIntent);
		}
	}
}
