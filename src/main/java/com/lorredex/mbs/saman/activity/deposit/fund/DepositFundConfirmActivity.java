/*
 * Shows the details of a pending transfer held in a Fund parcel and lets the user confirm or
 * abandon it. The Fund from the "fund" extra is kept in a field that both click handlers use.
 * sendClick builds a DepositConfirmFundCommand from the fund's id, number and track value and
 * sends it through ConnectionManager. backClick instead sets the fund's status to "0", saves it
 * through the DAO and returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.DepositConfirmFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositFundConfirmActivity extends Activity{
	private Fund fund;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_fund_confirm);
		fund = getIntent().getExtras().getParcelable("fund");
		TextView depositTextView = (TextView)findViewById(R.id.deposit_fund_confirm_deposit);
		depositTextView.setText(fund.getNumber());
		TextView destTextView = (TextView)findViewById(R.id.deposit_fund_confirm_dest);
		destTextView.setText(fund.getDstNumber());
		((TextView)findViewById(R.id.deposit_fund_confirm_amount)).setText(Utility.addComma(fund.getAmount()));
		((TextView)findViewById(R.id.deposit_fund_confirm_name)).setText(fund.getName());
		((TextView)findViewById(R.id.deposit_fund_confirm_date)).setText(fund.getDate());
	}


	
	public void sendClick(View view) {
		//progressbar
		//send packet
		DepositConfirmFundCommand depositConfirmFundCommand = new DepositConfirmFundCommand(
				fund.getId(),fund.getNumber() , fund.getTrack(),"12345",this);
		String messageToSend = depositConfirmFundCommand.createCommand(this);
	
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}   
	
	public void backClick(View view) {
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		// "0" is the status DepositFundResultActivity shows as a failed transfer. It is saved
		// before the dashboard opens.
		fund.setStatus("0");
		samanDAO.updateDepositFund(fund);
		
		Intent intent = new Intent(this,DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	
	}
	

}
