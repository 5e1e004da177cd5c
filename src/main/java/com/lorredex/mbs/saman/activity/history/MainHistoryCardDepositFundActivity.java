/*
 * Shows the saved card deposit fund records as a list of buttons, each labelled with the card
 * number and an icon for its status. onCreate loads the records from the DAO into cards and gives
 * the adapter a matching array of numbers. The array's length fixes how many rows there are, and
 * getView reads the full record from cards at the same position. Each button carries its Fund as a
 * tag, and buttonClick reads that tag to open either a result screen or a tracking screen.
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
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundResultActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundResultTrackActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryCardDepositFundActivity extends ListActivity {

    /**
     * Records in DAO order; getView indexes this list by adapter position, so it must stay the
     * same length and order as the numbers array.
     */
    private List<Fund> cards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_card_deposit_fund_list);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        cards = samanDAO.findCardDepositFunds();

        // One entry per record in the same order, so adapter position n and cards.get(n) are the
        // same Fund; with no records the array is empty and no rows are shown.
        String[] numbers = new String[cards.size()];
        int i = 0;

        for (Fund card : cards) {
            numbers[i] = card.getNumber();
            i++;
        }

        setListAdapter(new ListAdapter(this,
                R.layout.history_card_deposit_fund_list_item, numbers));
    }

    /**
     * Shared by every row, so a long press on any card opens the same delete screen whichever card
     * was pressed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View v) {

            Intent intent = new Intent(MainHistoryCardDepositFundActivity.this,
                    CardDepositFundHistoryListDeleteActivity.class);
            startActivity(intent);

            // Returning true marks the long press as handled, so no ordinary click follows it.
            return true;
        }

    };


    /**
     * Reads back the Fund that getView stored as the button's tag.
     */
    public void buttonClick(View view) {
        Button button = (Button) view;
        Fund fund = (Fund) button.getTag();

        // Only the exact strings "0" and "1" open the result screen; any other status, null
        // included, goes to tracking. For example, status "2" shows the pending icon in getView
        // and opens the tracking screen here.
        if ("1".equals(fund.getStatus()) || "0".equals(fund.getStatus()))
        {
            Intent intent = new Intent(this, CardDepositFundResultActivity.class);
            intent.putExtra("fund", fund);
            // The result screen also gets -1 under "text"; the tracking branch sends the fund
            // alone.
            intent.putExtra("text", -1);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(this, CardDepositFundResultTrackActivity.class);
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
                    R.layout.history_card_deposit_fund_list_item, parent, false);
            Button button = (Button) row.findViewById(R.id.history_card_deposit_fund_list_item_number);
            button.setOnLongClickListener(onLongClickListener);
            // The label comes from the record in cards, not from the numbers array the adapter
            // holds.
            button.setText(Utility.addDash(cards.get(position).getNumber()));

            Drawable img = null;
            // Chooses the icon: 0 gives fail, 1 gives ok, anything else gives pending. A status
            // that does not parse as an int makes parseInt throw, and the row is not built.
            switch (Integer.parseInt(cards.get(position).getStatus()))
            {
                case 0:
                    img = getContext().getResources().getDrawable( R.drawable.c_fail );
                    break;
                case 1:
                    img = getContext().getResources().getDrawable( R.drawable.c_ok );
                    break;
                default:
                    img = getContext().getResources().getDrawable( R.drawable.c_pending );
                    break;
            }

            // Puts the icon to the left of the text at its own size.
            button.setCompoundDrawablesWithIntrinsicBounds(img,null,null,null);

            row.setTag(cards.get(position));
            button.setTag(cards.get(position));

            return row;
        }

    }
    /**
     * Back launches the card service history screen in place of the default finish.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(MainHistoryCardDepositFundActivity.this, HistoryCardServiceActivity.class);
        // If that screen is already in the task, CLEAR_TOP finishes the activities above it,
        // including this one, so the back stack does not grow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
