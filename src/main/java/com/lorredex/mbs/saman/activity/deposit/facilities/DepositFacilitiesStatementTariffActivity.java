/*
 * Tariff confirmation step for a deposit statement request, built on TariffActivity. onCreate
 * reads the deposit number from the intent, looks up the tariff stored under key "s" in SamanDAO,
 * and shows its amount, comma-grouped, under the balance title. sendClick then sends a
 * DepositStatementCommand for that deposit through ConnectionManager, so it relies on onCreate
 * having set the deposit field.
 */
package com.lorredex.mbs.saman.activity.deposit.facilities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.DepositStatementCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositFacilitiesStatementTariffActivity 
		extends TariffActivity {
	
	private String deposit;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// This class sets no layout of its own, so the title and amount views below are found in
		// whatever super.onCreate set up.
		super.onCreate(savedInstanceState);
		
		// This deposit number is used later by sendClick; the intent must carry a "deposit" extra.
		deposit = getIntent().getExtras().getString("deposit");
		//get tariff from database
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		//fill the fields
		String tariffAmount = (samanDAO.findTariff("s")).getAmount() ;
		TextView headerTextView = (TextView) findViewById(R.id.tariff_title_id); 
		headerTextView.setText(getString(R.string.balance)); 
		TextView tariffTextView = (TextView) findViewById(R.id.tariff_amount);
		tariffTextView.setText(Utility.addComma(tariffAmount));
	}

	public void sendClick(View view){
		// Logs the deposit number at error level each time a request is sent.
		Log.e("DepositFacilitiesStatementTariffActivity", deposit);
		DepositStatementCommand statementCommand = new DepositStatementCommand(deposit, this);
		String messageToSend = statementCommand.createCommand(this);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		// The progress bar found in this activity's layout is handed to the shared
		// ConnectionManager together with the request.
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}
}
