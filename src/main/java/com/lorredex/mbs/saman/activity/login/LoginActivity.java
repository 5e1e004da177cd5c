/*
 * Login screen. A true "result" extra reveals the login-again view. On submit the CIF and password
 * are validated, then the CIF is saved, stored cards and deposits are cleared, and an encoded
 * login command is sent through ConnectionManager.
 */
package com.lorredex.mbs.saman.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.command.LoginCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;
import com.lorredex.ui.widget.PassEditText;

public class LoginActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Extras are optional here. Only a true "result" changes the view.
		if (getIntent().getExtras() != null) {
			boolean result = getIntent().getExtras().getBoolean("result");
			if (result) {
				findViewById(R.id.login_again).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Checks run in order: an invalid CIF shows a dialog and the password is never read. Local
	 * data is changed only when both checks pass.
	 */
	public void loginClick(View view) {
		EditText editTextName = (EditText) findViewById(R.id.login_username);
		String cif = editTextName.getText().toString();
		if (!Validation.isValidCif(cif)) {
			CustomBuilder cb = new CustomBuilder(this, getString(R.string.invalid_cif));
			cb.create().show();
		} else {
			PassEditText editPassword = (PassEditText) findViewById(R.id.login_password);
			String password = editPassword.getText().toString();
			if (!Validation.isValidPassword(password)) {
				CustomBuilder cb = new CustomBuilder(this, getString(R.string.invalid_password));
				cb.create().show();
			} else {
				SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
				// The CIF is saved and cards and deposits are deleted before the request is sent,
				// so these changes stand even if the request fails.
				samanDAO.saveCif(cif);
				samanDAO.deleteAllCards();
				samanDAO.deleteAllDeposits();

				LoginCommand loginCommand = new LoginCommand(cif, password, this);

				String messageToSend = loginCommand.createCommand(this);

				ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
				ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
				connectionManager.sendLoginRequest(messageToSend, this);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
