/*
 * Displays the about layout as a fixed screen; it keeps no state and reacts to nothing after
 * creation.
 */
package com.lorredex.mbs.saman.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorredex.mbs.saman.R;

/**
 * Shows the about texts.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
