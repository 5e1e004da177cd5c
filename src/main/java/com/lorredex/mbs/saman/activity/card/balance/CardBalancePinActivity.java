/*
 * Asks for the card PIN for a balance inquiry. After the PIN passes isValidPIN, it looks up tariff
 * "B". If there is no fee, it sends a CardBalanceCommand at once. Otherwise it opens
 * CardBalanceTariffActivity with the PIN and card, and that screen sends the same command once the
 * user confirms.
 */
package com.lorredex.mbs.saman.activity.card.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.card.CardPinActivity;
import com.lorredex.mbs.saman.command.CardBalanceCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;

public class CardBalancePinActivity extends CardPinActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, which is what sets cardPinTitleTextView.
        cardPinTitleTextView.setText(getString(R.string.balance));
    }

    public void nextClick(View view) {
        PassEditText passEditText = (PassEditText) findViewById(R.id.card_pin_pass);

        String password = passEditText.getText().toString();
        if (!Validation.isValidPIN(password)) {
            CustomBuilder builder = new CustomBuilder(this, getString(R.string.badCardPin));
            builder.create().show();
        } else {
            Tariff tariff = SamanDAOImpl.getInstance(this).findTariff("B");
            // The request goes straight out only for a missing tariff, an empty amount or the
            // exact string "0". An amount of "500" opens the tariff screen instead, and so would
            // "00", since the check compares strings.
            if (tariff == null || tariff.getAmount().equals("") || tariff.getAmount().equals("0")) {
                CardBalanceCommand balanceCommand = new CardBalanceCommand(cardNumber, password, this);
                String messageToSend = balanceCommand.createCommand(this);
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
                ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
                connectionManager.sendRequest(messageToSend, this);
            } else {
                Intent intent = new Intent(this, CardBalanceTariffActivity.class);
                // The PIN travels in the intent under "pin", and CardBalanceTariffActivity reads
                // it back under that key.
                intent.putExtra("pin", password);
                intent.putExtra("card", cardNumber);
                startActivity(intent);
            }
        }
    }

    public void backClick(View view) {
        // Returns to DashboardActivity and finishes the screens above it if it is already in the
        // task.
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
