/*
 * Runs the deposit-to-shaba calculation without logging in, under Robolectric, from the entry menu
 * through the bank's reply to a result screen. The send helper first checks that a short deposit
 * part is refused before any SMS goes out. It then sends the full number and returns the first six
 * characters of the decrypted request as the session. Each test feeds that session to Bank.reply
 * and asserts what the screen that follows shows.
 */
package com.lorredex.mbs.saman.activity.calcshaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.GeneralResultWithoutLoginActivity;
import com.lorredex.mbs.saman.activity.SelectOperationActivity;
import com.lorredex.mbs.saman.activity.SmsResultWithoutLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalcShabaWithoutLoginTest {

    private static final String DEPOSIT = "801-40-1234567-1";
    private static final String SHABA = "IR900560080104001234567001";

    /** From the entry menu, types the deposit's parts and sends; returns the session. */
    private static String send() {
        SelectOperationActivity menu = Screens.open(SelectOperationActivity.class);
        menu.findViewById(R.id.calc_shaba).performClick();
        DepositShabaActivity calc = Screens.follow(DepositShabaActivity.class);
        Screens.type(calc, R.id.deposit_no_without_login_1, "80");
        Screens.click(calc, R.string.proceed);
        // "80" is too short for the first part, so proceed shows the badDepositNumber dialog, and
        // the null check proves no SMS was sent.
        assertEquals(calc.getString(R.string.badDepositNumber), Screens.dialog());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        Screens.type(calc, R.id.deposit_no_without_login_1, "801");
        Screens.type(calc, R.id.deposit_no_without_login_2, "40");
        Screens.type(calc, R.id.deposit_no_without_login_3, "1234567");
        Screens.type(calc, R.id.deposit_no_without_login_4, "1");
        Screens.click(calc, R.string.proceed);
        String plain = Bank.decrypt(Bank.lastSms(), Bank.KEY);
        // The check starts at offset 16, where the text must begin with 61, a hash, the dashed
        // deposit number and a dollar sign.
        assertTrue(plain, plain.startsWith("61#" + DEPOSIT + "$", 16));
        Bank.radio(Activity.RESULT_OK);
        Screens.follow(SmsResultWithoutLoginActivity.class);
        // Clearing the last sent SMS lets the null check above pass again when
        // errorRepliesShowTheirTexts calls send three times.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        return plain.substring(0, 6);
    }

    @Test
    public void theShabaOfADepositIsCalculatedWithoutLogin() {
        Bank.agreeKey();
        // The reply's "+A+l+i" field is expected to display as plain Ali.
        Bank.reply(send(), "61", SHABA, "+A+l+i", DEPOSIT);
        DepositShabaActivityResult result = Screens.follow(DepositShabaActivityResult.class);
        assertEquals(SHABA, Screens.text(result, R.id.shaba_without_login_number));
        assertEquals(DEPOSIT, Screens.text(result, R.id.deposit_no_without_login));
        assertEquals("Ali", Screens.text(result, R.id.shaba_without_login_name));
    }

    @Test
    public void errorRepliesShowTheirTexts() {
        Bank.agreeKey();
        // Each error position maps to its own text: 4 to result_code_84, 8 to result_code_88 and
        // 99 to result_code_99. Every loop pass runs a full send, so each reply answers a fresh
        // session.
        String[] pos = {"4", "8", "99"};
        int[] texts = {R.string.result_code_84, R.string.result_code_88, R.string.result_code_99};
        for (int i = 0; i < pos.length; i++) {
            Bank.reply(send(), "99", pos[i], "61");
            GeneralResultWithoutLoginActivity result = Screens.follow(GeneralResultWithoutLoginActivity.class);
            assertEquals(result.getString(R.string.calc_shaba), Screens.text(result, R.id.general_result_header));
            assertEquals(result.getString(texts[i]), Screens.text(result, R.id.general_result_result));
        }
    }
}
