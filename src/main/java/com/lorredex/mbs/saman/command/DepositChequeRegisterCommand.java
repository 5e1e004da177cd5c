/*
 * Builds the request with code "56" for a deposit. It sends the normalized cheque number, the
 * amount and the date, under the fixed tariff "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class DepositChequeRegisterCommand extends Command {

	public final String COMMAND = "56";

	private final String deposit;
	private final String date;
	private final String chequeNumber;
	private final String amount;
	private Context context;

	/**
	 * The date is the second constructor argument but is placed last in the message.
	 */
	public DepositChequeRegisterCommand(String deposit, String date,
			String chequeNumber, String amount, Context context) {
		this.deposit = deposit;
		this.date = date;
		this.chequeNumber = chequeNumber;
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
		command.append(COMMAND);

		command.append("#");
		command.append(deposit.trim());

		command.append("#");
		// normalize keeps the cheque number's length and leading zeros. Text that is not a number
		// becomes "UN-NORMAL".
		command.append(normalize(chequeNumber));

		command.append("#");
		// The amount and date are appended without trim or validation, so their format is up to
		// the caller.
		command.append(amount);

		command.append("#");
		command.append(date);
		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}
}
