/*
 * Runs each card service end to end under Robolectric: log in with one deposit and two cards, open
 * card services from the dashboard, tap a card in the service's list, fill in the form screens and
 * send. Bank.sent reads back every outgoing request, and assertRequest matches it whole: a
 * six-digit session prefix, a marker that changes once a fee has been asked, the operation number
 * and the '#'-joined fields. Bank.reply then answers that six-character session, and each test
 * follows the screen that opens and asserts its texts. Fee refusals are followed by a second run
 * from the dashboard that must stop on a tariff screen first. gprs switches the transfer flows to
 * the screens that also ask for CVV2.
 */
package com.lorredex.mbs.saman.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.zxing.client.android.CaptureActivity;
import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.GeneralResultActivity;
import com.lorredex.mbs.saman.activity.card.balance.CardBalancePinActivity;
import com.lorredex.mbs.saman.activity.card.balance.CardBalanceResultActivity;
import com.lorredex.mbs.saman.activity.card.balance.CardBalanceTariffActivity;
import com.lorredex.mbs.saman.activity.card.balance.MainCardBalanceActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillCodeActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillPinActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillResultActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillShowActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillTariffActivity;
import com.lorredex.mbs.saman.activity.card.bill.MainCardBillActivity;
import com.lorredex.mbs.saman.activity.card.credit.CardCreditStatementResultActivity;
import com.lorredex.mbs.saman.activity.card.credit.MainCardCreditStatementActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundAmountActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundConfirmActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundPinActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundPinCvvActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundResultActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundTariffActivity;
import com.lorredex.mbs.saman.activity.card.fund.MainCardFundActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundAmountActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundConfirmActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundPinActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundPinCvvActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundResultActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.MainCardDepositFundActivity;
import com.lorredex.mbs.saman.activity.card.hot.CardHotPinActivity;
import com.lorredex.mbs.saman.activity.card.hot.CardHotResultActivity;
import com.lorredex.mbs.saman.activity.card.hot.MainCardHotActivity;
import com.lorredex.mbs.saman.activity.card.pin2.ChangePin2Activity;
import com.lorredex.mbs.saman.activity.card.pin2.ChangePinResultActivity;
import com.lorredex.mbs.saman.activity.card.pin2.MainCardChangePinActivity;
import com.lorredex.mbs.saman.activity.card.statement.CardStatementPinActivity;
import com.lorredex.mbs.saman.activity.card.statement.CardStatementResultActivity;
import com.lorredex.mbs.saman.activity.card.statement.CardStatementTariffActivity;
import com.lorredex.mbs.saman.activity.card.statement.MainCardStatementActivity;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Bill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each card job run from the dashboard's card services, as the bank answers it. */
@RunWith(RobolectricTestRunner.class)
public class CardServicesTest {

    /**
     * CARD is the ordinary card and CREDIT the credit card; login gives both, but the fund lists
     * show only CARD and the credit statement list only CREDIT.
     */
    private static final String CARD = "6219861012345673";
    private static final String CREDIT = "6219866098765439";
    private static final String DEST = "6037991234567893";
    private static final String DEPOSIT = "801-40-1234567-1";
    /**
     * DATE passes through replies unchanged, and compact timestamp fields in statement replies are
     * expected to display in this same form.
     */
    private static final String DATE = "1399/05/12 10:22";

    /**
     * Every test starts here, so every flow sees the same first argument, the single deposit and
     * both cards.
     */
    private static DashboardActivity login() {
        return Bank.login("1234567", new String[] {DEPOSIT}, new String[] {CARD, CREDIT});
    }

