/*
 * Lets the user check saved card balance records and delete them. onCreate reads the balances once
 * and fills two parallel arrays, cards with dashed numbers for display and cardsid with record
 * ids, so a list position indexes both. The adapter's rows carry the id as their checkbox tag, and
 * clicks add or remove it in selectedItems. deleteClick deletes those ids and returns to
 * HistoryCardServiceActivity, while backClick opens the balance history screen.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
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
import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class CardBalanceHistoryListDeleteActivity extends
		ListActivity {
	private String[] cards = null;
	/**
	 * Record ids in display order; this array, not cards, is what selection and deletion use.
	 */
	private String[] cardsid = null;
	private List<String> selectedItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		List<Balance> balanceList = samanDAO.findCardBalances();
		int i = 0;
		cards = new String[balanceList.size()];
		cardsid = new String[balanceList.size()];
		for (Balance balance : balanceList) {
			cards[i] = Utility.addDash(balance.getNumber());
			cardsid[i] = balance.getId();
			i++;
		}
		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(this,
				R.layout.history_check_list, cards));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		selectedItems = new ArrayList<String>();
	}

	/**
	 * Every id in selectedItems is deleted in turn; an empty selection only navigates. CLEAR_TOP
	 * finishes the activities stacked above an existing HistoryCardServiceActivity.
	 */
	public void deleteClick(View view) {
		for (String item : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
			samanDAO.deleteCardBalance(item);
		}
		Intent returnIntent = new Intent(this, HistoryCardServiceActivity.class);
		returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(returnIntent);
	}

	/**
	 * Starts a new history screen without flags, leaving this one on the back stack.
	 */
	public void backClick(View v) {
		Intent returnIntent = new Intent(this,
				MainHistoryCardBalanceActivity.class);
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
			// Rows are re-inflated on every call, so a selected id is re-checked here; otherwise
			// the layout's own checkbox state stands.
			if (selectedItems.contains(cardsid[position]))
				bCheck.setChecked(true);

			bCheck.setOnClickListener(this);
			// Unlike the other history delete screens, the tag is the id string itself, which
			// onClick casts back to String.
			bCheck.setTag(cardsid[position]);
			return row;
		}

		@Override
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			String itemText = (String) cBox.getTag();
			// Keeps selectedItems free of duplicates: example, check then uncheck a row and the
			// list ends empty.
			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText))
					selectedItems.add(itemText);
			} else if (selectedItems.contains(itemText))
				selectedItems.remove(itemText);
		}

	}
}
