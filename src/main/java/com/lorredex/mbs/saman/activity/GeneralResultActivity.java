/*
 * Result screen whose title and message arrive as string resource ids in the launching intent;
 * both the button and the back key lead back to DashboardActivity.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.ui.widget.TextView;

public class GeneralResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_result);
		// Both extras must be present as valid string resource ids, because getInt yields 0 for a
		// missing key and getString cannot resolve 0.
		int text = getIntent().getExtras().getInt("text");
		int title = getIntent().getExtras().getInt("title");

		TextView textView = (TextView) findViewById(R.id.general_result_header);
		textView.setText(getString(title));
		TextView textViewError = (TextView) findViewById(R.id.general_result_result);
		textViewError.setText(getString(text));
	}

	public void backClick(View view) {

		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Default back handling is skipped; with CLEAR_TOP, an existing dashboard lower in the task is
	 * brought forward and everything above it, this screen included, is removed.
	 */
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
