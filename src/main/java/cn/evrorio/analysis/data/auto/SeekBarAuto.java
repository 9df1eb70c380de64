/*
 * Records a testin_viewClick event for the SeekBar in args[0] when tracking-touch stops and
 * co.a(1) passes. The Runnable passed to bu.a().execute drops the event if co.b, co.c or co.a
 * returns true for the bar or its activity.
 */
package cn.evrorio.analysis.data.auto;

import android.app.Activity;
import android.widget.SeekBar;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.bu;
import cn.evrorio.analysis.data.co;

public class SeekBarAuto {
    public static void onStopTrackingTouchAuto(final Object[] args) {
        if (!co.a(1)) return;
        bu.a().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // This reads the SeekBar type directly, so any other View in args[0] throws a
                    // ClassCastException, which the catch below prints.
                    SeekBar seekBar = (SeekBar) args[0];
                    if (co.b(seekBar)) return;

                    Activity activity = co.a(seekBar);
                    if (co.c(activity)) return;

                    if (co.a((Object) seekBar)) return;

                    TestinDataApi.track("testin_viewClick", co.a(seekBar, activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
