/*
 * Builds a settings screen from the preferences XML resource; the framework saves each changed
 * setting in the default shared preferences, with no further code here.
 */
package com.lorredex.mbs.saman.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lorredex.mbs.saman.R;

/**
 * Settings opened from the dashboard: use of the internet (saman_gprs) and the key exchange.
 */
public class DashboardPreferencesActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
