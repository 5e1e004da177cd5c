/*
 * Builds the request with code "57" for a deposit and a cheque number under the fixed tariff
 * "000". The message ends with a literal "0" field.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class DepositChequeHotCommand extends Command {

	public final String COMMAND = "57";

	private final String deposit;
	private final String chequeNumber;
	private Context context;

	public DepositChequeHotCommand(String deposit, String chequeNumber,
			Context context) {
		this.deposit = deposit;
		this.chequeNumber = chequeNumber;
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
		command.append(COMMAND);

		command.append("#");
		command.append(deposit.trim());

		command.append("#");
		// normalize keeps the length and leading zeros, so "007" stays "007". Text that is not a
		// number is sent as "UN-NORMAL".
		command.append(normalize(chequeNumber));

		command.append("#");
		// This trailing field is always the literal "0" and is not configurable through the
		// constructor.
		command.append("0");

		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}
}
