package cn.evrorio.analysis.data;

import android.util.Log;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's TestinDataApi: the real SDK is not served here; called members
 * only. Nothing is sent anywhere: each event is logged and kept in memory, where getEvents() reads
 * it back.
 */
public class TestinDataApi {

    private static final String TAG = "TestinDataApi";
    public static final String EVENT_PAGE = "testin_pageView";

    private static final List<Event> sEvents = new ArrayList<>();
    private static WeakReference<Fragment> sLastPage = new WeakReference<>(null);

    /**
     * One recorded event.
     */
    public static class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }

    public static void track(String eventName, JSONObject properties) {
        record(new Event(eventName, properties != null ? properties : new JSONObject()));
    }

    /**
     * Records a testin_pageView event with the fragment's class (testin_page) and its activity's
     * class (testin_activity), and remembers the fragment as the page shown last.
     */
    public static void trackPage(Fragment fragment) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("testin_page", fragment.getClass().getName());
            if (fragment.getActivity() != null) {
                properties.put("testin_activity", fragment.getActivity().getClass().getName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        synchronized (sEvents) {
            sLastPage = new WeakReference<>(fragment);
        }
        record(new Event(EVENT_PAGE, properties));
    }

    private static void record(Event event) {
        Log.i(TAG, event.toString());
        synchronized (sEvents) {
            sEvents.add(event);
        }
    }

    /**
     * A copy of the events recorded so far, oldest first.
     */
    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }

    /**
     * Forgets the recorded events and the page shown last.
     */
    public static void clearEvents() {
        synchronized (sEvents) {
            sEvents.clear();
            sLastPage = new WeakReference<>(null);
        }
    }

    static boolean isLastPage(Fragment fragment) {
        synchronized (sEvents) {
            return sLastPage.get() == fragment;
        }
    }
}
