/*
 * Shows the fee for a card statement and sends the statement request only when the user confirms.
 * The PIN and card number arrive as "pin" and "card" extras from CardStatementPinActivity. They
 * are kept in fields until sendClick builds CardStatementCommand and hands it to
 * ConnectionManager, the same path the PIN screen takes when there is no fee.
 */
package com.lorredex.mbs.saman.activity.card.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.CardStatementCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardStatementTariffActivity extends TariffActivity
{
	private String	cardNumber;
	private String	pin;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		pin = getIntent().getExtras().getString("pin");
		cardNumber = getIntent().getExtras().getString("card");
		
		// There is no null check on the tariff, so this screen relies on the PIN screen having
		// found a non-null "S" tariff with a nonzero amount before opening it.
		String tariffAmount = SamanDAOImpl.getInstance(this).findTariff("S").getAmount();
		
		TextView headerTextView = (TextView) findViewById(R.id.tariff_title_id);
		headerTextView.setText(getString(R.string.statement));
		
		TextView tariffTextView = (TextView) findViewById(R.id.tariff_amount);
		tariffTextView.setText(Utility.addComma(tariffAmount));
	}
	
	@Override
	public void backClick(View view)
	{
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	public void sendClick(View view)
	{
		CardStatementCommand statementCommand = new CardStatementCommand(cardNumber, pin, this);
		String messageToSend = statementCommand.createCommand(this);
		
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}
}
