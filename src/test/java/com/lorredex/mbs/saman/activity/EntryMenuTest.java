/*
 * Covers the screens reachable before login. Each entry-menu button starts its own screen, the
 * settings list toggles the saman_gprs preference and opens the key exchange, and sending the key
 * exchange produces an SMS whose failure report is shown. Buttons and screens are paired by index,
 * so the two arrays must stay the same length and order.
 */
package com.lorredex.mbs.saman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.telephony.SmsManager;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.billpayment.BillServicesActivity;
import com.lorredex.mbs.saman.activity.calcshaba.DepositShabaActivity;
import com.lorredex.mbs.saman.activity.keyexchange.KeyExchangeActivity;
import com.lorredex.mbs.saman.activity.keyexchange.KeyExchangeSmsResultActivity;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.mbs.saman.activity.login.LoginPreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class EntryMenuTest {

    @Test
    public void eachEntryMenuButtonOpensItsScreen() {
        SelectOperationActivity menu = Screens.open(SelectOperationActivity.class);
        int[] buttons = {R.id.login_samanak, R.id.card_bill_payment, R.id.calc_shaba, R.id.settings_button,
                R.id.dashboard_about_button, R.id.dashboard_help_button};
        Class<?>[] screens = {LoginActivity.class, BillServicesActivity.class, DepositShabaActivity.class,
                LoginPreferencesActivity.class, AboutActivity.class, HelpActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // follow consumes each start before the next tap, so a button that starts nothing or
            // the wrong screen fails at its own index.
            Screens.follow(screens[i].asSubclass(Activity.class));
        }
    }

    /**
     * Preference rows are found by key through the adapter. performItemClick on a row view built
     * for that position makes the settings screen handle it as a tap on that preference; a key not
     * in the list taps nothing.
     */
    private static void tap(LoginPreferencesActivity settings, String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Screens.idle();
    }

    @Test
    public void settingsTurnInternetUseOnAndOffAndOpenTheKeyExchange() {
        LoginPreferencesActivity settings = Screens.open(LoginPreferencesActivity.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);

        // The checkbox preference flips on each tap, first storing true and then false. The
        // defaults passed to getBoolean are the opposite of the expected value, so a missing value
        // fails both checks.
        tap(settings, "saman_gprs");
        assertTrue(preferences.getBoolean("saman_gprs", false));
        tap(settings, "saman_gprs");
        assertFalse(preferences.getBoolean("saman_gprs", true));

        tap(settings, "key_exchange");
        Screens.follow(KeyExchangeActivity.class);
    }

    @Test
    public void theKeyExchangeIsSentToTheBankAndTheRadioAnswerReported() {
        KeyExchangeActivity keyExchange = Screens.open(KeyExchangeActivity.class);
        Screens.click(keyExchange, R.string.send);

        String sms = Bank.lastSms();
        assertTrue(sms, sms.startsWith("06050418"));
        // After the eight-character prefix come 136 Base64 characters, which encode exactly 102
        // bytes with no padding.
        assertEquals(136, sms.length() - 8);

        // A generic failure from the radio must lead to the result screen with the not-sent text.
        Bank.radio(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        KeyExchangeSmsResultActivity result = Screens.follow(KeyExchangeSmsResultActivity.class);
        assertEquals(result.getString(R.string.sms_not_sent), Screens.text(result, R.id.key_sms_result_text));
    }
}
