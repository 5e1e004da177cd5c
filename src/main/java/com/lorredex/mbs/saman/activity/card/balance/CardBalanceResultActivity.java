/*
 * Result screen for a card balance inquiry. It reads one Balance in onCreate and fills four text
 * views from it. backClick goes to DashboardActivity and clears the screens above it.
 */
package com.lorredex.mbs.saman.activity.card.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

/**
 * Shows the Balance passed under "balance". The card number is dashed, both amounts go through
 * addComma, and the date is shown as received.
 */
public class CardBalanceResultActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_balance_result);

        // A null extras bundle or a missing "balance" entry leads to a NullPointerException at the
        // first getter below.
        Balance balance = getIntent().getExtras().getParcelable("balance");

        TextView cardTextView = (TextView) findViewById(R.id.card_balance_card);
        cardTextView.setText(Utility.addDash(balance.getNumber()));

        TextView balanceTextView = (TextView) findViewById(R.id.card_balance_balance);
        balanceTextView.setText(Utility.addComma(balance.getAmount()));

        TextView realBalanceTextView = (TextView) findViewById(R.id.card_real_balance_balance);
        // getRealAmount goes to its own view, formatted the same way as getAmount, and the two
        // values are never combined.
        realBalanceTextView.setText(Utility.addComma(balance.getRealAmount()));

        TextView dateTextView = (TextView) findViewById(R.id.card_balance_date);
        dateTextView.setText(balance.getDate());
    }

    public void backClick(View view) {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
