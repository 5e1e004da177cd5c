/*
 * Asks for the card PIN before a credit statement request is sent. CardPinActivity supplies the
 * screen, the title view and the card number. This class retitles the screen, checks the PIN
 * format and, if it passes, builds a CardCreditCommand and sends it through the shared
 * ConnectionManager. Back returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.card.CardPinActivity;
import com.lorredex.mbs.saman.command.CardCreditCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;

public class CardCreditStatementPinActivity extends CardPinActivity
{
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // cardPinTitleTextView is an inherited field that this class never assigns, and it is used
        // only after super.onCreate has run.
        cardPinTitleTextView.setText( getString( R.string.card_credit_statement ) );
    }

    public void nextClick( View view )
    {
        PassEditText passEditText = (PassEditText) findViewById( R.id.card_pin_pass );
        String password = passEditText.getText().toString();
        // A PIN that fails the format check only shows an error dialog: no request is sent and the
        // field keeps its text.
        if( !Validation.isValidPIN( password ) )
        {
            CustomBuilder builder = new CustomBuilder( this, getString( R.string.badCardPin ) );
            builder.create().show();
        }
        else
        {
            CardCreditCommand cardCreditCommand = new CardCreditCommand( cardNumber, this );
            String messageToSend = cardCreditCommand.createCommand( this );
            ProgressBar progressBar = (ProgressBar) findViewById( R.id.dashboard_progressbar );
            ConnectionManager connectionManager = ConnectionManager.getInstance( progressBar, this );
            connectionManager.sendRequest( messageToSend, this );
        }
    }
    
    public void backClick( View view )
    {
        Intent intent = new Intent( this, DashboardActivity.class );
        // CLEAR_TOP finishes the activities above an existing dashboard in the task instead of
        // stacking a second dashboard on top.
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }
}
