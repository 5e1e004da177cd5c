/*
 * Lists bill payments stored without login, one button per record showing the dashed card number
 * and a status icon. onCreate loads the records through the DAO, and getView reads each record by
 * position and tags both the row and the button with it. A tap on a button (buttonClick) opens the
 * tracking screen for pending records and the result screen for finished ones. A long press opens
 * the delete screen, and back returns to the bill services menu.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.billpayment.BillResultActivity;
import com.lorredex.mbs.saman.activity.billpayment.BillResultTrackActivity;
import com.lorredex.mbs.saman.activity.billpayment.BillServicesActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryBillWithoutLoginActivity extends ListActivity {

	/**
	 * Records in DAO order. Adapter positions index this list directly, so it is filled before the
	 * adapter is set.
	 */
	private List<BillWithoutLogin> cards;

	public class ListAdapter extends ArrayAdapter<String> {

		public ListAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * Inflates a new row on every call and ignores convertView. Each row reads its record by
		 * position from cards.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(
					R.layout.history_bill_without_login_list_item, parent,
					false);
			Button btn = (Button) row
					.findViewById(R.id.history_bill_without_login_list_item_number);
			btn.setOnLongClickListener(onLongBillClickListener);
			// Shows the card through Utility.addDash, while the adapter's own array holds the raw
			// card value.
			btn.setText(Utility.addDash(cards.get(position).getCard()));
			Drawable img;

			// Status "1" gives c_ok, "0" gives c_fail, and any other number, such as "2", gives
			// c_pending. A non-numeric status makes parseInt throw.
			switch (Integer.parseInt(cards.get(position).getStatus())) {
			case 1:
				// ok
				img = getContext().getResources().getDrawable(R.drawable.c_ok);
				break;
			case 0:
				// fail
				img = getContext().getResources().getDrawable(R.drawable.c_fail);
				break;
			default:
				// pending
				img = getContext().getResources().getDrawable(
						R.drawable.c_pending);
				break;
			}

			btn.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			row.setTag(cards.get(position));
			// buttonClick reads the record back from this button tag.
			btn.setTag(cards.get(position));

			return row;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_bill_witohut_login_list);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		cards = samanDAO.findBillsWithoutLogin();

		// The array's length sets the adapter's item count; getView reads cards rather than these
		// strings.
		String[] numbers = new String[cards.size()];

		int i = 0;
		for (BillWithoutLogin card : cards) {
			numbers[i++] = card.getCard();
		}

		setListAdapter(new ListAdapter(this,
				R.layout.history_bill_without_login_list_item, numbers));
	}

	/**
	 * Takes the record from the tapped button's tag. Only exact "1" or "0" counts as finished and
	 * opens BillResultActivity with text set to -1. Any other status, such as "2", opens
	 * BillResultTrackActivity. Both pass the record as the "bill" extra.
	 */
	public void buttonClick(View view) {

		Button button = (Button) view;
		BillWithoutLogin bill = (BillWithoutLogin) button.getTag();

		if (!"1".equals(bill.getStatus()) && !"0".equals(bill.getStatus())) {
			Intent intent = new Intent(this, BillResultTrackActivity.class);

			intent.putExtra("bill", bill);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, BillResultActivity.class);

			intent.putExtra("bill", bill);
			intent.putExtra("text", -1);

			startActivity(intent);
		}
	}

	OnLongClickListener onLongBillClickListener = new OnLongClickListener() {

		// Returns true so the long press is consumed and no ordinary click follows it. The delete
		// screen gets no extras.
		public boolean onLongClick(View v) {
			Button button = (Button) v;
			Intent intent = new Intent(MainHistoryBillWithoutLoginActivity.this,
					BillWithoutLoginHistoryDeleteActivity.class);
			startActivity(intent);
			return true;
		}

	};

	/**
	 * Goes back to BillServicesActivity with CLEAR_TOP instead of finishing, so any activities
	 * above an existing instance are finished.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, BillServicesActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}
}
