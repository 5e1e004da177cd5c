/*
 * Builds a stepper from the number_picker layout. The constructor reads the range and starting
 * value from the numberpicker attributes, writes the value into the input field, and wires the
 * increment and decrement buttons to step. Each step first rereads the field through getCurrent,
 * so a number typed since the last tap becomes the base of the next step.
 */
package com.lorredex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorredex.mbs.saman.R;

/**
 * Picks a whole number between the layout's startRange and endRange, starting at defaultValue:
 * the increment and decrement buttons step it, and the input field can be typed into.
 */
public class NumberPicker extends LinearLayout {

    private final int start;
    private final int end;
    private int current;
    private final EditText input;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Recycling returns the TypedArray, so all three values are read before a.recycle() runs.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.numberpicker);
        start = a.getInt(R.styleable.numberpicker_startRange, 0);
        end = a.getInt(R.styleable.numberpicker_endRange, Integer.MAX_VALUE);
        // With no defaultValue the picker starts at start, the lower bound.
        current = a.getInt(R.styleable.numberpicker_defaultValue, start);
        a.recycle();

        // attachToRoot true adds the inflated children to this LinearLayout, which is why
        // findViewById on this view finds the input and the buttons.
        LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
        input = (EditText) findViewById(R.id.timepicker_input);
        input.setText(String.valueOf(current));
        findViewById(R.id.increment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        findViewById(R.id.decrement).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
    }

    private void step(int by) {
        // With the field at 7 and a range of 0..10, step(1) shows 8; at 10 the next value is out
        // of range, so neither current nor the field changes.
        int next = getCurrent() + by;
        if (next >= start && next <= end) {
            current = next;
            input.setText(String.valueOf(current));
        }
    }

    /**
     * The number in the input field, or the last one shown while the field holds no number.
     */
    public int getCurrent() {
        try {
            // Spaces around the number are trimmed. On text that is not an int, the catch leaves
            // current at its last value, so an empty field returns the previous number.
            current = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        return current;
    }
}
