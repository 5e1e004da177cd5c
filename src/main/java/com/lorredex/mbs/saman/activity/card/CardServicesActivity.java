/*
 * Card-services menu that sends each of eight dashboard buttons to its own card screen. Each
 * listener is a field initializer, so all of them exist before onCreate attaches them to buttons
 * found in the card_services layout. Every listener starts its target with a plain explicit
 * intent, with no extras and no flags, so the target is pushed on top of this menu and Back
 * returns here.
 */
package com.lorredex.mbs.saman.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.card.balance.MainCardBalanceActivity;
import com.lorredex.mbs.saman.activity.card.bill.MainCardBillActivity;
import com.lorredex.mbs.saman.activity.card.credit.MainCardCreditStatementActivity;
import com.lorredex.mbs.saman.activity.card.fund.MainCardFundActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.MainCardDepositFundActivity;
import com.lorredex.mbs.saman.activity.card.hot.MainCardHotActivity;
import com.lorredex.mbs.saman.activity.card.pin2.MainCardChangePinActivity;
import com.lorredex.mbs.saman.activity.card.statement.MainCardStatementActivity;

public class CardServicesActivity extends Activity {
    /**
     * Inside the anonymous class, plain this is the listener, not a Context, so
     * CardServicesActivity.this is used to build the intent.
     */
    View.OnClickListener onBalanceClickListener = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardBalanceActivity.class);

                                                        // No CLEAR_TOP flag here, unlike the back buttons
                                                        // elsewhere, so each tap adds a new screen to the
                                                        // task.
                                                        startActivity(intent);
                                                    }
                                                };

    /**
     * Same pattern as the balance listener, pointed at MainCardStatementActivity. No card is
     * chosen here, so card selection is left to the target screen.
     */
    View.OnClickListener onStatementClickListener = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardStatementActivity.class);

                                                        startActivity(intent);
                                                    }
                                                };

    View.OnClickListener onFundClickListener      = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardFundActivity.class);

                                                        startActivity(intent);
                                                    }
                                                };

    View.OnClickListener onBillClickListener      = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardBillActivity.class);

                                                        startActivity(intent);
                                                    }
                                                };
    /**
     * Opens MainCardHotActivity. Like the other listeners, it passes nothing, so the target starts
     * from its own state.
     */
    View.OnClickListener onHotClickListener       = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardHotActivity.class);

                                                        startActivity(intent);
                                                    }
                                                };
    /**
     * Opens MainCardChangePinActivity with no extras.
     */
    View.OnClickListener onPin2ClickListener      = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardChangePinActivity.class);

                                                        startActivity(intent);
                                                    }
                                                };
    /**
     * Opens MainCardDepositFundActivity. It is wired to dashboard_card_deposit_fund_button, which
     * is a different button from the fund-transfer one that uses onFundClickListener.
     */
    View.OnClickListener onCardDepositFundClickListener = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardDepositFundActivity.class);
                                                        startActivity(intent);
                                                    }
                                                };

    /**
     * Opens MainCardCreditStatementActivity, which is separate from the plain statement screen
     * used by onStatementClickListener.
     */
    View.OnClickListener onCardCreditStatementClickListener = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(CardServicesActivity.this, MainCardCreditStatementActivity.class);
                                                        startActivity(intent);
                                                    }
                                                };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.card_services);

        // Each id must exist in card_services. A missing id makes findViewById return null, and
        // setOnClickListener then throws during onCreate.
        findViewById(R.id.dashboard_balance_button).setOnClickListener(onBalanceClickListener);
        findViewById(R.id.dashboard_statement_button).setOnClickListener(onStatementClickListener);
        findViewById(R.id.dashboard_fund_transfer_button).setOnClickListener(onFundClickListener);
        findViewById(R.id.dashboard_bill_payment_button).setOnClickListener(onBillClickListener);
        findViewById(R.id.dashboard_hot_button).setOnClickListener(onHotClickListener);
        findViewById(R.id.dashboard_pin2_button).setOnClickListener(onPin2ClickListener);
        findViewById(R.id.dashboard_card_deposit_fund_button).setOnClickListener(onCardDepositFundClickListener);
        findViewById(R.id.dashboard_card_credit_statement_button).setOnClickListener(onCardCreditStatementClickListener);
    }
}
