package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's OnOptionsSelectListener: the real library is not served here;
 * called members only.
 */
public interface OnOptionsSelectListener {
    /**
     * Called on confirm with the picked index of each column (0 for a column that is not shown);
     * v is the confirm button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
