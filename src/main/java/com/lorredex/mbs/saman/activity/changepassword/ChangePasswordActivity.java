/*
 * Changes the user's password after three checks done in order, each of which shows an error
 * dialog and stops on failure. The current password must pass isValidPassword, the new one must
 * pass isValidPasswordNew, and the confirmation must match the new one. Only when all three pass
 * is a PasswordCommand built from the stored cif and the current and new passwords, then sent
 * through ConnectionManager with the dashboard progress bar.
 */
package com.lorredex.mbs.saman.activity.changepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.PasswordCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.PassEditText;

public class ChangePasswordActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
	}
	
	public void nextClick(View view)
	{
		PassEditText passEditText = (PassEditText) findViewById(R.id.current_password_edittext);
		// passEditText is reused for all three fields, and each lookup replaces the previous
		// reference only after its text has been read.
		String password = passEditText.getText().toString();
		
		if (!Validation.isValidPassword(password))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_password));
			customBuilder.create().show();
		}
		else
		{
			passEditText = (PassEditText) findViewById(R.id.new_password_edittext);
			String newPass = passEditText.getText().toString();
			if (!Validation.isValidPasswordNew(newPass))
			{
				CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.invalid_new_password));
				customBuilder.create().show();
			}
			else
			{
				passEditText = (PassEditText) findViewById(R.id.new_password_again_edittext);
				String newPassAgain = passEditText.getText().toString();
				if (!newPass.equalsIgnoreCase(newPassAgain))
				{
					CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.new_password_not_equal_confirm));
					customBuilder.create().show();
				}
				else
				{
					SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
					// The cif is read from the local DAO rather than from the form, so it is never
					// typed on this screen.
					String cif = samanDAO.getCif();
					
					PasswordCommand passwordCommand = new PasswordCommand(cif, password, newPass, this);
					String messageToSend = passwordCommand.createCommand(this);
					
					ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
					
					ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
					connectionManager.sendRequest(messageToSend, this);
				}
			}
		}
	}
	
	/**
	 * Going back returns to the dashboard without sending anything, clearing the screens above it
	 * if the dashboard is already in the task.
	 */
	public void backClick(View view)
	{
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
