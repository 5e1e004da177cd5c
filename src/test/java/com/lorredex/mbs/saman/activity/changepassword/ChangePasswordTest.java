/*
 * Drives the change-password flow under Robolectric. send() logs in, opens the screen from the
 * dashboard, and checks that three bad entries each raise their own dialog with no SMS. It then
 * sends a valid entry and returns the request's session prefix. Each test feeds a reply for that
 * session and checks the text on the result screen.
 */
package com.lorredex.mbs.saman.activity.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.SmsResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /** From the dashboard, refuses each wrong input, then sends; returns the session. */
    private static String send() {
        DashboardActivity dashboard = Bank.login("1234567", new String[] {"801-40-1234567-1"},
                new String[] {"6219861012345673"});
        dashboard.findViewById(R.id.dashboard_change_password_button).performClick();
        ChangePasswordActivity change = Screens.follow(ChangePasswordActivity.class);
        // Clearing first means the null checks below only see messages sent from this screen, not
        // anything left over from login.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        String[][] inputs = {{"12345", "12345678", "12345678"}, {"123456", "1234567", "1234567"},
                {"123456", "12345678", "12345679"}};
        int[] dialogs = {R.string.invalid_password, R.string.invalid_new_password,
                R.string.new_password_not_equal_confirm};
        // The loop runs one more time than there are bad rows, and the last pass types the
        // accepted triple. The bad rows use a five-character current password, a seven-character
        // new one, and a confirmation one digit off.
        for (int i = 0; i <= inputs.length; i++) {
            String[] input = i < inputs.length ? inputs[i] : new String[] {"123456", "12345678", "12345678"};
            Screens.type(change, R.id.current_password_edittext, input[0]);
            Screens.type(change, R.id.new_password_edittext, input[1]);
            Screens.type(change, R.id.new_password_again_edittext, input[2]);
            Screens.click(change, R.string.send);
            if (i < inputs.length) {
                assertEquals(change.getString(dialogs[i]), Screens.dialog());
                assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
            }
        }
        String plain = Bank.decrypt(Bank.lastSms(), Bank.KEY);
        // The request has a 16-character header (6-digit session, 3 characters, 3 hex, 4 digits),
        // so the fields start at offset 16.
        assertTrue(plain, plain.startsWith("06#1234567#123456#12345678$", 16));
        Bank.radio(Activity.RESULT_OK);
        Screens.follow(SmsResultActivity.class);
        // The first six characters are the session that the replies fed by the tests must carry to
        // reach this flow.
        return plain.substring(0, 6);
    }

    @Test
    public void thePasswordIsChangedFromTheDashboard() {
        Bank.reply(send(), "6");
        ChangePasswordResultActivity result = Screens.follow(ChangePasswordResultActivity.class);
        assertEquals(result.getString(R.string.password_changed), Screens.text(result, R.id.change_password_result_result));
    }

    @Test
    public void anErrorReplyShowsItsText() {
        // A reply of 99, then 5, then 6 opens the result screen with password_not_changed and the
        // result_code_5 text.
        Bank.reply(send(), "99", "5", "6");
        ChangePasswordResultActivity result = Screens.follow(ChangePasswordResultActivity.class);
        assertEquals(result.getString(R.string.password_not_changed), Screens.text(result, R.id.change_password_result_result));
        assertEquals(result.getString(R.string.result_code_5), Screens.text(result, R.id.change_password_result_error));
    }
}
