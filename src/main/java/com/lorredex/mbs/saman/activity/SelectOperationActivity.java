/*
 * Entry menu used without login. Its buttons open login, bill payment, deposit Shaba calculation,
 * login settings, about and help. It writes checkLogin as false into the private "LoginUser"
 * preferences at creation and on each resume, the opposite of DashboardActivity, which writes
 * true.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.billpayment.BillServicesActivity;
import com.lorredex.mbs.saman.activity.calcshaba.DepositShabaActivity;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.mbs.saman.activity.login.LoginPreferencesActivity;

public class SelectOperationActivity extends Activity {

	/**
	 * Each listener only starts its screen, so this menu stays on the back stack and the result
	 * screens can return to it with CLEAR_TOP.
	 */
	View.OnClickListener onLoginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SelectOperationActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onCardBillPaymentClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SelectOperationActivity.this, BillServicesActivity.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener onCalcShabaClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SelectOperationActivity.this, DepositShabaActivity.class);
			startActivity(intent);
		}
	};


	View.OnClickListener settingClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SelectOperationActivity.this, LoginPreferencesActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onAboutClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SelectOperationActivity.this, AboutActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onHelpClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SelectOperationActivity.this, HelpActivity.class);
			startActivity(intent);
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_operation);

		findViewById(R.id.login_samanak).setOnClickListener(onLoginClickListener);
		findViewById(R.id.card_bill_payment).setOnClickListener(onCardBillPaymentClickListener);
		findViewById(R.id.calc_shaba).setOnClickListener(onCalcShabaClickListener);
		findViewById(R.id.settings_button).setOnClickListener(settingClick);
		// The select_operation layout must reuse the dashboard_about_button and
		// dashboard_help_button ids, or findViewById returns null here.
		findViewById(R.id.dashboard_about_button).setOnClickListener(onAboutClickListener);
		findViewById(R.id.dashboard_help_button).setOnClickListener(onHelpClickListener);
		// onResume always follows onCreate, so this write is repeated right afterwards; commit
		// blocks until each value is written.
		SharedPreferences checkLogin = this.getSharedPreferences("LoginUser", MODE_PRIVATE);
		SharedPreferences.Editor editor = checkLogin.edit();
		editor.putBoolean("checkLogin", false);
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to this menu from another screen resets the flag to false, undoing any true
		// written by DashboardActivity.
		SharedPreferences checkLogin = this.getSharedPreferences("LoginUser", MODE_PRIVATE);
		SharedPreferences.Editor editor = checkLogin.edit();
		editor.putBoolean("checkLogin", false);
		editor.commit();
	}

}
