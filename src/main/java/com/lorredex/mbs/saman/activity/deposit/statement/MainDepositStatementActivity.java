/*
 * Deposit list screen for statements. A tap on a deposit either opens the fee confirmation screen
 * or sends the statement request at once, depending on the stored tariff for key "s".
 */
package com.lorredex.mbs.saman.activity.deposit.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.deposit.ListDepositActivity;
import com.lorredex.mbs.saman.command.DepositStatementCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class MainDepositStatementActivity extends ListDepositActivity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);
	}
	
	@Override
	public void buttonClick(View view) {
		// The tapped view's tag supplies the deposit number; a view with no tag would throw here.
		String deposit =  view.getTag().toString();
                
        SamanDAO samanDao = SamanDAOImpl.getInstance(this);
        Tariff tariff = samanDao.findTariff("s");
        Intent intent = null;
        // The fee screen is used only when a tariff exists and its amount is neither "" nor "0".
        // For example, an amount of "0" or no tariff row takes the else branch and sends directly,
        // while "5000" opens DepositStatementTariffActivity. A tariff whose amount is null would
        // throw on equals.
        if (tariff != null && !tariff.getAmount().equals("") && !tariff.getAmount().equals("0")) {
        	intent = new Intent(this, DepositStatementTariffActivity.class);
        	intent.putExtra("deposit", deposit);
        	startActivity(intent);
		}else{
			// Same command-and-send sequence as DepositStatementTariffActivity.sendClick, run
			// without a confirmation step.
			DepositStatementCommand depositStatementCommand = new DepositStatementCommand(deposit, this);
			String messageToSend = depositStatementCommand.createCommand(this);
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
    		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);    	           	
			connectionManager.sendRequest(messageToSend, this);
		}
	}
}
