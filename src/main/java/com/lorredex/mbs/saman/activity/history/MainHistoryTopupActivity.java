/*
 * Lists the stored top-ups from the DAO, one row per record, each showing its deposit and a status
 * icon. Tapping the deposit opens the result screen for status "0" or "1" and the tracking screen
 * for any other status. A long press opens the delete screen. The adapter reads the topups field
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

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupResultActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupResultTrackActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Topup;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryTopupActivity extends ListActivity {

	/**
	 * Filled once in onCreate and indexed by position in getView.
	 */
	private List<Topup> topups;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_topup_list);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		topups = samanDAO.findTopups();
		// This array only sets the row count. getView reads topups directly, so the two stay the
		// same length.
		String[] numbers = new String[topups.size()];
		int i = 0;
		for (Topup topup : topups) {
			numbers[i++] = topup.getDeposit();
		}
		setListAdapter(new ListAdapter(this, R.layout.history_deposit_topup_list_item, numbers));
	}

	/**
	 * Shared by every row. It opens the delete screen with no record passed, and returning true
	 * stops the normal click from firing.
	 */
	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			Button button = (Button) v;
			Intent i = new Intent(MainHistoryTopupActivity.this, DepositTopupHistoryListDeleteActivity.class);
			startActivity(i);
			return true;
		}
	};

	/**
	 * The tag is the Topup set in getView. Status "1" or "0" opens the result screen with "text"
	 * set to -1. Any other status opens the tracking screen.
	 */
	public void buttonClick(View view) {
		Button button = (Button) view;
		Topup topup = (Topup) button.getTag();
		if ("1".equals(topup.getStatus()) || "0".equals(topup.getStatus())) {
			Intent i = new Intent(this, TopupResultActivity.class);
			i.putExtra("topup", topup);
			i.putExtra("text", -1);
			startActivity(i);
		} else {
			Intent i = new Intent(this, TopupResultTrackActivity.class);
			i.putExtra("topup", topup);
			startActivity(i);
		}
	}

	public class ListAdapter extends ArrayAdapter<String> {

		public ListAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call and convertView is not reused.
			View row = getLayoutInflater().inflate(R.layout.history_deposit_topup_list_item, parent, false);
			Button button = (Button) row.findViewById(R.id.history_deposit_topup_list_item_number);
			
			button.setOnLongClickListener(onLongClickListener);

			button.setText(topups.get(position).getDeposit());
			Drawable img;
			// Status 0 shows the fail icon, 1 shows ok, and any other number shows pending. A
			// non-numeric status throws NumberFormatException.
			switch (Integer.parseInt(topups.get(position).getStatus())) {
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
			row.setTag(topups.get(position));
			// buttonClick casts this tag back to a Topup.
			button.setTag(topups.get(position));
			return row;
		}
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, HistoryDepositServiceActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
