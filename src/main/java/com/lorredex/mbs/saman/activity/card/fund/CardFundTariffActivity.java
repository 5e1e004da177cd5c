/*
 * Shows the fee for a card fund transfer before the transfer is sent. The views are looked up
 * right after super.onCreate with no setContentView here, so the layout holding tariff_title_id
 * and tariff_amount comes from TariffActivity. onCreate reads the fee from the local DAO and keeps
 * the source card, destination card and amount from the intent extras. sendClick builds a
 * CardFundCommand from those three kept values and sends it through ConnectionManager. backClick
 * replaces the base behaviour and returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.CardFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardFundTariffActivity extends TariffActivity {

	private String amount;
	private String dstCard;
	private String cardNumber;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fee shown is the stored tariff with key "F", formatted by Utility.addComma.
		final String price = SamanDAOImpl.getInstance(this).findTariff("F").getAmount();

		final TextView title = (TextView) findViewById(R.id.tariff_title_id);
		title.setText(getString(R.string.fund_transfer));

		final TextView tAmount = (TextView) findViewById(R.id.tariff_amount);
		tAmount.setText(Utility.addComma(price));

		// The extra keys "destCard", "amount" and "card" must match the ones used by the screen
		// that starts this activity, or these fields stay null.
		dstCard = getIntent().getExtras().getString("destCard");
		amount = getIntent().getExtras().getString("amount");
		cardNumber = getIntent().getExtras().getString("card");

	}

	@Override
	public void backClick(final View v) {
		final Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void sendClick(final View v) {
		// The arguments go in the order source card, destination card, amount, exactly as they
		// were read in onCreate.
		final CardFundCommand command = new CardFundCommand(cardNumber, dstCard, amount, this);
		final String message = command.createCommand(CardFundTariffActivity.this);
		final ProgressBar prg = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		final ConnectionManager manager = ConnectionManager.getInstance(prg, CardFundTariffActivity.this);
		manager.sendRequest(message, CardFundTariffActivity.this);
	}

}
