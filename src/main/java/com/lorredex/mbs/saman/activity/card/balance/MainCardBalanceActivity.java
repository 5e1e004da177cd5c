/*
 * Card list for balance inquiries. A tapped card button opens CardBalancePinActivity, passing the
 * button's tag under "card". ListCardAdapter sets that tag to the undashed card number.
 */
package com.lorredex.mbs.saman.activity.card.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.card.ListCardActivity;
import com.lorredex.ui.widget.Button;

public class MainCardBalanceActivity extends ListCardActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void buttonClick(View view) {
        Button button = (Button) view;
        Intent intent = new Intent(this, CardBalancePinActivity.class);
        intent.putExtra("card", button.getTag().toString());
        startActivity(intent);
    }
}
