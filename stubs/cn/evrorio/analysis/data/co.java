package cn.evrorio.analysis.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the analytics SDK's co: the real SDK is not served here; called members only. It
 * holds the checks and the click properties the hooks in cn.evrorio.analysis.data.auto use: which
 * tracking types are on (type 1, clicks, by default), the ignored views, activity classes and
 * fragment classes, and the Activity behind a View or Context.
 */
public class co {

    /**
     * Tracking type of the click hooks.
     */
    public static final int TYPE_CLICK = 1;

    private static final Set<Integer> sEnabledTypes = Collections.synchronizedSet(new HashSet<Integer>());
    private static final Set<View> sIgnoredViews = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<View, Boolean>()));
    private static final Set<Class<?>> sIgnoredPages = Collections.synchronizedSet(new HashSet<Class<?>>());

    static {
        sEnabledTypes.add(TYPE_CLICK);
    }

    /**
     * Turns tracking of the given type on or off.
     */
    public static void setTrackType(int type, boolean enabled) {
        if (enabled) {
            sEnabledTypes.add(type);
        } else {
            sEnabledTypes.remove(type);
        }
    }

    /**
     * Marks a view as ignored: the hooks record nothing for it.
     */
    public static void ignoreView(View view) {
        sIgnoredViews.add(view);
    }

    /**
     * Marks an Activity or Fragment class as ignored: nothing in that activity, or no page view of
     * that fragment, is recorded.
     */
    public static void ignorePage(Class<?> pageClass) {
        sIgnoredPages.add(pageClass);
    }

    /**
     * Is tracking of this type on.
     */
    public static boolean a(int type) {
        return sEnabledTypes.contains(type);
    }

    /**
     * The Activity the view lives in, or null.
     */
    public static Activity a(View view) {
        return a(view.getContext());
    }

    /**
     * The Activity behind the context, unwrapping ContextWrappers, or null.
     */
    public static Activity a(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Is this view ignored.
     */
    public static boolean a(Object view) {
        return sIgnoredViews.contains(view);
    }

    /**
     * The click properties: testin_activity (activity class), testin_element_id (the id's resource
     * entry name, when it has one), testin_element_type (view class) and testin_element_content
     * (the text of a TextView).
     */
    public static JSONObject a(View view, Activity activity) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("testin_activity", activity.getClass().getName());
            if (view.getId() != View.NO_ID) {
                try {
                    properties.put("testin_element_id", view.getResources().getResourceEntryName(view.getId()));
                } catch (Resources.NotFoundException e) {
                    // A generated id has no name.
                }
            }
            properties.put("testin_element_type", view.getClass().getName());
            if (view instanceof TextView) {
                properties.put("testin_element_content", String.valueOf(((TextView) view).getText()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * Is this page ignored, or is it the page tracked last (already reported as shown).
     */
    public static boolean a(Fragment fragment) {
        return sIgnoredPages.contains(fragment.getClass()) || TestinDataApi.isLastPage(fragment);
    }

    /**
     * Skip this view: null or ignored.
     */
    public static boolean b(View view) {
        return view == null || a((Object) view);
    }

    /**
     * Skip this fragment: null or its class ignored.
     */
    public static boolean b(Fragment fragment) {
        return fragment == null || sIgnoredPages.contains(fragment.getClass());
    }

    /**
     * Skip this activity: null or its class ignored.
     */
    public static boolean c(Activity activity) {
        return activity == null || sIgnoredPages.contains(activity.getClass());
    }
}
