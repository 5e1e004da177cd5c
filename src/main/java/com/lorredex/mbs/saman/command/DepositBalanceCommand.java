/*
 * Builds the deposit balance request, code "51". It sends the literal "cif" and then the deposit
 * number. The tariff comes from the DAO under lowercase "b", a key distinct from the card balance
 * key "B".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;

public class DepositBalanceCommand extends Command {

	public final String BALANCE_COMMAND = "51";

	private final String depositNo;

	private final Context context;

	public DepositBalanceCommand(String depositNo, Context context) {

		this.depositNo = depositNo;
		this.context = context;
		// A fresh session ID is drawn for every instance.
		setSessionID();
	}

	@Override
	public String createOriginalMessage() {
		command = new StringBuffer();

		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(BALANCE_COMMAND);

		command.append(COMMAND_SEPARATOR);
		command.append("cif");
		command.append(COMMAND_SEPARATOR);
		// The deposit number is appended untrimmed, unlike most other fields.
		command.append(depositNo);
		return command.toString();
	}

	@Override
	public String getTariff() {
		SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
		// The lookup key is case-sensitive in meaning here, since "B" is the card balance key. A
		// missing row falls back to "000".
		Tariff tariff = samanDAO.findTariff("b");

		String id = "000";
		if (tariff != null) {
			id = tariff.getId();
		}
		return toHex(id);
	}

}
