/*
 * Feeds framed SMS messages into the receiver and checks what it changes: the stored key, the
 * screen it starts and the cards it stores. Bank.sms is given its sender, which lets a test send
 * from a number other than the one Bank.frame uses.
 */
package com.lorredex.mbs.saman.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lorredex.crypto.CryptoHelper;
import com.lorredex.mbs.saman.Bank;
import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.Screens;
import com.lorredex.mbs.saman.activity.InvalidResultActivity;
import com.lorredex.mbs.saman.activity.keyexchange.KeyExchangeActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    private final SamanDAO dao = SamanDAOImpl.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void aRefusedKeyIsDeletedAndTheKeyExchangeOpensAndABadVersionIsShown() {
        Bank.agreeKey();
        // A frame of type 02 with an empty body clears the stored key and restarts the key
        // exchange.
        Bank.frame("02", new byte[0]);
        assertNull(dao.getKey());
        Intent keyExchange = Screens.nextStarted();
        assertEquals(KeyExchangeActivity.class.getName(), keyExchange.getComponent().getClassName());
        // The mask tests only FLAG_ACTIVITY_CLEAR_TOP, so other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, keyExchange.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A frame of type 04 with an empty body opens InvalidResultActivity showing
        // invalidVersion.
        Bank.frame("04", new byte[0]);
        InvalidResultActivity version = Screens.follow(InvalidResultActivity.class);
        assertEquals(version.getString(R.string.invalidVersion), Screens.text(version, R.id.general_result_result));
    }

    @Test
    public void aReplyFromAnotherNumberOrThatDoesNotDecryptChangesNothing() {
        Bank.agreeKey();
        // The body is a card-list reply, a session followed by lines, which would store one card
        // if it were accepted.
        byte[] cards = "482913\n50\n6219861012345673".getBytes();
        // This message is encrypted under Bank.KEY but comes from another sender.
        Bank.sms("30007215", Bank.framed("12", CryptoHelper.encrypt(cards, Hex.decode(Bank.KEY))));
        // This message comes through Bank.frame but is encrypted under a different key, so it
        // cannot be decrypted with the stored one.
        Bank.frame("12", CryptoHelper.encrypt(cards, Hex.decode("ffeeddccbbaa99887766554433221100")));

        // Neither message starts a screen, stores a card or drops the key, unlike the 02 frame in
        // the test above.
        assertNull(Screens.nextStarted());
        assertEquals(0, dao.findCards().size());
        assertEquals(Bank.KEY, dao.getKey());
    }
}
