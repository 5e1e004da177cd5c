/*
 * Builds the request with code "10". It carries the trimmed card number and PIN under the fixed
 * tariff "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class CardHotCommand extends Command {

	public final String HOT_COMMAND = "10";

	private String card;
	private String pin;
	private Context context;

	public CardHotCommand(String card, String pin, Context context) {
		this.card = card;
		this.pin = pin;
		this.context = context;
		// A new six-digit session ID is generated per instance; the mobile prefix is cut from it.
		setSessionID();
	}

	@Override
	public String createOriginalMessage() {

		command = new StringBuffer();
		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));

		command.append(HOT_COMMAND);

		command.append("#");
		command.append(card.trim());

		command.append("#");
		// The PIN is the last field. Any remaining space up to 95 characters is filled later by
		// the random padding in createCommand.
		command.append(pin.trim());
		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}
}
