/*
 * Same SMS outcome display as SmsResultActivity, but both the back button and the back key go to
 * SelectOperationActivity instead of the dashboard.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.ui.widget.TextView;

public class SmsResultWithoutLoginActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_result);

		// A missing result extra reads as false, so the screen shows the cross image and the
		// not-sent message; only that case changes the sms_result layout's views.
		boolean result = getIntent().getExtras().getBoolean("result");
		if (!result) {
			ImageView imageView = (ImageView) findViewById(R.id.sms_result_img);
			TextView textView = (TextView) findViewById(R.id.sms_result_text);
			imageView.setImageResource(R.drawable.cross);
			textView.setText(getString(R.string.sms_not_sent));
		}
	}

	public void backClick(View view) {
		Intent intent = new Intent(this, SelectOperationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key does not finish this screen directly;
		// CLEAR_TOP removes it when the menu is already lower in the task.
		Intent intent = new Intent(this, SelectOperationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
