/*
 * Collects and checks the card PIN for a statement request on the card chosen earlier, then either
 * opens a fee confirmation screen or sends the request at once. When a nonzero "S" tariff exists,
 * the PIN and the inherited card number go as "pin" and "card" extras to
 * CardStatementTariffActivity, which builds and sends the same command after the user accepts the
 * fee. Otherwise CardStatementCommand is built here and handed to ConnectionManager with the
 * dashboard progress bar.
 */
package com.lorredex.mbs.saman.activity.card.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.card.CardPinActivity;
import com.lorredex.mbs.saman.command.CardStatementCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;

public class CardStatementPinActivity extends CardPinActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the inherited title view can be retitled for statements on
		// the shared PIN layout.
		cardPinTitleTextView.setText(getString(R.string.statement));
	}
	
	public void nextClick(View view)
	{
		PassEditText passEditText = (PassEditText) findViewById(R.id.card_pin_pass);
		String password = passEditText.getText().toString();
		if (!Validation.isValidPIN(password))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.badCardPin));
			customBuilder.create().show();
		}
		else
		{
			Tariff tariff = SamanDAOImpl.getInstance(this).findTariff("S");
			// An empty or "0" amount counts as no fee: for example, an amount of "0" skips the
			// tariff screen and sends the request directly, while "5000" opens the tariff screen.
			if (tariff != null && !tariff.getAmount().equals("") && !tariff.getAmount().equals("0"))
			{
				Intent intent = new Intent(this, CardStatementTariffActivity.class);
				intent.putExtra("pin", password);
				intent.putExtra("card", cardNumber);
				startActivity(intent);
			}
			else
			{
				CardStatementCommand statementCommand = new CardStatementCommand(cardNumber, password, this);
				String messageToSend = statementCommand.createCommand(this);
				
				ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
				
				ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
				connectionManager.sendRequest(messageToSend, this);
			}
		}
	}
	
	public void backClick(View view)
	{
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
