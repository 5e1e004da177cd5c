/*
 * Builds the request with code "58" carrying the deposit, the book cheque number and the cheque
 * number. Both numbers go through normalize, which keeps their leading zeros.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class DepositChequeInfoCommand extends Command {

	public final String COMMAND = "58";

	private final String deposit;
	private final String chequeNumber;
	private String bookChequeNumber;
	private Context context;

	public DepositChequeInfoCommand(String deposit, String chequeNumber,
			String bookChequeNumber, Context context) {
		this.deposit = deposit;
		this.chequeNumber = chequeNumber;
		this.bookChequeNumber = bookChequeNumber;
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
		// A value that is not a number, or is too long for a long, is sent as "UN-NORMAL" instead
		// of the digits.
		command.append(normalize(bookChequeNumber));

		command.append("#");
		command.append(normalize(chequeNumber));

		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}
}
