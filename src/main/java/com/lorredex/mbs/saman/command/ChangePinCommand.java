/*
 * Builds the PIN-change request, code "11", with the card, current PIN and new PIN under the fixed
 * tariff "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class ChangePinCommand extends Command {

	public final String PASSWORD_COMMAND = "11";

	private String card;
	private String newPin;
	private String pin;
	private Context context;

	/**
	 * The arguments are ordered card, current pin, new pin, and the message fields keep that same
	 * order.
	 */
	public ChangePinCommand(String card, String pin, String newPin,
			Context context) {
		this.card = card;
		this.pin = pin;
		this.newPin = newPin;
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
		command.append(PASSWORD_COMMAND);

		command.append("#");
		// These three fields are appended without trim, so any surrounding whitespace is sent as
		// typed.
		command.append(card);

		command.append("#");
		command.append(pin);

		command.append("#");
		command.append(newPin);

		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}

}
