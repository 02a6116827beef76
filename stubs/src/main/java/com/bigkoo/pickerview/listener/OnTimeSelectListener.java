package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView OnTimeSelectListener (not served here): the picked date. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
