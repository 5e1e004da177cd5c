/*
 * Builds a LoginCommand directly, without any screens, decrypts its text with the saved key and
 * checks the field layout, the fixed length and the counter value it uses.
 */
package com.lorredex.mbs.saman.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {

    @Test
    public void loginCommandDecryptsToItsFieldsAndConsumesOneCounterValue() {
        Context context = RuntimeEnvironment.getApplication();
        SamanDAO dao = SamanDAOImpl.getInstance(context);
        // The command's text is decrypted below with this same key, so the key is saved before the
        // command is built.
        dao.saveKey(Bank.KEY);

        LoginCommand command = new LoginCommand("1234567", "123456", context);
        String plain = Bank.decrypt(command.createCommand(context), Bank.KEY);

        String fields = command.getSessionID() + "150" + "000" + "9999" + "05" + "#1234567#123456$";
        // The fields take 34 characters: a six-digit session, 12 header digits and 16 for
        // #1234567#123456$. The other 61 of the 95 must be digits.
        assertEquals(95, plain.length());
        assertTrue(plain, plain.startsWith(fields));
        assertTrue(plain, plain.substring(fields.length()).matches("[0-9]*"));
        // The text carries 9999, the counter's start value, and afterwards the stored counter
        // reads 9998.
        assertEquals(9998, dao.getCounter());
    }
}
