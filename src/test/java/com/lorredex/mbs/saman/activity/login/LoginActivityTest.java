package com.lorredex.mbs.saman.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String KEY = "00112233445566778899aabbccddeeff";

    @Test
    public void anEmptyCustomerNumberShowsItsDialogAndSendsNothing() {
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_password, "123456");
        Screens.click(login, R.string.login);

        assertEquals(login.getString(R.string.invalid_cif), Screens.dialog());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void aLoginIsSentEncryptedAndReportedAsSent() {
        SamanDAOImpl.getInstance(Screens.open(LoginActivity.class)).saveKey(KEY);
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_username, "1234567");
        Screens.type(login, R.id.login_password, "123456");
        Screens.click(login, R.string.login);

        String plain = Bank.decrypt(Bank.lastSms(), KEY);
        assertTrue(plain, plain.matches("[0-9]{6}150000999905#1234567#123456\\$[0-9]*"));

        Bank.radio(Activity.RESULT_OK);
        LoginSmsResultActivity result = Screens.follow(LoginSmsResultActivity.class);
        assertEquals(result.getString(R.string.sms_sent), Screens.text(result, R.id.login_sms_result_text));
    }
}
