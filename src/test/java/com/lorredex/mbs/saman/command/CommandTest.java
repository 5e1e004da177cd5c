package com.lorredex.mbs.saman.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorredex.crypto.CryptoHelper;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import java.util.Arrays;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {

    private static final String KEY = "00112233445566778899aabbccddeeff";

    @Test
    public void loginCommandDecryptsToItsFieldsAndConsumesOneCounterValue() {
        Context context = RuntimeEnvironment.getApplication();
        SamanDAO dao = SamanDAOImpl.getInstance(context);
        dao.saveKey(KEY);

        LoginCommand command = new LoginCommand("1234567", "123456", context);
        byte[] frame = Base64.decode(command.createCommand(context));

        assertEquals(102, frame.length);
        assertEquals("12" + command.getSessionID().substring(0, 4), new String(frame, 0, 6));
        String plain = new String(CryptoHelper.decrypt(Arrays.copyOfRange(frame, 6, 102), Hex.decode(KEY)));
        String header = command.getSessionID() + "150" + "000" + "9999" + "05";
        assertEquals(95, plain.length());
        assertTrue(plain, plain.startsWith(header + "#1234567#123456$"));
        assertTrue(plain, plain.substring((header + "#1234567#123456$").length()).matches("[0-9]*"));
        assertEquals(9998, dao.getCounter());
    }
}
