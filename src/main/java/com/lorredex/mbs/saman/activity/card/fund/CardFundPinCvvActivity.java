/*
 * Confirms a transfer with the card's expiration date, CVV2 and PIN; CardFundConfirmActivity picks
 * this screen when the GPRS preference is on. nextClick checks the year, month, CVV2 and PIN in
 * that order. It shows the dialog for the first value that fails and stops there. Only when all
 * four pass does it send a CardConfirmFundCommand through ConnectionManager. Going back stores the
 * Fund with status "0" and returns to the dashboard.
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
import com.lorredex.ui.widget.NumberPicker;
import com.lorredex.ui.widget.PassEditText;
import com.lorredex.ui.widget.TextView;

public class CardFundPinCvvActivity extends Activity
{
    /**
     * Read from the "fund" extra in onCreate. It supplies the id, card number and track to the
     * command, and it is the record updated on back.
     */
    private Fund fund;
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.card_fund_pin_cvv );

        Bundle b = getIntent().getExtras();
        fund = b.getParcelable( "fund" );
        
        TextView cardPinNumberTextView = (TextView) findViewById( R.id.card_fund_pin_cvv_number );
        cardPinNumberTextView.setText( Utility.addDash( fund.getNumber() ) );
    }
    
    public void nextClick( View view )
    {       
        NumberPicker expirationYearPicker = (NumberPicker) findViewById( R.id.expiration_date_year );
        NumberPicker expirationMonthPicker = (NumberPicker) findViewById( R.id.expiration_date_month );
        // The year is taken from the picker as a plain number string, with no padding, before
        // validation.
        String year = String.valueOf( expirationYearPicker.getCurrent() );
        if( !Validation.isValidYear( year ) )
        {
            CustomBuilder builder = new CustomBuilder( this, getString( R.string.bad_year ) );
            builder.create().show();
        }else{
            String month = String.valueOf( expirationMonthPicker.getCurrent() );
            // Single-digit months are zero-padded, so a picker value of 3 reaches validation and
            // the command as 03, while 12 stays 12.
            if (month.length()==1)
                month = "0" + month;
            if( !Validation.isValidMonth( month ) )
            {
                CustomBuilder builder = new CustomBuilder( this, getString( R.string.bad_month ) );
                builder.create().show();
            }else{
                PassEditText passEditCvv = (PassEditText) findViewById( R.id.card_fund_cvv_cvv );
                String cvv = passEditCvv.getText().toString();
                // Each check reads its own field only after the previous checks pass, so an
                // invalid year never reads the CVV2 or PIN fields.
                if( !Validation.isValidCVV2( cvv ) )
                {
                    CustomBuilder builder = new CustomBuilder( this, getString( R.string.bad_cvv ) );
                    builder.create().show();
                }else{
                    PassEditText passEditText = (PassEditText) findViewById( R.id.card_fund_pin_cvv_pass );
                    String password = passEditText.getText().toString();
                    if( !Validation.isValidPIN( password ) )
                    {
                        CustomBuilder builder = new CustomBuilder( this, getString( R.string.badCardPin ) );
                        builder.create().show();
                    }else{
                        // The argument order is id, card, track, PIN, CVV2, year, month. Year and
                        // month are passed as the separate strings checked above.
                        CardConfirmFundCommand cardConfirmFundCommand = new CardConfirmFundCommand( fund.getId(), fund.getNumber(), fund.getTrack(), password, cvv, year,month, this );
                        String messageToSend = cardConfirmFundCommand.createCommand( this );
                        ProgressBar progressBar = (ProgressBar) findViewById( R.id.dashboard_progressbar );
                        ConnectionManager connectionManager = ConnectionManager.getInstance( progressBar, this );
                        connectionManager.sendRequest( messageToSend, this );
                    }
                }
            }
        }
    }
    
    public void backClick( View view )
    {
        SamanDAO samanDAO = SamanDAOImpl.getInstance( this );
        // Status "0" marks the transfer as failed for CardFundResultActivity, and it is saved
        // before leaving.
        fund.setStatus( "0" );
        samanDAO.updateCardFund( fund );

        Intent intent = new Intent( this, DashboardActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }
}
