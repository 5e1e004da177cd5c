/*
 * Shows a recorded bill payment's card, type and amount from the "bill" parcel and lets the user
 * ask the server for its status. trackClick builds a TrackRequestCommand from the bill's tracking
 * number and ID and sends it through ConnectionManager, passing in the screen's progress bar. The
 * reply is not handled in this class.
 */
package com.lorredex.mbs.saman.activity.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.SelectOperationActivity;
import com.lorredex.mbs.saman.command.TrackRequestCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class BillResultTrackActivity extends Activity {

	/**
	 * Kept from onCreate so trackClick can read the tracking number and ID.
	 */
	private BillWithoutLogin bill;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_without_login_result_track);
		bill = getIntent().getExtras().getParcelable("bill");

		TextView cardNumberTextView = (TextView) findViewById(R.id.bill_without_login_result_track_card);
		cardNumberTextView.setText(Utility.addDash(bill.getCard()));

		int resTextId;
		int resImgId;

		// Same mapping as BillResultActivity: the string type is parsed, 6 and 7 share a label,
		// and unknown types show no image.
		switch (Integer.parseInt(bill.getType())) {

		case 1:
			resTextId = R.string.bill1;
			resImgId = R.drawable.bill1;
			break;

		case 2:
			resTextId = R.string.bill2;
			resImgId = R.drawable.bill2;
			break;

		case 3:
			resTextId = R.string.bill3;
			resImgId = R.drawable.bill3;
			break;

		case 4:
			resTextId = R.string.bill4;
			resImgId = R.drawable.bill4;
			break;

		case 5:
			resTextId = R.string.bill5;
			resImgId = R.drawable.bill5;
			break;

		case 6:
		case 7:

			resTextId = R.string.bill6;
			resImgId = R.drawable.bill6;
			break;

		default:
			resTextId = R.string.unknown;
			resImgId = 0;

		}

		if (resImgId != 0) {
			ImageView imageView = (ImageView) findViewById(R.id.bill_without_login_result_track_image);
			imageView.setImageResource(resImgId);
		}

		TextView typeTextView = (TextView) findViewById(R.id.bill_without_login_result_track_type);
		typeTextView.setText(getString(resTextId));

		TextView amountTextView = (TextView) findViewById(R.id.bill_without_login_result_track_amount);
		amountTextView.setText(Utility.addComma(bill.getAmount()));

	}

	/**
	 * The command is rebuilt on every tap, so each press sends a new request.
	 */
	public void trackClick(View view) {

		TrackRequestCommand trackRequestCommand = new TrackRequestCommand(bill.getTrack(),bill.getId(),BillResultTrackActivity.this);

		String messageToSend = trackRequestCommand.createCommand(BillResultTrackActivity.this);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(
				progressBar, BillResultTrackActivity.this);
		connectionManager.sendRequest(messageToSend, BillResultTrackActivity.this);
	}

	/**
	 * CLEAR_TOP removes this screen and any above SelectOperationActivity from the back stack.
	 */
	public void backClick(View view) {
		Intent intent = new Intent(BillResultTrackActivity.this,
				SelectOperationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
