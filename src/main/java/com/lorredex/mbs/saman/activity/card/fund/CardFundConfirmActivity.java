/*
 * Shows the details of a pending transfer, held in a Fund passed in the intent, and lets the user
 * continue or cancel. Continuing forwards the same Fund to a PIN screen chosen by a stored
 * preference. Going back marks the Fund with status "0", saves it through the DAO and returns to
 * the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.fund;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardFundConfirmActivity extends Activity
{
    /**
     * Read from the "fund" extra in onCreate and reused by both click handlers.
     */
    private Fund fund;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.card_fund_confirm );
        
        Bundle b = getIntent().getExtras();
        fund = b.getParcelable( "fund" );

        TextView cardTextView = (TextView) findViewById( R.id.card_fund_confirm_card );
        cardTextView.setText( Utility.addDash( fund.getNumber() ) );

        TextView destTextView = (TextView) findViewById( R.id.card_fund_confirm_dest );
        destTextView.setText( Utility.addDash( fund.getDstNumber() ) );

        TextView amountTextView = (TextView) findViewById( R.id.card_fund_confirm_amount );
        amountTextView.setText( Utility.addComma( fund.getAmount() ) );

        TextView nameTextView = (TextView) findViewById( R.id.card_fund_confirm_name );
        nameTextView.setText( fund.getName() );
        
        TextView dateTextView = (TextView) findViewById( R.id.card_fund_confirm_date );
        dateTextView.setText( fund.getDate() );
    }
    
    public void sendClick( View view )
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences( this );
        // A missing preference counts as false, so the plain PIN screen is the default.
        boolean isGPRS = sharedPref.getBoolean( "saman_gprs", false );
        
        Intent intent;
        
        // over GPRS the CVV2 and expiration date are also required
        if( isGPRS )
        {
            intent = new Intent( this, CardFundPinCvvActivity.class );
        }
        else
        {
            intent = new Intent( this, CardFundPinActivity.class );
        }
        // Both PIN screens read the Fund back under this same "fund" key.
        intent.putExtra( "fund", fund );
        startActivity( intent );
    }
    
    public void backClick( View view )
    {
        SamanDAO samanDAO = SamanDAOImpl.getInstance( this );
        // Status "0" is what CardFundResultActivity shows as a failed transfer. The record is
        // saved before leaving, so the stored Fund reflects the cancellation.
        fund.setStatus( "0" );
        samanDAO.updateCardFund( fund );
        
        Intent intent = new Intent( this, DashboardActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }
}
