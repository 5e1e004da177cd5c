/*
 * Checks the login screen from form to reply. An empty customer number stops with a dialog and
 * sends no SMS. A filled form goes out encrypted under the agreed key, and a radio result of
 * RESULT_OK opens the sent screen. The bank's replies to a login lead either to a refusal screen
 * or back to login. sendLogin() gives the refusal tests a login that is already sent and
 * acknowledged, so Bank.session() has a session to answer.
 */
package com.lorredex.mbs.saman.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.telephony.SmsManager;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.InvalidResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void anEmptyCustomerNumberShowsItsDialogAndSendsNothing() {
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_password, "123456");
        Screens.click(login, R.string.login);

        assertEquals(login.getString(R.string.invalid_cif), Screens.dialog());
        // Robolectric's shadow SmsManager records the last text sent, and null here means nothing
        // was sent.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void aLoginIsSentEncryptedAndReportedAsSent() {
        // The key is agreed first so that the login can be encrypted, and later decrypted here,
        // with Bank.KEY.
        Bank.agreeKey();
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_username, "1234567");
        Screens.type(login, R.id.login_password, "123456");
        Screens.click(login, R.string.login);

        String plain = Bank.decrypt(Bank.lastSms(), Bank.KEY);
        // The expected plain text is a six-digit session, then 150000999905, then the customer
        // number and password each after a #, then $ and digits to the end.
        assertTrue(plain, plain.matches("[0-9]{6}150000999905#1234567#123456\\$[0-9]*"));

        Bank.radio(Activity.RESULT_OK);
        LoginSmsResultActivity result = Screens.follow(LoginSmsResultActivity.class);
        assertEquals(result.getString(R.string.sms_sent), Screens.text(result, R.id.login_sms_result_text));
    }

    private static void sendLogin() {
        Bank.agreeKey();
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_username, "1234567");
        Screens.type(login, R.id.login_password, "654321");
        Screens.click(login, R.string.login);
        Bank.radio(Activity.RESULT_OK);
        // Takes the sent screen started by the radio result, so that the next screen followed is
        // the one the bank's reply opens.
        Screens.nextStarted();
    }

    @Test
    public void aRefusedLoginShowsItsTextAndLeadsBackToLogin() {
        sendLogin();
        // With 99 as the second line, a third line of 3 opens InvalidResultActivity showing
        // result_code_3.
        Bank.reply(Bank.session(), "99", "3", "5");

        InvalidResultActivity refused = Screens.follow(InvalidResultActivity.class);
        assertEquals(refused.getString(R.string.result_code_3), Screens.text(refused, R.id.general_result_result));
        // Back from the refusal returns to LoginActivity.
        Screens.click(refused, R.string.back);
        Screens.follow(LoginActivity.class);
    }

    @Test
    public void anEndedSessionReopensLoginAskingToLogInAgain() {
        sendLogin();
        // A third line of 90 instead reopens LoginActivity with its login_again view visible.
        Bank.reply(Bank.session(), "99", "90", "5");

        LoginActivity again = Screens.follow(LoginActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.login_again).getVisibility());
    }
}
