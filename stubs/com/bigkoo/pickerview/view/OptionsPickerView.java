/*
 * Keeps the lists from the last setPicker or setNPicker call, and each such call rebuilds every
 * column at index 0 through refresh, while the value listeners of the first two columns refill the
 * later columns only in linked mode.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: the real library is not served here; called
 * members only.
 *
 * Up to three columns, each an android.widget.NumberPicker tagged "options1", "options2" and
 * "options3", showing String.valueOf(item). setPicker links the columns (the second shows the list
 * of the first's pick, the third that of the first two); setNPicker shows three independent
 * columns. Confirm reports the picked indices, clamped to the lists of the picks before them.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker1;
    private final NumberPicker mPicker2;
    private final NumberPicker mPicker3;

    private boolean mLinked;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private List<T> mNOptions2;
    private List<T> mNOptions3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, boolean isDialog) {
        super(context, title, isDialog);
        mListener = listener;
        mPicker1 = addPicker("options1");
        mPicker2 = addPicker("options2");
        mPicker3 = addPicker("options3");

        mPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinked) {
                    fill(mPicker2, items2(newVal), 0);
                    fill(mPicker3, items3(newVal, 0), 0);
                }
            }
        });
        mPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinked) {
                    fill(mPicker3, items3(mPicker1.getValue(), newVal), 0);
                }
            }
        });
        refresh();
    }

    private NumberPicker addPicker(String tag) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        getPickerLayout().addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * Linked columns: options2Items.get(i) belongs to options1Items.get(i), and
     * options3Items.get(i).get(j) to options2Items.get(i).get(j). A null list hides its column.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mLinked = true;
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        refresh();
    }

    /**
     * Three independent columns. A null list hides its column.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mLinked = false;
        mOptions1 = options1Items;
        mNOptions2 = options2Items;
        mNOptions3 = options3Items;
        refresh();
    }

    private boolean hasColumn2() {
        return mLinked ? mOptions2 != null : mNOptions2 != null;
    }

    private boolean hasColumn3() {
        return mLinked ? mOptions3 != null : mNOptions3 != null;
    }

    private List<T> items2(int o1) {
        if (!mLinked) {
            return mNOptions2;
        }
        return mOptions2 == null || o1 >= mOptions2.size() ? null : mOptions2.get(o1);
    }

    private List<T> items3(int o1, int o2) {
        if (!mLinked) {
            return mNOptions3;
        }
        if (mOptions3 == null || o1 >= mOptions3.size() || mOptions3.get(o1) == null) {
            return null;
        }
        List<List<T>> lists = mOptions3.get(o1);
        return o2 >= lists.size() ? null : lists.get(o2);
    }

    private void refresh() {
        fill(mPicker1, mOptions1, 0);
        fill(mPicker2, items2(0), 0);
        fill(mPicker3, items3(0, 0), 0);
        mPicker2.setVisibility(hasColumn2() ? View.VISIBLE : View.GONE);
        mPicker3.setVisibility(hasColumn3() ? View.VISIBLE : View.GONE);
    }

    private void fill(NumberPicker picker, List<T> items, int selected) {
        String[] values;
        if (items == null || items.isEmpty()) {
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                // Each entry is String.valueOf(item), so a null item reads "null" and an item
                // implementing the library's IPickerViewData shows its toString(); the library's
                // wheel instead shows "" for null and getPickerViewText() for IPickerViewData.
                values[i] = String.valueOf(items.get(i));
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.min(selected, values.length - 1));
    }

    private static int clamp(int value, List<?> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(value, items.size() - 1));
    }

    @Override
    protected void onConfirm(View v) {
        int options1 = clamp(mPicker1.getValue(), mOptions1);
        int options2 = hasColumn2() ? clamp(mPicker2.getValue(), items2(options1)) : 0;
        int options3 = hasColumn3() ? clamp(mPicker3.getValue(), items3(options1, options2)) : 0;
        if (mListener != null) {
            mListener.onOptionsSelect(options1, options2, options3, v);
        }
    }
}
