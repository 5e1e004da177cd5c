/*
 * Lists the stored cards that are eligible for fund deposit and opens the amount screen for the
 * card the user taps. onCreate loads every card from SamanDAO, keeps the matching ones in the
 * cards field, and binds them to ListCardAdapter. The adapter and buttonClick both rely on that
 * field. Each row's button carries its raw card number in its tag, so buttonClick can forward it
 * as the "card" extra.
 */
package com.lorredex.mbs.saman.activity.card.funddeposit;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class MainCardDepositFundActivity extends ListActivity {

	/**
	 * Filtered cards in DAO order; getView indexes this list by adapter position, so it must match
	 * the array given to the adapter.
	 */
	protected List<String> cards;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.card_list);

		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		List<String> allCards = samanDAO.findCards();
		cards = new ArrayList<String>();
		// only cards with '1' at position 6 support fund deposit
		for (String card : allCards) {
			// Each card string needs at least seven characters, or charAt(6) throws
			// StringIndexOutOfBoundsException.
			if (card.charAt(6) == '1')
				cards.add(card);
		}
		// Create your array
		String[] cardNumbers = new String[cards.size()];
		// Copies the list in the same order, so adapter position n shows cards.get(n); for
		// example, position 0 is the first card that passed the filter.
		int i = 0;
		for (String card : cards) {
			cardNumbers[i] = card;

			i++;
		}
		setListAdapter(new ListCardAdapter(this, R.layout.card_list_item, cardNumbers));
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public class ListCardAdapter extends ArrayAdapter<String> {

		public ListCardAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View rowView = inflater.inflate(R.layout.card_list_item, parent, false);
			Button number = (Button) rowView.findViewById(R.id.card_list_item_number);
			number.setText(Utility.addDash(cards.get(position)));
			rowView.setTag(cards.get(position));
			number.setTag(cards.get(position));
			return rowView;
		}
	}

	/**
	 * The clicked view is the row button whose tag getView set to the raw card number.
	 */
	public void buttonClick(View view) {
		Button button = (Button) view;
		Intent i = new Intent(this, CardDepositFundAmountActivity.class);
		i.putExtra("card", button.getTag().toString());
		startActivity(i);
	}
}
