/*
 * Shows the fee for a transfer before it is sent, relying on TariffActivity's onCreate to set the
 * layout that holds the views found here. The source account, the digits-only amount and the
 * hyphen-joined destination arrive as extras from DepositFundAmountActivity. They are kept in
 * fields until sendClick builds the same DepositFundCommand that the amount screen sends when no
 * fee applies.
 */
package com.lorredex.mbs.saman.activity.deposit.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.DepositFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositFundTariffActivity extends TariffActivity{
	private String deposit;
	private String amount;
	private String destDeposit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deposit = getIntent().getExtras().getString("deposit");
		amount = getIntent().getExtras().getString("amount");
		destDeposit = getIntent().getExtras().getString("destdeposit");
		
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		// Reads the tariff again with the same key "f" that the amount screen checked before
		// opening this screen.
		Tariff tariff = samanDAO.findTariff("f");
		
		String tariffAmount = tariff.getAmount();
		
		TextView headerTextView = (TextView) findViewById(R.id.tariff_title_id);
		headerTextView.setText(getString(R.string.fund_transfer));
	
		TextView tariffTextView = (TextView) findViewById(R.id.tariff_amount);
		tariffTextView.setText(Utility.addComma(tariffAmount));
		
	}



	public void sendClick(View view) {
		
		DepositFundCommand depositFundCommand = new DepositFundCommand(deposit ,destDeposit ,amount ,this);
		String messageToSend = depositFundCommand.createCommand(this);
	
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}

}
