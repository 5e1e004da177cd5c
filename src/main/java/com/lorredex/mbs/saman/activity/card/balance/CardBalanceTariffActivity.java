/*
 * Confirmation screen for a balance inquiry that carries a fee. It shows the tariff "B" amount and
 * sends the balance request only when sendClick is pressed, using the PIN and card taken from the
 * intent extras.
 */
package com.lorredex.mbs.saman.activity.card.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.CardBalanceCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardBalanceTariffActivity extends TariffActivity {
    private String pin;
    private String cardNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No setContentView is called here, so the tariff_title_id and tariff_amount views must
        // come from the layout set by TariffActivity's onCreate.
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        pin = bundle.getString("pin");
        cardNumber = bundle.getString("card");

        // This assumes the tariff exists. CardBalancePinActivity opens this screen only when it
        // does and its amount is neither empty nor "0". Reached any other way without a tariff,
        // getAmount throws.
        Tariff tariff = SamanDAOImpl.getInstance(this).findTariff("B");
        String tariffAmount = tariff.getAmount();

        TextView headerTextView = (TextView) findViewById(R.id.tariff_title_id);
        headerTextView.setText(getString(R.string.balance));

        TextView tariffTextView = (TextView) findViewById(R.id.tariff_amount);
        tariffTextView.setText(Utility.addComma(tariffAmount));
    }

    /**
     * Builds and sends the same CardBalanceCommand that CardBalancePinActivity sends directly when
     * there is no fee.
     */
    public void sendClick(View view) {
        CardBalanceCommand balanceCommand = new CardBalanceCommand(cardNumber, pin, this);
        String messageToSend = balanceCommand.createCommand(this);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
        ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
        connectionManager.sendRequest(messageToSend, this);

    }
}
