/*
 * Builds the confirmation request with code "70" for a deposit operation. It reuses the caller's
 * session ID and sends the deposit number, tracking number and tan.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class DepositConfirmFundCommand extends Command {
	
	public final String COMMAND = "70";
	
	private final String depositNo;
	private final String trackNo;
	private final String tan;
	
	private final Context context;
	
	public DepositConfirmFundCommand(String sessionId, String depositNo, String trackNo, String tan, Context context) {
		this.depositNo = depositNo;
		this.trackNo = trackNo;
		this.tan = tan;
		this.context = context;
		// The session ID is taken from the caller instead of calling setSessionID, and the frame's
		// mobile prefix comes from it.
		this.sessionID = sessionId;
	}
	
	@Override
	public String createOriginalMessage() {
		command = new StringBuffer();
		command.append(sessionID);
		command.append(getVersion(context));
		command.append(getTariff());
		command.append(getCounter(context));
		command.append(COMMAND);
		
		command.append(COMMAND_SEPARATOR);
		// The deposit number goes in untrimmed, while trackNo and tan are trimmed.
		command.append(depositNo);
		
		command.append(COMMAND_SEPARATOR);
		command.append(trackNo.trim());
		
		command.append(COMMAND_SEPARATOR);
		command.append(tan.trim());
		
		return command.toString();
		
	}

	@Override
	public String getTariff() {
		// The tariff is fixed, so no DAO lookup is made for this command.
		return "000";
	}

}
