/*
 * Collects the destination card and the amount for a card-to-card transfer from the card passed in
 * the intent. Two text watchers reformat the fields as the user types. nextClick strips that
 * formatting back to digits, validates both values and looks up the stored tariff. With no fee it
 * sends a CardFundCommand at once; otherwise it passes the card, destination and amount on to
 * CardFundTariffActivity. Back returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.CardFundCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;

public class CardFundAmountActivity extends Activity
{
    /**
     * Source card number, read from the "card" extra in onCreate and used by nextClick for both
     * the direct request and the tariff screen.
     */
    private String cardNumber;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.card_fund_amount );
        
        EditText destEditText = (EditText) findViewById( R.id.fund_dest_edit );
        destEditText.addTextChangedListener( new CardTextWatcher() );
        
        EditText amountEditText = (EditText) findViewById( R.id.fund_amount_edit );
        amountEditText.addTextChangedListener( new AmountTextWatcher() );

        Bundle b = getIntent().getExtras();
        // The starting intent must carry the source card under "card".
        cardNumber = b.getString( "card" );
        TextView cardPinNumberTextView = (TextView) findViewById( R.id.card_fund_amount_number );
        cardPinNumberTextView.setText( Utility.addDash( cardNumber ) );
    }

    public void nextClick( View view )
    {
        EditText destEditText = (EditText) findViewById( R.id.fund_dest_edit );
        EditText amountEditText = (EditText) findViewById( R.id.fund_amount_edit );
        // Removing every non-digit undoes the dashes that CardTextWatcher inserted, so validation
        // and the request see only digits.
        String destCardNumber = destEditText.getText().toString().replaceAll( "\\D", "" );
        if( !Validation.isValidCard( destCardNumber ) )
        {
            CustomBuilder builder = new CustomBuilder( this, getString( R.string.badCardNumber ) );
            builder.create().show();
        }
        else
        {
            // The same stripping undoes the commas from AmountTextWatcher; for example, 1,500,000
            // becomes 1500000.
            String amount = amountEditText.getText().toString().replaceAll( "\\D", "" );
            if( !Validation.isValidAmount( amount ) )
            {
                CustomBuilder builder = new CustomBuilder( this, getString( R.string.badAmount ) );
                builder.create().show();
            }
            else
            {
                SamanDAO samanDao = SamanDAOImpl.getInstance( this );
                Tariff tariff = samanDao.findTariff( "F" );
                // without a fee the request is sent directly, otherwise the tariff is shown first
                if( tariff == null || tariff.getAmount().equals( "" ) || tariff.getAmount().equals( "0" ) )
                {
                    CardFundCommand cardFundCommand = new CardFundCommand( cardNumber, destCardNumber, amount, this );
                    String messageToSend = cardFundCommand.createCommand( this );
                    ProgressBar progressBar = (ProgressBar) findViewById( R.id.dashboard_progressbar );
                    ConnectionManager connectionManager = ConnectionManager.getInstance( progressBar, this );
                    connectionManager.sendRequest( messageToSend, this );
                }
                else
                {
                    Intent fundIntent = new Intent( this, CardFundTariffActivity.class );
                    // CardFundTariffActivity has to read these three extras under the same keys:
                    // card, destCard and amount, all as undashed digits.
                    fundIntent.putExtra( "card", cardNumber );
                    fundIntent.putExtra( "destCard", destCardNumber );
                    fundIntent.putExtra( "amount", amount );
                    startActivity( fundIntent );
                }
            }
        }
    }
    
    public void backClick( View view )
    {
        Intent intent = new Intent( this, DashboardActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }

    public class CardTextWatcher implements TextWatcher
    {
        /**
         * Re-entrancy guard: s.replace below fires afterTextChanged again on this same watcher,
         * and the flag makes that nested call skip reformatting.
         */
        private boolean mEditing = false;

        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after )
        {
        }

        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count )
        {
        }

        @Override
        public void afterTextChanged( Editable s )
        {
            if( !mEditing )
            {
                mEditing = true;
                String p = s.toString().replaceAll( "\\D", "" );
                // Replaces the whole text with the dashed form of its digits. The nested callback
                // this triggers resets mEditing to false itself, and the outer call then clears it
                // again.
                s.replace( 0, s.length(), Utility.addDash( p ) );
            }
            mEditing = false;
        }
    }
    
    public class AmountTextWatcher implements TextWatcher
    {
        /**
         * Same guard as in CardTextWatcher, here for the comma reformatting of the amount.
         */
        private boolean mEditing = false;

        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after )
        {
        }

        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count )
        {
        }

        @Override
        public void afterTextChanged( Editable s )
        {
            if( !mEditing )
            {
                mEditing = true;
                String p = s.toString().replaceAll( "\\D", "" );
                s.replace( 0, s.length(), Utility.addComma( p ) );
            }

            mEditing = false;
        }
    }
}
