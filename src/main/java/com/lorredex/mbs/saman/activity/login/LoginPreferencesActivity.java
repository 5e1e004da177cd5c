package com.lorredex.mbs.saman.activity.login;

import com.lorredex.mbs.saman.activity.DashboardPreferencesActivity;

/**
 * The same settings, opened from the entry menu.
 */
public class LoginPreferencesActivity extends DashboardPreferencesActivity {
}
