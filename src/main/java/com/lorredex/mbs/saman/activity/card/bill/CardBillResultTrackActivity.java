/*
 * Shows a stored bill whose outcome is still open and lets the user ask for its current status.
 * onCreate keeps the Bill from the "bill" extra in a field and fills in card, type label and icon,
 * and amount, using the same type-to-resource mapping as the other bill screens. trackClick builds
 * a TrackRequestCommand from the bill's tracking number and id, then sends the message through the
 * ConnectionManager instance obtained with this activity and its progress bar.
 */
package com.lorredex.mbs.saman.activity.card.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.TrackRequestCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.model.Bill;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardBillResultTrackActivity extends Activity {

	/**
	 * Set in onCreate because trackClick needs its tracking number and id, so trackClick relies on
	 * onCreate having received a "bill" extra.
	 */
	private Bill bill;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_code_result_track);

		Bundle b = getIntent().getExtras();

		bill = b.getParcelable("bill");

		TextView cardPinNumberTextView = (TextView) findViewById(R.id.card_bill_result_track_card);
		cardPinNumberTextView.setText(Utility.addDash(bill.getCard()));

		int resTextId;
		int resImgId;

		// As on the result screen, a null or non-numeric type throws here, and 6 and 7 share one
		// entry.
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
				break;

		}

		if (resImgId != 0) {
			ImageView billImageView = (ImageView) findViewById(R.id.card_bill_result_track_image);
			billImageView.setImageResource(resImgId);
		}

		TextView billTypeTextView = (TextView) findViewById(R.id.card_bill_result_track_type);
		billTypeTextView.setText(getString(resTextId));

		TextView billAmountTextView = (TextView) findViewById(R.id.card_bill_result_track_amount);
		billAmountTextView.setText(Utility.addComma(bill.getAmount()));

	}

	public void trackClick(View view) {

		TrackRequestCommand trackRequestCommand = new TrackRequestCommand(bill.getTrack(), bill.getId(), this);
		String messageToSend = trackRequestCommand.createCommand(this);
		// The progress bar is looked up by the id dashboard_progressbar in this activity's layout
		// and passed to ConnectionManager together with this activity.
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}

	public void backClick(View view) {
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
