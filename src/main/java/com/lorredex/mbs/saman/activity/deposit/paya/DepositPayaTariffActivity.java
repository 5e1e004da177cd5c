/*
 * Shows the tariff amount for a Paya transfer before it is sent. It extends TariffActivity, reads
 * the deposit, destination sheba, amount and name from the intent, and shows the tariff from the
 * DAO with commas. sendClick then stores a pending Paya record and sends the request, as the
 * no-tariff path in DepositPayaShowActivity does.
 */
package com.lorredex.mbs.saman.activity.deposit.paya;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.DepositPayaCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositPayaTariffActivity extends TariffActivity {

	private String deposit;
	private String destShaba;
	private String amount;
	private String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These extras use the keys DepositPayaShowActivity sets, including "destShaba" rather
		// than "shaba".
		deposit = getIntent().getExtras().getString("deposit");
		amount = getIntent().getExtras().getString("amount");
		destShaba = getIntent().getExtras().getString("destShaba");
		name = getIntent().getExtras().getString("name");
		// The tariff is read again rather than passed in. DepositPayaShowActivity opens this
		// screen only after the same lookup returned a record with an amount that is neither empty
		// nor "0".
		String tariffAmount = SamanDAOImpl.getInstance(this).findTariff("").getAmount();
		TextView titleTariff = (TextView)findViewById(R.id.tariff_title_id);
		// The shared tariff layout's title is replaced with the balance string for this flow.
		titleTariff.setText(getString(R.string.balance));
		TextView amountTariff = (TextView)findViewById(R.id.tariff_amount);
		amountTariff.setText(Utility.addComma(tariffAmount));

	}

	public void sendClick(View view){
		// Builds the same command as the no-tariff path, from the same four values, and stores the
		// same pending record, keyed by its session id, for the result screens' findPaya.
		DepositPayaCommand command = new DepositPayaCommand(deposit, destShaba, amount, name, this);
		Paya paya = new Paya();
		paya.setId(command.getSessionID());
		paya.setStatus("2");
		paya.setDstNumber(destShaba);
		paya.setName(name);
		paya.setAmount(amount);
		paya.setNumber(deposit);
		// The record is saved before the command text is created and sent, so the result screens
		// can find it when the response comes back.
		SamanDAOImpl.getInstance(this).updatePaya(paya);
		String message = command.createCommand(this);
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager	= ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(message,this);
	}
}
