// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this app:
// told the date picked in a time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
