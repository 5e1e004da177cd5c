/*
 * Hooks Robolectric's per-test lifecycle into the app's Application. Before each test it clears
 * the shadow SmsManager's last sent message, so Bank.lastSms and the null checks in tests see only
 * SMS sent by that test; the other two hooks do nothing.
 */
package com.lorredex.mbs.saman;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's Application under test (robolectric.properties): each test starts with no SMS sent,
 * since the platform's SmsManager outlives a test.
 */
public class TestSamanMBSApplication extends SamanMBSApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
