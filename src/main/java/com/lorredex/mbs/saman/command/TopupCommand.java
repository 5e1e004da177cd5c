/*
 * Builds the top-up request with code "09": the header, then deposit number, mobile number and
 * amount, each trimmed and separated by "#". The tariff is looked up through the DAO under key
 * "T", falls back to "000" when none is stored, and is passed through toHex.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class TopupCommand extends Command {

	public final String COMMAND = "09";
	private final String depositNo;
	private final String mobile;
	private final String amount;
	private final Context context;

	public TopupCommand(String depositNo, String mobile, String amount,
	                    Context context) {
		this.depositNo = depositNo;
		this.mobile = mobile;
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
		// Because of trim, a null argument throws a NullPointerException when the message is
		// built, not at construction.
		command.append(depositNo.trim());
		command.append("#");
		command.append(mobile.trim());
		command.append("#");
		command.append(amount.trim());

		return command.toString();
	}

	@Override
	public String getTariff() {
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		String tariffId = "000";
		Tariff tariff = samanDAO.findTariff("T");
		if (tariff != null) tariffId = tariff.getId();

		return toHex(tariffId);
	}

}
