/*
 * Builds the statement request with code "54": the header, then "#cif#" and the trimmed deposit
 * number. Its tariff is read through the DAO under key "s", falls back to "000" when none is
 * stored, and is passed through toHex in either case.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class DepositStatementCommand extends Command {

	public final String COMMAND = "54";
	private final String depositNo;
	private final Context context;

	public DepositStatementCommand(String depositNo, Context context) {
		this.depositNo = depositNo;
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
		command.append("cif");
		command.append("#");
		// A null deposit number throws a NullPointerException here, when the message is built, not
		// in the constructor.
		command.append(depositNo.trim());

		return command.toString();
	}

	@Override
	public String getTariff() {
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		String tariffId = "000";
		Tariff tariff = samanDAO.findTariff("s");
		if (tariff != null) tariffId = tariff.getId();

		return toHex(tariffId);
	}

}
