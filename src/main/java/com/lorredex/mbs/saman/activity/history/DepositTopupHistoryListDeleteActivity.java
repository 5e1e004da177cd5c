/*
 * Shows stored top-up records as a checkable list and deletes the ticked ones. onCreate loads
 * every top-up through the DAO and copies each deposit into an array in the same order, so one
 * list position indexes both the array and the top-up list. The adapter draws each row with a
 * status icon and a checkbox, and the checkbox listener keeps selectedItems in step with the
 * ticks, keyed by top-up id. deleteClick then removes every id in selectedItems and returns to the
 * deposit history menu.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Topup;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class DepositTopupHistoryListDeleteActivity extends ListActivity {

	/**
	 * Deposit labels in the same order as topups; filled once in onCreate and read by getView.
	 */
	String deposits[];
	private List<Topup> topups;
	/**
	 * Ids of the ticked top-ups, shared by the checkbox listener and deleteClick; the contains
	 * checks in onClick keep it free of duplicates.
	 */
	private List<String> selectedItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		topups = samanDAO.findTopups();

		// populate deposit array for the list items
		deposits = new String[topups.size()];
		int i = 0;
		for (Topup topup : topups) {
			deposits[i++] = topup.getDeposit();
		}

		ListView listView = getListView();

		setListAdapter(new MyCustomAdapter(this,
				R.layout.history_check_list, deposits));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Must exist before any row is drawn, since getView and onClick both read it.
		selectedItems = new ArrayList<String>();
	}

	/**
	 * Makes one DAO delete call per ticked id. With nothing ticked, nothing is deleted but the
	 * screen still navigates. CLEAR_TOP finishes the activities above
	 * HistoryDepositServiceActivity if one is already in the back stack.
	 */
	public void deleteClick(View view) {

		for (String selectedItem : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
			samanDAO.deleteTopup(selectedItem);
		}

		Intent intent = new Intent(this, HistoryDepositServiceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}

	/**
	 * No flag is set, so MainHistoryTopupActivity is pushed on top of this screen.
	 */
	public void backClick(View view) {
		Intent intent = new Intent(this, MainHistoryTopupActivity.class);
		this.startActivity(intent);
	}

	public class MyCustomAdapter extends ArrayAdapter<String> implements
			OnClickListener {

		public MyCustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * Inflates a fresh row on every call and ignores convertView, so the tick has to be
		 * restored from selectedItems rather than kept on the view.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.history_check_list, parent,
					false);

			Button label = (Button) row
					.findViewById(R.id.history_list_item_number_delete);
			label.setText(deposits[position]);

			CheckBox bCheck = (CheckBox) row.findViewById(R.id.list_cards_check);

			// Re-ticks rows that are redrawn after scrolling.
			if (selectedItems.contains(topups.get(position).getId()))
				bCheck.setChecked(true);

			Drawable img;
			// Maps the status string to an icon. "1" gives d_ok, "0" gives d_fail, and any other
			// number, such as "2", gives d_pending. A non-numeric status makes parseInt throw.
			switch (Integer.parseInt(topups.get(position).getStatus())) {
			case 1:
				// ok
				img = getContext().getResources().getDrawable(R.drawable.d_ok);
				break;
			case 0:
				// fail
				img = getContext().getResources()
						.getDrawable(R.drawable.d_fail);
				break;
			default:
				// pending
				img = getContext().getResources().getDrawable(
						R.drawable.d_pending);
				break;
			}
			label.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			bCheck.setOnClickListener(this);
			// The Topup tag lets onClick read the id without knowing the row position.
			bCheck.setTag(topups.get(position));

			return row;
		}

		/**
		 * Runs after the checkbox has toggled, so isChecked is already the new state. Ticking adds
		 * the id once and unticking removes it.
		 */
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			Topup itemText = (Topup) cBox.getTag();

			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText.getId()))
					selectedItems.add(itemText.getId());
			} else {
				if (selectedItems.contains(itemText.getId()))
					selectedItems.remove(itemText.getId());
			}
		}

	};

}
