/*
 * Presents saved Paya transfer records as checkable rows with status icons and deletes the checked
 * ones. onCreate reads the records once through the DAO, keeps them in payas, and copies their
 * numbers into deposits, which shares their positions. Each row's checkbox carries its Paya
 * object, and onClick turns that into an id in selectedItems. deleteClick passes every selected id
 * to deletePaya, then clears back to the deposit history screen.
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
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class DepositPayaHistoryListDeleteActivity extends ListActivity {
	private List<String> selectedItems;
	/**
	 * Needed after onCreate because each row's id and status are looked up here by position.
	 */
	private List<Paya> payas;
	/**
	 * Display text for each row; deposits[i] is the number of payas.get(i).
	 */
	String[] deposits;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list_item_delete);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositPayaHistoryListDeleteActivity.this);
		payas = samanDAO.findPayas();
		deposits = new String[payas.size()];
		int i = 0;
		for (Paya paya : payas) {
			deposits[i] = paya.getNumber();
			i++;
		}
		ListView listView = getListView();
		setListAdapter(new MyCustomAdapter(DepositPayaHistoryListDeleteActivity.this, R.layout.history_check_list, deposits));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Holds Paya ids, added and removed only by onClick; it starts empty on each creation.
		selectedItems = new ArrayList<String>();
	}

	public void deleteClick(View view) {

		// If nothing is ticked, the loop does nothing and the screen still navigates away.
		for (String selectedItem : selectedItems) {
			SamanDAO samanDAO = SamanDAOImpl.getInstance(DepositPayaHistoryListDeleteActivity.this);
			samanDAO.deletePaya(selectedItem);
		}
		Intent intent = new Intent(DepositPayaHistoryListDeleteActivity.this, HistoryDepositServiceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	/**
	 * Starts the Paya history screen without finishing this one, so this list stays underneath it
	 * on the back stack.
	 */
	public void backClick(View view) {
		Intent intent = new Intent(DepositPayaHistoryListDeleteActivity.this, MainHistoryPayaActivity.class);
		startActivity(intent);
	}

	public class MyCustomAdapter extends ArrayAdapter<String> implements View.OnClickListener {

		public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are never recycled, so each call reapplies the label, the tick and the status
			// icon from the model.
			View row = getLayoutInflater().inflate(R.layout.history_check_list, parent, false);

			Button label = (Button) row.findViewById(R.id.history_list_item_number_delete);
			label.setText(deposits[position]);

			CheckBox bCheck = (CheckBox) row.findViewById(R.id.list_cards_check);
			if (selectedItems.contains(payas.get(position).getId())) {
				bCheck.setChecked(true);
			}

			Drawable img;

			// status icon: 0 failed, 1 succeeded, anything else pending
			switch (Integer.parseInt(payas.get(position).getStatus())) {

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
			// Tagging with the Paya object lets onClick reach the record's id without needing the
			// row index.
			bCheck.setTag(payas.get(position));

			return row;
		}

		@Override
		public void onClick(View v) {
			CheckBox cBox = (CheckBox) v;
			Paya itemText = (Paya) cBox.getTag();
			if (cBox.isChecked()) {
				if (!selectedItems.contains(itemText.getId()))
					selectedItems.add(itemText.getId());
			} else {
				// Only the clicked record's id is touched; ticks on other rows are unaffected.
				if (selectedItems.contains(itemText.getId()))
					selectedItems.remove(itemText.getId());
			}
		}

	}

}
