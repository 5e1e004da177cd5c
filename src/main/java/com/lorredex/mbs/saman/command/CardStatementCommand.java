/*
 * Builds the card statement request, code "04", from the trimmed card number and PIN. The tariff
 * is read from the DAO under key "S".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class CardStatementCommand extends Command {

	public final String STATEMENT_COMMAND = "04";

	private final String card;
	private final String pin;

	private final Context context;

	public CardStatementCommand(String card, String pin, Context context) {
		this.card = card;
		this.pin = pin;
		this.context = context;
		// Each instance draws its own session ID, which createCommand needs for the mobile prefix.
		setSessionID();
	}

	@Override
	public String createOriginalMessage() {

		command = new StringBuffer();
		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(STATEMENT_COMMAND);

		command.append("#");
		command.append(card.trim());

		command.append("#");
		command.append(pin.trim());

		return command.toString();
	}

	@Override
	public String getTariff() {
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		// With no "S" tariff, "000" is used. Otherwise the stored decimal ID becomes three hex
		// characters, so "16" becomes "010".
		Tariff tariff = samanDAO.findTariff("S");

		String id = "000";
		if (tariff != null) {
			id = tariff.getId();
		}
		return toHex(id);
	}

}
