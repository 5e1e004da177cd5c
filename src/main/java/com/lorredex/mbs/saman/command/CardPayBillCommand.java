/*
 * Builds the bill-payment request with code "03": card, PIN, bill code and payment code. These are
 * followed by a CVV2 field and an expiry field that are fixed in the code, and the tariff comes
 * from the DAO entry keyed "U".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class CardPayBillCommand extends Command {

	public final String PAY_BILL_COMMAND = "03";

	private final String card;
	private final String payCode;
	private final String billCode;
	private final String pin;

	private final Context context;

	public CardPayBillCommand(String card, String payCode, String billCode,
			String pin, Context context) {

		this.card = card;
		this.payCode = payCode;
		this.billCode = billCode;
		this.pin = pin;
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
		command.append(PAY_BILL_COMMAND);

		command.append(COMMAND_SEPARATOR);
		command.append(card.trim());

		command.append(COMMAND_SEPARATOR);
		command.append(pin.trim());

		command.append(COMMAND_SEPARATOR);
		command.append(billCode.trim());

		command.append(COMMAND_SEPARATOR);
		command.append(payCode.trim());

		command.append(COMMAND_SEPARATOR);
		// This value is a literal, not a constructor argument, so every request from this class
		// carries the same text in this field.
		command.append("123"); // card cvv 2

		command.append(COMMAND_SEPARATOR);
		// The two expiry literals are joined with no separator, in the same year-then-month order
		// used by the other commands.
		command.append("94");
		command.append("11");

		return command.toString();
	}

	@Override
	public String getTariff() {
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		// This uses the same lookup as the other DAO-priced commands, under key "U". With no row
		// the ID is "000", which toHex renders as "000".
		Tariff tariff = samanDAO.findTariff("U");

		String id = "000";
		if (tariff != null) {
			id = tariff.getId();
		}
		return toHex(id);
	}

}
