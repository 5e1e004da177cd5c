/*
 * Lists the stored cards that count as credit cards and starts a credit statement request for the
 * one the user taps. onCreate loads all cards from the DAO, keeps the matches in validCards and
 * hands that list to ListCardAdapter, whose rows carry the card number as a tag. buttonClick reads
 * the tag back and sends a CardCreditCommand through ConnectionManager.
 */
package com.lorredex.mbs.saman.activity.card.credit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.card.ListCardActivity;
import com.lorredex.mbs.saman.command.CardCreditCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class MainCardCreditStatementActivity extends ListCardActivity
{
    /**
     * Holds all cards from the DAO. validCards holds the subset shown, and it is the list the
     * adapter indexes into.
     */
    protected List<String> cards;
    protected List<String> validCards = new ArrayList<String>();

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.card_list );

        SamanDAO samanDao = SamanDAOImpl.getInstance( this );
        cards = samanDao.findCards();
        
        // only cards with '6' as the seventh digit are credit cards
        for ( String card : cards )
        {
            // Reads the character at index 6, so each stored number needs at least seven
            // characters. In 1234566000000000 that character is 6, so the card is kept.
            if( card.substring( 6, 7 ).equalsIgnoreCase( "6" ) )
            {
                validCards.add( card );
            }
        }
        setListAdapter( new ListCardAdapter( this, R.layout.card_list_item, validCards ) );
    }
    
    public void buttonClick( View view )
    {
        Button button = (Button) view;
        // The tag is the undashed card number set in getView, not the dashed button text.
        String cardNumber = button.getTag().toString();

        CardCreditCommand cardCreditCommand = new CardCreditCommand( cardNumber, this );
        String messageToSend = cardCreditCommand.createCommand( this );
        ProgressBar progressBar = (ProgressBar) findViewById( R.id.dashboard_progressbar );
        ConnectionManager connectionManager = ConnectionManager.getInstance( progressBar, this );
        connectionManager.sendRequest( messageToSend, MainCardCreditStatementActivity.this );
    }
    
    public class ListCardAdapter extends ArrayAdapter<String>
    {

        public ListCardAdapter( Context context, int textViewResourceId, List<String> objects )
        {
            super( context, textViewResourceId, objects );
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent )
        {
            View row = getLayoutInflater().inflate( R.layout.card_list_item, parent, false );
            Button cardButton = (Button) row.findViewById( R.id.card_list_item_number );
            // The adapter was built over validCards, so position indexes the same list here. The
            // label gets dashes, while both tags keep the plain number for buttonClick.
            cardButton.setText( Utility.addDash( validCards.get( position ) ) );
            row.setTag( validCards.get( position ) );
            cardButton.setTag( validCards.get( position ) );
            return row;
        }

    }
}
