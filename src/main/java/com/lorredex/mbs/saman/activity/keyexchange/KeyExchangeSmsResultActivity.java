/*
 * Shows how the key-exchange SMS went. The layout's own image and text are kept unless the
 * "result" extra is false, which swaps in a cross and the not-sent message.
 */
package com.lorredex.mbs.saman.activity.keyexchange;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.ui.widget.TextView;

public class KeyExchangeSmsResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key_sms_result);
		
		// Extras must be present or this throws. A missing "result" key reads as false.
		boolean result = getIntent().getExtras().getBoolean("result");
		if (!result) {
			ImageView img = (ImageView) findViewById(R.id.key_sms_result_img);
			TextView txt = (TextView) findViewById(R.id.key_sms_result_text);
			img.setImageResource(R.drawable.cross);
			txt.setText(getString(R.string.sms_not_sent));
		}
	}
}
