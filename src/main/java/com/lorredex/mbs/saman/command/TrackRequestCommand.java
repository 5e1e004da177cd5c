/*
 * Builds the tracking request with code "08" on a session ID given by the caller, with the tariff
 * fixed at "000". The "#" and the trimmed track number follow only when a non-empty track number
 * was given.
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class TrackRequestCommand extends Command {

	public final String TRACK_COMMAND = "08";
	private String trackNumber;
	private Context context;

	public TrackRequestCommand(String trackNumber, String sessionID,
			Context context) {
		this.context = context;
		this.sessionID = sessionID;
		// Null is stored as "", so a null track number yields a message ending right after "08".
		this.trackNumber = trackNumber == null ? "" : trackNumber;
	}


	@Override
    public String createOriginalMessage() {

		command = new StringBuffer();

		command.append(sessionID);
        command.append(getVersion(context));
        command.append(getTariff());
		command.append(getCounter(context));
		command.append(TRACK_COMMAND);
		if(trackNumber != null && !"".equals(trackNumber)) {
			command.append("#");
			command.append(trackNumber.trim());
		}

		return command.toString();
    }

	@Override
	public String getTariff() {
		return "000";
	}

}
