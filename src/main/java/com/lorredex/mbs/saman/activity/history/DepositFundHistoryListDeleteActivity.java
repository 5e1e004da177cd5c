/*
 * Lets the user tick saved deposit fund records and delete them. onCreate keeps the Fund objects
 * from the DAO in funds and copies their numbers into cards, so both share row positions. The
 * adapter draws each row with an icon chosen from the record's status and tags the checkbox with
 * the Fund itself. onClick records or forgets that fund's id in selectedItems, and deleteClick
 * deletes each recorded id before going back to the deposit history screen.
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
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class DepositFundHistoryListDeleteActivity extends ListActivity {
	private List<String> selectedItems;
	/**
	 * Kept for the whole activity life because getView and onClick need each row's id and status,
	 * not just its number.
	 */
	private List<Fund> funds;
	/**
	 * Row text only; cards[i] is the number of funds.get(i).
	 */
	String[] cards;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositFundHistoryListDeleteActivity.this);
		// The list size fixes the row count, and every later lookup by position depends on this
		// list staying unchanged.
		funds = samanDAO.findDepositFunds();
		cards = new String[funds.size()];
		int i = 0;
		for (Fund fund : funds) {
			cards[i] = fund.getNumber();
			i++;
		}
		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(DepositFundHistoryListDeleteActivity.this, R.layout.history_check_list, cards));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Holds fund ids rather than Fund objects, so membership is decided by id equality.
		selectedItems = new ArrayList<String>();
	}

	public void deleteClick(View view) {

		for (String selectedItem : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositFundHistoryListDeleteActivity.this);
			// Each selected fund is deleted by its id; the list is not refreshed because the
			// screen is left right after.
			samanDAO.deleteDepositFund(selectedItem);
		}
		Intent intent = new Intent(DepositFundHistoryListDeleteActivity.this, HistoryDepositServiceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void backClick(View view) {
		Intent intent = new Intent(DepositFundHistoryListDeleteActivity.this, MainHistoryDepositFundActivity.class);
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

			CheckBox bCheck = (CheckBox) row.findViewById(R.id.list_cards_check);
			// A row scrolled back into view is rebuilt, so its tick has to be restored from the
			// stored ids.
			if (selectedItems.contains(funds.get(position).getId())) {
				bCheck.setChecked(true);
			}

			Drawable img;

			// status icon: 0 failed, 1 succeeded, anything else pending
			switch (Integer.parseInt(funds.get(position).getStatus())) {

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
			label.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			bCheck.setOnClickListener(this);
			// Unlike the statement lists, the tag here is the whole Fund, and onClick reads its id
			// from it.
			bCheck.setTag(funds.get(position));

			return row;
		}

		@Override
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			Fund itemText = (Fund) cBox.getTag();
			// The box has already toggled when this runs. A tick on fund id "7" adds "7" once, and
			// an untick removes it.
			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText.getId()))
					selectedItems.add(itemText.getId());
			} else {
				if (selectedItems.contains(itemText.getId()))
					selectedItems.remove(itemText.getId());
			}
		}

	}

}
