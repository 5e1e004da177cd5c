/*
 * Collects a deposit number typed into four fields and checks each part in turn. A failing part
 * stops the check and shows one badDepositNumber dialog. When all four pass, the parts are joined
 * with dashes, turned into a request message by CalcShabaCommand, and handed to ConnectionManager
 * together with this screen's progress bar. backClick returns to SelectOperationActivity instead
 * of simply finishing.
 */
package com.lorredex.mbs.saman.activity.calcshaba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.SelectOperationActivity;
import com.lorredex.mbs.saman.command.CalcShabaCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;

public class DepositShabaActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calc_shaba_without_login);
    }

    /**
     * A part's text is read only after every earlier part has passed, so one click shows at most
     * one dialog, for the first part that fails.
     */
    public void nextClick(View view) {
        EditText part1EditText = (EditText) findViewById(R.id.deposit_no_without_login_1);
        EditText part2EditText = (EditText) findViewById(R.id.deposit_no_without_login_2);
        EditText part3EditText = (EditText) findViewById(R.id.deposit_no_without_login_3);
        EditText part4EditText = (EditText) findViewById(R.id.deposit_no_without_login_4);
        String part1 = part1EditText.getText().toString();
        /**
         * validation input *
         */
        if (!Validation.isValidPart1(part1)) {
            CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
            builder.create().show();

        } else {
            String part2 = part2EditText.getText().toString();
            if (!Validation.isValidPart2(part2)) {
                CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
                builder.create().show();

            } else {
                String part3 = part3EditText.getText().toString();
                if (!Validation.isValidPart3(part3)) {
                    CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
                    builder.create().show();

                } else {
                    String part4 = part4EditText.getText().toString();
                    if (!Validation.isValidPart2(part4)) {
                        CustomBuilder builder = new CustomBuilder(this, getString(R.string.badDepositNumber));
                        builder.create().show();

                    } else {
                        // Each part is joined as typed, with no padding. Parts A, B, C and D
                        // become "A-B-C-D".
                        String deposit = part1 + "-" + part2 + "-" + part3 + "-" + part4;
                        /** sakhtan un message mored nazar *
                         */
                        CalcShabaCommand calcShabaCommand = new CalcShabaCommand(deposit, this);
                        // The activity is passed both to the constructor and to createCommand. The
                        // returned string is the whole payload sent below.
                        String messageToSend = calcShabaCommand.createCommand(this);

                        ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
                        // The manager gets the progress bar from this screen's layout and the
                        // activity itself. sendRequest is also given the activity, and nothing in
                        // this method waits for or reads the reply.
                        ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
                        connectionManager.sendRequest(messageToSend, this);

                    }
                }
            }
        }
    }

    public void backClick(View view) {
        Intent intent = new Intent(this, SelectOperationActivity.class);
        // With CLEAR_TOP, if SelectOperationActivity is already in the task, the screens above it
        // are finished rather than a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
