/*
 * Takes a book cheque number and a cheque number for the deposit in the "deposit" extra and builds
 * a cheque-info request. nextClick checks both numbers with Validation.isValidChequeNumber, builds
 * the message with DepositChequeInfoCommand and passes it, with this activity, to
 * ConnectionManager.sendRequest. backClick returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.DepositChequeInfoCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;

public class DepositChequeInfoActivity extends Activity {
	
	/**
	 * Set once in onCreate from the intent and passed to the command in nextClick.
	 */
	private String	deposit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.deposit_cheque_info );
		deposit = getIntent().getExtras().getString( "deposit" );
		TextView depositNumberTextView = (TextView) findViewById( R.id.deposit_cheque_info_number );
		depositNumberTextView.setText( deposit );
	}
	
	public void nextClick( View view ) {
		EditText bookChequeNumberEditText = (EditText) findViewById( R.id.deposit_cheque_info_book_cheque_number );
		String bookChequeNumber = bookChequeNumberEditText.getText().toString();
		// The book cheque number is checked first. When both fields are invalid, only the
		// bad_book_cheque_number dialog appears, and the cheque number is checked on a later tap.
		if ( !Validation.isValidChequeNumber( bookChequeNumber ) ) {
			CustomBuilder customBuilder = new CustomBuilder( this, getString( R.string.bad_book_cheque_number ) );
			customBuilder.create().show();
		} else {
			EditText chequeNumberEditText = (EditText) findViewById( R.id.deposit_cheque_info_cheque_number );
			String chequeNumber = chequeNumberEditText.getText().toString();
			if ( !Validation.isValidChequeNumber( chequeNumber ) ) {
				CustomBuilder customBuilder = new CustomBuilder( this, getString( R.string.bad_cheque_number ) );
				customBuilder.create().show();
			} else {
				// The command takes the cheque number before the book cheque number, the reverse
				// of the order in which they are checked above.
				DepositChequeInfoCommand depositChequeInfoCommand = new DepositChequeInfoCommand( deposit,
						chequeNumber, bookChequeNumber, this );
				String messageToSend = depositChequeInfoCommand.createCommand( this );
				ProgressBar progressBar = (ProgressBar) findViewById( R.id.dashboard_progressbar );
				ConnectionManager connectionManager = ConnectionManager.getInstance( progressBar, this );
				connectionManager.sendRequest( messageToSend, this );
			}
		}
	}
	
	public void backClick( View view ) {
		Intent intent = new Intent( this, DashboardActivity.class );
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity( intent );
	}
	
}
