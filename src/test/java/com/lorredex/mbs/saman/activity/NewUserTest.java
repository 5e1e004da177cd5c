/*
 * Follows a first-time user from start to finish. Bank.acceptKeyExchange reads the key exchange
 * SMS and takes its key, and the app stores that key only once a reply encrypted with it arrives.
 * Login with the key then goes through the SMS result screen to a dashboard whose card services
 * list the cards from the bank's reply.
 */
package com.lorredex.mbs.saman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ListView;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.card.CardServicesActivity;
import com.lorredex.mbs.saman.activity.card.balance.MainCardBalanceActivity;
import com.lorredex.mbs.saman.activity.keyexchange.KeyExchangeActivity;
import com.lorredex.mbs.saman.activity.keyexchange.KeyExchangeSmsResultActivity;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.mbs.saman.activity.login.LoginSmsResultActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    @Test
    public void aNewUserExchangesAKeyLogsInAndSeesTheCardsOfTheReply() {
        KeyExchangeActivity keyExchange = Screens.open(KeyExchangeActivity.class);
        SamanDAO dao = SamanDAOImpl.getInstance(keyExchange);
        Screens.click(keyExchange, R.string.send);
        String key = Bank.acceptKeyExchange();
        Bank.radio(Activity.RESULT_OK);
        Screens.follow(KeyExchangeSmsResultActivity.class);
        // After the radio's OK the app still has no key; it is stored only when the bank's reply
        // below arrives.
        assertNull(dao.getKey());

        // This reply is encrypted with the key acceptKeyExchange took, not with KEY.
        Bank.reply("482913", "7", "150");
        assertEquals(key, dao.getKey());

        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_username, "1234567");
        Screens.type(login, R.id.login_password, "123456");
        Screens.click(login, R.string.login);
        String session = Bank.session();
        Bank.radio(Activity.RESULT_OK);
        Screens.follow(LoginSmsResultActivity.class);
        // The reply is ordered as in Bank.login: session, code 5, two deposits, the lone c, then
        // two cards.
        Bank.reply(session, "5", "801-40-1234567-1", "801-800-7654321-2", "c", "6219861012345673", "6219866098765439");

        DashboardActivity dashboard = Screens.follow(DashboardActivity.class);
        assertEquals("1234567", Screens.text(dashboard, R.id.account_info_header_customer_number));
        dashboard.findViewById(R.id.dashboard_card_services_button).performClick();
        CardServicesActivity services = Screens.follow(CardServicesActivity.class);
        services.findViewById(R.id.dashboard_balance_button).performClick();
        ListView cards = Screens.follow(MainCardBalanceActivity.class).getListView();
        assertEquals(2, cards.getAdapter().getCount());
        // Cards are listed in reply order, with the second card at index 1.
        assertEquals("6219866098765439", cards.getAdapter().getItem(1));
    }
}
