package com.lorredex.mbs.saman.command;

import android.content.Context;

/**
 * Card credit query carrying only the trimmed card number.
 */
public class CardCreditCommand extends Command {

	public final String CARD_CREDIT = "13";

	private final String card;
	private Context context;

	public CardCreditCommand(String card, Context context) {
		this.card = card;
		this.context = context;
		setSessionID();
	}

	@Override
	public String getTariff() {
		return "000";
	}

	@Override
	protected String createOriginalMessage() {
		command = new StringBuffer();
		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(CARD_CREDIT);
		command.append(COMMAND_SEPARATOR);
		// A null card throws here.
		command.append(card.trim());

		return command.toString();

	}

}
