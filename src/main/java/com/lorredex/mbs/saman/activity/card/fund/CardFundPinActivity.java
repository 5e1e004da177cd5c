/*
 * Confirms a transfer with only the card PIN; CardFundConfirmActivity picks this screen when the
 * GPRS preference is off. It takes the Fund from the intent and shows its card number. On a
 * well-formed PIN it sends a CardConfirmFundCommand, built from the Fund id, card number, track
 * and PIN, through ConnectionManager. Going back marks the Fund as status "0" in the DAO before
 * returning to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.CardConfirmFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;
import com.lorredex.ui.widget.TextView;

public class CardFundPinActivity extends Activity
{
    private Fund fund;
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.card_fund_pin );

        Bundle b = getIntent().getExtras();
        fund = b.getParcelable( "fund" );
        
        TextView cardPinNumberTextView = (TextView) findViewById( R.id.card_fund_pin_number );
        cardPinNumberTextView.setText( Utility.addDash( fund.getNumber() ) );
    }
    
    public void nextClick( View view )
    {
        PassEditText passEditText = (PassEditText) findViewById( R.id.card_fund_pin_pass );
        String password = passEditText.getText().toString();
        // Only the PIN format is checked here; a failing PIN shows a dialog and nothing is sent.
        if( !Validation.isValidPIN( password ) )
        {
            CustomBuilder builder = new CustomBuilder( this, getString( R.string.badCardPin ) );
            builder.create().show();
        }
        else
        {
            // placeholder CVV2 and expiration date
            CardConfirmFundCommand cardConfirmFundCommand = new CardConfirmFundCommand( fund.getId(), fund.getNumber(), fund.getTrack(), password, "1111", "11", "11", this );
            // The fixed strings sit in the CVV2, year and month positions that
            // CardFundPinCvvActivity fills from user input, so both screens build the same command
            // shape.
            String messageToSend = cardConfirmFundCommand.createCommand( this );
            ProgressBar progressBar = (ProgressBar) findViewById( R.id.dashboard_progressbar );
            ConnectionManager connectionManager = ConnectionManager.getInstance( progressBar, this );
            connectionManager.sendRequest( messageToSend, this );
        }
    }
    
    public void backClick( View view )
    {
        SamanDAO samanDAO = SamanDAOImpl.getInstance( this );
        // Status "0" is the value CardFundResultActivity treats as failed, and it is persisted
        // before the dashboard is shown.
        fund.setStatus( "0" );
        samanDAO.updateCardFund( fund );
        
        Intent intent = new Intent( this, DashboardActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }
    
}
