/*
 * Builds the confirmation step of a card transfer, code "20". It reuses the session ID and
 * tracking number supplied by the caller and adds PIN, CVV2 and expiry after the fixed-tariff
 * header.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class CardConfirmFundCommand extends Command {

	public final String CONFIRM_FUND_COMMAND = "20";

	private final String card;
	private final String trackNo;
	private final String pin;
	private final String cvv;
	private final String yearExp;
	private final String monthExp;

	private Context context;

	public CardConfirmFundCommand(String sessionID, String card, String trackNo,
			String pin, String cvv, String yearExp, String monthExp,
			Context context) {
		this.card = card;
		this.trackNo = trackNo;
		this.pin = pin;
		this.cvv = cvv;
		this.yearExp = yearExp;
		this.monthExp = monthExp;
		this.context = context;
		// setSessionID is not called here. The caller's ID is used as is, so it also supplies the
		// four-character mobile prefix in the frame.
		this.sessionID = sessionID;
	}

	@Override
	public String createOriginalMessage() {
		command = new StringBuffer();
		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(CONFIRM_FUND_COMMAND);

		command.append("#");
		command.append(card.trim());

		command.append("#");
		// trackNo is the only field here that is appended without trim.
		command.append(trackNo);

		command.append("#");
		command.append(pin.trim());

		command.append("#");
		command.append(cvv.trim());

		command.append("#");
		// Both expiry parts go through normalizeYear and are joined with no separator. A year "5"
		// and month "3" become "05" and "03", which are sent as "0503".
		command.append(normalizeYear(yearExp.trim()));
		command.append(normalizeYear(monthExp.trim()));

		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}

}
