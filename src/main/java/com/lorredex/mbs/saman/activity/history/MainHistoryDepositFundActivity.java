/*
 * Lists the saved deposit fund records as buttons that show the deposit number and a status icon.
 * onCreate loads the records into deposits and creates a numbers array that fixes how many rows
 * the adapter reports. getView reads each record by position to set the label, the icon and the
 * tags. buttonClick uses the tag to open the result screen for statuses "0" and "1" and the
 * tracking screen for any other status. A long press opens the delete list, and Back returns to
 * the deposit service history screen.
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

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundResultActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundResultTrackActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryDepositFundActivity extends ListActivity {

    /**
     * Shared by getView and, through the tags, by buttonClick; its order must match the numbers
     * array.
     */
    private List<Fund> deposits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_fund_list);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        deposits = samanDAO.findDepositFunds();

        // Built in list order, so position n in the adapter is deposits.get(n); with no records
        // the list has no rows.
        String[] numbers = new String[deposits.size()];
        int i = 0;

        for (Fund deposit : deposits) {
            numbers[i] = deposit.getNumber();
            i++;
        }

        setListAdapter(new ListAdapter(this,
                R.layout.history_deposit_fund_list_item, numbers));
    }

    /**
     * The same listener is set on every row, so the delete screen opens whichever deposit was
     * pressed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View v) {

            Intent intent = new Intent(MainHistoryDepositFundActivity.this,
                    DepositFundHistoryListDeleteActivity.class);
            startActivity(intent);

            // Returning true stops the long press from also triggering the normal click.
            return true;
        }

    };


    public void buttonClick(View view) {
        Button button = (Button) view;
        Fund fund = (Fund) button.getTag();

        // A status of "0" or "1" goes to the result screen; any other value, null included, goes
        // to tracking. For example, "2" shows the pending icon and opens tracking.
        if ("1".equals(fund.getStatus()) || "0".equals(fund.getStatus()))
        {
            Intent intent = new Intent(this, DepositFundResultActivity.class);
            intent.putExtra("fund", fund);
            // Only the result screen gets -1 under "text".
            intent.putExtra("text", -1);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(this, DepositFundResultTrackActivity.class);
            intent.putExtra("fund", fund);
            startActivity(intent);
        }
    }

    public class ListAdapter extends ArrayAdapter<String> {

        public ListAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(
                    R.layout.history_deposit_fund_list_item, parent, false);
            Button button = (Button) row.findViewById(R.id.history_deposit_fund_list_item_number);
            button.setOnLongClickListener(onLongClickListener);
            // Shows the raw deposit number from the record at this position.
            button.setText(deposits.get(position).getNumber());

            Drawable img = null;
            // 0 selects the fail icon, 1 the ok icon, and any other integer the pending icon,
            // using the deposit icon set. A status that does not parse as an int makes parseInt
            // throw.
            switch (Integer.parseInt(deposits.get(position).getStatus()))
            {
                case 0:
                    img = getContext().getResources().getDrawable( R.drawable.d_fail );
                    break;
                case 1:
                    img = getContext().getResources().getDrawable( R.drawable.d_ok );
                    break;
                default:
                    img = getContext().getResources().getDrawable( R.drawable.d_pending );
                    break;
            }

            // Puts the icon left of the text at its own size.
            button.setCompoundDrawablesWithIntrinsicBounds(img,null,null,null);

            row.setTag(deposits.get(position));
            // This is the Fund that buttonClick reads.
            button.setTag(deposits.get(position));

            return row;
        }

    }
    @Override
    public void onBackPressed()
    {
        // CLEAR_TOP finishes the activities above an existing deposit service screen, this one
        // included, so the stack does not grow.
        Intent intent = new Intent(MainHistoryDepositFundActivity.this, HistoryDepositServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
