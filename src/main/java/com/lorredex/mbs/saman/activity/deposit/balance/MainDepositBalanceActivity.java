/*
 * Lets the user pick a deposit for a balance enquiry, using the list built by ListDepositActivity.
 * A tap either sends the enquiry straight away or, when a fee is stored, first opens
 * DepositBalanceTariffActivity with the chosen deposit number.
 */
package com.lorredex.mbs.saman.activity.deposit.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.deposit.ListDepositActivity;
import com.lorredex.mbs.saman.command.DepositBalanceCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class MainDepositBalanceActivity extends ListDepositActivity {

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
		
	public void buttonClick(View view) {
		// The tag is the deposit number that the list adapter put on the tapped row layout.
		String deposit = view.getTag().toString();

		Tariff tariff = SamanDAOImpl.getInstance(this).findTariff("b");
		// The null check must come first so getAmount() is never called on a missing tariff. A
		// tariff of "", "0" or none counts as free and is sent at once; an amount such as "500"
		// goes to the tariff screen.
		if( tariff == null || tariff.getAmount().equals("") || tariff.getAmount().equals("0")){
			DepositBalanceCommand balanceCommand = new DepositBalanceCommand(deposit, this);
			String messageToSend =  balanceCommand.createCommand(this);
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
			ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
			connectionManager.sendRequest(messageToSend, this);
		}
		else{
			Intent intent = new Intent(this, DepositBalanceTariffActivity.class);
			intent.putExtra("deposit", deposit);
			startActivity(intent);
		}
		
	}
	
}
