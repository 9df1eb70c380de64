package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: the real library is not served here; called
 * members only.
 *
 * One android.widget.NumberPicker per date part, tagged "year", "month" (1-12), "day", "hour",
 * "minute" and "second", each followed by its label. Parts switched off by the type array are
 * hidden and keep the start date's value. The years run over the range (1900-2100 without one);
 * confirm reports the picked date, clamped into the range, with the day clamped to the month.
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};

    private final OnTimeSelectListener mListener;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final NumberPicker[] mPickers = new NumberPicker[6];

    /**
     * date, startDate and endDate may be null (now, no range); type and labels hold up to six
     * entries for year, month, day, hour, minute and second.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, boolean[] type, String[] labels, boolean isDialog) {
        super(context, null, isDialog);
        mListener = listener;
        mStartDate = startDate;
        mEndDate = endDate;

        Calendar selected = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        clampToRange(selected);
        int startYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int endYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;

        int[] min = {startYear, 1, 1, 0, 0, 0};
        int[] max = {endYear, 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] value = {selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                selected.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.HOUR_OF_DAY),
                selected.get(Calendar.MINUTE), selected.get(Calendar.SECOND)};

        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setTag(TAGS[i]);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setValue(value[i]);
            mPickers[i] = picker;

            TextView labelTv = new TextView(context);
            labelTv.setText(labels != null && i < labels.length && labels[i] != null ? labels[i] : "");

            boolean shown = type != null && i < type.length && type[i];
            picker.setVisibility(shown ? View.VISIBLE : View.GONE);
            labelTv.setVisibility(shown ? View.VISIBLE : View.GONE);
            getPickerLayout().addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            getPickerLayout().addView(labelTv);
        }

        NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mPickers[DAY].setMaxValue(daysInMonth(mPickers[YEAR].getValue(), mPickers[MONTH].getValue()));
            }
        };
        mPickers[YEAR].setOnValueChangedListener(updateDays);
        mPickers[MONTH].setOnValueChangedListener(updateDays);
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void clampToRange(Calendar calendar) {
        if (mStartDate != null && calendar.before(mStartDate)) {
            calendar.setTimeInMillis(mStartDate.getTimeInMillis());
        }
        if (mEndDate != null && calendar.after(mEndDate)) {
            calendar.setTimeInMillis(mEndDate.getTimeInMillis());
        }
    }

    @Override
    protected void onConfirm(View v) {
        int year = mPickers[YEAR].getValue();
        int month = mPickers[MONTH].getValue();
        int day = Math.min(mPickers[DAY].getValue(), daysInMonth(year, month));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, mPickers[HOUR].getValue(), mPickers[MINUTE].getValue(),
                mPickers[SECOND].getValue());
        clampToRange(calendar);
        if (mListener != null) {
            mListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
