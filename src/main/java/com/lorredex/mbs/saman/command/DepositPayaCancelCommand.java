/*
 * Builds the cancel request with code "53" on a session ID given by the caller, instead of calling
 * setSessionID. The tariff is always "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class DepositPayaCancelCommand extends Command {

	public final String CANCEL_COMMAND = "53";
	private Context context;
	private String referencesId;

	public DepositPayaCancelCommand(String referencesId, String session_id,
	                                Context context) {
		this.context = context;
		this.sessionID = session_id;
		// Null is stored as "", so the check in createOriginalMessage and the trim never see null.
		this.referencesId = referencesId == null ? "" : referencesId;
	}


	@Override
	public String createOriginalMessage() {

		command = new StringBuffer();

		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(this.CANCEL_COMMAND);
		// With an empty reference the message ends right after "53", with no trailing "#".
		if(referencesId != null && !"".equals(referencesId)) {
			command.append("#");
			command.append(referencesId.trim());
		}


		return command.toString();
	}

	@Override
	public String getTariff() {
		return "000";
	}

}
