/*
 * Records testin_viewClick events for child and group clicks. Each takes the View from args[1] and
 * runs through bu.a().execute after co.a(1) passes. The group path differs: it tests the view and
 * activity for null directly instead of through co.b and co.c. It also adds args[2] to the
 * properties as testin_epos before tracking.
 */
package cn.evrorio.analysis.data.auto;

import android.app.Activity;
import android.view.View;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.bu;
import cn.evrorio.analysis.data.co;

import org.json.JSONObject;

public class ExpandableListViewAuto {
    public static void onChildClickAuto(final Object[] args) {
        if (!co.a(1)) return;
        bu.a().execute(new Runnable() {

            @Override
            public void run() {
                try {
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

    public static void onGroupClickAuto(final Object[] args) {
        if (!co.a(1)) return;
        bu.a().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    View view = (View) args[1];

                    if (view == null) {
                        return;
                    }
                    Activity activity = co.a(view);
                    if (activity == null) {
                        return;
                    }

                    if (co.a((Object) view)) return;

                    JSONObject properties = co.a(view, activity);
                    // A null args[2] leaves testin_epos out, because JSONObject.put with a null
                    // value removes the name; a JSONException from put is caught below and the
                    // event is dropped.
                    properties.put("testin_epos", args[2]);
                    TestinDataApi.track("testin_viewClick", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
