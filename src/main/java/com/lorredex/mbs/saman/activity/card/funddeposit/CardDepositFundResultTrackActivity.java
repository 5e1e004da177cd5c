/*
 * Shows the details of a card fund deposit, passed in as the parcelable "fund" extra, and lets the
 * user send a tracking request or return to the dashboard. onCreate reads the extra once into the
 * fund field and fills six text views from it. trackClick later reuses that same field: it builds
 * a TrackRequestCommand from the fund's track and id and hands the resulting text to
 * ConnectionManager. Because of this, every click handler depends on onCreate having stored the
 * fund first.
 */
package com.lorredex.mbs.saman.activity.card.funddeposit;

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

public class CardDepositFundResultTrackActivity extends Activity {

	/**
	 * Holds the deposit shown on screen; it is set in onCreate and read again by trackClick.
	 */
	Fund fund;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_deposit_fund_result_track);
		// Precondition: the launching Intent must carry extras with a "fund" parcelable, because
		// both the bundle and the result are dereferenced without a null check.
		fund = getIntent().getExtras().getParcelable("fund");

		TextView cardTextView = (TextView) findViewById(R.id.card_deposit_fund_result_track_card);
		cardTextView.setText(Utility.addDash(fund.getNumber()));
		TextView destTextView = (TextView) findViewById(R.id.card_deposit_fund_result_track_dest);
		destTextView.setText(fund.getDstNumber());
		TextView amountTextView = (TextView) findViewById(R.id.card_deposit_fund_result_track_amount);
		amountTextView.setText(Utility.addComma(fund.getAmount()));
		TextView nameTextView = (TextView) findViewById(R.id.card_deposit_fund_result_track_name);
		nameTextView.setText(fund.getName());
		TextView dateTextView = (TextView) findViewById(R.id.card_deposit_fund_result_track_date);
		dateTextView.setText(fund.getDate());
		TextView trackTextView = (TextView) findViewById(R.id.card_deposit_fund_result_track_track);
		trackTextView.setText(fund.getTrack());
	}

	/**
	 * Only builds and sends the request here; nothing in this method reads a reply back.
	 */
	public void trackClick(View view) {
		String messageToSend;
		TrackRequestCommand trackCommand = new TrackRequestCommand(fund.getTrack(), fund.getId(), this);
		messageToSend = trackCommand.createCommand(this);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}

	public void backClick(View view) {
		Intent i = new Intent(this, DashboardActivity.class);
		// CLEAR_TOP finishes the activities above an existing DashboardActivity in the task, this
		// screen included, instead of stacking a second dashboard.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
