/* Stand-in for the number picker library (com.michaelmuenzer.android.scrollablennumberpicker). */
package com.michaelmuenzer.android.scrollablennumberpicker;

public interface ScrollableNumberPickerListener {
    void onNumberPicked(int value);
}
