/*
 * Builds the card-to-deposit transfer request, code "12". It sends the card, the destination
 * deposit number and the amount, each trimmed, under the fixed tariff "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class CardDepositFundCommand extends Command {

	public final String COMMAND = "12";

	private final String card;
	private final String destDepositNo;
	private final String amount;

	private final Context context;

	public CardDepositFundCommand(String card, String destDepositNo,
			String amount, Context context) {
		this.card = card;
		this.destDepositNo = destDepositNo;
		this.amount = amount;
		this.context = context;
		// Each instance gets a new random session ID.
		setSessionID();
	}

	@Override
	public String createOriginalMessage() {

		command = new StringBuffer();
		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(COMMAND);

		command.append(COMMAND_SEPARATOR);
		command.append(card.trim());

		command.append(COMMAND_SEPARATOR);
		command.append(destDepositNo.trim());

		command.append(COMMAND_SEPARATOR);
		// The amount travels as text. It is not parsed or formatted here, so the caller must
		// supply the format the receiver expects.
		command.append(amount.trim());

		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}

}
