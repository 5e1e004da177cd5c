/*
 * Lists the stored cards that can be used for a fund transfer and opens CardFundAmountActivity for
 * the card the user taps. onCreate loads every card string from the DAO and keeps those that pass
 * the index-6 check in the cards field. It copies them into an array for a ListCardAdapter. Each
 * row's button carries its card string as a tag, and buttonClick forwards that tag as the "card"
 * extra.
 */
package com.lorredex.mbs.saman.activity.card.fund;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class MainCardFundActivity extends ListActivity {

	/**
	 * getView reads this list by position, so it must keep the same order as the array given to
	 * the adapter.
	 */
	protected List<String> cards;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_list);

		final SamanDAO dao = SamanDAOImpl.getInstance(MainCardFundActivity.this);
		final List<String> allCards = dao.findCards();
		cards = new ArrayList<String>();
		// keep only cards whose flag at index 6 is '1'
		for (final String c : allCards) {
			// charAt(6) throws StringIndexOutOfBoundsException for any stored card string shorter
			// than seven characters.
			if (c.charAt(6) == '1') {
				cards.add(c);
			}
		}

		// The copy keeps list order, so index n of cardNumbers and of cards always name the same
		// card.
		int i = 0;
		final String[] cardNumbers = new String[cards.size()];
		for (final String c : cards) {
			cardNumbers[i] = c;
			i++;
		}
		final ArrayAdapter<String> adapter = new ListCardAdapter(this, R.layout.card_list_item, cardNumbers);
		setListAdapter(adapter);

	}

	public void buttonClick(final View v) {
		final Button b = (Button) v;
		final Intent intent = new Intent(this, CardFundAmountActivity.class);
		// The tag is the plain card string set in getView, not the dashed text shown on the
		// button.
		intent.putExtra("card", b.getTag().toString());
		startActivity(intent);
	}

	public class ListCardAdapter extends ArrayAdapter<String> {

		public ListCardAdapter(final Context context, final int layout, final String[] cardsArray) {
			super(context, layout, cardsArray);
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is never reused.
			final View v = getLayoutInflater().inflate(R.layout.card_list_item, parent, false);
			final Button b = (Button) v.findViewById(R.id.card_list_item_number);
			b.setText(Utility.addDash(cards.get(position)));
			v.setTag(cards.get(position));
			// The button tag is what buttonClick reads; the row tag holds the same value.
			b.setTag(cards.get(position));

			return v;
		}
	}

}
