/*
 * Takes a cheque number for the deposit named in the "deposit" extra and builds a hot-cheque
 * request for it. onCreate stores and displays the deposit. nextClick validates the typed number,
 * builds the message with DepositChequeHotCommand and passes it to ConnectionManager.sendRequest.
 * backClick returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.hot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.DepositChequeHotCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.TextView;

public class DepositChequeHotActivity extends Activity {

	/**
	 * Deposit number from the launching intent. It is set once in onCreate and reused by nextClick
	 * when it builds the command.
	 */
	private String deposit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.deposit_cheque_hot );
		deposit = getIntent().getExtras().getString( "deposit" );
		TextView depositNumberTextView = (TextView) findViewById( R.id.deposit_cheque_hot_number );
		depositNumberTextView.setText( deposit );
	}
	
	public void nextClick( View view ) {
		EditText chequeNumberEditText = (EditText) findViewById( R.id.deposit_cheque_hot_cheque_number );
		String chequeNumber = chequeNumberEditText.getText().toString();
		// An invalid number only shows a dialog and sends nothing, so the field keeps its text for
		// correction.
		if ( !Validation.isValidChequeNumber( chequeNumber ) ) {
			CustomBuilder customBuilder = new CustomBuilder( this, getString( R.string.bad_cheque_number ) );
			customBuilder.create().show();
		} else {
			DepositChequeHotCommand depositChequeHotCommand = new DepositChequeHotCommand( deposit, chequeNumber,
					this );
			String messageToSend = depositChequeHotCommand.createCommand( this );
			ProgressBar progressBar = (ProgressBar) findViewById( R.id.dashboard_progressbar );
			ConnectionManager connectionManager = ConnectionManager.getInstance( progressBar, this );
			connectionManager.sendRequest( messageToSend, this );
		}
	}
	
	public void backClick( View view ) {
		Intent intent = new Intent( this, DashboardActivity.class );
		// CLEAR_TOP finishes any activities above an existing DashboardActivity in the task, so
		// going back leaves this flow instead of stacking another dashboard.
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity( intent );
	}
	
}
