/*
 * Shows whether the login SMS was sent. The layout's image and text stay unless the "result" extra
 * is false, which shows a cross and the not-sent message. Both the back key and backClick return
 * to LoginActivity.
 */
package com.lorredex.mbs.saman.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.ui.widget.TextView;

public class LoginSmsResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_sms_result);

		// Extras must be present here. A missing "result" key counts as false.
		boolean result = getIntent().getExtras().getBoolean("result");
		if (!result) {
			ImageView img = (ImageView) findViewById(R.id.login_sms_result_img);
			TextView txt = (TextView) findViewById(R.id.login_sms_result_text);
			img.setImageResource(R.drawable.cross);
			txt.setText(getString(R.string.sms_not_sent));
		}
	}

	/**
	 * CLEAR_TOP together with NEW_TASK brings LoginActivity forward and removes screens above an
	 * existing instance. onBackPressed does the same instead of just finishing this screen.
	 */
	public void backClick(View view) {
		Intent i = new Intent(this, LoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, LoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
}
