/*
 * Confirmation screen, built on TariffActivity, shown before a statement request when that service
 * carries a fee. It shows the fee stored under tariff key "s", and on send it builds a
 * DepositStatementCommand for the deposit passed in and hands the message to ConnectionManager.
 */
package com.lorredex.mbs.saman.activity.deposit.statement;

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
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositStatementTariffActivity extends TariffActivity {

	/**
	 * Set from the "deposit" extra in onCreate and read again by sendClick, so onCreate must run
	 * first.
	 */
	private String deposit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class is called first because the tariff views looked up below are found with
        // findViewById on the content it sets up.
        super.onCreate(savedInstanceState);
        deposit = getIntent().getExtras().getString("deposit");

        SamanDAO samanDao = SamanDAOImpl.getInstance(this);
        // The same key "s" is used by MainDepositStatementActivity, which opens this screen only
        // when this lookup is non-null with an amount other than "" or "0". A null result would
        // throw on getAmount().
        Tariff tariff = samanDao.findTariff("s");
        String amount = tariff.getAmount();
        TextView name = (TextView) findViewById(R.id.tariff_title_id);
        name.setText(getString(R.string.statement));
        TextView amountTextView = (TextView) findViewById(R.id.tariff_amount);
        amountTextView.setText(Utility.addComma(amount));
    }
	
	public void sendClick(View view) {
		Log.e("DepositStatementTariffActivity", deposit);
        DepositStatementCommand depositStatementCommand = new DepositStatementCommand(deposit, this);
        // The command is built from the deposit number and this context. It is then sent through
        // the shared ConnectionManager, which is given the progress bar to show while the request
        // runs.
        String messageToSend = depositStatementCommand.createCommand(this);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
        ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);    	           	
        connectionManager.sendRequest(messageToSend, this);
	}
}
