/*
 * Shows the fee stored under key "b" before a balance enquiry and sends the enquiry when the user
 * confirms. The deposit number arrives as an Intent extra, and sendClick builds the same command
 * and sends it the same way as the no-fee path in MainDepositBalanceActivity.
 */
package com.lorredex.mbs.saman.activity.deposit.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.DepositBalanceCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositBalanceTariffActivity extends TariffActivity {

	private String deposit;
	
	public void onCreate(Bundle savedInstanceState) {
		// No layout is set in this class, so the views looked up below must come from whatever
		// super.onCreate installs.
		super.onCreate(savedInstanceState);
		
		// Set by MainDepositBalanceActivity; it is kept in a field because sendClick runs later
		// and needs it.
		deposit = getIntent().getExtras().getString("deposit");
		
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		// The only caller shown opens this screen only when this tariff exists and is neither ""
		// nor "0", so getAmount() below is non-null on that path.
		Tariff tariff = samanDAO.findTariff("b");
		
		TextView headerTextView = (TextView) findViewById(R.id.tariff_title_id);
		headerTextView.setText(this.getString(R.string.balance));
		TextView tariffTextView = (TextView) findViewById(R.id.tariff_amount);
		tariffTextView.setText(Utility.addComma(tariff.getAmount()));
		
	}

	public void sendClick(View view) {
		
		DepositBalanceCommand balanceCommand = new DepositBalanceCommand(deposit, this);
		String messageToSend =  balanceCommand.createCommand(this);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}

	

}
