/*
 * Confirmation screen for a Paya transfer. It shows the source deposit, amount, bank name,
 * recipient and "IR" sheba received from DepositPayaAmountActivity. On send it looks up a tariff.
 * With no usable tariff amount, it stores a pending Paya record keyed by the command's session id
 * and sends the request at once. Otherwise it passes the same four values to
 * DepositPayaTariffActivity, which does the store and send after showing the charge.
 */
package com.lorredex.mbs.saman.activity.deposit.paya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.DepositPayaCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositPayaShowActivity extends Activity {
	/**
	 * These four values are set from the intent in onCreate and read again by sendClick. Each
	 * holds plain text: the amount is digits only and the sheba has no "IR".
	 */
	String deposit;
	String amount;
	String shaba;
	String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_paya_show);
		deposit = getIntent().getExtras().getString("deposit");
		amount = getIntent().getExtras().getString("amount");
		shaba = getIntent().getExtras().getString("shaba");
		name = getIntent().getExtras().getString("name");

		TextView depositText = (TextView)findViewById(R.id.deposit_paya_show_deposit);
		depositText.setText(deposit);
		TextView amountText = (TextView)findViewById(R.id.deposit_paya_show_amount);
		// Commas are added only for display; sendClick forwards the raw digit string.
		amountText.setText(Utility.addComma(amount));
		TextView bankText = (TextView)findViewById(R.id.deposit_paya_show_bank);
		// Utility.shabaBankName returns a string resource id, which is turned into text here.
		bankText.setText(getResources().getString(Utility.shabaBankName(shaba)));
		TextView nameText = (TextView)findViewById(R.id.deposit_paya_show_name);
		nameText.setText(name);
		TextView shabaText = (TextView)findViewById(R.id.deposit_paya_show_shaba);
		shabaText.setText("IR"+shaba);

	}

	public void backClick(View view){
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void sendClick(View view){
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		Tariff tariff = samanDAO.findTariff("");
		// No tariff to show: store the pending transfer and send it right away
		if(tariff==null||tariff.getAmount().equals("")||tariff.getAmount().equals("0")){
			// The command is built first because its session id becomes the stored record's id.
			// That id is how the result screens later find the record with findPaya.
			DepositPayaCommand command = new DepositPayaCommand(deposit, shaba, amount, name, this);
			Paya paya = new Paya();
			paya.setId(command.getSessionID());
			// A status that is neither "1" nor "0" makes DepositPayaResultActivity show the
			// pending state until a real status replaces it.
			paya.setStatus("2");
			paya.setDstNumber(shaba);
			paya.setName(name);
			paya.setAmount(amount);
			paya.setNumber(deposit);
			// The record is written before the request goes out, so it already exists when the
			// response arrives.
			samanDAO.updatePaya(paya);
			String message = command.createCommand(this);
			ProgressBar progressBar = (ProgressBar)findViewById(R.id.dashboard_progressbar);
			ConnectionManager connectionManager	= ConnectionManager.getInstance(progressBar, this);
			connectionManager.sendRequest(message,this);
		}else{
			Intent intent = new Intent(this, DepositPayaTariffActivity.class);
			intent.putExtra("deposit", deposit);
			// The key changes from "shaba" to "destShaba" here, because that is the key
			// DepositPayaTariffActivity reads.
			intent.putExtra("destShaba", shaba);
			intent.putExtra("amount", amount);
			intent.putExtra("name", name);
			startActivity(intent);
		}
	}
}
