/*
 * Shows a transfer's details and tracking value from the Fund parcel in the "fund" extra, and lets
 * the user request its current state. The fund is kept in a field so trackClick can build a
 * TrackRequestCommand from its track value and id. trackClick sends that command through
 * ConnectionManager with this screen's progress bar. backClick clears back to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.TrackRequestCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositFundResultTrackActivity extends Activity{
	
	/**
	 * Set only in onCreate and read by trackClick, so a click depends on onCreate having stored
	 * the parcel.
	 */
	Fund fund;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_fund_result_track);
		fund = getIntent().getExtras().getParcelable("fund");
		((TextView)findViewById(R.id.deposit_fund_result_track_deposit)).setText(fund.getNumber());
		((TextView)findViewById(R.id.deposit_fund_result_track_dest)).setText(fund.getDstNumber());
		((TextView)findViewById(R.id.deposit_fund_result_track_amount)).setText(Utility.addComma(fund.getAmount()));
		((TextView)findViewById(R.id.deposit_fund_result_track_name)).setText(fund.getName());
		((TextView)findViewById(R.id.deposit_fund_result_track_date)).setText(fund.getDate());
		((TextView)findViewById(R.id.deposit_fund_result_track_track)).setText(fund.getTrack());
	
	}

	
	public void trackClick(View view) {
		//progressbar
		//send packet
		TrackRequestCommand trackRequestCommand = new TrackRequestCommand(fund.getTrack(),fund.getId(),this);
		String messageToSend = trackRequestCommand.createCommand(this);
	
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}
	
	
	public void backClick(View view) {
		Intent intent = new Intent(this,DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	
	}
	

}
