/*
 * Reports the outcome of an SMS request from the boolean "result" extra; both the button and the
 * back key return to DashboardActivity with CLEAR_TOP.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.ui.widget.TextView;

public class SmsResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_result);

		// The extras bundle must exist. A missing result key reads as false, and only then are the
		// sms_result layout's image and text replaced with the cross and the not-sent message.
		boolean result = getIntent().getExtras().getBoolean("result");
		if (!result) {
			ImageView imageView = (ImageView) findViewById(R.id.sms_result_img);
			TextView textView = (TextView) findViewById(R.id.sms_result_text);
			imageView.setImageResource(R.drawable.cross);
			textView.setText(getString(R.string.sms_not_sent));
		}
	}

	public void backClick(View view) {

		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
