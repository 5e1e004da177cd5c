/*
 * Subclasses the platform TextView with only the inflation constructor, so layouts can name it by
 * this package's class.
 */
package com.lorredex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's TextView, inflated from layouts; it adds nothing to android.widget.TextView.
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
