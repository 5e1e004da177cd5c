/*
 * Builds the request for command code "59": the header, then the source deposit, the name, the
 * destination Shaba and the amount, each trimmed and joined by "#". The tariff is always the fixed
 * "000".
 */
package com.lorredex.mbs.saman.command;

import android.content.Context;

import com.lorredex.mbs.saman.util.Utility;

public class DepositPayaCommand extends Command {

    public final String COMMAND = "59";
    private final String depositNo;
    private final String destShaba;
    private final String amount;
    private final String name;

    private final Context context;


    public DepositPayaCommand(String depositNo, String destShaba, String amount, String name,
                              Context context) {
        this.depositNo = depositNo;
        this.destShaba = destShaba;
        this.amount = amount;
        // The name goes through Utility.checkName once, at construction, so the returned value,
        // not the raw argument, is what later goes into the message.
        this.name = Utility.checkName(name);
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
        // The wire order (deposit, name, Shaba, amount) differs from the constructor's parameter
        // order (deposit, Shaba, amount, name), so both must be kept in mind when adding fields.
        command.append(depositNo.trim());
        command.append("#");
        command.append(name.trim());
        command.append("#");
        command.append(destShaba.trim());
        command.append("#");
        command.append(amount.trim());

        return command.toString();
    }

    @Override
    public String getTariff() {
        return "000";
    }


}
