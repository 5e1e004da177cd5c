/*
 * Lists the saved card statement requests as buttons labelled with the card number. onCreate loads
 * the records into cards and builds a numbers array of the same size, which sets the row count.
 * getView tags each button with the Statement at its position. buttonClick hands that Statement to
 * the result screen.
 */
package com.lorredex.mbs.saman.activity.history;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.card.statement.CardStatementResultActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryCardStatementActivity extends ListActivity {

    /**
     * getView and buttonClick both depend on this list lining up position for position with the
     * adapter's array.
     */
    private List<Statement> cards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_statement_list);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        cards = samanDAO.findCardStatements();

        // Filled in list order, so adapter position n matches cards.get(n); no statements means no
        // rows.
        String[] numbers = new String[cards.size()];
        int i = 0;

        for (Statement card : cards) {
            numbers[i] = card.getNumber();
            i++;
        }

        setListAdapter(new ListAdapter(this,
                R.layout.history_card_statement_list_item, numbers));
    }

    /**
     * One listener for all rows, so it opens the same delete screen whichever card was pressed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View v) {

            Intent intent = new Intent(MainHistoryCardStatementActivity.this,
                    CardStatementHistoryListDeleteActivity.class);
            startActivity(intent);

            // Consuming the long press keeps it from also counting as a click.
            return true;
        }

    };


    /**
     * There is no status check here: every statement opens the result screen, passed under the
     * "statement" key.
     */
    public void buttonClick(View view) {
        Button button = (Button) view;
        Statement statement = (Statement) button.getTag();

        Intent intent = new Intent(this, CardStatementResultActivity.class);
        intent.putExtra("statement", statement);
        startActivity(intent);
    }

    public class ListAdapter extends ArrayAdapter<String> {

        public ListAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(
                    R.layout.history_card_statement_list_item, parent, false);
            Button button = (Button) row.findViewById(R.id.history_card_statement_list_item_number);
            button.setOnLongClickListener(onLongClickListener);
            // The label comes from the record in cards, passed through Utility.addDash.
            button.setText(Utility.addDash(cards.get(position).getNumber()));

            row.setTag(cards.get(position));
            // This tag is the Statement that buttonClick sends on.
            button.setTag(cards.get(position));


            return row;
        }

    }
    @Override
    public void onBackPressed()
    {
        // Back goes to the card service history screen; CLEAR_TOP finishes the activities above an
        // existing copy of that screen, this one included.
        Intent intent = new Intent(MainHistoryCardStatementActivity.this, HistoryCardServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
