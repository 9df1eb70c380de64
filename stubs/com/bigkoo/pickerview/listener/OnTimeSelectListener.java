package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener: the real library is not served here;
 * called members only.
 */
public interface OnTimeSelectListener {
    /**
     * Called on confirm with the picked date; v is the confirm button.
     */
    void onTimeSelect(Date date, View v);
}
