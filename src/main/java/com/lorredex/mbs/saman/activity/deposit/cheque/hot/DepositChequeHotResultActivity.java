/*
 * Shows the outcome of a hot-cheque request from intent extras. The deposit and cheque number are
 * always shown. The boolean "status" extra picks an ok or a fail icon and message, and on failure
 * an error line is also revealed with its text taken from the "text" extra.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.hot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.ui.widget.TextView;

public class DepositChequeHotResultActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.deposit_cheque_hot_result );
		String chequeNumber = getIntent().getExtras().getString( "chequeNumber" );
		String deposit = getIntent().getExtras().getString( "deposit" );
		// A missing "status" extra reads as false, so the failure branch runs.
		boolean status = getIntent().getExtras().getBoolean( "status" );
		((TextView) findViewById( R.id.deposit_cheque_hot_result_deposit )).setText( deposit );
		((TextView) findViewById( R.id.deposit_cheque_hot_result_number )).setText( chequeNumber );
		
		if ( status ) {
			((ImageView) findViewById( R.id.deposit_cheque_hot_result_image )).setImageDrawable(
							getResources().getDrawable( R.drawable.d_ok ) );
			((TextView) findViewById( R.id.deposit_cheque_hot_result_result )).setText( R.string.cheque_hot_ok );
		} else {
			((ImageView) findViewById( R.id.deposit_cheque_hot_result_image )).setImageDrawable(
							getResources().getDrawable( R.drawable.d_fail ) );
			((TextView) findViewById( R.id.deposit_cheque_hot_result_result )).setText( R.string.cheque_hot_nok );
			// "text" holds a string resource id, resolved with getString. It is read only on
			// failure, so a success intent need not carry it.
			int text = getIntent().getExtras().getInt( "text" );
			TextView errorTextView = (TextView) findViewById( R.id.deposit_cheque_hot_result_error );
			errorTextView.setText( getString( text ) );
			errorTextView.setVisibility( View.VISIBLE );
		}
	}
	
	public void backClick( View view ) {
		Intent intent = new Intent( this, DashboardActivity.class );
		// Returns to the dashboard and finishes any activities above it in the task.
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity( intent );
	}
	
}
