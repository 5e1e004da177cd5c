/*
 * Builds the card-to-card transfer request, code "02", carrying the source card, destination card
 * and amount. The tariff comes from the DAO entry keyed "F" instead of a constant.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class CardFundCommand extends Command {

	public final String TRANSFER_FUND_COMMAND = "02";

	private final String card;
	private final String destCard;
	private final String amount;
	private final Context context;

	public CardFundCommand(String card, String destCard, String amount,
			Context context) {
		this.card = card;
		this.destCard = destCard;
		this.amount = amount;
		this.context = context;
		setSessionID();
	}

	@Override
	public String createOriginalMessage() {
		command = new StringBuffer();

		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(TRANSFER_FUND_COMMAND);

		command.append("#");
		command.append(card.trim());

		command.append("#");
		command.append(destCard.trim());

		command.append("#");
		// The amount is trimmed but otherwise sent exactly as entered.
		command.append(amount.trim());
		return command.toString();

	}

	@Override
	public String getTariff() {
		// When no "F" tariff row exists, the ID "000" is used. A stored ID of "255" is rendered by
		// toHex as "0ff", and the three characters fill the header's tariff slot.
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		Tariff tariff = samanDAO.findTariff("F");

		String id = "000";
		if (tariff != null) {
			id = tariff.getId();
		}
		return toHex(id);
	}

}
