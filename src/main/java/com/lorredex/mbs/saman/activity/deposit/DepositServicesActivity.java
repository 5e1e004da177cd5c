/*
 * Presents the deposit-services menu and opens a separate screen for each tapped button. onCreate
 * inflates the deposit_services layout and attaches one listener field to each button. Each
 * listener builds an explicit Intent to its target activity, with no extras, and starts it on top
 * of this one. The listener fields are set by instance initializers during construction, which
 * happens before onCreate, so they are already non-null when attached.
 */
package com.lorredex.mbs.saman.activity.deposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.deposit.balance.MainDepositBalanceActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.ChequeServicesActivity;
import com.lorredex.mbs.saman.activity.deposit.facilities.MainDepositFacilitiesStatementActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.MainDepositFundActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.MainDepositPayaActivity;
import com.lorredex.mbs.saman.activity.deposit.shaba.MainDepositShabaActivity;
import com.lorredex.mbs.saman.activity.deposit.statement.MainDepositStatementActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.MainDepositTopupActivity;

public class DepositServicesActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_services);

		// Every id here must exist in the deposit_services layout, because findViewById returns
		// null for an unknown id and the chained setOnClickListener call would then throw.
		findViewById(R.id.dashboard_balance_button).setOnClickListener(onBalanceClickListener);
		findViewById(R.id.dashboard_statement_button).setOnClickListener(onStatementClickListener);
		findViewById(R.id.dashboard_fund_transfer_button).setOnClickListener(onFundClickListener);
		findViewById(R.id.dashboard_paya_button).setOnClickListener(onPayaClickListener);
		findViewById(R.id.dashboard_shaba_button).setOnClickListener(onShabaClickListener);
		findViewById(R.id.dashboard_topup_button).setOnClickListener(onTopupClickListener);
		findViewById(R.id.dashboard_cheque_button).setOnClickListener(onChequeClickListener);
		findViewById(R.id.dashboard_facilities_button).setOnClickListener(onFacilitiesClickListener);
		
	}
	
	/**
	 * Opens the deposit list for balance enquiry; the balance request itself starts only after a
	 * deposit is picked on that screen.
	 */
	View.OnClickListener onBalanceClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, MainDepositBalanceActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onStatementClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, MainDepositStatementActivity.class);
			startActivity(intent);
		}
	};


	/**
	 * The target activity is a list screen where the user picks a deposit, as with the other Main*
	 * targets.
	 */
	View.OnClickListener onFundClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, MainDepositFundActivity.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener onPayaClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, MainDepositPayaActivity.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener onShabaClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, MainDepositShabaActivity.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener onTopupClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, MainDepositTopupActivity.class);
			startActivity(intent);
		}
	};
	
	
	/**
	 * Unlike the other buttons, this one leads to a second menu (cheque services) rather than
	 * straight to a deposit list.
	 */
	View.OnClickListener onChequeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, ChequeServicesActivity.class);
			startActivity(intent);
		}
	};
	
	
	/**
	 * The facilities button goes to the statement screen for facilities, not to a general
	 * facilities menu.
	 */
	View.OnClickListener onFacilitiesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DepositServicesActivity.this, MainDepositFacilitiesStatementActivity.class);
			startActivity(intent);
		}
	};

}
