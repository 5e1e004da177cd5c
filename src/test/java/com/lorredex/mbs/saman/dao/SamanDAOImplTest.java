/*
 * Exercises the DAO against its storage. Fund records are inserted or replaced by id, and tariffs
 * are kept one per type. The counter and the keys persist after the helper is closed and a new one
 * is built.
 */
package com.lorredex.mbs.saman.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.model.Tariff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SamanDAOImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SamanDAO dao = SamanDAOImpl.getInstance(context);

    /**
     * Sets only the three fields the tests compare, and leaves every other field unset.
     */
    private static Fund fund(String id, String amount, String status) {
        Fund fund = new Fund();
        fund.setId(id);
        fund.setAmount(amount);
        fund.setStatus(status);
        return fund;
    }

    private static Tariff tariff(String type, String id, String amount) {
        Tariff tariff = new Tariff();
        tariff.setType(type);
        tariff.setId(id);
        tariff.setAmount(amount);
        return tariff;
    }

    @Test
    public void updateInsertsAnAbsentRecordAndReplacesAPresentOneById() {
        assertNull(dao.findFundCard("482913"));
        dao.updateCardFund(fund("482913", "1000", "3"));
        dao.updateCardFund(fund("771204", "5", "1"));
        // Updating 482913 again replaces the whole record: the amount becomes 2000, and the status
        // passed as null is cleared rather than kept as "3".
        dao.updateCardFund(fund("482913", "2000", null));

        Fund stored = dao.findFundCard("482913");
        assertEquals("2000", stored.getAmount());
        assertNull(stored.getStatus());
        // Two different ids give two card funds, and neither appears among the deposit funds.
        assertEquals(2, dao.findCardFunds().size());
        assertTrue(dao.findDepositFunds().isEmpty());

        // Deleting one id leaves the other card fund in place.
        dao.deleteCardFund("482913");
        assertNull(dao.findFundCard("482913"));
        assertEquals(1, dao.findCardFunds().size());
    }

    @Test
    public void aTariffIsReplacedAndFoundByItsType() {
        dao.saveTariff(tariff("B", "26", "500"));
        dao.saveTariff(tariff("b", "3", "100"));
        // Tariffs are keyed by type, and the key is case-sensitive: the second B replaces the
        // first, b stays separate, and a type never saved gives null.
        dao.saveTariff(tariff("B", "27", "600"));

        assertEquals("27", dao.findTariff("B").getId());
        assertEquals("600", dao.findTariff("B").getAmount());
        assertEquals("100", dao.findTariff("b").getAmount());
        assertNull(dao.findTariff("F"));
    }

    @Test
    public void theCounterStartsAt9999AndValuesOutliveTheHelper() {
        // The counter reads 9999 before any value has been saved.
        assertEquals(9999, dao.getCounter());
        dao.saveCounter(9998);
        dao.saveKey("00ff");
        ((SamanDAOImpl) dao).close();

        // A new helper built after close() still reads the counter and key, so they were written
        // to storage and not only held in the old object. The temp key, never saved, reads null.
        SamanDAOImpl reopened = new SamanDAOImpl(context);
        assertEquals(9998, reopened.getCounter());
        assertEquals("00ff", reopened.getKey());
        assertNull(reopened.getTempKey());
    }
}
