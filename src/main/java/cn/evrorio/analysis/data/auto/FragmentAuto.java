/*
 * Records page views for androidx fragments from three lifecycle hooks. Each calls
 * TestinDataApi.trackPage only when the fragment is not hidden, has its user-visible hint set and
 * is resumed. onHiddenChangedAuto and setUserVisibleHintAuto read the new value from args[1]
 * rather than from the fragment. onResumeAuto skips the isResumed check. Unlike the view trackers,
 * these run in the caller without bu.a().
 */
package cn.evrorio.analysis.data.auto;

import androidx.fragment.app.Fragment;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.co;

public class FragmentAuto {
    public static void onHiddenChangedAuto(Object... args) {
        try {
            Fragment fragment = (Fragment) args[0];

            if (co.b(fragment)) return;

            // This unboxing throws NullPointerException on a null args[1], which is caught and
            // printed below.
            boolean hidden = (Boolean) args[1];
            if (!hidden && fragment.getUserVisibleHint() && fragment.isResumed()) {
                if(co.a(fragment)){
                    return;
                }
                TestinDataApi.trackPage(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResumeAuto(Object... args) {
        try {
            Fragment fragment = (Fragment) args[0];

            if (co.b(fragment)) return;

            if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
                if(co.a(fragment)){
                    return;
                }
                TestinDataApi.trackPage(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserVisibleHintAuto(Object... args) {
        try {
            Fragment fragment = (Fragment) args[0];

            if (co.b(fragment)) return;

            if ((Boolean) args[1] && !fragment.isHidden() && fragment.isResumed()) {
                if(co.a(fragment)){
                    return;
                }
                TestinDataApi.trackPage(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
