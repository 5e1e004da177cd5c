/*
 * Subclasses the platform EditText with only the inflation constructor, so layouts can name it by
 * this package's class.
 */
package com.lorredex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's EditText, inflated from layouts; it adds nothing to android.widget.EditText.
 */
public class EditText extends android.widget.EditText {

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
