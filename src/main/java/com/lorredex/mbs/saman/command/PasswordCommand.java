/*
 * Builds the change-password request with code "06": the header, then cif, current pin and new
 * pin, in that order, joined by "#" without trimming. It gets its own session ID through
 * setSessionID, and the tariff is the fixed "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

public class PasswordCommand extends Command {


    public final String PASSWORD_COMMAND = "06";
    private String cif;
    private String pin;
    private String newPin;
    private Context context;

    public PasswordCommand(String cif,
                        String pin, String newPin, Context context) {
        this.cif = cif;
        this.pin = pin;
        this.newPin = newPin;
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
        command.append(this.PASSWORD_COMMAND);
        command.append("#");
        command.append(cif);
        command.append("#");
        // Current pin before new pin: swapping these appends would send the values in each other's
        // fields.
        command.append(pin);
        command.append("#");
        command.append(newPin);
        return command.toString();
    }

    @Override
    public String getTariff() {
        return "000";
    }
}
