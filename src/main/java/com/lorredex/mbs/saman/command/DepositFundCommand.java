/*
 * Builds the request for command code "52": the header fields, then "#cif#", the source deposit,
 * the destination deposit and the amount, each trimmed and separated by "#". Unlike the
 * fixed-tariff commands, its tariff comes from the DAO lookup under key "f" and is passed through
 * toHex.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class DepositFundCommand extends Command {

	public final String COMMAND = "52";
	private final String depositNo;
	private final String destDepositNo;
	private final String amount;

	private final Context context;

	public DepositFundCommand(String depositNo, String destDepositNo, String amount,
	                          Context context) {
		this.depositNo = depositNo;
		this.destDepositNo = destDepositNo;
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
		// The literal text "cif" goes into this field, not a value supplied by the caller.
		command.append("cif");
		command.append("#");
		command.append(depositNo.trim());
		command.append("#");
		command.append(destDepositNo.trim());
		command.append("#");
		command.append(amount.trim());

		return command.toString();
	}

	@Override
	public String getTariff() {
		// Each call to createOriginalMessage runs this lookup again, so the tariff reflects what
		// the DAO holds at build time.
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		String tariffId = "000";
		Tariff tariff = samanDAO.findTariff("f");
		// With no tariff stored for "f", the fallback "000" is still passed through toHex, like a
		// stored ID.
		if (tariff != null) tariffId = tariff.getId();

		return toHex(tariffId);
	}


}