    /** Opens card services, then the service's card list, and taps the card; returns the list. */
    private static ListActivity pick(DashboardActivity dashboard, int service, Class<? extends ListActivity> list, String card) {
        dashboard.findViewById(R.id.dashboard_card_services_button).performClick();
        Screens.follow(CardServicesActivity.class).findViewById(service).performClick();
        ListActivity cards = Screens.follow(list);
        // Each row is built fresh through getView with a null convertView and matched by its tag,
        // so a row's tag must be its card number. The click goes to the row's
        // card_list_item_number view, not the row itself.
        ListAdapter adapter = cards.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, cards.getListView());
            if (card.equals(row.getTag())) {
                row.findViewById(R.id.card_list_item_number).performClick();
                Screens.idle();
                return cards;
            }
        }
        // Reached when no row's tag equals the card, as CARD would be in the credit statement
        // list, which holds only CREDIT.
        throw new AssertionError(card + " is not listed");
    }

    private static void assertRequest(String fields, String plain) {
        // matches needs the whole string to fit, so the given fields may be followed only by a
        // dollar sign and digits. With fields ending in "#12345", a request carrying one more
        // field fails.
        assertTrue(plain, plain.matches(fields + "\\$[0-9]*"));
    }

    /**
     * Result screens differ in their leave button, ok on GeneralResultActivity and back on the
     * fund and bill results, so the caller passes it. The next started screen must be the
     * dashboard.
     */
    private static DashboardActivity back(Activity result, int button) {
        Screens.click(result, button);
        return Screens.follow(DashboardActivity.class);
    }

    private static Bill bill(String id) {
        // Finds a bill by id among all stored bills. Tests pass the six-character session, so
        // every sent bill must be stored with its request's session as id.
        for (Bill bill : SamanDAOImpl.getInstance(RuntimeEnvironment.getApplication()).findBills()) {
            if (bill.getId().equals(id)) {
                return bill;
            }
        }
        throw new AssertionError("no bill " + id);
    }

    private static void gprs() {
        // commit writes synchronously, so the flag is in place before login. Tests that set it
        // reach the CVV2 PIN screens instead of the plain PIN ones.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("saman_gprs", true).commit();
    }

    @Test
    public void balanceShowsTheReplyAndAskedFeeOnTheNextTry() {
        pick(login(), R.id.dashboard_balance_button, MainCardBalanceActivity.class, CARD);
        CardBalancePinActivity pin = Screens.follow(CardBalancePinActivity.class);
        // The PIN screen shows the picked card in four groups of four digits.
        assertEquals("6219-8610-1234-5673", Screens.text(pin, R.id.card_pin_number));
        // A two-digit PIN is refused with badCardPin; five digits are accepted.
        Screens.type(pin, R.id.card_pin_pass, "12");
        Screens.assertRefused(pin, R.string.proceed, R.string.badCardPin);
        Screens.type(pin, R.id.card_pin_pass, "12345");
        Screens.click(pin, R.string.proceed);
        String plain = Bank.sent();
        // On the first try, the six session digits are followed by 150000, four more digits, then
        // operation 01 with the card and PIN.
        assertRequest("[0-9]{6}150000[0-9]{4}01#" + CARD + "#12345", plain);

        // Error reply 99 with code 17 is shown as bad_tariff; its last field, "B 26 500", carries
        // the fee that the next try asks about.
        Bank.reply(plain.substring(0, 6), "99", "17", "1", "B 26 500");
        GeneralResultActivity fee = Screens.follow(GeneralResultActivity.class);
        assertEquals(fee.getString(R.string.bad_tariff), Screens.text(fee, R.id.general_result_result));

        pick(back(fee, R.string.ok), R.id.dashboard_balance_button, MainCardBalanceActivity.class, CARD);
        pin = Screens.follow(CardBalancePinActivity.class);
        Screens.type(pin, R.id.card_pin_pass, "12345");
        Screens.click(pin, R.string.proceed);
        // On the second try, proceed leads to a tariff screen instead of sending, and it shows
        // 500, the last token of that fee field.
        CardBalanceTariffActivity tariff = Screens.follow(CardBalanceTariffActivity.class);
        assertEquals("500", Screens.text(tariff, R.id.tariff_amount));
        Screens.click(tariff, R.string.send);
        plain = Bank.sent();
        // Accepting the fee changes the marker after the session from 150000 to 15001a; the rest
        // of the request is unchanged.
        assertRequest("[0-9]{6}15001a[0-9]{4}01#" + CARD + "#12345", plain);

        Bank.reply(plain.substring(0, 6), "1", CARD, DATE, "15000000", "14500000", "0");
        CardBalanceResultActivity result = Screens.follow(CardBalanceResultActivity.class);
        assertEquals("6219-8610-1234-5673", Screens.text(result, R.id.card_balance_card));
        // Amounts are shown in groups of three digits joined by " , ", so 15000000 becomes "15 ,
        // 000 , 000".
        assertEquals("15 , 000 , 000", Screens.text(result, R.id.card_balance_balance));
        assertEquals("14 , 500 , 000", Screens.text(result, R.id.card_real_balance_balance));
        assertEquals(DATE, Screens.text(result, R.id.card_balance_date));
    }

    @Test
    public void statementShowsItsTransactionsAndAskedFeeOnTheNextTry() {
        pick(login(), R.id.dashboard_statement_button, MainCardStatementActivity.class, CARD);
        CardStatementPinActivity pin = Screens.follow(CardStatementPinActivity.class);
        // Proceeding with the PIN field still empty is also refused with badCardPin.
        Screens.assertRefused(pin, R.string.proceed, R.string.badCardPin);
        Screens.type(pin, R.id.card_pin_pass, "12345");
        Screens.click(pin, R.string.proceed);
        String plain = Bank.sent();
        assertRequest("[0-9]{6}150000[0-9]{4}04#" + CARD + "#12345", plain);

        // The fee field here is "S 27 700", and the retried request below carries 15001b, not the
        // 15001a of balance and bill.
        Bank.reply(plain.substring(0, 6), "99", "17", "4", "S 27 700");
        pick(back(Screens.follow(GeneralResultActivity.class), R.string.ok), R.id.dashboard_statement_button,
                MainCardStatementActivity.class, CARD);
        pin = Screens.follow(CardStatementPinActivity.class);
        Screens.type(pin, R.id.card_pin_pass, "12345");
        Screens.click(pin, R.string.proceed);
        CardStatementTariffActivity tariff = Screens.follow(CardStatementTariffActivity.class);
        assertEquals("700", Screens.text(tariff, R.id.tariff_amount));
        Screens.click(tariff, R.string.send);
        plain = Bank.sent();
        assertRequest("[0-9]{6}15001b[0-9]{4}04#" + CARD + "#12345", plain);

        // After the card, timestamp and balance, "2" gives the number of transactions, each a
        // timestamp and a signed amount. -250000 shows as "250 , 000" of type removal_with_rials,
        // and 1000000 as settle_with_rials. Row r2 is visible and r3 gone because only two came.
        Bank.reply(plain.substring(0, 6), "4", CARD, "9905121022", "15000000", "2", "9905111200", "-250000",
                "9905100900", "1000000", "0");
        CardStatementResultActivity result = Screens.follow(CardStatementResultActivity.class);
        assertEquals("15 , 000 , 000", Screens.text(result, R.id.card_statement_balance));
        assertEquals("1399/05/12 10:22", Screens.text(result, R.id.card_statement_date));
        assertEquals("1399/05/11 12:00", Screens.text(result, R.id.card_statement_date_1));
        assertEquals("250 , 000", Screens.text(result, R.id.card_statement_amount_1));
        assertEquals(result.getString(R.string.removal_with_rials), Screens.text(result, R.id.card_statement_type_1));
        assertEquals("1 , 000 , 000", Screens.text(result, R.id.card_statement_amount_2));
        assertEquals(result.getString(R.string.settle_with_rials), Screens.text(result, R.id.card_statement_type_2));
        assertEquals(View.VISIBLE, result.findViewById(R.id.card_statement_r2).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.card_statement_r3).getVisibility());
    }

    /** Sends a card fund's first step (op 02) from the dashboard. */
    private static void fundAmount(DashboardActivity dashboard) {
        // One card is listed for card funds although login gave two, and CARD must be that one.
        assertEquals(1, pick(dashboard, R.id.dashboard_fund_transfer_button, MainCardFundActivity.class, CARD)
                .getListAdapter().getCount());
        CardFundAmountActivity amount = Screens.follow(CardFundAmountActivity.class);
        // This destination differs from DEST only in its last digit and is refused with
        // badCardNumber, even with the amount typed.
        Screens.type(amount, R.id.fund_dest_edit, "6037991234567890");
        Screens.type(amount, R.id.fund_amount_edit, "500000");
        Screens.assertRefused(amount, R.string.proceed, R.string.badCardNumber);
        Screens.type(amount, R.id.fund_dest_edit, DEST);
        Screens.click(amount, R.string.proceed);
    }

    @Test
    public void cardToCardTransferConfirmsWithThePin() {
        fundAmount(login());
        String plain = Bank.sent();
        // Operation 02 carries the source card, the destination card and the amount.
        assertRequest("[0-9]{6}150000[0-9]{4}02#" + CARD + "#" + DEST + "#500000", plain);
        // The PIN step below reuses this session, so its request must begin with the same six
        // characters.
        String session = plain.substring(0, 6);

        // The confirm reply carries the destination holder's name, shown as Ali, and 7788990011,
        // which the PIN request sends back right after the card.
        Bank.reply(session, "2", CARD, DATE, "500000", DEST, "+A+l+i", "7788990011");
        CardFundConfirmActivity confirm = Screens.follow(CardFundConfirmActivity.class);
        assertEquals("6037-9912-3456-7893", Screens.text(confirm, R.id.card_fund_confirm_dest));
        assertEquals("Ali", Screens.text(confirm, R.id.card_fund_confirm_name));
        assertEquals("500 , 000", Screens.text(confirm, R.id.card_fund_confirm_amount));
        Screens.click(confirm, R.string.confirm);

        CardFundPinActivity pin = Screens.follow(CardFundPinActivity.class);
        Screens.assertRefused(pin, R.string.send, R.string.badCardPin);
        Screens.type(pin, R.id.card_fund_pin_pass, "12345");
        Screens.click(pin, R.string.send);
        // Without CVV2, operation 20 ends with the PIN followed by two fixed 1111 fields.
        assertRequest(session + "150000[0-9]{4}20#" + CARD + "#7788990011#12345#1111#1111", Bank.sent());

        Bank.reply(session, "20", CARD, "1399/05/12 10:25", "500000", DEST, "7788990011");
        CardFundResultActivity result = Screens.follow(CardFundResultActivity.class);
        assertEquals(result.getString(R.string.result_ok), Screens.text(result, R.id.card_fund_result_result));
        assertEquals("Ali", Screens.text(result, R.id.card_fund_result_name));
        assertEquals("6037-9912-3456-7893", Screens.text(result, R.id.card_fund_result_dest));
        assertEquals("7788990011", Screens.text(result, R.id.card_fund_result_track));
        assertEquals("1399/05/12 10:25", Screens.text(result, R.id.card_fund_result_date));
    }

    @Test
    public void cardToCardTransferOverInternetAsksCvv2AndShowsFeesAndRefusals() {
        gprs();
        DashboardActivity dashboard = login();
        fundAmount(dashboard);
        String session = Bank.sent().substring(0, 6);
        // The first reply refuses with code 17 and fee field "F 28 900"; the result screen shows
        // bad_tariff in its error field.
        Bank.reply(session, "99", "17", "2", CARD, DATE, "500000", DEST, "0", "F 28 900");
        CardFundResultActivity refused = Screens.follow(CardFundResultActivity.class);
        assertEquals(refused.getString(R.string.bad_tariff), Screens.text(refused, R.id.card_fund_result_error));

        // Back on the refusal returns to the dashboard. The same amount step now stops on a tariff
        // screen showing 900.
        fundAmount(back(refused, R.string.back));
        CardFundTariffActivity tariff = Screens.follow(CardFundTariffActivity.class);
        assertEquals("900", Screens.text(tariff, R.id.tariff_amount));
        Screens.click(tariff, R.string.send);
        String plain = Bank.sent();
        // After the fee is accepted, the marker is 15001c and the request opens a new session.
        assertRequest("[0-9]{6}15001c[0-9]{4}02#" + CARD + "#" + DEST + "#500000", plain);
        session = plain.substring(0, 6);

        Bank.reply(session, "2", CARD, DATE, "500000", DEST, "+A+l+i", "7788990011");
        Screens.click(Screens.follow(CardFundConfirmActivity.class), R.string.confirm);
        CardFundPinCvvActivity pin = Screens.follow(CardFundPinCvvActivity.class);
        Screens.type(pin, R.id.card_fund_pin_cvv_pass, "12345");
        // A two-digit CVV2 is refused with bad_cvv. The request then ends with PIN 12345, CVV2 123
        // and a last field of 9501.
        Screens.type(pin, R.id.card_fund_cvv_cvv, "12");
        Screens.assertRefused(pin, R.string.send, R.string.bad_cvv);
        Screens.type(pin, R.id.card_fund_cvv_cvv, "123");
        Screens.click(pin, R.string.send);
        assertRequest(session + "150000[0-9]{4}20#" + CARD + "#7788990011#12345#123#9501", Bank.sent());

        // Error code 9 shows result_nok with result_code_9 and keeps the holder's name from the
        // confirm step.
        Bank.reply(session, "99", "9", "20", CARD, DATE, "500000", DEST, "7788990011");
        CardFundResultActivity result = Screens.follow(CardFundResultActivity.class);
        assertEquals(result.getString(R.string.result_nok), Screens.text(result, R.id.card_fund_result_result));
        assertEquals(result.getString(R.string.result_code_9), Screens.text(result, R.id.card_fund_result_error));
        assertEquals("Ali", Screens.text(result, R.id.card_fund_result_name));
    }

    /** Sends a card-to-deposit fund's first step (op 12) and the bank's confirm reply. */
    private static String depositAmount() {
        assertEquals(1, pick(login(), R.id.dashboard_card_deposit_fund_button, MainCardDepositFundActivity.class, CARD)
                .getListAdapter().getCount());
        CardDepositFundAmountActivity amount = Screens.follow(CardDepositFundAmountActivity.class);
        // Splitting on dashes gives the four boxes' texts: 801, 40, 1234567 and 1.
        String[] parts = DEPOSIT.split("-");
        int[] ids = {R.id.recipient_edittext_1, R.id.recipient_edittext_2, R.id.recipient_edittext_3, R.id.recipient_edittext_4};
        // A one-digit first part is refused with badDepositNumber, even with the amount typed.
        Screens.type(amount, ids[0], "8");
        Screens.type(amount, R.id.card_deposit_fund_amount_edit, "500000");
        Screens.assertRefused(amount, R.string.proceed, R.string.badDepositNumber);
        for (int i = 0; i < 4; i++) {
            Screens.type(amount, ids[i], parts[i]);
        }
        Screens.click(amount, R.string.proceed);
        String plain = Bank.sent();
        // Operation 12 carries the card, the dashed deposit number and the amount.
        assertRequest("[0-9]{6}150000[0-9]{4}12#" + CARD + "#" + DEPOSIT + "#500000", plain);
        String session = plain.substring(0, 6);
        // The confirm reply's 7788990011 is expected in the PIN step's request right after the
        // card.
        Bank.reply(session, "12", CARD, DATE, "500000", DEPOSIT, "+A+l+i", "7788990011");
        CardDepositFundConfirmActivity confirm = Screens.follow(CardDepositFundConfirmActivity.class);
        assertEquals(DEPOSIT, Screens.text(confirm, R.id.card_deposit_fund_confirm_dest));
        Screens.click(confirm, R.string.confirm);
        // Returns the first step's session, which the PIN step's request must reuse.
        return session;
    }

    @Test
    public void cardToDepositTransferConfirmsWithThePin() {
        String session = depositAmount();
        CardDepositFundPinActivity pin = Screens.follow(CardDepositFundPinActivity.class);
        Screens.assertRefused(pin, R.string.send, R.string.badCardPin);
        Screens.type(pin, R.id.card_deposit_fund_pin_pass, "12345");
        Screens.click(pin, R.string.send);
        // The PIN step is operation 40, with the same two fixed 1111 fields as the card-to-card
        // PIN step.
        assertRequest(session + "150000[0-9]{4}40#" + CARD + "#7788990011#12345#1111#1111", Bank.sent());

        Bank.reply(session, "40", CARD, "1399/05/12 10:25", "500000", DEPOSIT, "7788990011");
        CardDepositFundResultActivity result = Screens.follow(CardDepositFundResultActivity.class);
        assertEquals(result.getString(R.string.result_ok), Screens.text(result, R.id.card_deposit_fund_result_result));
        assertEquals(DEPOSIT, Screens.text(result, R.id.card_deposit_fund_result_dest));
        assertEquals("Ali", Screens.text(result, R.id.card_deposit_fund_result_name));
        assertEquals("7788990011", Screens.text(result, R.id.card_deposit_fund_result_track));
    }

    @Test
    public void cardToDepositTransferOverInternetShowsATrackedOrRefusedResultOnItsOwnScreen() {
        gprs();
        String session = depositAmount();
        CardDepositFundPinCvvActivity pin = Screens.follow(CardDepositFundPinCvvActivity.class);
        // The year box is a text input nested inside a picker view, so it is set directly. 85 is
        // refused with bad_year and 96 is accepted.
        View year = pin.findViewById(R.id.card_deposit_expiration_date_year);
        ((EditText) year.findViewById(R.id.timepicker_input)).setText("85");
        Screens.type(pin, R.id.card_deposit_fund_cvv_cvv, "123");
        Screens.type(pin, R.id.card_deposit_fund_pin_cvv_pass, "12345");
        Screens.assertRefused(pin, R.string.send, R.string.bad_year);
        ((EditText) year.findViewById(R.id.timepicker_input)).setText("96");
        Screens.click(pin, R.string.send);
        // The typed year shows up in the last field as 9601, after CVV2 123.
        assertRequest(session + "150000[0-9]{4}40#" + CARD + "#7788990011#12345#123#9601", Bank.sent());

        // A reply opening with 8 and 3 is shown as request_tracking_status_1 on the deposit result
        // screen itself, not on a general result screen.
        Bank.reply(session, "8", "3", "12", CARD, "1399/05/12 10:25", "500000", DEPOSIT, "7788990011");
        CardDepositFundResultActivity tracked = Screens.follow(CardDepositFundResultActivity.class);
        assertEquals(tracked.getString(R.string.request_tracking_status_1),
                Screens.text(tracked, R.id.card_deposit_fund_result_result));
        assertEquals("Ali", Screens.text(tracked, R.id.card_deposit_fund_result_name));

        // A second reply on the same session, refusing with code 13, opens another result screen
        // with result_code_13 in its error field.
        Bank.reply(session, "99", "13", "40", CARD, DATE, "500000", DEPOSIT, "7788990011");
        CardDepositFundResultActivity refused = Screens.follow(CardDepositFundResultActivity.class);
        assertEquals(refused.getString(R.string.result_code_13), Screens.text(refused, R.id.card_deposit_fund_result_error));
    }

    /** From the dashboard through the PIN to the bill code screen. */
    private static CardBillCodeActivity billCode(DashboardActivity dashboard) {
        pick(dashboard, R.id.dashboard_bill_payment_button, MainCardBillActivity.class, CARD);
        CardBillPinActivity pin = Screens.follow(CardBillPinActivity.class);
        // PIN 12345 is accepted here, so callers land directly on the code screen.
        Screens.type(pin, R.id.card_pin_pass, "12345");
        Screens.click(pin, R.string.proceed);
        return Screens.follow(CardBillCodeActivity.class);
    }

    @Test
    public void aScannedBillIsShownPaidAndStored() {
        DashboardActivity dashboard = login();
        // This first pick only checks the empty-PIN refusal. billCode then reopens the list from
        // the same dashboard.
        pick(dashboard, R.id.dashboard_bill_payment_button, MainCardBillActivity.class, CARD);
        Screens.assertRefused(Screens.follow(CardBillPinActivity.class), R.string.proceed, R.string.badCardPin);
        CardBillCodeActivity code = billCode(dashboard);
        // A three-digit bill code is refused with invalid_bill_code.
        Screens.type(code, R.id.bill_code_edit, "123");
        Screens.type(code, R.id.payment_code_edit, "12390581");
        Screens.assertRefused(code, R.string.proceed, R.string.invalid_bill_code);

        Screens.click(code, R.string.barcode_scan);
        // The scan button starts the scanner. The same started intent is used both to open
        // CaptureActivity and to match its result back.
        Intent request = Screens.nextStarted();
        CaptureActivity scanner = Screens.open(CaptureActivity.class, request);
        // The test expects the scanner's content to hold a group whose first child is a text box
        // and second a button. The scanned text is typed into the box, and the button produces the
        // result.
        ViewGroup scan = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) scan.getChildAt(0)).setText("0001234567825" + "12390581");
        ((Button) scan.getChildAt(1)).performClick();
        // receiveResult hands the scanner's result code and intent to the code screen as the
        // answer to that request.
        shadowOf(code).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        CardBillShowActivity show = Screens.follow(CardBillShowActivity.class);
        assertEquals(show.getString(R.string.bill2), Screens.text(show, R.id.bill_code_show_type));
        // The scanned codes give bill type bill2 and an amount of "123 , 000".
        assertEquals("123 , 000", Screens.text(show, R.id.bill_code_show_amount));
        Screens.click(show, R.string.send);
        String plain = Bank.sent();
        // Operation 03 sends the card, the PIN, the bill code without the scan's leading zeros and
        // the payment code, then 123 and 9411.
        assertRequest("[0-9]{6}150000[0-9]{4}03#" + CARD + "#12345#1234567825#12390581#123#9411", plain);
        String session = plain.substring(0, 6);
        // Sending stores the bill with the session as id and status 2. The success reply below
        // turns it to 1; the refusal in the next test leaves 0.
        assertEquals("2", bill(session).getStatus());

        Bank.reply(session, "3", CARD, "1399/05/12 10:30", "123000", "2", "5566778899");
        CardBillResultActivity result = Screens.follow(CardBillResultActivity.class);
        assertEquals(result.getString(R.string.result_ok), Screens.text(result, R.id.card_bill_result_result));
        assertEquals(result.getString(R.string.bill2), Screens.text(result, R.id.card_bill_result_type));
        assertEquals("123 , 000", Screens.text(result, R.id.card_bill_result_amount));
        assertEquals("5566778899", Screens.text(result, R.id.card_bill_result_track));
        assertEquals("1", bill(session).getStatus());
    }

    @Test
    public void aRefusedBillShowsItsReasonAndAskedFeeOnTheNextTry() {
        CardBillCodeActivity code = billCode(login());
        Screens.type(code, R.id.bill_code_edit, "1234567825");
        Screens.type(code, R.id.payment_code_edit, "12390581");
        Screens.click(code, R.string.proceed);
        Screens.click(Screens.follow(CardBillShowActivity.class), R.string.send);
        String session = Bank.sent().substring(0, 6);

        // Code 12 shows result_nok with result_code_12.
        Bank.reply(session, "99", "12", "3", CARD, DATE, "123000", "2", "1234567825", "12390581", "0");
        CardBillResultActivity refused = Screens.follow(CardBillResultActivity.class);
        assertEquals(refused.getString(R.string.result_nok), Screens.text(refused, R.id.card_bill_result_result));
        assertEquals(refused.getString(R.string.result_code_12), Screens.text(refused, R.id.card_bill_result_error));
        assertEquals("0", bill(session).getStatus());

        // A second reply on the same session, with code 17 and fee field "U 26 500", shows
        // bad_tariff. The retry then asks for a fee of 500 and sends marker 15001a.
        Bank.reply(session, "99", "17", "3", CARD, DATE, "123000", "2", "1234567825", "12390581", "0", "U 26 500");
        CardBillResultActivity fee = Screens.follow(CardBillResultActivity.class);
        assertEquals(fee.getString(R.string.bad_tariff), Screens.text(fee, R.id.card_bill_result_error));
        code = billCode(back(fee, R.string.back));
        Screens.type(code, R.id.bill_code_edit, "1234567825");
        Screens.type(code, R.id.payment_code_edit, "12390581");
        Screens.click(code, R.string.proceed);
        Screens.click(Screens.follow(CardBillShowActivity.class), R.string.send);
        CardBillTariffActivity tariff = Screens.follow(CardBillTariffActivity.class);
        assertEquals("500", Screens.text(tariff, R.id.tariff_amount));
        Screens.click(tariff, R.string.send);
        String plain = Bank.sent();
        assertRequest("[0-9]{6}15001a[0-9]{4}03#" + CARD + "#12345#1234567825#12390581#123#9411", plain);
        // The retried send stores another bill under its new session, again with status 2.
        assertEquals("2", bill(plain.substring(0, 6)).getStatus());
    }

    @Test
    public void blockingACardSendsTheTypedPinAndShowsTheCardOrTheReason() {
        pick(login(), R.id.dashboard_hot_button, MainCardHotActivity.class, CARD);
        CardHotPinActivity pin = Screens.follow(CardHotPinActivity.class);
        // This card PIN layout is titled halt_card for blocking.
        assertEquals(pin.getString(R.string.halt_card), Screens.text(pin, R.id.card_pin_title));
        Screens.assertRefused(pin, R.string.proceed, R.string.badCardPin);
        Screens.type(pin, R.id.card_pin_pass, "54321");
        Screens.click(pin, R.string.proceed);
        String plain = Bank.sent();
        // Operation 10 carries only the card and the PIN exactly as typed.
        assertRequest("[0-9]{6}150000[0-9]{4}10#" + CARD + "#54321", plain);

        // A reply of just 10 and the card opens the result with the grouped card. The later 99
        // reply with code 5 opens a general result instead.
        Bank.reply(plain.substring(0, 6), "10", CARD);
        CardHotResultActivity result = Screens.follow(CardHotResultActivity.class);
        assertEquals("6219-8610-1234-5673", Screens.text(result, R.id.card_hot_card));

        Bank.reply(plain.substring(0, 6), "99", "5", "10");
        GeneralResultActivity refused = Screens.follow(GeneralResultActivity.class);
        assertEquals(refused.getString(R.string.result_code_5), Screens.text(refused, R.id.general_result_result));
    }

    @Test
    public void changingPin2ChecksTheRepeatAndShowsTheOutcome() {
        pick(login(), R.id.dashboard_pin2_button, MainCardChangePinActivity.class, CARD);
        ChangePin2Activity pin = Screens.follow(ChangePin2Activity.class);
        Screens.type(pin, R.id.current_pin_edittext, "12345");
        Screens.type(pin, R.id.new_pin_edittext, "54321");
        // The repeat differs from the new PIN in its last digit and is refused with
        // new_password_not_equal_confirm.
        Screens.type(pin, R.id.new_pin_again_edittext, "54320");
        Screens.assertRefused(pin, R.string.send, R.string.new_password_not_equal_confirm);
        Screens.type(pin, R.id.new_pin_again_edittext, "54321");
        Screens.click(pin, R.string.send);
        String plain = Bank.sent();
        // Operation 11 carries the card, the current PIN and the new PIN; the repeat is not sent.
        assertRequest("[0-9]{6}150000[0-9]{4}11#" + CARD + "#12345#54321", plain);

        // A bare 11 reply shows pin_changed. A 99 reply with code 5 shows pin_not_changed plus
        // result_code_5 in the error field.
        Bank.reply(plain.substring(0, 6), "11");
        ChangePinResultActivity result = Screens.follow(ChangePinResultActivity.class);
        assertEquals(result.getString(R.string.pin_changed), Screens.text(result, R.id.change_pin_result_result));

        Bank.reply(plain.substring(0, 6), "99", "5", "11");
        ChangePinResultActivity refused = Screens.follow(ChangePinResultActivity.class);
        assertEquals(refused.getString(R.string.pin_not_changed), Screens.text(refused, R.id.change_pin_result_result));
        assertEquals(refused.getString(R.string.result_code_5), Screens.text(refused, R.id.change_pin_result_error));
    }

    @Test
    public void creditStatementListsOnlyCreditCardsAndSendsOnTap() {
        ListActivity cards = pick(login(), R.id.dashboard_card_credit_statement_button,
                MainCardCreditStatementActivity.class, CREDIT);
        // Only CREDIT is listed for credit statements, although login gave both cards.
        assertEquals(1, cards.getListAdapter().getCount());
        // Tapping the card sends operation 13 at once, with no PIN screen, carrying only the card.
        String plain = Bank.sent();
        assertRequest("[0-9]{6}150000[0-9]{4}13#" + CREDIT, plain);

        // After the card, the reply gives a start, an amount and an end. The amount is grouped by
        // thousands and the other two are shown as given.
        Bank.reply(plain.substring(0, 6), "13", CREDIT, "1399/01/01", "50000000", "1400/01/01");
        CardCreditStatementResultActivity result = Screens.follow(CardCreditStatementResultActivity.class);
        assertEquals("6219-8660-9876-5439", Screens.text(result, R.id.card_credit_card));
        assertEquals("50 , 000 , 000", Screens.text(result, R.id.card_credit_amount));
        assertEquals("1399/01/01", Screens.text(result, R.id.card_credit_start_date));
        assertEquals("1400/01/01", Screens.text(result, R.id.card_credit_end_date));

        Bank.reply(plain.substring(0, 6), "99", "31", "13");
        GeneralResultActivity refused = Screens.follow(GeneralResultActivity.class);
        assertEquals(refused.getString(R.string.result_code_31), Screens.text(refused, R.id.general_result_result));
    }
}
