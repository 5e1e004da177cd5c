/*
 * Routes a screen's request text to SmsSender and picks the screen that will report the send
 * result. Login requests go to the login result screen; other requests go to the dashboard result
 * screen or the logged-out one, chosen by a saved login flag. One shared instance keeps the
 * progress bar of the screen that fetched it most recently, so each screen fetches it before
 * sending, or the previous screen's bar is shown. The bar is made visible here and hidden by
 * SmsSender when the radio answers.
 */
package com.lorredex.mbs.saman.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.activity.SmsResultActivity;
import com.lorredex.mbs.saman.activity.SmsResultWithoutLoginActivity;
import com.lorredex.mbs.saman.activity.login.LoginSmsResultActivity;

/**
 * Sends the screens' requests to the bank by SMS, showing the progress bar of the latest screen
 * while it goes out.
 */
public class ConnectionManager {

	private static ConnectionManager instance;
	private ProgressBar progressBar;

	public static synchronized ConnectionManager getInstance(ProgressBar progressBar, Activity activity) {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		instance.progressBar = progressBar;
		return instance;
	}

	public void sendLoginRequest(String message, Activity activity) {
		send(message, activity, LoginSmsResultActivity.class);
	}

	/**
	 * Reported on SmsResultActivity inside the dashboard (the "LoginUser" preference "checkLogin"),
	 * else on SmsResultWithoutLoginActivity.
	 */
	public void sendRequest(String message, Activity activity) {
		// A missing preference counts as logged out.
		boolean loggedIn = activity.getSharedPreferences("LoginUser", Context.MODE_PRIVATE).getBoolean("checkLogin", false);
		send(message, activity, loggedIn ? SmsResultActivity.class : SmsResultWithoutLoginActivity.class);
	}

	private void send(String message, Activity activity, Class<? extends Activity> resultActivity) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		new SmsSender(activity, progressBar).sendTextMessage(message, resultActivity);
	}
}
