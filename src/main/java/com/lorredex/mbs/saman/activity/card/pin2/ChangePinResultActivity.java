/*
 * Shows the outcome of a PIN change from the boolean "result" extra. On success the layout is left
 * as inflated. On failure the status text is replaced and a hidden error view is revealed, showing
 * the "text" extra.
 */
package com.lorredex.mbs.saman.activity.card.pin2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.ui.widget.TextView;

public class ChangePinResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pin_result);

		// getBoolean returns false when "result" is absent, so a missing extra is shown as a
		// failure.
		boolean result = getIntent().getExtras().getBoolean("result");
		if (!result) {
			TextView statusMessageTextView = (TextView) findViewById(R.id.change_pin_result_result);
			statusMessageTextView.setText(getString(R.string.pin_not_changed));
			// The value is passed to setText(int), so it must be a valid string resource id.
			int text = getIntent().getExtras().getInt("text");
			TextView errorTextView = (TextView) findViewById(R.id.change_pin_result_error);
			errorTextView.setVisibility(View.VISIBLE);
			errorTextView.setText(text);
		}
	}

	public void backClick(View view) {
		Intent i = new Intent(this, DashboardActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
