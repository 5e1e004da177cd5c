/*
 * Shows a finished card fund transfer, read from the "fund" parcelable extra, and lets the user
 * ask the server for its current status. onCreate fills read-only text views from that Fund and
 * keeps it in the fund field. trackClick turns the fund's track and id into a TrackRequestCommand
 * message and hands it to the shared ConnectionManager together with the dashboard progress bar.
 * backClick returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.fund;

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

public class CardFundResultTrackActivity extends Activity {

	/**
	 * Set once in onCreate and read again by trackClick, so a click assumes onCreate ran with a
	 * non-null "fund" extra.
	 */
	Fund fund;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_fund_result_track);
		final Bundle extras = getIntent().getExtras();
		fund = extras.getParcelable("fund");
		final TextView source = (TextView) findViewById(R.id.card_fund_result_track_card);
		// Only the card number goes through addDash and only the amount through addComma; the
		// other fields are shown exactly as stored in the Fund.
		source.setText(Utility.addDash(fund.getNumber()));
		final TextView dest = (TextView) findViewById(R.id.card_fund_result_track_dest);
		dest.setText(fund.getDstNumber());
		final TextView amount = (TextView) findViewById(R.id.card_fund_result_track_amount);
		amount.setText(Utility.addComma(fund.getAmount()));
		final TextView name = (TextView) findViewById(R.id.card_fund_result_track_name);
		name.setText(fund.getName());
		final TextView date = (TextView) findViewById(R.id.card_fund_result_track_date);
		date.setText(fund.getDate());
		final TextView track = (TextView) findViewById(R.id.card_fund_result_track_track);
		track.setText(fund.getTrack());
	}

	public void trackClick(final View v) {
		// The track value shown on screen and the fund id are the only inputs to the status
		// request.
		final TrackRequestCommand command = new TrackRequestCommand(fund.getTrack(), fund.getId(), this);
		final String message = command.createCommand(CardFundResultTrackActivity.this);
		final ProgressBar prg = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		final ConnectionManager manager = ConnectionManager.getInstance(prg, CardFundResultTrackActivity.this);
		manager.sendRequest(message, CardFundResultTrackActivity.this);
	}

	public void backClick(final View v) {
		final Intent intent = new Intent(this, DashboardActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing DashboardActivity in
		// the task and brings that one forward, instead of stacking a new dashboard on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
