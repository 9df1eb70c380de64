/*
 * Records a testin_viewClick event for the View in args[1], but only once co.a(1) passes. The work
 * is handed to bu.a().execute as a Runnable, which drops the event when co.b, co.c or co.a returns
 * true.
 */
package cn.evrorio.analysis.data.auto;

import android.app.Activity;
import android.view.View;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.bu;
import cn.evrorio.analysis.data.co;

public class AdapterViewAuto {

    public static void onAdapterViewClickAuto(final Object[] args) {
        if (!co.a(1)) return;
        bu.a().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // A non-View in args[1], or an array shorter than two, throws here; the catch
                    // below only prints it.
                    View view = (View) args[1];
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
