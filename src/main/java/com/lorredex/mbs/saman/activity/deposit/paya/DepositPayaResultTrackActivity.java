/*
 * Shows the details of an earlier Paya transfer and lets the user ask for its current status.
 * onCreate fills the fields from a Paya passed in the intent and keeps that record in a field.
 * trackClick builds a tracking request from the record's tracking value and id, then sends it
 * through ConnectionManager while the dashboard progress bar is shown. Back returns to the
 * dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.paya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.TrackRequestCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositPayaResultTrackActivity extends Activity{
	/**
	 * Set in onCreate and read again by trackClick, so trackClick depends on onCreate having run.
	 */
	private Paya paya;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_paya_result_track);
		paya = getIntent().getExtras().getParcelable("paya");
		TextView depositText = (TextView)findViewById(R.id.deposit_paya_result_track_deposit);
		depositText.setText(paya.getNumber());
		TextView destText = (TextView)findViewById(R.id.deposit_paya_result_track_dest);
		destText.setText("IR"+paya.getDstNumber());
		TextView amountText = (TextView)findViewById(R.id.deposit_paya_result_track_amount);
		amountText.setText(Utility.addComma(paya.getAmount()));
		// Date and tracking are optional. When either is null, its field keeps the layout's text
		// instead of being cleared.
		if(paya.getDate()!=null)
		{
			TextView dateText = (TextView)findViewById(R.id.deposit_paya_result_track_date);
			dateText.setText(paya.getDate());
		}
		TextView nameText = (TextView)findViewById(R.id.deposit_paya_result_track_name);
		nameText.setText(paya.getName());
		if(paya.getTrack()!=null)
		{
			TextView trackText = (TextView)findViewById(R.id.deposit_paya_result_track_track);
			trackText.setText(paya.getTrack());
		}
	}
	public void trackClick(View view){
		// Both the tracking value and the record id go into the request. The tracking value may be
		// null here, because onCreate treats it as optional.
		TrackRequestCommand command = new TrackRequestCommand(paya.getTrack(),paya.getId(),this);
		String message = command.createCommand(this);
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.dashboard_progressbar);
		// The progress bar is handed to the connection manager together with this activity. This
		// method only sends the request; it does not read the reply.
		ConnectionManager connectionManager	= ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(message,this);
	}
	public void backClick(View view){
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
