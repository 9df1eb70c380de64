/*
 * Records a testin_viewClick event for the View in args[0] once co.a(1) passes. A Runnable given
 * to bu.a().execute returns early when co.b, co.c or co.a is true for the view or its activity.
 */
package cn.evrorio.analysis.data.auto;

import android.app.Activity;
import android.view.View;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.bu;
import cn.evrorio.analysis.data.co;

public class ViewAuto {
    public static void onClickAuto(final Object[] args) {
        if (!co.a(1)) return;
        bu.a().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // A missing or wrongly typed args[0] throws here and is printed by the catch,
                    // so no event is sent.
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
