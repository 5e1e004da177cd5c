/*
 * Base PIN-entry screen for card services. It reads the card number from the "card" extra, shows
 * it with dashes, and leaves the title view and the raw number in public fields for subclasses to
 * set and use.
 */
package com.lorredex.mbs.saman.activity.card;

import android.app.Activity;
import android.os.Bundle;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardPinActivity extends Activity {
    public TextView   cardPinTitleTextView;
    public String     cardNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_pin);

        Bundle bundle = getIntent().getExtras();
        // The undashed number is kept so that subclasses send it as received; only the displayed
        // copy goes through addDash.
        cardNumber = bundle.getString("card");

        cardPinTitleTextView = (TextView)findViewById(R.id.card_pin_title);
        TextView cardPinNumberTextView = (TextView)findViewById(R.id.card_pin_number);
        cardPinNumberTextView.setText(Utility.addDash(cardNumber));
    }
}
