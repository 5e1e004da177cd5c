/*
 * Lists the stored Paya transfers from the DAO, one row per record, each showing its number and a
 * status icon. Tapping a row's number opens the result screen for status "0" or "1" and the
 * tracking screen for any other status. The cancel button sends a cancel request built from the
 * record's track and id. A long press opens the delete screen. The adapter reads the payas field
 * by position, so that field must be loaded before the adapter is set.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaResultActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaResultTrackActivity;
import com.lorredex.mbs.saman.command.DepositPayaCancelCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryPayaActivity extends ListActivity {

	/**
	 * Loaded once in onCreate and indexed by list position in getView, so row order is the DAO's
	 * order.
	 */
	private List<Paya> payas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_paya_list);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		payas = samanDAO.findPayas();
		// This array only gives the adapter its row count. getView ignores these strings and reads
		// payas directly, so both must have the same length.
		String[] numbers = new String[payas.size()];
		int i = 0;
		for (Paya paya : payas) {
			numbers[i++] = paya.getNumber();
		}
		setListAdapter(new ListAdapter(this, R.layout.history_deposit_paya_list_item, numbers));
	}

	/**
	 * One listener is shared by every row's number button. It opens the delete screen with no
	 * extras, whichever record was pressed. Returning true consumes the long press, so buttonClick
	 * does not also fire.
	 */
	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			Button button = (Button) v;
			Intent i = new Intent(MainHistoryPayaActivity.this, DepositPayaHistoryListDeleteActivity.class);
			startActivity(i);
			return true;
		}
	};

	/**
	 * The tag is the Paya set in getView. Status "1" or "0" opens the result screen with a "text"
	 * extra of -1. Any other status, for example "2", opens the tracking screen.
	 */
	public void buttonClick(View view) {
		Button button = (Button) view;
		Paya paya = (Paya) button.getTag();
		if ("1".equals(paya.getStatus()) || "0".equals(paya.getStatus())) {
			Intent i = new Intent(this, DepositPayaResultActivity.class);
			i.putExtra("paya", paya);
			i.putExtra("text", -1);
			startActivity(i);
		} else {
			Intent i = new Intent(this, DepositPayaResultTrackActivity.class);
			i.putExtra("paya", paya);
			startActivity(i);
		}
	}

	/**
	 * The tag is the "track,id" string built in getView. For example, track "123" and id "7" give
	 * "123,7", which splits into the command's two arguments. The encoded command goes out through
	 * the shared ConnectionManager, which is handed this screen's progress bar.
	 */
	public void cancelClick(View view) {
		Button button = (Button) view;

		String trackAndId = (String) button.getTag();

		String[] dataArray = trackAndId.split(",");
		DepositPayaCancelCommand depositPayaCancelCommand = new DepositPayaCancelCommand(dataArray[0], dataArray[1], this);

		String messageToSend = depositPayaCancelCommand.createCommand(this);

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}

	public class ListAdapter extends ArrayAdapter<String> {

		public ListAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so no state carries
			// over from a recycled row.
			View row = getLayoutInflater().inflate(R.layout.history_deposit_paya_list_item, parent, false);
			Button button = (Button) row.findViewById(R.id.history_deposit_paya_list_item_number);

			Button btnCancel = (Button) row.findViewById(R.id.history_deposit_paya_list_item_cancel);

			button.setOnLongClickListener(onLongClickListener);
			button.setText(payas.get(position).getNumber());
			// The comma format must match the split in cancelClick.
			btnCancel.setTag(payas.get(position).getTrack() + "," + payas.get(position).getId());

			// Status "0" or "2" hides the cancel button. INVISIBLE still keeps its space in the
			// row layout.
			if ("0".equals(payas.get(position).getStatus()) || "2".equals(payas.get(position).getStatus())) {
				btnCancel.setVisibility(View.INVISIBLE);
			}

			Drawable img;
			// A status of 0 shows the fail icon, 1 shows ok, and any other number shows pending. A
			// non-numeric status throws NumberFormatException here.
			switch (Integer.parseInt(payas.get(position).getStatus())) {
			case 0:
				img = getContext().getResources().getDrawable(R.drawable.d_fail);
				break;
			case 1:
				img = getContext().getResources().getDrawable(R.drawable.d_ok);
				break;
			default:
				img = getContext().getResources().getDrawable(R.drawable.d_pending);
				break;
			}
			button.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			row.setTag(payas.get(position));
			// buttonClick reads the record back from this button tag.
			button.setTag(payas.get(position));
			return row;
		}
	}

	/**
	 * Back goes to the history service screen. CLEAR_TOP drops any activities above an existing
	 * instance of it.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, HistoryDepositServiceActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
