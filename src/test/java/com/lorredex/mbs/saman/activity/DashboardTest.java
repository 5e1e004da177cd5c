/*
 * Checks how the dashboard handles bank replies after Bank.login. A code 50 reply replaces only
 * the card list and a code 55 reply only the deposit list. A code 81 reply shows the invalid track
 * number message on a result screen that depends on whether the dashboard or the entry menu was
 * opened last. Back on the dashboard opens login with both lists emptied.
 */
package com.lorredex.mbs.saman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static final String[] DEPOSITS = {"801-40-1234567-1", "801-800-7654321-2"};
    private static final String[] CARDS = {"6219861012345673", "6219866098765439"};

    @Test
    public void cardsOnlyAndDepositsOnlyRepliesReplaceJustTheirList() {
        DashboardActivity dashboard = Bank.login("1234567", DEPOSITS, CARDS);
        SamanDAO dao = SamanDAOImpl.getInstance(dashboard);

        Bank.reply("482913", "50", "6037991234567893");
        Screens.follow(DashboardActivity.class);
        assertEquals(Arrays.asList("6037991234567893"), dao.findCards());
        // The deposits from the login reply must survive a cards-only reply.
        assertEquals(Arrays.asList(DEPOSITS), dao.findDeposits());

        Bank.reply("482913", "55", "801-40-7777777-1");
        Screens.follow(DashboardActivity.class);
        assertEquals(Arrays.asList("801-40-7777777-1"), dao.findDeposits());
        // The card list set by the code 50 reply must survive a deposits-only reply.
        assertEquals(Arrays.asList("6037991234567893"), dao.findCards());
    }

    @Test
    public void aBadTrackNumberIsShownInsideOrOutsideTheDashboard() {
        Bank.login("1234567", DEPOSITS, CARDS);
        Bank.reply("482913", "81");
        GeneralResultActivity inside = Screens.follow(GeneralResultActivity.class);
        assertEquals(inside.getString(R.string.invalidTrackNumber), Screens.text(inside, R.id.general_result_result));

        // With the entry menu opened after the dashboard, the same reply goes to the result screen
        // used without login.
        Screens.open(SelectOperationActivity.class);
        Bank.reply("482913", "81");
        Screens.follow(GeneralResultWithoutLoginActivity.class);
    }

    @Test
    public void backOnTheDashboardLogsOut() {
        DashboardActivity dashboard = Bank.login("1234567", DEPOSITS, CARDS);
        dashboard.onBackPressed();

        Screens.follow(LoginActivity.class);
        SamanDAO dao = SamanDAOImpl.getInstance(dashboard);
        // Logging out through back clears both stored lists, not just the screen.
        assertTrue(dao.findCards().isEmpty());
        assertTrue(dao.findDeposits().isEmpty());
    }
}
