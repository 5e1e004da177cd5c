/*
 * Builds the request string for command code "60": the header from Command (session ID, version,
 * tariff, counter), then the code, a "#" and the trimmed facilities number. The order of the
 * appends fixes the field layout, and the tariff here is always the fixed "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class DepositFacilitiesCommand extends Command {

	public final String COMMAND = "60";
	private final String facilitiesNo;
	private final Context context;

	public DepositFacilitiesCommand(String facilitiesNo, Context context) {
        this.facilitiesNo = facilitiesNo;
        this.context = context;
        setSessionID();
    }

    @Override
    protected String createOriginalMessage() {

	    command = new StringBuffer();
        command.append(sessionID);
        command.append(getVersion(context));
        command.append(getTariff());
        command.append(getCounter(context));
        command.append(COMMAND);
        command.append("#");
        command.append(facilitiesNo.trim());

	    return command.toString();
    }

	@Override
	public String getTariff() {
		return "000";
	}

}
