/*
 * Builds the login request with code "05": the header, then cif and pin joined by "#". Unlike the
 * deposit commands, these values are appended untrimmed, and StringBuffer appends a null value as
 * the text "null". The tariff is always "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class LoginCommand extends Command {


    public final String LOGIN_COMMAND = "05";
    private String cif;
    private String pin;
    private Context context;

    public LoginCommand(String cif,
                        String pin, Context context) {
        this.cif = cif;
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
        command.append(this.LOGIN_COMMAND);
        command.append("#");
        command.append(cif);
        command.append("#");
        command.append(pin);
        return command.toString();
    }

    @Override
    public String getTariff() {
        return "000";
    }
}
