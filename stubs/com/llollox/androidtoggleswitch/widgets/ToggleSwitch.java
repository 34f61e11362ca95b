/*
 * Stand-in for the toggle switch library (com.llollox.androidtoggleswitch), which no registry here
 * serves. It shows the choices of android:entries side by side, marks the chosen one and reports
 * its position.
 */
package com.llollox.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fixed colours mark the checked choice in this stub, whereas the library reads checked and
 * unchecked colours from its own layout attributes.
 */
public class ToggleSwitch extends LinearLayout {
    private OnChangeListener onChangeListener;

    public interface OnChangeListener {
        void onToggleSwitchChanged(int position);
    }

    public ToggleSwitch(Context context, AttributeSet attributes) {
        super(context, attributes);
        int entries = attributes.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        CharSequence[] labels = entries == 0 ? new CharSequence[0] : getResources().getTextArray(entries);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView choice = new TextView(context);
            choice.setText(labels[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setTextSize(18);
            choice.setMinWidth((int) (56 * density));
            choice.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(position);
                    if (onChangeListener != null) {
                        onChangeListener.onToggleSwitchChanged(position);
                    }
                }
            });
            addView(choice);
        }
        check(-1);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    private void check(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView choice = (TextView) getChildAt(i);
            choice.setSelected(i == position);
            choice.setBackgroundColor(i == position ? Color.parseColor("#3F51B5") : Color.parseColor("#E0E0E0"));
            choice.setTextColor(i == position ? Color.WHITE : Color.parseColor("#212121"));
        }
    }
}
