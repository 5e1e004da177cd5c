/*
 * Lets the user check saved bill-without-login records and delete them. onCreate loads the records
 * once into bills and builds cards, a parallel array of their card numbers passed through
 * Utility.addDash, so one list position indexes both. The inner adapter draws each row and records
 * checkbox clicks as ids in selectedItems. deleteClick removes those ids through the DAO and
 * returns to BillServicesActivity; backClick opens the history screen instead.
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
import com.lorredex.mbs.saman.activity.billpayment.BillServicesActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class BillWithoutLoginHistoryDeleteActivity extends
		ListActivity {
	String[] cards;
	private List<BillWithoutLogin> bills;
	private List<String> selectedItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		bills = samanDAO.findBillsWithoutLogin();
		int i = 0;
		cards = new String[bills.size()];
		for (BillWithoutLogin bill : bills) {
			cards[i++] = Utility.addDash(bill.getCard());
		}
		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(this,
				R.layout.history_check_list, cards));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		selectedItems = new ArrayList<String>();
	}

	/**
	 * One DAO delete per selected id; with nothing selected nothing is deleted, but navigation
	 * still happens. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
	 * BillServicesActivity in the task, this screen among them.
	 */
	public void deleteClick(View view) {
		for (String item : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
			samanDAO.deleteBillWithoutLogin(item);
		}
		Intent returnIntent = new Intent(this, BillServicesActivity.class);
		returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(returnIntent);
	}

	/**
	 * No flags are set, so this screen stays on the back stack under the history screen.
	 */
	public void backClick(View v) {
		Intent returnIntent = new Intent(this,
				MainHistoryBillWithoutLoginActivity.class);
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
			// Each call inflates a fresh row, so the check is restored from selectedItems rather
			// than kept by the view.
			if (selectedItems.contains(bills.get(position)
					.getId()))
				bCheck.setChecked(true);

			Drawable img = null;
			// Status must parse as an integer or Integer.parseInt throws; "0" gives c_fail, "1"
			// gives c_ok, and any other number, such as "2", gives c_pending.
			switch (Integer.parseInt((bills.get(position)).getStatus())) {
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
			// The tag holds the whole record, so onClick reads its id without needing the row
			// position.
			bCheck.setTag(bills.get(position));
			return row;
		}

		@Override
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			BillWithoutLogin itemText = (BillWithoutLogin) cBox.getTag();
			// Adds the id only if absent and removes it on uncheck: checking a row twice still
			// leaves one entry, and unchecking it empties that slot.
			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText.getId()))
					selectedItems.add(itemText.getId());
			} else if (selectedItems.contains(itemText.getId()))
				selectedItems.remove(itemText.getId());
		}

	}
}
