/*
 * Lists every saved card statement as a checkable row and deletes the checked ones. onCreate loads
 * the statements once through the DAO into two parallel arrays: the text shown and the id. The
 * inner adapter reads both arrays by row position. Each checkbox click adds or removes that
 * statement's id in selectedItems, and deleteClick hands every stored id to the DAO before
 * returning to the card history screen.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class CardStatementHistoryListDeleteActivity extends ListActivity {
	/**
	 * Ids of the checked statements, each held at most once. Deletion reads only this list and
	 * never the ListView's own checked positions.
	 */
	private List<String> selectedItems;
	private String[] cards = null;
	/**
	 * Indexed like cards: row i shows cards[i], and cardsid[i] is the id deleted for that row.
	 */
	private String[] cardsid = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(CardStatementHistoryListDeleteActivity.this);
		List<Statement> statementList = samanDAO.findCardStatements();
		cards = new String[statementList.size()];
		cardsid = new String[statementList.size()];
		// find all cards
		int i = 0;
		for (Statement statement : statementList) {
			// Only the shown text goes through Utility.addDash; the id used for deletion is left
			// as the DAO returned it.
			cards[i] = Utility.addDash(statement.getNumber());
			cardsid[i] = statement.getId();
			i++;
		}
		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(CardStatementHistoryListDeleteActivity.this, R.layout.history_check_list, cards));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// getView reads this list, which is only safe because rows are laid out after onCreate
		// returns.
		selectedItems = new ArrayList<String>();
	}

	public void deleteClick(View view) {

		// With nothing checked, no delete runs, but the screen still navigates away below.
		for (String selectedItem : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(CardStatementHistoryListDeleteActivity.this);
			samanDAO.deleteCardStatement(selectedItem);
		}
		Intent intent = new Intent(CardStatementHistoryListDeleteActivity.this, HistoryCardServiceActivity.class);
		// If the history screen is already in the task, the activities above it are finished
		// rather than stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void backClick(View view) {
		Intent intent = new Intent(CardStatementHistoryListDeleteActivity.this, MainHistoryCardStatementActivity.class);
		startActivity(intent);
	}

	public class MyCustomAdapter extends ArrayAdapter<String> implements View.OnClickListener {
		public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call, so the tick is rebuilt from selectedItems
			// whenever a row scrolls back into view.
			View row = getLayoutInflater().inflate(R.layout.history_check_list, parent, false);

			Button label = (Button) row.findViewById(R.id.history_list_item_number_delete);
			label.setText(cards[position]);

			CheckBox bCheck = (CheckBox) row.findViewById(R.id.list_cards_check);
			if (selectedItems.contains(cardsid[position])) {
				bCheck.setChecked(true);
			}

			bCheck.setOnClickListener(this);
			bCheck.setTag(cardsid[position]);

			return row;
		}

		@Override
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			String itemText = (String) cBox.getTag();
			// The CheckBox has already toggled when its click listener runs, so isChecked gives
			// the new state.
			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText))
					selectedItems.add(itemText);
			} else {
				if (selectedItems.contains(itemText))
					selectedItems.remove(itemText);
			}
		}
	}
}
