/*
 * Credit statement tariff screen that takes all of its behavior from TariffActivity unchanged.
 */
package com.lorredex.mbs.saman.activity.card.credit;

import com.lorredex.mbs.saman.activity.TariffActivity;

public class CardCreditStatementTariffActivity extends TariffActivity
{

}
