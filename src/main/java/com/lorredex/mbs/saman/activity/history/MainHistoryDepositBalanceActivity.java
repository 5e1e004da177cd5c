/*
 * Lists the saved deposit balance queries as buttons, each showing the deposit number. onCreate
 * loads the records into deposits and builds a numbers array whose size sets the row count.
 * getView reads each record by position and tags the button with it. buttonClick sends the tagged
 * Balance to the result screen.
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
import com.lorredex.mbs.saman.activity.deposit.balance.DepositBalanceResultActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryDepositBalanceActivity extends ListActivity {

    /**
     * Indexed by adapter position in getView, so it must keep the same length and order as the
     * numbers array.
     */
    private List<Balance> deposits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_balance_list);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        deposits = samanDAO.findDepositBalances();

        // One number per record in list order, so position n refers to deposits.get(n); an empty
        // DAO result leaves the list empty.
        String[] numbers = new String[deposits.size()];
        int i = 0;

        for (Balance deposit : deposits) {
            numbers[i] = deposit.getNumber();
            i++;
        }

        setListAdapter(new ListAdapter(this,
                R.layout.history_deposit_balance_list_item, numbers));
    }

    /**
     * Shared by all rows, so it opens the same delete screen whatever deposit was pressed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View v) {

            Intent intent = new Intent(MainHistoryDepositBalanceActivity.this,
                    DepositBalanceHistoryListDeleteActivity.class);
            startActivity(intent);

            // true consumes the long press, so no click is delivered after it.
            return true;
        }

    };

    /**
     * Opens the result screen for whichever Balance getView stored on this button, passed under
     * "balance".
     */
    public void buttonClick(View view) {
        Button button = (Button) view;
        Balance balance = (Balance) button.getTag();

        Intent intent = new Intent(this, DepositBalanceResultActivity.class);
        intent.putExtra("balance", balance);
        startActivity(intent);
    }

    public class ListAdapter extends ArrayAdapter<String> {

        public ListAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(
                    R.layout.history_deposit_balance_list_item, parent, false);
            Button button = (Button) row.findViewById(R.id.history_deposit_balance_list_item_number);
            button.setOnLongClickListener(onLongClickListener);
            // Shows the raw number with no formatting, unlike the card lists.
            button.setText(deposits.get(position).getNumber());

            row.setTag(deposits.get(position));
            // buttonClick casts this tag back to Balance.
            button.setTag(deposits.get(position));

            return row;
        }

    }
    @Override
    public void onBackPressed()
    {
        // Back leads to the deposit service history screen; CLEAR_TOP finishes the activities
        // above an existing copy of it, including this one.
        Intent intent = new Intent(MainHistoryDepositBalanceActivity.this, HistoryDepositServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
