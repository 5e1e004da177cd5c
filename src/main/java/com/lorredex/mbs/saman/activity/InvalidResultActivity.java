/*
 * Shows a title and message from the intent's string resource ids on the shared general_result
 * layout, relabels its button with the back string, and sends both exits to LoginActivity.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.ui.widget.Button;
import com.lorredex.ui.widget.TextView;

public class InvalidResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_result);

		// general_result is shared with the other result screens, so the label change is made in
		// code and affects only this activity.
		Button backButton = (Button) findViewById(R.id.general_result_button);
		backButton.setText(R.string.back);

		int text = getIntent().getExtras().getInt("text");
		int title = getIntent().getExtras().getInt("title");

		TextView textView = (TextView) findViewById(R.id.general_result_header);
		textView.setText(getString(title));
		TextView textViewError = (TextView) findViewById(R.id.general_result_result);
		textViewError.setText(getString(text));
	}

	public void backClick(View view) {

		// NEW_TASK with CLEAR_TOP starts login without keeping activities above an existing
		// LoginActivity. Unlike the dashboard's back key, this exit deletes no cached cards or
		// deposits.
		Intent intent = new Intent(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
