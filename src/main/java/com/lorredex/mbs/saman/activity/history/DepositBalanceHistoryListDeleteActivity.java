/*
 * Shows the saved deposit balance records as checkable rows and deletes the checked ones. onCreate
 * fetches the balances once from the DAO and copies each record's number and id into arrays that
 * share an index. The adapter draws row i from those arrays, using the same success icon on every
 * row. Checkbox clicks keep selectedItems in step with the ticks. deleteClick removes each
 * selected balance by id and then returns to the deposit history screen.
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
import android.widget.CheckBox;
import android.widget.ListView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class DepositBalanceHistoryListDeleteActivity extends ListActivity {

	private List<String> selectedItems;
	private String[] cards = null;
	/**
	 * Parallel to cards: the id at index i belongs to the number shown in row i, and it is what
	 * deleteDepositBalance receives.
	 */
	private String[] cardsid = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositBalanceHistoryListDeleteActivity.this);
		List<Balance> balanceList = samanDAO.findDepositBalances();
		cards = new String[balanceList.size()];
		cardsid = new String[balanceList.size()];
		int i = 0;
		for (Balance balance : balanceList) {
			cards[i] = balance.getNumber();
			cardsid[i] = balance.getId();
			i++;
		}
		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(DepositBalanceHistoryListDeleteActivity.this, R.layout.history_check_list, cards));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Starts empty on every creation, so ticks made before the activity is recreated are not
		// restored.
		selectedItems = new ArrayList<String>();
	}

	public void deleteClick(View view) {

		// Each id in the list is deleted once, because onClick never adds a duplicate.
		for (String selectedItem : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositBalanceHistoryListDeleteActivity.this);
			samanDAO.deleteDepositBalance(selectedItem);
		}
		Intent intent = new Intent(DepositBalanceHistoryListDeleteActivity.this, HistoryDepositServiceActivity.class);
		// CLEAR_TOP finishes whatever sits above an existing instance of the target screen, so
		// backing out of it does not return here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void backClick(View view) {
		// No flags are set and this activity is not finished, so it stays on the back stack
		// beneath the screen started here.
		Intent intent = new Intent(DepositBalanceHistoryListDeleteActivity.this, MainHistoryDepositBalanceActivity.class);
		startActivity(intent);
	}

	public class MyCustomAdapter extends ArrayAdapter<String> implements View.OnClickListener {
		public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = getLayoutInflater().inflate(R.layout.history_check_list, parent, false);

			Button label = (Button) row.findViewById(R.id.history_list_item_number_delete);
			label.setText(cards[position]);
			// Every balance row gets the d_ok icon; unlike the fund and Paya lists, no status is
			// consulted.
			Drawable img = getContext().getResources().getDrawable(R.drawable.d_ok);
			label.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

			CheckBox bCheck = (CheckBox) row.findViewById(R.id.list_cards_check);
			if (selectedItems.contains(cardsid[position])) {
				bCheck.setChecked(true);
			}

			bCheck.setOnClickListener(this);
			// The tag is the balance id, so onClick can identify the record without knowing the
			// row position.
			bCheck.setTag(cardsid[position]);

			return row;
		}

		@Override
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			String itemText = (String) cBox.getTag();
			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText))
					selectedItems.add(itemText);
			} else {
				// Removing by a String calls remove(Object), which drops the matching id. The
				// contains checks make repeated clicks harmless.
				if (selectedItems.contains(itemText))
					selectedItems.remove(itemText);
			}
		}
	}
}
