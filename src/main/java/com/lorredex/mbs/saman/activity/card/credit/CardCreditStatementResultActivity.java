/*
 * Shows the result of a credit statement request. It reads the Credit object passed in the
 * starting intent and fills four labels with its card number, amount, start date and end date.
 * Back goes to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.credit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Credit;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardCreditStatementResultActivity extends Activity
{
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.card_credit_result );
        // Precondition: the starting intent carries a Credit parcel under the key "credit".
        Bundle b = getIntent().getExtras();
        Credit credit = b.getParcelable( "credit" );
        TextView cardTextView = (TextView) findViewById( R.id.card_credit_card );
        // The card number and amount go through Utility formatting, while both dates are shown
        // exactly as the Credit object holds them.
        cardTextView.setText( Utility.addDash( credit.getNumber() ) );
        TextView amountTextView = (TextView) findViewById( R.id.card_credit_amount );
        amountTextView.setText( Utility.addComma( credit.getAmount() ) );
        TextView startDateTextView = (TextView) findViewById( R.id.card_credit_start_date );
        startDateTextView.setText( credit.getStartDate() );
        TextView endDateTextView = (TextView) findViewById( R.id.card_credit_end_date );
        endDateTextView.setText( credit.getEndDate() );
    }
    
    public void backClick( View view )
    {
        Intent intent = new Intent( this, DashboardActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }
}
