/*
 * Drives the transaction-history screens end to end under Robolectric. Each test logs in and feeds
 * bank replies that store card and deposit records, then walks from the dashboard to a history
 * list. It checks row icons, the tracking requests sent, the result screens that tracking replies
 * open and what the DAO holds afterwards. Replies go in through Bank.reply and sent requests come
 * back from Bank.sent, while Screens clicks, types and follows each started screen in turn, so
 * every step assumes the step before opened exactly the screen it names. A stored record is found
 * again by the six-digit session that its reply carries as the first line.
 */
package com.lorredex.mbs.saman.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.GeneralResultActivity;
import com.lorredex.mbs.saman.activity.card.CardServicesActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillCodeActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillPinActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillResultActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillResultTrackActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillShowActivity;
import com.lorredex.mbs.saman.activity.card.bill.MainCardBillActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundResultActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundResultTrackActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundResultActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundResultTrackActivity;
import com.lorredex.mbs.saman.activity.deposit.DepositServicesActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundResultActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundResultTrackActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaAmountActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaResultActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaResultTrackActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaShowActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.MainDepositPayaActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupResultActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupResultTrackActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Deposit lists show these numbers unchanged as row text, so the tests search for them as they
     * stand.
     */
    private static final String[] DEPOSITS = {"801-40-1234567-1", "801-800-7654321-2"};
    /**
     * Card lists show these numbers split into groups of four, so 6219861012345673 is searched for
     * as 6219-8610-1234-5673.
     */
    private static final String[] CARDS = {"6219861012345673", "6219866098765439"};
    private static final String DATE = "1399/05/12 10:25";

    /**
     * Set by login(), which every test calls first, because list() and the DAO checks depend on
     * these two fields.
     */
    private DashboardActivity dashboard;
    private SamanDAO dao;

    /**
     * Logs customer 1234567 in with both deposits and both cards, then opens the DAO on the
     * dashboard so the tests can read back what the replies stored.
     */
    private void login() {
        dashboard = Bank.login("1234567", DEPOSITS, CARDS);
        dao = SamanDAOImpl.getInstance(dashboard);
    }

    /** The bank's reply stores a record and opens a screen this test does not look at. */
    private static void stored(String... lines) {
        // The lines are fed in as one bank reply, and the first line becomes the key the record is
        // found by, e.g. 111111 for dao.findFundCard("111111").
        Bank.reply(lines);
        // Fails if the reply started no screen, so a reply the app ignored cannot pass unnoticed.
        assertNotNull(Screens.nextStarted());
    }

    /** Dashboard, transactions history, the card or deposit menu, then one of its lists. */
    private <T extends Activity> T list(int menu, int button, Class<T> screen) {
        // Each call starts again from the dashboard, so it still works while earlier screens of
        // the same test are open; the topup test relies on this to reopen a refreshed list.
        Screens.click(dashboard, R.string.transactions_history);
        Activity history = Screens.follow(HistoryServiceActivity.class);
        Screens.click(history, menu);
        // Only R.string.card_services leads to the card history menu, and any other menu id is
        // taken as the deposit menu.
        Class<? extends Activity> next = menu == R.string.card_services
                ? HistoryCardServiceActivity.class : HistoryDepositServiceActivity.class;
        Activity services = Screens.follow(next);
        Screens.click(services, button);
        // The generic class lets the caller get the list screen as its own type, e.g.
        // MainHistoryTopupActivity.
        return Screens.follow(screen);
    }

    /** The row of a history list showing this text. */
    private static TextView row(ListActivity list, String text) {
        ListView view = list.getListView();
        // Only the rows the ListView has created as children are searched, so a record beyond them
        // would not be found.
        for (int i = 0; i < view.getChildCount(); i++) {
            // The cast assumes the matching view is a TextView, and the icon and click checks then
            // use that view.
            TextView found = (TextView) Screens.find(view.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Failing here names the missing text, instead of returning null and failing later inside
        // icon() or performClick().
        throw new AssertionError("no row shows " + text);
    }

    private static int icon(TextView row) {
        // Reads the left compound drawable's resource id, so the tests check which drawable was
        // set, e.g. R.drawable.c_pending, and not how it looks.
        return shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /**
     * Taps a row, then Track on its tracking screen, and the radio reports the request sent.
     * Returns the request's session followed by its op code and fields (header and padding cut).
     */
    private static <T extends Activity> String track(ListActivity list, String rowText, Class<T> screen) {
        // Tapping a history row opens that record's tracking screen, whose class the caller names.
        row(list, rowText).performClick();
        T tracking = Screens.follow(screen);
        return trackAgain(tracking);
    }

    /**
     * Presses Track on a tracking screen that is already open, so a test can send the same request
     * twice.
     */
    private static String trackAgain(Activity tracking) {
        Screens.click(tracking, R.string.track);
        String plain = Bank.sent();
        // Keeps the six-digit session, drops the ten characters after it and stops before the $
        // and the padding. In the login text these ten are 1500009999, just before op 05. A stored
        // card fund thus gives 111111 + 08 + #7788990011, that is 11111108#7788990011.
        return plain.substring(0, 6) + plain.substring(16, plain.indexOf('$'));
    }

    @Test
    public void cardAndDepositHistoriesListRecordsWithTheirStatusIcons() {
        login();
        // Six replies fill every list used below: two card funds, one card-to-deposit fund, one
        // deposit fund and two topups, each under its own session.
        stored("111111", "2", CARDS[0], DATE, "500000", "6037991234567893", "ali", "7788990011");
        stored("222222", "99", "2", "2", CARDS[1], DATE, "500000", "6037991234567893", "7788990012");
        stored("333333", "40", CARDS[0], DATE, "700000", DEPOSITS[1], "7788990013");
        stored("444444", "52", DEPOSITS[0], DATE, "1000000", DEPOSITS[1], "reza", "7788990014");
        stored("555555", "9", DEPOSITS[0], "20000", "09121234567", "3344556677", "1234567890123456", DATE);
        stored("666666", "99", "22", "9", DEPOSITS[1], "20000", "09121234567", "3344556678", "1", DATE);

        MainHistoryCardFundActivity funds = list(R.string.card_services, R.string.card_fund_transfer,
                MainHistoryCardFundActivity.class);
        assertEquals(R.drawable.c_pending, icon(row(funds, "6219-8610-1234-5673")));
        TextView failed = row(funds, "6219-8660-9876-5439");
        assertEquals(R.drawable.c_fail, icon(failed));
        // A failed record opens its result screen directly, with no tracking step, showing
        // result_nok with the error view hidden.
        failed.performClick();
        CardFundResultActivity result = Screens.follow(CardFundResultActivity.class);
        assertEquals(result.getString(R.string.result_nok), Screens.text(result, R.id.card_fund_result_result));
        assertEquals(View.GONE, result.findViewById(R.id.card_fund_result_error).getVisibility());
        MainHistoryCardDepositFundActivity cardDeposits = list(R.string.card_services,
                R.string.card_fund_desposit, MainHistoryCardDepositFundActivity.class);
        assertEquals(R.drawable.c_ok, icon(row(cardDeposits, "6219-8610-1234-5673")));

        MainHistoryDepositFundActivity deposits = list(R.string.deposit_services, R.string.fund_transfer,
                MainHistoryDepositFundActivity.class);
        assertEquals(R.drawable.d_pending, icon(row(deposits, DEPOSITS[0])));
        MainHistoryTopupActivity topups = list(R.string.deposit_services, R.string.topup,
                MainHistoryTopupActivity.class);
        // Both topups sit in the same deposit list but carry different icons: d_ok for the reply
        // whose second line is 9, and d_pending for the one that starts 99.
        assertEquals(R.drawable.d_ok, icon(row(topups, DEPOSITS[0])));
        assertEquals(R.drawable.d_pending, icon(row(topups, DEPOSITS[1])));
    }

    @Test
    public void aPendingCardFundTrackedAsDoneIsStoredAndShownDone() {
        login();
        stored("111111", "2", CARDS[0], DATE, "500000", "6037991234567893", "ali", "7788990011");
        // The name comes from the stored reply and is captured here because the tracking reply
        // below carries no name line.
        String name = dao.findFundCard("111111").getName();
        MainHistoryCardFundActivity funds = list(R.string.card_services, R.string.card_fund_transfer,
                MainHistoryCardFundActivity.class);
        // The track request sends op code 08 with the track number that ended the stored reply.
        assertEquals("11111108#7788990011", track(funds, "6219-8610-1234-5673", CardFundResultTrackActivity.class));

        // This reply reuses session 111111, so it updates that record rather than adding a new
        // one.
        Bank.reply("111111", "8", "7", "2", CARDS[0], DATE, "500000", "6037991234567893", "7788990011");
        CardFundResultActivity result = Screens.follow(CardFundResultActivity.class);
        assertEquals(result.getString(R.string.result_ok), Screens.text(result, R.id.card_fund_result_result));
        // The shown name and the stored name still equal the original, so the update keeps fields
        // that the tracking reply lacks.
        assertEquals(name, Screens.text(result, R.id.card_fund_result_name));
        // After a tracking answer of 7, the record's status reads "1", matching the result_ok text
        // shown.
        assertEquals("1", dao.findFundCard("111111").getStatus());
        assertEquals(name, dao.findFundCard("111111").getName());
    }

    @Test
    public void aCardToDepositTrackedAsFailedShowsItsOwnResultScreen() {
        login();
        stored("333333", "12", CARDS[0], DATE, "700000", DEPOSITS[1], "reza", "7788990013");
        MainHistoryCardDepositFundActivity funds = list(R.string.card_services, R.string.card_fund_desposit,
                MainHistoryCardDepositFundActivity.class);
        assertEquals("33333308#7788990013",
                track(funds, "6219-8610-1234-5673", CardDepositFundResultTrackActivity.class));

        // A tracking answer of 2 opens CardDepositFundResultActivity, not the card fund result
        // screen, and leaves the status at "0".
        Bank.reply("333333", "8", "2", "12", CARDS[0], DATE, "700000", DEPOSITS[1], "7788990013");
        CardDepositFundResultActivity result = Screens.follow(CardDepositFundResultActivity.class);
        assertEquals(result.getString(R.string.result_nok), Screens.text(result, R.id.card_deposit_fund_result_result));
        // The destination shown is the deposit stored when the request was first recorded.
        assertEquals(DEPOSITS[1], Screens.text(result, R.id.card_deposit_fund_result_dest));
        assertEquals("0", dao.findFundCardDeposit("333333").getStatus());
    }

    @Test
    public void aBillSentWithoutTrackIsTrackedByItsIdAndStaysPending() {
        login();
        // This bill is sent through the card services flow and is not stored from a reply, so no
        // track number exists for it yet.
        Screens.click(dashboard, R.string.card_services);
        Screens.click(Screens.follow(CardServicesActivity.class), R.string.bill_payment);
        row(Screens.follow(MainCardBillActivity.class), "6219-8610-1234-5673").performClick();
        CardBillPinActivity pin = Screens.follow(CardBillPinActivity.class);
        Screens.type(pin, R.id.card_pin_pass, "12345");
        Screens.click(pin, R.string.proceed);
        CardBillCodeActivity code = Screens.follow(CardBillCodeActivity.class);
        Screens.type(code, R.id.bill_code_edit, "1234567825");
        Screens.type(code, R.id.payment_code_edit, "12390581");
        Screens.click(code, R.string.proceed);
        Screens.click(Screens.follow(CardBillShowActivity.class), R.string.send);
        // The first six characters of the sent request are its session, the id the history record
        // is kept under.
        String session = Bank.sent().substring(0, 6);

        MainHistoryCardBillActivity bills = list(R.string.card_services, R.string.bill_payment,
                MainHistoryCardBillActivity.class);
        // With no track number stored, the track request is only the session and op code 08, with
        // no field after it.
        assertEquals(session + "08", track(bills, "6219-8610-1234-5673", CardBillResultTrackActivity.class));

        Bank.reply(session, "8", "1", "3", CARDS[0], DATE, "123000", "2", "5566778899", "1234567825", "12390581");
        CardBillResultActivity result = Screens.follow(CardBillResultActivity.class);
        assertEquals(result.getString(R.string.request_tracking_status_1),
                Screens.text(result, R.id.card_bill_result_result));
        // The record's status becomes "2", and it takes its track number, 5566778899, from the
        // tracking reply.
        assertEquals("2", dao.findBills().get(0).getStatus());
        assertEquals("5566778899", dao.findBills().get(0).getTrack());
    }

    @Test
    public void aBadTrackNumberLeavesTheRecordPendingUntilTheBankAnswers() {
        login();
        stored("444444", "52", DEPOSITS[0], DATE, "1000000", DEPOSITS[1], "reza", "7788990014");
        String name = dao.findFundDeposit("444444").getName();
        MainHistoryDepositFundActivity funds = list(R.string.deposit_services, R.string.fund_transfer,
                MainHistoryDepositFundActivity.class);
        // The row is tapped here instead of calling track(), so the test keeps the tracking screen
        // and can press Track twice.
        row(funds, DEPOSITS[0]).performClick();
        DepositFundResultTrackActivity tracking = Screens.follow(DepositFundResultTrackActivity.class);
        assertEquals("44444408#7788990014", trackAgain(tracking));

        // A reply holding only the session and 81 opens the general result screen with
        // invalidTrackNumber and sets the status to "3".
        Bank.reply("444444", "81");
        GeneralResultActivity bad = Screens.follow(GeneralResultActivity.class);
        assertEquals(bad.getString(R.string.invalidTrackNumber), Screens.text(bad, R.id.general_result_result));
        assertEquals("3", dao.findFundDeposit("444444").getStatus());

        // The same tracking screen sends its request again, and the text is not checked this time.
        trackAgain(tracking);
        // This later full answer, with 4 as its third line, gives result_nok with the error view
        // hidden, sets the status to "0" and keeps the stored name.
        Bank.reply("444444", "8", "4", "52", DEPOSITS[0], DATE, "1000000", DEPOSITS[1], "7788990014");
        DepositFundResultActivity result = Screens.follow(DepositFundResultActivity.class);
        assertEquals(result.getString(R.string.result_nok), Screens.text(result, R.id.deposit_fund_result_result));
        assertEquals(View.GONE, result.findViewById(R.id.deposit_fund_result_error).getVisibility());
        assertEquals("0", dao.findFundDeposit("444444").getStatus());
        assertEquals(name, dao.findFundDeposit("444444").getName());
    }

    @Test
    public void aPendingTopupTrackedAsDoneIsStoredDone() {
        login();
        stored("666666", "99", "22", "9", DEPOSITS[1], "20000", "09121234567", "3344556678", "1", DATE);
        MainHistoryTopupActivity topups = list(R.string.deposit_services, R.string.topup,
                MainHistoryTopupActivity.class);
        assertEquals("66666608#3344556678", track(topups, DEPOSITS[1], TopupResultTrackActivity.class));

        Bank.reply("666666", "8", "7", "9", DEPOSITS[1], "20000", "09121234567", "3344556678", "1", DATE);
        TopupResultActivity result = Screens.follow(TopupResultActivity.class);
        assertEquals(result.getString(R.string.topup_ok), Screens.text(result, R.id.topup_result_result));
        assertEquals("1", dao.findTopups().get(0).getStatus());

        // The list is reopened from the dashboard so that it shows the updated record.
        topups = list(R.string.deposit_services, R.string.topup, MainHistoryTopupActivity.class);
        TextView done = row(topups, DEPOSITS[1]);
        assertEquals(R.drawable.d_ok, icon(done));
        // A done record now shows d_ok, and tapping it goes straight to the result screen with no
        // tracking step.
        done.performClick();
        result = Screens.follow(TopupResultActivity.class);
        assertEquals(result.getString(R.string.topup_ok), Screens.text(result, R.id.topup_result_result));
    }

    @Test
    public void aPayaSentWithoutTrackIsTrackedKeepingItsRecipientThenDeleted() {
        login();
        Screens.click(dashboard, R.string.deposit_services);
        Screens.click(Screens.follow(DepositServicesActivity.class), R.string.paya);
        ((View) row(Screens.follow(MainDepositPayaActivity.class), DEPOSITS[0]).getParent()).performClick();
        DepositPayaAmountActivity form = Screens.follow(DepositPayaAmountActivity.class);
        Screens.type(form, R.id.deposit_paya_shaba_dest_edit, "760120000001234567890123");
        Screens.type(form, R.id.deposit_paya_name_dest_edit, "ali ahmadi");
        Screens.type(form, R.id.deposit_paya_amount_edit, "1000000");
        Screens.click(form, R.string.proceed);
        Screens.click(Screens.follow(DepositPayaShowActivity.class), R.string.send);
        String session = Bank.sent().substring(0, 6);

        MainHistoryPayaActivity payas = list(R.string.deposit_services, R.string.paya, MainHistoryPayaActivity.class);
        assertEquals(R.drawable.d_pending, icon(row(payas, DEPOSITS[0])));
        // Like the bill, a paya that was sent without a stored reply is tracked by its session and
        // op code 08 alone.
        assertEquals(session + "08", track(payas, DEPOSITS[0], DepositPayaResultTrackActivity.class));
        Bank.reply(session, "8", "5", "59", DEPOSITS[0], DATE, "1000000", "760120000001234567890123", "9988776655");
        DepositPayaResultActivity result = Screens.follow(DepositPayaResultActivity.class);
        assertEquals(result.getString(R.string.request_tracking_status_1),
                Screens.text(result, R.id.deposit_paya_result_result));
        // The recipient name comes from the form typed before sending, because the tracking reply
        // carries no name.
        assertEquals("ali ahmadi", Screens.text(result, R.id.deposit_paya_result_name));
        assertEquals("3", dao.findPaya(session).getStatus());

        payas = list(R.string.deposit_services, R.string.paya, MainHistoryPayaActivity.class);
        // A long press on a history row opens the delete screen for that list.
        row(payas, DEPOSITS[0]).performLongClick();
        DepositPayaHistoryListDeleteActivity delete = Screens.follow(DepositPayaHistoryListDeleteActivity.class);
        ((ViewGroup) row(delete, DEPOSITS[0]).getParent()).findViewById(R.id.list_cards_check).performClick();
        Screens.click(delete, R.string.delete);
        // After the delete, the deposit history menu opens again and the only paya record is gone.
        Screens.follow(HistoryDepositServiceActivity.class);
        assertTrue(dao.findPayas().isEmpty());
    }

    @Test
    public void deletingRemovesJustTheCheckedRecords() {
        login();
        stored("111111", "2", CARDS[0], DATE, "500000", "6037991234567893", "ali", "7788990011");
        stored("222222", "99", "2", "2", CARDS[1], DATE, "500000", "6037991234567893", "7788990012");
        MainHistoryCardFundActivity funds = list(R.string.card_services, R.string.card_fund_transfer,
                MainHistoryCardFundActivity.class);
        // The long press is made on the failed card fund's row.
        row(funds, "6219-8660-9876-5439").performLongClick();
        CardFundHistoryListDeleteActivity delete = Screens.follow(CardFundHistoryListDeleteActivity.class);
        ((ViewGroup) row(delete, "6219-8660-9876-5439").getParent()).findViewById(R.id.list_cards_check)
                .performClick();
        // Only 222222 was checked, so after the delete the card fund list keeps 111111 alone and
        // 222222 is no longer found.
        Screens.click(delete, R.string.delete);

        Screens.follow(HistoryCardServiceActivity.class);
        assertEquals(1, dao.findCardFunds().size());
        assertNull(dao.findFundCard("222222"));
    }
}
