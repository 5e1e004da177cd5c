/*
 * Subclasses the platform Button so layouts can name this class; the two-argument constructor is
 * the one layout inflation calls.
 */
package com.lorredex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's Button, inflated from layouts; it adds nothing to android.widget.Button.
 */
public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
