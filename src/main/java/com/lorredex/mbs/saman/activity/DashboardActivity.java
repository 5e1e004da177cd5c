/*
 * Main menu shown after login. Each button starts one service screen through a listener field, and
 * the header shows the customer number read from the SamanDAO singleton. On every resume it stores
 * checkLogin as true in the private "LoginUser" preferences. SelectOperationActivity writes false
 * to the same key, so the stored value follows whichever of the two screens resumed last. The back
 * key acts as a logout: it clears cached cards and deposits, then returns to the login screen.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.card.CardServicesActivity;
import com.lorredex.mbs.saman.activity.changepassword.ChangePasswordActivity;
import com.lorredex.mbs.saman.activity.deposit.DepositServicesActivity;
import com.lorredex.mbs.saman.activity.history.HistoryServiceActivity;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.ui.widget.TextView;

public class DashboardActivity extends Activity {
	/**
	 * Each listener only starts its target activity, leaving this dashboard on the back stack
	 * beneath it; they are fields so onCreate can attach them.
	 */
	View.OnClickListener onCardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DashboardActivity.this, CardServicesActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onChangePasswordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent changePassword = new Intent(DashboardActivity.this, ChangePasswordActivity.class);
			startActivity(changePassword);
		}
	};

	View.OnClickListener onDepositClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DashboardActivity.this, DepositServicesActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onSettingClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DashboardActivity.this, DashboardPreferencesActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onAboutClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DashboardActivity.this, AboutActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onHelpClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DashboardActivity.this, HelpActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener onHistoryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DashboardActivity.this, HistoryServiceActivity.class);
			startActivity(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// Every id here must exist in the dashboard layout, because findViewById returns null for
		// a missing id and the setOnClickListener call would then throw.
		findViewById(R.id.dashboard_card_services_button).setOnClickListener(onCardClickListener);
		findViewById(R.id.dashboard_deposit_services_button).setOnClickListener(onDepositClickListener);
		findViewById(R.id.dashboard_settings_button).setOnClickListener(onSettingClickListener);
		findViewById(R.id.dashboard_change_password_button).setOnClickListener(onChangePasswordClickListener);
		findViewById(R.id.dashboard_transactions_history_button).setOnClickListener(onHistoryClickListener);
		findViewById(R.id.dashboard_help_button).setOnClickListener(onHelpClickListener);
		findViewById(R.id.dashboard_about_button).setOnClickListener(onAboutClickListener);

		// The CIF is read from the DAO instance for this context and set once at creation, so
		// later changes to stored data show only after the activity is recreated.
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		String cif = samanDAO.getCif();
		((TextView) findViewById(R.id.account_info_header_customer_number)).setText(cif);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, including each return from a service screen, and commit
		// writes synchronously, so the flag is stored before onResume returns.
		SharedPreferences checkLogin = this.getSharedPreferences("LoginUser", MODE_PRIVATE);
		SharedPreferences.Editor editor = checkLogin.edit();
		editor.putBoolean("checkLogin", true);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		// Cached cards and deposits are deleted before leaving, so the next session starts with
		// none stored.
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		samanDAO.deleteAllCards();
		samanDAO.deleteAllDeposits();

		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP removes activities above an existing LoginActivity, and finish removes this
		// dashboard; super.onBackPressed is not called, so the default back handling does not run.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
