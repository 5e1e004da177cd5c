/*
 * Lists the saved card fund records, one button per record, each showing the card number and a
 * status icon. onCreate fetches the records into cards and builds a numbers array that fixes the
 * row count. getView then pulls each record from cards by position and tags the button with it.
 * buttonClick reads that tag to route finished transfers to the result screen and the rest to the
 * tracking screen. A long press opens the delete list, and Back returns to the card service
 * history screen.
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
import com.lorredex.mbs.saman.activity.card.fund.CardFundResultActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundResultTrackActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.List;

public class MainHistoryCardFundActivity extends ListActivity {

    /**
     * Read by getView and, through the button tags, by buttonClick; its order must match the
     * numbers array.
     */
    private List<Fund> cards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_fund_list);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        cards = samanDAO.findCardFunds();

        // Same length and order as cards, so position n refers to the same Fund in both; an empty
        // result gives an empty list.
        String[] numbers = new String[cards.size()];
        int i = 0;

        for (Fund card : cards) {
            numbers[i] = card.getNumber();
            i++;
        }

        setListAdapter(new ListAdapter(this,
                R.layout.history_card_fund_list_item, numbers));
    }

    /**
     * Every row gets this same listener, so the delete screen does not learn which row was
     * pressed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View v) {

            Intent intent = new Intent(MainHistoryCardFundActivity.this,
                    CardFundHistoryListDeleteActivity.class);
            startActivity(intent);

            // true consumes the long press, so the button's normal click does not also fire.
            return true;
        }

    };

    public void buttonClick(View view) {
        Button button = (Button) view;
        Fund fund = (Fund) button.getTag();

        // "0" and "1" open the result screen with the fund; any other value, such as "2" or null,
        // opens the tracking screen.
        if ("1".equals(fund.getStatus()) || "0".equals(fund.getStatus()))
        {
            Intent intent = new Intent(this, CardFundResultActivity.class);
            intent.putExtra("fund", fund);
            // Only the result screen is given -1 under "text".
            intent.putExtra("text", -1);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(this, CardFundResultTrackActivity.class);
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
                    R.layout.history_card_fund_list_item, parent, false);
            Button button = (Button) row.findViewById(R.id.history_card_fund_list_item_number);
            button.setOnLongClickListener(onLongClickListener);
            // Text is taken from the record at this position in cards, not from the adapter's own
            // array.
            button.setText(Utility.addDash(cards.get(position).getNumber()));

            Drawable img = null;
            // Status 0 gives the fail icon, 1 gives ok, and any other integer gives pending; a
            // non-numeric status makes parseInt throw here.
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

            // The chosen icon sits left of the number at its intrinsic size.
            button.setCompoundDrawablesWithIntrinsicBounds(img,null,null,null);

            row.setTag(cards.get(position));
            // buttonClick depends on this tag to know which fund was tapped.
            button.setTag(cards.get(position));


            return row;
        }

    }
    @Override
    public void onBackPressed()
    {
        // CLEAR_TOP finishes whatever sits above an existing card service screen, this activity
        // included, so repeated Back presses do not pile up copies.
        Intent intent = new Intent(MainHistoryCardFundActivity.this, HistoryCardServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
