/*
 * Lists stored card balance lookups by card number. onCreate loads them through the DAO, and
 * getView shows each number with dashes and tags the button with its Balance. buttonClick passes
 * that Balance as the "balance" extra to the result screen. A long press opens the balance delete
 * list, and back goes to the card history menu.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.card.balance.CardBalanceResultActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryCardBalanceActivity extends ListActivity {

	/**
	 * Balance records in DAO order. getView indexes this list by adapter position, so it must be
	 * set before the adapter.
	 */
	private List<Balance> cards;

	public class ListAdapter extends ArrayAdapter<String> {

		public ListAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * Builds a new row on every call. The long-press listener and the Balance tag go on the
		 * button, which the click handlers read.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.history_card_balance_list_item, parent, false);
			Button btn = (Button) row.findViewById(R.id.history_card_balance_list_item_number);
			btn.setOnLongClickListener(onLongBalanceClickListener);
			// Shows the card number through Utility.addDash; the numbers array given to the
			// adapter keeps the raw value.
			btn.setText(Utility.addDash(cards.get(position).getNumber()));

			row.setTag(cards.get(position));
			btn.setTag(cards.get(position));

			return row;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_balance_list);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		cards = samanDAO.findCardBalances();

		// Its length sets how many rows the adapter reports.
		String[] numbers = new String[cards.size()];

		int i = 0;
		for (Balance card : cards) {
			numbers[i++] = card.getNumber();
		}

		setListAdapter(new ListAdapter(this, R.layout.history_card_balance_list_item, numbers));
	}

	/**
	 * The Balance comes from the tapped button's tag set in getView and is passed as the "balance"
	 * extra. After the activity is started, its toString is logged at error level under the tag
	 * "balance".
	 */
	public void buttonClick(View view) {

		Button button = (Button) view;
		Balance balance = (Balance) button.getTag();

		Intent intent = new Intent(this, CardBalanceResultActivity.class);

		intent.putExtra("balance", balance);
		startActivity(intent);

		Log.e("balance", balance.toString());
	}

	OnLongClickListener onLongBalanceClickListener = new OnLongClickListener() {

		// Opens the delete list with no extras, so the tag read here is not sent on. Returning
		// true consumes the press so no ordinary click follows.
		public boolean onLongClick(View v) {
			Button button = (Button) v;
			Balance tag = (Balance) button.getTag();
			Intent intent = new Intent(MainHistoryCardBalanceActivity.this,
					CardBalanceHistoryListDeleteActivity.class);
			startActivity(intent);
			return true;
		}

	};

	/**
	 * Returns to HistoryCardServiceActivity with CLEAR_TOP instead of finishing, which clears any
	 * activities above an existing instance.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HistoryCardServiceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}
}
