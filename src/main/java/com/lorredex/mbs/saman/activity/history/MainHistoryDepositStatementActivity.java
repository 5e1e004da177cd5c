/*
 * Lists the saved deposit statement requests as buttons labelled with the deposit number. onCreate
 * loads the records into deposits and builds a numbers array whose length sets the row count.
 * getView tags each button with the Statement at its position. buttonClick passes that Statement
 * to the result screen.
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
import com.lorredex.mbs.saman.activity.deposit.statement.DepositStatementResultActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryDepositStatementActivity extends ListActivity {

    /**
     * getView reads this list by adapter position, so its order and size must match the numbers
     * array.
     */
    private List<Statement> deposits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_statement_list);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        deposits = samanDAO.findDepositStatements();

        // Filled in list order so that position n and deposits.get(n) agree; an empty result gives
        // an empty list.
        String[] numbers = new String[deposits.size()];
        int i = 0;

        for (Statement deposit : deposits) {
            numbers[i] = deposit.getNumber();
            i++;
        }

        setListAdapter(new ListAdapter(this,
                R.layout.history_deposit_statement_list_item, numbers));
    }

    /**
     * All rows share this listener, so it opens the same delete screen for any deposit.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View v) {

            Intent intent = new Intent(MainHistoryDepositStatementActivity.this,
                    DepositStatementHistoryListDeleteActivity.class);
            startActivity(intent);

            // true consumes the long press, so the button's click does not also run.
            return true;
        }

    };

    /**
     * Every statement goes to the result screen, whatever its content, sent under "statement".
     */
    public void buttonClick(View view) {
        Button button = (Button) view;
        Statement statement = (Statement) button.getTag();

        Intent intent = new Intent(this, DepositStatementResultActivity.class);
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
                    R.layout.history_deposit_statement_list_item, parent, false);
            Button button = (Button) row.findViewById(R.id.history_deposit_statement_list_item_number);
            // Shows the raw number taken from the record at this position.
            button.setText(deposits.get(position).getNumber());
            button.setOnLongClickListener(onLongClickListener);

            row.setTag(deposits.get(position));
            // buttonClick casts this tag back to Statement.
            button.setTag(deposits.get(position));

            return row;
        }

    }
    @Override
    public void onBackPressed()
    {
        // Back goes to the deposit service history screen; CLEAR_TOP finishes the activities above
        // an existing copy of it, this one included.
        Intent intent = new Intent(MainHistoryDepositStatementActivity.this, HistoryDepositServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
