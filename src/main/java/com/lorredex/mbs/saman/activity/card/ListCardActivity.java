/*
 * Lists the stored card numbers from SamanDAO as rows, one button per card, that show the number
 * with dashes. The list is kept in the protected cards field so subclasses can read it, and each
 * row and button is tagged with the raw number for their click handlers.
 */
package com.lorredex.mbs.saman.activity.card;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class ListCardActivity extends ListActivity {
    protected List<String> cards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_list);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        cards = samanDAO.findCards();

        // Copies the list into an array in the same order, so position n in the adapter matches
        // cards.get(n) in getView.
        String[] cardNumbers = new String[cards.size()];
        int i = 0;
        for (String card : cards) {
            cardNumbers[i] = card;
            i++;
        }

        // The adapter takes its row count from the array, while getView reads the text from the
        // cards list. The two match only because the array is a copy made just above.
        setListAdapter(new ListCardAdapter(this, R.layout.card_list_item, cardNumbers));
    }

    public class ListCardAdapter extends ArrayAdapter<String> {
        public ListCardAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, so rows are never reused.
            View row = getLayoutInflater().inflate(R.layout.card_list_item, parent, false);

            Button cardNumberButton = (Button)row.findViewById(R.id.card_list_item_number);
            cardNumberButton.setText(Utility.addDash(cards.get(position)));
            // Both tags hold the undashed number. A subclass click handler receives the button and
            // reads its tag, not the displayed text.
            row.setTag(cards.get(position));
            cardNumberButton.setTag(cards.get(position));
            return row;
        }
    }
}
