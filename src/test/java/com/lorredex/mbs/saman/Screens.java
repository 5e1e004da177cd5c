/*
 * Drives Robolectric activities the way a user would. Every action ends by idling the main looper,
 * so posted work and started activities are ready before the next check. follow takes the next
 * started intent from the application's shadow, checks its class and builds that activity from the
 * same intent, so each follow consumes one start, in order. Views are found by their shown text or
 * id. Dialogs are read from the latest alert dialog's diag_text view.
 */
package com.lorredex.mbs.saman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Drives the app's screens as a user would: opens them, taps buttons by their text, reads dialogs
 * and follows the screens the app starts.
 */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup brings the activity to a resumed, visible state, and idle then runs whatever it
        // posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the next screen the app started, checking that it is the expected one. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent next = nextStarted();
        assertNotNull("no screen was started", next);
        // Class names are compared, so a start of another screen fails here rather than being
        // built as the wrong activity.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** The next screen started by any activity or by the application, or null. */
    public static Intent nextStarted() {
        idle();
        Application application = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent it returns, so two calls in a row give two
        // different starts, or null once none is left.
        return shadowOf(application).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the given string, as a user taps a labelled button. */
    public static void click(Activity activity, int text) {
        // The text comes from the string resource, and the first shown TextView with that text is
        // tapped; a Button is a TextView, so labelled buttons match.
        View view = find(activity.getWindow().getDecorView(), activity.getString(text));
        assertNotNull("no view shows " + activity.getString(text), view);
        view.performClick();
        idle();
    }

    /** The view within this one that is shown with the given text, or null. */
    public static View find(View view, String text) {
        // Only shown views match, so a hidden view with the same label is skipped; the search is
        // depth-first in child order and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Tapping the button shows the dialog with this message and sends nothing. */
    public static void assertRefused(Activity activity, int button, int message) {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Clearing first means any SMS found afterwards was sent by this tap.
        sms.clearLastSentTextMessageParams();
        click(activity, button);
        assertEquals(activity.getString(message), dialog());
        assertNull(sms.getLastSentTextMessageParams());
    }

    /** The message of the dialog on show, or null when none is. */
    public static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog counts as none, and a shown one is read through diag_text, so only
        // dialogs that have that view can be read.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.diag_text)).getText().toString();
    }
}
