/*
 * Builds the card balance request, code "01", from the trimmed card number and PIN. Its tariff is
 * not fixed: it is looked up in the local DAO under key "B".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class CardBalanceCommand extends Command {

	public final String BALANCE_COMMAND = "01";

	private final String card;
	private final String pin;

	private Context context;

	public CardBalanceCommand(String card, String pin, Context context) {
		this.card = card;
		this.pin = pin;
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
		command.append(BALANCE_COMMAND);

		// This literal "#" has the same value as COMMAND_SEPARATOR, so the field layout matches
		// the other commands.
		command.append("#");
		command.append(card.trim());

		command.append("#");
		command.append(pin.trim());

		return command.toString();
	}

	@Override
	public String getTariff() {
		// If the DAO has no tariff for "B", the ID falls back to "000". toHex then turns the
		// decimal ID into three hex characters, so a stored "10" is sent as "00a".
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		Tariff tariff = samanDAO.findTariff("B");

		String id = "000";
		if (tariff != null) {
			id = tariff.getId();
		}
		return toHex(id);
	}

}
