/*
 * Extends the app's EditText and, in its constructor, sets the platform's password transformation
 * so the field masks each typed character.
 */
package com.lorredex.ui.widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * An EditText for PINs, CVV2 and passwords: what is typed is shown as dots.
 */
public class PassEditText extends EditText {

    public PassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
