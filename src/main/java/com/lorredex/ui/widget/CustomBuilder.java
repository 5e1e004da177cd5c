/*
 * Overrides create() so the view and button are set at build time; callers only supply the message
 * and call create() or show().
 */
package com.lorredex.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorredex.mbs.saman.R;

/**
 * Builds the app's message dialog: the message in R.layout.custom_dialog and one button that
 * closes it.
 */
public class CustomBuilder extends AlertDialog.Builder {

    private final String message;

    public CustomBuilder(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public AlertDialog create() {
        // Each create() call inflates a fresh view and sets it again, so repeated calls never
        // share one view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog, null);
        ((TextView) view.findViewById(R.id.diag_text)).setText(message);
        setView(view);
        setPositiveButton(R.string.ok, null);
        return super.create();
    }
}
