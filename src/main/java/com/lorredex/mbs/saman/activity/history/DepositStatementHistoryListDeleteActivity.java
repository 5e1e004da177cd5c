/*
 * Shows the saved deposit statements as checkable rows and deletes the ones the user ticks.
 * onCreate pulls the statements once from the DAO into two same-indexed arrays of display numbers
 * and ids. The adapter builds each row from those arrays with a fixed d_ok icon and tags its
 * checkbox with the id. onClick maintains selectedItems as the set of ticked ids, and deleteClick
 * removes each one through deleteDepositStatement before returning to the deposit history screen.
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
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class DepositStatementHistoryListDeleteActivity extends ListActivity {
	private List<String> selectedItems;
	private String[] cards = null;
	/**
	 * cardsid[i] is the id of the statement whose number cards[i] shows in row i. Deletion uses
	 * these ids, never the shown text.
	 */
	private String[] cardsid = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositStatementHistoryListDeleteActivity.this);
		List<Statement> statementList = samanDAO.findDepositStatements();
		cards = new String[statementList.size()];
		cardsid = new String[statementList.size()];

		int i = 0;
		for (Statement statement : statementList) {
			// The number is shown exactly as stored, with no dash formatting applied.
			cards[i] = statement.getNumber();
			cardsid[i] = statement.getId();
			i++;
		}

		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(DepositStatementHistoryListDeleteActivity.this, R.layout.history_check_list, cards));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Assigned after setListAdapter, which is fine because getView is not called until the
		// rows are laid out after onCreate.
		selectedItems = new ArrayList<String>();
	}

	public void deleteClick(View view) {

		for (String selectedItem : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositStatementHistoryListDeleteActivity.this);
			// The DAO is fetched through getInstance on each pass, and each selected id is deleted
			// once.
			samanDAO.deleteDepositStatement(selectedItem);
		}
		Intent intent = new Intent(DepositStatementHistoryListDeleteActivity.this, HistoryDepositServiceActivity.class);
		// CLEAR_TOP drops the screens above an existing history instance, this list included, so
		// the deleted entries are not shown again on back.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void backClick(View view) {
		Intent intent = new Intent(DepositStatementHistoryListDeleteActivity.this, MainHistoryDepositStatementActivity.class);
		startActivity(intent);
	}

	public class MyCustomAdapter extends ArrayAdapter<String> implements View.OnClickListener {
		public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated for every position, and convertView is ignored.
			View row = getLayoutInflater().inflate(R.layout.history_check_list, parent, false);

			Button label = (Button) row.findViewById(R.id.history_list_item_number_delete);
			label.setText(cards[position]);

			// The same success icon is used on every deposit statement row, whatever the record
			// holds.
			Drawable img = getContext().getResources().getDrawable(R.drawable.d_ok);
			label.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

			CheckBox bCheck = (CheckBox) row.findViewById(R.id.list_cards_check);
			// Restores the tick for a row drawn again after scrolling, as long as its id is still
			// selected.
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
			// isChecked already reflects this click. Ticking id "12" adds it once, and unticking
			// removes it.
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
