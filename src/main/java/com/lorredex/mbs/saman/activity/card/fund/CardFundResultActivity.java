/*
 * Shows the outcome of a transfer from the Fund passed in the intent: card, destination, amount,
 * name, date and track. A result label and icon are chosen by the Fund's status. A failed transfer
 * can also show an error message whose string resource id comes in a separate "text" extra. Back
 * returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardFundResultActivity extends Activity
{
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.card_fund_result );

        Bundle b = getIntent().getExtras();
        // Precondition: the intent carries the Fund under "fund", and the status branch below also
        // needs getStatus to be non-null.
        Fund fund = b.getParcelable( "fund" );

        TextView cardTextView = (TextView) findViewById( R.id.card_fund_result_card );
        cardTextView.setText( Utility.addDash( fund.getNumber() ) );

        TextView destTextView = (TextView) findViewById( R.id.card_fund_result_dest );
        destTextView.setText( Utility.addDash( fund.getDstNumber() ) );

        TextView amountTextView = (TextView) findViewById( R.id.card_fund_result_amount );
        amountTextView.setText( Utility.addComma( fund.getAmount() ) );

        TextView nameTextView = (TextView) findViewById( R.id.card_fund_result_name );
        nameTextView.setText( fund.getName() );

        TextView dateTextView = (TextView) findViewById( R.id.card_fund_result_date );
        dateTextView.setText( fund.getDate() );

        TextView trackTextView = (TextView) findViewById( R.id.card_fund_result_track );
        trackTextView.setText( fund.getTrack() );
        
        // status "1" succeeded, "0" failed, anything else is pending
        ImageView imageStatus = (ImageView) findViewById( R.id.card_fund_result_card_image );
        // The status strings are compared exactly, so a value such as "01" falls into the pending
        // branch.
        if( fund.getStatus().equals( "1" ) )
        {
            ( (TextView) findViewById( R.id.card_fund_result_result ) ).setText( R.string.result_ok );
            imageStatus.setImageResource( R.drawable.c_ok );
        }
        else if( fund.getStatus().equals( "0" ) )
        {
            ( (TextView) findViewById( R.id.card_fund_result_result ) ).setText( R.string.result_nok );
            imageStatus.setImageResource( R.drawable.c_fail );
            // The "text" extra is a string resource id. A value of -1 means there is no error
            // text, and the error view then stays as the layout declares it.
            int text = b.getInt( "text" );
            if( text != -1 )
            {
                TextView errorTextView = (TextView) findViewById( R.id.card_fund_result_error );
                errorTextView.setText( text );
                // The error label is made visible only here, for a failed status that comes with a
                // message.
                errorTextView.setVisibility( View.VISIBLE );
            }
        }
        else
        {
            imageStatus.setImageResource( R.drawable.c_pending );
            ( (TextView) findViewById( R.id.card_fund_result_result ) ).setText( R.string.request_tracking_status_1 );
        }
    }

    public void backClick( View view )
    {
        Intent intent = new Intent( this, DashboardActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }
}
