/*
 * Drives each deposit service end to end under Robolectric. A helper logs in with two deposits and
 * opens the services menu, and pick() selects a deposit row. The test fills the form, reads the
 * outgoing request through Bank.sent(), then feeds replies with that request's six-character
 * session and checks each screen they open. assertRequest checks every request against one layout,
 * and later replies and follow-up requests reuse the session taken from it. Failure replies come
 * after success ones to show the same screens with error text, and the paya tests also read
 * records the DAO stores between steps.
 */
package com.lorredex.mbs.saman.activity.deposit;

import static com.lorredex.mbs.saman.Screens.text;
import static com.lorredex.mbs.saman.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.GeneralResultActivity;
import com.lorredex.mbs.saman.activity.deposit.balance.DepositBalanceResultActivity;
import com.lorredex.mbs.saman.activity.deposit.balance.DepositBalanceTariffActivity;
import com.lorredex.mbs.saman.activity.deposit.balance.MainDepositBalanceActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.ChequeServicesActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.hot.DepositChequeHotActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.hot.DepositChequeHotResultActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.hot.MainDepositChequeHotActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.info.DepositChequeInfoActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.info.DepositChequeInfoResultActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.info.MainDepositChequeInfoActivity;
import com.lorredex.mbs.saman.activity.deposit.facilities.DepositFacilitiesStatementResultActivity;
import com.lorredex.mbs.saman.activity.deposit.facilities.MainDepositFacilitiesStatementActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundAmountActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundConfirmActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundResultActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundTariffActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.MainDepositFundActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositCancelPayaActivityResult;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaAmountActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaResultActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaShowActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaTariffActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.MainDepositPayaActivity;
import com.lorredex.mbs.saman.activity.deposit.shaba.DepositShabaResultActivity;
import com.lorredex.mbs.saman.activity.deposit.shaba.MainDepositShabaActivity;
import com.lorredex.mbs.saman.activity.deposit.statement.DepositStatementResultActivity;
import com.lorredex.mbs.saman.activity.deposit.statement.DepositStatementTariffActivity;
import com.lorredex.mbs.saman.activity.deposit.statement.MainDepositStatementActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.MainDepositTopupActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupMobileActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupResultActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupShowActivity;
import com.lorredex.mbs.saman.activity.history.MainHistoryPayaActivity;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepositServicesTest {

    /**
     * MINE and OTHER are the two deposits given at login. MINE's middle part equals the login's
     * first argument, and the facilities test relies on that.
     */
    private static final String MINE = "801-40-1234567-1";
    private static final String OTHER = "801-800-7654321-2";
    /**
     * fundForm splits DEST on '-' into the four recipient fields, so it must keep exactly four
     * parts.
     */
    private static final String DEST = "801-40-7654321-1";
    /**
     * SHABA is typed without a prefix, and the screens show it with IR in front. Changing its
     * leading digits makes the paya form refuse it.
     */
    private static final String SHABA = "760120000001234567890123";

    /** Logs in with two deposits and opens the deposit services from the dashboard. */
    private static DepositServicesActivity services() {
        DashboardActivity dashboard = Bank.login("1234567", new String[] {MINE, OTHER}, new String[] {"6219861012345673"});
        dashboard.findViewById(R.id.dashboard_deposit_services_button).performClick();
        return Screens.follow(DepositServicesActivity.class);
    }

    /** Taps a menu button, then the row of this deposit in the list it opens; returns the list. */
    private static ListView pick(Activity menu, int button, Class<? extends ListActivity> screen, String deposit) {
        // Rows are built with getView on the adapter rather than found on screen. The number text
        // of each built row is compared, and the matching row's layout is clicked, which leads to
        // the next screen.
        Screens.click(menu, button);
        ListView list = Screens.follow(screen).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (deposit.contentEquals(((TextView) row.findViewById(R.id.deposit_list_item_number)).getText())) {
                row.findViewById(R.id.deposit_list_item_layout).performClick();
                // The caller follows the next screen right after this, so work queued by the click
                // is run here first.
                Screens.idle();
                return list;
            }
        }
        // fail throws, so the null return only lets the method compile.
        fail("no row for " + deposit);
        return null;
    }

    /**
     * Checks a decrypted request against one layout: six digits of session, the literal 150, three
     * hex characters, four digits, the given fields, then $ and digits only. For example, balance
     * of OTHER must be the 16-character header, then 51#cif#801-800-7654321-2, then $ and digits.
     * The three hex characters sit at offset 9 to 12, which the fee test reads directly.
     */
    private static void assertRequest(String fields, String plain) {
        assertTrue(plain, plain.matches("[0-9]{6}150[0-9a-f]{3}[0-9]{4}" + fields + "\\$[0-9]*"));
    }

    /**
     * Follows the general result screen and checks that its result text is the given string. It
     * returns the header so the caller can check which service title is shown.
     */
    private static String error(int code) {
        GeneralResultActivity result = Screens.follow(GeneralResultActivity.class);
        assertEquals(result.getString(code), text(result, R.id.general_result_result));
        return text(result, R.id.general_result_header);
    }

    @Test
    public void balanceOfAnyDeposit() {
        pick(services(), R.string.balance, MainDepositBalanceActivity.class, OTHER);
        String plain = Bank.sent();
        assertRequest("51#cif#" + OTHER, plain);

        // Replies fed with this six-character prefix open the screens for this request.
        String session = plain.substring(0, 6);
        Bank.reply(session, "51", OTHER, "1399/05/12 11:00", "25000000", "24000000", "1");
        DepositBalanceResultActivity result = Screens.follow(DepositBalanceResultActivity.class);
        assertEquals(OTHER, text(result, R.id.deposit_balance_deposit));
        assertEquals("1399/05/12 11:00", text(result, R.id.deposit_balance_date));
        // Amounts are shown grouped in threes with " , " between groups, so 25000000 shows as 25 ,
        // 000 , 000.
        assertEquals("25 , 000 , 000", text(result, R.id.deposit_balance_balance));
        assertEquals("24 , 000 , 000", text(result, R.id.deposit_real_balance_balance));
        assertEquals(result.getString(R.string.balance_with_dolar), text(result, R.id.deposit_balance_arz));
        assertEquals(result.getString(R.string.balance_real_with_dolar), text(result, R.id.deposit_real_balance_arz));

        // A reply of 99, then 3, then the same 51 the request began with opens the general result
        // screen. That screen shows result_code_3 under the balance title.
        Bank.reply(session, "99", "3", "51");
        assertEquals(result.getString(R.string.balance), error(R.string.result_code_3));
    }

    @Test
    public void statementWithItsTransactions() {
        pick(services(), R.string.statement, MainDepositStatementActivity.class, MINE);
        String plain = Bank.sent();
        assertRequest("54#cif#" + MINE, plain);

        String session = plain.substring(0, 6);
        // After the deposit, a timestamp and the balance, the reply gives a count of 2 and two
        // pairs of timestamp and amount. The negative amount is shown without its sign as a
        // removal, and the positive one as a settle.
        Bank.reply(session, "54", MINE, "9905121022", "25000000", "2", "9905111200", "-250000", "9905100900", "1000000", "0");
        DepositStatementResultActivity result = Screens.follow(DepositStatementResultActivity.class);
        assertEquals(MINE, text(result, R.id.deposit_statement_deposit));
        assertEquals("1399/05/12 10:22", text(result, R.id.deposit_statement_date));
        assertEquals("25 , 000 , 000", text(result, R.id.deposit_statement_balance));
        assertEquals(result.getString(R.string.balance_with_rial), text(result, R.id.deposit_statement_arz));
        assertEquals("1399/05/11 12:00", text(result, R.id.deposit_statement_date_1));
        assertEquals("250 , 000", text(result, R.id.deposit_statement_amount_1));
        assertEquals(result.getString(R.string.removal_with_rials), text(result, R.id.deposit_statement_type_1));
        assertEquals("1 , 000 , 000", text(result, R.id.deposit_statement_amount_2));
        assertEquals(result.getString(R.string.settle_with_rials), text(result, R.id.deposit_statement_type_2));
        // With two entries the second row is shown and the third stays GONE.
        assertTrue(result.findViewById(R.id.deposit_statement_m2).isShown());
        assertEquals(View.GONE, result.findViewById(R.id.deposit_statement_r3).getVisibility());

        // Same failure pattern as balance, here with result_code_1 under the statement title.
        Bank.reply(session, "99", "1", "54");
        assertEquals(result.getString(R.string.statement), error(R.string.result_code_1));
    }

    /** Types a destination deposit and an amount on the fund screen and taps next. */
    private static DepositFundAmountActivity fundForm(DepositServicesActivity services) {
        pick(services, R.string.fund_transfer, MainDepositFundActivity.class, MINE);
        DepositFundAmountActivity form = Screens.follow(DepositFundAmountActivity.class);
        // DEST splits into four parts, typed in order into the four recipient fields.
        String[] parts = DEST.split("-");
        type(form, R.id.recipient_edittext_1, parts[0]);
        type(form, R.id.recipient_edittext_2, parts[1]);
        type(form, R.id.recipient_edittext_3, parts[2]);
        type(form, R.id.recipient_edittext_4, parts[3]);
        type(form, R.id.deposit_fund_amount_edit, "1000000");
        return form;
    }

    @Test
    public void fundTransferIsConfirmedThenDone() {
        DepositFundAmountActivity form = fundForm(services());
        // Clearing only the second part makes proceed refused with badDepositNumber. Typing 40
        // back restores DEST before the real proceed.
        type(form, R.id.recipient_edittext_2, "");
        Screens.assertRefused(form, R.string.proceed, R.string.badDepositNumber);
        type(form, R.id.recipient_edittext_2, "40");
        Screens.click(form, R.string.proceed);
        String plain = Bank.sent();
        assertRequest("52#cif#" + MINE + "#" + DEST + "#1000000", plain);

        String session = plain.substring(0, 6);
        // The reply repeats the transfer and adds a holder name and a number, and that number
        // comes back in the confirm request.
        Bank.reply(session, "52", MINE, "1399/05/12 11:05", "1000000", DEST, "ali ahmdy", "7788990011");
        DepositFundConfirmActivity confirm = Screens.follow(DepositFundConfirmActivity.class);
        assertEquals(DEST, text(confirm, R.id.deposit_fund_confirm_dest));
        assertEquals("1 , 000 , 000", text(confirm, R.id.deposit_fund_confirm_amount));
        // The name is read from the confirm screen because the final reply has no name field, yet
        // the result screen must show the same one.
        String name = text(confirm, R.id.deposit_fund_confirm_name);
        Screens.click(confirm, R.string.confirm);
        // Confirming sends a second request under the same session rather than a new one.
        assertTrue(Bank.sent().startsWith(session));
        // The confirm request carries MINE, then the number from the first reply, then 12345.
        assertRequest("70#" + MINE + "#7788990011#12345", Bank.decrypt(Bank.lastSms(), Bank.KEY));

        Bank.reply(session, "70", MINE, "1399/05/12 11:06", "1000000", DEST, "7788990011");
        DepositFundResultActivity result = Screens.follow(DepositFundResultActivity.class);
        assertEquals(result.getString(R.string.result_ok), text(result, R.id.deposit_fund_result_result));
        assertEquals(name, text(result, R.id.deposit_fund_result_name));
        assertEquals(MINE, text(result, R.id.deposit_fund_result_deposit));
        assertEquals(DEST, text(result, R.id.deposit_fund_result_dest));
        assertEquals("7788990011", text(result, R.id.deposit_fund_result_track));

        // A failure reply for 70 still carries the transfer fields and opens the fund result
        // screen with result_nok and result_code_13.
        Bank.reply(session, "99", "13", "70", MINE, "1399/05/12 11:06", "1000000", DEST, "7788990011");
        result = Screens.follow(DepositFundResultActivity.class);
        assertEquals(result.getString(R.string.result_nok), text(result, R.id.deposit_fund_result_result));
        assertEquals(result.getString(R.string.result_code_13), text(result, R.id.deposit_fund_result_error));
    }

    @Test
    public void aFeeReplyOpensTheFeeScreenOnTheNextRequest() {
        // One services menu is reused for all three services, so each later pick starts from the
        // same screen.
        DepositServicesActivity services = services();
        pick(services, R.string.balance, MainDepositBalanceActivity.class, MINE);
        // A reply of 99 and 17 with a fourth field such as "b 26 500" opens the general result
        // with bad_tariff. The fee is not asked for until the same service is picked again.
        Bank.reply(Bank.sent().substring(0, 6), "99", "17", "51", "b 26 500");
        error(R.string.bad_tariff);
        // Picking balance again now opens the fee screen, showing 500, before any request is sent.
        pick(services, R.string.balance, MainDepositBalanceActivity.class, MINE);
        DepositBalanceTariffActivity balance = Screens.follow(DepositBalanceTariffActivity.class);
        assertEquals(balance.getString(R.string.balance), text(balance, R.id.tariff_title_id));
        assertEquals("500", text(balance, R.id.tariff_amount));
        Screens.click(balance, R.string.send);
        assertRequest("51#cif#" + MINE, Bank.sent());
        // A request sent through a fee screen carries 01a in the three-character slot at offset 9.
        // Statement gets 01b and fund gets 01c, in the order their fee replies came.
        assertEquals("01a", Bank.decrypt(Bank.lastSms(), Bank.KEY).substring(9, 12));

        pick(services, R.string.statement, MainDepositStatementActivity.class, MINE);
        Bank.reply(Bank.sent().substring(0, 6), "99", "17", "54", "s 27 1500");
        error(R.string.bad_tariff);
        pick(services, R.string.statement, MainDepositStatementActivity.class, MINE);
        DepositStatementTariffActivity statement = Screens.follow(DepositStatementTariffActivity.class);
        assertEquals(statement.getString(R.string.statement), text(statement, R.id.tariff_title_id));
        // Fee amounts use the same grouping, so 1500 shows as 1 , 500.
        assertEquals("1 , 500", text(statement, R.id.tariff_amount));
        Screens.click(statement, R.string.send);
        assertEquals("01b", Bank.sent().substring(9, 12));

        Screens.click(fundForm(services), R.string.proceed);
        // For fund, the fee reply opens the fund result screen instead of the general one, and the
        // test only follows it.
        Bank.reply(Bank.sent().substring(0, 6), "99", "17", "52", "f 28 700");
        Screens.follow(DepositFundResultActivity.class);
        // A second form is filled from the same menu, and proceeding now shows the fund fee screen
        // with 700.
        Screens.click(fundForm(services), R.string.proceed);
        DepositFundTariffActivity fund = Screens.follow(DepositFundTariffActivity.class);
        assertEquals(fund.getString(R.string.fund_transfer), text(fund, R.id.tariff_title_id));
        assertEquals("700", text(fund, R.id.tariff_amount));
        Screens.click(fund, R.string.send);
        String plain = Bank.sent();
        assertRequest("52#cif#" + MINE + "#" + DEST + "#1000000", plain);
        // Apart from that slot, the fee screen sends the same fund request as the plain proceed.
        assertEquals("01c", plain.substring(9, 12));
    }

    /** Opens the paya form of MINE, filled for 1,000,000 to SHABA in the name "ali ahmadi". */
    private static DepositPayaAmountActivity payaForm() {
        // Each call logs in again through services().
        pick(services(), R.string.paya, MainDepositPayaActivity.class, MINE);
        DepositPayaAmountActivity form = Screens.follow(DepositPayaAmountActivity.class);
        type(form, R.id.deposit_paya_shaba_dest_edit, SHABA);
        type(form, R.id.deposit_paya_name_dest_edit, "ali ahmadi");
        type(form, R.id.deposit_paya_amount_edit, "1000000");
        return form;
    }

    @Test
    public void payaIsSentAndCancelledFromItsHistory() {
        DepositPayaAmountActivity form = payaForm();
        // Changing the first two digits of SHABA makes proceed refused with badShaba.
        type(form, R.id.deposit_paya_shaba_dest_edit, "770120000001234567890123");
        Screens.assertRefused(form, R.string.proceed, R.string.badShaba);
        type(form, R.id.deposit_paya_shaba_dest_edit, SHABA);
        Screens.click(form, R.string.proceed);

        DepositPayaShowActivity show = Screens.follow(DepositPayaShowActivity.class);
        assertEquals(show.getString(R.string.mellat), text(show, R.id.deposit_paya_show_bank));
        // The show screen names a bank for this SHABA and adds the IR prefix.
        assertEquals("IR" + SHABA, text(show, R.id.deposit_paya_show_shaba));
        Screens.click(show, R.string.send);
        String plain = Bank.sent();
        // In the request, the recipient name follows a 1 with no separator, then come SHABA and
        // the amount.
        assertRequest("59#" + MINE + "#1ali ahmadi#" + SHABA + "#1000000", plain);

        String session = plain.substring(0, 6);
        // The reply has no name field, yet the result screen shows the name typed on the form.
        Bank.reply(session, "59", SHABA, "1000000", MINE, "1399/05/12 11:10", "9988776655");
        DepositPayaResultActivity result = Screens.follow(DepositPayaResultActivity.class);
        assertEquals(result.getString(R.string.cheque_register_ok), text(result, R.id.deposit_paya_result_result));
        assertEquals("ali ahmadi", text(result, R.id.deposit_paya_result_name));
        assertEquals("IR" + SHABA, text(result, R.id.deposit_paya_result_dest));
        assertEquals("1 , 000 , 000", text(result, R.id.deposit_paya_result_amount));
        assertEquals("9988776655", text(result, R.id.deposit_paya_result_track));

        // Row 0 of the paya history is the transfer just made. Its cancel button sends under the
        // same session a request carrying only the track number from the reply.
        ListView list = Screens.open(MainHistoryPayaActivity.class).getListView();
        list.getAdapter().getView(0, null, list).findViewById(R.id.history_deposit_paya_list_item_cancel).performClick();
        plain = Bank.sent();
        assertTrue(plain.startsWith(session));
        assertRequest("53#9988776655", plain);
        Bank.reply(session, "53", SHABA, "1000000", MINE, "1399/05/12 12:00", "9988776655");
        DepositCancelPayaActivityResult cancel = Screens.follow(DepositCancelPayaActivityResult.class);
        assertEquals(cancel.getString(R.string.cancel_success), text(cancel, R.id.deposit_paya_result_result));
        assertEquals("ali ahmadi", text(cancel, R.id.deposit_paya_result_name));
        // After the cancel reply, the record stored for the session has status 0.
        assertEquals("0", SamanDAOImpl.getInstance(cancel).findPaya(session).getStatus());

        // Error 28 on 53 is shown as result_code_228 on the cancel screen, while error 27 on 59
        // uses result_code_27 on the paya result. Later replies for the same session still open
        // new screens.
        Bank.reply(session, "99", "28", "53");
        cancel = Screens.follow(DepositCancelPayaActivityResult.class);
        assertEquals(cancel.getString(R.string.result_code_228), text(cancel, R.id.deposit_paya_result_error));
        Bank.reply(session, "99", "27", "59");
        result = Screens.follow(DepositPayaResultActivity.class);
        assertEquals(result.getString(R.string.result_code_27), text(result, R.id.deposit_paya_result_error));
    }

    @Test
    public void payaThroughTheFeeScreenIsStoredPendingAndShownWithItsName() {
        Tariff fee = new Tariff();
        // Saving a Tariff before proceeding makes send go through the paya fee screen, which shows
        // its amount of 500.
        fee.setType("");
        fee.setAmount("500");
        DepositPayaAmountActivity form = payaForm();
        SamanDAOImpl.getInstance(form).saveTariff(fee);
        Screens.click(form, R.string.proceed);
        Screens.click(Screens.follow(DepositPayaShowActivity.class), R.string.send);
        DepositPayaTariffActivity tariff = Screens.follow(DepositPayaTariffActivity.class);
        assertEquals("500", text(tariff, R.id.tariff_amount));
        Screens.click(tariff, R.string.send);
        String plain = Bank.sent();
        assertRequest("59#" + MINE + "#1ali ahmadi#" + SHABA + "#1000000", plain);
        String session = plain.substring(0, 6);
        // Right after the fee screen sends, and before any reply, the record stored for the
        // session has status 2.
        assertEquals("2", SamanDAOImpl.getInstance(tariff).findPaya(session).getStatus());

        Bank.reply(session, "59", SHABA, "1000000", MINE, "1399/05/12 11:10", "9988776655");
        DepositPayaResultActivity result = Screens.follow(DepositPayaResultActivity.class);
        // The reply has no name field, and the shown name matches the one typed on the form.
        assertEquals("ali ahmadi", text(result, R.id.deposit_paya_result_name));
    }

    @Test
    public void payaRepliesForATransferNotStoredHereAreStoredAndShown() {
        services();
        // No request was sent under 654321, yet its success reply opens the result screen and
        // leaves a record for that session with status 1.
        Bank.reply("654321", "59", SHABA, "1000000", MINE, "1399/05/12 11:10", "9988776655");
        DepositPayaResultActivity result = Screens.follow(DepositPayaResultActivity.class);
        assertEquals("9988776655", text(result, R.id.deposit_paya_result_track));
        assertEquals("1", SamanDAOImpl.getInstance(result).findPaya("654321").getStatus());

        // A failure reply for another session with no request behind it leaves a record with
        // status 0.
        Bank.reply("123456", "99", "27", "59");
        result = Screens.follow(DepositPayaResultActivity.class);
        assertEquals(result.getString(R.string.result_code_27), text(result, R.id.deposit_paya_result_error));
        assertEquals("0", SamanDAOImpl.getInstance(result).findPaya("123456").getStatus());

        // A cancel reply for a session with no request still opens the cancel screen with
        // cancel_success.
        Bank.reply("777777", "53", SHABA, "1000000", MINE, "1399/05/12 12:00", "9988776655");
        DepositCancelPayaActivityResult cancel = Screens.follow(DepositCancelPayaActivityResult.class);
        assertEquals(cancel.getString(R.string.cancel_success), text(cancel, R.id.deposit_paya_result_result));
    }

    @Test
    public void topupShowsTheOperatorOfTheNumber() {
        pick(services(), R.string.topup, MainDepositTopupActivity.class, MINE);
        TopupMobileActivity form = Screens.follow(TopupMobileActivity.class);
        // The ten-digit number is refused with mobile_format, and the eleven-digit one passes.
        type(form, R.id.topup_mobile_number, "0935123456");
        Screens.assertRefused(form, R.string.proceed, R.string.mobile_format);
        type(form, R.id.topup_mobile_number, "09351234567");
        ((Spinner) form.findViewById(R.id.spinner1)).setSelection(1);
        // Spinner position 1 gives the amount that the show screen shows as 20 , 000 and the
        // request carries as 20000.
        Screens.click(form, R.string.proceed);

        TopupShowActivity show = Screens.follow(TopupShowActivity.class);
        // The operator shown here follows the typed number.
        assertEquals(show.getString(R.string.irancel), text(show, R.id.topup_show_type));
        assertEquals("20 , 000", text(show, R.id.topup_show_amount));
        Screens.click(show, R.string.send);
        String plain = Bank.sent();
        assertRequest("09#" + MINE + "#09351234567#20000", plain);

        String session = plain.substring(0, 6);
        // The reply uses 9 where the request began with 09 and names another mobile number. The
        // result shows hamrah, the operator of the reply's number, not of the typed one.
        Bank.reply(session, "9", MINE, "20000", "09121234567", "3344556677", "1234567890123456", "1399/05/12 10:40");
        TopupResultActivity result = Screens.follow(TopupResultActivity.class);
        assertEquals(result.getString(R.string.topup_ok), text(result, R.id.topup_result_result));
        assertEquals(result.getString(R.string.hamrah), text(result, R.id.topup_result_type));
        assertEquals("09121234567", text(result, R.id.topup_result_mobile));
        assertEquals("3344556677", text(result, R.id.topup_result_track));
        assertEquals("1399/05/12 10:40", text(result, R.id.topup_result_date));

        // A failure reply with yet another number shows rightel along with result_code_14.
        Bank.reply(session, "99", "14", "9", MINE, "20000", "09211234567");
        result = Screens.follow(TopupResultActivity.class);
        assertEquals(result.getString(R.string.rightel), text(result, R.id.topup_result_type));
        assertEquals(result.getString(R.string.result_code_14), text(result, R.id.topup_result_error));
    }

    @Test
    public void facilitiesStatementOfTheCustomer() {
        Screens.click(services(), R.string.facilities);
        MainDepositFacilitiesStatementActivity form = Screens.follow(MainDepositFacilitiesStatementActivity.class);
        type(form, R.id.facilities_1, "801");
        type(form, R.id.facilities_2, "1");
        type(form, R.id.facilities_3, "7654321");
        type(form, R.id.facilities_4, "1");
        // The third part differs from the login's first argument, so proceed is refused with
        // NotYouFacilitiesNumber. With 1234567 the four parts are sent joined by dots.
        Screens.assertRefused(form, R.string.proceed, R.string.NotYouFacilitiesNumber);
        type(form, R.id.facilities_3, "1234567");
        Screens.click(form, R.string.proceed);
        String plain = Bank.sent();
        assertRequest("60#801.1.1234567.1", plain);

        String session = plain.substring(0, 6);
        // A blank date field in the reply is shown as ----, while the two amounts use the usual
        // grouping.
        Bank.reply(session, "60", "801.1.1234567.1", " ", "100000000", "5000000");
        DepositFacilitiesStatementResultActivity result = Screens.follow(DepositFacilitiesStatementResultActivity.class);
        assertEquals("801.1.1234567.1", text(result, R.id.deposit_facilities_number));
        assertEquals("----", text(result, R.id.deposit_facilities_date));
        assertEquals("100 , 000 , 000", text(result, R.id.deposit_facilities_amount));
        assertEquals("5 , 000 , 000", text(result, R.id.deposit_facilities_debit_amount));

        Bank.reply(session, "99", "30", "60");
        assertEquals(result.getString(R.string.facilities), error(R.string.result_code_30));
    }

    @Test
    public void chequeBlockAndInformationForChequeDeposits() {
        Screens.click(services(), R.string.cheque);
        ChequeServicesActivity cheques = Screens.follow(ChequeServicesActivity.class);
        // Only one row is listed for cheque block although two deposits were logged in, so OTHER
        // is left out of this list.
        assertEquals(1, pick(cheques, R.string.cheque_hot, MainDepositChequeHotActivity.class, MINE).getAdapter().getCount());
        DepositChequeHotActivity hot = Screens.follow(DepositChequeHotActivity.class);
        // A number with a dash is refused. Seven digits with a leading zero pass and are sent as
        // typed, followed by #0.
        type(hot, R.id.deposit_cheque_hot_cheque_number, "12-34");
        Screens.assertRefused(hot, R.string.proceed, R.string.bad_cheque_number);
        type(hot, R.id.deposit_cheque_hot_cheque_number, "0123456");
        Screens.click(hot, R.string.proceed);
        String plain = Bank.sent();
        assertRequest("57#" + MINE + "#0123456#0", plain);

        String session = plain.substring(0, 6);
        Bank.reply(session, "57", MINE, "0123456");
        DepositChequeHotResultActivity blocked = Screens.follow(DepositChequeHotResultActivity.class);
        assertEquals(blocked.getString(R.string.cheque_hot_ok), text(blocked, R.id.deposit_cheque_hot_result_result));
        assertEquals("0123456", text(blocked, R.id.deposit_cheque_hot_result_number));
        Bank.reply(session, "99", "24", "57", MINE, "0123456");
        blocked = Screens.follow(DepositChequeHotResultActivity.class);
        assertEquals(blocked.getString(R.string.result_code_24), text(blocked, R.id.deposit_cheque_hot_result_error));

        pick(cheques, R.string.cheque_info, MainDepositChequeInfoActivity.class, MINE);
        DepositChequeInfoActivity info = Screens.follow(DepositChequeInfoActivity.class);
        type(info, R.id.deposit_cheque_info_cheque_number, "123456");
        // With only the cheque number typed, proceed is refused with bad_book_cheque_number. The
        // request then puts the book number before the cheque number.
        Screens.assertRefused(info, R.string.proceed, R.string.bad_book_cheque_number);
        type(info, R.id.deposit_cheque_info_book_cheque_number, "0012");
        Screens.click(info, R.string.proceed);
        plain = Bank.sent();
        assertRequest("58#" + MINE + "#0012#123456", plain);

        session = plain.substring(0, 6);
        // Status 2 is shown as cheque_status_2, and the compact timestamp is shown as a date only,
        // in a visible view.
        Bank.reply(session, "58", MINE, "123456", "5000000", "2", "9907150000");
        DepositChequeInfoResultActivity result = Screens.follow(DepositChequeInfoResultActivity.class);
        assertEquals(result.getString(R.string.cheque_status_2), text(result, R.id.deposit_cheque_info_result_status));
        assertEquals("5 , 000 , 000", text(result, R.id.deposit_cheque_info_result_amount));
        assertEquals("1399/07/15", text(result, R.id.deposit_cheque_info_result_date));
        assertTrue(result.findViewById(R.id.deposit_cheque_info_result_date).isShown());
        Bank.reply(session, "99", "3", "58");
        result = Screens.follow(DepositChequeInfoResultActivity.class);
        assertEquals(result.getString(R.string.result_code_3), text(result, R.id.deposit_cheque_info_result_error));
    }

    @Test
    public void shabaOfADepositIsComputedOnThePhone() {
        // The result screen opens straight from the pick with no reply fed. It shows MINE and the
        // value grouped in fours after IR.
        pick(services(), R.string.shaba, MainDepositShabaActivity.class, MINE);
        DepositShabaResultActivity result = Screens.follow(DepositShabaResultActivity.class);
        assertEquals(MINE, text(result, R.id.deposit_shaba_deposit));
        assertEquals("IR90 0560 0801 0400 1234 5670 01", text(result, R.id.deposit_shaba_shaba));
    }
}
