/*
 * Builds the confirmation request with code "40", in the same layout as the card transfer
 * confirmation. It carries the caller's session ID, card, tracking number, PIN, CVV2 and expiry.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class CardDepositConfirmFundCommand extends Command {
	
	public final String CONFIRM_FUND_COMMAND = "40";
	
	private final String card;
	private final String trackNo;
	private final String pin;
	private final String cvv;
	private final String yearExp;
	private final String monthExp;
	
	private Context context;
	
	public CardDepositConfirmFundCommand(String sessionID, String card,String trackNo, String pin, String cvv, String yearExp, String monthExp,Context context) {
		this.card = card;
		this.trackNo = trackNo;
		this.pin = pin;
		this.cvv = cvv;
		this.yearExp = yearExp;
		this.monthExp = monthExp;
		this.context = context;
		// The session ID comes from the caller instead of a new random draw, and getMobile derives
		// the frame's prefix from it.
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
		// The tracking number is sent untrimmed; the neighbouring fields are trimmed.
		command.append(trackNo);

		command.append("#");
		command.append(pin.trim());

		command.append("#");
		command.append(cvv.trim());

		command.append("#");
		// Month and year are each padded to at least two digits, so "9" and "1" give "0901". Text
		// that is not a number turns that part into "UN-NORMAL".
		command.append(normalizeYear(yearExp.trim()));
		command.append(normalizeYear(monthExp.trim()));

		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}

}
