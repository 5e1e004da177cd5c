/*
 * Pays a bill without login from the entry menu and checks each outcome. billCode, typeCodes and
 * send walk through the menu, bill code, bill show and PIN screens and return the session the bank
 * will answer. Each test then decrypts the request with Bank.KEY, replies with a result code,
 * follows the resulting screen and reads the stored bill from the DAO. Screens.follow consumes
 * started screens in order, so each step must follow exactly the screen the step before it
 * started.
 */
package com.lorredex.mbs.saman.activity.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.GeneralResultWithoutLoginActivity;
import com.lorredex.mbs.saman.activity.SelectOperationActivity;
import com.lorredex.mbs.saman.activity.SmsResultWithoutLoginActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillTariffActivity;
import com.lorredex.mbs.saman.activity.history.BillWithoutLoginHistoryDeleteActivity;
import com.lorredex.mbs.saman.activity.history.MainHistoryBillWithoutLoginActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillPaymentWithoutLoginTest {

    private static final String CARD = "6219861012345673";
    /**
     * Passed back in replies unchanged and expected as-is on the result screen.
     */
    private static final String DATE = "1399/05/12 10:30";

    /** From the entry menu to the bill code screen. */
    private static BillCodeActivity billCode() {
        // agreeKey sets both the app and Bank to KEY, which is why the tests decrypt with
        // Bank.KEY.
        Bank.agreeKey();
        SelectOperationActivity menu = Screens.open(SelectOperationActivity.class);
        menu.findViewById(R.id.card_bill_payment).performClick();
        BillServicesActivity services = Screens.follow(BillServicesActivity.class);
        services.findViewById(R.id.dashboard_bill_payment_without_login_button).performClick();
        return Screens.follow(BillCodeActivity.class);
    }

    /**
     * On the bill code screen, with the card typed: bill 1234567825, pay 12390581, then through the
     * bill shown to the PIN screen.
     */
    private static BillPinActivity typeCodes(BillCodeActivity code) {
        // These codes pass the app's bill code check; the scan test shows that 1234567826, one
        // digit off, is refused.
        Screens.type(code, R.id.bill_code_without_login_edit, "1234567825");
        Screens.type(code, R.id.payment_code_without_login_edit, "12390581");
        Screens.click(code, R.string.proceed);
        BillShowActivity show = Screens.follow(BillShowActivity.class);
        // The card typed on the code screen comes back grouped in fours.
        assertEquals("6219-8610-1234-5673", Screens.text(show, R.id.bill_code_show_card_without_login));
        assertEquals(show.getString(R.string.bill2), Screens.text(show, R.id.bill_code_show_type_without_login));
        // For this pay code the amount shows as 123 , 000, matching the 123000 that the replies
        // carry.
        assertEquals("123 , 000", Screens.text(show, R.id.bill_code_show_amount_without_login));
        Screens.click(show, R.string.proceed);
        return Screens.follow(BillPinActivity.class);
    }

    /** Types PIN, CVV2 and expiry 95/03 and sends; returns the session the bank answers. */
    private static String send(BillPinActivity pin) {
        // A five-digit PIN is accepted; the scan test shows that four digits are refused with
        // badCardPin.
        Screens.type(pin, R.id.card_pin_pass_without_login, "12345");
        Screens.type(pin, R.id.card_pin_cvv2_without_login, "123");
        ((TextView) pin.findViewById(R.id.card_pin_expiration_date_year).findViewById(R.id.timepicker_input)).setText("95");
        ((TextView) pin.findViewById(R.id.card_pin_expiration_date_month).findViewById(R.id.timepicker_input)).setText("3");
        // The expiry pickers are set through their timepicker_input fields, which
        // NumberPicker.getCurrent reads, and year 95 with month 3 reaches the request as 9503, as
        // the tests check.
        Screens.click(pin, R.string.send);
        // session decrypts the SMS this send produced; radio then reports it sent, which starts
        // SmsResultWithoutLoginActivity.
        String session = Bank.session();
        Bank.radio(Activity.RESULT_OK);
        Screens.follow(SmsResultWithoutLoginActivity.class);
        return session;
    }

    private static int icon(View row, int id) {
        // Index 0 of getCompoundDrawables is the left drawable, where the row shows its status
        // icon.
        Drawable img = ((TextView) row.findViewById(id)).getCompoundDrawables()[0];
        // The shadow reports the resource id the drawable was loaded from, so icons are compared
        // as R.drawable ids.
        return shadowOf(img).getCreatedFromResId();
    }

    @Test
    public void aBillPaidWithoutLoginIsShownListedAndDeleted() {
        BillCodeActivity code = billCode();
        Screens.type(code, R.id.card_number_without_login_edit, CARD);
        // The field groups the card into fours as it is set.
        assertEquals("6219-8610-1234-5673", Screens.text(code, R.id.card_number_without_login_edit));
        String session = send(typeCodes(code));
        String plain = Bank.decrypt(Bank.lastSms(), Bank.KEY);
        // The plaintext starts with the six-character session and 150000, twelve characters in
        // all; characters 12 to 15 are not checked.
        assertTrue(plain, plain.startsWith(session + "150000"));
        // From index 16 come code 16, then the card, PIN, bill code, pay code, CVV2 and expiry,
        // each after a #, and a closing $.
        assertTrue(plain, plain.startsWith("16#" + CARD + "#12345#1234567825#12390581#123#9503$", 16));

        // A success reply: session, code 16, card, date, amount, 2, then the track number that the
        // result screen shows.
        Bank.reply(session, "16", CARD, DATE, "123000", "2", "5566778899");
        BillResultActivity result = Screens.follow(BillResultActivity.class);
        assertEquals(result.getString(R.string.result_ok), Screens.text(result, R.id.card_bill_result_result_without_login));
        assertEquals("5566778899", Screens.text(result, R.id.bill_result_track_without_login));
        assertEquals(DATE, Screens.text(result, R.id.bill_result_date_without_login));

        BillServicesActivity services = Screens.open(BillServicesActivity.class);
        services.findViewById(R.id.dashboard_history_bill_payment_without_login_button).performClick();
        MainHistoryBillWithoutLoginActivity history = Screens.follow(MainHistoryBillWithoutLoginActivity.class);
        ListView list = history.getListView();
        // Exactly one stored bill means the paid bill was saved once.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        int item = R.id.history_bill_without_login_list_item_number;
        assertEquals("6219-8610-1234-5673", ((TextView) row.findViewById(item)).getText().toString());
        // c_ok marks the paid bill; the pending test expects c_pending before tracking.
        assertEquals(R.drawable.c_ok, icon(row, item));
        // Clicking a paid bill's row reopens its result screen, while a pending one opens
        // BillResultTrackActivity instead, as track shows.
        row.findViewById(item).performClick();
        Screens.follow(BillResultActivity.class);

        // A long click opens the delete list, whose row shows the same icon.
        row.findViewById(item).performLongClick();
        BillWithoutLoginHistoryDeleteActivity delete = Screens.follow(BillWithoutLoginHistoryDeleteActivity.class);
        ListView checks = delete.getListView();
        View check = checks.getAdapter().getView(0, null, checks);
        assertEquals(R.drawable.c_ok, icon(check, R.id.history_list_item_number_delete));
        // Checking the row's box and tapping delete removes the bill, goes back to bill services
        // and leaves the DAO list empty.
        check.findViewById(R.id.list_cards_check).performClick();
        Screens.click(delete, R.string.delete);
        Screens.follow(BillServicesActivity.class);
        assertTrue(SamanDAOImpl.getInstance(delete).findBillsWithoutLogin().isEmpty());
    }

    @Test
    public void aScannedBillIsPaidAndWrongInputsAreRefused() {
        BillCodeActivity code = billCode();
        // Scanning with no card typed is refused with badCardNumber.
        Screens.click(code, R.string.barcode_scan);
        assertEquals(code.getString(R.string.badCardNumber), Screens.dialog());

        Screens.type(code, R.id.card_number_without_login_edit, CARD);
        Screens.type(code, R.id.bill_code_without_login_edit, "1234567826");
        Screens.type(code, R.id.payment_code_without_login_edit, "12390581");
        Screens.click(code, R.string.proceed);
        // Bill code 1234567826 differs from the accepted 1234567825 only in its last digit and is
        // refused with invalid_bill_code.
        assertEquals(code.getString(R.string.invalid_bill_code), Screens.dialog());

        Screens.click(code, R.string.barcode_scan);
        // The barcode tap started the scanner; its intent is used both to build CaptureActivity
        // and as the request passed to receiveResult.
        Intent scan = Screens.nextStarted();
        CaptureActivity capture = Screens.open(CaptureActivity.class, scan);
        // The capture screen's first content child holds the field the test types into (child 0)
        // and the view it clicks to return the scan (child 1).
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("0001234567825" + "0000012390581");
        // The scan text is the bill and pay codes, each zero-padded to 13 digits, and it leads to
        // the same 123 , 000 that typing them does.
        layout.getChildAt(1).performClick();
        // receiveResult hands CaptureActivity's result code and intent to the code screen as the
        // result of the scan intent.
        shadowOf(code).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        BillShowActivity show = Screens.follow(BillShowActivity.class);
        assertEquals("123 , 000", Screens.text(show, R.id.bill_code_show_amount_without_login));
        Screens.click(show, R.string.proceed);
        BillPinActivity pin = Screens.follow(BillPinActivity.class);

        Screens.type(pin, R.id.card_pin_pass_without_login, "1234");
        // Four PIN digits are refused with badCardPin, and since the SMS was cleared at the start
        // of the test, none has been sent yet.
        Screens.click(pin, R.string.send);
        assertEquals(pin.getString(R.string.badCardPin), Screens.dialog());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        // send types a five-digit PIN over the refused one, and this time the request goes out.
        String session = send(pin);
        String plain = Bank.decrypt(Bank.lastSms(), Bank.KEY);
        assertTrue(plain, plain.startsWith("16#" + CARD + "#12345#1234567825#12390581#123#9503$", 16));
        // The stored bill's id is the session of its request.
        assertEquals(session, SamanDAOImpl.getInstance(pin).findBillsWithoutLogin().get(0).getId());
    }

    @Test
    public void errorRepliesFailTheBillAndAFeeLeadsToTheFeeScreen() {
        BillCodeActivity code = billCode();
        Screens.type(code, R.id.card_number_without_login_edit, CARD);
        String session = send(typeCodes(code));
        // Reply code 99 followed by 12 fails the bill: the result screen shows result_code_12 and
        // the stored status becomes "0".
        Bank.reply(session, "99", "12", "16", CARD, DATE, "123000", "2", "1234567825", "12390581", "0");
        BillResultActivity result = Screens.follow(BillResultActivity.class);
        assertEquals(result.getString(R.string.result_nok), Screens.text(result, R.id.card_bill_result_result_without_login));
        assertEquals(result.getString(R.string.result_code_12), Screens.text(result, R.id.bill_result_error_without_login));
        SamanDAO dao = SamanDAOImpl.getInstance(result);
        assertEquals("0", dao.findBillsWithoutLogin().get(0).getStatus());

        // The same failure with 17 and a trailing line U 26 500 stores tariff U with amount 500.
        Bank.reply(session, "99", "17", "16", CARD, DATE, "123000", "2", "1234567825", "12390581", "0", "U 26 500");
        Screens.follow(BillResultActivity.class);
        assertEquals("500", dao.findTariff("U").getAmount());
        // A new payment starts from the menu; with tariff U stored, send opens the fee screen
        // showing 500 instead of sending an SMS.
        code = billCode();
        Screens.type(code, R.id.card_number_without_login_edit, CARD);
        BillPinActivity pin = typeCodes(code);
        // Cleared so that the null check below proves this tap sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        Screens.type(pin, R.id.card_pin_pass_without_login, "12345");
        Screens.type(pin, R.id.card_pin_cvv2_without_login, "123");
        Screens.click(pin, R.string.send);
        CardBillTariffActivity fee = Screens.follow(CardBillTariffActivity.class);
        assertEquals("500", Screens.text(fee, R.id.tariff_amount));
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    /** Opens the pending bill from the history and asks the bank to track it. */
    private static void track(String session) {
        // The history's first row must be the pending bill; clicking it opens the tracking screen.
        MainHistoryBillWithoutLoginActivity history = Screens.open(MainHistoryBillWithoutLoginActivity.class);
        ListView list = history.getListView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.c_pending, icon(row, R.id.history_bill_without_login_list_item_number));
        row.findViewById(R.id.history_bill_without_login_list_item_number).performClick();
        BillResultTrackActivity track = Screens.follow(BillResultTrackActivity.class);
        assertEquals("123 , 000", Screens.text(track, R.id.bill_without_login_result_track_amount));
        Screens.click(track, R.string.track);
        String plain = Bank.decrypt(Bank.lastSms(), Bank.KEY);
        // A track request starts with the same session and 150000 as the payment, and code 08
        // followed by $ sits at index 16.
        assertEquals(session + "150000", plain.substring(0, 12));
        assertEquals("08$", plain.substring(16, 19));
        // The track SMS must be reported sent before the test replies.
        Bank.radio(Activity.RESULT_OK);
        Screens.follow(SmsResultWithoutLoginActivity.class);
    }

    @Test
    public void aPendingPaymentIsTrackedAndABadTrackNumberShown() {
        BillCodeActivity code = billCode();
        Screens.type(code, R.id.card_number_without_login_edit, CARD);
        String session = send(typeCodes(code));

        track(session);
        // Code 81 in answer to a track request shows invalidTrackNumber on the screen used without
        // login.
        Bank.reply(session, "81");
        GeneralResultWithoutLoginActivity bad = Screens.follow(GeneralResultWithoutLoginActivity.class);
        assertEquals(bad.getString(R.string.invalidTrackNumber), Screens.text(bad, R.id.general_result_result));

        // Tracking again checks that the row is still c_pending, so the 81 reply left the bill's
        // status unchanged.
        track(session);
        // Reply code 8 followed by 7 completes the payment: the result shows result_ok and the
        // stored status becomes "1".
        Bank.reply(session, "8", "7", "16", CARD, DATE, "123000", "2", "5566778899", "1234567825", "12390581");
        BillResultActivity result = Screens.follow(BillResultActivity.class);
        assertEquals(result.getString(R.string.result_ok), Screens.text(result, R.id.card_bill_result_result_without_login));
        assertEquals("1", SamanDAOImpl.getInstance(result).findBillsWithoutLogin().get(0).getStatus());
    }
}
