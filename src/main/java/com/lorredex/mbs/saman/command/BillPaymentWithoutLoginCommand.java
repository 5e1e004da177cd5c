/*
 * Builds the bill-payment request that carries card authentication: card number, PIN, bill code,
 * payment code, CVV2 and expiry. These fields follow the shared header of session ID, version,
 * fixed tariff "000", counter and code "16".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class BillPaymentWithoutLoginCommand extends Command {

	public final String PAY_BILL_COMMAND = "16";

	private final String card;
	private final String payCode;
	private final String billCode;
	private final String pin;

	private final Context context;
	private final String cvv;
	private final String year;
	private final String month;

	public BillPaymentWithoutLoginCommand(String card, String payCode,
			String billCode, String pin, String cvv, String year,
			String month, Context context) {

		this.card = card;
		this.payCode = payCode;
		this.billCode = billCode;
		this.pin = pin;
		this.context = context;
		this.cvv = cvv;
		this.year = year;
		this.month = month;
		// Each instance draws its own random six-digit session ID. createCommand later takes the
		// mobile prefix from it.
		setSessionID();
	}

	@Override
	public String createOriginalMessage() {

		command = new StringBuffer();
		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(PAY_BILL_COMMAND);

		command.append(COMMAND_SEPARATOR);
		command.append(card.trim());

		command.append(COMMAND_SEPARATOR);
		command.append(pin.trim());

		command.append(COMMAND_SEPARATOR);
		command.append(billCode.trim());

		command.append(COMMAND_SEPARATOR);
		command.append(payCode.trim());

		// The cvv, year and month values are appended exactly as passed, without the trim applied
		// to the earlier fields.
		command.append(COMMAND_SEPARATOR);
		command.append(cvv); // card cvv 2

		command.append(COMMAND_SEPARATOR);
		// Year and month are joined with no separator between them, so year "05" and month "11"
		// are sent as "0511".
		command.append(year);
		command.append(month);

		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}

}
