/*
 * Stand-in for the number picker library (com.michaelmuenzer.android.scrollablennumberpicker),
 * which no registry here serves. It shows its value between a minus and a plus button that step
 * it within android:min and android:max, starting at android:value, and reports each pick.
 */
package com.michaelmuenzer.android.scrollablennumberpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScrollableNumberPicker extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final int minValue;
    private final int maxValue;
    private final TextView valueView;
    private int value;
    private ScrollableNumberPickerListener listener;

    public ScrollableNumberPicker(Context context, AttributeSet attributes) {
        super(context, attributes);
        setGravity(Gravity.CENTER_VERTICAL);
        // This stub reads android:min, android:max and android:value and steps by one, while the
        // library reads its own snp_ attributes and a configurable step size.
        minValue = attributes.getAttributeIntValue(ANDROID, "min", 0);
        maxValue = attributes.getAttributeIntValue(ANDROID, "max", 100);
        value = attributes.getAttributeIntValue(ANDROID, "value", minValue);
        valueView = new TextView(context);
        valueView.setTextSize(18);
        valueView.setTextColor(Color.parseColor("#212121"));
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinWidth((int) (48 * getResources().getDisplayMetrics().density));
        valueView.setText(String.valueOf(value));
        addView(stepButton(context, "-", -1));
        addView(valueView);
        addView(stepButton(context, "+", 1));
    }

    public int getValue() {
        return value;
    }

    public void setListener(ScrollableNumberPickerListener listener) {
        this.listener = listener;
    }

    private Button stepButton(Context context, String label, final int step) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                value = Math.max(minValue, Math.min(maxValue, value + step));
                valueView.setText(String.valueOf(value));
                if (listener != null) {
                    listener.onNumberPicked(value);
                }
            }
        });
        return button;
    }
}
