/*
 * Records a testin_viewClick event for the View in args[0] when a rating change arrives and
 * co.a(1) passes. The Runnable handed to bu.a().execute returns early if co.b, co.c or co.a is
 * true for the view or its activity.
 */
package cn.evrorio.analysis.data.auto;

import android.app.Activity;
import android.view.View;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.bu;
import cn.evrorio.analysis.data.co;

public class RatingBarAuto {
    public static void onRatingChangedAuto(final Object[] args) {
        if (!co.a(1)) return;
        bu.a().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // If args[0] is not a View, the cast throws and the catch below only prints
                    // it.
                    View view = (View) args[0];
                    if (co.b(view)) return;

                    Activity activity = co.a(view);
                    if (co.c(activity)) return;

                    if (co.a((Object) view)) return;

                    TestinDataApi.track("testin_viewClick", co.a(view, activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
