/*
 * Builds the request with code "61". Its only field is the trimmed deposit number, placed after
 * the standard header with the fixed tariff "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class CalcShabaCommand extends Command {

	public final String SHABA_COMMAND = "61";

	private String deposit;
	private Context context;
	
	public CalcShabaCommand(String deposit, Context context) {
		this.deposit = deposit;
		this.context = context;
		// A fresh random session ID is drawn for every instance.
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
		command.append(SHABA_COMMAND);

		command.append(COMMAND_SEPARATOR);
		// Only the surrounding whitespace is removed. Unlike the cheque numbers in other commands,
		// the digits are not passed through normalize.
		command.append(deposit.trim());

		return command.toString();

	}

}
