// Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener (Android-PickerView library, not served on Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the picked moment when the user submits the time picker; v is the submit button. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
