/*
 * Lets the user check saved deposit fund records and delete them. onCreate loads the records once
 * into funds and fills cards with their dashed numbers in the same order, so a list position
 * indexes both. The adapter shows each record with a status icon and a checkbox whose clicks
 * maintain selectedItems as a list of record ids. deleteClick deletes those ids and returns to
 * HistoryCardServiceActivity, while backClick opens the deposit fund history screen.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class CardDepositFundHistoryListDeleteActivity extends
		ListActivity {
	/**
	 * Display strings parallel to funds; both arrays must stay the same length for getView's
	 * position lookups.
	 */
	String[] cards;
	private List<Fund> funds;
	private List<String> selectedItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		funds = samanDAO.findCardDepositFunds();
		int i = 0;
		cards = new String[funds.size()];
		for (Fund fund : funds) {
			cards[i++] = Utility.addDash(fund.getNumber());
		}
		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(this,
				R.layout.history_check_list, cards));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		selectedItems = new ArrayList<String>();
	}

	/**
	 * Each selected id gets its own deleteCardDepositFund call; with none selected, it only
	 * navigates. CLEAR_TOP finishes whatever sits above an existing HistoryCardServiceActivity in
	 * the task.
	 */
	public void deleteClick(View view) {
		for (String item : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
			samanDAO.deleteCardDepositFund(item);
		}
		Intent returnIntent = new Intent(this, HistoryCardServiceActivity.class);
		returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(returnIntent);
	}

	/**
	 * No flags: the history screen opens on top and this one stays on the back stack.
	 */
	public void backClick(View v) {
		Intent returnIntent = new Intent(this,
				MainHistoryCardDepositFundActivity.class);
		startActivity(returnIntent);
	}

	public class MyCustomAdapter extends ArrayAdapter<String> implements
			View.OnClickListener {

		public MyCustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.history_check_list, parent,
					false);
			Button label = (Button) row
					.findViewById(R.id.history_list_item_number_delete);
			label.setText(cards[position]);
			CheckBox bCheck = (CheckBox) row.findViewById(R.id.list_cards_check);
			// Because the row is inflated anew each time, a checked state must be reapplied from
			// selectedItems.
			if (selectedItems.contains(funds.get(position)
					.getId()))
				bCheck.setChecked(true);

			Drawable img = null;
			// Status has to be an integer string or parsing throws; "0" means c_fail, "1" means
			// c_ok, anything else such as "5" means c_pending.
			switch (Integer.parseInt((funds.get(position)).getStatus())) {
			case 0:
				img = getContext().getResources().getDrawable(R.drawable.c_fail);
				break;
			case 1:
				img = getContext().getResources().getDrawable(R.drawable.c_ok);
				break;
			default:
				img = getContext().getResources().getDrawable(
						R.drawable.c_pending);
				break;
			}
			label.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			bCheck.setOnClickListener(this);
			// The Fund object is the tag, read back in onClick to get the id.
			bCheck.setTag(funds.get(position));
			return row;
		}

		@Override
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			Fund itemText = (Fund) cBox.getTag();
			// Example: checking a row adds its id, checking it again adds nothing, and unchecking
			// removes the single entry.
			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText.getId()))
					selectedItems.add(itemText.getId());
			} else if (selectedItems.contains(itemText.getId()))
				selectedItems.remove(itemText.getId());
		}

	}
}
