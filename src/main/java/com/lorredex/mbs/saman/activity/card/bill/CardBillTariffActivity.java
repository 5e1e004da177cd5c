/*
 * Shows the bill-payment fee from the tariff stored under "U" and, on confirmation, pays the bill
 * the same way CardBillShowActivity does when no fee applies. onCreate sets the title and amount
 * in the inherited tariff layout, then copies card, PIN, codes, type and amount from the intent.
 * sendClick saves a pending Bill keyed by the command's session id and then sends the
 * CardPayBillCommand through ConnectionManager.
 */
package com.lorredex.mbs.saman.activity.card.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.TariffActivity;
import com.lorredex.mbs.saman.command.CardPayBillCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Bill;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardBillTariffActivity extends TariffActivity {

    private String amount;
    private String type;
    private String cardNumber;
    private String billCode;
    private String payCode;
    private String pin;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        // findTariff("U") must return a tariff; CardBillShowActivity opens this screen only after
        // finding one with a non-empty, non-zero amount, and a null result here would throw
        // NullPointerException.
        String tariffAmount = samanDAO.findTariff("U").getAmount();

        TextView headerTextView = (TextView) findViewById(R.id.tariff_title_id);
        headerTextView.setText(getString(R.string.bill_payment));
        TextView tariffTextView = (TextView) findViewById(R.id.tariff_amount);
        tariffTextView.setText(Utility.addComma(tariffAmount));

        cardNumber = getIntent().getExtras().getString("card");
        billCode = getIntent().getExtras().getString("billCode");
        payCode = getIntent().getExtras().getString("payCode");
        pin = getIntent().getExtras().getString("pin");
        // Read with getString because CardBillShowActivity puts the type as a String.
        type = getIntent().getExtras().getString("type");
        amount = getIntent().getExtras().getString("amount");
    }

    @Override
    public void backClick(View view) {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void sendClick(View view) {

        CardPayBillCommand cardPayBillCommand = new CardPayBillCommand(cardNumber, payCode, billCode, pin, this);

        Bill bill = new Bill();
        bill.setAmount(amount);
        bill.setBillCode(billCode);
        bill.setCard(cardNumber);
        // Status "2" is saved before the request is built and sent, so the record exists even when
        // sending does not complete; the result screens show this status as pending.
        bill.setStatus("2");
        bill.setId(cardPayBillCommand.getSessionID());
        // The type is already a String, so valueOf passes it through unchanged, except that a
        // missing extra becomes the text "null".
        bill.setType(String.valueOf(type));
        bill.setPayCode(payCode);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
        samanDAO.updateBill(bill);

        String messageToSend = cardPayBillCommand.createCommand(this);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
        ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
        connectionManager.sendRequest(messageToSend, this);
    }


}
